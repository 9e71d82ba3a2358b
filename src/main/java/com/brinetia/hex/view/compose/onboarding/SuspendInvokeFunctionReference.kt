/*
 * Lets any no-argument function be invoked from suspend code by calling it synchronously, without
 * suspending.
 */
package com.brinetia.hex.view.compose.onboarding

suspend operator fun (() -> Unit).invoke() {
    this()
}
