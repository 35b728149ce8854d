package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result object whose values are only written through setters; each one delegates to mainObject,
 * which an arranger ties to the wrapped DOM document.
 */
public class MaintenanceParamFuncCombResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.combustibles.servlets.common.IMaintenanceParamFuncCombResult {
	//Transient objects' root
	private IMaintenanceParamFuncCombResult.__MaintenanceParamFuncComb__ mainObject;

	/**
	 * Initializes a new result object, with a new, empty DOM document object
	 * inside.
	 * 
	 */
	public MaintenanceParamFuncCombResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Initializes a new result object, using the document provided by another
	 * servlet.
	 * 
	 */
	public MaintenanceParamFuncCombResultDOMImpl(Document document)
			throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Only use this when you build the Document object yourself, and tie it
	 * into this object when it is ready.
	 * 
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		// Rebuilds mainObject, so values set before this call are not carried over to the new
		// document.
		initialize();
	}

	/**
	 * Runs only after the superclass holds the document, because it takes that document's root
	 * element as the arranger's source node.
	 */
	private void initialize() {
		mainObject =
			new IMaintenanceParamFuncCombResult.__MaintenanceParamFuncComb__();
		//Arrangement
		StructureArrangerDOMImpl structureArranger =
			new StructureArrangerDOMImpl(mainObject, false, true);
		// Stored on mainObject so validateMandatoryFields can read it back; the cast there relies
		// on it being this type.
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}

	public void setNParamFuncComb(Long nParamFuncComb) throws InvalidResult {
		mainObject.setNParamFuncComb(nParamFuncComb);
	}

	public void setOptimistLock(Long optimistLock) throws InvalidResult {
		mainObject.setOptimistLock(optimistLock);
	}

	public void setParametro(String parametro) throws InvalidResult {
		mainObject.setParametro(parametro);
	}

	public void setValor(String valor) throws InvalidResult {
		mainObject.setValor(valor);
	}

	public void setDescripcion(String descripcion) throws InvalidResult {
		mainObject.setDescripcion(descripcion);
	}

	public void setRetorno(Long retorno) throws InvalidResult {
		mainObject.setRetorno(retorno);
	}
}
