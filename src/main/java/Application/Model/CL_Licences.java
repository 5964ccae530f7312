package Application.Model;

import Util.CL_Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class CL_Licences // the licence values, kept in LICENCE.XML in the program's folder
{
	/**
	 * Gives "" for a key that is missing, or when LICENCE.XML doesn't exist yet.
	 */
	public static String get(String _strKey)
	{
		return load("LICENCE.XML").getProperty(_strKey, "");
	}
	
	public static void set(String _strKey, String _strValue)
	{
		set("LICENCE.XML", _strKey, _strValue);
	}
	
	/**
	 * Reads, changes and rewrites the whole file, so the first call creates it.
	 */
	static void set(String _strFile, String _strKey, String _strValue) // also for CL_Parameters
	{
		Properties p = load(_strFile);
		p.setProperty(_strKey, _strValue);
		
		try(OutputStream out = new FileOutputStream(CL_Path.getDefault() + _strFile))
		{
			p.storeToXML(out, null);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	private static Properties load(String _strFile)
	{
		Properties p = new Properties();
		File f = new File(CL_Path.getDefault() + _strFile);
		
		// A missing file gives empty properties rather than an error.
		if(f.exists())
		{
			try(InputStream in = new FileInputStream(f))
			{
				p.loadFromXML(in);
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		return p;
	}
}
