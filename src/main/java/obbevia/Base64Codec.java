/*
 * Converts bytes to and from Base64 text and hex, and scrambles digit strings through a per-key
 * substitution table. Encoding turns each 3-byte group into four chars with base64Char and wraps
 * the text at 64 chars per line. Decoding filters the text, pads it to whole 4-char groups and
 * converts each group with decodeBase64Quad. encodeDigits and decodeDigits share numberTable, and
 * computeChecksum and verifyChecksum build on encodeDigits.
 */
package obbevia;

public class Base64Codec {

  private static String[] hexDigits = {
      "0",
      "1",
      "2",
      "3",
      "4",
      "5",
      "6",
      "7",
      "8",
      "9",
      "",
      "",
      "",
      "",
      "",
      ""
   };

    // Substitution table used to scramble digit strings, indexed by the key digit
    private int[][] numberTable = {};

   /**
    * Maps the signed byte to 0..255, then looks up its high and low nibbles in hexDigits; for
    * example -2 becomes 254, giving indices 15 and 14.
    */
   public static String byteToHex(byte b) {
    int i = b;
    if (i  < 0) i = 256 + i;
    int j = i / 16;
    int k = i % 16;
    return (new StringBuffer()).append(hexDigits[j]).append(hexDigits[k]).toString();
  }

  public static String bytesToHex(byte bytes[]) {
    String s = "";
    for (int i = 0; i < bytes.length; i++) {
      s = (new StringBuffer()).append(s).append(byteToHex(bytes[i])).toString();
    }
    return s;
  }

  /**
   * Encodes only the first i bytes, so i must not exceed data.length; a remainder of one or two
   * bytes goes to encodeSingle or encodePair. For i = 96 the 32 triplets give 128 chars, split
   * into two 64-char lines that each end with a newline; zero bytes give an empty string.
   */
  public static String encodeBase64Lines(byte data[], int i) {
    String s = "";
    int j = i / 3;
    int k = i % 3;
    for (int l = 0; l < j; l++) {
      int offset = l * 3;
      s = (new StringBuffer()).append(s).append(encodeTriplet(data[offset], data[offset + 1], data[offset + 2])).toString();
    }

    if (k == 1) {
      s = (new StringBuffer()).append(s).append(encodeSingle(data[i - 1])).toString();
    } else
    if (k == 2) {
      s = (new StringBuffer()).append(s).append(encodePair(data[i - 2], data[i - 1])).toString();
    }
    // Break the encoded text into lines of 64 characters
    String result = "";
    int length = s.length();
    int lines = length / 64;
    int tail = length % 64;
    for (int line = 0; line < lines; line++) {
      result = (new StringBuffer()).append(result).append(s.substring(line * 64, (line + 1) * 64)).append("\n").toString();
    }

    if (tail > 0) {
      result = (new StringBuffer()).append(result).append(s.substring(lines * 64, length)).append("\n").toString();
    }
    return result;
  }

  public static String encodeBase64(byte data[]) {
    return encodeBase64Lines(data, data.length);
  }

  /**
   * Splits 24 bits into four 6-bit values: for 77, 97, 110 they are 19, 22, 5, 46, which
   * base64Char turns into TWFu.
   */
  private static String encodeTriplet(byte first, byte second, byte third) {
    int sextets[] = new int[4];
    sextets[0] = (first & 252) >>> 2;
    sextets[1] = (first & 3) << 4;
    sextets[1] |= (second & 240) >> 4;
    sextets[2] = (second & 15) << 2;
    sextets[2] |= (third & 192) >> 6;
    sextets[3] = third & 63;
    String s = "";
    for (int i = 0; i < sextets.length; i++) {
      s = (new StringBuffer()).append(s).append(base64Char(sextets[i])).toString();
    }

    return s;
  }

  /**
   * Two bytes carry 16 bits, so three sextets are used, the last with its two low bits zero, and
   * one '=' pads the group.
   */
  private static String encodePair(byte first, byte second) {
    int sextets[] = new int[3];
    sextets[0] = (first & 252) >>> 2;
    sextets[1] = (first & 3) << 4;
    sextets[1] |= (second & 240) >> 4;
    sextets[2] = (second & 15) << 2;
    String s = "";
    for (int i = 0; i < sextets.length; i++) {
      s = (new StringBuffer()).append(s).append(base64Char(sextets[i])).toString();
    }

    s = (new StringBuffer()).append(s).append("=").toString();
    return s;
  }

  private static String encodeSingle(byte first) {
    int sextets[] = new int[2];
    sextets[0] = (first & 252) >>> 2;
    sextets[1] = (first & 3) << 4;
    String s = "";
    for (int i = 0; i < sextets.length; i++) {
      s = (new StringBuffer()).append(s).append(base64Char(sextets[i])).toString();
    }

    s = (new StringBuffer()).append(s).append(decodeString("")).toString();
    return s;
  }

  /**
   * Maps 0-25 to A-Z, 26-51 to a-z, 52-61 to 0-9 and 62 to '+'; any other value gives '/'. For
   * example 30 gives 'e'.
   */
  private static char base64Char(int i) {
    if (i < 26)
      return (char) (65 + i);
    if (i < 52)
      return (char) (97 + (i - 26));
    if (i < 62)
      return (char) (48 + (i - 52));
    if (i == 62)
      return '+';
    else
      return '/';
  }

