package activation;

/*
 * Stand-in for the activation component's key check (activation.Unlock), which is not available.
 * Its key scheme is the maker's and is not reproduced here: this stand-in never activates,
 * whatever key activation.properties holds, so the trial rule of FrmValidacao stays in force.
 */
public class Unlock {

	/**
	 * @return 1 if the program is activated, -1 if not; the stand-in always answers -1.
	 */
	public static int verificaChave() {
		return -1;
	}
}
