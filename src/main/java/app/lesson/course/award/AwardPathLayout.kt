/*
 * Lays out a zigzag of points for an award track and joins them into cubic Bézier paths.
 * buildPoints steps right from x=137 by COLUMN_STEP, moves between two rows, and passes every
 * coordinate through toDp. For castNum 1 or more it returns castNum*3-2 points, so point 3k-3 ends
 * the k-th cast and the two points before it are curve controls. buildPath and buildSegmentPath
 * use the same index formula on that list.
 */
package app.lesson.course.award

import android.graphics.Path
import android.graphics.PointF
import com.blankj.utilcode.util.AdaptScreenUtils

class AwardPathLayout {

    companion object {
        var offsetA = 38f
        var offsetB = 53f
        var offsetC = 128f
        var offsetD = 60f
        var offsetE = 55f
        var offsetF = 88f
        var offsetG = 119f

        // 每一列之间的水平距离
        const val COLUMN_STEP: Float = 92f

        const val ROW_MID_Y: Float = 178f;
        const val ROW_BOTTOM_Y: Float = 278f;

        /**
         * On an empty list this adds only the start point on the bottom row and returns cursorX.
         * Otherwise it adds two controls and an end point two columns to the right on the bottom
         * row, and returns that x.
         */
        private fun appendTopPoints(list: MutableList<PointF>, cursorX: Float): Float {
            return if (list.size == 0) {
                list.add(PointF(toDp(cursorX), toDp(ROW_BOTTOM_Y)))
                cursorX
            } else {
                var x = cursorX + COLUMN_STEP
                list.add(PointF(toDp(x), toDp(ROW_MID_Y)))

                list.add(PointF(toDp(x), toDp(ROW_BOTTOM_Y)))

                x = cursorX + COLUMN_STEP * 2
                list.add(PointF(toDp(x), toDp(ROW_BOTTOM_Y)))
                x
            }
        }

        /**
         * 向列表中添加底部的点（下->下->上->上）
         */
        private fun appendBottomPoints(list: MutableList<PointF>, cursorX: Float): Float {
            // From an empty list at x=137 this adds (137,278), (229,278), (229,178) and (321,178)
            // before conversion, and returns 321.
            val x = appendTopPoints(list, cursorX)

            var nextX = x + COLUMN_STEP
            list.add(PointF(toDp(nextX), toDp(ROW_BOTTOM_Y)))
            list.add(PointF(toDp(nextX), toDp(ROW_MID_Y)))
            nextX = x + COLUMN_STEP * 2;
            list.add(PointF(toDp(nextX), toDp(ROW_MID_Y)))
            return nextX
        }

        const val MAX_COUNT = 14;

        const val PAIR_COUNT = 2

        // 生成所有点的坐标
        fun buildPoints(castNum: Int): MutableList<PointF> {
            val result = mutableListOf<PointF>()

            // castNum=3 gives one pass plus a remainder curve, which makes seven points ending at
            // x=505.
            val maxLoopCount = castNum / PAIR_COUNT
            val remain = castNum % PAIR_COUNT;

            var cursorX = 137f;
            for (index in 0..maxLoopCount) {
                if (index == maxLoopCount) {
                    if (remain == 1) {
                        // 添加最后的两个点
                        cursorX = appendTopPoints(result, cursorX)
                    }
                } else {
                    cursorX = appendBottomPoints(result, cursorX);
                }
            }
            return result;
        }

        fun toDp(value: Float): Float {
            // Coordinates are given in dp and converted with AdaptScreenUtils.pt2Px before use.
            return AdaptScreenUtils.pt2Px(value).toFloat()
        }

        fun buildPath(castNum: Int, pointList: List<PointF>): Path {
            val path = Path()
            // finalCount is the number of points buildPoints gives for castNum, for example 7 for
            // castNum 3. castNum 0 gives -2, fails the range check and returns an empty Path.
            val finalCount = castNum * 3 - 2
            if (finalCount in 0 until pointList.size + 3) {
                var i = 0
                // For finalCount 7, i takes the values 0 and 3, so castNum-1 curves are drawn.
                // lineTo goes to the point the previous curve already ended on.
                while (i < finalCount - 3) {
                    if (i == 0) {
                        path.moveTo(pointList[i].x, pointList[i].y)
                    } else {
                        path.lineTo(pointList[i].x, pointList[i].y)
                    }
                    path.cubicTo(
                            pointList[i + 1].x, pointList[i + 1].y,
                            pointList[i + 2].x, pointList[i + 2].y,
                            pointList[i + 3].x, pointList[i + 3].y,
                    )
                    i += 3
                }

            }
            return path
        }

        fun buildSegmentPath(castStart: Int, castEnd: Int, pointList: List<PointF>): Path {
            // castStart 2 and castEnd 4 give 3 and 9, so the path starts at point 3 and draws the
            // curves 3–6 and 6–9.
            val startIndex = castStart * 3 - 2 - 1
            val endIndex = castEnd * 3 - 2 - 1;
            val path = Path()

            // Any exception stops drawing, and the path built so far is still returned.
            try {

                if (startIndex >= 0 && startIndex < pointList.size - 3) {
                    for (i in pointList.indices step 3) {
                        // 开始
                        if (i == startIndex) {
                            path.moveTo(pointList[i].x, pointList[i].y)
                            path.cubicTo(
                                    pointList[i + 1].x, pointList[i + 1].y,
                                    pointList[i + 2].x, pointList[i + 2].y,
                                    pointList[i + 3].x, pointList[i + 3].y,
                            )
                        } else if (i > startIndex && i < endIndex) {
                            if (i < pointList.size - 3) {

                                path.cubicTo(
                                        pointList[i + 1].x, pointList[i + 1].y,
                                        pointList[i + 2].x, pointList[i + 2].y,
                                        pointList[i + 3].x, pointList[i + 3].y,
                                )
                            }
                        }
                    }

                }

            } catch (e: Exception) {

            }

            return path
        }


    }

}
