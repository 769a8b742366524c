/* Stand-in for XBanner's Transformer: how pages turn. Default is the pager's plain slide. */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    /**
     * Only the plain slide is listed; the library also offers other page-turning effects.
     */
    Default
}
