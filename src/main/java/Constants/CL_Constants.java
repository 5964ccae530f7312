package Constants;

/**
 * Declares no constants, so implementing it adds nothing.
 */
public interface CL_Constants
{
}
