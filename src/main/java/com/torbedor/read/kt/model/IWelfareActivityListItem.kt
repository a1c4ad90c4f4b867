/*
 * Marker interface that declares no members for implementers to provide.
 */
package com.torbedor.read.kt.model

interface IWelfareActivityListItem
