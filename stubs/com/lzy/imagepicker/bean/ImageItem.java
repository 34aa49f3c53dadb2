// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image; path is the local file path.
 */
public class ImageItem implements Serializable {
    public String path;
}
