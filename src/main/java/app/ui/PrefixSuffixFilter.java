/*
 * Filters directory listings to files whose name starts with a given prefix and ends with a given
 * suffix, ignoring case. Subdirectories are rejected first. When the prefix is empty, only the
 * suffix is checked.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixSuffixFilter implements FilenameFilter {
    private String suffix;
    private String prefix;
  
    public PrefixSuffixFilter(String prefix, String suffix)
    {
       // Both values are upper-cased once here, and each name is upper-cased in accept, so
       // "report.TXT" matches a suffix of ".txt".
       this.suffix = suffix.toUpperCase();
       this.prefix = prefix.toUpperCase();
      
    }

    public boolean accept(File dir, String s)
    {
        boolean startWithPrefix;
        boolean endWithSufix;        
        
        String name = s.toUpperCase();
        // The suffix is tested against this joined path, whose tail is the upper-cased name, while
        // the prefix is tested against the bare name only.
        String fullPath = dir.getAbsolutePath() + "\\" + name;  
        File f2 =new File(fullPath);
        f2.getAbsolutePath();
        dir.getAbsolutePath();
        if(f2.isDirectory())
	    {
            return false;  	  
	    }	     	    
        if (prefix.equals(""))
        {
            if(fullPath.endsWith(suffix) ) return true;
     
        } else {
            startWithPrefix = name.startsWith(prefix);
            endWithSufix = fullPath.endsWith(suffix);

            if (startWithPrefix && endWithSufix){
                return true;
            }

        }

	return false;

    }
  
    
}
