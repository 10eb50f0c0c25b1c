package obbevia;

import java.io.File;

/**
 * Maintains the application settings folder; also one entry (title, url, hint, count) of a FolderList.
 */
public class Settings
{
    String title = new String("");
    String url = new String("");
    String hint = new String("");
    int count;

	/** 
	 * Associates with the settings folder.
	 */
	private File directory = null;

	/** 
	 * Represents name of the application settings folder.
	 */
	private String folderName = "cache";

	/** 
	 * Folder name with absolute path, ready for IO operations.
	 */
	public String path = new String();

	/**
	 * Default and empty constructor.
	 * Sets common user settings directory pathname for <code>directory</code>.
	 */
	public Settings()
	{
		super();
		count = 0;

		/* assemble common name for settings directory and path */
		path = new StringBuffer().append(Resources.baseUrl)
							.append(Resources.firstCharOfProperty())
							.append(folderName)
							.toString();
	}

	/**
	 * Tries to create a settings folder.
	 */
	protected void createDirectory()
	{
		directory = new File(new StringBuffer().append(Resources.baseUrl)
									.append(Resources.firstCharOfProperty())
									.append(folderName)
									.toString());
		if (!directory.exists())
			directory.mkdir();
	}

	/**
	 * Deletes internally associated with settings folder (checks, if
	 * internal link <code>directory</code> has been already initialized). 
	 * 
	 * @return	<code>true</code> if the operation was successful, <code>false</code>, if not
	 * 
	 */
	protected boolean deleteDirectory()
	{
		/* set it again to avoid errors */
		if (directory == null)
			directory = new File(new StringBuffer().append(Resources.baseUrl)
							.append(Resources.firstCharOfProperty())
							.append(folderName)
							.toString());

		if (directory.exists())
		{
			/* remove all files leaving directory empty */
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; ++i)
				files[i].delete();

			/* remove the settings folder */
			return directory.delete();
		}
		else
			return true;		
	}
	
	/**
	 * Decodes strings previously encrypted.
	 * 
	 * @param	what	the string of characters to decode
	 * @return	original string
	 */
	private static String decodeString(String what)
	{
		char[] array = null;
		char mask = ' ';
		int len = 0;
		
		array = what.toCharArray();
		len = array.length;

		for (int i = 0; i < len; ++i)
		{
			switch (i % 5)
			{
			case 0:
				mask = 26;
				break;
			case 1:
				mask = 75;
				break;
			case 2:
				mask = 72;
				break;
			case 3:
				mask = 7;
				break;
			default:
				mask = 109;
				break;
			}
			array[i] = (char)(array[i] ^ mask);
		}

		return new String(array);
	}
}
