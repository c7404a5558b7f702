#!/usr/bin/env python3
"""Recomputes the pom's list of left-out files: compiles every file under src/main/java (but
R$id.java) with stubs/ and the generated R, leaves out each file with an error, and repeats until
the rest compiles. Rewrites the list in pom.xml and prints what came in and what went out.
Run `mvn -q generate-sources` first (it makes target/classes and the R)."""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
src = sorted(os.path.relpath(os.path.join(d, f), java)
             for d, _, fs in os.walk(java) for f in fs if f.endswith('.java'))
src = [s for s in src if s != 'camera/editor/artist/cam/R$id.java']
extra = [os.path.join(d, f) for base in ('stubs', 'target/generated-sources/r')
         for d, _, fs in os.walk(os.path.join(root, base)) for f in fs if f.endswith('.java')]
cpfile = os.path.join(root, 'target/classpath.txt')
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], cwd=root, check=True)
cp = open(cpfile).read().strip() + ':' + os.path.join(root, 'target/classes')
out = tempfile.mkdtemp()
left = set()
while True:
    files = [os.path.join(java, s) for s in src if s not in left] + extra
    open(out + '/files', 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17', '-cp', cp,
                        '-d', out + '/classes', '@' + out + '/files'], capture_output=True, text=True)
    bad = {os.path.relpath(m, java) for m in re.findall(r'^(/\S+\.java):\d+: error', r.stderr, re.M)}
    if any(b.startswith('..') for b in bad):
        sys.exit('errors outside src/main/java:\n' + r.stderr)
    if not bad:
        break
    left |= bad
pom = open(os.path.join(root, 'pom.xml')).read()
start, end = '<!--LEFT-OUT-START-->', '            <!--LEFT-OUT-END-->'
old = set(re.findall(r'<exclude>([^<]+)</exclude>', pom[pom.index(start):pom.index(end)]))
body = ''.join('            <exclude>%s</exclude>\n' % f for f in sorted(left))
pom = pom[:pom.index(start) + len(start)] + '\n' + body + pom[pom.index(end):]
open(os.path.join(root, 'pom.xml'), 'w').write(pom)
print('left out: %d of %d (was %d)' % (len(left), len(src), len(old)))
for f in sorted(old - left):
    print('  in:  ' + f)
for f in sorted(left - old):
    print('  out: ' + f)
subprocess.run(['rm', '-rf', out])
