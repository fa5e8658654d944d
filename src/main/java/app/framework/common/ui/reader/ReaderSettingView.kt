/*
 * Builds the reader's settings and menu panel from reader_setting_layout and keeps its controls in
 * step with reader state. Callers push state in through the setters (text size, theme, font, line
 * index, animation, brightness, night mode). Those setters only check radio buttons, move seek
 * bars or swap icons and labels. User input flows the other way: onFinishInflate attaches listener
 * objects built with this view, and the page buttons call menuEventListener directly. Those direct
 * calls are null-safe, so input that arrives before the listener fields are set is dropped.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.widgets.SegmentSeekBar
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import java.util.concurrent.TimeUnit
import app.statusbar.DensityUtils
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  /**
   * Inflating in the property initializer attaches the layout to this FrameLayout before any
   * findViewById below runs, so every view field that follows depends on this declaration order.
   */
  private val view = inflate(context, R.layout.reader_setting_layout, this)
  @JvmField
  var enabled = true

  /**
   * Position in this list is the index setLineIndex uses; line_3 comes before line_2, so index 1
   * checks reader_setting_line_3.
   */
  val lineIds = listOf(
    R.id.reader_setting_line_1,
    R.id.reader_setting_line_3,
    R.id.reader_setting_line_2,
    R.id.reader_setting_line_default
  )

  /**
   * Index order for setAnimation; an out-of-range index falls back to position 0, the flip button.
   */
  val animationIds = listOf(
    R.id.reader_setting_animation_flip,
    R.id.reader_setting_animation_shift,
    R.id.reader_setting_animation_vertical,
    R.id.reader_setting_animation_fade
  )

  /**
   * Maps radio button ids to the theme strings that setTheme matches and applyFontProgress
   * switches on; these strings must match exactly in both places.
   */
  val themeNames = mapOf(
    R.id.reader_setting_theme_1 to "theme.1",
    R.id.reader_setting_theme_2 to "theme.2",
    R.id.reader_setting_theme_3 to "theme.3",
    R.id.reader_setting_theme_4 to "theme.4",
    R.id.reader_setting_theme_5 to "theme.5",
    R.id.reader_setting_theme_6 to "night_theme"
  )


  /**
   * Seven sizes in sp; setTextSize turns a pixel size into a 1-based position in this array for
   * fontProgress, so its progress runs from 1 to 7.
   */
  val fontSizes: Array<Int> = arrayOf(14, 16, 18, 20, 22, 24, 26)

  private val fontIds = listOf(
    R.id.reader_setting_font_system,
    R.id.reader_setting_font_lato,
    R.id.reader_setting_font_libre
  )

  private val displayRoot: View = view.findViewById(R.id.reader_setting_display_root)
  private val currentView: View = view.findViewById(R.id.reader_setting_current)

  val brightnessSeekBar: SeekBar = view.findViewById(R.id.reader_setting_brightness_progress)
  private val brightnessSystemText: TextView = view.findViewById(R.id.reader_setting_brightness_system)

  private val lineGroup: RadioGroupLayout = view.findViewById(R.id.reader_setting_line)
  private val animationGroup: RadioGroupLayout = view.findViewById(R.id.reader_setting_animation)
  private val themeGroup: RadioGroupLayout = view.findViewById(R.id.reader_setting_theme)

  @JvmField val fontProgress: SegmentSeekBar = view.findViewById(R.id.reader_setting_font_progress)
  val fontBigIcon: ImageView = view.findViewById(R.id.reader_setting_font_big)
  val fontSmallIcon: ImageView = view.findViewById(R.id.reader_setting_font_small)
  private val fontStyleGroup: RadioGroup = view.findViewById(R.id.reader_setting_font_style_layout)

  val brightnessLabel: TextView = view.findViewById(R.id.reader_setting_brightness_label)
  val themeLabel: TextView = view.findViewById(R.id.reader_setting_theme_label)
  val fontLabel: TextView = view.findViewById(R.id.reader_setting_font_label)
  val fontStyleLabel: TextView = view.findViewById(R.id.reader_setting_font_style)

  val lineLabel: TextView = view.findViewById(R.id.reader_setting_line_label)
  val animationLabel: TextView = view.findViewById(R.id.reader_setting_animation_label)

  val fontSystemText: TextView = view.findViewById(R.id.reader_setting_font_system)
  val fontLatoText: TextView = view.findViewById(R.id.reader_setting_font_lato)
  val fontLibreText: TextView = view.findViewById(R.id.reader_setting_font_libre)

  private val previousButton: View = view.findViewById(R.id.reader_setting_previous)
  private val nextButton: View = view.findViewById(R.id.reader_setting_next)

  val progressSeekBar: SeekBar = view.findViewById(R.id.reader_setting_progress)
  val progressText: TextView = view.findViewById(R.id.reader_setting_progress_text)

  val catalogText: TextView = view.findViewById(R.id.reader_setting_catalog)
  val modeText: TextView = view.findViewById(R.id.reader_setting_mode)
  val settingsText: TextView = view.findViewById(R.id.reader_settings_display)
  val commentsText: TextView = view.findViewById(R.id.reader_setting_send_comments)

  interface SettingChangeListener {
    fun onBrightnessChanged(value: Int)
    fun onTextFontChanged(textType: TextFontType)
    fun onFontStyleChanged(isBold: Boolean, style: Int)
    fun onThemeChanged(theme: String)
    fun onLineIndexChanged(index: Int)
    fun onAnimationChanged(index: Int)
  }

  interface MenuEventListener {
    fun onNextPage()
    fun onPreviousPage()
    fun onProgressChanged(index: Int)
    fun onCatalogClicked()
    fun onModeClicked()
    fun onSettingsClicked()
    fun onCommentsClicked()
  }

  @JvmField
  var settingChangeListener: SettingChangeListener? = null
  @JvmField
  var menuEventListener: MenuEventListener? = null

  /** The mode and comments buttons of the main row; they go on to the menu listener. */
  interface Listener {
    fun onFontSettingsClick()
    fun onMoreSettingsClick()
  }

  /**
   * The default implementation forwards onFontSettingsClick to onModeClicked and
   * onMoreSettingsClick to onCommentsClicked; assigning another object drops that forwarding.
   */
  @JvmField
  var listener: Listener? = object : Listener {
    override fun onFontSettingsClick() {
      menuEventListener?.onModeClicked()
    }

    override fun onMoreSettingsClick() {
      menuEventListener?.onCommentsClicked()
    }
  }

  /**
   * Sets the default line option's text size to 9 when its label is longer than 8 characters,
   * otherwise to 14; the plain textSize setter works in sp.
   */
  init {
    view.findViewById<AppCompatRadioButton>(R.id.reader_setting_line_default).apply {
      textSize = if (text.length > 8) 9F else 14F
    }
  }

  fun setMenuEventListener(listener: MenuEventListener) {
    menuEventListener = listener
  }

  fun setSettingChangeListener(listener: SettingChangeListener) {
    settingChangeListener = listener
  }

  /**
   * Picks the first entry whose pixel value from DensityUtils.spToPx reaches size and stores index
   * + 1. Example: if size equals the pixel value of 18 sp, index is 2 and progress becomes 3. When
   * size exceeds every entry, indexOfFirst gives -1 and progress is set to 1, the same as the
   * smallest size.
   */
  fun setTextSize(size: Int){
    var index = fontSizes.indexOfFirst { DensityUtils.spToPx(it).toInt() >= size }
    if(index == -1){
      fontProgress.setProgress(1)
    }else{
      fontProgress.setProgress(index + 1)
    }
  }

  /**
   * Checks the button whose name equals themeId; the names are distinct, so at most one matches,
   * and an unknown id leaves the current check as it was.
   */
  fun setTheme(themeId: String) {
    themeNames.forEach { (id, name) ->
      if (name == themeId) themeGroup.setChecked(id)
    }
  }

  /**
   * LATO and LIBRE select the second and third font ids; any other value selects the system font.
   */
  fun setTextFont(textType: TextFontType) {
    when (textType) {
      TextFontType.LATO -> fontStyleGroup.check(fontIds[1])
      TextFontType.LIBRE -> fontStyleGroup.check(fontIds[2])
      else -> fontStyleGroup.check(fontIds[0])
    }
  }

  /**
   * true shows the display settings root and hides the current view; false does the opposite. The
   * settings button calls this with true.
   */
  fun setMoreLayout(boolean: Boolean) {
    currentView.visibility = if (!boolean) View.VISIBLE else View.GONE
    displayRoot.visibility = if (!boolean) View.GONE else View.VISIBLE
  }

  /**
   * index must be 0 to 3; unlike setAnimation there is no clamping, so any other value throws
   * IndexOutOfBoundsException from the list.
   */
  fun setLineIndex(index: Int) {
    lineGroup.setChecked(lineIds[index])
  }

  fun setAnimation(index: Int) {
    val ind = if (index >= animationIds.size || index < 0) 0 else index
    animationGroup.setChecked(animationIds[ind])
  }

  /**
   * Auto mode shows the selected icon and disables the seek bar. Every call resets the range to
   * 0..255 and the position to 30, whatever isAuto is.
   */
  fun setBrightness(isAuto: Boolean) {
    brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
      if (isAuto) R.drawable.ic_reader_brightness_selected
      else R.drawable.ic_reader_brightness_normal, 0, 0, 0)
    brightnessSeekBar.isEnabled = !isAuto
    brightnessSeekBar.max = 255
    brightnessSeekBar.progress = 30
  }

  /**
   * Mirrors the night flag into progressText's selected state and swaps the top icons of the four
   * bottom buttons. The mode button's label names the mode it switches to: the night string by day
   * and the day string at night.
   */
  fun setNightTheme(night: Boolean) {
    progressText.isSelected = night

    if (!night) {
      catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_day, 0, 0)
      modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_day, 0, 0)
      settingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_day, 0, 0)
      commentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_day, 0, 0)
      modeText.text = context.getString(R.string.reader_setting_night)
    } else {
      catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night, 0, 0)
      modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_night, 0, 0)
      settingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_night, 0, 0)
      commentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_night, 0, 0)
      modeText.text = context.getString(R.string.reader_setting_day)
    }
  }

  /**
   * Gives fontProgress three colors chosen by the theme string. All five light themes share the
   * first two color resources and differ only in the third, parsed from the hex strings below.
   * night_theme uses three resources instead. Any other string matches no branch and leaves the
   * colors unchanged.
   */
  fun applyFontProgress(theme: String) {
    val jinOppoColor: String="#F3D89C"
    val huangWhiteColor: String="#F0D0DE"
    val whiteColor: String="#FFFFFF"
    val crystalGreenColor = "#B3D4B4"

    // Each ColorDrawable only carries its parsed color; only .color is read from it below.
    val lightThemeColor116:ColorDrawable = ColorDrawable(Color.parseColor("#F1E8D7"))
    val lightThemeColor600 = ColorDrawable(Color.parseColor(jinOppoColor))
    val lightThemeColor200 = ColorDrawable(Color.parseColor(huangWhiteColor))
    val lightThemeColor400 = ColorDrawable(Color.parseColor(whiteColor))
    val lightThemeColor500 = ColorDrawable(Color.parseColor(crystalGreenColor))

    when(theme) {
      "theme.1" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_8022162e),
          ContextCompat.getColor(context,R.color.color_1a22162e),
          lightThemeColor116.color
        )
      }
      "theme.2" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_8022162e),
          ContextCompat.getColor(context,R.color.color_1a22162e),
          lightThemeColor600.color
        )

      }
      "theme.3" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_8022162e),
          ContextCompat.getColor(context,R.color.color_1a22162e),
          lightThemeColor200.color
        )
      }
      "theme.4" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_8022162e),
          ContextCompat.getColor(context,R.color.color_1a22162e),
          lightThemeColor400.color
        )
      }
      "theme.5" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_8022162e),
          ContextCompat.getColor(context,R.color.color_1a22162e),
          lightThemeColor500.color
        )
      }
      "night_theme" -> {
        fontProgress.setColors(
          ContextCompat.getColor(context,R.color.color_99fff),
          ContextCompat.getColor(context,R.color.color_1afff),
          ContextCompat.getColor(context,R.color.color_1C1C1C))
      }
    }
  }

  /**
   * Listeners are attached here, after the children exist. Android calls onFinishInflate only when
   * this view is itself inflated from XML, so an instance built in code gets none of this wiring.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    brightnessSystemText.setOnClickListener(SwitchClickListener(this, 27))
    brightnessSeekBar.setOnSeekBarChangeListener(ReaderSettingSeekListener(this))
    fontProgress.setOnSeekListener(ReaderSegmentSeekListener(this))

    themeGroup.onCheckedChangeListener = ReaderThemeRadioListener(this)
    lineGroup.onCheckedChangeListener = ReaderModeRadioListener(this)
    animationGroup.onCheckedChangeListener = ReaderFontRadioListener(this)

    fontStyleGroup.setOnCheckedChangeListener(ReaderFontChangeListener(this))
    catalogText.setOnClickListener(ReaderDialogClickListener2(this, 1))
    modeText.setOnClickListener(ReaderViewClickListener(this, 2))
    // Opens the display settings section in place instead of going through a listener.
    settingsText.setOnClickListener { setMoreLayout(true) }
    commentsText.setOnClickListener(ReaderOnClickListener(this, 2))

    // throttleFirst passes the first click and drops any others within the next 200 ms, so a fast
    // double tap turns only one page. If menuEventListener is null, the click does nothing.
    nextButton.clicks()
      .throttleFirst(200, TimeUnit.MILLISECONDS)
      .doOnNext { menuEventListener?.onNextPage() }
      .subscribe()
    previousButton.clicks()
      .throttleFirst(200, TimeUnit.MILLISECONDS)
      .doOnNext { menuEventListener?.onPreviousPage() }
      .subscribe()
    progressSeekBar.setOnSeekBarChangeListener(ProgressSeekBarListener(this))
    fontBigIcon.setOnClickListener(DispatchingClickListener(this, 26))
    fontSmallIcon.setOnClickListener(ReaderSeekBarClickListener(this, 1))
  }

  @SuppressWarnings("unused")
  companion object {
    const val DEFAULT = 0
  }

}
