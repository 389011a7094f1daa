// Stand-in for the MATLAB Runtime's Java API: the CTF archive <component>.ctf in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    public InputStream open(String componentName) throws IOException
    {
        return Files.newInputStream(Paths.get(fDirectory, componentName + ".ctf"));
    }
}
