package Util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.StringJoiner;

public class CL_Mac
{
	public static String getMacAddress() // first interface up, not loopback, with a hardware address; "" when none
	{
		try
		{
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				// A SocketException from any interface ends the whole search with "".
				byte[] mac = ni.getHardwareAddress();
				
				if(ni.isUp() && !ni.isLoopback() && mac != null && mac.length > 0)
				{
					StringJoiner sj = new StringJoiner("-");
					
					for(byte b : mac)
					{
						// Bytes 0x00 and 0x1A give "00-1A".
						sj.add(String.format("%02X", b));
					}
					
					return sj.toString();
				}
			}
		}
		catch(SocketException e)
		{
			e.printStackTrace();
		}
		
		return "";
	}
}
