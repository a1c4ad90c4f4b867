package dp

/**
 * One activity entry of the reader page: its type (1 read-time task, 2 lucky draw, 3 reward video,
 * 4 none, 5 VIP point task) and the data the entry shows.
 */
data class EntryItem(val type: Int, val data: Any?)
