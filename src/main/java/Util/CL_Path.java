package Util;

import java.io.File;

public class CL_Path
{
	public static String getDefault() // the program's folder
	{
		// user.dir is the directory the JVM started in, which may not be the jar's folder.
		return System.getProperty("user.dir") + File.separator;
	}
}
