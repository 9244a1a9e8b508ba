/*
 * Handles a tap on a code row's button. It compares the row's point cost with the points
 * AnalyticsHelper reports for the activity. When they are short it shows an error toast; otherwise
 * it builds an exchange request URL and starts ExchangeTask.
 */
package com.calneren.adapter;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.calneren.R;
import com.calneren.common.AnalyticsHelper;
import com.calneren.model.PointHistory;

class CodeClickListener implements View.OnClickListener {
	/**
	 * Package-private because ExchangeTask reaches the adapter and its activity through this
	 * field.
	 */
	final CodeListAdapter adapter;
	private final PointHistory item;


	CodeClickListener(CodeListAdapter adapter,PointHistory item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		int points = item.point;
		int gambch = AnalyticsHelper.getPoints(adapter.activity);
		// Equal amounts pass: with 100 points held and a cost of 100, the exchange goes ahead.
		if (gambch < points) {
			Toast.makeText(adapter.activity, R.string.game_error, Toast.LENGTH_SHORT).show();
		} else {
			String exchangeID = item.id;
			int pointRemove = item.point;
			String deviceudid = adapter.activity.openUdid;
			String devicename =  Build.DEVICE;
			String url = "http://api.appserver.example/api.php?type=exchangeCoupon&"
					+ "exchangeid=" + exchangeID + "&point=" + pointRemove
					+ "&deviceudid=" + deviceudid + "&&devicename="
					+ devicename;
			// Passes this listener as the task's owner and the cost again, so the task can deduct
			// it after the server accepts.
			new ExchangeTask(this, adapter.activity, adapter.activity.getString(R.string.game_loading), url, points)
			.execute(new Void[] {});
		}
	}
}
