#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class path), runs Debian's aapt to make the
# R classes and the resource apk, and makes the TLS fixtures of the stand-in server.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
unz() { unzip -qo "$@" || [ $? -eq 11 ]; }

mkdir -p "$target/classes/.aar-stamps" "$target/test-classes/.aar-stamps" "$target/generated-sources/r"

# $1: folder of .aar files, $2: where each AAR is unpacked, $3: class output folder
unpack() {
    local from=$1 to=$2 out=$3 aar name
    [ -d "$from" ] || return 0
    for aar in "$from"/*.aar; do
        name=$(basename "$aar" .aar)
        if [ "$to" = "$target/test-aars" ] && [ -e "$target/aar-files/main/$name.aar" ]; then
            continue
        fi
        [ -e "$out/.aar-stamps/$name" ] && [ -d "$to/$name" ] && continue
        rm -rf "${to:?}/$name"
        mkdir -p "$to/$name"
        unz "$aar" -d "$to/$name"
        if [ -f "$to/$name/classes.jar" ]; then
            unz "$to/$name/classes.jar" -d "$out" -x 'META-INF/*'
        fi
        for jar in "$to/$name"/libs/*.jar; do
            [ -f "$jar" ] && unz "$jar" -d "$out" -x 'META-INF/*'
        done
        touch "$out/.aar-stamps/$name"
    done
}
unpack "$target/aar-files/main" "$target/aars" "$target/classes"
unpack "$target/aar-files/test" "$target/test-aars" "$target/test-classes"

# Resource folders: the app's first, then the libraries (aapt: the first match wins)
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aars/*; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets_args=()
[ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" "${assets_args[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_" \
    --output-text-symbols "$target"

# TLS stores of the stand-in server (only if missing)
bash "$base/build/standin-tls.sh" "$target"
