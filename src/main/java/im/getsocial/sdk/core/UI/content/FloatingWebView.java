/*
 * Shows a titled web page that fills the content area, with a placeholder beneath it for load
 * errors. The constructor clears all cookies, builds the frame, loads the url and calls
 * setLoading(true). The WebViewClient calls setLoading(false) when a page finishes and swaps the
 * web view for the placeholder on an error.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Lint suppression for a view without the usual Context and AttributeSet constructor; this one
 * also needs a title and a url.
 */
@SuppressLint("ViewConstructor")
public class FloatingWebView extends ContentView
{

    class SafeWebView extends WebView
    {

        public SafeWebView(Context context)
        {
            super(context);
        }


        // the back key navigates the page history and is always consumed
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_BACK:
                    {
                        if (canGoBack())
                        {
                            goBack();
                        }

                        // Returned even when there is no history, so the back press does not reach
                        // the containing views.
                        return true;
                    }
                }
            }
            // Any other key goes to the default WebView handling.
            return super.onKeyDown(keyCode, event);
        }
    }


    SafeWebView webView;
    EmptyView   emptyView;


    @SuppressLint("SetJavaScriptEnabled")
    public FloatingWebView(Context context, String title, final String url)
    {
        super(context);

        setTitle(title);

        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // All cookies are removed before the page loads, so it starts without any stored session.
        cookieManager.removeAllCookie();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(params);
        addStaticView(frameLayout);

        emptyView = new EmptyView(context);
        // Created hidden with its no-network content already set; only onReceivedError shows it.
        emptyView.setVisibility(View.GONE);
        frameLayout.addView(emptyView);
        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
        
        webView = new SafeWebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Focus lets the web view receive key events, which SafeWebView's back handling depends
        // on.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
        frameLayout.addView(webView);

        webView.loadUrl(url);
        setLoading(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The web view is hidden so the placeholder beneath it shows; nothing here makes
                // the web view visible again.
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Ends the loading state started after loadUrl. It runs for each finished page,
                // including later navigations.
                setLoading(false);
            }
        });
    }

}
