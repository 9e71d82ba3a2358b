/*
 * Wraps a Context to do two things with Coil: measure a remote image's aspect ratio, and build an
 * image loader whose animated-image decoder depends on the platform version. loadImageSize fetches
 * through Coil's shared loader, not through one returned by createImageLoader.
 */
package com.brinetia.ui.image

import android.content.Context
import android.os.Build
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.brinetia.hex.UrlData

class CoilImageLoader(
    val context: Context
) {

    suspend fun loadImageSize(url: String): UrlData {
        // instantiate request for url
        val request = ImageRequest.Builder(context = context)
            .data(data = url)
            .build()
        // invoke image fetcher
        val aspectRatio = Coil.imageLoader(context = request.context)
            .execute(request = request)
            .drawable
            ?.let {
                // A 1200 by 800 drawable gives 1.5; when the result has no drawable, the ratio
                // falls back to Double.MAX_VALUE.
                it.intrinsicWidth.toDouble() / it.intrinsicHeight.toDouble()
            } ?: Double.MAX_VALUE
        return UrlData(
            url = url,
            aspectRatio = aspectRatio
        )
    }

    fun createImageLoader(): ImageLoader =
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // API 28 and newer use the platform ImageDecoder, and older versions use
                    // Coil's GIF decoder.
                    add(ImageDecoderDecoder.Factory())
                }
                else {
                    add(GifDecoder.Factory())
                }
            }
            .crossfade(enable = true)
            .build()
}
