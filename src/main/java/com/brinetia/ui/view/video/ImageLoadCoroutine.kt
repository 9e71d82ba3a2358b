/*
 * Lets a fixed URL's image lookup be passed as a suspend function taking a CoroutineScope,
 * returning CoilImageLoader.loadImageSize's UrlData.
 */
package com.brinetia.ui.view.video

import com.brinetia.hex.UrlData
import com.brinetia.ui.image.CoilImageLoader

import kotlinx.coroutines.CoroutineScope

internal class ImageLoadCoroutine(
    private val imageLoader: CoilImageLoader,
    private val url: String
) : suspend (CoroutineScope) -> UrlData {
    override suspend fun invoke(scope: CoroutineScope): UrlData = imageLoader.loadImageSize(url = url)
}
