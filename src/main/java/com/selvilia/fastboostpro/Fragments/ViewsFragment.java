/*
 * Shows only the account's video posts. It reuses the Likes page's grid builder with the views
 * service and the video-only list that the Main page's lookup fills, so tapping a video orders
 * views for it.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvilia.fastboostpro.Activities.MainActivity;

/**
 * The Views page: the account's videos, to pick the one that gets the views.
 */
public class ViewsFragment extends Fragment {
    private MainActivity mMainActivity;

    public ViewsFragment() {
        // Required empty public constructor
    }

    public static ViewsFragment newInstance(MainActivity mMainActivity) {
        ViewsFragment fragment = new ViewsFragment();
        fragment.mMainActivity = mMainActivity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this assignment survives a recreation through the empty constructor.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LikesFragment.postGrid(inflater, container, mMainActivity, mMainActivity.viewService, mMainActivity.viewPostModels);
    }
}
