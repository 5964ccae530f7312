package Application.Model;

public class CL_Parameters // the program's parameters, kept in PARAMETERS.XML in the program's folder
{
	/**
	 * Uses the same read, change and rewrite cycle, on another file.
	 */
	public static void set(String _strKey, String _strValue)
	{
		CL_Licences.set("PARAMETERS.XML", _strKey, _strValue);
	}
}
