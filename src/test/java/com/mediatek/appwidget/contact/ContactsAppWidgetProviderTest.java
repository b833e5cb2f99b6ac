/*
 * Robolectric tests of the whole widget. Each test installs ContactsStub under the contacts
 * authority, adds contacts through PlaceWidget's helpers and places the widget. It then compares
 * describe's text, or a photo pixel, with what should show. The main looper is idled after each
 * change so that the report broadcast, and the panel update it causes, have run before the check.
 */
package com.mediatek.appwidget.contact;

import static android.os.Looper.getMainLooper;
import static com.mediatek.appwidget.contact.ContactsAppWidgetProvider.*;
import static com.mediatek.appwidget.contact.PlaceWidget.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsAppWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void placing_showsLoadingThenUpToTwelveFavouritesByName() {
        addContact("Cid", false, null);
        // Adds Cm down to Ca, thirteen starred names in reverse order, so the expected text proves
        // sorting by name and that the thirteenth, Cm, is dropped. The unstarred Cid never
        // appears.
        for (char c = 'm'; c >= 'a'; c--) {
            addContact("C" + c, true, null);
        }
        int id = launcher().createWidget(ContactsAppWidgetProvider.class, R.layout.appwidget);
        // Runs only one queued task, catching the widget on the loading panel before
        // idleMainLooper lets the report and the page fill run.
        shadowOf(getMainLooper()).runOneTask();
        View widget = launcher().getViewFor(id);
        assertEquals("loading", describe(widget));
        idleMainLooper();
        assertEquals("pages\npage 1: Ca Cb Cc Cd\npage 2: Ce Cf Cg Ch\npage 3: Ci Cj Ck Cl",
                describe(widget));
    }

    @Test
    public void updateBroadcast_showsPanelOfItsType() {
        addContact("Ann", true, null);
        View widget = place();
        Intent update = new Intent(ACTION_UPDATE_CONTACT).setPackage(app.getPackageName());
        // Indexed by the type sent. Type 0 goes out without the extra and is expected, like type
        // 1, to show the no-favourites panel, while type 2 shows the page with Ann.
        String[] shown = {"no favourites", "no favourites", "pages\npage 1: Ann"};
        for (int type : new int[] {1, 0, 2}) {
            app.sendBroadcast(type == 0 ? update : new Intent(update).putExtra(MSG_UPDATE_TYPE, type));
            idleMainLooper();
            assertEquals(shown[type], describe(widget));
        }
    }

    @Test
    public void starringAndUnstarring_followsFavourites() {
        addContact("Bob", true, null);
        View widget = place();
        // The stub's insert notifies Contacts.CONTENT_URI, so the observer reports and Ann, sorted
        // first, joins Bob.
        addContact("Ann", true, null);
        idleMainLooper();
        assertEquals("pages\npage 1: Ann Bob", describe(widget));
        ContentValues unstar = new ContentValues();
        unstar.put(Contacts.STARRED, 0);
        // A null selection unstars every row, which leaves no starred contact.
        app.getContentResolver().update(Contacts.CONTENT_URI, unstar, null, null);
        idleMainLooper();
        assertEquals("no favourites", describe(widget));
    }

    @Test
    public void removingLastWidget_stopsFollowingFavourites() {
        place();
        new ContactsAppWidgetProvider()
                .onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        idleMainLooper();
        // Drops the broadcasts sent while placing, so any report sent after the disable is what
        // the final check sees.
        shadowOf(app).clearBroadcastIntents();
        addContact("Ann", true, null);
        idleMainLooper();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void photos_ownOrDefaultOfPlace() throws Exception {
        // Ann's own photo is the blue default resource, while Bob has none and falls to default
        // index 1 % 3 = 1. colours holds the expected corner pixel for each slot.
        addContact("Ann", true, app.getResources()
                .openRawResource(R.drawable.contact_photo_default_blue).readAllBytes());
        addContact("Bob", true, null);
        View page = place().findViewById(R.id.favorites_contacts_page_1);
        int[] colours = {0xFF1976D2, 0xFFFBC02D};
        for (int slot = 0; slot < 2; slot++) {
            ImageView photo = page.findViewById(GRIDS[slot])
                    .findViewById(R.id.favorites_contacts_page_grid_photo);
            assertEquals(colours[slot],
                    ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }
}
