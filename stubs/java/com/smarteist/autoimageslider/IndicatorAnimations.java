// Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider), written for this
// project, with only the members the app calls.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
