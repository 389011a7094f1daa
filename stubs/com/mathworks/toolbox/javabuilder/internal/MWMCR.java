// Stand-in for the MATLAB Runtime: unpacks a component's CTF archive and runs its MATLAB code in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR
{
    private final Path fDirectory;

    private MWMCR(Path directory)
    {
        fDirectory = directory;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name, String id, int[] version)
        throws MWException
    {
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            Path directory = Files.createTempDirectory(Paths.get(options.getExtractLocation().getPath()), name);
            for (ZipEntry e; (e = zip.getNextEntry()) != null; )
                Files.copy(zip, directory.resolve(e.getName()));
            return new MWMCR(directory);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }

    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature)
    {
        return Arrays.asList(args);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (rhs.size() > signature.maxInputs || lhs.size() > signature.maxReturns)
            throw new MWException("Too many " + (rhs.size() > signature.maxInputs ? "input" : "output") + " arguments.");
        StringJoiner args = new StringJoiner(", ");
        for (Object a : rhs)
            args.add(toMatlab(a));
        try {
            Path out = Files.createTempFile(fDirectory, null, null);
            String call = (lhs.isEmpty() ? "" : "[o{1:" + lhs.size() + "}] = ") + signature.name + "(" + args + ");";
            // In this stub each call runs in a new octave-cli process and results come back
            // through a temporary file, unlike the MATLAB Runtime, which runs the compiled MATLAB
            // code itself.
            Process octave = new ProcessBuilder("octave-cli", "-qfH", "--eval", "addpath(" + toMatlab(fDirectory.toString())
                + "); f = fopen(" + toMatlab(out.toString()) + ", 'w'); o = {}; try, " + call
                + " for i = 1:numel(o), x = double(o{i}); fprintf(f, '%d %d%s\\n', size(x, 1), size(x, 2), sprintf(' %.17g', x)); end,"
                + " catch e, fprintf(f, 'error: %s', e.message); end, fclose(f);")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            octave.getInputStream().transferTo(System.out);
            octave.waitFor();
            String text = Files.readString(out);
            Files.delete(out);
            if (text.startsWith("error: "))
                throw new MWException(text.substring(7));
            for (int i = 0; i < lhs.size(); i++) {
                String[] t = text.split("\n")[i].split(" ");
                double[][] x = new double[Integer.parseInt(t[0])][Integer.parseInt(t[1])];
                for (int k = 2; k < t.length; k++)
                    x[(k - 2) % x.length][(k - 2) / x.length] = Double.parseDouble(t[k].replace("Inf", "Infinity"));
                // In this stub outputs are always double[][], whereas the MATLAB Runtime's Java
                // API returns MWArray objects such as MWNumericArray.
                lhs.set(i, x);
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    private static String toMatlab(Object a) throws MWException
    {
        if (a instanceof Number)
            return a.toString();
        if (a instanceof double[])
            return Arrays.toString((double[]) a);
        if (a instanceof double[][])
            return Arrays.stream((double[][]) a).map(Arrays::toString).collect(Collectors.joining(";", "[", "]"));
        if (a instanceof String)
            return "'" + ((String) a).replace("'", "''") + "'";
        // This stub accepts only numbers, double vectors and matrices, and strings; the MATLAB
        // Runtime's Java API also accepts MWArray inputs and other Java types.
        throw new MWException("Unsupported input: " + a.getClass());
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(Collections.emptyList(), Arrays.asList(args), signature);
    }

    public void dispose()
    {
        try (Stream<Path> files = Files.walk(fDirectory)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // disposed before
        }
    }
}
