/*
 * Drives the review prompt through app starts and HomeActivity lifecycles, counting launches on
 * the shared bridge. Each test resets ReviewActionManager's session fields, adds starts with
 * onCreate, then reads the saved start count and the number of flows shown.
 */
package com.obvizo.v2.modules.playReview

import android.content.Context
import com.obvizo.v2.CommonConstants
import com.obvizo.v2.HomeActivity
import com.obvizo.v2.data.Settings
import com.obvizo.v2.stubs.PlayReviewServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReviewActionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val review = GBPlayReviewModuleManager.bridgeImplementation as PlayReviewServiceStandIn
    /**
     * The bridge is one object for the whole run, so launches are counted from its value when this
     * test's instance is made.
     */
    private val shownBefore = review.shownReviewFlows

    // Robolectric starts the app once per test; the manager's session state lives as long as the class loader.
    @Before
    fun newSession() {
        // Fields are set by name with a null target, since they are static; renaming one makes
        // getDeclaredField throw NoSuchFieldException.
        for ((name, value) in mapOf("mIsInitialized" to false, "mIsEnabledForSession" to false, "mTimestamp" to 0L)) {
            ReviewActionManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    private fun startCount() = app.getSharedPreferences(CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        .getInt("GB_START_COUNT", -1)

    private fun startAgain(times: Int) = repeat(times) { app.onCreate() }

    @Test
    fun theThirdStartShowsTheReviewOnceAndResetsTheCount() {
        startAgain(2)
        // Robolectric's own start plus two more makes 3.
        assertEquals(3, startCount())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(shownBefore + 1, review.shownReviewFlows)
        assertEquals(0, startCount())
        home.pause().resume()
        assertEquals(shownBefore + 1, review.shownReviewFlows)
    }

    @Test
    fun noReviewBelowTheRateOrWithTheAndroidRatingPopupOff() {
        startAgain(1)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(shownBefore, review.shownReviewFlows)

        newSession()
        startAgain(1)
        // Changes the shared cached settings, so finally puts true back before the asserts.
        val popup = Settings.getSettings().getJSONObject("gbsettings").getJSONObject("android").getJSONObject("ratingpopup")
        popup.put("enabled", false)
        try {
            Robolectric.buildActivity(HomeActivity::class.java).setup()
        } finally {
            popup.put("enabled", true)
        }
        assertEquals(shownBefore, review.shownReviewFlows)
        // Robolectric's start and one per session make 3; with no flow shown, nothing reset the
        // count.
        assertEquals(3, startCount())
    }

    @Test
    fun staleReviewInfoIsRequestedAgainInsteadOfLaunched() {
        startAgain(2)
        ReviewActionManager.initManager()
        ReviewActionManager::class.java.getDeclaredField("mTimestamp").apply { isAccessible = true }
            .set(null, System.currentTimeMillis() - 31 * 60 * 1000L)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(shownBefore, review.shownReviewFlows)
        home.pause().resume()
        assertEquals(shownBefore + 1, review.shownReviewFlows)
    }
}
