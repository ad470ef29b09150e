/*
 * Shows a web page in a WebView under a toolbar whose title comes from the "name" extra, loading
 * the address passed in the "url" extra. onCreate runs the toolbar setup, view lookup, extra
 * reading and web setup in that order. initData needs the views from initView and the address from
 * initIntentData: run earlier, it would load "" or hit a null progress bar at its `!!`. The page
 * client and the chrome client share one progress bar, showing and animating it while loading and
 * hiding it when the page finishes or progress reaches 100.
 */
package com.mivilia.home.gardening

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import com.mivilia.home.R
import com.mivilia.home.base.BaseActivity

class GardeningWebViewActivity : BaseActivity() {
    var mToolbar: Toolbar? = null
    var mWebView: WebView? = null
    var mProgressBar: ProgressBar? = null
    var mTextTitle: TextView? = null
    /**
     * Stays "" when the intent has no "url" extra, and initData loads whatever this holds.
     */
    var url:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_coupon)
        setToolBar()
        initView()
        initIntentData()
        initData()
    }

    private fun setToolBar() {
        mToolbar = findViewById(R.id.toolbar)
        mTextTitle = findViewById(R.id.text_title)
        // The toolbar's own title is blanked so only text_title shows the name. A missing "name"
        // extra leaves it empty.
        mToolbar?.title = ""
        mTextTitle?.text = intent.getStringExtra("name") ?: ""
        mToolbar?.setNavigationIcon(R.drawable.back_ic)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initView() {
        mProgressBar = findViewById(R.id.progress)
        mWebView = findViewById(R.id.webView)
    }

    private fun initIntentData() {
        if(intent.getStringExtra("url")!=null){
            url = intent.getStringExtra("url")
        }
    }
    private fun initData() {
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mProgressBar!!.visibility = View.VISIBLE
                mProgressBar!!.startAnimation(AnimationUtils.loadAnimation(thisContext, R.anim.progress_animal))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mProgressBar?.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }
        }
        // Shown before the load starts, so the bar is visible even before onPageStarted fires.
        mProgressBar!!.visibility = View.VISIBLE
        mWebView?.webChromeClient = MyCouponWebChrome()
        mWebView?.loadUrl(url)
    }

    private inner class MyCouponWebChrome : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Below 100 the bar takes the new value and restarts its animation on each update. At
            // 100 it hides, as onPageFinished also does.
            if (newProgress < 100) {
                mProgressBar?.visibility = View.VISIBLE
                mProgressBar?.progress=(newProgress)
                mProgressBar?.startAnimation(AnimationUtils.loadAnimation(thisContext, R.anim.progress_animal))
            } else {
                mProgressBar?.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // After going back, the call still falls through to the superclass, and its result is
        // returned.
        if(item?.itemId == android.R.id.home)
        {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
