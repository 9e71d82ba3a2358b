/*
 * Builds a set of host app entries and merges the same set into both of the caller's maps. The
 * package name and a fixed version string are always added. The app's versionName and long
 * versionCode are added only when the package lookup succeeds. Any exception during that lookup is
 * caught and ignored, so those two keys are then simply absent.
 */
package com.brinetia.hex

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

class AppInfoParams(private val context: Context) : AppParamProvider {
    override fun addParams(originalParams: HashMap<String, String>, paramsToAdd: HashMap<String, String>) {
        val additionalParams = mutableMapOf<String, String>()
        val packageName = context.packageName

        additionalParams["hostApp"] = packageName

        val appInfo: Pair<String, String>? = try {
            val sdkVersion = Build.VERSION.SDK_INT
            val pm = context.packageManager
            // Android 13 and later use the PackageInfoFlags overload, and older releases use the
            // int-flags form.
            val packageInfo =
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                else pm.getPackageInfo(packageName, 0)
            // A null versionName becomes an empty string, so appVersion is still added but blank.
            Pair(packageInfo.versionName ?: "", PackageInfoCompat.getLongVersionCode(packageInfo).toString())
        }
        catch (ignored: Exception) {
            null
        }


        if (appInfo != null) {
            additionalParams["appVersion"] = appInfo.first
            additionalParams["appVersionCode"] = appInfo.second
        }

        additionalParams["version"] = "1.5.3"

        // Both maps get identical entries, and any existing values under these keys are
        // overwritten.
        originalParams.putAll(additionalParams)
        paramsToAdd.putAll(additionalParams)
    }

    override val apiKey = "VALIDATOR_KEY_PLACEHOLDER"

    class AppInfoNested
}
