package com.brinetia.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brinetia.hex.ShimmerPresets
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * rememberShimmer is called only in the enabled branch, so each time enable turns true a fresh
 * shimmer starts.
 */
object ShimmerModifiers {

    /**
     * modifier with the ShimmerPresets.shimmer sweep over its own bounds when enable is true, else modifier
     * unchanged.
     */
    @Composable
    fun shimmer(modifier: Modifier, enable: Boolean): Modifier =
        if (enable) modifier.shimmer(rememberShimmer(ShimmerBounds.View, ShimmerPresets.shimmer)) else modifier
}
