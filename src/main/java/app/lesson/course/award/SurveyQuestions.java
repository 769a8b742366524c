/*
 * Builds in-memory survey question lists for an English-learning course in two sets: a
 * seven-question background survey and a five-question feedback survey, each in English,
 * Indonesian and Thai. getQuestionsByType maps a code string to one of the two sets. The
 * getLocalized methods then read the app language from AppContextInfoUtil and pick a
 * language-specific builder by the ending of that value. Each builder creates new
 * QuestionLocalBean objects, each with one of the TYPE_ constants, a question text, a hint line
 * and either a fixed-size option list or null, and returns them in a new ArrayList. No state is
 * kept between calls, so the methods can be called in any order and each call yields fresh
 * objects.
 */
package app.lesson.course.award;

import android.text.TextUtils;

import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 问卷问题类，包含所有问题数据和调用方法
 */
public class SurveyQuestions {
    // 问题类型常量
    public static final int TYPE_SINGLE_CHOICE = 1; // 单选
    /**
     * Marks questions whose hint asks the user to check all that apply. In every background set,
     * questions 5 and 6 use it, and their Bean lists hold the options that may be selected
     * together.
     */
    public static final int TYPE_MULTI_CHOICE = 2; // 多选
    /**
     * Questions of this type are built with a null option list in every builder, so any code that
     * reads the options of a question must handle null for this type instead of expecting an empty
     * list.
     */
    public static final int TYPE_TEXT_INPUT = 3; // 输入框
    /**
     * Used only by the first feedback question in each language. There the Bean entries name
     * course parts to be rated one by one, rather than answers to pick from.
     */
    public static final int TYPE_RATING = 4; // 评分

    /**
     * 根据传入的问卷类型调用不同的问题列表方法
     * 
     * @param bookCode 问卷类型（"1" 背景问题，"2" 反馈问题）
     * @return 问题列表，类型未知时返回 null
     */
    public static List<QuestionLocalBean> getQuestionsByType(String bookCode) {
        // TextUtils.isEmpty is true for both null and "", so either input returns null here. The
        // check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(bookCode)) {
            // Null here means the same as an unknown code at the default branch, so a caller
            // cannot tell empty input from an unrecognised code by the result alone and must
            // null-check either way.
            return null;
        }

