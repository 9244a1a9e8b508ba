/*
 * One-shot layout callback that keeps the page title from sitting under the back button. Once the
 * title bar is laid out, it checks for overlap, re-anchors the title to the right of back_btn_ly
 * if needed, and then reveals both views.
 */
package com.calneren.handle;

import android.view.View;
import android.widget.RelativeLayout;

import com.calneren.R;
import com.calneren.ui.MarqueeTextView;
import com.calneren.util.Dp;

class TitleLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final BasePage page;
    private final View backbtn;
    private final MarqueeTextView title;

    TitleLayoutListener(BasePage page, MarqueeTextView title, View backButton) {
        this.page = page;
        this.title = title;
        backbtn = backButton;
    }

    public void onGlobalLayout() {
        // Removed first so the re-layout caused by setLayoutParams below does not call this again.
        title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = backbtn.getWidth();
        int titleLeft = title.getLeft();
        int margin = Dp.dpToPx(10F, page.getActivity());
        // For example, a 120px button plus a 30px margin ends at 150, past a title starting at
        // 100, so the title is moved.
        if (margin + width > titleLeft) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.RIGHT_OF, R.id.back_btn_ly);
            layoutparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutparams.setMargins(margin, 0, margin, 0);
            title.setLayoutParams(layoutparams);
        }
        title.setVisibility(View.VISIBLE);
        backbtn.setVisibility(View.VISIBLE);
    }
}
