/*
 * Fetches the device's coupon code list for a CouponDetailPage and decides from it whether the
 * page's coupon has been exchanged. A non-zero state hides the exchange label, saves the coupon's
 * flag in CouponStore and shows the exchanged status. A zero state hands the same URL to a polling
 * thread.
 */
package com.calneren.handle.qrcode;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.net.DataLoader;
import com.calneren.net.LoadTask;
import com.calneren.store.CouponStore;

import java.util.List;

class CouponCodeLoadTask extends LoadTask { CouponCodeLoadTask(CouponDetailPage page,Activity activity,ProgressBar progressBar,String url)
  {
    super(activity,progressBar,url);
    this.page=page;
  }

  final CouponDetailPage page;

  @Override
  public void onResult(Object result) {
    if ((null != result) && ((result instanceof List))) {
      page.codes = ((List)result);

      page.exchangeState = CouponStore.lookupCodeValue(page.entry.code, page.codes);
    }

    // A null or non-list result leaves exchangeState as it was, which is 0 because the page starts
    // this task only in that state, so polling begins.
    if (page.exchangeState == 0) {
      page.startPolling(getUrl());
    } else {
      page.exchangeText.setVisibility(View.INVISIBLE);

      CouponStore.setCodeFlag(page.getActivity(), page.entry.code, true);

      page.statusText.setText(Html.fromHtml("<Font color=\"#cc0033\">"
          + page.getActivity().getString(R.string.qr_codelist_status_ok) + "</Font>"));
    }
  }

  @Override
  public void onStart(String url) {
  }

  @Override
  public Object fetch(String url) {
    return DataLoader.getCoupons(page.getActivity(), url);
  }
}
