/*
 * Item-click callback that CommentsCallback hands to the comments adapter; a click on a comment
 * row calls onItemClick, which does nothing.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;

class CommentsAdapterItemClickListener implements FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener {
    final CommentsCallback callback;

    CommentsAdapterItemClickListener(CommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
