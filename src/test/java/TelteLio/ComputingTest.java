/*
 * Exercises the Computing component through its command-line main, its varargs, List and array
 * call forms, archives loaded from a chosen folder, disposal, and an RMI round trip run in a child
 * JVM. X, Y and XNEW are shared inputs, and Y is an exact linear function of X, so several results
 * are known numbers. assertPrediction checks the one-component prediction at XNEW. assertFails
 * checks that a call throws an MWException whose message contains given text. Paths are relative
 * to the working folder and need the built target/classes, including TelteLio/TelteLio.ctf.
 */
package TelteLio;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ComputingTest
{
    static final double[][] X = {{1, 2}, {2, 1}, {3, 5}, {4, 3}, {5, 6}};
    static final double[][] Y = {{3}, {6}, {4}, {8}, {7}}; // 2 * X(:, 1) - X(:, 2) + 3
    static final double[] XNEW = {3, 3};

    static void assertPrediction(Object result)
    {
        assertEquals(5.52873650026433, ((double[][]) result)[0][0], 1e-12);
    }

    static void assertPredicts(Computing c) throws MWException
    {
        assertPrediction(c.TelteLio(1, X, Y, 1, XNEW)[0]);
    }

    /**
     * assertThrows returns the thrown exception, so the message can be checked for a substring
     * rather than an exact text.
     */
    static void assertFails(String message, ThrowingRunnable call)
    {
        assertTrue(assertThrows(MWException.class, call).getMessage().contains(message));
    }

    @Test
    public void programPrintsPredictions()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes sure everything main prints is in the buffer before System.out is
        // restored and the text is compared.
        System.setOut(new PrintStream(printed, true));
        // main takes MATLAB-syntax strings and prints the same prediction as assertPrediction,
        // rounded to four decimals.
        Computing.main(new String[] {"[1 2;2 1;3 5;4 3;5 6]", "[3;6;4;8;7]", "1", "[3 3]"});
        System.setOut(out);
        assertEquals("5.5287", printed.toString().trim());
    }

    @Test
    public void javaCallsPredictAndRefuseMistakes() throws MWException
    {
        Computing c = new Computing();
        assertPredicts(c);
        Object[] lhs = new Object[1];
        // Arrays.asList gives a list backed by lhs, so outputs the call stores in the list appear
        // in lhs[0].
        c.TelteLio(Arrays.asList(lhs), Arrays.asList(X, Y, 1, XNEW));
        assertPrediction(lhs[0]);
        // With two components on two predictors the fit is plain least squares, and it reproduces
        // Y = 2*x1 - x2 + 3 exactly: (10,10) gives 20 - 10 + 3 = 13 and (0,0) gives 3.
        c.TelteLio(lhs, new Object[] {X, Y, 2, new double[][] {{10, 10}, {0, 0}}});
        double[][] leastSquares = (double[][]) lhs[0]; // two components on two predictors
        assertArrayEquals(new double[] {13, 3}, new double[] {leastSquares[0][0], leastSquares[1][0]}, 1e-12);
        // Six inputs and two requested outputs exceed the function's limits; a two-row Y against
        // five-row X fails inside the MATLAB code.
        assertFails("Too many input", () -> c.TelteLio(1, X, Y, 1, XNEW, 5));
        assertFails("Too many output", () -> c.TelteLio(2, X, Y, 1, XNEW));
        assertFails("nonconformant", () -> c.TelteLio(1, X, new double[][] {{1}, {2}}, 1, XNEW));
    }

    @Test
    public void archiveInAChosenFolder() throws Exception
    {
        String folder = Files.createTempDirectory("ctf").toString();
        // The fresh temporary folder holds no archive yet, so construction must fail with an error
        // naming TelteLio.ctf.
        assertFails("TelteLio.ctf", () -> new Computing(folder));
        Files.copy(Paths.get("target/classes/TelteLio/TelteLio.ctf"), Paths.get(folder, "TelteLio.ctf"));
        assertPredicts(new Computing(folder));
        assertPredicts(new Computing(new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfDirectorySource(folder))));
    }

    @Test
    public void disposedInstancesFail() throws MWException
    {
        Computing one = new Computing(), two = new Computing(), three = new Computing();
        one.dispose();
        // A disposed instance cannot be called again, and disposeAllInstances also covers the
        // instances not yet disposed.
        assertThrows(MWException.class, () -> assertPredicts(one));
        Computing.disposeAllInstances();
        assertThrows(MWException.class, () -> assertPredicts(two));
        assertThrows(MWException.class, () -> assertPredicts(three));
    }

    @Test
    public void servedOverRmi() throws Exception
    {
        // Launches RemoteExample as a single source file with the same Java installation, so RMI
        // export and lookup run in a separate JVM.
        Process example = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", "target/classes", "examples/RemoteExample.java").start();
        // readAllBytes returns only when the child closes its standard output, which in practice
        // means the test waits for the example to finish.
        assertEquals("[[[5.52873650026433]]]", new String(example.getInputStream().readAllBytes()).trim());
    }
}
