// Stand-in for the isf framework's ExchangeStructureArranger (no registry serves isf).
package isf.servlets;

/** Binds a structure to where its values live; told each time a field or slot of it is written. */
public interface ExchangeStructureArranger {

	void updateSimpleStructure(ExchangeVariable field) throws InvalidResult;

	void updateField(ExchangeVariable field) throws InvalidResult;

	void updateComplexStructure(ExchangeStructure definition) throws InvalidResult;
}
