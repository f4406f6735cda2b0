// Stand-in for saxrssreader's RssItem: one <item> of an RSS 2.0 channel.
package nl.matshofman.saxrssreader;

import java.util.Date;

public class RssItem {

    String title;
    String link;
    Date pubDate;
    String description;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** The item's pubDate, or null when it has none or it is not an RFC 822 date. */
    public Date getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }
}
