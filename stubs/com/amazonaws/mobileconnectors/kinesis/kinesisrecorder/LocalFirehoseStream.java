// Local stand-in of a Kinesis Firehose delivery stream (the AWS service can't be reached from here): it keeps, in
// memory, the records that KinesisFirehoseRecorder.submitAllRecords delivers to each stream, so they can be read back.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalFirehoseStream {
    private static final Map<String, List<String>> streams = new HashMap<>();

    private LocalFirehoseStream() {
    }

    /** Appends records to the stream named streamName. */
    static synchronized void deliver(String streamName, List<String> records) {
        streams.computeIfAbsent(streamName, k -> new ArrayList<>()).addAll(records);
    }

    /** The records delivered so far to the stream named streamName, oldest first. */
    public static synchronized List<String> delivered(String streamName) {
        List<String> records = streams.get(streamName);
        return records == null ? new ArrayList<>() : new ArrayList<>(records);
    }

    /** Empties every stream. */
    public static synchronized void clear() {
        streams.clear();
    }
}
