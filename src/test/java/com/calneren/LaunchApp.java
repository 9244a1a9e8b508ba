/*
 * Starts the app as the launcher would through Host.launch, which waits for the splash to open
 * MainAct, then prints MainAct's class name and every visible text in its window, in screen order.
 */
package com.calneren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app under Robolectric, its host here, from the launcher
 * and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() throws Exception {
		final MainAct main = Host.launch();
		System.out.println("== " + main.getClass().getSimpleName() + " ==");
		for (String text : Host.texts(main.getWindow().getDecorView()))
			System.out.println(text);
	}
}
