/*
 * Wraps a native BBS presentation builder. It is created from a credential and issuer details,
 * takes disclosures, ZKPs and a device binding, and then builds the presentation string. Each
 * method lowers its arguments to native form and runs the native method through callWithPointer,
 * and a native error comes back as BbsBuilderException through BbsBuilderExceptionErrorHandler.
 * callWithPointer and destroy share callCounter, which starts at 1 for the owner, so the native
 * builder is freed only after the owner has released it and no method is mid-call.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallWithError

public open class BbsBuilderObject: Disposable, BbsBuilderObjectInterface {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Set by the first destroy, so only that call gives up the owner's count.
     */
    private val wasDestroyed: kotlinx.atomicfu.AtomicBoolean = atomic(false)
    /**
     * The owner's reference plus one for each running call; reaching zero frees the native
     * builder.
     */
    private val callCounter: kotlinx.atomicfu.AtomicLong = atomic(1L)
    private val lock = ReentrantLock()

    /**
     * Takes over a pointer the native side already produced and registers its release with the
     * cleaner.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Starts a presentation of the BBS credential vc, issued by issuerId under issuerPk and
     * issuerKeyId.
     */
    @Throws(BbsBuilderException::class)
    constructor(`vc`: kotlin.String, `issuerPk`: kotlin.String, `issuerId`: kotlin.String, `issuerKeyId`: kotlin.String) :
        this(
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_constructor_bbsbuilderobject_new(
        FfiConverterString.lower(`vc`),
        FfiConverterString.lower(`issuerPk`),
        FfiConverterString.lower(`issuerId`),
        FfiConverterString.lower(`issuerKeyId`),
        _status)
}!!)

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer was set to null on the line before, so this clean action frees nothing, and any
        // method fails at the null assertion in uniffiClonePointer.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Runs the block while holding this object's lock.
    private fun <T> synchronized(block: () -> T): T {
        // Only close takes this lock; method calls rely on callCounter instead.
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun destroy() {
        // A repeated destroy or close finds the flag already set and leaves the counter alone.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // If a call is still running, the counter stays above zero here and that call's
            // finally block frees the builder instead. Example: the counter is 2 during a call,
            // destroy makes it 1, and the end of the call makes it 0 and cleans.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        this.synchronized { this.destroy() }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Rejects a destroyed or saturated object. The loop retries when another thread
            // changes the counter between this read and the compare-and-set.
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each native call receives a fresh clone of the pointer rather than the stored one.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Holds only the pointer and not the wrapper, so the cleaner's reference to this action does
     * not keep the wrapper reachable.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_free_bbsbuilderobject(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_clone_bbsbuilderobject(pointer!!, status)
        }!!
    }

    /**
     * Sends key to the native builder's add_disclosure; a native failure is thrown as
     * BbsBuilderException rather than returned.
     */
    @Throws(BbsBuilderException::class)override fun addDisclosure(`key`: kotlin.String) =
            callWithPointer {
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_disclosure(it,
        FfiConverterString.lower(`key`),
        _status)
}
    }
    

    /**
     * The seven strings are lowered positionally in the order the native add_zkp takes them, so
     * reordering them here would swap values on the native side.
     */
    @Throws(BbsBuilderException::class)override fun addZkp(`circuitId`: kotlin.String, `privateVar`: kotlin.String, `privateKey`: kotlin.String, `publicVar`: kotlin.String, `publicValValue`: kotlin.String, `publicValType`: kotlin.String, `provingKey`: kotlin.String) =
            callWithPointer {
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_zkp(it,
        FfiConverterString.lower(`circuitId`),
        FfiConverterString.lower(`privateVar`),
        FfiConverterString.lower(`privateKey`),
        FfiConverterString.lower(`publicVar`),
        FfiConverterString.lower(`publicValValue`),
        FfiConverterString.lower(`publicValType`),
        FfiConverterString.lower(`provingKey`),
        _status)
}
    }
    

    /**
     * The native result is lifted into a Kotlin String only after callWithPointer has returned, so
     * the call's count is already released while the string is decoded.
     */
    @Throws(BbsBuilderException::class)override fun build(): kotlin.String =
            callWithPointer {
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build(it,
        _status)
}
    }.let {
        FfiConverterString.lift(it)
    }
    

    /**
     * Works like build, except that stackSize is also passed to the native call as an unsigned
     * 32-bit value.
     */
    @Throws(BbsBuilderException::class)override fun buildWithStacksize(`stackSize`: kotlin.UInt): kotlin.String =
            callWithPointer {
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build_with_stacksize(it,
        FfiConverterUInt.lower(`stackSize`),
        _status)
}
    }.let {
        FfiConverterString.lift(it)
    }
    

    /**
     * The seven byte arrays are lowered positionally in the listed order and passed on as given;
     * nothing here checks their contents or lengths.
     */
    @Throws(BbsBuilderException::class)override fun setDeviceBinding(`uncompressedPublicKey`: kotlin.ByteArray, `message`: kotlin.ByteArray, `signature`: kotlin.ByteArray, `commKeySecpLabel`: kotlin.ByteArray, `commKeyTomLabel`: kotlin.ByteArray, `commKeyBlsLabel`: kotlin.ByteArray, `bppSetupLabel`: kotlin.ByteArray) =
            callWithPointer {
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_set_device_binding(it,
        FfiConverterByteArray.lower(`uncompressedPublicKey`),
        FfiConverterByteArray.lower(`message`),
        FfiConverterByteArray.lower(`signature`),
        FfiConverterByteArray.lower(`commKeySecpLabel`),
        FfiConverterByteArray.lower(`commKeyTomLabel`),
        FfiConverterByteArray.lower(`commKeyBlsLabel`),
        FfiConverterByteArray.lower(`bppSetupLabel`),
        _status)
}
    }
    

    companion object
    
}
