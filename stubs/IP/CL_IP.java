/*
 * Stand-in for the client of the licence server, which counts the installations of a licence.
 * That server can't be had here, so this stand-in always refuses: getCount() answers 9999,
 * the count that CL_RegistryUser.verifyKEYS treats as refused, and getMax() 0.
 */
package IP;

public class CL_IP
{
	public static void install(String _strName, String _strLicence)
	{
	}
	
	public static int getCount()
	{
		return 9999;
	}
	
	public static int getMax()
	{
		return 0;
	}
}
