/*
 * Result of a sample-analysis change, holding a single NCalidadMuestras value. Unlike the other
 * result classes, it has only a no-argument constructor and no setDocument override. It binds its
 * arranger to getContentNode() instead of the document's root element.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ModifySampleAnalysisDeliveryResultDOMImpl extends ResultDOMImpl implements IModifySampleAnalysisDeliveryResult {
  public ModifySampleAnalysisDeliveryResultDOMImpl() throws InvalidResult {
    super();
    // Uses the one-argument arranger constructor, with no flag pair.
    StructureArrangerDOMImpl rearranger =
        new StructureArrangerDOMImpl(mainObject);
    mainObject.writeArranger(rearranger);
    rearranger.setSourceNode(getContentNode());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Field initializers run after super() returns but before the rest of the constructor body, so
   * mainObject already exists when the arranger is built above.
   */
  private IModifySampleAnalysisDeliveryResult.__ModifySampleAnalysisDelivery__ mainObject =
    new __ModifySampleAnalysisDelivery__();

  public void setNCalidadMuestras(long n_calidad_muestras) throws InvalidResult {
    mainObject.setNCalidadMuestras(n_calidad_muestras);
  }
}
