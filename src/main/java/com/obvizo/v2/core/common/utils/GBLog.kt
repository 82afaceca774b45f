/*
 * Forwards debug messages to Log.d, and TAG gives any object's simple class name.
 */
package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}

val Any.TAG: String
    get() = javaClass.simpleName
