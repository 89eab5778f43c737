/*
 * Runs one quiz session: it draws a random set of distinct question rows, shows them one at a time
 * with four checkable answers, records each answer and saves the session's results when the set is
 * done. onCreate first calls prepareQuestions, which reads the theme filter and question count
 * from preferences, fills the shared RatingModel with drawn indices and an iterator over them, and
 * loads the first question. The valid button records the answer and then either moves on through
 * nextMCQuestion or, when answer checking is on and the answer is wrong, opens AnswerActivity and
 * moves on once that screen returns. The RatingModel instance carries all session state between
 * these steps.
 */
package com.belnezo.permiscotier

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.quiz.AnswerAdapter
import app.quiz.AnswerItem
import app.quiz.PrefsStore
import app.quiz.Question
import app.quiz.RatingModel
import kotlinx.android.synthetic.main.activity_questionnaire.*
import java.io.IOException

/**
 * Activity holding the session model, the four answer rows and the current question, all of which
 * fillGUIFromQCM reads.
 */
class QuestionnaireActivity : Activity() {
    /**
     * Read from preferences in loadThemesFilter; when true, a wrong answer opens the answer screen
     * before the quiz advances.
     */
    private var checkUserAnswer = false
    private var answerItems: ArrayList<AnswerItem>? = null
    private var answersAdapter: AnswerAdapter? = null
    private var questionnaire: Question? = null
    private val session = RatingModel()

    /**
     * Assumes exactly four answer items exist, as built in onCreate; the adapter is notified so
     * the list redraws the unchecked boxes.
     */
    fun clearSelections() {
        repeat(4) { index -> answerItems?.get(index)?.checked = false }
        answersAdapter?.notifyDataSetChanged()
    }

    /**
     * Needs questionnaire set and the answer items built, so it runs only after prepareQuestions
     * or nextMCQuestion and after onCreate has created the adapter.
     */
    private fun fillGUIFromQCM() {
        progressBarQuestionNumber?.progress = session.currentIndex
        // Brings the view back to the top so a long previous question does not leave the new one
        // scrolled down.
        scrollView.fullScroll(ScrollView.FOCUS_UP)
        println("fillGUIFromQCM()")
        var questionTextViewContent = questionnaire!!.questionText
        val showQuestionNumber = PrefsStore().showQuestionNumber()
        // When that preference is true, the correct answer is appended in parentheses to the
        // question text.
        if (showQuestionNumber) questionTextViewContent += "(${questionnaire!!.correctAnswer})"
        editTextQuestion?.text = questionTextViewContent
        answerItems?.get(0)?.text = "A - ${questionnaire!!.answerA}"
        answerItems?.get(1)?.text = "B - ${questionnaire!!.answerB}"
        // An empty answer C or D gives a blank row rather than a bare "C - " label, so two-choice
        // questions show two labelled rows.
        if (questionnaire!!.answerC != "") answerItems?.get(2)?.text = "C - ${questionnaire!!.answerC}"
        else answerItems?.get(2)?.text = ""
        if (questionnaire!!.answerD != "") answerItems?.get(3)?.text = "D - ${questionnaire!!.answerD}"
        else answerItems?.get(3)?.text = ""
        answersAdapter?.notifyDataSetChanged()
        // Images are read from the assets images folder; use closes the stream once the drawable
        // is built, and the view is hidden when no image is named.
        if (questionnaire!!.imageName != "") {
            val filename = questionnaire!!.imageName
            val ims = assets.open("images/$filename")
            val d = ims.use { Drawable.createFromStream(it, null) }
            imageViewQuestion.setImageDrawable(d)
            imageViewQuestion.visibility = View.VISIBLE
        } else imageViewQuestion.visibility = View.GONE
    }

    /**
     * Draws the session's question indices and sets the first question; the exam and premium flags
     * are fixed here before the draw reads them.
     */
    private fun prepareQuestions() {
        session.examFlag = "e"
        session.premiumAllowed = true

        val themes = session.countCategories()
        println("db.getThemesCounter")
        println(themes)

        loadThemesFilter()

        val totalToFind: Int? = try {
            // A missing count preference gives 0, so the draw loop runs no times.
            val count = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE)
                .getInt("nombre_question_pref", 0)
            Log.d("TAG", "message $count")
            count
        } catch (e: IOException) {
            null
        } catch (e: ClassCastException) {
            null
        }

