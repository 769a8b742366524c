package shared.device.sensor.motion.callback;

/**
 * Receives the motion sensor's readings while an {@link app.sensor.OrientationController} runs.
 */
public interface SensorListener {
    /** values holds the x, y and z readings, as the sensor reports them. */
    void onSensorChanged(float[] values);
}
