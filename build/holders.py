#!/usr/bin/env python3
"""Writes the classes the code reads resource ids from, beside aapt's R classes: butterknife's R2
(a copy of R, as its Gradle plugin makes it) and the holders that name one type of R each.

Usage: holders.py <folder of the generated R sources>
"""
import os
import re
import sys

PLUS = 'com.velreria.xcurrency.plus'
BASE = 'com.velreria.base.feature'
# holder class -> (package, {nested class or '' : R type}); a type of None copies all of R
HOLDERS = {
    'R2': (PLUS, {'': None}),
    'ViewIds': (PLUS, {'': 'id'}),
    'LayoutIds': (PLUS, {'': 'layout'}),
    'DrawableIds': (PLUS, {'': 'drawable'}),
    'StringIds': (PLUS, {'': 'string'}),
    'ColorIds': (PLUS, {'': 'color'}),
    'StyleableAttrs': (PLUS, {'': 'styleable'}),
    'AnimIds': (PLUS, {'': 'anim'}),
    'StyleIds': (PLUS, {'': 'style'}),
    'AppResources': (PLUS, {'ViewIds': 'id', 'StringIds': 'string', 'DrawableIds': 'drawable'}),
    'AnimResources': (BASE, {'': 'anim'}),
}


def r_types(source):
    """The body of each inner class of R, by type name."""
    return dict(re.findall(r'\n    public static final class (\w+) \{\n(.*?)\n    \}', source, re.S))


def main(folder):
    for name, (package, nested) in HOLDERS.items():
        directory = os.path.join(folder, *package.split('.'))
        with open(os.path.join(directory, 'R.java')) as f:
            source = f.read()
        types = r_types(source)
        if nested == {'': None}:
            text = source.replace('public final class R {', 'public final class %s {' % name)
        else:
            text = 'package %s;\n\npublic final class %s {\n' % (package, name)
            for inner, r_type in nested.items():
                body = types.get(r_type, '')
                if inner:
                    text += '    public static final class %s {\n%s\n    }\n' % (inner, body)
                else:
                    text += re.sub(r'^        ', '    ', body, flags=re.M) + '\n'
            text += '}\n'
        with open(os.path.join(directory, name + '.java'), 'w') as f:
            f.write(text)


if __name__ == '__main__':
    main(sys.argv[1])
