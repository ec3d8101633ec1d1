package com.drarinex.casino;

/**
 * The base of the game screens: a screen with the banner of DfpBannerActivity.
 */
public class CasinoBaseActivity extends DfpBannerActivity {
}
