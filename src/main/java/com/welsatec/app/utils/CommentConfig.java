/*
 * A mutable holder whose one public field callers set directly.
 */
package com.welsatec.app.utils;

/**
 * Which circle post a comment being written belongs to.
 */
public class CommentConfig {
    public int circlePosition;
}
