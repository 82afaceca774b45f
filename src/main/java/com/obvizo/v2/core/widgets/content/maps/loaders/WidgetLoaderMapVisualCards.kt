/*
 * Turns the widget's item list into one horizontal banner of map cards. It trims the list to
 * mNbItems and builds a GBWidgetMap for each GBMaps, with a width of 70% of the screen. Each card
 * is filled and measured through one shared filler, and the tallest height is given to every card.
 * The cards share one VisualCardMetaCellUIParameters instance. Finally they are wrapped in a
 * single GBWidgetBannerItem in mWidgetItems, and notifyDataRefreshed is called.
 */
package com.obvizo.v2.core.widgets.content.maps.loaders

import android.content.Context
import android.view.View

import com.obvizo.v2.R
import com.obvizo.v2.core.common.cell_parameters.helpers.UniversalWidgetUIParametersHelper
import com.obvizo.v2.core.common.indicators.universal.helpers.GBHorizontalUniversalIndicatorHelper
import com.obvizo.v2.core.common.indicators.universal.helpers.GBWidgetIndicatorHelper
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory
import com.obvizo.v2.core.common.utils.ui.UiUtils
import com.obvizo.v2.core.common.views.cells.universal.configs.elements.configurations.CellDecorationHorizontalConf
import com.obvizo.v2.core.common.views.grenadine.visual.VisualCardsBannerLinesLimits
import com.obvizo.v2.core.data.models.content.GBItem
import com.obvizo.v2.core.data.models.content.GBMaps
import com.obvizo.v2.core.data.models.settings.GBSettingsFont
import com.obvizo.v2.core.data.models.settings.GBSettingsPadding
import com.obvizo.v2.core.maps.list.fillers.MapVisualCardsFiller
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import com.obvizo.v2.core.widgets.GBWidgetBannerItem
import com.obvizo.v2.core.widgets.GBWidgetItem
import com.obvizo.v2.core.widgets.WidgetLoader
import com.obvizo.v2.core.widgets.WidgetLoaderContent
import com.obvizo.v2.core.widgets.WidgetsSettings
import com.obvizo.v2.core.widgets.content.maps.data.GBWidgetMap

/**
 * Overrides the header settings, global background support and the list-to-items conversion. The
 * m-prefixed fields used below are not declared in this class.
 */
class WidgetLoaderMapVisualCards(context: Context, widgetId: String, listener: WidgetLoader.WidgetLoaderListener) : WidgetLoaderContent(context, widgetId, listener) {
    override fun getHeaderType(): Int {
        return 98
    }

    override fun applyTopBorderToHeader(): Boolean {
        return false
    }

    /**
     * Returns true, unlike the event loader, which does not override this.
     */
    override fun isSupportingGlobalBackground(): Boolean {
        return true
    }

