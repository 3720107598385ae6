/*
 * Shared compile-time string constants: Helium placement names, AdMob ad unit IDs, Helium app
 * credentials, a hashed device ID, and key strings for ad removal, intro, guidance and consent.
 */
package com.draviza.utils

/**
 * Helium placement names for the banner, interstitial and rewarded formats.
 */
const val DEFAULT_HELIUM_BANNER = "banner"
const val DEFAULT_HELIUM_INTERSTITIAL = "int"
const val DEFAULT_HELIUM_REWARDED = "rewarded"

/**
 * AdMob ad unit IDs, one per ad format, with a separate unit for the exit native ad.
 */
const val ADMOB_NATIVE = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
const val ADMOB_NATIVE_EXIT = "YOUR_ADMOB_NATIVE_EXIT_AD_UNIT_ID"
const val ADMOB_APP_OPEN_ID = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"
const val ADMOB_BANNER = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
const val ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
const val ADMOB_REWARDED = "YOUR_ADMOB_REWARDED_AD_UNIT_ID"
const val ADMOB_STATIC_INTERSTITIAL = "YOUR_ADMOB_STATIC_INTERSTITIAL_AD_UNIT_ID"
const val ADMOB_REWARDED_INTERSTITIAL = "YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"

const val REMOVE_ADS_KEY = "remove_ads"

const val HELIUM_APP_ID = "YOUR_HELIUM_APP_ID"
const val HELIUM_SIGNATURES = "YOUR_HELIUM_APP_SIGNATURE"

const val HASHED_ID = "YOUR_HASHED_DEVICE_ID"

/**
 * Each of these key strings equals its own constant name.
 */
const val INTRO_SLIDER = "INTRO_SLIDER"
const val IS_GUIDANCE_SHOWN = "IS_GUIDANCE_SHOWN"
const val IS_GUIDANCE_DONT_SHOW_AGAIN = "IS_GUIDANCE_DONT_SHOW_AGAIN"
const val CONSENT_INFO = "CONSENT_INFO"
