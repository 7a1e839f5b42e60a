/*
 * Wraps a native BBS presentation handle so Kotlin code can query and verify it through the uniffi
 * FFI. Instances come from parse, which sends a token string to a native constructor and wraps the
 * returned pointer. Each method runs inside callWithPointer: it raises a shared call counter,
 * passes a cloned pointer to a native function, then lifts the result into Kotlin types. destroy
 * or close drops the owner's share of that counter, and whichever of destroy or the last running
 * call brings it to zero triggers the cleaner that frees the native object.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic
import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterInt
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallWithError

public open class BbsPresentationRust: Disposable, BbsPresentationRustInterface {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Guards destroy so the owner's initial count is dropped only once; later destroy or close
     * calls do nothing.
     */
    private val wasDestroyed: kotlinx.atomicfu.AtomicBoolean = atomic(false)
    /**
     * Starts at 1 for the owner, and each running call adds one. Example: one call in flight gives
     * 2; destroy drops it to 1; when the call ends it reaches 0 and the native object is freed.
     */
    private val callCounter: kotlinx.atomicfu.AtomicLong = atomic(1L)
    private val lock = ReentrantLock()

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action keeps its own copy of the pointer, so it can free the native object
        // when cleanable.clean() runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here pointer is the field just set to null, so the registered clean action frees
        // nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Runs the block while holding this object's lock.
    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Frees right away only when no call is in flight; otherwise the last finishing call
            // in callWithPointer does it.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        // The lock serializes concurrent close calls, while destroy itself depends only on the
        // atomics.
        this.synchronized { this.destroy() }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = callCounter.value
            // Zero means the owner's count and every call's count are gone, so the native object
            // may already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone from the native clone function, not the stored
            // pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, as in a NoPointer instance, makes cleaning a no-op.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_free_bbspresentationrust(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // The `!!` on pointer throws for instances built with NoPointer, so every method fails on
        // them.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_clone_bbspresentationrust(pointer!!, status)
        }!!
    }

    /**
     * The native getter's raw integer is lifted into a Kotlin Int.
     */
    override fun getNumDisclosed(): kotlin.Int = 
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_disclosed(it,
        _status)
}
    }.let {
        FfiConverterInt.lift(it)
    }
    

    override fun getNumOriginalClaims(): kotlin.Int = 
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_original_claims(it,
        _status)
}
    }.let {
        FfiConverterInt.lift(it)
    }
    

    override fun getVcTypes(): List<kotlin.String> = 
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_vc_types(it,
        _status)
}
    }.let {
        // The raw buffer is decoded into a list of strings by the sequence converter.
        FfiConverterSequenceString.lift(it)
    }
    

    @Throws(BbsParseException::class)override fun verify(`definition`: kotlin.String, `verifyingKeys`: Map<kotlin.String, kotlin.String>, `issuerPk`: kotlin.String, `issuerId`: kotlin.String, `issuerKeyId`: kotlin.String, `dbMessage`: kotlin.ByteArray, `dbSecpLabel`: kotlin.ByteArray, `dbTomLabel`: kotlin.ByteArray, `dbBlsLabel`: kotlin.ByteArray, `dbBppSetupLabel`: kotlin.ByteArray): Value = 
            callWithPointer {
    // Every argument is lowered to its FFI form in declaration order. A native error status
    // becomes a BbsParseException through the handler, and a successful result is lifted into a
    // Value.
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_verify(it,
        FfiConverterString.lower(`definition`),
        FfiConverterMapStringString.lower(`verifyingKeys`),
        FfiConverterString.lower(`issuerPk`),
        FfiConverterString.lower(`issuerId`),
        FfiConverterString.lower(`issuerKeyId`),
        FfiConverterByteArray.lower(`dbMessage`),
        FfiConverterByteArray.lower(`dbSecpLabel`),
        FfiConverterByteArray.lower(`dbTomLabel`),
        FfiConverterByteArray.lower(`dbBlsLabel`),
        FfiConverterByteArray.lower(`dbBppSetupLabel`),
        _status)
}
    }.let {
        FfiConverterTypeValue.lift(it)
    }
    

    companion object {
        
    @Throws(BbsParseException::class)
    fun `parse`(`vpToken`: kotlin.String): BbsPresentationRust {
            // The native constructor's pointer must be non-null, and lifting it yields a new
            // wrapper with a call count of 1 that the caller must close or destroy.
            return FfiConverterTypeBbsPresentationRust.lift(uniffiRustCallWithError(BbsParseExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_constructor_bbspresentationrust_parse(
        FfiConverterString.lower(`vpToken`),
        _status)
}!!)
        }
        

    }
    
}
