/*
 * Turns an API error into a named JSON event, copying its code, domain and message into params.
 */
package com.brinetia.hex

import com.brinetia.common.api.model.ApiResult

class ErrorEvent(name: String, error: ApiResult.ApiError) : JsonEvent(name) {

    init {
        params.put("code", error.code)
        params.put("domain", error.domain)
        params.put("message", error.message)
    }
}
