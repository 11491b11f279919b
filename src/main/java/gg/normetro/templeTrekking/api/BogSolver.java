/*
 * Finds a path through a 10-by-10 grid of 0 and 1 cells from the top-left corner to the
 * bottom-right corner, and returns five rows of that path as a mask. solveBog creates fresh
 * solution and visited grids and starts the recursive search at (0, 0) through solveMazeUtil. That
 * method enters a cell only when isSafe allows it; on success, bogRows cuts the result out of the
 * mask. Every index and value constant is read from a static int table, which the static
 * initializer fills before it builds the one message printed when no path exists.
 */
package gg.normetro.templeTrekking.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BogSolver {
    /**
     * Side length of the square grid, taken as 10 from the constant table in the static
     * initializer.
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

    // Depth-first search from (row, column) towards the bottom-right cell, marking the path in solution
    public static boolean solveMazeUtil(final int[][] maze, final int row, final int column, final int[][] solution, final int[][] visited) {
        // The goal test runs before isSafe, so the goal cell only has to be open; maze is indexed
        // here only when both indices are 9, which is in range.
        if (isEqual(row, BogSolver.ints[5]) && isEqual(column, BogSolver.ints[5]) && isEqual(maze[row][column], BogSolver.ints[2])) {
            solution[row][column] = BogSolver.ints[2];
            return BogSolver.ints[2] != 0;
        }
        // visited is never cleared on backtrack, so each cell is expanded at most once per
        // solveBog call; the path kept is the first one found in right, down, up, left order, not
        // necessarily the shortest.
        if (isSafe(maze, row, column, visited)) {
            solution[row][column] = BogSolver.ints[2];
            visited[row][column] = BogSolver.ints[2];
            if (solveMazeUtil(maze, row, column + BogSolver.ints[2], solution, visited)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(maze, row + BogSolver.ints[2], column, solution, visited)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(maze, row - BogSolver.ints[2], column, solution, visited)) {
                return BogSolver.ints[2] != 0;
            }
            if (solveMazeUtil(maze, row, column - BogSolver.ints[2], solution, visited)) {
                return BogSolver.ints[2] != 0;
            }
            // Unmarking a dead end means that on success, solution holds only the cells of the
            // winning path.
            solution[row][column] = BogSolver.ints[4];
            return BogSolver.ints[4] != 0;
        }
        return BogSolver.ints[4] != 0;
    }

    // Copies rows 1 to 5 of the solution into a 5-row result
    public static int[][] bogRows(final int[][] solution) {
        final int[][] rows = new int[BogSolver.ints[0]][BogSolver.ints[1]];
        int i = BogSolver.ints[2];
        // With ints[2] = 1 and ints[3] = 6, i runs from 1 to 5 and grid row i becomes result row i
        // - 1, with all 10 columns copied.
        while (isLess(i, BogSolver.ints[3])) {
            System.arraycopy(solution[i], BogSolver.ints[4], rows[i - BogSolver.ints[2]], BogSolver.ints[4], BogSolver.ints[1]);
            ++i;
        }
        return rows;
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
     * maze needs at least 10 rows of at least 10 columns, because the search reads cells up to (9,
     * 9).
     */
    public static int[][] solveBog(final int[][] maze) {
        final int[][] solution = new int[BogSolver.ints[1]][BogSolver.ints[1]];
        final int[][] visited = new int[BogSolver.ints[1]][BogSolver.ints[1]];
        if (!solveMazeUtil(maze, BogSolver.ints[4], BogSolver.ints[4], solution, visited)) {
            System.out.print(BogSolver.strings[BogSolver.ints[4]]);
            // A failed search returns an all-zero 5-by-10 array, so callers get the same shape
            // either way.
            return new int[BogSolver.ints[0]][BogSolver.ints[1]];
        }
        return bogRows(solution);
    }

    private static void initStrings() {
        BogSolver.strings = new String[BogSolver.ints[2]];
        BogSolver.strings[BogSolver.ints[4]] = decryptString("DfiF6QAjKBrckDibK7uld3QhkMcik3zT", "tVEtD");
    }

    private static String decryptString(final String encoded, final String password) {
        try {
            // The key is the first 8 bytes of the password's MD5 digest, the key length DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), BogSolver.ints[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BogSolver.ints[7], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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

    public static boolean isSafe(final int[][] maze, final int row, final int column, final int[][] visited) {
        // The bounds tests come first, so the short-circuiting && never indexes maze or visited
        // out of range; a cell qualifies only if it holds 1 and is unvisited.
        return isNonNegative(row) && isLess(row, BogSolver.ints[1]) && isNonNegative(column) && isLess(column, BogSolver.ints[1]) && isEqual(maze[row][column], BogSolver.ints[2]) && isZero(visited[row][column]);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
