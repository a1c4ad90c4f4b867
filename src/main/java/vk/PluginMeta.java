/*
 * Parsed form of a plugin's meta file. String fields default to empty except downloadUrl, and
 * fileList holds one name and expected MD5 per packaged file.
 */
package vk;

import java.util.ArrayList;

public class PluginMeta {

	public String name = "";

	public String cfgName = "";

	public String minVersion = "";

	public String maxVersion = "";

	public String version = "";

	public String mainClass = "";

	public String otherInfo = "";

	public String downloadUrl;

	public ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();

	/**
	 * JSON keys for the fields above; parseMeta uses the same names as literals.
	 */
	public static final String KEY_NAME = "name";
	public static final String KEY_CFG_NAME = "cfgName";
	public static final String KEY_MIN_VERSION = "minVersion";
	public static final String KEY_MAX_VERSION = "maxVersion";
	public static final String KEY_VERSION = "version";
	public static final String KEY_MAIN_CLASS = "mainClass";
	public static final String KEY_OTHER_INFO = "otherInfo";
	public static final String KEY_FILE_LIST = "fileList";

	public static class FileEntry {
		public String name = "";
		public String md5 = "";
	}
}
