/*
 * Deletes one plano together with its loan and location rows, inside the request's connection as a
 * single transaction. The standard service calls executeBusiness, which runs deletePlans and then
 * stores a result carrying the requested plano id on the shared ExecuteObject; getResult later
 * reads that same object back. Every failure is turned into a CenBusinessRuleException with code
 * -100 and a message taken from the ExecuteObject's bundle.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocPlansDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocPlansDeleteRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocPlansDeleteResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPlano;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanoPrestamo;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanoUbicacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenBdiRegDocPlansDeleteService extends CenBdiStandardService 

{
  
  //-------------------------------------------------------
  // CONSTANTES
  //-------------------------------------------------------
  
 private static final int ERROR_BUSSINES_CODE = -100;
 
  /**
   * Bundle key used when the request or result cannot be read, both in executeBusinessImpl and in
   * deletePlans.
   */
  private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final int INPUT = 0;

  /**
   * Bundle key whose text is formatted with the localized DELETE word and TABLE_NAME when a SQL
   * step fails.
   */
  private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String DELETE = "Delete";
  private static final String CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String TABLE_NAME		= "Cenbdt_Planos";




  /**
   * Builds the text from the object's own fields through ObjectAnalyzer, with the two flags passed
   * as false and true.
   */
  @Override
  public String toString(){

    return ObjectAnalyzer.toString(this,false,true);

  }




  //-----------------------------------------------------------------
  // INTERFACE DEFINITION

  protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException
  {

    executeBusinessImpl(object);
 
  }




/**
 * Runs the delete and, only if it returns without exception, stores the result object; request or
 * result read errors become INVALID_XML_FORMAT business exceptions.
 */
private static void executeBusinessImpl(
    ExecuteObject object)
    throws CenBusinessRuleException
  {

    //Objeto que contiene el Request
    ICenBdiRegDocPlansDeleteRequest request = (ICenBdiRegDocPlansDeleteRequest) (ICenBdiRegDocPlansDeleteRequest) object.getRequest();

    String key = null;

    String message = null;

    try
    {

      deletePlans(request, object);

      //Se retorna si operación se hizo con éxito
      ICenBdiRegDocPlansDeleteResult result = new CenBdiRegDocPlansDeleteResultDOMImpl();

      // The id is echoed from the request even when no plano with that id existed, because
      // deletePlans then does nothing and still returns normally.
      result.setIdPlano( request.getIdPlano());
      object.setBusinessObject(result);

    } //try
    catch (InvalidResult e)
    {
      key = INVALID_XML_FORMAT;
      message = object.getBundleValue(key);
      Log.getInstance().detail(
        "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString()
          + "]: " + "Error [" + e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        ERROR_BUSSINES_CODE,
        key,
        message);
    }

    catch (InvalidRequest e)
    {
      key = INVALID_XML_FORMAT;
      message = object.getBundleValue(key);
      Log.getInstance().detail(
        "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString()
          + "]: " + "Error [" + e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        ERROR_BUSSINES_CODE,
        key,
        message);
    } //catch


  }
/**
 * Works in one transaction: autocommit is switched off first, and each catch rolls back before
 * rethrowing, so a failure in any step leaves none of the deletes applied.
 */
private static void deletePlans(
    ICenBdiRegDocPlansDeleteRequest rq,
    ExecuteObject object)
    throws CenBusinessRuleException
  {

    String key = null;

    String message = null;

    CenbdtPlano pPlano = null;

    Connection conn = object.getConnection();

    Vector vUbicacionesAsoc = new Vector<>();

    Vector vPrestamos = new Vector<>();

    //Desactiva el autocommit
    try
    {
      conn.setAutoCommit(false);
      //Se lee el plano
      pPlano = CenbdtPlano.read(conn, rq.getIdPlano());
      
    
      // A missing plano is not an error; the method falls through to commit with nothing changed.
      if (pPlano!=null) {
	    // Borro los prestamos que pudiese tener
	    vPrestamos = CenbdtPlanoPrestamo.search(conn, "ID_PLANO = "+ rq.getIdPlano(), null);
	    // Loan rows for this plano are deleted as a group through a "ID_PLANO = <id>" filter,
	    // before the plano row itself is removed.
	    if (!vPrestamos.isEmpty()) {
	       // The request's optimistic lock value is copied onto the loaded plano before its
	       // dependent rows are removed.
	       pPlano.setOptimistLock(rq.getOptimistLock());
		    CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtPlanoPrestamo", "ID_PLANO = "+ rq.getIdPlano());
	    	}
    		      	
      //Obtiene las ubicaciones asociadas con este plano
      vUbicacionesAsoc = CenbdtPlanoUbicacion.search(conn, "ID_PLANO = "+ rq.getIdPlano(), null);
      // Location links are handled the same way as loans, with the same filter on ID_PLANO.
      if (!vUbicacionesAsoc.isEmpty()) {  // hay relacion con una ubicacion, se elimina
        pPlano.setOptimistLock(rq.getOptimistLock());
	    CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtPlanoUbicacion", "ID_PLANO = "+ rq.getIdPlano());
      } 
      
	  // Eliminando el plano
      pPlano.delete(conn);
      }
      // Commits all deletes together; reached both after a full delete and when the plano was not
      // found.
      conn.commit();
    } //try
    catch (SQLException e)
    {
      key = CANT_MAKE_ACTION_IN_TABLE;
      String messageStr = object.getBundleValue(key);
      // For example, the bundle text for CantMakeTheActionInTable receives the localized word for
      // Delete and "Cenbdt_Planos" as its two arguments.
      message = String_helper.format(messageStr, object.getBundleValue(DELETE), TABLE_NAME);
      try
      {
        conn.rollback();
      }
      catch (SQLException eAux)
      {
        e.printStackTrace();
      }
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        ERROR_BUSSINES_CODE,
        key,
        message);
    } //catch

    catch (InvalidRequest e)
    {
      key = INVALID_XML_FORMAT;
      String messageStr = object.getBundleValue(key);
      // The INVALID_XML_FORMAT text is given INPUT, that is 0, as its single argument.
      message = String_helper.format(messageStr, new Integer(INPUT));
      try
      {
        conn.rollback();
      }
      catch (SQLException eAux)
      {
        e.printStackTrace();
      }
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        ERROR_BUSSINES_CODE,
        key,
        message);
    } //catch
    catch (GcgcCorruptedRegisterException e)
    {
      // Raised by the persistence layer for a register it reports as corrupted; rolled back and
      // reported with its own bundle key.
      key = CORRUPTED_REGISTER;

      message = object.getBundleValue(key);

      try
      {

        conn.rollback();

      } //try
      catch (SQLException eAux)
      {

        e.printStackTrace();

      }
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        ERROR_BUSSINES_CODE,
        key,
        message);

    }

  }









//-----------------------------------------------------------------
  // INTERFACE DEFINITION

  @Override
  protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException
  {

    // Returns the result that executeBusinessImpl stored, so it is only set when the delete
    // finished without an exception.
    ICenBdiRegDocPlansDeleteResult result = (ICenBdiRegDocPlansDeleteResult) object.getBusinessObject();

    //Se devuelve el objeto con el resultado
    return result;

  }
}
