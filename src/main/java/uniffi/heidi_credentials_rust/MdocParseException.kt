/*
 * Defines the mdoc parse failures as a sealed exception hierarchy with one subclass per failure
 * and no data in any of them, so callers can match on the type exhaustively.
 */
package uniffi.heidi_credentials_rust

sealed class MdocParseException : Exception() {

    class InvalidEncoding: MdocParseException() {
        override val message
            get() = ""
    }

    class NoCbor: MdocParseException() {
        override val message
            get() = ""
    }

    class NoIssuerAuth: MdocParseException() {
        override val message
            get() = ""
    }

    class NoNamespaces: MdocParseException() {
        override val message
            get() = ""
    }

    class NamespaceNotMap: MdocParseException() {
        override val message
            get() = ""
    }
}
