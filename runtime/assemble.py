#!/usr/bin/env python3
"""assemble.py PLUGINS_DIR ECLIPSE_DIR: turns the jars that `mvn -Pruntime package` gathered into PLUGINS_DIR into an
Eclipse install in ECLIPSE_DIR (plugins/ and configuration/config.ini).
- The batik jars (and xml-apis-ext for org.w3c.css.sac) are not OSGi bundles on Maven Central: they are merged into
  one bundle org.apache.batik.css, the name org.eclipse.e4.ui.css.core requires.
- commons-jxpath 1.3 from Maven Central imports javax.servlet, org.jdom and commons-beanutils mandatorily: those
  imports are made optional, as in Eclipse's own copy.
- Every other jar with a Bundle-SymbolicName is installed; jars that are not bundles are skipped (the plug-ins carry
  the ones they need on their Bundle-ClassPath), and so is org.eclipse.wst.wsdl 1.0.0, which needs Eclipse 2.x
  bundles and is embedded in vide.commonCore instead."""
import glob, os, shutil, sys, zipfile

plugins_dir, eclipse_dir = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
out_plugins = os.path.join(eclipse_dir, 'plugins')
conf = os.path.join(eclipse_dir, 'configuration')


def read_manifest(path):
    with zipfile.ZipFile(path) as z:
        try:
            raw = z.read('META-INF/MANIFEST.MF').decode('utf-8', 'replace')
        except KeyError:
            return {}
    headers = {}
    for line in raw.replace('\r\n', '\n').replace('\n ', '').split('\n'):
        if ':' in line:
            key, value = line.split(':', 1)
            headers[key.strip()] = value.strip()
    return headers


def bsn(path):
    name = read_manifest(path).get('Bundle-SymbolicName')
    return name.split(';')[0].strip() if name else None


def manifest_bytes(lines):
    def wrap72(line):
        b = line.encode()
        res = [b[:72]]
        b = b[72:]
        while b:
            res.append(b' ' + b[:71])
            b = b[71:]
        return b'\r\n'.join(res)
    return b'\r\n'.join(wrap72(l) for l in lines) + b'\r\n\r\n'


def wrap_batik(target):
    jars = [j for p in ('batik-css-', 'batik-util-', 'batik-i18n-', 'batik-constants-', 'batik-shared-resources-',
                        'xmlgraphics-commons-', 'xml-apis-ext-')
            for j in glob.glob(os.path.join(plugins_dir, '*' + p + '*.jar'))]
    version = [os.path.basename(j) for j in jars if 'batik-css-' in j][0].split('batik-css-')[1][:-4]
    seen, packages = set(), set()
    with zipfile.ZipFile(target, 'w', zipfile.ZIP_DEFLATED) as z:
        for j in jars:
            with zipfile.ZipFile(j) as src:
                for n in src.namelist():
                    if (n.startswith('META-INF/') and not n.startswith('META-INF/services/')) or n in seen \
                            or n.endswith('/'):
                        continue
                    seen.add(n)
                    z.writestr(n, src.read(n))
                    if n.endswith('.class') and '/' in n:
                        packages.add(n.rsplit('/', 1)[0].replace('/', '.'))

        def package_version(p):
            if p.startswith('org.w3c.css.sac'):
                return '1.3.0'
            if p.startswith(('org.w3c.dom.svg', 'org.w3c.dom.smil')):
                return '1.1.0'
            return version
        exports = ','.join(f'{p};version="{package_version(p)}"' for p in sorted(packages))
        z.writestr('META-INF/MANIFEST.MF', manifest_bytes([
            'Manifest-Version: 1.0', 'Bundle-ManifestVersion: 2', 'Bundle-SymbolicName: org.apache.batik.css',
            f'Bundle-Version: {version}.0', 'Bundle-Name: Apache Batik CSS (merged from Maven Central jars)',
            f'Export-Package: {exports}', 'DynamicImport-Package: *']))


def split_clauses(value):
    out, cur, quoted = [], '', False
    for c in value:
        if c == '"':
            quoted = not quoted
        if c == ',' and not quoted:
            out.append(cur)
            cur = ''
        else:
            cur += c
    if cur:
        out.append(cur)
    return out


def optional_imports(source, target, prefixes):
    with zipfile.ZipFile(source) as src, zipfile.ZipFile(target, 'w', zipfile.ZIP_DEFLATED) as dst:
        for info in src.infolist():
            data = src.read(info.filename)
            if info.filename == 'META-INF/MANIFEST.MF':
                main = data.decode('utf-8').replace('\r\n', '\n').partition('\n\n')[0]
                lines = []
                for l in main.replace('\n ', '').split('\n'):
                    if l.startswith('Import-Package:'):
                        clauses = [c + ';resolution:=optional'
                                   if c.strip().startswith(prefixes) and 'resolution:=' not in c else c
                                   for c in split_clauses(l.split(':', 1)[1].strip())]
                        l = 'Import-Package: ' + ','.join(clauses)
                    lines.append(l)
                data = manifest_bytes(lines)
            elif info.filename.startswith('META-INF/') and info.filename.endswith(('.SF', '.RSA', '.DSA')):
                continue
            dst.writestr(info, data)


START = {  # start levels and autostart, as in an Eclipse SDK's bundles.info
    'org.apache.felix.scr': '@2:start', 'org.eclipse.equinox.common': '@2:start',
    'org.eclipse.equinox.event': '@2:start', 'org.eclipse.core.runtime': '@start',
    'org.eclipse.equinox.console': '@start', 'org.apache.felix.gogo.runtime': '@start',
    'org.apache.felix.gogo.shell': '@start', 'org.apache.felix.gogo.command': '@start'}
SKIP = {'org.eclipse.osgi', 'osgi.annotation', 'org.eclipse.wst.wsdl'}

shutil.rmtree(eclipse_dir, ignore_errors=True)
os.makedirs(out_plugins)
os.makedirs(conf)
wrap_batik(os.path.join(out_plugins, 'org.apache.batik.css.jar'))
entries, osgi_jar = [os.path.join(out_plugins, 'org.apache.batik.css.jar')], None
for jar in sorted(glob.glob(os.path.join(plugins_dir, '*.jar'))):
    name = bsn(jar)
    if not name:
        continue
    dst = os.path.join(out_plugins, os.path.basename(jar))
    if name == 'org.apache.commons.jxpath':
        optional_imports(jar, dst, ('javax.servlet', 'org.jdom', 'org.apache.commons.beanutils'))
    else:
        shutil.copy(jar, dst)
    if name == 'org.eclipse.osgi':
        osgi_jar = dst
    elif name not in SKIP:
        entries.append(dst + START.get(name, ''))

with open(os.path.join(conf, 'config.ini'), 'w') as f:
    f.write('# written by runtime/assemble.py\n'
            'osgi.bundles=' + ','.join('reference\\:file\\:' + e.replace(':', '\\:') for e in entries) + '\n'
            'osgi.bundles.defaultStartLevel=4\n'
            f'osgi.framework=file\\:{osgi_jar}\n'
            f'osgi.install.area=file\\:{eclipse_dir}/\n'
            'osgi.configuration.cascaded=false\n'
            'eclipse.application=org.eclipse.ui.ide.workbench\n'
            'eclipse.ignoreApp=false\n'
            'osgi.noShutdown=false\n'
            'osgi.checkConfiguration=true\n')
print(eclipse_dir, len(entries), 'bundles; framework', os.path.basename(osgi_jar))
