/*
 * Keeps a registry of crash-monitor instances and builds the JSON header and report bodies for
 * their uploads. hello makes one instance the process default in reading_3 and starts CrashEnv
 * with parameters taken from that instance's header. shin adds further instances to the read map,
 * keyed by mConfig.IReader_4, the value sent as "aid". The static lookups check the default first
 * and then the map, while each IReader wraps one MonitorCrash and reads its mConfig to filter
 * stack lines by package and to fill the header.
 */
package com.ralnevan.insight;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.apm.common.utility.PackageUtils;

import e4.CrashEnv;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m4.CommonHeaderRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.upload.CrashModuleInitializer;

import x4.StackFilter;
import x4.JsonUtils;

import y4.DeviceIdStore;

public class IReader
{
    /**
     * Instances added through shin, keyed by mConfig.IReader_4; hello sets the default without
     * putting it here.
     */
    public static volatile ConcurrentHashMap<String, MonitorCrash> read = new ConcurrentHashMap();
    public static volatile MonitorCrash reading_3;
    public MonitorCrash IReader_4;

    /**
     * Each construction registers the new object with CommonHeaderRegistry and calls both start-up
     * routines, so they run again on every hello or shin.
     */
    public IReader(MonitorCrash instance)
    {
        this.IReader_4 = instance;
        CommonHeaderRegistry.register(this);
        u4.CrashMonitorStarter.start();
        CrashModuleInitializer.initialize();
    }

    public static MonitorCrash IReader(String aid)
    {
        return read.get(aid);
    }

    @Nullable
    public static String break__3(String aid)
    {
        String deviceId;
        // The default answers when its aid matches; otherwise the map entry does, and an unknown
        // aid gives null. goto__3 follows the same order for the token.
        if (reading_3 != null && TextUtils.equals(aid, reading_3.mConfig.IReader_4))
        {
            deviceId = reading_3.mConfig.getDeviceId();
        }
        else
        {
            if (read == null)
            {
                return null;
            }
            MonitorCrash instance = read.get(aid);
            if (instance == null)
            {
                return null;
            }
            deviceId = instance.mConfig.getDeviceId();
        }
        return deviceId;
    }

    @Nullable
    public static String const__3()
    {
        if (reading_3 == null)
        {
            return null;
        }
        else
        {
            return reading_3.mConfig.IReader_4;
        }
    }

    public static Map<String, MonitorCrash> do__3()
    {
        return read;
    }

    @Nullable
    public static MonitorCrash ff()
    {
        return reading_3;
    }

    /**
     * Uses the default instance's mConfig.book when it is positive, and otherwise asks
     * PackageUtils. If that call throws, the stored value is returned as is: 0 with no default, or
     * -1 when book was never set.
     */
    public static long final__3()
    {
        long versionCode;
        if (reading_3 == null)
        {
            versionCode = 0L;
        }
        else
        {
            versionCode = reading_3.mConfig.book;
        }
        if (versionCode > 0L)
        {
            return versionCode;
        }
        else
        {
            try
            {
                versionCode = PackageUtils.getVersionCode(CrashEnv.getContext());
            }
            catch (Throwable e)
            {
            }
            return versionCode;
        }
    }

    @Nullable
    public static String goto__3(String aid)
    {
        String token;
        if (reading_3 != null && TextUtils.equals(aid, reading_3.mConfig.IReader_4))
        {
            token = reading_3.mConfig.reading_3;
        }
        else
        {
            if (read == null)
            {
                return null;
            }
            MonitorCrash instance = read.get(aid);
            if (instance == null)
            {
                return null;
            }
            token = instance.mConfig.reading_3;
        }
        return token;
    }

