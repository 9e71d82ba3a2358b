package com.brinetia.hex.viewModel

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.brinetia.common.api.model.ApiResult.ApiSuccess
import com.brinetia.hex.PlaySession
import com.brinetia.hex.PlayTimeTracker
import com.brinetia.hex.TimeUnits
import com.brinetia.hex.api.model.ConfigLoader
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Play session of the activity: the last loaded user, the sync job and the user's last interaction.
 *
 * While the Hex is shown, [TimeTrackingCoroutine] syncs the time played since the session started
 * with the backend every [syncIntervalMillis] and publishes the returned user in [userLiveData].
 */
class PlaySessionViewModel : ViewModel() {
	/**
	 * Holds no value until a user is first posted.
	 */
	val userLiveData = MutableLiveData<User>()
	var syncJob: Job? = null
	/**
	 * Set at construction, so a new view model counts as active for the first five minutes even
	 * without a touch.
	 */
	var lastInteractionTime = SystemClock.elapsedRealtime()

	/** Without a touch for this long the user counts as inactive and the sync stops. */
	val inactivityThreshold = TimeUnits.minutesToMillis(5)

	/** Time between two syncs. */
	val syncIntervalMillis = TimeUnits.minutesToMillis(1)

	private var playTimeTracker: PlayTimeTracker? = null
	private var playSession: PlaySession? = null

	/**
	 * Opens a play session and starts the sync loop in the activity's scope, replacing a running one.
	 */
	fun startPlaySession(activity: HexActivity) {
		// Cancelled first so that at most one loop from this view model runs at a time.
		syncJob?.cancel()
		// Kept across restarts, so time already added stays in the same tracker; only the session
		// is replaced.
		if (playTimeTracker == null) playTimeTracker = PlayTimeTracker(activity.packageName)
		playSession = PlaySession(activity.packageName)
		syncJob = activity.lifecycleScope.launch { TimeTrackingCoroutine(activity, this@PlaySessionViewModel).run() }
	}

	/**
	 * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes. Exactly
	 * five minutes without a touch already counts as inactive.
	 */
	suspend fun isUserActive() = SystemClock.elapsedRealtime() - lastInteractionTime < inactivityThreshold

	/**
	 * Called when the terms sheet has hidden after the terms were accepted: the sync loop, which
	 * does nothing before that, starts again.
	 */
	fun onHide(activity: HexActivity) = startPlaySession(activity)

	companion object {
		/**
		 * Adds the time played since the last sync to the day's total, sends it to the backend and
		 * returns the user it answers with; null on an error. An inactive user's sync stops instead.
		 */
		suspend fun syncTimeSaved(context: Context, viewModel: PlaySessionViewModel): User? {
			// When this runs inside the sync job itself, the cancel takes effect at its next
			// suspension; the null return carries no user.
			if (!viewModel.isUserActive()) {
				viewModel.syncJob?.cancel()
				return null
			}
			// Null before the first startPlaySession.
			val tracker = viewModel.playTimeTracker ?: return null
			// The closed session goes to the tracker and a new one with the same name replaces it,
			// so the closed one is never added twice.
			viewModel.playSession?.let { session ->
				session.endTime = SystemClock.elapsedRealtime()
				tracker.addPlaySession(session)
				viewModel.playSession = PlaySession(session.name)
			}
			// Any other result, or a success without data or user, gives null.
			return (ConfigLoader.fetchWithDate(context, tracker) as? ApiSuccess)?.data?.user
		}
	}
}
