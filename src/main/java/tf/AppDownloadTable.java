/*
 * Names the columns of the "appdownload" SQLite table and builds the statement that creates it.
 * getCreateSql pairs each column constant with a SQL type in a fixed list, and that list order
 * becomes the column order of the created table. The same constants give the exact column
 * spellings used in that statement.
 */
package tf;

import java.util.ArrayList;

public final class AppDownloadTable
{	
	/**
	 * Table name used in the create statement; the column constants below are the exact column
	 * names in that table.
	 */
	public static final String TABLE_NAME = "appdownload";
	public static final String ID = "_id";
	public static final String APP_ID = "app_id";
	
	public static final String FILE_NAME = "file_name";
	public static final String FILE_PATH_NAME = "file_path_name";
	public static final String FILE_PATH_NAME_TEMP = "file_path_name_temp";
	public static final String FILE_DOWNLOAD_URL = "file_download_url";
	public static final String TOTAL_SIZE = "file_total_size";
	public static final String DOWNLOAD_STATE = "file_download_state";// 软件下载状态
	
	public static final String VERSION_NAME = "file_version_name";
	public static final String VERSION_CODE = "file_version_code";
	public static final String PACKAGE_NAME = "file_package_name";
	public static final String PACKAGE_TYPE = "file_package_type";
	public static final String DESCRIPTION = "file_des";
	public static final String FILE_SIZE = "file_size";
	public static final String FILE_IMAGE_ICON = "file_image_icon";
	public static final String CALLBACK_URL = "callback_url";
	public static final String SOFT_NAME = "soft_name";
	public static final String CLASSIFY_ID = "classify_id";
	public static final String IS_GIVE = "is_give";
	public static final String VIRTUAL_URL_COUNT = "virturl_count";// 虚拟下载的数量
	public static final String EXTRA_2 = "p2";
	public static final String EXTRA_3 = "p3";

	/**
	 * One column of the create statement: its name, and the SQL type text written after it.
	 */
	public static class Column{
		public String name;
		public String type;
		public Column(String name,String type)
		{
			this.name=name;
			this.type=type;
		}
	}
	
	/**
	 * Joins the 22 columns into one statement, for example "create table if not exists appdownload
	 * (_id integer primary key autoincrement,app_id text,...,p3 text);".
	 */
	public static String getCreateSql()
	{
		ArrayList<Column> columns = new ArrayList<Column>();
		columns.add(new Column(ID,"integer primary key autoincrement"));
		columns.add(new Column(APP_ID,"text"));
		columns.add(new Column(FILE_NAME,"text"));
		columns.add(new Column(FILE_PATH_NAME,"text"));
		columns.add(new Column(FILE_PATH_NAME_TEMP,"text"));
		columns.add(new Column(FILE_DOWNLOAD_URL, "text"));
		// The total size is typed integer, while FILE_SIZE further down is stored as text.
		columns.add(new Column(TOTAL_SIZE,"integer"));
		columns.add(new Column(DOWNLOAD_STATE,"integer"));
		columns.add(new Column(VERSION_NAME,"text"));
		columns.add(new Column(VERSION_CODE,"integer"));
		columns.add(new Column(PACKAGE_NAME,"text"));
		columns.add(new Column(PACKAGE_TYPE,"text"));
		columns.add(new Column(DESCRIPTION,"text"));
		columns.add(new Column(FILE_SIZE,"text"));
		columns.add(new Column(FILE_IMAGE_ICON,"text"));
		columns.add(new Column(CALLBACK_URL,"text"));
		columns.add(new Column(SOFT_NAME,"text"));
		columns.add(new Column(CLASSIFY_ID,"text"));
		columns.add(new Column(IS_GIVE,"text"));
		columns.add(new Column(VIRTUAL_URL_COUNT,"text"));
		columns.add(new Column(EXTRA_2,"text"));
		columns.add(new Column(EXTRA_3,"text"));
		
		StringBuilder builder = new StringBuilder();
		// With "if not exists", running the statement again against a database that already has
		// the table changes nothing.
		builder.append("create table if not exists ");
		builder.append(TABLE_NAME);
		builder.append(" (");
		int size = columns.size();
		for(int i=0;i<size;++i)
		{
			Column column = columns.get(i);
			if(column!=null)
			{
				builder.append(column.name);
				builder.append(" ");
				builder.append(column.type);
				// Puts a comma after each column except the last, so the list ends with "p3 text"
				// and no trailing comma before the closing parenthesis.
				if(i!=size-1)
				{
					builder.append(",");
				}
			}
		}
		builder.append(");");
		return builder.toString();
	}
	
}
