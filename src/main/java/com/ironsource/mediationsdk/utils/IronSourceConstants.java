/*
 * Holds the shared vocabulary of the mediation layer as constants: numeric event codes for each ad
 * format, key names for event payloads, error codes, ad-unit labels and manager name strings. No
 * method or state is defined, and every member is a public static value that other classes read
 * directly. Codes sit mostly in numeric bands by format: Rewarded Video 1xxx, Interstitial 2xxx,
 * Banner 3xxx and Native Ad 4xxx, with troubleshooting codes mostly in 81xxx to 84xxx in the same
 * order. Nearly every field is static final with a literal value, so the compiler copies it into
 * each class that reads it, and a changed value takes effect there only after that class is
 * recompiled.
 */
package com.ironsource.mediationsdk.utils;

/**
 * Every member is static, so an instance carries nothing and fields are read as
 * IronSourceConstants.NAME. The nested Gender class is the one exception to that access style,
 * because it is declared without static.
 */
public class IronSourceConstants {


    /**
     * A true flag is written here as the text "1", not "true". Any check against this constant
     * must compare with the same text, since "true" will not match it.
     */
    public static final String BOOLEAN_TRUE_AS_STRING = "1";

    //<editor-fold desc="General Events">
    public static final int NOTIFICATIONS_ERROR_LOADED_NOT_FOUND = 1010;
    /**
     * These two notification codes are the only general codes in the four-digit 1xxx range. The
     * other general codes in this fold are small two- or three-digit numbers, or five-digit
     * troubleshooting values.
     */
    public static final int NOTIFICATIONS_ERROR_SHOWING_NOT_FOUND = 1011;
    /**
     * The strings from here down are payload key names. Renaming a constant only changes source
     * code. Changing a string value changes the key that every consumer of the payload sees, so
     * values must stay byte-for-byte stable.
     */
    public static final String EVENTS_ERROR_CODE = "errorCode";
    public static final String EVENTS_ERROR_REASON = "reason";
    public static final String EVENTS_EXT1 = "ext1";
    public static final String EVENTS_AUCTION_ID = "auctionId";
    public static final String EVENTS_AD_UNIT = "adUnit";
    /**
     * These lowercase format keys are distinct from the ad-unit labels declared later ("Banner",
     * "Native Ad", "Interstitial", "Rewarded Video"). String equality is case- and
     * space-sensitive, so "banner" never equals BANNER_AD_UNIT.
     */
    public static final String EVENTS_BANNER = "banner";
    public static final String EVENTS_NATIVE = "native";
    public static final String EVENTS_INTERSTITIAL = "interstitial";
    public static final String EVENTS_REWARDED = "rewarded";
    /**
     * The reward name and amount are stored under two separate keys. A reader that expects both
     * has to look up each key on its own.
     */
    public static final String EVENTS_REWARD_NAME = "rewardName";
    public static final String EVENTS_REWARD_AMOUNT = "rewardAmount";
    public static final String EVENTS_RESULT = "result";
    public static final String EVENTS_PROGRAMMATIC = "programmatic";
    /**
     * This holds the same text as IRONSOURCE_ONE_FLOW_KEY in the Others fold, so either constant
     * produces the identical key "isOneFlow".
     */
    public static final String EVENTS_ONE_FLOW = "isOneFlow";
    public static final String EVENTS_STATUS = "status";
    public static final String EVENTS_PROVIDER = "provider";
    public static final String EVENTS_PLACEMENT_NAME = "placement";
    /**
     * This holds the same text as INSTANCE_TYPE in the Instance Types fold, so both name one and
     * the same payload key.
     */
    public static final String EVENTS_INSTANCE_TYPE = "instanceType";
    public static final String EVENTS_IS_MULTIPLE_AD_OBJECTS = "isMultipleAdObjects";
    public static final String EVENTS_OBJECT_ID = "objectId";
    public static final String EVENTS_IRONSOURCE_AD_OBJECT_ID = "ironsourceAdObjectId";
    /**
     * Both values are key names ("providerSDKVersion", "providerAdapterVersion"), not version
     * numbers. The versions themselves are whatever gets stored under these keys.
     */
    public static final String EVENTS_PROVIDER_SDK_VERSION = "providerSDKVersion";
    public static final String EVENTS_PROVIDER_ADAPTER_VERSION = "providerAdapterVersion";
    public static final String EVENTS_CUSTOM_NETWORK_FIELD = "customNetwork";
    public static final String EVENTS_DYNAMIC_DEMAND_SOURCE_ID = "dynamicDemandSource";
    public static final String EVENTS_DYNAMIC_USER_ID = "dynamicUserId";
    public static final String EVENTS_TRANS_ID = "transId";
    public static final String EVENTS_MEDIATION_LOAD_STRATEGY = "mediationLoadStrategy";
    /**
     * The key text "spId" is much shorter than the constant name. When tracing payloads, search
     * for the string, not the identifier.
     */
    public static final String EVENTS_SUB_PROVIDER_ID = "spId";
    /**
     * This is the only snake_case key in the group, and the others are camelCase. Keys are matched
     * exactly, so the underscores are part of the key.
     */
    public static final String EVENTS_INIT_CONTEXT_FLOW = "init_context_flow";

    // Demand Only Events
    public static final String EVENTS_DEMAND_ONLY = "isDemandOnly";
    /**
     * This key sits with EVENTS_DEMAND_ONLY under the Demand Only comment and is written in
     * camelCase like its neighbours.
     */
    public static final String EVENTS_PUBLISHER_LOAD = "publisherLoad";

    /**
     * The background and foreground codes are consecutive (44, 45). Consent codes 40 to 42 and the
     * SET_ and trigger codes 50 to 57 form further small contiguous groups in the same low band,
     * so new codes here need a value outside those runs.
     */
    public static final int APP_ENTER_BACKGROUND = 44;
    public static final int APP_ENTER_FOREGROUND = 45;
    public static final int CONSENT_TRUE_CODE = 40;
    public static final int CONSENT_FALSE_CODE = 41;
    public static final int CONSENT_TCF_CODE = 42;

