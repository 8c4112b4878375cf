package com.rentatro.inc.lifeatwork.common;

/**
 * Holds the path fragments and key names that requests and web views are built from, exposed
 * through one shared instance.
 */
public final class WebServiceURL {
    /**
     * The only instance, because the constructor is private; all getters read static fields, so
     * every caller sees the same values.
     */
    public static final WebServiceURL INSTANCE = new WebServiceURL();

    private WebServiceURL() {}

    public final String getProtocol() {
        return protocol;
    }

    public final String getLogin_iam() {
        return login_iam;
    }

    public final String getLogin() {
        return login;
    }

    public final String getIamporallogin() {
        return iamporallogin;
    }

    public final String getMfa() {
        return mfa;
    }

    public final String getVerify() {
        return verify;
    }

    public final String getRks() {
        return rks;
    }

    public final String getMsrvcs() {
        return msrvcs;
    }

    public final String getMlogin() {
        return mlogin;
    }

    public final String getMload1() {
        return mload1;
    }

    public final String getPlan_Info() {
        return plan_Info;
    }

    public final String getClient_IconPath() {
        return client_IconPath;
    }

    public final String getClient_Icon() {
        return client_Icon;
    }

    public final String getAe_details() {
        return ae_details;
    }

    public final String getAe_notice_details() {
        return ae_notice_details;
    }

    public final String getHealth_snapshot() {
        return health_snapshot;
    }

    public final String getBw_account_summary() {
        return bw_account_summary;
    }

    public final String getBw_token() {
        return bw_token;
    }

    public final String getPension_summary() {
        return pension_summary;
    }

    public final String getPension_details() {
        return pension_details;
    }

    public final String getPortal() {
        return portal;
    }

    /**
     * A key name ("url"), not an address.
     */
    public final String getURL() {
        return URL;
    }

    /**
     * A key name ("blobUrl"), not an address.
     */
    public final String getBLOB_URL() {
        return BLOB_URL;
    }

    public final String getLogintype() {
        return logintype;
    }

    public final String getHelpcont() {
        return helpcont;
    }

    public final String getMhelp() {
        return mhelp;
    }

    public final String getLwProfile() {
        return lwProfile;
    }

    public final String getMhelp_GOLD() {
        return mhelp_GOLD;
    }

    public final String getConnectProfile() {
        return connectProfile;
    }

    public final String getMPrivacyPolicy() {
        return mPrivacyPolicy;
    }

    public final String getMPrivacyPolicy_GOLD() {
        return mPrivacyPolicy_GOLD;
    }

    public final String getMTermsAndCondition() {
        return mTermsAndCondition;
    }

    public final String getMTermsAndCondition_GOLD() {
        return mTermsAndCondition_GOLD;
    }

    public final String getGetDocumentList() {
        return getDocumentList;
    }

    public final String getGetCategoryList() {
        return getCategoryList;
    }

    public final String getUploadDocument() {
        return uploadDocument;
    }

    public final String getCoverage() {
        return coverage;
    }

    public final String getPortal60() {
        return portal60;
    }

    public final String getGetHealthData() {
        return getHealthData;
    }

    public final String getMdocUpload() {
        return mdocUpload;
    }

    public final String getRefData() {
        return refData;
    }

    public final String getPreferencesservcName() {
        return preferencesservcName;
    }

    public final String getHEALTH_PLAN_TYPE() {
        return HEALTH_PLAN_TYPE;
    }

    public final String getFORGOT_PIN() {
        return FORGOT_PIN;
    }

    public final String getRESET_PIN() {
        return RESET_PIN;
    }

    public final String getSAVINGS_URL() {
        return SAVINGS_URL;
    }

    public final String getHEALTH_EQUITY_SSO_URL() {
        return HEALTH_EQUITY_SSO_URL;
    }

    public final String getHEALTH_EQUITY_URL() {
        return HEALTH_EQUITY_URL;
    }

    public final String getSAVINGS_URL_GOLD() {
        return SAVINGS_URL_GOLD;
    }

