package unnamed;

import android.net.Uri;

import bolts.Capture;
import bolts.WebViewAppLinkResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

/**
 * Follows redirects for the URI, then stores the result of WebViewAppLinkResolver.a and the
 * content type of the final connection into the two captures.
 */
public class RedirectResolverCallable implements Callable{

    final WebViewAppLinkResolver resolver;
    final Uri uri;
    final Capture urlCapture;
    final Capture contentTypeCapture;

    public RedirectResolverCallable(WebViewAppLinkResolver resolver, Uri uri, Capture urlCapture, Capture contentTypeCapture) {
        this.resolver = resolver;
        this.uri = uri;
        this.urlCapture = urlCapture;
        this.contentTypeCapture = contentTypeCapture;
    }

    @Override
    public Object call() throws IOException {
        // Always returns null; the results travel through the captures.
        return resolveRedirects();
    }

    public Void resolveRedirects() throws IOException {
        URL url = new URL(uri.toString());
        URLConnection connection = null;

        // Follow 3xx redirects by hand until a final response is reached
        while (url != null) {
            connection = url.openConnection();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setInstanceFollowRedirects(true);
            }
            // Asks the server to include al meta tags in the HTML it returns.
            connection.setRequestProperty("Prefer-Html-Meta-Tags", "al");
            connection.connect();

            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                if (httpConnection.getResponseCode() >= 300 && httpConnection.getResponseCode() < 400) {
                    // Location is parsed as an absolute URL; a missing or relative value throws
                    // MalformedURLException out of call().
                    url = new URL(httpConnection.getHeaderField("Location"));
                    // Each redirect hop is closed before the next is opened, while the final
                    // connection stays open for reading.
                    httpConnection.disconnect();
                } else {
                    url = null;
                }
            } else {
                // A non-HTTP connection ends the loop after a single connect.
                url = null;
            }
        }

        try {
            this.urlCapture.set(WebViewAppLinkResolver.a(connection));
            this.contentTypeCapture.set(connection.getContentType());
        } finally {
            // The final connection is closed even when reading its values fails.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return null;
    }
}
