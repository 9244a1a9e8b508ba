package com.calneren.handle.game;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.calneren.adapter.CodeListAdapter;
import com.calneren.net.DataLoader;
import com.calneren.net.LoadTask;

import java.util.List;

/**
 * Loads the code list for CodeListPage and fills its ListView.
 */
class CodeListTask extends LoadTask {
    final CodeListPage page;

    CodeListTask(CodeListPage codelistpage, Activity activity, ProgressBar progressbar, String s) {
        super(activity, progressbar, s);
        page = codelistpage;
    }

    public Object fetch(String s) {
        return DataLoader.getPointHistory(page.getActivity(), s);
    }

    /**
     * The progress bar is hidden even when the result is null or not a List. In that case the list
     * keeps no adapter.
     */
    public void onResult(Object object) {
        hideProgress();
        if (object != null && (object instanceof List)) {
            page.codes = (List) object;
            page.adapter = new CodeListAdapter(page.getActivity(), page.codes);
            page.list.setAdapter(page.adapter);
        }
    }

    public void onStart(String s) {
        page.progress.setVisibility(View.VISIBLE);
    }
}
