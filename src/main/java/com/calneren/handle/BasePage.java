/*
 * Base for screens shown inside a tab's container. show() inflates layoutRes, wraps the view
 * through the activity into a TabItem kept in page, puts it in host.container and then calls
 * onViewCreated, which subclasses extend after calling super. The title text comes from titleRes
 * when it is nonzero, else from titleText. Title and back button are made visible either at once
 * or, when both exist, after the first layout pass through TitleLayoutListener.
 */
package com.calneren.handle;

import android.view.View;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.VisibilityListener;
import com.calneren.common.TabItem;
import com.calneren.tabs.BaseTab;
import com.calneren.ui.MarqueeTextView;

public abstract class BasePage implements VisibilityListener {
    public TabItem page;
    public BaseTab host;
    public int layoutRes;
    public String titleText;
    public int titleRes;

    public BasePage(BaseTab host, int layoutRes, int titleRes) {
        this.host = host;
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
    }

    public BasePage(BaseTab host, int layoutRes, String title) {
        this.host = host;
        this.layoutRes = layoutRes;
        this.titleText = title;
    }

    /**
     * The layout must contain R.id.titlebar, because it is used without a null check; when a back
     * view is also present, the title must be a MarqueeTextView for the cast below.
     */
    protected void onViewCreated(View view) {
        View titlebar = view.findViewById(R.id.titlebar);
        TextView title = (TextView) titlebar.findViewById(R.id.title);
        View back = titlebar.findViewById(R.id.back);
        View backbtn = view.findViewById(R.id.back_btn_ly);

        if (title != null) {
            if (titleRes != 0) {
                title.setText(getActivity().getString(titleRes));
            } else {
                title.setText(titleText);
            }
        }
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }

        // With both views present, revealing them waits for layout so TitleLayoutListener can
        // first measure them and move the title clear of the back button if needed.
        if (title!=null && back!=null) {
            MarqueeTextView marqueeTitle = (MarqueeTextView) view.findViewById(R.id.titlebar).findViewById(R.id.title);
            marqueeTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this, marqueeTitle, backbtn));
        } else {
            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }
            if (backbtn!=null) {
                backbtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show() {
        // Only one page sits in the container at a time; clearing it first keeps the previous
        // page's views from staying under the new one.
        this.host.container.removeAllViews();
        View view = host.activity.getLayoutInflater().inflate (layoutRes,null);
        page = host.activity.buildTab (view, this);
        this.host.container.addView(page.view);
        // Runs after page is set, so subclasses and their listeners can already use page.view and
        // host.
        onViewCreated(page.view);
    }

    public MainAct getActivity() {
        return this.host.activity;
    }
}
