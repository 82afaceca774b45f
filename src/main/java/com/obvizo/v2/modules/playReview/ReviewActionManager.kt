package com.obvizo.v2.modules.playReview

import android.app.Activity
import android.content.Context

import com.obvizo.v2.CommonConstants
import com.obvizo.v2.GBApplication
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.TAG
import com.obvizo.v2.data.Settings

import java.util.Calendar

object ReviewActionManager {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private const val MAX_DELAY_BEFORE_REQUEST_ALIVE = 30 * 60 * 1000L // 30 min

    // Flag to check is current session is allowed to launch review
    private var mIsEnabledForSession = false
    private var mIsInitialized = false
    // Variable to store last request time || init time
    private var mTimestamp = 0L

    /**
     * Listener for the [ReviewInfo] request to the Google Play Review module
     */
    interface OnRequestInfoListener

    fun initManager() {
        // Set before the try so that a failed init is never retried: launchInAppReview only calls
        // initManager while this flag is false.
        mIsInitialized = true
        try {
            val prefsName = GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES
            val prefs = GBApplication.getAppContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)

            // A missing count reads as -1, so it never reaches a non-negative interval.
            val startCount = prefs.getInt("GB_START_COUNT", -1)
            val popupInterval = Settings.getGbsettingsRatingpopupLaunchingrate()

            GBLog.d(TAG, "initManager: startCount=$startCount popupInterval=$popupInterval")

            // Every condition must hold. For example, startCount 5 with interval 5 qualifies, but
            // 4 does not.
            mIsEnabledForSession = startCount >= popupInterval
                    && Settings.getGbsettingsAndroidRatingpopupEnabled()
                    && Settings.getGbsettingsRatingpopupEnabled()
                    && !GBApplication.isSandboxApp()
                    && GBPlayReviewModuleManager.isModuleActivated

            if (mIsEnabledForSession) {
                // Prefetches ReviewInfo and stamps mTimestamp, so a launch within 30 minutes can
                // skip a new request.
                requestReviewInfo()
            }
        } catch (e: Exception) {
            GBLog.d(TAG, "initManager failed: $e")
            // Any exception disables the review for the rest of the session.
            mIsEnabledForSession = false
        }
    }

    /**
     * Launch the In-App Review flow if everything is ok (see [tryLaunchReview] for details)
     *
     * @param activity current [Activity]
     */
    fun launchInAppReview(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            GBLog.d(TAG, "Activity null/finishing — cannot launch review now")
            return
        }

        if (!mIsInitialized) initManager()

        if (mIsEnabledForSession) {
            tryLaunchReview(activity)
        }
    }

    /**
     * Launch In-App Review flow after ensuring both conditions:
     * 1. An activity is currently valid (not finishing)
     * 2. A recent enough [ReviewInfo] instance is available (by calling [requestReviewInfo] if needed)
     *
     * A new [ReviewInfo] is requested if the last one was requested more than 30 minutes ago or if
     * none is available.
     *
     * @param activity current [Activity]
     */
    private fun tryLaunchReview(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            GBLog.d(TAG, "Activity null/finishing — cannot launch review now")
            return
        }

        try {
            // A stale or missing ReviewInfo only triggers a new request. The listener is empty, so
            // nothing launches now; a later call launches once the info is valid.
            if (!isCurrentRequestInfoValid) {
                // Request is too old or missing, we must requestReviewInfo again
                requestReviewInfo(object : OnRequestInfoListener {})
            } else {
                // Current request is still ok, we can directly call launchReviewFlowIfReady
                callLaunchReviewFlow(activity)
            }
        } catch (e: Exception) {
            GBLog.d(TAG, "launchReviewFlowIfReady failed: $e")
        }
    }

    /**
     * Call the [launchReviewFlowIfReady] method, set [mIsEnabledForSession] as false (we do not want it to be called
     * again in the current session) and reset the start count.
     *
     * @param activity current [Activity]
     */
    private fun callLaunchReviewFlow(activity: Activity) {
        GBPlayReviewModuleManager.bridgeImplementation.launchReviewFlowIfReady(activity)
        // Limits the flow to one launch per session. Resetting the count to 0 makes the app wait a
        // full interval of starts again.
        mIsEnabledForSession = false
        resetStartCount(activity)
    }

    private fun resetStartCount(activity: Activity) {
        try {
            activity.getSharedPreferences(
                GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES,
                Context.MODE_PRIVATE
            ).edit().putInt("GB_START_COUNT", 0).apply()
        } catch (e: Exception) {
            GBLog.d(TAG, "resetStartCount failed: $e")
        }
    }

    /**
     * Request a [ReviewInfo] instance and update the last request time
     *
     * @param listener to get notified when request is done
     */
    private fun requestReviewInfo(listener: OnRequestInfoListener? = null) {
        try {
            GBPlayReviewModuleManager.bridgeImplementation.requestReviewInfo(listener)
            // Update the last request time
            mTimestamp = Calendar.getInstance().timeInMillis
            GBLog.d(TAG, "requestReviewInfo done, timestamp updated=$mTimestamp")
        } catch (e: Exception) {
            GBLog.d(TAG, "requestReviewInfo failed: $e")
        }
    }

    /**
     * Getter to check if a [ReviewInfo] is available and was requested less than 30 minutes ago.
     */
    private val isCurrentRequestInfoValid: Boolean
        get() {
            // Strictly less than, so info requested exactly 30 minutes ago counts as stale. With
            // mTimestamp still 0, the difference is huge and the check fails.
            return GBPlayReviewModuleManager.bridgeImplementation.isReviewInfoAvailable &&
                    Calendar.getInstance().timeInMillis - mTimestamp < MAX_DELAY_BEFORE_REQUEST_ALIVE
        }
}
