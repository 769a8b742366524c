/*
 * Three back-key flags for a web page. By default only isWebGoBack is set.
 */
package com.fenlarix.component.web;

/**
 * How the back key acts on a web page: blocked, closes the page, or goes back in the page.
 */
public class BackBtnBean {
    public boolean disableBack;
    public boolean isFinishBack;
    public boolean isWebGoBack = true;
}
