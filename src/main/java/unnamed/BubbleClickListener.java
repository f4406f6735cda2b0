/*
 * Shows a short toast with a fixed message each time the attached view is clicked, using the
 * service's application context.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.services.FloatingFaceBubbleService;
import com.meldazo.cricket_app.utils.ToastUtils;

public class BubbleClickListener implements View.OnClickListener {

    final FloatingFaceBubbleService service;

    public BubbleClickListener(FloatingFaceBubbleService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showShortToast(service.getApplicationContext(), "Image Click");
    }
}
