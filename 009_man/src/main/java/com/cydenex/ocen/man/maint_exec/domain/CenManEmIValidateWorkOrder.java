/*
 * Checks that a work order number refers to an existing order whose status is neither of the two
 * excluded codes from CenManShared. interfaseValidateWorkOrder borrows a pooled connection under
 * the dbcenman profile and queries CenmanEmOrdenTrabajo with a built filter. It releases the
 * connection in a finally block. A missing order and a SQL failure both end in a
 * CenBusinessRuleException with code -100, using a localized message whose locale comes from
 * CenManEmInterfacesDataHelper; success only logs.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class  CenManEmIValidateWorkOrder {

  //Cadena de conexion a la BD
  private static final String  _DB_PROFILE	= "dbcenman";
  //Nombre de la operacion usado en el mensaje de error.
  private static final String _WO = "WorkOrderValidation";
  private static final String _SAVING_ERROR = "ErrorSavingInDB";
  //Almacena el valor de error.
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final int _INPUT = 0;

  private static final String _WO_NO_EXISTS = "ErrorNotExistOT";

  public String toString() { return ObjectAnalyzer.toString(this,false,true); }


  public static ArrayList interfaseValidateWorkOrder(String strInData) throws CenBusinessRuleException {
    
    ArrayList aDataOut = new ArrayList();
    Connection conn = null;
        
    // The connection is taken before the try, so a failure here leaves nothing to release; past
    // this line the finally block frees it on every exit, thrown exceptions included.
    conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIValidateWorkOrder().getClass().getName());
    try{
      // A null input fails here with an uncaught NullPointerException, which still passes through
      // the finally block.
      String strNumOt = strInData.trim();
      // Single quotes are doubled before the number goes into the SQL literal, e.g. input AB'1
      // becomes NUM_OT = 'AB''1'.
      List vOt = CenmanEmOrdenTrabajo.search(conn, 
				"NUM_OT = '" + strNumOt.replace("'", "''") + "' AND " + 
				" COD_ESTADO <> '" + CenManShared.getManOtEstadoCanc() + "'" + 
				" AND COD_ESTADO <> '" + CenManShared.getManOtEstadoCerr() + "'",null);

	     
      // launchException always throws, and the catch below handles only SQLException, so this
      // business exception reaches the caller and the valid-order log line is skipped.
      if(vOt.size() == 0 ){
        Log.getInstance().info("OT =" + strNumOt + " no válida.");
        launchException(_WO_NO_EXISTS);
      }
      Log.getInstance().info("OT =" + strNumOt + " válida.");
    }catch(SQLException ex){
        treatSQLException(ex);
    }finally{
      Pool.getInstance().freeConnection(_DB_PROFILE,new CenManEmIValidateWorkOrder().getClass().getName(),conn);
    }
    // The list is never filled, so callers get an empty list on success and learn of failure only
    // through exceptions.
    return aDataOut;
 
  }

  private static void treatSQLException(Exception e) throws CenBusinessRuleException {
    
    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenManResourceBundle"
      ,new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode()
      ,CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    final String KEY = _SAVING_ERROR;
    final Object[] ARGS={_WO};

    // The bundle text for ErrorSavingInDB is formatted with index 0 and the operation name
    // WorkOrderValidation, and the SQLException is passed on for conversion.
    final String MESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR),new Integer(_INPUT),ARGS);
    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_SAVING_ERROR,MESSAGE);
  }

  private static void launchException(String strKey) throws CenBusinessRuleException{
    
    ResourceBundle bundle = null;
 
    bundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenManResourceBundle"
      ,new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode()
      ,CenManEmInterfacesDataHelper.getInstance().getCountryCode()));


    final String MESSAGE = String_helper.format(bundle.getString(strKey),new Integer(_INPUT));
    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey,MESSAGE);
    throw e;
  }
}
