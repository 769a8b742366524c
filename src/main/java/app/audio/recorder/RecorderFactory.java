/*
 * Returns the shared WavRecorder as the default Recorder.
 */
package app.audio.recorder;

public class RecorderFactory {

	public static RecorderApi.Recorder getDefaultRecorder(){
		return WavRecorder.getInstance();
	}

}
