/*
 * Reads the first line of a file and parses it as a double, as used for a CPU temperature reading.
 * A missing file propagates as FileNotFoundException, while an empty file, an unparsable line or
 * any other failure yields null.
 */
package antivirus.power.security.booster.applock.ui.main.cpu.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class CpuTempReader {

    private static final String TAG = "b";


    public static Double readDoubleFromFile(String filePath) throws FileNotFoundException {
        try {
            File cpuTempFile = new File(filePath);
            FileInputStream inputStream = new FileInputStream(cpuTempFile);
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            // Only the first line is read; the rest of the file is ignored.
            String line = bufferedReader.readLine();

            bufferedReader.close();
            streamReader.close();
            inputStream.close();
            // An empty file gives a null line, which is returned as null after the streams are
            // closed.
            if (line == null) return null;

            Double temp;
            try {
                // The raw value is returned without scaling; for example, the line "45000" yields
                // 45000.0.
                temp = Double.parseDouble(line);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                temp = null;
            }
            return temp;

        } catch (FileNotFoundException e) {
            // A missing file is reported to the caller
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
