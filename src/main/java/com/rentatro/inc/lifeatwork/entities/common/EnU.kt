package com.rentatro.inc.lifeatwork.entities.common

/**
 * This class is to be used for those which message require multiple action
 */
data class EnU(var action: Any, var systemMessage: String)
