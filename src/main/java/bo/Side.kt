package bo

/**
 * Each edge uses its own bit, so LR is 5 (1|4) and TB is 10 (2|8).
 */
enum class Side(var value: Int) {
    L(1),
    T(2),
    R(4),
    B(8),
    LR(L.value or R.value),
    TB(T.value or B.value)
}
