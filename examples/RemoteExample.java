// Serves a TelteLio.Computing as a TelteLio.ComputingRemote over RMI on localhost, as a host program
// does, then calls it as a client. After the build: java -cp target/classes examples/RemoteExample.java
import TelteLio.Computing;
import TelteLio.ComputingRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

/**
 * Set before any export so that the stubs handed out by the registry and by exportObject name
 * localhost as the host to connect to.
 */
public class RemoteExample
{
    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "localhost");
        Computing computing = new Computing();
        // The dynamic proxy implements ComputingRemote by looking up the Computing method with the
        // same name and parameter types and calling it reflectively on the one shared instance.
        ComputingRemote served = (ComputingRemote) Proxy.newProxyInstance(ComputingRemote.class.getClassLoader(),
            new Class<?>[] {ComputingRemote.class}, (proxy, method, params) -> {
                try {
                    return Computing.class.getMethod(method.getName(), method.getParameterTypes()).invoke(computing, params);
                } catch (InvocationTargetException e) {
                    // An MWException from Computing reaches the client as a RemoteException
                    // carrying its message; remote methods must declare RemoteException, so the
                    // proxy throws it unchanged.
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        // Port 0 lets the system choose a free port, so the example does not clash with a registry
        // already on the default port.
        Registry registry = LocateRegistry.createRegistry(0);
        registry.rebind("TelteLio", UnicastRemoteObject.exportObject(served, 0));

        ComputingRemote remote = (ComputingRemote) registry.lookup("TelteLio");
        // Prints [[[5.52873650026433]]]: deepToString of a one-element Object[] holding a 1x1
        // double[][]. The test servedOverRmi expects exactly this output.
        System.out.println(Arrays.deepToString(remote.TelteLio(1, new double[][] {{1, 2}, {2, 1}, {3, 5}, {4, 3}, {5, 6}},
            new double[][] {{3}, {6}, {4}, {8}, {7}}, 1, new double[] {3, 3})));
        remote.dispose();
        // Forced unexports stop the RMI listener threads so the JVM can exit when main returns.
        UnicastRemoteObject.unexportObject(served, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
