/*
 * Kinesis Firehose recorder subclass that adds nothing and passes its directory, region and
 * credentials provider straight to the parent constructor.
 */
package com.brinetia.hex

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import java.io.File

class FirehoseEventRecorder(
    directory: File,
    region: Regions,
    credentialsProvider: AWSCredentialsProvider
) : KinesisFirehoseRecorder(directory, region, credentialsProvider)
