/*
 * Shows a remote directions page in a WebView with JavaScript on and a fixed user-agent string,
 * with a progress bar visible until the page reports full progress. The back key steps back
 * through the WebView's history before leaving the activity.
 */
package ba.bstelecom.ba.bihamkapp.presentation.daljinar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

public class DaljinarActivity extends BaseActivity {

    private WebView view;

    ProgressBar pb_daljinar_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daljinar);
        newProductionDaljinar();
    }

    private void newProductionDaljinar(){
        pb_daljinar_loading=(ProgressBar)findViewById(R.id.pb_daljinar_loading);
        showDialog();
        view = (WebView) findViewById(R.id.webView);

        view.setWebChromeClient(new WebChromeClient() {
            // Called on each progress update. The title is set on every call, but the bar is
            // hidden only once progress reaches 100.
            @Override
            public void onProgressChanged(WebView view, int progress) {

                setTitle("Daljinar");

                if(progress == 100){
                    dismissDialog();
                }
            }
        });
        view.setScrollbarFadingEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setUserAgentString("AndroidWebView");
        // Passing true also removes cached files on disk, so the page is fetched fresh each time
        // the screen opens.
        view.clearCache(true);
        view.loadUrl("https://mobile.here.com/directions");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView has a previous page; otherwise the key falls
        // through to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && view.canGoBack()) {
            view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog(){
        pb_daljinar_loading.setVisibility(View.VISIBLE);
    }
    private void dismissDialog(){
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        pb_daljinar_loading.setVisibility(View.INVISIBLE);
    }

}
