/*
 * Result for an import-delivery history change. The two constructors and setDocument each build a
 * new __ModifyImportDeliveryHistory__ and bind its StructureArrangerDOMImpl to the result
 * document's root element through setSourceNode. The single setter then hands NEntregasOrigen to
 * that object. Values set before a later setDocument call are discarded along with the old object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyImportDeliveryHistoryResultDOMImpl extends ResultDOMImpl implements IModifyImportDeliveryHistoryResult {
  public ModifyImportDeliveryHistoryResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public ModifyImportDeliveryHistoryResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyImportDeliveryHistory__();
    StructureArrangerDOMImpl rearranger =
        new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(rearranger);
    rearranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyImportDeliveryHistoryResult.__ModifyImportDeliveryHistory__ mainObject;

  /**
   * Takes a primitive long, so a null cannot reach mainObject through this setter, unlike the
   * boxed Long setters of the plain delivery results.
   */
  public void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult {
    mainObject.setNEntregasOrigen(n_entregas_origen);
  }
}
