#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes where javac and Surefire see them, compiles the resources with
# Debian's aapt into R.java and a resources apk, and points Robolectric at them.
set -eu
cd "$(dirname "$0")"
out=target
mkdir -p $out/classes $out/test-classes/com/android/tools $out/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $out/aar/*/*.aar; do
  dir=$out/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $aar in
    */test/*) classes=$out/test-classes ;;
    *) classes=$out/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  --extra-packages "$extra" -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.miravio.kmjacnpicturedictionary
EOF
