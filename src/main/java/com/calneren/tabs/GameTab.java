/*
 * Game tab showing the player's points, a game image and three buttons: one starts the memory
 * game, and the other two open coupon and code lists through their own listeners. onShow refills
 * the label and image, and onHide drops the image. goBack checks currentPage.type before popping.
 */
package com.calneren.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.common.AnalyticsHelper;

public class GameTab  extends BaseTab {
	
	private TextView pointLabel;
	
	private ImageView gameImage;

	public GameTab(MainAct activity, ViewGroup container) {
		super(activity, container, R.layout.game_tab, R.string.tab4);
	}

	@Override
	public void onShow() {
		// The text is the point_label string followed directly by the count from
		// AnalyticsHelper.getPoints.
		pointLabel.setText(new StringBuilder(activity.getString(R.string.point_label))
		 									.append(AnalyticsHelper.getPoints(activity)).toString());
		
		gameImage.setImageResource(R.drawable.game_img);
	}
	
	@Override
	public void bindViews(View view){
		super.bindViews(view);
		
		pointLabel = (TextView)view.findViewById(R.id.point_tv);
		gameImage = (ImageView)view.findViewById(R.id.game_img);
		
		Button startButton = (Button)view.findViewById(R.id.btn_1);
		startButton.setOnClickListener(new GameAddClickListener(this));
		View couponListButton = view.findViewById(R.id.btn_2);
		couponListButton.setOnClickListener(new GameCouponListClickListener(this));
		
		View codeListButton = view.findViewById(R.id.btn_3);
		codeListButton.setOnClickListener(new GameCodeListClickListener(this));
		
		// bindViews runs once, on first inflate, so the content is filled here. Later visits fill
		// it through onShow.
		onShow();
	}
	
	@Override
	public void onHide() {
		// Clearing the callback first stops the drawable from referencing the view once it is
		// removed.
		gameImage.getDrawable().setCallback(null);
		gameImage.setImageDrawable(null);
		
		System.gc();
	}
	
	@Override
	public boolean goBack(){
		// Starts true, so on a type 1 page the press counts as handled without popping.
		boolean retval =  true;
		// page type 1 is the running memory game, which consumes the back press
		if(currentPage.type != 1){
			// Leaving a type 3 page brings the tab bar back, and leaving a type 4 page sets
			// pollingStopped.
			if(currentPage.type == 3){
				activity.setTabBarVisible(true);
			}else if(currentPage.type == 4){
				activity.pollingStopped = true;
			}
			retval = super.goBack();
		}
		
		return retval;
	}

}
