/*
 * Runs off the UI thread after CouponCodeLoadTask finds the coupon unexchanged, refetching the
 * same URL and updating the page's codes and exchangeState. It never touches views. A state of 1
 * is reported by sending message 1 to the page's handler, while any other non-zero state ends the
 * loop without a message.
 */
package com.calneren.handle.qrcode;

import com.calneren.net.DataLoader;
import com.calneren.store.CouponStore;
import com.calneren.util.Logger;

class CouponPollThread extends Thread { CouponPollThread(CouponDetailPage page, String url)
  {
    super();
    this.page=page;
    this.url = url;
  }

  final CouponDetailPage page;
  private final String url;
  
  // Checks the server every three seconds until the coupon is exchanged or polling is stopped.
  @Override
  public void run() {
    while ((page.exchangeState == 0)
        && (!this.page.getActivity().pollingStopped)) {
      try {
        Thread.sleep(3000L);

        if (!this.page.getActivity().pollingStopped) {
          page.codes = DataLoader.getCoupons(this.page.getActivity(), this.url);

          page.exchangeState = CouponStore.lookupCodeValue(this.page.entry.code,
              page.codes);

          if ((page.exchangeState == 1)
              && (!this.page.getActivity().pollingStopped))
            page.handler.sendEmptyMessage(1);
        }
      } catch (Exception e) {
        // A failed fetch or an interrupted sleep is only logged; the loop carries on while the
        // state stays 0 and polling is not stopped.
        Logger.log(e.toString());
      }
    }
  }
}
