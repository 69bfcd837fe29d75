package unnamed

suspend fun openedNotification(messageId: String?, vm: SystemViewModel) {
    // Does nothing when messageId is null. Otherwise the config is loaded before the "opened"
    // update is sent.
    messageId?.let {
        vm.appConfig.load()
        val connectivity: RemoteConnectivity = vm.connectivity
        connectivity.updateCredentials(it, "opened")
    }
}
