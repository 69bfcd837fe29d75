/*
 * Rebuilds the request through its builder, setting source params from the analytics data's source
 * and subject.
 */
package unnamed

fun ApiRequest.withSourceParams(): ApiRequest {
    val newBuilder = newBuilder()

    val analyticsData = this.analyticsData
    val sourceParamsInitial =
        SourceParams(
            source = analyticsData.source(),
            subject = analyticsData.subject(),
        )

    newBuilder.sourceParams = sourceParamsInitial
    return newBuilder.build()
}
