/*
 * Shows one Facebook page's details and lets the user toggle a subscription to it. onCreate reads
 * the page model and Graph path from the intent, binds the views and fills them. It then starts
 * three asynchronous jobs: Glide image loads, a palette task that colours the header from the
 * cover image, and a Graph request for the latest video. Helper classes in another package reach
 * the private fields and methods only through the static accessors below. Subscribe and
 * unsubscribe run as tasks whose listeners report back through applySubscribeResult and
 * applyUnsubscribeResult, and these update pageInfo's following flag, which onClick reads to
 * decide the next action.
 */
package com.meldazo.cricket_fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.meldazo.cricket_app.BaseActivity;
import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.models.PageInformationModel;
import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.tasks.SubscribeForPageTask;
import com.meldazo.cricket_app.tasks.UnSubscribeToPageTask;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.DialogUtils;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.ToastUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.LatestVideoCallback;
import unnamed.PageDetailImageListener;
import unnamed.PageDetailThumbListener;
import unnamed.PageSubscribedListener;
import unnamed.PageUnsubscribedListener;

/**
 * Shows one page's cover, profile picture, description and latest video, and lets the user
 * subscribe or unsubscribe. The page model and link come only from the intent extras written by
 * start().
 */
public class PageDetailViewActivity extends BaseActivity implements View.OnClickListener, FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener {
    private ImageView coverImage, coverOverlay, profileImage;
    private TextView pageTitle, postTitle, latestVideoLabel, postDescriptionLabel, postDescription, website, uploadedTime, aboutLabel, about;
    private Button subscribeButton;
    private PageInformationModel pageInfo;
    private String pageLink, afterCursor;
    private List<Datum> latestVideos;
    /**
     * Stays 1 while the activity lives and becomes 0 in onDestroy; getActiveFlag is the only way
     * other classes read it.
     */
    private int activeFlag = 1;

    /**
     * Comma-separated Graph API field list sent as the "fields" parameter in loadPageDetails.
     */
    private String requestFields = "id,created_time,updated_time,description,name,source,picture,embed_html,length,format,comments,permalink_url";

    // Accessors used by the page detail listeners and callbacks.
    public static int getActiveFlag(PageDetailViewActivity activity) {
        // Static accessors take the activity explicitly so the listener and callback classes can
        // read and write private state without it being public.
        return activity.activeFlag;
    }

    /**
     * Returns its argument, so a caller can store the paging cursor and use the value in one
     * expression.
     */
    public static String setAfterCursor(PageDetailViewActivity activity, String afterCursor) {
        activity.afterCursor = afterCursor;
        return afterCursor;
    }

    /**
     * The raw List type lets the callback pass whatever list it parsed without a cast.
     */
    public static List setVideos(PageDetailViewActivity activity, List latestVideos) {
        activity.latestVideos = latestVideos;
        return latestVideos;
    }

    public static void applyUnsubscribeResult(PageDetailViewActivity activity, SubscribeForPageResult result) {
        activity.showUnsubscribeResult(result);
    }

    public static void applySubscribeResult(PageDetailViewActivity activity, SubscribeForPageResult result) {
        activity.showSubscribeResult(result);
    }

    public static List getVideos(PageDetailViewActivity activity) {
        return activity.latestVideos;
    }

    public static TextView getPostTitleView(PageDetailViewActivity activity) {
        return activity.postTitle;
    }

    public static TextView getUploadedTimeView(PageDetailViewActivity activity) {
        return activity.uploadedTime;
    }

    public static void callUnsubscribe(PageDetailViewActivity activity) {
        activity.unsubscribe();
    }

    /**
     * The only place that writes the two extras onCreate reads, so the activity must be launched
     * through this method.
     */
    public static void start(Context context, PageInformationModel infoModel, String pageLink) {
        Intent intent = new Intent(context, PageDetailViewActivity.class);
        intent.putExtra("page_info_key", infoModel);
        intent.putExtra("page_link_key", pageLink);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getExtras() is dereferenced directly, so launching without the extras from start() fails
        // here.
        pageLink = getIntent().getExtras().getString("page_link_key");
        pageInfo = getIntent().getExtras().getParcelable("page_info_key");
        bindViews();

        // Any value other than 1 leaves the button with the layout's default text.
        if (pageInfo.getIsUserFollowing() == 1) {
            subscribeButton.setText("Un-Subscribe");
        }

        // Loads the same cover URL a second time, as a bitmap off the main thread, only to derive
        // header colours.
        new DownloadPictureBitmapTask().execute();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("");
        }

