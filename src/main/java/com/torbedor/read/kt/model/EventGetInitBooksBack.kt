/*
 * Carries a success flag and a java.util.ArrayList of Book that may be null.
 */
package com.torbedor.read.kt.model

import java.util.ArrayList

class EventGetInitBooksBack(val isSuccess: Boolean, val books: ArrayList<Book>?)
