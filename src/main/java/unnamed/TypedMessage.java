/*
 * Campaign message whose metadata, type and string map are all passed unchanged to the superclass.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class TypedMessage extends CampaignMessage {
    public TypedMessage(MessageMetadata metadata, MessageType messageType, Map<String, String> map) {
        super(metadata, messageType, map);
    }
}
