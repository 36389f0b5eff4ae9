// Stands in for BRV (com.drake.brv): a RecyclerView adapter over a list of models; each model class is mapped to a
// layout (addType), rows are bound through data binding (variable BRV.modelId) and onBind, and clicks on the views
// named in onClick reach their block.
package com.drake.brv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.BRV

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to item layout. */
    val typePool = LinkedHashMap<Class<*>, Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    var rv: RecyclerView? = null

    private var _data: MutableList<Any?>? = null

    /** The rows' models; a list that is not mutable is copied. */
    var models: List<Any?>?
        get() = _data
        set(value) {
            _data = when (value) {
                null -> null
                is ArrayList -> value
                else -> value.toMutableList()
            }
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = _data ?: ArrayList<Any?>().also { _data = it }

    val modelCount: Int
        get() = _data?.size ?: 0

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    /** Appends models (a refresh with no rows yet replaces them). */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val data = mutable
        val start = data.size
        data.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    /** Replaces the models, telling the list only the rows that changed (models compared with equals); callable off the main thread. */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true) {
        val oldList = _data?.toList() ?: emptyList()
        val newList = newModels ?: emptyList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
        }, detectMoves)
        val commit = Runnable {
            _data = newModels?.toMutableList()
            diff.dispatchUpdatesTo(this)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) commit.run() else Handler(Looper.getMainLooper()).post(commit)
    }

    fun getModel(position: Int): Any? = _data?.getOrNull(position)

    /**
     * Counts only the models, so positions and models line up one to one; BRV's own adapter also
     * counts its header and footer rows here, and this stub has neither.
     */
    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position) ?: throw NoSuchElementException("no model at $position")
        val clazz = model.javaClass
        typePool[clazz]?.let { return it }
        typePool.entries.firstOrNull { it.key.isAssignableFrom(clazz) }?.let { return it.value }
        throw NoSuchElementException("please add item model type : addType<${clazz.name}>(R.layout.item)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        onCreate?.invoke(holder, viewType)
        for ((id, block) in clickListeners) {
            val target = if (view.id == id) view else view.findViewById<View>(id) ?: continue
            // Every click reaches its block at once; BRV's onClick holds back repeated clicks
            // within a short throttle interval, and this stub does not.
            target.setOnClickListener { block.invoke(holder, id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The model of this row, set when it is bound. */
        var _data: Any? = null
            private set

        private val binding: ViewDataBinding? = try {
            DataBindingUtil.bind(itemView)
        } catch (e: Throwable) {
            null
        }

        /**
         * This is the plain layout position because this stub has no header rows; in BRV the
         * header count is subtracted first.
         */
        val modelPosition: Int
            get() = layoutPosition

        internal fun bind(model: Any?) {
            _data = model
            binding?.let {
                it.setVariable(BRV.modelId, model)
                it.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B = binding as B

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBindingOrNull(): B? = binding as? B

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id) as V
    }
}
