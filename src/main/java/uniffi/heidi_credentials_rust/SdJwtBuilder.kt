/*
 * Wraps a native SD-JWT builder object, held as a JNA pointer, and exposes its operations to
 * Kotlin. Every instance method runs inside callWithPointer, which raises a call count, clones the
 * native handle, passes arguments lowered by FfiConverter helpers to a UniffiLib function, and
 * lifts the result back. The count starts at 1 for the owner. destroy drops that 1, and whichever
 * step brings the count to zero (destroy or the last running call) runs the cleaner that frees the
 * native object. New builders come from fromSdjwt, fromW3c or the pointer constructor.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallWithError

open class SdJwtBuilder : Disposable, SdJwtBuilderInterface {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes destroy release the owner's share at most once, so a second destroy or close does
     * nothing.
     */
    private val wasDestroyed = atomic(false)
    /**
     * Holds 1 for the owner plus one per running call, and 0 means the object is freed. Example:
     * owner plus two running calls gives 3; destroy makes it 2, and when both calls finish it
     * reaches 0 and the cleanup runs.
     */
    private val callCounter = atomic(1L)
    /**
     * Only close takes this lock, while destroy itself depends only on the atomics.
     */
    private val lock = ReentrantLock()

    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs here only when no call is running; otherwise the last call to finish in
                // callWithPointer does the cleanup.
                cleanable.clean()
            }
        }
    }

    override fun close() {
        // Holding the lock serializes close calls; repeated calls are already harmless because of
        // the compare-and-set in destroy.
        synchronized { this.destroy() }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.value
            // Zero means the owner has released the object and no call holds it, so the native
            // object may already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stopping at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets the handle returned by the clone function, and the raised count keeps
            // the stored pointer from being freed while the call runs.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran during this call, this decrement reaches zero and frees the
                // native object.
                cleanable.clean()
            }
        }
    }

    // Frees the Rust object; holds only the pointer, not this object.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, as in the NoPointer constructor, skips the free call.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_free_sdjwtbuilder(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // pointer!! throws for a NoPointer instance, so such an instance cannot run any native
        // method.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_clone_sdjwtbuilder(pointer!!, status)
        }!!
    }

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object without a backing Rust pointer.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here pointer names the field that was just set to null, so the registered action does
        // nothing when it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Native errors come back through status, and BuilderExceptionErrorHandler turns them into
     * BuilderException. The native return value is passed back without being lifted.
     */
    @Throws(BuilderException::class)override fun `addAll`() =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_all(
        it, status)
}
    }
        
    /**
     * The list of path parts is lowered as one sequence before the call.
     */
    @Throws(BuilderException::class)override fun `addDisclosure`(`p`: List<PointerPart>) =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_disclosure(
        it,
        FfiConverterSequenceTypePointerPart.lower(`p`),
        status)
}
    }
        
    /**
     * A null signer is lowered as an absent optional, and the native string result is lifted into
     * a Kotlin String.
     */
    @Throws(BuilderException::class)override fun `build`(`signer`: SignatureCreator?): String =
    FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_build(
        it,
        FfiConverterOptionalTypeSignatureCreator.lower(`signer`),
        status)
}
    }
    )
        
    /**
     * Uses uniffiRustCall with no error handler, so unlike the mutators it declares no
     * BuilderException.
     */
    override fun `getDisclosureTree`(): Map<DisclosureIndex, DisclosureNode> =
    FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_get_disclosure_tree(
        it, status)
}
    }
    )
        
    override fun `isW3c`(): Boolean =
    FfiConverterBoolean.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_is_w3c(
        it, status)
}
    }
    )
        
    @Throws(BuilderException::class)override fun `removeAll`() =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_all(
        it, status)
}
    }
        
    @Throws(BuilderException::class)override fun `removeDisclosure`(`p`: List<PointerPart>) =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_disclosure(
        it,
        FfiConverterSequenceTypePointerPart.lower(`p`),
        status)
}
    }
        
    /**
     * The audience string is lowered into native form, and failures surface as BuilderException.
     */
    @Throws(BuilderException::class)override fun `withAudience`(`aud`: kotlin.String) =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_audience(
        it,
        FfiConverterString.lower(`aud`),
        status)
}
    }
        
    @Throws(BuilderException::class)override fun `withNonce`(`nonce`: kotlin.String) =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_nonce(
        it,
        FfiConverterString.lower(`nonce`),
        status)
}
    }
        
    /**
     * Both arguments are lowered before the native call, and the spec version goes through its own
     * converter.
     */
    @Throws(BuilderException::class)override fun `withTransactionData`(`transactionData`: List<kotlin.String>, `specVersion`: SpecVersion) =
        
    callWithPointer {
    uniffiRustCallWithError(BuilderExceptionErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_transaction_data(
        it,
        FfiConverterSequenceString.lower(`transactionData`),
        FfiConverterTypeSpecVersion.lower(`specVersion`),
        status)
}
    }
        
    companion object {
        
    /**
     * The native constructor returns a new pointer; !! rejects a null one, and lift wraps it as a
     * separate SdJwtBuilder that needs its own destroy.
     */
    fun `fromSdjwt`(`sdjwt`: SdJwtRust): SdJwtBuilder =
        FfiConverterTypeSdJwtBuilder.lift(
            uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_sdjwt(
        FfiConverterTypeSdJwtRust.lower(`sdjwt`),status)
}!!
        )
    
    /**
     * Works like fromSdjwt but starts from a W3cSdJwt value.
     */
    fun `fromW3c`(`w3c`: W3cSdJwt): SdJwtBuilder =
        FfiConverterTypeSdJwtBuilder.lift(
            uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_w3c(
        FfiConverterTypeW3CSdJwt.lower(`w3c`),status)
}!!
        )
    

    }
    

}
