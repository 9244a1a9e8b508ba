/*
 * Shows details for a push notification. The intent action chooses the type requested from the
 * server, and PushInfoTask loads it while showing a loading message. The submit button is given a
 * PushToMainListener.
 */
package com.calneren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.image.ImageLoader;

public class PushAct extends Activity {
	
	TextView titleView;
	TextView detailView;
	ImageView imageView;
	ProgressBar loadingBar;
	ImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push);
		
		String type = "";
		Intent intent = getIntent();
		if (intent != null) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				// The intent is cleared once a non-empty action has been read, so later getIntent
				// calls return null.
				setIntent(null);
				// Only "push0" and "push1" map to a type; any other action leaves type empty, and
				// the request is still sent with that empty value.
				if ("push0".equals(action)) {
					type = "promoA";
				}
				else if ("push1".equals(action)) {
					type = "promoB";
				}
			}
		}
		
		titleView = (TextView) findViewById(R.id.title);
		detailView = (TextView) findViewById(R.id.detail);
		imageView = (ImageView) findViewById(R.id.img);
		loadingBar = (ProgressBar) findViewById(R.id.img_pb);
		imageLoader = new ImageLoader();
		
		String url = "http://api.shop.example/api.php?type=" + type;
		new PushInfoTask(this, this, getString(R.string.push_loading), url).execute();
		View backButton = findViewById(R.id.submit);
		backButton.setOnClickListener(new PushToMainListener(this));
	}
}
