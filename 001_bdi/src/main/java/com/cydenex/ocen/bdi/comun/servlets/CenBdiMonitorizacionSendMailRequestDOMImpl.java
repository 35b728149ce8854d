/*
 * Reads a mail-sending request from a DOM document into a typed holder and hands out its header,
 * process and error sections. The constructor and setDocument both run initialize, which creates
 * the holder, registers a StructureArrangerDOMImpl built with flags true and false, and fills the
 * holder from the root element. The getters therefore see the contents of the latest document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMonitorizacionSendMailRequestDOMImpl extends RequestDOMImp implements ICenBdiMonitorizacionSendMailRequest {

  private ICenBdiMonitorizacionSendMailRequest.__CenBdiMonitorizacionSendMail__ mainObject;

  public CenBdiMonitorizacionSendMailRequestDOMImpl (Document domDocument) {
    super (domDocument);
    initialize ();
  }

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiMonitorizacionSendMailRequest.__CenBdiMonitorizacionSendMail__ ();
    
	  try {
      StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (sOI);
      sOI.fillFromNode (getDocument ().getDocumentElement ());
    } catch (InvalidValueFormatException ex) {
      // Only the message text is kept, and the checked exception becomes unchecked, so the
      // constructor and setDocument declare no extra throws.
      throw new RuntimeException (ex.getMessage ());
    }
  }
  
	public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
  
  public Header getHeader ()
  throws InvalidRequest {
    return mainObject.getHeader ();
  }
  
  public Procesos getProcesos ()
  throws InvalidRequest {
    return mainObject.getProcesos ();
  }
  
  public Errores getErrores ()
  throws InvalidRequest {
    return mainObject.getErrores ();
  }
}
