/*
 * Holds one audio address that can be serialized.
 */
package com.test.example;

import java.io.Serializable;

/** One direct audio file of a stream page. */
public class YTAudioBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    public String url;

    public YTAudioBean() {
    }
}
