// Stand-in for Google Play's in-app review service, which can't be had here: a request makes review info
// available, and a launch with that info shows one review flow, counted, and uses the info up.
package com.obvizo.v2.stubs

import android.app.Activity
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.modules.playReview.IGBPlayReviewBridge
import com.obvizo.v2.modules.playReview.ReviewActionManager

class PlayReviewServiceStandIn : IGBPlayReviewBridge {
    override var isReviewInfoAvailable = false
        private set

    var shownReviewFlows = 0
        private set

    /**
     * Ignores the listener and makes info available at once, whereas Play's review request
     * completes asynchronously.
     */
    override fun requestReviewInfo(listener: ReviewActionManager.OnRequestInfoListener?) {
        isReviewInfoAvailable = true
    }

    override fun launchReviewFlowIfReady(activity: Activity) {
        if (isReviewInfoAvailable) {
            isReviewInfoAvailable = false
            shownReviewFlows++
            GBLog.d("PlayReview", "review flow shown over ${activity.javaClass.simpleName}")
        }
    }
}
