/*
 * Renders the privacy-policy label as tappable text that opens the policy URL from string
 * resources in whatever app handles ACTION_VIEW.
 */
package com.brinetia.hex.view.compose.shared

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.brinetia.hex.R
import com.brinetia.hex.StringResources

@Composable
fun PrivacyPolicy(modifier: Modifier = Modifier) {
    // The context is captured during composition so the click lambda can read the URL and start
    // the activity later.
    val context = LocalContext.current
    // A tap anywhere in the text opens the link, because the click offset is ignored.
    ClickableText(
        modifier = modifier,
        text = StringResources.annotatedStringResource(R.string.hex_privacy_policy),
        onClick = {
            val url = context.getString(R.string.hex_privacy_url)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        },
        style = MaterialTheme.typography.subtitle1
    )
}
