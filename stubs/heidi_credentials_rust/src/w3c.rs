//! W3C credentials: secured as SD-JWT, mapped to and from the data model's JSON, baked into a PNG
//! as an Open Badge 3.0, and secured with a Data Integrity proof (eddsa-jcs-2022).

use crate::ffi::*;
use crate::sdjwt;
use crate::value::Value;
use serde_json::{Map, Value as Json};
use sha2::{Digest, Sha256};
use std::os::raw::c_void;

/// The most specific type: a lone string, or the last entry other than VerifiableCredential.
fn doctype(credential: &Value) -> Option<String> {
    match credential.get("type")? {
        Value::Str(t) => Some(t.clone()),
        Value::Array(types) => {
            let types: Vec<&str> = types.iter().filter_map(Value::as_str).collect();
            types.iter().rev().find(|t| **t != "VerifiableCredential").or(types.last()).map(|t| t.to_string())
        }
        _ => None,
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_parse_w3c_sd_jwt(credential: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let sd = sdjwt::decode(&Reader::top_string(credential)?).map_err(|tag| declared(1, |w| {
            w.i32(tag);
        }))?;
        let doctype = doctype(&sd.claims).ok_or_else(|| declared(2, |_| ()))?;
        let mut w = Writer::default();
        w.string(&doctype);
        sd.claims.write(&mut w);
        w.string(&sd.original_jwt).string(&sd.original_sdjwt);
        sdjwt::write_disclosure_map(&mut w, &sd.disclosures);
        sdjwt::write_tree(&mut w, &sd.tree, &sd.disclosures);
        w.i32(sd.disclosures.len() as i32);
        Ok(w.done())
    })
}

/// W3cSdJwt's fields before originalSdjwt: doctype, json and originalJwt.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_w3c(w3c: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let mut r = Reader::new(w3c);
        r.string()?;
        Value::read(&mut r)?;
        r.string()?;
        sdjwt::builder_new(&r.string()?, true)
    })
}

/// The members of W3cVerifiableCredential in its field order, with their data model names.
const MEMBERS: [&str; 15] = [
    "@context", "id", "type", "name", "description", "issuer", "credentialSubject", "validFrom", "validUntil",
    "credentialStatus", "credentialSchema", "refreshService", "termsOfUse", "evidence", "proof",
];

fn read_lvo(r: &mut Reader) -> Res<Json> {
    let mut lvo = Map::new();
    lvo.insert("@value".into(), Json::String(r.string()?));
    for name in ["@language", "@direction"] {
        if let Some(v) = r.option(Reader::string)? {
            lvo.insert(name.into(), Json::String(v));
        }
    }
    Ok(Json::Object(lvo))
}

fn read_localizable(r: &mut Reader) -> Res<Json> {
    match r.i32()? {
        1 => Ok(Json::String(r.string()?)),
        2 => read_lvo(r),
        3 => Ok(Json::Array(r.seq(read_lvo)?)),
        tag => Err(unexpected(format!("invalid LocalizableString tag {tag}"))),
    }
}

fn json_of(value: Value) -> Res<Json> {
    value.to_json().ok_or_else(|| unexpected("a value with no JSON form"))
}

fn read_credential(r: &mut Reader) -> Res<Json> {
    let mut members: Vec<Option<Json>> = Vec::new();
    members.push(Some(Json::Array(r.seq(|r| json_of(Value::read(r)?))?)));
    members.push(r.option(Reader::string)?.map(Json::String));
    members.push(Some(Json::Array(r.seq(Reader::string)?.into_iter().map(Json::String).collect())));
    members.push(r.option(read_localizable)?);
    members.push(r.option(read_localizable)?);
    members.push(r.option(|r| json_of(Value::read(r)?))?);
    members.push(r.option(|r| json_of(Value::read(r)?))?);
    members.push(r.option(Reader::string)?.map(Json::String));
    members.push(r.option(Reader::string)?.map(Json::String));
    for _ in 0..6 {
        members.push(r.option(|r| json_of(Value::read(r)?))?);
    }
    Ok(Json::Object(MEMBERS.iter().zip(members).filter_map(|(k, v)| Some((k.to_string(), v?))).collect()))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_w3c_credential_as_json(data: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut w = Writer::default();
        Value::from_json(&read_credential(&mut Reader::new(data))?).write(&mut w);
        Ok(w.done())
    })
}

// ParseError tags, and JsonLDParseError's Json variant nested in tag 1
const NO_INFO_CHUNKS: i32 = 2;
const CORRUPTED_CHUNKS: i32 = 3;

fn not_a_credential(msg: &str) -> CallError {
    declared(1, |w| {
        w.i32(2).string(msg);
    })
}

