package Util;

public class CL_Crypto
{
	public static String cr(String _strText, int _iShift)
	{
		StringBuilder sb = new StringBuilder();
		
		for(char c : _strText.toCharArray())
		{
			// The sum is cut to 16 bits, so with shift 1 "A" becomes "B", and decr always undoes
			// cr.
			sb.append((char) (c + _iShift));
		}
		
		return sb.toString();
	}
	
	public static String decr(String _strText, int _iShift)
	{
		return cr(_strText, -_iShift);
	}
}
