/*
 * Hosts a WebView screen that loads a URL supplied by a subclass and handles every link click
 * itself: custom-scheme audio commands, then the UriContentController, then a reload through
 * loadUrl. onCreate builds the view, both clients and the resolver, and onResume then loads
 * currentUrl or steps back in history. Closing goes through loadEmptyPageAndClose, which sets
 * needCloseAfterEmptyPageLoaded so that the next onPageFinished calls finish() instead of hiding
 * the loading indicator. Page JavaScript can post a login token, which is stored in preferences.
 * Subclasses override the layout, view ids, URL and token getters, and openMenuItem.
 */
package com.mirabex.tunekast3.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.UriContentController;
import com.axhive.logging.LogFactory;

import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.InjectView;

public class BaseWebActivity extends BaseAdActivity {

    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_TITLE = "login_title";
    /**
     * Prefix of the preferences key for a saved token; getTokenFromIntent() is appended, so each
     * token source gets its own key.
     */
    public static final String LOGIN_SAVE_NAME = "stored_login_token_";

    public static final String CONTENT_URL = "content_url";
    public static final String CONTENT_TITLE = "content_title";
    public static final String CONTENT_SHOW_SHARE = "content_url_share";
    public static final String AUDIO_TYPE = "audio_type";
    public static final String AUDIO_URL = "audio_url";
    public static final int LOGIN_REQUEST = 1499;
    /**
     * Evaluates to 1501.
     */
    public static final int PAGE_MASTER_LOGIN_REQUEST = LOGIN_REQUEST + 2;
    public static final int LOGIN_RESULT_OK = 10;

    public static final boolean DEFAULT_ZOOM_ENABLED = true;
    protected UriContentController uriResolver;
    protected WebView webView;
    protected String currentUrl;
    protected boolean zoomEnabled = DEFAULT_ZOOM_ENABLED;
    protected boolean needCloseAfterEmptyPageLoaded = false;
    protected View closeButtonView;
    /**
     * Set when onCreateWindow opens an outside browser and cleared in onResume, so repeated
     * new-window requests start at most one browser until this screen resumes.
     */
    private boolean externalBrowserIsStillOpened = false;

