package Util;

import java.io.File;

public class CL_Path
{
	public static String getDefault() // the program's folder
	{
		return new StringBuilder(System.getProperty("user.dir")).append(File.separator).toString();
	}
}
