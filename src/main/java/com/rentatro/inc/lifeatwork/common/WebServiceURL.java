/*
 * Holds the relative paths, path segments, query fragments and plan-type codes that get joined
 * into web service and web page addresses. Each value lives in a public static String field, and
 * the single object INSTANCE exposes a subset of them through instance getters that read the
 * static field at call time. Nearly all fields are non-final, so any code can reassign one, and
 * every later getter call or direct field read then sees the new text. The strings differ in
 * whether they start or end with a slash, so code joining them has to supply separators itself.
 */
package com.rentatro.inc.lifeatwork.common;

public final class WebServiceURL {
    /**
     * This is the only object of the type, since the class is final and the constructor private;
     * it has no fields of its own, so every getter returns shared static state.
     */
    public static final WebServiceURL INSTANCE = new WebServiceURL();

    private WebServiceURL() {}

    /**
     * The value includes "://", so a host name can follow it directly with no separator added.
     */
    public final String getProtocol() {
        return protocol;
    }

    /**
     * The login_iam text already contains the current values of login and msrvcs
     * ("login/v3/msrvcs/clients"), but only as a literal, so reassigning either of those fields
     * does not change it.
     */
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

    /**
     * This returns the bare "mlogin" segment; the longer mloginNew path, like mloadNew, has no
     * getter here and is exposed only as a static field.
     */
    public final String getMlogin() {
        return mlogin;
    }

    /**
     * The mload1 text begins with the rks value: rks + "/participant/mload1.htm" reproduces it
     * exactly.
     */
    public final String getMload1() {
        return mload1;
    }

    /**
     * The plan_Info, health_snapshot and bw_token values start with '/', while ae_details and
     * ae_notice_details do not, so a joiner that always inserts '/' gives "//" for the first
     * group.
     */
    public final String getPlan_Info() {
        return plan_Info;
    }

    /**
     * The client_IconPath value ends in '/' and client_Icon starts with '/', so plain
     * concatenation gives "/static60/resources/rks//images/m_logo.png"; editing either value
     * changes that joint.
     */
    public final String getClient_IconPath() {
        return client_IconPath;
    }

    public final String getClient_Icon() {
        return client_Icon;
    }

    /**
     * The ae_details text equals mcurrentlifevnt, and ae_notice_details equals lifevntland; they
     * are separate fields, so reassigning one leaves its twin unchanged.
     */
    public final String getAe_details() {
        return ae_details;
    }

    public final String getAe_notice_details() {
        return ae_notice_details;
    }

    /**
     * The health_snapshot value lacks the "/portal60" prefix that HEALTH_SNAPSHOT_URL carries, so
     * the two end in the same path but are not interchangeable.
     */
    public final String getHealth_snapshot() {
        return health_snapshot;
    }

    public final String getBw_account_summary() {
        return bw_account_summary;
    }

    public final String getBw_token() {
        return bw_token;
    }

    /**
     * The pension_summary text equals PENSION_SUMMARY_URL, held in a separate field.
     */
    public final String getPension_summary() {
        return pension_summary;
    }

    public final String getPension_details() {
        return pension_details;
    }

    /**
     * getPortal and getPortal60 both return "portal60", read from two independent fields.
     */
    public final String getPortal() {
        return portal;
    }

    public final String getURL() {
        return URL;
    }

    public final String getBLOB_URL() {
        return BLOB_URL;
    }

    public final String getLogintype() {
        return logintype;
    }

    /**
     * The helpcont value ends with '/', so a page name can follow directly: helpcont + mhelp gives
     * "content60/mhelp.html".
     */
    public final String getHelpcont() {
        return helpcont;
    }

    public final String getMhelp() {
        return mhelp;
    }

    public final String getLwProfile() {
        return lwProfile;
    }

    /**
     * The _GOLD getters return route names without extensions ("common-contactus",
     * "about-privacy", "about-terms"), while their counterparts return ".html" page names, so the
     * two sets cannot stand in for each other.
     */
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

    /**
     * The getDocumentList path embeds docupload and imageQuery, and getCategoryList's path can be
     * rebuilt as "/" + rks + "/" + mdocUpload + "/DOC_CATEGORY/" + refData.
     */
    public final String getGetDocumentList() {
        return getDocumentList;
    }

