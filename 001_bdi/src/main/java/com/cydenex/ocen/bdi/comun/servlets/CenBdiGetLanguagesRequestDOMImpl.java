/*
 * Parses a languages request into a typed object and exposes the parsed string plus a presence
 * check. As in the other request classes, the constructor and setDocument re-run initialize, which
 * fills a new object from the document root. This class uses the StructureArrangerDOMImpl3
 * subclass for that.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiGetLanguagesRequestDOMImpl extends RequestDOMImp
    implements ICenBdiGetLanguagesRequest
{
  private __CenBdiGetLanguages__ mainObject;

  public CenBdiGetLanguagesRequestDOMImpl(Document document) 
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new __CenBdiGetLanguages__();
    try{
      StructureArrangerDOMImpl arranger;
      // The subclass instance is stored through a StructureArrangerDOMImpl reference, so the cast
      // in validateMandatoryFields still holds.
      arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ivfe) {
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public String getLanguages() throws InvalidRequest
  {
    return mainObject.getLanguages();
  }

  /**
   * Returns false both when the value is null and when reading it throws InvalidRequest, so
   * callers cannot tell a missing value from an unreadable one.
   */
  public boolean existsLanguages()
  {
     try {
        return (getLanguages() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

}
