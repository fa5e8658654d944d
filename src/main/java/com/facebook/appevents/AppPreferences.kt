package com.facebook.appevents

import android.content.SharedPreferences

/**
 * The app's shared preference files, opened by MatrixApplication.onCreate.
 */
object AppPreferences {
    /** "global_pref". */
    @JvmStatic
    lateinit var mPreferences: SharedPreferences

    /** "global_pref_2". */
    @JvmStatic
    lateinit var mPreferences2: SharedPreferences

    /** "select_environment_name". */
    @JvmStatic
    lateinit var mEnvironmentPreference: SharedPreferences
}
