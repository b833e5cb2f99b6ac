/*
 * Lays out up to twelve starred contacts across three pages of four slots, and tells the widget
 * provider whether any contact is starred. The setters record page, slot, name and photo view ids
 * and decode default photos, and they must run before updateView reads them. setView starts
 * watching contacts once and sends a report, and updateView runs the same starred query to fill
 * the slots. A content observer and a delete-manager receiver share mObserver: the observer
 * reports on each contact change, and the receiver unregisters both and clears the field so that a
 * later setView can register again.
 */
package com.mediatek.appwidget.contact;

import static com.mediatek.appwidget.contact.ContactsAppWidgetProvider.*;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract.Contacts;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.io.InputStream;

/**
 * The favourites pages, three of four slots. While watching, it tells ContactsAppWidgetProvider
 * which panel to show whenever the contacts change.
 */
@RemoteViews.RemoteView
public class FavoritesContactsView extends LinearLayout {

    /**
     * Indexed by slot number i / 4 in updateView, so slots 0 to 3 land on the first page, 4 to 7
     * on the second and 8 to 11 on the third.
     */
    private final int[] mPageIds = new int[3];
    /**
     * Indexed by i % 4, and the same four ids are looked up inside each page view.
     */
    private final int[] mGridIds = new int[4];
    /**
     * Looked up inside each slot view, as is mPhotoId, so every slot must hold a view with each
     * id.
     */
    private int mNameId;
    private int mPhotoId;
    /** Photo of a contact who has none: red, yellow, blue in turn by the contact's place. */
    private final Bitmap[] mDefaultPhotos = new Bitmap[3];
    private final Bitmap[] mDefaultBigPhotos = new Bitmap[3];

    private ContentObserver mObserver;

    public FavoritesContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RemotableViewMethod
    public void setStaticFirstCard(int id) { mPageIds[0] = id; }

    @RemotableViewMethod
    public void setStaticSecondCard(int id) { mPageIds[1] = id; }

    @RemotableViewMethod
    public void setStaticThirdCard(int id) { mPageIds[2] = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridName(int id) { mNameId = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridPhoto(int id) { mPhotoId = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridFirst(int id) { mGridIds[0] = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridSecond(int id) { mGridIds[1] = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridThird(int id) { mGridIds[2] = id; }

    @RemotableViewMethod
    public void setFavContactsPageGridForth(int id) { mGridIds[3] = id; }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultRed(int id) { mDefaultPhotos[0] = decode(id); }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultYellow(int id) { mDefaultPhotos[1] = decode(id); }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultBlue(int id) { mDefaultPhotos[2] = decode(id); }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultBigRed(int id) { mDefaultBigPhotos[0] = decode(id); }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultBigYellow(int id) { mDefaultBigPhotos[1] = decode(id); }

    @RemotableViewMethod
    public void setBitmapPhotoDefaultBigBlue(int id) { mDefaultBigPhotos[2] = decode(id); }

    /**
     * Decodes when the setter runs, so each default photo is loaded once from this view's
     * resources and then reused for every slot.
     */
    private Bitmap decode(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    /** Starts watching until APPWIDGET_DELETE_MANAGER, and reports whether any is starred. */
    @RemotableViewMethod
    public void setView(boolean watch) {
        final Context context = getContext();
        // Keeps a repeated setView from registering a second observer and receiver. mObserver
        // stays set until the delete-manager broadcast clears it.
        if (mObserver == null) {
            // With a null handler, onChange is called directly on the thread that delivers the
            // change instead of being posted to a handler.
            mObserver = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    report();
                }
            };
            // True also watches descendant uris, so a change notified on a single contact's uri
            // triggers a report too.
            context.getContentResolver().registerContentObserver(Contacts.CONTENT_URI, true,
                    mObserver);
            // Not exported, so broadcasts from other apps do not reach it. On
            // ACTION_DELETE_MANAGER it drops the observer and then itself.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    context.getContentResolver().unregisterContentObserver(mObserver);
                    context.unregisterReceiver(this);
                    mObserver = null;
                }
            }, new IntentFilter(ACTION_DELETE_MANAGER), Context.RECEIVER_NOT_EXPORTED);
        }
        // Runs on every call, not only the first, so each setView sends the current state at once.
        report();
    }

    private void report() {
        Cursor cursor = queryFavorites();
        int type = cursor.getCount() == 0 ? MSG_NO_FAV_CONTACT : MSG_UPDATE_MESSAGE;
        cursor.close();
        // setPackage limits the broadcast to this app's own receivers.
        getContext().sendBroadcast(new Intent(ACTION_UPDATE_CONTACT)
                .setPackage(getContext().getPackageName())
                .putExtra(MSG_UPDATE_TYPE, type));
    }

    /**
     * Column 0 is the contact id and column 1 the name, and updateView reads both by position.
     * Rows come sorted by display name, so the twelve slots take the first twelve names.
     */
    private Cursor queryFavorites() {
        return getContext().getContentResolver().query(Contacts.CONTENT_URI,
                new String[] {Contacts._ID, Contacts.DISPLAY_NAME}, Contacts.STARRED + "=?",
                new String[] {"1"}, Contacts.DISPLAY_NAME);
    }

    /** Fills pages 1 to 3 slot by slot with up to twelve starred contacts. */
    @RemotableViewMethod
    public void updateView(boolean update) {
        Cursor cursor = queryFavorites();
        // With five starred contacts, i = 0 to 3 fill page 1, i = 4 shows page 2 with its first
        // slot, i = 5 to 7 hide their slots, and i = 8 finds the cursor done and hides page 3.
        // Rows past the twelfth are never read.
        for (int i = 0; i < 12; i++) {
            View page = findViewById(mPageIds[i / 4]);
            View grid = page.findViewById(mGridIds[i % 4]);
            boolean shown = cursor.moveToNext();
            grid.setVisibility(shown ? VISIBLE : GONE);
            // A page's visibility follows only its first slot, because slots fill in order and an
            // empty first slot means the page has no contacts.
            if (i % 4 == 0) {
                page.setVisibility(shown ? VISIBLE : GONE);
            }
            if (!shown) {
                continue;
            }
            ((TextView) grid.findViewById(mNameId)).setText(cursor.getString(1));
            InputStream in = Contacts.openContactPhotoInputStream(
                    getContext().getContentResolver(),
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, cursor.getLong(0)));
            // Without a photo stream, the default is picked by i % 3, so slots i = 0, 1, 2, 3 get
            // defaults 0, 1, 2, 0, and i = 4, the first slot of page 2, gets default 1.
            Bitmap photo = in == null ? mDefaultPhotos[i % 3] : BitmapFactory.decodeStream(in);
            ((ImageView) grid.findViewById(mPhotoId)).setImageBitmap(photo);
        }
        cursor.close();
    }
}
