/*
 * Holds a saved state in memory, a fixed header of values plus a list of typed ArrayRecord items,
 * and moves it to and from a file with Java object serialization. Reading is open followed by
 * readState. Writing is save, which deletes any existing file and writes a fresh one, and close
 * releases whichever stream is still held. Both directions use the same header order, and items
 * are built by createItem from an integer type code.
 */
package app.lordavik;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Date;
import java.util.Vector;

public class GameSave {
  /**
   * Written and read first; only readState and copyFrom change it, and sameStateAs compares it.
   */
  private int formatVersion = 0;

  //header
  private String fileName = new String();
  private int schemaRevision = 0x01;
  private java.util.Date createdDate = new java.util.Date();
  private java.util.Date modifiedDate = new java.util.Date();
  private int primaryValue = 0x01;
  private int secondaryValue = -1;
  private int tertiaryValue = -1;
  private int extraValue = 0x00;
  private int lastItemType = -1;
  private long elapsedTime = 0L;
  private int limit = 200;

  /**
   * Holds ArrayRecord objects; lookups use at most one per runtime class, since every search stops
   * at the first match.
   */
  private Vector items = new Vector();
  private ObjectInputStream input;
  private ObjectOutputStream output;
  private File file;
  private String directory = new String();

  /**
   * Exact names accepted while reading; any class in the app.lordavik package also passes.
   * Resolving an Integer also resolves its serializable superclass Number, so both must be listed.
   */
  private static final String[] READABLE_CLASSES = {
      "java.lang.String",
      "java.lang.Number",
      "java.lang.Integer",
      "java.lang.Long",
      "java.lang.Short",
      "java.lang.Byte",
      "java.lang.Boolean",
      "java.lang.Character",
      "java.lang.Double",
      "java.lang.Float",
      "java.lang.Enum",
      "java.util.Date",
      "java.util.Vector"};

  private static boolean isReadableClass(String name) {
    String element = name;
    boolean array = false;
    while (element.startsWith("[")) {
      element = element.substring(1);
      array = true;
    }
    if (array) {
      if (element.length() == 1)
        return true;
      if (element.startsWith("L") && element.endsWith(";"))
        element = element.substring(1, element.length() - 1);
      else
        return false;
    }
    if (element.startsWith("app.lordavik."))
      return true;
    for (int i = 0; i < READABLE_CLASSES.length; i++) {
      if (READABLE_CLASSES[i].equals(element))
        return true;
    }
    return false;
  }

  /**
   * Stores directory and name even when the file is missing, so a later save targets that path.
   * Any class that fails isReadableClass is rejected inside readState with an
   * InvalidClassException, which is an IOException.
   */
  protected boolean open(String currentGameFile, String currentDirectory) {
    try {
      input = null;
      directory = currentDirectory;
      fileName = currentGameFile;
      if (!locateFile())
        return false;
      input = new ObjectInputStream(new FileInputStream(file)) {
        protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {
          if (!isReadableClass(desc.getName()))
            throw new java.io.InvalidClassException(desc.getName());
          return super.resolveClass(desc);
        }
      };
      return true;
    } catch (IOException ex) {
      System.out.println(xorText("") + ex.getMessage());
      input = null;
      return false;
    }
  }

  /**
   * Returns false without reading unless open succeeded. Fields are assigned as they are read, so
   * a failure midway leaves a mix of old and new header values.
   */
  protected boolean readState() {
    int newType = 0;
    ArrayRecord newItem = null;
    try {
      if (input == null)
        return false;
      formatVersion = input.readInt();
      fileName = (String) input.readObject();
      schemaRevision = input.readInt();
      createdDate = (Date) input.readObject();
      modifiedDate = (Date) input.readObject();
      primaryValue = input.readInt();
      secondaryValue = input.readInt();
      tertiaryValue = input.readInt();
      extraValue = input.readInt();
      lastItemType = input.readInt();
      elapsedTime = input.readLong();
      limit = input.readInt();
      // Old items are dropped only after the whole header was read.
      items.removeAllElements();
      newType = 0;
      // items follow the header until the stream is exhausted
      if (input.available() > 0) {
        while (newType != -1) {
          if (input.available() > 0) {
            // Each item is preceded by its int type code, which createItem maps to a class whose
            // read consumes the rest of that item.
            newType = input.readInt();
            newItem = createItem(newType);
            newItem.read(input);
            items.addElement(newItem);
            newItem = null;
          } else {
            newType = -1;
          }
        }
      }
      return true;
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return false;
    } catch (ClassNotFoundException ex) {
      System.out.println(xorText(""));
      return false;
    }
  }

  ;

