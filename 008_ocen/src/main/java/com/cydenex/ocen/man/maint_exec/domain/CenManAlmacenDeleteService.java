/*
 * Deletes a warehouse record by id, then every node, location and company row that references its
 * code, all in one transaction. executeBusiness wraps executeBusinessImpl, which turns off
 * autocommit and calls eliminarAlmacen. That method validates the request, performs the deletes,
 * stores the result on the ExecuteObject and commits. Every failure path rolls the connection back
 * before it is converted into a CenBusinessRuleException with code -100, and getResult returns the
 * stored result afterwards.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAlmacenDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Elimina un almacen y todas sus dependencias. 
 */
public class CenManAlmacenDeleteService extends CenManStandardService{

	
	//Mensajes para el bundle
	
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Bundle key for request or result XML problems, shared by several catch branches.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Argument inserted into the formatted invalid-format message.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Business error code attached to every exception this service raises.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	


	/**
	 * Each catch branch rolls back first and then throws a CenBusinessRuleException. If the
	 * rollback itself fails, the rollback helper throws its SQL-error exception instead, and the
	 * original error is not reported.
	 */
	protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException
	{
		try
		{
			executeBusinessImpl(object);
		}
		catch(CenBusinessRuleException cexc)
		{
			// Business exceptions already carry their message, so they are rethrown unchanged
			// after the rollback.
			rollback(object);
			throw cexc;
		}
        catch(InvalidRequest e){
            rollback(object);
            e.printStackTrace();
            String strKey		= _INVALID_XML_FORMAT;
			// Request and value-format errors format the bundle text with 0, while result and
			// corrupted-register errors use the bundle text as it is.
			String strMessage	= String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));   
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey, strMessage);
        }
        catch(InvalidResult e){
            rollback(object);
            e.printStackTrace();
            String strKey		= _INVALID_XML_FORMAT;
            String strMessage	= object.getBundleValue(strKey);   
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey, strMessage);
        }
        catch(GcgcCorruptedRegisterException e){
            rollback(object);
            e.printStackTrace();
            String strKey		= _CORRUPTED_REGISTER;
            String strMessage	= object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey, strMessage);
        }
        catch(MissingMandatoryFieldException e){
            rollback(object);
            e.printStackTrace();
            // Mandatory-field errors go through treatXmlFormatException, which rolls back once
            // more and always throws.
            treatXmlFormatException(e,object);
        }
        catch(InvalidValueFormatException exc)
        {
            rollback(object);
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
            String strKey           = _INVALID_XML_FORMAT;
            String strMessage   = String_helper.format(object.getBundleValue(strKey),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
        }
        catch(SQLException exc){
            rollback(object);
            exc.printStackTrace();
            // SQL and query-system failures are not wrapped; the bundle text fills both message
            // arguments.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        }
        catch(GcqsQuerySystemException exc){
            rollback(object);
            exc.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
        }
	}

    /**
     * Returns the same result that eliminarAlmacen both returns and stores as the business object.
     */
    public Result executeBusinessImpl(ExecuteObject object)
    	throws	CenBusinessRuleException, SQLException, InvalidRequest,
    	InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
    	InvalidValueFormatException, GcqsQuerySystemException
    {
        //Declaramos el request
        ICenManAlmacenDeleteRequest updateRequest=null;

        //Seteamos el request y el resultado
        updateRequest = (ICenManAlmacenDeleteRequest)object.getRequest();
        // The id read here is discarded; eliminarAlmacen reads it again from the request.
        updateRequest.getGlobal().getIdAlmacen();
        ICenManAlmacenDeleteResult result = new CenManAlmacenDeleteResultDOMImpl();

        object.getConnection().setAutoCommit(false);
        result = eliminarAlmacen(object);

        return result;
    }
    
	private ICenManAlmacenDeleteResult eliminarAlmacen(ExecuteObject object)
										throws	CenBusinessRuleException, SQLException,
												InvalidRequest, InvalidResult, MissingMandatoryFieldException,
												InvalidValueFormatException, GcgcCorruptedRegisterException {
		//Creo objetos de salida
        CenManAlmacenDeleteResultDOMImpl result = new CenManAlmacenDeleteResultDOMImpl();
        ICenManAlmacenDeleteRequest deleteRequest = null;
    
        //Obtengo el request y valido los campos obligatorios
        deleteRequest = (ICenManAlmacenDeleteRequest)object.getRequest();
        // Throws MissingMandatoryFieldException before any row is touched when a required request
        // field is missing.
        deleteRequest.validateMandatoryFields();
        
        //Declaro mis objetos de Persistencia
        CenmanAlmacen pCenmanAlmacen = null;
        CenmanAlmacenNodo pCenmanAlmacenNodo = null;
	    CenmanUbicacionAlmacen pCenmanUbicacionAlmacen= null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
	    //Declaro las variables
	    Long loIdAlmacen = null;
		String strCodAlmacen = null;
        ICenManAlmacenDeleteRequest.Global rGlobal = null;
		//Obtengo los datos de mi request
        rGlobal = deleteRequest.getGlobal();
        try { 
            //Inicializo las variables
            object.getConnection().setAutoCommit(false);
            loIdAlmacen = rGlobal.getIdAlmacen();
            // Dependent rows are matched on the code given in the request, not on a code taken
            // from the deleted record. The request's id and code must therefore refer to the same
            // warehouse.
            strCodAlmacen = rGlobal.getCodAlmacen();
    
            //Leo el registro, y lo borro
            pCenmanAlmacen = CenmanAlmacen.read(object.getConnection(), loIdAlmacen);
            // The warehouse row is deleted first and its dependents afterwards, in the same
            // transaction, so a failure on any dependent also undoes this delete.
            pCenmanAlmacen.delete(object.getConnection());
            
            //Leo los registros de Almacen Nodo, y los borro
            Vector vNodos = CenmanAlmacenNodo.search(object.getConnection(),"cod_almacen = '"+escapeSql(strCodAlmacen)+"'","");
            if (! vNodos.isEmpty()){
                for ( int j = 0; j < vNodos.size();j++){
                    pCenmanAlmacenNodo = (CenmanAlmacenNodo)vNodos.elementAt(j);
                    pCenmanAlmacenNodo.delete(object.getConnection());
                }
            }
            
            //Leo los registros de Ubicacion de Almacen , y los borro
            Vector vUbic = CenmanUbicacionAlmacen.search(object.getConnection(), "cod_almacen = '"+escapeSql(strCodAlmacen)+"'","");
            if (! vUbic.isEmpty()){
                for ( int j = 0; j < vUbic.size();j++){
                    pCenmanUbicacionAlmacen = (CenmanUbicacionAlmacen)vUbic.elementAt(j);
                    pCenmanUbicacionAlmacen.delete(object.getConnection());
                }
            }
    
            //Lero los registros de Almacen Empresa, y los borro
            Vector vEmp = CenmanAlmacenEmpresa.search(object.getConnection(),"cod_almacen = '"+escapeSql(strCodAlmacen)+"'","");
            if (! vEmp.isEmpty()){
                for ( int j = 0; j < vEmp.size();j++){
                    pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)vEmp.elementAt(j);
                    pCenmanAlmacenEmpresa.delete(object.getConnection());
                }
            }
            //Seteo el ID del almacen padre para responder
            ICenManAlmacenDeleteResult.Global resultGlobal = null;
            resultGlobal = (ICenManAlmacenDeleteResult.Global)(new ICenManAlmacenDeleteResult.Global());
            // The response echoes the id and optimistic-lock value of the record as it was read
            // before the delete.
            resultGlobal.setIdAlmacen(new Long(pCenmanAlmacen.getIdAlmacen()));
            resultGlobal.setOptimistLock(new Long(pCenmanAlmacen.getOptimistLock()));
            result.setGlobal(resultGlobal); 
        //Seteamos el resultado
            object.setBusinessObject(result);
            // The commit comes after the business object is set; the rollback in finally then has
            // nothing left to undo.
            object.getConnection().commit();
            return result;
            
        } catch(SQLException sqle){
            Log.getInstance().error(sqle.toString());
            object.getConnection().rollback();
            throw sqle;
        }
        finally {
            // Runs after the commit on success and after any exception, so no work is left pending
            // on the connection.
            object.getConnection().rollback();   
        }
	}

    // Doubles single quotes so the value cannot break out of the SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

	/**
     * Read / get the method result
     * 
     * @return ICenManAlmacenDeleteResult
     */
	@Override
	protected Result getResult(ExecuteObject object) {
        ICenManAlmacenDeleteResult result = (ICenManAlmacenDeleteResult)object.getBusinessObject();
        return(result);
    }
    
    /**
     * Rolls back through the ExecuteObject and always throws, so a caller never continues past it.
     */
    private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException{
        String strKeyErr    = _INVALID_XML_FORMAT;
        String strMessage   = object.getBundleValue(strKeyErr);
        object.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKeyErr,strMessage);
    }
    /**
     * Turns a failed rollback into an SQL-error business exception, which replaces whatever
     * exception the caller was handling.
     */
    private static void rollback(ExecuteObject object)throws CenBusinessRuleException{
        try {
            object.getConnection().rollback();    
        } 
        catch (SQLException e) {
            
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        }
    }
}
