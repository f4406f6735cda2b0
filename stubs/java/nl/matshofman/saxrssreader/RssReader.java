// Stand-in for saxrssreader's RssReader, doing the real work: it reads an RSS 2.0 document from
// the URL's stream with the JDK's SAX parser and collects each <item>'s title, link, pubDate and
// description (the text of those child elements; other elements are skipped).
package nl.matshofman.saxrssreader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

public class RssReader {

    private RssReader() {
    }

    /**
     * Only the URL form exists here; the library can also read from an InputStream.
     */
    public static RssFeed read(URL url) throws SAXException, IOException {
        InputStream stream = url.openStream();
        try {
            RssFeed feed = new RssFeed();
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(stream), new ItemHandler(feed));
            return feed;
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        } finally {
            stream.close();
        }
    }

    private static class ItemHandler extends DefaultHandler {
        private final RssFeed feed;
        private final StringBuilder text = new StringBuilder();
        private RssItem item;

        ItemHandler(RssFeed feed) {
            this.feed = feed;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if (qName.equals("item")) {
                item = new RssItem();
            }
            text.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            // Text outside an item, such as the channel's title, is dropped, whereas the library
            // fills it into the RssFeed.
            if (item == null) {
                return;
            }
            String value = text.toString().trim();
            switch (qName) {
                case "item":
                    feed.getRssItems().add(item);
                    item = null;
                    break;
                case "title":
                    item.title = value;
                    break;
                case "link":
                    item.link = value;
                    break;
                case "description":
                    item.description = value;
                    break;
                case "pubDate":
                    item.pubDate = parseDate(value);
                    break;
                default:
                    break;
            }
            text.setLength(0);
        }

        private static java.util.Date parseDate(String value) {
            // RFC 822, e.g. "Tue, 10 Jun 2003 04:00:00 GMT" or "... +0530".
            try {
                return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(value);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