    public final String getGetCategoryList() {
        return getCategoryList;
    }

    /**
     * The uploadDocument path spells the segment "docUpload" while getDocumentList's spells it
     * "docupload"; the letter case differs, so one value cannot replace the other.
     */
    public final String getUploadDocument() {
        return uploadDocument;
    }

    public final String getCoverage() {
        return coverage;
    }

    public final String getPortal60() {
        return portal60;
    }

    /**
     * The getHealthData text equals mcovrg, kept in two separate fields.
     */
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

    /**
     * Only HEALTH_PLAN_TYPE has a getter; SAVING_PLAN_TYPE and PENSION_PLAN_TYPE are exposed only
     * as static fields.
     */
    public final String getHEALTH_PLAN_TYPE() {
        return HEALTH_PLAN_TYPE;
    }

    public final String getFORGOT_PIN() {
        return FORGOT_PIN;
    }

    public final String getRESET_PIN() {
        return RESET_PIN;
    }

    /**
     * This value and the other "/portal60/home#/portal/view/..." paths put the view name after
     * '#', a URL fragment that is kept on the client and not sent in the HTTP request.
     */
    public final String getSAVINGS_URL() {
        return SAVINGS_URL;
    }

    /**
     * HEALTH_EQUITY_SSO_URL already holds a query string after '?', so any further parameter must
     * be added with '&'.
     */
    public final String getHEALTH_EQUITY_SSO_URL() {
        return HEALTH_EQUITY_SSO_URL;
    }

    public final String getHEALTH_EQUITY_URL() {
        return HEALTH_EQUITY_URL;
    }

    /**
     * The SAVINGS_URL_GOLD text can be rebuilt from the segment fields: connectMobile + "/" + gold
     * + "/" + app + "/benefits-savings".
     */
    public final String getSAVINGS_URL_GOLD() {
        return SAVINGS_URL_GOLD;
    }

    /**
     * The ALERT_INFO text equals "/" + portal + "/" + Alertsend.
     */
    public final String getALERT_INFO() {
        return ALERT_INFO;
    }

    public final String getHEALTH_BENEFITS_URL() {
        return HEALTH_BENEFITS_URL;
    }

    /**
     * LIFE_EVENTS_CONFIRMATION fixes eventID to OPENENR, whereas LIFE_EVENT_WEBVIEW_URL stops at
     * "eventID=" and is complete only once an event id is appended, as in LIFE_EVENT_WEBVIEW_URL +
     * id.
     */
    public final String getLIFE_EVENTS_CONFIRMATION() {
        return LIFE_EVENTS_CONFIRMATION;
    }

    public final String getBENEFITS_WEBSITE_URL() {
        return BENEFITS_WEBSITE_URL;
    }

    /**
     * The SMSESSION value is only "?", the character that opens a query string.
     */
    public final String getSMSESSION() {
        return SMSESSION;
    }

