import Licence.CL_Licence;
import Licence.CL_RegistryUser;

public class RegistryUserExample // the host program's part: [reset | register NAME LICENCE], then the licence check at start
{
	public static void main(String[] args)
	{
		if(args.length == 1 && args[0].equals("reset"))
		{
			CL_RegistryUser.resetKEYS();
		}
		else if(args.length == 3 && args[0].equals("register"))
		{
			// Only a licence that matches the name is stored; insertKEYS itself accepts any pair,
			// as the tests show.
			if(CL_Licence.controlLicence(null, args[1], args[2]))
			{
				CL_RegistryUser.insertKEYS(args[1], args[2]);
			}
			else
			{
				System.out.println("Licence refused for " + args[1]);
			}
		}
		
		// These lines run after any arguments, including none or unrecognised ones, so the check
		// always happens.
		System.out.println("Machine id: " + CL_RegistryUser.getLocalHostName());
		System.out.println("Licence OK: " + CL_RegistryUser.verifyKEYS());
		System.out.println("Name: " + CL_RegistryUser.getName());
		
		System.exit(0); // the dialogs keep Swing running
	}
}
