// Stand-in for recyclerview-animators' FadeInUpAnimator, on the support RecyclerView: an added
// item fades in while rising from a quarter of its height below its place; removals, moves and
// changes are DefaultItemAnimator's.
package jp.wasabeef.recyclerview.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FadeInUpAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight() * 0.25f);
        addAnimations.add(holder);
        // The animation starts at once instead of waiting for runPendingAnimations, so adds don't
        // wait for removals to finish as the real animator's do.
        ViewCompat.animate(view).alpha(1f).translationY(0f).setDuration(getAddDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        view.setAlpha(1f);
                        view.setTranslationY(0f);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        ViewCompat.animate(view).setListener(null);
                        addAnimations.remove(holder);
                        dispatchAddFinished(holder);
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
        // Already running: nothing is left for runPendingAnimations.
        return false;
    }

    @Override
    public boolean isRunning() {
        return !addAnimations.isEmpty() || super.isRunning();
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        super.endAnimations();
    }
}
