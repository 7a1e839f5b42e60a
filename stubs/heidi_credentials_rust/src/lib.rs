//! STAND-IN for the native heidi credentials core (the `heidi_credentials_rust` library that the
//! Kotlin bindings load through JNA). The real core cannot be had; this crate exports the C ABI
//! that the bindings call and does the plain work for real: the handshake, nonces, random bytes
//! and dates. It exports only the symbols that some public entry point reaches, plus the ones
//! checked at load time.

mod bbs;
mod ffi;
mod mdoc;
mod sdjwt;
mod value;
mod w3c;

use ffi::{call, top_string, RustBuffer, RustCallStatus, Writer};
use std::os::raw::c_void;
use std::sync::atomic::{AtomicUsize, Ordering};
use value::Value;

#[no_mangle]
pub extern "C" fn ffi_heidi_credentials_rust_uniffi_contract_version() -> u32 {
    26
}

/// The interface checksums the bindings compare at load time; an interface check, not a licence.
macro_rules! checksums {
    ($($name:ident = $value:expr;)*) => {
        $(#[no_mangle] pub extern "C" fn $name() -> u16 { $value })*
    };
}

checksums! {
    uniffi_heidi_credentials_rust_checksum_func_bbs_derive_claim_based_proof = 28125;
    uniffi_heidi_credentials_rust_checksum_func_bbs_get_body = 13588;
    uniffi_heidi_credentials_rust_checksum_func_bbs_presentation_get_claims = 63894;
    uniffi_heidi_credentials_rust_checksum_func_current_date_time_string = 20884;
    uniffi_heidi_credentials_rust_checksum_func_date_time_string_in_days = 19333;
    uniffi_heidi_credentials_rust_checksum_func_decode_bbs = 10894;
    uniffi_heidi_credentials_rust_checksum_func_decode_mdoc = 32193;
    uniffi_heidi_credentials_rust_checksum_func_decode_sdjwt = 22120;
    uniffi_heidi_credentials_rust_checksum_func_encode_to_json = 47653;
    uniffi_heidi_credentials_rust_checksum_func_generate_nonce = 57596;
    uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential = 2064;
    uniffi_heidi_credentials_rust_checksum_func_parse_open_badges_303_credential_canonicalized = 40172;
    uniffi_heidi_credentials_rust_checksum_func_parse_w3c_sd_jwt = 1980;
    uniffi_heidi_credentials_rust_checksum_func_random_32_bytes = 49256;
    uniffi_heidi_credentials_rust_checksum_func_verify_secured_document_string = 41769;
    uniffi_heidi_credentials_rust_checksum_func_w3c_credential_as_json = 54528;
    uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_disclosure = 58463;
    uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_add_zkp = 30348;
    uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build = 20816;
    uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_build_with_stacksize = 33376;
    uniffi_heidi_credentials_rust_checksum_method_bbsbuilderobject_set_device_binding = 36404;
    uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_disclosure_requirement = 55943;
    uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement = 14437;
    uniffi_heidi_credentials_rust_checksum_method_bbsclaimbasedpresentationrust_verify = 49409;
    uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_disclosed = 57056;
    uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_num_original_claims = 64787;
    uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_get_vc_types = 49447;
    uniffi_heidi_credentials_rust_checksum_method_bbspresentationrust_verify = 54218;
    uniffi_heidi_credentials_rust_checksum_method_claimgetter_get = 41959;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_all = 3061;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_add_disclosure = 20793;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_build = 21842;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_get_disclosure_tree = 41056;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_is_w3c = 56631;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_all = 39521;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_remove_disclosure = 30865;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_audience = 10680;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_nonce = 17552;
    uniffi_heidi_credentials_rust_checksum_method_sdjwtbuilder_with_transaction_data = 14008;
    uniffi_heidi_credentials_rust_checksum_method_selector_select = 4373;
    uniffi_heidi_credentials_rust_checksum_method_selector_resolve_ptr = 52042;
    uniffi_heidi_credentials_rust_checksum_method_signaturecreator_alg = 24420;
    uniffi_heidi_credentials_rust_checksum_method_signaturecreator_sign = 50169;
    uniffi_heidi_credentials_rust_checksum_constructor_bbsbuilderobject_new = 16949;
    uniffi_heidi_credentials_rust_checksum_constructor_bbsclaimbasedpresentationrust_parse = 12107;
    uniffi_heidi_credentials_rust_checksum_constructor_bbspresentationrust_parse = 8067;
    uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_sdjwt = 63198;
    uniffi_heidi_credentials_rust_checksum_constructor_sdjwtbuilder_from_w3c = 15704;
}

/// The registered callback vtables; a later registration replaces the earlier one.
static CLAIM_GETTER_VTABLE: AtomicUsize = AtomicUsize::new(0);
static SELECTOR_VTABLE: AtomicUsize = AtomicUsize::new(0);
pub(crate) static SIGNATURE_CREATOR_VTABLE: AtomicUsize = AtomicUsize::new(0);

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_init_callback_vtable_claimgetter(vtable: *const c_void) {
    CLAIM_GETTER_VTABLE.store(vtable as usize, Ordering::SeqCst);
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_init_callback_vtable_selector(vtable: *const c_void) {
    SELECTOR_VTABLE.store(vtable as usize, Ordering::SeqCst);
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_init_callback_vtable_signaturecreator(vtable: *const c_void) {
    SIGNATURE_CREATOR_VTABLE.store(vtable as usize, Ordering::SeqCst);
}

pub(crate) fn random_bytes(n: usize) -> Vec<u8> {
    let mut bytes = vec![0u8; n];
    getrandom::getrandom(&mut bytes).expect("no system randomness");
    bytes
}

/// Each random byte picks one of the 64 URL-safe characters; 256 is a multiple of 64, so each is
/// equally likely.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_generate_nonce(length: u64, status: *mut RustCallStatus) -> RustBuffer {
    const ALPHABET: &[u8; 64] = b"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    call(status, || {
        let nonce: String = random_bytes(length as usize).iter().map(|b| ALPHABET[(b & 63) as usize] as char).collect();
        Ok(top_string(&nonce))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_random_32_bytes(status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut w = Writer::default();
        Value::Bytes(random_bytes(32)).write(&mut w);
        Ok(w.done())
    })
}

fn rfc3339(time: chrono::DateTime<chrono::Utc>) -> RustBuffer {
    top_string(&time.to_rfc3339_opts(chrono::SecondsFormat::Secs, true))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_current_date_time_string(status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(rfc3339(chrono::Utc::now())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_date_time_string_in_days(days: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let days = chrono::Duration::days(i64::try_from(days).map_err(|_| ffi::unexpected("too many days"))?);
        Ok(rfc3339(chrono::Utc::now() + days))
    })
}
