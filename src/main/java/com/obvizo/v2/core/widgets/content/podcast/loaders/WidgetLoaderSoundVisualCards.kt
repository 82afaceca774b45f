/*
 * Turns a loaded item list into one horizontal banner of sound cards for a widget. The list is cut
 * to mNbItems, and each GBSound becomes a GBWidgetItem with a fixed width and a click handler that
 * opens a detail screen. Each card is filled and measured once through a SoundVisualCardsFiller
 * bound to one VisualCardMetaCell. The tallest measured height is then set on every card, so the
 * row has a uniform height. The cards are wrapped in a single banner item in mWidgetItems before
 * notifyDataRefreshed is called, and one UI-parameters object is shared by all cards and by the
 * measuring pass.
 */
package com.obvizo.v2.core.widgets.content.podcast.loaders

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
import com.obvizo.v2.core.data.models.content.GBSound
import com.obvizo.v2.core.data.models.settings.GBSettingsFont
import com.obvizo.v2.core.data.models.settings.GBSettingsPadding
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import com.obvizo.v2.core.sounds.list.fillers.SoundVisualCardsFiller
import com.obvizo.v2.core.widgets.GBWidgetBannerItem
import com.obvizo.v2.core.widgets.GBWidgetItem
import com.obvizo.v2.core.widgets.WidgetLoader
import com.obvizo.v2.core.widgets.WidgetsSettings
import com.obvizo.v2.data.Settings
import org.apache.commons.lang3.StringUtils
import unnamed.GBSoundPlaylistData

/**
 * Widget loader that shows podcast sounds as visual cards in one horizontally scrolling banner,
 * building on WidgetLoaderPodcastBase.
 */
class WidgetLoaderSoundVisualCards(context: Context, widgetId: String, listener: WidgetLoader.WidgetLoaderListener) : WidgetLoaderPodcastBase(context, widgetId, listener) {

    override fun getHeaderType(): Int {
        return 119
    }

    override fun hasLimitedWidgetItems(): Boolean {
        return true
    }

    override fun applyTopBorderToHeader(): Boolean {
        return false
    }

    /**
     * Rebuilds mWidgetItems from itemsList after the base class has run. A null itemsList throws
     * at the !! below, so callers must pass a list.
     */
    override fun createGBWidgetItemsFromDataList(itemsList: List<GBItem>?) {
        super.createGBWidgetItemsFromDataList(itemsList)

        // 0. Set up filler and data
        val cell = VisualCardMetaCell(mContext)
        val filler = SoundVisualCardsFiller(cell)
        // Keeps at most mNbItems entries and copies them into a new list, so the click handlers
        // capture a list that later changes to itemsList do not reach. For example, 12 items with
        // mNbItems of 8 keep the first 8, while 3 items keep all 3.
        val mDataArray = ArrayList(itemsList!!.subList(0, itemsList.size.coerceAtMost(mNbItems)))
        // When the widget has a header, the banner skips its top margin and is not marked as the
        // first item.
        val hasHeaderItem = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId)

        // Clear if already needed
        mWidgetItems.clear()

