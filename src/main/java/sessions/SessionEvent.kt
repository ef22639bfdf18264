package sessions

/** A session event, as the fields that it sends. */
class SessionEvent(val data: Map<String, Any?>)