    public final String getALERT_INFO() {
        return ALERT_INFO;
    }

    public final String getHEALTH_BENEFITS_URL() {
        return HEALTH_BENEFITS_URL;
    }

    public final String getLIFE_EVENTS_CONFIRMATION() {
        return LIFE_EVENTS_CONFIRMATION;
    }

    public final String getBENEFITS_WEBSITE_URL() {
        return BENEFITS_WEBSITE_URL;
    }

    /**
     * The value is just "?", the separator that starts a query string.
     */
    public final String getSMSESSION() {
        return SMSESSION;
    }

    public final String getLIFE_EVENTS_URL() {
        return LIFE_EVENTS_URL;
    }

    public final String getLIFE_EVENT_WEBVIEW_URL() {
        return LIFE_EVENT_WEBVIEW_URL;
    }

    public final String getPension_details_nex_gen() {
        return pension_details_nex_gen;
    }

    /**
     * These fields are static but not final, so a reassignment anywhere changes the value for
     * every reader of the shared instance. Some fragments start with "/" and others do not; each
     * getter returns the text exactly as written here, so adding or removing a leading or trailing
     * slash changes every URL built from it.
     */
    private static String protocol = "https://";
    private static String login_iam = "login/v3/msrvcs/clients";
    private static String login = "login";
    private static String load = "load";
    private static String iamporallogin = "auth/IAM";
    private static String mfa = "mfa";
    private static String verify = "verify";
    private static String rks = "rks";
    private static String messagecenter = "messagecenter";
    private static String count = "count.htm";
    private static String msrvcs = "msrvcs";
    private static String mlogin = "mlogin";
    private static String mloginNew = "auth/mobile/IAM/mlogin";
    private static String mload1 = "rks/participant/mload1.htm";
    private static String mloadNew = "mobile/v1/participant/mload.htm";
    /**
     * Starts with "/" and has no "portal60" prefix, unlike bw_account_summary below.
     */
    private static String plan_Info = "/mobile/v1/plans/info.htm";
    private static String client_IconPath = "/static60/resources/rks/";
    private static String client_Icon = "/images/m_logo.png";
    private static String ae_details = "lifeevent/mcurrentlifeevent.htm";
    private static String ae_notice_details = "lifeEventTrans/mlifeEventLanding.htm";
    private static String health_snapshot = "/mobile/v1/getHWSnapshotTileData.htm";
    /**
     * The "/portal60" prefix is part of the value itself.
     */
    private static String bw_account_summary = "/portal60/mobile/v1/accountSummary.htm";
    private static String bw_token = "/mobile/v1/authentication.htm";
    private static String pension_summary = "/portal60/mobile/v1/db/pension/snapshot.htm";
    private static String pension_details = "/portal60/mobile/v1/db/pension/details.htm";
    private static String mAlertOpportunity = "mAlertOpportunity";
    private static String fetch = "fetch.rest";
    private static String portal = "portal60";
    /**
     * Everything after "#" is a fragment, which the browser keeps on the client and never sends to
     * the server. The page loaded is "home", and the client-side router reads
     * "/portal/view/ALERT_OPPORTUNITIES".
     */
    private static String Alertsend = "home#/portal/view/ALERT_OPPORTUNITIES";
    private static String msglistload = "load.htm";
    private static String delete = "delete.htm";
    private static String reply = "reply.htm";
    private static String save = "save.htm";
    private static String categories = "categories.htm";
    /**
     * Holds the same text as contactus; each is a separate field, so changing one leaves the other
     * as it is.
     */
    private static String msginfo = "messages?id=contact_us";
    private static String contactus = "messages?id=contact_us";
    private static String URL = "url";
    private static String BLOB_URL = "blobUrl";
    private static String docinfo = "messages?id=service_center";
    private static String logintype = "ma";
    private static String mcovrg = "mcoverageSnapshot.htm";
    private static String lifevntland = "lifeEventTrans/mlifeEventLanding.htm";
    private static String mcurrentlifevnt = "lifeevent/mcurrentlifeevent.htm";
    private static String upldcontactus = "contactus";
    /**
     * Ends with "/", so a file name such as mhelp.html can be appended directly to give
     * "content60/mhelp.html".
     */
    private static String helpcont = "content60/";
    private static String mhelp = "mhelp.html";
    private static String lwProfile = "/portal60/home#/portal/view/MY_PROFILE";
    private static String mhelp_GOLD = "common-contactus";
    private static String connectProfile = "common-profile";
    private static String mPrivacyPolicy = "mprivacy.html";
    private static String mPrivacyPolicy_GOLD = "about-privacy";
    private static String mTermsAndCondition = "mtnc.html";
    private static String mTermsAndCondition_GOLD = "about-terms";
    private static String docupload = "docupload";
    private static String imageQuery = "imageQuery";
    /**
     * The full path is stored in one field, so the separate docupload and imageQuery fields below
     * are not part of this value.
     */
    private static String getDocumentList = "/osb/rks/docupload/imageQuery/getDocumentList.htm";
    private static String getCategoryList = "/rks/mdocUpload/DOC_CATEGORY/refData.htm";
    private static String uploadDocument = "/osb/rks/docUpload/uploadDocument.htm";
    private static String coverage = "coverage";
    private static String portal60 = "portal60";
    private static String getHealthData = "mcoverageSnapshot.htm";
    private static String mdocUpload = "mdocUpload";
    private static String refData = "refData.htm";
    private static String preferencesservcName = "preferences";
    private static String MENU_OPTIONS_URL = "/v1/plans/info";
    private static String HEALTH_SNAPSHOT_URL = "/portal60/mobile/v1/getHWSnapshotTileData.htm";
    private static String PENSION_SUMMARY_URL = "/portal60/mobile/v1/db/pension/snapshot.htm";
    /**
     * Plan type codes: "HW" for health, "DC" for savings, "DB" for pension. The same "db" segment
     * appears in the pension paths above.
     */
    private static String HEALTH_PLAN_TYPE = "HW";
    private static String SAVING_PLAN_TYPE = "DC";
    private static String PENSION_PLAN_TYPE = "DB";
    private static String FORGOT_PIN = "forgotPIN";
    private static String RESET_PIN = "resetpin";
    private static String SAVINGS_URL = "/portal60/home#/portal/view/SAVINGS";
    private static String HEALTH_EQUITY_SSO_URL = "/login/v3/prot/SPGateway.jsp?req=healthequity";
    private static String HEALTH_EQUITY_URL = "mobile/healthEquity/v1/memberbalance.htm";
    private static String SAVINGS_URL_GOLD = "connect-mobile/gold/app/benefits-savings";
    private static String PENSION_URL = "/portal60/home#/portal/view/PENSION";
    private static String PENSION_URL_GOLD = "/portal60/home#/portal/view/PENSION";
    private static String ALERT_INFO = "/portal60/home#/portal/view/ALERT_OPPORTUNITIES";
    private static String HEALTH_BENEFITS_URL = "/portal60/home#/portal/view/HEALTH_BENEFITS";
    /**
     * A fixed event ID is already appended here; compare LIFE_EVENT_WEBVIEW_URL, which ends at
     * "eventID=".
     */
    private static String LIFE_EVENTS_CONFIRMATION = "/portal60/home#/portal/view/LIFE_EVENTS_LANDING?eventID=OPENENR";
    private static String BENEFITS_WEBSITE_URL = "/portal60/home#/portal/view/HOME";
    private static String SMSESSION = "?";
    private static String LIFE_EVENTS_URL = "portal60/mobile/v1/currentLifeEvent.htm";
    /**
     * Ends with "eventID=", so the caller must append an ID. Appending "OPENENR" gives the same
     * view as LIFE_EVENTS_CONFIRMATION, except that this value has no leading "/".
     */
    private static String LIFE_EVENT_WEBVIEW_URL = "portal60/home#/portal/view/LIFE_EVENTS_LANDING?eventID=";
    /**
     * Returned by getPension_details_nex_gen; a page segment, not a ".htm" endpoint like
     * pension_details.
     */
    private static String pension_details_nex_gen = "at-your-fingertips";


