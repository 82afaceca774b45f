/*
 * A vertical card of three ellipsized text lines whose fonts, line caps and padding come from a
 * per-widget parameter object built from settings and from a mapping the caller supplies. Fillers
 * for events, maps and sounds call fill with their own texts. Any empty text hides its line, so a
 * card shrinks to the lines it has.
 */
package com.obvizo.v2.core.meta.visual;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.cell_parameters.helpers.UniversalWidgetUIParametersHelper;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsPadding;

/**
 * A visual card: an info line on top, the title, and an info line below.
 */
public class VisualCardMetaCell extends LinearLayout {

    private final TextView mInfoTop;
    private final TextView mTitle;
    private final TextView mInfoBottom;

    public VisualCardMetaCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The order of these calls fixes the vertical order: top info, then title, then bottom
        // info.
        mInfoTop = addTextView();
        mTitle = addTextView();
        mInfoBottom = addTextView();
    }

    private TextView addTextView() {
        TextView textView = new TextView(getContext());
        // Together with the max lines set in setText, overflow ends in an ellipsis instead of
        // wrapping further.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView);
        return textView;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Shows the texts with the mapping's fonts and line limits. The info below may use another font than the
     * mapping's info bottom font (an address, for instance).
     */
    public VisualCardMetaCell fill(VisualCardMetaCellUIParameters uiParameters, String infoTop, String title,
                                   String infoBottom, GBSettingsFont infoBottomFont) {
        VisualCardMetaMapping mapping = uiParameters.mMapping;
        GBSettingsPadding padding = uiParameters.rootPadding;
        // The cell's own padding comes from rootPadding, which the helper fills with one value on
        // all sides.
        setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
        setText(mInfoTop, infoTop, mapping.getInfoTopFont(uiParameters), mapping.getInfosTopLines(uiParameters));
        setText(mTitle, title, mapping.getTitleFont(uiParameters), mapping.getTitleLines(uiParameters));
        setText(mInfoBottom, infoBottom, infoBottomFont, mapping.getInfosBottomLines(uiParameters));
        return this;
    }

    private static void setText(TextView textView, String text, GBSettingsFont font, int lines) {
        textView.setText(text);
        // A null or empty text hides the line with GONE, so it takes no space; a map card, whose
        // top text is null, starts at its title.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The size is in sp, the default unit of setTextSize(float).
        textView.setTextSize(font.getSize());
        textView.setMaxLines(lines);
    }

    public interface VisualCardMetaMapping {

        /**
         * This is the default for map cards, the widget's text font, so mappings need not
         * implement it.
         */
        default GBSettingsFont getAddressFont(VisualCardMetaCellUIParameters uiParameters) {
            return uiParameters.mTextFont;
        }

        GBSettingsFont getInfoTopFont(VisualCardMetaCellUIParameters uiParameters);

        GBSettingsFont getTitleFont(VisualCardMetaCellUIParameters uiParameters);

        GBSettingsFont getInfoBottomFont(VisualCardMetaCellUIParameters uiParameters);

        int getInfosTopLines(VisualCardMetaCellUIParameters uiParameters);

        int getTitleLines(VisualCardMetaCellUIParameters uiParameters);

        int getInfosBottomLines(VisualCardMetaCellUIParameters uiParameters);
    }

    /**
     * A snapshot of one widget's settings taken in the constructor; later settings changes don't
     * reach it, while its public fields can still be reassigned.
     */
    public static class VisualCardMetaCellUIParameters {

        public final VisualCardMetaMapping mMapping;
        public GBSettingsFont mTitleFont;
        public GBSettingsFont mSubtitleFont;
        public GBSettingsFont mInfosFont;
        public GBSettingsFont mTextFont;
        public int mMarginLeft;
        public int mMarginRight;
        public GBSettingsPadding rootPadding;

        public VisualCardMetaCellUIParameters(String widgetId, UniversalWidgetUIParametersHelper helper,
                                              VisualCardMetaMapping mapping, boolean... options) {
            mMapping = mapping;
            mTitleFont = helper.getTitleFont();
            mSubtitleFont = helper.getSubtitleFont();
            mInfosFont = helper.getInfosFont();
            mTextFont = helper.getTextFont();
            mMarginLeft = helper.getMarginLeft();
            mMarginRight = helper.getMarginRight();
            rootPadding = helper.getPadding();
        }
    }
}
