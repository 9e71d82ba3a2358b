package com.brinetia.hex.view.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.brinetia.common.api.model.ApiResult.ApiError
import com.brinetia.common.api.model.ApiResult.ApiSuccess
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.ErrorEvent
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.HexUiTheme
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.LexendFontFamily
import com.brinetia.hex.SettingsViewModel
import com.brinetia.hex.UnityHostActivity
import com.brinetia.hex.api.model.ConfigLoader
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.model.models.User
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import com.brinetia.hex.viewModel.PlaySessionViewModel
import com.brinetia.ui.image.CoilImageLoader
import com.brinetia.ui.module.config.config.UiConfig
import kotlinx.coroutines.launch

/**
 * Activity that hosts the Hex overlay on top of its own content.
 *
 * This Activity is responsible for:
 * - Loading and displaying the Hex overlay UI via Compose
 * - Keeping the last loaded user across hide/show cycles
 * - Driving playtime tracking via [PlaySessionViewModel]
 * - Handling rewards, milestones and hiding of the overlay
 * - Reporting the launch result to the caller through [Companion.OnCompletionCallback]
 *
 * ### Lifecycle Overview
 * - Starts in a hidden state and shows UI only after a user was loaded
 * - Resumes play-session tracking on touch while the overlay is shown
 * - Pauses tracking when backgrounded
 *
 * @see PlaySessionViewModel
 */
class HexActivity : UnityHostActivity() {

	companion object {

		/**
		 * Preference key under which hideHex(true) persists the hidden flag.
		 */
		const val HIDE_PERMANENTLY = "hide_permanently"

		/**
		 * Callback interface to receive the result of [launch].
		 */
		interface OnCompletionCallback {
			fun onCompletion(isSuccess: Boolean)
		}
	}

	// === INTERNAL STATE ===

	internal val stickerState = ViewModelProvider(this)[SettingsViewModel::class.java]
	// ViewModel storing the session state: user, sync job, last interaction time.
	internal val hexViewModel = ViewModelProvider(this)[PlaySessionViewModel::class.java]

	/**
	 * True while Hex content is rendered; touch and resume handling restart tracking only when it
	 * is set.
	 */
	private var hexShown = false

	// Tracks if the hex is permanently hidden, local to this class
	internal var hiddenPermanently = false

	// === UI SETUP ===

	// Root ComposeView into which the Hex UI will be embedded.
	private val composeView: ComposeView by lazy {
		ComposeView(this).apply {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			// The composition is disposed only when the view tree's lifecycle is destroyed, so it
			// survives detach and re-attach.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
		}
	}

	/**
	 * Hooks into `onContentChanged` to insert the Compose UI hierarchy into the window's root content view.
	 *
	 * This keeps the Hex UI above all host content.
	 */
	override fun onContentChanged() {
		super.onContentChanged()
		val root = findViewById<View>(android.R.id.content) as? ViewGroup ?: return

		// A View can have only one parent, so adding composeView again would throw. Each later
		// content change only moves it back above the new host content.
		if (composeView.parent == root) {
			// Already attached, bring to front and repaint.
			composeView.bringToFront()
			// bringToFront only reorders the children. The layout and invalidate requests make the
			// new order show up on screen.
			root.requestLayout()
			root.invalidate()
		} else {
			// Not yet attached—add it exactly once.
			root.addView(composeView)
		}
	}

	// === ACTIVITY LIFECYCLE HOOKS ===

