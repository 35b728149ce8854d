/*
 * Parses an incoming DOM document into a typed request object and exposes its user configuration
 * and its indexed ini configuration entries. The constructor and setDocument both run initialize,
 * which builds a fresh __CenBdiModifyConfigUsu__ holder, registers a StructureArrangerDOMImpl on
 * it and fills the holder from the document's root element. The getters then read only from that
 * holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiModifyConfigUsuRequestDOMImpl extends RequestDOMImp implements ICenBdiModifyConfigUsuRequest {

  /**
   * This holder is rebuilt on every document change, and both validateMandatoryFields and the
   * getters go through it.
   */
  private ICenBdiModifyConfigUsuRequest.__CenBdiModifyConfigUsu__ mainObject;

  public CenBdiModifyConfigUsuRequestDOMImpl (Document domDocument) {
    super (domDocument);
    initialize ();
  }

  public final void setDocument (Document doc) {
    super.setDocument (doc);
    initialize ();
  }

  private void initialize () {
    mainObject = new ICenBdiModifyConfigUsuRequest.__CenBdiModifyConfigUsu__ ();
    
	  try {
      StructureArrangerDOMImpl sOI = new StructureArrangerDOMImpl (mainObject, true, false);
      // Registration must come before fillFromNode, and validateMandatoryFields later reads this
      // same arranger back through readArranger.
      mainObject.writeArranger (sOI);
      sOI.fillFromNode (getDocument ().getDocumentElement ());
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException (ex.getMessage ());
    }
  }
  
	public void validateMandatoryFields () 
	throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger ()).validateTopMostStruct ();
	}
  
  public UserConfigData getUserConfigData ()
  throws InvalidRequest {
    return mainObject.getUserConfigData ();
  }
  
  public int getIniConfigDataCount ()
  throws InvalidRequest {
    return mainObject.getIniConfigDataCount ();
  }
  
  public IniConfigData getIniConfigData (int index)
  throws InvalidRequest {
    return mainObject.getIniConfigData (index);
  }
}