    // <GOLD START>

    private static final String tokens = "tokens";

    /**
     * Fields from here to the closing marker are path segments with no slashes; callers must add
     * the separators when they join them.
     */
    private static final String evdedex = "evdedex";
    private static String nexgen = "nexgen";
    private static String mobile = "mobile";

    private static String connectMobile = "connect-mobile";
    private static String gold = "gold";
    private static String connect = "connect";
    private static String app = "app";

    private static String api = "api";
    private static String initialize = "initialize";
    private static String rble = "rble";
    private static String brd = "brd";
    private static String mobileController = "mobile-controller";
    private static String plansInfo = "plans-info";
    private static String benefitsSnapshot = "benefits-snapshot";
    private static String pensionSnapshot = "pension-snapshot";
    private static String documentList = "document-list";
    private static String documentListing = "listing";

    private static String mCurrentLifeEvent = "mcurrent-life-event";
    private static String mCoverageSnapshot = "mcoverage-snapshot";
    private static String lifeEventCurrent = "life-event-current";
    private static String documentUploadCategories = "document-upload-categories";
    private static String documentUploadTopics = "document-upload-topics";
    private static String documentCenter = "document-center";
    private static String docUploadUrl = "upload";

    // <GOLD FINISH>

    // <GOLD URL START>
    private static String GOLD_BENEFITS_WEBSITE_URL = "channel-home";
    /**
     * Unlike the neighbouring values, this one and GOLD_LIFE_EVENT_WEBVIEW_URL are absolute paths
     * under "/connect/app".
     */
    private static String GOLD_LIFE_EVENTS = "/connect/app/benefits-elections";
    private static String GOLD_PENDING_EOI = "channel-benefits";
    private static String GOLD_LIFE_EVENT_WEBVIEW_URL = "/connect/app/LIFE_EVENTS_LANDING?eventID=";
    private static String GOLD_ALERT_INFO = "common-actioncenter";
    private static String GOLD_LIFE_EVENTS_ITEM = "benefits-elections-item";
    /**
     * Starts with "?", so it begins a query string; the event ID goes after the "=".
     */
    private static String GOLD_LIFE_EVENTS_ITEM_ID = "?ki-event-id=";

