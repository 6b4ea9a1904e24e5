#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AAR libraries' classes on the classpath and has aapt
# make R for the app, the shared package and every library from src/main/res and the AARs' res/.
set -euo pipefail
cd "$(dirname "$0")"
target="$PWD/target"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages="com.ixmelia.richface.shared"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes"
        fi
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
    # androidx.core repeats support-compat's font attributes in another format: its package keeps
    # an R, its res/ stays out.
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$package" != "androidx.core" ]; then
        res_args+=(-S "$dir/res")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixmelia.richface.shield
PROPS
