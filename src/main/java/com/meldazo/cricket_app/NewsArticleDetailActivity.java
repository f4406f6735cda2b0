/*
 * Article screen: start puts the link and title in the intent, and onCreate reads them back, shows
 * the title and runs GetEspnNewsBodyTask on the link. The task calls onNewsBodyRetrieved, which
 * hides the progress view and shows the body. The share button records the share through
 * sendNewsShareAction and offers the title and link to any app that takes plain text.
 */
package com.meldazo.cricket_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldazo.cricket_app.tasks.GetEspnNewsBodyTask;

/**
 * One news article: its title, and its body text read from the article page. The button shares
 * the title and link.
 */
public class NewsArticleDetailActivity extends BaseActivity implements
        GetEspnNewsBodyTask.OnNewBodyRetrievedListner, View.OnClickListener {

    private String link;
    private String title;
    private TextView bodyView;
    private View progressView;

    /**
     * The article URL goes under "link", as NewsWithPicturesFragment sends it, and the title under
     * "title".
     */
    public static void start(Activity activity, String link, String title) {
        Intent intent = new Intent(activity, NewsArticleDetailActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_article_detail);
        // Both extras come from start; an intent without them gives null for each.
        link = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");

        ((TextView) findViewById(R.id.news_article_title_tv)).setText(title);
        bodyView = (TextView) findViewById(R.id.news_article_body_tv);
        progressView = findViewById(R.id.news_article_progress);
        findViewById(R.id.news_article_share_button).setOnClickListener(this);

        new GetEspnNewsBodyTask(this, link, this).execute();
    }

    @Override
    public void onNewsBodyRetrieved(String newsBody) {
        progressView.setVisibility(View.GONE);
        bodyView.setText(newsBody);
    }

    @Override
    public void onClick(View v) {
        sendNewsShareAction(title);
        // ACTION_SEND with text/plain: EXTRA_SUBJECT carries the title and EXTRA_TEXT the link,
        // and the chooser lets the user pick the target app every time.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(sendIntent, "Share Via"));
    }
}