	/**
	 * Sets up the UI configuration, starts loading the user and observes user changes.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The UI config is set before the user load starts, so the first render uses it.
		ConfigHolder.updateConfig(UiConfig(HexUiTheme(), LexendFontFamily()))

		// onCreate returns right away; composeView stays empty until a user is loaded. The stored
		// hidden flag is read first, so a Hex hidden permanently stays hidden after a restart.
		lifecycleScope.launch {
			hexActivityHideLoader(this@HexActivity)
			loadUserAndShow()
		}

		hexViewModel.userLiveData.observe(this, UserObserver(UserChangeHandler(this)))
	}

	/**
	 * Responds to user touch events to update inactivity tracking and manage play sessions.
	 *
	 * Specifically, this method:
	 * - Tracks the time since the last user interaction
	 * - Restarts the periodic playtime sync loop if it is not running and the overlay is shown
	 *
	 * Only acts on `ACTION_DOWN`.
	 *
	 * @param ev The current [MotionEvent] representing user input.
	 * @return The result of the superclass's `dispatchTouchEvent`, which routes the event through the view hierarchy.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// Only ACTION_DOWN counts, so a gesture updates the timestamp once and move or up events
		// are ignored.
		if (ev?.action == MotionEvent.ACTION_DOWN) {
			with(hexViewModel) {
				// Touch after a period of inactivity while the sync job is still running.
				if (SystemClock.elapsedRealtime() - lastInteractionTime > inactivityThreshold) {
					if (syncJob?.isActive == true) {
						AnalyticsTracker(this@HexActivity).trackEvent(InfoFactory.createInfo("ADD_TIME_RESUMED"))
					}
				}

				lastInteractionTime = SystemClock.elapsedRealtime()

				// Resume play session if the Hex is shown.
				if (hexShown && syncJob?.isActive != true) {
					startPlaySession(this@HexActivity)
				}
			}
		}
		// Touches are never consumed here; every event still reaches the view hierarchy.
		return super.dispatchTouchEvent(ev)
	}

	val isOnboardingSkipped: Boolean
		/**
		 * Determines whether onboarding should be skipped based on feature flag parameters.
		 *
		 * Looks up the "onboarding_params" feature in the cached features, then in the
		 * sign-up features, and falls back to a disabled feature. Returns its "no_prompt" parameter.
		 */
		get() {
			val features = FeatureConfig.features ?: FeatureConfig.loadFeatures(this, "feature_key_v2")
			// The loaded features are cached so later reads skip loading.
			FeatureConfig.features = features
			val feature = features.mFeatureMap["onboarding_params"] ?: run {
				val signUpFeatures = FeatureConfig.signUpFeatures ?: FeatureConfig.loadFeatures(this, "sign_up_features")
				FeatureConfig.signUpFeatures = signUpFeatures
				// If neither set has the feature, a disabled placeholder is used.
				signUpFeatures.mFeatureMap["onboarding_params"] ?: Feature("onboarding_params", false)
			}
			return feature.getBooleanParam("no_prompt")
		}

	// === USER STATE NAVIGATION ===

	/**
	 * Handles the reward flow.
	 *
	 * This method:
	 * - Tracks the reward-related analytics event ("REWARD_USER")
	 * - Requests the reward from the backend
	 * - On success, re-renders the Hex UI with the returned user state
	 * - On failure, tracks an `ErrorEvent`
	 */
	fun rewardUser() {
		AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("REWARD_USER"))

