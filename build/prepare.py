#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (generate-sources).

- unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and
  libs/*.jar) into target/classes, so kotlinc and javac see them, and its res/ into target/aar-res,
  cleaned for Debian's aapt (v1);
- copies src/main/java into target/src, less the files named in build/excluded.txt;
- writes BuildConfig and runs aapt, which writes R for the app into target/src, compiles each library's R into target/classes, and writes
  the resource package (target/resources.ap_) that Robolectric loads;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'ua.callelix.intertop'
BASE_URL = sys.argv[1] if len(sys.argv) > 1 else ''


def aar_order():
    """The AARs in the order pom.xml lists them (a library before the libraries it builds on)."""
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    return re.findall(r'<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>', pom)


def clean_values(text, known_ids):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def unpack_aar(path, name):
    out = os.path.join(T, 'aar', name)
    stamp = os.path.join(out, '.done')
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    classes = os.path.join(T, 'classes')
    with zipfile.ZipFile(path) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with z.open(n) as f, zipfile.ZipFile(f) as jar:
                    for e in jar.namelist():
                        if e.endswith('/') or e.startswith('META-INF/versions/') or e == 'module-info.class':
                            continue
                        if e.startswith('META-INF/') and not e.endswith('.kotlin_module'):
                            continue
                        jar.extract(e, classes)
            elif n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                z.extract(n, out)
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        clean_res(res, os.path.join(out, 'R.txt'))
    open(stamp, 'w').close()
    return out


def clean_res(res, rtxt):
    macros = {}
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for d in sorted(os.listdir(res)):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, f)
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    declared = set()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if d.startswith('values'):
                new = clean_values(new, None)
            if d.startswith('values'):
                declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', new))
                declared.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', new))
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
    if os.path.exists(rtxt):
        ids = [l.split()[2] for l in open(rtxt) if l.startswith('int id ')]
        missing = [i for i in ids if i not in declared]
        if missing:
            os.makedirs(os.path.join(res, 'values'), exist_ok=True)
            with open(os.path.join(res, 'values', 'zz_ids.xml'), 'w') as f:
                f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in missing) + '</resources>\n')


def copy_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(T, 'src')
    excluded = set()
    lst = os.path.join(ROOT, 'build', 'excluded.txt')
    if os.path.exists(lst):
        excluded = {l.strip() for l in open(lst) if l.strip() and not l.startswith('#')}
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, src)
            if rel in excluded:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(p, dst)
    # the small replacements of libraries that no registry serves: stubs/*/src/main/java
    stubs = os.path.join(ROOT, 'stubs')
    for name in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        java = os.path.join(stubs, name, 'src', 'main', 'java')
        for d, _, files in os.walk(java):
            for f in files:
                p = os.path.join(d, f)
                dst = os.path.join(out, os.path.relpath(p, java))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(p, dst)
    return out


def write_build_config(out):
    d = os.path.join(out, *PACKAGE.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'BuildConfig.java'), 'w') as f:
        f.write(f'''package {PACKAGE};

/** Generated by build/prepare.py. BASE_URL may be overridden by the system property "app.baseUrl". */
public final class BuildConfig {{
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "{PACKAGE}";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.94.1";
    public static final String BASE_URL = System.getProperty("app.baseUrl", "{BASE_URL}");
}}
''')


def app_ids_file(res):
    """Declares every @+id of the app's layouts in values, so that public.xml may name them."""
    ids = set()
    for d in os.listdir(res):
        if d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, d)):
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+id/([\w.]+)', open(os.path.join(res, d, f), encoding='utf-8').read()))
    gen = os.path.join(T, 'app-res-ids', 'values')
    shutil.rmtree(os.path.dirname(gen), ignore_errors=True)
    os.makedirs(gen)
    declared = set()
    vals = os.path.join(res, 'values')
    if os.path.isdir(vals):
        for f in os.listdir(vals):
            declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', open(os.path.join(vals, f), encoding='utf-8').read()))
    with open(os.path.join(gen, 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids - declared)) + '</resources>\n')
    return os.path.dirname(gen)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)


def resources_digest(cmd):
    h = hashlib.sha1(' '.join(cmd).encode())
    for arg in cmd:
        if os.path.isdir(arg):
            for d, _, fs in sorted(os.walk(arg)):
                for f in sorted(fs):
                    h.update(os.path.join(d, f).encode())
                    h.update(open(os.path.join(d, f), 'rb').read())
        elif os.path.isfile(arg):
            h.update(open(arg, 'rb').read())
    return h.hexdigest()


def main():
    aars = os.path.join(T, 'aars')
    res_dirs, packages = [], []
    listed = [f'{name}-{version}.aar' for name, version in aar_order()]
    # the libraries' own AARs (e.g. Robolectric's androidx.test ones) follow those pom.xml lists
    others = sorted(f for f in os.listdir(aars) if f.endswith('.aar') and f not in listed)
    for file in listed + others:
        path = os.path.join(aars, file)
        if not os.path.exists(path):
            continue
        out = unpack_aar(path, file[:-4])
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read())
            if m and m.group(1) not in packages and m.group(1) != PACKAGE:
                packages.append(m.group(1))
    out = copy_sources()
    write_build_config(out)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', manifest, '-S', app_res, '-S', app_ids_file(app_res)]
    for r in res_dirs:
        cmd += ['-S', r]
    rdir = os.path.join(T, 'r')
    app_r = os.path.join(*PACKAGE.split('.'), 'R.java')
    stamp = os.path.join(T, 'r.stamp')
    digest = resources_digest(cmd)
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk)):
        shutil.rmtree(rdir, ignore_errors=True)
        os.makedirs(rdir)
        cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-J', rdir, '-F', apk]
        run(cmd)
        # javac compiles the libraries' R here, once for each change of the resources
        lib_r = [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs
                 if f == 'R.java' and os.path.relpath(os.path.join(d, f), rdir) != app_r]
        listing = os.path.join(T, 'r-sources.txt')
        open(listing, 'w').write('\n'.join(lib_r))
        run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'classes'), '@' + listing])
        open(stamp, 'w').write(digest)
    # kotlinc and javac see the app's R with the sources
    os.makedirs(os.path.dirname(os.path.join(out, app_r)), exist_ok=True)
    shutil.copy(os.path.join(rdir, app_r), os.path.join(out, app_r))
    tc = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    main()
