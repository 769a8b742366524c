/*
 * Parses each scoring-engine callback string as JSON and sends it down one of three paths. An
 * object with errId stops recording if still active and ends the session with the raw text. One
 * with vad_status or sound_intensity updates the volume and may raise a timeout. Any other object
 * is a result, and eof tells a streamed partial from the final packet. Text that is not JSON ends
 * the session with code 70001. The recording flag, engine state and result tag all come from the
 * base class.
 */
package com.xs;

import android.content.Context;

import com.tt.SSound;
import com.xs.utils.LocalLog;

import app.engine.EngineType;

import org.json.JSONException;
import org.json.JSONObject;

public class SingEngine extends BaseSingEngine {

    public SingEngine(Context context) {
        super(context);
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }


    private void ssound_log(JSONObject jsonObject) {

        // Only results from the native engine are forwarded to the SSound log; a null tag skips
        // it.
        if (mResultTag != null && mResultTag.equals(EngineType.NATIVE.getValue())) {
            SSound.ssound_log(mEngineState, jsonObject.toString());
        }
    }

    @Override
    public void ssoundCallBack(String requestId, String result) {

        // Start time for the elapsed-time figure written in the closing log line.
        long startTime = System.currentTimeMillis();
        LocalLog.w("BaseSingEngine", "standard ssoundCallBack: start " + result + "  thread:" + Thread.currentThread().getId());
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 错误回调
            if (jsonObject.has("errId")) {

                updateWssUrl(result);
                // stop is called only while recording, but the end result is built in either case.
                if (mIsRecording) {
                    stop();
                }
                buildEndResult(requestId, result);

            }
            // vad_status  2 后端vad时间到   3 前端超时
            else if (jsonObject.has("vad_status") || jsonObject.has("sound_intensity")) {
                // optInt gives 0 when the key is absent, so a message carrying only
                // sound_intensity has vad_status 0 and raises neither timeout below.
                int vad_status = jsonObject.optInt("vad_status");

                LocalLog.e("vad_status", vad_status + "");
                // Also 0 when absent, so a message with only vad_status reports volume 0.
                notifyUpdateVolume(jsonObject.optInt("sound_intensity"));

                // Back-end timeout: recording is stopped before listeners are told; if already
                // stopped, nothing happens.
                if (vad_status == 2) {
                    if (mIsRecording) {
                        stop();
                        notifyBackVadTimeOut();
                    }
                }
                // Front-end timeout only notifies and leaves recording running.
                if (vad_status == 3) {
                    if (mIsRecording) {
                        notifyFrontVadTimeOut();
                    }
                }
                LocalLog.w("MainActivity_Log", "vad_status: " + jsonObject.optInt("vad_status"));
            }
            // 实时回调
            else {
                // 实时回调
                if (jsonObject.has("eof")) {
                    // eof 1 marks the last packet and ends the session with code 0; any other
                    // value, e.g. 0, is passed on as a real-time partial.
                    if (jsonObject.optInt("eof") == 1) {

                        // 数据最后一包
                        notifyResult(jsonObject);

                        //评测结束
                        buildEndResult(0, "success", requestId);
                        ssound_log(jsonObject);
                    } else {

                        // 数据还有后续
                        notifyRealTimeEval(jsonObject);
                    }
                }
                //不是流式获取的数据
                else {

                    // Without eof the whole result came in one message, so it is handled like a
                    // final packet.
                    notifyResult(jsonObject);
                    //评测结束
                    buildEndResult(0, "success", requestId);
                    ssound_log(jsonObject);
                }

            }
        } catch (JSONException e) {
            // Reached when the text is not valid JSON; the raw string is then sent to the SSound
            // log whatever the engine tag.
            buildEndResult(70001, "server result string error");
            LocalLog.w("MainActivity_Log", "result: " + result);
            SSound.ssound_log(mEngineState, "Error resault can't covert to json: " + result);
            e.printStackTrace();
        }
        LocalLog.w("BaseSingEngine", "standard ssoundCallBack: end   thread:" + Thread.currentThread().getId() + "  time:  " + (System.currentTimeMillis() - startTime));

    }

}
