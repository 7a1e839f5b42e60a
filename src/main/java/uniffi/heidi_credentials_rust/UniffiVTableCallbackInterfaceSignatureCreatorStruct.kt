/*
 * Defines a JNA structure that mirrors a native callback table of alg, sign and uniffiFree
 * function pointers, typed by the two signature creator callback interfaces.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * Native code reads these slots by position, so this order must stay alg, sign, uniffiFree,
 * matching the native table layout.
 */
@Structure.FieldOrder("alg", "sign", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceSignatureCreatorStruct(
    @JvmField internal var `alg`: UniffiCallbackInterfaceSignatureCreatorMethod0? = null,
    @JvmField internal var `sign`: UniffiCallbackInterfaceSignatureCreatorMethod1? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * This variant carries Structure.ByValue, so JNA passes the table contents by value rather
     * than by reference.
     */
    class UniffiByValue(
        `alg`: UniffiCallbackInterfaceSignatureCreatorMethod0?,
        `sign`: UniffiCallbackInterfaceSignatureCreatorMethod1?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfaceSignatureCreatorStruct(`alg`, `sign`, uniffiFree), Structure.ByValue
}
