#!/usr/bin/env bash
# Run by Maven (initialize): puts the AARs' classes on the class path and compiles the app's and
# the AARs' resources with Debian's aapt into the apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/aar-classes" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/aar-classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads ids only as <item type="id">; lStar (API 31) is not in the API 29 framework
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android:scrollbarDefaultDelayBeforeFade"/>|' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then pkgs+=("$pkg"); fi
done
for aar in "$t"/aar-test/*.aar; do
  unzip -qo "$aar" classes.jar -d "$t/aar-x/test"
  unzip -qo "$t/aar-x/test/classes.jar" -d "$t/test-classes"
done
cp -r "$t/aar-classes/." "$t/classes/"

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.apk"
# the checked-in R class of the app is the one compiled (recyclerview's too: not generated)
rm "$t/generated-sources/r/com/brirotro/game/tzfe/R.java"
find "$t/generated-sources/r" -name R.java -exec sed -i \
  's/ColorStateListItem_android_scrollbarDefaultDelayBeforeFade/ColorStateListItem_android_lStar/' {} +

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.brirotro.game.tzfe
EOF
