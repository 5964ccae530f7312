/*
 * Stores, clears and checks a name and licence key tied to the current machine, and shares the
 * result through the static isLicenceOK flag. insertKEYS saves the encrypted name and licence
 * twice: in the user-root Preferences, each followed by "*" and the machine identifier, and in
 * CL_Licences as three separate values. verifyKEYS first looks at the Preferences. If they hold
 * nothing for this machine, it checks the CL_Licences values against CL_Licence, the machine
 * identifier and the CL_IP count, and shows a three-second ok or notok image. If that check
 * succeeds, it calls insertKEYS, so later calls only re-check the Preferences values.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class CL_RegistryUser implements CL_Constants
{
	/**
	 * Last licence outcome, written by insertKEYS (true), resetKEYS (false) and every result path
	 * of verifyKEYS.
	 */
	public static boolean	isLicenceOK = false;
	
	public static void insertKEYS(String _strName, String _strLicence)
	{
		Calendar cal = Calendar.getInstance();
		// Saves today's date, formatted by getyyyyMMdd and encrypted with key 29, as the BASE
		// parameter.
		CL_Parameters.set("BASE", CL_Crypto.cr(new StringBuilder().append(CL_Dateformat.getyyyyMMdd().format(cal.getTime())).toString(), 29));

		Preferences p = Preferences.userRoot();
		// The "*" plus machine identifier suffix lets getName return "" for a value saved on
		// another machine; key 24 must match the decr call in getName.
		p.put("EDNAMEKEY"			, CL_Crypto.cr(new StringBuilder(String.valueOf(_strName)).append("*").append(getLocalHostName()).toString(),					24));
		// Key 22 must match the decr call in getLicence.
		p.put("EDLICENCEKEY"		, CL_Crypto.cr(new StringBuilder(String.valueOf(_strLicence)).append("*").append(getLocalHostName()).toString(),				22));
		
		// Keys 23, 24 and 23 here must match the decr calls at the start of verifyKEYS.
		CL_Licences.set("CRYPTO_A" 	, CL_Crypto.cr(_strName,							23));
		CL_Licences.set("CRYPTO_B" 	, CL_Crypto.cr(_strLicence,							24));
		CL_Licences.set("CRYPTO_C" 	, CL_Crypto.cr(getLocalHostName(),					23));
		
		isLicenceOK = true;
	}
	
	public static void resetKEYS()
	{
		Preferences p = Preferences.userRoot();
		p.put("EDNAMEKEY", "");
		p.put("EDLICENCEKEY", "");
		
		CL_Licences.set("CRYPTO_A" 	, "");
		CL_Licences.set("CRYPTO_B" 	, "");
		CL_Licences.set("CRYPTO_C" 	, "");
		
		isLicenceOK = false;
	}
	
	public static boolean verifyKEYS()
	{
		
		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 23);
		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 24);
		String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 23);
		
		// The method returns false at once only when all three CL_Licences values decrypt to empty
		// while the Preferences still hold a name and licence for this machine.
		if((sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals("")) == false )
		{
			// getName and getLicence also return "" when the saved suffix belongs to another
			// machine, so such values lead into this branch too.
			if(getName().equals("") && getLicence().equals("")) // Nothing stored in the user preferences
			{
				if(CL_Licence.controlLicence(null, sCryptoA, sCryptoB) ) //Licence OK
				{
					// sCryptoC must equal this machine's identifier, which ties the CL_Licences
					// values to one machine.
					if(getLocalHostName().equals(sCryptoC)) //Licence OK
					{
						// install runs before getCount is read, so the counts tested below reflect
						// this name and licence.
						CL_IP.install(sCryptoA, sCryptoB);
						
						// Any of these three counts ends the process with exit code 0 after the
						// notok image, without storing keys.
						if(CL_IP.getCount()==9999 || CL_IP.getCount()==99999 || CL_IP.getCount()==999999)
						{
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg, "Center");
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							
							// Blocks the calling thread for three seconds; an interrupt only cuts
							// the wait short and is ignored.
							try {Thread.sleep(3000);} catch (InterruptedException e) {};
							
							f.setVisible(false);
							
							System.exit(0);
						}
						
						// Characters at index 2 and 3 of the name choose the limit: "SI" or "EN"
						// use CL_IP.getMax(). Otherwise the limit is the number from index 2 up to
						// the first "-". A name shorter than four characters throws
						// StringIndexOutOfBoundsException.
						if(sCryptoA.substring(2, 4).equals("SI") || sCryptoA.substring(2, 4).equals("EN"))
						{
				            if(CL_IP.getCount() <= CL_IP.getMax())
				            {
								// Copies the keys into the Preferences, so the next verifyKEYS
								// call takes the stored-keys branch.
								insertKEYS(sCryptoA, sCryptoB);
								
								isLicenceOK = true;
								
								final JDialog f = new JDialog();
								f.setTitle("LICENCE.XML");
								f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
								lblImg.setPreferredSize(new Dimension(100,100));
								f.add(lblImg, "Center");
								f.pack();
								f.setLocationRelativeTo(null);
								f.setResizable(false);
								f.setVisible(true);
								
								try {Thread.sleep(3000);} catch (InterruptedException e) {};
								
								f.setVisible(false);
				            }
				            else
				            {
				    			isLicenceOK = false;
				    			
								final JDialog f = new JDialog();
								f.setTitle("LICENCE.XML");
								f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
								lblImg.setPreferredSize(new Dimension(100,100));
								f.add(lblImg, "Center");
								f.pack();
								f.setLocationRelativeTo(null);
								f.setResizable(false);
								f.setVisible(true);
								
								try {Thread.sleep(3000);} catch (InterruptedException e) {};
								
								f.setVisible(false);
				            }
				        }
						else if ((CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-"))))) 
						{
							insertKEYS(sCryptoA, sCryptoB);
							
							isLicenceOK = true;
							
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg, "Center");
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							
							try {Thread.sleep(3000);} catch (InterruptedException e) {};
							
							f.setVisible(false);
						}
						else
						{
							isLicenceOK = false;
							
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg, "Center");
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							
							try {Thread.sleep(3000);} catch (InterruptedException e) {};
							
							f.setVisible(false);
						}
						
					} 
					else // Mauvais adresse MAC
					{
						isLicenceOK = false;
						
						final JDialog f = new JDialog();
						f.setTitle("LICENCE.XML");
						f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
						JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
						lblImg.setPreferredSize(new Dimension(100,100));
						f.add(lblImg, "Center");
						f.pack();
						f.setLocationRelativeTo(null);
						f.setResizable(false);
						f.setVisible(true);
						
						try {Thread.sleep(3000);} catch (InterruptedException e) {};
						
						f.setVisible(false);
					}
					
				}
				else // Licence invalide
				{
					isLicenceOK = false;
					
					final JDialog f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
					lblImg.setPreferredSize(new Dimension(100,100));
					f.add(lblImg, "Center");
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					
					try {Thread.sleep(3000);} catch (InterruptedException e) {};
					
					f.setVisible(false);
				}
				
			}
			else // Keys stored in the user preferences
			{
			    // The stored-keys path only calls controlLicence: no machine check beyond getName
			    // and getLicence, no CL_IP count and no dialog.
			    isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
			}
			
		}
		else
		{
			return false;
		}
		
		// Holds the value set by whichever branch ran above.
		return isLicenceOK;
	}
	
	public static String getName()
	{
		Preferences p = Preferences.userRoot();
		// Decrypts with the same key 24 used by insertKEYS.
		String sCryptoA = CL_Crypto.decr(p.get("EDNAMEKEY", ""), 24);
		// The suffix is taken after the last "*". If there is no "*", lastIndexOf gives -1 and the
		// whole string is compared.
		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1, sCryptoA.length());
		
		if(!sCryptoC.equals(getLocalHostName()))
		{
			return "";
		}
		else
		{
			// Example: a stored "NAME*" followed by this machine's identifier returns "NAME".
			return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));
		}
	}
	
	public static String getLicence()
	{
		Preferences p = Preferences.userRoot();
		// Decrypts with the same key 22 used by insertKEYS.
		String sCryptoB = CL_Crypto.decr(p.get("EDLICENCEKEY", ""), 22);
		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1, sCryptoB.length());
		
		if(!sCryptoC.equals(getLocalHostName()))
		{
			return "";
		}
		else
		{
			return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));
		}
	}
	
	public static String getLocalHostName() // machine identifier derived from the MAC address
	{
		 String sMac =  CL_Mac.getMacAddress();
		
		 // Joins ten copies of the MAC string with "-", each with one character swapped. For a MAC
		 // of "0127" the result is "9127-0137-5127-0121-0127-0127-0187-0127-0127-0227". The same
		 // MAC always gives the same identifier, which the stored suffixes and CRYPTO_C rely on.
		 return new StringBuilder(String.valueOf(sMac.replace("0", "9"))).append("-").
				 append(sMac.replace("2", "3")).append("-").
				 append(sMac.replace("0", "5")).append("-").
				 append(sMac.replace("7", "1")).append("-").
				 append(sMac.replace("6", "7")).append("-").
				 append(sMac.replace("E", "F")).append("-").
				 append(sMac.replace("2", "8")).append("-").
				 append(sMac.replace("3", "6")).append("-").
				 append(sMac.replace("F", "E")).append("-").
				 append(sMac.replace("1", "2")).toString();
	}
}
