#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes.jar and libs/*.jar go into
# target/classes (so on every class path), and its res/ is linked with src/main/res through Debian's
# aapt, which writes R.java for the app's packages and each AAR's package and the resource apk that
# Robolectric loads, named in the test config.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
packages=com.jalbedor.module.three:com.jalbedor.module.base:com.jalbedor.module.company:com.jalbedor.login:com.branolio.login
python3 - "$target" <<'PY'
import glob, os, re, sys, zipfile
target = sys.argv[1]

def fix_values(text):
    """aapt 1 reads no <id> tag, no format on android: attributes and no attribute named twice in
    one declare-styleable (aapt2 does)."""
    text = re.sub(r'<id ([^>]*?)/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    def dedupe(block):
        seen, lines = set(), []
        for line in block.group(0).split('\n'):
            name = re.match(r'\s*<attr name="([^"]+)"[^>]*/>\s*$', line)
            if name and name.group(1) in seen:
                continue
            if name:
                seen.add(name.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)

for name in sorted(os.listdir(os.path.join(target, 'aars'))):
    out = os.path.join(target, 'aar', name[:-len('.aar')])
    if os.path.isdir(out):
        continue
    zipfile.ZipFile(os.path.join(target, 'aars', name)).extractall(out)
    for values in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
        with open(values, encoding='utf-8') as f:
            text = f.read()
        fixed = fix_values(text)
        if fixed != text:
            with open(values, 'w', encoding='utf-8') as f:
                f.write(fixed)
    for layout in glob.glob(os.path.join(out, 'res', 'layout*', '*.xml')):
        with open(layout, encoding='utf-8') as f:
            text = f.read()
        if '"@id/' in text:
            # aapt 1 knows an id only after its @+id: declare each one where it is used.
            with open(layout, 'w', encoding='utf-8') as f:
                f.write(text.replace('"@id/', '"@+id/'))
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(target, 'classes'), [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
PY
res=(-S "$top/src/main/res")
for aar in "$target"/aar/*/; do
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
done
mkdir -p "$target/build-src" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$framework" -J "$target/build-src" --extra-packages "$packages" \
    -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.syritec.recordtrancharacter
PROPS
