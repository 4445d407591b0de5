#!/usr/bin/env python3
"""Compiles source files of src/main/java outside Maven, to see what compiles.

  python3 build/tools/tree-compile.py counts
      the whole tree, regardless of build/not-yet-built.txt (less the files left out for good): kotlinc over every file (errors in .kt
      files), then javac over every .java file against the classes of the last Maven build (errors in
      .java files); prints the files with errors and the error count per part of ../shared/parts.tsv
  python3 build/tools/tree-compile.py settle [PATH ...]
      tries to bring the listed files (default: every file on the list) into the build: compiles the
      files in the build plus those, drops each file that has an error, and again, until what is left
      compiles; then rewrites build/not-yet-built.txt
  python3 build/tools/tree-compile.py check
      compiles exactly the files in the build (as Maven would) and prints the errors

Needs one Maven build first (mvn -DskipTests install): it reads app/target/compile-classpath.txt,
the R classes in app/target/generated-sources/aapt and, for counts, app/target/classes.
"""
import os, re, shutil, subprocess, sys, tempfile, collections

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'not-yet-built.txt')
TARGET = os.path.join(ROOT, 'app', 'target')
RGEN = os.path.join(TARGET, 'generated-sources', 'aapt')
WORK = os.path.join(TARGET, 'tree-compile')
KOTLIN = '2.2.21'
M2 = os.path.expanduser('~/.m2/repository')
PARTS = os.path.join(ROOT, '..', 'shared', 'parts.tsv')


def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


HEAD_NOT_YET = '# files not yet in the build (build/tools/tree-compile.py settle tries to bring them in)'
HEAD_LEFT_OUT = '# files left out for good, each named in the README with why (settle never tries them)'


def read_sections():
    """(not yet built, left out for good): the two sections of build/not-yet-built.txt"""
    not_yet, left_out, cur = [], [], None
    for l in open(LIST):
        l = l.strip()
        if l.startswith('#'):
            cur = left_out if l.startswith('# files left out') else not_yet
        elif l:
            (cur if cur is not None else not_yet).append(l)
    return not_yet, left_out


def read_list():
    a, b = read_sections()
    return a + b


def write_list(paths):
    left_out = set(read_sections()[1])
    with open(LIST, 'w') as f:
        f.write(HEAD_NOT_YET + '\n' + ''.join(p + '\n' for p in sorted(set(paths) - left_out)))
        f.write(HEAD_LEFT_OUT + '\n' + ''.join(p + '\n' for p in sorted(left_out)))


def kotlin_compiler_cp():
    cache = os.path.join(WORK, 'kotlinc-classpath.txt')
    if not os.path.exists(cache):
        os.makedirs(WORK, exist_ok=True)
        pom = os.path.join(WORK, 'kotlinc-pom.xml')
        with open(pom, 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>t</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>'
                    '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
                    f'<version>{KOTLIN}</version></dependency></dependencies></project>')
        subprocess.run(['mvn', '-B', '-q', '-f', pom, 'dependency:build-classpath', f'-Dmdep.outputFile={cache}'], check=True)
    return open(cache).read().strip()


def plugin(a):
    return os.path.join(M2, 'org', 'jetbrains', 'kotlin', a, KOTLIN, f'{a}-{KOTLIN}.jar')


def classpath():
    return open(os.path.join(TARGET, 'compile-classpath.txt')).read().strip()


def r_sources():
    out = []
    for d, _, fs in os.walk(RGEN):
        out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return out


KT_ERR = re.compile(r'^(?:e: file://)?(\S+?\.(?:kt|java)):(\d+):(\d+):? (?:error: )(.*)$')
JAVA_ERR = re.compile(r'^(/.+?\.java):(\d+): error: (.*)$')


