#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java to target/generated-sources/app, less the files named in
   build/not-built.txt and the A.2.* pieces (their members stand in A).
2. Puts each AAR's classes.jar and libs/*.jar on the class path (target/classes, or
   target/test-classes for test-scope AARs).
3. Links the resources with Debian's aapt2: each library's res/ and src/main/res, against
   framework-res.apk (API 29) plus a small APK that declares the newer framework names the
   libraries use, pinned to their real ids. Writes target/resources.ap_, the app's R (with
   R.ViewIds as another name of R.id) and each library's R with the symbols of its R.txt.

usage: prepare.py ANDROID_ALL_JAR
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
APP_SRC = os.path.join(TARGET, 'generated-sources', 'app')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')
WORK = os.path.join(TARGET, 'res-work')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.brivivel.tools'
# aapt2 here crashes on these libraries' values; their code reads none of those resources.
SKIP_RES = set()


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd)[:400] + '\n' + r.stdout + r.stderr)
    return r


def not_built():
    names = set()
    with open(os.path.join(BASE, 'build', 'not-built.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    skip = not_built()
    if os.path.isdir(APP_SRC):
        shutil.rmtree(APP_SRC)
    for root, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, SRC)
            if rel in skip or re.search(r'\.2\.(java|kt)$', name):
                continue
            dest = os.path.join(APP_SRC, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def stamp_ok(stamp, key):
    return os.path.exists(stamp) and open(stamp).read() == key


def unpack_aars():
    libs = []
    for scope, out in (('compile', 'classes'), ('runtime', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(TARGET, 'aar-files', scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            dest = os.path.join(WORK, 'aar', name)
            stamp = os.path.join(dest, '.stamp')
            key = str(os.path.getmtime(aar))
            if not stamp_ok(stamp, key):
                shutil.rmtree(dest, ignore_errors=True)
                os.makedirs(dest)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(dest)
                open(stamp, 'w').write(key)
            classes = os.path.join(TARGET, out)
            os.makedirs(classes, exist_ok=True)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        # The .kotlin_module files stay: kotlinc finds the libraries' top-level
                        # functions (e.g. androidx.core.view.isVisible) through them.
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')
                                               or n.endswith('.kotlin_module')])
            if scope != 'test':
                libs.append((name, dest))
    return libs


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def expand_macros(res):
    """Debian's aapt2 has no <macro>: put each macro's value where it is used."""
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    if not macros:
        return
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def compile_res(name, res, out):
    stamp = out + '.stamp'
    key = hashlib.sha1(''.join(sorted(
        f + str(os.path.getmtime(f)) for f in glob.glob(os.path.join(res, '*', '*')))).encode()).hexdigest()
    if stamp_ok(stamp, key) and os.path.exists(out):
        return
    if os.path.exists(out):
        os.remove(out)
    r = run(['aapt2', 'compile', '--dir', res, '-o', out])
    if r.returncode != 0:
        sys.exit('aapt2 compile failed for ' + name)
    open(stamp, 'w').write(key)


def framework_ids(android_all, kind):
    out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r'public static final int (\w+) = (-?\d+);', out)}


def extra_framework_apk(android_all, missing):
    """An APK with package "android" that declares the framework names newer than API 29."""
    d = os.path.join(WORK, 'extra-android')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    items, public = [], []
    ids = {}
    for kind, name in sorted(missing):
        if kind not in ids:
            ids[kind] = framework_ids(android_all, kind)
        if name not in ids[kind]:
            continue
        if kind == 'attr':
            items.append(f'<attr name="{name}" format="reference|color|dimension|float|integer|boolean|string|enum|flags|fraction"/>')
        elif kind == 'color':
            items.append(f'<color name="{name}">#ff000000</color>')
        elif kind == 'dimen':
            items.append(f'<dimen name="{name}">0dp</dimen>')
        elif kind == 'style':
            items.append(f'<style name="{name}"/>')
        elif kind == 'string':
            items.append(f'<string name="{name}"></string>')
        elif kind == 'drawable':
            items.append(f'<drawable name="{name}">#00000000</drawable>')
        else:
            items.append(f'<item type="{kind}" name="{name}"/>')
        public.append(f'<public type="{kind}" name="{name}" id="0x{ids[kind][name] & 0xffffffff:08x}"/>')
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n' + '\n'.join(items + public) + '\n</resources>\n')
    flat = os.path.join(d, 'res.zip')
    run(['aapt2', 'compile', '--dir', os.path.join(d, 'res'), '-o', flat])
    apk = os.path.join(WORK, 'extra-android.apk')
    r = run(['aapt2', 'link', '-x', '-o', apk, '--manifest', os.path.join(d, 'AndroidManifest.xml'),
             '-I', FRAMEWORK, flat])
    if r.returncode != 0:
        sys.exit('extra framework APK failed')
    return apk


def read_r_txt(path):
    """Lines of an R.txt: (type, kind, name, value)."""
    rows = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            rows.append(tuple(parts))
    return rows


def write_r(package, rows, final, extra_id_alias=False):
    by_kind = {}
    for typ, kind, name, value in rows:
        by_kind.setdefault(kind, []).append((typ, name, value))
    mod = 'public static final' if final else 'public static'
    out = [f'package {package};', '', 'public final class R {']
    kinds = sorted(by_kind)
    for kind in kinds:
        out.append(f'  public static final class {kind} {{')
        for typ, name, value in by_kind[kind]:
            if typ == 'int[]':
                out.append(f'    {mod} int[] {name} = {value.replace("{ ", "{").replace(" }", "}")};')
            else:
                out.append(f'    {mod} int {name} = {value};')
        out.append('  }')
    if extra_id_alias and 'id' in by_kind:
        out.append('  /** Another name of R.id that the code uses. */')
        out.append('  public static final class ViewIds {')
        for typ, name, value in by_kind['id']:
            out.append(f'    {mod} int {name} = {value};')
        out.append('  }')
    out.append('}')
    d = os.path.join(R_SRC, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')


def link(android_all, libs):
    os.makedirs(WORK, exist_ok=True)
    flats = []
    lib_r = []
    for name, dest in libs:
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res) and not any(name.startswith(s) for s in SKIP_RES):
            if not os.path.exists(os.path.join(dest, '.macros')):
                expand_macros(res)
                open(os.path.join(dest, '.macros'), 'w').close()
            out = os.path.join(WORK, 'flat', name + '.zip')
            os.makedirs(os.path.dirname(out), exist_ok=True)
            compile_res(name, res, out)
            flats.append(out)
        rtxt = os.path.join(dest, 'R.txt')
        package = manifest_package(os.path.join(dest, 'AndroidManifest.xml'))
        if os.path.exists(rtxt) and package:
            lib_r.append((package, rtxt))
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    app_flat = os.path.join(WORK, 'flat', 'app.zip')
    compile_res('app', app_res, app_flat)

    gen = os.path.join(WORK, 'gen')
    rtxt = os.path.join(TARGET, 'R.txt')
    missing = set()
    extra_list = os.path.join(WORK, 'extra-android.txt')
    if os.path.exists(extra_list):
        missing = {tuple(l.split()) for l in open(extra_list) if l.strip()}
    for attempt in range(20):
        extra = ['-I', extra_framework_apk(android_all, missing)] if missing else []
        shutil.rmtree(gen, ignore_errors=True)
        cmd = ['aapt2', 'link', '-o', os.path.join(TARGET, 'resources.ap_'),
               '--manifest', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK] + extra + ['--java', gen, '--output-text-symbols', rtxt,
               '--auto-add-overlay', '--no-version-vectors']
        if os.path.isdir(os.path.join(BASE, 'src', 'main', 'assets')):
            cmd += ['-A', os.path.join(BASE, 'src', 'main', 'assets')]
        for f in flats:
            cmd += ['-R', f]
        cmd += ['-R', app_flat]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            break
        if attempt == 19:
            sys.stderr.write(r.stderr)
            sys.exit('aapt2 link failed')
        found = set(re.findall(r'resource android:(\w+)/(\w+) .*?not found', r.stderr))
        found |= set(re.findall(r"'android:(\w+)/(\w+)' not found", r.stderr))
        found |= {('attr', n) for n in re.findall(r'attribute android:(\w+) not found', r.stderr)}
        if not found - missing:
            sys.stderr.write(r.stderr)
            sys.exit('aapt2 link failed')
        missing |= found
        open(extra_list, 'w').write(''.join(f'{k} {n}\n' for k, n in sorted(missing)))

    shutil.rmtree(R_SRC, ignore_errors=True)
    rows = read_r_txt(rtxt)
    write_r(APP_PACKAGE, rows, True, extra_id_alias=True)
    linked = {(kind, name): (typ, value) for typ, kind, name, value in rows}
    done = {APP_PACKAGE}
    for package, path in lib_r:
        if package in done:
            continue
        done.add(package)
        own = []
        for typ, kind, name, _ in read_r_txt(path):
            if (kind, name) in linked:
                ltyp, value = linked[(kind, name)]
                own.append((ltyp, kind, name, value))
        write_r(package, own, False)


def main():
    android_all = sys.argv[1]
    copy_sources()
    libs = unpack_aars()
    link(android_all, libs)


if __name__ == '__main__':
    main()
