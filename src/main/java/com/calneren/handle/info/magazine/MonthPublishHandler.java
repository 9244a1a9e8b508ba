/*
 * Shows magazine categories in a list. onViewCreated finds the progress bar and list, starts a
 * MagazineLoadTask for a fixed catalogue url, and attaches the click listener that opens a
 * gallery. The fields are package-private so the task and the listener can fill and read them.
 */
package com.calneren.handle.info.magazine;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.section.ItemAdapter;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class MonthPublishHandler extends BasePage {

	ProgressBar progressBar;
	ListView listView;
	List magazines;
	ItemAdapter adapter;
	
	public MonthPublishHandler(BaseTab tab) {
		super(tab, R.layout.inf_monthpublish, R.string.inf_month_publish);
	}

	@Override
	public void onShow() {
			
	}

	@Override
	protected void onViewCreated(View inflatedView) {
		super.onViewCreated(inflatedView);

		progressBar = (ProgressBar)inflatedView.findViewById(R.id.progress);
		listView = (ListView)inflatedView.findViewById(R.id.list);

		new MagazineLoadTask(this, getActivity(), progressBar,
				"http://magazines.example/api.php?type=magazines").execute();
		
		listView.setOnItemClickListener(new MagazineItemClickListener(this));
	}

	@Override
	public void onHide() {
		System.gc();
	}

}
