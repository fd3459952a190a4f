#!/usr/bin/env bash
# Makes the stand-in server's TLS key store and the trust store the app's JVM is pointed at
# (javax.net.ssl.trustStore), with one self-signed certificate for every host name the code names.
# Runs from build/android-res.sh; keeps existing stores.
set -euo pipefail
target=${1:?target folder}
keystore="$target/standin-keystore.p12"
truststore="$target/standin-truststore.p12"
[ -s "$keystore" ] && [ -s "$truststore" ] && exit 0
rm -f "$keystore" "$truststore" "$target/standin.crt"
hosts=(
    # API hosts: GoldRetrofitClient (gold|food|one + the PRO, RC and QA suffixes)
    gold.apphost.example food.apphost.example one.apphost.example
    gold-rc.testhost.example food-rc.testhost.example one-rc.testhost.example
    gold.testhost.example food.testhost.example one.testhost.example
    # web, share and image hosts: UrlUtils, ShareUtils, RegisterActivity
    gold.veldatia.com gold.iboohee.cn one.boohee.cn 77g98s.com1.z0.glb.clouddn.com
    up.boohee.cn app.example
    # socket hosts: WebSocketClient
    ws.example qa.example
    # upload host of the uploader stand-in: QiniuConfig
    upload.qiniu.example
)
san=$(printf 'DNS:%s,' "${hosts[@]}")
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=gold.apphost.example" -ext "SAN=${san%,}" \
    -keystore "$keystore" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$keystore" -storepass changeit \
    -file "$target/standin.crt"
keytool -importcert -noprompt -alias standin -file "$target/standin.crt" \
    -keystore "$truststore" -storetype PKCS12 -storepass changeit
