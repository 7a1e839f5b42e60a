//! BBS credentials, presentations and claim-based proofs: a PLAIN STAND-IN. No BBS signature,
//! zero-knowledge predicate or bulletproof is computed or checked here; those need cryptography
//! that no served package offers. What it does for real: it reads the credential, reveals only the
//! chosen claims, evaluates each predicate on the hidden claim, checks the device-binding ECDSA
//! P-256 signature, and carries all of it in a token (base64url of JSON) that the verifying side
//! checks against the issuer, the presentation definition, the verifying keys, the device-binding
//! message and the requirements, refusing what does not match.

use crate::ffi::*;
use crate::sdjwt::{b64, unb64};
use crate::value::Value;
use serde_json::{json, Map, Value as Json};
use std::os::raw::c_void;
use std::sync::Mutex;

// BbsParseError tags
const INVALID_ENCODING: i32 = 1;
const NO_DOCUMENT: i32 = 2;
const NO_PROOF: i32 = 3;
const INVALID_VC_CONTENT: i32 = 4;
const INVALID_PROOF_CONTENT: i32 = 5;
const INVALID_DEVICE_BINDING_CONTENT: i32 = 6;
const INVALID_PROOF: i32 = 7;
const INVALID_DEFINITION: i32 = 8;
const LOCK: i32 = 9;

fn parse_error(tag: i32) -> CallError {
    declared(tag, |_| ())
}

fn parse_error_msg(tag: i32, msg: &str) -> CallError {
    declared(tag, |w| {
        w.string(msg);
    })
}

/// BbsBuilderError::Anyhow
fn anyhow(msg: &str) -> CallError {
    declared(1, |w| {
        w.string(msg);
    })
}

/// A BBS credential: a JSON document with a proof member; its claims are the credentialSubject's.
fn split_credential(text: &str) -> Res<(Map<String, Json>, Json)> {
    let json: Json = serde_json::from_str(text).map_err(|e| parse_error_msg(INVALID_ENCODING, &e.to_string()))?;
    let Json::Object(mut document) = json else { return Err(parse_error(INVALID_VC_CONTENT)) };
    let proof = document.remove("proof").ok_or_else(|| parse_error(NO_PROOF))?;
    if document.is_empty() {
        return Err(parse_error(NO_DOCUMENT));
    }
    if !proof.is_object() {
        return Err(parse_error(INVALID_PROOF_CONTENT));
    }
    if !document.get("credentialSubject").map_or(false, Json::is_object) {
        return Err(parse_error(INVALID_VC_CONTENT));
    }
    Ok((document, proof))
}

fn write_bbs_rust(document: &Map<String, Json>, proof: &Json, original: &str) -> RustBuffer {
    Writer::default().string(&Json::Object(document.clone()).to_string()).string(&proof.to_string()).string(original).done()
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_decode_bbs(bbs: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let text = Reader::top_string(bbs)?;
        let (document, proof) = split_credential(&text)?;
        Ok(write_bbs_rust(&document, &proof, &text))
    })
}

/// BbsRust is document, proof, originalBbs.
fn read_bbs_rust(r: &mut Reader) -> Res<(String, String, String)> {
    Ok((r.string()?, r.string()?, r.string()?))
}

fn value_buffer(json: &Json) -> RustBuffer {
    let mut w = Writer::default();
    Value::from_json(json).write(&mut w);
    w.done()
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_bbs_get_body(cred: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let (document, _, _) = read_bbs_rust(&mut Reader::new(cred))?;
        let body: Json = serde_json::from_str(&document).map_err(|e| unexpected(e.to_string()))?;
        Ok(value_buffer(&body))
    })
}

fn issuer_id(document: &Map<String, Json>) -> Option<&str> {
    match document.get("issuer")? {
        Json::String(id) => Some(id),
        issuer => issuer.get("id")?.as_str(),
    }
}

fn claims(document: &Map<String, Json>) -> &Map<String, Json> {
    document["credentialSubject"].as_object().expect("checked when the credential was read")
}

