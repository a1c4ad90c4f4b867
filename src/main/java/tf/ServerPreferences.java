/*
 * Keeps string key/value pairs in the shared preferences file "iReaderServer.xml" behind one
 * shared instance. Each read and write first calls ensureInitialized, so calling init beforehand
 * is optional. putValue refuses new values once the file on disk grows past a size limit, and
 * clear deletes the file and empties the loaded preferences.
 */
package tf;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public final class ServerPreferences
{
    public static ServerPreferences instance;
    public final static String FILE_NAME = "iReaderServer.xml";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * The lock is taken on every call, so only one instance is ever created, even with concurrent
     * first calls.
     */
    public static ServerPreferences getInstance()
    {
        synchronized (ServerPreferences.class)
        {
            if(instance == null)
            {
                instance = new ServerPreferences();
            }
            return instance;
        }
    }
    
    public void clear()
    {
    	try 
    	{
    		FILE.delete(PATH.getSharedPrefsDir() + FILE_NAME);
			// preferences is read without ensureInitialized. If nothing has initialized it yet,
			// the resulting exception is swallowed after the file has already been deleted.
			preferences.edit().clear().apply();
		} 
    	catch (Exception e) 
    	{
		}
    }
 
    public void init()
    {
    	this.ensureInitialized();
    }
    
    // refuses new values once the preferences file is larger than 2048 bytes
    public synchronized boolean putValue(String key, String value)
    {
        this.ensureInitialized();

        String SharedPrefsDir = PATH.getSharedPrefsDir() + FILE_NAME;
        // apply writes to disk asynchronously, so the measured size can lag. A 2000-byte file
        // still accepts a value that pushes it past 2048, and only later calls are refused.
        long size = FILE.getSize(SharedPrefsDir);
        if (size > 2048)
        {
            return false;
        }
        
        editor.putString(key, value);
        editor.apply();
       
        return true;
    }

    public synchronized String getValue(String key, String def)
    {
        this.ensureInitialized();
        return preferences.getString(key, def);
    }

    /**
     * Not synchronized itself; it is reached from the synchronized putValue and getValue, and from
     * init.
     */
    public final void ensureInitialized()
    {
        if (this.preferences == null)
        {
            this.preferences = IreaderApplication.getInstance().getSharedPreferences(FILE_NAME, APP.getPreferencesMode());
            this.editor = this.preferences.edit();
        }
    }

}
