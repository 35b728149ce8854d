package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * The __MeasureDescription__ here is the IMeasureDescriptionResult type, with descError and
 * measureList rather than functionName.
 */
public class MeasureDescriptionResultDOMImpl extends ResultDOMImpl implements IMeasureDescriptionResult {
	private __MeasureDescription__ mainObject;
	
	/** Constructor sin documento xml.
	 * 
	 */
	public MeasureDescriptionResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	

	/** Constructor que recibe un documento xml con la estructura correspondiente.
	 * 
	 */
	public MeasureDescriptionResultDOMImpl(Document xmlDoc) throws InvalidResult {
		super(xmlDoc);
		initialize();
	}

	/** Permite volcar un nuevo xml con la estructura correspondiente. 
	 * 
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// A new document discards any descError or measure list set earlier, so both must be set
		// again afterwards.
		initialize();
	}
	
	/** Crea la estructura y la asocia al elemento raíz del documento.
	 * 
	 */
	private void initialize() {
		mainObject = new __MeasureDescription__();
		// Unlike the request side, the arranger takes the reverse flags (false, true) and nothing
		// is filled from the document. The root element is only attached through setSourceNode.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/** Se encarga de validar los campos obligatorios.
	 * 
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		// The cast depends on initialize having written a StructureArrangerDOMImpl3 over the
		// default arranger.
		arranger.validateTopMostStruct();
	}

	/** Asigna la lista de mediciones
	 * 
	 */
	public void setMeasureList(MeasureList value) throws InvalidResult  {
		mainObject.setMeasureList(value);
	}

	/** Asigna la descripción del error
	 * 
	 */
	public void setDescError(String value) throws InvalidResult  {
		mainObject.setDescError(value);
	}

}
