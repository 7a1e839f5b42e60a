/*
 * Declares no members, only an empty companion object that extension functions can target.
 */
package uniffi.heidi_credentials_rust

interface BbsBuilderInterface {
    
    companion object
}
