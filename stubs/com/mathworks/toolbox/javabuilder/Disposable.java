// Stand-in for the MATLAB Runtime's Java API: what holds resources to free.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
