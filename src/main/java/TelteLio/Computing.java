package TelteLio;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance wraps one MWMCR and stays in sInstances from construction until dispose, so
 * disposeAllInstances can reach instances callers never disposed.
 */
public class Computing extends MWComponentInstance<Computing>
{
    /**
     * Keep track of all the existing client proxies that are based on Computing
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    

    // Function signature data

    private static final MWFunctionSignature sTelteLioSignature =
        new MWFunctionSignature(/* max returns = */          1,
                                /* has varargout = */       false,
                                /* function name = */       "TelteLio",
                                /* max inputs = */          4,
                                /* has varargin = */        false);
    

    /**
     * Creates a new instance of Computing.TelteLio component. This constructor 
     * should be used when creating an instance of the client. 
     *
     * @exception MWException An error has occurred during the 
     *                                   function call.
     */
    public Computing() throws MWException
    {
        // Uses the factory defaults: CTF loaded through this package's class loader and extracted
        // to the cache.
        this(TelteLioMCRFactory.newInstance());
    }

    /**
     * Generate a new MWComponentOptions object representing the
     * given path to a CTF archive, used both as extract location
     * and as CTF source.
     *
     * @param pathToCtf Path to the CTF archive or directory
     * @return MWComponentOptions
     */
    private static MWComponentOptions getPathToComponentOptions(String pathToCtf)
    {
        // The one path serves both as where the CTF is extracted and as where it is read from.
        return new MWComponentOptions(
                new MWCtfExtractLocation(
                    pathToCtf),
                new MWCtfDirectorySource(
                    pathToCtf));
    }

    /**
     * Creates a new instance of Computing.TelteLio component. This
     * constructor may be used to specify a local path that the
     * MCR will search for the embedded CTF archive when the
     * component is instantiated.
     *
     * @param pathToCtf Path to the CTF archive or directory
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    public Computing(String pathToCtf) throws MWException
    {
        this(TelteLioMCRFactory.newInstance(getPathToComponentOptions(pathToCtf)));
    }

    /**
     * Creates a new instance of Computing.TelteLio component using
     * the specified component options.
     *
     * @param componentOptions MWComponentOptions for this component
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    public Computing(MWComponentOptions componentOptions) throws MWException
    {
        this(TelteLioMCRFactory.newInstance(componentOptions));
    }
    
    /**
     * Constructor that takes an MWMCR instance and registers this
     * instance in sInstances.
     *
     * @param mcr MWMCR instance
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    private Computing(MWMCR mcr) throws MWException
    {
        // Registration comes after super, so if super throws, no half-built instance is left in
        // sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(Computing.class) {
            // Same class lock as dispose and disposeAllInstances, so additions never race with
            // removal or iteration.
            sInstances.add(this);
        }
    }

    /**
     * Disposes of this instance of TelteLio, freeing native resources.
     */
    @Override
    public void dispose()
    {
        try {
            // Removal sits in finally, so the instance leaves sInstances even if native disposal
            // throws.
            super.dispose();
        } finally {
            synchronized(Computing.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the first function specified in the CTF with the given arguments.
     *
     * @param nargout Number of output arguments to return
     * @param args Input arguments
     *
     * @return an Object array of length nargout containing
     *         the function outputs
     *
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    public Object[] TelteLio(int nargout, Object... args) throws MWException
    {
        // Negative nargout throws NegativeArraySizeException here. Arrays.asList is backed by
        // result, so values invoke sets in the list land in the returned array.
        Object[] result = new Object[nargout];
        // Inputs are checked against the signature: at most 4 inputs and 1 return.
        fMCR.invoke(Arrays.asList(result), 
                    MWMCR.getRhsCompat(args, sTelteLioSignature), 
                    sTelteLioSignature);
        return result;
    }

    /**
     * Standalone application entry point.
     *
     * @param args Input arguments
     */
    public static void main(String[] args) {
        try {
            // Create the MCR instance
            MWMCR mcr = TelteLioMCRFactory.newInstance();
            // Any failure, including MCR creation, is caught and only printed, so main always
            // returns normally.
            mcr.runMain( sTelteLioSignature, args);
            mcr.dispose();
            
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
    }
    
    /**
     * Disposes of all instances of TelteLio.
     */ 
    public static void disposeAllInstances()
    {
        synchronized(Computing.class) {
            // Iterates over a copy because each dispose removes itself from sInstances, which
            // would break iteration over the live set. The lock is reentrant, so the nested
            // synchronized in dispose does not block.
            for (Disposable i : new HashSet<Disposable>(sInstances))
                i.dispose();
            sInstances.clear();
        }
    }

    /**
     * Invokes the first function specified in the CTF with the given arguments.
     *
     * @param lhs List in which to return outputs. Number of outputs (nargout) is determined by the allocated size of this List.
     *
     * @param rhs List containing inputs. Number of inputs (nargin) is determined by
     * the allocated size of this List.
     *
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    public void TelteLio(List lhs, List rhs) throws MWException {
         fMCR.invoke(lhs, rhs, sTelteLioSignature);
    }
    
    /**
     * Invokes the first function specified in the CTF with the given arguments.
     *
     * @param lhs Array in which to return outputs. Number of outputs (nargout)
     * is determined by allocated size of this array.
     *
     * @param rhs Array containing inputs. Number of inputs (nargin) is
     * determined by the allocated size of this array.
     *
     * @exception MWException An error has occurred during the
     *                                   function call.
     */
    public void TelteLio(Object[] lhs, Object[] rhs) throws MWException {
         // Wrapping keeps lhs as the backing store, so outputs set through the list appear in the
         // caller's array.
         fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTelteLioSignature);
    }
    
}
