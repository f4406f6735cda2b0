/*
 * Inserts one FavoritePageModel through the application's ContentResolver and reads it back with
 * an unfiltered query. It then checks the returned row URI, the fields read back and the MIME type
 * reported for the collection URI.
 */
package com.meldazo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.meldazo.cricket_app.models.FavoritePageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyContentProviderTest {

    @Test
    public void insertedFavouriteIsReadBackThroughTheResolver() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        FavoritePageModel page = new FavoritePageModel("7", "2026-12-01", "42", "Cricket Page", "about");
        Uri row = resolver.insert(FavoritePageModel.CONTENT_URI, page.createContentValues());
        // insert returns the new row's URI, which is CONTENT_URI followed by a slash and the row's
        // identifier.
        assertTrue(row.toString(), row.toString().startsWith(FavoritePageModel.CONTENT_URI + "/"));

        Cursor cursor = resolver.query(FavoritePageModel.CONTENT_URI, null, null, null, null);
        // Exactly one row is expected, since Robolectric gives each test a fresh application and
        // so an empty database.
        assertEquals(1, cursor.getCount());
        // A new cursor sits before its first row, so it must be moved before createFromCursor
        // reads from it.
        cursor.moveToFirst();
        FavoritePageModel read = FavoritePageModel.createFromCursor(cursor);
        cursor.close();
        assertEquals("42", read.getPageId());
        assertEquals("Cricket Page", read.getPageName());
        assertEquals(FavoritePageModel.MULTIPLE_RECORD_MIME_TYPE, resolver.getType(FavoritePageModel.CONTENT_URI));
    }
}
