/*
 * Wraps a DOM document as the typed result of the mail-sending request, carrying a single Long
 * value set through setResult. initialize creates the holder, registers a StructureArrangerDOMImpl
 * built with flags false and true, and binds it to the root element as its source node without
 * reading any values from it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMonitorizacionSendMailResultDOMImpl extends ResultDOMImpl implements ICenBdiMonitorizacionSendMailResult {

  private ICenBdiMonitorizacionSendMailResult.__CenBdiMonitorizacionSendMail__ mainObject;

  public CenBdiMonitorizacionSendMailResultDOMImpl() throws InvalidResult {
    super ();
    initialize ();
  }
  
  public CenBdiMonitorizacionSendMailResultDOMImpl(Document domDocument) throws InvalidResult {
    super (domDocument);
    initialize ();
  }  

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiMonitorizacionSendMailResult.__CenBdiMonitorizacionSendMail__ ();
    
    StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (sOI);
    
    sOI.setSourceNode (getDocument ().getDocumentElement ());
  }
  
	/**
	 * Checks the top-level structure through the arranger that initialize registered, so it
	 * reflects the holder created by the latest setDocument.
	 */
	public void validateMandatoryFields ()
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}

  public void setResult(Long result) throws InvalidResult {
    mainObject.setResult(result);
  }
}
