/*
 * Two dialog kinds, MAIN and POST_SURVEY, as plain constants.
 */
package com.evdedex.api.response.types;

public enum DialogType {
    MAIN,
    POST_SURVEY
}
