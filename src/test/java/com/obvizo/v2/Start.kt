/*
 * Walks the home view tree down to each widget's row of VisualCardMetaCell cards and prints their
 * titles, numbered from 1 and joined by " | ".
 */
package com.obvizo.v2

import android.view.ViewGroup
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric and prints what the home screen shows: each widget's card titles.
 * -Dstarts=N starts the app N times first.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Sends the Android log output Robolectric captures to standard output.
        ShadowLog.stream = System.out
        // Robolectric has already run the application's onCreate once, so -Dstarts=3 runs it twice
        // more; with the property unset, 1 - 1 gives no extra runs.
        repeat(Integer.getInteger("starts", 1) - 1) { RuntimeEnvironment.getApplication().onCreate() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The content view's first child, then that child's first child, holds one child per
        // widget.
        val widgets = (home.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        for (i in 0 until widgets.childCount) {
            val row = (widgets.getChildAt(i) as ViewGroup).getChildAt(0) as ViewGroup
            val titles = (0 until row.childCount).map { (row.getChildAt(it) as VisualCardMetaCell).title.text }
            println("Widget ${i + 1}: ${titles.joinToString(" | ")}")
        }
    }
}
