/*
 * Describes a config that exposes channel types and an optional preferred classifier.
 */
package unnamed

interface CommunicationProfile : Config {

    val communicationChannels: KotlinType2

    val defaultChannel: KotlinType2

    val preferredChannel: ClassDescriptor2?

}
