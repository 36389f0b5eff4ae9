#!/usr/bin/env python3
"""Recomputes build-excludes.txt: compiles, moves every src/main/java file that fails into the list, together with
every file that names a class (or imports a top-level function) of an excluded file, repeats until the build
compiles. --reset starts from an empty list (everything in). Run from the repo root. Errors outside src/main/java
(stubs/, tests, R) stop it: fix those by hand."""
import re, subprocess, sys, os
reset = '--reset' in sys.argv
EX = 'build-excludes.txt'
ROOT = 'src/main/java/'
ex = set() if reset else set(l.strip() for l in open(EX) if l.strip())
ex = {e for e in ex if os.path.exists(ROOT + e)}
kt = re.compile(r'\[ERROR\] (?:e: )?(?:file://)?(\S*?)/target/included-src/(\S+?\.(?:kt|java))[:\s]')
jv = re.compile(r'\[ERROR\] (\S*?)/target/included-src/(\S+?\.java):\[')
other = re.compile(r'\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))[:\s]')
env = dict(os.environ); env.setdefault('MAVEN_OPTS', '-Xmx4g')

# index: what each file declares, and its code without comments and strings
files = {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            p = os.path.join(d, f); rel = p[len(ROOT):]
            t = open(p, encoding='utf-8', errors='replace').read()
            t = re.sub(r'/\*.*?\*/', ' ', t, flags=re.S); t = re.sub(r'//[^\n]*', ' ', t)
            t = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', t)
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
            decl = set(re.findall(r'\b(?:class|interface|object|enum\s+class|typealias)\s+(\w+)', t))
            funs = set(re.findall(r'^(?:\s*@[\w:.()"]+\s*)*(?:inline\s+|public\s+|internal\s+|private\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?,\s]+\.)?(\w+)', t, re.M)) if f.endswith('.kt') else set()
            files[rel] = (pkg, decl, funs, t)
tokens = {rel: set(re.findall(r'[A-Za-z_]\w*', v[3])) for rel, v in files.items()}
imports = {rel: set(re.findall(r'^\s*import\s+([\w.]+)', v[3], re.M)) for rel, v in files.items()}
def dependents(rel):
    pkg, decl, funs, _ = files[rel]
    out = set()
    names = {pkg + '.' + c for c in decl} | {pkg + '.' + f for f in funs}
    for o, (opkg, _, _, t) in files.items():
        if o == rel or o in ex: continue
        tk = tokens[o]
        if not (decl & tk or funs & tk): continue
        if imports[o] & names: out.add(o); continue
        if opkg == pkg and decl & tk: out.add(o); continue
        for c in decl & tk:
            if (pkg + '.' + c) in t: out.add(o); break
    return out

for rnd in range(80):
    open(EX, 'w').write(''.join(sorted(e + '\n' for e in ex)))
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True, env=env)
    out = r.stdout + r.stderr
    if os.path.isdir('target'): open('target/fixpoint-last.log', 'w').write(out)
    if os.path.isdir('target') and rnd == 0: open('target/fixpoint-round0.log', 'w').write(out)
    bad = set(m.group(2) for m in kt.finditer(out)) | set(m.group(2) for m in jv.finditer(out))
    bad = {b for b in bad if b in files}
    others = set(m.group(1) for m in other.finditer(out) if '/target/included-src/' not in m.group(1))
    print(f'round {rnd}: rc={r.returncode} failing={len(bad)} excluded={len(ex)} other={len(others)}', flush=True)
    if others:
        print('errors outside src/main/java:', *sorted(others)[:20], sep='\n  ')
        print('\n'.join(l for l in out.splitlines() if '[ERROR]' in l and '/target/included-src/' not in l)[:4000])
        sys.exit(1)
    if r.returncode == 0:
        print('compiles; excluded:', len(ex)); break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    todo = list(bad); ex |= bad
    while todo:
        for d in dependents(todo.pop()):
            if d not in ex:
                ex.add(d); todo.append(d)
