/*
 * Runs the SDK end to end the way a host game would, printing what it sees instead of asserting. A
 * local HexBackend is started with the app's own API key, and ApiProvider.baseUrl is pointed at it
 * before the manifest's launcher activity is built. The test then calls launch, the sticker
 * setters, rewardUser and hideHex in order. After each stage, show prints the Compose semantics
 * tree and screenshot writes a PNG under target/start. The `use` block closes the backend when the
 * script ends.
 */
package com.brinetia.hex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.brinetia.hex.backend.HexBackend
import com.brinetia.hex.view.activity.HexActivity
import com.garlarel.mocalib.plugin.fiam.FIAMPlugin
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Android (Robolectric) starts the manifest's launcher activity against the stand-in backend, and the
 * game's part calls the activity's public methods. Not part of the test suite (surefire excludes *Start); run it with
 * `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class AppStart {
    /**
     * An empty compose rule launches nothing itself; it finds the Compose content of the activity
     * Robolectric builds below.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private lateinit var activity: HexActivity

    /** Runs the main looper for [millis], or until [done]: the backend answers on OkHttp's threads. */
    private fun run(millis: Long, done: () -> Boolean = { false }) {
        // The loop ends early once done holds, and otherwise runs the full time, as it always does
        // with the default done.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs work posted to the main thread, and the sleep gives OkHttp's threads
            // time to post their answers.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun show(step: String) {
        // Every stage gets half a second of looper time before printing, so the UI can settle.
        run(500)
        println("START $step:")
        // A depth of Int.MAX_VALUE prints the whole tree, not just the top levels.
        println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE).prependIndent("  "))
    }

    private fun screenshot(name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. The class's NATIVE graphics mode makes
        // drawing produce real pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Filling with white first makes transparent areas show as white in the PNG.
        Canvas(bmp).apply { drawColor(Color.WHITE); root.draw(this) }
        // The path always has a parent, so the `!!` holds; mkdirs creates target/start when it is
        // missing.
        val file = File("target/start", name).apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot: ${file.absolutePath}")
    }

    @Test fun start() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // The backend is keyed with the app's own apiKey, so the app's signed requests pass its
        // check.
        HexBackend(AppInfoParams(context).apiKey).use { backend ->
            ApiProvider.baseUrl = backend.url()
            println("START backend at ${backend.url()}")
            // This throws if the manifest declares no launcher activity.
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launcher.component!!.className) as Class<HexActivity>
            // setup drives the activity through create, start and resume.
            activity = Robolectric.buildActivity(type, launcher).setup().get()
            println("START ${activity.packageName} started ${type.name}")

            // The game's Firebase SDK starts Firebase (placeholder options, no real project), then the game starts
            // the in-app messages plug-in.
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000").build())
            FIAMPlugin.initialize(activity)
            println("START FIAMPlugin.initialize done")

            // The value stays null until the callback fires, and that change is what ends the
            // 15-second wait.
            var launched: Boolean? = null
            activity.launch(object : HexActivity.Companion.OnCompletionCallback {
                override fun onCompletion(isSuccess: Boolean) { launched = isSuccess; println("START launch -> $isSuccess") }
            })
            run(15_000) { launched != null }
            show("after launch")
            screenshot("hex-launched.png")

            // These values lie within the sticker ranges HexActivityTest checks; a position of 101
            // is rejected there.
            activity.setStickerPosition(80f, 30f)
            activity.setStickerSize(48)
            activity.rewardUser()
            run(1_500)
            show("after setStickerPosition(80, 30), setStickerSize(48), rewardUser()")
            screenshot("hex-rewarded.png")

            // No screenshot follows, only the printed tree after hiding.
            activity.hideHex()
            show("after hideHex()")
        }
    }
}
