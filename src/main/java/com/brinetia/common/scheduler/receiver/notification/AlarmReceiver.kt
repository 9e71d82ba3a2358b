/*
 * Handles alarm broadcasts. Alarm type 1 points the Firehose submitter at the application context
 * and then starts a background upload of all stored records; any other type does nothing.
 */
package com.brinetia.common.scheduler.receiver.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brinetia.common.model.singleton.analytics.FirehoseSubmitter
import com.brinetia.hex.StackTraceEncoder
import java.lang.ref.WeakReference

open class AlarmReceiver: BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, which matches no branch.
        val alarmType = intent.getIntExtra("alarm_type", -1)

        try {
            when (alarmType) {
                1 -> {
                    // The context must be set before the task runs, because createRecorder returns
                    // null without one.
                    FirehoseSubmitter.contextRef = WeakReference(context.applicationContext)
                    FirehoseSubmitter.SubmitAllTask().execute()
                }
            }
        } catch (e: Exception) {
            ErrorExHelper.tryLogException(e, false)
            val attributes = Bundle()
            attributes.putInt("TYPE", alarmType)
            attributes.putString("MESSAGE", e.message)
            attributes.putString("STACK_TRACE", StackTraceEncoder.encodeStackTrace(e))
        }
    }

    private class ReceiverEmptyHolder
}
