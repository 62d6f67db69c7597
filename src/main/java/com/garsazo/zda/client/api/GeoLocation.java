/*
 * Empty class with no fields, received by listener callbacks as a location.
 */
package com.garsazo.zda.client.api;

public class GeoLocation {
}
