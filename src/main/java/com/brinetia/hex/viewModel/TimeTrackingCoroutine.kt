package com.brinetia.hex.viewModel

import android.content.Context

import com.brinetia.hex.InfoFactory
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker

import kotlinx.coroutines.delay

/**
 * Periodically syncs tracked play time and pushes the returned user to the UI state.
 */
internal class TimeTrackingCoroutine(
    private val context: Context,
    private val viewModel: PlaySessionViewModel
) {
    suspend fun run() {
        // Does nothing before the terms are accepted (or skipped by no_prompt).
        if (!UserRepository.shouldShowOnboarding(context)) return

        AnalyticsTracker(context).run {
            InfoFactory.createInfo("TIME_TRACKING_START", "event").let {
                trackEvent(it.name, it.params)
            }
        }

        // The first sync waits one interval after start.
        delay(viewModel.syncIntervalMillis)

        // A null result leaves the current user state unchanged.
        PlaySessionViewModel.syncTimeSaved(context, viewModel)?.let {
            viewModel.userLiveData.value = it
        }

        // Never exits on its own; only cancelling the calling coroutine stops it.
        while (true) {
            delay(viewModel.syncIntervalMillis)
            PlaySessionViewModel.syncTimeSaved(context, viewModel)?.let {
                viewModel.userLiveData.value = it
            }
        }
    }
}
