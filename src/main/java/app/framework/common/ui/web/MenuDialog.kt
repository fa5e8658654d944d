/*
 * Shows a full-width dialog at the bottom of the screen with fixed actions and a horizontal list
 * of extra entries. Each fixed button reports its Action through onActionClick and then closes the
 * dialog. The entries come as Bundles from the PhotoPickerViewModel shared with the host activity.
 * The same model also supplies the dialog title. The host sets both callbacks; a tap is ignored if
 * the callback it needs is null.
 */
package app.framework.common.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WebMenuBinding
import com.bumptech.glide.Glide
import com.novanovel.app.R

class MenuDialog : DialogFragment() {
    /**
     * Receives the Bundle of the list entry that was tapped.
     */
    var onItemClick: ((args: Bundle) -> Unit)? = null
    var onActionClick: ((Action) -> Unit)? = null
    private lateinit var binding: WebMenuBinding
    /**
     * Scoped to the activity, so whatever the activity or its other fragments post there fills
     * this menu.
     */
    private val viewModel: PhotoPickerViewModel by activityViewModels()

    /**
     * The lambda reads onItemClick at tap time, so a callback assigned after the adapter exists
     * still takes effect.
     */
    private val externalAdapter: ExternalMenuAdapter by lazy {
        ExternalMenuAdapter {
            onItemClick?.invoke(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container, because the dialog attaches the returned
        // root itself.
        binding = WebMenuBinding.bind(
            inflater.inflate(
                R.layout.external_web_menu_dialog,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so size and placement are set
        // here. The transparent background lets the layout's own background show at full width.
        this.dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback runs before dismiss, so the host handles the action while the dialog is
        // still attached.
        binding.back.setOnClickListener {
            onActionClick?.invoke(Action.BACK)
            dismiss()
        }
        binding.refresh.setOnClickListener {
            onActionClick?.invoke(Action.REFRESH)
            dismiss()
        }
        binding.forward.setOnClickListener {
            onActionClick?.invoke(Action.FORWARD)
            dismiss()
        }
        binding.report.setOnClickListener {
            onActionClick?.invoke(Action.REPORT)
            dismiss()
        }
        binding.close.setOnClickListener {
            onActionClick?.invoke(Action.CLOSE)
            dismiss()
        }

        binding.externalMenuList.adapter = externalAdapter
        binding.externalMenuList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false,
        )

        // Each update replaces the whole list. An empty list hides the entry area, and any other
        // list shows it.
        viewModel.pictures.observe(this) {
            externalAdapter.items.clear()
            externalAdapter.items.addAll(it)
            externalAdapter.notifyDataSetChanged()
            binding.externalView.visibility = if (externalAdapter.items.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The title text is taken from photoPath.
        viewModel.photoPath.observe(this) {
            binding.webMenuTitle.text=it
        }
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is themed with BottomSheetEditStyle.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    class MenuItemViewHolder(view: View, val onClick: (Bundle) -> Unit) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until the holder is bound. Taps on an unbound holder do nothing.
         */
        var item: Bundle? = null

        val icon: ImageView = view.findViewById(R.id.icon)!!
        val title: TextView = view.findViewById(R.id.title)!!

        init {
            view.setOnClickListener {
                item?.let {
                    onClick.invoke(it)
                }
            }
        }
    }

    class ExternalMenuAdapter(
        private val onItemClick: (args: Bundle) -> Unit,
    ) :
        RecyclerView.Adapter<MenuItemViewHolder>() {
        /**
         * Owned and changed by the dialog, which must call notifyDataSetChanged after each change.
         */
        val items = mutableListOf<Bundle>()
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            items[position].let {
                holder.item = it
                // Each entry Bundle supplies the strings "icon", which Glide loads, and "title". A
                // missing key yields null.
                Glide.with(holder.icon).load(it.getString("icon")).into(holder.icon)
                holder.title.text = it.getString("title")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            return MenuItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.external_web_menu_item, parent, false)
                , onClick = {
                    onItemClick(it)
                }
            )
        }
    }
}
