/*
 * Defines the issuance errors: each case is a data class that extends Throwable and implements the
 * sealed interface, so it can be thrown and then matched exhaustively.
 */
package ch.ubique.heidi.credentials

import uniffi.heidi_util_rust.Value

sealed interface IssuanceError {

    data class ElementNotDisclosable(val parent: Value, val paths: List<ClaimsPointer>) :
        Throwable("$parent cannot disclose ${paths.joinToString(",")}"), IssuanceError

    data class DisclosurePathNotResolved(val path: ClaimsPointer) :
        Throwable("Slicing does not make sense: $path"), IssuanceError

    data class KeyShouldBeString(val path: ClaimsPointer) :
        Throwable("Key should be a string $path"), IssuanceError

    /**
     * The message lists every given pointer, separated by commas.
     */
    data class ArrayMustRevealAll(val path: List<ClaimsPointer>) :
        Throwable("We must disclose an array in its full: ${path.joinToString(",")}"), IssuanceError
}
