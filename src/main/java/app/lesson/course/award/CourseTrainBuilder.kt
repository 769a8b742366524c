/*
 * Builds the display entities of a course train: a head, one carriage per lesson section and an
 * end page. Each entity points at a lottie animation JSON and its images folder. createRandomList
 * shuffles the five carriage styles once, and createTrainEntity reads that list by section index.
 * Passing one list for every section therefore gives each of the first five sections a different
 * style, except where the gift or last-section overrides apply.
 */
package app.lesson.course.award

import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.fenlarix.english.ui.lesson.bean.CourseContentBaseEntity
import com.fenlarix.english.ui.lesson.bean.CourseList
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainEndEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainFirstEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainFiveEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainFourEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainGiftEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainHeadEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainSecondEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainThreeEntity
import java.util.Random

class CourseTrainBuilder {
    companion object {

        // 构建车头
        fun createHeadEntity(avatar: String?, name: String?): CourseTrainHeadEntity {
            return CourseTrainHeadEntity(
                "lottie/course/chetou/chetou.json",
                "lottie/course/chetou/images",
                avatar,
                name
            )
        }

        // 构建车厢
        fun createTrainEntity(
            randomList: List<Int>,
            section: Int,
            courseHead: CourseList,
            courseContent: CourseContent
        ): CourseContentBaseEntity {
            // A carriageType of 2 overrides everything else and yields the gift carriage. levelUp
            // is false when giftInfo is missing.
            val cooldown = courseContent.carriageType == 2
            val levelUp = courseContent.giftInfo?.giftStatus == 1
            val isLastSection = section == courseHead.lessonList.size - 1

            // Example with randomList [3,1,5,2,4] and four lessons: section 0 gets 3, section 1
            // gets 1, section 2 gets 5, and section 3 is last and gets 5. A section index past the
            // end of the list also gets 5.
            val contentType = when {
                cooldown -> 6
                section > randomList.size - 1 -> 5
                isLastSection -> 5
                else -> randomList[section]
            }
            return when (contentType) {
                1 -> CourseTrainFirstEntity(
                    courseHead,
                    courseContent,
                    "lottie/course/lesson1/lesson1.json",
                    "lottie/course/lesson1/images",
                    "#CF640B"
                )
                2 -> CourseTrainSecondEntity(
                    courseHead,
                    courseContent,
                    "lottie/course/lesson2/lesson2.json",
                    "lottie/course/lesson2/images",
                    "#C917C3"
                )
                3 -> CourseTrainThreeEntity(
                    courseHead,
                    courseContent,
                    "lottie/course/lesson3/lesson3.json",
                    "lottie/course/lesson3/images",
                    "#C04912"
                )
                4 -> CourseTrainFourEntity(
                    courseHead,
                    courseContent,
                    "lottie/course/lesson4/lesson4.json",
                    "lottie/course/lesson4/images",
                    "#A9680B"
                )
                // The last section uses the lesson5_2 animation, and every other style-5 carriage
                // uses lesson5_1.
                5 -> CourseTrainFiveEntity(
                    courseHead,
                    courseContent,
                    if (isLastSection) "lottie/course/lesson5_2/lesson5_2.json" else "lottie/course/lesson5_1/lesson5_1.json",
                    if (isLastSection) "lottie/course/lesson5_2/images" else "lottie/course/lesson5_1/images",
                    "#9836E0"
                )
                // The gift assets depend on both the last-section flag and levelUp, which gives
                // the four combinations below.
                6 -> CourseTrainGiftEntity(
                    courseHead,
                    courseContent,
                    buildJsonPath(isLastSection, levelUp),
                    buildImagesPath(isLastSection, levelUp)
                )
                else -> {
                    // Reached only for values outside 1–6, which createRandomList never produces.
                    CourseTrainFirstEntity(
                        courseHead,
                        courseContent,
                        "lottie/course/lesson1/lesson1.json",
                        "lottie/course/lesson1",
                        "#CF640B"
                    )
                }
            }
        }

        // 礼物车厢json路径
        private fun buildJsonPath(isLastSection: Boolean, levelUp: Boolean): String {
            return if (isLastSection) {
                if (levelUp) "lottie/course/liwukai2/liwukai2.json" else "lottie/course/liwu2/liwu2.json"
            } else {
                if (levelUp) "lottie/course/liwukai1/liwukai1.json" else "lottie/course/liwu1/liwu1.json"
            }
        }

        // 礼物车厢images 路径
        private fun buildImagesPath(isLastSection: Boolean, levelUp: Boolean): String {
            return if (isLastSection) {
                if (levelUp) "lottie/course/liwukai2/images" else "lottie/course/liwu2/images"
            } else {
                if (levelUp) "lottie/course/liwukai1/images" else "lottie/course/liwu1/images"
            }
        }

        // 随机列表
        fun createRandomList(): MutableList<Int> {
            val allTypes = intArrayOf(1, 2, 3, 4, 5)
            val list = allTypes.toMutableList()

            val randomList = mutableListOf<Int>()

            // Shuffles from the back. Each step picks a random slot among the first index+1
            // entries, appends that slot's value, and moves the last unpicked value into the slot,
            // so every value from 1 to 5 appears exactly once. For example, picking slot 1 first
            // appends 2 and leaves [1,5,3,4] to choose from.
            var index = list.size - 1
            for (i in 0 until list.size) {
                val randomIndex = Random().nextInt(index + 1)
                val value = list[index]
                randomList.add(list[randomIndex])
                list[randomIndex] = value
                index--
            }
            return randomList
        }

        // 构建结束页
        fun createEndEntity(): CourseTrainEndEntity {
            // The end page passes null for its second field.
            return CourseTrainEndEntity(
                "lottie/course/course_end.json",
                null
            )
        }

    }
}
