/*
 * Shared helpers for the widget tests and for the start entry point. addContact writes through the
 * app's content resolver, and place creates a widget through Robolectric's app widget manager
 * shadow and idles the main looper. describe then reads back panel visibility and names, using
 * PAGES and GRIDS in page and slot order.
 */
package com.mediatek.appwidget.contact;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: Robolectric plays the launcher and the phone. It stars each name given as
 * -Dfavorites=Name,Name in the Contacts stand-in, places the widget and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceWidget {

    /**
     * Ordered as updateView fills them, so index k here is page k + 1 in describe's text.
     */
    static final int[] PAGES = {R.id.favorites_contacts_page_1, R.id.favorites_contacts_page_2,
            R.id.favorites_contacts_page_3};
    static final int[] GRIDS = {R.id.favorites_contacts_page_grid_1,
            R.id.favorites_contacts_page_grid_2, R.id.favorites_contacts_page_grid_3,
            R.id.favorites_contacts_page_grid_4};

    @Test
    public void start() {
        Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        // Without the property, the default "" splits into one empty name, and "A,,B" gives one as
        // well. The isEmpty check skips both.
        for (String name : System.getProperty("favorites", "").split(",")) {
            if (!name.isEmpty()) {
                addContact(name, true, null);
            }
        }
        System.out.println(describe(place()));
    }

    static void addContact(String name, boolean starred, byte[] photo) {
        ContentValues values = new ContentValues();
        values.put(Contacts.DISPLAY_NAME, name);
        values.put(Contacts.STARRED, starred);
        // Contacts.Photo.PHOTO names the data15 column. A null photo leaves it empty, so the
        // widget finds no photo stream and uses a default.
        values.put(Contacts.Photo.PHOTO, photo);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Contacts.CONTENT_URI, values);
    }

    static ShadowAppWidgetManager launcher() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    static View place() {
        int id = launcher().createWidget(ContactsAppWidgetProvider.class, R.layout.appwidget);
        // Idling a second of looper time lets the report broadcast, and the panel update it
        // triggers, run before the view is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launcher().getViewFor(id);
    }

    /** The panel that the widget shows and, for the pages, the names on each page that shows. */
    static String describe(View widget) {
        // The no-favourites panel is checked first, then the pages panel, and a widget showing
        // neither counts as loading. Two favourites, Ann and Bob, give "pages\npage 1: Ann Bob".
        if (shown(widget, R.id.favorites_contacts_emptycardLayout)) {
            return "no favourites";
        }
        if (!shown(widget, R.id.favorites_contacts_animview)) {
            return "loading";
        }
        String out = "pages";
        for (int page = 0; page < 3; page++) {
            View pageView = widget.findViewById(PAGES[page]);
            // The page line is added only for a visible page, but its slots are still checked.
            out += shown(widget, PAGES[page]) ? "\npage " + (page + 1) + ":" : "";
            for (int grid : GRIDS) {
                if (shown(pageView, grid)) {
                    out += " " + ((TextView) pageView.findViewById(grid)
                            .findViewById(R.id.favorites_contacts_page_grid_name)).getText();
                }
            }
        }
        return out;
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
