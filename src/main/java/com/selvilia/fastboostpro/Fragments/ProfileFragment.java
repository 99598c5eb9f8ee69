/*
 * Shows the user's avatar and post, follower and following counts with a staggered entry animation
 * and offers a no choice and a yes choice. All data is read once from public MainActivity fields
 * when the view is created, so those fields must be filled before this fragment is shown. No
 * returns to the main page and yes moves on to the what-do-you-need page. Views appear in three
 * groups: animations start at 0, 500 and 1000 ms, and delayed Handler posts make the groups
 * visible at 500, 1000 and 1500 ms.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.R;
import com.selvilia.fastboostpro.utils.CirculaireNetworkImageView;
import com.podcopic.animationlib.library.AnimationType;
import com.podcopic.animationlib.library.StartSmartAnimation;

public class ProfileFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private MainActivity mMainActivity;
    public ProfileFragment() {
        // Required empty public constructor
    }
    /**
     * The activity is kept in a field, not in the arguments. onAttach sets it again, so a fragment
     * that the system restores uses its new activity.
     */
    public static ProfileFragment newInstance(MainActivity mMainActivity) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.mMainActivity = mMainActivity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        // First group: no start delay, and the posts below make the views visible after 500 ms.
        // The heading animates for 3000 ms, the avatar for 1500 ms and the posts block for 2000
        // ms.
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.txv_correct), AnimationType.BounceInDown, 3000, 0, false);
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.img_avatar), AnimationType.ZoomIn, 1500, 0, false);
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.llt_posts), AnimationType.BounceInUp, 2000, 0, false);
        // Created on the UI thread during onCreateView, so the Runnable runs on that thread and
        // may change views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.txv_correct).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.img_avatar).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.llt_posts).setVisibility(View.VISIBLE);
            }
        }, 500);

        // Second group: animations start after 500 ms and the views become visible at 1000 ms,
        // each step 500 ms after the first group.
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.llt_followers), AnimationType.BounceInUp, 2000, 500, false);
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.txv_no), AnimationType.BounceInLeft, 2000, 500, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.llt_followers).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.txv_no).setVisibility(View.VISIBLE);
            }
        }, 1000);

        // Third group: start delay 1000 ms, visible at 1500 ms, keeping the same 500 ms step.
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.llt_following), AnimationType.BounceInUp, 2000, 1000, false);
        StartSmartAnimation.startAnimation(rootView.findViewById(R.id.txv_yes), AnimationType.BounceInRight, 2000, 1000, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.llt_following).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.txv_yes).setVisibility(View.VISIBLE);
            }
        }, 1500);

        CirculaireNetworkImageView ui_img_avatar = (CirculaireNetworkImageView) rootView.findViewById(R.id.img_avatar);
        // Loaded through the activity's shared imageLoader, the same one the post thumbnails use.
        ui_img_avatar.setImageUrl(mMainActivity.avatar, mMainActivity.imageLoader);
        // The border is 10 wide here against 2 on the post thumbnails, both in the primary colour.
        ui_img_avatar.setBorderWidth(10);
        ui_img_avatar.setBorderColor(mMainActivity.getResources().getColor(R.color.colorPrimary));


        TextView ui_txv_posts = (TextView) rootView.findViewById(R.id.txv_posts);
        // The counts are shown as the activity holds them, with no formatting here.
        ui_txv_posts.setText(mMainActivity.posts);

        TextView ui_txv_followers = (TextView) rootView.findViewById(R.id.txv_followers);
        ui_txv_followers.setText(mMainActivity.followers);

        TextView ui_txv_following = (TextView) rootView.findViewById(R.id.txv_following);
        ui_txv_following.setText(mMainActivity.following);

        TextView ui_txv_no = (TextView) rootView.findViewById(R.id.txv_no);
        ui_txv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainActivity.openMainPage();
            }
        });

        TextView ui_txv_yes = (TextView) rootView.findViewById(R.id.txv_yes);
        ui_txv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainActivity.openWhatDoYouNeedPage();
            }
        });
        return rootView;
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
        // Only the listener is cleared. mMainActivity keeps its reference after detach.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
