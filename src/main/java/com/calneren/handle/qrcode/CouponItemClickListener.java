/*
 * Opens the detail page for the tapped stored coupon. The current page is pushed onto the host's
 * stack, the detail page is shown and given type 4 after show(), and it becomes the host's current
 * page.
 */
package com.calneren.handle.qrcode;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.store.CouponEntry;

class CouponItemClickListener implements AdapterView.OnItemClickListener { CouponItemClickListener(CouponListPage page)
  {
    this.page=page;
  }

  final CouponListPage page;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,        long id)
  {
    page.host.pageStack.push(page.host.currentPage);

    CouponEntry coupon = (CouponEntry) page.coupons.get(position);

    CouponDetailPage detailPage = new CouponDetailPage(page.host, coupon);

    detailPage.show();

    detailPage.page.type = 4;

    page.host.currentPage = detailPage.page;
  }
}
