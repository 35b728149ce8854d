/*
 * Wraps a DOM document as the typed result of periodicity management, whose one value is written
 * through setPeriodicity. initialize creates the holder, registers a StructureArrangerDOMImpl
 * built with flags false and true, and sets the root element as its source node without parsing
 * anything from it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiPeriodicitiesManagementResultDOMImpl extends ResultDOMImpl implements ICenBdiPeriodicitiesManagementResult {

  private ICenBdiPeriodicitiesManagementResult.__CenBdiPeriodicitiesManagement__ mainObject;

  public CenBdiPeriodicitiesManagementResultDOMImpl() throws InvalidResult {
    super ();
    initialize ();
  }
  
  public CenBdiPeriodicitiesManagementResultDOMImpl(Document domDocument) throws InvalidResult {
    super (domDocument);
    initialize ();
  }  

  /**
   * Being final ensures the reset always happens: a new document means a new holder, and a
   * periodicity set earlier is not kept.
   */
  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiPeriodicitiesManagementResult.__CenBdiPeriodicitiesManagement__ ();
    
    StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (sOI);
    
    sOI.setSourceNode (getDocument ().getDocumentElement ());
  }
  
	public void validateMandatoryFields ()
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}

  public void setPeriodicity(Periodicity Periodicity)
  throws InvalidResult {
    mainObject.setPeriodicity (Periodicity);
  }
}
