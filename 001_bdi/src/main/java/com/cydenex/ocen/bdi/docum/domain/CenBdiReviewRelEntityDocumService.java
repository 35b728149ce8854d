/*
 * Checks documents linked to an entity for a missing attached file and deletes those that lack
 * one. executeBusinessImpl reads each requested document and collects the ids of existing rows
 * whose bytes are null. If any were found, it looks up the entity type by code and passes those
 * ids to CenBdiDocumentHelper.deleteDocuments on the shared connection. It then commits through
 * the ExecuteObject and stores a result listing the affected ids, with code 1 if any were found
 * and 0 otherwise, for getResult to return.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiReviewRelEntityDocumResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiReviewRelEntityDocumRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiReviewRelEntityDocumResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CenBdiReviewRelEntityDocumService extends CenBdiStandardService
{

  /**
   * Format argument for the InvalidXMLFormat message raised on request errors.
   */
  private static final int _INPUT = 0;

  private static final int _ERROR_BUSSINES_CODE = -100;

  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  public String toString ()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }

  private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException
  {
    ICenBdiReviewRelEntityDocumRequest request = (ICenBdiReviewRelEntityDocumRequest) object.getRequest();
    CenbdtDocumentos pCenbdtDocumentos = null;
    ICenBdiReviewRelEntityDocumRequest.Datos.Documents document = null;
    ICenBdiReviewRelEntityDocumResult.Datos rDatos = null;
    ICenBdiReviewRelEntityDocumResult.Datos.Documents rDocumentResult = null;
    ICenBdiReviewRelEntityDocumResult result = null;
    Log logInstance = Log.getInstance();
    List<Long> llDocumError = new ArrayList<Long>();

    try {
      rDatos = new ICenBdiReviewRelEntityDocumResult.Datos();
      // Example: ids 10, 11 and 12, where 11 exists with null bytes and 12 has no row, give
      // llDocumError [11] and a result entry for 11 only; ids without a row are skipped.
      for (int numDoc = 0; numDoc < request.getDatos().getDocumentsCount(); numDoc++) {
        document = request.getDatos().getDocuments(numDoc);
        pCenbdtDocumentos = CenbdtDocumentos.read(object.getConnection(), document.getIdDocum());
        if (null != pCenbdtDocumentos && pCenbdtDocumentos.getDocBytes() == null) {
          logInstance.info("el documento: " + document.getIdDocum() + " no tiene adjunto el archivo...");
          llDocumError.add(document.getIdDocum());
          rDocumentResult = new ICenBdiReviewRelEntityDocumResult.Datos.Documents();
          rDocumentResult.setIdDocum(document.getIdDocum());
          rDatos.addDocuments(rDocumentResult);
        }
      }
      if (!llDocumError.isEmpty()) {
        logInstance.info("Se han encontrado documentos sin su adjunto");
        CenRqHeaderData stHeader = null;
        stHeader = new CenRqHeaderData(request, object.getConnection());
        CenbdtDocTipoEntidad obj = null;
        String strSearch = "";

        String codTypeEntity = request.getDatos().getCodTypeEntity();
        // se duplican las comillas simples para que el valor no altere la consulta
        if (codTypeEntity != null) {
          // Example: code O'X becomes O''X, giving the filter COD_TIPO_ENTIDAD='O''X'.
          codTypeEntity = codTypeEntity.replace("'", "''");
        }
        strSearch = " COD_TIPO_ENTIDAD='" + codTypeEntity + "'";
        List listEntity = CenbdtDocTipoEntidad.search(object.getConnection(), strSearch, "");

        // Only the first matching entity type is used, and its id is passed as a string; if no
        // type matches, nothing is deleted, yet the code below still reports 1.
        if (!listEntity.isEmpty()) {
          obj = (CenbdtDocTipoEntidad) listEntity.get(0);
          CenBdiDocumentHelper.deleteDocuments(object.getConnection(), llDocumError, request.getDatos().getIdEntity(), obj.getIdTipoEntidad() + "", true, stHeader);

        }
      }
      // The commit runs whether or not anything was deleted, and before the result is built.
      object.commit();
      // Code 1 means at least one requested document lacked its file, whether or not a deletion
      // actually took place.
      if (!llDocumError.isEmpty()) {
        rDatos.setCodigo(1L);
      }
      else {
        rDatos.setCodigo(0L);
      }
      result = new CenBdiReviewRelEntityDocumResultDOMImpl();

      result.setDatos(rDatos);

      object.setBusinessObject(result);
    }
    catch(BusinessRuleException ex)
    {
      // A BusinessRuleException raised by the helper keeps its description as both the key and the
      // message.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
    }
    catch(InvalidRequest e)
    {
      String key = _INVALID_XML_FORMAT;
      // Request errors format the message with _INPUT, that is 0; result errors below use the
      // plain message.
      String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
    }
    catch(InvalidResult e)
    {
      String key = _INVALID_XML_FORMAT;
      String message = object.getBundleValue(_INVALID_XML_FORMAT);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
    }
    catch(SQLException e)
    {
      // SQL errors are logged with a timestamp and reported under ErrorWhileOperatingDatabase.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      String key = "ErrorWhileOperatingDatabase";
      String message = object.getBundleValue(key);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }
  }

  /**
   * Returns what executeBusinessImpl stored, so executeBusiness must have run on the same
   * ExecuteObject first.
   */
  protected Result getResult (ExecuteObject object) throws CenBusinessRuleException
  {
    Result result = (Result) object.getBusinessObject();

    return result;
  }
}
