package com.brinetia.common.api.model

import android.content.Context

/**
 * Holds the details of an error.
 *
 * @property errorDomain The domain of the error.
 * @property messageId The string resource of the error message.
 * @property errorCode The code of the error.
 */
class ErrorDetails(
    val errorDomain: String,
    val messageId: Int,
    val errorCode: Int
) {

    companion object {
        val messageFactory: (Context, Int) -> String = { context, messageId ->
            context.getString(messageId)
        }
    }

    /**
     * Converts the ErrorDetails object to a Triple object.
     *
     * @param context The context used to retrieve the error message.
     * @return The error domain, the error message and the error code.
     */
    fun toTriple(context: Context) = Triple(
        errorDomain,
        messageFactory(context, messageId),
        errorCode
    )
}
