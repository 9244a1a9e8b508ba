/*
 * Returns the host tab to its previous page when the coupon detail page's back button is clicked.
 */
package com.calneren.handle.qrcode;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener { CouponBackClickListener(CouponDetailPage page)
  {
    this.page=page;
  }

  final CouponDetailPage page;

  @Override
  public void onClick(View v) {
    this.page.host.goBack();
  }
}
