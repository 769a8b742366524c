/*
 * Shows a parent check: three random digits appear as English words, and the user must key in the
 * same digits on a ten-key pad before being let through. initData builds the challenge text in
 * verifyCode using digitNames, and initListener wires the keys to inputDigit and deleteLastDigit.
 * Those two methods share inputCount, which is the number of filled slots (0 to 3), and fill or
 * clear the matching slot view. When the third digit lands, the typed digits are turned back into
 * words and compared with verifyCode. On a match the page either posts payMode on an event channel
 * or opens targetUrl, then closes; on a mismatch it shakes the slots and clears them.
 */
package com.fenlarix.english.ui.main.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.cell.ToolbarCell
import com.fenlarix.english.common.util.AppContextInfoUtil
import app.analytics.AnalyticsLogger
import com.fenlarix.english.common.lib.audio.WrapPlayer
import app.eventbus.AppEvents
import app.eventbus.EventBusUtils
import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils
import app.gift.ParentPageTracker
import app.gift.Router
import app.sound.SoundEffects
import core.app.base.ui.util.DrawableBuilder as ShapeFactory
import com.blankj.utilcode.util.Utils
import java.util.Locale
import java.util.Random

@Route(path = "/app/parent/controller")
class ParentsControllerActivity : BaseActivity() {

	/**
	 * Number of filled slots, kept from 0 to 3; slot n is tv_input_n, so this is also the index of
	 * the next free slot.
	 */
	var inputCount = 0
	/**
	 * Maps each digit character to its upper-case English word. initData fills it, and both the
	 * challenge and the typed answer are built from it.
	 */
	private val digitNames: MutableMap<String, String> = LinkedHashMap()
	var verifyCode = StringBuilder()
	/**
	 * Joins the words in both verifyCode and the typed answer; because both use it, the two
	 * strings compare equal exactly when the digits match.
	 */
	val separator = "  "
	var audioPlayer: WrapPlayer? = null

	@Autowired(name = "isLandscape")
	@JvmField
	var landscape = false

	@Autowired(name = "targetUrl")
	@JvmField
	var targetUrl: String? = ""

	@Autowired(name = "pay_mode")
	@JvmField
	var payMode = 0

	override fun getLayoutResId(): Int {
		return R.layout.activity_parents_controller
	}

	override fun initViewModels() {
	}

