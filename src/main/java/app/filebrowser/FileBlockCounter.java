package app.filebrowser;

import app.core.GameSession;

public class FileBlockCounter {

    public int blockCount;
    private int sizeBytes;
    String path = new String();
    private int clusterSize = 5;

    /**
     * Counts how many blocks of {@code clusterSize} the named file in the given
     * directory takes; the count is -1 when the size is negative.
     *
     * @param locPath name of the file
     * @param locFile directory holding the file
     */
    public FileBlockCounter(String locPath, String locFile) {

        path = locPath;

        if (path.toLowerCase().indexOf(".sav") > 0) {
            path = path.substring(0, path.toLowerCase().indexOf(".sav"));
        }


        computeBlocks(path, locFile);
    }


    private void computeBlocks(String locPath, String locFile) {
        GameSession s = new GameSession();
        s.login(locPath, locFile);

        if (s.getName().compareToIgnoreCase(locPath) != 0) {
            return;
        }

        long count = s.getTotal();
        long ID = s.getRank();
        sizeBytes = new Long(ID).intValue();

        if (sizeBytes > -1) {
            blockCount = sizeBytes / clusterSize;

            if (sizeBytes % clusterSize != 0) {
                blockCount++;
            }
        } else {
            blockCount = -1;
        }

        UiTheme.setLastDirectory(locPath);
        UiTheme.setLastFileName(locFile);
    }

    /**
     * Decodes an embedded string with a repeating five-value XOR key.
     */
    private static String decodeString(String value) {
        char[] data = value.toCharArray();
        int blockSize = data.length;

        for (int i = 0; i < blockSize; i++) {
            int position = i;
            char current = data[position];
            int mask;

            switch (i % 5) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 80;
                    break;
                default:
                    mask = 120;
                    break;
            }

            data[position] = (char) (current ^ mask);
        }

        return new String(data);
    }
}
