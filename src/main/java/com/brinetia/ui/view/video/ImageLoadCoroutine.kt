package com.brinetia.ui.view.video

import com.brinetia.ui.image.CoilImageLoader

import kotlinx.coroutines.CoroutineScope

internal class ImageLoadCoroutine(
    private val imageLoader: CoilImageLoader,
    private val url: String
) : suspend (CoroutineScope) -> Any? {
    /**
     * Suspends until loadImageSize finishes for url and returns its result as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = imageLoader.loadImageSize(url = url)
}
