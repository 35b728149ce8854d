// Stand-in for the isf framework's ExchangeStructure2 (no registry serves isf).
package isf.servlets;

/** Exchange structure (second generation of the generated classes); same behaviour. */
public class ExchangeStructure2 extends ExchangeStructure {

	protected ExchangeStructure2(String name, boolean repeatable, boolean mandatory) {
		super(name, repeatable, mandatory);
	}
}
