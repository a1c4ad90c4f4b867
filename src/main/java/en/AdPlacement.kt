package en

import ads.labelOf

/** The placement name that the ad config's lookups compare: the label of a raw position key (null if it has none). */
fun String.toPlacement(): String? = labelOf(this)
