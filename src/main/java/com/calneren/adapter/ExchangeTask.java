/*
 * Runs a coupon exchange as a DialogTask built with a loading message. load fetches a
 * PromotionResponse from the prepared URL through DataLoader. On success, onResult caches the code
 * through the adapter, deducts the cost from the points and shows a success dialog. Otherwise it
 * shows the server's message.
 */
package com.calneren.adapter;

import android.app.Activity;

import com.calneren.R;
import com.calneren.common.AnalyticsHelper;
import com.calneren.net.DataLoader;
import com.calneren.net.DialogTask;
import com.calneren.model.PromotionResponse;
import com.calneren.ui.DialogHelper;

class ExchangeTask extends DialogTask {
	final CodeClickListener owner;
	private final String url;
	private final int points;

	ExchangeTask(CodeClickListener owner, Activity activity, String msg, String url, int points) {
		super(activity, msg);
		this.owner = owner;
		this.url = url;
		this.points = points;
	}

	@Override
	public Object load() {
		return DataLoader.getPromotionResponse(owner.adapter.activity, url);
	}

	@Override
	public void onResult(Object o) {
		// A result that is not a PromotionResponse, including null, shows nothing and changes no
		// points.
		if (o instanceof PromotionResponse) {
			PromotionResponse resp = (PromotionResponse) o;
			// Only a success value of exactly 1 counts; any other value leads to the message
			// dialog.
			if (resp.success == 1) {
				// cache the code
				owner.adapter.cacheCode(resp);
				// exchange points
				AnalyticsHelper.deductPoints(owner.adapter.activity, points);
				DialogHelper.show(owner.adapter.activity,
						owner.adapter.activity.getString(R.string.game_result_on));
			} else {
				DialogHelper.show(owner.adapter.activity,
						resp.message);
			}
		}
	}

}
