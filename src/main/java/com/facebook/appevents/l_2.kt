package com.facebook.appevents

import android.content.SharedPreferences

/**
 * The app's shared preference files, opened by MatrixApplication.onCreate; some callers use the
 * short names, others the readable ones (the same files).
 */
object l_2 {
    /** "global_pref". */
    @JvmStatic
    lateinit var c: SharedPreferences

    /** "global_pref_2". */
    @JvmStatic
    lateinit var d: SharedPreferences

    /** "select_environment_name". */
    @JvmStatic
    lateinit var e: SharedPreferences

    @JvmStatic
    val mPreferences: SharedPreferences
        get() = c

    @JvmStatic
    val mPreferences2: SharedPreferences
        get() = d

    @JvmStatic
    val mEnvironmentPreference: SharedPreferences
        get() = e
}
