/*
 * Computes, for each accounting delivery named in a request, the existing regularization quantity
 * and value, and returns them together with the request's codCentral and fecha. executeBusiness
 * delegates to executeBusinessImpl and stores the result on the ExecuteObject, where getResult
 * later reads it, so getResult depends on executeBusiness having run first. executeBusinessImpl
 * opens a pooled connection with auto-commit off and resolves the user's company to fetch its
 * CenCmbBdiElements. It then reads each delivery record and asks
 * CenCmbCalculateContableDeliveriesData for both figures. One CenRqHeaderData, holding the
 * connection, error bundle, log and user data, is shared by all those calls.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.servlets.delivery.CalculatePurchasesRegularizationsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.CalculatePurchasesRegularizationsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICalculatePurchasesRegularizationsRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ICalculatePurchasesRegularizationsResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCalculatePurchasesRegularizations extends CenCmbStandardService {
    public static void main(String[] args) {
    }

    @Override
    protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException {
        // The cast assumes the business object stored earlier by executeBusiness is a Result.
        return (Result) eo.getBusinessObject();
    }

    @Override
    protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {
        Result rs = null;

        /*
         * Ejecuta la lógica de negocio mediante executeBusinessImpl y
         * guarda el objeto <<result>> obtenido en el objeto ExecuteObject
         * mediante eo.setBusinessObject(result).
         */

        try {
            rs = executeBusinessImpl(eo);
            eo.setBusinessObject(rs);
        }
        /*
         * Se hace la traza 
         * y campturamos todas las excepciones posibles
         */
        catch (Exception ex) {
            // Every failure, including the typed exceptions already logged and rethrown by
            // executeBusinessImpl, is turned here into a CenBusinessRuleException with code 100
            // and the original message, so callers never see the original exception type.
            ex.printStackTrace();
            throw new CenBusinessRuleException(100, "1", ex.getMessage());

        }
    }

    /*
     * executeBusinessImpl(ExecuteObject) es el método 
     * REALMENTE encargado de ejecutar la lógica
     * de negocio.
     * Ese método se llama desde executeBusiness.
     */
    private Result executeBusinessImpl(ExecuteObject eo) throws Exception {

        Pool dbPool = null;
        Connection conn = null;
        ResourceBundle errorBundle = null;
        Log log = Log.getInstance();
        CalculatePurchasesRegularizationsResultDOMImpl result = null;
        CalculatePurchasesRegularizationsRequestDOMImpl request = null;

        log.trace("Inicio método 'CenCmbCalculatePurchasesRegularizations'");

        try {
            // Conexion a la BD
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // With auto-commit off, nothing done on this connection becomes permanent unless it is
            // committed; this method never commits, and the finally block rolls back.
            conn.setAutoCommit(false);

            request = (CalculatePurchasesRegularizationsRequestDOMImpl) eo.getRequest();
            result = new CalculatePurchasesRegularizationsResultDOMImpl();
            // Messages come from the locale built from the request's language and country codes;
            // for example, language es and country ES select a Spanish variant of the bundle when
            // one exists.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle"
                    ,new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
            
            // Identificador de la empresa
            CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(), "CMB");
            // The company code from the user's CMB module data becomes the long id used just below
            // to obtain that company's CenCmbBdiElements instance.
            long lIdcompany = new Long(userData.getCodEmpresa()).longValue();
            
            // Bundles the connection and request context into one object, so the calculation
            // helpers run on this same uncommitted connection and report errors in the request's
            // language.
            CenRqHeaderData objHeader = new CenRqHeaderData();
            objHeader.setErrBundle(errorBundle);
            objHeader.setConn(conn);
            objHeader.setCountry(request.getCountry());
            objHeader.setLanguage(request.getLanguage());
            objHeader.setLog(log);
            objHeader.setProfile(request.getProfile());
            objHeader.setUser(request.getUser());
            
            long codCentral = request.getCodCentral();
            Date fecha = request.getFecha();
            ICalculatePurchasesRegularizationsRequest.AccountingDeliveriesList accountingDeliveriesList = 
                request.getAccountingDeliveriesList();
            int listDelCount = accountingDeliveriesList.getAccountingDeliveryCount();
            
            CenCmbCalculateContableDeliveriesData calculateContableDeliveriesData = new CenCmbCalculateContableDeliveriesData();
            CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(lIdcompany);
            
            ICalculatePurchasesRegularizationsResult.AccountingDeliveriesList deliveriesListResult = new ICalculatePurchasesRegularizationsResult.AccountingDeliveriesList();
            
            // Deliveries are handled in request order, and the result keeps that order for those
            // that are found; an empty request list gives an empty result list.
            for(int i=0;i<listDelCount;i++){
                ICalculatePurchasesRegularizationsRequest.AccountingDeliveriesList.AccountingDelivery delivery = 
                    accountingDeliveriesList.getAccountingDelivery(i);
                CencmbEntregasContable cmbEntregasContable = CencmbEntregasContable.read(conn, delivery.getNEntregasContable());
        
                // A delivery id with no stored record is skipped without any error, so the result
                // list can be shorter than the request list.
                if(cmbEntregasContable != null){
                    ICalculatePurchasesRegularizationsResult.AccountingDeliveriesList.AccountingDelivery accountingDelivery = 
                        new ICalculatePurchasesRegularizationsResult.AccountingDeliveriesList.AccountingDelivery();
                    accountingDelivery.setNEntregasContable(cmbEntregasContable.getNEntregasContable());
                    // Both figures are looked up by the stored record's fuel type, subtype and
                    // fuel number together with codCentral, not by the delivery id from the
                    // request.
                    double cantRegulExist = calculateContableDeliveriesData.getCantRegulExist(objHeader,codCentral,bdiElements,
                                    cmbEntregasContable.getCodTipoCombustible(),
                                    cmbEntregasContable.getCodSubtipoCombustible(),
                                    cmbEntregasContable.getNCombustible());
                    accountingDelivery.setCantRegulExist(cantRegulExist);
                    double valRegulExist = calculateContableDeliveriesData.getValRegulExist(objHeader,codCentral,bdiElements,
                                    cmbEntregasContable.getCodTipoCombustible(),
                                    cmbEntregasContable.getCodSubtipoCombustible(),
                                    cmbEntregasContable.getNCombustible());
                    accountingDelivery.setValRegulExist(valRegulExist);
                    
                    log.trace("N_ENTREGAS_CONTABLE="+cmbEntregasContable.getNEntregasContable()+" - CANT_REGUL_EXIST="+cantRegulExist+" - VAL_REGUL_EXIST="+valRegulExist);
                    
                    deliveriesListResult.addAccountingDelivery(accountingDelivery);
                }
            
            }
            
            // codCentral and fecha are copied back from the request unchanged.
            result.setCodCentral(codCentral);
            result.setFecha(fecha);
            result.setAccountingDeliveriesList(deliveriesListResult);
            
        } catch (SQLException ex) {
            // Only these four exception types are logged here before being rethrown; any other
            // exception reaches executeBusiness without being logged by this method.
            log.error(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } 
        catch (InvalidRequest ex) {
            log.error(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } 
        catch (CenBusinessRuleException ex) {
            log.error(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } 
        catch (BusinessRuleException ex) {
            log.error(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } 
        // Se deshace la transacción y se libera la conexión
        finally {
            try {
                if (conn != null) {
                    // Rolling back before the connection goes back to the pool means it is never
                    // returned with a pending transaction.
                    conn.rollback();
                    // The pool name and the class name must match the ones passed to getConnection
                    // when the connection was taken.
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }
            } catch (SQLException sqle) {
                log.error(sqle.getMessage());

                // Under Java finally rules, an exception raised here replaces any exception that
                // was already propagating from the try block.
                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
            }
        }

        // Reached only on success, because every catch block rethrows.
        log.trace("Fin método 'CenCmbCalculatePurchasesRegularizations'");

        // Devolvemos el objeto result que contiene el XML con los datos como resultado de la operacion
        return result;
    }

}
