/*
 * Empty class with no fields or methods.
 */
package com.torbedor.read.kt.model

class HideReadMenu {

}
