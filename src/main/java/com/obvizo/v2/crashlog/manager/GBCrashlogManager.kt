package com.obvizo.v2.crashlog.manager

import com.obvizo.v2.crashlog.interfaces.IGBCrashlogInterface

import java.text.SimpleDateFormat
import java.util.Date

/**
 * GBCrashlogManager - A utility class to manage crash log information without coupling
 * to any specific crash reporting service implementation.
 */
object GBCrashlogManager {

    /**
     * Resolved on the first logging call rather than when the object is first touched.
     */
    private val crashlogService: IGBCrashlogInterface by lazy {
        GBDependenciesProvider.getCrashlogInterface()
    }
    /**
     * Log section information
     */
    fun logSectionName(sectionName: String) {
        crashlogService.setCrashLogInfo("Section name", sectionName)
    }

    /**
     * Log a timestamp for a specific event
     */
    fun logTimestamp(key: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val date = Date(currentTimeMillis)
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. The text uses
        // the device's default time zone with millisecond precision and has no zone offset.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
        crashlogService.setCrashLogInfo(key, formattedDate)
    }

    /**
     * Log custom key-value pair
     */
    fun logCustomKey(key: String, value: String) {
        crashlogService.setCrashLogInfo(key, value)
    }
}
