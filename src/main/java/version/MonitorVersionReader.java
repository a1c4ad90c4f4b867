/*
 * Reads rows of the local_monitor_version table through TableReader and turns each row into a
 * VersionRecord. It asks for the six columns listed in COLUMNS and serves as its own RowParser.
 */
package version;

import database.TableReader;

import model.VersionRecord;

public class MonitorVersionReader extends TableReader<VersionRecord>
        implements TableReader.RowParser {
    public static final String[] COLUMNS =
            new String[]{"_id","version_code","version_name","manifest_version_code","update_version_code","app_version"};

    @Override
    public String getTableName() {
        return "local_monitor_version";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public Object parseRow(TableReader.Row c) {
        // The column names here must match COLUMNS. _id is read as a long and the other five as
        // strings, passed to the constructor in the same order.
        VersionRecord ve = new VersionRecord
                (c.getLong("_id"), c.getString("version_code"),
                        c.getString("version_name"),
                        c.getString("manifest_version_code"),
                        c.getString("update_version_code"),
                        c.getString("app_version")
                        );
        return ve;
    }
}
