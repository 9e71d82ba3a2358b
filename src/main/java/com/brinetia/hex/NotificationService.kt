package com.brinetia.hex

import android.content.Intent

/**
 * base implementation of a Service, derived to
 * [TimedService]
 *
 * ### usage:
 * ```kotlin
 *
 * // 1. start [MyNotificationService]:
 * val intent = Intent(context, MyNotificationService::class.java)
 * context.startService(intent)
 *
 * // 2. stop [MyNotificationService]
 * val intent = Intent(context, MyNotificationService::class.java)
 * context.stopService(intent)
 *
 * //.. define a notification service
 * class MyNotificationService : NotificationService() {
 *
 *     override fun showNotification() {
 *         ...
 *         notify(1000, builder.build())
 *     }
 * }
 * ```
 */
internal abstract class NotificationService : TimedService() {

    /**
     * Period and tick are fixed here, so subclasses only implement showNotification.
     */
    final override fun getPeriod(): Long = 0

    final override fun onTick() {
        // nothing to do
    }

    /**
     * called when the notification is due
     * 
     * should call the following method:
     * ```kotlin
     *  notify(1000, builder.build())
     * ```
     * 
     */
    abstract fun showNotification()

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent, a missing extra or true all show the notification; only an explicit false
        // skips it.
        if (intent?.getBooleanExtra(SHOW_NOTIFICATION_EXTRA, true) != false) {
            showNotification()
        }
        // START_STICKY lets the system restart the service after it is killed. A restart can bring
        // a null intent, which still shows the notification.
        return START_STICKY
    }

    companion object {
        const val SHOW_NOTIFICATION_EXTRA = "SHOW_NOTIFICATION_EXTRA"
    }
}