    /**
     * LIFE_EVENTS_URL and LIFE_EVENT_WEBVIEW_URL have no leading slash, unlike HEALTH_SNAPSHOT_URL
     * and PENSION_SUMMARY_URL.
     */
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
     * Fields in this block are public, static and non-final; assigning any of them changes what
     * every getter and direct reader sees until it is reassigned again.
     */
    public static String protocol = "https://";
    public static String login_iam = "login/v3/msrvcs/clients";
    public static String login = "login";
    public static String load = "load";
    public static String iamporallogin = "auth/IAM";
    public static String mfa = "mfa";
    public static String verify = "verify";
    public static String rks = "rks";
    public static String messagecenter = "messagecenter";
    public static String count = "count.htm";
    public static String msrvcs = "msrvcs";
    public static String mlogin = "mlogin";
    public static String mloginNew = "auth/mobile/IAM/mlogin";
    public static String mload1 = "rks/participant/mload1.htm";
    public static String mloadNew = "mobile/v1/participant/mload.htm";
    public static String plan_Info = "/mobile/v1/plans/info.htm";
    public static String client_IconPath = "/static60/resources/rks/";
    public static String client_Icon = "/images/m_logo.png";
    public static String ae_details = "lifeevent/mcurrentlifeevent.htm";
    public static String ae_notice_details = "lifeEventTrans/mlifeEventLanding.htm";
    public static String health_snapshot = "/mobile/v1/getHWSnapshotTileData.htm";
    public static String bw_account_summary = "/portal60/mobile/v1/accountSummary.htm";
    public static String bw_token = "/mobile/v1/authentication.htm";
    public static String pension_summary = "/portal60/mobile/v1/db/pension/snapshot.htm";
    public static String pension_details = "/portal60/mobile/v1/db/pension/details.htm";
    public static String mAlertOpportunity = "mAlertOpportunity";
    public static String fetch = "fetch.rest";
    public static String portal = "portal60";
    public static String Alertsend = "home#/portal/view/ALERT_OPPORTUNITIES";
    public static String msglistload = "load.htm";
    public static String delete = "delete.htm";
    public static String reply = "reply.htm";
    public static String save = "save.htm";
    public static String categories = "categories.htm";
    public static String msginfo = "messages?id=contact_us";
    public static String contactus = "messages?id=contact_us";
    public static String URL = "url";
    public static String BLOB_URL = "blobUrl";
    public static String docinfo = "messages?id=service_center";
    public static String logintype = "ma";
    public static String mcovrg = "mcoverageSnapshot.htm";
    public static String lifevntland = "lifeEventTrans/mlifeEventLanding.htm";
    public static String mcurrentlifevnt = "lifeevent/mcurrentlifeevent.htm";
    public static String upldcontactus = "contactus";
    public static String helpcont = "content60/";
    public static String mhelp = "mhelp.html";
    public static String lwProfile = "/portal60/home#/portal/view/MY_PROFILE";
    public static String mhelp_GOLD = "common-contactus";
    public static String connectProfile = "common-profile";
    public static String mPrivacyPolicy = "mprivacy.html";
    public static String mPrivacyPolicy_GOLD = "about-privacy";
    public static String mTermsAndCondition = "mtnc.html";
    public static String mTermsAndCondition_GOLD = "about-terms";
    public static String docupload = "docupload";
    public static String imageQuery = "imageQuery";
    public static String getDocumentList = "/osb/rks/docupload/imageQuery/getDocumentList.htm";
    public static String getCategoryList = "/rks/mdocUpload/DOC_CATEGORY/refData.htm";
    public static String uploadDocument = "/osb/rks/docUpload/uploadDocument.htm";
    public static String coverage = "coverage";
    public static String portal60 = "portal60";
    public static String getHealthData = "mcoverageSnapshot.htm";
    public static String mdocUpload = "mdocUpload";
    public static String refData = "refData.htm";
    public static String preferencesservcName = "preferences";
    public static String MENU_OPTIONS_URL = "/v1/plans/info";
    public static String HEALTH_SNAPSHOT_URL = "/portal60/mobile/v1/getHWSnapshotTileData.htm";
    public static String PENSION_SUMMARY_URL = "/portal60/mobile/v1/db/pension/snapshot.htm";
    public static String HEALTH_PLAN_TYPE = "HW";
    public static String SAVING_PLAN_TYPE = "DC";
    public static String PENSION_PLAN_TYPE = "DB";
    public static String FORGOT_PIN = "forgotPIN";
    public static String RESET_PIN = "resetpin";
    public static String SAVINGS_URL = "/portal60/home#/portal/view/SAVINGS";
    public static String HEALTH_EQUITY_SSO_URL = "/login/v3/prot/SPGateway.jsp?req=healthequity";
    public static String HEALTH_EQUITY_URL = "mobile/healthEquity/v1/memberbalance.htm";
    public static String SAVINGS_URL_GOLD = "connect-mobile/gold/app/benefits-savings";
    /**
     * PENSION_URL and PENSION_URL_GOLD hold identical text in two separate fields.
     */
    public static String PENSION_URL = "/portal60/home#/portal/view/PENSION";
    public static String PENSION_URL_GOLD = "/portal60/home#/portal/view/PENSION";
    public static String ALERT_INFO = "/portal60/home#/portal/view/ALERT_OPPORTUNITIES";
    public static String HEALTH_BENEFITS_URL = "/portal60/home#/portal/view/HEALTH_BENEFITS";
    public static String LIFE_EVENTS_CONFIRMATION = "/portal60/home#/portal/view/LIFE_EVENTS_LANDING?eventID=OPENENR";
    public static String BENEFITS_WEBSITE_URL = "/portal60/home#/portal/view/HOME";
    public static String SMSESSION = "?";
    public static String LIFE_EVENTS_URL = "portal60/mobile/v1/currentLifeEvent.htm";
    public static String LIFE_EVENT_WEBVIEW_URL = "portal60/home#/portal/view/LIFE_EVENTS_LANDING?eventID=";
    public static String pension_details_nex_gen = "at-your-fingertips";


