/*
 * Wraps a WebView created in code inside a RelativeLayout and forwards settings, navigation and
 * load calls to it. A loading indicator is overlaid and driven by the WebView's progress
 * callbacks. The indicator is a thin bar or a full-size spinner, chosen by progressStyle. It is
 * inflated once, on the first progress report below 100, then shown on each later report and
 * hidden at 100. Title and file-chooser callbacks go to the OnWebTitleListener given to
 * setListener, when one is set.
 */
package com.meltavan.xfb.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.meltavan.xfb.pay.R;

/**
 * WebView封装类
 * 
 */
@SuppressLint("NewApi") 
public class PayWebView extends RelativeLayout {
	/**
	 * Public static, non-final style codes compared against progressStyle.
	 */
	public static int PROGRESS_STYLE_SPINNER = 1;
	public static int PROGRESS_STYLE_BAR = 2;
	public static int DEFAULT_PROGRESS_STYLE = PROGRESS_STYLE_BAR;
	OnWebTitleListener webListener;
	private WebView mWebView = null;
	ProgressBar progressBar = null;
	RelativeLayout spinnerView = null;
	/**
	 * Height in pixels of the bar's layout params.
	 */
	int progressBarHeight = 8;
	/**
	 * Makes sure the indicator is inflated and added only once in this view's life.
	 */
	boolean progressAdded = false;
	int progressStyle = PROGRESS_STYLE_BAR;
	Context context;

	public PayWebView(Context context) {
		// Both shorter constructors chain into the three-argument one, passing -1 as the default
		// style.
		this(context, null);
	}

	public PayWebView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public PayWebView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.context = context;
		init();
	}

	private void init() {
		mWebView = new WebView(context);
		// The WebView is added first so that the indicator added later is drawn on top of it.
		addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// A report of 100 hides the indicator; anything lower creates it if needed and
				// shows it.
				if (newProgress == 100) {
					if (progressStyle == PROGRESS_STYLE_BAR) {
						if (progressBar != null)
							progressBar.setVisibility(View.GONE);
					} else {
						if (spinnerView != null)
							spinnerView.setVisibility(View.GONE);
					}
				} else {
					// The branch below reads progressStyle again on every report and expects the
					// matching view to have been created here, so the style must be set before the
					// first page load.
					if (!progressAdded) {
						if (progressStyle == PROGRESS_STYLE_BAR) {
							progressBar = (ProgressBar) LayoutInflater
									.from(context).inflate(
											R.layout.dim_progress_bar_loading,
											null);
							// A range of 0 to 100 matches the scale of newProgress, so the value
							// is passed on unchanged.
							progressBar.setMax(100);
							progressBar.setProgress(0);
							addView(progressBar, LayoutParams.MATCH_PARENT,
									progressBarHeight);
						} else {

							spinnerView = (RelativeLayout) LayoutInflater
									.from(context).inflate(
											R.layout.dim_web_spinner_view, null);
							addView(spinnerView, LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);
						}

						progressAdded = true;
					}

					if (progressStyle == PROGRESS_STYLE_BAR) {
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(newProgress);
					} else {

						spinnerView.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if(webListener!=null){
					webListener.onReceivedTitle(view, title);
				}
			}
			
			@Override  
	        @SuppressLint("NewApi")  
	        public boolean onShowFileChooser(WebView webView,  
	                ValueCallback filePathCallback,  
	                WebChromeClient.FileChooserParams fileChooserParams) {  
				// When a listener is set, its return value decides the result of this callback.
				if(webListener!=null){
					return webListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
				}else{
					return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
				}
	            
	        }

			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				if(webListener!=null){
					webListener.openFileChooser(valueCallback);
				}
			}
			

			// The longer overloads drop acceptType and capture and delegate to the one-argument
			// form, so the listener only receives the callback.
			public void openFileChooser(ValueCallback<Uri> valueCallback,
					String acceptType) {
				openFileChooser(valueCallback);
			}
			

			public void openFileChooser(ValueCallback<Uri> valueCallback,
					String acceptType, String capture) {
				openFileChooser(valueCallback);
			}
			
		});
	}
	
	/**
	 * Settings every page here needs: DOM storage, zoom off, pages fit the view width.
	 */
	public void initSettings() {
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
	}

	public void clearHistory(){
		mWebView.clearHistory();
	}

	/**
	 * Any value other than PROGRESS_STYLE_BAR selects the spinner branches.
	 */
	public void setProgressStyle(int style) {
		progressStyle = style;
	}

	/**
	 * Applies to the inner WebView instead of this layout.
	 */
	@Override
	public void setClickable(boolean click) {
		mWebView.setClickable(click);
	}

	public void setUseWideViewPort(boolean flag) {
		mWebView.getSettings().setUseWideViewPort(flag);
	}

	public void addJsInterface(Object obj, String name) {
		mWebView.addJavascriptInterface(obj, name);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		mWebView.getSettings().setJavaScriptEnabled(enabled);
	}

	public void setCacheMode(int cacheMode) {
		mWebView.getSettings().setCacheMode(cacheMode);
	}

	public void requestWebFocus() {
		mWebView.requestFocus();
	}

	public void setWebViewClient(WebViewClient webViewClient) {
		mWebView.setWebViewClient(webViewClient);
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	public boolean canGoBack() {
		return mWebView.canGoBack();
	}

	public void goBack() {
		mWebView.goBack();
	}
	
	public void  setListener(OnWebTitleListener listener){
		webListener = listener;
	}

	public void setWebContentsDebuggingEnabled(boolean flag) {
		mWebView.setWebContentsDebuggingEnabled(flag);
	}
	
}