    /**
     * Setting metadata before init and after init are reported under two different codes, 50 and
     * 51, rather than one code with a flag.
     */
    public static final int SET_META_DATA = 50;
    public static final int SET_META_DATA_AFTER_INIT = 51;
    public static final int SET_USER_ID = 52;
    public static final int SET_WATERFALL_CONFIGURATION = 53;
    /**
     * The trigger codes go in order: registration attempt 54, success 55, failure 56.
     */
    public static final int REGISTER_TRIGGER = 54;
    public static final int REGISTER_TRIGGER_SUCCESS = 55;
    public static final int REGISTER_TRIGGER_FAIL = 56;
    public static final int SET_NETWORK_DATA = 57;

    /**
     * This is the one field in the file that is not final. As a mutable static int it is not
     * inlined by the compiler, so readers get whatever value was last assigned at run time rather
     * than the literal 124.
     */
    public static int INIT_AFTER_REACHABILITY_CHANGE = 124;

    /**
     * The test-suite event codes run contiguously from 70 to 74. The related test-suite error
     * codes are kept separately in the Rewarded Video fold, as 1721 to 1725.
     */
    public static final int TEST_SUITE_LAUNCH_TS = 70;
    public static final int TEST_SUITE_OPENED_SUCCESSFULLY = 71;
    public static final int TEST_SUITE_FAILED_TO_OPEN = 72;
    public static final int TEST_SUITE_WEB_CONTROLLER_OPEN_SUCCESSFULLY = 73;
    public static final int TEST_SUITE_WEB_CONTROLLER_FAILED_TO_LOAD = 74;

    // Troubleshooting events
    public static final int TROUBLESHOOTING_INITIALIZING_AD_QUALITY_SDK_EVENT = 80;
    public static final int TROUBLESHOOTING_AD_QUALITY_SDK_INITIALIZED_SUCCESSFULLY_EVENT = 81;
    public static final int TROUBLESHOOTING_AD_QUALITY_SDK_WAS_ALREADY_INITIALIZED_EVENT = 82;
    public static final int TROUBLESHOOTING_AD_QUALITY_SDK_FAILED_TO_INITIALIZE_EVENT = 83;
    public static final int TROUBLESHOOTING_AD_QUALITY_SDK_NOT_EXIST = 84;
    /**
     * From here the general troubleshooting codes are five digits in the 80xxx and 88xxx bands.
     * They are declared out of numeric order (80002 comes before 80001, and 88008 counts down to
     * 88001), so check the value, not the position, before choosing a new one.
     */
    public static final int TROUBLESHOOTING_ANDROIDX_PROCESS_LIFECYCLE_OWNER_AVAILABLE = 80002;
    public static final int TROUBLESHOOTING_MEDIATION_TCS_CALCULATED = 80001;
    public static final int EP_CONFIG_RECEIVED = 80003;
    /**
     * 80514 repeats the digits of INIT_COMPLETE (514) behind an 80 prefix. It is still a separate
     * code and does not compare equal to INIT_COMPLETE.
     */
    public static final int TROUBLESHOOTING_INIT_COMPLETED = 80514;
    public static final int TROUBLESHOOTING_LOAD_ARM_DATA_PARSE_ERROR = 80073;
    public static final int TROUBLESHOOTING_SDK_INTERNAL_ERROR = 80072;
    public static final int TROUBLESHOOTING_AD_UNIT_REWARD_PARSE_ERROR = 88008;
    public static final int TROUBLESHOOTING_AD_UNIT_CAPPING_PARSE_ERROR = 88007;
    public static final int TROUBLESHOOTING_PLACEMENT_CAPPING_PARSE_ERROR = 88006;
    public static final int TROUBLESHOOTING_CONSENT_INTERNAL_ERROR = 88004;
    public static final int TROUBLESHOOTING_ADAPTER_REPOSITORY_SET_NETWORK_DATA_INTERNAL_ERROR = 88003;
    public static final int TROUBLESHOOTING_AUCTION_SUCCESSFUL_RECOVERY_ERROR = 88002;
    public static final int TROUBLESHOOTING_ADAPTER_REPOSITORY_INTERNAL_ERROR = 88001;
    /**
     * This general code, 140, is declared after the five-digit troubleshooting block even though
     * it is numerically small.
     */
    public static final int USING_CACHE_FOR_INIT_EVENT = 140;

    //</editor-fold>

    //<editor-fold desc="Interstitial">
    public static final int IS_LOAD_CALLED = 2001;
    public static final int IS_INSTANCE_LOAD = 2002;
    public static final int IS_INSTANCE_LOAD_SUCCESS = 2003;
    public static final int IS_CALLBACK_LOAD_SUCCESS = 2004;
    public static final int IS_INSTANCE_OPENED = 2005;
    public static final int IS_INSTANCE_CLICKED = 2006;
    /**
     * The show-path checks take 2100 to 2104, just above the load-path codes 2001 to 2006.
     * IS_CALLBACK_ codes then continue at 2110.
     */
    public static final int IS_SHOW_CALLED = 2100;
    public static final int IS_CHECK_READY_TRUE = 2101;
    public static final int IS_CHECK_READY_FALSE = 2102;
    public static final int IS_CHECK_CAPPED_TRUE = 2103;
    public static final int IS_CHECK_PLACEMENT_CAPPED = 2104;

    /**
     * The callback codes 2110 to 2115 are contiguous. RV uses a different scheme for its callback
     * codes (1111 to 1118), so the two formats cannot be mapped by adding 1000.
     */
    public static final int IS_CALLBACK_LOAD_ERROR = 2110;
    public static final int IS_CALLBACK_AD_SHOW_ERROR = 2111;
    public static final int IS_CALLBACK_AD_DISPLAYED = 2112;
    public static final int IS_CALLBACK_AD_CLOSED = 2113;
    public static final int IS_CALLBACK_AD_CLICKED = 2114;
    public static final int IS_CALLBACK_AD_INFO_CHANGED = 2115;

    /**
     * The instance codes 2200 to 2206 cover load failure, show, close and init. The readiness and
     * no-fill codes continue at 2210 to 2213.
     */
    public static final int IS_INSTANCE_LOAD_FAILED = 2200;
    public static final int IS_INSTANCE_SHOW = 2201;
    public static final int IS_INSTANCE_SHOW_SUCCESS = 2202;
    public static final int IS_INSTANCE_SHOW_FAILED = 2203;
    public static final int IS_INSTANCE_CLOSED = 2204;
    public static final int IS_INSTANCE_INIT_SUCCESS = 2205;
    public static final int IS_INSTANCE_INIT_FAILED = 2206;

