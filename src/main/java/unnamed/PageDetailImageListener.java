/*
 * Glide listener for the page detail image. It casts Glide's untyped arguments to a String model
 * and a GlideDrawable resource and passes them to typed handlers. Both handlers return false,
 * which in Glide means the event is not consumed, so Glide still updates the target itself on
 * success and on failure.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meldazo.cricket_fun.PageDetailViewActivity;

public class PageDetailImageListener implements RequestListener {

    private final PageDetailViewActivity activity;

    public PageDetailImageListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

        // The model must be a String; any other model type throws ClassCastException here.
        return handleRequestFailure(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache,
            boolean isFirstResource) {

        return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache,
                isFirstResource);
    }

    public boolean handleRequestFailure(Exception e, String model, Target<GlideDrawable> target,
                                        boolean isFirstResource) {
        return false;
    }

    public boolean handleResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
