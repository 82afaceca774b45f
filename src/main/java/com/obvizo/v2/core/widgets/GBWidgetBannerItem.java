/*
 * A widget item that groups other widget items into one row, built only through its Builder
 * because the constructor is private. The Builder hands its banner to the base builder, so base
 * setters and banner setters write the same object. build returns that banner typed as
 * GBWidgetItem, which callers such as HomeActivity cast back.
 */
package com.obvizo.v2.core.widgets;

import java.util.List;

/**
 * One row of widget items, shown side by side.
 */
public class GBWidgetBannerItem extends GBWidgetItem {

    private List<GBWidgetItem> mWidgetItemsList;
    /**
     * These are layout flags for the row, and each stays false until its setter runs.
     */
    private boolean mShouldCenterSingleItem;
    private boolean mShouldApplyMarginTop;
    private boolean mShouldApplyMarginBottom;
    private boolean mShouldApplyPaddingTop;
    private boolean mShouldApplyPaddingBottom;

    private GBWidgetBannerItem(String widgetId, int type) {
        super(widgetId, type);
    }

    public List<GBWidgetItem> getWidgetItemsList() {
        return mWidgetItemsList;
    }

    public static class Builder extends GBWidgetItem.Builder {

        private final GBWidgetBannerItem mBanner;

        public Builder(String widgetId, int type) {
            this(new GBWidgetBannerItem(widgetId, type));
        }

        private Builder(GBWidgetBannerItem banner) {
            super(banner);
            mBanner = banner;
        }

        /**
         * setId and setParentGroupSectionId are overridden only to return this Builder type, so a
         * chain can keep calling banner setters after them; other base setters return the base
         * type.
         */
        @Override
        public Builder setId(String id) {
            super.setId(id);
            return this;
        }

        @Override
        public Builder setParentGroupSectionId(String sectionId) {
            super.setParentGroupSectionId(sectionId);
            return this;
        }

        public Builder setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
            // This keeps the caller's list itself, so later changes to that list show in the
            // banner.
            mBanner.mWidgetItemsList = widgetItemsList;
            return this;
        }

        public Builder setShouldCenterSingleItem(boolean shouldCenterSingleItem) {
            mBanner.mShouldCenterSingleItem = shouldCenterSingleItem;
            return this;
        }

        public Builder setShouldApplyMarginTop(boolean shouldApplyMarginTop) {
            mBanner.mShouldApplyMarginTop = shouldApplyMarginTop;
            return this;
        }

        public Builder setShouldApplyMarginBottom(boolean shouldApplyMarginBottom) {
            mBanner.mShouldApplyMarginBottom = shouldApplyMarginBottom;
            return this;
        }

        public Builder setShouldApplyPaddingTop(boolean shouldApplyPaddingTop) {
            mBanner.mShouldApplyPaddingTop = shouldApplyPaddingTop;
            return this;
        }

        public Builder setShouldApplyPaddingBottom(boolean shouldApplyPaddingBottom) {
            mBanner.mShouldApplyPaddingBottom = shouldApplyPaddingBottom;
            return this;
        }
    }
}
