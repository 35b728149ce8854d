/*
 * Adapts a DOM document to the maintenance request interface. On construction, and again whenever
 * a new document is set, it builds a fresh top-level structure, attaches a DOM arranger and fills
 * the structure from the document's root element. Every getter then forwards to that structure.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class MaintenanceRequestDOMImpl extends isf.servlets.RequestDOMImp implements IMaintenanceRequest {

	public MaintenanceRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		// Re-running initialize replaces the structure built from the previous document, so the
		// getters reflect only the new one.
		initialize();
	}

	private void initialize() {		
		mainObject = new __Maintenance__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
		} catch(isf.servlets.InvalidValueFormatException ex) {
			// A format error while filling is rethrown unchecked, carrying only the original
			// message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __Maintenance__ mainObject;

	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		// The cast holds because initialize installed a StructureArrangerDOMImpl on mainObject.
		isf.servlets.StructureArrangerDOMImpl arranger = (isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

  public Code getCode() throws isf.servlets.InvalidRequest {
    return mainObject.getCode();
  }

  public int getRegListCount() throws isf.servlets.InvalidRequest {
    return mainObject.getRegListCount();
  }
  public RegList getRegList(int zeroBasedIndex) throws isf.servlets.InvalidRequest {
    return mainObject.getRegList(zeroBasedIndex);
  }
}