    // <GOLD URL FINISH>

    public final String getTokens() {
        return tokens;
    }

    public final String getEvdedex() {
        return evdedex;
    }

    public final String getNexgen() {
        return nexgen;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getRble() {
        return rble;
    }

    public final String getMobileController() {
        return mobileController;
    }

    public final String getPlansInfo() {
        return plansInfo;
    }

    public final String getBenefitsSnapshot() {
        return benefitsSnapshot;
    }

    public final String getDocumentListing() {
        return documentListing;
    }


    public final String getConnect() {
        return connect;
    }

    public final String getApp() {
        return app;
    }

    public final String getApi() {
        return api;
    }

    public final String getMCurrentLifeEvent() {
        return mCurrentLifeEvent;
    }

    public final String getMCoverageSnapshot() {
        return mCoverageSnapshot;
    }

    public final String getLifeEventCurrent() {
        return lifeEventCurrent;
    }

    public final String getPensionSnapshot() {
        return pensionSnapshot;
    }
    public final String getDocumentCenter() {
        return documentCenter;
    }

    public final String getDocUploadUrl() {
        return docUploadUrl;
    }

    public final String getGOLD_BENEFITS_WEBSITE_URL() {
        return GOLD_BENEFITS_WEBSITE_URL;
    }

    public final String getGOLD_PENDING_EOI() {
        return GOLD_PENDING_EOI;
    }

    public final String getGOLD_ALERT_INFO() {
        return GOLD_ALERT_INFO;
    }


}
