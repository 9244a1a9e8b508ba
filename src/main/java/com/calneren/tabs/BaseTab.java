/*
 * Base for tabs that each run a stack of pages inside one shared container. show inflates the
 * layout on the first call, using activity.buildTab and bindViews, which subclasses override to
 * find their views. Subclass click handlers push currentPage onto pageStack before replacing it.
 * goBack and popToRoot pop pages back, firing onHide on each page that is left.
 */
package com.calneren.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.VisibilityListener;
import com.calneren.common.TabItem;

import java.util.Stack;

public abstract class BaseTab implements VisibilityListener {

	/**
	 * Holds the pages under currentPage, with the tab's root page at the bottom; both fields are
	 * public because helper classes change them.
	 */
	public Stack pageStack = new Stack();
	
	public MainAct activity;
	public ViewGroup container;
	public int layoutId;
	public int titleResId;	
	/**
	 * Stays null until the first show, which uses that to decide whether to inflate the layout.
	 */
	public TabItem currentPage;
	
	public BaseTab(MainAct activity, ViewGroup container, int layoutId,	int titleId) {
		this.activity = activity;
		this.container = container;
		this.layoutId = layoutId;
		this.titleResId = titleId;
	}
	
	/**
	 * Sets the shared title view to titleResId when the layout has one; overrides call this first.
	 */
	public void bindViews(View view){
		TextView titleView = (TextView)view.findViewById(R.id.title);
		if(titleView != null){
			titleView.setText(titleResId);
		}
	}
	/**
	 * The first call inflates the layout and binds it through bindViews. Later calls only fire
	 * onShow on the existing page. Either way the container is cleared, so it holds just this
	 * page's view.
	 */
	public void show(){
		if(currentPage == null){
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(this.layoutId, null);
			currentPage = activity.buildTab(view, this);
			bindViews(currentPage.view);
		}else{
			currentPage.listener.onShow();
		}
		container.removeAllViews();
		container.addView(currentPage.view);
			
	}	
	/**
	 * Returns false when nothing is stacked, so the caller handles back at the root page.
	 */
	public boolean goBack(){
		
		if(pageStack.isEmpty()){
			return false;
		}
		
		hideCurrent();
		this.currentPage = (TabItem)pageStack.pop();
		show();
		
		return true;
	}
	
	/**
	 * Fires onHide on each page as it is left, then shows the bottom page; with an empty stack it
	 * only re-shows the current page.
	 */
	public void popToRoot(){
		while(!pageStack.isEmpty()){
			this.hideCurrent();
			this.currentPage = (TabItem)pageStack.pop();
		}
		
		show();
		
	}
	
	public void hideCurrent() {
		if(this.currentPage != null){
			currentPage.listener.onHide();
		}
	}
	
	
}
