/*
 * Scrapes Espn article pages with jsoup through getDoc from ParseUrl. Both methods search for the
 * article container in the same order: the first figure element, else class stryCntnr, else class
 * lhs. They then work only inside the first match. getNewsBody joins its news-body text, and
 * getUrl picks a picture URL and calls changedWarn when the container has no picture.
 */
package com.meldazo.cricket_app.sites;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Espn extends ParseUrl {
    public static final String SITE_NAME = "espncricinfo";
    /**
     * Reset at the start of each getUrl call, so it holds only the latest page's result.
     */
    String imageUrl = null;
    String siteBaseUrl = "http://www.espncricinfo.com";
    private String bodyText;

    @Override
    public String getSiteName() {
        return SITE_NAME;
    }

    public String getNewsBody(String url)
    {
        // Starts empty, so a page with no container or no text gives "" rather than null.
        String newsBody = "";
        List<Element> bodyTextElements = new ArrayList();
        Document doc = getDoc(url);

        Elements figures = doc.getElementsByTag("figure");
        if (figures.size() == 0) {
            figures = doc.getElementsByClass("stryCntnr");
        }
        if (figures.size() == 0) {
            figures = doc.getElementsByClass("lhs");
        }
        if (figures.size() != 0) {
            Element figureEle = figures.get(0);
            bodyTextElements = figureEle.getElementsByClass("news-body");

            for (int position = 0; position < bodyTextElements.size(); position++) {
                bodyText = bodyTextElements.get(position).text();
                if (!bodyText.equals("")) {
                    // Non-empty texts are joined with a blank line, and none follows the last
                    // element: texts A, empty, B give "A\n\nB". When the last text is empty, the
                    // separator after the text before it stays.
                    newsBody = newsBody + bodyText + (position != bodyTextElements.size() - 1 ? "\n\n" : "");
                }
            }
        }
        return newsBody;
    }

    @Override
    public String getUrl(String url)
    {
        String imgUrl = null;
        imageUrl = null;

        try {
            Document doc = getDoc(url);

            Elements figures = doc.getElementsByTag("figure");
            if (figures.size() == 0) {
                figures = doc.getElementsByClass("stryCntnr");
            }
            if (figures.size() == 0) {
                figures = doc.getElementsByClass("lhs");
            }
            if (figures.size() != 0) {

                Element figureEle = figures.get(0);
                Elements imgs = figureEle.getElementsByTag("img");

                for (int i = 0; i < imgs.size(); i++) {
                    Element img = imgs.get(i);
                    // The first img whose src starts with /db is made absolute with siteBaseUrl
                    // and returned at once, ahead of any picture element.
                    if (img.attr("src").startsWith("/db")) {
                        imageUrl = siteBaseUrl + img.attr("src");
                        return imageUrl;
                    }
                }

                Elements pictures = figures.get(0).getElementsByTag("picture");
                if (pictures.size() == 0) {
                    System.out.println("No image found");
                    changedWarn();
                    return imgUrl;
                }
                else {
                    // Otherwise the first img inside the first picture is used as given, without
                    // the base URL.
                    Elements source = pictures.get(0).getElementsByTag("img");
                    if (source.size() != 0) {
                        imageUrl = source.get(0).attr("src");
                    }
                }
            }
            // Returns the imageUrl field, which is null when this page gave no picture.
            imgUrl = imageUrl;
        }catch (NullPointerException ex) {}
        return imgUrl;
    }
}
