package Licence;

import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CL_Licence
{
	public static boolean controlLicence(Component _parent, String _strName, String _strLicence) // shows no dialog: the callers do
	{
		try
		{
			// A null name throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(_strName.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			
			// The first 8 digest bytes give 16 uppercase hex characters, and the comparison is
			// case-sensitive.
			for(int i = 0; i < 8; i++)
			{
				sb.append(String.format("%02X", digest[i]));
			}
			
			return sb.toString().equals(_strLicence);
		}
		catch(NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
