/*
 * Declares an empty class with no properties or behavior of its own.
 */
package com.torbedor.read.kt.model

class RelResource
