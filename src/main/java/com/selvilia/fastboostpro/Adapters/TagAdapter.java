/*
 * Lists tag categories, marks the tapped one with a cover layout and has the activity show that
 * tag's content. The selection is kept in selectedPosition, where 1000000 means nothing is chosen.
 * A tap stores the position and rebinds every row. showTagContent is called while the chosen row
 * binds, not from the click handler.
 */
package com.selvilia.fastboostpro.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Models.TagModel;
import com.selvilia.fastboostpro.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ListViewHolder> {
    private List<TagModel> tagList = new ArrayList<>();
    private MainActivity mMainActivity;
    /**
     * Public so the owning fragment can clear the selection by setting it back to 1000000 and
     * refreshing.
     */
    public int selectedPosition = 1000000;
    public TagAdapter(MainActivity mMainActivity, List<TagModel> tagModels) {
        this.mMainActivity = mMainActivity;
        // Keeps the caller's list itself, not a copy.
        tagList = tagModels;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false);
        ListViewHolder vh = new ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.ui_txvName.setText(tagList.get(position).getTagName());
        // Hidden first on every bind, so a recycled holder does not keep a cover from an earlier
        // selection.
        holder.ui_lltTagCover.setVisibility(View.GONE);
        if(selectedPosition != 1000000) {
            if(selectedPosition == position) {
                holder.ui_lltTagCover.setVisibility(View.VISIBLE);
                // Runs each time the selected row binds. Scrolling that row back into view, or any
                // later refresh, calls showTagContent again.
                mMainActivity.showTagContent(selectedPosition);
            }
        }
        holder.ui_lltTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The whole list refreshes, not just this row, because the previously selected row
                // must also lose its cover.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView ui_txvName;
        public LinearLayout ui_lltTagCover;
        public LinearLayout ui_lltTag;
        public ListViewHolder(View v) {
            super(v);
            ui_txvName = (TextView) v.findViewById(R.id.txv_name);
            ui_lltTagCover = (LinearLayout) v.findViewById(R.id.llt_tag_cover);
            ui_lltTag = (LinearLayout) v.findViewById(R.id.llt_tag);
        }
    }
}
