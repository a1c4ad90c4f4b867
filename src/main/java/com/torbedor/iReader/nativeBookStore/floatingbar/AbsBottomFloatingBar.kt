/*
 * Lets a bottom floating bar also observe a lifecycle owner's resume, pause and destroy.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.lifecycle.DefaultLifecycleObserver

import bottombar.BottomFloatingBar

abstract class AbsBottomFloatingBar: BottomFloatingBar, DefaultLifecycleObserver
