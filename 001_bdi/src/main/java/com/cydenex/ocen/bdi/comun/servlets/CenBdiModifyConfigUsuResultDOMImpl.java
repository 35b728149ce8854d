/*
 * Builds a typed result around a DOM document, created either empty or from a given document,
 * whose only value is written through set. initialize pairs a fresh holder with a
 * StructureArrangerDOMImpl and points the arranger at the root element as its source node. Nothing
 * is read from the document at that point.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiModifyConfigUsuResultDOMImpl extends ResultDOMImpl implements ICenBdiModifyConfigUsuResult {

  private ICenBdiModifyConfigUsuResult.__CenBdiModifyConfigUsu__ mainObject;

  public CenBdiModifyConfigUsuResultDOMImpl() throws InvalidResult {
    super ();
    initialize ();
  }
  
  public CenBdiModifyConfigUsuResultDOMImpl(Document domDocument) throws InvalidResult {
    super (domDocument);
    initialize ();
  }  

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    // Re-running initialize here drops the previous holder, so values set before the document
    // change are not carried over.
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiModifyConfigUsuResult.__CenBdiModifyConfigUsu__ ();
    
    StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject);
    mainObject.writeArranger (sOI);
    
    sOI.setSourceNode (getDocument ().getDocumentElement ());
  }
  
	public void validateMandatoryFields ()
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}

  public void set(String value) throws InvalidResult {
    mainObject.set(value);
  }
}
