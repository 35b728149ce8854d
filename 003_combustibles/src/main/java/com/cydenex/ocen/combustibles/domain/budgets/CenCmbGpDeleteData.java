package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCambios;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPres;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPresElem;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpModifyBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This class deletes the data from modifyBudgetaryConf. Each delete operation
 * is performed in a specific method: deleteUnits, deleteCosts, deleteChanges, etc.
 *
 */
public class CenCmbGpDeleteData {

    /**
     * Builds the DeleteData object that delete information from modifyBudgetaryConf table
     * @param rq The ModifyBudgetaryConf.Request objedt.
     * @param conn The connection.
     * @throws InvalidRequest
     */
    public CenCmbGpDeleteData(CenCmbGpModifyBudgetaryConfInRequestDOMImpl rq, Connection conn) throws InvalidRequest{
        // The four delete lists are taken from the request here. Deletion runs later, on this
        // connection.
        _delUnitsList = rq.getData().getDelUnitsList();
        _delFuelsList = rq.getData().getDelFuelsList();
        _delCostsList = rq.getData().getDelCostsList();
        _delChangesList= rq.getData().getDelChangesList();
        _connection = conn;
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    //------------------------------ Public methods: ------------------------------------
    
    /**
     * Delete all the configuration data: tables of units, fuels, costs and changes.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    public void deleteBudgetConfData() throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
        // No commit or rollback happens here. If a step fails, the deletes already made are left
        // to the caller's transaction handling.
        deleteChanges();
        deleteCosts();
        deleteFuels();
        deleteUnits();
    }
    
    //------------- Private methods ---------------------------------------------------
    
    /**
     * Deletes all browser's units. There are two tables involved: CENCMB_PPT_CFG_UNID_PRES
     * and CENCMB_PPT_CFG_UNID_PRES_ELEM. For the DDBB-central units, only the descriptive
     * element is removed, while the entire row is deleted for the others.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    private void deleteUnits() throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
        CencmbPptCfgUnidPres objBudgetUnit = null;
        CencmbPptCfgUnidPresElem objUnitElem =null;
        long numBudgetUnit=0;
        long budgetUnitId=0;
        PreparedStatement ps = null;
        StringBuffer query = new StringBuffer(_STRING_BUFFER_SIZE);
        ICenCmbGpModifyBudgetaryConfInRequest.Data.DelUnitsList.Unit budgetUnit=null;

        // A central flag of 1 removes only the element row found by the central id. A flag of 0
        // removes all the unit's element rows and then the unit itself. Any other value is
        // skipped, and a null flag throws NullPointerException.
        numBudgetUnit = _delUnitsList.getUnitCount();
        for (int i=0; i<numBudgetUnit; i++){
            budgetUnit=_delUnitsList.getUnit(i);
            budgetUnitId=budgetUnit.getUnitId();
            

            //In case the unit belongs to central DDBB:
            if (budgetUnit.getCentralFlag().longValue()==1){
                objUnitElem = CencmbPptCfgUnidPresElem.read(_connection, budgetUnit.getCentralId());
                if (objUnitElem !=null){
                    // The lock value comes from the request, not from the row just read, so the
                    // delete is tied to the version the browser held.
                    objUnitElem.setOptimistLock(budgetUnit.getOptimistLockCen());
                    objUnitElem.delete(_connection);
                }
                
            //In case the unit is a branch: its items of cencmb_ppt_cfg_unid_pres_elem and the unit itself are deleted
            }else if (budgetUnit.getCentralFlag().longValue()==0){
                // The unit id is a long, so only digits are appended to the statement. The element
                // rows are removed in bulk with no lock check, before the unit row.
                query.append("DELETE FROM ").append(_TABLE_ELEM).append(" WHERE ID_CFG_UNID_PRESUP =").append(budgetUnitId);
                ps = _connection.prepareStatement(query.toString()); 
                ps.executeUpdate();
                ps.close();
                // Empties the buffer so the next unit's statement does not append to this one.
                query.delete(0, query.length());
                
                objBudgetUnit = CencmbPptCfgUnidPres.read(_connection, budgetUnitId);
                // When read gives null, nothing is deleted for this entry.
                if (objBudgetUnit!=null){
                    objBudgetUnit.setOptimistLock(budgetUnit.getOptimistLock());
                    objBudgetUnit.delete(_connection);
                }
            }
        }
    }
    
    /**
     * Deletes all browser's fuels.  
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    private void deleteFuels() throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
        // Same pattern as the other list deletes. Each fuel is read by id, given the request's
        // optimistic lock and deleted, and a null read is skipped.
        CencmbPptCfgComb objFuel = null;
        long numFuels=0;
        ICenCmbGpModifyBudgetaryConfInRequest.Data.DelFuelsList.Fuel fuel=null;

        numFuels = _delFuelsList.getFuelCount();
        for (int i=0; i<numFuels; i++){
            fuel=_delFuelsList.getFuel(i);
            objFuel = CencmbPptCfgComb.read(_connection, fuel.getFuelId());
            if (objFuel !=null){
                objFuel.setOptimistLock(fuel.getOptimistLock());
                objFuel.delete(_connection);
            }
        }
    }
    
    /**
     * Deletes all browser's costs.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    private void deleteCosts() throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
        // Each cost is read by id and deleted with the request's optimistic lock. A null read is
        // skipped.
        CencmbPptCfgCostes objCost = null;
        long numCosts=0;
        ICenCmbGpModifyBudgetaryConfInRequest.Data.DelCostsList.Cost cost=null;

        numCosts = _delCostsList.getCostCount();
        for (int i=0; i<numCosts; i++){
            cost=_delCostsList.getCost(i);
            objCost = CencmbPptCfgCostes.read(_connection, cost.getCostId());
            if (objCost !=null){
                objCost.setOptimistLock(cost.getOptimistLock());
                objCost.delete(_connection);
            }
        }
    }
    
    /**
     * Deletes all browser's changes.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    private void deleteChanges() throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
        // Each change is read by id and deleted with the request's optimistic lock. A null read is
        // skipped.
        CencmbPptCfgCambios objChange = null;
        long numChanges=0;
        ICenCmbGpModifyBudgetaryConfInRequest.Data.DelChangesList.Change change=null;

        numChanges = _delChangesList.getChangeCount();
        for (int i=0; i<numChanges; i++){
            change=_delChangesList.getChange(i);
            objChange = CencmbPptCfgCambios.read(_connection, change.getChangeId());
            if (objChange !=null){
                objChange.setOptimistLock(change.getOptimistLock());
                objChange.delete(_connection);
            }
        }
    }



    private ICenCmbGpModifyBudgetaryConfInRequest.Data.DelUnitsList _delUnitsList = null;
    private ICenCmbGpModifyBudgetaryConfInRequest.Data.DelFuelsList _delFuelsList = null;
    private ICenCmbGpModifyBudgetaryConfInRequest.Data.DelCostsList _delCostsList = null;
    private ICenCmbGpModifyBudgetaryConfInRequest.Data.DelChangesList _delChangesList =null;
    private Connection _connection = null;
    
    private static final int _STRING_BUFFER_SIZE = 300;
    private static final String _TABLE_ELEM = "CENCMB_PPT_CFG_UNID_PRES_ELEM";


}
