package Licence;

import static org.junit.Assert.assertEquals;

import Application.Model.CL_Licences;

import Util.CL_Crypto;

import java.util.prefs.Preferences;

import org.junit.Test;

public class CL_RegistryUserTest
{
	@Test
	public void insertKEYSRegistersOnThisMachine()
	{
		// "0000" is stored even though it can't pass controlLicence.
		CL_RegistryUser.insertKEYS("AB10-Dupont SA", "0000");
		
		assertEquals("AB10-Dupont SA", CL_RegistryUser.getName());
		assertEquals("0000", CL_RegistryUser.getLicence());
		// Expects CRYPTO_C to hold this machine's name shifted by 23.
		assertEquals(CL_RegistryUser.getLocalHostName(), CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 23));
	}
	
	@Test
	public void keysOfAnotherMachineAreNotRead()
	{
		// Writes to the real user Preferences. The text after "*" names a machine that is not this
		// one, so the name must be ignored.
		Preferences.userRoot().put("EDNAMEKEY", CL_Crypto.cr("AB10-Dupont SA*OTHER-MACHINE", 24));
		
		assertEquals("", CL_RegistryUser.getName());
	}
	
	@Test
	public void resetKEYSUnregisters()
	{
		CL_RegistryUser.insertKEYS("AB10-Dupont SA", "0000");
		CL_RegistryUser.resetKEYS();
		
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());
		assertEquals("", CL_Licences.get("CRYPTO_A") + CL_Licences.get("CRYPTO_B") + CL_Licences.get("CRYPTO_C"));
	}
}