        // Make UIP and set padding
        val uiParameters = VisualCardMetaCell.VisualCardMetaCellUIParameters(
            mWidgetId,
            UniversalWidgetUIParametersHelper(mWidgetId, mParentSectionWidgetId),
            object : VisualCardMetaCell.VisualCardMetaMapping {
                // Maps the card's top info, title and bottom info text to the infos, title and
                // subtitle fonts, with line counts from VisualCardsBannerLinesLimits.
                override fun getInfoTopFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont {
                    return uiParameters.mInfosFont
                }

                override fun getTitleFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont {
                    return uiParameters.mTitleFont
                }

                override fun getInfoBottomFont(uiParameters: VisualCardMetaCell.VisualCardMetaCellUIParameters): GBSettingsFont {
                    return uiParameters.mSubtitleFont
                }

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
            false, false, false, false, false, true, false, false, true
        )
        // Replaces the root padding with a fresh GBSettingsPadding before any card is filled or
        // measured.
        uiParameters.rootPadding = GBSettingsPadding()

        // compute the cell width from the screen width
        val cellWidth = (UiUtils.getScreenWidth(mContext) * 0.7 - uiParameters.mMarginLeft - uiParameters.mMarginRight).toInt()

        // 1. Store the max height required to display the filled themeItem
        var maxHeight = 0
        // Holds only the sound cards. The index still counts every entry in mDataArray, so first,
        // last and click positions match positions in that list.
        val tmpList = mutableListOf<GBWidgetItem>()

        // 2. Create Each Item
        mDataArray.forEachIndexed { index, gbItem ->
            if (gbItem is GBSound) {

                // 1. Added the widget idem
                val gbWidgetItem = GBWidgetItem
                    .Builder(mWidgetId, 127)
                    .setGBData(GBSoundPlaylistData(gbItem, widgetPlaylist, WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId), mWidgetId))
                    .setId(gbItem.getId())
                    .setParentGroupSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
                    .setIsFirstItem(index == 0)
                    .setIsLastItem(index == mDataArray.size - 1)
                    .setSpecificWidth(cellWidth)
                    .setClickListener { view ->
                        val intent = NavigationAndDetailsFactory.createSoundDetailIntent(
                            mParentSectionWidgetId, mDataArray, index,
                            mContext, Settings.getGbsettingsSectionsService(mParentSectionWidgetId),
                            if (StringUtils.isNumeric(mParentSectionWidgetId)) Integer.parseInt(mParentSectionWidgetId) else -1,
                            mWidgetId
                        )
                        // Opens the sound detail screen with lateral animations. The parent
                        // section id is passed as an int only when it is numeric, and as -1
                        // otherwise.
                        startActivityWithAnim(
                            intent,
                            R.anim.activity_forward_enter_lateral_animation,
                            R.anim.activity_forward_exit_lateral_animation
                        )
                    }
                    .setShowBorderTop(index == 0)
                    .setShowBorderBottom(index == (mDataArray.size - 1))
                    .setUniversalUIParameters(uiParameters)
                    .setDecorationConfig(CellDecorationHorizontalConf())
                    .setUniversalIndicatorHelper(GBHorizontalUniversalIndicatorHelper(GBWidgetIndicatorHelper()))
                    .build()

                // measure the cell content
                val itemView = filler.fillCellWithInfo(gbWidgetItem, uiParameters, index == 0)
                // Measures at the exact card width with unspecified height, so the view reports
                // the height its content needs. If the filler returns no view, the height counts
                // as 0.
                itemView?.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val viewHeight = itemView?.measuredHeight ?: 0

                // If the height required is greater than the max height, store it
                if (viewHeight > maxHeight) {
                    // Keeps the largest height seen so far. Heights of 310, 352 and 298 leave 352,
                    // which every card later receives.
                    maxHeight = viewHeight
                }

                // Cards are collected here first, because the final height is only known once
                // every card has been measured.
                tmpList.add(gbWidgetItem)
            }
        }

        // Set the max height on all items
        tmpList.forEach { it.setSpecificHeight(maxHeight) }

        // Add Banner if items not empty
        if (tmpList.isNotEmpty()) {
            // A banner is added only when at least one sound card exists. Its id is the widget id
            // followed by _BANNER, and it is always marked as the last item.
            mWidgetItems.add(
                GBWidgetBannerItem
                    .Builder(mWidgetId, 117)
                    .setWidgetItemsList(tmpList)
                    .setShouldCenterSingleItem(true)
                    .setId("${mWidgetId}_BANNER")
                    .setParentGroupSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
                    .setShouldApplyMarginTop(!hasHeaderItem)
                    .setShouldApplyMarginBottom(true)
                    .setShouldApplyPaddingTop(true)
                    .setShouldApplyPaddingBottom(true)
                    .setIsFirstItem(!hasHeaderItem)
                    .setIsLastItem(true)
                    .build()
            )
        }

        // Listeners are notified even when no banner was added, so an empty result also replaces
        // any earlier items.
        notifyDataRefreshed()
    }

}