/// The document with only the revealed claims left in its credentialSubject.
fn disclosed_body(document: &Map<String, Json>, revealed: &[String]) -> Json {
    let mut body = document.clone();
    let subject = claims(document).iter().filter(|(k, _)| revealed.contains(k)).map(|(k, v)| (k.clone(), v.clone()));
    body.insert("credentialSubject".into(), Json::Object(subject.collect()));
    Json::Object(body)
}

/// The credential, read for a builder; it must be issued by issuer_id.
fn credential_of(text: &str, issuer: &Json) -> Res<Map<String, Json>> {
    let (document, _) = split_credential(text).map_err(|_| anyhow("not a BBS credential"))?;
    if issuer_id(&document) != issuer["id"].as_str() {
        return Err(anyhow("the credential was not issued by this issuer"));
    }
    Ok(document)
}

/// The device-binding inputs; the signature over the message must verify under the public key.
fn device_binding(r: &mut Reader) -> Res<Json> {
    let (public_key, message, signature) = (r.bytes()?, r.bytes()?, r.bytes()?);
    let labels: Vec<String> = (0..4).map(|_| r.bytes().map(|l| b64(&l))).collect::<Res<_>>()?;
    use ring::signature::{UnparsedPublicKey, ECDSA_P256_SHA256_ASN1, ECDSA_P256_SHA256_FIXED};
    let verifies = |alg| UnparsedPublicKey::new(alg, &public_key).verify(&message, &signature).is_ok();
    if !verifies(&ECDSA_P256_SHA256_FIXED) && !verifies(&ECDSA_P256_SHA256_ASN1) {
        return Err(anyhow("the device binding signature does not verify"));
    }
    Ok(json!({"publicKey": b64(&public_key), "message": b64(&message), "labels": labels}))
}

/// The verifier's device-binding message and labels must be those the presentation carries.
fn check_device_binding(token: &Json, r: &mut Reader) -> Res<()> {
    let message = r.bytes()?;
    let labels: Vec<Json> = (0..4).map(|_| r.bytes().map(|l| json!(b64(&l)))).collect::<Res<_>>()?;
    let matches = match &token["deviceBinding"] {
        Json::Null => message.is_empty(),
        binding => binding["message"] == json!(b64(&message)) && binding["labels"] == Json::Array(labels),
    };
    matches.then_some(()).ok_or_else(|| parse_error(INVALID_DEVICE_BINDING_CONTENT))
}

fn read_issuer(r: &mut Reader) -> Res<Json> {
    Ok(json!({"pk": r.string()?, "id": r.string()?, "keyId": r.string()?}))
}

/// The issuer given as three top-level String arguments.
fn issuer_args(pk: RustBuffer, id: RustBuffer, key_id: RustBuffer) -> Res<Json> {
    Ok(json!({"pk": Reader::top_string(pk)?, "id": Reader::top_string(id)?, "keyId": Reader::top_string(key_id)?}))
}

/// One reader over several top-level ByteArray arguments, read in turn.
fn joined<const N: usize>(parts: [RustBuffer; N]) -> Reader {
    Reader::new(RustBuffer::from_vec(parts.into_iter().flat_map(RustBuffer::consume).collect()))
}

fn check_issuer(token: &Json, issuer: Json) -> Res<()> {
    (token["issuer"] == issuer).then_some(()).ok_or_else(|| parse_error_msg(INVALID_PROOF, "the issuer does not match"))
}

fn token_text(token: &Json) -> String {
    b64(token.to_string().as_bytes())
}

fn parse_token(text: &str) -> Res<Json> {
    let json = unb64(text).and_then(|b| serde_json::from_slice::<Json>(&b).ok());
    json.filter(Json::is_object).ok_or_else(|| parse_error_msg(INVALID_ENCODING, "not a BBS presentation token"))
}

