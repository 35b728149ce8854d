// Stand-in for the isf framework's activity identification (no registry serves isf).
package isf.domain.gcwa;

/**
 * Identifies one run of a register activity: its GCWA_ACTIVITY_REGISTER row and execution date.
 */
public class GcwaActivityIdentification
{
	private final long registerId;
	private final java.util.Date executionDate;

	GcwaActivityIdentification(long registerId, java.util.Date executionDate)
	{
		this.registerId = registerId;
		this.executionDate = executionDate;
	}

	public long getRegisterId()
	{
		return registerId;
	}

	public java.util.Date getExecutionDate()
	{
		return executionDate;
	}
}
