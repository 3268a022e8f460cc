package com.solvaria.ad.model;

/**
 * The reply of the ad placement request (NewConfigService.getAdInfo); nothing reads its content.
 */
public class AdResponse {
}
