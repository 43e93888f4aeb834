#!/usr/bin/env bash
# Puts the AARs that Maven copied on the class paths (Maven leaves them off) and, for the main ones,
# runs Debian's aapt: R for the app and every library package, and the resource apk Robolectric reads.
# Usage: aars.sh main|test TARGET_DIR [FRAMEWORK_RES_APK]
set -euo pipefail
kind=$1 target=$2
classes=$target/classes
[ "$kind" = test ] && classes=$target/test-classes
mkdir -p "$classes" "$target/aar/exploded"
res=() packages=()
for aar in "$target/aar/$kind"/*.aar; do
  [ -e "$aar" ] || continue
  if [ "$kind" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ]; then continue; fi
  dir=$target/aar/exploded/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ "$kind" = main ] || exit 0
base=$(dirname "$target")
mkdir -p "$target/generated-sources/r" "$target/aapt"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$3" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
