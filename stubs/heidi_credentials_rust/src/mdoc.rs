//! mdoc: an IssuerSigned structure (ISO 18013-5), base64url of CBOR, decoded into its issuerAuth,
//! its namespaces as element identifier -> value, and the whole decoded structure.

use crate::ffi::*;
use crate::sdjwt::unb64;
use crate::value::Value;
use serde_cbor::Value as Cbor;

// MdocParseError tags
const INVALID_ENCODING: i32 = 1;
const NO_CBOR: i32 = 2;
const NO_ISSUER_AUTH: i32 = 3;
const NO_NAMESPACES: i32 = 4;
const NAMESPACE_NOT_MAP: i32 = 5;

/// Byte strings stay bytes and tags stay tags; map keys become text.
fn from_cbor(cbor: &Cbor) -> Value {
    match cbor {
        Cbor::Null => Value::Null,
        Cbor::Bool(b) => Value::Bool(*b),
        Cbor::Integer(i) => i64::try_from(*i).map(Value::Int).unwrap_or(Value::Float(*i as f64)),
        Cbor::Float(f) => Value::Float(*f),
        Cbor::Bytes(b) => Value::Bytes(b.clone()),
        Cbor::Text(t) => Value::Str(t.clone()),
        Cbor::Array(items) => Value::Array(items.iter().map(from_cbor).collect()),
        Cbor::Map(members) => Value::Object(members.iter().map(|(k, v)| (key_text(k), from_cbor(v))).collect()),
        Cbor::Tag(tag, inner) => Value::Tag(*tag, Box::new(from_cbor(inner))),
        _ => Value::Null,
    }
}

fn key_text(key: &Cbor) -> String {
    match key {
        Cbor::Text(t) => t.clone(),
        Cbor::Integer(i) => i.to_string(),
        other => format!("{other:?}"),
    }
}

fn member<'a>(map: &'a Cbor, name: &str) -> Option<&'a Cbor> {
    match map {
        Cbor::Map(members) => members.get(&Cbor::Text(name.into())),
        _ => None,
    }
}

/// Each namespace's items are tag-24 embedded IssuerSignedItems.
fn namespace(items: &Cbor) -> Result<Value, i32> {
    let Cbor::Array(items) = items else { return Err(NAMESPACE_NOT_MAP) };
    let elements = items.iter().map(|item| {
        let Cbor::Tag(24, embedded) = item else { return Err(NAMESPACE_NOT_MAP) };
        let Cbor::Bytes(bytes) = embedded.as_ref() else { return Err(NAMESPACE_NOT_MAP) };
        let item: Cbor = serde_cbor::from_slice(bytes).map_err(|_| NAMESPACE_NOT_MAP)?;
        let id = member(&item, "elementIdentifier").and_then(|id| match id {
            Cbor::Text(t) => Some(t.clone()),
            _ => None,
        });
        Ok((id.ok_or(NAMESPACE_NOT_MAP)?, from_cbor(member(&item, "elementValue").ok_or(NAMESPACE_NOT_MAP)?)))
    });
    Ok(Value::Object(elements.collect::<Result<_, _>>()?))
}

fn decode(mdoc: &str) -> Result<RustBuffer, i32> {
    let bytes = unb64(mdoc).ok_or(INVALID_ENCODING)?;
    let decoded: Cbor = serde_cbor::from_slice(&bytes).map_err(|_| NO_CBOR)?;
    let issuer_auth = member(&decoded, "issuerAuth").ok_or(NO_ISSUER_AUTH)?;
    let Cbor::Map(namespaces) = member(&decoded, "nameSpaces").ok_or(NO_NAMESPACES)? else { return Err(NAMESPACE_NOT_MAP) };
    let namespaces = namespaces.iter().map(|(name, items)| Ok((key_text(name), namespace(items)?))).collect::<Result<_, i32>>()?;
    let mut w = Writer::default();
    from_cbor(issuer_auth).write(&mut w);
    Value::Object(namespaces).write(&mut w);
    from_cbor(&decoded).write(&mut w);
    w.string(mdoc);
    Ok(w.done())
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_decode_mdoc(mdoc: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || decode(&Reader::top_string(mdoc)?).map_err(|tag| declared(tag, |_| ())))
}
