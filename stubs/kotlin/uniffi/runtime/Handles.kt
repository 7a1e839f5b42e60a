// Stand-in for the UniFFI Kotlin runtime (outside code, package uniffi.runtime): handles for
// Kotlin objects given to native code, and the cleaner that frees native objects.
package uniffi.runtime

import com.sun.jna.Callback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Handles start at 1, so none reaches the native side as NULL. */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    fun insert(obj: T): Long = counter.incrementAndGet().also { map[it] = obj }

    fun get(handle: Long): T = map[handle] ?: throw IllegalStateException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T? = map.remove(handle)
}

interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}

fun UniffiCleaner.Companion.create(): UniffiCleaner = object : UniffiCleaner {
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}
