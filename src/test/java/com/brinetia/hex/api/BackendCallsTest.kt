/*
 * Exercises UserRepository, ConfigLoader and FeatureConfig against a local HexBackend that runs
 * for each test. Before each test, ApiProvider.baseUrl is pointed at the new backend, the static
 * user-id and feature caches are cleared, and a Hex event callback collects event names into
 * tracked. Calls return ApiSuccess or ApiError. The tests check the user data, error codes,
 * domains and messages, the parameters the backend received, and the events reported on failure.
 */
package com.brinetia.hex.api

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.brinetia.common.api.configuration.parseResponse
import com.brinetia.common.api.model.ApiResult.ApiError
import com.brinetia.common.api.model.ApiResult.ApiSuccess
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ApiProvider
import com.brinetia.hex.AppInfoParams
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.Hex
import com.brinetia.hex.PlayTimeTracker
import com.brinetia.hex.api.model.ConfigLoader
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.backend.HexBackend
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: HexBackend
    /**
     * This holds the names of the Hex events reported to the subscribed callback during one test.
     */
    private val tracked = mutableListOf<String>()

    @Before
    fun startBackend() {
        // Keyed with the app's own apiKey, the backend accepts the app's signatures. The last test
        // shows another key being refused with 401.
        backend = HexBackend(AppInfoParams(context).apiKey)
        ApiProvider.baseUrl = backend.url()
        // These caches are static and outlive a test, so each test starts with no cached user and
        // no loaded features.
        UserRepository.cachedUserId = null
        FeatureConfig.features = null
        Hex.subscribeToEvents(object : Hex.OnEventCallback { override fun onEvent(event: String) { tracked.add(event) } })
    }

    @After
    fun stopBackend() {
        // Unsubscribing keeps this test's callback from hearing later tests, and closing stops the
        // backend's server.
        Hex.unsubscribeFromEvents()
        backend.close()
    }

    @Test
    fun loginReturnsTheUserAndStoresTheFeatures() = runBlocking {
        // These flags shape the feature parameters the backend returns with the log-in.
        backend.noPrompt = true
        backend.redeemSteps = arrayOf("step_a", "step_b")
        val user = UserRepository().login(context)

        // The user id that login returns is the one the repository stores.
        assertEquals(UserRepository().getUserId(context), user!!.userId)
        assertEquals(0, user.units)
        // Read back from the stored "feature_key_v2", not from the cache.
        FeatureConfig.features = null
        // The features are decoded from the JSON stored under the key during log-in.
        val features = FeatureConfig.loadFeatures(context, "feature_key_v2")
        assertTrue(features.getFeature("onboarding_params")!!.getBooleanParam("no_prompt"))
        assertEquals(setOf("step_a", "step_b"), features.getFeature("milestone_bottomsheet")!!.getStringSetFromListParam("redeem_steps"))
        assertTrue(UserRepository.shouldShowOnboarding(context))
    }

    @Test
    fun malformedStoredFeaturesLoadAsNoFeatures() {
        // The stored JSON names a key with no value. It loads as no features rather than throwing.
        PreferenceStore.putStringBlocking(context, "malformed_features", "{\"onboarding_params\"}")
        assertNull(FeatureConfig.loadFeatures(context, "malformed_features").getFeature("onboarding_params"))
    }

    @Test
    fun theUserIdIsStoredAndSentOnEveryCall() = runBlocking {
        // The first call creates and stores the id.
        val first = UserRepository().getUserId(context)
        UserRepository.cachedUserId = null
        // With the cache cleared, the id is read back from storage and matches the first one.
        assertEquals(first, UserRepository().getUserId(context))
        UserRepository().login(context)
        // The backend recorded the "uid" parameter of the log-in request.
        assertEquals(first, backend.lastParams["uid"])
    }

    @Test
    fun rewardConfigAndPlayTimeReturnTheChangedUser() = runBlocking {
        UserRepository().login(context)
        val rewarded = ConfigLoader.fetchReward(context) as ApiSuccess
        // The user starts at 0 units, so one reward leaves exactly REWARD_UNITS.
        assertEquals(HexBackend.REWARD_UNITS, rewarded.data.user.units)
        // A fresh config load reports the same count, so the reward was kept at the backend.
        assertEquals(HexBackend.REWARD_UNITS, (ConfigLoader.loadConfig(context) as ApiSuccess).data.user.units)

        // The play-time call is answered for the log-in's session (cookie) and sends today's time.
        val tracker = PlayTimeTracker("pid").apply { elapsedMillis = 3 * HexBackend.MILLIS_PER_UNIT }
        val played = ConfigLoader.fetchWithDate(context, tracker) as ApiSuccess
        assertEquals(HexBackend.REWARD_UNITS + 3, played.data.user.units)
        assertEquals(3 * HexBackend.MILLIS_PER_UNIT, played.data.user.timePlayed)
    }

    @Test
    fun eligibilityFollowsTheUsersState() = runBlocking {
        // Before any log-in, the eligibility check succeeds.
        assertTrue(ConfigLoader.checkEligibility(context) is ApiSuccess)
        UserRepository().login(context)
        // This is the integer number of rewards that brings the user to MAX_UNITS.
        repeat(HexBackend.MAX_UNITS / HexBackend.REWARD_UNITS) { ConfigLoader.fetchReward(context) }

        val refused = ConfigLoader.checkEligibility(context) as ApiError
        assertEquals(403, refused.code)
        // A refusal comes back with the 403 code and the "eligibility" domain.
        assertEquals("eligibility", refused.domain)
    }

    @Test
    fun aBackendErrorComesBackAsApiErrorWithItsCode() = runBlocking {
        // No log-in: the backend does not know the user.
        val error = ConfigLoader.loadConfig(context) as ApiError
        assertEquals(404, error.code)
        assertEquals("unknown user", error.message)
        // Failed calls also report API_ERROR to the game's callback.
        assertTrue("API_ERROR" in tracked)
    }

    @Test
    fun anUnreachableBackendComesBackAsApiErrorWithItsMessage() = runBlocking {
        // The port is free when taken and the socket closes at once, so nothing listens there and
        // the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        ApiProvider.baseUrl = "http://127.0.0.1:$port/"
        val error = ConfigLoader.refreshConfig(context) as ApiError
        // With no HTTP response there is no code, but the error still has a message.
        assertNull(error.code)
        assertNotNull(error.message)
        // login reports the failure as null and tracks LOGIN_FAIL.
        assertNull(UserRepository().login(context))
        assertTrue("LOGIN_FAIL" in tracked)
    }

    @Test
    fun aBodyThatIsNotJsonComesBackAsApiError() = runBlocking {
        // An HTML body cannot be parsed as JSON, and the failure comes back as an ApiError rather
        // than an exception.
        val result = ConfigLoader.parseResponse(context) { "<html>Bad Gateway</html>".toResponseBody() }
        assertTrue(result is ApiError)
    }

    @Test
    fun requestsCarryTheAddedParametersAndASignatureTheBackendChecks() = runBlocking {
        assertTrue(ConfigLoader.checkEligibility(context) is ApiSuccess)
        // Every request carries the host package name, the SDK version and an "hts" parameter.
        assertEquals(context.packageName, backend.lastParams["hostApp"])
        assertEquals("1.5.3", backend.lastParams["version"])
        assertNotNull(backend.lastParams["hts"])

        // A backend that expects another key refuses the signature.
        HexBackend("another key").use { other ->
            ApiProvider.baseUrl = other.url()
            // The same signed request is refused with 401 by a backend keyed differently.
            assertEquals(401, (ConfigLoader.checkEligibility(context) as ApiError).code)
        }
    }

    @Test
    fun theRewardsAppCountsAsInstalledOnlyWhenItIs() = runBlocking {
        assertFalse(UserRepository().isRewardsAppInstalled(context))
        // Registering the package with the shadow package manager is what makes the check turn
        // true.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.brinetia.brinetia" })
        assertTrue(UserRepository().isRewardsAppInstalled(context))
    }
}
