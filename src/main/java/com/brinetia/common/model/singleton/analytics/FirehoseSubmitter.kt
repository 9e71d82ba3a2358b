package com.brinetia.common.model.singleton.analytics

import android.content.Context
import android.os.AsyncTask
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.brinetia.hex.LogUtil
import java.lang.ref.WeakReference

object FirehoseSubmitter {

    private val region = Regions.US_WEST_2

    private val records = ArrayList<Any>()

    private val recorderRef: WeakReference<Context?> = WeakReference<Context?>(null)

    /**
     * Returns null on every path, so callers get no recorder.
     */
    private fun createRecorder(): KinesisFirehoseRecorder? {
        try {
            val context: Context? = recorderRef.get()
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
                    createRecorder()
                } catch (e: Exception) {
                    LogUtil.logMessage("SUBMIT_ALL_EXCEPTION")
                }
            }
        }
    }
}
