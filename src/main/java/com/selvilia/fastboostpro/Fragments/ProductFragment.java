/*
 * Lists the packages of one service vertically and hands the service letter and the product list
 * to ProductAdapter, which draws each row. Both values come only from newInstance, while the
 * activity reference is refreshed again in onAttach.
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
import com.selvilia.fastboostpro.Adapters.ProductAdapter;
import com.selvilia.fastboostpro.Models.ProductModel;
import com.selvilia.fastboostpro.R;

import java.util.List;

/**
 * The Product page: the packages of one service ("F", "L" or "V") to buy.
 */
public class ProductFragment extends Fragment {
    private MainActivity mMainActivity;
    private String serviceType;
    /**
     * The same list object the caller passed, such as the activity's likesProducts; this class
     * makes no copy of it.
     */
    private List<ProductModel> productList;

    public ProductFragment() {
        // Required empty public constructor
    }

    public static ProductFragment newInstance(MainActivity mMainActivity, String serviceType, List<ProductModel> productModels) {
        ProductFragment fragment = new ProductFragment();
        fragment.mMainActivity = mMainActivity;
        fragment.serviceType = serviceType;
        fragment.productList = productModels;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView ui_list_view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        ui_list_view.setLayoutManager(new LinearLayoutManager(mMainActivity));
        // A new adapter is made each time the view is created, so coming back to this page
        // rebuilds the rows from the current list.
        ui_list_view.setAdapter(new ProductAdapter(mMainActivity, serviceType, productList));
        return ui_list_view;
    }
}
