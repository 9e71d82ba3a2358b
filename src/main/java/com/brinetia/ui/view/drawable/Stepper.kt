/*
 * Draws a row of step-indicator dots, one per index and spaced 6 dp apart. StepperRow decides
 * which dot is selected, and StepperDot sets that dot's size and color.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinetia.hex.ListDefaults

@Composable
fun StepperRow(
    modifier: Modifier = Modifier,
    count: Int,
    selected: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        (0 until count).map {
            // Only the index equal to selected is highlighted. A selected value outside 0 until
            // count leaves every dot inactive, and a count of zero or less draws no dots.
            StepperDot(it == selected)
        }
    }
}

@Composable
internal fun StepperDot(selected: Boolean) {
    Dot(
        modifier = Modifier.size(if (selected) 13.dp else 9.dp),
        color = if (selected) MaterialTheme.colors.primary else ListDefaults.inactiveColor
    )
}
