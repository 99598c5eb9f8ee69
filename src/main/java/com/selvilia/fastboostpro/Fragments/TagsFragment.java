/*
 * Shows the tag categories in a vertical list through TagAdapter and lets other code clear the
 * current selection with a local broadcast whose action is "refresh_tagList". The receiver is
 * registered in onCreate, onCreateView and onResume, and unregistered in onPause and onStop. When
 * the broadcast arrives, the receiver sets the adapter's selectedPosition back to 1000000 and
 * refreshes, so no row shows its cover. The list shown starts as Functions.tagModels() and is
 * replaced by the one passed to newInstance.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Adapters.TagAdapter;
import com.selvilia.fastboostpro.Models.TagModel;
import com.selvilia.fastboostpro.R;
import com.selvilia.fastboostpro.utils.Functions;
import com.podcopic.animationlib.library.AnimationType;
import com.podcopic.animationlib.library.StartSmartAnimation;

import java.util.List;

public class TagsFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private MainActivity mMainActivity;
    private TagAdapter mTagAdapter;
    /**
     * Evaluated at construction, so newInstance first builds this default list and then replaces
     * it.
     */
    private List<TagModel> tagList = Functions.tagModels();

    public TagsFragment() {
        // Required empty public constructor
    }
    /**
     * The activity and the tag list are kept in fields. onAttach sets the activity again before
     * onCreate registers the receiver with it, and a restored fragment shows Functions.tagModels().
     */
    public static TagsFragment newInstance(MainActivity mMainActivity, List<TagModel> tagModels) {
        TagsFragment fragment = new TagsFragment();
        fragment.mMainActivity = mMainActivity;
        fragment.tagList = tagModels;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadCasts();
    }

    /**
     * As a field initializer, this receiver exists before onCreate first registers it. mTagAdapter
     * is set only in onCreateView, and the reset acts on the adapter of the current view.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context , Intent intent) {
            // TextUtils.equals also accepts a null action without throwing.
            if (TextUtils.equals(intent.getAction(), "refresh_tagList")) {
                Log.d("received", "broadcast");
                // 1000000 is TagAdapter's value for no selection. After the refresh no cover is
                // shown and showTagContent is not called.
                mTagAdapter.selectedPosition = 1000000;
                mTagAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_tags, container, false);
        registerBroadCasts();

        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.txv_tag), AnimationType.BounceInDown, 1000, 0, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.txv_tag).setVisibility(View.VISIBLE);
            }
        }, 500);

        RecyclerView ui_list_view = (RecyclerView) rootView.findViewById(R.id.tag_list_view);
        // Adapter changes do not change the RecyclerView's own size, so it can skip measuring
        // itself again.
        ui_list_view.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(mMainActivity);
        MyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A new adapter is built for each new view and starts with no selection. It holds this
        // fragment's list, not a copy.
        mTagAdapter = new TagAdapter(mMainActivity, tagList);
        ui_list_view.setAdapter(mTagAdapter);
        ui_list_view.setLayoutManager(MyLayoutManager);

        return rootView;
    }

    private void registerBroadCasts() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_tagList");
        // LocalBroadcastManager delivers only within this app process. getInstance needs
        // mMainActivity, which onAttach sets before onCreate.
        LocalBroadcastManager.getInstance(mMainActivity).registerReceiver(receiver, filter);
    }

    private void unregisterBroadCasts() {
        // Removes this receiver from every filter it was registered with in one call.
        LocalBroadcastManager.getInstance(mMainActivity).unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadCasts();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBroadCasts();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBroadCasts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
