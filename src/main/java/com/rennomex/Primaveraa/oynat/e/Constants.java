/*
 * Holds the log tag the web player uses for page-load and error logs.
 */
package com.rennomex.Primaveraa.oynat.e;

public class Constants {
	public static final String LOG_TAG = "WebView";
}
