/*
 * Reads a request to change a user's default company from an XML document. The constructor and
 * setDocument run initialize, which creates a new main object, attaches a structure arranger and
 * fills the main object from the document's root element. getLoginCompany returns what was filled,
 * and validateMandatoryFields asks the stored arranger to check the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiChangeUsrDefCompanyRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiChangeUsrDefCompanyRequest {

  /** The main object */
  private ICenBdiChangeUsrDefCompanyRequest.__CenBdiChangeUsrDefCompany__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance from a Document. */
  public CenBdiChangeUsrDefCompanyRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document myDocument) {
    super.setDocument(myDocument);
    // Re-running initialize replaces the main object, so the login company reflects only the new
    // document.
    initialize();
  }

  //---------------------------------------------------
  //  Internal methods
  //---------------------------------------------------

  private void initialize() {
    StructureArrangerDOMImpl arranger;

    mainObject
        = new ICenBdiChangeUsrDefCompanyRequest.__CenBdiChangeUsrDefCompany__();
    try {
      // Built with the single-argument constructor. The search request classes instead pass two
      // flags and then copy the active session, which this class does not do.
      arranger = new StructureArrangerDOMImpl(mainObject);
      mainObject.writeArranger(arranger);
      // Parsing happens here, so a malformed value surfaces from the constructor or from
      // setDocument.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // The wrapper keeps only the message, not the exception as cause, because neither caller
      // declares a checked exception.
      throw new RuntimeException(ex.getMessage());
    }
  }

  //---------------------------------------------------
  //  Methods from superclass
  //---------------------------------------------------

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }



  //---------------------------------------------------
  //  LoginCompany
  //---------------------------------------------------

  public ICenBdiChangeUsrDefCompanyRequest.LoginCompany getLoginCompany()
    throws InvalidRequest {
    
    // Returns the value filled during initialize, without reading the document again.
    return mainObject.getLoginCompany();
  }
  

}
