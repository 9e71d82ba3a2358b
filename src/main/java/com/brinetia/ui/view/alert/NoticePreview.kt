/*
 * Renders a Callout with sample text and the warning icon inside UiTheme for preview.
 */
package com.brinetia.ui.view.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.brinetia.ui.style.UiTheme

@Composable
private fun NoticePreview() {
    UiTheme {
        Callout(AnnotatedString("MyTest"), MistCustomIcons.warning())
    }
}
