/*
 * Drives the toolbar of a word-speaking exercise. It inflates its layout, then passes taps on the
 * play-own-recording, play-original and record buttons to the mediator given in init, swapping
 * each button's icon as it goes. No playback state is kept in fields here: the progress circle's
 * visibility says whether recording is running, and mediator.isScoring says whether the own
 * recording is playing. init must run before the click methods. The reset methods only redraw
 * icons and views, except that resetPlaySelf also clears isScoring.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.lesson.course.train.SpeakingPresenter as SpeakingMediator
import com.fenlarix.english.R
import com.fenlarix.english.lib.view.CircleProgress
import android.graphics.Color as ColorParser

class SpeakingWordToolbarCell : FrameLayout {

    /**
     * Null until init runs. The click and progress methods read it, and clickPlaySelf dereferences
     * it with !!, so a non-null mediator must be set before the first tap there.
     */
    private var mediator: SpeakingMediator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The toolbar layout is attached only here, once the view's own XML children are done.
        // Until then every findViewById below returns null, which is what the null checks guard
        // against.
        inflate(context, R.layout.cell_speaking_word_toolbar, this)
    }

    /**
     * The mediator is stored before anything else, so it stays set even if the circle setup below
     * fails. That setup gives the circle its two colours and attaches the completion listener, and
     * any exception is printed and skipped.
     */
    fun init(mediator: SpeakingMediator?) {
        this.mediator = mediator
        try {
            findViewById<CircleProgress>(R.id.cp_progress)
                .setCircleOutsideColor(ColorParser.parseColor("#FFF1E3"))
            findViewById<CircleProgress>(R.id.cp_progress)
                .setCircleProgressColor(ColorParser.parseColor("#FF9B37"))
            findViewById<CircleProgress>(R.id.cp_progress)
                .setOnProgressListener(onProgressListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Toggles the recorder off once the progress circle has run out
    private val onProgressListener = object : CircleProgress.ProgressListener {
        // While the circle is still visible, clickRecorder takes its stop branch here: it ends
        // evaluation, restores the record icon, and hides and clears the circle.
        override fun onComplete() {
            if (mediator != null) {
                clickRecorder()
            }
        }
    }

    fun clickPlaySelf() {
        if (findViewById<ImageView>(R.id.iv_play_self) != null) {
            // With no recording at currentIndex, the button is shown disabled and returns early,
            // so isScoring is left unchanged.
            if (mediator!!.audioFiles[mediator!!.currentIndex] == null) {
                findViewById<ImageView>(R.id.iv_play_self)
                    .setImageResource(R.drawable.icon_audio_start_disabled_word)
                return
            }
            // isScoring works as a play/stop toggle. When true, own playback is running, so this
            // tap stops it and shows the start icon; when false, it starts playback and shows the
            // stop icon. The flag is flipped after either branch.
            if (mediator!!.isScoring) {
                mediator?.stopPlayback()
                findViewById<ImageView>(R.id.iv_play_self)
                    .setImageResource(R.drawable.icon_audio_start_word)
            } else {
                mediator?.playRecording()
                findViewById<ImageView>(R.id.iv_play_self)
                    .setImageResource(R.drawable.icon_audio_stop_word)
            }
            mediator!!.isScoring = !mediator!!.isScoring
        }
    }

    fun clickPlayStandard(){
        if (findViewById<ImageView>(R.id.iv_play_standard) != null) {
            try {
                findViewById<ImageView>(R.id.iv_play_standard)
                    .setImageResource(R.drawable.icon_audio_stop_standard_word)
                // Any current playback is stopped before the original starts. The stop icon set
                // above stays until resetPlayStandard puts the start icon back.
                if (mediator != null) {
                    mediator!!.stopPlayback()
                    mediator!!.playOriginal()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clickRecorder() {
        if (findViewById<ImageView>(R.id.iv_record) != null && findViewById<CircleProgress>(R.id.cp_progress) != null) {
            // The circle's visibility is the recording state. If visible, a tap stops evaluation,
            // resets the icon, and hides and clears the circle. If gone, a tap starts recording
            // and shows the circle.
            if (findViewById<CircleProgress>(R.id.cp_progress).visibility == View.VISIBLE) {
                mediator?.stopEvaluation()
                findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.icon_record_start_word)
                findViewById<CircleProgress>(R.id.cp_progress).visibility = View.GONE
                findViewById<CircleProgress>(R.id.cp_progress).clearProgress()
            } else {
                mediator?.startRecording()
                findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.icon_record_pause_word)
                findViewById<CircleProgress>(R.id.cp_progress).visibility = View.VISIBLE
            }
        }
    }

    fun setContent(content: String){
        try {
            if(findViewById<TextView>(R.id.tv_content)==null){return}
            findViewById<TextView>(R.id.tv_content).text = content
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * This overload is for styled text, so the spans of the SpannableString reach the TextView.
     */
    fun setContent(content: SpannableString){
        try {
            if(findViewById<TextView>(R.id.tv_content)==null){return}
            findViewById<TextView>(R.id.tv_content).text = content
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setRecorderProgress(progress: Float) {
        try {
            if(findViewById<CircleProgress>(R.id.cp_progress)==null){return}
            // The value is passed straight to the circle, whose completion callback then stops
            // recording.
            findViewById<CircleProgress>(R.id.cp_progress).setProgress(progress)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetPlaySelf() {
        try {
            if(findViewById<ImageView>(R.id.iv_play_self)!=null){
                // With a null mediator the safe calls also yield null, so the button shows
                // disabled. Otherwise it shows disabled only when no recording exists at
                // currentIndex.
                if(mediator?.audioFiles?.get(mediator!!.currentIndex)==null){
                    findViewById<ImageView>(R.id.iv_play_self)
                        .setImageResource(R.drawable.icon_audio_start_disabled_word)
                }else{
                    findViewById<ImageView>(R.id.iv_play_self)
                        .setImageResource(R.drawable.icon_audio_start_word)
                }
                if(mediator!=null) {
                    // Clearing the flag makes the next clickPlaySelf start playback rather than
                    // stop it.
                    mediator!!.isScoring = false
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun resetPlayStandard(){
        try {
            if(findViewById<ImageView>(R.id.iv_play_standard)==null){return}
            findViewById<ImageView>(R.id.iv_play_standard)
                .setImageResource(R.drawable.icon_audio_start_standard_word)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the views change here: the record icon returns to start and the circle is hidden, so
     * the next clickRecorder takes its start branch. The mediator is not called.
     */
    fun resetRecorder(){
        try {
            if(findViewById<ImageView>(R.id.iv_record)!=null) {
                findViewById<ImageView>(R.id.iv_record)
                    .setImageResource(R.drawable.icon_record_start_word)
            }
            if(findViewById<CircleProgress>(R.id.cp_progress)!=null) {
                findViewById<CircleProgress>(R.id.cp_progress).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
