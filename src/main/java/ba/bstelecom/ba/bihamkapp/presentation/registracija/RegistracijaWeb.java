/*
 * Shows a fixed registration web page inside a WebView, with a progress bar visible until loading
 * reaches 100 percent. Links open inside the same WebView, and the back key moves through the
 * WebView's history before falling back to normal back handling.
 */
package ba.bstelecom.ba.bihamkapp.presentation.registracija;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

public class RegistracijaWeb extends BaseActivity {
    private WebView webView;
    ProgressBar pb_RegWebLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registracija_web);
        // The progress bar must be looked up before openWebPage, because openWebPage shows it
        // immediately.
        pb_RegWebLoading=(ProgressBar)findViewById(R.id.pb_regweb_loading);
        openWebPage();
    }

    private void openWebPage() {
        showDialog();

        webView = (WebView) findViewById(R.id.webView);

        // The title is set on every progress callback. The bar is hidden only when progress
        // reaches 100, so a load that never completes leaves it visible.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setTitle("Registracija");
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("AndroidWebView");
        // Passing true also clears the disk cache, so the page is fetched from the network on each
        // opening.
        webView.clearCache(true);
        webView.loadUrl("https://autoclub.example/bs/usluge/registracija");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history while there is any; only at the first page does the key
        // reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog(){
        pb_RegWebLoading.setVisibility(View.VISIBLE);
    }
    private void dismissDialog(){
        // INVISIBLE, not GONE, so the bar keeps its space in the layout.
        pb_RegWebLoading.setVisibility(View.INVISIBLE);

    }
}
