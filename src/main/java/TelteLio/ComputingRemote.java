/*
 * Describes a poolable remote view of the component: call the function with an output count and
 * inputs, then dispose.
 */
package TelteLio;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface ComputingRemote extends Poolable
{
    public Object[] TelteLio(int nargout, Object... args) throws RemoteException;
    
    public void dispose() throws RemoteException;      
}
