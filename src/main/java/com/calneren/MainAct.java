/*
 * Hosts the app's five tabs and the Facebook SDK session they share. onCreate reads the OpenUDID
 * and sets up or restores the active session. initTabs then builds five tab controllers, each
 * owning one container, and shows tab 0. showTab hides all containers, shows one and records
 * selectedTab. onKeyDown uses selectedTab to send the back key to that tab's goBack, and shows an
 * exit dialog when the tab does not consume it. onActivityResult dispatches on request code: 1 for
 * the QR scanner, 2 for the map detail screen, 3 to restart locating and 4 after the Play services
 * dialog.
 */
package com.calneren;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.widget.WebDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.umeng.analytics.MobclickAgent;
import com.calneren.common.AnalyticsHelper;
import com.calneren.common.TabItem;
import com.calneren.model.Store;
import com.calneren.handle.qrcode.QrCodePage;
import com.calneren.tabs.GameTab;
import com.calneren.tabs.InfoTab;
import com.calneren.tabs.MapTab;
import com.calneren.tabs.ProductsTab;
import com.calneren.tabs.QrTab;
import com.calneren.ui.tab.TabEntry;
import com.calneren.ui.tab.adapter.TabAdapter;
import com.calneren.util.Logger;
import com.calneren.i.sort.OpenUdidManager;

import java.util.ArrayList;
import java.util.List;

public class MainAct extends FragmentActivity {
	
	// tab contents layout
	private ViewGroup tab1Container;
	private ViewGroup tab2Container;
	private ViewGroup tab3Container;
	private ViewGroup tab4Container;
	private ViewGroup tab5Container;
	
	// tab item layout
	GridView tabBar;
	
	// tab item layout adapter
	private TabAdapter tabAdapter;
	
	// list of the page layout item
	List tabItems = new ArrayList();
	
	// tab 1
	InfoTab tab1Controller;
	
	// tab 2
	ProductsTab tab2Controller;
	
	// tab 3
	MapTab tab3Controller;
	
	// tab 4
	GameTab tab4Controller;
	
	// tab 5
	QrTab tab5Controller;
	
	// selected tab
	public int selectedTab = -1;
	
	/**
	 * An id outside 0 to 4 hides every container but is still stored in selectedTab.
	 */
	void showTab (int id) {
		tab1Container.setVisibility(View.GONE);
		tab2Container.setVisibility(View.GONE);
		tab3Container.setVisibility(View.GONE);
		tab4Container.setVisibility(View.GONE);
		tab5Container.setVisibility(View.GONE);
		if (id == 0) tab1Container.setVisibility(View.VISIBLE);
		else if (id == 1) tab2Container.setVisibility(View.VISIBLE);
		else if (id == 2) tab3Container.setVisibility(View.VISIBLE);
		else if (id == 3) tab4Container.setVisibility(View.VISIBLE);
		else if (id == 4) tab5Container.setVisibility(View.VISIBLE);
		selectedTab = id;
	}
	
	// facebook session
	public Session session;
	
	// for facebook share
	public Bundle shareBundle;
	
	// merge a tab view into one tab item
	public TabItem buildTab(View pageRoot, VisibilityListener visibilityListener) {
		// Pairs a page's root view with its visibility listener in a new TabItem.
		TabItem theTab = new TabItem();
		theTab.view = pageRoot;
		theTab.listener = visibilityListener;
		return theTab;
	}
	
	// controll the tab bar
	public void setTabBarVisible(boolean visible) {
		if (visible) {
			tabBar.setVisibility(View.VISIBLE);
		} else {
			tabBar.setVisibility(View.GONE);
		}
	}
	
	// the openudid of this device
	public String openUdid = "";
	
	public boolean installPending = false;
	
	// coupon pages poll the server until this is set
	public boolean pollingStopped = false;
	
