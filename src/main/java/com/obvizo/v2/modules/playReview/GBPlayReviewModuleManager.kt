/*
 * Exposes one bridge object, built when GBPlayReviewModuleManager is first used, and reports the
 * module as always activated.
 */
package com.obvizo.v2.modules.playReview

import android.app.Activity
import com.obvizo.v2.stubs.PlayReviewServiceStandIn

/**
 * What the Play review module offers to the app.
 */
interface IGBPlayReviewBridge {
    val isReviewInfoAvailable: Boolean

    fun requestReviewInfo(listener: ReviewActionManager.OnRequestInfoListener?)

    fun launchReviewFlowIfReady(activity: Activity)
}

object GBPlayReviewModuleManager {
    val bridgeImplementation: IGBPlayReviewBridge = PlayReviewServiceStandIn()

    val isModuleActivated = true
}
