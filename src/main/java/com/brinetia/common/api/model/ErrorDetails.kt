package com.brinetia.common.api.model

import android.content.Context

/**
 * Holds the details of an error.
 *
 * @property errorDomain The domain of the error.
 * @property errorCode The code of the error.
 * @property attempts The number of attempts.
 */
class ErrorDetails(
    val errorDomain: String,
    val errorCode: Int,
    val attempts: Int
) {

    companion object {
        val messageFactory: (Context, Int) -> String = { context, errorCode ->
            context.getString(errorCode)
        }
    }

    /**
     * Converts the ErrorDetails object to a Triple object.
     *
     * @param context The context used to retrieve the error message.
     * @return The error domain, the error message and the number of attempts.
     */
    fun toTriple(context: Context) = Triple(
        errorDomain,
        messageFactory(context, errorCode),
        attempts
    )
}
