// Stand-in for the isf framework's Function (no registry serves isf).
package isf.domain.gcrs;

import java.util.Locale;

import org.w3c.dom.Node;

/**
 * A function that a report template calls; it answers the text to put in the report.
 */
public interface Function
{
	public Object resolve(String functionName, ArgumentList args, Node node, Locale locale);
}
