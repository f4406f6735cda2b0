/*
 * Lists comments in a RecyclerView, where each row shows the author's name, the message, a fixed
 * placeholder avatar and up to two initials built from the name. getFirstLetters builds the
 * initials from the first character of each space-separated word, using two fields as counters
 * that it resets on every call. Taps on a row go to an OnRecyclerItemClickListener declared in
 * FacebookVideosRecyclerAdapter with the row's layout position.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.FacebookCommentDatum;

import java.util.List;

public class PostCommentsAdapter extends RecyclerView.Adapter<PostCommentsAdapter.CommentViewHolder> {

    private final List<FacebookCommentDatum> comments;
    private final Context context;
    private final LayoutInflater inflater;
    private final FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener clickListener;
    /**
     * Scratch state for getFirstLetters, reset at the start of each call.
     */
    private String initials;
    private int initialsCount;


    public PostCommentsAdapter(Context context, List<FacebookCommentDatum> comments, FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.clickListener = clickListener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.userName.setText(comments.get(position).getFrom().getName());
        holder.comment.setText(comments.get(position).getMessage());
        // Every row gets the same drawable, and no per-author picture is loaded.
        holder.avatar.setImageResource(R.drawable.ic_action_contact_circle_1);
        // Initials are only set for a non-null, non-empty name. Otherwise the initials view is left
        // empty, so a recycled row never keeps another author's initials.
        holder.initialsView.setText("");
        if (comments.get(position).getFrom().getName() != null) {
            if (!comments.get(position).getFrom().getName().equals("")) {
                holder.initialsView.setText(getFirstLetters(comments.get(position).getFrom().getName()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Periods and commas are removed first; in the pattern, ",-," is a range from comma to comma,
     * so hyphens stay. Example: "Dr. Kay  Lee" becomes "Dr Kay  Lee", splits into "Dr", "Kay", "",
     * "Lee", and yields "DK". A single word yields one letter and "" yields "". A null name
     * throws, which onBindViewHolder avoids by checking first.
     */
    public String getFirstLetters(String name) {
        initials = "";
        initialsCount = 0;
        String[] words = name.replaceAll("[.,-,]", "").split(" ");
        for (String w : words) {
            if (w.length() == 0)
                continue; // Bypass if two or more spaces together
            initials = initials + w.charAt(0);
            initialsCount++;
            if (initialsCount == 2) {
                break; // Exit loop - second character found
            }
        }
        return initials;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userName;
        TextView comment;
        TextView initialsView;
        CircularImageView avatar;

        public CommentViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            itemView.setOnClickListener(this);
        }

        private void findViews(View convertView) {
            userName = (TextView) convertView.findViewById(R.id.user_name_tv);
            comment = (TextView) convertView.findViewById(R.id.comment_tv);
            initialsView = (TextView) convertView.findViewById(R.id.initials_tv);
            avatar = (CircularImageView) convertView.findViewById(R.id.contact_imgAvatar);
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes comments, so the listener can look up the tapped
            // comment.
            clickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
