/*
 * Holds the helpers shared by the tests and the example. start launches a local HTTP server in a
 * child java process the first time and points ApiBuilder at it through the system property. until
 * polls a condition while idling the main looper so that queued callbacks run. shown retries
 * InterstitialAd.show until an activity start is recorded. withString swaps a single string
 * resource.
 */
package com.belvovik.catkeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.belvovik.catkeeper.intersitital.InterstitialAd;
import com.belvovik.catkeeper.utils.ApiBuilder;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

public class Studio {
    private static String baseUrl;

    /**
     * Starts the stand-in studio server from stubs/ once, and points the base URL at it.
     */
    public static String start() throws Exception {
        if (baseUrl == null) {
            int port;
            // Port 0 lets the system pick a free port; the socket is closed again so the server
            // can bind it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // The server source runs directly from paths relative to the working directory, with
            // the port and data folder as arguments.
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StudioServer.java", "" + port, "stubs/data").start();
            // Ends the child process when the test JVM exits, since nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // The process starts before it listens, so connections are retried until one succeeds,
            // for up to ten seconds.
            until(() -> {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            baseUrl = "http://127.0.0.1:" + port + "/";
        }
        // Set on every call, not only the first, so a test that pointed the property elsewhere
        // gets the server back by calling start again.
        System.setProperty(ApiBuilder.BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * Runs the main looper until done holds, ten seconds at most; false if it never did.
     */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit. The condition is checked before each
        // idle, so one already true returns at once.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    /**
     * Shows the interstitial from the host once it can, and gives the activity that it started.
     */
    public static Intent shown(Activity host) throws InterruptedException {
        until(() -> {
            // Retried because the house interstitial exists only once its fetch has answered on
            // the looper.
            InterstitialAd.getInstance().show(host);
            return shadowOf(host).peekNextStartedActivity() != null;
        });
        // Unlike peek, this removes the recorded start, so a later check sees only newer ones.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The context with the app's string of that name set to the value, or missing for null.
     */
    public static Context withString(Context base, String name, String value) {
        Resources resources = base.getResources();
        int id = resources.getIdentifier(name, "string", base.getPackageName());
        // Only the chosen id answers differently; a null value throws NotFoundException, just as a
        // missing resource would. If the name does not exist, id is 0 and only lookups of 0
        // change.
        Resources changed = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int resId) {
                if (resId != id) {
                    return super.getString(resId);
                } else if (value == null) {
                    throw new NotFoundException(name);
                }
                return value;
            }
        };
        // Context.getString goes through getResources, so overriding this alone changes both ways
        // of reading the string.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return changed;
            }
        };
    }
}
