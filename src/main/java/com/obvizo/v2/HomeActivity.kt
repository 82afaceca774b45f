/*
 * Builds the home screen from settings: it starts one loader for each home-section widget of a
 * known type and listens to all of them. When a loader reports data, each of its banners becomes a
 * horizontally scrolling row of cards. That row is appended to a vertical list inside a
 * ScrollView, so rows follow the order in which the callbacks arrive.
 */
package com.obvizo.v2

import android.app.Activity
import android.os.Bundle
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.obvizo.v2.core.events.list.fillers.EventVisualCardsFiller
import com.obvizo.v2.core.maps.list.fillers.MapVisualCardsFiller
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import com.obvizo.v2.core.sounds.list.fillers.SoundVisualCardsFiller
import com.obvizo.v2.core.widgets.GBWidgetBannerItem
import com.obvizo.v2.core.widgets.WidgetLoader
import com.obvizo.v2.core.widgets.WidgetsSettings
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventVisualCards
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapVisualCards
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderSoundVisualCards
import com.obvizo.v2.crashlog.manager.GBCrashlogManager
import com.obvizo.v2.data.Settings
import com.obvizo.v2.modules.playReview.ReviewActionManager

/**
 * The home screen: the home section's widgets, each banner a row of cards.
 */
class HomeActivity : Activity(), WidgetLoader.WidgetLoaderListener {
    /**
     * This is the vertical list inside the ScrollView, and onWidgetDataRefreshed appends one row
     * per banner to it, so it must exist before any loader starts.
     */
    private lateinit var mWidgetsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWidgetsLayout = LinearLayout(this)
        mWidgetsLayout.orientation = LinearLayout.VERTICAL
        setContentView(ScrollView(this).apply { addView(mWidgetsLayout) })

        val sectionId = Settings.getGbsettingsHomesection()
        GBCrashlogManager.logSectionName(Settings.getGbsettingsSectionsTitle(sectionId))
        for (widgetId in Settings.getGbsettingsSectionsWidgets(sectionId)) {
            // A widget whose type is none of these three gets no loader and so no row.
            when (WidgetsSettings.getGbsettingsWidgetsType(widgetId)) {
                "events" -> WidgetLoaderEventVisualCards(this, widgetId, this).start()
                "maps" -> WidgetLoaderMapVisualCards(this, widgetId, this).start()
                "podcast" -> WidgetLoaderSoundVisualCards(this, widgetId, this).start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first.
        ReviewActionManager.launchInAppReview(this)
    }

    override fun onWidgetDataRefreshed(loader: WidgetLoader) {
        for (banner in loader.widgetItems) {
            val row = LinearLayout(this)
            // Every item a loader holds must be a GBWidgetBannerItem or the cast throws, and index
            // 0 is passed on as the first cell.
            for ((index, item) in (banner as GBWidgetBannerItem).widgetItemsList.withIndex()) {
                val cell = VisualCardMetaCell(this)
                val uiParameters = item.universalUIParameters
                // The type number picks the filler; any other number leaves the card's texts
                // unset, yet the card still gets its listener and its place in the row.
                when (item.type) {
                    126 -> EventVisualCardsFiller(cell).fillCellWithInfo(item, uiParameters, index == 0)
                    125 -> MapVisualCardsFiller(cell).fillCellWithInfo(item, uiParameters, index == 0)
                    127 -> SoundVisualCardsFiller(cell).fillCellWithInfo(item, uiParameters, index == 0)
                }
                cell.setOnClickListener(item.clickListener)
                val params = LinearLayout.LayoutParams(item.specificWidth, item.specificHeight)
                params.setMargins(uiParameters.mMarginLeft, 0, uiParameters.mMarginRight, 0)
                row.addView(cell, params)
            }
            mWidgetsLayout.addView(HorizontalScrollView(this).apply { addView(row) })
        }
    }
}