        Glide.with(this)
                .load(pageInfo.getCover().getSource())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new PageDetailImageListener(this))
                .into(coverImage);

        Glide.with(this)
                .load(pageInfo.getPicture().getData().getUrl())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new PageDetailThumbListener(this))
                .into(profileImage);

        pageTitle.setText(pageInfo.getName());
        // An empty or missing description hides both the text and its label, and then the website
        // text is never set either.
        if (pageInfo.getDescription() == null || pageInfo.getDescription().equals("")) {
            postDescription.setVisibility(View.GONE);
            postDescriptionLabel.setVisibility(View.GONE);
        } else {
            postDescription.setText(pageInfo.getDescription());
            website.setText(pageInfo.getWebsite());
        }
        about.setText(pageInfo.getAbout());

        // Needs pageLink, so it must run after the extras are read.
        loadPageDetails();

        subscribeButton.setOnClickListener(this);
    }

    private void loadPageDetails() {
        // Without a current Facebook token no request is made and the latest-video views keep
        // their layout contents.
        if (AccessToken.getCurrentAccessToken() != null) {
            Bundle params = new Bundle();
            params.putString("fields", requestFields); //Provide the fields to be fetched
            // A limit of "1" asks the edge for a single item, the latest video.
            params.putString("limit", "1");
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    pageLink,
                    params,
                    HttpMethod.GET,
                    new LatestVideoCallback(this)
            );
            // Runs off the main thread; LatestVideoCallback gets the response later, possibly
            // after the activity is destroyed.
            request.executeAsync();
        }
    }

    private void bindViews() {
        coverImage = (ImageView) findViewById(R.id.page_cover_photo);
        coverOverlay = (ImageView) findViewById(R.id.page_cover_photo_overlay);
        profileImage = (ImageView) findViewById(R.id.page_profile_picture_iv);

        pageTitle = (TextView) findViewById(R.id.page_title_tv);
        postTitle = (TextView) findViewById(R.id.post_title_tv);
        latestVideoLabel = (TextView) findViewById(R.id.latest_video_label_tv);
        postDescriptionLabel = (TextView) findViewById(R.id.post_description_label);
        postDescription = (TextView) findViewById(R.id.post_description);
        website = (TextView) findViewById(R.id.website_tv);
        uploadedTime = (TextView) findViewById(R.id.uploaded_time_Tv);
        aboutLabel = (TextView) findViewById(R.id.page_about_label_tv);
        about = (TextView) findViewById(R.id.page_about_tv);
        subscribeButton = (Button) findViewById(R.id.mSubscribeBT);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onClick(View v) {
        // The button's text is not used; the stored following flag alone picks the action, so a
        // click after a successful subscribe unsubscribes.
        if (v.getId() == subscribeButton.getId()) {
            if (pageInfo.getIsUserFollowing() == 1) {
                unsubscribe();
            } else {
                subscribe();
            }
        }
    }

    private void unsubscribe() {
        // Sends the subscription id from pageInfo, which is the id from launch or the one
        // showSubscribeResult stored after subscribing in this activity.
        new UnSubscribeToPageTask(this, getSupportFragmentManager(), 1, "Un-Subscribing", 1, pageInfo.getSubscriptionId(), new PageUnsubscribedListener(this)).execute();
    }

    private void showUnsubscribeResult(SubscribeForPageResult result) {
        // Only response code 200 counts as success, and drops the local favourite. Any other code
        // leaves the flag unchanged and offers a retry dialog.
        if (result.getAutoResponse().getResponseCode() == 200) {
            // Removes every local favourite row whose page id matches, whichever user saved it.
            getContentResolver().delete(FavoritePageModel.CONTENT_URI, FavoritePageModel.PAGE_ID + " = ?", new String[]{pageInfo.getId()});
            subscribeButton.setText("Subscribe");
            pageInfo.setIsUserFollowing(0);
            ToastUtils.showShortToast(PageDetailViewActivity.this, "Un-Subscribed to " + pageInfo.getName() + " successfully!");
        } else {
            DialogUtils.showOkCancelDialog(this, "Error", "Sorry an error occurred while un-subscribing.", new ConfirmClickListener(this), new CancelClickListener(this), "Retry", "Cancel");
        }
    }

    private void subscribe() {
        // The follow time is the current device time, written in the same format that Facebook
        // dates are parsed with elsewhere.
        FavoritePageModel model = new FavoritePageModel(PrefUtils.getUserId(this),
                Consts.FACEBOOK_DATE_FORMATTER.format(new Date()), pageInfo.getId(), pageInfo.getName(), pageInfo.getAbout());
        new SubscribeForPageTask(this, getSupportFragmentManager(), 1, "Subscribing", 1, model, new PageSubscribedListener(this)).execute();
    }

    /**
     * On success the backend's favourite record is kept locally and the page is marked followed.
     */
    private void showSubscribeResult(SubscribeForPageResult result) {
        if (result != null && result.getAutoResponse().getResponseCode() == 200 && result.getData() != null) {
            getContentResolver().insert(FavoritePageModel.CONTENT_URI, result.getData().createContentValues());
            subscribeButton.setText("Un-Subscribe");
            pageInfo.setIsUserFollowing(1);
            // Keeps the backend id so a later unsubscribe from this screen can name the
            // subscription.
            pageInfo.setSubscriptionId(result.getData().getId());
            ToastUtils.showShortToast(PageDetailViewActivity.this, "Subscribed to " + pageInfo.getName() + " successfully!");
        } else {
            DialogUtils.showOkDialog(this, "Error", "Sorry an error occurred while subscribing.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeFlag = 0;
    }


    public class DownloadPictureBitmapTask extends AsyncTask<Void, String, Palette> {
        @Override
        protected Palette doInBackground(Void... params) {
            try {
                // Blocks on the worker thread until Glide delivers the bitmap or fails.
                Bitmap bitmap = Glide.with(PageDetailViewActivity.this).load(pageInfo.getCover().getSource()).asBitmap().into(-1, -1).get();
                if (bitmap != null) return Palette.generate(bitmap);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // On interruption, failure or a null bitmap the result is null, and onPostExecute then
            // changes nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Palette palette) {
            super.onPostExecute(palette);
            if (palette != null) {
                // Swatches are tried in order: vibrant, then dark vibrant, then dark muted. If
                // none exists, the default colours stay.
                if (palette.getVibrantSwatch() != null) {
                    applyPaletteColors(palette.getVibrantSwatch().getRgb(), palette.getVibrantSwatch().getTitleTextColor());
                } else if (palette.getDarkVibrantSwatch() != null) {
                    applyPaletteColors(palette.getDarkVibrantSwatch().getRgb(), palette.getDarkVibrantSwatch().getTitleTextColor());
                } else if (palette.getDarkMutedSwatch() != null) {
                    applyPaletteColors(palette.getDarkMutedSwatch().getRgb(), palette.getDarkMutedSwatch().getTitleTextColor());
                }
            }
        }

        private void applyPaletteColors(int darkColor, int titleTextColor) {
            // toHexString keeps the alpha byte. For example, 0xFF336699 becomes "FF336699", so the
            // labels get "#FF336699".
            String colorHex = Integer.toHexString(darkColor).toUpperCase();
            if (coverOverlay != null) {
                latestVideoLabel.setTextColor(Color.parseColor("#" + colorHex));
                postDescriptionLabel.setTextColor(Color.parseColor("#" + colorHex));
                aboutLabel.setTextColor(Color.parseColor("#" + colorHex));
                // Drops the first two hex digits (the alpha) and puts "BF" in their place. With
                // "FF336699" this gives "#BF336699", the same colour at 191/255, about 75%
                // opacity.
                coverOverlay.setBackgroundColor(Color.parseColor("#" + "BF" + colorHex.substring(2, colorHex.length())));
                pageTitle.setTextColor(titleTextColor);
                website.setTextColor(titleTextColor);
                // The button text takes the full swatch colour directly as an int, while the title
                // and website use the swatch's title text colour.
                subscribeButton.setTextColor(darkColor);
            }
        }
    }
}
