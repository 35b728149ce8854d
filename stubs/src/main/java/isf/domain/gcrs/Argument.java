// Stand-in for the isf framework's Argument (no registry serves isf).
package isf.domain.gcrs;

/**
 * One argument of a report function call.
 */
public class Argument
{
	private final String value;

	public Argument(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
