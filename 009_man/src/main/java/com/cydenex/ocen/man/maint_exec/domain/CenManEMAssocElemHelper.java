package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedPrevistos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAssociateElementsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Funcionalidad que contiene diversos métodos para las asociaciones de
 * elementos en el programa de Mantenimiento.
 */

public class CenManEMAssocElemHelper {
    
    private static final String _UPDATE_DATE = "ErrorUpdateContractDate";

    /**
     * The id list and the closing ")" are appended by the callers.
     */
    private static final String _STR_WHERE_PART = "ID_PARTE IN (";

    /**
     * The id is appended directly, so the condition reads, for example, "ID_OT =42".
     */
    private static final String _STR_WHERE_OTS = "ID_OT =";

    /**
     * This is only the starting capacity, and the buffers grow as needed.
     */
    private static final int _ARRAY_SIZE = 10;

    private static final String _STR_OT = "OT";

    public static void getNewOrderData(Connection conn, List pVArray, 
            List pVector, ICenManEmAssociateElementsRequest.ObjectList tObjectList) throws InvalidRequest, 
            SQLException {
        // pVector and pVArray must each hold a Vector at index 0 and at index 1. An object of type
        // "OT" goes to index 0 and any other type to index 1, with its id added as text at the
        // same position.
        ICenManEmAssociateElementsRequest.ObjectList.Object tObject = null;
        CenmanEmOrdenTrabajo tOrdenes = null;
        CenmanEmAccionMantenimiento tAccMant = null;
        long lo_id = 0;
        
        if (tObjectList != null) {
            int J = tObjectList.getObjectCount();
            for (int i = 0; i < J; i++) { 
                   tObject = tObjectList.getObject(i);  
                  lo_id = tObject.getId();
                
                 if (_STR_OT.equals(tObject.getTypeObject())) {
                       tOrdenes = CenmanEmOrdenTrabajo.read(conn, lo_id);
                    // Ids that match no record are skipped, so the two Vectors can end up shorter
                    // than the input list. A null list adds nothing.
                    if (tOrdenes != null) {
                         ((Vector)pVector.get(0)).add(tOrdenes);
                         ((Vector)pVArray.get(0)).add(Long.toString(lo_id));
                    }
                 } else {
                       tAccMant = CenmanEmAccionMantenimiento.read(conn, lo_id);
                    if (tAccMant != null) {
                         ((Vector)pVector.get(1)).add(tAccMant);
                         ((Vector)pVArray.get(1)).add(Long.toString(lo_id));
                    }
                 }
            } 
        }
    } 

    public static void updateDateOrder(ExecuteObject object, long loIdPedido, 
            String strUpdateUser, String strUpdateProgram) throws 
            CenBusinessRuleException {
        CenmanPedido pCenmanPedido = null;
        Connection conn = object.getConnection();
        
        try {
               pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
               // SQL and corrupted-record errors from the read or the update come back as business
               // rule exceptions with code -100 and the key ErrorUpdateContractDate.
               updateDateOrder(conn, pCenmanPedido, strUpdateUser, 
                    strUpdateProgram);
        } catch (SQLException e) {
               Log.getInstance().trace(e.getMessage());
               throw Exception_helper.convertToCenBusinessRuleException(e, 
                    _ERROR_BUSSINES_CODE, _UPDATE_DATE, 
                    object.getBundleValue(_UPDATE_DATE));
        } catch (GcgcCorruptedRegisterException e) {
               throw Exception_helper.convertToCenBusinessRuleException(e, 
                    _ERROR_BUSSINES_CODE, _UPDATE_DATE, 
                    object.getBundleValue(_UPDATE_DATE));
        }
    }
    
