package com.calmedex.model.res;

/**
 * How a material is processed when applied.
 */
public enum EResProcessType {
    OTHER
}
