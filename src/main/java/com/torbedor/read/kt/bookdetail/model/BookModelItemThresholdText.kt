package com.torbedor.read.kt.bookdetail.model

class BookModelItemThresholdText(var text: String) : IBookModelItem {

    /**
     * Type code 18; text is mutable and may change after creation.
     */
    override val type: Int
        get() = 18
}
