package com.brinetia.library.analytics

import android.content.Context
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.brinetia.common.model.singleton.analytics.FirehoseSubmitter
import com.brinetia.library.analytics.entities.AnalyticsData
import com.brinetia.library.analytics.entities.AnalyticsEvent
import com.brinetia.library.analytics.entities.HexAnalyticsData
import java.lang.ref.WeakReference
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

object AnalyticsManager {

    /**
     * The Firehose stream that every event is recorded for.
     */
    const val STREAM_NAME = "hex-analytics-events"

    /**
     * Defaults are written too, and the data goes in as its own fields with no class name added
     * (the discriminator is never written; its name only keeps clear of the data's own `type`).
     */
    private val json = Json {
        encodeDefaults = true
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
        classDiscriminator = "data_class"
        serializersModule = SerializersModule {
            polymorphic(AnalyticsData::class) {
                subclass(HexAnalyticsData::class)
            }
        }
    }

    private var recorder: KinesisFirehoseRecorder? = null

    /**
     * Events tracked before initialize, serialized; initialize records them.
     */
    private val pending = ArrayList<String>()

    /**
     * Records for Firehose from now on, in the directory that FirehoseSubmitter submits from.
     */
    @Synchronized
    fun initialize(context: Context) {
        // Only the application context is kept, and only weakly, so no activity is held through
        // this reference.
        FirehoseSubmitter.contextRef = WeakReference(context.applicationContext)
        // Without a recorder nothing changes: events keep queueing in pending and a later call can
        // try again.
        val recorder = FirehoseSubmitter.createRecorder() ?: return
        this.recorder = recorder
        // Queued records go first, in tracking order; @Synchronized keeps track from saving a
        // newer record in between.
        pending.forEach { recorder.saveRecord(it, STREAM_NAME) }
        pending.clear()
    }

    @Synchronized
    fun track(eventName: String, event: AnalyticsEvent) {
        // eventName is not part of the record; only event is serialized.
        val record = json.encodeToString(AnalyticsEvent.serializer(), event)
        val recorder = recorder
        if (recorder != null) recorder.saveRecord(record, STREAM_NAME) else pending.add(record)
    }
}