        // A String switch compares with equals, so only exactly "1" or "2" match. Values such as "
        // 1", "01" or "3" all reach default.
        switch (bookCode) {
            case "1": // 1，Background Questions
                // The language is resolved at call time, not when the code is passed in, so a
                // language change between two calls yields lists in different languages.
                return getLocalizedBackgroundQuestions();
            case "2": // 2，Feedback
                return getLocalizedFeedbackQuestions();
            // Any code other than the two listed ends here and returns null rather than an empty
            // list.
            default:
                return null;
        }
    }

    /**
     * 获取本地化的背景问题列表
     * 根据当前语言返回对应语言的问题列表
     */
    public static List<QuestionLocalBean> getLocalizedBackgroundQuestions() {
        // The language value is used without a null check, so geteLng must return a non-null
        // string; a null would make endsWith throw NullPointerException. Only the ending of the
        // string is tested, so any longer value that ends in the same two letters selects the same
        // language.
        String language = AppContextInfoUtil.getInstance().geteLng();
        // Example: a value ending in "in" takes this branch and returns the Indonesian set. No
        // string can end in both "in" and "th", so the order of the two tests does not change the
        // result.
        if (language.endsWith("in")) {
            return getIndonesianBackgroundQuestions();
        } else if(language.endsWith("th")) { // 泰文
            // A value ending in "th" reaches this test only after failing the "in" test, and
            // returns the Thai set.
            return getThaiBackgroundQuestions();
        }
        else {
            // Any value that ends in neither suffix falls back to English, so English is the
            // default for every language not handled above.
            return getEnglishBackgroundQuestions();
        }
    }

    /**
     * 获取本地化的反馈问题列表
     * 根据当前语言返回对应语言的问题列表
     */
    public static List<QuestionLocalBean> getLocalizedFeedbackQuestions() {
        // Uses the same suffix tests as getLocalizedBackgroundQuestions, so for the same language
        // value both survey sets come back in the same language; a change to the language test
        // must be made in both methods to keep them in step.
        String language = AppContextInfoUtil.getInstance().geteLng();
        if (language.endsWith("in")) {
            // Example: a value ending in "in" returns the Indonesian feedback list, whose rating
            // items keep the English course-part names.
            return getIndonesianFeedbackQuestions();
        } else if(language.endsWith("th")) {
            return getThaiFeedbackQuestions();
        }
        else {
            // As in the background method, every value not ending in "in" or "th" gets the English
            // feedback list.
            return getEnglishFeedbackQuestions();
        }
    }

    /**
     * 获取反馈问题列表（英文）
     */
    public static List<QuestionLocalBean> getEnglishFeedbackQuestions() {
        // 1. Rating
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_RATING,
                "  Which part was too easy or too hard?",
                "(Please specify and rate)",
                Arrays.asList(
                        new Bean("Song"),
                        new Bean("Story Video"),
                        new Bean("Vocabulary part"),
                        new Bean("Story book"),
                        new Bean("Quiz")));
        // 2. Text input
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                "  What suggestions do you have for our course content?",
                "(please specify)",
                null);

        // 3. Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                "  In what aspects do we need to improve?",
                "(please specify)",
                null);
        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(TYPE_SINGLE_CHOICE,
                "  Do you think your children like the course according to your observation?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.Strongly like"),
                        new Bean("B.Like"),
                        new Bean("C.So-so"),
                        new Bean("D.Dislike"),
                        new Bean("E.Strongly dislike")));
        // 5.Single choice
        QuestionLocalBean question5 = new QuestionLocalBean(TYPE_SINGLE_CHOICE,
                "  How smooth is the app?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.Very smooth"),
                        new Bean("B.Smooth"),
                        new Bean("C.So-so"),
                        new Bean("D. Not smooth"),
                        new Bean("E.Not smooth at all")));
        // A new ArrayList is created on each call, so callers may add, remove or reorder questions
        // without affecting later calls. The option lists inside come from Arrays.asList and are
        // fixed-size: adding or removing an option throws UnsupportedOperationException, while
        // replacing one with set works.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        // The list order matches the numbering in the comments above: one rating question, two
        // text inputs, then two single-choice questions.
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        questionLists.add(question5);
        // Returns a list of size 5. The Indonesian and Thai feedback builders use the same type at
        // each position, so position i has the same question type in every language.
        return questionLists;
    }

    /**
     * 获取背景问题列表（英文）
     */
    public static List<QuestionLocalBean> getEnglishBackgroundQuestions() {
        // 1.Single choice
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Does your child study at a public school or a private school?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.Public school"),
                        new Bean("B.Private school"),
                        new Bean("C.Other")));
        // 2.Single choice
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " How old is your child?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.5"),
                        new Bean("B.6"),
                        new Bean("C.7"),
                        new Bean("D.8"),
                        new Bean("E.Other")));
        // 3.Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " What English textbooks does he/she use?",
                "(please specify)",
                null);
        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " What is your family annual income?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.$7000-$20,000"),
                        new Bean("B.$20,000-$35,000"),
                        new Bean("C.$35,000-$50,000"),
                        new Bean("D.$50,000-$70,000"),
                        new Bean("E.>$70,000"),
                        new Bean("F.Other")));
        // 5.Multi choice
        QuestionLocalBean question5 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " What\u2019s the purpose or goal of your children\u2019s English learning?",
                "(check all that apply)",
                Arrays.asList(
                        new Bean("A.To improve their grades at school"),
                        new Bean("B.To improve their English communication skills"),
                        new Bean("C.To pass a certain English language test"),
                        new Bean("D.To build their vocabulary and grammar skills"),
                        new Bean("E.To improve their reading skills"),
                        new Bean("F.To keep them motivated in English-learning")));

        // 6.Multi choice
        QuestionLocalBean question6 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " What\u2019s your child\u2019s current English language proficiency level?",
                "(check all that apply)",
                Arrays.asList(
                        new Bean(
                                "A.He/she could recognize and write all the English alphabets in both upper and lower cases."),
                        new Bean("B.He/she could say simple English words and phrases."),
                        new Bean("C.He/she could spell and write simple English words and phrases."),
                        new Bean("D.He/she could say simple English sentences."),
                        new Bean("E.He/she could write simple English sentences."),
                        new Bean("F.He/she could make a simple conversation in English."),
                        new Bean("G.He/she could tell a short story in English."),
                        new Bean("H.He/she could write a short story in English.")));
        // 7.Single choice
        QuestionLocalBean question7 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " How long do your children learn English per day?",
                "(single answer)",
                Arrays.asList(
                        new Bean("A.1 hour "),
                        new Bean("B.2 hours "),
                        new Bean("C.3 hours "),
                        new Bean("D.Other")));

        // Background list order is single, single, text input, single, multi, multi, single. The
        // Indonesian and Thai builders keep this same type sequence, so a question's type can be
        // found from its position whatever the language.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        questionLists.add(question5);
        questionLists.add(question6);
        // The seventh and last question; the list holds 7 entries when returned.
        questionLists.add(question7);

        // Option text is plain display text. The letter prefix such as "A." is part of each string
        // and is not parsed anywhere in this class, so an answer can only be identified by its
        // position or its full text.
        return questionLists;
    }

    /**
     * 获取反馈问题列表（印尼语）
     */
    public static List<QuestionLocalBean> getIndonesianFeedbackQuestions() {
        // 1. Rating
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_RATING,
                " Menurut anda, bagaimana tingkat kesulitan pelajaran?",
                "(harap sebutkan dan beri peringkat)",
                Arrays.asList(
                        new Bean("Song"),
                        new Bean("Story Video"),
                        new Bean("Vocabulary part"),
                        new Bean("Story book"),
                        new Bean("Quiz")));
        // 2. Text input
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " Saran dan masukan untuk konten pelajaran kami?",
                "(tolong sebutkan)",
                null);

        // 3. Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " Aspek yang perlu ditingkatkan?",
                "(tolong sebutkan)",
                null);
        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(TYPE_SINGLE_CHOICE,
                " Menurut anda, apakah anak anda menyukai pelajaran ini?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.Sangat suka"),
                        new Bean("B.Suka"),
                        new Bean("C.Biasa saja"),
                        new Bean("D.Tidak suka"),
                        new Bean("E.Sangat tidak suka")));
        // 5.Single choice
        QuestionLocalBean question5 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Menurut anda, seberapa lancar aplikasi ini?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.Sangat lancar"),
                        new Bean("B.Lancar"),
                        new Bean("C.Biasa saja"),
                        new Bean("D.Tidak Lancar"),
                        new Bean("E.Sangat tidak lancar")));
        // Indonesian feedback list, built the same way as the English one: a fresh ArrayList
        // holding five questions in the same type order.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        // The fifth and last question; its five options run from most to least smooth, as in the
        // English set.
        questionLists.add(question5);
        // Returns 5 questions. Only the texts differ from the English set, while the rating items
        // keep the English names, so rating item i names the same course part in both languages.
        return questionLists;
    }

    /**
     * 获取背景问题列表（印尼语）
     */
    public static List<QuestionLocalBean> getIndonesianBackgroundQuestions() {

        // 1.Single choice
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Sekolah anak anda saat ini?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.Sekolah negeri"),
                        new Bean("B.Sekolah swasta nasional"),
                        new Bean("C.Sekolah swasta nasional plus"),
                        new Bean("D.Sekolah swasta internasional"),
                        new Bean("E.Lainnya")));

        // 2.Single choice
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Umur anak?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.5"),
                        new Bean("B.6"),
                        new Bean("C.7"),
                        new Bean("D.8"),
                        new Bean("E.Lainnya")));

        // 3.Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " Buku Bahasa inggris yang digunakan di sekolah?",
                "(sebutkan)",
                null);

        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Pendapatan keluarga per tahun?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.<Rp 100.000.000-Rp 300.000.000"),
                        new Bean("B.Rp 300.000.001- Rp 500.000.000"),
                        new Bean("C.Rp 500.000.001-Rp 700.000.000"),
                        new Bean("D.Rp 700.000.001-Rp 1.000.000.000"),
                        new Bean("E.>Rp 1.000.000.000"),
                        new Bean("F.Lainnya")));

        // 5.Multi choice
        QuestionLocalBean question5 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " Tujuan anak anda belajar Bahasa inggris (centang yang sesuai)?",
                "(centang semua yang sesuai)",
                Arrays.asList(
                        new Bean("A.Meningkatkan nilai di sekolah"),
                        new Bean("B.Meningkatkan kemampuan berkomunikasi anak dalam bahasa inggris"),
                        new Bean("C.Lulus ujian Bahasa inggris tertentu (TOEIC, TOEFL, IELTS, etc)"),
                        new Bean("D.Membangun kemampuan kosakata dan tata Bahasa"),
                        new Bean("E.Meningkatkan kemampuan membaca"),
                        new Bean("F.Meningkatkan kemampuan komunikasi Bahasa inggris"),
                        new Bean("G.Memotivasi anak untuk belajar bahasa inggris")));

        // 6.Multi choice
        QuestionLocalBean question6 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " Tingkat kemahiran Bahasa inggris anak anda saat ini?",
                "(centang semua yang sesuai)",
                Arrays.asList(
                        new Bean("A.Dapat mengucapkan kata-kata dan frase sederhana dalam bahasa inggris."),
                        new Bean("B.Dapat mengeja dan menulis kata-kata dan frase sederhana dalam bahasa inggris."),
                        new Bean("C.Dapat mengucapkan kalimat sederhana dalam bahasa inggris."),
                        new Bean("D.Dapat melakukan percakapan sederhana dalam Bahasa inggris."),
                        new Bean("E.Dapat menceritakan cerita pendek dalam Bahasa inggris."),
                        new Bean("F.Dapat menulis cerita pendek dalam Bahasa inggris.")));
        // 7.Single choice
        QuestionLocalBean question7 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " Berapa lama waktu yang digunakan anak anda untuk belajar Bahasa inggris per hari?",
                "(jawaban tunggal)",
                Arrays.asList(
                        new Bean("A.1 jam "),
                        new Bean("B.2 jam "),
                        new Bean("C.3 jam "),
                        new Bean("D.Lainnya")));

        // Option counts differ from the English set: question 1 has five options instead of three,
        // question 5 has seven instead of six, and question 6 has six instead of eight. An option
        // index therefore does not name the same answer across languages, and per-language
        // handling is needed to compare answers.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        questionLists.add(question5);
        questionLists.add(question6);
        // The seventh and last question; like the English set, it offers three fixed durations and
        // an "other" choice.
        questionLists.add(question7);

        // Returns 7 questions whose type sequence matches the English background list position by
        // position.
        return questionLists;
    }


    /**
     * 获取反馈问题列表（泰语）
     */
    public static List<QuestionLocalBean> getThaiFeedbackQuestions() {
        // 1. Rating
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_RATING,
                " บทเรียนไหนของตอน ขุมทรัพย์ใต้ทะเล (ระดับพื้นฐาน) ที่ง่ายหรือยากเกินไป โปรดระบุ และให้คะแนนระดับความยาก-ง่าย?",
                "(โปรดระบุและให้คะแนน)",
                Arrays.asList(
                        new Bean("เพลง"),
                        new Bean("เรื่องเล่า"),
                        new Bean("คำศัพท์"),
                        new Bean("นิทาน"),
                        new Bean("แบบทดสอบ")));
        // 2. Text input
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " ข้อเสนอแนะสำหรับเนื้อหาในหลักสูตร?",
                "(โปรดระบุ)",
                null);

        // 3. Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " คุณคิดว่าบทเรียนของเราต้องปรับปรุงด้านใดบ้าง?",
                "(โปรดระบุ)",
                null);
        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(TYPE_SINGLE_CHOICE,
                " จากที่สังเกตระหว่างการเรียนคุณคิดว่าบุตรหลานของคุณชอบบทเรียนของเราหรือไม่อย่างไร?",
                "(คำตอบเดียว)",
                Arrays.asList(
                        new Bean("A.ชอบมาก"),
                        new Bean("B.ชอบ"),
                        new Bean("C.เฉยๆ"),
                        new Bean("D.ไม่ชอบ"),
                        new Bean("E.ไม่ชอบมากๆ")));
        // 5.Single choice
        QuestionLocalBean question5 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " ความราบรื่นในการใช้งานแอพพลิเคชั่นนี้เป็นอย่างไร ในส่วนของระยะเวลาและความแม่นยำของข้อมูล?",
                "(คำตอบเดียว)",
                Arrays.asList(
                        new Bean("A.เร็วและแม่นยำอย่างมาก"),
                        new Bean("B.เร็วและแม่นยำ"),
                        new Bean("C.เฉยๆ"),
                        new Bean("D.ช้าและผิดพลาด"),
                        new Bean("E.ช้าและผิดพลาดอย่างมาก")));
        // Thai feedback list with the same five-question type order as the English and Indonesian
        // sets. Unlike the Indonesian set, its rating items are translated, so matching them by
        // text across languages would fail; only their positions line up.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        // The fifth and last question; each of its options is worded as a pair of speed and
        // accuracy, so the scale combines both qualities rather than smoothness alone.
        questionLists.add(question5);
        // Returns 5 questions, so code that indexes feedback answers by position works the same
        // for all three languages.
        return questionLists;
    }


    /**
     * 获取背景问题列表（泰语）
     */
    public static List<QuestionLocalBean> getThaiBackgroundQuestions() {

        // 1.Single choice
        QuestionLocalBean question1 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " บุตรหลานของคุณเรียนในโรงเรียนของรัฐหรือโรงเรียนเอกชน?",
                "(เลือกคำตอบเดียว)",
                Arrays.asList(
                        new Bean("A.โรงเรียนรัฐบาล"),
                        new Bean("B.โรงเรียนเอกชน"),
                        new Bean("C.อื่นๆ")));

        // 2.Single choice
        QuestionLocalBean question2 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " อายุของบุตรหลานของท่าน ?",
                "(เลือกคำตอบเดียว)",
                Arrays.asList(
                        new Bean("A.5"),
                        new Bean("B.6"),
                        new Bean("C.7"),
                        new Bean("D.8"),
                        new Bean("D.อื่นๆ")));

        // 3.Text input
        QuestionLocalBean question3 = new QuestionLocalBean(
                TYPE_TEXT_INPUT,
                " หลักสูตรและหนังสือที่บุตรหลานของท่านใช้เรียนภาษาอังกฤษ?",
                "(โปรดระบุ)",
                null);

        // 4.Single choice
        QuestionLocalBean question4 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " รายได้ต่อปีของครอบครัว?",
                "(เลือกคำตอบเดียว)",
                Arrays.asList(
                        new Bean("A.< THB 200000"),
                        new Bean("B.THB 200000-THB 500000"),
                        new Bean("C.THB 500001-THB 1200000"),
                        new Bean("D.THB 1200001-THB 1600000"),
                        new Bean("E.THB 1600001-THB 2300000"),
                        new Bean("F.> THB 2300000"),
                        new Bean("F.อื่น ๆ")));

        // 5.Multi choice
        QuestionLocalBean question5 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " จุดประสงค์หรือเป้าหมายของการเรียนภาษาอังกฤษของบุตรหลานของท่าน คืออะไร?",
                "(เลือกได้หลายคำตอบ)",
                Arrays.asList(
                        new Bean("A.เพื่อการสอบเลื่อนชั้นที่โรงเรียน"),
                        new Bean("B.เพื่อพัฒนาทักษะการสื่อสารภาษาอังกฤษ"),
                        new Bean("C.เพื่อการสอบวัดระดับภาษา"),
                        new Bean("D.เพื่อพัฒนาทักษะภาษาอังกฤษด้านคำศัพท์และไวยากรณ์"),
                        new Bean("E.เพื่อพัฒนาทักษะภาษาอังกฤษด้านการอ่าน"),
                        new Bean("F.เพื่อให้พวกเขามีแรงบันดาลใจในการเรียนภาษาอังกฤษ ")));

        // 6.Multi choice
        QuestionLocalBean question6 = new QuestionLocalBean(
                TYPE_MULTI_CHOICE,
                " ระดับความสามารถทางภาษาอังกฤษของบุตรหลานในปัจจุบันเป็นเท่าใด?",
                "（เลือกคำตอบได้หลายข้อ",
                Arrays.asList(
                        new Bean("A.สามารถจดจำและเขียนตัวอักษรภาษาอังกฤษทั้งหมดได้ทั้งตัวพิมพ์ใหญ่และตัวพิมพ์เล็ก."),
                        new Bean("B.สามารถพูดคำและวลีภาษาอังกฤษง่ายๆ."),
                        new Bean("C.สามารถสะกดและเขียนคำภาษาอังกฤษง่ายๆ."),
                        new Bean("D.สามารถพูดประโยคภาษาอังกฤษง่ายๆ."),
                        new Bean("E.สามารถเขียนประโยคภาษาอังกฤษง่ายๆ."),
                        new Bean("F.สามารถสนทนาภาษาอังกฤษง่ายๆ."),
                        new Bean("G.สามารถเล่าเรื่องเป็นภาษาอังกฤษได้."),
                        new Bean("H.สามารถเขียนเรื่องสั้นเป็นภาษาอังกฤษได้.")));
        // 7.Single choice
        QuestionLocalBean question7 = new QuestionLocalBean(
                TYPE_SINGLE_CHOICE,
                " โดยปกติบุตรหลานของท่านเรียนภาษาอังกฤษวันละกี่ชั่วโมง?",
                "（เลือกคำตอบเดียว）",
                Arrays.asList(
                        new Bean("A.1 ชั่วโมง "),
                        new Bean("B.2 ชั่วโมง "),
                        new Bean("C.3 ชั่วโมง "),
                        new Bean("D.อื่นๆ")));

        // Thai background list with the same seven-question type sequence as the other languages.
        // Question 4 here has seven options against six in English, so income answers have to be
        // read per language, not by a shared option index.
        List<QuestionLocalBean> questionLists = new ArrayList<>();
        questionLists.add(question1);
        questionLists.add(question2);
        questionLists.add(question3);
        questionLists.add(question4);
        questionLists.add(question5);
        questionLists.add(question6);
        // The seventh and last question; the list holds 7 entries when returned.
        questionLists.add(question7);

        // Returns a new list on each call, so a caller's changes to it do not reach later calls.
        return questionLists;
    }
}
