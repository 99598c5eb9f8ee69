/*
 * Shows the looked-up account's posts as a three-column grid whose taps order the likes service.
 * postGrid builds that grid and is shared with the Views page, which passes its own service and
 * post list. The posts and the service name live on MainActivity, filled by the Main page's
 * lookup, so this page only reads them.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Adapters.PostAdapter;
import com.selvilia.fastboostpro.Models.PostModel;
import com.selvilia.fastboostpro.R;

import java.util.List;

/**
 * The Likes page: every post of the account, to pick the one that gets the likes.
 */
public class LikesFragment extends Fragment {
    private MainActivity mMainActivity;

    public LikesFragment() {
        // Required empty public constructor
    }

    public static LikesFragment newInstance(MainActivity mMainActivity) {
        LikesFragment fragment = new LikesFragment();
        fragment.mMainActivity = mMainActivity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The system recreates fragments through the empty constructor and skips newInstance, so
        // this cast is what supplies the activity in every case. It also means the host must be a
        // MainActivity.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return postGrid(inflater, container, mMainActivity, mMainActivity.likeService, mMainActivity.likePostModels);
    }

    /**
     * A grid of the given posts; tapping one orders the given service for it.
     */
    static View postGrid(LayoutInflater inflater, ViewGroup container, MainActivity mainActivity, String service, List<PostModel> posts) {
        // fragment_list's root is the RecyclerView itself, so it serves as both the list and the
        // page's whole view.
        RecyclerView ui_list_view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        ui_list_view.setLayoutManager(new GridLayoutManager(mainActivity, 3));
        PostAdapter postAdapter = new PostAdapter(mainActivity, service);
        postAdapter.setPostData(posts);
        ui_list_view.setAdapter(postAdapter);
        return ui_list_view;
    }
}
