#!/usr/bin/env python3
"""Does the Android part of the build that Maven has no plugin for.

Run by exec-maven-plugin in generate-sources, after the AARs were copied to target/aars/{main,test}:
- unpacks each AAR, puts its classes.jar (and libs/*.jar) into target/classes or target/test-classes;
- patches the few aapt2-era library XML forms that Debian's aapt (v1) rejects;
- links src/main/AndroidManifest.xml, src/main/res, src/main/assets and the libraries' res with aapt
  into target/resources.ap_, writing the app's R;
- writes each library's R with only the symbols of its own R.txt, with the app's final ids;
- compiles the R classes into target/classes;
- writes com/android/tools/test_config.properties so that Robolectric finds the linked resources.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.renneno.jiedan'

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, 'target')
aars = os.path.join(base, 'target', 'aars')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')


def patch_res(res):
    for root, _, files in os.walk(res):
        folder = os.path.basename(root)
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            text = open(path, encoding='utf-8').read()
            new = text
            if folder.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            elif folder.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def unpack(kind, dest):
    libs = []
    folder = os.path.join(aars, kind)
    if not os.path.isdir(folder):
        return libs
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith('.aar'):
            continue
        out = os.path.join(unpacked, aar[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')):
                patch_res(os.path.join(out, 'res'))
        jars = [os.path.join(out, 'classes.jar')]
        if os.path.isdir(os.path.join(out, 'libs')):
            jars += [os.path.join(out, 'libs', j) for j in os.listdir(os.path.join(out, 'libs')) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist()
                                       if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        libs.append(out)
    return libs


def library_package(lib):
    text = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, symbols):
    by_type = {}
    for rtype, name in names:
        if (rtype, name) in symbols:
            by_type.setdefault(rtype, []).append((name,) + symbols[(rtype, name)])
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name, jtype, value in sorted(by_type[rtype]):
            jtype = 'int[]' if jtype == 'int[]' else 'int'
            lines.append('    public static final %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
    return path


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = unpack('main', classes)
    unpack('test', test_classes)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, 'r-txt')
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            command += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-J', gen, '--output-text-symbols', symbols_dir, '-F', apk]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')

    symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    names = {}
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            names.setdefault(library_package(lib), set()).update(read_symbols(rtxt).keys())
    sources = [os.path.join(gen, *PACKAGE.split('.'), 'R.java')]
    sources += [write_r(package, keys, symbols) for package, keys in names.items() if package != PACKAGE]
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + sources, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                            % (manifest, apk, PACKAGE))


main()
