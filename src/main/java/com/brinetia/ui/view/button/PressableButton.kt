/*
 * Draws a layered, pressable button from stacked rounded surfaces. PressableButton keeps three
 * remembered states (loading, pressed and a Dp translation). It copies the caller's loading into
 * its own state through an effect, and relaunches a press-offset animation whenever pressed or
 * translation changes. It then passes these states, the style and a click callback to
 * PressableButtonContent inside a BoxWithConstraints. ButtonTop lifts a shimmering gradient
 * surface above a spacer, ButtonBottom draws a shadowed base with darkened gradient colors, and
 * both sit on ButtonBackground's plain rounded Surface.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.brinetia.hex.PressableButtonStyle
import com.brinetia.hex.rememberPressableButtonColors
import com.brinetia.ui.extension.backgroundGradientIfNotEmpty
import com.brinetia.ui.extension.ShimmerModifiers
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.rememberCoroutineScope

/**
 * radius is an Int percent for RoundedCornerShape, not a Dp, so the default 20 gives a 48dp-tall
 * button corners of about 9.6dp. bottomOffset and offsetStep are turned into raw Floats before
 * being passed on.
 */
@Composable
fun PressableButton(
    onClick: suspend () -> Unit,
    modifier: Modifier = Modifier,
    text: AnnotatedString = AnnotatedString(""),
    radius: Int = 20,
    bottomOffset: Dp = 6.dp,
    offsetStep: Dp = 1.5.dp,
    style: PressableButtonStyle = rememberPressableButtonColors(),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    loading: Boolean? = null,
    fillWidth: Boolean = true,
    padding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable RowScope.() -> Unit = {
        PressableButtonLabel(text, style, enabled)
    }
) {
    // Starts from the caller's loading, or false when the caller leaves it null.
    val loadingState = remember {
        mutableStateOf(loading ?: false)
    }
    // onClick is a suspend function, so it is not handed down directly. PressableClickHandler gets
    // it along with scope and both loading values, and its plain () -> Unit result is the only
    // callback the layers receive.
    val clickHandler: () -> Unit = PressableClickHandler(
        scope,
        loading,
        onClick,
        loadingState
    )

    // loadingState is remembered without a key and would keep its first value, so this effect
    // restarts on each new caller-supplied loading and passes it along with loadingState.
    LaunchedEffect(loading) {
        SetBooleanEffect(loading, loadingState)
    }

    // translation starts at bottomOffset, the resting offset, and pressed starts false. Neither is
    // keyed, so a later bottomOffset from the caller does not reset them.
    val translation = remember { mutableStateOf(bottomOffset) }
    val pressed = remember { mutableStateOf(false) }

    // Keyed on both translation and pressed, so any change to either cancels the running
    // AnimatePressOffsetEffect and starts it again with the current values.
    LaunchedEffect(translation.value, pressed.value) {
        // Dp.value strips the unit, so the defaults arrive as 6f and 1.5f. pressed and translation
        // go in as state objects, which the effect can read and write.
        AnimatePressOffsetEffect(bottomOffset.value, offsetStep.value, pressed, translation)
    }

    // The lambda returned by PressableButtonContent is invoked with this box's scope, so it runs
    // as the box's content.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // The three states are passed as MutableState objects, not their values, so the content
        // shares and can update the same state the effects watch.
        PressableButtonContent(
            bottomOffset.value,
            radius,
            fillWidth,
            translation,
            enabled,
            style,
            pressed,
            clickHandler,
            border,
            padding,
            content,
            loadingState
        ).invoke(this)
    }
}

/**
 * The Column hugs the bottom of the parent box. With topHeight 48dp and bottomOffset 6dp it is
 * 54dp tall, and the top surface's lower edge sits 6dp above the box's bottom.
 */
