/*
 * Looks up a QR code on the server and shows the promotion it yields. onViewCreated builds the
 * request from the encoded code, the activity's device id and the encoded device name, then starts
 * QrCodeLoadTask. That task fills this page's views and calls saveCache on success.
 */
package com.calneren.handle.qrcode;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.prefs.PrefsCache;
import com.calneren.model.PromotionResponse;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

public class QrCodePage extends BasePage {

    String qrCode;

    TextView codeText;

    TextView promotionText;

    TextView promotionTitle;

    View scrollView;

    ProgressBar progressBar;

    public QrCodePage(BaseTab host, String code) {
        super(host, R.layout.qr_getqrcode, R.string.tab5);
        this.qrCode = code;
    }

    /**
     * Stores a successful response in the cache_file_getcode preferences, keyed by its code,
     * joining code, title, promotion and end date with underscores. A code that is already present
     * is not overwritten. For example, code "A1" with title "T", promotion "P" and end date "E"
     * gives the value "A1_T_P_E".
     */
    void saveCache(PromotionResponse response) {
        PrefsCache cache = new PrefsCache(getActivity(), "cache_file_getcode");

        String key = response.code;

        boolean exists = cache.contains(key);
        if (!exists) {
            cache.putString(key, response.code + "_"
                    + response.promotionTitle + "_" + response.promotion
                    + "_" + response.endDate);
        }
    }

    @Override
    protected void onViewCreated(View layout) {
        super.onViewCreated(layout);

        scrollView = layout.findViewById(R.id.scroll);

        progressBar = ((ProgressBar) layout.findViewById(R.id.progress));

        promotionText = ((TextView) layout.findViewById(R.id.promotion));

        promotionTitle = ((TextView) layout.findViewById(R.id.promotion_title));

        codeText = ((TextView) layout.findViewById(R.id.getcode));

        layout.findViewById(R.id.btn_1).setOnClickListener(
                new QrCodeBackClickListener(this));

        StringBuilder urlBuilder = new StringBuilder();

        // The code and the device name go through Uri.encode so that characters such as & or
        // spaces stay inside their parameter; the device id is appended as it is.
        urlBuilder.append("http://api.shop.example/api.php?type=qrcode")
                .append("&").append("qrcode=").append(Uri.encode(qrCode)).append("&")
                .append("deviceudid=").append(getActivity().openUdid).append("&")
                .append("devicename=").append(Uri.encode(Build.DEVICE));

        new QrCodeLoadTask(this, getActivity(), progressBar, urlBuilder
                .toString()).execute();
    }

    @Override
    public void onHide() {
        System.gc();
    }

    @Override
    public void onShow() {
    }
}
