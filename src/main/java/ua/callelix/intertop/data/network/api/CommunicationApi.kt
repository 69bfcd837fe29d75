package ua.callelix.intertop.data.network.api

import ua.callelix.intertop.data.network.request.CommunicationStatusRequest

import unnamed.ApiCall
import unnamed.Body
import unnamed.CommunicationChannelEntity as CommunicationChannel
import unnamed.CommunicationState
import unnamed.MessagesPage
import retrofit2.http.GET as MethodLabel
import unnamed.PUT
import unnamed.Path
import unnamed.Query

interface CommunicationApi {

    @MethodLabel("{locale}/user/activity/state")
    fun loadCommunicationState(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): ApiCall<CommunicationState>

    /**
     * The response decodes straight into a list of channels, with no wrapper object.
     */
    @MethodLabel("{locale}/user/activity/channels")
    fun loadCommunicationChannels(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): ApiCall<List<CommunicationChannel>>

    /**
     * Paged with page and limit query parameters, which are passed as given.
     */
    @MethodLabel("{locale}/user/activity/notices/{channel_id}")
    suspend fun loadMessagesByChannel(
        @Path("locale") locale: String,
        @Path("channel_id") channelId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String,
    ): MessagesPage

    /**
     * Suspend with no return type. No body is decoded, so only completion reaches the caller.
     */
    @PUT("{locale}/user/interactions/notification/{message_id}/status")
    suspend fun sendMessageStatus(
        @Path("locale") locale: String,
        @Path("message_id") messageId: String,
        @Body body: CommunicationStatusRequest
    )

}
