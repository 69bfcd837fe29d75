package unnamed

// A status of a placed order; nothing reads a member of it yet.
class StatusEntity
