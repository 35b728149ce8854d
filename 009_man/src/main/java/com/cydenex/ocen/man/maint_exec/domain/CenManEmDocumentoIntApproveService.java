package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntApproveRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Description: approves internal documents, putting them in vigor and
 * expiring the previous version in vigor.
 */
public class CenManEmDocumentoIntApproveService extends CenManTraceService {

  /**
   * getConnection and freeConnection must use the same pool profile name.
   */
  private static final String DB_PROFILE = "dbcenman"; //$NON-NLS-1$

  /** 
   * Description : executeMaintenanceBusiness method contains 
   * the service functionality.
   * The needed database operations must be invoked from this method 
   * because the service superclass will encharge of 
   * manage the transaction data.
   *
   *  @param request the request containing the necessary data to execute 
   *  the service.
   *
   *   @return the business result.
   *
   *  @throws BusinessRuleException  if something goes wrong.
   *  @throws SQLException  if something goes wrong.
   *  @throws InvalidRequest  if something goes wrong.
   *  @throws InvalidResult  if something goes wrong.
   *  @throws GcgcCorruptedRegisterException  if something goes wrong.
   *  @throws MissingMandatoryFieldException  if something goes wrong.
   *  @throws InvalidValueFormatException  if something goes wrong.
   *  @throws DeviceException  if something goes wrong.
   *
   */
  @Override
  public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest,
                             InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
    Connection conn = null;
    
    ICenManEmDocumentoIntResult.CenManEmDocumentoInt rCenmanEmDocumentoInt = null;
    ICenManEmDocumentoIntApproveRequest insertRequest = null;
    CenManEmDocumentoIntResultDOMImpl result = new CenManEmDocumentoIntResultDOMImpl();
    CenManEmInternalDocumentHelper newVersionHelper = null;
    Vector listOfDocumentsWithBeforeVersion = null;
    
    Long optimistLock = null;

    insertRequest = (ICenManEmDocumentoIntApproveRequest)request;
    insertRequest.validateMandatoryFields();
    
    ResourceBundle resourceBundle = null;
    // Messages come from the bundle for the request's language and country.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                              new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

    CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
    CenmanEmDocumentoInt pCenmanEmDocumentoIntBeforeVersion = null;
    Long idDocumento = null;
    String codEstado = null;

    ICenManEmDocumentoIntApproveRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;
    conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
    try {
      conn.setAutoCommit(false);
      // All documents in the request are approved in one transaction, so a failure on any of them
      // leaves none approved.
      int elementCount = insertRequest.getCenManEmDocumentoIntCount();
      for (int index = 0; index < elementCount; index++) {
        cenmanEmDocumentoInt = insertRequest.getCenManEmDocumentoInt(index);
        
        idDocumento = cenmanEmDocumentoInt.getIdDocumento();
        optimistLock = cenmanEmDocumentoInt.getOptimistLock();
        
        pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, idDocumento);
        
        // An unknown id aborts the whole batch, including documents already processed in this
        // loop.
        if (null == pCenmanEmDocumentoInt){
          throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);
        }
        
        // DOnt edit In Vigor or Expired internal docs
        if ((pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManVigorInternalDocument())) ||
            (pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManExpiredInternalDocument()))){
          throw new BusinessRuleException(resourceBundle.getString("ErrorNotEditingDocument"), -100L);
        }
        
        // The update date and the approval date come from separate clock reads and can differ
        // slightly.
        pCenmanEmDocumentoInt.setUpdateDate(new Date((new java.util.Date()).getTime()));
        pCenmanEmDocumentoInt.setUpdateUser("" +request.getUser().getId());
        pCenmanEmDocumentoInt.setUpdateProgram(this.getClass().getName());
        
        
        codEstado = CenManShared.getManVigorInternalDocument();
        

        pCenmanEmDocumentoInt.setFecAprobacion(new Date((new java.util.Date()).getTime()));
        pCenmanEmDocumentoInt.setCodAprobPor(request.getUser().getId() + "");
        
        if (null == codEstado){
          pCenmanEmDocumentoInt.setNullCodEstado();
        }
        else{
         pCenmanEmDocumentoInt.setCodEstado(codEstado);
        }
        
        // A null lock in the request clears the stored lock; otherwise the request value is
        // written with the update.
        if (null == optimistLock){
          pCenmanEmDocumentoInt.setNullOptimistLock();
        }
        else{
        	pCenmanEmDocumentoInt.setOptimistLock(optimistLock);
        }
        
        newVersionHelper = new CenManEmInternalDocumentHelper();
        
        // Need to find the in vigor Doc to set as expired and associate his hierarchy to the document being edited
        listOfDocumentsWithBeforeVersion = CenmanEmDocumentoInt.search(conn,
                                                                       new StringBuilder().append("cod_documento='").append(escapeSql(pCenmanEmDocumentoInt.getCodDocumento())).append("'").
                                                                       append(" AND tipo_documento='").append(escapeSql(pCenmanEmDocumentoInt.getTipoDocumento())).append("'").
                                                                       append(" AND cod_estado='").append(CenManShared.getManVigorInternalDocument()).append("'").
                                                                       append(" AND id_documento<>").append(pCenmanEmDocumentoInt.getIdDocumento()).toString(), 
                                                                       null);
        
        if (listOfDocumentsWithBeforeVersion.size() > 0){
          pCenmanEmDocumentoIntBeforeVersion = (CenmanEmDocumentoInt)listOfDocumentsWithBeforeVersion.elementAt(0);
          pCenmanEmDocumentoIntBeforeVersion.setCodEstado(CenManShared.getManExpiredInternalDocument());
          pCenmanEmDocumentoIntBeforeVersion.update(conn);
          newVersionHelper.updateAssociateElements(conn, pCenmanEmDocumentoIntBeforeVersion.getIdDocumento(), pCenmanEmDocumentoInt.getIdDocumento(), ""+request.getUser().getId());
        }
        
        // The approved document is written after the previous version has been expired and its
        // elements moved.
        pCenmanEmDocumentoInt.update(conn);
        newVersionHelper.logChange(conn,pCenmanEmDocumentoInt.getIdDocumento(),""+request.getUser().getId(),CenManShared.getManVigorInternalDocument(),true);
      
        rCenmanEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();
                  
        rCenmanEmDocumentoInt.setIdDocumento(new Long(pCenmanEmDocumentoInt.getIdDocumento()));
        // The lock returned is read from the entity after update(conn) has run.
        rCenmanEmDocumentoInt.setOptimistLock(new Long(pCenmanEmDocumentoInt.getOptimistLock()));
        result.addCenManEmDocumentoInt(rCenmanEmDocumentoInt);
      }
      conn.commit();
    }catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw sqle;
    }finally {
      // After a commit this undoes nothing. A BusinessRuleException is not caught above, so this
      // rollback is what discards its partial batch.
      try {
        conn.rollback();
      } finally {
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
      }
    }

    return result;
  }

  // Doubles single quotes so the value can be placed inside a quoted SQL literal
  private static String escapeSql(Object value) {
    // A null value stays null, and the caller's StringBuilder then appends it as the text null.
    return value == null ? null : value.toString().replace("'", "''");
  }
}
