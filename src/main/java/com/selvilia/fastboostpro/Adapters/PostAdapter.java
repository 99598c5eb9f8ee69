/*
 * Shows posts as circular thumbnails for one service type and passes the tapped post's link to
 * MainActivity. setPostData replaces the contents of a list the adapter owns, so later changes to
 * the caller's list do not reach it. setPostData does not call any notify method, so the caller
 * triggers the redraw. A tap stores the link in MainActivity.orderLink and then calls
 * openProductPage with the service type given at construction.
 */
package com.selvilia.fastboostpro.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Models.PostModel;
import com.selvilia.fastboostpro.R;
import com.selvilia.fastboostpro.utils.CirculaireNetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ListViewHolder> {
    /**
     * Owned by the adapter. setPostData copies into it rather than keeping the caller's list.
     */
    private List<PostModel> postList = new ArrayList<>();
    /**
     * Passed unchanged to openProductPage on every tap.
     */
    private String serviceType;
    private MainActivity mMainActivity;

    public PostAdapter(MainActivity mMainActivity, String serviceType) {
        this.mMainActivity = mMainActivity;
        this.serviceType = serviceType;
        this.postList.clear();
    }

    public void setPostData(List<PostModel> postModels) {
        // Clearing before addAll makes each call a full replacement, so passing the same posts
        // twice does not double the rows.
        postList.clear();
        postList.addAll(postModels);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item, parent, false);
        ListViewHolder vh = new ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // The thumbnail loads through the activity's shared imageLoader, so that loader must exist
        // before any row binds.
        holder.ui_img_postImageView.setImageUrl(postList.get(position).getThumbnail(), mMainActivity.imageLoader);
        holder.ui_img_postImageView.setBorderWidth(2);
        holder.ui_img_postImageView.setBorderColor(mMainActivity.getResources().getColor(R.color.colorPrimary));
        holder.ui_img_postImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderLink is set before openProductPage runs, so the product page opens with the
                // link of this post.
                mMainActivity.orderLink = postList.get(position).getLink();
                mMainActivity.openProductPage(serviceType);
            }
        });
        // Only the exact string "video" shows the overlay, and any other value hides it. Both
        // branches set visibility because a recycled holder keeps its last state. getImage_video()
        // must not be null, since equals is called on it.
        if(postList.get(position).getImage_video().equals("video")) {
            holder.ui_flt_image_video.setVisibility(View.VISIBLE);
        } else {
            holder.ui_flt_image_video.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private CirculaireNetworkImageView ui_img_postImageView;
        private FrameLayout ui_flt_image_video;
        public ListViewHolder(View v) {
            super(v);
            ui_img_postImageView = (CirculaireNetworkImageView) v.findViewById(R.id.img_postImageView);
            ui_flt_image_video = (FrameLayout) v.findViewById(R.id.flt_image_video);
        }
    }
}