fn write_lvo(w: &mut Writer, lvo: &Json) -> Result<(), CallError> {
    let text = |name: &str| lvo.get(name).and_then(Json::as_str).map(str::to_string);
    let value = text("@value").ok_or_else(|| not_a_credential("a language value object needs @value"))?;
    w.string(&value).option(&text("@language"), |w, l| {
        w.string(l);
    });
    w.option(&text("@direction"), |w, d| {
        w.string(d);
    });
    Ok(())
}

fn write_localizable(w: &mut Writer, json: &Json) -> Result<(), CallError> {
    match json {
        Json::String(s) => {
            w.i32(1).string(s);
        }
        Json::Object(_) => write_lvo(w.i32(2), json)?,
        Json::Array(lvos) => {
            w.i32(3).i32(lvos.len() as i32);
            for lvo in lvos {
                write_lvo(w, lvo)?;
            }
        }
        _ => return Err(not_a_credential("name and description must be strings or language value objects")),
    }
    Ok(())
}

fn strings(json: &Json) -> Option<Vec<String>> {
    match json {
        Json::String(s) => Some(vec![s.clone()]),
        Json::Array(items) => items.iter().map(|i| i.as_str().map(str::to_string)).collect(),
        _ => None,
    }
}

/// The reverse of read_credential: a W3cVerifiableCredential record from the data model's JSON.
fn write_credential(w: &mut Writer, credential: &Json, extra_context: &[String]) -> Result<(), CallError> {
    let member = |name: &str| credential.get(name);
    let mut context: Vec<Json> = match member("@context") {
        Some(Json::Array(items)) => items.clone(),
        Some(single) => vec![single.clone()],
        None => return Err(not_a_credential("no @context")),
    };
    context.extend(extra_context.iter().cloned().map(Json::String));
    let types = member("type").and_then(strings).ok_or_else(|| not_a_credential("no type"))?;
    w.seq(&context, |w, c| Value::from_json(c).write(w));
    let text = |name: &str| member(name).and_then(Json::as_str).map(str::to_string);
    w.option(&text("id"), |w, id| {
        w.string(id);
    });
    w.seq(&types, |w, t| {
        w.string(t);
    });
    for name in ["name", "description"] {
        match member(name) {
            None => {
                w.u8(0);
            }
            Some(json) => write_localizable(w.u8(1), json)?,
        }
    }
    let value = |w: &mut Writer, name: &str| {
        w.option(&member(name), |w, json| Value::from_json(json).write(w));
    };
    value(w, "issuer");
    value(w, "credentialSubject");
    w.option(&text("validFrom"), |w, t| {
        w.string(t);
    });
    w.option(&text("validUntil"), |w, t| {
        w.string(t);
    });
    for name in &MEMBERS[9..] {
        value(w, name);
    }
    Ok(())
}

fn crc32(bytes: &[u8]) -> u32 {
    let mut crc = 0xffff_ffffu32;
    for b in bytes {
        crc ^= *b as u32;
        for _ in 0..8 {
            crc = if crc & 1 != 0 { (crc >> 1) ^ 0xedb8_8320 } else { crc >> 1 };
        }
    }
    !crc
}

/// The text of the PNG's iTXt chunk with keyword openbadgecredential.
fn baked_text(png: &[u8]) -> Result<String, CallError> {
    const SIGNATURE: &[u8] = b"\x89PNG\r\n\x1a\n";
    let corrupted = || declared(CORRUPTED_CHUNKS, |_| ());
    if !png.starts_with(SIGNATURE) {
        return Err(corrupted());
    }
    let mut rest = &png[SIGNATURE.len()..];
    while !rest.is_empty() {
        if rest.len() < 12 {
            return Err(corrupted());
        }
        let len = u32::from_be_bytes(rest[..4].try_into().unwrap()) as usize;
        if rest.len() < 12 + len {
            return Err(corrupted());
        }
        let (kind, data) = (&rest[4..8], &rest[8..8 + len]);
        if crc32(&rest[4..8 + len]) != u32::from_be_bytes(rest[8 + len..12 + len].try_into().unwrap()) {
            return Err(corrupted());
        }
        if kind == b"iTXt" {
            let fields: Vec<&[u8]> = data.splitn(2, |b| *b == 0).collect();
            if fields[0] == b"openbadgecredential" {
                // compression flag and method, then language tag and translated keyword, each ended by 0
                let after = fields.get(1).filter(|f| f.len() >= 2 && f[0] == 0).ok_or_else(corrupted)?;
                let texts: Vec<&[u8]> = after[2..].splitn(3, |b| *b == 0).collect();
                let text = texts.get(2).ok_or_else(corrupted)?;
                return String::from_utf8(text.to_vec()).map_err(|_| corrupted());
            }
        }
        if kind == b"IEND" {
            break;
        }
        rest = &rest[12 + len..];
    }
    Err(declared(NO_INFO_CHUNKS, |_| ()))
}

