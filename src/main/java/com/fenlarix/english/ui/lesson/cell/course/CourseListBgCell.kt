/*
 * Shows a course list background either as a static map image or as a looping scrolling layer, as
 * chosen by showBg. As a LifecycleObserver, its startScroll and stopScroll run on resume and pause
 * once it is registered with a lifecycle, so scrolling pauses with the screen. Both methods post
 * their work to the scrolling view, so it runs on the UI thread after pending layout. Any
 * exception, such as a null view before inflation, is swallowed.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenlarix.english.R
import com.fenlarix.english.lib.view.SrcLoopScrollFrameLayout

class CourseListBgCell : FrameLayout, LifecycleObserver {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.cell_course_list_bg,this)
    }

    /**
     * Any value other than 2 shows the scrolling layer; for example, 0 or 1 both hide the map
     * image and start scrolling.
     */
    fun showBg(showType:Int){
      // Type 2 shows the static map background instead of the scrolling one
      if(showType == 2){
          findViewById<ImageView>(R.id.cell_map_bg).visibility = View.VISIBLE
          findViewById<SrcLoopScrollFrameLayout>(R.id.bg).visibility = View.GONE
          stopScroll()
      }else{
          findViewById<ImageView>(R.id.cell_map_bg).visibility = View.GONE
          findViewById<SrcLoopScrollFrameLayout>(R.id.bg).visibility = View.VISIBLE
          startScroll()
      }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startScroll() {
        try{
            findViewById<SrcLoopScrollFrameLayout>(R.id.bg).post(object : Runnable{
                override fun run() {
                    if(findViewById<SrcLoopScrollFrameLayout>(R.id.bg)==null){return}
                    // Visibility is checked when the runnable runs, not when it is posted. So a
                    // resume while the static map is showing leaves the layer still.
                    if(findViewById<SrcLoopScrollFrameLayout>(R.id.bg).visibility == View.VISIBLE) {
                        findViewById<SrcLoopScrollFrameLayout>(R.id.bg).startScroll()
                    }
                }

            })

        }catch (e: Exception) {}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopScroll() {
        try{
            findViewById<SrcLoopScrollFrameLayout>(R.id.bg).post(object : Runnable{
                override fun run() {
                    if(findViewById<SrcLoopScrollFrameLayout>(R.id.bg)==null){return}
                    // Unlike startScroll, there is no visibility check, so the layer is stopped on
                    // pause whether it is shown or hidden.
                    findViewById<SrcLoopScrollFrameLayout>(R.id.bg).stopScroll()
                }
            })
        }catch (e: Exception) {}
    }
}
