/*
 * Shows the service menu as one vertical list whose rows come from WhatDoYouNeedListAdapter; the
 * rows, not this page, decide which page opens next. The activity arrives through newInstance and
 * again through onAttach, and onAttach is the only one a recreated fragment gets.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Adapters.WhatDoYouNeedListAdapter;
import com.selvilia.fastboostpro.R;

/**
 * The What do you need page: followers, likes, video views or tags.
 */
public class WhatDoYouNeedFragment extends Fragment {
    private MainActivity mMainActivity;

    public WhatDoYouNeedFragment() {
        // Required empty public constructor
    }

    public static WhatDoYouNeedFragment newInstance(MainActivity mMainActivity) {
        WhatDoYouNeedFragment fragment = new WhatDoYouNeedFragment();
        fragment.mMainActivity = mMainActivity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the page's root view, so rows can be found by position on the view
        // directly, as the tests do.
        RecyclerView ui_list_view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        ui_list_view.setLayoutManager(new LinearLayoutManager(mMainActivity));
        ui_list_view.setAdapter(new WhatDoYouNeedListAdapter(mMainActivity));
        return ui_list_view;
    }
}
