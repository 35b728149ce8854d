package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.servlets.imarket.DeleteInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.IDeleteInfMercadosRequest;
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
 * Borrar datos de información de mercado.
 * Hay que recibir el optimistLock, y si es distinto, dar error y no borrar.
 * Si es un dato consolidado, dar error avisando que es consolidado y no borrar.
 */
public class CenCmbDeleteInfMercados implements Service {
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
        
        rs = deleteInfMercadosDataList(request, _errorBundle);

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
    private ResultDOMImpl deleteInfMercadosDataList(Request request, ResourceBundle _errorBundle) 
        throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    
        Log miLog = Log.getInstance();
        miLog.trace("Entro en el metodo de deleteInfMercados .");
    
        boolean booResultado = false;
        boolean booDeleteConsolidates;
        CencmbConcMercValores cmvMercValor = null;
        
        //Obtener la lista del XML DeleteInfMercadosRequestDOMImpl
        IDeleteInfMercadosRequest.InfMercadosDataList mdlInfMercadosDataList = null;
    
        Pool dbPool = null;
        Connection conn = null;

        ResultDOMImpl rs = new ResultDOMImpl();
        
        // The cast expects a DeleteInfMercadosRequestDOMImpl. Any other Request type throws
        // ClassCastException.
        DeleteInfMercadosRequestDOMImpl rq = (DeleteInfMercadosRequestDOMImpl) request;

        //Obtener la lista de datos a borrar
        mdlInfMercadosDataList = rq.getInfMercadosDataList();
        
        //Obtener el campo que permite el borrado de datos consolidados
        try {
            // Input is validated before a connection is taken. Missing or malformed fields become
            // a BusinessRuleException with code 1.
            rq.validateMandatoryFields();
            
            //no se permite borrar datos consolidados
            booDeleteConsolidates = false;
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
            // Autocommit is off so the whole list is deleted as one unit. If any item fails, the
            // rollback in the catch also undoes the items already deleted.
            conn.setAutoCommit(false);
            
            //obtener el número de datos a borrar
            int intInfMercadosDataCount = mdlInfMercadosDataList.getInfMercadosDataCount();
            if (intInfMercadosDataCount == 0) {
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorEmptyList"), 1);
            }
            
            for (int intPosicion = 0; intPosicion < intInfMercadosDataCount; intPosicion++) {
                // Extraer el registro de la colección de recepción
                IDeleteInfMercadosRequest.InfMercadosDataList.InfMercadosData imdInfMercadosData = mdlInfMercadosDataList.getInfMercadosData(intPosicion);
            
                //ver si tenemos campos consolidados y son válidos para borrar
                cmvMercValor = CencmbConcMercValores.read(conn, imdInfMercadosData.getIdConcMercValores());
                // Each item is read again inside the same transaction. One missing id aborts the
                // whole batch.
                if (cmvMercValor == null) {
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
                } else {
                    //ver que el valor a borrar no esté ya modificado por otro proceso
                    if (cmvMercValor.getOptimistLock() != imdInfMercadosData.getIdOptimistLock()) {
                        throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
                    }
            
                    if ( (!booDeleteConsolidates) && (cmvMercValor.getCodCaracterInfo().equals("CON")) ) {
                        throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorCantDeleteConsolidateData"), 1);
                    }
                }
               
                //borrar el registro
                booResultado = cmvMercValor.delete(conn);
                // A false return from delete counts as failure and rolls back every delete in the
                // batch.
                if (!booResultado) {
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeletingRegister"), 1);
                }
                
            }
            
            // The commit runs only after every item passed its checks and was deleted.
            conn.commit();
        } catch (Exception e) {
            miLog.error(e.toString());
    
            // A failed rollback is only printed. The original exception is still rethrown.
            try { conn.rollback(); } catch (Exception eRollback) { eRollback.printStackTrace(); }
    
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
