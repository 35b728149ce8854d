/*
 * Deletes budget configuration data row by row, either through plain DELETE statements built from
 * a numeric id or by iterating persistence objects found with an ID_CFG_PRESUP or
 * ID_CFG_UNID_PRESUP filter and deleting each one. deleteBudgetaryUnit cascades from a
 * configuration's units to their fuels, the fuels' costs and the unit element rows, removing
 * dependent rows before the row they belong to. deleteBudgets instead walks every budget tied to a
 * configuration and hands each one to a helper class step by step. Every method works on the
 * connection its caller passes in.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgMermas;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoNoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPres;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbGpDeleteDataBudget {
    
    /**
     * Needed only to call deleteBudgets, the one instance method, since everything else is static.
     */
    public CenCmbGpDeleteDataBudget(){
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    
    /**
     * Removes every change-type row of one configuration in a single statement, and zero matching
     * rows is not an error. The long id is appended straight into the SQL text, so no parameters
     * are bound.
     */
    public static void deleteChangeTypes(long idBudget, Connection conn) throws SQLException{
     
        PreparedStatement ps = null;
        StringBuffer query = new StringBuffer(_STRING_BUFFER_SIZE);

        query.append("DELETE FROM ").append(_TABLE_CHANGE).append(" WHERE ID_CFG_PRESUP =").append(idBudget);
        ps = conn.prepareStatement(query.toString()); 
        ps.executeUpdate();
        ps.close();
    }
    
    
    /**
     * Removes all element rows of one budget unit, as deleteBudgetaryUnit does before it deletes
     * the unit itself.
     */
    public static void deleteUnidElem(long idUnit, Connection conn) throws SQLException{

        PreparedStatement ps = null;
        StringBuffer query = new StringBuffer(_STRING_BUFFER_SIZE);

        query.append("DELETE FROM ").append(_TABLE_ELEM).append(" WHERE ID_CFG_UNID_PRESUP =").append(idUnit);
        ps = conn.prepareStatement(query.toString()); 
        ps.executeUpdate();
        ps.close();
    }

    
     /**
      * Deletes by fuel id, so all cost rows of that fuel go at once; deleteBudgetaryUnit calls it
      * before deleting the fuel.
      */
     public static void deleteCost(long idFuel, Connection conn) throws SQLException{
        
        PreparedStatement ps = null;
        StringBuffer query = new StringBuffer(_STRING_BUFFER_SIZE);

        query.append("DELETE FROM ").append(_TABLE_COST).append(" WHERE ID_CFG_COMB =").append(idFuel);
        ps = conn.prepareStatement(query.toString()); 
        ps.executeUpdate();
        ps.close();
    }
    
    
        /**
         * For each unit of the configuration it deletes each fuel's costs, then the fuel, then the
         * unit's element rows, then the unit. For example, a configuration with two units of three
         * fuels each issues six cost deletes, six fuel deletes, two element deletes and two unit
         * deletes.
         */
        public static void deleteBudgetaryUnit(long budgetaryId,
                                               Connection connection) throws SQLException,
                                                                             GcgcCorruptedRegisterException {
        CencmbPptCfgUnidPres objCfgUnit = null;
        CencmbPptCfgComb objCfgComb = null;
        ISQLIterator iterator = null;
        ISQLIterator iterator2 = null;
        long idBudgetUnit = 0;
        long idFuel = 0;

        iterator =
                CencmbPptCfgUnidPres.searchIterator(connection, "ID_CFG_PRESUP = " + budgetaryId, "");
        while (iterator.hasNext()) {
            objCfgUnit = (CencmbPptCfgUnidPres)iterator.next();

            // The unit id scopes both the fuel search and the element delete below.
            idBudgetUnit = objCfgUnit.getIdCfgUnidPresup();
            
            //Delete the fuel configuration of the unit
            iterator2 =
                    CencmbPptCfgComb.searchIterator(connection, "ID_CFG_UNID_PRESUP = " +
                                                    idBudgetUnit, "");
            
            while (iterator2.hasNext()) {
                
                objCfgComb = (CencmbPptCfgComb)iterator2.next();
                idFuel = objCfgComb.getIdCfgComb();
                
                //Delete the fuel's costs in cencmb_ppt_cfg_costes               
                deleteCost(idFuel, connection);
                // The fuel row goes only after its costs, so no cost row keyed to this fuel
                // remains.
                objCfgComb.delete(connection);
           }
            deleteUnidElem(idBudgetUnit, connection);
            objCfgUnit.delete(connection);
            // Each inner iterator is closed once its unit is done, so only one per unit is open at
            // a time.
            iterator2.close();         
        }
        iterator.close();
    }
    
   

    
        
                
    /**
     * Loads all budgets of the configuration into a list first, then runs the helper deletes for
     * each one in a fixed order. The last step deletes the general budget data and takes the
     * budget's optimistic lock and the error bundle. An empty search skips the loop, so nothing is
     * deleted.
     */
    public void deleteBudgets(long budgetaryId, Connection conn, ResourceBundle _errorBundle) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{

        List listBudgets = null;
        long lIdPresupuesto = 0;
        long lOptimistLock = 0;
        String strWhere = "";
        int iListBudgetsSize = 0;
        
        _log.trace("INIT deleteBudgets");
        
        // Initialize.
        strWhere = "ID_CFG_PRESUP = " + budgetaryId;
        
        // Browses existing budgets with this configuration
        listBudgets = CencmbPptPresupuestos.search(conn, strWhere, "");
        
        // Foreach budget the associated values are deleted.
        iListBudgetsSize = listBudgets.size();
        // Dependent budget data (existences, consumptions, change types, calculated costs and
        // purchases) is removed before the general data of the same budget.
        for (int i=0; i < iListBudgetsSize; i++) {
            
            lIdPresupuesto = ((CencmbPptPresupuestos) listBudgets.get(i)).getIdPresupuesto();
            
            // The lock value read with the budget is passed on to the final general-data delete.
            lOptimistLock = ((CencmbPptPresupuestos) listBudgets.get(i)).getOptimistLock();
            
            // Initial existences.
            CenCmbGpBudgetDeleteHelper.deleteInitialExistences(lIdPresupuesto, conn);
            
            // Initial consumptions.
            CenCmbGpBudgetDeleteHelper.deleteInitialConsumptions(lIdPresupuesto, conn);
            
            // Changes types.
            CenCmbGpBudgetDeleteHelper.deleteInitialChangeTypes(lIdPresupuesto, conn);
            
            // Calculated existences.
            CenCmbGpBudgetDeleteHelper.deleteCalculatedExistences(lIdPresupuesto, conn);
            
            // Calculated costs.
            CenCmbGpBudgetDeleteHelper.deleteCalculatedCosts(lIdPresupuesto, conn);
            
            // Calculated consumptions.
            CenCmbGpBudgetDeleteHelper.deleteCalculatedConsumptions(lIdPresupuesto, conn);
                        
            // Calculated realization of purchases.
            CenCmbGpBudgetDeleteHelper.deleteCalculatedPurchases(lIdPresupuesto, conn);
             
            // General budget data deletion.
            CenCmbGpBudgetDeleteHelper.deleteGeneralBudgetData(lIdPresupuesto, lOptimistLock, _errorBundle, conn);
        }

    }

/**
 * Deletes the CencmbPptCfgRepartoUs rows that match ID_CFG_PRESUP one at a time through the
 * iterator, so each row's own delete method runs.
 */
public static void deleteUsDivide(long budgetaryId,
                                  Connection connection) throws SQLException,
                                                                GcgcCorruptedRegisterException {
        CencmbPptCfgRepartoUs objUs = null;
        ISQLIterator iterator = null;

        iterator =
                CencmbPptCfgRepartoUs.searchIterator(connection, "ID_CFG_PRESUP = " + budgetaryId, "");
        while (iterator.hasNext()) {
            
            objUs = (CencmbPptCfgRepartoUs)iterator.next();
            objUs.delete(connection);
        }
        iterator.close();
    }

     /**
      * Same iterate-and-delete pattern as deleteUsDivide, applied to the configuration's
      * CencmbPptCfgMermas rows.
      */
     public static void deleteMermas(long budgetaryId, Connection connection) throws SQLException,
                                                                                     GcgcCorruptedRegisterException {
        CencmbPptCfgMermas objMerma = null;
        ISQLIterator iterator = null;
        
        
        iterator =
                CencmbPptCfgMermas.searchIterator(connection, "ID_CFG_PRESUP = " + budgetaryId, "");
        while (iterator.hasNext()) {
            
            objMerma = (CencmbPptCfgMermas)iterator.next();
            objMerma.delete(connection);
        }
        iterator.close();
    }
     
    /**
     * Same iterate-and-delete pattern, applied to the configuration's CencmbPptCfgRepartoNoUs
     * rows.
     */
    public static void deleteContracts(long budgetaryId,
                                       Connection connection) throws SQLException,
                                                                     GcgcCorruptedRegisterException {
        CencmbPptCfgRepartoNoUs objContract = null;
        ISQLIterator iterator = null;
        
        iterator =
                CencmbPptCfgRepartoNoUs.searchIterator(connection, "ID_CFG_PRESUP = " + budgetaryId,
                                                       "");
        while (iterator.hasNext()) {
            objContract = (CencmbPptCfgRepartoNoUs)iterator.next();
            objContract.delete(connection);
        }
        iterator.close();
    }   
    
    
    
    /**
     * Initial capacity of the query buffers; longer SQL still fits because StringBuffer grows as
     * needed.
     */
    private static final int _STRING_BUFFER_SIZE = 300;
    private static final String _TABLE_CHANGE = "CENCMB_PPT_CFG_CAMBIOS";
    private static final String _TABLE_ELEM = "CENCMB_PPT_CFG_UNID_PRES_ELEM";
    private static final String _TABLE_COST = "CENCMB_PPT_CFG_COSTES";
    /**
     * Per-instance logger, so only deleteBudgets can use it, since the static methods cannot reach
     * it.
     */
    private Log _log = Log.getInstance();

}
