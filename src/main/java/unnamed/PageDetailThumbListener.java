/*
 * Glide listener for the page detail thumbnail, built the same way as PageDetailImageListener. Its
 * untyped callbacks are cast and forwarded to typed handlers, and their false result tells Glide
 * to go on with its default handling of the target.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meldazo.cricket_fun.PageDetailViewActivity;

public class PageDetailThumbListener implements RequestListener {

    private final PageDetailViewActivity activity;

    public PageDetailThumbListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

        return handleRequestFailure(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
            boolean isFirstResource) {

        // The resource is cast to GlideDrawable, so this listener only fits requests that load a
        // GlideDrawable with a String model.
        return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache,
                isFirstResource);
    }

    public boolean handleRequestFailure(Exception e, String model, Target<GlideDrawable>
            target, boolean isFirstResource) {
        return false;
    }

    public boolean handleResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
