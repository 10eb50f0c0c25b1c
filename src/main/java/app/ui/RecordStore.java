package app.ui;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Stores fixed-size records in a file using object streams.
 */

public class RecordStore {
	private static final String NAME_PREFIX = "";
	private static String baseDir = "";
	private static final String NAME_SUFFIX = "";
	private static final int RECORD_SIZE = 12;

	private String filePath = "";
	private static boolean initialized = false;
	private static boolean autoFlush = true;
	private boolean error = false;

	private File directory = null;
	private File dataFile = null;
	private FileInputStream fileInput = null;
	private ObjectInputStream objectInput = null;
	private FileOutputStream fileOutput = null;
	private ObjectOutputStream objectOutput = null;

	public RecordStore(String instanceName) {
		directory = new File(baseDir + "" + "results");
		directory.mkdir();
		filePath = baseDir + "" + "results" + "/"
				+ instanceName + ".dat";
		openWriter();
	}

	public RecordStore(String instanceName, int unused) {
		directory = new File(baseDir + "" + "results");
		filePath = baseDir + "" + "results" + "/"
				+ instanceName + ".dat";

		dataFile = new File(filePath);
	}

	public static void setBaseDir(String path) {
		baseDir = path;
	}

	/**
	 * Reads the first count amount of records and puts them into an array
	 * 
	 * @param count
	 *            The amount of records to read
	 * @return The array of records
	 */
	public Object[][] readRecords(int count) {
		Object[][] records = new Object[count][2];

		long dynamicFine = 0;
		int dynamicKey = 0;
		if (fileInput == null) {
			openReader();
		}

		try {
			for (int i = 0; i < records.length; i++) {
				int key = objectInput.readInt();
				long fine = objectInput.readLong();
				records[i][0] = new Integer(key);
				records[i][1] = new Long(fine);
			}
		} catch (IOException e) {
			error = true;
			closeReader();
		}

		return records;
	}

	/**
	 * Reads a certain amount of records, starting at a specified offset
	 * 
	 * @param count
	 *            The amount of records to read
	 * @param offset
	 *            The offset of where to start reading
	 * @return The array of records
	 */
	public Object[][] readRecordsFrom(int count, int offset) {
		long dynamicFine = 0;
		int dynamicKey = 0;

		Object[][] records = new Object[count][2];
		closeReader();
		openReader();
		try {

			objectInput.skipBytes(RECORD_SIZE * offset);

			for (int i = 0; i < records.length; i++) {

				int key = objectInput.readInt();
				long fine = objectInput.readLong();

				records[i][0] = new Integer(key);
				records[i][1] = new Long(fine);
			}

		} catch (IOException e) {
			error = true;
			closeReader();
		}

		return records;
	}

	/**
	 * Reads a certain amount of records, starting at a specified offset
	 * 
	 * @param count
	 *            The amount of records to read
	 * @param offset
	 *            The offset of where to start reading
	 * @return The array of records
	 */
	public Object[][] readRecordsWithExtra(int count, int offset) {
		long dynamicFine = 0;
		int dynamicKey = 0;
		int dynamicID = 0;
		Object[][] records = new Object[count][3];
		closeReader();
		openReader();
		try {

			objectInput.skipBytes((RECORD_SIZE + 4) * offset);

			for (int i = 0; i < records.length; i++) {

				int key = objectInput.readInt();
				long fine = objectInput.readLong();
				int id = objectInput.readInt();

				records[i][0] = new Integer(key);
				records[i][1] = new Long(fine);
				records[i][2] = new Integer(id);

			}

		} catch (IOException e) {
			error = true;
			closeReader();
		}

		return records;
	}

	public void writeRecord(int key, long fine) {
		try {
			objectOutput.writeInt(key);
			objectOutput.writeLong(fine);

			objectOutput.flush();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes a record containing an integer key, a long fine and an additional
	 * id.
	 * 
	 * @param addKey
	 *            the key of the record
	 * @param addFine
	 *            the fine of the record
	 * @param addID
	 *            the additional ID of the record
	 */
	public void writeExtendedRecord(int addKey, long addFine, int addID) {
		try {

			objectOutput.writeInt(addKey);
			objectOutput.writeLong(addFine);
			objectOutput.writeInt(addID);

			objectOutput.flush();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void deleteIfExists() {
		try {
			if (fileExists()) {
				deleteFile();
			}
		} catch (NullPointerException e) {
			System.out.println(xorDecode("") + e.getMessage());
		}
	}

	public void deleteDirectory() {
		try {
			if (directory.exists()) {
				directory.delete();
			}
		} catch (SecurityException we) {
		}

	}

	public String getBasePath() {
		return new String(baseDir + "" + "results");
	}

	public void openWriter() {
		try {
			dataFile = new File(filePath);
			if (!fileExists())
				dataFile.createNewFile();

			fileOutput = new FileOutputStream(dataFile);
			objectOutput = new ObjectOutputStream(fileOutput);

		} catch (EOFException e) {
			System.out.println(e.getMessage());

		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());

		} catch (IOException e) {
			System.out.println(e.getMessage());

		}
	}

	public void reopenWriter() {

		try {
			if (objectOutput != null && fileOutput != null) {

				fileOutput = new FileOutputStream(dataFile);
				objectOutput = new ObjectOutputStream(fileOutput);

			}
		} catch (EOFException e) {
			System.out.println(e.getMessage());
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());

		}
	}

	public void closeWriter() {

		try {
			if (objectOutput != null && fileOutput != null) {
				objectOutput.flush();
				objectOutput.close();
				fileOutput.close();
			}
		} catch (IOException e) {
			System.out.println(e.getMessage());

		}

	}

	private void closeReader() {
		try {
			if (objectInput != null && fileInput != null) {
				objectInput.close();
				fileInput.close();
			}

		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean fileExists() {
		boolean exists = false;
		try {
			if (dataFile.exists())
				exists = true;

		} catch (NullPointerException e) {
			exists = false;
		}
		return exists;
	}

	private void deleteFile() {
		dataFile.delete();
	}

	public void openReader() {

		try {
			fileInput = new FileInputStream(dataFile);
			objectInput = new ObjectInputStream(fileInput);

		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
		} catch (StreamCorruptedException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}

	}

	public boolean getError() {
		return error;
	}

	private static String xorDecode(String encoded) {
		char[] data = encoded.toCharArray();
		for (int i = 0, len = data.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x6F;
				break;
			case 1:
				data[i] ^= 0x09;
				break;
			case 2:
				data[i] ^= 0x64;
				break;
			case 3:
				data[i] ^= 0x41;
				break;
			case 4:
				data[i] ^= 0x67;
				break;
			}
		}
		return new String(data);
	}
}
