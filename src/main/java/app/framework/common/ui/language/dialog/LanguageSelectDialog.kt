/*
 * Shows a bottom-anchored list of app languages, highlights the one matching the user's stored
 * locale, and switches the app to whichever row is tapped. LanguageAdapter keeps a single selected
 * row index, rebinds its rows on a tap, then hands the index to the dialog's callback. The
 * callback maps the index to a Locale and applies it to the configuration and to LocaleUtils. It
 * then syncs the user language through MainViewModel when logged in, flags the home discover
 * channel for a fresh load, logs analytics and relaunches the home screen.
 */
package app.framework.common.ui.language.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import com.novanovel.app.R
import app.ui.binding.LanguageSelectBinding
import app.ui.binding.LanguageSelectItemBinding
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.LocaleUtils
import org.json.JSONObject
import app.profile.ProfileViewModel
import java.util.Locale

class LanguageSelectDialog : BaseViewBindingFragment<ViewBinding?>() {

    private val languageViewModel: ProfileViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ProfileViewModel.ProfileViewModelFactory()
        ).get(ProfileViewModel::class.java)
    }

    /**
     * Scoped to the activity through requireActivity(), so the state set here is held by the
     * activity's MainViewModel rather than by this fragment; lazy creation defers it until the
     * first tap.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        ).get(MainViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return LanguageSelectBinding.bind(
            inflater.inflate(R.layout.dialog_language_select, container, false)
        )
    }

    override fun onStart() {
        super.onStart()
        // The window is null unless the fragment is showing as a dialog. It is stretched to full
        // width and content height, pinned to the bottom, and given a transparent background so
        // the layout's own background shows.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initViews() {
        (binding!! as LanguageSelectBinding).apply {
            // With no item animator, the rebind of every row that a tap triggers redraws without
            // change animations.
            languageList.itemAnimator = null
            languageList.layoutManager = LinearLayoutManager(requireContext())
            val languageAdapter = LanguageAdapter(requireContext(),
                onSelected = {
                    val locale = when (it) {
                        // Adapter positions map to locales in this order, so language_select_items
                        // must list its entries the same way; a fourth entry would reach the else
                        // branch and throw.
                        0 -> Locale.US
                        1 -> Locale.SIMPLIFIED_CHINESE
                        2 -> Locale.TRADITIONAL_CHINESE
                        else -> throw IllegalArgumentException()
                    }
                    val configuration = languageList.resources.configuration
                    configuration.setLocale(locale)
                    requireActivity().onConfigurationChanged(configuration)
                    LocaleUtils.applyLocale(requireContext().applicationContext)
                    if (RepositoryProvider.isLoggedIn) {
                        // Runs only for a logged-in user, and passes whatever RepositoryProvider
                        // reports after LocaleUtils.applyLocale has run.
                        mainViewModel.updateUserLanguage(RepositoryProvider.getUserLanguage())

                    }
                    mainViewModel.apply {
                        // Flags the next load as a first load and posts "home" so the discover
                        // channel is fetched again after the relaunch below.
                        isFirstLoad = true
                        fetchDiscoverChannel.post("home")
                    }
                    SensorsAnalytics.setAppLanguage(locale.toLanguageTag())
                    //sensors
                    SensorsAnalytics.sdkInstance
                        ?.track("user_change_language", JSONObject().apply {
                            // Both values are language tags, e.g. "zh-CN" for the chosen
                            // Simplified Chinese and "en-US" for an English device.
                            put("language", locale.toLanguageTag())
                            put("system_language", LocaleUtils.getSystemLocale().toLanguageTag())
                        })
                    MainActivity.launchHome(requireContext())
                })

            // Reverse of the mapping above; any other stored locale, such as Locale.FRANCE, falls
            // back to row 0.
            val currentLanguageIndex = when (RepositoryProvider.getUserLocale()) {
                Locale.US -> 0
                Locale.SIMPLIFIED_CHINESE -> 1
                Locale.TRADITIONAL_CHINESE -> 2
                else -> 0
            }
            // selectedIndex starts at 0, so a US user changes nothing; for Traditional Chinese the
            // index moves from 0 to 2. The adapter is attached afterwards, so its first bind
            // already uses the new index.
            if (languageAdapter.selectedIndex != currentLanguageIndex) {
                val oldIndex = languageAdapter.selectedIndex
                languageAdapter.selectedIndex = currentLanguageIndex
                languageAdapter.notifyItemChanged(currentLanguageIndex)
                languageAdapter.notifyItemChanged(oldIndex)
            }
            languageList.adapter = languageAdapter
        }
    }

    /**
     * Reads its row labels from a string array and tracks one highlighted row in selectedIndex.
     */
    class LanguageAdapter(private val context: Context, private val onSelected: (index: Int) -> Unit) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val languages = context.resources.getStringArray(R.array.language_select_items)
        var selectedIndex = 0

        /** The selection callback, read by the shared click listener (MultiClickListener). */
        @JvmField
        val listener: (index: Int) -> Unit = onSelected

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LanguageViewHolder(
                LanguageSelectItemBinding
                    .bind(LayoutInflater
                        .from(context)
                        .inflate(R.layout.dia_language_selected_item, parent, false)
                    ),
                onSelected).apply {
                // Set once per holder, layoutPosition is read at click time so recycled holders
                // report their current row; NO_POSITION during a layout pass is ignored. The
                // selection is stored and all rows rebound before the callback relaunches home.
                itemView.setOnClickListener {
                    if (this.layoutPosition != RecyclerView.NO_POSITION) {
                        selectedIndex = this.layoutPosition
                        notifyItemRangeChanged(0, itemCount)
                        onSelected(layoutPosition)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return languages.size
        }

        /**
         * The selected row gets a selected check view and accent-coloured text; every other row
         * gets the color_22162E text colour.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as LanguageViewHolder
            val language = languages[position]
            val selected = selectedIndex == position
            holder.binding.languageSelectItemText.text = language
            holder.binding.languageSelectItemCheck.isSelected = selected
            if (selected) {
                holder.binding.languageSelectItemText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorAccent))
            } else {
                holder.binding.languageSelectItemText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_22162E))
            }
        }
    }

    /**
     * Only exposes the row binding to onBindViewHolder.
     */
    class LanguageViewHolder(internal val binding: LanguageSelectItemBinding, onSelected: (index: Int) -> Unit) :
            RecyclerView.ViewHolder(binding.root)
}
