// Stand-in for Firebase In-App Messaging's message model (com.google.firebase.inappmessaging.model; the SDK is
// served by no registry): a message with its campaign and custom data, the modal and image-only kinds, and their
// texts, button, action and image.
package com.google.firebase.inappmessaging.model

class Text(val text: String?)

class Button(val text: Text?)

/**
 * The SDK's Action also carries an action URL.
 */
class Action(val button: Button?)

class ImageData(val imageUrl: String)

class CampaignMetadata(val campaignName: String)

abstract class InAppMessage(val campaignMetadata: CampaignMetadata?, val data: Map<String, String>?)

class ModalMessage(
    campaignMetadata: CampaignMetadata?,
    data: Map<String, String>?,
    val title: Text,
    val body: Text?,
    val action: Action?,
) : InAppMessage(campaignMetadata, data)

class ImageOnlyMessage(
    campaignMetadata: CampaignMetadata?,
    data: Map<String, String>?,
    val imageData: ImageData,
    val action: Action?,
) : InAppMessage(campaignMetadata, data)
