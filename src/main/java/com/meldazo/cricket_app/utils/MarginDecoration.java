/*
 * RecyclerView decoration that reads a pixel margin from resources when it is constructed and
 * reports zero offsets for each item, so items are laid out with no extra spacing.
 */
package com.meldazo.cricket_app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldazo.cricket_app.R;

public class MarginDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public MarginDecoration(Context context) {
                margin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);

        }
}
