package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * The __GetTreeMeasures__ here is the IGetTreeMeasuresResult type, which holds the measure list
 * rather than functionName.
 */
public class GetTreeMeasuresResultDOMImpl extends ResultDOMImpl implements IGetTreeMeasuresResult {
	private __GetTreeMeasures__ mainObject;
	
	/** Constructor sin documento xml.
	 * 
	 */
	public GetTreeMeasuresResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	

	/** Constructor que recibe un documento xml con la estructura correspondiente.
	 * 
	 */
	public GetTreeMeasuresResultDOMImpl(Document xmlDoc) throws InvalidResult {
		super(xmlDoc);
		initialize();
	}

	/** Permite volcar un nuevo xml con la estructura correspondiente. 
	 * 
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// A new document discards any measure list set earlier, so setMeasureList must be called
		// again afterwards.
		initialize();
	}
	
	/** Crea la estructura y la asocia al elemento raíz del documento.
	 * 
	 */
	private void initialize() {
		mainObject = new __GetTreeMeasures__();
		// Unlike the request side, the arranger takes the reverse flags (false, true) and is never
		// filled from the document. The root element is only attached through setSourceNode.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/** Se encarga de validar los campos obligatorios.
	 * 
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/** Asigna la lista de mediciones
	 * 
	 */
	public void setMeasureList(MeasureList value) throws InvalidResult  {
		mainObject.setMeasureList(value);
	}
	
}
