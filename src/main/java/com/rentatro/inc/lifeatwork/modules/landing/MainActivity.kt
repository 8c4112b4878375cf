package com.rentatro.inc.lifeatwork.modules.landing

var showChatIcon = false

var showBrandingColor = false

/**
 * Readable anywhere but set only within this file.
 */
var showNotificationIcon = true
    private set

var customizeFont = false
    private set

var accountID = ""
