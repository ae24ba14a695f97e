/*
 * Supplies a fixed on-screen keyboard of 36 keys. Each key is labelled in uppercase, and its click
 * listener receives the lowercase character.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class KeyboardAdapter(val listener: SearchSelectionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Order is a to z, then 1 to 9, then 0, giving 36 keys; position indexes straight into
         * this list.
         */
        val keys = (('a'..'z').toList() + ('1'..'9').toList() + '0')

    }

    override fun getItemCount(): Int = keys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_key, parent, false)

        return KeyboardKeyViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as KeyboardKeyViewHolder

        val key = keys[position]

        holder.label.text = key.uppercaseChar().toString()

        holder.itemView.contentDescription = "输入 ${key.uppercaseChar()}"

        // The listener gets the lowercase char, although the label and description show uppercase.
        holder.itemView.setOnClickListener(KeyClickListener(this, key))

    }

}
