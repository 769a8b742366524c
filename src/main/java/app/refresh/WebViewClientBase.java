package app.refresh;

import com.just.agentweb.WebViewClient;

/**
 * The web view client that a web page's config carries; callers override what they handle.
 */
public class WebViewClientBase extends WebViewClient {
}
