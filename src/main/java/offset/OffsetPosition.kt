package offset

/**
 * The item edges that StoreItemDecoration gives its spacing to: left, top, right, bottom, left and
 * right, or top and bottom.
 */
enum class OffsetPosition {
    L, T, R, B, LR, TB
}
