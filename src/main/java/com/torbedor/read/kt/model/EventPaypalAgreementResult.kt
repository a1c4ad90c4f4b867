/*
 * Holds a success flag and a nullable baToken, both fixed at construction.
 */
package com.torbedor.read.kt.model

class EventPaypalAgreementResult(val isSuccess: Boolean, val baToken: String?)
