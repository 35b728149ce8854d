// Stand-in for the isf framework's StructureArrangerDOMImpl3 (no registry serves isf).
package isf.servlets;

/** DOM arranger used by the ExchangeStructure3 request/result classes; same behaviour. */
public class StructureArrangerDOMImpl3 extends StructureArrangerDOMImpl {

	public StructureArrangerDOMImpl3(ExchangeStructure structure) {
		super(structure);
	}

	public StructureArrangerDOMImpl3(ExchangeStructure structure, boolean readable, boolean writable) {
		super(structure, readable, writable);
	}
}