		lifecycleScope.launch {
			when (val response = ConfigLoader.fetchReward(this@HexActivity)) {
				is ApiSuccess -> {
					// Unlike loadUserAndShow, this path neither updates userLiveData nor checks
					// hiddenPermanently or starts a play session.
					showHex(response.data.user)
				}
				is ApiError -> {
					AnalyticsTracker(this@HexActivity).trackEvent(ErrorEvent("REWARD_USER_FAIL", response))
				}
			}
		}
	}

	/**
	 * Displays the milestone UI to the user.
	 *
	 * Loads the user state from the backend, then re-renders the UI
	 * to show the appropriate milestone state.
	 *
	 * If the backend call fails, an error event is tracked instead.
	 */
	fun showMilestone() {
		AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("SHOW_MILESTONE"))
		lifecycleScope.launch {
			when (val response = ConfigLoader.loadConfig(this@HexActivity)) {
				is ApiSuccess -> {
					showHex(response.data.user)
				}
				is ApiError -> {
					AnalyticsTracker(this@HexActivity).trackEvent(ErrorEvent("SHOW_MILESTONE_FAIL", response))
				}
			}
		}
	}

	/**
	 * Shows the Hex from the last user.
	 *
	 * This method retrieves the last known user from the play session ViewModel,
	 * and re-displays the Hex UI.
	 *
	 * If no user is found, an error event is tracked and no action is taken.
	 */
	fun showHexFromLastUser() {
		val user = hexViewModel.userLiveData.value
		if (user == null) {
			AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("SHOW_HEX_LAST_USER_FAIL"))
			return
		}

		AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("SHOW_HEX_LAST_USER"))

		if (hiddenPermanently) {
			AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("HEX_PERMANENTLY_CLOSED"))
			return
		}

		with(hexViewModel) {
			startPlaySession(this@HexActivity)
		}
		showHex(user)
	}

	/**
	 * Renders the Hex UI for the given user.
	 */
	internal fun showHex(user: User) {
		hexShown = true
		composeView.setContent {
			HexActivityWrapper(this@HexActivity, user = user).Render()
		}
	}

	/**
	 * Loads the user and shows the Hex overlay.
	 *
	 * ### Behavior
	 * - Hides the Hex if no user could be loaded
	 * - Tracks the `START_HEX` event via [AnalyticsTracker]
	 * - Respects the `hiddenPermanently` flag and tracks `HEX_PERMANENTLY_CLOSED` if set
	 * - Otherwise stores the user, starts the play session synchronization and renders the Hex UI
	 */
	private suspend fun loadUserAndShow() {
		val user = UserRepository().login(this@HexActivity)

		if (user == null) {
			hideHex()
			return
		}

		AnalyticsTracker(this@HexActivity).trackEvent(InfoFactory.createInfo("START_HEX"))

		// The flag is set by hideHex(true) and read back from the preferences on create.
		if (hiddenPermanently) {
			AnalyticsTracker(this@HexActivity).trackEvent(InfoFactory.createInfo("HEX_PERMANENTLY_CLOSED"))
			return
		}

		with(hexViewModel) {
			// The user is stored before tracking starts, so showHexFromLastUser and the user
			// observer can use it later.
			userLiveData.value = user
			startPlaySession(this@HexActivity)
		}
		showHex(user)
	}

	/**
	 * Hides the Hex and stops the current play session tracking.
	 */
	fun hideHex() {
		// Passing false leaves both the local and the persisted hidden flag untouched.
		hideHex(hidePermanently = false)
	}

	/**
	 * Updates the sticker image using a full image URL.
	 *
	 * Enqueues the image with Coil so that it is loaded asynchronously and cached in memory,
	 * then stores the URL for the sticker.
	 *
	 * @param imageUrl The full URL of the image to load.
	 */
	fun setStickerImage(imageUrl: String) {
		val imageLoader = CoilImageLoader(this)
		val request = ImageRequest.Builder(imageLoader.context)
			.data(imageUrl)
			.memoryCachePolicy(CachePolicy.ENABLED)
			.build()
		// This only warms Coil's memory cache. The URL itself is stored separately below.
		Coil.imageLoader(imageLoader.context).enqueue(request)
		stickerState.imageUrl = imageUrl
	}

	/**
	 * Sets whether the sticker is draggable by the user.
	 *
	 * @param isDraggable Whether the sticker can be moved.
	 */
	fun setStickerIsDraggable(isDraggable: Boolean) {
		stickerState.draggable = isDraggable
	}

	/**
	 * Sets the initial position of the sticker on the screen, both horizontally
	 * and vertically, as a percentage of the available width and height.
	 *
	 * Each dimension must be within the inclusive range of 0 to 100 percent.
	 * If either value is outside this range, an IllegalArgumentException is thrown.
	 * The percentage values are internally converted to float fractions between 0f and 1f.
	 *
	 * @param x The horizontal position percentage (0-100)
	 * @param y The vertical position percentage (0-100)
	 * @throws IllegalArgumentException if any value is outside the range of 0 to 100
	 */
	fun setStickerPosition(x: Float, y: Float) {
		// Both bounds are inclusive. Example: 25 and 80 become 0.25 and 0.8.
		require(x in 0f..100f && y in 0f..100f) {
			"Position must be between 0 and 100 percent"
		}
		stickerState.position = Pair(
			x / 100f,
			y / 100f
		)
	}

	/**
	 * Sets the size of the sticker in density-independent pixels (dp).
	 *
	 * The size is clamped between 36dp and 56dp.
	 *
	 * @param dpSize The requested size in dp.
	 */
	fun setStickerSize(dpSize: Int) {
		// Example: 20 becomes 36dp, 48 stays 48dp and 100 becomes 56dp.
		stickerState.size = dpSize.dp.coerceIn(36.dp, 56.dp)
	}

	/**
	 * Hides the Hex UI.
	 *
	 * Stops play-session tracking and clears the ComposeView content. When [hidePermanently]
	 * is set, the Hex is also marked as permanently hidden and this is persisted.
	 */
	fun hideHex(hidePermanently: Boolean) {
		// This is cleared first so touch and resume handling stop restarting the session.
		hexShown = false
		with(hexViewModel) {
			AnalyticsTracker(this@HexActivity).trackEvent(InfoFactory.createInfo("TIME_TRACKING_STOP"))
			syncJob?.cancel()
		}
		AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("HIDE_HEX"))
		// Empty content clears the UI but keeps composeView attached for later calls to show it
		// again.
		composeView.setContent {}

		// Remember the flag locally and persist it
		if (hidePermanently) {
			hiddenPermanently = true
			// The in-memory flag is set first, so this instance sees it at once while the
			// preference write finishes asynchronously.
			lifecycleScope.launch {
				PreferenceStore.putBooleanSuspend(this@HexActivity, HIDE_PERMANENTLY, true)
			}
		}
	}

	/**
	 * Called when the activity goes to the background (e.g., user switches apps).
	 *
	 * This method stops play-session time tracking and cancels the ongoing sync coroutine.
	 */
	override fun onPause() {
		super.onPause()
		with(hexViewModel) {
			// Stop the session timer and sync coroutine when backgrounded.
			AnalyticsTracker(this@HexActivity).trackEvent(InfoFactory.createInfo("TIME_TRACKING_STOP"))
			// Cancel does nothing when the job is null or already finished.
			syncJob?.cancel()
		}
	}

	/**
	 * Restarts play-session tracking when the activity returns to the foreground
	 * while the Hex overlay is shown.
	 */
	override fun onResume() {
		super.onResume()

		// A hidden Hex is not tracked when the activity resumes.
		if (hexShown) {
			lifecycleScope.launch {
				if (hexViewModel.isUserActive()) { hexViewModel.startPlaySession(this@HexActivity) }
			}
		}
	}

	/**
	 * Launches the Hex and reports through [callback] whether it could be shown.
	 */
	fun launch(callback: Companion.OnCompletionCallback) {
		lifecycleScope.launch {
			// This resolves to the private suspend overload, not to itself. If the activity is
			// destroyed first, lifecycleScope cancels the coroutine and the callback is not
			// invoked.
			callback.onCompletion(this@HexActivity.launch())
		}
	}

	/**
	 * Checks whether the Hex may be shown and, if so, loads the user and shows it.
	 *
	 * @return false if the rewards app is already installed or the user is not eligible, true otherwise.
	 */
	private suspend fun launch(): Boolean {
		AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("LAUNCH_HEX"))
		// This is checked before eligibility, so no eligibility request is made when the app is
		// installed.
		if (UserRepository().isRewardsAppInstalled(this)) {
			AnalyticsTracker(this).trackEvent(InfoFactory.createInfo("BRINETIA_ALREADY_INSTALLED"))
			hideHex()
			return false
		}
		return when (val response = ConfigLoader.checkEligibility(this)) {
			is ApiError -> false.also {
				AnalyticsTracker(this).trackEvent(ErrorEvent("USER_NOT_ELIGIBLE", response))
				hideHex()
			}
			is ApiSuccess -> true.also {
				// The true result reflects only eligibility. It is returned even when
				// loadUserAndShow hides the Hex because login gave no user.
				loadUserAndShow()
			}
		}
	}
}
