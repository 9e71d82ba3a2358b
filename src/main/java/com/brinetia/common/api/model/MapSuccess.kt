package com.brinetia.common.api.model

import kotlinx.coroutines.coroutineScope

/**
 * Utility function to transform data in a successful API response.
 *
 * This function takes an [ApiResult] and a transformation function as input.
 * If the input [ApiResult] is a successful result ([ApiResult.ApiSuccess]),
 * the transformation function is applied to the data, and a new successful
 * [ApiResult] with the transformed data is returned. If the input is an error,
 * it is returned unchanged.
 *
 * @param transform The transformation function to apply to the data.
 * @return A new [ApiResult] with the transformed data, or the original error.
 */
suspend fun ApiResult<*>.mapSuccess(transform: (Any) -> Any): ApiResult<*> {
    // The transform runs inside coroutineScope; an exception it throws reaches the caller rather
    // than becoming an ApiError.
    return when (this) {
        is ApiResult.ApiSuccess -> coroutineScope { ApiResult.ApiSuccess(transform(data)) }
        else -> this
    }
}
