/*
 * Exposes an activity's default ViewModel factory as a no-argument function, read again on each
 * invoke.
 */
package com.torbedor.read.kt.topup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
