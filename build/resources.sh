#!/usr/bin/env bash
# Build step run by Maven (generate-sources): javac and Robolectric can't read aars, so each one
# copied to target/aar-files is unpacked and its classes put on the class path; Debian's aapt then
# makes R for the app and for every library with resources, and the resources file Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aars $T/test-aars $T/generated-sources/r
mkdir -p $T/aars $T/test-aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for f in $T/aar-files/*.aar $T/test-aar-files/*.aar; do
  [ -e "$f" ] || continue
  case "$f" in */test-aar-files/*) d=$T/test-aars out=$T/test-classes ;; *) d=$T/aars out=$T/classes ;; esac
  d=$d/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
  done
done
res=(-S src/main/res)
pkgs=()
for d in $T/aars/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.taldavex
PROPS
