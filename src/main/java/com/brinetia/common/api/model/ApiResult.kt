/*
 * ApiSuccess holds non-null data; ApiError extends ApiResult<Nothing>, so it fits any result type.
 */
package com.brinetia.common.api.model

sealed class ApiResult <out T : Any>{
    data class ApiSuccess<out T : Any>(val data : T): ApiResult<T>()
    data class ApiError(val code: Int? = null, val domain : String? = null, val message : String? = null): ApiResult<Nothing>()
}
