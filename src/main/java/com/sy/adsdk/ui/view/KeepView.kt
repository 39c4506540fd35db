package com.sy.adsdk.ui.view

/**
 * Marks the SDK's own views, so that they keep their names and constructors (inflation by class
 * name).
 */
interface KeepView
