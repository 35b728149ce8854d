/*
 * Exposes the duplicate-supply-unit result over a DOM document. Each constructor and setDocument
 * rebuild the inherited IDuplicateSupplyUnitResult.__DuplicateSupplyUnit__ structure and bind it
 * to the document's root element. setNUnidadSumin writes into that structure, and
 * validateMandatoryFields checks it afterwards.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DuplicateSupplyUnitResultDOMImpl
	 extends ResultDOMImpl
	 implements IDuplicateSupplyUnitResult
{
	//-- MANDATORY PARAMS --//
	
	private __DuplicateSupplyUnit__ mainObject;
	
	//-- END.MANDATORY PARAMS --//


	public DuplicateSupplyUnitResultDOMImpl()
		 throws InvalidResult
	{
		super();
		initialize();
	}

	public DuplicateSupplyUnitResultDOMImpl( Document document )
		 throws InvalidResult
	{
		super( document );
		initialize();
	}

	/**
	 * Final so that every document swap re-runs initialize; without it mainObject would stay bound
	 * to the previous root element.
	 */
	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

    /**
     * The DOM arranger written here replaces the nude arranger that the structure's no-arg
     * constructor installs, so reads and writes go to the document's root.
     */
    private void initialize()
    {
		mainObject = new __DuplicateSupplyUnit__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
			mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
    }
	
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	//-- DELEGATE METHOD IMPLEMENTATIONS --//

	public void setNUnidadSumin( Long n_unidad_sumin )
			throws InvalidResult
	{
		mainObject.setNUnidadSumin( n_unidad_sumin );
	}

}
