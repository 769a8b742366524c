package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The first-run guide's content (api/user/welcome), handed to the guide page.
 */
@Keep
public class WelcomeBean implements Serializable {
}