  /**
   * Deletes an existing file first and writes nothing if that delete fails; when no file exists,
   * writing goes ahead. The object stream stays referenced in output until close.
   */
  protected boolean save() {
    boolean deleted = true;
    FileOutputStream fos = null;
    if (locateFile())
      deleted = deleteFile();
    if (deleted) {
      try {
        fos = new FileOutputStream(Settings.joinPath(directory, fileName) + Settings.title);
        output = null;
        output = new ObjectOutputStream(fos);
        writeState();
        output.flush();
        fos.close();
        fos = null;
        return true;
      } catch (IOException ex) {
        System.out.println(xorText(""));
        return false;
      }
    }
    return false;
  }

  /**
   * Closes either stream if held and clears it, so a second call does nothing.
   */
  protected boolean close() {
    try {
      if (input != null) {
        input.close();
        input = null;
      }
      if (output != null) {
        output.close();
        output = null;
      }
      return true;
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return false;
    }
  }

  protected String getFileName() {
    return fileName;
  }

  protected String getDirectory() {
    return directory;
  }

  protected int getSchemaRevision() {
    return schemaRevision;
  }

  protected java.util.Date getCreatedDate() {
    return createdDate;
  }

  protected java.util.Date getModifiedDate() {
    return modifiedDate;
  }

  protected int getPrimaryValue() {
    return primaryValue;
  }

  protected int getSecondaryValue() {
    return secondaryValue;
  }

  protected int getTertiaryValue() {
    return tertiaryValue;
  }

  protected int getExtraValue() {
    return extraValue;
  }

  protected int getLastItemType() {
    return lastItemType;
  }

  protected long getElapsedTime() {
    return elapsedTime;
  }

  protected int getLimit() {
    return limit;
  }

  protected void setFileName(String newFileName) {
    fileName = newFileName;
  }

  protected void setSchemaRevision(int revision) {
    schemaRevision = revision;
  }

  protected void resetCreatedDate() {
    createdDate = new Date();
  }

  protected void setCreatedDate(Date newDate) {
    createdDate = newDate;
  }

  protected void resetModifiedDate() {
    modifiedDate = new Date();
  }

  protected void setModifiedDate(Date newDate) {
    modifiedDate = newDate;
  }

  protected void setPrimaryValue(int newValue) {
    primaryValue = newValue;
  }

  protected void setSecondaryValue(int newValue) {
    secondaryValue = newValue;
  }

  protected void setTertiaryValue(int newValue) {
    tertiaryValue = newValue;
  }

  protected void setExtraValue(int newValue) {
    extraValue = newValue;
  }

  protected void setLastItemType(int newItemType) {
    lastItemType = newItemType;
  }

  protected void setElapsedTime(long newValue) {
    elapsedTime = newValue;
  }

  protected void setLimit(int newValue) {
    limit = newValue;
  }

  /**
   * Header dates are shared references, not copies. Every item is rebuilt through createItem with
   * the source item's getVersion code and then filled by its copyFrom, so the two saves share no
   * item objects.
   */
  protected void copyFrom(GameSave from) {
    formatVersion = from.formatVersion;
    fileName = from.fileName;
    directory = from.directory;
    schemaRevision = from.schemaRevision;
    createdDate = from.createdDate;
    modifiedDate = from.modifiedDate;
    primaryValue = from.primaryValue;
    secondaryValue = from.secondaryValue;
    tertiaryValue = from.tertiaryValue;
    extraValue = from.extraValue;
    lastItemType = from.lastItemType;
    elapsedTime = from.elapsedTime;
    limit = from.limit;
    items.removeAllElements();
    for (int z = 0; z < from.items.size(); z++) {
      items.addElement(createItem(((ArrayRecord) (from.items.elementAt(z))).getVersion()));
      ((ArrayRecord) items.elementAt(z)).copyFrom((ArrayRecord) from.items.elementAt(z));
    }
  }

  /**
   * Copies everything, then points the copy at a new file name and directory.
   */
  protected void copyFromWithPaths(GameSave from, String newFileName, String newDirectory) {
    copyFrom(from);
    fileName = newFileName;
    directory = newDirectory;
  }

  /**
   * Replaces, at the same position, the first item whose getVersion equals the new one's, and
   * otherwise appends. Setting i to the size ends the loop after one replacement.
   */
  protected void putItem(ArrayRecord newItem) {
    boolean done = true;
    for (int i = 0; i < items.size(); i++) {
      if (((ArrayRecord) items.elementAt(i)).getVersion() == newItem.getVersion()) {
        items.remove(i);
        items.insertElementAt(newItem, i);
        done = false;
        i = items.size();
      }
    }
    if (done) items.addElement(newItem);
  }

  /**
   * Compares only against the first stored item of the same runtime class; returns false when no
   * item has that class.
   */
  protected boolean matchesItem(ArrayRecord item) {
    for (int i = 0; i < items.size(); i++) {
      if (items.elementAt(i).getClass().equals(item.getClass()))
        return ((ArrayRecord) items.elementAt(i)).sameAs(item);
    }
    return false;
  }

