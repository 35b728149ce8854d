// Stand-in for the isf framework's StructureArrangerNudeImpl2 (no registry serves isf).
package isf.servlets;

/** Arranger of an in-memory structure (used by ExchangeStructure2/3 classes). */
public class StructureArrangerNudeImpl2 extends StructureArrangerNudeImpl {

	public StructureArrangerNudeImpl2(ExchangeStructure structure) {
		super(structure);
	}
}
