package com.meldazo.cricket_app.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serves both as a Gson model and as a row of the favourite pages table behind the content
 * provider.
 */
public class FavoritePageModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("followedAt")
    private String followedAt;
    @Expose
    @SerializedName("pageId")
    private String pageId;
    @Expose
    @SerializedName("pageName")
    private String pageName;
    @Expose
    @SerializedName("about")
    private String about;


    /**
     * No args constructor for use in serialization
     */
    public FavoritePageModel() {
    }

    public FavoritePageModel(String id, String userId, String followedAt, String pageId, String pageName, String about) {
        this.id = id;
        this.userId = userId;
        this.followedAt = followedAt;
        this.pageId = pageId;
        this.pageName = pageName;
        this.about = about;
    }

    /**
     * Leaves id null. When inserted, the null _id lets SQLite's AUTOINCREMENT key assign the row
     * id.
     */
    public FavoritePageModel(String userId, String followedAt, String pageId, String pageName, String about) {
        this.userId = userId;
        this.followedAt = followedAt;
        this.pageId = pageId;
        this.pageName = pageName;
        this.about = about;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Fluent setters return this so calls can be chained. Each one mutates this instance rather
     * than a copy.
     */
    public FavoritePageModel withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FavoritePageModel withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @return The followedAt
     */
    public String getFollowedAt() {
        return followedAt;
    }

    /**
     * @param followedAt The followedAt
     */
    public void setFollowedAt(String followedAt) {
        this.followedAt = followedAt;
    }

    public FavoritePageModel withFollowedAt(String followedAt) {
        this.followedAt = followedAt;
        return this;
    }

    /**
     * @return The pageId
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * @param pageId The pageId
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public FavoritePageModel withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    /**
     * @return The pageName
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * @param pageName The pageName
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public FavoritePageModel withPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public FavoritePageModel withAbout(String about) {
        this.about = about;
        return this;
    }


    /**
     * Content Provider helper methods
     */
    // column names of the favorite pages table
    public static final String ID = "_id";
    /**
     * There is no column for about, so that field is never stored in or read from the table.
     */
    public static final String USER_ID = "user_id";
    public static final String FOLLOWED_AT = "followed_at";
    public static final String PAGE_ID = "page_id";
    public static final String PAGE_NAME = "page_name";

    public static final String TABLE_NAME = "favorite_pages_table";

    /**
     * IF NOT EXISTS makes this a no-op on an existing table, so schema changes here do not reach
     * installed databases. The id columns are INTEGER while the model holds strings, so SQLite
     * stores numeric text as integers.
     */
    public static final String TABLE_FAVORITE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + USER_ID + " INTEGER, "
            + FOLLOWED_AT + " TEXT, "
            + PAGE_ID + " INTEGER, "
            + PAGE_NAME + " TEXT" +
            ");";

    // create content URIs from the authority by appending path to database
    // table
    // This is a handle to the content provider
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.examplecorp.cricket_app.ContentProvider/" + TABLE_NAME);

    // Returns the MIME type of the data at the given URI.
    // MIME types have two parts: a type and a subtype. An unknown MIME type
    // has a type of *
    // Example: video/mp4 , vnd.android.cursor.dir/vnd.yourcompanyname.contenttype
    // SINGLE_RECORD_MIME_TYPE is for getType(Uri uri) to return
    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.examplecorp.cricket_app.ContentProvider";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.examplecorp.cricket_app.ContentProvider";

    // integer values used in content URI
    public static final int FAVORITE_PAGES = 1;
    /**
     * UriMatcher codes for the whole table and for a single row. All codes must stay distinct.
     */
    public static final int FAVORITE_ID = 2;
    // Uri matching code to identify if client requests an id from a filtered list
    public static final int FAVORITE_FILTER_ID = 22345;
    /**
     * Path segment for filtered queries, used as CONTENT_FAVORITE_FILTER_URI below.
     */
    public static final String FAVORITE_PAGE_FILTER = "semester_filter";
    // Uri with indicator suffix for filtering
    public static final Uri CONTENT_FAVORITE_FILTER_URI = Uri.parse("content://com.examplecorp.cricket_app.ContentProvider/" + FAVORITE_PAGE_FILTER);

    /**
     * Creates content value object from current instance of the class
     *
     * @return ContentValues object
     */
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID, getId());
        values.put(USER_ID, getUserId());
        values.put(FOLLOWED_AT, getFollowedAt());
        values.put(PAGE_ID, getPageId());
        values.put(PAGE_NAME, getPageName());
        return values;
    }

    /**
     * Creates new FavoritePageModel instance from a database cursor object,
     * filling id, page id and page name.
     */
    public static FavoritePageModel createFromCursor(Cursor cursor) {
        FavoritePageModel favoritePageModel = new FavoritePageModel();
        // Integer columns come back as longs and are turned into strings. For example, row id 7
        // becomes "7".
        favoritePageModel.setId(String.valueOf(cursor.getLong(cursor.getColumnIndex(ID))));
        favoritePageModel.setPageId(String.valueOf(cursor.getLong(cursor.getColumnIndex(PAGE_ID))));
        favoritePageModel.setPageName(cursor.getString(cursor.getColumnIndex(PAGE_NAME)));
        return favoritePageModel;
    }

}
