#!/usr/bin/env bash
# Build step (exec-maven-plugin, phase generate-sources). Unpacks the AARs that
# maven-dependency-plugin copied to target/aars: their classes go into target/classes (on the
# compile and test class paths), their res/ into aapt. aapt then compiles the app's and the
# libraries' resources into one set of ids: R.java for the manifest package and every library and
# own package (target/generated-sources/r, compiled into target/classes) and
# target/classes/resources.ap_, which Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
mkdir -p "$t/classes/com/android/tools" "$t/aar" "$t/generated-sources/r"

for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  [ -e "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' > /dev/null
  done
  # aapt v1 refuses three things that newer AARs hold; mend the unpacked copies.
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.done"
done

res=(); pkgs=(com.fenmedex.app com.sy.adsdk com.qiniu.qlogin_core)
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
manifest=$base/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$t/generated-sources/r" -F "$t/classes/resources.ap_"
# R classes are compiled here, outside the source roots, so that the tree's own R copies stay out.
find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"

cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/classes/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
PROPS
