#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after the AARs are copied into target/aar: puts their classes
# on the class paths, then makes R and target/resources.ap_ with Debian's aapt, and tells
# Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=()
packages=()
for scope in main test; do
    classes=$t/classes
    [ $scope = test ] && classes=$t/test-classes
    mkdir -p $classes
    for aar in $t/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/unzipped/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
        [ -d "$dir/res" ] || continue
        # aapt v1 takes <item type="id"> where newer AARs write <id>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
config=$t/test-classes/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dortaria.universal
EOF
