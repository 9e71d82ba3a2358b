/*
 * Opens an install link in a throwaway WebView whose client reports completion. Progress is
 * exposed through a Compose state flag, and analytics events are logged for the click, an invalid
 * link and a timeout.
 */
package com.brinetia.hex.viewModel

import android.content.Context
import android.util.Patterns
import android.webkit.WebView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.brinetia.hex.InfoFactory
import com.brinetia.hex.PlayStoreLinkClient
import com.brinetia.hex.TimeUnits
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker

import kotlinx.coroutines.delay

class InstallLinkViewModel : ViewModel() {
    /**
     * Compose observes this flag. It is true only from the start of a valid load until the
     * client's callback runs or the wait ends.
     */
    val isLoading = mutableStateOf(false)

    /**
     * Suspends for about 5 seconds after a valid link, even when the client finishes sooner, then
     * destroys the link's WebView.
     */
    suspend fun openInstallLink(context: Context, url: String) {
        // Every call logs the click first, even when the URL is later rejected.
        AnalyticsTracker(context).run {
            InfoFactory.createInfo("INSTALL_BRINETIA_CLICK", "event").let {
                trackEvent(it.name, it.params)
            }
        }

        // An empty string, or one that fails Android's web URL pattern such as "not a link", is
        // logged and skipped. In that case no WebView is created and isLoading is left untouched.
        if (url.isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            AnalyticsTracker(context).run {
                InfoFactory.createInfo("INVALID_INSTALL_LINK", "event").let {
                    trackEvent(it.name, it.params)
                }
            }
            return
        }

        isLoading.value = true

        // The WebView is built here but never attached to a layout. JavaScript and DOM storage are
        // enabled for the page it loads.
        val webView = WebView(context).apply {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
            }

            // The client's callback clears isLoading. The check after the wait uses this to tell a
            // finished load from a timeout.
            webViewClient = PlayStoreLinkClient(context) {
                isLoading.value = false
            }

            loadUrl(url)
        }

        delay(TimeUnits.secondsToMillis(5))
        webView.destroy()

        // If the flag is still true, the callback never ran within the wait. The flag is reset
        // here and a timeout is logged.
        if (isLoading.value) {
            isLoading.value = false
            AnalyticsTracker(context).run {
                InfoFactory.createInfo("INSTALL_LINK_TIMEOUT", "event").let {
                    trackEvent(it.name, it.params)
                }
            }
        }
    }
}
