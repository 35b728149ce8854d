/*
 * Recalculates the costs of one maintenance action from its contract price tables. Each admin
 * labour line gets its hourly rate from the order's price table, looked up by category and hour
 * type. Each work-unit line gets its unit price by order and unit code. Both prices are written
 * back to the lines, and the quantity-weighted sums are stored in the action's admin and work-unit
 * total rows. The caller supplies the connection and nothing here commits, so the caller owns the
 * transaction.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class CenmanEmAcMtoContractHelper {

  @Override
  public String toString () {
    return ObjectAnalyzer.toString(this, false, true);
  }

    /**
     * Takes the first price row matching the table, category and hour type and writes its rate
     * onto the line. With no match the line gets 0, which replaces any earlier rate. Returns the
     * rate so the caller can weight it by hours.
     */
    public static double updateCostPrADM(CenmanEmAcMtoRrhhAdmin pAmPrAdmin, 
                                         long lo_IdCuadro, 
                                         Connection conn) 
                                  throws java.sql.SQLException, 
                                         isf.persistence.GcgcCorruptedRegisterException {
        CenmanContrCuadroPrecios    pContrCPrecios  = null;    
        double                      dbl_imp = 0;
        // Initial capacity is 10*100 = 1000 characters; the buffer grows as needed.
        java.lang.StringBuffer      strBuff = new StringBuffer (_INITIAL_SIZE*100);
        String                      str_where = new String();
        List                     pVector = null;                                                 
        
        // Text values are quote-escaped, so a category A'B becomes 'A''B'. The numeric table id is
        // concatenated unquoted.
        strBuff.append("ID_CUADRO="+lo_IdCuadro+ " AND " +
                                 "COD_CATEGORIA='" + escapeLiteral(pAmPrAdmin.getCodCategoria()) + "' AND " +
                                 "TIPO_HORA='" + escapeLiteral(pAmPrAdmin.getTipoHora()) + "'");
        str_where = strBuff.toString();


        pVector = CenmanContrCuadroPrecios.search(conn, str_where, "");

        // Only the first returned row is used, so with several matches the result depends on the
        // order the search returns them in.
        if (pVector.size() > 0 ) {
            pContrCPrecios  = (CenmanContrCuadroPrecios) pVector.get(0);
            dbl_imp = pContrCPrecios.getImpHora();
        }
        pAmPrAdmin.setUpdateDate(new Date(System.currentTimeMillis()));
        pAmPrAdmin.setImpHora(dbl_imp);
        pAmPrAdmin.update(conn);
        return dbl_imp;
    }

    /**
     * Same flow as updateCostPrADM, except the price is keyed by the order id and work-unit code
     * instead of a price-table id.
     */
    public static double updateCostPrUO(CenmanEmAcMtoUnidadesObra pAmPrUo, 
                                        long lo_IdPedido, 
                                        Connection conn) 
                                 throws java.sql.SQLException, 
                                        isf.persistence.GcgcCorruptedRegisterException{
        CenmanContrCuadroUuoo     pContrCUuoo  = null;
        double                    dbl_imp = 0;
        java.lang.StringBuffer      strBuff = new StringBuffer (_INITIAL_SIZE*100);
        String                      str_where = new String();
        List                     pVector = null;

        strBuff.append("ID_PEDIDO = "+lo_IdPedido+ " AND COD_UNIDAD_OBRA='"+escapeLiteral(pAmPrUo.getCodUnidadObra())+"'");
        str_where = strBuff.toString();                    

        pVector = CenmanContrCuadroUuoo.search(conn, str_where, "");

        if (pVector.size() > 0 ) {
            pContrCUuoo = (CenmanContrCuadroUuoo) pVector.get(0);
            dbl_imp = pContrCUuoo.getImpUnidad();
        }        
        pAmPrUo.setUpdateDate(new Date(System.currentTimeMillis()));
        pAmPrUo.setImpUnidad(dbl_imp);
        pAmPrUo.update(conn);
        return dbl_imp;
    }

    /**
     * Reads the order first, because the admin lookup needs its price-table id and both totals
     * copy its audit user and program.
     */
    public static void updateCostPrADMUO (long loIdPedido, long loIdAm, Connection conn) 
                                   throws java.sql.SQLException, 
                                          isf.persistence.GcgcCorruptedRegisterException {
        CenmanPedido                 pOrder            = null;
        CenmanEmAcMtoRrhhAdmin       pAmPrAdmin        = null;
        CenmanEmAcMtoAdmin           pAmPrAdminTotal   = null;
        CenmanEmAcMtoUnidadesObra    pAmPrUO           = null;
        CenmanEmAcMtoTotalUuoo       pAmPrUOTotal      = null;
        List                         pVect             = null;
        double                       dbl_sum           = 0;

        pOrder = CenmanPedido.read(conn, loIdPedido);
        // Produces for example "ID_ACCION_MTO =42" for action 42. The same filter is reused for
        // all four tables.
        StringBuffer str_WHERE = new StringBuffer(_INITIAL_SIZE);
        str_WHERE.append(_STR_WHERE_AMS);
        str_WHERE.append(java.lang.Long.toString(loIdAm));

        pVect = CenmanEmAcMtoRrhhAdmin.search(conn, str_WHERE.toString(), "");
        for (Iterator iterator = pVect.iterator(); iterator.hasNext();){
             pAmPrAdmin = (CenmanEmAcMtoRrhhAdmin) iterator.next();
             // Each line adds hours times its refreshed rate, so 3 hours at 20.0 adds 60.0.
             dbl_sum += pAmPrAdmin.getNumHoras() * updateCostPrADM (pAmPrAdmin, pOrder.getIdCuadro(), conn); 
        }

        pVect = CenmanEmAcMtoAdmin.search(conn, str_WHERE.toString(), "");
        // Only the first total row is updated. If none exists, the computed sum is not stored
        // anywhere.
        if (pVect.size() > 0) {
            pAmPrAdminTotal = (CenmanEmAcMtoAdmin) pVect.get(0);
            pAmPrAdminTotal.setImpTotal(dbl_sum);
            pAmPrAdminTotal.setUpdateDate(new Date(System.currentTimeMillis())); 
            pAmPrAdminTotal.setUpdateUser(pOrder.getUpdateUser());
            pAmPrAdminTotal.setUpdateProgram(pOrder.getUpdateProgram());
            pAmPrAdminTotal.update(conn);
        }

        pVect = CenmanEmAcMtoUnidadesObra.search(conn,str_WHERE.toString(), "");
        // Reset so the work-unit total does not include the admin cost summed above.
        dbl_sum = 0;
        for (Iterator iterator = pVect.iterator(); iterator.hasNext();){
            pAmPrUO = (CenmanEmAcMtoUnidadesObra) iterator.next();
            // Each unit line adds its quantity times its refreshed unit price.
            dbl_sum += pAmPrUO.getNumUuoo() * updateCostPrUO (pAmPrUO, pOrder.getIdPedido(), conn);
        }

        pVect = CenmanEmAcMtoTotalUuoo.search(conn, str_WHERE.toString(), "");
        if (pVect.size() > 0) {
            pAmPrUOTotal = (CenmanEmAcMtoTotalUuoo) pVect.get(0);
            pAmPrUOTotal.setImpTotal(dbl_sum);
            pAmPrUOTotal.setUpdateDate(new Date(System.currentTimeMillis()));
            pAmPrUOTotal.setUpdateUser(pOrder.getUpdateUser());
            pAmPrUOTotal.setUpdateProgram(pOrder.getUpdateProgram());
            pAmPrUOTotal.update(conn);
        }
    }

    /**
     * String.valueOf renders null as "null", and each single quote is doubled so the value stays
     * inside its SQL string literal.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private static final String             _STR_WHERE_AMS = "ID_ACCION_MTO =";
    /**
     * MessageFormat pattern in which doubled quotes yield literal quotes around argument 1, and
     * argument 0 is formatted as an integer.
     */
    private static final String             _STR_WHERE_UO = "ID_PEDIDO = {0,number,integer}" +
                                                                " AND " +
                                                                "COD_UNIDAD_OBRA=''{1}''";
    /**
     * Base buffer size: the filter buffer uses 10 characters and the price queries use 1000.
     */
    private static final int                _INITIAL_SIZE = 10;
}