    // <GOLD START>

    public static final String tokens = "tokens";

    /**
     * Like tokens, evdedex is final and cannot be reassigned at run time, unlike the fields around
     * it; together with INSTANCE they are the class's only final fields.
     */
    public static final String evdedex = "evdedex";
    public static String nexgen = "nexgen";
    public static String mobile = "mobile";

    /**
     * None of the segments from here to docUploadUrl contain a slash, so building a path from them
     * needs separators added between pieces.
     */
    public static String connectMobile = "connect-mobile";
    public static String gold = "gold";
    public static String connect = "connect";
    public static String app = "app";

    public static String api = "api";
    public static String initialize = "initialize";
    public static String rble = "rble";
    public static String brd = "brd";
    public static String mobileController = "mobile-controller";
    public static String plansInfo = "plans-info";
    public static String benefitsSnapshot = "benefits-snapshot";
    public static String pensionSnapshot = "pension-snapshot";
    public static String documentList = "document-list";
    public static String documentListing = "listing";

    public static String mCurrentLifeEvent = "mcurrent-life-event";
    public static String mCoverageSnapshot = "mcoverage-snapshot";
    public static String lifeEventCurrent = "life-event-current";
    public static String documentUploadCategories = "document-upload-categories";
    public static String documentUploadTopics = "document-upload-topics";
    public static String documentCenter = "document-center";
    /**
     * The docUploadUrl value is the single segment "upload", not a full address.
     */
    public static String docUploadUrl = "upload";

    // <GOLD FINISH>

    // <GOLD URL START>
    public static String GOLD_BENEFITS_WEBSITE_URL = "channel-home";
    /**
     * The GOLD_LIFE_EVENTS text equals "/" + connect + "/" + app + "/benefits-elections", and
     * GOLD_LIFE_EVENT_WEBVIEW_URL, like LIFE_EVENT_WEBVIEW_URL, stops at "eventID=" awaiting an
     * id.
     */
    public static String GOLD_LIFE_EVENTS = "/connect/app/benefits-elections";
    public static String GOLD_PENDING_EOI = "channel-benefits";
    public static String GOLD_LIFE_EVENT_WEBVIEW_URL = "/connect/app/LIFE_EVENTS_LANDING?eventID=";
    public static String GOLD_ALERT_INFO = "common-actioncenter";
    public static String GOLD_LIFE_EVENTS_ITEM = "benefits-elections-item";
    /**
     * The GOLD_LIFE_EVENTS_ITEM_ID value begins with '?' and ends with '=', so it opens a query
     * string and needs a value after it, as in "?ki-event-id=" + id.
     */
    public static String GOLD_LIFE_EVENTS_ITEM_ID = "?ki-event-id=";

    // <GOLD URL FINISH>

    public final String getTokens() {
        return tokens;
    }

    /**
     * getTokens and getEvdedex read final fields, so they always return the same text.
     */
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


    /**
     * getConnect and getApp return the segments that GOLD_LIFE_EVENTS contains as a literal, so
     * reassigning connect or app does not change that path.
     */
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

    /**
     * Of the seven GOLD_ URL fields, only three have getters here; the other four are exposed only
     * as static fields.
     */
    public final String getGOLD_BENEFITS_WEBSITE_URL() {
        return GOLD_BENEFITS_WEBSITE_URL;
    }

    public final String getGOLD_PENDING_EOI() {
        return GOLD_PENDING_EOI;
    }

    /**
     * The GOLD_ALERT_INFO value is a bare route name, while ALERT_INFO is a full
     * "/portal60/home#..." path, so one cannot replace the other.
     */
    public final String getGOLD_ALERT_INFO() {
        return GOLD_ALERT_INFO;
    }


}
