/*
 * Intercepts WebView navigation, sending both the request-based and the string-based overloads to
 * one handler that reacts only to market-scheme URIs. Each such URI fires the onPlayStore
 * callback. If the id query parameter equals the approved package, the URI is opened with an
 * ACTION_VIEW intent and any launch failure is reported as an analytics event. Any other id is
 * reported as an analytics event and left to the WebView.
 */
package com.brinetia.hex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import org.json.JSONObject

/** WebViewClient for handling links to the Play Store. */
internal class PlayStoreLinkClient(
	private val context: Context,
	private val onPlayStore: () -> Unit
) : WebViewClient() {

	class Holder

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
		handleMarketUri(request.url)

	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
		handleMarketUri(Uri.parse(url))

	private fun handleMarketUri(uri: Uri): Boolean {
		// The comparison is case-sensitive, so a MARKET scheme does not match, and a null scheme
		// yields false.
		val isMarketScheme = uri.scheme.equals("market", ignoreCase = false)

		val approvedLink = uri.getQueryParameter("id") == "com.brinetia.brinetia"

		return if (isMarketScheme) {
			onPlayStore()

			if (approvedLink) {
				runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }.onFailure {
					JsonEvent("PLAYSTORE_LAUNCH_FAIL",
						JSONObject().put("message", it.message)
							.put("stack", it.stackTraceToString())
					).also<JsonEvent> { event ->
						AnalyticsTracker(context).trackEvent(event.name, event.params)
					}
				}

				true
			} else {
				JsonEvent("INVALID_INSTALL_GAME",
					JSONObject().put("marketLink", uri.toString())
				).also<JsonEvent> { event ->
					AnalyticsTracker(context).trackEvent(event.name, event.params)
				}

				// Returning false lets the WebView try to load the unapproved market URI itself.
				false
			}
		} else false
	}
}
