// Page side of the JsBridge stand-in (stubs/android/com/github/lzyzsd/jsbridge/BridgeWebView.java).
// The page calls WebViewJavascriptBridge.callHandler(name, data, callback) and registers handlers
// with registerHandler(name, fn(data, respond)); messages travel as JSON through a yy:// signal.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var sendQueue = [];
    var handlers = {};
    var callbacks = {};
    var nextId = 1;

    function signal() {
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'yy://__QUEUE_MESSAGE__/';
        document.documentElement.appendChild(frame);
        setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
    }

    function send(message, callback) {
        if (callback) {
            var id = 'cb_' + (nextId++) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.callbackId = id;
        }
        sendQueue.push(message);
        signal();
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) { handlers[name] = handler; },
        callHandler: function (name, data, callback) { send({handlerName: name, data: data}, callback); },
        _fetchQueue: function () {
            var queue = JSON.stringify(sendQueue);
            sendQueue = [];
            var frame = document.createElement('iframe');
            frame.style.display = 'none';
            frame.src = 'yy://return/_fetchQueue/' + encodeURIComponent(queue);
            document.documentElement.appendChild(frame);
            setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
        },
        _handleMessageFromNative: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) { callback(message.responseData); }
                return;
            }
            var handler = handlers[message.handlerName];
            if (!handler) { return; }
            handler(message.data, function (responseData) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: responseData});
                }
            });
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
