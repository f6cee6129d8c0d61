#!/usr/bin/env bash
# Build step run by pom.xml: unpacks the aars that Maven copied to target/aars (their classes go
# to the class folders, since Maven puts no aar on a classpath), then makes R and the resource apk
# with Debian's aapt, and tells Robolectric where the manifest and the apk are.
set -e
pkg=$1
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/tmp
res=()
packages=""
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qqo "$aar" -d "$d"
    case $aar in */main/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$out"
    if [ $out = $t/classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=$pkg
CONFIG
