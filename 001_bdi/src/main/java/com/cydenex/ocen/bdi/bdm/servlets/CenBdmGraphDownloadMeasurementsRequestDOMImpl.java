package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This class provides access to an XML document comming from an HTTP Request
 * Transaction.
 */
public class CenBdmGraphDownloadMeasurementsRequestDOMImpl extends RequestDOMImp implements
		ICenBdmGraphDownloadMeasurementsRequest {

	private __CenBdmGraphDownloadMeasurements__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmGraphDownloadMeasurementsRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		// Re-reads the new document so getDescargaGrafica answers from it and not from the
		// previous one.
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmGraphDownloadMeasurements__();
		try {
			// Request arrangers use the flags (true, false) and take their values from the root
			// element through fillFromNode.
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			// A format error here is rethrown unchecked with only its message, so neither the
			// constructor nor setDocument declares a checked exception.
			lArranger.fillFromNode(getDocument().getDocumentElement());
			return;
		} catch (InvalidValueFormatException e) {
			// --- never should occurr -----------------------------------------------
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public DescargaGrafica getDescargaGrafica() throws InvalidRequest {
		return mainObject.getDescargaGrafica();
	}

}
