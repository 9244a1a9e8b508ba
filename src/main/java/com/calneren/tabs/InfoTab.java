/*
 * Info tab menu of four buttons, each opening a different page handler inside this tab. bindViews
 * wires all four to this class's onClick. onClick stacks the menu page, shows the chosen handler
 * and makes its page current, so BaseTab.goBack can return to the menu. onShow applies the button
 * backgrounds and onHide detaches and removes them, so they are freed while another page is up and
 * restored on return.
 */
package com.calneren.tabs;

import android.view.View;
import android.view.ViewGroup;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.handle.info.cheap.CheapListPage;
import com.calneren.handle.info.health.HealthListPage;
import com.calneren.handle.info.helper.GirlHelperHandler;
import com.calneren.handle.info.magazine.MonthPublishHandler;

public class InfoTab extends BaseTab implements View.OnClickListener {
	
	View firstButton;
	View secondButton;
	View thirdButton;
	View fourthButton;

	public InfoTab(MainAct activity, ViewGroup container) {
		super(activity, container, R.layout.info_tab, R.string.tab1);
	}

	@Override
	public void onShow() {
		firstButton.setBackgroundResource(R.drawable.one_selector);
		secondButton.setBackgroundResource(R.drawable.two_selector);
		thirdButton.setBackgroundResource(R.drawable.three_selector);
		fourthButton.setBackgroundResource(R.drawable.four_selector);
	}
	
	@Override
	public void bindViews(View view){
		super.bindViews(view);
		//bind firstbutton
		firstButton = view.findViewById(R.id.btn1);
		//bind secondbutton
		secondButton = view.findViewById(R.id.btn2);
		//thirdbutton
		thirdButton = view.findViewById(R.id.btn3);
		//fourth button
		fourthButton = view.findViewById(R.id.btn4);
		
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		
		// On first inflate the backgrounds are applied here, since show calls onShow only on
		// later visits.
		onShow();
	}

	@Override
	public void onHide() {
		// Callbacks are cleared before the backgrounds are removed, so the drawables stop
		// referencing the buttons.
		firstButton.getBackground().setCallback(null);
		secondButton.getBackground().setCallback(null);
		thirdButton.getBackground().setCallback(null);
		fourthButton.getBackground().setCallback(null);
		this.firstButton.setBackgroundDrawable(null);
		this.secondButton.setBackgroundDrawable(null);
		this.thirdButton.setBackgroundDrawable(null);
		this.fourthButton.setBackgroundDrawable(null);
		
		System.gc();
	}

	@Override
	public void onClick(View v) {
		// The menu page goes on the stack first, so goBack can pop back to it.
		this.pageStack.push(this.currentPage);
		switch (v.getId()) {
		case R.id.btn1:
			// Each handler's show runs before its page is read, and that page then becomes
			// currentPage.
			GirlHelperHandler helper = new GirlHelperHandler(this);
			helper.show();
			this.currentPage = helper.page;
			break;
		case R.id.btn2:
			CheapListPage cheapList = new CheapListPage(this);
			cheapList.show();
			this.currentPage = cheapList.page;
			break;
		case R.id.btn3:
			HealthListPage healthList = new HealthListPage(this);
			healthList.show();
			this.currentPage = healthList.page;
			break;
		case R.id.btn4:
			MonthPublishHandler monthPublish = new MonthPublishHandler(this);
			monthPublish.show();
			this.currentPage = monthPublish.page;
		default:
			break;
		}
	}

}
