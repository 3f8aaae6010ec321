package com.example.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Network helpers for the feed screen.
 */
public class JsonUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, which counts as unavailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * HTTP GET of the address, its body parsed as XML; null when either fails.
	 */
	public static Document performGet(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				// The stream is closed after parsing or after a parse error. Any exception, such
				// as a body that is not XML, becomes null.
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

}
