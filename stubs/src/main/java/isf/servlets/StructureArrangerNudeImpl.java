// Stand-in for the isf framework's StructureArrangerNudeImpl (no registry serves isf).
package isf.servlets;

/** Arranger of a structure built in memory, bound to no document. */
public class StructureArrangerNudeImpl implements ExchangeStructureArranger {

	public StructureArrangerNudeImpl(ExchangeStructure structure) {
	}

	// values stay in the structure itself: nothing else to update

	public void updateSimpleStructure(ExchangeVariable field) throws InvalidResult {
	}

	public void updateField(ExchangeVariable field) throws InvalidResult {
	}

	public void updateComplexStructure(ExchangeStructure definition) throws InvalidResult {
	}
}
