// Stand-in for the MATLAB Runtime's Java API: a MATLAB function's name and argument counts.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    public final int maxReturns;
    public final String name;
    public final int maxInputs;

    /**
     * The varargs flags are ignored here; in MATLAB varargin allows extra inputs.
     */
    public MWFunctionSignature(int maxReturns, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        this.maxReturns = maxReturns;
        this.name = name;
        this.maxInputs = maxInputs;
    }
}
