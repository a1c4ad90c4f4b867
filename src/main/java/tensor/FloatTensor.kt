/*
 * Stores a tensor as a flat float array sized by the product of its shape; resizing allocates a
 * fresh array and carries over the leading elements that still fit.
 */
package tensor

class FloatTensor(
    private var shape: IntArray,
) {
    private var size: Int = count(shape)
    private var data: FloatArray = FloatArray(size)

    /**
     * Returns the live array, but resize replaces it, so callers must fetch it again afterwards.
     */
    fun floats(): FloatArray = data

    fun resize(shape: IntArray) {
        this.shape = shape
        val newSize: Int = count(shape)
        val copy = FloatArray(newSize)
        // Shrinking from 6 to 4 elements keeps the first 4; growing leaves the new slots at zero.
        System.arraycopy(
            data,
            0,
            copy,
            0,
            minOf(size, newSize)
        )
        data = copy
        size = newSize
    }

    fun rank() = shape.size
    fun dim(dimensionIdx: Int) = shape[dimensionIdx]

    companion object {
        // Number of elements: the product of all dimensions.
        private fun count(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            var accumulator = shape[0]
            for (index in 1..shape.lastIndex) {
                accumulator *= shape[index]
            }
            return accumulator
        }
    }

}
