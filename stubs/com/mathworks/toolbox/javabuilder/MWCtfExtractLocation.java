// Stand-in for the MATLAB Runtime's Java API: the folder a CTF archive is unpacked in.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    /**
     * Here this is java.io.tmpdir, not the MATLAB Runtime's own cache folder.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
