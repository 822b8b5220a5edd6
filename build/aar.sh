#!/bin/bash
# Unpacks the aars Maven copied to target/aar (classes into target/classes), then runs aapt over
# the app's resources and each aar's res to generate R, and writes Robolectric's test config.
set -e
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-x"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$t/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
pkgs+=(com.google.android.gms)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) \
    -F "$t/resources.ap_"
# Robolectric reads its config from the class path: one folder per flavour (start.sh and surefire
# pick one). The therapist flavour's resources overlay the customer's, so R's ids stay the same.
config() {
    mkdir -p "$t/flavour-$1/com/android/tools"
    cat > "$t/flavour-$1/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$2
android_merged_assets=$base/src/main/assets
android_custom_package=hk.torrenor.omni.customer
PROPS
}
config customer "$t/resources.ap_"
aapt package -f --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/therapist/res -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) \
    -F "$t/resources-therapist.ap_"
config therapist "$t/resources-therapist.ap_"
