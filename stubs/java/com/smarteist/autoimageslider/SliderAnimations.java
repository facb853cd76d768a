/*
 * Stand-in for the auto image slider library, which no registry here serves: the slide
 * animations that SliderView takes.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * The library's enum lists many transformations; this stub has only this one.
     */
    SIMPLETRANSFORMATION
}
