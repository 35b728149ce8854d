/*
 * Reads a load-contract-services-data-list request from a DOM document. Each time a document is
 * supplied, initialize builds a fresh structure, attaches a DOM arranger to it and fills it from
 * the content node. The getters then delegate to that structure. validateMandatoryFields relies on
 * the arranger being the DOM arranger written in initialize.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadContractServicesDataListRequestDOMImpl extends RequestDOMImp implements
                    ILoadContractServicesDataListRequest {

  /**
   * Replaced on each initialize call, so values from an earlier document are not kept.
   */
  private ILoadContractServicesDataListRequest.__LoadContractServicesDataList__ mainObject;

  public LoadContractServicesDataListRequestDOMImpl(Document doc) {
    super(doc);
    // Runs after super(doc), so getContentNode() refers to this document.
    initialize();
  }

  public void setDocument(Document doc) {
    super.setDocument(doc);
    // Rebuilds the structure so that the getters reflect the new document.
    initialize();
  }

  public void initialize() {
    mainObject = (ILoadContractServicesDataListRequest.__LoadContractServicesDataList__) new ILoadContractServicesDataListRequest.__LoadContractServicesDataList__();
    try {
      StructureArrangerDOMImpl objectArranger = new StructureArrangerDOMImpl(mainObject);
      // The DOM arranger is written before filling, so fillFromNode populates this structure
      // through it.
      mainObject.writeArranger(objectArranger);
      objectArranger.fillFromNode(getContentNode());
    } catch (NodeNotFoundException e) {
      // Both checked exceptions from fillFromNode become an unchecked RuntimeException that keeps
      // only the message. A constructor or setDocument call therefore fails this way.
      throw new RuntimeException(e.getMessage());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * The cast holds because initialize writes a StructureArrangerDOMImpl into mainObject.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException,
                      InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

        public java.lang.String getCodContrato() throws InvalidRequest {
                return mainObject.getCodContrato();
        }
        public java.lang.String getCodTipoServicio() throws InvalidRequest {
                return mainObject.getCodTipoServicio();
        }
        public java.lang.String getCodEstado() throws InvalidRequest {
                return mainObject.getCodEstado();
        }
        public java.util.Date getFecVigenciaDesde() throws InvalidRequest {
                return mainObject.getFecVigenciaDesde();
        }
        public java.util.Date getFecVigenciaHasta() throws InvalidRequest {
                return mainObject.getFecVigenciaHasta();
        }
        public java.lang.Long getCodEmpresa() throws InvalidRequest {
                return mainObject.getCodEmpresa();
        }
}
