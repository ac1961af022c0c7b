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
XTRANSFER = 'com.velreria.xtransfer.feature'
# (package, holder class, {nested class or '' : R type}); a type of None copies all of R
HOLDERS = [
    (PLUS, 'R2', {'': None}),
    (PLUS, 'ViewIds', {'': 'id'}),
    (PLUS, 'LayoutIds', {'': 'layout'}),
    (PLUS, 'DrawableIds', {'': 'drawable'}),
    (PLUS, 'StringIds', {'': 'string'}),
    (PLUS, 'ColorIds', {'': 'color'}),
    (PLUS, 'StyleableAttrs', {'': 'styleable'}),
    (PLUS, 'AnimIds', {'': 'anim'}),
    (PLUS, 'StyleIds', {'': 'style'}),
    (PLUS, 'AppResources', {'ViewIds': 'id', 'StringIds': 'string', 'DrawableIds': 'drawable'}),
    (BASE, 'R2', {'': None}),
    (BASE, 'AnimResources', {'': 'anim'}),
    (BASE, 'Anim', {'': 'anim'}),
    (BASE, 'BaseResIds', {'': 'id'}),
    (BASE, 'BaseIds', {'': 'id'}),
    (BASE, 'BaseLayouts', {'': 'layout'}),
    (BASE, 'LayoutResources', {'': 'layout'}),
    (BASE, 'BaseDrawables', {'': 'drawable'}),
    (BASE, 'DrawableResources', {'': 'drawable'}),
    (BASE, 'StringResources', {'': 'string'}),
    (BASE, 'StyleableResources', {'': 'styleable'}),
    (XTRANSFER, 'FeatureResourceIds', {'': 'id'}),
    (XTRANSFER, 'FeatureLayouts', {'': 'layout'}),
    (XTRANSFER, 'FeatureStrings', {'': 'string'}),
    (XTRANSFER, 'FeatureDrawables', {'': 'drawable'}),
    (XTRANSFER, 'FeatureAnims', {'': 'anim'}),
    (XTRANSFER, 'FeatureMipmaps', {'': 'mipmap'}),
]


def r_types(source):
    """The body of each inner class of R, by type name."""
    return dict(re.findall(r'\n    public static final class (\w+) \{\n(.*?)\n    \}', source, re.S))


def main(folder):
    for package, name, nested in HOLDERS:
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