    public static final int IS_INSTANCE_VISIBLE = 2210;
    public static final int IS_INSTANCE_READY_TRUE = 2211;
    public static final int IS_INSTANCE_READY_FALSE = 2212;
    public static final int IS_INSTANCE_LOAD_NO_FILL = 2213;

    /**
     * IS_AUCTION_REQUEST is 2000, below IS_LOAD_CALLED, although it is declared later. Here
     * failure (2300) is numbered before success (2301), the reverse of Rewarded Video, where
     * failed is 1301 and success is 1302.
     */
    public static final int IS_AUCTION_REQUEST = 2000;
    public static final int IS_AUCTION_SUCCESS = 2301;
    public static final int IS_AUCTION_FAILED = 2300;
    public static final int IS_AD_FORMAT_CAPPED = 2303;
    public static final int IS_AD_UNIT_CAPPED = 2304;

    /**
     * The waterfall request and result codes (2310, 2311) follow the auction codes within the 23xx
     * band.
     */
    public static final int IS_AUCTION_REQUEST_WATERFALL = 2310;
    public static final int IS_RESULT_WATERFALL = 2311;

    /**
     * The completed code 2321 is declared after failed 2322. Each format's token-collection trio
     * uses the same offsets: RV 1320 to 1322, BN 3520 to 3522, NT 4520 to 4522.
     */
    public static final int IS_COLLECT_TOKENS = 2320;
    public static final int IS_COLLECT_TOKENS_FAILED = 2322;
    public static final int IS_COLLECT_TOKENS_COMPLETED = 2321;

    /**
     * Placement and session capping take 2400 and 2401, matching RV_CAP_PLACEMENT and
     * RV_CAP_SESSION at 1400 and 1401.
     */
    public static final int IS_CAP_PLACEMENT = 2400;
    public static final int IS_CAP_SESSION = 2401;

    /**
     * The operational load codes 2600 to 2602 have a parallel group in Rewarded Video at 1600 to
     * 1602.
     */
    public static final int IS_OPERATIONAL_LOAD_AD = 2600;
    public static final int IS_OPERATIONAL_LOAD_SUCCESS = 2601;
    public static final int IS_OPERATIONAL_LOAD_FAILED = 2602;

    /**
     * The per-instance token codes use offsets 20 to 23 in every format's band: RV 1020 to 1023,
     * here 2020 to 2023, BN 3020 to 3023 and NT 4020 to 4023. The thousands digit is the only part
     * that changes between formats.
     */
    public static final int IS_INSTANCE_COLLECT_TOKEN = 2020;
    public static final int IS_INSTANCE_COLLECT_TOKEN_SUCCESS = 2021;
    public static final int IS_INSTANCE_COLLECT_TOKEN_FAILED = 2022;
    public static final int IS_INSTANCE_COLLECT_TOKEN_TIMED_OUT = 2023;

    /**
     * This value, 250, sits beside REWARDED_VIDEO_DAILY_CAPPED (150) rather than in the 2xxx band.
     */
    public static final int INTERSTITIAL_DAILY_CAPPED = 250;
    /**
     * This is the capitalised label "Interstitial". It differs from EVENTS_INTERSTITIAL and
     * AD_UNIT_IS_MEDIATION_STATE, which hold the lowercase "interstitial".
     */
    public static final String INTERSTITIAL_AD_UNIT = "Interstitial";
    public static final String INTERSTITIAL_EVENT_TYPE = "IS";

    /**
     * Manager init start and end use the offsets 312 and 313 in each format's troubleshooting
     * band: 81312, here 82312, 83312 and 84312.
     */
    public static final int IS_MANAGER_INIT_STARTED = 82312;
    public static final int IS_MANAGER_INIT_ENDED = 82313;

    // Troubleshooting

    public static final int TROUBLESHOOTING_IS_LOAD = 82001;
    public static final int TROUBLESHOOTING_IS_SHOW = 82100;
    public static final int TROUBLESHOOT_IS_AD_INFO_CHANGED = 82115;
    public static final int TROUBLESHOOTING_IS_NOTIFICATIONS_ERROR = 82317;
    public static final int TROUBLESHOOTING_IS_LOAD_WHILE_LOADED = 82112;
    public static final int TROUBLESHOOTING_IS_SHOW_FAILED = 82215;
    public static final int TROUBLESHOOTING_IS_DISPOSE = 82006;
    public static final int TROUBLESHOOTING_IS_ILLEGAL_STATE = 82201;
    public static final int TROUBLESHOOTING_IS_INIT_FAILED = 82314;
    public static final int TROUBLESHOOTING_IS_LOAD_SUCCESS = 82004;
    public static final int TROUBLESHOOTING_IS_LOAD_FAILED = 82200;
    public static final int TROUBLESHOOTING_IS_SHOW_SUCCESS = 82214;
    public static final int TROUBLESHOOTING_IS_SMASH_UNEXPECTED_EXCEPTION = 82322;
    public static final int TROUBLESHOOTING_IS_AD_EXPIRED = 82323;

    // Troubleshooting unexpected callbacks

    public static final int TROUBLESHOOTING_IS_UNEXPECTED_INIT_SUCCESS = 82050;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_INIT_FAILED = 82051;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_AUCTION_SUCCESS = 82060;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_AUCTION_FAILED = 82061;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_LOAD_SUCCESS = 82070;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_LOAD_FAILED = 82071;
    public static final int TROUBLESHOOTING_IS_INTERNAL_ERROR = 82072;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_TIMEOUT = 82073;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_SHOW_FAILED = 82074;
    public static final int TROUBLESHOOTING_IS_UNEXPECTED_CLOSED = 82075;

    /**
     * This value, 100, is declared in the Interstitial fold but lies outside both the 2xxx band
     * and the 82xxx troubleshooting band.
     */
    public static final int RELOAD_IMPRESSION_REASON = 100;

    /**
     * The settings-missing (040) and bidding-data-missing (041) offsets repeat in every band:
     * 81040/81041, 83040/83041 and 84040/84041.
     */
    public static final int TROUBLESHOOTING_IS_PROVIDER_SETTINGS_MISSING = 82040;
    public static final int TROUBLESHOOTING_IS_BIDDING_DATA_MISSING = 82041;

