/*
 * QR tab with two buttons. The scan button starts the capture activity for a result, and the
 * coupon button stacks the current page and opens the coupon list inside this tab. onShow sets the
 * QR image and onHide detaches and clears it.
 */
package com.calneren.tabs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calneren.CaptureAct;
import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.handle.qrcode.CouponListPage;

public class QrTab extends BaseTab implements View.OnClickListener {
	View	scanButton;
	View	couponListButton;
	
	ImageView qrImage;

	public QrTab(MainAct activity, ViewGroup container) {
		super(activity, container, R.layout.qr_tab, R.string.tab5);
	}

	@Override
	public void onShow() {
		qrImage.setImageResource(R.drawable.qr_img);
	}

	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		scanButton = view.findViewById(R.id.btn_1);
		couponListButton = view.findViewById(R.id.btn_2);
		scanButton.setOnClickListener(this);
		couponListButton.setOnClickListener(this);		
		qrImage = (ImageView) view.findViewById(R.id.qr_img);

		// First inflate comes through bindViews, and BaseTab.show calls onShow only on later
		// visits.
		onShow();
	}
	@Override
	public void onHide() {
		// Detaching the callback before clearing stops the drawable from referencing the view.
		qrImage.getDrawable().setCallback(null);
		qrImage.setImageDrawable(null);
		System.gc();
	}
	
	@Override
	public boolean goBack() {
		// Leaving a type 4 page stops the coupon polling.
		if(currentPage.type == 4){
			activity.pollingStopped = true;
		}
		return super.goBack();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_1:
			intent = new Intent(activity, CaptureAct.class);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.btn_2:
			pageStack.push(currentPage);
			CouponListPage couponList = new CouponListPage(this);
			couponList.show();
			currentPage = couponList.page;
			break;
		default:
			break;
		}
	}

}
