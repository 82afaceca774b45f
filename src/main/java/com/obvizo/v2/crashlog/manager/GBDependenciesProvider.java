/*
 * Every caller gets the same CrashReportingServiceStandIn, made once when the class loads, so
 * tests can read back what the app recorded.
 */
package com.obvizo.v2.crashlog.manager;

import com.obvizo.v2.crashlog.interfaces.IGBCrashlogInterface;
import com.obvizo.v2.stubs.CrashReportingServiceStandIn;

public class GBDependenciesProvider {

    private static final IGBCrashlogInterface CRASHLOG_INTERFACE = new CrashReportingServiceStandIn();

    public static IGBCrashlogInterface getCrashlogInterface() {
        return CRASHLOG_INTERFACE;
    }
}
