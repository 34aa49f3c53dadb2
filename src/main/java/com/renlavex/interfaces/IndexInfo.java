/*
 * Contract for items that a letter-indexed list groups under one index letter.
 */
package com.renlavex.interfaces;

/**
 * An item of a letter-indexed list: the letter it is filed under ("A".."Z", or "#").
 */
public interface IndexInfo {

    String getIndexLetter();
}
