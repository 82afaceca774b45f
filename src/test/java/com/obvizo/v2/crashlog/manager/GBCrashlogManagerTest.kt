/*
 * Checks that GBCrashlogManager's calls reach the crash-log object GBDependenciesProvider shares,
 * by reading keys back from it.
 */
package com.obvizo.v2.crashlog.manager

import com.obvizo.v2.HomeActivity
import com.obvizo.v2.stubs.CrashReportingServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GBCrashlogManagerTest {
    /**
     * The cast holds because the provider always returns its one CrashReportingServiceStandIn.
     */
    private val service = GBDependenciesProvider.getCrashlogInterface() as CrashReportingServiceStandIn

    @Test
    fun theHomeScreenLogsItsSectionName() {
        // The shared map outlives each test, so the key is set to none first; Home can then only
        // come from the activity's start.
        GBCrashlogManager.logCustomKey("Section name", "none")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals("Home", service.getCrashLogInfo("Section name"))
    }

    @Test
    fun timestampsAndCustomKeysReachTheService() {
        GBCrashlogManager.logTimestamp("Last sync")
        GBCrashlogManager.logCustomKey("Widget", "events")
        assertTrue(service.getCrashLogInfo("Last sync").matches(Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2}:\d{2}\.\d{3}""")))
        assertEquals("events", service.getCrashLogInfo("Widget"))
    }
}
