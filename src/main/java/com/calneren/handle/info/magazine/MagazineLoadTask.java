/*
 * Loads the category list for the magazine page in three steps: onStart fills the list from cached
 * JSON for the url, fetch gets categories through DataLoader, and onResult rebuilds the list from
 * the fetched result. Each Category becomes an ItemEntry that pairs it with a MonthPublishAdapter
 * over its items, and one ItemAdapter holds all those sections. The task writes the handler's
 * magazines and adapter fields directly and sets the adapter on its listView.
 */
package com.calneren.handle.info.magazine;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.calneren.adapter.MonthPublishAdapter;
import com.calneren.adapter.section.ItemAdapter;
import com.calneren.adapter.section.ItemEntry;
import com.calneren.db.dao.JsonCacheDao;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;
import com.calneren.model.Category;

import java.util.ArrayList;
import java.util.List;

//shows the cached content first; the progress bar is shown only when nothing is cached
class MagazineLoadTask extends LoadTask{

	final MonthPublishHandler handler;
	MagazineLoadTask(MonthPublishHandler handler, Activity act,
			ProgressBar progress, String url) {
		super(act, progress, url);
		this.handler = handler;
	}

	@Override
	public void onResult(Object result) {
		// A null fetch result leaves the cached list, if any, on screen.
		if(result == null) return;
		if(result instanceof List){
			handler.magazines = (List)result;
			List sections = new ArrayList();			
			for(Category category : (List<Category>)handler.magazines) {
				
				MonthPublishAdapter adapter = new MonthPublishAdapter(
						handler.getActivity(), category.items);
				sections.add(new ItemEntry(category, adapter));
			}
			
			// When onStart has already set an adapter from the cache, that adapter gets the new
			// sections and is notified instead of being replaced.
			if(handler.adapter != null) {
				handler.adapter.setSections(sections);
				handler.adapter.notifyDataSetChanged();
			}
			else {
				handler.adapter = new ItemAdapter(handler.getActivity());
				handler.adapter.setSections(sections);
				handler.listView.setAdapter(handler.adapter);
			}
		}
	}
	
	@Override
	public void onStart(String url) {
		
		JsonCacheDao dao = new JsonCacheDao(handler.getActivity());
		String json = dao.queryContent(url);	//查询条件
		// The DAO is closed right after its single query.
		dao.close();
		if(!TextUtils.isEmpty(json)){
			handler.magazines = JsonParsers.parseCategories(json);
			List sections = new ArrayList();
			for(Category category : (List<Category>)handler.magazines) {
				
				MonthPublishAdapter adapter = new MonthPublishAdapter(
						handler.getActivity(), category.items);
				sections.add(new ItemEntry(category, adapter));
			}
			
			handler.adapter = new ItemAdapter(handler.getActivity());
			handler.adapter.setSections(sections);
			handler.listView.setAdapter(handler.adapter);
		}
		else
			showProgress();		
	}

	@Override
	public Object fetch(String url) {
		return DataLoader.getCategories(handler.getActivity(), url);
	}

}