    @InjectView(R.id.indicator_image_view)
    protected ImageView indicatorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );

        setContentView(getLayoutId());
        webView = findViewById(getWebViewId());

        webView.setWebViewClient(createWebViewClient());
        webView.getSettings().setSupportMultipleWindows(true);
        // New-window requests from the page reach onCreateWindow. The link from the last hit test
        // is sent out with ACTION_VIEW, and returning false means no child WebView is made.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view,
                                          boolean isDialog,
                                          boolean isUserGesture,
                                          Message resultMsg) {
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();

                if (data != null && !externalBrowserIsStillOpened) {
                    Context context = view.getContext();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    context.startActivity(browserIntent);
                    externalBrowserIsStillOpened = true;
                }

                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSBridge(), "JSBridge");

        // The base getter returns an empty string, so a subclass must override it to show a real
        // page.
        this.currentUrl = getUrlFromIntent();
        LogFactory.get().i(getClass(),
                "onCreate: url = " + (this.currentUrl == null ? "<null>" : this.currentUrl));

        // Built before any page loads, because shouldOverrideUrlLoading calls it on every
        // navigation.
        uriResolver = new UriContentController(
                false,
                false,
                true,
                null,
                null,
                null,
                null,
                mirabexHttpUtils,
                handlerWrapper).sendSmsOrPhoneEvents(true);
        setupWebViewBeforeLoadUrl();
        setCloseButtonListener();
    }

    protected void setCloseButtonListener() {
        // A subclass returning null leaves closeButtonView null, so no listener is set.
        if (getCloseButtonViewId() != null) {
            closeButtonView = findViewById(getCloseButtonViewId());
        }
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The close button walks back through history first and closes the screen only
                    // from the first page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        loadEmptyPageAndClose();
                    }
                }
            });
        }
    }

    protected void enableZoom() {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true); //Enables javascript meta viewport tags.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * zoomEnabled is read once here, during onCreate, so changing it afterwards does not change
     * zoom.
     */
    protected void setupWebViewBeforeLoadUrl() {
        webView.setBackgroundColor(Color.WHITE);

        // Enable javascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Starts rendering at 25 percent scale.
        webView.setInitialScale(25);

        if (zoomEnabled) {
            enableZoom();
        }

        LogFactory.get().i(getClass(), "Block http content in https pages");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    protected String getUrlFromIntent() {
        return "";
    }

    protected String getTokenFromIntent() {
        return "";
    }

    protected WebViewClient createWebViewClient() {
        return new CallbackWebViewClient();
    }

    /**
     * prepareTestData may rewrite the URL. If the result is a test URI, the "point" query
     * parameter of the original url picks the test; without a numeric point, parseInt throws
     * NumberFormatException. Otherwise the rewritten URL is loaded.
     */
    protected void loadUrl(String url) {
        final String testUri = testingHelper.prepareTestData(7100, url, this);

        if (testingHelper.isTestUri(testUri)) {
            Uri uri = Uri.parse(url);
            int testPoint = Integer.parseInt(uri.getQueryParameter("point"));
            testingHelper.test(testPoint, webView, url);
        } else
            webView.loadUrl(testUri);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause put the blank page on top of the history, so going back restores the page shown
        // before pausing. On the first resume there is no history yet, and currentUrl is loaded.
        externalBrowserIsStillOpened = false;
        if (webView.canGoBack())
            webView.goBack();
        else {
            loadUrl(currentUrl);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key or touch resets autoCloseController before normal dispatch.
        autoCloseController.reset();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        autoCloseController.reset();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag stays false here, so this blank page does not close the screen.
        webView.loadData(getString(R.string.default_html_page), "text/html; charset=utf-8", "utf-8");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must not be used after destroy().
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        autoCloseController.reset();
        // Back never walks web history; it always takes the blank-page close path.
        loadEmptyPageAndClose();
    }

    protected void loadEmptyPageAndClose() {
        // The flag is set before loadData so that the onPageFinished for this blank page sees it.
        needCloseAfterEmptyPageLoaded = true;
        webView.loadData(getString(R.string.default_html_page), "text/html; charset=utf-8", "utf-8");
    }

    protected int getLayoutId() {
        return R.layout.web_info;
    }

    protected int getWebViewId() {
        return R.id.web_info_content;
    }

    protected Integer getCloseButtonViewId() {
        return R.id.web_info_close;
    }

    /**
     * Exposed to page scripts as JSBridge; the method runs on a WebView background thread. For
     * input such as {"token":"abc"}, "abc" is saved and openMenuItem is called. A missing or empty
     * token does nothing, and bad JSON only prints a stack trace.
     */
    private class JSBridge {
        @JavascriptInterface
        public void showMessageInNative(String msg) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String token = jsonObject.optString("token", "");
                if (!token.isEmpty()) {
                    preferences
                            .edit()
                            .putString(LOGIN_SAVE_NAME + getTokenFromIntent(), token)
                            .apply();
                    openMenuItem();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after a token is saved, on the JavaScript bridge thread, so an override that touches
     * views has to post to the UI thread.
     */
    protected void openMenuItem() {
    }

    protected class CallbackWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start and hidden in onPageFinished unless the screen is closing.
            showIndicator(indicatorImageView);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // The flag is cleared first so that only one finish is posted; finish() runs through
            // handlerWrapper rather than inside the callback.
            if (needCloseAfterEmptyPageLoaded) {
                needCloseAfterEmptyPageLoaded = false;
                handlerWrapper.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else
                hideIndicator(indicatorImageView);
        }

        protected boolean checkInternalLink(String url) {
            boolean result = false;
            String fixedUrl = url.toLowerCase();

            if (fixedUrl.startsWith("mirabex://")) {
                if (fixedUrl.endsWith("play")) {
                    audioServiceController.playRadio();
                    result = true;
                } else if (fixedUrl.endsWith("pause")) {
                    audioServiceController.stopAnyAudio();
                    result = true;
                }
            }
            return result;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path returns true, so the WebView never navigates on its own. Links that the
            // resolver does not take are reloaded through loadUrl, which keeps them passing
            // through the test hook.
            if (checkInternalLink(url))
                return true;

            if (!uriResolver.resolveUrl(url, BaseWebActivity.this)) {
                loadUrl(url);
                return true;
            }
            return true;
        }
    }

    private void sendDataToWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                webView.evaluateJavascript("getFromApp('Text from Native App');", null);
            }
        });
    }
}
