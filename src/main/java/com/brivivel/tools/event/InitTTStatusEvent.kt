package com.brivivel.tools.event

/**
 * Posted on the EventBus once the ad SDK has started: status tells whether it started.
 */
class InitTTStatusEvent(val status: Boolean)
