/*
 * Shows one store's phone, address and image from a serialized Store extra, with buttons to call,
 * choose and share. Choosing the store returns it to the caller with result code 2 and finishes.
 * The Facebook SDK session is set up the same way as in MainAct, so sharing can log in and open a
 * feed dialog built from shareBundle. The image comes from ImageLoader, which is given a
 * MapImageCallback.
 */
package com.calneren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.widget.WebDialog;
import com.calneren.image.ImageLoader;
import com.calneren.model.Store;

public class MapDetailAct extends Activity implements View.OnClickListener {
	ProgressBar loadingBar;
	ImageView imageView;
	Store store;
	Bitmap image;
	Button phoneButton;
	Button selectButton;
	Button shareButton;
	public Session.StatusCallback sessionCallback = new MapLoginListener(this);
	public Session session;
	public Bundle shareBundle;
	TextView addressText;
	private ImageLoader imageLoader;

	/**
	 * Restores or creates the active session only when none is active, and opens it for reading if
	 * it already holds a cached token.
	 */
	private void initSession(Bundle savedInstanceState) {
		Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(
						this).setCallback(sessionCallback));
			}
		}
	}
	
	final void showShareDialog() {
		if (shareBundle != null) {
			WebDialog.FeedDialogBuilder builder = new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), shareBundle)
					.setOnCompleteListener(new MapShareListener(this));
			builder.build().show();
		} 
	}
	
	public void login() {
		Session session = Session.getActiveSession();
		// A session that is neither open nor closed is opened for reading; an open or closed one
		// goes through openActiveSession with the login UI allowed.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
		} else {
			Session.openActiveSession(this, true, sessionCallback);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login screen's result completes the session, which then calls MapLoginListener.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_1:
			try {
				// ACTION_CALL dials straight away; any exception while starting it shows a toast
				// instead.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + store.phone));
				startActivity(intent);
			}
			catch(Exception e) {
				Toast.makeText(this, R.string.map_phone_tips, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_2:
			Intent intent = new Intent();
			intent.putExtra(Store.class.getSimpleName(), store);
			// Result code 2, with the Store under its class's simple name, is what MainAct reads
			// for request code 2.
			setResult(2, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_detail2);
		initSession(savedInstanceState);
		// The intent must carry a Store; it is dereferenced below without a null check.
		store = (Store) getIntent().getSerializableExtra(
				Store.class.getSimpleName());
		shareButton = (Button)findViewById(R.id.share_btn);
		phoneButton = (Button) findViewById(R.id.btn_1);
		selectButton = (Button) findViewById(R.id.btn_2);
		addressText = (TextView) findViewById(R.id.m_address);
		loadingBar = (ProgressBar) findViewById(R.id.img_pb);
		imageView = (ImageView) findViewById(R.id.img);
		phoneButton.setText(getString(R.string.map_phone) + store.phone);
		phoneButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		addressText.setText(getString(R.string.map_detail_addr) + store.address);
		imageLoader = new ImageLoader();
		image = imageLoader.loadImage(store.image, this, new MapImageCallback(this));
		// A bitmap returned at once is shown and the loading bar hidden; when the result is null,
		// the loading bar stays visible here.
		if (image != null) {
			imageView.setImageBitmap(image);
			loadingBar.setVisibility(View.GONE);
		}
		shareButton.setOnClickListener(new ShareButtonListener(this));
	}
	
	
}
