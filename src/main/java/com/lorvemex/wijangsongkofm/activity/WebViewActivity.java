package com.lorvemex.wijangsongkofm.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.radio.LayoutIds;
import app.radio.ViewIds;

/**
 * Activity untuk menampilkan konten web (WebView) dengan kemampuan menangani error koneksi,
 * memantau progress loading, serta menyediakan navigasi kembali.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private boolean showingError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWebView);

        // Ambil URL dan judul halaman dari Intent
        String url = getIntent().getStringExtra("url");
        // Both extras can be absent. With no url, loading is skipped and the WebView stays blank.
        String title = getIntent().getStringExtra("title");

        // Setup Toolbar
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        toolbar.setNavigationOnClickListener(view -> onBackNavigationClicked(view));

        // Inisialisasi komponen WebView dan ProgressBar
        webView = findViewById(ViewIds.webView);
        progressBar = findViewById(ViewIds.progressBar);

        // Setup WebView agar mendukung JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Menangani handling error saat memuat halaman
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for subresource requests; only a failed page is
                // replaced by the error page.
                if (request.isForMainFrame()) {
                    showError("Koneksi internet terputus atau halaman tidak tersedia.");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status of the page itself is reported with its code, for example
                // "(404)".
                if (request.isForMainFrame()) {
                    showError("Terjadi kesalahan pada server (" + errorResponse.getStatusCode() + ")");
                }
            }
        });

        // Update progress page loading
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible on every update so a new load shows it again. It hides
                // once progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Memuat halaman dari URL tersedia
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void showError(String message) {
        String errorHtml = "<html><body style='text-align:center;padding:32px;font-family:sans-serif;'>" + "<h2>\u26a0\ufe0f Oops!</h2>" + "<p>" + message + "</p>" + "</body></html>";
        // A null base URL loads the error page with about:blank as its base. The page is also
        // added to the WebView's history, after the failed page.
        showingError = true;
        webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and closes the activity only when there is
        // nothing left to go back to. From the error page it skips the failed page as well, which
        // would only fail again.
        if (showingError) {
            showingError = false;
            if (webView.canGoBackOrForward(-2)) {
                webView.goBackOrForward(-2);
            } else {
                super.onBackPressed();
            }
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // Tombol kembali di toolbar ditekan
    private void onBackNavigationClicked(View v) {
        // The toolbar arrow closes the screen at once and skips the page history, unlike the Back
        // key.
        finish();
    }
}