    /**
     * Although it is declared under Interstitial, this code and the DO_ codes below (83002 to
     * 83008) sit in the 83xxx band that the Banner fold uses for its troubleshooting codes.
     */
    public static final int TROUBLESHOOTING_DO_IAB_IS_LOAD_FAILED_INIT_IN_PROGRESS = 83003;

    public static final int TROUBLESHOOTING_DO_GET_BIDDING_DATA_CALLED_IN_INIT_STATUS = 83005;
    public static final int TROUBLESHOOTING_DO_GET_BIDDING_DATA_RETURNED_NULL = 83006;
    public static final int TROUBLESHOOTING_DO_GET_BIDDING_DATA_ENRICH_TOKEN_ERROR = 83007;
    public static final int TROUBLESHOOTING_DO_GET_BIDDING_DATA_CALLED_WITHOUT_CONTEXT = 83008;

    /**
     * This code, 82321, uses the same 321 suffix as
     * TROUBLESHOOTING_DO_CALLED_RV_LOAD_WITH_NO_ACTIVITY (81321) in the Rewarded Video fold.
     */
    public static final int TROUBLESHOOTING_DO_CALLED_IS_LOAD_WITH_NO_ACTIVITY = 82321;

    //</editor-fold>

    //<editor-fold desc="Rewarded Video">
    public static final int RV_API_SHOW_CALLED = 1100;
    public static final int RV_API_HAS_AVAILABILITY_TRUE = 1101;
    public static final int RV_API_HAS_AVAILABILITY_FALSE = 1102;
    public static final int RV_API_IS_CAPPED_TRUE = 1110;

    /**
     * Availability callbacks take 1111 (true) and 1112 (false). RV_CALLBACK_AD_DISPLAYED, at 1118,
     * is declared after this group, and 1116 and 1117 are used by the check-ready codes further
     * down.
     */
    public static final int RV_CALLBACK_AVAILABILITY_TRUE = 1111;
    public static final int RV_CALLBACK_AVAILABILITY_FALSE = 1112;
    public static final int RV_CALLBACK_SHOW_FAILED = 1113;
    public static final int RV_CALLBACK_AD_CLICKED = 1114;
    public static final int RV_CALLBACK_AD_INFO_CHANGED = 1115;

    public static final int RV_CALLBACK_AD_DISPLAYED = 1118;

    /**
     * This value, 1500, stands alone in the 15xx range within this fold.
     */
    public static final int RV_INSTANCE_NOT_FOUND = 1500;

    /**
     * Here failure is 1301 and success is 1302, unlike interstitial's 2300 failed / 2301 success
     * and banner's 3501 failed / 3502 success. Always look up the named constant instead of
     * deriving a code from another format.
     */
    public static final int RV_AUCTION_REQUEST = 1300;
    public static final int RV_AUCTION_SUCCESS = 1302;
    public static final int RV_AUCTION_FAILED = 1301;
    public static final int RV_AD_UNIT_CAPPED = 1303;

    public static final int RV_AUCTION_REQUEST_WATERFALL = 1310;
    public static final int RV_AUCTION_RESPONSE_WATERFALL = 1311;

    public static final int RV_COLLECT_TOKENS = 1320;
    public static final int RV_COLLECT_TOKENS_FAILED = 1322;
    public static final int RV_COLLECT_TOKENS_COMPLETED = 1321;

    public static final int RV_INSTANCE_COLLECT_TOKEN = 1020;
    public static final int RV_INSTANCE_COLLECT_TOKEN_SUCCESS = 1021;
    public static final int RV_INSTANCE_COLLECT_TOKEN_FAILED = 1022;
    public static final int RV_INSTANCE_COLLECT_TOKEN_TIMED_OUT = 1023;

    /**
     * The instance availability and show-chance codes run 1207 to 1209. The readiness codes
     * continue at 1210 and 1211, and the load-failure reason code is 1212.
     */
    public static final int RV_INSTANCE_AVAILABILITY_TRUE = 1207;
    public static final int RV_INSTANCE_AVAILABILITY_FALSE = 1208;
    public static final int RV_INSTANCE_SHOW_CHANCE = 1209;

    public static final int RV_INSTANCE_READY_TRUE = 1210;
    public static final int RV_INSTANCE_READY_FALSE = 1211;

    /**
     * Instance show is 1201, while instance load failed (1200) is declared afterwards. Taken by
     * value, the 12xx instance codes run from 1200 up to 1213 without gaps.
     */
    public static final int RV_INSTANCE_SHOW = 1201;
    public static final int RV_INSTANCE_SHOW_FAILED = 1202;

    public static final int RV_INSTANCE_LOAD_FAILED = 1200;
    public static final int RV_INSTANCE_CLOSED = 1203;
    public static final int RV_INSTANCE_ENDED = 1205;
    public static final int RV_INSTANCE_STARTED = 1204;
    public static final int RV_INSTANCE_VISIBLE = 1206;

    /**
     * The business load-path codes are 1000 to 1006 and then 1010. The gap at 1004 and at 1007 to
     * 1009 is not used by any Rewarded Video constant here.
     */
    public static final int RV_BUSINESS_MEDIATION_LOAD = 1000;

    public static final int RV_BUSINESS_INSTANCE_LOAD = 1001;
    public static final int RV_BUSINESS_INSTANCE_LOAD_SUCCESS = 1002;
    public static final int RV_BUSINESS_MEDIATION_LOAD_SUCCESS = 1003;
    public static final int RV_BUSINESS_INSTANCE_OPENED = 1005;
    public static final int RV_BUSINESS_INSTANCE_CLICKED = 1006;
    public static final int RV_BUSINESS_INSTANCE_REWARDED = 1010;

    /**
     * The two codes for a failed load with a reason (1212) and no fill (1213) sit just after the
     * ready codes in the 12xx run.
     */
    public static final int RV_INSTANCE_LOAD_FAILED_REASON = 1212;
    public static final int RV_INSTANCE_LOAD_NO_FILL = 1213;
    public static final int RV_MEDIATION_LOAD_ERROR = 1220;

    /**
     * Placement and session capping mirror the interstitial values 2400 and 2401.
     */
    public static final int RV_CAP_PLACEMENT = 1400;
    public static final int RV_CAP_SESSION = 1401;

