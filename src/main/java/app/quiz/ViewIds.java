/*
 * Re-exports view ids from the app's R class as constants of its own, so activities can use these
 * names; an id removed from the layouts stops this class from compiling. The private constructor
 * keeps it from being instantiated.
 */
package app.quiz;

import com.belnezo.permiscotier.R;

/**
 * The view ids that the activities look up, under the names they use.
 */
public final class ViewIds {

    public static final int editTextQuestion = R.id.editTextQuestion;
    public static final int imageViewQuestion = R.id.imageViewQuestion;
    public static final int textRA = R.id.textRA;
    public static final int textRB = R.id.textRB;
    public static final int textRC = R.id.textRC;
    public static final int textRD = R.id.textRD;
    public static final int textAnswer = R.id.textAnswer;
    public static final int textEx = R.id.textEx;
    public static final int buttonDoc = R.id.buttonDoc;
    public static final int buttonNextQuestion = R.id.buttonNextQuestion;
    public static final int buttonSendError = R.id.buttonSendError;
    public static final int buttonMock = R.id.buttonMock;
    public static final int buttonMockPerf = R.id.buttonMockPerf;
    public static final int buttonMockPerfVHF = R.id.buttonMockPerfVHF;
    public static final int listViewStat = R.id.listViewStat;

    private ViewIds() {
    }
}
