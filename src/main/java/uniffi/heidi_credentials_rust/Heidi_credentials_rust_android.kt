/*
 * Exposes a native credential library to Kotlin over JNA: the public functions at the bottom lower
 * their Kotlin arguments with FfiConverter objects, call the matching `UniffiLib.INSTANCE` export
 * and lift the native reply back into Kotlin types. Synchronous calls go through `uniffiRustCall`
 * or `uniffiRustCallWithError`, which pass a status out-parameter and turn an error status into an
 * exception. The two suspend functions go through `uniffiRustCallAsync`, driving a native future
 * handle with poll, complete, free and cancel exports chosen by the result's wire type. The
 * version and checksum checks compare this binding against the loaded library before it is used,
 * and the `uniffiSetValue` extensions copy callback vtable structs field by field.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Library
import com.sun.jna.Native

import java.util.concurrent.CancellationException

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.uniffiRustCall
import uniffi.runtime.uniffiRustCallAsync
import uniffi.runtime.uniffiRustCallWithError

/**
 * Index the callback machinery uses for the free slot; the return codes below are the values a
 * Kotlin callback reports back to the native side.
 */
internal const val IDX_CALLBACK_FREE = 0
// Callback return codes
internal const val UNIFFI_CALLBACK_SUCCESS = 0
/**
 * Code 1 means the callback failed with one of its declared error types, which the native side can
 * read back as a typed error.
 */
internal const val UNIFFI_CALLBACK_ERROR = 1
/**
 * Code 2 covers any other failure that has no declared error type to carry it.
 */
internal const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

/**
 * Fills this claim-getter vtable in place from another one, copying both function pointers (`get`
 * and `uniffiFree`) so that this instance ends up dispatching to the same callbacks.
 */
internal fun UniffiVTableCallbackInterfaceClaimGetterStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceClaimGetterStruct) {
    `get` = other.`get`
    `uniffiFree` = other.`uniffiFree`
}

/**
 * Same copy as the overload above, taking the `UniffiByValue` form of the struct as its source.
 */
internal fun UniffiVTableCallbackInterfaceClaimGetterStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceClaimGetterStruct.UniffiByValue) {
    `get` = other.`get`
    `uniffiFree` = other.`uniffiFree`
}

/**
 * Copies all three function pointers of the selector vtable (`select`, `resolvePtr`, `uniffiFree`)
 * into this instance; a field left out here would keep its old pointer.
 */
internal fun UniffiVTableCallbackInterfaceSelectorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSelectorStruct) {
    `select` = other.`select`
    `resolvePtr` = other.`resolvePtr`
    `uniffiFree` = other.`uniffiFree`
}

/**
 * By-value source variant of the selector copy; it must stay in step with the reference overload
 * above when the struct gains a field.
 */
internal fun UniffiVTableCallbackInterfaceSelectorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSelectorStruct.UniffiByValue) {
    `select` = other.`select`
    `resolvePtr` = other.`resolvePtr`
    `uniffiFree` = other.`uniffiFree`
}

/**
 * Copies the signature-creator vtable's `alg`, `sign` and `uniffiFree` pointers from another
 * struct into this one.
 */
internal fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct) {
    `alg` = other.`alg`
    `sign` = other.`sign`
    `uniffiFree` = other.`uniffiFree`
}

/**
 * By-value source variant of the signature-creator copy, copying the same three fields.
 */
internal fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue) {
    `alg` = other.`alg`
    `sign` = other.`sign`
    `uniffiFree` = other.`uniffiFree`
}

// A system property can point the component at a different native library.
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The key is built from the component name; for componentName "heidi_credentials_rust" the
    // property read is "uniffi.component.heidi_credentials_rust.libraryOverride", and any non-null
    // value is returned unchanged as the library name.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // The fallback is fixed and does not depend on `componentName`; JNA maps this base name to the
    // platform file name, such as libheidi_credentials_rust.so on Android.
    return "heidi_credentials_rust"
}

/**
 * `reified` lets the function pass `Lib::class.java` to JNA without a class argument; the name JNA
 * loads comes from `findLibraryName`, so the system-property override applies here too.
 */
private inline fun <reified Lib : Library> loadIndirect(componentName: String): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