    public static void hello(Context context, final MonitorCrash crash)
    {
        // Set before CrashEnv starts, so lookups by this aid succeed from then on.
        reading_3 = crash;
        final IReader common = new IReader(crash);
        CrashEnv.init(context, new ICommonParams()
        {
            @Override
            public Map<String, Object> getCommonParams()
            {
                // The header is built without the token and turned into a map; it is rebuilt on
                // each call, so later mConfig changes appear.
                return JsonUtils.toMap(IReader.mynovel(common));
            }

            @Override
            public String getDeviceId()
            {
                String id = crash.mConfig.getDeviceId();
                if (TextUtils.isEmpty(id))
                {
                    // When the config has no id, the one held by DeviceIdStore for the application
                    // is used.
                    return DeviceIdStore.getInstance(CrashEnv.getApplication()).getDeviceId();

                }
                else
                {
                    return id;
                }
            }

            @Override
            public List<String> getPatchInfo()
            {
                return null;
            }

            @Override
            public Map<String, Integer> getPluginInfo()
            {
                return null;
            }

            @Override
            public String getSessionId()
            {
                return null;
            }

            @Override
            public long getUserId()
            {
                return 0;
            }
        });
    }


    public static JSONObject mynovel(IReader commonHeader)
    {
        return commonHeader.super__3();
    }

    public static Object reading()
    {
        return reading_3;
    }

    public static void shin(MonitorCrash config)
    {
        new IReader(config);
        // Only a config with a non-null mConfig is added; a later instance with the same aid
        // replaces the earlier one.
        if (config != null && config.mConfig != null)
        {
            read.put(config.mConfig.IReader_4, config);
        }
    }

    /**
     * Returns the JSON line ranges of lines to keep. With no package list, a single range from 0
     * to lines.length covers all lines. Otherwise StackFilter picks the lines that match the
     * packages. If none match and do__3 is set, the full range is still returned when the
     * RuntimeInfo description contains a listed package. Example: 40 lines, no match, and a
     * matching description give one range from 0 to 40. Errors in that fallback are swallowed.
     */
    public JSONArray book(String[] lines)
    {
        if (this.IReader_4.config().novel == null)
        {
            return new JSONArray().put((new StackFilter.LineRange(0, lines.length)).toJson());
        }
        else
        {
            JSONArray filter = StackFilter.filterLines(lines, (this.IReader_4.mConfig).novel);
            try
            {
                if (JsonUtils.isEmpty(filter) && (this.IReader_4.mConfig).do__3)
                {
                    String s = z4.RuntimeInfo.getInstance().getDescription();
                    if (!TextUtils.isEmpty(s))
                        for (String myline : (this.IReader_4.mConfig).novel)
                        {
                            if (s.contains(myline))
                            {
                                filter = new JSONArray().put((new StackFilter.LineRange(0, lines.length)).toJson());
                                break;
                            }
                        }
                }
            }
            catch (Throwable t)
            {
            }
            return filter;
        }
    }

    @Nullable
    public JSONArray if__3(String path)
    {
        // The default instance always gets an empty array; others get one only when path contains
        // an entry of mConfig.path, and null otherwise.
        if (this.IReader_4 == reading_3)
        {
            return new JSONArray();
        }
        else
        {
            String[] ignore = (this.IReader_4.mConfig).path;
            if (ignore != null && ignore.length > 0)
            {
                for (String pth : ignore)
                {
                    if (path.contains(pth))
                    {
                        return new JSONArray();
                    }
                }
            }
            return null;
        }
    }

    @Nullable
    public JSONArray read(StackTraceElement[] stackTrace, Throwable throwable)
    {
        // Works like book, but on stack elements: with no package list and a non-null trace, one
        // full range covers the trace; otherwise a missing throwable or trace gives null.
        String[] ignorePkgs = this.IReader_4.mConfig.novel;
        if (ignorePkgs == null && stackTrace != null)
        {
            return new JSONArray().put((new StackFilter.LineRange(0, stackTrace.length)).toJson());
        }
        else
        {
            if ((throwable == null) || (stackTrace == null))
            {
                return null;
            }
            else
            {
                return StackFilter.filterElements(stackTrace, ignorePkgs);
            }
        }
    }

    @Nullable
    public final JSONObject for__3(CrashType crashType)
    {
        // With no AttachUserData callback, or a null map from it, the result is null, and path
        // then drops "custom" because org.json removes a key that is put with null.
        AttachUserData attachUserData = this.IReader_4.mCustomData;
        if (attachUserData != null)
        {
            Map userData = attachUserData.getUserData(crashType);
            if (userData == null)
            {
                return null;
            }
            else
            {
                return new JSONObject(userData);

            }
        }
        else
        {
            return null;
        }
    }

