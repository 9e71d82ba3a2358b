package com.brinetia.hex.view.compose.milestone

import android.content.Context
import com.brinetia.hex.viewModel.InstallLinkViewModel

/**
 * This is a suspend function, so it needs a coroutine; the install link is passed on unchanged.
 */
internal suspend fun InstallClickAction(
    viewModel: InstallLinkViewModel,
    context: Context,
    installLink: String
) {
    // Suspends until openInstallLink returns; nothing runs before or after it.
    viewModel.openInstallLink(context, installLink)
}
