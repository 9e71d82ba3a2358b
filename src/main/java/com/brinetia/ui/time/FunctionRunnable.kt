/*
 * Adapts a Kotlin function to Runnable so a Handler can post it.
 */
package com.brinetia.ui.time

internal class FunctionRunnable(
    private val function: () -> Unit
) : Runnable {

    override fun run() = function()
}
