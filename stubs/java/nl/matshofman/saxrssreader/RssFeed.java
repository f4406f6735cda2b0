// Stand-in for saxrssreader's RssFeed: the items of one RSS 2.0 channel, in document order.
package nl.matshofman.saxrssreader;

import java.util.ArrayList;

public class RssFeed {

    /**
     * Only items are kept here; there is no channel title or link.
     */
    private final ArrayList<RssItem> rssItems = new ArrayList<>();

    public ArrayList<RssItem> getRssItems() {
        return rssItems;
    }
}
