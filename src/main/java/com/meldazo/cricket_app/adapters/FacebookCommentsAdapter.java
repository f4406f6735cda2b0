/*
 * Lists comment messages in a RecyclerView, one text view per row, and reports row taps with the
 * tapped position to the listener given at construction.
 */
package com.meldazo.cricket_app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.FacebookCommentDatum;

import java.util.List;

public class FacebookCommentsAdapter extends RecyclerView.Adapter {

    private final List<FacebookCommentDatum> comments;
    /**
     * These hold only the holder and comment bound last; each onBindViewHolder call overwrites
     * them.
     */
    private MyViewHolder currentHolder;
    /**
     * Each adapter keeps its own listener; its MyViewHolder rows report clicks to it.
     */
    private final OnItemClickListner clickListener;
    private FacebookCommentDatum currentComment;


    public FacebookCommentsAdapter(List<FacebookCommentDatum> comments, OnItemClickListner clickListener) {
        this.comments = comments;
        this.clickListener = clickListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_comments_list_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentComment = comments.get(position);
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder rows.
        currentHolder = (MyViewHolder) holder;
        currentHolder.comment.setText(currentComment.getMessage());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView comment;

        public MyViewHolder(View view) {
            super(view);
            comment = (TextView) view.findViewById(R.id.comment_tv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current position so the listener can index the same comments
            // list.
            clickListener.onItemClick(view, getPosition());
        }
    }

    /**
     * Implemented by whoever builds the adapter; receives the tapped row view and its position.
     */
    public interface OnItemClickListner {
        void onItemClick(View view, int position);

    }
}
