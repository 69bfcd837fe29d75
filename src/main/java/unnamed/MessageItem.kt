package unnamed

// One message of a notification channel; nothing reads a member of it yet.
class MessageItem
