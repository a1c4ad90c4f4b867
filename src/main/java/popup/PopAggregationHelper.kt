package popup

/**
 * The h5from of the pop aggregation request being built, set by ActivityRepository before it
 * builds the request.
 */
object PopAggregationHelper {

    @JvmStatic
    var h5from: String = ""
        private set

    @JvmStatic
    fun prepare(h5from: String) {
        this.h5from = h5from
    }
}
