/*
 * Holds the shared API enums: RequestCode names each request type, ERROR_CODE names the kinds of
 * failed request, and CertificateType names the certificate sets. None of the constants carries a
 * field or method, so each one is known only by its name and its position.
 */
package com.rentatro.inc.lifeatwork.platform.common.api;

public final class APIConstants {

    /**
     * One constant per request type. Inserting or reordering constants shifts ordinal() and the order
     * of values(), so any code that depends on position sees different values.
     */
    public enum RequestCode {
        /**
         * First constant, with ordinal 0. The list runs to GET_HEATH_EQUITY at ordinal 35, which
         * makes 36 request codes in all.
         */
        URL_LOCATOR_SERVICE,
        GET_DELIVERY_OPTIONS,
        GET_REGISTRATION_CODE,
        SUBMIT_REGISTRATION_CODE,
        ADD_DEVICE,
        CREATE_PIN,
        ADD_PERMISSIONS,
        CHECK_LOGIN,
        M_LOGIN,
        M_LOAD1,
        PLAN_INFO,
        MFA_DELIVERY_OPTIONS,
        MFA_GET_DEVICE_CODE,
        MFA_DEVICE_CODE,
        FORGOT_PIN,
        TEMPORARY_PIN,
        RESET_PIN,
        RESEND_TEMPORARY_PIN,
        GET_AE_DATA,
        GET_AE_NOTICE_DETAILS,
        GET_HEALTH_SNAPSHOT,
        GET_PENSION_SUMMARY,
        GET_DOCUMENT_LIST,
        GET_HEALTH_DATA,
        GET_NOTIFICATION_DATA,
        GET_FLAVOR,
        GET_DOC_CATEGORY_LIST,
        GET_DOC_TOPIC_LIST,
        UPLOAD_DOCUMENT,
        GET_LIFE_EVENTS_DATA,
        INITIALIZE_API,
        GET_BW_TOKEN,
        GET_BW_ACCOUNT_SUMMARY,
        PDF,
        GET_LIVE_PERSON_JWT_TOKEN,
        GET_HEATH_EQUITY
    }

    /**
     * Inserting or reordering constants changes ordinal() and the order of values().
     */
    public enum ERROR_CODE {
        /**
         * Ordinals run from 0 for SSL_HANDSHAKE_EXCEPTION to 4 for CANCEL_REQUEST_EXCEPTION.
         */
        SSL_HANDSHAKE_EXCEPTION,
        TIMEOUT_EXCEPTION,
        IO_EXCEPTION,
        EXCEPTION,
        CANCEL_REQUEST_EXCEPTION
    }

    /**
     * Two constants with ordinals 0 and 1. The enum has no fields, so each constant is only a
     * name.
     */
    public enum CertificateType {
        SECTIGO,
        HCA
    }
}
