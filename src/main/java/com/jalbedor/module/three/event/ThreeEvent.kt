/*
 * Exposes one process-wide Guava EventBus, identified as "test", for posting events.
 */
package com.jalbedor.module.three.event

import com.google.common.eventbus.EventBus

object ThreeEvent {
    val test = EventBus("test")
}
