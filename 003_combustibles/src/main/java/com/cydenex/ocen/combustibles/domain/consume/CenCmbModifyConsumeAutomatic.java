/*
 * Updates an automatic consume and the quality-parameter results linked to it, all in one
 * transaction. execute builds a localized error bundle and delegates to modifyConsumeAutomatic.
 * That method reads the CencmbConsumosAut row by consume number and updates its user, timestamp,
 * optimistic lock and rounded quantity. It then finds the consume's sample record and, for each
 * parameter in the request, updates every matching CencmbCalidadConsumosAut row. An update that
 * reports false throws an exception, which rolls back everything before it is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumosAut;
import com.cydenex.ocen.combustibles.servlets.consume.IModifyConsumeAutomaticRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ModifyConsumeAutomaticRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbModifyConsumeAutomatic implements Service {

    /**
     * The Field milog.
     */
    Log milog = Log.getInstance();

    public Result execute(Request request) throws BusinessRuleException, java.lang.Exception, InvalidResult, InvalidRequest, DeviceException {

        // This placeholder result is replaced by the value modifyConsumeAutomatic returns.
        Result rs = new ResultDOMImpl();
       
        request.getLanguage();
        request.getCountry();

        request.getMethod();

        String methodName =null;
        ResourceBundle resourceBundle=null;
       
        // Se obtiene el mensaje de Error en el idioma y pais del usuario
        resourceBundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
        
        // The result is returned as it comes back, and no method is set on it here.
        rs = modifyConsumeAutomatic(request,resourceBundle);
        
        return rs;
    }

    /**
     * Method modifyConsumeAutomatic.
     *
     * @param request
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws Exception
     */
    private ResultDOMImpl modifyConsumeAutomatic(Request request, ResourceBundle resourceBundle)
        throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
        
        
        String ls_filter                         = "";
        // The user and the timestamp are captured once, so every row updated in this call carries
        // the same values.
        long lon_user                            = request.getUser().getId();
        java.sql.Date dat_currentTime            = new java.sql.Date(new java.util.Date().getTime());
        
        Pool dbPool = null;
        Connection conn = null;
        // On success this empty result is returned unchanged, so success is signalled only by the
        // absence of an exception.
        ResultDOMImpl rs =new ResultDOMImpl();
        ModifyConsumeAutomaticRequestDOMImpl rq = (ModifyConsumeAutomaticRequestDOMImpl) request;

        // Validation runs outside the try, so a rejected request throws before a connection is
        // taken and needs no rollback.
        rq.validateMandatoryFields();

        try {

            milog.trace("BEGIN modifyConsumeAutomatic");

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // With auto-commit off, the consume update and all the quality updates commit together
            // or roll back together.
            conn.setAutoCommit(false);
            
            /** Actualizacion CencmbConsumosAut EMPIEZA **/
            // *************************************************************************************  
            // * CRITERIOS DE SELECCION
            // ************************************************************************************* 
            CencmbConsumosAut  cmbConsumosAut = CencmbConsumosAut.read(conn,rq.getNConsumos());
            
            
            // *************************************************************************************  
            // * ACTUALIZA LOS DATOS DEL CENCMBCONSUMOSAUT
            // ************************************************************************************* 
            
			cmbConsumosAut.setNUsuario(lon_user);
            cmbConsumosAut.setFecHorActExtended(dat_currentTime);
			// The optimistic-lock value comes from the request rather than from the row just read,
			// so the update is checked against the version the client last saw.
			cmbConsumosAut.setOptimistLock(rq.getOptimistLock().longValue());
			
			// A null quantity clears the column, and otherwise the value is rounded to three
			// decimals, for example 12.34567 becomes 12.346.
			if (rq.getCantidad() == null)
				cmbConsumosAut.setNullCantidad();
			else
                cmbConsumosAut.setCantidad(ComparatorDouble.round(rq.getCantidad(), 3));
            
            
            boolean update = cmbConsumosAut.update(conn);
            
            // If the update reports false, the exception raised here sends control to the rollback
            // below.
            if (update == false) {
                throw new java.lang.Exception(resourceBundle.getString("errModifytRegister"));
            }
            
            /** Actualizacion CencmbConsumosAut TERMINA **/
            
            /** Actualizacion CencmbQualityConsumeAutomatic EMPIEZA **/
            long n_muestras_consumos = 0;
            
            // *************************************************************************************  
            // * CRITERIOS DE SELECCION
            // ************************************************************************************* 
            ls_filter = "N_CONSUMOS=" + rq.getNConsumos().longValue();
            // Only the first matching sample is used, and if there is none, n_muestras_consumos
            // stays 0.
            Vector vMuestrasConsumosaut = CencmbMuestrasConsumosAut.search(conn, ls_filter, "");
            //Como es un solo registro se accede al elemento cero
            if(vMuestrasConsumosaut.size() > 0 ){
                CencmbMuestrasConsumosAut cmbMuestrasConsumosAut = (CencmbMuestrasConsumosAut) vMuestrasConsumosaut.elementAt(0); 
                n_muestras_consumos = cmbMuestrasConsumosAut.getNMuestrasConsumos();                
            }

            IModifyConsumeAutomaticRequest.ParametersList parametersList = rq.getParametersList();

            // *************************************************************************************  
            // * ACTUALIZA LOS DATOS DEL CENCMBQUALITYCONSUMEAUTOMATIC
            // ************************************************************************************* 
            long lon_parametersCount = parametersList.getParameterCount();
            
            for(int i=0;i<lon_parametersCount;i++){
            
                IModifyConsumeAutomaticRequest.ParametersList.Parameter parameter = parametersList.getParameter(i);
                
                // *************************************************************************************  
                // * CRITERIOS DE SELECCION: parametro ligado a la muestra o directamente al consumo
                
                ls_filter = ("COD_PARAMETRO = ")+(parameter.getCodParametro().longValue())+(" AND (N_MUESTRAS_CONSUMOS=")+(n_muestras_consumos)+(" OR ")+(" N_CONSUMOS=")+(rq.getNConsumos().longValue())+(") ");
                Vector vParameters = CencmbCalidadConsumosAut.search(conn, ls_filter, "");
                long lon_vParametersSize = vParameters.size();
                
                // Every matching row receives the same result, and a parameter with no matching
                // rows updates nothing and raises no error.
                for(int j=0;j<lon_vParametersSize;j++){
                    CencmbCalidadConsumosAut cmbCalidadConsumosAut = (CencmbCalidadConsumosAut) vParameters.elementAt(j);        
                    cmbCalidadConsumosAut.setNUsuario(lon_user);
                    cmbCalidadConsumosAut.setFecHorActExtended(dat_currentTime);
                    
                    // A null result clears the column rather than being skipped.
                    if (parameter.getResultado() == null)
                        cmbCalidadConsumosAut.setNullResultado();
                    else
                        cmbCalidadConsumosAut.setResultado(parameter.getResultado());

                    boolean updateCalidad = cmbCalidadConsumosAut.update(conn);
            
                // One failed quality update aborts the whole operation, including the consume
                // update already made.
                if (updateCalidad == false) {
                    throw new java.lang.Exception(resourceBundle.getString("errModifyRegister"));
                    }
                }
            }         
            /** Actualizacion CencmbQualityConsumeAutomatic TERMINA **/
            conn.commit();
            milog.trace("COMMIT modifyConsumeAutomatic");
        
        } catch (Exception e) {
            milog.error(e.toString());
            try {
				// A failing rollback is only logged, so the original exception is still the one
				// rethrown.
				conn.rollback();
                milog.trace("ROLLBACK modifyConsumeAutomatic");
            } catch (Exception r) {
                milog.error(r.toString());
            }
            throw e;
        } finally {
            // The connection goes back to the pool whether the transaction committed or rolled
            // back.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }

        milog.trace("END modifyConsumeAutomatic");

        return rs;
    }
}
