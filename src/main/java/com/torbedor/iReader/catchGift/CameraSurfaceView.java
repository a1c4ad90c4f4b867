/*
 * Shows a live camera preview on a SurfaceView, driven by the surface's own lifecycle callbacks.
 * The constructors register the view as its holder's callback. surfaceCreated marks the surface
 * ready and opens the camera bound to it, and surfaceChanged calls startPreview. That call opens
 * the camera if needed, applies preview settings and starts the stream, while surfaceDestroyed
 * stops and releases the camera. The previewing flag blocks a second start, and stopCamera resets
 * it so the next surface cycle can preview again.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.List;

/**
 * 相机预览视图，通过SurfaceHolder.Callback管理相机的打开、预览和释放.
 * 通过调用setPreviewDisplay(SurfaceHolder)将预览画面输出到该Surface.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
	public static final String TAG = "CameraSurfaceView";
	 
    /**
     * Open camera handle, or null when none is held; stopCamera releases it and sets it back to
     * null.
     */
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public boolean previewing = false;
    /**
     * Set in surfaceCreated; startPreview refuses to run until it is true.
     */
    public boolean surfaceReady = false; // 标记Surface是否已创建


    public CameraSurfaceView(Context context) {
        this(context, null);
    }
    
    private void openCamera() {//打开摄像头
    	// 确保holder已初始化
    	if (surfaceHolder == null) {
    		return;
    	}
		if (camera == null) {
			try {
				// Camera.open() opens the first back-facing camera and returns null when there is
				// none; binding a null camera then throws, which is caught and shown as the
				// could-not-open toast.
				camera = Camera.open();
				camera.setPreviewDisplay(surfaceHolder);/*将一个Surface传递给给Camera以显示拍摄到的图像*/ 
			} catch (Exception e) {
                APP.showToast(R.string.catch_gigt_could_not_open);
			}
		} 
    }

	private void initHolder() {
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
	}

	public void startPreview() {
		// 确保Surface已经创建
        if (previewing || !surfaceReady) {
            return;
        }

        if(camera==null){
        	openCamera();
        }
        
        // openCamera reports failure only by leaving camera null, so this check ends the attempt
        // quietly after its toast.
        if(camera==null){//如果打开摄像头失败，(接上面 openCamera())
			return ;
		}

		// The display size is only logged by setCameraParams; the preview size comes from the
		// camera's supported list alone.
		setCameraParams(camera, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight()); // 设置相机参数
		
        try {
			camera.startPreview();
		} catch (Exception e) {
			APP.showToast(R.string.catch_gigt_could_not_open);
		}
        previewing = true;
	}
	
	public void stopCamera() {	
		if(camera==null){
			return;
		}
    	// The preview is stopped before release; clearing the handle lets a later startPreview
    	// reopen the camera.
    	camera.stopPreview();
    	camera.release();
        camera = null;  
        previewing = false;  
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			LOG.I(TAG, "onAutoFocus success=" + success);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LOG.I(TAG, "surfaceChanged");
		startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // 标记Surface已创建，可以进行相机操作了
		LOG.I(TAG, "surfaceCreated");
        this.surfaceReady = true;
        // 打开相机
        this.openCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LOG.I(TAG, "surfaceDestroyed");
        stopCamera();
	}

	    
    public CameraSurfaceView(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
  
    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initHolder();
    }  
    
    /**
     * The preview size goes to the widest supported one, continuous-picture focus is used when the
     * camera offers it, and the display is rotated a fixed 90 degrees regardless of the camera's
     * reported orientation.
     */
    private void setCameraParams(Camera camera, int width, int height) {
    	if (camera == null) {
    		return;
    	}

    	LOG.I(TAG, "setCameraParams  width=" + width + "  height=" + height);
    	Parameters parameters = camera.getParameters();

    	Size pSize=pickPreviewSize(parameters.getSupportedPreviewSizes());
    	if (pSize!=null) {
			LOG.I(TAG, "preSize.width=" + pSize.width + "  preSize.height=" + pSize.height);
			parameters.setPreviewSize(pSize.width, pSize.height);
		}
    	
    	List<String> focusModes=parameters.getSupportedFocusModes();
    	if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
    	    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    	}
    	camera.setDisplayOrientation(90);// 设置相机的默认显示角度
    	camera.setParameters(parameters);
    }
    
    
    /**
     * Keeps the first size with the strictly largest width, so among equal widths the earlier
     * entry wins. From 640x480, 1920x1080 and 1920x1440 it returns 1920x1080; an empty list gives
     * null and the preview size is left unchanged.
     */
    private Size pickPreviewSize(List<Size> sizes) {
        if (sizes == null) return null;

        Size bestSize = null;
        int maxWidth = 0;
        for (Size s : sizes) {//取宽度最大的预览尺寸
            if (maxWidth < s.width) {
                bestSize = s;
                maxWidth = s.width;
            }
        }
        return bestSize;
    }
}