	/**
	 * Acts only when no session is active. It restores a session from saved state when there is
	 * one, otherwise creates a new session, and makes the result active. A session in
	 * CREATED_TOKEN_LOADED state is opened for reading at once, which uses the cached token.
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
	
	// login callback
	public Session.StatusCallback sessionCallback = new MainLoginListener(this);
	
	// for login and share
	public void login() {
		Session session = Session.getActiveSession();
		// A session that is neither open nor closed is opened for reading directly. Any other
		// session goes through openActiveSession with allowLoginUI set to true.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
		} else {
			Session.openActiveSession(this, true, sessionCallback);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The session gets the result first so it can complete a login this activity started; the
		// request codes below are then checked independently.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		// Matches CaptureAct's result code 1. The tab's current page is pushed so back returns to
		// it, and a QrCodePage built from the scanned text becomes the current page. A null intent
		// gives an empty string.
		if (requestCode == 1 && resultCode == 1) {
			// qr code scan result
			tab5Controller.pageStack.push(tab5Controller.currentPage);
			String qrString = "";
			if (data != null) 
				qrString = data.getStringExtra("text");
			QrCodePage qrCodePage = new QrCodePage(tab5Controller, qrString);
			qrCodePage.show();
			tab5Controller.currentPage = qrCodePage.page;
		}
		else if (requestCode == 2 && resultCode == 2) {
			// return from map detail
			Store retStore = (Store)data.getSerializableExtra(Store.class.getSimpleName());
			tab3Controller.onStoreSelected(retStore);
		}
		else if (requestCode == 3) {
			// Request 3 restarts locating whatever the result code.
			tab3Controller.startLocating();
		}
		else if (requestCode == 4) {
			// back from the google play service install
			Logger.log("google play service install activity callback");
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initOpenUdid();
		initSession(savedInstanceState);
		AnalyticsHelper.loadGameImages(this);
		
		initTabs();
	}

	private void initTabs() {
		tabBar = (GridView) findViewById(R.id.tabbar);
		tab1Container = (ViewGroup) findViewById(R.id.tab_1);
		tab2Container = (ViewGroup) findViewById(R.id.tab_2);
		tab3Container = (ViewGroup) findViewById(R.id.tab_3);
		tab4Container = (ViewGroup) findViewById(R.id.tab_4);
		tab5Container = (ViewGroup) findViewById(R.id.tab_5);
		tabItems.add(new TabEntry(new int[]{R.drawable.tab_1, R.drawable.tab_1on}, getString(R.string.tab1)));
		tabItems.add(new TabEntry(new int[] { R.drawable.tab_2,
				R.drawable.tab_2on }, getString(R.string.tab2)));
		tabItems.add(new TabEntry(new int[] { R.drawable.tab_3,
				R.drawable.tab_3on }, getString(R.string.tab3)));
		tabItems.add(new TabEntry(new int[] { R.drawable.tab_4,
				R.drawable.tab_4on }, getString(R.string.tab4)));
		tabItems.add(new TabEntry(new int[] { R.drawable.tab_5,
				R.drawable.tab_5on }, getString(R.string.tab5)));
		
		tab1Controller = new InfoTab(this, tab1Container);
		tab2Controller = new ProductsTab(this, tab2Container);
		tab3Controller = new MapTab(this, tab3Container);
		tab4Controller = new GameTab(this, tab4Container);
		tab5Controller = new QrTab(this, tab5Container);
		
		tabAdapter = new TabAdapter(this, tabItems);
		tabBar.setAdapter(tabAdapter);
		tabBar.setOnItemClickListener(new TabClickListener(this));
		
		selectedTab = 0;
		showTab(0);
		// Only the first tab's controller is shown during setup.
		tab1Controller.show();
	}
	
	private void initOpenUdid() {
		OpenUdidManager.init(this);
		if (OpenUdidManager.isReady()) {
			openUdid = OpenUdidManager.getOpenUdid();
			Logger.log("openudid=" + openUdid);
		} else {
			Logger.log("openudid is uninitialized!");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back event of a key repeat is handled here; any other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// handled starts true, so a selectedTab outside 0 to 4 calls no goBack and shows no
			// exit dialog.
			boolean handled = true;
			if (selectedTab == 0) handled = tab1Controller.goBack();
			else if (selectedTab == 1) handled = tab2Controller.goBack();
			else if (selectedTab == 2) handled = tab3Controller.goBack();
			else if (selectedTab == 3) handled = tab4Controller.goBack();
			else if (selectedTab == 4) handled = tab5Controller.goBack();
			if (!handled) {
				// setCancelable(false) means the dialog can only be left through one of its two
				// buttons.
				new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.is_exit)
				.setPositiveButton(R.string.sure, new ExitConfirmListener(this)).setNegativeButton(R.string.cancel, new DialogCancelListener(this))
		        .show();
			}
		}
		else result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	@Override
    public void onPause() {
        super.onPause();
        // The analytics agent's onPause and onResume are paired with the activity lifecycle calls.
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    // google play service
	final boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if (resultCode != ConnectionResult.SUCCESS) {
			// Request code 4 in the error dialog is the one onActivityResult only logs.
			GooglePlayServicesUtil.getErrorDialog(resultCode, this, 4).show();
			return false;
		}
		return true;
	}
	
	// share to facebook dialog
	final void showShareDialog() {
		// Does nothing until shareBundle has been set.
		if (shareBundle != null) {
			// Builds the feed dialog from the active session and shareBundle; MainShareListener
			// receives its completion.
			WebDialog.FeedDialogBuilder builder = new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), shareBundle)
					.setOnCompleteListener(new MainShareListener(this));
			builder.build().show();
		} 
	}
}
