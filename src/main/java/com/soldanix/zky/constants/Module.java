/*
 * String codes naming each business module, kept in one place so callers compare against a single
 * shared value.
 */
package com.soldanix.zky.constants;

public class Module {
	/**
	 * This is declared ahead of BM00001, so source order does not follow code order.
	 */
	public static final String NEW_VIDEO          = "BM00002";
	public static final String TRADITION_VIDEO    = "BM00001";
	public static final String WIFI               = "BM00003";
	public static final String PASSENGER_FLOW     = "BM00004";
	public static final String CAR_FLOW           = "BM00005";
	public static final String FACE_RECOGNITION   = "BM00006";
	public static final String ATTENTION          = "BM00007";
	public static final String HEATMAP            = "BM00008";
	public static final String LIGHT              = "BM00009";
	public static final String DETENTION          = "BM00010";
	public static final String OUTREACH           = "BM00011";
	/**
	 * Numbering skips from BM00011 to BM00015.
	 */
	public static final String BATCH_FLOW         = "BM00015";
	public static final String ACCURATE_FLOW      = "BM00016";
}
