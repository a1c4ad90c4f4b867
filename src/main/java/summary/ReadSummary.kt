package summary

import themes.ThemeInfo

/** An entry of the reading theme, style and layout lists (ConfigMgr's maps). */
typealias ReadSummary = ThemeInfo

/** The entry's file name without extension, which is its key in those maps. */
val ReadSummary.file: String
    get() = fileName ?: ""