    /**
     * itemsList is non-null here. Each call replaces the previous result, because mWidgetItems is
     * cleared before the cards are rebuilt.
     */
    override fun createGBWidgetItemsFromDataList(itemsList: MutableList<GBItem>) {
        // Takes at most mNbItems entries from the front: 8 items with mNbItems 5 gives subList(0,
        // 5), and 2 items keeps both.
        val items = itemsList.subList(0, Math.min(itemsList.size, mNbItems))
        // Copies the sublist view so that the list captured by each click listener is independent
        // of itemsList.
        val list = ArrayList(items)
        mWidgetItems.clear()
        // With the header enabled, the banner below is not marked first and gets no top margin.
        val hasHeaderItem = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId)
        val view = VisualCardMetaCell(mContext)
        val filler = MapVisualCardsFiller(view)
        // A single parameters object is shared by the measuring cell and every built card. The
        // mapping assigns a font to each text slot and takes every line limit from
        // VisualCardsBannerLinesLimits.
        val cardMetaParam = VisualCardMetaCell.VisualCardMetaCellUIParameters(mWidgetId, UniversalWidgetUIParametersHelper(mWidgetId, mParentSectionWidgetId), object : VisualCardMetaCell.VisualCardMetaMapping {
            override fun getAddressFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont? {
                return uiParameters.mTextFont
            }

            override fun getInfoTopFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont? {
                return uiParameters.mInfosFont
            }

            override fun getTitleFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont? {
                return uiParameters.mTitleFont
            }

            override fun getInfoBottomFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont? {
                return uiParameters.mSubtitleFont
            }

            // Here we limit the lines of the cells
            override fun getInfosTopLines(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): Int {
                return VisualCardsBannerLinesLimits.infoTopLines()
            }

            override fun getTitleLines(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): Int {
                return VisualCardsBannerLinesLimits.titleLines()
            }

            override fun getInfosBottomLines(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): Int {
                return VisualCardsBannerLinesLimits.infoBottom1Lines()
            }
        },
                true,
                true,
                false,
                true)
        // Reset before any card is filled or measured, so all measurements use the same cleared
        // padding.
        cardMetaParam.rootPadding = GBSettingsPadding() // reset padding
        // Calculate the card width based on the screen width
        val availableSpace = (UiUtils.getScreenWidth(mContext) * 0.7 - cardMetaParam.mMarginLeft - cardMetaParam.mMarginRight).toInt()
        // availableSpace is truncated to Int: a 1440 px screen with 24 px margins on each side
        // gives 1008.0 - 48 = 960.
        val banners = ArrayList<GBWidgetItem>()
        // Holds the tallest card. It stays 0 if no card returns a view, and every card is then set
        // to height 0.
        var maxPossibleHeight = 0
        // The index runs over the whole trimmed list, non-map items included. It matches the
        // position given to the detail intent with the full list, and it drives the first/last
        // flags and borders.
        for (indexUniversal in list.indices) {
            val item: GBItem = list[indexUniversal]

            if (item !is GBMaps) {
                // Not a map
            } else {

                // Find the max height among the cards
                val gbWidgetItem = GBWidgetMap.Builder(mWidgetId, 125)
                        .setGBData(item)
                        .setId(item.id)
                        .setParentGroupSectionId(mParentSectionWidgetId)
                        .setSpecificWidth(availableSpace)
                        .setIsFirstItem(indexUniversal == 0)
                        .setIsLastItem(indexUniversal == list.size - 1)
                        .setClickListener{
                            // Opens the map detail screen with the whole trimmed list and this
                            // card's position, using the lateral forward animations.
                            startActivityWithAnim(NavigationAndDetailsFactory.createMapDetailIntent(mParentSectionWidgetId, list, indexUniversal, mContext), R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation)
                        }
                        .setShowBorderTop(indexUniversal == 0)
                        .setShowBorderBottom(indexUniversal == list.size - 1)
                        .setUniversalUIParameters(cardMetaParam)
                        .setDecorationConfig(CellDecorationHorizontalConf())
                        .setUniversalIndicatorHelper(GBHorizontalUniversalIndicatorHelper(GBWidgetIndicatorHelper()))
                        .build()
                // The shared filler fills its one cell for this card, and the returned view is
                // used only to measure the height.
                val inflateView = filler.fillCellWithInfo(gbWidgetItem, cardMetaParam, indexUniversal == 0)
                if (inflateView != null) {
                    //calculate height based on the width
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableSpace, View.MeasureSpec.EXACTLY)
                    // The width is fixed EXACTLY at availableSpace and the height is UNSPECIFIED,
                    // so the measured height is the view's natural height at that width.
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    inflateView.measure(widthMeasureSpec, heightMeasureSpec)
                    val viewHeight = inflateView.measuredHeight
                    // For example, heights of 250, 310 and 290 leave maxPossibleHeight at 310.
                    if (viewHeight > maxPossibleHeight) {
                        maxPossibleHeight = viewHeight
                    }
                }
                // Added even when no view was returned, so the card still receives the shared
                // height.
                banners.add(gbWidgetItem)
            }
        }

        // Apply the max height to every card
        for (gbWidgetItem in banners) {
            // This runs after the loop because the maximum is known only once every card has been
            // measured.
            gbWidgetItem.specificHeight = maxPossibleHeight
        }

        // If no map is among the trimmed items, no banner is added, but the refresh below still
        // runs.
        if (!banners.isEmpty()) {
            // Wraps every card in one banner whose id is derived from the widget id. The banner is
            // always last, and it gets the first flag and top margin only without a header.
            mWidgetItems.add(GBWidgetBannerItem.Builder(mWidgetId, 117)
                    .setWidgetItemsList(banners)
                    .setShouldCenterSingleItem(true)
                    .setId(mWidgetId + "_BANNER")
                    .setParentGroupSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
                    .setShouldApplyMarginTop(!hasHeaderItem)
                    .setShouldApplyMarginBottom(true)
                    .setShouldApplyPaddingTop(true)
                    .setShouldApplyPaddingBottom(true)
                    .setIsFirstItem(!hasHeaderItem)
                    .setIsLastItem(true)
                    .build())
        }

        // refresh the widget
        notifyDataRefreshed()
    }
}
