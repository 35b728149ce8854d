/*
 * Builds the send-mail result. initialize creates a main object, registers a
 * StructureArrangerDOMImpl3 on it and records the document's root element as the arranger's source
 * node. setNodoDatos stores the data node in that object. Both constructors and setDocument repeat
 * this binding, so data set earlier stays with the previous main object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * DOM implementation of Result.
 */
public class CenBdiSendMailResultDOMImpl extends ResultDOMImpl implements ICenBdiSendMailResult {

	private ICenBdiSendMailResult.__CenBdiSendMail__ _mainObject;
	public CenBdiSendMailResultDOMImpl() throws InvalidResult {
		super();
		
		initialize();
	}

	public CenBdiSendMailResultDOMImpl(Document doc) throws InvalidResult {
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
		_mainObject = new ICenBdiSendMailResult.__CenBdiSendMail__();
		// Uses the same flag pair as the other result classes, the reverse of the request
		// arrangers.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(_mainObject, 
                        false, 
                        true);
                                    
                _mainObject.writeArranger(arranger);
                
                // Binds rather than reads: the root element only becomes the arranger's source
                // node.
                arranger.setSourceNode(this.getDocument().getDocumentElement());
                    
	}

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
   }

   /*
	* @see ICenBdiSendMailResult#setNodoDatos(ICenBdiSendMailResult.NodoDatos)
	*/
   public void  setNodoDatos(ICenBdiSendMailResult.NodoDatos NodoDatos) throws InvalidResult {
	// Replaces any data node on the current main object; a later setDocument discards it along
	// with that object.
	_mainObject.setNodoDatos(NodoDatos);
   }

}
