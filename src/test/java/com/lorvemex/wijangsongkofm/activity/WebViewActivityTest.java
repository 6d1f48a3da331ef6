/*
 * Tests the in-app browser screen, which is launched with url and title extras. ShadowWebView is
 * used to inspect loads and history and to call the screen's WebViewClient and WebChromeClient
 * directly, since no real page loads. Error pages are checked through the last loadDataWithBaseURL
 * call. Back handling is checked by counting goBack calls and by whether the activity is
 * finishing.
 */
package com.lorvemex.wijangsongkofm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.radio.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Every test launches with the same local url and title; by the time setup() returns, the url
     * load has been recorded on the shadow.
     */
    private ActivityController<WebViewActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/about").putExtra("title", "Tentang");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void showsTitleLoadsUrlAndHidesProgressWhenDone() {
        WebViewActivity activity = start().get();
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        assertEquals("Tentang", toolbar.getTitle().toString());
        assertTrue(toolbar.getNavigationIcon() != null);
        WebView webView = activity.findViewById(ViewIds.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1/about", shadow.getLastLoadedUrl());

        ProgressBar bar = activity.findViewById(ViewIds.progressBar);
        // The chrome client is called directly: below 100 the bar shows and tracks progress, and
        // at 100 it hides.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // Every ImageButton in the toolbar is clicked instead of a fixed index, so finding the
        // navigation arrow does not depend on child order.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Minimal request stub in which only the url and the main-frame flag vary between tests.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void httpErrorShowsTheStatusCode() {
        WebViewActivity activity = start().get();
        WebView webView = activity.findViewById(ViewIds.webView);
        ShadowWebView shadow = shadowOf(webView);
        WebResourceRequest request = request("http://127.0.0.1/about", true);
        shadow.getWebViewClient().onReceivedHttpError(webView, request,
                new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null));
        // A main-frame HTTP error renders an error page through loadDataWithBaseURL, with the
        // status code in parentheses.
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("(404)"));
        // A later connection error replaces that page with the offline message, so network
        // failures are told apart from HTTP status errors.
        shadow.getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "offline"; }
        });
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("Koneksi internet terputus"));
    }

    @Test
    public void aFailedIconLeavesThePageAndBackFromAnErrorPageSkipsTheFailedPage() {
        WebViewActivity activity = start().get();
        WebView webView = activity.findViewById(ViewIds.webView);
        ShadowWebView shadow = shadowOf(webView);
        // A favicon request is not for the main frame; neither its HTTP error nor its network
        // error may replace the page, so no error HTML is loaded.
        WebResourceRequest icon = request("http://127.0.0.1/favicon.ico", false);
        shadow.getWebViewClient().onReceivedHttpError(webView, icon,
                new WebResourceResponse("image/png", "UTF-8", 404, "Not Found", null, null));
        shadow.getWebViewClient().onReceivedError(webView, icon, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
        assertNull(shadow.getLastLoadDataWithBaseURL());

        // the first page loaded, the second failed and shows the error page
        shadow.pushEntryToHistory("http://127.0.0.1/about");
        // History now holds the two pages, and the second one then fails with a 500.
        shadow.pushEntryToHistory("http://127.0.0.1/second");
        WebResourceRequest page = request("http://127.0.0.1/second", true);
        shadow.getWebViewClient().onReceivedHttpError(webView, page,
                new WebResourceResponse("text/html", "UTF-8", 500, "Error", null, null));
        // Back from an error page calls goBack zero times and finishes the activity, even though
        // history holds an earlier entry.
        activity.onBackPressed();
        assertEquals(0, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksHistoryThenCloses() {
        WebViewActivity activity = start().get();
        WebView webView = activity.findViewById(ViewIds.webView);
        // Two history entries give back exactly one step to take.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/about");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/second");
        // The first back press steps history with goBack and leaves the screen open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After one goBack the shadow has no earlier entry, so this press closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
