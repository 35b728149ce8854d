package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbFormatos;
import com.cydenex.ocen.combustibles.servlets.imarket.DeleteLoadFormatRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.IDeleteLoadFormatRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

/** 
 * Borrado de formatos de carga
 */
public class CenCmbDeleteLoadFormat implements Service {
    /**
     * One Log instance per service object, shared by every call made on it.
     */
    Log miLog = Log.getInstance();
    
    /**
     * The locale comes from the request's language and country, so bundle error messages follow
     * the caller's language.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
        Result rs = new ResultDOMImpl();

        Locale lo_locale = new Locale (request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());

        Method method = request.getMethod();
          
        String strConnType = null;

        ResourceBundle _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", lo_locale);
        
        strConnType = method.getMethodName();
        
        rs = deleteLoadFormat(request,  _errorBundle);

        rs.setMethod(method);

        return rs;
    } 

    /**
    * Método para convertir de XML a base de datos la operación de borrar
    * @return Result
    * @param request Parametro entrada
    * @param _errorBundle Parametro entrada
    * @throws InvalidResult cualquier anomalía
    * @throws InvalidRequest
    * @throws BusinessRuleException
    * @throws Exception
    */
    private ResultDOMImpl deleteLoadFormat(Request request, ResourceBundle _errorBundle) 
        throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    
        miLog.trace("Entro en el metodo de deleteLoadFormat.");
    
        boolean boo_deleteConsolidates = false;
        IDeleteLoadFormatRequest.LoadFormat lf_objeto = null;
        long long_IdLoadFormat=0;
        long long_IdOptimistLock=0;
        CencmbFormatos cf_registro = null;
    
        Pool dbPool = null;
        Connection conn = null;
	    
        ResultDOMImpl rs = new ResultDOMImpl();
        
        DeleteLoadFormatRequestDOMImpl rq = (DeleteLoadFormatRequestDOMImpl) request;

        //Obtener el formato de carga a borrar
        lf_objeto = rq.getLoadFormat();
        
        //Obtener el campo que permite el borrado de datos consolidados
        try {
            // Input is validated before a connection is taken. Missing or malformed fields become
            // a BusinessRuleException with code 1.
            rq.validateMandatoryFields();
            
            //se permite borrar datos consolidados
            boo_deleteConsolidates = true;
        } catch (MissingMandatoryFieldException e) {
            miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorMissingMandatoryField"));
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField"), 1);
        } catch (InvalidValueFormatException e) {
            miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat"), 1);
        }
        
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            conn.setAutoCommit(false);
	        
            //Obtener los parametros de borrado para tablas hija
            long_IdLoadFormat = lf_objeto.getIdLoadFormat();
            long_IdOptimistLock = lf_objeto.getIdOptimistLock();
            
            // The format is read in the same transaction, so the lock check and the delete see one
            // consistent state. A missing format is reported as not found whether or not it has
            // concept rows in cencmb_concep_formato.
            cf_registro=CencmbFormatos.read(conn,long_IdLoadFormat);
            if (cf_registro==null){
                //Error: El dato no existe en la base de datos."
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
            } else {
                //ver que el valor a borrar no esté ya modificado por otro proceso
                if (cf_registro.getOptimistLock() != long_IdOptimistLock) {
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
                }
                if ( (!boo_deleteConsolidates) ) {
                    //Error: No se pueden borrar datos consolidados."
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorCantDeleteConsolidateData"), 1);
                }
            }
            // This method deletes only the format row. Its concept rows are not deleted here.
            boolean boo_resultado2=cf_registro.delete(conn);
            if (!boo_resultado2){
                //Error al borrar el registro."
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeletingRegister"), 1);
            }

            // The commit runs only after the checks passed and the delete returned true.
            conn.commit();
        } catch (Exception e) {
            miLog.error(e.toString());
            
            // A failed rollback is ignored. The original exception is still rethrown to the
            // caller.
            try { conn.rollback(); } catch (Exception eRollback) { }
            
            throw e;            
        }
        
        finally {
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }
        // The result carries no data. Success is signalled by returning without an exception.
        return rs;
    }
}
