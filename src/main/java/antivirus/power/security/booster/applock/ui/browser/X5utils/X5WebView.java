package antivirus.power.security.booster.applock.ui.browser.X5utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The browser page's web view: a Tencent X5 WebView that keeps navigation inside itself and hands
 * its page, error and progress callbacks to one X5WebViewListener.
 */
public class X5WebView extends WebView {

    private X5WebViewListener x5WebViewListener;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setX5WebviewListener(X5WebViewListener listener) {
        this.x5WebViewListener = listener;
    }

    /**
     * The page's toolbar animation drives this through an ObjectAnimator on "marginTop".
     */
    public void setMarginTop(float marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = (int) marginTop;
        setLayoutParams(params);
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The listener decides between cancel and proceed; without one the load is cancelled.
                if (x5WebViewListener != null) {
                    x5WebViewListener.onReceivedSslError(view, handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (x5WebViewListener != null) {
                    x5WebViewListener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public interface X5WebViewListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView view, int newProgress);
    }
}
