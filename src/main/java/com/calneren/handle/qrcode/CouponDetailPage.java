/*
 * Shows one stored coupon's title, promotion, code and expiry date, along with its exchanged or
 * not-exchanged status. The status starts from the flag in CouponStore. When that flag is 0, the
 * page fetches the coupon list with CouponCodeLoadTask; if the state is still 0, it starts
 * CouponPollThread, which rechecks the server and posts message 1 to CouponStatusHandler. The
 * task, the thread and the handler all read and write exchangeState, codes and the text views
 * through this page. The activity's pollingStopped flag is what ends the thread.
 */
package com.calneren.handle.qrcode;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.net.LoadTask;
import com.calneren.handle.BasePage;
import com.calneren.store.CouponEntry;
import com.calneren.store.CouponStore;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class CouponDetailPage extends BasePage {

    CouponEntry entry;

    TextView promotionTitle;

    TextView promotionText;

    TextView codeText;

    TextView statusText;

    TextView expireText;

    TextView exchangeText;

    /**
     * Stays 0 until the coupon is found exchanged; it is set from the stored flag, then from
     * CouponStore.lookupCodeValue on each fetched list.
     */
    int exchangeState;

    public LoadTask loadTask;

    List codes;

    /**
     * The implicit Handler() constructor binds this to the looper of the thread that builds the
     * page, so CouponPollThread posts status changes here instead of touching views itself.
     */
    public Handler handler = new CouponStatusHandler(this);

    public CouponDetailPage(BaseTab host, CouponEntry coupon) {
        super(host, R.layout.qr_codelist_detail, R.string.qr_codelist_detail);
        this.entry = coupon;
    }

    @Override
    protected void onViewCreated(View layout) {
        super.onViewCreated(layout);

        // Reset here because the poll thread loops only while this activity-wide flag is false.
        this.getActivity().pollingStopped = false;

        this.promotionTitle = ((TextView) layout
                .findViewById(R.id.promotion_title));
        this.promotionText = ((TextView) layout.findViewById(R.id.promotion));
        this.codeText = ((TextView) layout.findViewById(R.id.getcode));
        this.statusText = ((TextView) layout.findViewById(R.id.status));
        this.expireText = ((TextView) layout.findViewById(R.id.expire));
        this.exchangeText = ((TextView) layout.findViewById(R.id.exchange));

        this.exchangeText.setText(getActivity().getString(
                R.string.qr_exchange_label));

        layout.findViewById(R.id.btn_1).setOnClickListener(
                new CouponBackClickListener(this));

        this.exchangeState = CouponStore.getCodeFlag(this.entry.code,
                getActivity());

        // 0 means the coupon has not been exchanged yet
        if (exchangeState == 0) {
            final StringBuilder stringBuilder = new StringBuilder();

            stringBuilder
                    .append("http://api.shop.example/api.php?type=couponcodes")
                    .append("&").append("deviceudid=")
                    .append(this.getActivity().openUdid);

            // No progress bar is given to this task, and the not-exchanged status below is set
            // right away, before any result arrives.
            this.loadTask = new CouponCodeLoadTask(this, getActivity(), null,
                    stringBuilder.toString());

            this.loadTask.execute();

            statusText.setText(Html.fromHtml("<Font color=\"#339933\">"
                    + getActivity().getString(R.string.qr_codelist_status_un)
                    + "</Font>"));
        } else {
            exchangeText.setVisibility(View.INVISIBLE);

            statusText.setText(Html.fromHtml("<Font color=\"#cc0033\">"
                    + getActivity().getString(R.string.qr_codelist_status_ok)
                    + "</Font>"));
        }

        this.expireText.setText(getActivity().getString(R.string.qr_date_label)
                + this.entry.endDate);

        this.promotionTitle.setText(this.entry.promotionTitle);

        this.promotionText.setText(this.entry.promotion);

        this.codeText.setText(getActivity().getString(R.string.qr_getcode_label) + this.entry.code);
    }

    @Override
    public void onHide() {
        System.gc();
    }

    @Override
    public void onShow() {
    }

    void startPolling(String url) {
        new CouponPollThread(this, url).start();
    }
}
