package `is`

/**
 * Builds CREATE TABLE statements column by column.
 */
object SqlHelper {
    /** Appends a column: its name followed by its type and separator, e.g. "id" + " integer,". */
    @JvmStatic
    fun appendColumn(sql: StringBuilder, name: String, definition: String) {
        sql.append(name).append(definition)
    }
}
