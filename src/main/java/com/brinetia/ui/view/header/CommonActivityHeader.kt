/*
 * Builds a screen header from a full-width row holding a back button and title text, with a
 * divider after it. A tap on the back button goes to the caller's onBackPressed callback.
 */
package com.brinetia.ui.view.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.brinetia.ui.view.button.BackButton
import com.brinetia.ui.view.drawable.BrinetiaDivider
import com.brinetia.ui.view.text.H5Text

@Composable
fun CommonActivityHeader(
    title: AnnotatedString,
    onBackPressed: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(
                top = 8.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BackButton(
            onBackPressed = onBackPressed
        )
        Spacer(modifier = Modifier.width(8.dp))
        H5Text(title)
    }
    // The divider is emitted outside the Row, so the layout that calls this header decides where
    // it goes, not the row beside the title.
    BrinetiaDivider()
}
