// Run by gmavenplus in phase initialize: Maven puts no AAR on a class path, and has no aapt step.
// Each resolved AAR is unpacked, its classes.jar (and libs/*.jar) take its place on the class path,
// and aapt makes R for the app and for each library whose classes read its R, plus the resource
// table that Robolectric loads (target/resources.ap_, named in src/test/resources).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def gen = new File(target, 'generated-sources/r')

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.setAddedToClasspath(true)
jarHandler.setLanguage('java')

def artifacts = new LinkedHashSet(project.artifacts)
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def out = new File(dir, e.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        // Old aapt rejects three things in newer AAR resources; each is mended in the copy.
        def resDir = new File(dir, 'res')
        if (resDir.exists()) resDir.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
            def text = f.text
            def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/, '$1')
                    .replaceAll(/<attr format="[^"]*" name="(android:[A-Za-z]+)"/, '<attr name="$1"')
                    .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            if (fixed != text) f.text = fixed
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.setFile(classes)
        a.setArtifactHandler(jarHandler)
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
            def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + lib.name - '.jar', a.version,
                    a.scope, 'jar', null, jarHandler)
            extra.setFile(lib)
            artifacts.add(extra)
        }
    }
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists() && classes.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        def marker = (pkg.replace('.', '/') + '/R$').getBytes('ISO-8859-1')
        def usesR = false
        new java.util.zip.ZipFile(classes).withCloseable { zip ->
            usesR = zip.entries().toList().any { e ->
                !usesR && e.name.endsWith('.class') && indexOf(zip.getInputStream(e).bytes, marker) >= 0
            }
        }
        if (usesR) packages << pkg
    }
}
project.setResolvedArtifacts(artifacts)

static int indexOf(byte[] data, byte[] pattern) {
    outer:
    for (int i = 0; i <= data.length - pattern.length; i++) {
        for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer
        return i
    }
    return -1
}

gen.deleteDir()
gen.mkdirs()
def symbols = new File(target, 'r-symbols')
symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(project.basedir, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
cmd += ['-J', gen.path, '--output-text-symbols', symbols.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)

// Library R files are javadoc-heavy; the comments go. core reads ColorStateListItem_android_lStar,
// an API 31 attribute that this aapt can't link: it gets the index of core's own lStar.
gen.eachFileRecurse { f ->
    if (!f.name.equals('R.java')) return
    def text = f.text.replaceAll(/(?s)\/\*.*?\*\//, '')
    def m = text =~ /public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);/
    if (m.find() && !text.contains('ColorStateListItem_android_lStar')) {
        text = text.replace(m.group(0), m.group(0) + "\n    public static final int ColorStateListItem_android_lStar=${m.group(2)};")
    }
    f.text = text
}
project.addCompileSourceRoot(gen.path)
