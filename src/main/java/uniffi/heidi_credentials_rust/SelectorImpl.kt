/*
 * Wraps a native selector that is evaluated against a Value. select returns the matching values,
 * and resolvePtr returns a list of PointerPart lists. Both lower the Value, run the native method
 * under callWithPointer and lift the returned sequence, and native query errors surface as
 * QueryException. callWithPointer and destroy share callCounter, which starts at 1 for the owner,
 * so the native selector is freed by whichever of them brings the counter to zero.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.updateAndGet

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallWithError

open class SelectorImpl : Disposable, Selector {
    private val wasDestroyed = atomic(false)
    /**
     * Starts at 1 for the owner's reference; each running call adds one, and reaching zero frees
     * the native selector.
     */
    private val callCounter = atomic(1L)
    private val lock = ReentrantLock()

    protected val pointer: Pointer?

    protected val cleanable: UniffiCleaner.Cleanable

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Alternate constructor that creates an instance which does not own
     * a native pointer.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer is already null here, so the registered action has nothing to free and any call
        // fails in uniffiClonePointer.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    private fun <T> synchronized(block: () -> T): T =
        lock.withLock {
            block()
        }

    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // If a select or resolvePtr call is still running, the counter stays above zero and
            // that call's finally block frees the selector instead.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    override fun close() =
        synchronized {
            destroy()
        }

    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        // Check and increment the callCounter atomically
        this.callCounter.updateAndGet { c ->
            when {
                // Refusing at zero keeps a call from cloning a pointer that has already been
                // freed; after that, no call can raise the counter again.
                c == 0L -> throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
                c == Long.MAX_VALUE -> throw IllegalStateException("${this::class.simpleName} call counter would overflow")
                else -> c + 1L
            }
        }

        try {
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(
        private val pointer: Pointer?,
    ) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_free_selector(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_clone_selector(pointer!!, status)
        }!!

    /**
     * The Value is lowered before the native call, and the returned sequence is lifted after
     * callWithPointer returns, so decoding happens after the call's count is released.
     */
    @Throws(QueryException::class)
    override fun `select`(`v`: Value): List<Value> =
        FfiConverterSequenceTypeValue.lift(
            callWithPointer {
                uniffiRustCallWithError(QueryExceptionErrorHandler) { _status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_selector_select(it,
                        FfiConverterTypeValue.lower(`v`),
                        _status)
                }
            },
        )

    /**
     * Same path as select, except that each result is lifted as a nested list of PointerPart.
     */
    @Throws(QueryException::class)
    override fun `resolvePtr`(`v`: Value): List<List<PointerPart>> =
        FfiConverterSequenceSequenceTypePointerPart.lift(
            callWithPointer {
                uniffiRustCallWithError(QueryExceptionErrorHandler) { _status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_selector_resolve_ptr(it,
                        FfiConverterTypeValue.lower(`v`),
                        _status)
                }
            },
        )

    companion object
}
