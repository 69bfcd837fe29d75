/*
 * Reads the user's notification state and channels through Call methods, then pages messages per
 * channel and reports a message status through suspend calls. sendMessageStatus returns Unit, so
 * only a failure is visible, as an exception.
 */
package ua.callelix.intertop.data.network.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ua.callelix.intertop.data.network.request.CommunicationStatusRequest

import unnamed.CommunicationChannelEntity as CommunicationChannel
import unnamed.CommunicationState
import unnamed.MessagesPage
import retrofit2.http.GET
interface CommunicationApi {

    @GET("{locale}/user/activity/state")
    fun loadCommunicationState(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<CommunicationState>

    /**
     * The reply is decoded straight into a list of channels rather than a wrapping object.
     */
    @GET("{locale}/user/activity/channels")
    fun loadCommunicationChannels(
        @Path("locale") locale: String,
        @Query("token") token: String,
    ): Call<List<CommunicationChannel>>

    /**
     * Paging comes from the page and limit query values. For example, page 2 and limit 20 append
     * ?page=2&limit=20&token=… after the channel id.
     */
    @GET("{locale}/user/activity/notices/{channel_id}")
    suspend fun loadMessagesByChannel(
        @Path("locale") locale: String,
        @Path("channel_id") channelId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String,
    ): MessagesPage

    @PUT("{locale}/user/interactions/notification/{message_id}/status")
    suspend fun sendMessageStatus(
        @Path("locale") locale: String,
        @Path("message_id") messageId: String,
        @Body body: CommunicationStatusRequest
    )

}