  /**
   * Order is not checked: each of the other items is looked up by class, so equal sizes plus one
   * class match per item is enough.
   */
  protected boolean matchesItems(Vector otherItems) {
    if (items.size() != otherItems.size())
      return false;
    for (int i = 0; i < items.size(); i++) {
      if (!matchesItem((ArrayRecord) otherItems.elementAt(i)))
        return false;
    }
    return true;
  }

  /**
   * Sets file as a side effect, and deleteFile later removes that file.
   */
  private boolean locateFile() {
    file = new File(Settings.joinPath(directory, fileName) + Settings.title);
    return file.exists();
  }

  /**
   * Writes in exactly the order readState reads, so a change to one needs the same change in the
   * other. The modified date is stamped with the current time on each write, which also changes
   * the field in memory.
   */
  private boolean writeState() {
    try {
      output.writeInt(formatVersion);
      output.writeObject(fileName);
      output.writeInt(schemaRevision);
      output.writeObject(createdDate);
      modifiedDate = new Date();
      output.writeObject(modifiedDate);
      output.writeInt(primaryValue);
      output.writeInt(secondaryValue);
      output.writeInt(tertiaryValue);
      output.writeInt(extraValue);
      output.writeInt(lastItemType);
      output.writeLong(elapsedTime);
      output.writeInt(limit);
      writeItems();
      return true;
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return false;
    }
  }

  /**
   * Each item writes itself; readState expects an int type code before every item.
   */
  private void writeItems() {
    for (int i = 0; i < items.size(); i++)
      ((ArrayRecord) items.elementAt(i)).write(output);
  }

  /**
   * Deletes only the file last found by locateFile and forgets it; with no such file it returns
   * false.
   */
  private boolean deleteFile() {
    boolean deleted = false;
    if (file != null) {
      deleted = file.delete();
      file = null;
    }
    return deleted;
  }

  /**
   * Maps a type code to a fresh empty item; unlisted codes, such as 600, give null.
   */
  private ArrayRecord createItem(int type) {
    ArrayRecord newItem;
    switch (type) {
      case 100:
        newItem = new SingleByteState();
        break;
      case 200:
        newItem = new ByteGene();
        break;
      case 300:
        newItem = new TypedState();
        break;
      case 400:
        newItem = new VariantGene();
        break;
      case 500:
        newItem = new ChoiceState();
        break;
      case 700:
        newItem = new SelectorState();
        break;
      case 1200:
        newItem = new PairRecord();
        break;
      case 1300:
        newItem = new SlotTable();
        break;
      case 1400:
        newItem = new ArrayGene();
        break;
      default:
        newItem = null;
    }
    return newItem;
  }

  /**
   * Builds a throwaway item only to learn the class for the code. Returns the stored item of that
   * class, or null when the code is unknown or nothing matches.
   */
  protected Object getItem(int type) {
    ArrayRecord storedItem;
    ArrayRecord targetItem = createItem(type);
    if (targetItem != null) {
      for (int i = 0; i < items.size(); i++) {
        if (targetItem.getClass().equals(items.elementAt(i).getClass())) {
          storedItem = (ArrayRecord) items.elementAt(i);
          return storedItem;
        }
      }
    }
    return null;
  }

  /**
   * Removes only the first item whose class matches the one created for the type code.
   */
  protected boolean removeItem(int type) {
    ArrayRecord itemToRemove = createItem(type);
    for (int i = 0; i < items.size(); i++) {
      if (itemToRemove.getClass().equals(items.elementAt(i).getClass())) {
        items.removeElementAt(i);
        return true;
      }
    }
    return false;
  }

  /**
   * Compares the header except directory and both dates, with the file name matched
   * case-insensitively, then compares the items through matchesItems.
   */
  protected boolean sameStateAs(GameSave toCompare) {
    if ((formatVersion == toCompare.formatVersion)
        && (fileName.equalsIgnoreCase(toCompare.fileName))
        && (schemaRevision == toCompare.schemaRevision)
        && (primaryValue == toCompare.primaryValue)
        && (secondaryValue == toCompare.secondaryValue)
        && (tertiaryValue == toCompare.tertiaryValue)
        && (extraValue == toCompare.extraValue)
        && (lastItemType == toCompare.lastItemType)
        && (elapsedTime == toCompare.elapsedTime)
        && (limit == toCompare.limit)
        && (items.size() == toCompare.items.size()))
      return matchesItems(toCompare.items);
    else
      return false;
  }

  // decodes an XOR-obfuscated string
  private static String xorText(String str) {
    final char[] key = {'_', '8', 'Y', 7, 'g'};
    char[] chars = str.toCharArray();
    int length = chars.length;
    // Each character is XORed with key[i % key.length], so applying the method twice returns the
    // input.
    for (int i = 0; i < length; i++) {
      int p = i;
      chars[p] = (char) (chars[p] ^ key[i % key.length]);
    }
    return new String(chars);
  }
}
