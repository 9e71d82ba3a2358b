/*
 * Turns accelerometer readings into a shake signal. onShake fires once three strong jolts arrive
 * close enough together, and shakeCount and lastShakeTime carry the state between events.
 */
package com.brinetia.ui.view.input

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

internal class ShakeSensorListener(
    private val onShake: () -> Unit,
) : SensorEventListener {

    private var shakeCount = 0
    private var lastShakeTime: Long = 0

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val (x, y, z) = (sensorEvent.values).map { it / SensorManager.GRAVITY_EARTH }

        val gForce = sqrt(x * x + y * y + z * z)
        // Dividing by GRAVITY_EARTH makes gForce about 1 at rest, so a reading counts as a jolt
        // only above 2.7 g.
        if (gForce > 2.7f) {
            val now = System.currentTimeMillis()
            // Jolts under 50 ms apart are ignored, and a gap over 1000 ms restarts the count:
            // jolts at 0, 300 and 600 ms fire onShake, while 0, 300 and 1400 ms leave the count at
            // 1.
            if (lastShakeTime + 50 <= now) {
                if (lastShakeTime + 1000 < now) {
                    shakeCount = 0
                }
                lastShakeTime = now
                shakeCount++
                if (shakeCount == 3) {
                    onShake()
                    shakeCount = 0
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // noop
    }
}
