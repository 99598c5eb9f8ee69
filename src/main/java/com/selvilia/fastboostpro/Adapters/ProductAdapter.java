/*
 * Lists the packages sold for one service and starts a purchase when a row is tapped. The service
 * type given at construction picks the unit word: "V" gives views, "L" gives likes and "F" gives
 * followers. The adapter keeps the caller's list itself, not a copy. A tap copies the row's
 * quantity, type and product id into MainActivity fields, then calls purchaseProduct with no
 * arguments, so those fields are how the choice reaches it.
 */
package com.selvilia.fastboostpro.Adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvilia.fastboostpro.Activities.MainActivity;
import com.selvilia.fastboostpro.Models.ProductModel;
import com.selvilia.fastboostpro.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ListViewHolder> {
    private List<ProductModel> productList = new ArrayList<>();
    private String serviceType;
    private MainActivity mMainActivity;

    public ProductAdapter(MainActivity mMainActivity, String serviceType, List<ProductModel> productModels) {
        this.mMainActivity = mMainActivity;
        // The caller's reference is kept as is, so changes to that list show after a refresh. A
        // null list would fail in getItemCount.
        this.productList = productModels;
        this.serviceType = serviceType;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        ListViewHolder vh = new ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        Log.d("", productList.get(position).getQuantity());
        // For example, quantity "500" with type "L" shows "500 Likes". Any other type leaves the
        // text untouched, so a recycled row keeps whatever it showed before.
        switch (serviceType){
            case "V":
                holder.ui_txvQuantities.setText(productList.get(position).getQuantity() + " Views");
                break;
            case "L":
                holder.ui_txvQuantities.setText(productList.get(position).getQuantity() + " Likes");
                break;
            case "F":
                holder.ui_txvQuantities.setText(productList.get(position).getQuantity() + " Followers");
                break;
            default:
                break;
        }
        // The price string is shown as given after a dollar sign, so "4.99" becomes "$4.99". No
        // rounding or currency formatting happens here.
        holder.ui_txvPrice.setText("$" + productList.get(position).getPrice());
        holder.ui_llt_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be set before purchaseProduct runs, because it takes no
                // arguments and the chosen package reaches it only through them.
                mMainActivity.orderQuantity = productList.get(position).getQuantity();
                mMainActivity.orderType = productList.get(position).getType();
                mMainActivity.productID = productList.get(position).getProduct_id();
                mMainActivity.purchaseProduct();
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ui_llt_product;
        public TextView ui_txvQuantities;
        public TextView ui_txvPrice;
        public ListViewHolder(View v) {
            super(v);
            ui_llt_product = (LinearLayout) v.findViewById(R.id.llt_product);
            ui_txvQuantities = (TextView) v.findViewById(R.id.txv_quantities);
            ui_txvPrice = (TextView) v.findViewById(R.id.txv_price);
        }
    }
}