    /**
     * The check codes are spread out: placement capped at 1104, and ready true/false at 1116 and
     * 1117, inside the 111x callback range.
     */
    public static final int RV_CHECK_PLACEMENT_CAPPED = 1104;
    public static final int RV_CHECK_READY_TRUE = 1116;
    public static final int RV_CHECK_READY_FALSE = 1117;

    public static final int RV_OPERATIONAL_LOAD_AD = 1600;
    public static final int RV_OPERATIONAL_LOAD_SUCCESS = 1601;
    public static final int RV_OPERATIONAL_LOAD_FAILED = 1602;

    /**
     * The ad-unit label "Rewarded Video" contains a space. AD_UNIT_RV_MEDIATION_STATE uses
     * "rewardedvideo" without a space, so the two never compare equal.
     */
    public static final int REWARDED_VIDEO_DAILY_CAPPED = 150;
    public static final String REWARDED_VIDEO_AD_UNIT = "Rewarded Video";
    public static final String REWARDED_VIDEO_EVENT_TYPE = "RV";

    /**
     * This value, 90019, lies outside every other band in the file.
     */
    public static final int REWARDED_VIDEO_SHOW_CHECK_AVAILABILITY_NO_CONNECTIVITY = 90019;


    // Error Codes
    public static final int errorCode_initFailed = 5008;
    public static final int errorCode_initSuccess = 5007;
    public static final int errorCode_biddingDataException = 5001;
    public static final int errorCode_isReadyException = 5002;
    public static final int errorCode_loadInProgress = 5003;
    public static final int errorCode_showInProgress = 5004;
    public static final int errorCode_loadException = 5005;
    public static final int errorCode_showFailed = 5006;
    public static final int errorCode_adClosed = 5009;
    public static final int errorCode_destroy = 5010;
    public static final int errorCode_internal = 5011;


    /**
     * The test-suite error codes 1721 to 1725 are contiguous. Unlike most other constants here,
     * they keep a lowercase errorCode_ prefix.
     */
    public static final int errorCode_TEST_SUITE_SDK_NOT_INITIALIZED = 1721;
    public static final int errorCode_TEST_SUITE_DISABLED = 1722;
    public static final int errorCode_TEST_SUITE_EXCEPTION_ON_LAUNCH = 1723;
    public static final int errorCode_TEST_SUITE_WEB_CONTROLLER_NOT_LOADED = 1724;
    public static final int errorCode_TEST_SUITE_NO_NETWORK_CONNECTIVITY = 1725;

    /**
     * The Rewarded Video troubleshooting codes are in the 81xxx band and are declared out of
     * numeric order. Pick new values by checking existing ones, not by adding one to the last
     * line.
     */
    public static final int TROUBLESHOOTING_RV_BIDDING_DATA_MISSING = 81041;
    public static final int TROUBLESHOOTING_RV_SHOW = 81201;
    public static final int TROUBLESHOOTING_RV_ILLEGAL_STATE = 81004;
    public static final int TROUBLESHOOTING_RV_SHOW_SUCCESS = 81005;
    public static final int TROUBLESHOOTING_RV_DISPOSE = 81006;
    public static final int TROUBLESHOOTING_RV_LOAD = 81000;
    public static final int TROUBLESHOOTING_RV_LOAD_FAILED = 81001;
    public static final int TROUBLESHOOTING_RV_PROVIDER_SETTINGS_MISSING = 81040;
    public static final int TROUBLESHOOTING_RV_LOAD_SUCCESS = 81102;
    public static final int TROUBLESHOOTING_RV_SHOW_FAILED = 81113;
    public static final int TROUBLESHOOTING_RV_LOAD_WHILE_LOADED = 81112;
    public static final int TROUBLESHOOT_RV_AD_INFO_CHANGED = 81115;
    public static final int TROUBLESHOOTING_RV_NOTIFICATIONS_ERROR = 81317;
    public static final int TROUBLESHOOTING_RV_AD_EXPIRED = 81323;
    public static final int TROUBLESHOOTING_RV_WATERFALL_OVERHEAD = 81318;
    /**
     * These gzip and auction-URL codes carry no RV in their names but still take values in the
     * 81xxx band.
     */
    public static final int TROUBLESHOOTING_FAILED_TO_GZIP = 81321;
    public static final int TROUBLESHOOTING_FAILED_TO_SEND_AUCTION_URL = 81320;
    public static final int TROUBLESHOOTING_RV_TRADITIONAL_RELOAD_FAILED_INTERNET_LOSS = 81319;

    // Rewarded Video manager
    public static final int RV_MANAGER_INIT_STARTED = 81312;
    public static final int RV_MANAGER_INIT_ENDED = 81313;

    /**
     * The smash unexpected-state code 81316 pairs with banner's
     * TROUBLESHOOTING_BN_SMASH_UNEXPECTED_STATE at 83316.
     */
    public static final int RV_SMASH_UNEXPECTED_STATE = 81316;

    /**
     * This value, 102, is a small number outside the 1xxx Rewarded Video band.
     */
    public static final int REWARDED_VIDEO_FETCH_AVAILABILITY_FALSE = 102;

    // Status
    public static final int INIT_COMPLETE = 514;
    public static final int SDK_INIT_FAILED = 515;
    public static final int SDK_INIT_SUCCESS = 516;
    public static final int INIT_DEFERRED_DATA = 517;

    // Troubleshooting
    public static final int TROUBLESHOOTING_RV_INIT_FAILED = 81314;
    public static final int TROUBLESHOOTING_RV_INTERNAL_ERROR = 81072;


    /**
     * The unexpected-callback offsets follow the interstitial ones: init 050/051, auction 060/061,
     * load 070/071, internal error 072, timeout 073, show failed 074 and closed 075.
     */
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_INIT_SUCCESS = 81050;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_INIT_FAILED = 81051;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_AUCTION_SUCCESS = 81060;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_AUCTION_FAILED = 81061;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_LOAD_SUCCESS = 81070;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_LOAD_FAILED = 81071;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_TIMEOUT = 81073;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_SHOW_FAILED = 81074;
    public static final int TROUBLESHOOTING_RV_UNEXPECTED_CLOSED = 81075;

