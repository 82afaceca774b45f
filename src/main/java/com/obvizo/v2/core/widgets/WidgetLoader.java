/*
 * The base for widget loaders: subclasses fill the shared item list, then call notifyDataRefreshed
 * so the listener reads it back, and the other getters are defaults that subclasses can override.
 */
package com.obvizo.v2.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class WidgetLoader {

    public interface WidgetLoaderListener {
        void onWidgetDataRefreshed(WidgetLoader loader);
    }

    protected final Context mContext;
    protected final String mWidgetId;
    protected final List<GBWidgetItem> mWidgetItems = new ArrayList<>();
    private final WidgetLoaderListener mListener;

    public WidgetLoader(Context context, String widgetId, WidgetLoaderListener listener) {
        mContext = context;
        mWidgetId = widgetId;
        mListener = listener;
    }

    public List<GBWidgetItem> getWidgetItems() {
        return mWidgetItems;
    }

    public int getHeaderType() {
        return 0;
    }

    public boolean applyTopBorderToHeader() {
        return true;
    }

    public boolean isSupportingGlobalBackground() {
        return false;
    }

    public boolean hasLimitedWidgetItems() {
        return false;
    }

    /**
     * The listener is called on the current thread, and because HomeActivity builds views there,
     * this must run on the main thread.
     */
    protected void notifyDataRefreshed() {
        mListener.onWidgetDataRefreshed(this);
    }

    protected void startActivityWithAnim(Intent intent, int enterAnim, int exitAnim) {
        mContext.startActivity(intent);
        // The transition is overridden only when the context is an Activity; otherwise the
        // activity starts with the default animation.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
