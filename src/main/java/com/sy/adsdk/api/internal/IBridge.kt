package com.sy.adsdk.api.internal

/**
 * The host's bridge that IHostService.getBridge hands to a plugin; this host offers none.
 */
interface IBridge
