package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
* Esta clase tiene por objetivo la actualización del estado de los pedidos dados de alta en el sistema
* 
*/
public class CenManBatchOrderStateUpdate {
    /** 
    * Código de error de negocio
    */
    private static final int _ERR_BUSS_CODE = -100;
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    } 
    
     
   /**
    * Método de entrada al batch de actualización del estado de los pedidos
    * @param date Es la fecha de referencia para identificar los pedidos a modificar
    * @param object Objeto de sesión
    */
    public static void  executeMaintenanceBusiness(Date date,CenManBatchSessionObject object)
    throws SQLException,GcgcCorruptedRegisterException, GcqsQuerySystemException,CenBusinessRuleException{
        
        Date dateFecReferencia = null;
        GcqsQuerySystem querySystem = null;
       try{
            // Auto-commit is off on the session's connection, so all order updates share one
            // transaction. This method rolls back on SQL and query errors and does not commit.
            object.getConnection().setAutoCommit(false);
            dateFecReferencia = date;
            String strMethodName = "CENMAN_EM_BATCH_OrdersState";
            Vector vArgForQuery1 = new Vector();	//argumentos para la query
            Vector vArgValues    = new Vector();
            Vector vResults = new Vector();
            // The four arguments fill the query's parameters in this order, all with the same
            // reference date in yyyy-mm-dd form. A null date throws here.
            vArgForQuery1.addElement(dateFecReferencia.toString());//Fecha entrada en vigor
            vArgForQuery1.addElement(dateFecReferencia.toString());//Fec fin vigor
            vArgForQuery1.addElement(dateFecReferencia.toString());//Fec inicio relaizacion
            vArgForQuery1.addElement(dateFecReferencia.toString());//Fec final relaizacion
            vArgValues.addElement( vArgForQuery1);
            querySystem = new GcqsQuerySystem(strMethodName, vArgValues, 
            		object.getSession().getUser().getId(), 
            		object.getSession().getUser().getName(), 
            		object.getSession().getProfile().getId(), 
            		object.getSession().getLanguage().getLanguageCode(), 
            		object.getSession().getCountry().getCountryCode());
            querySystem.setConnection(object.getConnection());            
            querySystem.execute(); 
            vResults = querySystem.getResults();
            long loIdPedido = 0;
            long lResSize = vResults.size();
            for (int i = 0;i < lResSize ;i++) {
                Vector  vAux =  (Vector)vResults.elementAt(i);
                ResultSet rs = (ResultSet) vAux.elementAt(1);                
                while (rs.next()){                    
                    // A failure on any one order stops the whole run. SQL errors reach the outer
                    // catch and are rolled back, but corrupted-register and business-rule errors
                    // leave without a rollback here.
                    try{
                        // Column 1 of each row is the order id.
                        loIdPedido = rs.getLong(1);                          
                        actualizaEstadoPedido(loIdPedido, object.getConnection());
                    } catch (SQLException ex) {
                	    Log.getInstance().info("Error SQL:" + ex.getLocalizedMessage());
                        throw ex;
                    } catch (GcgcCorruptedRegisterException ex) {
                	    Log.getInstance().info("Error GcGcCorruptedRegister:" + ex.getLocalizedMessage());
                        throw ex;
                    } catch (BusinessRuleException e) {
                        Log.getInstance().info("Error BusinessRuleException:" + e.getLocalizedMessage());
                        // Business-rule errors are rethrown as CenBusinessRuleException with code
                        // -100, using the original message for both texts.
                        throw new CenBusinessRuleException(_ERR_BUSS_CODE, e.getMessage(),e.getMessage());
                    }
                }
            }            
        }
        catch(SQLException sqle){
            Log.getInstance().error(sqle.toString());
            object.getConnection().rollback();
            throw sqle;
        } 
        catch (GcqsQuerySystemException gcqse){
            Log.getInstance().error(gcqse.toString());
            object.getConnection().rollback();
            throw gcqse;
        }
        
        finally{
            // Statements are closed after every row has been processed, or on the way out after an
            // error.
            if (querySystem != null)
                querySystem.closeStatements();
        }
    }
    /** Actualizará el estado del pedido que se le pase por parámetro
     * 
     * @param loIdPedido - Id del pedido a modificar
     * @return - optimist lock
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException 
     */
    private static long actualizaEstadoPedido(long loIdPedido, Connection conn)
                                       throws SQLException, 
                                              GcgcCorruptedRegisterException,
                                              BusinessRuleException{
        // This stays empty when no rule below applies, and the order is then left untouched.
        String strCodEstadoFinal = "";
        CenmanPedido pCenmanPedido = null;
        pCenmanPedido = CenmanPedido.read(conn,loIdPedido);
        java.util.Date dfechaEntVigor  = new java.util.Date();
        dfechaEntVigor    = pCenmanPedido.getFecEntVigor();
        java.util.Date dfechaFinVigor  = new java.util.Date();
        dfechaFinVigor    = pCenmanPedido.getFecFinVigor();
        java.util.Date dfechaFinGarant = new java.util.Date();
        dfechaFinGarant   = pCenmanPedido.getFecFinGarant();
        
        // States are judged against the current clock. The reference date only selects which
        // orders the query returns.
        java.util.Date dfechaActual = new java.util.Date(System.currentTimeMillis());
        
        //Si todo es nullo entonces el estado es de 'Alta' por que no tiene ni las fechas de vigencia.
        if(pCenmanPedido.isNullFecEntVigor() && pCenmanPedido.isNullFecFinVigor() && 
           pCenmanPedido.isNullFecRealInicio() && pCenmanPedido.isNullFecRealFinal() && pCenmanPedido.isNullFecFinGarant()){
            strCodEstadoFinal = CenManShared.getManOrderStateAlta();
        }
        
        if(!pCenmanPedido.isNullFecEntVigor() && !pCenmanPedido.isNullFecFinVigor() ){
        
            // before and after are strict, so at the exact boundary instant this rule does not
            // apply.
            if(dfechaEntVigor.before(dfechaActual) && dfechaFinVigor.after(dfechaActual)){ 
                //El estado del pedido está entre sus fechas de intervalo de vigencia.
                strCodEstadoFinal = CenManShared.getManOrderStateVigor();
            }
        }
         
        // For example, if validity has ended and the guarantee end is still ahead, the state is
        // Garantia and no later rule overrides it.
        if(!pCenmanPedido.isNullFecFinGarant() && !pCenmanPedido.isNullFecFinVigor()){
        
            if(dfechaFinVigor.before(dfechaActual)  && dfechaFinGarant.after(dfechaActual)){  
                //La fecha de finalizacion esta por debajo de la fecha actual y la fecha final de garantia está por encima.
                strCodEstadoFinal = CenManShared.getManOrderState_Garantia();
            }
        }
        
        // Once the guarantee end has passed, the order is Finalizado, overriding any earlier
        // state. An entry date must also be set for this rule to apply.
        if(!pCenmanPedido.isNullFecEntVigor() && !pCenmanPedido.isNullFecFinGarant()){
            if(dfechaFinGarant.before(dfechaActual)){  
                //La fecha final de garantia esta por debajo de la fecha actual.
                strCodEstadoFinal = CenManShared.getManOrderStateFinalizado();
            }
        }
        // Without a guarantee date, the order is Finalizado as soon as the end of validity has
        // passed.
        if(!pCenmanPedido.isNullFecFinVigor() && dfechaActual.after(pCenmanPedido. getFecFinVigor()) && pCenmanPedido.isNullFecFinGarant()){
            strCodEstadoFinal = CenManShared.getManOrderStateFinalizado();
        }
        // Only an order that matched a rule is written. Its audit fields record the run time, the
        // batch user and the persistence class as the updating program.
        if(!("".equals(strCodEstadoFinal))){
            pCenmanPedido.setCodEstado(strCodEstadoFinal);            
            pCenmanPedido.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanPedido.setUpdateUser(CenManBatchRequestsHelper.getUserId());
            pCenmanPedido.setUpdateProgram(pCenmanPedido.getClass().getName());       
            Log.getInstance().trace("ID PEDIDO -->"+loIdPedido);
            pCenmanPedido.update(conn);
        }
        return pCenmanPedido.getOptimistLock();
    }
}
