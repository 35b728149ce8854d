// Stand-in for the isf framework's ExchangeStructure3 (no registry serves isf).
package isf.servlets;

/** Exchange structure (third generation of the generated classes); same behaviour. */
public class ExchangeStructure3 extends ExchangeStructure {

	/** View of a complex slot's instances. */
	public interface BaseManagement extends ExchangeStructureCollection {
	}

	protected ExchangeStructure3(String name, boolean repeatable, boolean mandatory) {
		super(name, repeatable, mandatory);
	}
}
