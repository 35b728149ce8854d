// Stand-in for the isf framework's ExchangeStructure3 (no registry serves isf).
package isf.servlets;

/** Exchange structure (third generation of the generated classes); same behaviour. */
public class ExchangeStructure3 extends ExchangeStructure {

	// BaseManagement, the view of a complex slot's instances, is the member type it inherits from
	// ExchangeStructureCollection, so the structures that readFinalStructureForRead returns are one.

	protected ExchangeStructure3(String name, boolean repeatable, boolean mandatory) {
		super(name, repeatable, mandatory);
	}
}
