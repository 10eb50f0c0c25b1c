/*
 * Opens a SaveManager under the name launcher in the current directory, resets and saves it,
 * closes everything, then opens it a second time.
 */
package app.bits;

public class Launcher {

    public static void main(String[] args) {
        new Launcher();
        SaveManager dl = new SaveManager();
        dl.open("launcher", "."); 
        dl.resetAndSave(); 
        dl.closeAll(); 
        dl.open("launcher", "."); 
    }
    /**
     * XORs each character with a key cycling by position mod 5 over five values; a second pass
     * with the same keys restores the input.
     */
    private static String decryptText(String thetext)
    {
        char[] achar = thetext.toCharArray();
        int plen = achar.length;
        for (int i = 0; i < plen; i++) {
            int index = i;
            char c = achar[index];
            int key = 34;
            switch (i%5) {
            case 0: {
                key = 5;
                break;
            }
            case 1: {
                key = 48;
                break;
            }
            case 2: {
                key = 83;
                break;
            }
            case 3: {
                key = 43;
                break;
            }
            default: {
                key = 34;
                break;
            }
            }
            char newchar = (char)(c ^ key);
            achar[index] = newchar;
        }
        String st = new String(achar);
        return st;
    }

}
