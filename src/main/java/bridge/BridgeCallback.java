package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The answer of a page to a handler that the app called on it.
 */
public interface BridgeCallback extends CallBackFunction {
}
