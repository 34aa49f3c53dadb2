// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.exceptions;

/**
 * It carries no error code, unlike the SDK's own exception.
 */
public class HyphenateException extends Exception {
}
