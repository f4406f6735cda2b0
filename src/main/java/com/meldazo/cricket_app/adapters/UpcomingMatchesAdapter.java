/*
 * Shows upcoming matches as rows with date, venue, match number, and each of the two teams' name
 * and flag, the flag loaded through Glide from GlobalApplication.getFlagId keyed by team name.
 * Rows are read from filteredMatches, which either is allMatches itself or a new list of matches
 * whose series name contains a search text. animateTo brings filteredMatches to a target list in
 * three passes, remove, add and move, each sending a per-item notification so RecyclerView can
 * animate the change. Taps go to the nested click interface with the row's position.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldazo.cricket_app.GlobalApplication;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.Match;
import com.meldazo.cricket_app.utils.Consts;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * filteredMatches starts as the same list object as allMatches, and flushFilter points it back
 * there. Until setFilter replaces it, addItem, removeItem and moveItem also change allMatches.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final OnRecyclerItemClickListener clickListener;
    private final ArrayList<Match> allMatches;
    private ArrayList<Match> filteredMatches;

    public UpcomingMatchesAdapter(Context context, ArrayList<Match> allMatches, OnRecyclerItemClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        filteredMatches = new ArrayList<>();
        this.allMatches = allMatches;
        this.filteredMatches = allMatches;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.upcoming_match_list_item, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        try {
            // startDate is parsed with the Facebook format and shown in the upcoming-matches
            // format. If parsing fails, the date text is cleared, so a recycled row never shows the
            // previous match's date.
            holder.date.setText(Consts.UPCOMING_MATCHES_DATE_FORMATTER.format(Consts.FACEBOOK_DATE_FORMATTER.parse(filteredMatches.get(position).getStartDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date.setText("");
        }
        // Each match needs a venue, since getVenue is dereferenced directly.
        holder.timeAndLocation.setText(filteredMatches.get(position).getVenue().getContent());
        // A missing match number clears the text, so a recycled row never keeps the previous
        // match's number.
        if (filteredMatches.get(position).getMatchNo() != null)
            holder.matchNumber.setText(filteredMatches.get(position).getMatchNo());
        else
            holder.matchNumber.setText("");

        // Each match must hold at least two teams: the one at index 0 fills the team1 views and
        // the one at index 1 fills the team2 views.
        Glide.with(context)
                .load(GlobalApplication.getFlagId(filteredMatches.get(position).getTeam().get(0).getTeam()))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.team1Flag);

        Glide.with(context)
                .load(GlobalApplication.getFlagId(filteredMatches.get(position).getTeam().get(1).getTeam()))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.team2Flag);

        holder.team1Name.setText(filteredMatches.get(position).getTeam().get(0).getTeam());
        holder.team2Name.setText(filteredMatches.get(position).getTeam().get(1).getTeam());
    }

    @Override
    public int getItemCount() {
        // Counts filteredMatches, so every position the RecyclerView passes indexes that list, not
        // allMatches.
        return filteredMatches.size();
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Shows allMatches again, the same list object, so later item edits reach it as before.
     */
    public void flushFilter() {
        filteredMatches = allMatches;
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the series name, so "cup" keeps "Summer Cup
     * Series". An empty string keeps every match, but in a new list, so later item edits no longer
     * reach allMatches. A null argument throws.
     */
    public void setFilter(String s) {
        filteredMatches = new ArrayList<>();
        String txt = s.toString().toLowerCase();
        for (Match match : allMatches) {
            if (match.getSeriesName().toLowerCase().contains(txt))
                filteredMatches.add(match);
        }
        notifyDataSetChanged();
    }

    /**
     * Order matters: removing first leaves only matches the target also has, adding then inserts
     * the rest, and moving fixes the order. Example with filteredMatches [A, B, C] and target [C,
     * A, D]: removal gives [A, C], adding D at index 2 gives [A, C, D], and moving A from 0 to 1
     * gives [C, A, D]. Membership uses contains and indexOf, so Match.equals decides which matches
     * count as the same.
     */
    public void animateTo(List<Match> matches) {
        removeMissing(matches);
        addNew(matches);
        moveChanged(matches);
    }

    private void removeMissing(List<Match> matchList) {
        // Walking from the end keeps the unvisited indices valid after each removal.
        for (int i = filteredMatches.size() - 1; i >= 0; i--) {
            final Match model = filteredMatches.get(i);
            if (!matchList.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void addNew(List<Match> matchList) {
        for (int i = 0, count = matchList.size(); i < count; i++) {
            final Match model = matchList.get(i);
            if (!filteredMatches.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void moveChanged(List<Match> matchList) {
        // indexOf is looked up fresh on each step, since every move shifts the entries between the
        // two positions.
        for (int toPosition = matchList.size() - 1; toPosition >= 0; toPosition--) {
            final Match model = matchList.get(toPosition);
            final int fromPosition = filteredMatches.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public Match removeItem(int position) {
        final Match model = filteredMatches.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, Match model) {
        filteredMatches.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final Match model = filteredMatches.remove(fromPosition);
        filteredMatches.add(toPosition, model);
        // notifyItemMoved reports the original positions, matching the remove-then-insert just
        // done.
        notifyItemMoved(fromPosition, toPosition);
    }

    class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView date;
        private TextView timeAndLocation;
        private TextView matchNumber;
        private TextView team1Name;
        private TextView team2Name;
        private ImageView team1Flag;
        private ImageView team2Flag;

        public MatchViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            itemView.setOnClickListener(this);
        }

        private void findViews(View view) {
            date = (TextView) view.findViewById(R.id.match_date_tv);
            timeAndLocation = (TextView) view.findViewById(R.id.match_time_and_location_tv);
            matchNumber = (TextView) view.findViewById(R.id.match_number_tv);
            team1Flag = (ImageView) view.findViewById(R.id.team1IV);
            team2Flag = (ImageView) view.findViewById(R.id.team2IV);
            team1Name = (TextView) view.findViewById(R.id.team_name1_tv);
            team2Name = (TextView) view.findViewById(R.id.team_name2_tv);
        }

        @Override
        public void onClick(View view) {
            // The position indexes filteredMatches, so while a filter is active it does not index
            // allMatches.
            clickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
