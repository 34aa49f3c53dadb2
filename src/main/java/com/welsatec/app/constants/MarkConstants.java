/*
 * Holds the "releaseId" key, which has the same text as MyTag.RELEASEID, for passing an event id.
 */
package com.welsatec.app.constants;

public class MarkConstants {
    // 发布事件时，事件的Id
    public static final String RELEASEID = "releaseId";
}
