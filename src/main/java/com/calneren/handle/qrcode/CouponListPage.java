/*
 * Lists the coupons kept in CouponStore and opens a CouponDetailPage when one is tapped. The list
 * is read once in onViewCreated. CouponItemClickListener indexes the same coupons list the adapter
 * displays, so both must refer to the same list.
 */
package com.calneren.handle.qrcode;

import android.view.View;
import android.widget.ListView;

import com.calneren.R;
import com.calneren.adapter.QrCodeAdapter;
import com.calneren.handle.BasePage;
import com.calneren.store.CouponStore;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class CouponListPage extends BasePage {

    ListView listView;

    QrCodeAdapter adapter;

    List coupons;

    public CouponListPage(BaseTab host) {
        super(host, R.layout.qr_codelist, R.string.qr_btn_2);
    }

    @Override
    protected void onViewCreated(View layout) {
        super.onViewCreated(layout);

        listView = (ListView) layout.findViewById(R.id.list);

        coupons = CouponStore.loadCodeList(this.getActivity());

        this.adapter = new QrCodeAdapter(getActivity(), coupons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    public void onHide() {
        System.gc();
    }

    @Override
    public void onShow() {
    }
}
