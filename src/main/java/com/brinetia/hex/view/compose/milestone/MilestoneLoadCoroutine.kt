package com.brinetia.hex.view.compose.milestone

import android.content.Context
import com.brinetia.hex.viewModel.InstallLinkViewModel

/**
 * This is a suspend function, so it needs a coroutine; the key is passed on unchanged.
 */
internal suspend fun MilestoneLoadCoroutine(
    viewModel: InstallLinkViewModel,
    context: Context,
    key: String
) {
    viewModel.openInstallLink(context, key)
}