    public static void updateDateOrder(Connection conn, CenmanPedido pCenmanPedido, 
            String strUpdateUser, String strUpdateProgram) throws 
            SQLException, GcgcCorruptedRegisterException {
        Date d_iniprev = null;
        Date d_finprev = null;
        Date d_inireal = null;
        Date d_finreal = null;
        
        /* Se recupera la fecha mínima de todas las OTs para grabarla
         * como fecha de inicio/fin prevista/real.
         */
        d_iniprev = 
            (Date)CenmanEmOrdenTrabajo.minByCriteria(conn, 
        _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), 
        _FEC_PREV_INICIO_TS);
        d_finprev = 
            (Date)CenmanEmOrdenTrabajo.minByCriteria(conn, 
        _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), 
        _FEC_PREV_FINAL_TS);
        d_inireal = 
            (Date)CenmanEmOrdenTrabajo.minByCriteria(conn, 
        _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), 
        _FEC_REAL_INICIO_TS);
        d_finreal = 
            (Date)CenmanEmOrdenTrabajo.minByCriteria(conn, 
        _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), 
        _FEC_REAL_FINAL_TS);
        
        if (d_iniprev == null) {
            pCenmanPedido.setNullFecPrevInicio();
        } else {
            pCenmanPedido.setFecPrevInicio(d_iniprev);
        }
        
        if (d_finprev == null) {
            pCenmanPedido.setNullFecPrevFinal();
        } else {
            pCenmanPedido.setFecPrevFinal(d_finprev);
        }
        
        if (d_inireal == null) {
            pCenmanPedido.setNullFecRealInicio();
        } else {
            pCenmanPedido.setFecRealInicio(d_inireal);
        }
        
        if (d_finreal == null) {
            pCenmanPedido.setNullFecRealFinal();
        } else {
            pCenmanPedido.setFecRealFinal(d_finreal);
        }
        
        // Datos técnicos.
        pCenmanPedido.setUpdateUser(strUpdateUser);
        pCenmanPedido.setUpdateProgram(strUpdateProgram);
        // The update date written is the time of the call.
        pCenmanPedido.setUpdateDate(new Date(System.currentTimeMillis()));
        // Update
        pCenmanPedido.update(conn);
    } 

    public static void deleteRegTotal(String str_WHERE, Connection conn) 
            throws SQLException, GcgcCorruptedRegisterException {
        CenmanEmOtPrAdmin tOtPrAdmin = null;
        CenmanEmOtPrTotalUuoo tOtPrUnidadesObra = null;
        CenmanEmOtPrTantoAlzado tOtPrTA = null;
        // All rows matching the condition are removed from the three OT total tables in this
        // order: admin, work units, lump sum.
        List pVector = CenmanEmOtPrAdmin.search(conn, str_WHERE, "");
        Iterator iterator = pVector.iterator();
        Object objAux = null;

        while (iterator.hasNext()) {
            objAux = iterator.next();
            tOtPrAdmin = (CenmanEmOtPrAdmin)objAux;
            tOtPrAdmin.delete(conn);
        }

        pVector = CenmanEmOtPrTotalUuoo.search(conn, str_WHERE, "");
        Iterator iterator1 = pVector.iterator();

        while (iterator1.hasNext()) {
            objAux = iterator1.next();
            tOtPrUnidadesObra = (CenmanEmOtPrTotalUuoo)objAux;
            tOtPrUnidadesObra.delete(conn);
        }
        pVector = CenmanEmOtPrTantoAlzado.search(conn, str_WHERE, "");
        Iterator iterator2 = pVector.iterator();

        while (iterator2.hasNext()) {
            objAux = iterator2.next();
            tOtPrTA = (CenmanEmOtPrTantoAlzado)objAux;
            tOtPrTA.delete(conn);
        }
    }

    /** Dado un str_where elimina de las CenMan_em_Ot_pr_rrhh_admin y
     * en CenMan_em_Ot_pr_unidades_obra
     * @param str_WHERE condición SQL que impone unas ciertas
     * condiciones sobre las tablas CenMan_em_Ot_pr_rrhh_admin y
     * CenMan_em_Ot_pr_unidades_obra
     * @param conn Conexión de base de datos
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public static void deleteReg(String str_WHERE, Connection conn) throws 
            SQLException, GcgcCorruptedRegisterException {
        CenmanEmOtPrRrhhAdmin tOtPrRrhhAdmin = null;
        CenmanEmOtPrUnidadesObra tOtPrUnidadesObra = null;
        // Every labour detail row and then every work-unit row that matches the condition is
        // deleted.
        List pVector = CenmanEmOtPrRrhhAdmin.search(conn, str_WHERE, "");
        Iterator iterator = pVector.iterator();
        Object objAux = null;

        // Borrado en CenMan_em_Ot_pr_rrhh_admin
        while (iterator.hasNext()) {
            objAux = iterator.next();
            tOtPrRrhhAdmin = (CenmanEmOtPrRrhhAdmin)objAux;
            tOtPrRrhhAdmin.delete(conn);
        }

        // Borrado en CenMan_em_Ot_pr_unidades_obra
        pVector = CenmanEmOtPrUnidadesObra.search(conn, str_WHERE, "");
        Iterator iterator1 = pVector.iterator();

        while (iterator1.hasNext()) {
            objAux = iterator1.next();
            tOtPrUnidadesObra = (CenmanEmOtPrUnidadesObra)objAux;
            tOtPrUnidadesObra.delete(conn);
        }
    }
 
    public static double updateCostPrADM(CenmanEmOtPrRrhhAdmin tOtPrAdmin, 
            long lo_IdCuadro, Connection conn) throws SQLException, 
            GcgcCorruptedRegisterException {  
        CenmanContrCuadroPrecios pContrCPrecios = null;
        Object[] arguments = {new Integer(new Long(lo_IdCuadro).intValue()), 
            tOtPrAdmin.getCodCategoria(), tOtPrAdmin.getTipoHora()};
        double dbl_imp = 0;  
        // Las comillas simples se duplican para no romper el literal SQL
        String str_where = 
            "ID_CUADRO=" + lo_IdCuadro + 
            " AND COD_CATEGORIA='" + String.valueOf(tOtPrAdmin.getCodCategoria()).replace("'", "''") + "'" +
            " AND TIPO_HORA='" + String.valueOf(tOtPrAdmin.getTipoHora()).replace("'", "''") + "'"; 
        
        // Actualizamos el coste de las mano de obra (administración)   
        List pVector = CenmanContrCuadroPrecios.search(conn,
                      str_where, "");

        // The first matching price row is used. With no match, the hourly price written and
        // returned is 0.
        if (pVector != null && pVector.size() > 0) {
            pContrCPrecios = 
           (CenmanContrCuadroPrecios)pVector.get(0);
            dbl_imp = pContrCPrecios.getImpHora();
        }
        
        tOtPrAdmin.setUpdateDate(new Date(System.currentTimeMillis()));
        tOtPrAdmin.setImpHora(dbl_imp);
        tOtPrAdmin.update(conn); 
        // The unit price is returned, not the line amount, and the caller multiplies it by the
        // hours.
        return dbl_imp;
    }

    public static double updateCostPrUO(CenmanEmOtPrUnidadesObra tOtPrUO, 
            long lo_IdPedido, Connection conn) throws SQLException, 
            GcgcCorruptedRegisterException {
        CenmanContrCuadroUuoo pContrCUuoo = null;
        Object[] arguments = {new Integer(new Long(lo_IdPedido).intValue()), 
            tOtPrUO.getCodUnidadObra()};
        double dbl_imp = 0;
        // Las comillas simples se duplican para no romper el literal SQL
        String str_where = "ID_PEDIDO = " + lo_IdPedido +
            " AND COD_UNIDAD_OBRA='" + String.valueOf(tOtPrUO.getCodUnidadObra()).replace("'", "''") + "'";
   
        List pVector = CenmanContrCuadroUuoo.search(conn,
                      str_where, "");

        // The first matching row is used. With no match, the unit price written and returned is 0.
        if (pVector != null && pVector.size() > 0) {
            pContrCUuoo = (CenmanContrCuadroUuoo)pVector.get(0);
            dbl_imp = pContrCUuoo.getImpUnidad();
        }
        
        tOtPrUO.setUpdateDate(new Date(System.currentTimeMillis())); 
        tOtPrUO.setImpUnidad(dbl_imp);
        tOtPrUO.update(conn); 

        // The unit price is returned, and the caller multiplies it by the number of units.
        return dbl_imp;
    }

    /*
     * <p>
     * Actualiza el coste de las mano de obra (administración) utilizando los
     * datos que se obtienen del cuadro de precios que corresponde a ese
     * pedido.
     * </p>
     * <p>
     * El método actualiza en las tablas <B>MAN_EM_OT_PR_RRHH_ADMIN</B> y 
     * <B>MAN_EM_OT_PR_UNIDADES_OBRA</B> los importes y recalcula los
     * importes totales de la OT.
     * </p>
     *
     * @param CenmanPedido
     *            Clase que representa el pedido
     * @param long
     *            id de una OT
     * @param Connection
     *            conection a la base de datos
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @return void
     */
    public static void updateCostPrADMUO(CenmanPedido pOrder, 
            long lo_id_ot, Connection conn) throws SQLException, 
            GcgcCorruptedRegisterException {
        CenmanEmOtPrRrhhAdmin tOtPrAdmin = null; 
        CenmanEmOtPrAdmin tOtPrAdminTotal = null; 
        CenmanEmOtPrUnidadesObra tOtPrUO = null;
        CenmanEmOtPrTotalUuoo tOtPrUOTotal = null;  
        StringBuffer str_WHERE = new StringBuffer();
        double dbl_sum = 0;
        Object pObj; 

        // Generamos la cadena WHERE
        str_WHERE.append(_STR_WHERE_OTS);
        str_WHERE.append(Long.toString(lo_id_ot));

        // Actualizamos el coste de las mano de obra (administración)  
        List pVect = CenmanEmOtPrRrhhAdmin.search(conn, str_WHERE.toString(), "");

        Iterator iterator = pVect.iterator();
 
        while (iterator.hasNext()) {
            pObj = iterator.next();
            tOtPrAdmin = (CenmanEmOtPrRrhhAdmin)pObj;
            // The OT's admin labour total is the sum of hours times the hourly price from the
            // price table. For example, 3 h at 20 plus 2 h at 35 gives 130.
            dbl_sum += tOtPrAdmin.getNumHoras() *
                        updateCostPrADM(tOtPrAdmin, pOrder.getIdCuadro(), conn); 
        } 
         
        // Actualizamos el importe total de las mano de obra (administración)  
        pVect = CenmanEmOtPrAdmin.search(conn, str_WHERE.toString(), "");

        // Only the first total row receives the sum. If there is no total row, the sum is dropped,
        // although the per-line prices have already been written.
        if (pVect.size() > 0) {
            tOtPrAdminTotal = (CenmanEmOtPrAdmin)pVect.get(0);
            tOtPrAdminTotal.setImpTotal(dbl_sum);
            tOtPrAdminTotal.setUpdateDate(new Date(System.currentTimeMillis())); 
            tOtPrAdminTotal.setUpdateUser(pOrder.getUpdateUser());
            tOtPrAdminTotal.setUpdateProgram(pOrder.getUpdateProgram()); 
            tOtPrAdminTotal.update(conn);
        }

        // Actualizamos el coste de las unidades de obra
        pVect = CenmanEmOtPrUnidadesObra.search(conn, str_WHERE.toString(), ""); 
        // The sum is reset here so that the work-unit total does not include the labour amount.
        dbl_sum = 0;

        Iterator iterator1 = pVect.iterator();

        while (iterator1.hasNext()) {
            pObj = iterator1.next(); 
            tOtPrUO = (CenmanEmOtPrUnidadesObra)pObj;
            // The work-unit total is the number of units times the unit price, priced by order id
            // rather than by price table id.
            dbl_sum += tOtPrUO.getNumUuoo() *
                        updateCostPrUO(tOtPrUO, pOrder.getIdPedido(), conn); 
        } 

        // Actualizamos el importe total de las unidades de obra
        pVect = CenmanEmOtPrTotalUuoo.search(conn, str_WHERE.toString(), "");

        if (pVect.size() > 0) {
            tOtPrUOTotal = (CenmanEmOtPrTotalUuoo)pVect.get(0);
            tOtPrUOTotal.setImpTotal(dbl_sum); 
            tOtPrUOTotal.setUpdateDate(new Date(System.currentTimeMillis())); 
            tOtPrUOTotal.setUpdateUser(pOrder.getUpdateUser());
            tOtPrUOTotal.setUpdateProgram(pOrder.getUpdateProgram()); 
            tOtPrUOTotal.update(conn);
        }
    }
 
    /** Dado una condición SQL en CenMan_em_Parte_tanto_alzado y
     * CenMan_em_Parte_Total_UUOO y la borra de ellas.
     * @param str_WHERE condición SQL que impone unas ciertas
     * condiciones sobre las tablas CenMan_em_Parte_tanto_alzado y
     * CenMan_em_Parte_Total_UUOO
     * @param conn Conexión de base de datos
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public static void deleteAssocPartTAUO(String str_WHERE, 
            Connection conn) throws SQLException, 
             GcgcCorruptedRegisterException {
         CenmanEmParteTantoAlzado tOtParteTA = null;
         CenmanEmParteTotalUuoo tOtParteUO = null;
         List pVect = CenmanEmParteTantoAlzado.search(conn, 
             str_WHERE.toString(), "");
         Iterator iterator = pVect.iterator();
         Object objAux;

 
         // Eliminamos las entradas en la tabla de partes y tanto 
         // alzado.
         while (iterator.hasNext()) {
            objAux = iterator.next();
            tOtParteTA = (CenmanEmParteTantoAlzado)objAux;
            tOtParteTA.delete(conn);
        }

         // Eliminamos las entradas en la tabla de partes y total unidades obra.
         pVect = CenmanEmParteTotalUuoo.search(conn, str_WHERE.toString(), "");
         Iterator iterator1 = pVect.iterator();

         while (iterator1.hasNext()) {
            objAux = iterator1.next(); 
            tOtParteUO = (CenmanEmParteTotalUuoo)objAux;
            tOtParteUO.delete(conn);
        }
    }
      
     /*
      * <p>
      * Borra en las tablas <B>MAN_EM_PARTE_ADMIN</B>,
      * <B>MAN_EM_PARTE_TANTO_ALZADO</B> y <B>MAN_EM_PARTE_TOTAL_UUOO</B>,
      * todos los importes y horas asociados a los partes con OT que
      * cumplen la condición dada.
      * <p> 
      *
      *
      * @param String
      *            condición SQL sobre los partes con OT.
      * @param ExecuteObject
      *            objeto de ejecución con la conexión a BBDD.
      * @exception SQLException
      * @exception GcgcCorruptedRegisterException
      * @return void
      */
     public static void deleteAssocPartTotal(String s_where, 
             ExecuteObject object) throws SQLException,
              GcgcCorruptedRegisterException, CenBusinessRuleException {
         String strComma = " ";
         CenmanEmOtParteTrabajo tOtParteTrabajo = null; 
         CenmanEmParteAdmin tOtParteAdmin = null;
       
         StringBuffer str_WHERE = new StringBuffer(_ARRAY_SIZE);
    
         // Recuperamos todos los partes con OT de una misma OT.
         List pVector = 
             CenmanEmOtParteTrabajo.search(object.getConnection(),   
             s_where, "");
 
         // Montamos la primera parte de la query WHERE.
         str_WHERE.append(_STR_WHERE_PART);
         Iterator iterator = pVector.iterator();
         
         // Montamos la segunda parte de la query WHERE.
         if (iterator.hasNext()) {
             while (iterator.hasNext()) {  
                 tOtParteTrabajo = (CenmanEmOtParteTrabajo)iterator.next(); 
                 // The first separator is a space and later ones are ", ". For example, parts 12
                 // and 15 give "ID_PARTE IN ( 12, 15)".
                 str_WHERE.append(strComma);
                 str_WHERE.append(Long.toString(tOtParteTrabajo.getIdParte()));
                 strComma = ", ";
             }
      
                 str_WHERE.append(")");

                 pVector = CenmanEmParteAdmin.search(object.getConnection(), 
                     str_WHERE.toString(), "");
         
                 iterator = pVector.iterator();
                 
                 // Eliminamos las EM_PARTE_ADMIN
                 while (iterator.hasNext()) {
                     tOtParteAdmin = (CenmanEmParteAdmin)iterator.next();
                     tOtParteAdmin.delete(object.getConnection());	   
                 }
             
                 // The same ID_PARTE condition is used to remove the lump-sum and work-unit totals
                 // of these parts.
                 deleteAssocPartTAUO(str_WHERE.toString(), object.getConnection());
            }
     }
 
     /** Dado un vector de partes con OT borra sus entradas en
     * CenMan_em_Parte_rrhh_admin y CenMan_em_Parte_admin. La funcionalidad
     * de este método consiste en eliminar todas las relaciones mano de obra
     * (administración) con partes.
     * @param pVector vector de partes con OT asociados a la misma OT
     * @param conn Conexión de base de datos
     * @return Devuelve una condición con todos los identificadores de
     * partes en formato ID_PARTE IN ( 1, 2, 3,...), o cadena vacía si no hay partes
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public static String deleteAssocPartADM(List pVector, Connection conn) 
            throws SQLException, GcgcCorruptedRegisterException {
        String strComma = " ";
        CenmanEmOtParteTrabajo tOtParteTrabajo = null;
        CenmanEmParteRrhhAdmin tOtParteRrhhAdmin = null;
        CenmanEmParteAdmin tOTParteAdmin = null;
        StringBuffer str_WHERE = new StringBuffer(_ARRAY_SIZE); 
        Iterator iterator = null;
        Object objAux = null;

        // Montamos la primera parte de la query WHERE.
        iterator = pVector.iterator();

        // With no parts, nothing is deleted and "" is returned. Callers check for that before
        // using the result.
        if (iterator.hasNext()) {
            str_WHERE.append(_STR_WHERE_PART);

            while (iterator.hasNext()) {
                tOtParteTrabajo = (CenmanEmOtParteTrabajo)iterator.next();
                str_WHERE.append(strComma);
                   str_WHERE.append(Long.toString(tOtParteTrabajo.getIdParte()));
                strComma = ", ";
            }

            str_WHERE.append(")");
            // Recuperamos los partes con OT de una misma OT (sin importes)
            List pVect = CenmanEmParteRrhhAdmin.search(conn,
                      str_WHERE.toString(), "");

            iterator = pVect.iterator();
 
            // The labour detail rows of these parts are deleted before their admin rows.
            while (iterator.hasNext()) {
                objAux = iterator.next();
                tOtParteRrhhAdmin = (CenmanEmParteRrhhAdmin)objAux;
                tOtParteRrhhAdmin.delete(conn);
            }

            List pVectAdmin = 
                   CenmanEmParteAdmin.search(conn, str_WHERE.toString(), "");

            iterator = pVectAdmin.iterator();
             while (iterator.hasNext()) {            
                 tOTParteAdmin = (CenmanEmParteAdmin)iterator.next(); 
                 tOTParteAdmin.delete(conn);
             }
        }
        
        // Devolvemos la condición WHERE
        return str_WHERE.toString();
    }

    /** Dado una condición SQL en CenMan_em_Parte_Unidades_Obra
     * y la borra de ellas. La funcionalidad de este método
     * consiste en eliminar todas las entradas en esta tabla asociadas a
     * las OT's proporcionadas a un parte.
     * @param str_WHERE condición SQL que impone unas ciertas
     * condiciones sobre la tabla CenMan_em_Parte_Unidades_Obra
     * @param conn Conexión de base de datos
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public static void deleteAssocPartUO(String str_WHERE,
            Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        CenmanEmParteUnidadesObra tOtParteUO = null;
   
        // Recuperamos los partes con OT de una misma OT
        // (sin importes)
        List pVector = 
                CenmanEmParteUnidadesObra.search(conn, str_WHERE, ""); 
        Iterator iterator = pVector.iterator();
 
        while (iterator.hasNext()) {
            tOtParteUO = (CenmanEmParteUnidadesObra)iterator.next(); 
            tOtParteUO.delete(conn);
        }
    }
    
     /**
     * <p>
     * Método que borra en la OT los importes (coste mano de obra
     * y unidades de obra) que se obtuvieron a través del contratista.
     * <p> 
     *
     *
     * @param CenmanEmOrdenTrabajo
     *            orden de trabajo.
     * @return void
     */
    public static void deleteRealCost(CenmanEmOrdenTrabajo ordenTrabajo) {
        // Horas de personal externo 
        ordenTrabajo.setNullHorasPersonalExterno();
        // Coste de unidades de obra
        ordenTrabajo.setNullCosteUnidadesObra();
        // Horas de unidades de obra
        ordenTrabajo.setNullHorasUnidadesObra();
        // Horas de tanto alzado
        ordenTrabajo.setNullHorasTantoAlzado();
        // Núm. de unidades de obra
        ordenTrabajo.setNullNumeroUnidadesObra();
        // Coste de mano de obra contratista
        ordenTrabajo.setNullCostePersonalContrataTtoAl();
        // Coste de mano de obra contratista (administración)
        ordenTrabajo.setNullCostePersonalContrataAdmini();
    }

    /**
     * <p>
     * Método que borra en la tabla ELEMENTOS asociados a la OT
     * proporcionada que esta desapareciendo. 
     * <p> 
     *
     *
     * @param CenmanEmOrdenTrabajo
     *            orden de recuperar la clave foránea.
     * @param Connection
     *            conexión a BBDD
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @return void
     */
    public static void deleteAssocElemem(CenmanEmOrdenTrabajo ordenTrabajo, 
            Connection conn) throws SQLException, 
             GcgcCorruptedRegisterException {
        CenmanPedElementos pElem = null; 
        List pVector = null;  
       
        StringBuffer str_WHERE = new StringBuffer(_ARRAY_SIZE);
        
        // Generamos la cadena WHERE
        str_WHERE.append(_STR_WHERE_OTS);
        str_WHERE.append(Long.toString(ordenTrabajo.getIdOt()));

        // Leemos el elemento con clave foránea a la OT
        pVector = 
            CenmanPedElementos.search(conn,   
                str_WHERE.toString(), "");
        
        // Only the first element linked to the OT is deleted.
        if (pVector.size() > 0) {
            pElem = (CenmanPedElementos)pVector.get(0);
            pElem.delete(conn); 
        }        
    }
    
    /**
     * <p>
     * Método que borra en la OT asociada a un elemento
     * los importes que se obtuvieron a través del contratista
     * y resta de la OT los costes de sus partes.
     * <p> 
     *
     *
     * @param ordenTrabajo
     *            orden de trabajo.
     * @param object
     *            objeto de ejecución con la conexión a BBDD.
     * @param booAct
     *            se pone a true si se ha actualizado alguna OT.
     * @param lonOpLock
     *            recibe el optimist lock de la última OT actualizada.
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @return condición WHERE de la OT
     * @throws CenBusinessRuleException 
     */
    public static String deleteAssociationOTs(CenmanEmOrdenTrabajo ordenTrabajo, 
            ExecuteObject object, Boolean[] booAct, Long[] lonOpLock) 
    	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        // The Boolean and Long arrays are one-element out parameters. booAct[0] is always reset to
        // false on entry, while lonOpLock[0] is written only when an OT was updated.
        Connection conn = object.getConnection();
        List pVector = null;
        String strComma = "";
        CenmanEmOtParteTrabajo pParteImporte = null;
        booAct[0] = false; 						// Boolean var in order to decide if OT needs to be updated or not (true, its hours or costs has been modified and needs to be uploaded)
        Hashtable htPartes = new Hashtable();	// Map to hold parts ids and partCosters
        CenManEmWorkOrderPartCostsHelper coster = null;
        StringBuffer str_WHERE = new StringBuffer(_ARRAY_SIZE);

        // Generamos la cadena WHERE
        str_WHERE.append(_STR_WHERE_OTS);
        str_WHERE.append(Long.toString(ordenTrabajo.getIdOt()));
        
        // Resetamos los identificadores de pedido y contratista
        ordenTrabajo.setNullIdPedido();
        ordenTrabajo.setNullCodContratista();
        ordenTrabajo.setUpdateDate(new Date(System.currentTimeMillis()));
        // The cleared order and contractor ids are written before any association rows are
        // deleted. Any cost fields nulled by the caller beforehand, as deleteRealCost does, are
        // written by this same update.
        ordenTrabajo.update(conn);

        // Borrado relacionado con importes y tanto alzado
        deleteReg(str_WHERE.toString(), conn);
        // Recuperamos los partes asociados a la OT.
        pVector = CenmanEmOtParteTrabajo.search(conn, str_WHERE.toString(), "");
        
        /**
         * We calculate the cost of each part in this OT before the deletes
         */
        Double doPartImport[][] = null;		// Auxiliar to store cost of parts
        // Part costs are calculated here, before deleteAssocPartADM and deleteAssocPartUO remove
        // the labour and work-unit rows, so each total still includes them. The loop from line 717
        // recalculates afterwards, and the two totals are compared.
        CenManEmWorkOrderPartCostsHelper costerBefore = new CenManEmWorkOrderPartCostsHelper();
        if(pVector!=null && pVector.size()>0){
            doPartImport = new Double[pVector.size()][2];
        	Iterator iterator1 = pVector.iterator();
        	int intCount = 0;
        	while(iterator1.hasNext()){
        		pParteImporte = (CenmanEmOtParteTrabajo) iterator1.next();
        		costerBefore.calculateCostOfPart(new Long(pParteImporte.getIdParte()), object);
        		// Column 0 holds the part id stored as a Double and column 1 its total before the
        		// deletes. The id is turned back into a long wherever it is used.
        		doPartImport[intCount][0] = new Double(""+pParteImporte.getIdParte());
        		doPartImport[intCount][1] = new Double(costerBefore.getSpecificTotalCost());
        		// A fresh helper is stored for each part because costerBefore is reused and
        		// overwritten on every pass. The stored helper keeps that part's pre-delete hours
        		// and admin cost, which are subtracted from the OT in the loop from line 767.
        		coster = new CenManEmWorkOrderPartCostsHelper();
        		coster.calculateCostOfPart(new Long(doPartImport[intCount][0].longValue()), object);
        		Log.getInstance().info("Calculando costes para parte:"+doPartImport[intCount][0].longValue());
        		// The key is the part id boxed as a Long, the same way as in the lookup at line
        		// 770. If a part id repeats, the first helper stored for it wins.
        		if(!htPartes.containsKey(doPartImport[intCount][0].longValue())){
        			htPartes.put(doPartImport[intCount][0].longValue(), coster);
            		Log.getInstance().info("Añadiendo costes para parte:"+doPartImport[intCount][0].longValue());
        		}
        		intCount++;
        	}
        }
                                              

        // Borrado relacionado con mano de obra y unidades de obra
        strComma = deleteAssocPartADM(pVector, conn);
       
        if (strComma != null && !"".equals(strComma)) {
            deleteAssocPartUO(strComma, conn);
        }
        CenManEmWorkOrderPartCostsHelper costerAfter = new CenManEmWorkOrderPartCostsHelper();
        	/* Refresh the parts to register the updated ones after the deletes in order to detect if any has 0 cost or not having associated cost-tables*/
        	if(doPartImport!=null){
        		pParteImporte = null;
        		for(int intCount=0;intCount<doPartImport.length;intCount++){
        			costerAfter.calculateCostOfPart(new Long(doPartImport[intCount][0].longValue()), object);
            		/* If after calculating the new costs the cost is 0, we delete part */
        			if(doPartImport[intCount][1].doubleValue()!=0 && costerAfter.getSpecificTotalCost()==0){
        				/**
        				 * Delete the parts related to the work order
        				 */
        				CenmanEmParteAdmin pParteAdmin = CenmanEmParteAdmin.read(conn, doPartImport[intCount][0].longValue());
        				if(pParteAdmin!=null){pParteAdmin.delete(conn);}
        				// This removes the part's work-unit totals, matched only by part id.
        				List listParteTotalUuoo = CenmanEmParteTotalUuoo.search(conn, "id_parte="+doPartImport[intCount][0].longValue(), "");
        				Iterator iterator = listParteTotalUuoo.iterator(); 
        				CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;
        				while(iterator.hasNext()){
        					pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo) iterator.next(); 
        					if(pCenmanEmParteTotalUuoo != null){
        						pCenmanEmParteTotalUuoo.delete(conn);}
        				}
        				
        				List listParteTantoAlzado = CenmanEmParteTantoAlzado.search(conn, "id_parte="+doPartImport[intCount][0].longValue(), "");
        				iterator = listParteTantoAlzado.iterator(); 
        				CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = null;
        				while(iterator.hasNext()){
        					pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado) iterator.next(); 
        					if(pCenmanEmParteTantoAlzado != null){
        						pCenmanEmParteTantoAlzado.delete(conn);}
        				}
        				// The part is deleted through the delete service using its current
        				// optimistic lock.
        				pParteImporte = CenmanEmOtParteTrabajo.read(conn, doPartImport[intCount][0].longValue());
        				if(pParteImporte!=null){
					        try {
								CenManEmWorkOrderPartDeleteService.deletePartFromDataBase(new Long(pParteImporte.getIdParte()),
										new Long(pParteImporte.getOptimistLock()), object);
							} catch (InvalidRequest e) {
								final String KEY = "InvalidXMLFormat";
								final String MESSAGE = String_helper.format(object.getBundleValue(KEY),
										new Integer(0));
								// The transaction is rolled back before the error becomes a
								// business rule exception with code -100, so the deletions already
								// made in this call are not kept.
								object.rollback();
								throw Exception_helper.convertToCenBusinessRuleException(e,
										_ERROR_BUSSINES_CODE,
										KEY,
										MESSAGE);
							}
        				}
        			}
        		}
        	}
        	/**
        	 * We proceed with the update of the OTS
        	 * */
        	int iRegularizationFactor = 1;
        	CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        	for (int i=0; i<pVector.size(); i++){        		
        		pParteImporte = (CenmanEmOtParteTrabajo) pVector.get(i);

        		if(htPartes.containsKey(pParteImporte.getIdParte())){
        			/*
        			 * In case this part has already been added, we extract the costs
        			 * and subtract them from the T.O. 
        			 */
        			Log.getInstance().info("Procesando costes para parte:"+pParteImporte.getIdParte());
        			coster = (CenManEmWorkOrderPartCostsHelper)htPartes.get(pParteImporte.getIdParte());
        			iRegularizationFactor = 1;
        			// A part flagged as a regularization reverses the sign, so its figures are
        			// added back instead of subtracted. For example, with 10 OT hours and 4 part
        			// hours, a normal part leaves 6 and a regularization part leaves 14.
        			if(pParteImporte.getFlgRegularizacion()){
        				iRegularizationFactor = -1;
        			}
            		// The OT is read again from the database, so it already carries the cleared
            		// order and contractor written at line 674, and each part's changes build on
            		// the previous update.
            		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), pParteImporte.getIdOt());
            		Log.getInstance().info("Horas antes:"+pCenmanEmOrdenTrabajo.getHorasPersonalExterno());
            		Log.getInstance().info("Se van a restar:"+(iRegularizationFactor*coster.getExternalPersonnelHours()));
            		pCenmanEmOrdenTrabajo.setHorasPersonalExterno(
            				pCenmanEmOrdenTrabajo.getHorasPersonalExterno() - (iRegularizationFactor*coster.getExternalPersonnelHours()));
            		// The result is floored at 0. For example, 3 hours minus 5 gives 0, not -2.
            		if(pCenmanEmOrdenTrabajo.getHorasPersonalExterno()<0){
            			pCenmanEmOrdenTrabajo.setHorasPersonalExterno(0.0);
            		}
            		Log.getInstance().info("Horas despues:"+pCenmanEmOrdenTrabajo.getHorasPersonalExterno());
            		Log.getInstance().info("Coste antes:"+pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini());
            		Log.getInstance().info("Se van a restar:"+(iRegularizationFactor*coster.getExternalPersonnelAdminCost()));
            		pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(
            				pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() - (iRegularizationFactor*coster.getExternalPersonnelAdminCost()));
            		if(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()<0){
            			pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(0.0);
            		}
            		Log.getInstance().info("Coste despues:"+pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini());
            		pCenmanEmOrdenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            		pCenmanEmOrdenTrabajo.setUpdateProgram("CenManEMAssocElemHelper");
            		// The flag is set before the update is written. After the loop, the flag and
            		// the lock come from the last OT updated here.
            		booAct[0] = true;
            		pCenmanEmOrdenTrabajo.update(object.getConnection());
					
					try {
						pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					} catch (InvalidRequest e) {
						final String KEY = "InvalidXMLFormat";
						final String MESSAGE = String_helper.format(object.getBundleValue(KEY),
								new Integer(0));
						object.rollback();
						throw Exception_helper.convertToCenBusinessRuleException(e,
								_ERROR_BUSSINES_CODE,
								KEY,
								MESSAGE);
					}
        			
        		}
        	}
        	// The flag is true only when the loop read and updated an OT, so pCenmanEmOrdenTrabajo
        	// is not null here. The caller receives that OT's optimistic lock value.
        	if (booAct[0]) {
	            Log.getInstance().info("Variable puesta a true, valor = "+booAct[0]);
	            Log.getInstance().info("Horas Externas = "+pCenmanEmOrdenTrabajo.getHorasPersonalExterno());
	            Log.getInstance().info("Optimist_lock = "+pCenmanEmOrdenTrabajo.getOptimistLock());
	            lonOpLock[0] = new Long(pCenmanEmOrdenTrabajo.getOptimistLock());
	        }  

        // Retornamos la condición para eliminar los partes restantes
        return str_WHERE.toString();
    }

    public static void deleteContractData(long loidOt, 
            Connection conn) throws SQLException, 
            GcgcCorruptedRegisterException {
        List pVector = null;
        String strComma = "";
        StringBuffer str_WHERE = new StringBuffer(_ARRAY_SIZE);

        // Generamos la cadena WHERE
        str_WHERE.append(_STR_WHERE_OTS);
        str_WHERE.append(Long.toString(loidOt));

        // Borrado relacionado con importes y tanto alzado
        deleteReg(str_WHERE.toString(), conn);

        // Borrado en las tablas de la OT de los partes asociados.
        pVector = CenmanEmOtParteTrabajo.search(conn, str_WHERE.toString(), "");

        // Borrado relacionado con mano de obra
        strComma = deleteAssocPartADM(pVector, conn);
       
        if (strComma != null && !"".equals(strComma)) {
            deleteAssocPartUO(strComma, conn);
        }
    }

    public static boolean deletePrevPed(long lo_id_pedido, Connection conn, 
            String str_where) throws SQLException, GcgcCorruptedRegisterException {
        List pVector = null;
        CenmanPedPrevistos pPrevisto = null;

        pVector = CenmanPedPrevistos.search(conn, str_where, "");

        boolean boo_result = false; 

        // Only the first matching forecast row is deleted. The result is true only when a row
        // existed.
        if (pVector.size() > 0) {
            pPrevisto = (CenmanPedPrevistos)pVector.get(0);
            pPrevisto.delete(conn);
            boo_result = true;
        }

        return boo_result;
    }

    /**
     * pVector must hold Vectors at index 0, with the OTs, and at index 2, with the order elements.
     * The out flags are overwritten on each matched OT, so only the last call's values remain.
     */
    public static void deleteElementsOTs(List pVector, ExecuteObject object) 
            throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        Connection conn = object.getConnection();
        CenmanEmOrdenTrabajo tWO = null;
        CenmanPedElementos tELE = null;
        List pVEle = (Vector)pVector.get(2);
        List pVOT = (Vector)pVector.get(0); 
        String str_where = "";
        boolean boo_salir = false;
        Boolean[] booAct = new Boolean[1];
        Long[] lonOptLock = new Long[1];
        
        Iterator iterator = pVOT.iterator();
        Iterator iterator1 = pVEle.iterator();
        Object objAux = null;
        
        while (iterator1.hasNext()) {
            objAux = iterator1.next();
            tELE = (CenmanPedElementos)objAux;
            boo_salir = false;
        
            if (!tELE.isNullIdOt()) {

                while (iterator.hasNext() && !boo_salir) {
                    objAux = iterator.next();
                    tWO = (CenmanEmOrdenTrabajo)objAux;
            
                    if (tELE.getIdOt() == tWO.getIdOt()) {
                        // The costs are cleared only in memory here. The update inside
                        // deleteAssociationOTs writes them together with the cleared order id.
                        deleteRealCost(tWO);
                        str_where = deleteAssociationOTs(tWO, object, booAct, lonOptLock);
                        
                        if (str_where != null && !"".equals(str_where)) {
                            // The condition is "ID_OT =<id>", so the OT's totals and part rows are
                            // deleted only after deleteAssociationOTs has subtracted their costs
                            // from the OT.
                            deleteRegTotal(str_where, conn);
                            //Borrado de los partes asociados a una OT.
                            deleteAssocPartTotal(str_where, object);
                        } 

                        boo_salir = true;
                    }
                }

                // The OT iterator is restarted after each element, so every element is matched
                // against the full OT list.
                iterator = pVOT.iterator();
            }

            // An element is deleted only when a matching OT was found and processed. Elements
            // without an OT, or whose OT is not in the list, are kept.
            if (boo_salir) {
                tELE.delete(conn);
            }
        } 
    }

    /** Extrae de las posiciones 4 a 7 de una fila los datos
     * previstos
     * @param obj_row Array de objetos que contiene los datos extra&iacute;dos de una query
     * @param tPedPrevistos tipo Cenman_ped_previstos
     */
    public static void getQueryDataPer(Object[] obj_row, 
            CenmanPedPrevistos tPedPrevistos) {
        // men_imp_total_ta (4 posicion)
        if (obj_row[4] != null) {
            // The row must have at least 8 entries. Each value is parsed from its text, so any
            // numeric type works, and text that is not a number throws NumberFormatException.
            Double dbl_value = new Double(obj_row[4].toString());
            tPedPrevistos.setImpTotalTa(dbl_value);
        } else {
            tPedPrevistos.setNullImpTotalTa();
        }

        // men_num_horas_ta (5 posicion)
        if (obj_row[5] != null) {
            Double dbl_value = new Double(obj_row[5].toString());
            tPedPrevistos.setNumHorasTa(dbl_value);
        } else {
            tPedPrevistos.setNullNumHorasTa();
        }

        // men_num_unidades_uo (6 posicion)
        if (obj_row[6] != null) {
            // This value is parsed as a Long, so text with a decimal part such as "3.0" throws
            // NumberFormatException.
            tPedPrevistos.setNumUnidadesUo(new Long(obj_row[6].toString()));
        } else {
            tPedPrevistos.setNullNumUnidadesUo();
        }

        // men_imp_total_uo (7 posicion)
        if (obj_row[7] != null) {
            Double dbl_value = new Double(obj_row[7].toString());
            tPedPrevistos.setImpTotalUo(dbl_value);
        } else {
            tPedPrevistos.setNullImpTotalUo();
        }
    }

    /** Extrae de las posiciones 0 a 3 de una fila los datos
     * previstos
     * @param obj_row Array de objetos que contiene los datos extra&iacute;dos de una query
     * @param tPedPrevistos tipo Cenman_ped_previstos
     */
    public static void getQueryDataMat(Object[] obj_row, 
            CenmanPedPrevistos tPedPrevistos) {
        Double dbl_value = null;

        // men_num_horas_adm (0 posicion)
        if (obj_row[0] != null) {
            // The row must have at least 4 entries, and each value is parsed from its text.
            dbl_value = new Double(obj_row[0].toString());
            tPedPrevistos.setNumHorasAdm(dbl_value);
        } else {
            tPedPrevistos.setNullNumHorasAdm();
        }

        // men_imp_total_adm (1 posicion)
        if (obj_row[1] != null) {            
            dbl_value = new Double(obj_row[1].toString());
            tPedPrevistos.setImpTotalAdm(dbl_value);
        } else {
            tPedPrevistos.setNullImpTotalAdm();
        }

        // men_imp_material (2 posicion)
        if (obj_row[2] != null) {
            dbl_value = new Double(obj_row[2].toString());
            tPedPrevistos.setImpMaterial(dbl_value);
        } else {
            tPedPrevistos.setNullImpMaterial();
        }

        // men_imp_otros (3 posicion)
        if (obj_row[3] != null) {
            dbl_value = new Double(obj_row[3].toString());
            tPedPrevistos.setImpOtros(dbl_value);
        } else {
            tPedPrevistos.setNullImpOtros();
        }
    }
    
    /** Condici&oacute;n WHERE para los pedidos y fecha de inicio/final prevista/real. */
    private static final String _STR_WHERE_PED = "ID_PEDIDO = ";
    /** Nombre columna en la tabla de las ordenes. */
    private static final String _FEC_PREV_INICIO_TS = "FEC_PREV_INICIO_TS";
    /** Nombre columna en la tabla de las ordenes. */
    private static final String _FEC_PREV_FINAL_TS = "FEC_PREV_FINAL_TS";
    /** Nombre columna en la tabla de las ordenes. */
    private static final String _FEC_REAL_INICIO_TS = "FEC_REAL_INICIO_TS";
    /** Nombre columna en la tabla de las ordenes. */
    private static final String _FEC_REAL_FINAL_TS = "FEC_REAL_FINAL_TS";

    /** Condici&oacute;n WHERE para la tabla CenMan_em_Ot_pr_rrhh_admin. */
    @SuppressWarnings("unused")
	private static final String _STR_WHERE_PRICE = 
        "ID_CUADRO={0,number,integer} AND COD_CATEGORIA='{1}' AND TIPO_HORA='{2}'";
    /** Condici&oacute;n WHERE para la tabla CenMan_em_Ot_pr_unidades_obra. */
    @SuppressWarnings("unused")
	private static final String _STR_WHERE_UO = 
        "ID_PEDIDO = {0,number,integer} AND COD_UNIDAD_OBRA='{1}'";

    /** C&oacute;digo de excepci&oacute;n de l&oacute;gica de negocio para ser pasado a la interface. */
    private static final int _ERROR_BUSSINES_CODE = -100;
   
}
