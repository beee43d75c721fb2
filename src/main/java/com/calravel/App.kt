/*
 * Keeps the running Application in a static field from onCreate on, so ctx() gives its context, or
 * null before then.
 */
package com.calravel

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: App? = null

        fun ctx(): Context? = instance?.applicationContext
    }
}
