/*
 * Loads a list through LoadTask's fetch, onStart and onResult hooks, using
 * DataLoader.getPointHistory, and binds the result to the page's list view.
 */
package com.calneren.handle.game;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.calneren.adapter.CodeListAdapter;
import com.calneren.net.DataLoader;
import com.calneren.net.LoadTask;

import java.util.List;

class CodeListTask extends LoadTask {
    final CodeListPage page;

    CodeListTask(CodeListPage page, Activity activity, ProgressBar progressBar, String url) {
        super(activity, progressBar, url);
        this.page = page;
    }

    public Object fetch(String url) {
        return DataLoader.getPointHistory(page.getActivity(), url);
    }

    public void onResult(Object object) {
        hideProgress();
        // A null or non-List result leaves the list without an adapter; the progress bar is hidden
        // in every case.
        if (object != null && (object instanceof List)) {
            page.codes = (List) object;
            page.adapter = new CodeListAdapter(page.getActivity(), page.codes);
            page.list.setAdapter(page.adapter);
        }
    }

    public void onStart(String url) {
        page.progress.setVisibility(View.VISIBLE);
    }
}
