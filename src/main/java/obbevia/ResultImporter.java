/*
 * Imports records into the DRAWS and SHARES tables as a background task. run first copies four
 * database files, one per suffix, between a path under Resources.baseUrl and the local Settings
 * path, then copies the tagged record stream handed over by attach into a local file and replays
 * that file through the statement of Resources.windowU. Each replayed record deletes the row with
 * the same three leading keys before inserting, so a repeated import replaces rows rather than
 * duplicating them. attach must come before run; while it runs, the status field reports the
 * outcome and computeRatio the progress.
 */
package obbevia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JDialog;

import app.db2.DbSession;
import app.ui.MessageDialogs;

class ResultImporter
	implements Runnable
{

	/**
	 * digest becomes the upper-cased resource text that run shows as the message detail whenever a
	 * file copy fails. fileNames is read only for its length, which sets how many suffixes the
	 * copy loops walk.
	 */
	public ResultImporter(TicketWindow ticketwindow)
	{
		frame = ticketwindow;
		digest = "";
		sender = null;
		prefix = new String();
		suffixes = (new String[] { "/draws.properties", "/draws.script", "/draws.log", "/draws.lck" });
		fileNames = (new String[] { (new StringBuffer()).append(prefix).append(suffixes[0]).toString(), (new StringBuffer()).append(prefix).append(suffixes[1]).toString(), (new StringBuffer()).append(prefix).append(suffixes[2]).toString(), (new StringBuffer()).append(prefix).append(suffixes[3]).toString() });
		status = 0;
		checkedCount = 0;
		copiedCount = 0;
		type1Count = 0;
		insertCount = 0;
		skipCount = 0;
		modeOne = 1;
		modeTwo = 2;
		errorCount = 0;
		warningCount = 0;
		dialog = null;
		cancelled = false;
		connection = null;
		pathConfig = new Settings();
		fileSuffix = "/results.dat";
		recordsCopied = 0;
		recordsReplayed = 0;
		totalRecords = 0;
		digest = Resources.getString(xorDecode("")).toUpperCase();
	}

	public void markCancelled()
	{
		cancelled = true;
	}

	/**
	 * Must be called before run: copyStreamToFile reads from source, and the failure messages are
	 * shown with dialog. The stream is limited to date objects, and totalRecords is set to one
	 * more than i, so an i of 0 still gives computeRatio a nonzero divisor.
	 */
	public void attach(JDialog jdialog, ObjectInputStream objectinputstream, int i)
	{
		source = acceptDatesOnly(objectinputstream);
		totalRecords = i + 1;
		dialog = jdialog;
		prefix = "";
		prefix = (new StringBuffer()).append(prefix).append(Resources.baseUrl.charAt(0)).toString();
		prefix = (new StringBuffer()).append(prefix).append(xorDecode("")).toString();
	}

	int getStatus()
	{
		return status;
	}

	int getErrorCount()
	{
		return errorCount;
	}

	int getWarningCount()
	{
		return warningCount;
	}

	/**
	 * Reads one tag byte at a time and copies the record that follows it. Tag 1 records are copied
	 * and counted in recordsCopied, tag 2 records are copied without being counted, and any other
	 * byte is skipped. The loop ends when read reports end of stream, which is -1 after the cast
	 * to byte. Any IOException returns false, which makes run fall back to downloadFiles.
	 */
	private boolean copyStreamToFile()
		throws FileNotFoundException, IOException
	{
		try
		{
			FileOutputStream fileoutputstream = new FileOutputStream((new StringBuffer()).append((new Settings()).path).append(xorDecode("")).append(fileSuffix).toString());
			output = new ObjectOutputStream(fileoutputstream);
			byte byte0 = 0;
			int i = 0;
			for (recordsCopied = 0; byte0 != -1;)
			{
				byte0 = (byte)source.read();
				switch (byte0)
				{
				case 2: // '\002'
					copyRecordType2();
					break;

				case 1: // '\001'
					copyRecordType1();
					recordsCopied++;
					break;
				}
			}

			source.close();
			source = null;
			output.flush();
			fileoutputstream.close();
			return true;
		}
		catch (IOException ioexception)
		{
			return false;
		}
	}

	/**
	 * Before any replay, this is copied records divided by totalRecords; once replay has started,
	 * it is replayed records divided by copied ones, negated. Both use integer division: 7 copied
	 * of 10 total gives 0, and 7 replayed of 7 copied gives -1. A zero divisor yields 0.
	 */
	public int computeRatio()
	{
		if (recordsReplayed == 0)
		{
			if (totalRecords > 0)
				return recordsCopied / totalRecords;
			else
				return 0;
		}
		if (recordsCopied > 0)
			return (recordsReplayed / recordsCopied) * -1;
		else
			return 0;
	}

	/**
	 * First makes sure the local directory exists. For each suffix it passes the baseUrl/db path
	 * first and the local Settings path second. One FileCopier is created on first use and
	 * repointed for each later file, and the first failed copy returns false, leaving the
	 * remaining files uncopied.
	 */
	private boolean uploadFiles()
	{
		Settings cachedirectory = new Settings();
		cachedirectory.createDirectory();
		new String();
		String s = (new StringBuffer()).append(Resources.baseUrl).append("/db").toString();
		for (int i = 0; i < fileNames.length; i++)
		{
			if (sender != null)
				sender.setPaths((new StringBuffer()).append(s).append(xorDecode("")).append(suffixes[i]).toString(), (new StringBuffer()).append(cachedirectory.path).append("").append(xorDecode("")).append(suffixes[i]).toString());
			else
				sender = new FileCopier((new StringBuffer()).append(s).append(xorDecode("")).append(suffixes[i]).toString(), (new StringBuffer()).append(cachedirectory.path).append("").append(xorDecode("")).append(suffixes[i]).toString());
			if (!sender.copyFile())
				return false;
		}

		return true;
	}

	/**
	 * Same walk as uploadFiles with the two paths swapped, the local path first and the baseUrl
	 * path second; the local directory is not created here.
	 */
	private boolean downloadFiles()
	{
		Settings cachedirectory = new Settings();
		new String();
		String s = (new StringBuffer()).append(Resources.baseUrl).append("/db").toString();
		for (int i = 0; i < fileNames.length; i++)
		{
			if (sender != null)
				sender.setPaths((new StringBuffer()).append(cachedirectory.path).append("").append(xorDecode("")).append(suffixes[i]).toString(), (new StringBuffer()).append(s).append(xorDecode("")).append(suffixes[i]).toString());
			else
				sender = new FileCopier((new StringBuffer()).append(cachedirectory.path).append("").append(xorDecode("")).append(suffixes[i]).toString(), (new StringBuffer()).append(s).append(xorDecode("")).append(suffixes[i]).toString());
			if (!sender.copyFile())
				return false;
		}

		return true;
	}

	/**
	 * Reads the tags the same way copyStreamToFile does; each tag 1 record raises recordsReplayed,
	 * which switches computeRatio to its negative replay form. Returns at once if input was never
	 * opened, and an I/O error is printed and ends the replay.
	 */
	void replayLog()
	{
		byte byte0 = 0;
		recordsReplayed = 0;
		try
		{
			if (input == null)
				return;
			do
			{
				byte0 = (byte)input.read();
				switch (byte0)
				{
				case 2: // '\002'
					replayRecordType2();
					break;

				case 1: // '\001'
					replayRecordType1();
					recordsReplayed++;
					break;
				}
			} while (byte0 != -1);
			input.close();
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
	}

	/**
	 * Reads the layout copyRecordType2 writes: three ints, twelve floats into af plus one more
	 * float, an int, then a Date. The three leading ints become the GAME, SHAREYEAR and FIRSTWEEK
	 * keys of the DELETE, and every value goes into the INSERT in stream order, with the Date text
	 * quoted.
	 */
	void replayRecordType2()
	{
		new String();
		new String();
		float af[] = new float[12];
		String s = null;
		try
		{
			int i = input.readInt();
			int j = input.readInt();
			int k = input.readInt();
			af[0] = input.readFloat();
			af[1] = input.readFloat();
			af[2] = input.readFloat();
			af[3] = input.readFloat();
			af[4] = input.readFloat();
			af[5] = input.readFloat();
			af[6] = input.readFloat();
			af[7] = input.readFloat();
			af[8] = input.readFloat();
			af[9] = input.readFloat();
			af[10] = input.readFloat();
			af[11] = input.readFloat();
			float f1 = input.readFloat();
			int i1 = input.readInt();
			Date date = (Date)input.readObject();
			s = "INSERT INTO SHARES VALUES(";
			String s3 = (new StringBuffer()).append(s).append(Integer.toString(i)).append(",").toString();
			String s4;
			s4 = (new StringBuffer()).append(s3).append(Integer.toString(j)).append(",").toString();
			String s5 = (new StringBuffer()).append(s4).append(Integer.toString(k)).append(",").toString();
			for (int l = 0; l < 12; l++)
			{
				s5 = (new StringBuffer()).append(s5).append(Float.toString(af[l])).append(",").toString();
			}

			String s6 = (new StringBuffer()).append(s5).append(Float.toString(f1)).append(",").toString();
			String s7 = (new StringBuffer()).append(s6).append(Integer.toString(i1)).append(",'").toString();
			String s8 = (new StringBuffer()).append(s7).append(date).append("')").toString();
			String s9 = "DELETE FROM SHARES WHERE GAME=";
			String s10 = (new StringBuffer()).append(s9).append(Integer.toString(i)).toString();
			String s11;
			s11 = (new StringBuffer()).append(s10).append(" AND SHAREYEAR=").append(Integer.toString(j)).toString();
			String s12 = (new StringBuffer()).append(s11).append(" AND FIRSTWEEK=").append(Integer.toString(k)).toString();
			// The delete runs first so that the insert replaces any row with the same keys instead
			// of adding a second one.
			connection.statement.executeUpdate(s12);
			connection.statement.executeUpdate(s8);
		}
		catch (IOException ioexception)
		{
			System.out.println(ioexception.toString());
		}
		catch (SQLException sqlexception)
		{
			// Only vendor error code 23000 is printed; any other SQL error passes silently.
			if (sqlexception.getErrorCode() == 23000)
				System.out.println(sqlexception.toString());
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			classnotfoundexception.printStackTrace();
		}
	}

	/**
	 * Each value is read and written with the same type, so the output keeps the input layout
	 * exactly: three ints, thirteen floats, one int and one object. An error is printed and the
	 * rest of that record is not written.
	 */
	void copyRecordType2()
	{
		try
		{
			output.writeByte(2);
			for (int i = 0; i < 3; i++)
				output.writeInt(source.readInt());

			for (int j = 0; j < 13; j++)
				output.writeFloat(source.readFloat());

			output.writeInt(source.readInt());
			output.writeObject(source.readObject());
		}
		catch (IOException ioexception)
		{
			System.out.println((new StringBuffer()).append("").append(ioexception.toString()).toString());
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			System.out.println((new StringBuffer()).append("").append(classnotfoundexception.toString()).toString());
		}
	}

	/**
	 * Tag 1 layout is twelve ints, fourteen doubles, then one object, the same order
	 * replayRecordType1 reads.
	 */
	void copyRecordType1()
	{
		try
		{
			output.writeByte(1);
			for (int i = 0; i < 12; i++)
				output.writeInt(source.readInt());

			for (int j = 0; j < 14; j++)
				output.writeDouble(source.readDouble());

			output.writeObject(source.readObject());
		}
		catch (IOException ioexception)
		{
			System.out.println((new StringBuffer()).append("").append(ioexception.toString()).toString());
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			System.out.println((new StringBuffer()).append("").append(classnotfoundexception.toString()).toString());
		}
	}

	/**
	 * Turns a tag 1 record into an INSERT into DRAWS with all 26 numbers in stream order followed
	 * by the quoted Date text. The first three ints key the preceding DELETE on GAME, DRAWYEAR and
	 * WEEK.
	 */
	void replayRecordType1()
	{
		new String();
		new String();
		String s1 = null;
		try
		{
			int i = input.readInt();
			int j = input.readInt();
			int k = input.readInt();
			int l = input.readInt();
			int i1 = input.readInt();
			int j1 = input.readInt();
			int k1 = input.readInt();
			int l1 = input.readInt();
			int i2 = input.readInt();
			int j2 = input.readInt();
			int k2 = input.readInt();
			int l2 = input.readInt();
			double d1 = input.readDouble();
			double d2 = input.readDouble();
			double d3 = input.readDouble();
			double d4 = input.readDouble();
			double d5 = input.readDouble();
			double d6 = input.readDouble();
			double d7 = input.readDouble();
			double d8 = input.readDouble();
			double d11 = input.readDouble();
			double d12 = input.readDouble();
			double d13 = input.readDouble();
			double d14 = input.readDouble();
			double d15 = input.readDouble();
			double d16 = input.readDouble();
			Date date = (Date)input.readObject();
			s1 = (new StringBuffer()).append("INSERT INTO DRAWS VALUES(").append(i).append(",").append(j).append(",").append(k).append(",").append(l).append(",").append(i1).append(",").append(j1).append(",").append(k1).append(",").append(l1).append(",").append(i2).append(",").append(j2).append(",").append(k2).append(",").append(l2).append(",").append(d1).append(",").append(d2).append(",").append(d3).append(",").append(d4).append(",").append(d5).append(",").append(d6).append(",").append(d7).append(",").append(d8).append(",").append(d11).append(",").append(d12).append(",").append(d13).append(",").append(d14).append(",").append(d15).append(",").append(d16).append(",'").append(date).append("')").toString();
			String s2 = "DELETE FROM DRAWS WHERE GAME=";
			String s3 = (new StringBuffer()).append(s2).append(Integer.toString(i)).toString();
			String s4 = (new StringBuffer()).append(s3).append(" AND DRAWYEAR=").append(Integer.toString(j)).toString();
			String s5 = (new StringBuffer()).append(s4).append(" AND WEEK=").append(Integer.toString(k)).toString();
			connection.statement.executeUpdate(s5);
			connection.statement.executeUpdate(s1);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		catch (SQLException sqlexception)
		{
			sqlexception.printStackTrace();
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			classnotfoundexception.printStackTrace();
		}
	}

	public void run()
	{
		connection = Resources.windowU;
		// The file copy runs first; if it fails, status becomes 2 and the record stream is never
		// read.
		if (!uploadFiles())
		{
			MessageDialogs.showMessageDialog(dialog, Resources.getString(xorDecode("")), digest);
			status = 2;
			return;
		}
		try
		{
			// With at least one tag 1 record, the copied file is reopened, again limited to dates,
			// and replayed, giving status 1; with none, status is 3 and nothing is replayed. If
			// copying the stream fails, downloadFiles runs instead, and only its failure sets
			// status 2.
			if (copyStreamToFile())
			{
				if (recordsCopied > 0)
				{
					File file = new File((new StringBuffer()).append(pathConfig.path).append("").append(fileSuffix).toString());
					// If the file is missing, run returns with status still 0.
					if (!file.exists())
						return;
					input = null;
					input = acceptDatesOnly(new ObjectInputStream(new FileInputStream(file)));
					replayLog();
					status = 1;
					input.close();
				}
				else
				{
					status = 3;
				}
			}
			else
			if (!downloadFiles())
			{
				MessageDialogs.showMessageDialog(dialog, Resources.getString(xorDecode("")), digest);
				status = 2;
			}
		}
		catch (IOException ioexception)
		{
			System.out.println((new StringBuffer()).append("").append(ioexception.toString()).toString());
		}
	}

	// Record streams carry only dates as objects; any other class is refused.
	private static ObjectInputStream acceptDatesOnly(ObjectInputStream in)
	{
		// A null stream is returned as is. Filter checks that concern no class (serialClass null)
		// are left UNDECIDED; Date and its subclasses are allowed.
		if (in != null)
			in.setObjectInputFilter(new ObjectInputFilter() {
				public ObjectInputFilter.Status checkInput(ObjectInputFilter.FilterInfo info)
				{
					Class cls = info.serialClass();
					if (cls == null)
						return ObjectInputFilter.Status.UNDECIDED;
					return Date.class.isAssignableFrom(cls) ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
				}
			});
		return in;
	}

	// XORs each character with a key that repeats every five positions.
	private static String xorDecode(String s)
	{
		// XOR is its own inverse, so the same routine turns text either way and keeps its length.
		char ac[] = s.toCharArray();
		int i = ac.length;
		for (int k = 0; k < i; k++)
		{
			char c = ac[k];
			int j;
			switch (k % 5)
			{
			case 0: // '\0'
				j = 26;
				break;

			case 1: // '\001'
				j = 71;
				break;

			case 2: // '\002'
				j = 12;
				break;

			case 3: // '\003'
				j = 15;
				break;

			default:
				j = 35;
				break;
			}
			ac[k] = (char)(c ^ j);
		}

		return new String(ac);
	}

	static final String keyPartA = "";
	static final String keyPartB = "";
	static final String keyPartC = "";
	private String digest;
	private FileCopier sender;
	private String prefix;
	private String suffixes[];
	private String fileNames[];
	/**
	 * Stays 0 until run decides: 1 means replayed, 2 means a file copy failed, 3 means the stream
	 * held no tag 1 records.
	 */
	int status;
	private int checkedCount;
	private int copiedCount;
	private int type1Count;
	private int insertCount;
	private int skipCount;
	private int modeOne;
	private int modeTwo;
	private int errorCount;
	private int warningCount;
	private JDialog dialog;
	private boolean cancelled;
	/**
	 * Set from Resources.windowU at the start of run; both replay methods send every SQL update
	 * through its statement.
	 */
	DbSession connection;
	Settings pathConfig;
	ObjectInputStream input;
	ObjectInputStream source;
	ObjectOutputStream output;
	String fileSuffix;
	/**
	 * Counts only tag 1 records; tag 2 records are copied but never counted, so they do not move
	 * progress.
	 */
	int recordsCopied;
	int recordsReplayed;
	int totalRecords;
	private final TicketWindow frame;
}
