package com.brinetia.common.api.model

sealed class ApiResult <out T : Any>{
    /**
     * Data is Any?, not T, so callers must cast.
     */
    data class Success<out T : Any>(val data : Any?): ApiResult<T>()
    data class Error(val code: Int? = null, val domain : String? = null, val message : String? = null): ApiResult<Nothing>()
}
