/*
 * Page that shows a code list: after the base title bar setup it finds its list and progress views
 * and starts a CodeListTask, which fills the list.
 */
package com.calneren.handle.game;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.CodeListAdapter;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class CodeListPage extends BasePage {
    CodeListAdapter adapter;
    List codes;
    ListView list;
    ProgressBar progress;


    public CodeListPage(BaseTab tab) {
        super(tab, R.layout.game_codelist, R.string.game_result_btn2);
    }

    public void onHide() {
    }

    public void onShow() {
    }

    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // These must be set before the task runs, because its onStart and onResult read
        // page.progress and page.list.
        this.list = (ListView) view.findViewById(R.id.list);
        this.progress = (ProgressBar) view.findViewById(R.id.progress);
        CodeListTask task;
        task = new CodeListTask(this, getActivity(), progress, "http://games.example/api.php?type=gameexchange");
        task.execute();
    }
}
