/*
 * Keeps up to a fixed number of reusable instances in an array used as a stack. release pushes
 * into the slot at index size, and acquire pops from the top, nulling that slot so it holds no
 * stale reference. MODE_ARRAY stores without checking; any other mode throws if the same instance
 * is already stored.
 */
package app.pool

import androidx.core.util.Pools

open class ObjectPool<T : Any> : Pools.Pool<T> {

    companion object {
        const val MODE_ARRAY = 0
    }

    val pool: Array<Any?>

    /**
     * Number of stored instances and index of the next free slot; slots 0 until size are filled.
     */
    var size = 0

    val mode: Int

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        when (mode) {

            MODE_ARRAY -> {
                return if (size > 0) {
                    size--
                    val instance = pool[size] as T?
                    pool[size] = null
                    instance
                } else {
                    null
                }
            }

            // every other mode also rejects instances that are already pooled
            else -> {
                return if (size > 0) {
                    size--
                    val instance: T = pool[size] as T
                    pool[size] = null
                    instance
                } else {
                    null
                }
            }
        }
    }

    override fun release(instance: T): Boolean {
        when (mode) {

            MODE_ARRAY -> {
                return if (size < pool.size) {
                    pool[size] = instance
                    size += 1
                    true
                } else {
                    false
                }
            }

            else -> {
                // Identity scan over the stored instances, so each release costs O(size).
                if ((0 until size).any { pool[it] === instance }) {
                    throw IllegalStateException("Already in the pool!")
                }
                // When full the instance is dropped and false returned; with maxPoolSize 2, a
                // third release fails.
                return if (size < pool.size) {
                    pool[size] = instance
                    size++
                    true
                } else {
                    false
                }
            }
        }
    }

    constructor(maxPoolSize: Int, mode: Int) {
        // The mode is not validated, so any value other than MODE_ARRAY gets the duplicate check.
        this.mode = mode
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

}
