/*
 * Shows a full-screen pager of the images named in the "thumb" extra, opening at the "position"
 * extra, with a row of dots beneath it, one per image. onCreate fills the pager through
 * PreviewPagerAdapter and attaches a PreviewPageListener that receives this activity. It also
 * builds the two dot drawables, mDefault and mSelected, which are kept as public fields along with
 * the pager and the dot container. The toolbar's home button goes back, and every menu selection
 * is reported through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.framework.common.BaseActivity
import app.preview.ui.PreviewPageListener
import app.preview.ui.PreviewPagerAdapter
import app.statusbar.DensityUtils
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PreviewActivity : BaseActivity() {

    lateinit var mViewPreview: PhotoViewPager
    lateinit var mIndicatorContainer: LinearLayoutCompat

    lateinit var mDefault: GradientDrawable
    lateinit var mSelected: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle("")
        }

        // A missing extra gives an empty array, which leaves the pager with no pages and the dot
        // row empty.
        val thumbs = intent.getStringArrayExtra("thumb") ?: arrayOf()
        val position = intent.getIntExtra("position", 0)
        mViewPreview = findViewById(R.id.preview_page)!!

        val adapter = PreviewPagerAdapter(supportFragmentManager, thumbs)
        mViewPreview.adapter = adapter
        mViewPreview.addOnPageChangeListener(PreviewPageListener(this))

        val indicator = thumbs.size
        // With no images, mIndicatorContainer, mDefault and mSelected stay uninitialized, so they
        // must not be read when thumbs is empty.
        if (indicator > 0) {
            mIndicatorContainer = findViewById(R.id.preview_indicator)!!
            // Each dot is 8 dp square, and a corner radius equal to its full size rounds it into a
            // circle.
            val pointSize = DensityUtils.dp(8)
            mDefault = GradientDrawable()
            mDefault.setSize(pointSize, pointSize)
            mDefault.setColor(Color.parseColor("#4dffffff"))
            mDefault.cornerRadius = pointSize.toFloat()

            mSelected = GradientDrawable()
            mSelected.setSize(pointSize, pointSize)
            mSelected.setColor(ContextCompat.getColor(this, R.color.white))
            mSelected.cornerRadius = pointSize.toFloat()

            for (i in 0 until indicator) {
                val imageView = ImageView(this)
                // Dot 0 starts selected whatever position is. For three thumbs the row reads
                // selected, default, default.
                imageView.setImageDrawable(if (i == 0) mSelected else mDefault)
                // Padding of 2 dp on each side leaves 4 dp between neighbouring dots.
                imageView.setPadding(DensityUtils.dp(2), 0, DensityUtils.dp(2), 0)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                mIndicatorContainer.addView(imageView, layoutParams)
            }
        }
        // This is set after the adapter is attached, because the pager needs its pages before it
        // can move to position.
        mViewPreview.currentItem = position
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The home item still goes to the superclass after going back. Every item is tracked
        // before the superclass result is returned.
        val itemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return itemSelected
    }

    companion object {
        fun newIntent(context: Context, thumbs: Array<String>, position: Int): Intent =
            Intent(context, PreviewActivity::class.java).putExtra("thumb", thumbs).putExtra("position", position)

        /**
         * Unlike in newIntent, position is nullable here. A null is stored as a null extra, so
         * getIntExtra in onCreate falls back to page 0.
         */
        fun start(context: Context, thumbs: Array<String>, position: Int?) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("thumb", thumbs)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
