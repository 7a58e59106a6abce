#!/bin/bash
# Build step for the Android parts that Maven can't do itself (run by exec-maven-plugin in
# generate-sources): unpacks the AARs that the dependency plugin copied, puts their classes.jar on
# the class paths (target/classes, or target/test-classes for test AARs), and runs Debian's aapt on
# the app's and the libraries' resources: R.java for every package, and the resource package that
# Robolectric loads in its binary resource mode.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for dir in aars test-aars; do
    out=$T/classes; [ $dir = test-aars ] && out=$T/test-classes
    for aar in $T/$dir/*.aar; do
        [ -e "$aar" ] || continue
        x=${aar%.aar}
        if [ ! -d "$x" ]; then
            mkdir -p "$x" && unzip -qo "$aar" -d "$x"
            [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out -x 'META-INF/*'
            # aapt v1 refuses <id name=".."/> in values: it takes <item type="id" name=".."/>
            [ -d "$x/res" ] && find "$x/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
        if [ $dir = aars ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
            res+=(-S "$x/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/resources.ap_
