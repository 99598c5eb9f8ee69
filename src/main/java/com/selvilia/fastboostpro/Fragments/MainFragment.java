/*
 * Looks up an Instagram account by username with a GET on the profile's JSON URL, sent through the
 * app's shared Volley queue. On success, readAccount copies the name, avatar URL and counts onto
 * MainActivity and rebuilds its two post lists; only then does the Profile page open. The progress
 * dialog covers the request and is closed on both outcomes. Empty input, an error response and
 * JSON lacking an expected key each end in a toast, and the user stays on this page.
 */
package com.selvilia.fastboostpro.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.InstagramFollowingApplication;
import com.selvilia.fastboostpro.Models.PostModel;
import com.selvilia.fastboostpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Main page: the user types an Instagram username and looks the account up. Its avatar,
 * counts and posts go to the activity, which then opens the Profile page.
 */
public class MainFragment extends Fragment {
    private MainActivity mMainActivity;

    public MainFragment() {
        // Required empty public constructor
    }

    public static MainFragment newInstance(MainActivity mMainActivity) {
        MainFragment fragment = new MainFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        final EditText ui_edt_username = (EditText) rootView.findViewById(R.id.edt_username);
        rootView.findViewById(R.id.txv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a name made only of spaces counts as empty and sends no request.
                findAccount(ui_edt_username.getText().toString().trim());
            }
        });
        return rootView;
    }

    private void findAccount(String username) {
        if (username.isEmpty()) {
            Toast.makeText(mMainActivity, "Please enter your Instagram username", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://www.instagram.com/" + username + "/?__a=1";
        mMainActivity.showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so the dialog is gone whether readAccount
                        // succeeds or throws.
                        mMainActivity.closeProgress();
                        try {
                            readAccount(new JSONObject(response).getJSONObject("graphql").getJSONObject("user"));
                            // Reached only when readAccount returned without throwing, so the
                            // Profile page opens with every field set.
                            mMainActivity.openProfilePage();
                        } catch (JSONException e) {
                            Toast.makeText(mMainActivity, "Could not read this account", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mMainActivity.closeProgress();
                // Every Volley failure, from an HTTP error status to a timeout, gets this same
                // message, and no field of the activity changes.
                Toast.makeText(mMainActivity, "Account not found", Toast.LENGTH_SHORT).show();
            }
        });
        InstagramFollowingApplication.getInstance().addToRequestQueue(stringRequest, url);
    }

    private void readAccount(JSONObject user) throws JSONException {
        JSONObject media = user.getJSONObject("edge_owner_to_timeline_media");
        mMainActivity.username = user.getString("username");
        mMainActivity.avatar = user.getString("profile_pic_url");
        // getString also accepts JSON numbers and returns their text, so a count of 1520 is stored
        // as "1520".
        mMainActivity.posts = media.getString("count");
        mMainActivity.followers = user.getJSONObject("edge_followed_by").getString("count");
        mMainActivity.following = user.getJSONObject("edge_follow").getString("count");
        // Both lists are emptied first, so a second lookup replaces the first account's posts
        // instead of adding to them.
        mMainActivity.likePostModels.clear();
        mMainActivity.viewPostModels.clear();
        JSONArray edges = media.getJSONArray("edges");
        for (int i = 0; i < edges.length(); i++) {
            JSONObject node = edges.getJSONObject(i).getJSONObject("node");
            boolean isVideo = node.getBoolean("is_video");
            PostModel model = new PostModel();
            model.setThumbnail(node.getString("thumbnail_src"));
            model.setLink("https://www.instagram.com/p/" + node.getString("shortcode") + "/");
            model.setImage_video(isVideo ? "video" : "image");
            mMainActivity.likePostModels.add(model);
            // Every post goes to the likes list, and a video also goes to the views list as the
            // same PostModel object. Three posts with one video give lists of 3 and 1.
            if (isVideo) {
                mMainActivity.viewPostModels.add(model);
            }
        }
        // Set last, so it only becomes true once every post has parsed.
        mMainActivity.feedsRead = true;
    }
}
