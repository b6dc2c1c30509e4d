# Resource step of the build, run by Maven in generate-sources (after the aars are copied to
# target/aar): unpacks each aar (its classes into target/classes), adapts the aars' resources to
# Debian's aapt v1 and its API 29 framework-res.apk, runs aapt once for R.java and the binary
# resources apk that Robolectric reads, writes an R class for each library package and
# Robolectric's test_config.properties.
import glob, os, re, shutil, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.abspath('src/main/AndroidManifest.xml')
MAX_API = 29


def copy_classes(out):
    # on every build, so that no class that a source of ours once overwrote stays; a library class
    # that a source of ours stands for (and its anonymous classes) is left to javac
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    source = re.sub(r'(\$\d+)?\.class$', '.java', name)
                    if not name.startswith('META-INF/') and not os.path.exists(os.path.join('src/main/java', source)):
                        z.extract(name, os.path.join(TARGET, 'classes'))


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_values(text):
    # <macro name="x">@y</macro> is unknown to aapt v1: references to @macro/x become y
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android: attrs re-declared in a declare-styleable carry no format
    text = re.sub(r'<attr( format="[^"]*")? name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', text)
    # framework attrs newer than API 29: a local attr keeps the styleable entry the library reads
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return text


def prepare_res(res, out):
    for folder in sorted(os.listdir(res)):
        if api_level(folder) > MAX_API:
            continue
        src = os.path.join(res, folder)
        dst = os.path.join(out, folder)
        os.makedirs(dst, exist_ok=True)
        for name in os.listdir(src):
            path = os.path.join(src, name)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                text = fix_values(text) if folder.startswith('values') else re.sub(r'\s+android:lStar="[^"]*"', '', text)
                with open(os.path.join(dst, name), 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy(path, dst)


def symbols(path):
    result = {}
    with open(path) as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                result[(parts[1], parts[2])] = parts
    return result


def library_r(package, lib_symbols, app_symbols):
    lines = ['package %s;' % package, '', 'public final class R {']
    types = sorted({t for t, _ in lib_symbols})
    for t in types:
        lines.append('    public static final class %s {' % t)
        for (tt, name) in sorted(k for k in lib_symbols if k[0] == t):
            entry = app_symbols.get((tt, name))
            if entry is None:
                continue
            kind, value = entry[0], entry[3].strip()
            if kind == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def main():
    aars = sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar')))
    work = os.path.join(TARGET, 'aar-x')
    stamp = os.path.join(work, 'stamp')
    listing = '\n'.join(aars)
    if not (os.path.exists(stamp) and open(stamp).read() == listing):
        shutil.rmtree(work, ignore_errors=True)
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(work, name, 'raw'))
            res = os.path.join(work, name, 'raw', 'res')
            if os.path.isdir(res):
                prepare_res(res, os.path.join(work, name, 'res'))
        with open(stamp, 'w') as f:
            f.write(listing)
    for aar in aars:
        copy_classes(os.path.join(work, os.path.basename(aar)[:-4], 'raw'))

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.apk'),
           '--output-text-symbols', TARGET, '-S', 'src/main/res']
    libraries = []
    for aar in aars:
        base = os.path.join(work, os.path.basename(aar)[:-4])
        if os.path.isdir(os.path.join(base, 'res')):
            cmd += ['-S', os.path.join(base, 'res')]
        if os.path.exists(os.path.join(base, 'raw', 'R.txt')):
            libraries.append(base)
    # every id that a layout creates, declared up front: aapt v1 rejects @id/x before @+id/x
    ids = set()
    for layout in glob.glob(os.path.join(work, '*', 'res', 'layout*', '*.xml')) + glob.glob('src/main/res/layout*/*.xml'):
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(layout, encoding='utf-8').read()))
    values = os.path.join(TARGET, 'ids', 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    cmd += ['-S', os.path.dirname(values)]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    subprocess.run(cmd, check=True)

    app_symbols = symbols(os.path.join(TARGET, 'R.txt'))
    for base in libraries:
        with open(os.path.join(base, 'raw', 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        lib_symbols = symbols(os.path.join(base, 'raw', 'R.txt'))
        if package == 'com.brinotia.solvadex' or not lib_symbols:
            continue
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write(library_r(package, lib_symbols, app_symbols))

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.apk')))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=com.brinotia.solvadex\n')


main()
