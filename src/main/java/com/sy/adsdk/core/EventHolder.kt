package com.sy.adsdk.core

/**
 * One uploaded batch of stored events: the manager that sent it, its events, and what runs once
 * the outcome is stored (EventStateUpdate).
 */
class EventHolder(
    val tracker: EventReportManager,
    val events: List<EventInfo>,
    val callback: (() -> Unit)?
)
