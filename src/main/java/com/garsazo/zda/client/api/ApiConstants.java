package com.garsazo.zda.client.api;

/**
 * Fields are neither final nor initialized, so each reads 0 until assigned.
 */
public class ApiConstants {
	
	// Toggle location updates off
	public static int ACTION_LOCATION_TOGGLE_OFF;
	
	// Toggle location updates on
	public static int ACTION_LOCATION_TOGGLE_ON;
	
	// Fetch a device property
	public static int ACTION_GET_PROPERTY;
}
