#!/usr/bin/env bash
# Android resources for a plain-Maven build, with Debian's aapt (v1) and its API 29 framework-res.apk.
# Run by exec-maven-plugin in generate-sources; usage: aapt.sh <basedir> <build-dir> <framework-res.apk> <jar-tool>
#  1. unzip each target/aar-files/*.aar (put there by dependency:copy-dependencies) to target/aars/<name>/ and
#     extract its classes.jar and libs/*.jar into target/classes, so kotlinc, javac and surefire see them;
#  2. rewrite what aapt v1 cannot read in the AARs' res/ (aapt2-only syntax, API 30+ framework refs);
#  3. aapt package over the app's res/ (first, highest priority) and every AAR's res/;
#  4. R classes: app package (all symbols) + each library package (only the symbols in its R.txt),
#     all with the ids aapt gave; a committed src/main/java/<app pkg>/R.java pins the app's ids instead;
#  5. test_config.properties telling Robolectric where the binary resources are.
# Outputs:
#   <build-dir>/generated-sources/r/**/R.java
#   <build-dir>/android-res/resources.ap_ (+ R.txt, assets/)
#   <build-dir>/generated-test-resources/robolectric/com/android/tools/test_config.properties
# Env: AAPT (default aapt); STRIP_V30_PLUS=1 (default) deletes AAR res dirs qualified -v30 and higher at unpack
# time (they need API 30+ framework resources such as @android:color/system_neutral1_600 or android:lStar);
# 0 keeps them (aapt then fails for material >= 1.6). Changing it needs 'mvn clean'.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(cd "$2" && pwd); FRAMEWORK=$3; JAR=${4:-jar}
AAPT=${AAPT:-aapt}
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
RES_OUT=$OUT/android-res
CFG_DIR=$OUT/generated-test-resources/robolectric/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "aapt.sh: '$AAPT' not found; apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "aapt.sh: $FRAMEWORK missing; apt-get install android-framework-res" >&2; exit 1; }

