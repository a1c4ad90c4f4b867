@file:JvmName("PostEvent")

package event

import events.EventHelper

/** Posts this object as an event on the shared event bus. */
fun Any.postEvent() = EventHelper.post(this)

/** Posts the given event on the shared event bus. */
@JvmName("postEventOf")
fun postEvent(event: Any) = EventHelper.post(event)