    /**
     * This value, 83002, sits in the 83xxx band and is one below its interstitial counterpart
     * TROUBLESHOOTING_DO_IAB_IS_LOAD_FAILED_INIT_IN_PROGRESS (83003).
     */
    public static final int TROUBLESHOOTING_DO_IAB_RV_LOAD_FAILED_INIT_IN_PROGRESS = 83002;
    public static final int TROUBLESHOOTING_RV_SMASH_UNEXPECTED_EXCEPTION = 81322;

    public static final int TROUBLESHOOTING_DO_CALLED_RV_LOAD_WITH_NO_ACTIVITY = 81321;

    //</editor-fold>

    //<editor-fold desc="Banner">
    public static final int BN_LOAD = 3001;
    public static final int BN_INSTANCE_LOAD = 3002;
    public static final int BN_INSTANCE_UNEXPECTED_LOAD_SUCCESS = 3007;

    public static final int BN_INSTANCE_LOAD_SUCCESS = 3005;
    /**
     * The callback load success code is 3110. Its reload counterpart BN_CALLBACK_RELOAD_SUCCESS is
     * 3116, not 3120, so the +10 pattern holds only for the instance-level codes.
     */
    public static final int BN_CALLBACK_LOAD_SUCCESS = 3110;

    public static final int BN_RELOAD = 3011;
    public static final int BN_INSTANCE_RELOAD = 3012;
    public static final int BN_INSTANCE_RELOAD_SUCCESS = 3015;
    public static final int BN_CALLBACK_RELOAD_SUCCESS = 3116;
    public static final int BN_INSTANCE_UNEXPECTED_RELOAD_SUCCESS = 3017;

    /**
     * The instance click and show codes are 3008 and 3009. The matching callback codes are 3112
     * and 3119.
     */
    public static final int BN_INSTANCE_CLICK = 3008;
    public static final int BN_INSTANCE_SHOW = 3009;

    public static final int BN_CALLBACK_CLICK = 3112;
    public static final int BN_CALLBACK_SHOW = 3119;


    /**
     * The load error callback is 3111, but the reload error callback is 3201. That value falls in
     * the 32xx range alongside BN_SKIP_RELOAD (3200) and BN_BOUND (3204).
     */
    public static final int BN_CALLBACK_LOAD_ERROR = 3111;
    public static final int BN_CALLBACK_RELOAD_ERROR = 3201;

    public static final int BN_CALLBACK_PRESENT_SCREEN = 3113;
    public static final int BN_CALLBACK_DISMISS_SCREEN = 3114;
    public static final int BN_CALLBACK_LEAVE_APP = 3115;

    /**
     * The instance error and screen codes run from 3300 to 3304. No-fill is 3306 for load and 3307
     * for reload, destroy is 3305 and bound is 3308.
     */
    public static final int BN_INSTANCE_LOAD_ERROR = 3300;
    public static final int BN_INSTANCE_RELOAD_ERROR = 3301;
    public static final int BN_INSTANCE_PRESENT_SCREEN = 3302;
    public static final int BN_INSTANCE_DISMISS_SCREEN = 3303;
    public static final int BN_INSTANCE_LEAVE_APP = 3304;

    public static final int BN_INSTANCE_LOAD_NO_FILL = 3306;
    public static final int BN_SKIP_RELOAD = 3200;

    /**
     * Banner auction failure (3501) is numbered before success (3502). Waterfall, token and
     * capping codes continue in the 35xx range.
     */
    public static final int BN_AUCTION_REQUEST = 3500;
    public static final int BN_AUCTION_FAILED = 3501;
    public static final int BN_AUCTION_SUCCESS = 3502;

    public static final int BN_AUCTION_REQUEST_WATERFALL = 3510;
    public static final int BN_AUCTION_RESPONSE_WATERFALL = 3511;

    public static final int BN_COLLECT_TOKENS = 3520;
    public static final int BN_COLLECT_TOKENS_COMPLETED = 3521;
    public static final int BN_COLLECT_TOKENS_FAILED = 3522;

    public static final int BN_AD_UNIT_CAPPED = 3506;

    public static final int BN_INSTANCE_COLLECT_TOKEN = 3020;
    public static final int BN_INSTANCE_COLLECT_TOKEN_SUCCESS = 3021;
    public static final int BN_INSTANCE_COLLECT_TOKEN_FAILED = 3022;
    public static final int BN_INSTANCE_COLLECT_TOKEN_TIMED_OUT = 3023;

    /**
     * Codes for a demand-only instance not found take 3503 on load and 3507 on destroy, either
     * side of BN_AD_UNIT_CAPPED at 3506.
     */
    public static final int BN_DO_INSTANCE_NOT_FOUND_IN_LOAD = 3503;

    public static final String BANNER_AD_UNIT = "Banner";

    public static final int BN_INSTANCE_RELOAD_NO_FILL = 3307;

    /**
     * Placement capping is 3400, parallel to NT_PLACEMENT_CAPPED at 4400. Manager init start and
     * end use the 83312/83313 troubleshooting offsets.
     */
    public static final int BN_PLACEMENT_CAPPED = 3400;
    public static final int BN_MANAGER_INIT_STARTED = 83312;
    public static final int BN_MANAGER_INIT_ENDED = 83313;

    /**
     * Destroy takes 3100 at the mediation level and 3305 per instance. Native mirrors these as
     * NT_DESTROY 4100 and NT_INSTANCE_DESTROY 4305.
     */
    public static final int BN_DESTROY = 3100;
    public static final int BN_INSTANCE_DESTROY = 3305;
    public static final int BN_INSTANCE_BOUND = 3308;

    public static final int BN_DO_INSTANCE_NOT_FOUND_IN_DESTROY = 3507;

    /**
     * This value, 3101, sits directly after BN_DESTROY (3100) in the 31xx range.
     */
    public static final int BN_GET_MAXIMAL_ADAPTIVE_HEIGHT = 3101;

    // Mediation

    public static final int BN_BOUND = 3204;

    // Trouble shooting

    public static final int TROUBLESHOOTING_BN_UNEXPECTED_INIT_SUCCESS = 83050;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_INIT_FAILED = 83051;

    public static final int TROUBLESHOOTING_BN_UNEXPECTED_AUCTION_SUCCESS = 83060;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_AUCTION_FAILED = 83061;

