// Stand-in for the MATLAB Runtime's Java API: where a component's CTF archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    InputStream open(String componentName) throws IOException;
}
