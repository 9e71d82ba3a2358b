/*
 * Renders a vertical list of annotated texts, each led by a circled number starting at 1.
 * NumberedList walks the texts in order and passes each one, with its one-based position, to
 * NumberedListItem, which places a CircledNumber beside the text.
 */
package com.brinetia.ui.view.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brinetia.hex.ListDefaults
import com.brinetia.hex.StringResources
import com.brinetia.ui.view.drawable.CircledNumber

/**
 * The modifier applies only to the outer Column. An empty list renders an empty Column.
 */
@Composable
fun NumberedList(
    modifier: Modifier,
    texts: List<AnnotatedString>,
    style: TextStyle = MaterialTheme.typography.body1
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        texts.forEachIndexed { index, text ->
            NumberedListItem(index + 1, text, style)
            // A 25 dp gap goes between items but not after the last, so three texts give two
            // spacers.
            if (index < texts.size - 1) {
                Spacer(modifier = Modifier.height(25.dp))
            }
        }
    }
}

@Composable
fun NumberedListItem(number: Int, text: AnnotatedString, style: TextStyle) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding is applied before size, so the 20 dp circle sits in a 40 dp square, and the text
        // starts 40 + 13 = 53 dp from the row's start.
        CircledNumber(
            number = number,
            modifier = Modifier
                .padding(10.dp)
                .size(20.dp),
            fillColor = ListDefaults.fillColor,
            textStyle = MaterialTheme.typography.subtitle2,
        )

        Spacer(modifier = Modifier.width(13.dp))
        // The 8 dp top padding is set against the circle's 10 dp padding, and Alignment.Top keeps
        // the number beside the first line when the text wraps.
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Start,
            style = style
        )
    }
}

/**
 * Sample call with two texts at full width and 30 dp horizontal padding, giving one spacer between
 * them.
 */
@Composable
fun NumberedListPreview() {
    NumberedList(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        texts = listOf(
            StringResources.annotatedString("This is the first step, which will be very challenging but we believe in our users."),
            StringResources.annotatedString("This is the second step, which is also challenging but more realistic.")
        )
    )
}
