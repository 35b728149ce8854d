// Stand-in for the isf framework's GcgcCorruptedRegisterException (no registry serves isf).
package isf.persistence;

/**
 * The register to update or delete is not there any more with the optimistic lock read (another
 * user changed or deleted it).
 */
public class GcgcCorruptedRegisterException extends Exception {

	public GcgcCorruptedRegisterException(String strMessage) {
		super(strMessage);
	}
}
