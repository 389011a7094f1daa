package TelteLio;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * All state is static; only the two newInstance methods are used.
 */
public class TelteLioMCRFactory
{
    
    // Component Identifier
    private static final String sComponentId = "PLS_Java_2A4EFF51E59F88907A36EE194F975D5D";
    
    // Component name
    private static final String sComponentName = "TelteLio";
    
    
    /** Java Factory class should never be instantiated. **/
    private TelteLioMCRFactory() {}

    
    // Default component options
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(TelteLioMCRFactory.class)
        );
    
    
    /**
     * Create an instance of the MWMCR for the TelteLio component
     * @return An instance of the MWMCR class.
     * @throws MWException  An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
        // If no CTF source is given, use the default one
        if (null == componentOptions.getCtfSource()) {
            // A null componentOptions throws NullPointerException before any MWMCR is made. The
            // default source is set on a new options object built from the given one, not on the
            // caller's object.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        return MWMCR.newInstance(
            componentOptions, 
            TelteLioMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{8,5,0}
        );
    }
    
    
    /**
     * Create an instance of the MWMCR for the TelteLio component
     * using the default component options.
     *
     * @return An instance of the MWMCR class.
     * @throws MWException  An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException {
        // The defaults already carry a CTF source, so the fallback branch does not change them.
        return newInstance(sDefaultComponentOptions);
    }
    
}
