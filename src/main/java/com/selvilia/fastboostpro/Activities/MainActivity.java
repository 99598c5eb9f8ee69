/*
 * Runs the app's main screen: one content area whose fragment is swapped by the open…Page methods,
 * in-app purchases through BillingProcessor, and backend calls through Volley. onCreate loads the
 * backend's product lists into three shared lists, then starts either the full flow or a tags-only
 * flow, depending on whether Instagram is installed. Back navigation is worked out in
 * onBackPressed from the current fragment's tag and selectedProduct, not taken from the fragment
 * back stack. A purchase runs purchaseProduct, then the billing flow, then onProductPurchased,
 * which fills the order fields and posts them in placeOrder; orderLink, orderType and
 * orderQuantity are never assigned in this class.
 */
package com.selvilia.fastboostpro.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selvilia.fastboostpro.Fragments.LikesFragment;
import com.selvilia.fastboostpro.Fragments.MainFragment;
import com.selvilia.fastboostpro.Fragments.ProductFragment;
import com.selvilia.fastboostpro.Fragments.ProfileFragment;
import com.selvilia.fastboostpro.Fragments.TagsFragment;
import com.selvilia.fastboostpro.Fragments.ViewsFragment;
import com.selvilia.fastboostpro.Fragments.WhatDoYouNeedFragment;
import com.selvilia.fastboostpro.InstagramFollowingApplication;
import com.selvilia.fastboostpro.Models.PostModel;
import com.selvilia.fastboostpro.Models.ProductModel;
import com.selvilia.fastboostpro.R;
import com.selvilia.fastboostpro.utils.Functions;
import com.podcopic.animationlib.library.AnimationType;
import com.podcopic.animationlib.library.StartSmartAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    public ImageLoader imageLoader;
    private Toolbar toolbar;
    private ActionBar supportActionBar;
    /**
     * Last fragment passed to moveToFragment; onBackPressed switches on its tag, so a page must
     * already be open when back is pressed.
     */
    private Fragment currentFragment = null;
    private FrameLayout ui_flt_tag_content;
    private TextView ui_txv_copy, ui_txv_tag_content;
    private ImageView ui_img_close;
    /**
     * Records which purchase screen ("followers", "likes" or "views") leads to the product page,
     * so onBackPressed can return there from ProductFragment; while it is still empty, back from
     * ProductFragment matches no case and does nothing.
     */
    private String selectedProduct = "";

    public String avatar = "", followers = "0", following = "0", posts = "0";
    public boolean firstRun = false;
    public String username = "";
    /**
     * isInstagramInstalled picks the starting flow in onCreate and later decides whether back from
     * the tags page opens WhatDoYouNeed or finishes; feedsRead is reset to false every time the
     * main page opens.
     */
    public boolean isInstagramInstalled = false, feedsRead = false;
    BillingProcessor billingProcessor;
    /**
     * Set to true only in onBillingInitialized; until then purchaseProduct skips the purchase flow
     * without any message.
     */
    public boolean purchaseAbility = false;

    /**
     * These codes match the "F", "L" and "V" cases in openProductPage and are passed to
     * ProductFragment along with the matching product list.
     */
    public String followerService = "F";
    public String likeService = "L";
    public String viewService = "V";

    /**
     * Used twice: callers set it before purchaseProduct to choose the product, then
     * onProductPurchased overwrites it from the purchase data, and placeOrder sends it as
     * product_id.
     */
    public String productID = "";

    /**
     * These are read by placeOrder's getParams only when Volley builds the request body, so they
     * must hold the final values before placeOrder is called.
     */
    public String orderID = "";
    public String packageName = "";
    public String token = "";
    public String orderLink = "";
    public String orderType = "";
    public String orderQuantity = "";

    /**
     * Only appended to by the getProducts response, and passed to ProductFragment in
     * openProductPage.
     */
    public List<ProductModel> followerProducts = new ArrayList<>();
    public List<ProductModel> likesProducts = new ArrayList<>();
    public List<ProductModel> viewsProducts = new ArrayList<>();
    /**
     * Cleared on every openMainPage call and never filled in this class.
     */
    public List<PostModel> likePostModels = new ArrayList<>();
    public List<PostModel> viewPostModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imageLoader = InstagramFollowingApplication.getInstance().getImageLoader();

        // The public key comes from string resources and this activity is the handler, so
        // onBillingInitialized later sets purchaseAbility.
        billingProcessor = BillingProcessor.newBillingProcessor(MainActivity.this, getString(R.string.base64EncodedPublicKey), this);
        billingProcessor.initialize();

        // Clearing first is needed because the getProducts response only appends to these lists.
        followerProducts.clear();
        likesProducts.clear();
        viewsProducts.clear();
        likePostModels.clear();
        viewPostModels.clear();

        // loadLayout has to run before either start page, because both go through setActionBar and
        // hideTagContent, which use the tag panel views bound here.
        loadLayout();
        getProducts();
        isInstagramInstalled = Functions.isInstagramInstalled();


        if (isInstagramInstalled) {
            openMainPage();
        } else {
            openTagsPageOnly();
        }
    }

    public void loadLayout() {
        // Binds the overlay that shows one tag category's text, with copy and close controls.
        ui_flt_tag_content = (FrameLayout) findViewById(R.id.flt_tag_content);
        ui_txv_tag_content = (TextView) findViewById(R.id.txv_tag_content);
        ui_txv_copy = (TextView) findViewById(R.id.txv_copy);

        ui_txv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text showTagContent last placed in the panel, under the clip
                // label "tags".
                ClipData clip = ClipData.newPlainText("tags", ui_txv_tag_content.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MainActivity.this, "Tags copied. You can now paste it in Instagram!", Toast.LENGTH_SHORT).show();
            }
        });

        ui_img_close = (ImageView) findViewById(R.id.img_close);

        ui_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTagContent();
                // After hiding the panel, a local "refresh_tagList" broadcast goes to any receiver
                // registered with LocalBroadcastManager for that action.
                Intent tagRefreshIntent = new Intent("refresh_tagList");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(tagRefreshIntent);
            }
        });
    }

    /**
     * selectedTag indexes Functions.tagModels(), so it must be a valid position in that list. If
     * the panel is hidden, the bounce animation starts at once and the view becomes VISIBLE after
     * 500 ms; if it is already visible, only the text changes. The text is always set immediately.
     */
    public void showTagContent(int selectedTag) {
        if (ui_flt_tag_content.getVisibility() != View.VISIBLE) {
            int animationSpeed = 2000;
            StartSmartAnimation.startAnimation(findViewById(R.id.flt_tag_content), AnimationType.BounceInUp, animationSpeed, 0, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ui_flt_tag_content.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
        Log.d("tags", Functions.tagModels().get(selectedTag).getTags());
        ui_txv_tag_content.setText(Functions.tagModels().get(selectedTag).getTags());
    }

    /**
     * Runs even when the panel is already hidden, since every page change calls it: it plays a
     * 1000 ms fade-out and sets the view GONE after that same delay.
     */
    public void hideTagContent() {
        int animationSpeed = 1000;
        StartSmartAnimation.startAnimation(findViewById(R.id.flt_tag_content), AnimationType.FadeOutDown, animationSpeed, 0, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ui_flt_tag_content.setVisibility(View.GONE);
            }
        }, animationSpeed);
    }

    /**
     * Every page change goes through here. It hides the tag panel, binds the toolbar again, and
     * sets the title and the up arrow; when showBack is true, the arrow reaches onBackPressed
     * through onOptionsItemSelected.
     */
    private void setActionBar(boolean showBack, String title) {
        hideTagContent();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(showBack);
        }
        supportActionBar.setTitle(title);
        supportActionBar.setHomeButtonEnabled(showBack);
    }

    /**
     * Starts the main flow fresh by resetting feedsRead and clearing both post lists before
     * MainFragment is shown.
     */
    public void openMainPage() {
        feedsRead = false;
        likePostModels.clear();
        viewPostModels.clear();
        setActionBar(false, getString(R.string.app_name));
        moveToFragment(MainFragment.newInstance(MainActivity.this));
    }

    public void openProfilePage() {
        setActionBar(true, "@" + username);
        moveToFragment(ProfileFragment.newInstance(MainActivity.this));
    }

    public void openWhatDoYouNeedPage() {
        selectedProduct = "followers";
        setActionBar(true, "@" + username);
        moveToFragment(WhatDoYouNeedFragment.newInstance(MainActivity.this));
    }

    public void openLikesPage() {
        selectedProduct = "likes";
        setActionBar(true, "@" + username);
        moveToFragment(LikesFragment.newInstance(MainActivity.this));
    }

    public void openViewsPage() {
        selectedProduct = "views";
        setActionBar(true, "@" + username);
        moveToFragment(ViewsFragment.newInstance(MainActivity.this));
    }

    public void openTagsPage() {
        setActionBar(true, "Select Tags category");
        moveToFragment(TagsFragment.newInstance(MainActivity.this, Functions.tagModels()));
    }

    /**
     * Same as openTagsPage except for the up arrow: this is the start page when Instagram is
     * missing, where back finishes the activity.
     */
    public void openTagsPageOnly() {
        setActionBar(false, "Select Tags category");
        moveToFragment(TagsFragment.newInstance(MainActivity.this, Functions.tagModels()));
    }

    /**
     * Maps a service code to its product list; any other code updates the action bar but leaves
     * the fragment unchanged.
     */
    public void openProductPage(String selectedService) {
        setActionBar(true, "@" + username);
        switch (selectedService) {
            case "F":
                moveToFragment(ProductFragment.newInstance(MainActivity.this, followerService, followerProducts));
                break;
            case "L":
                moveToFragment(ProductFragment.newInstance(MainActivity.this, likeService, likesProducts));
                break;
            case "V":
                moveToFragment(ProductFragment.newInstance(MainActivity.this, viewService, viewsProducts));
                break;
        }
    }

    /**
     * replace() tags each fragment with its simple class name, and onBackPressed routes by that
     * tag, so renaming a fragment class changes navigation. Only ProductFragment is added to the
     * back stack.
     */
    public void moveToFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction fTrans = getSupportFragmentManager().beginTransaction();
        fTrans.replace(R.id.llt_content, fragment, fragment.getClass().getSimpleName());
        if (fragment.getTag().equals("ProductFragment"))
            fTrans.addToBackStack(null);
        fTrans.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home/up item is handled, yet the method returns true for every item, so every
        // item counts as consumed.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Routes back presses without calling super: Main finishes, Profile goes to Main,
        // WhatDoYouNeed goes to Profile, Likes and Views go to WhatDoYouNeed, Tags goes to
        // WhatDoYouNeed or finishes. Product goes to the screen in selectedProduct. Example:
        // WhatDoYouNeed, then Likes (selectedProduct "likes"), then Product; back opens Likes, and
        // back again opens WhatDoYouNeed.
        switch (currentFragment.getTag()) {
            case "MainFragment":
                finish();
                break;
            case "ProfileFragment":
                openMainPage();
                break;
            case "WhatDoYouNeedFragment":
                openProfilePage();
                break;
            case "ProductFragment":
                switch (selectedProduct) {
                    case "followers":
                        openWhatDoYouNeedPage();
                        break;
                    case "likes":
                        openLikesPage();
                        break;
                    case "views":
                        openViewsPage();
                        break;
                }
                break;
            case "LikesFragment":
                openWhatDoYouNeedPage();
                break;
            case "ViewsFragment":
                openWhatDoYouNeedPage();
                break;
            case "TagsFragment":
                if (isInstagramInstalled) {
                    openWhatDoYouNeedPage();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the billing processor before the activity is torn down.
        if (billingProcessor != null)
            billingProcessor.release();

        super.onDestroy();
    }

    /**
     * Expects a JSON object with arrays "followers", "likes" and "views", whose elements hold
     * product_id, quantity, price and type, all read as strings. A missing key throws a
     * JSONException that is caught and logged, so arrays not yet parsed stay empty while entries
     * already appended remain.
     */
    public void getProducts() {
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://boost-backend.example/index.php/api/getProducts",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response", response);
                        JSONObject jsonRespondObject;
                        try {
                            jsonRespondObject = new JSONObject(response);
                            JSONArray followers = jsonRespondObject.getJSONArray("followers");
                            JSONArray likes = jsonRespondObject.getJSONArray("likes");
                            JSONArray views = jsonRespondObject.getJSONArray("views");


                            for (int i = 0; i < followers.length(); i++) {
                                JSONObject jsonObject = followers.getJSONObject(i);
                                ProductModel model = new ProductModel();
                                model.setProduct_id(jsonObject.getString("product_id"));
                                model.setQuantity(jsonObject.getString("quantity"));
                                model.setPrice(jsonObject.getString("price"));
                                model.setType(jsonObject.getString("type"));
                                followerProducts.add(model);
                            }

                            for (int i = 0; i < likes.length(); i++) {
                                JSONObject jsonObject = likes.getJSONObject(i);
                                ProductModel model = new ProductModel();
                                model.setProduct_id(jsonObject.getString("product_id"));
                                model.setQuantity(jsonObject.getString("quantity"));
                                model.setPrice(jsonObject.getString("price"));
                                model.setType(jsonObject.getString("type"));
                                likesProducts.add(model);
                            }

                            for (int i = 0; i < views.length(); i++) {
                                JSONObject jsonObject = views.getJSONObject(i);
                                ProductModel model = new ProductModel();
                                model.setProduct_id(jsonObject.getString("product_id"));
                                model.setQuantity(jsonObject.getString("quantity"));
                                model.setPrice(jsonObject.getString("price"));
                                model.setType(jsonObject.getString("type"));
                                viewsProducts.add(model);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
        // 60-second timeout, zero retries and the default backoff multiplier; the request URL is
        // also its tag in the queue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        InstagramFollowingApplication.getInstance().addToRequestQueue(stringRequest, "https://boost-backend.example/index.php/api/getProducts");
    }

    @Override
    public void onBillingInitialized() {
        purchaseAbility = true;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Copies the identifiers from the purchase data into the order fields, then sends the
        // order at once.
        token = details.purchaseInfo.purchaseData.purchaseToken;
        orderID = details.purchaseInfo.purchaseData.orderId;
        packageName = details.purchaseInfo.purchaseData.packageName;
        productID = details.purchaseInfo.purchaseData.productId;
        placeOrder();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles the results of its own purchase flow first; any other
        // result goes to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void purchaseProduct() {
        // Consume any earlier purchase of this product so it can be bought again
        billingProcessor.consumePurchase(productID);

        // When billing has not finished initializing, no purchase dialog opens and the caller gets
        // no signal.
        if (purchaseAbility) {
            billingProcessor.purchase(MainActivity.this, productID);
        }
    }

    public void placeOrder() {
        // The progress indicator is shown before the request is queued, and both listeners close
        // it.
        showProgress();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://boost-backend.example/index.php/api/placeOrder",
                new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         closeProgress();
                                         showAlertDialog("Order placed successfully!");
                                     }
                                 }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                closeProgress();
                showAlertDialog("Order placed successfully!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("link", orderLink);
                params.put("type", orderType);
                params.put("quantity", orderQuantity);
                params.put("order_id", orderID);
                params.put("product_id", productID);
                params.put("app_name", getResources().getString(R.string.app_name));
                params.put("package_name", packageName);
                params.put("token", token);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        InstagramFollowingApplication.getInstance().addToRequestQueue(stringRequest, "https://boost-backend.example/index.php/api/placeOrder");
    }
}
