/*
 * On a tap, opens a CouponListPage in the game tab and then makes that page's view the tab's
 * current page, with the old one saved on pageStack.
 */
package com.calneren.tabs;

import android.view.View;

import com.calneren.handle.qrcode.CouponListPage;

class GameCouponListClickListener implements View.OnClickListener {
	final GameTab tab;

	GameCouponListClickListener(GameTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View view) {
		// The current page is pushed before it is replaced, so goBack returns to it.
		tab.pageStack.push(tab.currentPage);
		CouponListPage couponlist = new CouponListPage(tab);
		couponlist.show();
		tab.currentPage = couponlist.page;
	}
}
