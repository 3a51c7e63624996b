package com.soldanix.sdk.model.bean;

/**
 * Common superclass of the display beans. Not Serializable: subclasses that travel in an Intent
 * implement it themselves.
 */
public class Base {
}
