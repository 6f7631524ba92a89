/*
 * Builds every server endpoint from one base address and keeps the results in static fields of the
 * nested URL class. getBaseUrl looks up a system property on each call and falls back to a
 * built-in default when it is unset. The URL fields, by contrast, are computed once when URL is
 * first loaded and again on each setDebug call, so they reflect the base only as it was at those
 * moments. getUploadHost derives host and port from the same live base. Code that changes the
 * property at run time must call setDebug afterwards to bring the URL fields up to date.
 */
package com.gardetix.yuer.yisheng.app;

import java.net.URI;

/**
 * Server settings. The base address is read from the system property yisheng.server, or
 * yisheng.server.test after setDebug(true); every URL is rebuilt from it when the mode changes.
 */
public class Config {

    /**
     * Fallback returned by getBaseUrl when the selected system property is unset; in that case it
     * also feeds getUploadHost and every URL field.
     */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * Selects which property getBaseUrl reads; false by default, so the yisheng.server property is
     * used until setDebug(true).
     */
    private static boolean debug = false;

    /**
     * The flag is stored before rebuilding because URL.build takes its address from getBaseUrl,
     * which reads this flag. If URL has not been loaded yet, touching URL.build first runs its
     * static block with the new flag and then build runs again with the same base, so the result
     * is the same either way.
     */
    public static void setDebug(boolean debug) {
        Config.debug = debug;
        URL.build(getBaseUrl());
    }

    /**
     * The property is read on every call, so a property changed at run time shows up here and in
     * getUploadHost at once, but not in the URL fields until setDebug rebuilds them. Example: with
     * debug true and yisheng.server.test unset, the default is returned even when yisheng.server
     * is set.
     */
    public static String getBaseUrl() {
        return System.getProperty(debug ? "yisheng.server.test" : "yisheng.server", DEFAULT_SERVER);
    }

    /**
     * host:port of the base address, where images are uploaded.
     */
    public static String getUploadHost() {
        // URI.create throws IllegalArgumentException when the base is not valid URI syntax, so a
        // malformed property fails here rather than later.
        URI uri = URI.create(getBaseUrl());
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        // getHost is null for a base with no authority part, which turns into the text null
        // followed by the port.
        return uri.getHost() + ":" + port;
    }

    /**
     * Fields are public and not final so that build can reassign them when the base changes. Each
     * holds the base, then /api/, then a segment spelled like the field's own name; myInsuranceUrl
     * is the only one with more.
     */
    public static class URL {

        /**
         * The path segment for each field is a string literal in build, so renaming a field here
         * does not change the request path; only editing that literal does.
         */
        public static String ADD_YINHANGKA;
        public static String DOCTOR_INFO;
        public static String DOCTOR_INFO_EDIT;
        public static String FANS_GROUP_LIST;
        public static String FANS_LIST;
        public static String GET_CAIFU;
        public static String PROBLEM_ANSWER;
        public static String PROBLEM_CANCEL;
        public static String PROBLEM_DETAIL;
        public static String PUSH_MESSAGE;
        public static String SAVE_FANS_GROUP;
        public static String abranchManageLoadUrl;
        public static String addFansGroupUrl;
        public static String addPrescriptionUrl;
        public static String articleCollectionUrl;
        public static String articleDetailsUrl;
        public static String bankDetailUrl;
        /**
         * This is an endpoint under /api/ like the others, not the server root; the root comes
         * from Config.getBaseUrl.
         */
        public static String baseUrl;
        public static String changeOrderNewStateUrl;
        public static String changeOrderUrl;
        public static String changeUserStateUrl;
        public static String checkDSetUpUrl;
        public static String checkTxtOrderOverUrl;
        public static String cityUrl;
        public static String clinicDetailResultUrl;
        public static String conversationDetailUrl;
        public static String dUserInfoDoctorUrl;
        public static String delFansGroupByUrl;
        public static String deleteAllArticleCollectionUrl;
        public static String deleteArticleCollectionUrl;
        public static String deleteBankUrl;
        public static String deleteDoctorBulletUrl;
        public static String deleteDoctorChargeListUrl;
        public static String deleteUrl;
        public static String districtsUrl;
        public static String doctorAgreementUrl;
        public static String doctorBulletinListUrl;
        public static String doctorChargeDetailUrl;
        public static String doctorChargeListUrl;
        public static String doctorCollectionUrl;
        public static String doctorFeedbackLoadUrl;
        public static String doctorFeedbackSubmitUrl;
        public static String doctorLoginUrl;
        public static String doctorLogoutUrl;
        public static String doctorProblemListUrl;
        public static String doctorPushMessage2Url;
        public static String doctorReceivePolicyUrl;
        public static String doctorSetIdleTimeLoadUrl;
        public static String doctorSetIdleTimeSubmitUrl;
        public static String fanPriceSubmissionResultUrl;
        public static String fansDetailUrl;
        public static String fansGroupByListUrl;
        public static String fansListUrl;
        public static String fiveInformationUrl;
        public static String forgetCodeUrl;
        public static String forgetPasswordUrl;
        public static String groupByMemberListUrl;
        public static String groupByUserSendMsgUrl;
        public static String healthExperienceListUrl;
        public static String healthExperienceSaveUrl;
        public static String healthExperienceShareUrl;
        public static String hospitalListUrl;
        public static String incomeStatementUrl;
        public static String insertDoctorChargeUrl;
        public static String insertUrl;
        public static String messageListUrl;
        public static String myBanksUrl;
        public static String myHomeUrl;
        public static String myInsuranceUrl;
        public static String newFansGroupByListUrl;
        public static String prescriptionProductDetailUrl;
        public static String priceSubmissionResultUrl;
        public static String productAttrUrl;
        public static String productEvalListUrl;
        public static String productScreenNameUrl;
        public static String provincesUrl;
        public static String qrCodeInviteDoctorUrl;
        public static String qrCodeUrl;
        public static String quickReplyUrl;
        public static String regCodeUrl;
        public static String regMessUrl;
        public static String regOneUrl;
        public static String regTwoUrl;
        public static String roleTitleDescUrl;
        public static String roleTitleUrl;
        public static String saveDoctorBulletUrl;
        public static String searchFansListUrl;
        public static String sendConversationUrl;
        public static String submitAbranchManageUrl;
        public static String systemNoticeDetailUrl;
        public static String systemNoticeUrl;
        public static String textPicDetailUrl;
        public static String trackUrl;
        public static String tsManagementFansPriceSubmitUrl;
        public static String tsManagementLoadUrl;
        public static String tsManagementPhoneSubmitUrl;
        public static String tsManagementPriceSubmitUrl;
        public static String uDoctorMessageUrl;
        public static String updateDoctorChargeUrl;
        public static String updatePwdUrl;
        public static String updateUrl;