        if (totalToFind != null) {
            // These are declared outside the per-slot loop, so once one slot drops a filter after
            // many failed draws, every later slot draws without it too.
            var withFilter = session.themeFilterOn
            var isExam = session.examFlag == "e"
            val isPremium = session.premiumAllowed

            println("nombre_question_a_trouver $totalToFind")
            println("do_theme_filtre $withFilter")
            println("do_exam $isExam")
            println("do_premium $isPremium")

            val htheme: Map<String, Boolean?> = if (withFilter)
                // Maps each category key to its stored choice; a key absent from themeChoices maps
                // to null, which the theme check below does not reject.
                session.categoryKeys.associateWith { session.themeChoices[it] }
            else emptyMap()
            if (withFilter) {
                println("htheme")
                println(htheme)
            }

            val staticDataLength = session.questions.size
            // A session holds distinct questions, so it asks for no more than the bank holds.
            for (questionNumber in 0 until minOf(totalToFind, staticDataLength)) {
                println("Question n $questionNumber")
                var didntFindQuestion = true
                var compteur = 0
                while (didntFindQuestion) {
                    compteur += 1
                    // After 10000 draws for one slot the theme filter is dropped for the remaining
                    // draws, and after 20000 the exam filter too, so neither a theme selection nor
                    // a count beyond the exam rows can block the loop.
                    if (compteur > 10000) { // trop d'essais : on ne tient plus compte du filtre thème
                        withFilter = false
                    }
                    if (compteur > 20000) isExam = false // puis plus du filtre examen
                    // Picks a row uniformly from the whole bank; column 0 holds the theme key,
                    // column 9 the premium mark and column 10 the exam mark.
                    val hasard = (0..staticDataLength - 1).random()
                    println("hasard i $hasard theme :${session.questions[hasard][0]}")
                    // An index already drawn is redrawn, which keeps the session's questions
                    // distinct.
                    if (session.questionIndices.contains(hasard)) {
                        println("rejeté par le filtre existant")
                        continue
                    }
                    // Only an explicit false rejects a row, so themes with no stored choice stay
                    // allowed.
                    if (withFilter && htheme[session.questions[hasard][0]] == false) {
                        println("rejeté par le filtre theme")
                        continue
                    }
                    if (isExam && (session.questions[hasard][10] != "e")) {
                        println("rejeté par le filtre exam ${session.questions[hasard][10]}")
                        continue
                    }
                    if ((!isPremium) && (session.questions[hasard][9] == "p")) {
                        println("rejeté par le filtre premium")
                        continue
                    }
                    println("i $hasard ajouté")
                    session.questionIndices.add(hasard)
                    didntFindQuestion = false
                }
            }

            // The iterator walks the drawn indices in draw order; currentIndex starts at 1 so the
            // progress bar shows the first question as step one of questionIndices.size.
            session.order = session.questionIndices
            session.orderIterator = session.order.iterator()
            session.currentIndex = 1
            progressBarQuestionNumber?.max = session.questionIndices.size
        }

