#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the library AARs that
# maven-dependency-plugin copied to target/aars and target/test-aars, puts their
# classes on the class path, patches the library resources that Debian's aapt (v1)
# rejects, makes R and target/resources.ap_ with aapt, and points Robolectric at them.
# Usage: bash resources.sh APP_PACKAGE   (from the project's root)
set -euo pipefail
pkg=$1
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/test-aar
mkdir -p $t/aar $t/test-aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

unpack() { # $1 aar folder, $2 unpack folder, $3 classes folder
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$3"
    done
  done
  return 0
}
unpack $t/aars $t/aar $t/classes
unpack $t/test-aars $t/test-aar $t/test-classes

res=() extra=()
for d in $t/aar/*; do
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d \( -name '*-v3?' -o -name '*-v4?' \) -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen ([^>]*)>([0-9.]+%)</dimen>#<item type="dimen" \1>\2</item>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $fw -S src/main/res "${res[@]}" \
  --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
P
