package com.meldazo.cricket_app.sites;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Image scraper for article links containing SITE_NAME.
 */
public class Cricket_com extends ParseUrl {
    public static final String SITE_NAME = "www.cricket";
    String imageUrl = null;

    @Override
    public String getSiteName() {
        return SITE_NAME;
    }

    @Override
    public String getUrl(String url) {
        String imgUrl = null;
        Document doc = getDoc(url);

        // Only the first img with class size-full is used. If there is none, or its src is empty,
        // changedWarn is called and null is returned.
        Elements img = doc.select("img.size-full");
        if(img.size() == 0){
            changedWarn();
        } else {
            imageUrl = img.get(0).getElementsByTag("img").attr("src");
            if(imageUrl.isEmpty()){
                changedWarn();
            } else {
                imgUrl = imageUrl;
            }
        }

        return imgUrl;
    }



}