/// The baked credential: its JSON, or the JSON payload of a compact JWS.
fn open_badge(image: RustBuffer, extra_context: &[String], w: &mut Writer) -> Result<(), CallError> {
    let image = Reader::new(image).bytes()?;
    let original = baked_text(&image)?;
    let json_text = match original.trim_start().starts_with('{') {
        true => original.as_bytes().to_vec(),
        false => sdjwt::jwt_payload(original.trim()).ok_or_else(|| not_a_credential("neither JSON nor a compact JWS"))?,
    };
    let credential: Json = serde_json::from_slice(&json_text).map_err(|e| not_a_credential(&e.to_string()))?;
    write_credential(w, &credential, extra_context)?;
    w.string(&original);
    write_credential(w, &credential, &[])?;
    w.bytes(&image);
    Ok(())
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential(image_bytes: RustBuffer, additional_context: RustBuffer) -> u64 {
    future_new(|| {
        let extra = Reader::new(additional_context).seq(Reader::string)?;
        let mut w = Writer::default();
        open_badge(image_bytes, &extra, &mut w)?;
        Ok(w.done())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_parse_open_badges_303_credential_canonicalized(image_bytes: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut w = Writer::default();
        open_badge(image_bytes, &[], &mut w)?;
        Ok(w.done())
    })
}

/// JCS: serde_json's maps are sorted by key and its output is compact.
fn jcs_hash(json: &Json) -> Vec<u8> {
    Sha256::digest(serde_json::to_string(json).unwrap().as_bytes()).to_vec()
}

/// A base58btc multibase value (leading 'z').
fn multibase(text: &str) -> Option<Vec<u8>> {
    bs58::decode(text.strip_prefix('z')?).into_vec().ok()
}

/// Whether the document's eddsa-jcs-2022 Data Integrity proof verifies under its did:key.
fn verify_document(text: &str) -> Option<bool> {
    let mut document: Json = serde_json::from_str(text).ok()?;
    let mut proof = document.as_object_mut()?.remove("proof")?;
    let proof_value = proof.as_object_mut()?.remove("proofValue")?;
    if proof.get("type")? != "DataIntegrityProof" || proof.get("cryptosuite")? != "eddsa-jcs-2022" {
        return None;
    }
    let signature = multibase(proof_value.as_str()?)?;
    let method = proof.get("verificationMethod")?.as_str()?.strip_prefix("did:key:")?;
    let key = multibase(method.split('#').next()?)?;
    let public_key = key.strip_prefix(&[0xed, 0x01][..])?;
    let mut message = jcs_hash(&proof);
    message.extend(jcs_hash(&document));
    let verifier = ring::signature::UnparsedPublicKey::new(&ring::signature::ED25519, public_key);
    Some(verifier.verify(&message, &signature).is_ok())
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_verify_secured_document_string(document: RustBuffer) -> u64 {
    future_new(|| Ok(verify_document(&Reader::top_string(document)?).unwrap_or(false) as i8))
}

macro_rules! future_family {
    ($t:ty, $poll:ident, $complete:ident, $free:ident, $cancel:ident) => {
        #[no_mangle]
        pub extern "C" fn $poll(_handle: u64, callback: PollCallback, data: u64) {
            future_poll(callback, data)
        }
        #[no_mangle]
        pub extern "C" fn $complete(handle: u64, status: *mut RustCallStatus) -> $t {
            unsafe { future_complete::<$t>(handle, status) }
        }
        #[no_mangle]
        pub extern "C" fn $free(handle: u64) {
            unsafe { future_free::<$t>(handle) }
        }
        /// The result is computed when the future is made, so there is nothing left to stop.
        #[no_mangle]
        pub extern "C" fn $cancel(_handle: u64) {}
    };
}

future_family!(
    RustBuffer,
    ffi_heidi_credentials_rust_rust_future_poll_rust_buffer,
    ffi_heidi_credentials_rust_rust_future_complete_rust_buffer,
    ffi_heidi_credentials_rust_rust_future_free_rust_buffer,
    ffi_heidi_credentials_rust_rust_future_cancel_rust_buffer
);
future_family!(
    i8,
    ffi_heidi_credentials_rust_rust_future_poll_i8,
    ffi_heidi_credentials_rust_rust_future_complete_i8,
    ffi_heidi_credentials_rust_rust_future_free_i8,
    ffi_heidi_credentials_rust_rust_future_cancel_i8
);
