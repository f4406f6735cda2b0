/*
 * Glide request listener for video thumbnails: it narrows the untyped callbacks to GlideDrawable
 * resources and String models and forwards them to typed handlers. Both handlers return false,
 * which leaves Glide to apply its default handling, setting the loaded image or the error drawable
 * on the target.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meldazo.cricket_app.adapters.AllVideoResourcesAdapter;

public class VideoThumbnailRequestListener implements RequestListener {
    final AllVideoResourcesAdapter adapter;

    public VideoThumbnailRequestListener(AllVideoResourcesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // The model is cast to String, so a thumbnail load started with any other model type would
        // throw here.
        return handleLoadFailure(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
    }

    public boolean handleResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    public boolean handleLoadFailure(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
