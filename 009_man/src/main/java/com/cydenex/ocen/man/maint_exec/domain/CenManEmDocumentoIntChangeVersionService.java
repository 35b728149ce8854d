package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntChangeVersionRequest;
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
import java.sql.SQLException;

/**
 * Description: creates a new version of each requested internal document.
 */
public class CenManEmDocumentoIntChangeVersionService extends CenManTraceService {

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
    ICenManEmDocumentoIntChangeVersionRequest insertRequest = null;
    CenManEmDocumentoIntResultDOMImpl result = new CenManEmDocumentoIntResultDOMImpl();
    CenManEmInternalDocumentHelper newVersionHelper = new CenManEmInternalDocumentHelper();
    
    Long optimistLock = null;

    insertRequest = (ICenManEmDocumentoIntChangeVersionRequest)request;
    insertRequest.validateMandatoryFields();

    Long idDocumento = null;
    long newVersionId = 0;

    ICenManEmDocumentoIntChangeVersionRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;
    conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
    try {
      // All new versions are created in one transaction, so a failure on any document leaves none
      // created.
      conn.setAutoCommit(false);
      int elementCount = insertRequest.getCenManEmDocumentoIntCount();
      for (int index = 0; index < elementCount; index++) {
        cenmanEmDocumentoInt = insertRequest.getCenManEmDocumentoInt(index);
        
        idDocumento = cenmanEmDocumentoInt.getIdDocumento();
        
        // The result reports the id returned by newVersion, not the requested id. newVersion
        // receives the request's language, its country and the user id as text.
        newVersionId = newVersionHelper.newVersion(conn,request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode(),idDocumento.longValue(),""+request.getUser().getId());
        
        rCenmanEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();
         
        rCenmanEmDocumentoInt.setIdDocumento(new Long(newVersionId));
        result.addCenManEmDocumentoInt(rCenmanEmDocumentoInt);
      }
      conn.commit();
    }catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw sqle;
    }finally {
      // After a commit this undoes nothing. On an exception other than SQLException, this rollback
      // is what discards the versions already created.
      conn.rollback();
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }

    return result;
  }}
