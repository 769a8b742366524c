/*
 * Stand-in for the sentence-evaluation websocket service that FlytekEvaluator talks to (a host
 * service that can't be had here). It listens on a free loopback port, checks each connection's
 * HMAC signature against the key and secret that the backend stand-in hands out in its config,
 * takes the app's frames (a start frame with the sentence, base64 audio frames, a last frame with
 * status 2) and answers with a read_sentence result: the score is the share of 20 ms frames
 * louder than the noise floor, on 0-5; a speech engine is a host, so it recognises no words, and
 * takes a voiced recording as the sentence read and a silent one as read not at all.
 */
package backend.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves a fake evaluation endpoint on a loopback port: start() installs a dispatcher that answers
 * a request with 401 unless its query carries a valid signature, and otherwise upgrades it to a
 * websocket with a fresh Session, so no state is shared between connections. The key and secret
 * are new random values for each instance, so the app must sign with the values from that same
 * instance's settings(). Each Session gathers audio until a frame with status 2 arrives, then
 * sends one reply.
 */
public class EvaluationSocketServer {
    public static final String PATH = "/v2/ise";
    public final String appId = "stand-in";
    public final String apiKey = UUID.randomUUID().toString();
    public final String apiSecret = UUID.randomUUID().toString();
    private final MockWebServer server = new MockWebServer();

    public static EvaluationSocketServer start() throws IOException {
        EvaluationSocketServer evaluation = new EvaluationSocketServer();
        evaluation.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!evaluation.signed(request.getRequestUrl())) {
                    return new MockResponse().setResponseCode(401);
                }
                return new MockResponse().withWebSocketUpgrade(new Session());
            }
        });
        evaluation.server.start(InetAddress.getLoopbackAddress(), 0);
        return evaluation;
    }

    /** The address the app signs, with the http scheme; it connects with ws. */
    public String hostUrl() {
        return "http://127.0.0.1:" + server.getPort() + PATH;
    }

    /** The service's settings as the backend's config hands them out (its xfValue). */
    public String settings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("url", hostUrl());
        settings.addProperty("appid", appId);
        settings.addProperty("apiKey", apiKey);
        settings.addProperty("apiSecret", apiSecret);
        return Base64.getEncoder().encodeToString(settings.toString().getBytes(StandardCharsets.UTF_8));
    }

    private boolean signed(HttpUrl url) {
        try {
            String authorization = new String(Base64.getDecoder().decode(url.queryParameter("authorization")), StandardCharsets.UTF_8);
            String signed = "host: " + url.queryParameter("host") + "\ndate: " + url.queryParameter("date")
                    + "\nGET " + url.encodedPath() + " HTTP/1.1";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
            return authorization.contains("username=\"" + apiKey + "\"") && authorization.contains("signature=\"" + signature + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    /** One evaluation: the sentence from the start frame, then the audio until the last frame. */
    private static class Session extends WebSocketListener {
        private String text = "";
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

        @Override
        public void onMessage(WebSocket socket, String message) {
            JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
            JsonObject business = frame.getAsJsonObject("business");
            JsonObject data = frame.getAsJsonObject("data");
            if ("ssb".equals(business.get("cmd").getAsString())) {
                text = business.get("text").getAsString();
                audio.reset();
                return;
            }
            audio.writeBytes(Base64.getDecoder().decode(data.get("data").getAsString()));
            if (data.get("status").getAsInt() != 2) return;
            JsonObject result = new JsonObject();
            result.addProperty("status", 2);
            result.addProperty("data", Base64.getEncoder().encodeToString(result(score(audio.toByteArray())).getBytes(StandardCharsets.UTF_8)));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("message", "success");
            reply.add("data", result);
            socket.send(reply.toString());
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // The app closes the connection when it is done; nothing to keep.
        }

        private static double score(byte[] pcm) {
            ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
            int frameSamples = 16000 / 50;
            int frames = 0;
            int voiced = 0;
            while (samples.remaining() >= frameSamples * 2) {
                long energy = 0;
                for (int i = 0; i < frameSamples; i++) energy += Math.abs(samples.getShort());
                frames++;
                if (energy / frameSamples > 500) voiced++;
            }
            return frames == 0 ? 0 : Math.round(50.0 * voiced / frames) / 10.0;
        }

        /** The read_sentence XML: each word read (dp_message 0) when there was voice, left out (16) when not. */
        private String result(double score) {
            StringBuilder words = new StringBuilder();
            for (String word : text.trim().split("\\s+")) {
                if (word.isEmpty()) continue;
                words.append("<word content=\"").append(word).append("\" dp_message=\"").append(score > 0 ? 0 : 16).append("\"/>");
            }
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><read_sentence lan=\"en\"><rec_paper>"
                    + "<read_chapter content=\"" + text + "\" total_score=\"" + score + "\"><sentence content=\"" + text
                    + "\" total_score=\"" + score + "\">" + words + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
        }
    }
}
