/*
 * Declares no fields or body, so only its type conveys anything.
 */
package com.torbedor.read.kt.model

class EventShowFeeTpl