def kotlinc(files, out):
    """files: relative paths (.kt and .java); returns {relpath: [messages]} and the raw tail on a crash"""
    shutil.rmtree(out, ignore_errors=True)  # no class file of an earlier run may stand in for a dropped file
    os.makedirs(out, exist_ok=True)
    args = os.path.join(WORK, 'kotlinc-args.txt')
    with open(args, 'w') as f:
        f.write('-d\n' + out + '\n-cp\n' + classpath() + '\n-jvm-target\n17\n-no-stdlib\n-no-reflect\n'
                '-Xsuppress-version-warnings\n-Xnullability-annotations=@android.annotation:warn\n-nowarn\n'
                f'-Xplugin={plugin("kotlin-compose-compiler-plugin-embeddable")}\n'
                f'-Xplugin={plugin("kotlin-parcelize-compiler")}\n')
        for p in files:
            f.write(os.path.join(SRC, p) + '\n')
        for p in r_sources():
            f.write(p + '\n')
    r = subprocess.run(['java', '-Xmx8g', '-Xss8m', '-cp', kotlin_compiler_cp(),
                        'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args],
                       capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = KT_ERR.match(line)
        if m:
            errs[os.path.relpath(os.path.abspath(m.group(1)), SRC)].append(f'{m.group(2)}: {m.group(4)}')
    crash = None
    if r.returncode != 0 and not errs:
        crash = (r.stdout + r.stderr)[-4000:]
    return errs, crash


def javac(files, extra_cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out, exist_ok=True)
    args = os.path.join(WORK, 'javac-args.txt')
    with open(args, 'w') as f:
        f.write('-d\n' + out + '\n-cp\n' + classpath() + os.pathsep + extra_cp +
                '\n-proc:none\n-nowarn\n-encoding\nUTF-8\n-Xmaxerrs\n100000\n-implicit:none\n')
        for p in files:
            f.write(os.path.join(SRC, p) + '\n')
        for p in r_sources():
            f.write(p + '\n')
    r = subprocess.run(['javac', '-J-Xmx6g', '@' + args], capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = JAVA_ERR.match(line)
        if m and m.group(1).startswith(SRC):
            errs[os.path.relpath(m.group(1), SRC)].append(f'{m.group(2)}: {m.group(3)}')
    crash = None
    if r.returncode != 0 and not errs:
        crash = (r.stdout + r.stderr)[-4000:]
    return errs, crash


def parts():
    out = {}
    if os.path.exists(PARTS):
        for line in open(PARTS):
            p, part = line.rstrip('\n').split('\t')[:2]
            out[p.replace('src/main/java/', '', 1)] = part
    return out


def report(errs, title):
    part_of = parts()
    per = collections.Counter()
    files = collections.Counter()
    for p, ms in sorted(errs.items()):
        per[part_of.get(p, '(new)')] += len(ms)
        files[part_of.get(p, '(new)')] += 1
    print(f'== {title}: {sum(len(m) for m in errs.values())} errors in {len(errs)} files')
    for k in sorted(per):
        print(f'   {k:16} {per[k]:6} errors in {files[k]:5} files')


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'counts'
    os.makedirs(WORK, exist_ok=True)
    everything = all_sources()
    listed = set(read_list())
    if mode == 'counts':
        everything = [p for p in everything if p not in set(read_sections()[1])]  # left out for good: never built
        kerr, crash = kotlinc(everything, os.path.join(WORK, 'kt-all'))
        if crash: print(crash)
        jfiles = [p for p in everything if p.endswith('.java')]
        jerr, crash2 = javac(jfiles, os.path.join(TARGET, 'classes'), os.path.join(WORK, 'java-all'))
        if crash2: print(crash2)
        with open(os.path.join(WORK, 'errors.txt'), 'w') as f:
            for p in sorted(set(kerr) | set(jerr)):
                for m in kerr.get(p, []) + jerr.get(p, []):
                    f.write(f'{p}:{m}\n')
        report(kerr, 'kotlinc, whole tree (.kt files)')
        report(jerr, 'javac, every .java file against the built classes')
        all_err = dict(kerr); all_err.update(jerr)
        report(all_err, 'all')
        print(f'files on the list: {len(listed)} of {len(everything)}; errors per file in {WORK}/errors.txt')
        return
    if mode == 'check':
        current = [p for p in everything if p not in listed]
        kerr, crash = kotlinc(current, os.path.join(WORK, 'kt'))
        for p, ms in sorted(kerr.items()):
            for m in ms: print(f'{p}:{m}')
        if crash: print(crash)
        return
    if mode == 'settle':
        want = (set(sys.argv[2:]) if len(sys.argv) > 2 else set(listed)) - set(read_sections()[1])
        S = set(p for p in everything if p not in listed) | (want & set(everything))
        base = set(p for p in everything if p not in listed)
        rounds = 0
        while True:
            rounds += 1
            kerr, crash = kotlinc(sorted(S), os.path.join(WORK, 'kt'))
            if crash:
                print(crash); sys.exit(1)
            if kerr:
                bad = set(kerr) & S
                print(f'round {rounds}: kotlinc: {len(bad)} files with errors dropped, {len(S) - len(bad)} left', flush=True)
                dropped_base = bad & base
                if dropped_base:
                    print('   files already in the build with errors:', *sorted(dropped_base)[:20], sep='\n     ')
                S -= bad
                if not bad: print('errors outside the set?'); sys.exit(1)
                continue
            java_dropped = False
            while True:  # javac alone until the Java files compile against this Kotlin output
                jfiles = sorted(p for p in S if p.endswith('.java'))
                jerr, crash = javac(jfiles, os.path.join(WORK, 'kt'), os.path.join(WORK, 'java'))
                if crash:
                    print(crash); sys.exit(1)
                if not jerr:
                    break
                bad = set(jerr) & S
                print(f'round {rounds}: javac: {len(bad)} files with errors dropped, {len(S) - len(bad)} left', flush=True)
                dropped_base = bad & base
                if dropped_base:
                    print('   files already in the build with errors:', *sorted(dropped_base)[:20], sep='\n     ')
                S -= bad
                java_dropped = True
            if java_dropped:
                continue  # the Kotlin files may have used what was dropped
            break
        write_list([p for p in everything if p not in S])
        print(f'settled: {len(S)} files in the build, {len(everything) - len(S)} on the list '
              f'({len(S - base)} brought in now)')
        return
    print(__doc__)


if __name__ == '__main__':
    main()
