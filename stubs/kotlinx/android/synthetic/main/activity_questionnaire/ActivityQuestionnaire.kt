// Stand-in for the view properties that the kotlin-android-extensions compiler plugin generated
// for layout activity_questionnaire; the served plugin can't load in kotlin-maven-plugin.
package kotlinx.android.synthetic.main.activity_questionnaire

import android.app.Activity
import android.widget.ImageView
import android.widget.ScrollView
import com.belnezo.permiscotier.R

/**
 * Each read looks the view up again and throws when it is missing, whereas the plugin caches views
 * and yields null.
 */
val Activity.scrollView: ScrollView
    get() = findViewById<ScrollView>(R.id.scrollView)!!

val Activity.imageViewQuestion: ImageView
    get() = findViewById<ImageView>(R.id.imageViewQuestion)!!