    public static final int TROUBLESHOOTING_BN_UNEXPECTED_LOAD_SUCCESS = 83070;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_LOAD_FAILED = 83071;
    public static final int TROUBLESHOOTING_BN_INTERNAL_ERROR = 83072;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_TIMEOUT = 83073;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_RELOAD_SUCCESS = 83074;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_RELOAD_FAILED = 83075;
    public static final int TROUBLESHOOTING_BN_UNEXPECTED_OPENED = 83076;

    public static final int TROUBLESHOOTING_BN_PROVIDER_SETTINGS_MISSING = 83040;
    public static final int TROUBLESHOOTING_BN_BIDDING_DATA_MISSING = 83041;

    public static final int TROUBLESHOOTING_BN_INIT_FAILED = 83314;
    public static final int TROUBLESHOOTING_BN_NOTIFICATIONS_ERROR = 83317;
    /**
     * These two values (83513, 83512) sit in an 835xx range, apart from the 830xx and 833xx groups
     * around them.
     */
    public static final int TROUBLESHOOTING_BN_RELOAD_EXCEPTION = 83513;
    public static final int TROUBLESHOOTING_BN_IMPRESSION_TIMEOUT_REACHED = 83077;
    public static final int TROUBLESHOOTING_BN_LAYOUT_VISIBLE_LISTENER = 83512;
    /**
     * The refresh codes 83078 to 83083 continue straight on from 83077 but use the TROUBLESHOOT_
     * prefix without ING. A search for TROUBLESHOOTING_ alone misses them.
     */
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_PAUSED = 83078;
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_RESUMED = 83079;
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_TRIGGER_PAUSE = 83080;
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_TRIGGER_RESUME = 83081;
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_TRANSITION = 83082;
    public static final int TROUBLESHOOT_BN_BANNER_REFRESH_ANIMATED = 83083;

    /**
     * The smash state and exception codes (83316, 83322) match RV's 81316 and 81322 and
     * interstitial's 82322 on the last three digits.
     */
    public static final int TROUBLESHOOTING_BN_SMASH_UNEXPECTED_STATE = 83316;
    public static final int TROUBLESHOOTING_BN_SMASH_UNEXPECTED_EXCEPTION = 83322;

    /**
     * The manager unexpected-state code 83315 pairs with RV_MANAGER_UNEXPECTED_STATE (81315),
     * which is declared in the Server Messages fold.
     */
    public static final int TROUBLESHOOTING_BN_MANAGER_UNEXPECTED_STATE = 83315;
    // </editor-fold>

    //<editor-fold desc="Native Ad">
    public static final int NT_LOAD = 4001;
    public static final int NT_INSTANCE_LOAD = 4002;
    public static final int NT_INSTANCE_LOAD_SUCCESS = 4005;
    public static final int NT_INSTANCE_UNEXPECTED_LOAD_SUCCESS = 4007;
    public static final int NT_CALLBACK_LOAD_SUCCESS = 4110;

    public static final int NT_INSTANCE_CLICK = 4008;
    public static final int NT_INSTANCE_SHOW = 4009;
    public static final int NT_CALLBACK_CLICK = 4112;
    public static final int NT_CALLBACK_SHOW = 4119;

    /**
     * Load error and no-fill mirror banner's 3300, 3111 and 3306 at 4300, 4111 and 4306.
     */
    public static final int NT_INSTANCE_LOAD_ERROR = 4300;
    public static final int NT_CALLBACK_LOAD_ERROR = 4111;
    public static final int NT_INSTANCE_LOAD_NO_FILL = 4306;

    public static final int NT_DESTROY = 4100;
    public static final int NT_INSTANCE_DESTROY = 4305;

    /**
     * Like banner, native failure (4501) is numbered before success (4502), and ad-unit capping
     * takes 4506.
     */
    public static final int NT_AUCTION_REQUEST = 4500;
    public static final int NT_AUCTION_FAILED = 4501;
    public static final int NT_AUCTION_SUCCESS = 4502;
    public static final int NT_AD_UNIT_CAPPED = 4506;

    public static final int NT_AUCTION_REQUEST_WATERFALL = 4510;
    public static final int NT_AUCTION_RESPONSE_WATERFALL = 4511;

    public static final int NT_COLLECT_TOKENS = 4520;
    public static final int NT_COLLECT_TOKENS_COMPLETED = 4521;
    public static final int NT_COLLECT_TOKENS_FAILED = 4522;

    public static final int NT_INSTANCE_COLLECT_TOKEN = 4020;
    public static final int NT_INSTANCE_COLLECT_TOKEN_SUCCESS = 4021;
    public static final int NT_INSTANCE_COLLECT_TOKEN_FAILED = 4022;
    public static final int NT_INSTANCE_COLLECT_TOKEN_TIMED_OUT = 4023;

    public static final int NT_PLACEMENT_CAPPED = 4400;
    public static final int NT_MANAGER_INIT_STARTED = 84312;
    public static final int NT_MANAGER_INIT_ENDED = 84313;

    /**
     * The label "Native Ad" contains a space, while the payload key EVENTS_NATIVE is "native".
     */
    public static final String NATIVE_AD_UNIT = "Native Ad";


    // troubleshooting

    public static final int TROUBLESHOOTING_NT_UNEXPECTED_INIT_SUCCESS = 84050;
    public static final int TROUBLESHOOTING_NT_UNEXPECTED_INIT_FAILED = 84051;

    public static final int TROUBLESHOOTING_NT_UNEXPECTED_AUCTION_SUCCESS = 84060;
    public static final int TROUBLESHOOTING_NT_UNEXPECTED_AUCTION_FAILED = 84061;

    public static final int TROUBLESHOOTING_NT_UNEXPECTED_LOAD_SUCCESS = 84070;
    public static final int TROUBLESHOOTING_NT_UNEXPECTED_LOAD_FAILED = 84071;
    public static final int TROUBLESHOOTING_NT_INTERNAL_ERROR = 84072;
    public static final int TROUBLESHOOTING_NT_UNEXPECTED_TIMEOUT = 84073;
    public static final int TROUBLESHOOTING_NT_UNEXPECTED_OPENED = 84076;

