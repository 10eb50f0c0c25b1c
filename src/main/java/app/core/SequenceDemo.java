/*
 * Console entry point that opens a GameSession with login, calls isChecked, passes a 1000-element
 * long array to countBits and prints the first 100 entries as index and value pairs.
 */
package app.core;

public class SequenceDemo {
    public static void main(String[] args) {
        {
            SequenceDemo app = new SequenceDemo();
            GameSession gameSession = new GameSession();
            gameSession.login("sequence", ".");
            gameSession.isChecked();
            // The size given to countBits matches this array length, and only indices 0 to 99 are
            // printed.
            long[] seq = new long[1000];
            gameSession.countBits(seq, 1000);

            for (int i = 0; i < 100; i++) {
                System.out.println(new StringBuffer().append(i).append(" ").append(seq[i]).toString());
            }
        }
    }
    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x34; break;
                case 1: key = 0x4e; break;
                case 2: key = 0x51; break;
                case 3: key = 0x14; break;
                default: key = 0x4; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
