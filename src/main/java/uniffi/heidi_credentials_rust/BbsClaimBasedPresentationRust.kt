/*
 * Wraps a Rust-side BBS claim-based presentation object behind a Kotlin handle that calls into the
 * native library through JNA. The companion `parse` converts its strings and byte arrays to FFI
 * form, runs the Rust constructor and wraps the returned pointer in a new handle. Each instance
 * method goes through `callWithPointer`, which counts the call, clones the native pointer and runs
 * the FFI call; Rust errors surface as `BbsParseException`. `destroy` or `close` drops the
 * handle's own count, and the native object is freed once the count reaches zero.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.atomic
import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallWithError

open class BbsClaimBasedPresentationRust: Disposable, BbsClaimBasedPresentationRustInterface {
    
    /**
     * Makes `destroy` run once: a second `destroy` or `close` finds this already true and does not
     * decrement again.
     */
    private val wasDestroyed: AtomicBoolean = atomic(false)
    /**
     * Starts at 1 for the handle's own reference, and each in-flight call adds one. Example: one
     * call running gives 2, `destroy` drops it to 1, and that call finishing drops it to 0, which
     * frees the Rust object.
     */
    private val callCounter: AtomicLong = atomic(1L)
    private val lock = ReentrantLock()
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    

    // Creates an object with no connected Rust object. Any attempt to actually use an
    // object constructed this way will fail.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The clean action gets a null pointer here, so cleaning does nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }
    
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // If the handle becomes unreachable without `destroy`, the cleaner still runs the free
        // action.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    private inline fun <R> synchronized(block: () -> R): R {
        lock.withLock {
            return block()
        }
    } 

    /**
     * Passes a cloned pointer to [block] while keeping the object alive.
     *
     * The call counter is incremented for the duration of the call so that the object is not
     * destroyed while the `Pointer` is in use.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // The compare-and-set loop retries when another thread changes the counter between the
        // read and the update. It refuses at 0 so a freed object is never used, and at
        // `Long.MAX_VALUE` so the count cannot wrap.
        do {
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        return try {
            // The cloned pointer reaches `block` as `it` in each method below.
            block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (callCounter.decrementAndGet() == 0L) {
                // If `destroy` ran while this call was active, the last call to finish is the one
                // that frees the object.
                cleanable.clean()
            }
        }
    }

    
    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Removes the handle's initial count of 1.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        // Holds the lock so that concurrent `close` calls run one at a time.
        synchronized { this.destroy() }
    }

    private class UniffiCleanAction(
        private val pointer: Pointer?
    ) : Runnable {
        override fun run() {
            // A null pointer, from the `NoPointer` constructor, means there is nothing to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_free_bbsclaimbasedpresentationrust(ptr, status)
                }
            }
        }
    }
    
    /**
     * For a handle built with `NoPointer`, `pointer!!` throws, so every method call on it fails
     * here.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_clone_bbsclaimbasedpresentationrust(pointer!!, status)
        }!!
    }

    
    @Throws(BbsParseException::class)
    
    override fun `addDisclosureRequirement`(`requirements`: List<String>) = 
        callWithPointer {
    // The whole list is converted in one step, and Rust errors are mapped by
    // `BbsParseExceptionErrorHandler`.
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_disclosure_requirement(it, FfiConverterSequenceString.lower(`requirements`),_status)
}
        }
    
    
    @Throws(BbsParseException::class)
    
    override fun `addEqualClaimsRequirement`(`key1`: String, `key2`: String) = 
        callWithPointer {
    // Both keys are converted in order and passed as separate FFI arguments.
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement(it, FfiConverterString.lower(`key1`),
        FfiConverterString.lower(`key2`),_status)
}
        }
    
    
    @Throws(BbsParseException::class)
    
    override fun `verify`(`numCredentials`: kotlin.UInt): Value =
        FfiConverterTypeValue.lift(
    callWithPointer {
    // `FfiConverterTypeValue.lift` runs after `callWithPointer` has returned and decremented the
    // counter.
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_verify(it, FfiConverterUInt.lower(`numCredentials`),_status)
}
        }
    )
    
    

    companion object {
        
    // The nine arguments are passed to the Rust constructor in this order. The resulting handle
    // starts with a count of 1 and must be destroyed or closed by the caller.
    @Throws(BbsParseException::class)
    
    fun `parse`(`vpToken`: String, `dbMessage`: kotlin.ByteArray, `dbSecpLabel`: kotlin.ByteArray, `dbTomLabel`: kotlin.ByteArray, `dbBlsLabel`: kotlin.ByteArray, `dbBppSetupLabel`: kotlin.ByteArray, `issuerPk`: String, `issuerId`: String, `issuerKeyId`: String): BbsClaimBasedPresentationRust = 
        FfiConverterTypeBbsClaimBasedPresentationRust.lift(
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_constructor_bbsclaimbasedpresentationrust_parse(FfiConverterString.lower(`vpToken`),
        FfiConverterByteArray.lower(`dbMessage`),
        FfiConverterByteArray.lower(`dbSecpLabel`),
        FfiConverterByteArray.lower(`dbTomLabel`),
        FfiConverterByteArray.lower(`dbBlsLabel`),
        FfiConverterByteArray.lower(`dbBppSetupLabel`),
        FfiConverterString.lower(`issuerPk`),
        FfiConverterString.lower(`issuerId`),
        FfiConverterString.lower(`issuerKeyId`),_status)
}!!)
    }

    
}
