/*
 * Exposes an activity's ViewModelStore as a no-argument function, looked up on each call.
 */
package com.torbedor.read.kt.topup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
