/*
 * Keeps track of the overlay windows shown over one activity, in a map keyed by window id that
 * keeps opening order. The show methods build a window, then add it to the map and to the
 * activity's content, and register windowListener, so that a closed window leads to removeWindow.
 * The last entry in the map counts as the top window for the Back key and for isWindowTopMenu. A
 * static lock, shared by every instance, guards adding and the posted removal. In night mode, show
 * can also register the window with NightThemeManager.
 */
package com.torbedor.iReader.ui.window;

import listener.ListenerWindow;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.AppBridge;

import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;


import com.torbedor.iReader.theme.NightThemeManager;

/**
 * 对话框子视图控制器
 */
public class WindowControl {

    /**
     * One lock for the whole class, not for each instance. It is held while the map and the
     * content views change, both in the add methods and in the removal that removeWindow posts.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public Activity activity;
    /**
     * Insertion order records the order in which windows opened, so the last entry is the newest
     * window. The add methods refuse an id that is already present, so an existing entry is never
     * overwritten.
     */
    public LinkedHashMap<Integer, AbsWindow> windows;
    /**
     * Fill-parent parameters used by addWindow, and by addWindowWithParams when it gets null
     * parameters.
     */
    public FrameLayout.LayoutParams lp;

    public WindowControl(Activity activity) {
        super();
        this.activity = activity;
        windows = new LinkedHashMap<Integer, AbsWindow>();
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    }

    /**
     * 判断阅读界面是否可以关闭菜单
     */
    public boolean canCloseMenu() {
        // True only when the newest window has id 900000000, the id that getMenuWindows looks up.
        // An empty map gives false.
        return isWindowTopMenu();
    }

    /**
     * 判断阅读界面是否可以显示菜单
     */
    public boolean canOpenMenu() {
        // Gives true only for an empty map. Any non-empty map reaches a false result, whether or
        // not id 900000000 is present.
        if (windows.isEmpty()) {
            return true;
        } else if (windows.containsKey(Integer.valueOf(900000000))) {
            return false;
        }
        return (windows.size() > 0 ? false : true);
    }

    public boolean canShowMenu() {
        if (windows.containsKey(900000000)) {
            return false;
        }
        // At this point id 900000000 is known to be absent, so the result depends only on whether
        // the map is empty.
        return (windows.containsKey(900000000) || windows.isEmpty() ? true : false);
    }

    public void clear() {
        windows.clear();
    }

