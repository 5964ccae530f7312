package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.Model.CL_Licences;

import Util.CL_Crypto;
import Util.CL_Path;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

public class CL_VerifyKEYSTest // each case a refusal: no valid licence key is used
{
	@Before
	public void nothingStored() throws Exception
	{
		// Clears every key under the user root, not only this program's, and deletes LICENCE.XML
		// in the working directory.
		Preferences.userRoot().clear();
		new File(CL_Path.getDefault() + "LICENCE.XML").delete();
	}
	
	@Test
	public void refusesWhenNothingIsStored()
	{
		assertFalse(CL_RegistryUser.verifyKEYS());
	}
	
	@Test
	public void refusesAWrongLicenceInLicenceXmlAndWritesNoKeys()
	{
		// Stores the three values with the shifts the other tests expect insertKEYS to use, but
		// with a licence that can't match.
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr("AB10-Dupont SA", 23));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr("0000", 24));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(CL_RegistryUser.getLocalHostName(), 23));
		
		assertFalse(CL_RegistryUser.verifyKEYS());
		// A refusal must not write the name that getName reads.
		assertEquals("", CL_RegistryUser.getName());
	}
	
	@Test
	public void refusesKeysWhenLicenceXmlIsEmptied()
	{
		CL_RegistryUser.insertKEYS("AB10-Dupont SA", "0000");
		// The Preferences keys are kept, and only LICENCE.XML is emptied.
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		
		assertFalse(CL_RegistryUser.verifyKEYS());
	}
	
	@Test
	public void refusesKeysWithAWrongLicence()
	{
		CL_RegistryUser.insertKEYS("AB10-Dupont SA", "0000");
		
		assertFalse(CL_RegistryUser.verifyKEYS());
	}
	
	@Test
	public void controlLicenceRefusesAWrongOrEmptyLicence()
	{
		assertFalse(CL_Licence.controlLicence(null, "AB10-Dupont SA", "0000"));
		// An empty name still gets a 16-character code, which never equals "".
		assertFalse(CL_Licence.controlLicence(null, "", ""));
	}
}