        static {
            build(getBaseUrl());
        }

        /**
         * Package-private, so only classes in this package, such as Config.setDebug, can rebuild
         * the URLs. Passing a different server string here changes every field but not getBaseUrl
         * or getUploadHost, which still read the property.
         */
        static void build(String server) {
            String api = server + "/api/";
            ADD_YINHANGKA = api + "ADD_YINHANGKA";
            DOCTOR_INFO = api + "DOCTOR_INFO";
            DOCTOR_INFO_EDIT = api + "DOCTOR_INFO_EDIT";
            FANS_GROUP_LIST = api + "FANS_GROUP_LIST";
            FANS_LIST = api + "FANS_LIST";
            GET_CAIFU = api + "GET_CAIFU";
            PROBLEM_ANSWER = api + "PROBLEM_ANSWER";
            PROBLEM_CANCEL = api + "PROBLEM_CANCEL";
            PROBLEM_DETAIL = api + "PROBLEM_DETAIL";
            PUSH_MESSAGE = api + "PUSH_MESSAGE";
            SAVE_FANS_GROUP = api + "SAVE_FANS_GROUP";
            abranchManageLoadUrl = api + "abranchManageLoadUrl";
            addFansGroupUrl = api + "addFansGroupUrl";
            addPrescriptionUrl = api + "addPrescriptionUrl";
            articleCollectionUrl = api + "articleCollectionUrl";
            articleDetailsUrl = api + "articleDetailsUrl";
            bankDetailUrl = api + "bankDetailUrl";
            baseUrl = api + "baseUrl";
            changeOrderNewStateUrl = api + "changeOrderNewStateUrl";
            changeOrderUrl = api + "changeOrderUrl";
            changeUserStateUrl = api + "changeUserStateUrl";
            checkDSetUpUrl = api + "checkDSetUpUrl";
            checkTxtOrderOverUrl = api + "checkTxtOrderOverUrl";
            cityUrl = api + "cityUrl";
            clinicDetailResultUrl = api + "clinicDetailResultUrl";
            conversationDetailUrl = api + "conversationDetailUrl";
            dUserInfoDoctorUrl = api + "dUserInfoDoctorUrl";
            delFansGroupByUrl = api + "delFansGroupByUrl";
            deleteAllArticleCollectionUrl = api + "deleteAllArticleCollectionUrl";
            deleteArticleCollectionUrl = api + "deleteArticleCollectionUrl";
            deleteBankUrl = api + "deleteBankUrl";
            deleteDoctorBulletUrl = api + "deleteDoctorBulletUrl";
            deleteDoctorChargeListUrl = api + "deleteDoctorChargeListUrl";
            deleteUrl = api + "deleteUrl";
            districtsUrl = api + "districtsUrl";
            doctorAgreementUrl = api + "doctorAgreementUrl";
            doctorBulletinListUrl = api + "doctorBulletinListUrl";
            doctorChargeDetailUrl = api + "doctorChargeDetailUrl";
            doctorChargeListUrl = api + "doctorChargeListUrl";
            doctorCollectionUrl = api + "doctorCollectionUrl";
            doctorFeedbackLoadUrl = api + "doctorFeedbackLoadUrl";
            doctorFeedbackSubmitUrl = api + "doctorFeedbackSubmitUrl";
            doctorLoginUrl = api + "doctorLoginUrl";
            doctorLogoutUrl = api + "doctorLogoutUrl";
            doctorProblemListUrl = api + "doctorProblemListUrl";
            doctorPushMessage2Url = api + "doctorPushMessage2Url";
            doctorReceivePolicyUrl = api + "doctorReceivePolicyUrl";
            doctorSetIdleTimeLoadUrl = api + "doctorSetIdleTimeLoadUrl";
            doctorSetIdleTimeSubmitUrl = api + "doctorSetIdleTimeSubmitUrl";
            fanPriceSubmissionResultUrl = api + "fanPriceSubmissionResultUrl";
            fansDetailUrl = api + "fansDetailUrl";
            fansGroupByListUrl = api + "fansGroupByListUrl";
            fansListUrl = api + "fansListUrl";
            fiveInformationUrl = api + "fiveInformationUrl";
            forgetCodeUrl = api + "forgetCodeUrl";
            forgetPasswordUrl = api + "forgetPasswordUrl";
            groupByMemberListUrl = api + "groupByMemberListUrl";
            groupByUserSendMsgUrl = api + "groupByUserSendMsgUrl";
            healthExperienceListUrl = api + "healthExperienceListUrl";
            healthExperienceSaveUrl = api + "healthExperienceSaveUrl";
            healthExperienceShareUrl = api + "healthExperienceShareUrl";
            hospitalListUrl = api + "hospitalListUrl";
            incomeStatementUrl = api + "incomeStatementUrl";
            insertDoctorChargeUrl = api + "insertDoctorChargeUrl";
            insertUrl = api + "insertUrl";
            messageListUrl = api + "messageListUrl";
            myBanksUrl = api + "myBanksUrl";
            myHomeUrl = api + "myHomeUrl";
            // Unlike the others this value carries a query with a %s placeholder, so callers fill
            // in the doctor ID with String.format before use; used raw, the request sends the
            // literal %s.
            myInsuranceUrl = api + "myInsuranceUrl?DoctorID=%s";
            newFansGroupByListUrl = api + "newFansGroupByListUrl";
            prescriptionProductDetailUrl = api + "prescriptionProductDetailUrl";
            priceSubmissionResultUrl = api + "priceSubmissionResultUrl";
            productAttrUrl = api + "productAttrUrl";
            productEvalListUrl = api + "productEvalListUrl";
            productScreenNameUrl = api + "productScreenNameUrl";
            provincesUrl = api + "provincesUrl";
            qrCodeInviteDoctorUrl = api + "qrCodeInviteDoctorUrl";
            qrCodeUrl = api + "qrCodeUrl";
            quickReplyUrl = api + "quickReplyUrl";
            regCodeUrl = api + "regCodeUrl";
            regMessUrl = api + "regMessUrl";
            regOneUrl = api + "regOneUrl";
            regTwoUrl = api + "regTwoUrl";
            roleTitleDescUrl = api + "roleTitleDescUrl";
            roleTitleUrl = api + "roleTitleUrl";
            saveDoctorBulletUrl = api + "saveDoctorBulletUrl";
            searchFansListUrl = api + "searchFansListUrl";
            sendConversationUrl = api + "sendConversationUrl";
            submitAbranchManageUrl = api + "submitAbranchManageUrl";
            systemNoticeDetailUrl = api + "systemNoticeDetailUrl";
            systemNoticeUrl = api + "systemNoticeUrl";
            textPicDetailUrl = api + "textPicDetailUrl";
            trackUrl = api + "trackUrl";
            tsManagementFansPriceSubmitUrl = api + "tsManagementFansPriceSubmitUrl";
            tsManagementLoadUrl = api + "tsManagementLoadUrl";
            tsManagementPhoneSubmitUrl = api + "tsManagementPhoneSubmitUrl";
            tsManagementPriceSubmitUrl = api + "tsManagementPriceSubmitUrl";
            uDoctorMessageUrl = api + "uDoctorMessageUrl";
            updateDoctorChargeUrl = api + "updateDoctorChargeUrl";
            updatePwdUrl = api + "updatePwdUrl";
            updateUrl = api + "updateUrl";
        }
    }
}
