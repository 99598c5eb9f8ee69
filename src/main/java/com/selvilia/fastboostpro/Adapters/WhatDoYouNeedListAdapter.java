/*
 * Shows a fixed menu of four choices and sends each tap to a MainActivity action chosen by
 * position. The titles come from a constant array, so the item count is always four and the
 * position indexes the array directly. The followers choice builds its own order link from the
 * activity's username and opens the product page with the activity's followerService. The likes,
 * views and tags choices each call their own page method.
 */
package com.selvilia.fastboostpro.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.R;

public class WhatDoYouNeedListAdapter extends RecyclerView.Adapter<WhatDoYouNeedListAdapter.ListViewHolder> {
    /**
     * The switch in onBindViewHolder depends on this order: index 0 is followers, 1 is likes, 2 is
     * video views and 3 is tags. Reordering or adding entries needs matching cases there.
     */
    private final String[] stringItems = {"MORE FOLLOWERS", "MORE LIKES", "MORE VIDEO VIEWS", "TAGS"};
    private MainActivity mMainActivity;

    public WhatDoYouNeedListAdapter(MainActivity mMainActivity) {
        this.mMainActivity = mMainActivity;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
        ListViewHolder vh = new ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // The position is always in range, because getItemCount returns the array length.
        holder.ui_txvTitle.setText(stringItems[position]);
        holder.ui_txvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position){
                    case 0:
                        // The profile address is the Instagram base address with the activity's
                        // username appended. It is set before openProductPage, so that page opens
                        // with a link to order against.
                        mMainActivity.orderLink = "https://www.instagram.com/" + mMainActivity.username;
                        mMainActivity.openProductPage(mMainActivity.followerService);
                        break;
                    case 1:{
                        mMainActivity.openLikesPage();
                        break;
                    }
                    case 2:{
                        mMainActivity.openViewsPage();
                        break;
                    }
                    case 3:{
                        mMainActivity.openTagsPage();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringItems.length;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView ui_txvTitle;
        public ListViewHolder(View v) {
            super(v);
            ui_txvTitle = (TextView) v.findViewById(R.id.txv_title);
        }
    }
}