    @NonNull
    public final JSONObject this__3(CrashType crashType)
    {
        return new JSONObject(this.IReader_4.mTagMap);
    }

    @Nullable
    public final JSONObject super__3()
    {
        return sorry(false);
    }

    public JSONObject catch__3()
    {
        return sorry(true);
    }

    @Nullable
    public final JSONObject sorry(boolean addToken)
    {
        JSONObject header = new JSONObject();
        try
        {
            // With no package list, a version code of -1 and a null version name are loaded from
            // the package and kept in mConfig, so later headers reuse them; failures leave them
            // unchanged.
            if ((this.IReader_4.mConfig).novel == null)
            {
                Context context = CrashEnv.getContext();
                if ((this.IReader_4.mConfig).book == -1L)
                    (this.IReader_4.mConfig).book = PackageUtils.getVersionCode(context);
                if ((this.IReader_4.mConfig).story == null)
                    (this.IReader_4.mConfig).story = PackageUtils.getVersionName(context);
            }
        }
        catch (Throwable ignored)
        {
        }
        // An empty id or "0" counts as missing; if a DeviceIdSource exists for this aid, its id is
        // stored back into mConfig.
        if (TextUtils.isEmpty((this.IReader_4.mConfig).getDeviceId()) || "0".equals((this.IReader_4.mConfig).getDeviceId()))
        {
            c4.DeviceIdSource source = c4.DeviceIdSource.forAid((this.IReader_4.mConfig).IReader_4);
            if (source != null)
            {
                (this.IReader_4.mConfig).setDeviceId(source.getDeviceId(), false);
            }
        }

        try
        {
            header.put("aid", String.valueOf((this.IReader_4.mConfig).IReader_4));
            // The token is sent only when the caller asks for it, as catch__3 does, and only if it
            // is non-empty.
            if (addToken && !TextUtils.isEmpty((this.IReader_4.mConfig).reading_3))
            {
                header.put("x-auth-token", (this.IReader_4.mConfig).reading_3);
            }
            header.put("update_version_code", (this.IReader_4.mConfig).book);
            // Both version fields carry the same mConfig.book value.
            header.put("version_code", (this.IReader_4.mConfig).book);
            header.put("app_version", (this.IReader_4.mConfig).story);
            header.put("channel", (this.IReader_4.mConfig).read);
            header.put("package", JsonUtils.toJsonArray((this.IReader_4.mConfig).novel));
            header.put("device_id", ((this.IReader_4.mConfig).getDeviceId()));
            header.put("user_id", ((this.IReader_4.mConfig).getUID()));
            header.put("ssid", ((this.IReader_4.mConfig).getSSID()));
            header.put("os", "Android");
            header.put("so_list", JsonUtils.toJsonArray((this.IReader_4.mConfig).path));
            // This is 0 unless a subclass overrides class__3.
            header.put("single_upload", class__3() ? 1 : 0);
            return header;
        }
        catch (JSONException e)
        {
            // If a put fails, the fields added so far are returned instead of null.
            return header;
        }
    }

    public JSONObject path(CrashType crashType, JSONArray lines, boolean addToken)
    {
        JSONObject report = new JSONObject();
        try
        {
            // The report holds the header, then custom and filters only when crashType is
            // non-null, then line_num; on any error the report built so far is returned.
            report.put("header", sorry(addToken));
            if (crashType != null)
            {
                report.put("custom", for__3(crashType));
                report.put("filters", this__3(crashType));
            }
            report.put("line_num", lines);
            return report;
        }
        catch (Throwable t)
        {
            return report;
        }
    }

    public JSONObject novel(CrashType crashType, JSONArray lines)
    {
        return path(crashType, lines, false);
    }

    public JSONObject story(CrashType crashType)
    {
        // With null lines, org.json leaves out line_num, so this report carries only header,
        // custom and filters.
        return novel(crashType, null);
    }

    public boolean class__3()
    {
        return false;
    }


    public boolean shll(Object obj)
    {
        // Compares identity with the wrapped MonitorCrash, not equals.
        return this.IReader_4 == obj;
    }

    public String else__3()
    {
        // The wrapped instance's aid, the same value it is keyed by in read.
        return this.IReader_4.mConfig.IReader_4;
    }
}
