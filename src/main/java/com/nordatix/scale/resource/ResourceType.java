/*
 * Image source kinds; the factory registers classes for all except RES_UNKNOWN.
 */
package com.nordatix.scale.resource;

public enum ResourceType {
	RES_UNKNOWN, RES_HTTP, RES_LOCAL, RES_ASSET
}
