package app.registry2

import androidx.lifecycle.MergedFunction1
import checks.Checks
import com.bumptech.glide.load.resource.transcode.TranscoderRegistry
import com.bumptech.glide.provider.EncoderRegistry
import json.JsonItem
import kotlin.jvm.internal.ClassReference
import com.bumptech.glide.load.Encoder
import org.json.JSONArray
import com.google.android.exoplayer2.text.Subtitle
import java.util.Collections

/**
 * Registry whose meaning depends on kind: entries are cast to EncoderRegistry.Entry, TranscoderRegistry.Entry or JsonItem
 * depending on which lookup runs, so callers must only use lookups matching what was added.
 */
class ProviderRegistry(val kind: Int, val entries: MutableList<Any>) : Subtitle {

    constructor(kind: Int) : this(kind, ArrayList())

    /**
     * Kind 9 wraps the source in an unmodifiable view, so register on this instance throws.
     */
    constructor(source: ArrayList<Any>) : this(9, Collections.unmodifiableList(source))

    constructor(items: JSONArray?) : this(1, ArrayList()) {
        if (items != null) {
            for (index in 0 until items.length()) {
                val item = items.optJSONObject(index)
                // Non-object elements yield null from optJSONObject and are skipped.
                if (item != null) {
                    entries.add(JsonItem(item))
                }
            }
        }
    }

    fun register(type: ClassReference, owner: MergedFunction1) {
        val handlerType = type.jClass
        entries.add(Registration(handlerType, owner))
    }

    @Synchronized
    fun findLoader(type: Class<*>): Encoder? {
        var index = 0
        val size = entries.size
        while (index < size) {
            val entry = entries[index] as EncoderRegistry.Entry
            // First match in insertion order wins, so register more specific data classes before
            // broader ones.
            if (entry.dataClass.isAssignableFrom(type)) {
                return entry.encoder
            }

            index++
        }

        return null
    }

    @Synchronized
    fun findSupported(requested: Class<*>, required: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // A direct match returns only the required type and ignores every registered pair.
        if (required.isAssignableFrom(requested)) {
            list.add(required)
        } else {
            var index = 0
            val size = entries.size
            while (index < size) {
                val entry = entries[index] as TranscoderRegistry.Entry
                if (entry.fromClass.isAssignableFrom(requested) &&
                    required.isAssignableFrom(entry.toClass)
                ) {
                    // Keeps each target once while preserving first-seen order.
                    if (!list.contains(entry.toClass)) {
                        list.add(entry.toClass)
                    }
                }

                index++
            }
        }

        return list
    }

    override fun getEventTime(groupIndex: Int): Long {
        return when (kind) {
            6 -> {
                Checks.checkArgument(groupIndex == 0)
                0L
            }

            // Kinds 7 and 8 accept any group index; all other kinds reject anything but zero.
            7, 8 -> 0L
            else -> {
                Checks.checkArgument(groupIndex == 0)
                0L
            }
        }
    }

    override fun getCues(position: Long): MutableList<Any> {
        return when (kind) {
            // A negative position yields an empty list; any other position yields the live entries
            // list.
            6 -> if (position >= 0L) entries else Collections.emptyList()
            7, 8 -> entries
            else -> if (position >= 0L) entries else Collections.emptyList()
        }
    }

    /**
     * Returns 0 only for negative values, otherwise -1; kinds 7 and 8 always return -1.
     */
    override fun getNextEventTimeIndex(sectionValue: Long): Int {
        return when (kind) {
            6 -> if (sectionValue >= 0L) -1 else 0
            7, 8 -> -1
            else -> if (sectionValue >= 0L) -1 else 0
        }
    }

    override fun getEventTimeCount(): Int {
        return 1
    }
}
