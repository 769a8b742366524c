package com.fenlarix.component.web;

/**
 * The web page in landscape (the manifest locks the orientation).
 */
public class LandscapeWebActivity extends PortraitWebActivity {
}
