/*
 * Starts an HTTP server on a free loopback port that serves byte arrays from pages by request
 * path, answering 404 for any other path. png() adds a generated image, and waitUntil polls a
 * condition while letting main-thread work run.
 */
package com.application.rssnewsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Test helper: serves pages on 127.0.0.1 and waits for background work to reach the UI thread.
 */
class LocalFeed {

	final Map<String, byte[]> pages = new HashMap<>();
	final HttpServer server;

	LocalFeed() throws Exception {
		// Port 0 lets the system pick a free port, and url() reads it back from the server
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = pages.get(exchange.getRequestURI().getPath());
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Serves a PNG of the given size at path and returns its address. */
	String png(String path, int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		pages.put(path, out.toByteArray());
		return url(path);
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		// Each pass idles the main looper so results posted by background threads reach the views.
		// After 10 seconds the final assert fails the test.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

}
