/*
 * Holds an immutable isTeens flag plus a settable isFirstChange that starts false.
 */
package com.torbedor.read.kt.model

class EventTeensModeChange(val isTeens: Boolean){
    var isFirstChange =false
}
