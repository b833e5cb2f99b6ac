/*
 * Drives a favorites-contacts home-screen widget through RemoteViews, where every change is a
 * recorded call that the widget host replays on its own views. onUpdate passes to doUpdate, which
 * waits one second, then builds a fresh layout for each widget id, fills it through initData and
 * pushes it. onReceive handles a custom broadcast whose int extra picks which of three containers
 * is shown, and applies the result to every instance of this provider. onDisabled announces, by
 * broadcast, that the last instance has gone.
 */
package com.mediatek.appwidget.contact;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public class ContactsAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "ContactsAppWidgetProvider";

    /**
     * Extra key read by onReceive; its values are the two constants below, and an absent extra
     * reads as 0, which matches neither.
     */
    static final String MSG_UPDATE_TYPE = "updateType";
    static final int MSG_NO_FAV_CONTACT = 1;
    static final int MSG_UPDATE_MESSAGE = 2;

    static final String ACTION_UPDATE_CONTACT = "com.mediatek.contactwidget.APPWIDGET_UPDATE";
    static final String ACTION_DELETE_MANAGER = "com.mediatek.contactwidget.APPWIDGET_DELETE_MANAGER";

    @Override
    public void onUpdate(Context context,
                    final AppWidgetManager appWidgetManager,
                    final int[] widgets) {
        super.onUpdate(context, appWidgetManager, widgets);
        doUpdate(context, appWidgetManager, widgets);
    }

    public void doUpdate(final Context context,
            final AppWidgetManager appWidgetManager, final int[] widgets) {
        Log.i(TAG, "onUpdate");
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none.
        Handler updateHandle = new Handler();
        Runnable updateRunnable = new Runnable() {
            public void run() {
                Log.i(TAG, "onUpdate:" + System.currentTimeMillis());
                // An empty id array makes the runnable a no-op.
                for (int i = 0; i < widgets.length; ++i) {
                        int appWidgetId = widgets[i];
                        Log.i(TAG, "onUpdate widget id = " + appWidgetId);
                        // Each id gets its own RemoteViews, so no widget shares a recorded action
                        // list with another.
                        RemoteViews rv = new RemoteViews(context.getPackageName(),
                                R.layout.appwidget);
                        initData(context, rv);
                        Log.d(TAG, "start updateAppWidget:" + System.currentTimeMillis());
                        appWidgetManager.updateAppWidget(appWidgetId, rv);
                   }
            }
        };
        // The widgets array and manager are captured by the runnable and used one second later,
        // not at call time.
        updateHandle.postDelayed(updateRunnable, 1000);
    }

    /**
     * Each setInt or setBoolean records a call to the named method on the view with that id. The
     * host replays the calls in the order they were recorded, so the two boolean calls at the end
     * run after every id and drawable has been handed over.
     */
    public void initData(Context context, RemoteViews rv) {
        Log.i(TAG, "initData");
        rv.setInt(R.id.favorites_contacts_view,
                "setStaticFirstCard", R.id.favorites_contacts_page_1);

        rv.setInt(R.id.favorites_contacts_view,
                "setStaticSecondCard", R.id.favorites_contacts_page_2);

        rv.setInt(R.id.favorites_contacts_view,
                "setStaticThirdCard", R.id.favorites_contacts_page_3);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridName", R.id.favorites_contacts_page_grid_name);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridPhoto", R.id.favorites_contacts_page_grid_photo);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridFirst", R.id.favorites_contacts_page_grid_1);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridSecond", R.id.favorites_contacts_page_grid_2);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridThird", R.id.favorites_contacts_page_grid_3);

        rv.setInt(R.id.favorites_contacts_view,
                "setFavContactsPageGridForth", R.id.favorites_contacts_page_grid_4);

        // These six calls pass drawable ids rather than view ids: small and big default photos in
        // three colours.
        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultRed", R.drawable.contact_photo_default_red);

        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultYellow", R.drawable.contact_photo_default_yellow);

        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultBlue", R.drawable.contact_photo_default_blue);

        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultBigRed", R.drawable.contact_photo_default_big_red);

        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultBigYellow", R.drawable.contact_photo_default_big_yellow);

        rv.setInt(R.id.favorites_contacts_view,
                "setBitmapPhotoDefaultBigBlue", R.drawable.contact_photo_default_big_blue);

        // The remote view receives the ids of the animated, empty and loading containers that
        // onReceive later shows or hides.
        rv.setInt(R.id.favorites_contacts_remote_view,
                "setAnimViewId", R.id.favorites_contacts_animview);

        rv.setInt(R.id.favorites_contacts_remote_view,
                "setNoFavViewId", R.id.favorites_contacts_emptycardLayout);
        rv.setInt(R.id.favorites_contacts_remote_view,
                "setLoadingViewId", R.id.favorites_contacts_loadingcardLayout);

        rv.setBoolean(R.id.favorites_contacts_remote_view,
                "updateView", true);

        rv.setBoolean(R.id.favorites_contacts_view,
                "setView", true);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still turns standard widget broadcasts into onUpdate and onDisabled calls
        // before the custom action is checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        Log.i(TAG, "onReceive  action=" + action);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        if (action.equals(ACTION_UPDATE_CONTACT)) {
            final RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.appwidget);
            // With type 0 or any unknown value, neither branch runs, and the bare layout is still
            // pushed to every widget below.
            int updateType = intent.getIntExtra(MSG_UPDATE_TYPE, 0);
            Log.i(TAG, "onReceive====================updateType=" + updateType);

            if (updateType == MSG_NO_FAV_CONTACT) {
                Log.i(TAG, "onReceive  MSG_NO_FAV_CONTACT");
                // In both branches exactly one of the three containers ends up VISIBLE, and the
                // other two are INVISIBLE, not GONE.
                views.setViewVisibility(R.id.favorites_contacts_emptycardLayout, View.VISIBLE);
                views.setViewVisibility(R.id.favorites_contacts_animview, View.INVISIBLE);
                views.setViewVisibility(R.id.favorites_contacts_loadingcardLayout, View.INVISIBLE);
            } else if (updateType == MSG_UPDATE_MESSAGE) {
                Log.i(TAG, "onReceive MSG_UPDATE_MESSAGE");
                views.setViewVisibility(R.id.favorites_contacts_animview, View.VISIBLE);
                views.setViewVisibility(R.id.favorites_contacts_emptycardLayout, View.INVISIBLE);
                views.setViewVisibility(R.id.favorites_contacts_loadingcardLayout, View.INVISIBLE);

                // Here updateView is sent to favorites_contacts_view, while initData sends it to
                // favorites_contacts_remote_view.
                views.setBoolean(R.id.favorites_contacts_view,
                        "updateView", true);
            }
            // All live instances of this provider receive the same views object in one call.
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context,
                    ContactsAppWidgetProvider.class));
            Log.i(TAG, "onReceive ids.length=" + ids.length);
            appWidgetManager.updateAppWidget(ids, views);
            }
        }

    @Override
    public void onDisabled(Context context) {
        Log.i(TAG, "onDisabled");
        // The plain action intent reaches any receiver registered for ACTION_DELETE_MANAGER.
        Intent intent = new Intent(ACTION_DELETE_MANAGER);
        context.sendBroadcast(intent);
    }
}
