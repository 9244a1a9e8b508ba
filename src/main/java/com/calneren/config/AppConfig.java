/*
 * Lazily created singleton whose mode is always 3, as nothing here changes it.
 */
package com.calneren.config;

public class AppConfig{
	private static AppConfig instance;
	private int mode = 3;
	
	private AppConfig(){};
	
	public static AppConfig getInstance(){
		if(instance == null){
			instance = new AppConfig();
		}
		return instance;
	}

	public int getMode() {
		return mode;
	}

}
