#!/bin/bash
# Run by Maven (generate-sources): unpacks the aars (once) that copy-dependencies put in $1, puts their
# classes into $2 (the androidx.test ones into $3), and runs Debian's aapt on the app's and the
# aars' resources, writing R into $4 and the resource apk to $5.
set -e
aars=$1 classes=$2 test_classes=$3 gen=$4 apk=$5
res=() pkgs=()
for a in "$aars"/*.aar; do
    d=${a%.aar}
    if [ ! -d "$d" ]; then
        unzip -q -o "$a" -d "$d"
        case ${a##*/} in monitor-*|espresso-*) out=$test_classes ;; *) out=$classes ;; esac
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && mkdir -p "$out" && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
        done
    fi
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
