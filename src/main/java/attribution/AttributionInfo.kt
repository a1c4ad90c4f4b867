package attribution

/**
 * Install attribution. Until a media source is stored for the install, it counts as organic.
 */
class AttributionInfo {
    companion object {
        val mediaSource: String = "organic"
    }
}
