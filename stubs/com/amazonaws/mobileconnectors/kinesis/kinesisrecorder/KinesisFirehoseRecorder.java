// Stand-in for the Kinesis Firehose recorder of aws-android-sdk-kinesis (no registry serves it): saveRecord keeps
// each record in a file of the recorder's directory, and submitAllRecords delivers the kept records to the local
// stand-in of their Firehose stream (LocalFirehoseStream), then clears them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class KinesisFirehoseRecorder {
    /** Kept records of a stream are in "<stream>.records" under the directory, one Base64 line each. */
    private static final String SUFFIX = ".records";

    private final File directory;

    /** The region and the credentials are not used: the local stream stands in for every region's. */
    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = directory;
    }

    /** Keeps data for streamName until the next submitAllRecords. */
    public void saveRecord(String data, String streamName) {
        // Recorders over the same directory share the files, so all of them take one lock.
        synchronized (KinesisFirehoseRecorder.class) {
            directory.mkdirs();
            String line = Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "\n";
            try (FileOutputStream out = new FileOutputStream(new File(directory, streamName + SUFFIX), true)) {
                out.write(line.getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                throw new RuntimeException("Could not keep the record for " + streamName, e);
            }
        }
    }

    /** Delivers every kept record to its stream, oldest first, and removes what was delivered. */
    public void submitAllRecords() {
        synchronized (KinesisFirehoseRecorder.class) {
            File[] files = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
            if (files == null) return;
            for (File file : files) {
                String streamName = file.getName().substring(0, file.getName().length() - SUFFIX.length());
                List<String> records = new ArrayList<>();
                try {
                    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.US_ASCII)) {
                        if (!line.isEmpty()) records.add(new String(Base64.getDecoder().decode(line), StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Could not read the records of " + streamName, e);
                }
                // Delivery here cannot fail, so every file read is deleted; the SDK recorder sends
                // over the network and keeps records it could not send.
                LocalFirehoseStream.deliver(streamName, records);
                file.delete();
            }
        }
    }
}
