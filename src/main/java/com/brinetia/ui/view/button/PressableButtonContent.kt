package com.brinetia.ui.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brinetia.hex.PressableButtonStyle
import kotlin.ranges.coerceIn

/**After a certain measure is calculated via [BoxWithConstraints], this class is responsible for drawing the
 * button content in a [Box].
 * It's basically another lambda expression in form of a class
 */
internal class PressableButtonContent(
    private val inset: Float,
    private val radius: Int,
    private val fillWidth: Boolean,
    private val heightState: MutableState<Dp>,
    private val enabled: Boolean,
    private val buttonStyle: PressableButtonStyle,
    private val pressedState: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val border: BorderStroke?,
    private val padding: PaddingValues,
    private val label: @Composable (RowScope.() -> Unit),
    private val loadingState: MutableState<Boolean>
): @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope){
        // The Dp is unwrapped to a Float so the Float inset can be subtracted from it.
        val maxheight = scope.maxHeight.value //height set by scope
        val maxWidth = scope.maxWidth

        // Example: maxHeight 60dp with inset 6 leaves 54dp for the bottom.
        val bottomHeight = (maxheight - inset).dp //height left for the button bottom

        val modifier = Modifier.height(maxheight.dp)

        // Example: radius 50, bottomHeight 40dp and size 10dp give 50 - (10 / 20 * 50) = 25. At
        // size 0 rad equals radius. At half of bottomHeight or more, rad reaches 0 or goes below
        // it, and coerceIn clamps it to 0.
        val size = heightState.value

        //top corner percentage shrinks as the pressed height grows
        val rad = radius - ((size / (bottomHeight / 2)) * radius).toInt()

        //corner percentages for the button bottom
        val shape = RoundedCornerShape(
            topStartPercent = rad.coerceIn(0,100),
            topEndPercent = rad.coerceIn(0,100),
            bottomEndPercent = radius,
            bottomStartPercent = radius)

        // With fillWidth the button takes the whole maxWidth of the constraints; otherwise the
        // width comes from the content's intrinsic maximum.
        val widthModifier = if (fillWidth) modifier.width(maxWidth) else modifier.width(
            IntrinsicSize.Max
        )


        // Box draws its children in order, so the top is drawn over the bottom, both anchored at
        // TopStart.
        Box(modifier = widthModifier,
            contentAlignment = Alignment.TopStart){
            //Button bottom
            ButtonBottom(shape,bottomHeight.value,radius,enabled,buttonStyle,
                remember(pressedState) { ToggleStateSetter(pressedState) },loadingState.value,onClick)

            //Button top/text+content
            ButtonTop(size,bottomHeight,border,radius,enabled,buttonStyle,loadingState.value,
                padding,remember(pressedState) { CheckedStateSetter(pressedState) },onClick,label)
        }

    }


}
