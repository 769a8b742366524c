/*
 * start registers this class with the system sensor service for the accelerometer. Each reading
 * goes straight to the listener as the raw values array, and stop unregisters it, after which no
 * more readings arrive.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import shared.device.sensor.motion.callback.SensorListener;

/**
 * Hands the accelerometer's readings to a listener between start and stop, so that a lesson page
 * can follow the tilt of the device.
 */
public class OrientationController implements SensorEventListener {
    private final SensorManager sensorManager;
    private final SensorListener listener;

    public OrientationController(Context context, SensorListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    /** Does nothing on a device without an accelerometer. */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // SENSOR_DELAY_GAME asks for readings fast enough to follow motion smoothly.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the accelerometer, the array holds x, y and z acceleration in metres per second
        // squared.
        listener.onSensorChanged(event.values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
