package com.brinetia.common.model.singleton.analytics

import android.content.Context
import android.os.AsyncTask
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.brinetia.hex.FirehoseEventRecorder
import com.brinetia.hex.LogUtil
import java.io.File
import java.lang.ref.WeakReference

object FirehoseSubmitter {

    private val region = Regions.US_WEST_2

    private val records = ArrayList<Any>()

    /**
     * The application context; AnalyticsManager.initialize and AlarmReceiver set it.
     */
    internal var contextRef: WeakReference<Context?> = WeakReference<Context?>(null)

    /**
     * Builds the recorder over the analytics directory of the context that contextRef holds, with
     * credentials that hold no key. Null while no context is set or when building fails.
     */
    internal fun createRecorder(): KinesisFirehoseRecorder? {
        try {
            val context: Context? = contextRef.get()
            if (context != null) {
                return FirehoseEventRecorder(File(context.filesDir, "analytics"), region, StaticCredentialsProvider(AnonymousAWSCredentials()))
            }
        } catch (t: Throwable) {
        }
        return null
    }

    private class EmptyHolder {
    }

    /**
     * Runs submitAll on a background thread and returns "Done", even after a logged failure.
     */
    class SubmitAllTask : AsyncTask<Void?, Void?, String>() {
        override fun doInBackground(vararg params: Void?): String {
            submitAll(*params)
            return "Done"
        }

        companion object {
            /**
             * Exceptions are logged as SUBMIT_ALL_EXCEPTION and swallowed. Other Throwables still
             * propagate.
             */
            fun submitAll(vararg params: Void?) {
                try {
                    createRecorder()?.submitAllRecords()
                } catch (e: Exception) {
                    LogUtil.logMessage("SUBMIT_ALL_EXCEPTION")
                }
            }
        }
    }
}
