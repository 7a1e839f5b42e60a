package uniffi.heidi_credentials_rust

/**
 * How the key-binding JWT carries the transaction-data hashes: both versions add
 * transaction_data_hashes (base64url SHA-256 of each entry as received); DRAFT_23 also names the
 * algorithm in transaction_data_hashes_alg, which 1.0 leaves at its default.
 */
enum class SpecVersion {
    
    /**
     * Reordering these entries changes their ordinal values.
     */
    DRAFT_23,
    V1_0;
    companion object
}
