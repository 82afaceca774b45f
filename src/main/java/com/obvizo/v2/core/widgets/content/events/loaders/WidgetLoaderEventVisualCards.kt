/*
 * Builds one horizontal banner of event cards from the widget's item list. The list is trimmed to
 * mNbItems, and each GBEvent becomes a GBWidgetItem whose width is 70% of the screen. One shared
 * filler and cell measure every card, and the tallest height is then applied to all cards so the
 * row is even. All cards share a single VisualCardMetaCellUIParameters instance. They are wrapped
 * in one GBWidgetBannerItem in mWidgetItems, and notifyDataRefreshed is called after that.
 */
package com.obvizo.v2.core.widgets.content.events.loaders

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
import com.obvizo.v2.core.data.models.content.GBEvent
import com.obvizo.v2.core.data.models.content.GBItem
import com.obvizo.v2.core.data.models.settings.GBSettingsFont
import com.obvizo.v2.core.data.models.settings.GBSettingsPadding
import com.obvizo.v2.core.events.list.fillers.EventVisualCardsFiller
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import com.obvizo.v2.core.widgets.GBWidgetBannerItem
import com.obvizo.v2.core.widgets.GBWidgetItem
import com.obvizo.v2.core.widgets.WidgetLoader
import com.obvizo.v2.core.widgets.WidgetLoaderContent
import com.obvizo.v2.core.widgets.WidgetsSettings

/**
 * Overrides only the header settings and the list-to-items conversion. mContext, mWidgetId,
 * mNbItems, mParentSectionWidgetId and mWidgetItems are used here but not declared here.
 */
class WidgetLoaderEventVisualCards(context: Context, widgetId: String, listener: WidgetLoader.WidgetLoaderListener) : WidgetLoaderContent(context, widgetId, listener)  {


    override fun getHeaderType(): Int {
        return 119
    }

    override fun applyTopBorderToHeader(): Boolean {
        return false
    }

    /**
     * itemsList must not be null, because the !! below throws NullPointerException otherwise. Each
     * call replaces the previous result, since mWidgetItems is cleared before rebuilding.
     */
    override fun createGBWidgetItemsFromDataList(itemsList: MutableList<GBItem>?) {
        val cell = VisualCardMetaCell(mContext)
        val filler = EventVisualCardsFiller(cell)
        // Keeps at most mNbItems entries from the front: 10 items with mNbItems 6 gives subList(0,
        // 6), and 3 items keeps all 3.
        val listCard = itemsList!!.subList(0, Math.min(itemsList.size, mNbItems))

        // Copies the sublist view into its own ArrayList, so the list captured by every click
        // listener does not follow later changes to itemsList.
        val list = ArrayList(listCard)
        // When the header is enabled, the banner is neither marked first nor given a top margin
        // (see the banner builder below).
        val hasHeaderItem = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId)


        mWidgetItems.clear()
        // One parameters object serves every card, both when filling the measuring cell and in
        // each built item. The mapping picks a font from these parameters for each text slot and
        // sets the line limits.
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
                // Fixed at two lines, while the title and bottom info take their limits from
                // VisualCardsBannerLinesLimits.
                return 2
            }

            override fun getTitleLines(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): Int {
                return VisualCardsBannerLinesLimits.titleLines()
            }

            override fun getInfosBottomLines(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): Int {
                return VisualCardsBannerLinesLimits.infoBottom1Lines()
            }
        }, true, true, false, false,
                false, false, true)
        // Reset before any card is filled or measured, so every measurement and every built item
        // sees the same cleared padding.
        cardMetaParam.rootPadding = GBSettingsPadding() // reset padding


        // Calculate the card width based on the screen width
        val availableSpace = (UiUtils.getScreenWidth(mContext) * 0.7 - cardMetaParam.mMarginLeft - cardMetaParam.mMarginRight).toInt()

        // availableSpace is truncated to Int: a 1080 px screen with 16 px margins on each side
        // gives 756.0 - 32 = 724.
        val banners = ArrayList<GBWidgetItem>()

        // Holds the tallest measured card. It stays 0 if no card returns a view, and every card is
        // then given height 0.
        var maxPossibleHeight = 0
        // indexUniversal counts every item in the trimmed list, events or not. It therefore
        // matches the position passed with the full list to the detail intent, and the first/last
        // flags and borders use the same positions.
        for ((indexUniversal, item) in list.withIndex()) {
            if (item !is GBEvent) {
                // Not an event
            } else {

                // Find the max height among the cards
                val gbWidgetItem = GBWidgetItem.Builder(mWidgetId, 126)
                        .setGBData(item)
                        .setId(item.id)
                        .setParentGroupSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
                        .setIsFirstItem(indexUniversal == 0)
                        .setIsLastItem(indexUniversal == list.size - 1)
                        .setSpecificWidth(availableSpace)
                        .setClickListener{
                            // Opens the event detail screen with the whole trimmed list and this
                            // card's position, using the lateral forward animations.
                            startActivityWithAnim(NavigationAndDetailsFactory.createEventDetailIntent(mParentSectionWidgetId, list, indexUniversal, mContext), R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation)
                        }
                        .setShowBorderTop(indexUniversal == 0)
                        .setShowBorderBottom(indexUniversal == list.size - 1)
                        .setUniversalUIParameters(cardMetaParam)
                        .setDecorationConfig(CellDecorationHorizontalConf())
                        .setUniversalIndicatorHelper(GBHorizontalUniversalIndicatorHelper(GBWidgetIndicatorHelper()))
                        .build()

                // The shared filler fills its single cell for this card, and the returned view is
                // only measured here.
                val inflateView = filler.fillCellWithInfo(gbWidgetItem, cardMetaParam, indexUniversal == 0)
                if (inflateView != null) {
                                        //calculate height based on the width
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableSpace, View.MeasureSpec.EXACTLY)
                    // With the width EXACTLY availableSpace and the height UNSPECIFIED, the view
                    // reports its natural height at that width, so text wrapping decides the
                    // height.
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    inflateView.measure(widthMeasureSpec, heightMeasureSpec)
                    val viewHeight = inflateView.measuredHeight
                    // For example, measured heights of 300, 420 and 380 leave maxPossibleHeight at
                    // 420.
                    if (viewHeight > maxPossibleHeight) {
                        maxPossibleHeight = viewHeight
                    }
                }
                // The card is added even when no view was returned, so it still receives the
                // shared height.
                banners.add(gbWidgetItem)
            }
        }



        // Apply the max height to every card
        for (gbWidgetItem in banners) {
            // This must run after the loop, once the maximum over all cards is known.
            gbWidgetItem.specificHeight = maxPossibleHeight
        }




        // If the trimmed items contain no event, nothing is added and mWidgetItems stays empty,
        // but the refresh below still runs.
        if (banners.isNotEmpty()) {
            // All cards go into one banner with an id derived from the widget id. The banner is
            // always last, and it is first with a top margin only when no header precedes it.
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
