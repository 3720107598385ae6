/*
 * Top-level compile-time constants shared across the library: string keys, message text, a date
 * pattern, links and a few numeric defaults. Being const val, each value is inlined into every
 * caller at compile time, so a changed value reaches only code that is compiled again. Several key
 * strings differ from their constant names, so renaming a constant keeps its key while editing the
 * string changes it.
 */
package com.dorberia.pentabitessentials.utils

/** Constants for Essentials Library  */
const val BUILD_NAME = "1_4_2"
const val LOG_NAME = "PTB_LOG"
const val REWARD_EARNED = "ad_reward"
const val AD_CLICK_ACTION = "AD_CLICK_ACTION"
const val REMOVE_ADS = "REMOVE_ADS"
const val AD_CLICKED = "ad_click"
const val ADS_DATA = "ADS_DATA"
const val HELIUM_ADS_DATA = "HELIUM_ADS_DATA"
const val ADS_BUFFER = 4
/**
 * The key string is abbreviated to "CLKS_TO_START_ADS"; CLICKS_TO_ADS below shares the "CLKS_"
 * prefix but is a distinct key.
 */
const val CLICKS_TO_START_ADS = "CLKS_TO_START_ADS"
/**
 * Ends with a space so that a format name appended directly reads as a separate word.
 */
const val NETWORK_NOT_AVAILABLE_FOR_FORMAT = "Network not available for ad format "
const val NETWORK_TO_FORMAT_NOT_FOUND = "Network to Ad Format Map not found"
const val E_IS_RATING_ASKED = "E_IS_RATING_ASKED"
const val E_ALL_CONFIGS = "E_ALL_CONFIGS"
/**
 * Standard charset name, accepted by Charset.forName.
 */
const val CHAR_SET_NAME = "UTF-8"
const val RATE_US_ASKED = "RATE_US_ASKED"
const val COUNTRIES_LIST = "PRO_COUNTRIES_LST"
const val ENFORCE_PRO_ONLY = "ENFORCE_PRO_ONLY"
const val STRING_DIVIDER = ","
const val CURRENT_COUNTRY_CODE = "CURRENT_COUNTRY_CODE"
const val IS_CONSOLE_LOGS_ENABLED = "IS_CONSOLE_LOGS_ENABLED"
const val PRIVACY_POLICY_URL = "https://www.studio.example/privacy-policy"
const val TERMS_OF_USE_URL = "https://www.studio.example/terms-of-use"
const val PRIVACY_POLICY = "PRIVACY_POLICY"
const val TERMS_OF_USE = "TERMS_OF_USE"
const val LOADING_BEFORE_AD = "LOADING_BEFORE_CP"
const val CP_NAME = "CP_NAME"
const val CP_ID_DEFAULT = "CP"
const val CP_AD = "CP_AD"
const val CP_SCREEN_TIME = "CP_COUNT_DOWN"
const val DEFAULT_AD_LOADING_TIME = 4000
const val LOAD_AD_IMAGE_PATH = "LOAD_AD_IMAGE_PATH"
const val NO_OF_CLICKS = "NO_OF_CLICKS"
const val CLICKS_TO_ADS = "CLKS_TO_ADS"
const val NO_OF_SESSIONS_TO_RATE_US = "SESSIONS_TO_RATE_US"
const val CURRENT_SESSION = "CURRENT_SESSION"
const val STORED_DATE = "STORED_DATE"
const val D0_STORED_DATE = "D0_STORED_DATE"
const val LAST_CP_INDEX = "LAST_CP_INDEX"
/**
 * Date-time pattern giving 15 characters: eight date digits, an underscore, then six time digits.
 */
const val FILE_NAME_PATTERN = "yyyyMMdd_HHmmss"
const val PLACEHOLDER_1 = "1"
const val INTERSTITIAL_WAIT_TIME = 5000
/**
 * Lower than INTERSTITIAL_WAIT_TIME above: 2000 against 5000.
 */
const val INTERSTITIAL_MINIMUM_WAIT_TIME = 2000
const val PLACE_HOLDER = "PLACE_HOLDER"
const val IS_IMP_LVL_REV_INTERSTITIAL_ENABLED = "IS_IMP_LVL_REV_INT_ENABLED"
const val IS_IMP_LVL_REV_REWARDED_ENABLED = "IS_IMP_LVL_REV_REW_ENABLED"
const val IS_LOAD_AFTER_SHOW_ENABLED = "IS_LOAD_AFTER_SHOW_ENABLED"
const val INTERSTITIAL_REQUEST_LOGIC = "INTERSTITIAL_REQUEST_LOGIC"
const val TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL =
    "TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL"
const val NETWORK_ON_AD_FORMAT = "NETWORK_ON_AD_FORMAT"
