/*
 * Binds the JVM side to a native Rust library through JNA, with one Kotlin declaration for each
 * exported C symbol in the UniFFI calling convention. The companion's INSTANCE loads the library
 * on first use, runs two checks, registers three callback interfaces and only then hands out the
 * proxy; CLEANER is a separate lazy singleton. Serialized arguments and results cross as
 * RustBufferStruct values, Rust objects as opaque Pointer handles, and futures as Long handles.
 * Most calls also take a UniffiRustCallStatusStruct that the native side fills in to report the
 * outcome. The trailing checksum and contract-version functions take no arguments and describe the
 * library itself rather than credential data.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.create

/**
 * JNA implements this interface with a proxy and matches each abstract method to the exported
 * symbol of exactly the same name. The C signature comes only from the order and Kotlin types of
 * the parameters; the backticked parameter names are ignored. Renaming a method therefore breaks
 * its binding. Reordering two parameters of the same type still compiles and links, but hands the
 * native code the wrong data.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first accesses run this block
         * once and then share the result. If any step throws, no value is cached and the next
         * access reruns the whole block from loading onward. Every native call in this interface
         * is reached through this property, so the first such call pays the loading cost.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "heidi_credentials_rust"
            // Load the library with JNA
            val libraryName = findLibraryName(componentName)
            // Native.load only builds the proxy here. JNA looks up each symbol the first time its
            // method is invoked, so a declaration with no matching export fails with
            // UnsatisfiedLinkError at that call, not during this load.
            val lib = Native.load<UniffiLib>(libraryName, UniffiLib::class.java)
            // Perform checks before the library is usable.
            uniffiCheckContractApiVersion(lib)
            // Both checks run on the freshly loaded proxy before anything is registered. If either
            // throws, the lambda never reaches the register calls or the return, so no callback is
            // installed and INSTANCE stays uninitialized.
            uniffiCheckApiChecksums(lib)

            // Register all the callback interfaces with the Rust side
            uniffiCallbackInterfaceClaimGetter.register(lib)
            uniffiCallbackInterfaceSelector.register(lib)
            uniffiCallbackInterfaceSignatureCreator.register(lib)

            // The proxy is returned only after all five preceding steps have completed. Any code
            // holding INSTANCE therefore has a library that passed both checks and has had all
            // three register calls applied.
            lib
        }

        /**
         * This is kept apart from INSTANCE, so creating the cleaner does not load the native
         * library and loading the library does not create the cleaner. Like INSTANCE, it is built
         * at most once on first access.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Each Rust object type has a clone_/free_ pair that works on its opaque Pointer. In UniFFI
     * these adjust a reference count on the Rust side. Each pointer obtained from a constructor or
     * a clone must be released by exactly one free, and must not be used after that.
     */
    fun uniffi_heidi_credentials_rust_fn_clone_bbsbuilder (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_bbsbuilder (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_clone_bbsbuilderobject (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_bbsbuilderobject (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * Constructors return a new object Pointer rather than a buffer. When the call fails, the
     * caller learns this from the filled-in status struct, not from the returned value, so the
     * status must be checked before the pointer is used.
     */
    fun uniffi_heidi_credentials_rust_fn_constructor_bbsbuilderobject_new (`vc`: RustBufferStruct.ByValue,`issuerPk`: RustBufferStruct.ByValue,`issuerId`: RustBufferStruct.ByValue,`issuerKeyId`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_disclosure (`ptr`: Pointer?,`key`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * Seven RustBuffer arguments follow the object pointer, all of the same JNA type. Only their
     * position tells the native side which is which, so callers must keep exactly this order.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_zkp (`ptr`: Pointer?,`circuitId`: RustBufferStruct.ByValue,`privateVar`: RustBufferStruct.ByValue,`privateKey`: RustBufferStruct.ByValue,`publicVar`: RustBufferStruct.ByValue,`publicValValue`: RustBufferStruct.ByValue,`publicValType`: RustBufferStruct.ByValue,`provingKey`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * In UniFFI a RustBuffer returned from Rust becomes owned by the caller. The caller must
     * eventually pass it to the rustbuffer_free declared below, or its memory stays allocated.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * The stack size travels as a 32-bit signed Int, so any value above Int.MAX_VALUE cannot be
     * expressed in this call.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build_with_stacksize (`ptr`: Pointer?,`stackSize`: Int,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * This call returns Unit, so the status struct is the only way to learn whether the seven
     * buffers were accepted.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_set_device_binding (`ptr`: Pointer?,`uncompressedPublicKey`: RustBufferStruct.ByValue,`message`: RustBufferStruct.ByValue,`signature`: RustBufferStruct.ByValue,`commKeySecpLabel`: RustBufferStruct.ByValue,`commKeyTomLabel`: RustBufferStruct.ByValue,`commKeyBlsLabel`: RustBufferStruct.ByValue,`bppSetupLabel`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_clone_bbsclaimbasedpresentationrust (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_bbsclaimbasedpresentationrust (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * This constructor takes nine RustBuffer arguments and no object pointer. The token and every
     * label and issuer value must be serialized before the call, and positional order is the only
     * thing distinguishing them.
     */
    fun uniffi_heidi_credentials_rust_fn_constructor_bbsclaimbasedpresentationrust_parse (`vpToken`: RustBufferStruct.ByValue,`dbMessage`: RustBufferStruct.ByValue,`dbSecpLabel`: RustBufferStruct.ByValue,`dbTomLabel`: RustBufferStruct.ByValue,`dbBlsLabel`: RustBufferStruct.ByValue,`dbBppSetupLabel`: RustBufferStruct.ByValue,`issuerPk`: RustBufferStruct.ByValue,`issuerId`: RustBufferStruct.ByValue,`issuerKeyId`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_disclosure_requirement (`ptr`: Pointer?,`requirements`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement (`ptr`: Pointer?,`key1`: RustBufferStruct.ByValue,`key2`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * The count is passed as a plain signed Int rather than serialized, so the value is not
     * wrapped in a RustBuffer on the way in.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_verify (`ptr`: Pointer?,`numCredentials`: Int,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_clone_bbspresentationrust (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_bbspresentationrust (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_constructor_bbspresentationrust_parse (`vpToken`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_disclosed (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Int
    fun uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_original_claims (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Int
    fun uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_vc_types (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * After the object pointer come ten RustBuffer arguments, all of the same JNA type. Swapping
     * any two still links and runs, so the argument order is the contract callers must keep.
     */
    fun uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_verify (`ptr`: Pointer?,`definition`: RustBufferStruct.ByValue,`verifyingKeys`: RustBufferStruct.ByValue,`issuerPk`: RustBufferStruct.ByValue,`issuerId`: RustBufferStruct.ByValue,`issuerKeyId`: RustBufferStruct.ByValue,`dbMessage`: RustBufferStruct.ByValue,`dbSecpLabel`: RustBufferStruct.ByValue,`dbTomLabel`: RustBufferStruct.ByValue,`dbBlsLabel`: RustBufferStruct.ByValue,`dbBppSetupLabel`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_clone_claimgetter (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_claimgetter (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * Vtable registration takes only the struct and no status argument, so the native side has no
     * channel here to report a failure back to Kotlin.
     */
    fun uniffi_heidi_credentials_rust_fn_init_callback_vtable_claimgetter (`vtable`: UniffiVTableCallbackInterfaceClaimGetterStruct, ): Unit
    /**
     * Besides the object handle, this takes a second raw Pointer that is passed through untouched.
     * Its meaning is fixed by the native implementation, not by any type declared here.
     */
    fun uniffi_heidi_credentials_rust_fn_method_claimgetter_get (`ptr`: Pointer?,`pointer`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_clone_sdjwtbuilder (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_sdjwtbuilder (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * This and the next declaration are two constructors for the same object type, one per input
     * format. Each takes one serialized buffer and returns a fresh object Pointer that needs its
     * own free.
     */
    fun uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_sdjwt (`sdjwt`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_w3c (`w3c`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_all (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_disclosure (`ptr`: Pointer?,`p`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_build (`ptr`: Pointer?,`signer`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_get_disclosure_tree (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * UniFFI carries booleans across this boundary as a single signed byte, not as a JVM boolean.
     * The Byte must be converted before it is used as a condition.
     */
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_is_w3c (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Byte
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_all (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_disclosure (`ptr`: Pointer?,`p`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_audience (`ptr`: Pointer?,`aud`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_nonce (`ptr`: Pointer?,`nonce`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * Two buffers are passed in this order, and both are required. Optional values in UniFFI
     * travel inside the serialized buffer rather than as a null argument.
     */
    fun uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_transaction_data (`ptr`: Pointer?,`transactionData`: RustBufferStruct.ByValue,`specVersion`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_clone_selector (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_selector (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_init_callback_vtable_selector (`vtable`: UniffiVTableCallbackInterfaceSelectorStruct, ): Unit
    /**
     * Both selector methods take and return one serialized buffer. Each result is a caller-owned
     * RustBuffer that must be freed.
     */
    fun uniffi_heidi_credentials_rust_fn_method_selector_select (`ptr`: Pointer?,`v`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_method_selector_resolve_ptr (`ptr`: Pointer?,`v`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_clone_signaturecreator (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun uniffi_heidi_credentials_rust_fn_free_signaturecreator (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    fun uniffi_heidi_credentials_rust_fn_init_callback_vtable_signaturecreator (`vtable`: UniffiVTableCallbackInterfaceSignatureCreatorStruct, ): Unit
    fun uniffi_heidi_credentials_rust_fn_method_signaturecreator_alg (`ptr`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * The bytes to be signed arrive serialized in a RustBuffer, and the result comes back the same
     * way.
     */
    fun uniffi_heidi_credentials_rust_fn_method_signaturecreator_sign (`ptr`: Pointer?,`bytes`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_bbs_derive_claim_based_proof (`params`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_bbs_get_body (`cred`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * This free function receives an object handle as a plain Pointer argument. The handle must
     * still be live, meaning not yet passed to free_bbspresentationrust, when the call is made.
     */
    fun uniffi_heidi_credentials_rust_fn_func_bbs_presentation_get_claims (`pres`: Pointer?,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_current_date_time_string (uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * The day count is a 64-bit signed Long, so negative values are representable at this
     * boundary. Whether the native side accepts them is not decided here.
     */
    fun uniffi_heidi_credentials_rust_fn_func_date_time_string_in_days (`days`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_decode_bbs (`bbs`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_decode_mdoc (`mdoc`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_decode_sdjwt (`payload`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_encode_to_json (`sdjwt`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * The length is passed as a 64-bit Long, and the result comes back as a caller-owned
     * RustBuffer.
     */
    fun uniffi_heidi_credentials_rust_fn_func_generate_nonce (`length`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * Unlike its neighbours, this takes no call-status argument and returns a Long. That is the
     * shape UniFFI gives async calls: the Long is a future handle for the rust_future_* family
     * below.
     */
    fun uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential (`imageBytes`: RustBufferStruct.ByValue,`additionalContext`: RustBufferStruct.ByValue,): Long
    fun uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential_canonicalized (`imageBytes`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_parse_w3c_sd_jwt (`credential`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun uniffi_heidi_credentials_rust_fn_func_random_32_bytes (uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * As with the open-badges parse above, there is no status argument and a Long handle comes
     * back. Results and errors surface only through a matching rust_future_complete_* call on that
     * handle.
     */
    fun uniffi_heidi_credentials_rust_fn_func_verify_secured_document_string (`document`: RustBufferStruct.ByValue,): Long
    fun uniffi_heidi_credentials_rust_fn_func_w3c_credential_as_json (`data`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * The size is a 64-bit Long, and the new buffer is returned by value. Once Kotlin fills it and
     * passes it into a call, ownership normally moves to the Rust side.
     */
    fun ffi_heidi_credentials_rust_rustbuffer_alloc (`size`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * In UniFFI this copies the JVM-side bytes that ForeignBytesStruct points to into a new
     * Rust-owned buffer. The JVM memory stays the caller's to manage.
     */
    fun ffi_heidi_credentials_rust_rustbuffer_from_bytes (`bytes`: ForeignBytesStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * Each RustBuffer returned by a call above must reach this function exactly once. Freeing the
     * same buffer twice, or using it after freeing, is not allowed.
     */
    fun ffi_heidi_credentials_rust_rustbuffer_free (`buf`: RustBufferStruct.ByValue,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * The buffer is passed by value and a buffer is returned. In UniFFI the old one is consumed,
     * so the caller must continue with the returned buffer only.
     */
    fun ffi_heidi_credentials_rust_rustbuffer_reserve (`buf`: RustBufferStruct.ByValue,`additional`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    /**
     * Every result type has four calls on a future handle. Poll is invoked with a callback and a
     * Long of caller data until the callback reports readiness. Complete then extracts the value
     * and fills the status, free releases the handle, and cancel asks the future to stop early.
     * The callback is typed Any, so JNA checks it only at runtime.
     */
    fun ffi_heidi_credentials_rust_rust_future_poll_u8 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_u8 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_u8 (`handle`: Long,): Unit
    /**
     * JNA has no unsigned types, so a Rust u8 arrives as a signed Byte. For example, 200 comes
     * through as -56, and the caller must widen it with an unsigned conversion to recover 200.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_u8 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Byte
    fun ffi_heidi_credentials_rust_rust_future_poll_i8 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_i8 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_i8 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_complete_i8 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Byte
    fun ffi_heidi_credentials_rust_rust_future_poll_u16 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_u16 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_u16 (`handle`: Long,): Unit
    /**
     * A Rust u16 shares the signed Short with i16. For example, 40000 arrives as -25536 until it
     * is converted back with toUShort().
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_u16 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Short
    fun ffi_heidi_credentials_rust_rust_future_poll_i16 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_i16 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_i16 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_complete_i16 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Short
    fun ffi_heidi_credentials_rust_rust_future_poll_u32 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_u32 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_u32 (`handle`: Long,): Unit
    /**
     * A Rust u32 arrives as a signed Int. Any value at or above 2147483648 appears negative.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_u32 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Int
    fun ffi_heidi_credentials_rust_rust_future_poll_i32 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_i32 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_i32 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_complete_i32 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Int
    fun ffi_heidi_credentials_rust_rust_future_poll_u64 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_u64 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_u64 (`handle`: Long,): Unit
    /**
     * A Rust u64 arrives as a signed Long. Values from 2^63 upward read as negative unless
     * converted with toULong().
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_u64 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Long
    fun ffi_heidi_credentials_rust_rust_future_poll_i64 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_i64 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_i64 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_complete_i64 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Long
    fun ffi_heidi_credentials_rust_rust_future_poll_f32 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_f32 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_f32 (`handle`: Long,): Unit
    /**
     * Floating-point results map directly to Float and Double, with no signedness conversion
     * needed.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_f32 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Float
    fun ffi_heidi_credentials_rust_rust_future_poll_f64 (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_f64 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_f64 (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_complete_f64 (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Double
    fun ffi_heidi_credentials_rust_rust_future_poll_pointer (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_pointer (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_pointer (`handle`: Long,): Unit
    /**
     * This completes a future whose result is an object handle. The returned Pointer then needs
     * its matching free_ call like any constructor result.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_pointer (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Pointer?
    fun ffi_heidi_credentials_rust_rust_future_poll_rust_buffer (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_rust_buffer (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_rust_buffer (`handle`: Long,): Unit
    /**
     * The buffer extracted here is caller-owned, the same as a synchronous RustBuffer result, and
     * must go through rustbuffer_free.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_rust_buffer (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): RustBufferStruct.ByValue
    fun ffi_heidi_credentials_rust_rust_future_poll_void (`handle`: Long,`callback`: Any,`callbackData`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_cancel_void (`handle`: Long,): Unit
    fun ffi_heidi_credentials_rust_rust_future_free_void (`handle`: Long,): Unit
    /**
     * With no value to return, the status struct is the only place where success or an error from
     * the async call appears.
     */
    fun ffi_heidi_credentials_rust_rust_future_complete_void (`handle`: Long,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
    /**
     * Each checksum_* function takes no arguments and returns one 16-bit value, one per exported
     * function, method or constructor. The value describes the library build, not any credential.
     */
    fun uniffi_heidi_credentials_rust_checksum_func_bbs_derive_claim_based_proof (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_bbs_get_body (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_bbs_presentation_get_claims (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_current_date_time_string (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_date_time_string_in_days (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_decode_bbs (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_decode_mdoc (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_decode_sdjwt (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_encode_to_json (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_generate_nonce (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential_canonicalized (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_parse_w3c_sd_jwt (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_random_32_bytes (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_verify_secured_document_string (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_func_w3c_credential_as_json (
    ): Short
    /**
     * Method checksums follow the same zero-argument Short shape as the function checksums above.
     */
    fun uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_disclosure (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_zkp (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build_with_stacksize (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_set_device_binding (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_disclosure_requirement (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_verify (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_disclosed (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_original_claims (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_vc_types (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_verify (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_claimgetter_get (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_all (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_disclosure (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_build (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_get_disclosure_tree (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_is_w3c (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_all (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_disclosure (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_audience (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_nonce (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_transaction_data (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_selector_select (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_selector_resolve_ptr (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_signaturecreator_alg (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_method_signaturecreator_sign (
    ): Short
    /**
     * Constructor checksums come last, one for each constructor declared earlier.
     */
    fun uniffi_heidi_credentials_rust_checksum_constructor_bbsbuilderobject_new (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_constructor_bbsclaimbasedpresentationrust_parse (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_constructor_bbspresentationrust_parse (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_sdjwt (
    ): Short
    fun uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_w3c (
    ): Short
    /**
     * This returns a single Int describing the calling convention the library was built with,
     * separate from the per-item checksums.
     */
    fun ffi_heidi_credentials_rust_uniffi_contract_version(
    ): Int

}