    public static final int TROUBLESHOOTING_NT_PROVIDER_SETTINGS_MISSING = 84040;
    public static final int TROUBLESHOOTING_NT_BIDDING_DATA_MISSING = 84041;

    public static final int TROUBLESHOOTING_NT_INIT_FAILED = 84314;
    public static final int TROUBLESHOOTING_NT_NOTIFICATIONS_ERROR = 84317;

    //</editor-fold>

    //<editor-fold desc="Network Settings">
    public static final String IRONSOURCE_CONFIG_NAME = "IronSource";
    public static final String SUPERSONIC_CONFIG_NAME = "SupersonicAds";

    public static final String START_ADAPTER = "startAdapter";
    //</editor-fold>

    //<editor-fold desc="Server Messages">
    public static final int RV_MANAGER_UNEXPECTED_STATE = 81315;

    //</editor-fold>

    //<editor-fold desc="Providers Names">
    public static final String MEDIATION_PROVIDER_NAME = "Mediation";
    //</editor-fold>

    //<editor-fold desc="TimeStamp">
    public static final String FIRST_SESSION_TIMESTAMP = "firstSessionTimestamp";
    //</editor-fold>

    //<editor-fold desc="SDK Data">
    public static final String REQUEST_URL = "requestUrl";

    /**
     * The key names in this fold are camelCase payload keys, like the EVENTS_ keys at the top of
     * the file.
     */
    public static final String AUCTION_TRIALS = "auctionTrials";

    public static final String BANNER_LAYOUT = "bannerLayout";
    public static final String AUCTION_FALLBACK = "auctionFallback";

    //</editor-fold>

    //<editor-fold desc="Instance Types">
    public static final int SMASH_INSTANCE_TYPE_NON_BIDDER = 1;
    /**
     * Non-bidder is 1 and bidder is 2. Zero matches neither constant, so an int left at its
     * default value of 0 reads as neither instance type.
     */
    public static final int SMASH_INSTANCE_TYPE_BIDDER = 2;
    /**
     * This has the same text as EVENTS_INSTANCE_TYPE, so both constants write to the single key
     * "instanceType".
     */
    public static final String INSTANCE_TYPE = "instanceType";

    //</editor-fold>

    //<editor-fold desc="Others">
    public static final int PROGRAMMATIC_MODE_NR = -1;
    /**
     * Together with PROGRAMMATIC_MODE_NR (-1), declared just above, these modes are -1, 1 and 2.
     * The negative value cannot collide with either positive mode.
     */
    public static final int PROGRAMMATIC_MODE_LOAD_RV_ON_CLOSE = 1;
    public static final int PROGRAMMATIC_MODE_LOAD_RV_ON_SHOW = 2;
    /**
     * These mediation-state keys are lowercase with no spaces ("rewardedvideo").
     * AD_UNIT_IS_MEDIATION_STATE holds the same text as EVENTS_INTERSTITIAL.
     */
    public static final String AD_UNIT_RV_MEDIATION_STATE = "rewardedvideo";
    public static final String AD_UNIT_IS_MEDIATION_STATE = "interstitial";
    /**
     * This has the same text as MEDIATION_PROVIDER_NAME, so "Mediation" serves as both the general
     * ad-unit label and the provider name.
     */
    public static final String GENERAL_AD_UNIT = "Mediation";
    /**
     * This has the same text as EVENTS_ONE_FLOW, so the two constants are interchangeable wherever
     * a plain string key is compared.
     */
    public static final String IRONSOURCE_ONE_FLOW_KEY = "isOneFlow";
    /**
     * The retry values are plain ints with no unit attached in these declarations. RETRY_COUNTER
     * is 0 and the limits are 62, 5 and 12.
     */
    public static final int RETRY_LIMIT = 62;
    public static final int RETRY_DELAY = 1;
    public static final int RETRY_AVAILABILITY_LIMIT = 5;
    public static final int RETRY_GROW_LIMIT = 12;
    public static final int RETRY_COUNTER = 0;
    public static final int FIRST_INSTANCE = 14;
    public static final int FIRST_INSTANCE_RESULT = 114;
    /**
     * These are camelCase key names. EVENTS_GENERIC_PARAMS and EVENTS_DURATION sit here rather
     * than in the General Events fold.
     */
    public static final String EARLY_INIT_FIELD = "earlyInit";
    public static final String EVENTS_GENERIC_PARAMS = "genericParams";
    public static final String EVENTS_DURATION = "duration";
    public static final String KEY_SESSION_DEPTH = "sessionDepth";
    /**
     * Both identifier type labels are upper-case strings, and comparisons against them are
     * case-sensitive.
     */
    public static final String TYPE_GAID = "GAID";
    public static final String TYPE_UUID = "UUID";
    //</editor-fold>

    //<editor-fold desc="False Available Reason">
    public static final String FALSE_AVAILABILITY_REASON_NO_INTERNET = "noInternetConnection";
    public static final String FALSE_AVAILABILITY_REASON_NO_SERVER_RESPONSE = "noServerResponse";
    public static final String FALSE_INVALID_APPKEY = "invalidAppKey";
    public static final String FALSE_AVAILABILITY_REASON_SERVER_RESPONSE_IS_NOT_VALID = "serverResponseIsNotValid";
    //</editor-fold>

    public class Gender {
        public static final String male = "male";
        public static final String female = "female";
        public static final String unknown = "unknown";
    }
    /**
     * All eight manager names are distinct strings. Prefix case varies ("Prog_" against "OPW_" and
     * "LWS_"), so any comparison must use the exact text.
     */
    public static final String LWS_RV_MANAGER_NAME = "LWS_RV";
    public static final String OPW_BN_MANAGER_NAME = "OPW_BN";
    public static final String PROG_BN_MANAGER_NAME = "Prog_BN";
    public static final String OPW_IS_MANAGER_NAME = "OPW_IS";
    public static final String PROG_IS_MANAGER_NAME = "Prog_IS";
    public static final String OPW_RV_MANAGER_NAME = "OPW_RV";
    public static final String PROG_RV_MANAGER_NAME = "Prog_RV";
    public static final String OPW_NT_MANAGER_NAME = "OPW_NT";

    /**
     * This is a short upper-case event type like "IS" and "RV", and it is the last constant in the
     * class.
     */
    public static final String PIXEL_EVENT_TYPE = "PXL";
}
