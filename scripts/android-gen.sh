#!/usr/bin/env bash
# generate-sources: puts each AAR's classes on the class path, makes R (aapt) and the AIDL interfaces.
set -euo pipefail
frameworkRes="$1"
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-sources/aidl"

resDirs=(-S src/main/res)
packages=(com.lanlalin.center com.lanlalin.decorate com.lanlalin.file com.lanlalin.oversea)
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    # Debian's aapt knows ids only in the <item type="id"> form
    [ -d "$aar/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$aar"/res/values/*.xml
  fi
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*'
  if [ -d "$aar/res" ] && [ -f "$aar/AndroidManifest.xml" ]; then
    resDirs+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml "${resDirs[@]}" \
  -I "$frameworkRes" --extra-packages "$extra" -F "$target/resources.ap_"

if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' | while read -r file; do
    grep -q '^parcelable' "$file" || aidl -Isrc/main/aidl -o"$target/generated-sources/aidl" "$file"
  done
fi
