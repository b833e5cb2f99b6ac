/*
 * A FrameLayout that a RemoteViews layout drives by id. The three setters record which child is
 * the favourites pages, which is the no-favourites panel and which is the loading panel, and
 * updateView then shows only the loading one. The ids start at 0, so the setters must run before
 * updateView.
 */
package com.mediatek.appwidget.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

/** Switches the widget between its favourites, "no favourites" and loading panels. */
@RemoteViews.RemoteView
public class FavoritesContactsRemoteView extends FrameLayout {

    private int mAnimViewId;
    private int mNoFavViewId;
    private int mLoadingViewId;

    public FavoritesContactsRemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RemotableViewMethod
    public void setAnimViewId(int id) { mAnimViewId = id; }

    @RemotableViewMethod
    public void setNoFavViewId(int id) { mNoFavViewId = id; }

    @RemotableViewMethod
    public void setLoadingViewId(int id) { mLoadingViewId = id; }

    /** Shows the loading panel until FavoritesContactsView reports. */
    @RemotableViewMethod
    public void updateView(boolean update) {
        // The argument is not read, so every call resets to the loading panel whichever panel was
        // showing before.
        findViewById(mLoadingViewId).setVisibility(VISIBLE);
        findViewById(mAnimViewId).setVisibility(INVISIBLE);
        findViewById(mNoFavViewId).setVisibility(INVISIBLE);
    }
}
