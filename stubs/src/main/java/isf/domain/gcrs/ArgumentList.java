// Stand-in for the isf framework's ArgumentList (no registry serves isf).
package isf.domain.gcrs;

import java.util.Vector;

/**
 * The arguments (Argument) of a report function call, in call order.
 */
public class ArgumentList
{
	private final Vector arguments;

	public ArgumentList(Vector arguments)
	{
		this.arguments = arguments;
	}

	public Vector getArguments()
	{
		return arguments;
	}
}
