/* Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, not served here): an activity that sets its own design size. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
