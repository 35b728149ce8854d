/*
 * Parses a transaction state-change request from XML. initialize fills a fresh exchange structure
 * from the root element, and the two getters read the transaction id and the cancel flag from it.
 * Unlike the other request classes here, no session is attached.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanTransChangeStateTransRequestDOMImpl extends RequestDOMImp implements ICenmanTransChangeStateTransRequest {
  private ICenmanTransChangeStateTransRequest.__CenmanTransChangeStateTrans__ mainObject;

  public CenmanTransChangeStateTransRequestDOMImpl(Document document) { super(document); initialize(); }

  public final void setDocument(Document document) { super.setDocument(document);
    initialize();
  }

  private void initialize() { mainObject = new ICenmanTransChangeStateTransRequest.__CenmanTransChangeStateTrans__();
    try { StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException iefox) {
      // The RuntimeException carries only the message text, not the original exception as its
      // cause.
      throw new RuntimeException(iefox.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException { ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); }

  public Long getIdTransaccion() throws InvalidRequest {
    return mainObject.getIdTransaccion();
  }

  /**
   * The return type is primitive, so it has no null to signal a missing value, and there is no
   * exists method for this field.
   */
  public boolean getCancela() throws InvalidRequest {
    return mainObject.getCancela();
  }
}
