/*
 * Declares one call that records a key and a value for crash reports.
 */
package com.obvizo.v2.crashlog.interfaces;

/**
 * What a crash-reporting service offers: information attached to the next crash report.
 */
public interface IGBCrashlogInterface {

    void setCrashLogInfo(String key, String value);
}
