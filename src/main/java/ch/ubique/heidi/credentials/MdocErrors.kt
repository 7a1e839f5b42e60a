/*
 * Defines mdoc errors that can be thrown and matched exhaustively through the sealed interface.
 */
package ch.ubique.heidi.credentials

sealed interface MdocErrors {

    data class InvalidFormat(val msg: String) : Throwable(msg), MdocErrors

    data class UnsupportedAlgorithm(val alg: String) :
        Throwable("Alg $alg is unsupported"),
        MdocErrors
}
