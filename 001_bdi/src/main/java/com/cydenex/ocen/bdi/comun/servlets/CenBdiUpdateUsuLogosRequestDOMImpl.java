/*
 * Parses an XML request document into a typed holder and exposes its ConfigUsu structure, with
 * existsConfigUsu reporting whether it can be read. Construction and setDocument rebuild the
 * holder from the root element using a StructureArrangerDOMImpl3 arranger kept on the holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiUpdateUsuLogosRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateUsuLogosRequest{

  private __CenBdiUpdateUsuLogos__ mainObject;

  public CenBdiUpdateUsuLogosRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateUsuLogos__();

    try {
      // The variable is declared as StructureArrangerDOMImpl, which compiles only because
      // StructureArrangerDOMImpl3 is a subtype; that is also why the cast in
      // validateMandatoryFields works.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex.getMessage());
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUsuLogosRequest.ConfigUsu getConfigUsu() throws InvalidRequest {
    return mainObject.getConfigUsu();
  }

  public boolean existsConfigUsu() {
    try {
      // false covers both an absent ConfigUsu and an InvalidRequest thrown by the getter.
      return (getConfigUsu()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
