/*
 * Parses a periodicity-management request from a DOM document into a typed holder that contains a
 * single Periodicity. The constructor and setDocument both run initialize, which registers a
 * StructureArrangerDOMImpl on a fresh holder and fills it from the root element. getPeriodicity
 * then reads from that holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiPeriodicitiesManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiPeriodicitiesManagementRequest {

  private ICenBdiPeriodicitiesManagementRequest.__CenBdiPeriodicitiesManagement__ mainObject;

  public CenBdiPeriodicitiesManagementRequestDOMImpl (Document domDocument) {
    super (domDocument);
    initialize ();
  }

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiPeriodicitiesManagementRequest.__CenBdiPeriodicitiesManagement__ ();
    
	  try {
      StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (sOI);
      sOI.fillFromNode (getDocument ().getDocumentElement ());
    } catch (InvalidValueFormatException ex) {
      // A malformed value in the document surfaces from the constructor or setDocument as a
      // RuntimeException that carries only the original message.
      throw new RuntimeException (ex.getMessage ());
    }
  }
  
	public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
  
  public Periodicity getPeriodicity ()
  throws InvalidRequest {
    return mainObject.getPeriodicity ();
  }
}
