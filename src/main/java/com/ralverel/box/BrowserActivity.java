/*
 * initialize finds and configures the WebView, then initializeLogic loads the intent's URL into
 * it.
 */
package com.ralverel.box;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the page or picture at the extra "url". */
public class BrowserActivity extends AppCompatActivity {
	
	private WebView webview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.browser);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		webview1 = findViewById(R.id.webview1);
		// Pages that need script can run it; without this line they load with JavaScript off.
		webview1.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links the user follows inside this WebView instead of
		// handing them to another app.
		webview1.setWebViewClient(new WebViewClient());
	}
	
	private void initializeLogic() {
		webview1.loadUrl(getIntent().getStringExtra("url"));
	}
}
