// Stand-in for the page list of the view-exposure tracking SDK (see exposure.ExposureBuilder):
// the class names of the activities whose views are tracked.
package pages

class PagePaths private constructor(val paths: List<String>) {
    companion object {
        @JvmStatic
        fun of(vararg paths: String) = PagePaths(paths.toList())
    }
}
