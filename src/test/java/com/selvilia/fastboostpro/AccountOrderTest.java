/*
 * Drives MainActivity through Robolectric against the local server that AppTestBase starts. The
 * tests cover the catalogue loaded at start, the account lookup and its profile, moving between
 * pages with back and up, choosing a link and a package, and the order sent after a purchase. Each
 * test starts with launch(true) and reaches pages by the same taps a user makes. It then reads the
 * results from the activity's public fields, the visible views and the orders the server received.
 */
package com.selvilia.fastboostpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Adapters.PostAdapter;
import com.selvilia.fastboostpro.Adapters.ProductAdapter;
import com.selvilia.fastboostpro.Adapters.TagAdapter;
import com.selvilia.fastboostpro.Fragments.ProfileFragment;
import com.selvilia.fastboostpro.utils.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The account, its posts and an order, with the Instagram app installed, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountOrderTest extends AppTestBase {

    /**
     * Types the name and taps search, then waits until the latest dialog is gone or hidden. A
     * blank name shows no new progress dialog, so the wait ends at once unless an earlier dialog
     * is still up.
     */
    private void findAccount(String username) throws Exception {
        ((EditText) page().getView().findViewById(R.id.edt_username)).setText(username);
        page().getView().findViewById(R.id.txv_search).performClick();
        // The progress dialog shows while the lookup runs.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startLoadsTheProductListsAndOpensTheMainPage() throws Exception {
        launch(true);
        assertEquals("MainFragment", pageName());
        assertEquals(3, activity.followerProducts.size());
        assertEquals(3, activity.likesProducts.size());
        assertEquals(2, activity.viewsProducts.size());
        assertEquals("likes_500", activity.likesProducts.get(1).getProduct_id());
        assertEquals("500", activity.likesProducts.get(1).getQuantity());
        assertEquals("4.99", activity.likesProducts.get(1).getPrice());
        assertEquals("views", activity.viewsProducts.get(0).getType());
    }

    @Test
    public void lookupFillsTheProfilePage() throws Exception {
        launch(true);
        findAccount("travel.jane");
        // A successful lookup goes straight to the Profile page and titles the action bar with @
        // and the name.
        assertEquals("ProfileFragment", pageName());
        assertEquals("@travel.jane", activity.getSupportActionBar().getTitle());
        // Runs 1.6 s of main-looper time before the profile's views are read.
        idle(1600);
        View profile = page().getView();
        assertEquals("3", text(profile, R.id.txv_posts));
        assertEquals("1520", text(profile, R.id.txv_followers));
        assertEquals("311", text(profile, R.id.txv_following));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txv_yes).getVisibility());
        assertTrue(activity.avatar.endsWith("/img/travel.jane.png"));
        ImageView avatar = (ImageView) profile.findViewById(R.id.img_avatar);
        waitFor(() -> avatar.getDrawable() != null);
        // The account has three posts, one of them a video: every post is in the likes list, and
        // only the video is in the views list.
        assertEquals(3, activity.likePostModels.size());
        assertEquals(1, activity.viewPostModels.size());
        assertEquals("https://www.instagram.com/p/JaneSurf2/", activity.viewPostModels.get(0).getLink());
        assertEquals("video", activity.viewPostModels.get(0).getImage_video());
        assertEquals("image", activity.likePostModels.get(0).getImage_video());
    }

    @Test
    public void emptyOrUnknownNameStaysOnTheMainPage() throws Exception {
        launch(true);
        // Two spaces trim to empty, so no request is made and only the toast appears.
        findAccount("  ");
        assertEquals("MainFragment", pageName());
        assertEquals("Please enter your Instagram username", ShadowToast.getTextOfLatestToast());

        findAccount("nobody.here");
        assertEquals("MainFragment", pageName());
        assertEquals("Account not found", ShadowToast.getTextOfLatestToast());
        // A failed lookup leaves the activity's username at its starting empty value.
        assertEquals("", activity.username);
    }

    @Test
    public void pagesMoveAsBackAndUpSay() throws Exception {
        launch(true);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        findAccount("travel.jane");
        idle(1600);
        // No on the Profile page returns to Main; after a second lookup, yes goes on to the
        // service menu.
        page().getView().findViewById(R.id.txv_no).performClick();
        assertEquals("MainFragment", pageName());
        findAccount("travel.jane");
        idle(1600);
        page().getView().findViewById(R.id.txv_yes).performClick();
        assertEquals("WhatDoYouNeedFragment", pageName());

        // Menu rows 1, 2 and 3 open Likes, Views and Tags, and both back and the up arrow return
        // to the menu.
        item(1).performClick();
        assertEquals("LikesFragment", pageName());
        activity.onBackPressed();
        assertEquals("WhatDoYouNeedFragment", pageName());
        item(2).performClick();
        assertEquals("ViewsFragment", pageName());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("WhatDoYouNeedFragment", pageName());
        item(3).performClick();
        assertEquals("TagsFragment", pageName());
        assertTrue(hasUpArrow());
        activity.onBackPressed();
        assertEquals("WhatDoYouNeedFragment", pageName());
        // Back then walks the rest of the stack, from the menu to Profile to Main, and back on
        // Main finishes the activity.
        activity.onBackPressed();
        assertEquals("ProfileFragment", pageName());
        activity.onBackPressed();
        assertEquals("MainFragment", pageName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followersAndPostsChooseTheOrderLinkAndPackages() throws Exception {
        launch(true);
        findAccount("travel.jane");
        // Opened directly, skipping the Profile page's yes.
        activity.openWhatDoYouNeedPage();
        item(0).performClick();
        assertEquals("ProductFragment", pageName());
        // Followers have no post to pick, so the order link is the profile URL itself.
        assertEquals("https://www.instagram.com/travel.jane", activity.orderLink);
        assertEquals("500 Followers", text(item(1), R.id.txv_quantities));
        activity.onBackPressed();
        assertEquals("WhatDoYouNeedFragment", pageName());

        item(2).performClick();
        // Row 2 opens the Views page, whose only cell is the video with its overlay shown. Tapping
        // it makes the post link the order link and opens the views packages.
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.flt_image_video).getVisibility());
        item(0).findViewById(R.id.img_postImageView).performClick();
        assertEquals("https://www.instagram.com/p/JaneSurf2/", activity.orderLink);
        assertEquals("5000 Views", text(item(1), R.id.txv_quantities));
        activity.onBackPressed();
        // Back from the packages returns to the page the post was picked on.
        assertEquals("ViewsFragment", pageName());
    }

    @Test
    public void aPurchasedPackageIsOrderedFromTheBackend() throws Exception {
        launch(true);
        findAccount("travel.jane");
        activity.openLikesPage();
        // The first post is an image, so its video overlay is hidden.
        assertEquals(View.GONE, item(0).findViewById(R.id.flt_image_video).getVisibility());
        item(2).findViewById(R.id.img_postImageView).performClick();
        assertEquals("https://www.instagram.com/p/JanePorto3/", activity.orderLink);
        assertEquals("500 Likes", text(item(1), R.id.txv_quantities));
        assertEquals("$4.99", text(item(1), R.id.txv_price));
        // Tapping the package records quantity, type and product ID on the activity but sends
        // nothing until the purchase is confirmed.
        item(1).performClick();
        assertEquals("500", activity.orderQuantity);
        assertEquals("likes", activity.orderType);
        assertEquals("likes_500", activity.productID);
        assertTrue(server.orders.isEmpty());

        // Google Play's answer, which only a test's own call gives here.
        String purchase = "{\"orderId\":\"GPA.1234\",\"packageName\":\"com.selvilia.fastboostpro\","
                + "\"productId\":\"likes_500\",\"purchaseTime\":1765000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\"}";
        // The order ID, token and package name that the server then receives are the ones in this
        // purchase JSON.
        activity.onProductPurchased("likes_500", new TransactionDetails(new PurchaseInfo(purchase, "signature")));
        // Waits until the server holds an order and the latest dialog is the success alert.
        waitFor(() -> !server.orders.isEmpty() && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Map<String, String> order = server.orders.get(0);
        assertEquals("https://www.instagram.com/p/JanePorto3/", order.get("link"));
        assertEquals("likes", order.get("type"));
        assertEquals("500", order.get("quantity"));
        assertEquals("likes_500", order.get("product_id"));
        assertEquals("GPA.1234", order.get("order_id"));
        assertEquals("token-1", order.get("token"));
        assertEquals("com.selvilia.fastboostpro", order.get("package_name"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Order placed successfully!", text(dialog.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void eachListKeepsItsOwnServiceAndItems() throws Exception {
        launch(true);
        findAccount("travel.jane");
        // A parent for creating view holders outside any page.
        FrameLayout parent = new FrameLayout(activity);
        ProductAdapter likes = new ProductAdapter(activity, "L", activity.likesProducts);
        // A second adapter for another service is built and left unused, so the checks below show
        // that the first keeps its own service and list.
        new ProductAdapter(activity, "V", activity.viewsProducts);
        assertEquals(3, likes.getItemCount());
        ProductAdapter.ListViewHolder row = likes.createViewHolder(parent, 0);
        likes.bindViewHolder(row, 2);
        assertEquals("1000 Likes", row.ui_txvQuantities.getText().toString());

        TagAdapter tags = new TagAdapter(activity, Functions.tagModels());
        new TagAdapter(activity, Functions.tagModels().subList(0, 2));
        // The full tag list still yields 24 rows after a second adapter was built on a two-item
        // sublist.
        assertEquals(24, tags.getItemCount());

        PostAdapter posts = new PostAdapter(activity, activity.likeService);
        posts.setPostData(activity.likePostModels);
        new PostAdapter(activity, activity.viewService);
        PostAdapter.ListViewHolder cell = posts.createViewHolder(parent, 0);
        posts.bindViewHolder(cell, 0);
        // Tapping a post from the likes adapter must open the likes packages, whose first row is
        // 100 Likes, not the views packages.
        cell.itemView.findViewById(R.id.img_postImageView).performClick();
        assertEquals("100 Likes", text(item(0), R.id.txv_quantities));
    }

    /** Starts the activity again from its saved state, as Android does after it killed the process. */
    private void restartFromSavedState() {
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        // In a new process nothing has handed the page its activity yet.
        ProfileFragment.newInstance(null);
        // setup(state) builds a fresh activity that restores its fragments from the saved bundle.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
    }

    @Test
    public void profileRestoredAfterTheProcessWasKilledDoesNotCrash() throws Exception {
        launch(true);
        findAccount("travel.jane");
        idle(1600);
        restartFromSavedState();
        // The restored activity comes back showing the Main page rather than the Profile page it
        // was on.
        assertEquals("MainFragment", pageName());
    }
}
