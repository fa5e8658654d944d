#!/usr/bin/env bash
# Run by the build (generate-sources), from the project root or anywhere:
# 1. unpacks each AAR that the build copied to target/aars and puts its classes (classes.jar and
#    libs/*.jar) into target/classes, or target/test-libs for the test-only ones;
# 2. copies each AAR's res/ with the four text fixes that Debian's aapt 1 needs;
# 3. links src/main/res with them: R.java for the app and each library package in
#    target/generated-sources/r, and the resource table target/resources.ap_;
# 4. writes the test_config.properties that tells Robolectric where the resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.novanovel.app
test_only=" androidx.test.monitor androidx.test.espresso.espresso-idling-resource "

mkdir -p "$t/classes" "$t/test-libs" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
rm -rf "$t/aar-res" && mkdir -p "$t/aar-res"

res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  out=$t/classes
  case "$test_only" in *" $name "*) out=$t/test-libs ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$t/aar-res/$name"
    find "$t/aar-res/$name" -name '*.xml' -print0 | xargs -0 sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<macro/d' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    if [ -d "$t/aar-res/$name/layout" ]; then
      find "$t/aar-res/$name" -path '*/layout*' -name '*.xml' -print0 | xargs -0 sed -i -e 's#"@id/#"@+id/#g'
    fi
    res_args+=(-S "$t/aar-res/$name")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# Packages of the app's own code and of stand-ins whose files import an R of their own package.
packages+=(app.framework.common group.deny.reader elritix.io.component group.deny.ad.maxad com.tapjoy.sdk com.inmobi.ads)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$app_package" | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" \
  --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$app_package
EOF