    /**
     * 按拦截返回键
     */
    public boolean dispathKey(KeyEvent event) {
        AbsWindow popMenu = null;
        if (windows.isEmpty()) return false;

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    return true;
                }
                // Walks the whole map and keeps the last value, which is the newest window.
                for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
                    popMenu = entry.getValue();
                }
            }
        }
        if (popMenu != null) {
            popMenu.close();
            return true;
        }
        return false;
    }

    public void dissmiss(int id) {
        // Looks the view up by id in the activity's window, not in the map. Any view found under
        // that id must be an AbsWindow, or the cast throws.
        View contentView = activity.getWindow().findViewById(id);
        if (contentView == null) return;

        ((AbsWindow) contentView).close();
    }

    public AbsWindow getMenuWindows() {
        return getWindow(900000000);
    }

    public AbsWindow getWindow(int windownId) {
        return windows.get(windownId);
    }

    public boolean hasShowMenu() {
        return windows.containsKey(900000000);
    }

    public boolean hasShowWindow() {
        return windows.size() != 0;
    }

    /**
     * Synchronizes on this instance, not on the static lock the add and remove paths use.
     */
    public synchronized boolean isShowing(int id) {
        return windows.containsKey(id);
    }

    /**
     * 当菜单显示时，是否处于顶层
     */
    public boolean isWindowTopMenu() {
        // Stays -1 when no window is open, so the comparison below is false.
        int top = -1;
        for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
            top = entry.getKey();
        }
        return top == 900000000;
    }

    /**
     * Defaults to night handling on and no custom layout parameters.
     */
    public void show(int id, AbsWindow absWindow) {
        show(id, absWindow, true);
    }

    public void show(int id, AbsWindow absWindow, boolean isNight) {
        show(id, absWindow, isNight, null);
    }

    public void show(int id, AbsWindow absWindow, ViewGroup.LayoutParams params) {
        show(id, absWindow, true, params);
    }

    /**
     * A null window is ignored. build(id) runs before the window is attached, and null params
     * route to addWindow with the fill-parent default.
     */
    public void show(int id, AbsWindow absWindow, boolean isNight, ViewGroup.LayoutParams params) {
        if (absWindow == null) {
            return;
        }
        LOG.I("LOG", "----------showWindowControl------------");
        absWindow.build(id);
        if (params != null) {
            addWindowWithParams(id, absWindow, params);
        } else {
            addWindow(id, absWindow);
        }
        /* 夜间模式调用 */
        if (isNight && AppBridge.isNightMode()) {
            NightThemeManager.addNightView(absWindow);
        }
    }

    /**
     * 新建一个窗口
     */
    public final void addWindowWithParams(int windowId, AbsWindow absWindow, ViewGroup.LayoutParams params) {
        final ReentrantLock lock = WindowControl.lock;
        try {
            lock.lock();
            // The first window under an id wins. A later one with the same id is dropped, whether
            // the id is found in the view tree or in the map.
            if (activity.getWindow().findViewById(windowId) != null || windows.get(windowId) != null) {
                return;
            }
            // The map entry and the listener are set before attaching and calling onOpen. If any
            // of these steps throws, discardWindow takes the entry back out and detaches the view.
            windows.put(windowId, absWindow);
            absWindow.setListenerWindow(windowListener);
            if (params != null) {
                activity.addContentView(absWindow, params);
            } else {
                activity.addContentView(absWindow, lp);
            }
            absWindow.onOpen();
        } catch (Exception e) {
            // The exception is dropped after rollback, and the caller is not told that the add
            // failed.
            discardWindow(windowId, absWindow);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 新建一个窗口
     */
    public final void addWindow(final int windowId, final AbsWindow absWindow) {
        try {
            lock.lock();
            if (activity.getWindow().findViewById(windowId) != null || windows.get(windowId) != null) {
                return;
            }
            windows.put(windowId, absWindow);
            absWindow.setListenerWindow(windowListener);
            activity.getWindow().addContentView(absWindow, lp);
            absWindow.onOpen();
        } catch (Exception e) {
            discardWindow(windowId, absWindow);
        } finally {
            lock.unlock();
        }
    }

    private void discardWindow(int windowId, AbsWindow absWindow) {
        // Rolls back only when the map holds this same instance, so a different window already
        // registered under the id is never evicted.
        if (windows.get(windowId) != absWindow) {
            return;
        }
        windows.remove(Integer.valueOf(windowId));
        ViewGroup parent = (ViewGroup) absWindow.getParent();
        if (parent != null) {
            parent.removeView(absWindow);
        }
    }

    /**
     * 移除一个已经存在的窗口
     */
    public final void removeWindow(final int windowId) {
        // Posted to the AppBridge handler, so the work runs later, not inline. Right after
        // removeWindow returns, isShowing(windowId) can still be true.
        AppBridge.getHandler().post(new Runnable() {
            @Override
            public void run() {
                final ReentrantLock lock = WindowControl.lock;
                try {
                    lock.lock();
                    AbsWindow absWindow = windows.get(windowId);
                    if (absWindow != null) {
                        LOG.I("LOG", "----------tryCloseWindowControl------------");
                        ViewGroup temp = ((ViewGroup) absWindow.getParent());
                        if (temp != null) {
                            temp.removeView(absWindow);
                        }
                        windows.remove(Integer.valueOf(windowId));
                    }
                } catch (Exception e) {
                } finally {
                    // Removal errors are ignored, but the lock is always released.
                    lock.unlock();
                }
            }
        });
    }

    /**
     * 消息处理控制器
     */
    public ListenerWindow windowListener = new ListenerWindow() {
        @Override
        public void onWindowOpened(int windowId, AbsWindow abswindow) {
            // Forwards the open event to the window's own status listener, if it has one.
            if (abswindow.getListenerWindowStatus() != null) {
                abswindow.getListenerWindowStatus().onOpened(windowId);
            }
        }

        @Override
        public void onWindowClosed(int windowId, AbsWindow abswindow) {
            // Removal is only queued here, so the status listener's onClosed runs while the window
            // is still in the map.
            removeWindow(windowId);
            if (abswindow.getListenerWindowStatus() != null) {
                abswindow.getListenerWindowStatus().onClosed(windowId);
            }
        }
    };

}