/**
 * Fails fast when the loaded library speaks a different FFI contract than these bindings expect,
 * because mismatched struct layouts or calling rules would otherwise corrupt memory instead of
 * raising an error.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // The contract version these bindings expect; the library reports its own through
    // `ffi_heidi_credentials_rust_uniffi_contract_version`, and only an exact match passes.
    val bindings_contract_version = 26
    val scaffolding_contract_version = lib.ffi_heidi_credentials_rust_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Calls one checksum export per function, method, callback method and constructor and compares
 * each reply with the value recorded for this binding; the first mismatch throws, so a library
 * whose exported signatures differ is rejected before any real call is made.
 */
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Checksums are `Short`, so every constant is converted with `toShort()`, and negative ones
    // are wrapped in parentheses so that the minus sign applies before the conversion.
    if (lib.uniffi_heidi_credentials_rust_checksum_func_bbs_derive_claim_based_proof() != 28125.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_bbs_get_body() != 13588.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_bbs_presentation_get_claims() != (-1642).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_current_date_time_string() != 20884.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_date_time_string_in_days() != 19333.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_decode_bbs() != 10894.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_decode_mdoc() != 32193.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_decode_sdjwt() != 22120.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_encode_to_json() != (-17883).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_generate_nonce() != (-7940).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential() != 2064.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential_canonicalized() != (-25364).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_parse_w3c_sd_jwt() != 1980.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_random_32_bytes() != (-16280).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_verify_secured_document_string() != (-23767).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_func_w3c_credential_as_json() != (-11008).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_disclosure() != (-7073).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_zkp() != 30348.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build() != 20816.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build_with_stacksize() != (-32160).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_set_device_binding() != (-29132).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_disclosure_requirement() != (-9593).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement() != 14437.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_verify() != (-16127).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_disclosed() != (-8480).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_original_claims() != (-749).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_vc_types() != (-16089).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_verify() != (-11318).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_claimgetter_get() != (-23577).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_all() != 3061.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_disclosure() != 20793.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_build() != 21842.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_get_disclosure_tree() != (-24480).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_is_w3c() != (-8905).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_all() != (-26015).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_disclosure() != 30865.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_audience() != 10680.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_nonce() != 17552.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_transaction_data() != 14008.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_selector_select() != 4373.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_selector_resolve_ptr() != (-13494).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_signaturecreator_alg() != 24420.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_method_signaturecreator_sign() != (-15367).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_constructor_bbsbuilderobject_new() != 16949.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_constructor_bbsclaimbasedpresentationrust_parse() != 12107.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_constructor_bbspresentationrust_parse() != 8067.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_sdjwt() != (-2338).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_w3c() != 15704.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Lowers the params record into its FFI form, calls the native proof derivation and lifts the
 * returned string; an error status is decoded by `BbsBuilderExceptionErrorHandler` into the
 * `BbsBuilderException` declared above.
 */
@Throws(BbsBuilderException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `bbsDeriveClaimBasedProof`(`params`: ClaimBasedParams): String {
    return FfiConverterString.lift(
    uniffiRustCallWithError(BbsBuilderExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_bbs_derive_claim_based_proof(FfiConverterTypeClaimBasedParams.lower(`params`),
        _status)
}
    )
}

/**
 * Lowers the BBS credential, calls the native body getter and lifts the reply as a generic
 * `Value`; a plain `uniffiRustCall` has no typed error handler, so any error status becomes an
 * untyped runtime exception rather than a declared one.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `bbsGetBody`(`cred`: BbsRust): Value {
    return FfiConverterTypeValue.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_bbs_get_body(FfiConverterTypeBbsRust.lower(`cred`),
        _status)
}
    )
}

/**
 * Same path as `bbsGetBody`, but for a presentation: the native side returns its claims as a
 * `Value`.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `bbsPresentationGetClaims`(`pres`: BbsPresentationRust): Value {
    return FfiConverterTypeValue.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_bbs_presentation_get_claims(FfiConverterTypeBbsPresentationRust.lower(`pres`),
        _status)
}
    )
}

/**
 * Takes no arguments, so only the status pointer is passed, and the native reply is lifted as a
 * Kotlin string.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `currentDateTimeString`(): String {
    return FfiConverterString.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_current_date_time_string(_status)
}
    )
}

/**
 * `FfiConverterULong.lower` passes the same 64 bits as a signed Long, so a value such as
 * 18446744073709551615 travels as -1 and is read back as the unsigned maximum on the native side.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `dateTimeStringInDays`(`days`: ULong): String {
    return FfiConverterString.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_date_time_string_in_days(FfiConverterULong.lower(`days`),
        _status)
}
    )
}

/**
 * The string is lowered into a native buffer and parsed natively; a failure arrives as a
 * `BbsParseException` through its handler, and a success is lifted into a `BbsRust`.
 */
@Throws(BbsParseException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `decodeBbs`(`bbs`: String): BbsRust {
    return FfiConverterTypeBbsRust.lift(
    uniffiRustCallWithError(BbsParseExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_decode_bbs(FfiConverterString.lower(`bbs`),
        _status)
}
    )
}

/**
 * Same shape as `decodeBbs`, but for mdoc text: it lifts an `MdocRust` on success or throws
 * `MdocParseException`.
 */
@Throws(MdocParseException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `decodeMdoc`(`mdoc`: String): MdocRust {
    return FfiConverterTypeMdocRust.lift(
    uniffiRustCallWithError(MdocParseExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_decode_mdoc(FfiConverterString.lower(`mdoc`),
        _status)
}
    )
}

/**
 * Parses an SD-JWT payload string natively into an `SdJwtRust`, mapping an error status to
 * `SdJwtDecodeException`.
 */
@Throws(SdJwtDecodeException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `decodeSdjwt`(`payload`: String): SdJwtRust {
    return FfiConverterTypeSdJwtRust.lift(
    uniffiRustCallWithError(SdJwtDecodeExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_decode_sdjwt(FfiConverterString.lower(`payload`),
        _status)
}
    )
}

/**
 * The reply is lifted by the optional-string converter, so an absent value from the native side
 * comes back as Kotlin null instead of an exception.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `encodeToJson`(`sdjwt`: SdJwtRust): String? {
    return FfiConverterOptionalString.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_encode_to_json(FfiConverterTypeSdJwtRust.lower(`sdjwt`),
        _status)
}
    )
}

/**
 * The requested length is lowered as a ULong with the same bit rule as `dateTimeStringInDays`, and
 * the generated nonce is returned as a string.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `generateNonce`(`length`: ULong): String {
    return FfiConverterString.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_generate_nonce(FfiConverterULong.lower(`length`),
        _status)
}
    )
}

/**
 * `CancellationException` is declared because cancelling the calling coroutine ends the wait with
 * that exception; `ParseException` covers parse failures from the native side.
 */
@Throws(ParseException::class, CancellationException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
suspend fun `parseOpenBadges303Credential`(`imageBytes`: ByteArray, `additionalContext`: List<String>) : OpenBadges303Credential {
    // The native export does not return the credential itself but a future handle, which the
    // runtime polls until it is ready, then completes to fetch the result and frees; the
    // `rust_buffer` variants are used because the result is carried in a native byte buffer.
    return uniffiRustCallAsync(
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential(
        FfiConverterByteArray.lower(`imageBytes`),FfiConverterSequenceString.lower(`additionalContext`),
    ),
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_poll_rust_buffer(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_complete_rust_buffer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_free_rust_buffer(future) },
    {
        // Handed to the runtime as its way to cancel the native future when the coroutine waiting
        // on it is cancelled.
        future -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_cancel_rust_buffer(future)
    },
    { FfiConverterTypeOpenBadges303Credential.lift(it) },
    ParseExceptionErrorHandler,
    )
}


/**
 * A blocking counterpart that takes only the image bytes, with no extra context list, and returns
 * the same `OpenBadges303Credential` type or throws `ParseException`.
 */
@Throws(ParseException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `parseOpenBadges303CredentialCanonicalized`(`imageBytes`: ByteArray): OpenBadges303Credential {
    return FfiConverterTypeOpenBadges303Credential.lift(
    uniffiRustCallWithError(ParseExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential_canonicalized(FfiConverterByteArray.lower(`imageBytes`),
        _status)
}
    )
}

/**
 * Parses a W3C SD-JWT credential string into a `W3cSdJwt`, with failures raised as
 * `W3cParseException`.
 */
@Throws(W3cParseException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `parseW3cSdJwt`(`credential`: String): W3cSdJwt {
    return FfiConverterTypeW3CSdJwt.lift(
    uniffiRustCallWithError(W3cParseExceptionErrorHandler) {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_parse_w3c_sd_jwt(FfiConverterString.lower(`credential`),
        _status)
}
    )
}

/**
 * The random data is not returned as a ByteArray but as a generic `Value`, lifted by the converter
 * from the util package.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `random32Bytes`(): Value {
    return FfiConverterTypeValue.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_random_32_bytes(_status)
}
    )
}

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
suspend fun `verifySecuredDocumentString`(`document`: String) : Boolean {
    return uniffiRustCallAsync(
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_verify_secured_document_string(
        FfiConverterString.lower(`document`),
    ),
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_poll_i8(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_complete_i8(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_free_i8(future) },
    {
        // Cancels the pending `i8` future if the suspended caller is cancelled before the result
        // is ready.
        future -> UniffiLib.INSTANCE.ffi_heidi_credentials_rust_rust_future_cancel_i8(future)
    },
    { FfiConverterBoolean.lift(it) },
    UniffiNullRustCallStatusErrorHandler,
    )
}


/**
 * Lowers the verifiable credential record, calls the native export and lifts the reply as a
 * generic `Value`, with no declared error type.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `w3cCredentialAsJson`(`data`: W3cVerifiableCredential): Value {
    return FfiConverterTypeValue.lift(
    uniffiRustCall {
    _status ->
    UniffiLib.INSTANCE.uniffi_heidi_credentials_rust_fn_func_w3c_credential_as_json(FfiConverterTypeW3CVerifiableCredential.lower(`data`),
        _status)
}
    )
}
