/*
 * Holds what is needed to place one card in a widget row, on top of GBCellConfigItem's type and
 * payload. Fields are written through a Builder that edits a single instance in place and returns
 * it from build with no copy, so further setter calls on the same builder still change the item.
 * Subclasses pass their own instance to the protected builder constructor, which is how banner and
 * map builders reuse these setters.
 */
package com.obvizo.v2.core.widgets;

import android.view.View;

import com.obvizo.v2.core.common.indicators.universal.helpers.GBHorizontalUniversalIndicatorHelper;
import com.obvizo.v2.core.common.views.cells.universal.configs.elements.configurations.CellDecorationHorizontalConf;
import com.obvizo.v2.core.data.models.config.GBCellConfigItem;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell;

public class GBWidgetItem extends GBCellConfigItem {

    protected final String mWidgetId;
    protected String mId;
    protected String mParentGroupSectionId;
    /**
     * These are position flags set by the builder, but HomeActivity marks the first cell by its
     * index in the row instead.
     */
    protected boolean mIsFirstItem;
    protected boolean mIsLastItem;
    protected boolean mShowBorderTop;
    protected boolean mShowBorderBottom;
    /**
     * HomeActivity passes these straight to LayoutParams as the card's width and height, so an
     * unset 0 gives a card of no size, while MATCH_PARENT or WRAP_CONTENT pass through.
     */
    protected int mSpecificWidth;
    protected int mSpecificHeight;
    protected View.OnClickListener mClickListener;
    protected VisualCardMetaCell.VisualCardMetaCellUIParameters mUniversalUIParameters;
    protected CellDecorationHorizontalConf mDecorationConfig;
    protected GBHorizontalUniversalIndicatorHelper mUniversalIndicatorHelper;

    protected GBWidgetItem(String widgetId, int type) {
        super(type);
        mWidgetId = widgetId;
    }

    public String getId() {
        return mId;
    }

    public boolean isFirstItem() {
        return mIsFirstItem;
    }

    public boolean isLastItem() {
        return mIsLastItem;
    }

    public int getSpecificWidth() {
        return mSpecificWidth;
    }

    public int getSpecificHeight() {
        return mSpecificHeight;
    }

    /**
     * Height has no builder setter, so it can only be set here, after build.
     */
    public void setSpecificHeight(int specificHeight) {
        mSpecificHeight = specificHeight;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public VisualCardMetaCell.VisualCardMetaCellUIParameters getUniversalUIParameters() {
        return mUniversalUIParameters;
    }

    /**
     * Setters return this base Builder type, so a subclass builder that doesn't override one loses
     * its own setters from that point in a chain.
     */
    public static class Builder {

        protected final GBWidgetItem mItem;

        public Builder(String widgetId, int type) {
            this(new GBWidgetItem(widgetId, type));
        }

        protected Builder(GBWidgetItem item) {
            mItem = item;
        }

        /**
         * The payload must be the type that the filler chosen by the item's type number casts to.
         */
        public Builder setGBData(Object data) {
            mItem.mGBData = data;
            return this;
        }

        public Builder setId(String id) {
            mItem.mId = id;
            return this;
        }

        public Builder setParentGroupSectionId(String sectionId) {
            mItem.mParentGroupSectionId = sectionId;
            return this;
        }

        public Builder setIsFirstItem(boolean isFirstItem) {
            mItem.mIsFirstItem = isFirstItem;
            return this;
        }

        public Builder setIsLastItem(boolean isLastItem) {
            mItem.mIsLastItem = isLastItem;
            return this;
        }

        public Builder setShowBorderTop(boolean showBorderTop) {
            mItem.mShowBorderTop = showBorderTop;
            return this;
        }

        public Builder setShowBorderBottom(boolean showBorderBottom) {
            mItem.mShowBorderBottom = showBorderBottom;
            return this;
        }

        public Builder setSpecificWidth(int specificWidth) {
            mItem.mSpecificWidth = specificWidth;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            mItem.mClickListener = clickListener;
            return this;
        }

        public Builder setUniversalUIParameters(VisualCardMetaCell.VisualCardMetaCellUIParameters uiParameters) {
            mItem.mUniversalUIParameters = uiParameters;
            return this;
        }

        public Builder setDecorationConfig(CellDecorationHorizontalConf decorationConfig) {
            mItem.mDecorationConfig = decorationConfig;
            return this;
        }

        public Builder setUniversalIndicatorHelper(GBHorizontalUniversalIndicatorHelper indicatorHelper) {
            mItem.mUniversalIndicatorHelper = indicatorHelper;
            return this;
        }

        public GBWidgetItem build() {
            return mItem;
        }
    }
}
