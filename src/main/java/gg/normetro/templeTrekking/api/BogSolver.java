package gg.normetro.templeTrekking.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BogSolver {
    /**
     * Grid side length, fixed at 10 by the static initializer; every search array is N by N.
     */
    static final int N;
    private static String[] strings;
    private static int[] ints;

    private static void initInts() {
        ints = new int[8];
        ints[0] = 5;
        ints[1] = 10;
        ints[2] = 1;
        ints[3] = 6;
        ints[4] = 0;
        ints[5] = 9;
        ints[6] = 8;
        ints[7] = 2;
    }

    // Depth-first search from (n, n2) towards the bottom-right cell, marking the path in array2
    public static boolean solveMazeUtil(final int[][] array, final int n, final int n2, final int[][] array2, final int[][] array3) {
        // Success only when the search stands on (9, 9) and that cell is open (value 1).
        if (isEqual(n, BogSolver.ints[5]) && isEqual(n2, BogSolver.ints[5]) && isEqual(array[n][n2], BogSolver.ints[2])) {
            array2[n][n2] = BogSolver.ints[2];
            return BogSolver.ints[2] != 0;
        }
        // A cell is marked visited before recursing. The mark is kept after backtracking, so each
        // cell is explored at most once per solve.
        if (isSafe(array, n, n2, array3)) {
            array2[n][n2] = BogSolver.ints[2];
            array3[n][n2] = BogSolver.ints[2];
            // Moves are tried right, down, up, then left. The first path found is kept, which is
            // not necessarily the shortest.
            if (solveMazeUtil(array, n, n2 + BogSolver.ints[2], array2, array3)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(array, n + BogSolver.ints[2], n2, array2, array3)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(array, n - BogSolver.ints[2], n2, array2, array3)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(array, n, n2 - BogSolver.ints[2], array2, array3)) {
                return BogSolver.ints[2] != 0;
            }
            // Dead end: the cell is removed from the path but stays visited.
            array2[n][n2] = BogSolver.ints[4];
            return BogSolver.ints[4] != 0;
        }
        return BogSolver.ints[4] != 0;
    }

    // Copies rows 1 to 5 of the solution into a 5-row result
    public static int[][] printSolution(final int[][] array) {
        // Row 0 and rows 6 to 9 are dropped. Each kept row copies all 10 columns, so the input
        // needs at least 6 rows of 10.
        final int[][] array2 = new int[BogSolver.ints[0]][BogSolver.ints[1]];
        int i = BogSolver.ints[2];
        while (isLess(i, BogSolver.ints[3])) {
            System.arraycopy(array[i], BogSolver.ints[4], array2[i - BogSolver.ints[2]], BogSolver.ints[4], BogSolver.ints[1]);
            ++i;
        }
        return array2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    static {
        initInts();
        initStrings();
        N = BogSolver.ints[1];
    }

    /**
     * Expects a 10x10 grid where 1 marks an open cell; the search starts at (0, 0).
     */
    public static int[][] solveBog(final int[][] array) {
        final int[][] array2 = new int[BogSolver.ints[1]][BogSolver.ints[1]];
        final int[][] array3 = new int[BogSolver.ints[1]][BogSolver.ints[1]];
        // With no path, the stored message is printed and an all-zero 5x10 grid comes back, the
        // same shape as a solved result.
        if (!solveMazeUtil(array, BogSolver.ints[4], BogSolver.ints[4], array2, array3)) {
            System.out.print(BogSolver.strings[BogSolver.ints[4]]);
            return new int[BogSolver.ints[0]][BogSolver.ints[1]];
        }
        return printSolution(array2);
    }

    private static void initStrings() {
        BogSolver.strings = new String[BogSolver.ints[2]];
        BogSolver.strings[BogSolver.ints[4]] = decryptString("DfiF6QAjKBrckDibK7uld3QhkMcik3zT", "tVEtD");
    }

    private static String decryptString(final String new0, final String s) {
        try {
            // The key is the first 8 bytes of the MD5 digest of s, the key length DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)), BogSolver.ints[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(BogSolver.ints[7], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(new0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    public static boolean isSafe(final int[][] array, final int n, final int n2, final int[][] array2) {
        // Bounds are checked before indexing, so moves off the grid return false instead of
        // throwing.
        return isNonNegative(n) && isLess(n, BogSolver.ints[1]) && isNonNegative(n2) && isLess(n2, BogSolver.ints[1]) && isEqual(array[n][n2], BogSolver.ints[2]) && isZero(array2[n][n2]);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