  /**
   * Skips newlines, stops at the first '=' and throws NumberFormatException on any char outside
   * the alphabet. From j kept chars it allots 3*(j/4) bytes, plus one for a remainder of two or
   * two for a remainder of three; a remainder of one is rejected. For TWE, two bytes are allotted,
   * the text becomes TWE= and decodes to 77, 97.
   */
  public static byte[] decodeBase64(String s) throws NumberFormatException {
    String s1 = "";
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\n')
        continue;
      if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/')
        s1 = (new StringBuffer()).append(s1).append(c).toString();
      else
      if (c == '=')
        break;
      else
        throw new NumberFormatException();
    }
    int j = s1.length();
    int k = 3 * (j / 4);
    switch (j % 4) {
      case 2: // '\002'
        j += 2;
        k++;
        s1 = (new StringBuffer()).append(s1).append(decodeString("")).toString();
        break;
      case 3: // '\003'
        j++;
        k += 2;
        s1 = (new StringBuffer()).append(s1).append("=").toString();
        break;
      case 1: // '\001'
        throw new NumberFormatException();
    }
    byte bytes[] = new byte[k];
    for (int l = 0; l < j / 4; l++) {
      String s2 = s1.substring(4 * l, 4 * (l + 1));
      byte decoded[] = decodeBase64Quad(s2);
      for (int n = 0; n < decoded.length; n++)
        bytes[3 * l + n] = decoded[n];

    }

    return bytes;
  }

  /**
   * The count of non-'=' chars, minus one, is the number of bytes in the group; this assumes
   * padding only trails it.
   */
  private static byte[] decodeBase64Quad(String s) {
    int i = 0;
    for (int j = 0; j < s.length(); j++)
      if (s.charAt(j) != '=')
        i++;
    int values[] = new int[i];
    for (int j = 0; j < i; j++) {
      char c = s.charAt(j);
      if (c >= 'A' && c <= 'Z')
        values[j] = c - 65;
      else
      if (c >= 'a' && c <= 'z')
        values[j] = (c - 97) + 26;
      else
      if (c >= '0' && c <= '9')
        values[j] = (c - 48) + 52;
      else
      if (c == '+')
        values[j] = 62;
      else
      if (c == '/')
        values[j] = 63;
    }
    byte bytes[] = new byte[i - 1];
    // Cases fall through on purpose: a full group sets bytes 2, 1 and 0, and a group with one '='
    // sets bytes 1 and 0.
    switch (i) {
      case 4: // '\004'
        bytes[2] = (byte)((values[2] & 3) << 6 | values[3]);

      case 3: // '\003'
        bytes[1] = (byte)((values[1] & 15) << 4 | (values[2] & 60) >>> 2);

      case 2: // '\002'
        bytes[0] = (byte)(values[0] << 2 | (values[1] & 48) >>> 4);
        break;
    }
    return bytes;
  }

    // The last digit selects the substitution row; it is appended unchanged as the key byte
    public byte[] encodeDigits(String s){
        byte bytes[];
        // Holds one value per input char, -1 for '-', so input longer than 255 chars does not fit;
        // any other non-digit char makes the Integer constructor throw.
        int digits[] = new int[255];
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != '-') {
                digits[i] = (new Integer(s.substring(i, i + 1))).intValue();
            }
            else {
                digits[i] = -1;
            }
        }

        int j = digits[s.length() - 1];
        bytes = new byte[s.length() + 1];
        int k;
        // For 12-5 the key is 5 and the result is numberTable[5][1], numberTable[5][2], -1,
        // numberTable[5][5], then 5.
        for (k = 0; k < s.length(); k++) {
            if (digits[k] != -1) {
                digits[k] = numberTable[j][digits[k]];
            }
            bytes[k] = (new Integer(digits[k])).byteValue();
        }

        bytes[k] = (new Integer(j)).byteValue();
        return bytes;
    }

    /**
     * Reverses encodeDigits: the last byte picks the row, -1 becomes '-', and any other byte
     * becomes the first column 0-9 holding it; setting k to 9 ends that search, and an unmatched
     * byte adds nothing.
     */
    public String decodeDigits(byte bytes[]){
        String s = new String();
        byte key = bytes[bytes.length - 1];
        for (int i = 0; i < bytes.length - 1; i++) {
            int j = (new Byte(bytes[i])).intValue();
            if (j == -1) {
                s = (new StringBuffer()).append(s).append("-").toString();
            } else {
                for (int k = 0; k < 10; k++) {
                    if (numberTable[key][k] == j) {
                        s = (new StringBuffer()).append(s).append(Integer.toString(k)).toString();
                        k = 9;
                    }
                }

            }
        }

        return s;
    }

    /**
     * Accepts s only when the text between its first two dashes equals computeChecksum of the text
     * before the first dash; fewer than two dashes gives false.
     */
    public boolean verifyChecksum(String s) {
        new String();
        new String();
        int i = s.indexOf("-");
        int j = s.indexOf("-", i + 1);
        if (i != -1 && j != -1) {
            String s1 = s.substring(0, i);
            String s2 = s.substring(i + 1, j);
            if (s2.compareTo(computeChecksum(s1)) != 0) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Doubles the parsed int with int overflow, encodes the product's decimal digits and joins
     * each byte's signed value. For 21 the product is 42, so the key and last char is 2.
     */
    public String computeChecksum(String s) {
        int i = new Integer(s);
        i *= 2;
        String s1 = new String();
        byte bytes[] = encodeDigits((new Integer(i)).toString());
        for (int j = 0; j < bytes.length; j++) {
            s1 = (new StringBuffer()).append(s1).append((new Byte(bytes[j])).toString()).toString();
        }

        return s1;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String str) {
        // Each char is XORed with the mask entry at its index modulo 5, so applying the method
        // twice returns the input.
        int amask[] = {35, 31, 35, 25, 70};
        char chars[] = str.toCharArray();
        for (int j = 0, i = chars.length; j < i; j++) {
            chars[j] = (char) (chars[j] ^ amask[j % amask.length]);
        }
        return new String(chars);
    }
}