/// Runs the proof generation on a thread with the given stack size, as the real core does.
fn with_stack<T: Send + 'static>(stack_size: Option<u32>, f: impl FnOnce() -> Res<T> + Send + 'static) -> Res<T> {
    let Some(size) = stack_size else { return f() };
    let thread_error = |msg: String| declared(4, |w| {
        w.string(&msg);
    });
    let handle = std::thread::Builder::new().stack_size(size as usize).spawn(f).map_err(|e| thread_error(e.to_string()))?;
    handle.join().map_err(|_| thread_error("the proof thread panicked".into()))?
}

// BbsBuilderObject: one credential presented with chosen claims, predicates and device binding.

struct PresentationBuilder {
    document: Map<String, Json>,
    issuer: Json,
    state: Mutex<BuilderState>,
}

#[derive(Default, Clone)]
struct BuilderState {
    revealed: Vec<String>,
    predicates: Vec<Json>,
    device_binding: Option<Json>,
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_constructor_bbsbuilderobject_new(
    vc: RustBuffer,
    issuer_pk: RustBuffer,
    issuer_id: RustBuffer,
    issuer_key_id: RustBuffer,
    status: *mut RustCallStatus,
) -> *const c_void {
    call(status, || {
        let vc = Reader::top_string(vc)?;
        let issuer = issuer_args(issuer_pk, issuer_id, issuer_key_id)?;
        let document = credential_of(&vc, &issuer)?;
        Ok(object_new(PresentationBuilder { document, issuer, state: Mutex::default() }))
    })
}

object_exports!(PresentationBuilder, uniffi_heidi_credentials_rust_fn_clone_bbsbuilderobject, uniffi_heidi_credentials_rust_fn_free_bbsbuilderobject);

fn with_presentation_builder<T: Zero>(
    ptr: *const c_void,
    status: *mut RustCallStatus,
    f: impl FnOnce(&PresentationBuilder, &mut BuilderState) -> Res<T>,
) -> T {
    method(ptr, status, |b: &PresentationBuilder| f(b, &mut *b.state.lock().map_err(|_| declared(3, |_| ()))?))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_disclosure(ptr: *const c_void, key: RustBuffer, status: *mut RustCallStatus) {
    with_presentation_builder(ptr, status, |b, st| {
        let key = Reader::top_string(key)?;
        if !claims(&b.document).contains_key(&key) {
            return Err(anyhow(&format!("the credential has no claim {key}")));
        }
        st.revealed.push(key);
        Ok(())
    })
}

/// Compares as numbers for int, integer and number, else as text (ISO dates compare as text).
fn holds(circuit: &str, claim: &Json, public_value: &str, public_type: &str) -> Res<bool> {
    let ordering = match public_type {
        "int" | "integer" | "number" => {
            let claim = claim.as_f64().ok_or_else(|| anyhow("the claim is not a number"))?;
            let public: f64 = public_value.parse().map_err(|_| anyhow("the public value is not a number"))?;
            claim.partial_cmp(&public).ok_or_else(|| anyhow("not comparable"))?
        }
        _ => claim.as_str().ok_or_else(|| anyhow("the claim is not text"))?.cmp(public_value),
    };
    use std::cmp::Ordering::*;
    Ok(match circuit {
        "lt" => ordering == Less,
        "le" => ordering != Greater,
        "gt" => ordering == Greater,
        "ge" => ordering != Less,
        other => return Err(anyhow(&format!("unknown circuit {other}"))),
    })
}

/// A predicate `claim <circuit> public value` over the hidden claim private_key; circuit is one
/// of lt, le, gt, ge. It is refused unless it holds.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_add_zkp(
    ptr: *const c_void,
    circuit_id: RustBuffer,
    private_var: RustBuffer,
    private_key: RustBuffer,
    public_var: RustBuffer,
    public_val_value: RustBuffer,
    public_val_type: RustBuffer,
    proving_key: RustBuffer,
    status: *mut RustCallStatus,
) {
    with_presentation_builder(ptr, status, |b, st| {
        let [circuit, private_var, private_key, public_var, public_value, public_type, _proving_key] =
            [circuit_id, private_var, private_key, public_var, public_val_value, public_val_type, proving_key].map(Reader::top_string);
        let (circuit, private_key, public_value, public_type) = (circuit?, private_key?, public_value?, public_type?);
        let claim = claims(&b.document).get(&private_key).ok_or_else(|| anyhow(&format!("the credential has no claim {private_key}")))?;
        if !holds(&circuit, claim, &public_value, &public_type)? {
            return Err(anyhow(&format!("the predicate {private_key} {circuit} {public_value} does not hold")));
        }
        st.predicates.push(json!({"circuitId": circuit, "privateVar": private_var?, "claim": private_key,
            "publicVar": public_var?, "publicValue": public_value, "publicType": public_type}));
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_set_device_binding(
    ptr: *const c_void,
    uncompressed_public_key: RustBuffer,
    message: RustBuffer,
    signature: RustBuffer,
    comm_key_secp_label: RustBuffer,
    comm_key_tom_label: RustBuffer,
    comm_key_bls_label: RustBuffer,
    bpp_setup_label: RustBuffer,
    status: *mut RustCallStatus,
) {
    with_presentation_builder(ptr, status, |_, st| {
        let parts = [uncompressed_public_key, message, signature, comm_key_secp_label, comm_key_tom_label, comm_key_bls_label, bpp_setup_label];
        st.device_binding = Some(device_binding(&mut joined(parts))?);
        Ok(())
    })
}

fn build_presentation(ptr: *const c_void, status: *mut RustCallStatus, stack_size: Option<u32>) -> RustBuffer {
    with_presentation_builder(ptr, status, |b, st| {
        let (document, issuer, st) = (b.document.clone(), b.issuer.clone(), st.clone());
        with_stack(stack_size, move || {
            Ok(token_text(&json!({
                "body": disclosed_body(&document, &st.revealed),
                "numDisclosed": st.revealed.len(),
                "numOriginalClaims": claims(&document).len(),
                "issuer": issuer,
                "predicates": st.predicates,
                "deviceBinding": st.device_binding,
            })))
        })
        .map(|token| top_string(&token))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    build_presentation(ptr, status, None)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsbuilderobject_build_with_stacksize(
    ptr: *const c_void,
    stack_size: u32,
    status: *mut RustCallStatus,
) -> RustBuffer {
    build_presentation(ptr, status, Some(stack_size))
}

// BbsPresentationRust: a parsed presentation token.

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_constructor_bbspresentationrust_parse(vp_token: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let token = parse_token(&Reader::top_string(vp_token)?)?;
        if !token["body"]["credentialSubject"].is_object() || !token["numOriginalClaims"].is_u64() {
            return Err(parse_error(INVALID_PROOF_CONTENT));
        }
        Ok(object_new(token))
    })
}

object_exports!(Json, uniffi_heidi_credentials_rust_fn_clone_bbspresentationrust, uniffi_heidi_credentials_rust_fn_free_bbspresentationrust);

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_disclosed(ptr: *const c_void, status: *mut RustCallStatus) -> i32 {
    method::<Json, _>(ptr, status, |t| Ok(t["body"]["credentialSubject"].as_object().map_or(0, Map::len) as i32))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_num_original_claims(ptr: *const c_void, status: *mut RustCallStatus) -> i32 {
    method::<Json, _>(ptr, status, |t| Ok(t["numOriginalClaims"].as_u64().unwrap_or(0) as i32))
}

fn types(body: &Json) -> Vec<String> {
    match &body["type"] {
        Json::String(t) => vec![t.clone()],
        Json::Array(types) => types.iter().filter_map(Json::as_str).map(str::to_string).collect(),
        _ => Vec::new(),
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_get_vc_types(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    method::<Json, _>(ptr, status, |t| Ok(Writer::default().seq(&types(&t["body"]), |w, t| { w.string(t); }).done()))
}

/// The definition names the claims that must be revealed and the circuits that must be proven:
/// {"claims": [...], "predicates": [...]}.
fn check_definition(token: &Json, definition: &str, verifying_keys: &[(String, String)]) -> Res<()> {
    let definition: Json = serde_json::from_str(definition).map_err(|e| parse_error_msg(INVALID_DEFINITION, &e.to_string()))?;
    let names = |member: &str| definition.get(member).map_or(Some(Vec::new()), |l| l.as_array()?.iter().map(Json::as_str).collect());
    let (Some(claims), Some(predicates)) = (names("claims"), names("predicates")) else {
        return Err(parse_error_msg(INVALID_DEFINITION, "claims and predicates must be lists of names"));
    };
    let proven: Vec<&str> = token["predicates"].as_array().into_iter().flatten().filter_map(|p| p["circuitId"].as_str()).collect();
    for claim in claims {
        if token["body"]["credentialSubject"].get(claim).is_none() {
            return Err(parse_error_msg(INVALID_PROOF, &format!("the claim {claim} is not disclosed")));
        }
    }
    for circuit in predicates {
        if !proven.contains(&circuit) {
            return Err(parse_error_msg(INVALID_PROOF, &format!("no predicate {circuit} was proven")));
        }
    }
    for circuit in proven {
        if !verifying_keys.iter().any(|(id, _)| id == circuit) {
            return Err(parse_error_msg(INVALID_PROOF, &format!("no verifying key for circuit {circuit}")));
        }
    }
    Ok(())
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbspresentationrust_verify(
    ptr: *const c_void,
    definition: RustBuffer,
    verifying_keys: RustBuffer,
    issuer_pk: RustBuffer,
    issuer_id: RustBuffer,
    issuer_key_id: RustBuffer,
    db_message: RustBuffer,
    db_secp_label: RustBuffer,
    db_tom_label: RustBuffer,
    db_bls_label: RustBuffer,
    db_bpp_setup_label: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    method::<Json, _>(ptr, status, |token| {
        let definition = Reader::top_string(definition)?;
        let keys = Reader::new(verifying_keys).seq(|r| Ok((r.string()?, r.string()?)))?;
        check_issuer(token, issuer_args(issuer_pk, issuer_id, issuer_key_id)?)?;
        check_device_binding(token, &mut joined([db_message, db_secp_label, db_tom_label, db_bls_label, db_bpp_setup_label]))?;
        check_definition(token, &definition, &keys)?;
        Ok(value_buffer(&token["body"]))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_bbs_presentation_get_claims(pres: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    method::<Json, _>(pres, status, |token| Ok(value_buffer(&token["body"])))
}

// Claim-based proofs over two credentials.

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_bbs_derive_claim_based_proof(params: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut r = Reader::new(params);
        let vc1 = read_bbs_rust(&mut r)?;
        let dis1 = r.seq(Reader::string)?;
        let binding = device_binding(&mut r)?;
        let vc2 = read_bbs_rust(&mut r)?;
        let (dis2, common) = (r.seq(Reader::string)?, r.seq(Reader::string)?);
        let issuer = read_issuer(&mut r)?;
        let stack_size = r.i32()? as u32;
        // BbsRust keeps the original credential text.
        let (doc1, doc2) = (credential_of(&vc1.2, &issuer)?, credential_of(&vc2.2, &issuer)?);
        with_stack(Some(stack_size), move || {
            for (claims_of, revealed) in [(&doc1, &dis1), (&doc2, &dis2)] {
                if let Some(missing) = revealed.iter().find(|k| !claims(claims_of).contains_key(*k)) {
                    return Err(anyhow(&format!("the credential has no claim {missing}")));
                }
            }
            for key in &common {
                let (a, b) = (claims(&doc1).get(key), claims(&doc2).get(key));
                if a.is_none() || a != b {
                    return Err(anyhow(&format!("the claim {key} is not equal in both credentials")));
                }
            }
            Ok(token_text(&json!({
                "credentials": [disclosed_body(&doc1, &dis1), disclosed_body(&doc2, &dis2)],
                "equal": common.iter().map(|k| json!([k, k])).collect::<Vec<_>>(),
                "issuer": issuer,
                "deviceBinding": binding,
            })))
        })
        .map(|token| top_string(&token))
    })
}

struct ClaimBasedPresentation {
    token: Json,
    requirements: Mutex<(Vec<String>, Vec<Json>)>,
}

/// Checks the issuer and the device binding; the requirements are checked by verify.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_constructor_bbsclaimbasedpresentationrust_parse(
    vp_token: RustBuffer,
    db_message: RustBuffer,
    db_secp_label: RustBuffer,
    db_tom_label: RustBuffer,
    db_bls_label: RustBuffer,
    db_bpp_setup_label: RustBuffer,
    issuer_pk: RustBuffer,
    issuer_id: RustBuffer,
    issuer_key_id: RustBuffer,
    status: *mut RustCallStatus,
) -> *const c_void {
    call(status, || {
        let token = parse_token(&Reader::top_string(vp_token)?)?;
        if !token["credentials"].is_array() {
            return Err(parse_error(INVALID_PROOF_CONTENT));
        }
        check_device_binding(&token, &mut joined([db_message, db_secp_label, db_tom_label, db_bls_label, db_bpp_setup_label]))?;
        check_issuer(&token, issuer_args(issuer_pk, issuer_id, issuer_key_id)?)?;
        Ok(object_new(ClaimBasedPresentation { token, requirements: Mutex::default() }))
    })
}

object_exports!(ClaimBasedPresentation, uniffi_heidi_credentials_rust_fn_clone_bbsclaimbasedpresentationrust, uniffi_heidi_credentials_rust_fn_free_bbsclaimbasedpresentationrust);

fn with_claim_based<T: Zero>(
    ptr: *const c_void,
    status: *mut RustCallStatus,
    f: impl FnOnce(&Json, &mut (Vec<String>, Vec<Json>)) -> Res<T>,
) -> T {
    method(ptr, status, |p: &ClaimBasedPresentation| f(&p.token, &mut *p.requirements.lock().map_err(|_| parse_error(LOCK))?))
}

/// Each key must be disclosed by one of the credentials.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_disclosure_requirement(
    ptr: *const c_void,
    requirements: RustBuffer,
    status: *mut RustCallStatus,
) {
    with_claim_based(ptr, status, |_, req| Ok(req.0.extend(Reader::new(requirements).seq(Reader::string)?)))
}

/// key1 of the first credential must be shown equal to key2 of the second.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_add_equal_claims_requirement(
    ptr: *const c_void,
    key1: RustBuffer,
    key2: RustBuffer,
    status: *mut RustCallStatus,
) {
    with_claim_based(ptr, status, |_, req| Ok(req.1.push(json!([Reader::top_string(key1)?, Reader::top_string(key2)?]))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_bbsclaimbasedpresentationrust_verify(
    ptr: *const c_void,
    num_credentials: u32,
    status: *mut RustCallStatus,
) -> RustBuffer {
    with_claim_based(ptr, status, |token, (disclosures, equalities)| {
        let credentials = token["credentials"].as_array().expect("checked by parse");
        if credentials.len() != num_credentials as usize {
            return Err(parse_error_msg(INVALID_PROOF, &format!("the presentation holds {} credentials", credentials.len())));
        }
        if let Some(key) = disclosures.iter().find(|k| !credentials.iter().any(|c| c["credentialSubject"].get(k.as_str()).is_some())) {
            return Err(parse_error_msg(INVALID_PROOF, &format!("the claim {key} is not disclosed")));
        }
        let proven = token["equal"].as_array().cloned().unwrap_or_default();
        if let Some(pair) = equalities.iter().find(|p| !proven.contains(p)) {
            return Err(parse_error_msg(INVALID_PROOF, &format!("the claims {pair} are not shown equal")));
        }
        Ok(value_buffer(&Json::Array(credentials.clone())))
    })
}
