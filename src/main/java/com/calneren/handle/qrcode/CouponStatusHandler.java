/*
 * Handles status messages on the thread the coupon detail page was created on. Message 1, sent by
 * CouponPollThread, hides the exchange label and shows the exchanged status in the same colored
 * markup CouponDetailPage uses. Other message codes are ignored.
 */
package com.calneren.handle.qrcode;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.calneren.R;

class CouponStatusHandler extends Handler { CouponStatusHandler(CouponDetailPage page)
  {
    this.page=page;
  }

  final CouponDetailPage page;
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
    case 1:
      page.exchangeText.setVisibility(View.INVISIBLE);

      page.statusText.setText(Html.fromHtml("<Font color=\"#cc0033\">"
          + this.page.getActivity().getString(R.string.qr_codelist_status_ok) + "</Font>"));

      break;
    }
  }
}
