/*
 * Builds a load-contract-services-data-list result into a DOM document. The constructor creates
 * the structure, attaches a DOM arranger and points it at the content node, so values set later go
 * through that arranger. setFilas only delegates. validateMandatoryFields checks the top-level
 * structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class LoadContractServicesDataListResultDOMImpl extends ResultDOMImpl implements
                    ILoadContractServicesDataListResult {

  private ILoadContractServicesDataListResult.__LoadContractServicesDataList__ mainObject;

  public LoadContractServicesDataListResultDOMImpl() throws InvalidResult {
    mainObject = (ILoadContractServicesDataListResult.__LoadContractServicesDataList__) new ILoadContractServicesDataListResult.__LoadContractServicesDataList__();
    StructureArrangerDOMImpl objectArranger = new StructureArrangerDOMImpl(mainObject);
    mainObject.writeArranger(objectArranger);
    // Unlike the request, nothing is filled here; the arranger only receives its source node.
    objectArranger.setSourceNode(getContentNode());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException,
                      InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

                        public void setFilas(ILoadContractServicesDataListResult.Filas Filas)
                                                throws InvalidResult {
                                mainObject.setFilas(Filas);
                        }
}
