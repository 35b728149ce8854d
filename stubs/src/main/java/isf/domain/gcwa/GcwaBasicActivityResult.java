// Stand-in for the isf framework's GcwaBasicActivityResult (no registry serves isf).
package isf.domain.gcwa;

/**
 * Outcome of a basic activity on one item (e.g. OK, ANOMALO); recorded as the item's status.
 */
public class GcwaBasicActivityResult
{
	private final String status;

	public GcwaBasicActivityResult(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}
}
