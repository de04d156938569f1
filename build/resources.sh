#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes, Robolectric's own test AARs into
# target/test-classes) and links every library's and the app's resources with aapt2 into
# target/resources.ap_, writing the R classes to target/generated-sources/r.
set -euo pipefail
target=$1 framework=$2
mkdir -p "$target/assets" "$target/aar-x" "$target/res-compiled" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
link=()
for dir in aar test-aar; do
    classes=classes; [ "$dir" = test-aar ] && classes=test-classes
    for aar in "$target/$dir"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar) out="$target/aar-x/$name"
        if [ ! -d "$out" ]; then
            unzip -qo "$aar" -d "$out"
            for jar in "$out"/classes.jar "$out"/libs/*.jar; do
                [ -e "$jar" ] && unzip -qo "$jar" -d "$target/$classes" -x 'META-INF/*'
            done
        fi
        if [ "$dir" = aar ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
            [ -e "$target/res-compiled/$name.zip" ] || aapt2 compile --dir "$out/res" -o "$target/res-compiled/$name.zip"
            link+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)" -R "$target/res-compiled/$name.zip")
        fi
    done
done
rm -f "$target/res-compiled/app.zip"
aapt2 compile --dir src/main/res -o "$target/res-compiled/app.zip"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    --java "$target/generated-sources/r" --auto-add-overlay "${link[@]}" -R "$target/res-compiled/app.zip"