@Composable
fun BoxScope.ButtonTop(
    bottomOffset: Dp,
    topHeight: Dp,
    border: BorderStroke?,
    radius: Int,
    enabled: Boolean,
    style: PressableButtonStyle,
    loading: Boolean,
    padding: PaddingValues,
    onValueChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit)
) {
    // Resolved once per composition from enabled and handed to StyledText, so label color follows
    // the enabled flag rather than the surface's own state.
    val contentColor = style.buttonColors.contentColor(enabled)
    Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children of a Box draw in order, so the background is painted first and the surface over
        // it, both topHeight tall.
        Box(contentAlignment = Alignment.TopStart) {
            // Flat background layer underneath the top surface.
            ButtonBackground(
                height = topHeight,
                radius = radius,
                color = style.shimmerColor,
                shadowColor = null,
                shadowElevation = null
            )
            // Top surface carrying the gradient, the shimmer and the content.
            ButtonSurface(
                modifier = ShimmerModifiers
                            .shimmer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(topHeight)
                                    .then(
                                        // Optional border following the rounded shape
                                        border?.let {
                                            Modifier
                                                .border(
                                                    it,
                                                    RoundedCornerShape(radius)
                                                )
                                        }
                                            ?: Modifier
                                    )
                                    .clip(RoundedCornerShape(radius)),
                                enable = style.shimmer && enabled
                            )
                    .backgroundGradientIfNotEmpty(
                        colors = if (enabled) style.gradientColors else style.disabledGradientColors,
                        angleInDegrees = style.gradientAngle
                    ),
                shape = RoundedCornerShape(radius),
                buttonColors = style.buttonColors,
                enabled = enabled,
                clickable = !loading,
                onValueChange = onValueChange,
                onClick = onClick,
                padding = padding,
                content = {
                    StyledText(loading, content, contentColor)
                })
        }
        Spacer(modifier = Modifier.height(bottomOffset))
    }
}

/**
 * height arrives as a Float and is converted with .dp, so callers pass dp numbers, not pixels.
 */
@Composable
fun BoxScope.ButtonBottom(
    shape: RoundedCornerShape,
    height: Float,
    radius: Int,
    enabled: Boolean,
    style: PressableButtonStyle,
    onValueChange: (Boolean) -> Unit,
    loading: Boolean,
    onClick: () -> Unit,
) {
    ButtonBackground(
        modifier = Modifier.align(Alignment.BottomCenter),
        height = height.dp,
        radius = radius,
        color = style.shimmerColor,
        shadowColor = if (enabled) style.shadowColor else null,
        shadowElevation = style.shadowElevation
    )
    // Base layer: the gradient colors darkened by 10%.
    ButtonSurface(
        modifier = ShimmerModifiers
                .shimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height.dp)
                        .align(Alignment.BottomCenter)
                        .clip(
                            shape = shape
                        ),
                    enable = style.shimmer && enabled
                )
            .backgroundGradientIfNotEmpty(
            colors = (if (enabled) style.gradientColors else style.disabledGradientColors).map {
                // blendARGB at 0.1 keeps 90% of each channel and takes 10% from black. A channel
                // of 200 becomes 180, and an alpha of 255 stays 255 since black is opaque.
                Color(
                    ColorUtils.blendARGB(
                        it.toArgb(),
                        Color.Black.toArgb(),
                        .1f
                    )
                )
            },
            angleInDegrees = style.gradientAngle
        ),
        shape = shape,
        buttonColors = style.elevatedButtonColors,
        enabled = enabled,
        clickable = !loading,
        onValueChange = onValueChange,
        onClick = onClick
    )
}

@Composable
fun ButtonBackground(
    modifier: Modifier = Modifier,
    height: Dp,
    radius: Int,
    color: Color,
    shadowColor: Color? = null,
    shadowElevation: Dp? = null,
) {
    // RoundedCornerShape(Int) reads radius as a percent of the shorter side, matching the Int
    // radius used by the other layers.
    val shape = RoundedCornerShape(radius)
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .then(if (shadowColor != null && shadowElevation != null) Modifier.shadow(shadowElevation, shape, ambientColor = shadowColor, spotColor = shadowColor) else Modifier),
        shape = shape,
        color = color
    ) {

    }
}