        // Runs even when no count was read, so questionnaire is set before onCreate's final
        // fillGUIFromQCM.
        questionnaire = session.nextQuestion()
    }

    /**
     * Builds themeChoices from per-category boolean preferences when the filter is on; a category
     * with no stored value counts as false, so it is filtered out.
     */
    private fun loadThemesFilter() {
        println("db.getThemesList")
        val themes = session.collectCategoryKeys()
        println(themes)
        val themesList = session.collectCategoryKeys()
        val prefs = PrefsStore()
        val themesFilter = themesList.associateWith { prefs.getBoolean(this, it) }
        // The !! requires getBoolean to return a value for the filter flag and, below, for
        // checkUserAnswer.
        session.themeFilterOn = prefs.getBoolean(this, "filtre_on")!!
        session.themeChoices.clear()
        if (session.themeFilterOn) {
            session.categoryKeys
                .forEach { session.themeChoices[it] = themesFilter[it] ?: false }
        } else {
            session.themeChoices.clear() // Si Filtre Off on vide la HashMap des choix de thèmes
        }
        println("setThemesFilter :")
        println(session.themeChoices)
        checkUserAnswer = prefs.getBoolean(this, "checkUserAnswer")!!
    }

    /**
     * Advances the session: clears ticks, bumps the progress counter, then shows the next question
     * or, when the iterator is exhausted, saves the results and opens the statistics screen.
     */
    private fun nextMCQuestion() {
        clearSelections()
        session.currentIndex++
        if (session.orderIterator.hasNext()) {
            questionnaire = session.nextQuestion()
            fillGUIFromQCM()
            val shared = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE)
            val value = questionnaire!!.id
            val editor = shared.edit()
            Log.d("TAG", "question_courante=$value")
            editor.putString("question_courante", value)
            // commit writes synchronously, so the current question id is stored before the user
            // can answer it.
            editor.commit()
        } else {
            // Results are stored as comma-joined strings; for example indices 3, 17 and 5 become
            // "3,17,5".
            saveIntList("SESSION_INDEX", session.questionIndices)
            val answerValues = session.givenAnswers
            val shared = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE)
            val editor = shared.edit()
            Log.d("TAG", "SESSION_ANSWER=$answerValues")
            editor.putString("SESSION_ANSWER", answerValues.joinToString(","))
            editor.commit()
            saveIntList("SESSION_CORRECT", session.correctFlags)
            // Advice shows only for sessions of exactly 40 answers; for example 6 zero flags
            // exceed 5 and pick YL, while 5 pick YW.
            if (session.correctFlags.size == 40) { //gestion des rappels
                val numberOfErrors = session.correctFlags.count { it == 0 }
                val advice =
                    if (numberOfErrors <= 5) {
                        R.string.YW
                    } //OK
                    else {
                        R.string.YL
                    } //PAS OK
                Toast.makeText(this, advice, Toast.LENGTH_LONG).show()
            }
            val finDeSessionIntent = Intent(this@QuestionnaireActivity, StatLastActivity::class.java)
            startActivity(finDeSessionIntent)
            // finish removes this screen so back navigation from the statistics does not return to
            // a finished session.
            finish()
        }
    }

    /**
     * Any result, whatever its code, advances to the next question, so returning from
     * AnswerActivity always continues the session.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println("onActivityResult requestCode=$requestCode resultCode$resultCode") // reponse de AnswerActivity
        nextMCQuestion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_questionnaire)
        // Found before prepareQuestions because that method sets the progress bar's maximum.
        progressBarQuestionNumber = findViewById(R.id.progressBarQuestionNumber)
        prepareQuestions()
        editTextQuestion = findViewById(R.id.editTextQuestion)
        listViewAnswers = findViewById(R.id.listViewAnswers)
        // Exactly four rows are created, matching the fixed indices used by clearSelections,
        // fillGUIFromQCM and the valid button.
        val answers = ArrayList<AnswerItem>()
        repeat(4) {
            val item = AnswerItem("", "")
            item.checked = false
            answers.add(item)
        }
        answerItems = answers
        answersAdapter = AnswerAdapter(this, answerItems!!, multipleChoice = true, labelCount = 4)
        listViewAnswers!!.adapter = answersAdapter
        buttonDeselect = findViewById(R.id.buttonDeselect)
        buttonDeselect!!.setOnClickListener { clearSelections() }
        buttonValid = findViewById(R.id.buttonValid)
        buttonValid!!.setOnClickListener {
            println("buttonValid!!.setOnClickListener")
            // Each row's checked state is passed to the model before summarizeAnswers and
            // isCorrectAnswer read them.
            session.setAnswer("A", answerItems!![0].checked)
            session.setAnswer("B", answerItems!![1].checked)
            session.setAnswer("C", answerItems!![2].checked)
            session.setAnswer("D", answerItems!![3].checked)
            session.givenAnswers.add(session.summarizeAnswers())
            session.correctFlags.add(if (session.isCorrectAnswer()) 1 else 0)
            val keyword = if (session.isCorrectAnswer()) "_OK" else "_NOT_OK"
            val prefs1 = PrefsStore()
            // Per-category tallies: for example a wrong answer in category X raises the stored
            // X_NOT_OK count from 2 to 3, starting from 0 when absent.
            val previous = prefs1.getInt(this, "${questionnaire!!.category}$keyword") ?: 0
            prefs1.putInt(this, "${questionnaire!!.category}$keyword", previous + 1)
            if (checkUserAnswer) {
                if (!session.isCorrectAnswer()) {
                    Toast.makeText(this, R.string.LMI, Toast.LENGTH_SHORT).show()
                    val goToAnswerScreenIntent = Intent(this, AnswerActivity::class.java)
                    goToAnswerScreenIntent.putExtra("Q", questionnaire!!.questionText)
                    goToAnswerScreenIntent.putExtra("RA", questionnaire!!.answerA)
                    goToAnswerScreenIntent.putExtra("RB", questionnaire!!.answerB)
                    goToAnswerScreenIntent.putExtra("RC", questionnaire!!.answerC)
                    goToAnswerScreenIntent.putExtra("RD", questionnaire!!.answerD)
                    goToAnswerScreenIntent.putExtra("R", questionnaire!!.correctAnswer)
                    goToAnswerScreenIntent.putExtra("EX", questionnaire!!.explanation)
                    goToAnswerScreenIntent.putExtra("IL", questionnaire!!.imageName)
                    goToAnswerScreenIntent.putExtra("LINK", questionnaire!!.link)
                    goToAnswerScreenIntent.putExtra("RU", session.summarizeAnswers())
                    // The quiz does not advance here; onActivityResult calls nextMCQuestion when
                    // the answer screen closes.
                    startActivityForResult(goToAnswerScreenIntent, 123)
                } else {
                    Toast.makeText(this, R.string.LMC, Toast.LENGTH_SHORT).show()
                    nextMCQuestion()
                }
            } else {
                nextMCQuestion()
            }
        }
        // Shows the question loaded by prepareQuestions, now that the answer rows and adapter
        // exist.
        fillGUIFromQCM()
    }

    /**
     * View references assigned in onCreate; they are nullable, so other methods reach them through
     * ?. or !!.
     */
    var editTextQuestion: TextView? = null
    var progressBarQuestionNumber: ProgressBar? = null
    var buttonDeselect: Button? = null
    var buttonValid: Button? = null
    var listViewAnswers: ListView? = null

    /**
     * Stores a list as one comma-joined string in the same preferences file used by
     * nextMCQuestion; commit writes it before the next screen starts.
     */
    private fun saveIntList(name: String, values: List<Int>) {
        val shared = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE)
        val editor = shared.edit()
        Log.d("TAG", "$name=$values")
        editor.putString(name, values.joinToString(","))
        editor.commit()
    }
}
