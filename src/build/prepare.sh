#!/bin/bash
# Build step run by Maven (antrun, phase initialize), from the project's root:
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files, and puts
#     their classes into target/classes (the compile and test class path);
#  2. links src/main/res with the AARs' resources through aapt2 into the apk that
#     Robolectric loads, and keeps the R classes that have no hand-written copy;
#  3. copies src/main/java to target/build-src without the files that
#     src/build/out-of-build.txt lists (they don't compile yet).
set -euo pipefail
T=target
mkdir -p $T/aars $T/classes $T/generated-sources/aapt-r

for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  # aapt2 links against android-all 12 (API 31/32: its resources.arsc is one that Debian's
  # aapt2 reads); resources for API 34+ name framework values it lacks, and on newer SDKs
  # the lower-API versions of the same resources apply.
  rm -rf "$dir"/res/*-v3[3-9] "$dir"/res/*-v3[3-9]-*
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d $T/classes -x 'module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || case $? in 1|11) ;; *) exit 1;; esac
  done
done

# Debian's aapt2 (package aapt); aapt v1 can't pin attr ids away from type 1, and
# framework-res.apk (API 29) lacks attributes the AARs use (android:lStar).
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
mkdir -p $T/aapt/compiled
libs=() packages=()
for dir in $T/aars/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    [ -f "$T/aapt/compiled/$name.zip" ] || $AAPT2 compile --dir "$dir/res" -o "$T/aapt/compiled/$name.zip"
    libs+=(-R "$T/aapt/compiled/$name.zip")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
$AAPT2 compile --dir src/main/res -o $T/aapt/app.zip
rm -rf $T/aapt/r $T/aapt/resources.ap_ && mkdir -p $T/aapt/r
$AAPT2 link -o $T/aapt/resources.ap_ -I $T/aapt-platform/android-all.jar \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay --non-final-ids \
  --java $T/aapt/r --extra-packages "$extra" "${libs[@]}" $T/aapt/app.zip

rm -rf $T/generated-sources/aapt-r && mkdir -p $T/generated-sources/aapt-r
(cd $T/aapt/r && find . -name R.java) | while read -r r; do
  [ -f "src/main/java/$r" ] && continue
  mkdir -p "$T/generated-sources/aapt-r/$(dirname "$r")"
  cp "$T/aapt/r/$r" "$T/generated-sources/aapt-r/$r"
done

rm -rf $T/build-src && cp -r src/main/java $T/build-src
sed -e 's/#.*//' src/build/out-of-build.txt | awk 'NF {print $1}' | while read -r f; do
  rm -f "$T/build-src/${f#src/main/java/}"
done
