/*
 * Builds the special-locations management result. initialize creates a main object, registers a
 * StructureArrangerDOMImpl on it and sets the document's root element as the arranger's source
 * node. setSpecialLocation stores its value in that object, and validateMandatoryFields checks the
 * top-level structure through the same arranger. Because setDocument reruns initialize, values set
 * before it are left on the discarded main object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Default DOM implementation of Result.
 */
public class CenBdiSpecialLocationsManagementResultDOMImpl extends ResultDOMImpl implements ICenBdiSpecialLocationsManagementResult {

	private ICenBdiSpecialLocationsManagementResult.__CenBdiSpecialLocationsManagement__ _mainObject;
	public CenBdiSpecialLocationsManagementResultDOMImpl() throws InvalidResult {
		super();
		
		initialize();
	}

	public CenBdiSpecialLocationsManagementResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);

		initialize();
	}

	/*
	 * @see isf.servlets.ResultDOMImpl#setDocument(org.w3c.dom.Document)
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		initialize();
	}

	/*
	 * Rebuilds the main object and binds it to the current document
	 */
	private void initialize() {
		_mainObject = new ICenBdiSpecialLocationsManagementResult.__CenBdiSpecialLocationsManagement__();
		// The flag order is the reverse of the request classes' arrangers.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(_mainObject, 
                        false, 
                        true);
                                    
                _mainObject.writeArranger(arranger);
                
                // Only records the source node; nothing is read from the document here.
                arranger.setSourceNode(this.getDocument().getDocumentElement());
                    
	}

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
   }

   /*
	* @see ICenBdiSpecialLocationsManagementResult#setSpecialLocation(ICenBdiSpecialLocationsManagementResult.SpecialLocation)
	*/
   public void  setSpecialLocation(ICenBdiSpecialLocationsManagementResult.SpecialLocation SpecialLocation) throws InvalidResult {
	// Acts on the current main object only; the parameter keeps the interface's capitalised name.
	_mainObject.setSpecialLocation(SpecialLocation);
   }

}