	@SuppressLint("DefaultLocale")
	private fun playDoorSound() {
		try {
			// The language code is lower-cased before comparing, so "IN" and "in" pick the same
			// audio folder; any other code falls back to the English file.
			val lang = AppContextInfoUtil.getInstance().geteLng()
			if (TextUtils.equals(lang.lowercase(Locale.getDefault()), "in")) {  //印尼
				startPlayer("translation_in/parents_door.mp3")
			} else if (TextUtils.equals(lang.lowercase(Locale.getDefault()), "th")) { //泰语
				startPlayer("translation_th/parents_door.mp3")
			} else {
				startPlayer("translation_en/parents_door.mp3")
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun deleteLastDigit() {
		try {
			SoundEffects.getInstance().playClick(R.raw.en_co_click)
			// Nothing to delete when no slot is filled; the click sound above still plays.
			if (inputCount <= 0) {
				return
			}
			// Clears the slot last filled, so inputCount goes from 2 to 1 and tv_input_2 is
			// emptied.
			when (inputCount) {
				1 -> {
					val textView = findViewById<TextView>(R.id.tv_input_1)
					textView.text = ""
					inputCount--
				}

				2 -> {
					val textView = findViewById<TextView>(R.id.tv_input_2)
					textView.text = ""
					inputCount--
				}

				3 -> {
					val textView = findViewById<TextView>(R.id.tv_input_3)
					textView.text = ""
					inputCount--
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun createDeleteDrawable(): Drawable {
		return ShapeFactory.selector()
			.normal(this, R.drawable.img_parents_controller_delete)
			.pressed(this, R.drawable.img_parents_controller_delete_press).create()
	}

	private fun createNumberDrawable(): Drawable {
		return ShapeFactory.selector()
			.normal(this, R.drawable.icon_circle_8fb4fe)
			.pressed(this, R.drawable.icon_circle_3076ff).create()
	}

	//按下数字
	private fun inputDigit(num: Int) {
		try {
			SoundEffects.getInstance().playClick(R.raw.en_co_click)
			// Ignores presses once all three slots are full, which also covers the time while
			// shakeAndReset is still animating.
			if (inputCount >= 3) {
				return
			}
			when (inputCount) {
				0 -> {
					val textView = findViewById<TextView>(R.id.tv_input_1)
					textView.text = num.toString()
					inputCount += 1
				}

				1 -> {
					val textView = findViewById<TextView>(R.id.tv_input_2)
					textView.text = num.toString()
					inputCount += 1
				}

				2 -> {
					val textView = findViewById<TextView>(R.id.tv_input_3)
					textView.text = num.toString()
					inputCount += 1
				}
			}
			// Rebuilds the answer in the same word form as verifyCode; typing 3, 0, 7 gives "THREE
			// ZERO  SEVEN".
			if (inputCount == 3) {
				val code = StringBuilder()
				val textView1 = findViewById<TextView>(R.id.tv_input_1)
				code.append(digitNames[textView1.text] + separator)

				val textView2 = findViewById<TextView>(R.id.tv_input_2)
				code.append(digitNames[textView2.text] + separator)

				val textView3 = findViewById<TextView>(R.id.tv_input_3)
				code.append(digitNames[textView3.text])

				if (TextUtils.equals(code.toString(), verifyCode.toString())) {
					AnalyticsLogger.logEvent2("AEL_家长门_提交")
					ParentPageTracker.tracker.onVerifySuccess()
					// Compares the literal first because targetUrl may be null; equality with a
					// null value is simply false here.
					if (TextUtils.equals("PARENTS_CONTROLLER_FOR_BUY", targetUrl)) {
						EventBusUtils.observeChannel(AppEvents.intEvents).post(payMode)
					} else {
						Router.openUrlInternal(targetUrl, null, landscape)
					}
					// Closes the page through onBackPressed, so the close tracking and logging run
					// on success as well.
					onBackPressed()
				} else {
					shakeAndReset()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Shakes all three slots for 500 ms, and only clears them and resets inputCount when the
	 * animation on the third slot ends. Until then inputCount stays 3, so digit presses are
	 * ignored.
	 */
	private fun shakeAndReset() {
		YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.tv_input_1))
		YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.tv_input_2))
		YoYo.with(Techniques.Shake).duration(500).onEnd(object : YoYo.AnimatorCallback {
			override fun call(animator: Animator?) {
				val textView1 = findViewById<TextView>(R.id.tv_input_1)
				textView1.text = ""

				val textView2 = findViewById<TextView>(R.id.tv_input_2)
				textView2.text = ""

				val textView3 = findViewById<TextView>(R.id.tv_input_3)
				textView3.text = ""

				inputCount = 0
			}
		}).playOn(findViewById(R.id.tv_input_3))
	}

	/**
	 * Callback handed to WrapPlayer that discards whatever string it receives.
	 */
	private object NoOpConsumer : Utils.Consumer<String?> {
		override fun accept(t: String?) = Unit
	}

	/**
	 * Makes a new player on each call and keeps only the latest one in audioPlayer for
	 * releasePlayer to free.
	 */
	private fun startPlayer(path: String) {
		try {
			audioPlayer = WrapPlayer(NoOpConsumer)
			audioPlayer?.play(path)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun initData() {
		try {
			// The map must be filled before the challenge below is built, since the code reads its
			// words from here.
			digitNames["0"] = "ZERO"
			digitNames["1"] = "ONE"
			digitNames["2"] = "TWO"
			digitNames["3"] = "THREE"
			digitNames["4"] = "FOUR"
			digitNames["5"] = "FIVE"
			digitNames["6"] = "SIX"
			digitNames["7"] = "SEVEN"
			digitNames["8"] = "EIGHT"
			digitNames["9"] = "NINE"

			val random = Random()
			// Three independent draws from 0 to 9, so digits can repeat, as in "ONE  ONE  FOUR".
			var num = random.nextInt(10)
			verifyCode.append(digitNames[num.toString()] + separator)
			num = random.nextInt(10)
			verifyCode.append(digitNames[num.toString()] + separator)
			num = random.nextInt(10)
			verifyCode.append(digitNames[num.toString()])

			val tvCode = findViewById<TextView>(R.id.tv_code)
			tvCode.text = verifyCode.toString()
		} catch (e: Exception) {
			e.printStackTrace()
			// If anything above throws, the challenge falls back to a fixed three-word code, so a
			// code is still shown and checked.
			verifyCode = StringBuilder()
			verifyCode.append(digitNames["8"] + separator)
			verifyCode.append(digitNames["0"] + separator)
			verifyCode.append(digitNames["7"])

			val tvCode = findViewById<TextView>(R.id.tv_code)
			tvCode.text = verifyCode.toString()
		}
		// Runs after the challenge is set whether or not the fallback was used; page-show tracking
		// and the door sound fire once per initData.
		ParentPageTracker.tracker.onPageShow()
		playDoorSound()
	}

	override fun initListener() {
		AnalyticsLogger.logEvent2("AEL_家长门")
		val toolbarCell = findViewById<ToolbarCell>(R.id.toolbarCell)
		toolbarCell.setup()
		toolbarCell.setNavBackClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				ParentPageTracker.tracker.onNavBackClick()
				onBackPressed()
			}
		})

		// Each key gets its own selector from createNumberDrawable, so each has its own normal and
		// pressed images.
		val f0 = findViewById<FrameLayout>(R.id.f_0)
		f0.background = createNumberDrawable()

		val f1 = findViewById<FrameLayout>(R.id.f_1)
		f1.background = createNumberDrawable()

		val f2 = findViewById<FrameLayout>(R.id.f_2)
		f2.background = createNumberDrawable()

		val f3 = findViewById<FrameLayout>(R.id.f_3)
		f3.background = createNumberDrawable()

		val f4 = findViewById<FrameLayout>(R.id.f_4)
		f4.background = createNumberDrawable()

		val f5 = findViewById<FrameLayout>(R.id.f_5)
		f5.background = createNumberDrawable()

		val f6 = findViewById<FrameLayout>(R.id.f_6)
		f6.background = createNumberDrawable()

		val f7 = findViewById<FrameLayout>(R.id.f_7)
		f7.background = createNumberDrawable()

		val f8 = findViewById<FrameLayout>(R.id.f_8)
		f8.background = createNumberDrawable()

		val f9 = findViewById<FrameLayout>(R.id.f_9)
		f9.background = createNumberDrawable()

		findViewById<FrameLayout>(R.id.f_0).setOnClickListener {
			inputDigit(0)
		}

		findViewById<FrameLayout>(R.id.f_1).setOnClickListener {
			inputDigit(1)
		}

		findViewById<FrameLayout>(R.id.f_2).setOnClickListener {
			inputDigit(2)
		}

		findViewById<FrameLayout>(R.id.f_3).setOnClickListener {
			inputDigit(3)
		}

		findViewById<FrameLayout>(R.id.f_4).setOnClickListener {
			inputDigit(4)
		}

		findViewById<FrameLayout>(R.id.f_5).setOnClickListener {
			inputDigit(5)
		}

		findViewById<FrameLayout>(R.id.f_6).setOnClickListener {
			inputDigit(6)
		}

		findViewById<FrameLayout>(R.id.f_7).setOnClickListener {
			inputDigit(7)
		}

		findViewById<FrameLayout>(R.id.f_8).setOnClickListener {
			inputDigit(8)
		}

		findViewById<FrameLayout>(R.id.f_9).setOnClickListener {
			inputDigit(9)
		}

		val ivDelete = findViewById<ImageView>(R.id.iv_delete)
		ivDelete.background = createDeleteDrawable()

		findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
			deleteLastDigit()
		}
	}

	override fun getResources(): Resources {
		// Returns resources adjusted by MyAdaptScreenUtils.adaptMax, so every lookup through this
		// activity uses the adapted values.
		return MyAdaptScreenUtils.adaptMax(super.getResources())
	}

	override fun onBackPressed() {
		// Tracks the close before the base class finishes the activity; the close event is logged
		// afterwards.
		ParentPageTracker.tracker.onPageClose()
		super.onBackPressed()
		AnalyticsLogger.logEvent2("AEL_家长门_关闭")
	}

	override fun onStop() {
		super.onStop()
		// Frees the audio when the page is no longer visible, so the door sound does not keep
		// playing in the background.
		releasePlayer()
	}

	fun releasePlayer() {
		val audioPlayer = audioPlayer
		audioPlayer?.let {
			this.audioPlayer?.release()
		}
	}
}
