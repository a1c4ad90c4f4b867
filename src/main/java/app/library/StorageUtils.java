/*
 * Helpers for the local file list. They sort timestamps into today, past week, past month or older
 * and name those ranges, find readable storage roots, check paths and trim them relative to a
 * volume. getDayTimes computes the range boundaries that getTimeRange expects, so the two are used
 * together. Storage roots come from StorageManager through reflection, falling back to the app's
 * SD card directory.
 */
package app.library;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Time;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StorageUtils
{
	public static boolean initialized;	
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");	
	/**
	 * These are the range codes returned by getTimeRange and accepted by getRangeLabel; lower
	 * values are more recent.
	 */
	public static final char RANGE_DAY = 1;
	public static final char RANGE_WEEK = 2;
	public static final char RANGE_MONTH = 3;
	public static final char RANGE_OLDER = 4;
	
	/** 按时间范围分类 */
	public static char getTimeRange(long[] dayTimes, long time)
	{
		
		try
		{
			if (!initialized)
			{				
				initialized = true;
			}			
			// Expects dayTimes in descending order, as built by getDayTimes. A time three days
			// before today's midnight fails the first test and passes the second, giving
			// RANGE_WEEK. A null or too short array throws, and the result is RANGE_OLDER.
			if (time >= dayTimes[0])
			{
				return RANGE_DAY;
			}
			else if (time >= dayTimes[1])
			{
				return RANGE_WEEK;
			}
			else if (time >= dayTimes[2])
			{
				return RANGE_MONTH;
			}
			else
			{
				return RANGE_OLDER;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return RANGE_OLDER;
		}
	}
	
	/** 计算各时间范围的起点 */
	public static long[] getDayTimes()
	{
		long[] dayTimes = new long[3];
		Time time = new Time();
		time.setToNow();
		// Clearing the time fields gives local midnight, so any time from today onward falls in
		// RANGE_DAY.
		time.hour = 0;
		time.minute = 0;
		time.second = 0;
		long today = time.toMillis(false);
		dayTimes[0] = today; // 今天
		// 86400000 is the number of milliseconds in one day, so these are midnight seven and
		// thirty days earlier.
		dayTimes[1] = today - 7 * 86400000L; // 七天前
		dayTimes[2] = today - 30 * 86400000L; // 三十天前
		return dayTimes;
	}
	
	/**
	 * 检测存储路径有效性
	 * 
	 * @param path 路径
	 */
	public static boolean isValidPath(String path)
	{
		try
		{
			// An empty path or the filesystem root is never accepted as a storage path.
			if (TextUtils.isEmpty(path) || path.equals("/"))
			{
				return false;
			}			
			File file = new File(path);
			if (file.exists() && file.canRead())
			{
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
		return true;
	}
	
	/** 获取文件列表的所在文件夹路径列表 */
	public static String[] getParentDirs(String[] filePaths)
	{		
		String[] result = null;
		try
		{
			if(filePaths == null || filePaths.length == 0)
			{
				return null;
			}			
			result = new String[filePaths.length];
			for (int i = 0; i < filePaths.length; i++)
			{
				File file = new File(filePaths[i]);
				// For a path with no parent, getParentFile returns null. The exception is caught,
				// and the entries from that index on stay null.
				result[i] = file.getParentFile().getAbsolutePath();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * 获取存储根路径
	 */
	public static String[] getStorageRoots()
	{
		String[] paths = null;
		String[] validPathsStr;
		try
		{
			StorageManager sm = (StorageManager) APP.getAppContext().getSystemService(Context.STORAGE_SERVICE);
			// getVolumePaths is looked up by reflection; any failure leaves paths null and is only
			// printed.
			Method getVolumePaths = sm.getClass().getMethod("getVolumePaths");
			paths = (String[])getVolumePaths.invoke(sm);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} 
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} 
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs whether or not reflection succeeded, so an empty or failed lookup falls back to
			// the SD card directory.
			if (paths == null || paths.length == 0)
				paths = new String[] { SDCARD.getStorageDir() };
			ArrayList<String> validPaths = new ArrayList<String>();
			for (int i = 0; i < paths.length; i++)
			{
				LOG.I("volumeTest", "paths:" + paths[i]);
				 // Only readable paths are kept, in their original order; if none are readable the
				 // method returns null.
				 if (new File(paths[i]).canRead())
				 {
					validPaths.add(paths[i]);
				}
			}
			if(validPaths.size() == 0)
			{
				return null;
			}
			validPathsStr = new String[validPaths.size()];
			for (int i = 0; i < validPaths.size(); i++)
			{
				validPathsStr[i] = validPaths.get(i);
			}
		}
		return validPathsStr;
	}
	
    /** 获取时间范围描述 */
    public static String getRangeLabel(char range)
    {
    	// Starts with the today label, so an unknown range code also returns it.
    	String label = APP.getString(R.string.between_day);
        switch (range)
        {
            case RANGE_DAY:
            	label = APP.getString(R.string.between_day);
                break;
            case RANGE_WEEK:
            	label = APP.getString(R.string.between_week);
                break;
            case RANGE_MONTH:
            	label = APP.getString(R.string.between_month);
                break;
            case RANGE_OLDER:
            	label = APP.getString(R.string.after_month);
                break;
            default:
                break;
        }
        return label;
    }
    
    public static String formatDate(long timeStamp)
    {
    	try
    	{
    		// The timestamp is boxed and formatted as epoch milliseconds in yyyy-MM-dd form; a
    		// failure returns an empty string.
    		return dateFormat.format(timeStamp);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}    	
    	return "";
    }
    
    public static String getRelativeDir(String volume, String path)
    {
    	if(!TextUtils.isEmpty(volume) && !TextUtils.isEmpty(path))
    	{
    		// Cuts path by the length of the volume's parent directory, so path should lie under
    		// it. Volume "/storage/emulated/0" with path "/storage/emulated/0/Books" gives
    		// "/0/Books/".
    		String rootPath = new File(volume).getParentFile().getAbsolutePath();
    		// A path shorter than that root is returned unchanged.
    		if(rootPath.length() > path.length())
    		{
    			return path;
    		}
    		String relativePath = path.substring(rootPath.length());
    		if (relativePath.endsWith("/"))
    		{
				return relativePath ;
			}    		
    		return relativePath + "/";
    	}    	
    	return "";
    }    
}