# --- rewrite aapt2-only syntax in AAR resources into what aapt v1 accepts
FW_ATTRS=$BASE/build/fw-attrs.txt
fixup_res() {
  local res=$1
  [ -d "$res" ] || return 0
  # framework attrs that API 29 lacks (android:lStar, core >= 1.7): placeholder app attr, see fwremap.awk
  local n
  for n in $(grep -v '^#' "$FW_ATTRS" | awk 'NF { print $1 }'); do
    find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$n\"[[:space:]]*/>#<attr name=\"fwcompat_$n\"/>#g"
  done
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt2 resource macros (<macro name="m">body</macro>, used as @macro/m; material >= 1.9):
  # substitute the bodies and drop the definitions
  local macros f
  macros=$(find "$res" -path '*/values*/*.xml' -type f -exec grep -h '<macro name=' {} + || true)
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" | sed -nE 's#.*<macro name="([^"]+)">(.*)</macro>.*#\1 \2#p' > "$res/../macros.txt"
    grep -rlZ --include='*.xml' '@macro/' "$res" | while IFS= read -r -d '' f; do
      awk -v macros="$res/../macros.txt" '
        BEGIN { while ((getline l < macros) > 0) { n = l; sub(/ .*/, "", n); m[n] = substr(l, length(n) + 2) } }
        { out = ""; s = $0
          while (match(s, /@macro\/[A-Za-z0-9_.]+/)) {
            name = substr(s, RSTART + 7, RLENGTH - 7)
            out = out substr(s, 1, RSTART - 1) ((name in m) ? m[name] : substr(s, RSTART, RLENGTH))
            s = substr(s, RSTART + RLENGTH) }
          print out s }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    done
    find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E '/<macro name=/d'
  fi
  # aapt v1 does not resolve a forward reference @id/x (aapt2 does): make every reference a @+id
  find "$res" -type f -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g'
}

# unzip (fast) when installed, else the JDK's jar tool (one JVM start per archive: ~40 s for 60 AARs)
unzip_to() {
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

# --- unpack AARs (once per AAR file; the name carries the version) and their classes
CLASSES=$OUT/classes
mkdir -p "$AARS" "$CLASSES"
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar); dest=$AARS/$name
  if [ ! -f "$dest/.unpacked" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    unzip_to "$f" "$dest"
    for j in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$CLASSES"
    done
    if [ "${STRIP_V30_PLUS:-1}" = 1 ] && [ -d "$dest/res" ]; then
      find "$dest/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    fi
    fixup_res "$dest/res"
    touch "$dest/.unpacked"
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
# an AAR dropped from the build (version change) leaves its unpacked dir and classes behind:
# remove the dir; stale classes in target/classes need 'mvn clean'
for d in "$AARS"/*/; do
  d=${d%/}; [ -e "$OUT/aar-files/$(basename "$d").aar" ] || { echo "aapt.sh: $(basename "$d") no longer a dependency; run mvn clean to drop its classes" >&2; rm -rf "$d"; }
done

rm -rf "$GEN" "$RES_OUT"
mkdir -p "$GEN" "$RES_OUT/assets" "$CFG_DIR"

app_pkg=$(grep -oE '(^|[[:space:]])package="[^"]+"' "$MANIFEST" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
# the app's res/ goes through the same fix-ups, on a copy
APP_RES=$OUT/app-res
rm -rf "$APP_RES"; mkdir -p "$APP_RES"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$APP_RES/"
fixup_res "$APP_RES"
mkdir -p "$APP_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -v '^#' "$FW_ATTRS" | awk 'NF { printf "    <attr name=\"fwcompat_%s\" format=\"%s\"/>\n", $1, $3 }'
  echo '</resources>'; } > "$APP_RES/values/fwcompat_attrs.xml"
res_args=(-S "$APP_RES")
pkgs=(); pkg_dirs=()
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$AARS/$(basename "$f" .aar)
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -oE '(^|[[:space:]])package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
  # a library needs an R class only if its R.txt lists symbols
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); pkg_dirs+=("$d"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$RES_OUT/assets/"; fi
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$RES_OUT/assets/"
# --- a committed R.java for the app package fixes the ids: pin them with <public> and keep that R
COMMITTED_R=$BASE/src/main/java/${app_pkg//.//}/R.java
if [ -f "$COMMITTED_R" ]; then
  res_dirs=(); for ((i = 1; i < ${#res_args[@]}; i += 2)); do res_dirs+=("${res_args[$i]}"); done
  grep -rhoE '<style[^>]*[[:space:]]name="[^"]+"' "${res_dirs[@]}" | sed -E 's/.*name="([^"]+)"/\1/' \
    | awk '{ f = $0; gsub(/\./, "_", f); print f, $0 }' | sort -u > "$RES_OUT/style-names.txt"
  # resources the app defines ("type Field_Name"): only those are pinned while res/ is incomplete
  { find "$APP_RES" -mindepth 2 -type f -not -path '*/values*' | sed -E 's#.*/([a-z]+)(-[^/]*)?/([^/.]+)[^/]*$#\1 \3#'
    { grep -rhoE '<(string|color|dimen|style|string-array|integer-array|array|bool|integer|item type="[a-z]+") name="[^"]+"' "$APP_RES"/values* || true; } \
      | sed -E 's/<item type="([a-z]+)"/<\1/; s/<(string-array|integer-array)/<array/; s/<([a-z]+) name="([^"]+)"/\1 \2/' \
      | awk '{ gsub(/\./, "_", $2); print }'; } | sort -u > "$RES_OUT/defined.txt"
  mkdir -p "$APP_RES/values"
  awk -v styles="$RES_OUT/style-names.txt" -v defined="$RES_OUT/defined.txt" -f "$BASE/build/r2public.awk" "$COMMITTED_R" \
    > "$APP_RES/values/public_from_committed_R.xml"
fi

mkdir -p "$RES_OUT/aapt-java"
set -x
"$AAPT" package -f -m --auto-add-overlay --non-constant-id \
  --output-text-symbols "$RES_OUT" \
  -M "$MANIFEST" "${res_args[@]}" -A "$RES_OUT/assets" \
  -I "$FRAMEWORK" -J "$RES_OUT/aapt-java" -F "$RES_OUT/resources.ap_"
set +x
mv "$RES_OUT/R.txt" "$RES_OUT/R.aapt.txt"
awk -f "$BASE/build/fwremap.awk" "$FW_ATTRS" "$RES_OUT/R.aapt.txt" "$RES_OUT/R.aapt.txt" > "$RES_OUT/R.txt"

if [ ! -f "$COMMITTED_R" ]; then                # app R: every symbol, from the (fixed) R.txt
  mkdir -p "$GEN/${app_pkg//.//}"
  awk -v pkg="$app_pkg" -v out="$GEN/${app_pkg//.//}/R.java" -f "$BASE/build/lib-r.awk" "$RES_OUT/R.txt" "$RES_OUT/R.txt"
else                                             # the committed R is compiled instead
  # every id in the committed R must be the one aapt gave
  awk -v mode=list -v defined="$RES_OUT/defined.txt" -f "$BASE/build/r2public.awk" "$COMMITTED_R" > "$RES_OUT/committed-ids.txt"
  if ! awk 'FNR == NR { id[$2 " " $3] = $4; next }
            { k = $1 " " $2; if (id[k] != $3) { printf "aapt.sh: %s/%s is %s in the committed R but %s in aapt output\n", $1, $2, $3, (k in id ? id[k] : "absent") > "/dev/stderr"; bad = 1 } }
            END { exit bad }' "$RES_OUT/R.txt" "$RES_OUT/committed-ids.txt"; then
    echo "aapt.sh: committed R.java and compiled resources disagree" >&2; exit 1
  fi
  echo "aapt.sh: $(wc -l < "$RES_OUT/committed-ids.txt") ids of the committed R pinned and checked"
fi

# the app's own libraries (apollo views, the chat SDK), whose res/ is the app's: every symbol, with the app's ids
for pkg in com.rentatro.apollo com.evdedex.infra.messaging com.evdedex.infra.messaging_ui \
           com.evdedex.lp_structured_content com.evdedex.lpappointmentscheduler; do
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -v out="$GEN/${pkg//.//}/R.java" -f "$BASE/build/lib-r.awk" "$RES_OUT/R.txt" "$RES_OUT/R.txt"
done

# R for each library package: only its own R.txt symbols, with the app's ids
for i in "${!pkgs[@]}"; do
  pkg=${pkgs[$i]}; dir=$GEN/${pkg//.//}
  mkdir -p "$dir"
  if [ -f "$dir/R.java" ]; then   # two AARs with one package (rare): merge their R.txt
    cat "${pkg_dirs[$i]}/R.txt" >> "$dir/.R.txt"
  else
    cp "${pkg_dirs[$i]}/R.txt" "$dir/.R.txt"
  fi
  awk -v pkg="$pkg" -v out="$dir/R.java" -f "$BASE/build/lib-r.awk" "$RES_OUT/R.txt" "$dir/.R.txt"
done
find "$GEN" -name .R.txt -delete

cat > "$CFG_DIR/test_config.properties" <<PROPS
android_resource_apk=$RES_OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$RES_OUT/assets
android_custom_package=$app_pkg
PROPS
echo "aapt.sh: R classes for $app_pkg and ${#pkgs[@]} library packages in $GEN"
