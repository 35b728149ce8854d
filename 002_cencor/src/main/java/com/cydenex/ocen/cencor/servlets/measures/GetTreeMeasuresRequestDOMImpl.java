package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * The __GetTreeMeasures__ here is the one inherited from IGetTreeMeasuresRequest, which holds only
 * functionName. It is a different type from the same-named class in IGetTreeMeasuresResult.
 */
public class GetTreeMeasuresRequestDOMImpl extends RequestDOMImp implements IGetTreeMeasuresRequest {
	private __GetTreeMeasures__ mainObject;

	/** Constructor por defecto. Recibe un documento xml con la estructura correspondiente.
	 *
	 */
	public GetTreeMeasuresRequestDOMImpl(Document xmlDoc) {
		super(xmlDoc);
		initialize();
	}

	/** Permite volcar un nuevo xml con la estructura correspondiente.
	 *
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// Rebuilds mainObject from the new document, so nothing read from the previous document
		// survives.
		initialize();
	}

	/** Importa un xml y trata de volcarlo dentro de las clases.
	 *
	 */
	private void initialize() {
		mainObject = new __GetTreeMeasures__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			// This DOM arranger replaces the default one set by the public constructor.
			// validateMandatoryFields casts readArranger() back to StructureArrangerDOMImpl, so it
			// depends on this write.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex) {
			// Keeps the constructor and setDocument free of checked exceptions. Only the message
			// text is carried over.
			throw new RuntimeException (ex.getMessage());
		}
	}

	/** Se encarga de validar los campos obligatorios.
	 *
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/** Nombre de la función OpenLink
	 *
	 */
	public String getFunctionName() throws InvalidRequest {
		return mainObject.getFunctionName();
	}

	/** Indica si existe el nombre de la función OpenLink
	 *
	 */
	public boolean existsFunctionName() {
		try {
			if (this.getFunctionName() != null)
				return true;
			else
				return false;
		}
		catch (InvalidRequest ex) {
			return false;
		}
	}

}
