package com.soldanix.sdk.model;

/**
 * Single-method filter over untyped objects, so implementations must cast the argument themselves.
 */
public interface Predicate {
    /**
     * Use the filtering criteria to test if the given object meets the criteria.
     *
     * @param object The Object to check.
     * @return If the object validates the criteria or not
     */
    boolean evaluate(Object object);

}
