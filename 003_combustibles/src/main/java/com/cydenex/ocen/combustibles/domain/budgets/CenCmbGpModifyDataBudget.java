/*
 * Applies a parsed "modify budget configuration" request to the database over one caller-supplied
 * connection. modifyBudgetConf drives the work: it updates the configuration row, then its budget
 * units, their fuels and the fuels' cost components, then the change types. When a user parameter
 * allows it, it also replaces the US distributions, shrinkage (merma) rows and non-US contracts,
 * and it always runs CenCmbGpDeleteData last. Request rows with a negative id are new and get
 * fresh ids through newId; the others are read and updated. _budgetUnitIdList maps each new unit's
 * negative request id to its database id, so units must be processed before the shrinkage rows
 * that point to them.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCambios;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgMermas;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgPresup;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoNoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPres;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPresElem;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpModifyBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig.BudgetaryNoUsList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig.BudgetaryUnitList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig.BudgetaryUsList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig.ChangeTypesList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.BudgetaryConfig.MermasList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.CostList;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpModifyBudgetaryConfInRequest.Data.FuelList;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Modifica una configuracion presupuestaria con la informacion
 * debida y relacionada
 */
public class CenCmbGpModifyDataBudget 
{	
		
	/**
	 * Builds the text form through ObjectAnalyzer instead of listing the fields here.
	 */
	public String toString ()
	{
		return ObjectAnalyzer.toString (this, false, true);
	}

	/**
	 * Only captures request pieces, the connection and the user id; nothing is read from or
	 * written to the database until modifyBudgetConf is called.
	 */
	public CenCmbGpModifyDataBudget (
			CenCmbGpModifyBudgetaryConfInRequestDOMImpl rq, Connection con,
			ResourceBundle error) throws InvalidRequest
	{
        // The fuel and cost lists are flat lists for the whole request, not nested under units, so
        // updateFuels and updateCosts later filter them by request ids.
        _budgetConf = rq.getData ().getBudgetaryConfig ();
		_fuelList = rq.getData ().getFuelList ();
		_costList = rq.getData ().getCostList ();

		_request = rq;
		_connection = con;
		// This id is stamped as NUsuario on every row this class inserts or updates.
		_user = rq.getUser ().getId ();
		
		_errorBundle = error;
	}

	/**
	 * Modifica una configuracion presupuestaria con la informacion
     * Debida y relacionada
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	public List modifyBudgetConf () 
		throws InvalidRequest, SQLException, 
		       GcgcCorruptedRegisterException, BusinessRuleException
	{
        CencmbPptCfgPresup objBudgetConf = null;
        // The year comes from a boxed value and is unboxed here, so the request must carry a
        // budgetary year before anything is read.
        long YEAR = _budgetConf.getBudgetaryYear().longValue();		
		List listData = new ArrayList (10);		        
        CenCmbGpDeleteData deleteData = null;
		String ls_data = "";
		
		/*
		 * CONFIGURACION PRESUPUESTARIA
		 */		
		objBudgetConf = CencmbPptCfgPresup.read (
				_connection, _budgetConf.getBudgetaryId());
												
		// If no configuration exists for the requested id, every update is skipped and the
		// returned list stays empty, but the cleanup at the end still runs.
		if (objBudgetConf != null)
		{
            objBudgetConf.setDesCfgPresup (_budgetConf.getBudgetaryDes());
            objBudgetConf.setAnyo (YEAR);
            objBudgetConf.setCodEstado (_budgetConf.getBudgetaryState());
            objBudgetConf.setCodTipoDesglose (_budgetConf.getBudgetaryDesg());
            objBudgetConf.setCodTipoReparto (_budgetConf.getBudgetaryRep());
            
            // A null load type or services code clears the column through its setNull method
            // instead of writing a value.
            ls_data = _budgetConf.getBudgetaryCharge();
            
            if (ls_data == null)
            {
            	objBudgetConf.setNullCodTipoCarga();
            }
            else
            {
            	objBudgetConf.setCodTipoCarga(ls_data);
            }
            
            ls_data = _budgetConf.getBudgetaryServices();
            
            if (ls_data == null)
            {
            	objBudgetConf.setNullCodTipoServicios();
            }
            else
            {
            	objBudgetConf.setCodTipoServicios(ls_data);
            }            
            
			// The lock value sent in the request is passed to the record before update, so the
			// update runs against the version the client last read.
			objBudgetConf.setOptimistLock (_budgetConf.getOptimistLock());				            
            objBudgetConf.setNUsuario (_user);
            
            // The configuration row is written before any child rows, and its id is then passed
            // down to each child update.
            objBudgetConf.update (_connection);
            
            // The list holds two values in a fixed order: first the configuration id, then the
            // lock value read back after the update.
            listData.add (new Long (objBudgetConf.getIdCfgPresup()));
            listData.add (new Long (objBudgetConf.getOptimistLock()));
            
			/*
			 * UNIDADES PRESUPUESTARIAS
			 */
			updateBudgetUnit (
					_budgetConf.getBudgetaryUnitList (), 
					objBudgetConf.getIdCfgPresup());

			/*
			 * DEFINICION DE TIPOS DE CAMBIOS
			 */
    		updateChangeTypes (
					_budgetConf.getChangeTypesList (),
					objBudgetConf.getIdCfgPresup()); 
			
			// The error bundle goes into the parameter lookup. Only the exact value "S" enables
			// the three replace-all sections below, and each of them also checks
			// getExistDataAspects on its own.
			if ("S".equals( 
					CenCmbParamFuncComb.getParamStringByUser 
					(_connection, _user, "GP_ASPECTOS_COMUNES", _errorBundle)))
			{	
				/*
				 * REPARTO POR US
				 */
				updateUsDivide (
						_budgetConf.getBudgetaryUsList (),
						objBudgetConf.getIdCfgPresup());
				
				/* MERMAS */
				updateMermas (
						_budgetConf.getMermasList (),
						objBudgetConf.getIdCfgPresup());
				
				/*
				 * REPARTO NO US
				 */
				updateContracts (
						_budgetConf.getBudgetaryNoUsList(),
						objBudgetConf.getIdCfgPresup());
			}
		}

        /*
         * Borra datos no necesarios
         */
        deleteData = new CenCmbGpDeleteData (_request, _connection);
        // Runs after all inserts and updates, whether or not the configuration was found, and
        // works from the same request and connection.
        deleteData.deleteBudgetConfData();
		
		// The caller gets the id and lock pair, or an empty list when the configuration was
		// missing.
		return listData;
	}
	
	/**
	 * Actualizar unidades presupuestarias
	 * de una configuracion presupuestaria
	 * @param budgetUnitList objeto XML con la lista de unidades presupuestarias
	 * @param idBudgetaryConf identificador de la configuracion presupuestaria en BBDD
	 */
	private void updateBudgetUnit (
			BudgetaryConfig.BudgetaryUnitList budgetUnitList,
			long idBudgetaryConf)
		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPptCfgUnidPres objBudgetUnit = null;
		CencmbPptCfgUnidPresElem objUnitElem = null;	
		long numBudgetUnit = 0;
		long unitId = 0;
		Long unitRealId = null;
		Long group = null;
		BudgetaryUnitList.BudgetaryUnit budgetUnit = null;
	    boolean insertMode = false;
	    boolean insertCentral = false;
		
		// Rows are handled in request order, and that order matters: a new central element for a
		// new unit can find its parent only if the unit's own row came first and filled
		// _budgetUnitIdList.
		numBudgetUnit = budgetUnitList.getBudgetaryUnitCount ();
		
		for (int i=0; i<numBudgetUnit; i++)
		{
			budgetUnit = budgetUnitList.getBudgetaryUnit (i);
						
			unitId = budgetUnit.getBudgetUnitId();
			
						
			/*
			 *  budgetUnitID tiene un id negativo
			 * correspondiente a una unidad presupuestaria nueva
			 */
			if (unitId < 0)
			{
				/*
				 * Insertar nueva unidad presupuestaria
				 */			
				insertMode = true;
				
				// A central flag of 0 means the row stands for the unit itself plus its first
				// element. Any other value means the row only adds another central element to a
				// unit, so no new unit object is made for it.
				if (budgetUnit.getCentralFlag ().longValue () == 0)
				{
					objBudgetUnit = new CencmbPptCfgUnidPres ();
					objBudgetUnit.newId (_connection);			
	
					objBudgetUnit.setIdCfgPresup (idBudgetaryConf);
					
					objUnitElem = new CencmbPptCfgUnidPresElem ();
					objUnitElem.newId (_connection);
				}
				else
				{
					objUnitElem = new CencmbPptCfgUnidPresElem ();
					objUnitElem.newId (_connection);
				}
			}
			else
			{
				/*
				 * Modificar unidad presupuestaria
				 */
				insertMode = false;
				// For an existing unit the request id equals the database id, so it is read
				// directly.
				insertCentral = false;
				
				// va a ser una unidad presupuestaria ya existente

				objBudgetUnit = CencmbPptCfgUnidPres.read (_connection, unitId);
				
				// A positive central id points to an existing element. Zero or below means a new
				// element attached to this existing unit, and insertCentral marks that case.
				if (budgetUnit.getCentralId () > 0)
				{
					objUnitElem = CencmbPptCfgUnidPresElem.read (
							_connection, budgetUnit.getCentralId ());
				}	
				else
				{
					// unidad presupuestaria existente con un nuevo elemento
					objUnitElem = new CencmbPptCfgUnidPresElem ();
					objUnitElem.newId (_connection);
					insertCentral = true;
				}
			}
			
			// A row is skipped when either object is null, for example when a read finds no
			// record.
			if ((objBudgetUnit != null) && (objUnitElem != null))
			{
				// Only rows flagged "1" are written. The fuel update for unit rows (central flag
				// 0) runs after this block even when the row itself was unchanged, so fuel edits
				// are applied without touching the unit.
				if (budgetUnit.getItemModified ().equals ("1"))
				{
					// Unit-level fields are copied only from the unit's own row; central-only rows
					// change just the element.
					if (budgetUnit.getCentralFlag ().longValue () == 0)
					{
						// Only "0" gives false; any other text, including values other than "1",
						// gives true.
						objBudgetUnit.setFlagCompleto (
								budgetUnit.getFlag ().equals ("0") ? false : true);
						
						objBudgetUnit.setDesUnidPresup (budgetUnit.getBudgetDes ());
					}
					
					objUnitElem.setCodCentral (budgetUnit.getBudgetCen ());
					
					group = budgetUnit.getBudgetGroup ();
					
					if (group == null)
					{
						objUnitElem.setNullCodGrupo ();
					}
					else
					{
						objUnitElem.setCodGrupo (group);
					}
					
					objBudgetUnit.setNUsuario (_user);
					objUnitElem.setNUsuario (_user);
					
					// Three write paths follow: insert of a new unit or element, insert of a new
					// element under an existing unit, or update of existing rows.
					if (insertMode)
					{
						// The unit must be inserted first because the element takes its parent's
						// id from it.
						if (budgetUnit.getCentralFlag ().longValue () == 0)
						{
							// 1. Insertar la nueva unidad
							objBudgetUnit.insert (_connection);
							
							// 2. insertar el nuevo elemento
							objUnitElem.setIdCfgUnidPresup (
									objBudgetUnit.getIdCfgUnidPresup	());
							objUnitElem.insert (_connection);
							
							// Records the request id to database id link. For example, a new unit
							// sent as -3 that newId numbered 812 is stored as -3 → 812, and later
							// rows and shrinkage entries with -3 resolve to 812.
							_budgetUnitIdList.put (
									budgetUnit.getBudgetUnitId (),
									new Long (objBudgetUnit.getIdCfgUnidPresup ()));
						}
						else
						{
							/*
							 * Insertar central
							 */
							unitRealId = 
								(Long)_budgetUnitIdList.get (budgetUnit.getBudgetUnitId ());
							
							// When no earlier row created the parent unit, the element is silently
							// not inserted.
							if (unitRealId != null)
							{
								// insertar el nuevo elemento
								objUnitElem.setIdCfgUnidPresup (unitRealId.longValue ());
								objUnitElem.insert (_connection);
							}
						}
					}
					else
					{
						// unitId is the database id here because the unit already exists.
						if (insertCentral)
						{
							objUnitElem.setIdCfgUnidPresup (unitId);
							objUnitElem.insert (_connection);
						}
						else
						{
							// update
							if (budgetUnit.getCentralFlag ().longValue () == 0)
							{
								// The unit row is updated only from its own row, with the unit's
								// lock; the element always uses the separate central lock.
								objBudgetUnit.setOptimistLock (
										budgetUnit.getOptimistLock ());
								objBudgetUnit.update (_connection);
							}
							
							objUnitElem.setOptimistLock (
									budgetUnit.getOptimistLockCen ());
							objUnitElem.update (_connection);
						}
					}
				}
				
				/*
				 * Actualizar Combustibles
				 */
				if (budgetUnit.getCentralFlag ().longValue () == 0)
					updateFuels (unitId, objBudgetUnit.getIdCfgUnidPresup());
			}
		}
	}
	
	/**
	 * Actualizar los Tipos de Cambios de una configuracion presupuestaria
	 * @param changeTypesList objeto XML con la lista de
	 * tipos de cambios presupuestarios
	 * @param idBudgetaryConf identificador de la configuracion presupuestaria en BBDD
	 */	
	private void updateChangeTypes (
			ChangeTypesList changeTypesList, long idBudgetaryConf) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPptCfgCambios objChangeTypes = null;		
		long numChangeTypes = 0;
		ChangeTypesList.ChangeType changeType = null;
		Double value = null;
		boolean insertMode = false;
		Long parameter = null;
		
		// Each change type row is inserted when its id is negative and updated otherwise; no
		// existing row is deleted here.
		numChangeTypes = changeTypesList.getChangeTypeCount ();
		
		for (int i=0; i<numChangeTypes; i++)
		{
			changeType = changeTypesList.getChangeType (i);
			
			// objChangeType tiene un id negativo
			// correspondiente a un tipo de cambio nuevo
			if (changeType.getChangeTypeId() < 0)
			{
				// Insertar nuevo tipo de cambio
				insertMode = true;
				// A new row gets its id from newId before the parent configuration id is set, and
				// is inserted only after all fields are filled.
				objChangeTypes = new CencmbPptCfgCambios ();			
				objChangeTypes.newId (_connection);
				objChangeTypes.setIdCfgPresup (idBudgetaryConf);
			}
			else
			{
				// Modificar tipo de cambio
				insertMode = false;
				objChangeTypes = 
					CencmbPptCfgCambios.read (
							_connection, changeType.getChangeTypeId ());						
			}

			// A missing existing record skips the row without an error.
			if (objChangeTypes != null)
			{
				objChangeTypes.setIdMoneda1 (
						changeType.getCurrency1 ());
				objChangeTypes.setIdMoneda2 (
						changeType.getCurrency2 ());
				objChangeTypes.setCodTipoCambio (
						changeType.getType ());
				
				value = changeType.getValue();
				
				if (value == null)
				{
					objChangeTypes.setNullValor ();
				}
				else
				{
					objChangeTypes.setValor (value);
				}
				
				parameter = changeType.getParameter();
				
				if (parameter == null)
				{
					objChangeTypes.setNullIdParametro ();
				}
				else
				{
					objChangeTypes.setIdParametro (parameter);
				}
				
				// The parameter variable is reused for the risk stage; null clears the scenario
				// column.
				parameter = changeType.getRiskStage ();
				
				if (parameter == null)
				{
					objChangeTypes.setNullEscenario ();
				}
				else
				{
					objChangeTypes.setEscenario (parameter);
				}				
				
				objChangeTypes.setNUsuario (_user);
				
				// Inserts do not set a lock value here, while updates pass the request's lock.
				if (insertMode)
				{
					objChangeTypes.insert (_connection);
				}
				else
				{
					objChangeTypes.setOptimistLock (
							changeType.getOptimistLock ());
					objChangeTypes.update (_connection);
				}				
			}
		}
	}		
		
	/**
	 * Actualizar los combustibles de una unidad presupuestaria
	 * dentro de una configuracion presupuestaria
	 * @param xmlIdBudgetUnit identificador XML de la unidad presupuestaria
	 * @param idBudgetUnit identificador de la unidad presupuestaria en BBDD
	 */
	private void updateFuels (
			long xmlIdBudgetUnit, long idBudgetUnit) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPptCfgComb objFuels = null;
		long numFuels = 0;
		FuelList.Fuel fuel = null;
		Long lValue = null;
		Double dValue = null;
		String sValue = null;
		boolean insertMode = false;
		
		// The whole fuel list is scanned once per unit, so the cost grows with units times fuels.
		numFuels = _fuelList.getFuelCount ();

		for (int i=0; i<numFuels; i++)
		{
			fuel = _fuelList.getFuel (i);

			// Matching uses the request id of the unit, which is negative for a unit created in
			// this request, while the new fuel row is linked to the database id given in
			// idBudgetUnit.
			if (fuel.getBudgetUnitId().longValue() == xmlIdBudgetUnit)
			{
				// objFuels tiene un id negativo
				// correspondiente a un combustible nuevo
				if (fuel.getFuelBdId() < 0)
				{
					// Insertar nuevo combustible
					insertMode = true;
					objFuels = new CencmbPptCfgComb ();			
					objFuels.newId (_connection);
					objFuels.setIdCfgUnidPresup (idBudgetUnit);
				}
				else
				{
					// Modificar Combustible
					insertMode = false;		
					// Only the fuel's own id is used for an existing fuel; its parent link is not
					// changed.
					objFuels = CencmbPptCfgComb.read (_connection, fuel.getFuelBdId());						
				}
				
				if (objFuels != null)
				{
					// As with units, only rows flagged "1" are written, but the cost update that
					// follows runs for every matched fuel. It gets the fuel's request id for
					// matching and the database id for linking.
					if (fuel.getItemModified().equals("1"))
					{
						// Only "0" gives false; the same rule applies to the currency flag below.
						objFuels.setFlagCompleto (
								fuel.getFlag ().equals ("0") ? false : true);
						objFuels.setIdTipo (
								fuel.getType ());				
						
						lValue = fuel.getSubtype ();
						
						if (lValue == null)
						{
							objFuels.setNullIdSubtipo ();
						}
						else
						{
							objFuels.setIdSubtipo (lValue.longValue ());
						}	
						
						lValue = fuel.getFuelId();
						
						if (lValue == null)
						{
							objFuels.setNullIdCombustible ();
						}
						else
						{
							objFuels.setIdCombustible (lValue.longValue ());
						}
						
						objFuels.setExistMin (
								fuel.getExistMin ());
						objFuels.setIdUnidadCombus (
								fuel.getFuelUnit ());
						objFuels.setPciCompra (
								fuel.getBuyPci ());
						objFuels.setIdUnidadPciCompra (
								fuel.getBuyPciUnit ());		
						
						dValue = fuel.getConPci ();
						
						if (dValue == null)
						{
							objFuels.setNullPciConsumo ();
						}
						else
						{
							objFuels.setPciConsumo (dValue.doubleValue ());
						}
						
						lValue = fuel.getConPciUnit ();						
						if (lValue == null)
						{
							objFuels.setNullIdUnidadPciConsumo ();
						}
						else
						{
							objFuels.setIdUnidadPciConsumo (lValue.longValue ());
						}
						
						dValue = fuel.getFactor ();
						if (dValue == null)
						{
							objFuels.setNullFactorCE ();
						}
						else
						{
							objFuels.setFactorCE (dValue.doubleValue ());
						}
						
						objFuels.setFlagValorarMoneda (
								fuel.getCurrencyFlag ().equals ("0") ? false : true);
						
						sValue = fuel.getFactorUnit ();
						
						if (sValue == null)
						{
							objFuels.setNullIdUnidadCE ();
						}
						else
						{
							objFuels.setIdUnidadCE (sValue);
						}			
						
						objFuels.setTipoEntregas (fuel.getDelivery ());
						
						dValue = fuel.getQuantity ();
						
						if (dValue == null)
						{
							objFuels.setNullCantEntregas ();
						}
						else
						{
							objFuels.setCantEntregas (dValue.doubleValue ());
						}
						
						lValue = fuel.getDeliveryUnit ();
						
						if (lValue == null)
						{
							objFuels.setNullIdUnidadEntregas ();
						}
						else
						{
							objFuels.setIdUnidadEntregas (lValue.longValue ());
						}
						
						objFuels.setNUsuario (_user);
						
						if (insertMode)
						{
							objFuels.insert (_connection);
						}
						else
						{	
							objFuels.setOptimistLock (
									fuel.getOptimistLock ());
							objFuels.update (_connection);
						}										
					}	
					/*
					 * Actualizar lista Costes de un combustible
					 */				
					updateCosts (fuel.getFuelBdId (), objFuels.getIdCfgComb ()); 
				}
			}
		}
	}
	
	/**
	 * Actualizar componentes coste
	 * @param xmlIdFuel identificador XML del combustible
	 * @param idFuel identificador del combustible en BBDD
	 */
	private void updateCosts (
			long xmlIdFuel, long idFuel)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPptCfgCostes objCost = null;			
		long numCost = 0;
		CostList.Cost cost = null;
		Long lValue = null;
		Double dValue = null;
		String strValue = "";
		boolean insertMode = false;
		
		// Like updateFuels, the full cost list is scanned for each fuel, and all matching costs
		// are written since there is no modified flag check.
		numCost = _costList.getCostCount ();
		
		for (int i=0; i<numCost; i++)
		{
			cost = _costList.getCost (i);		
			
			// For a fuel created in this request the match key is its negative request id, which
			// links its costs to the new database row.
			if (cost.getFuelId().longValue() == xmlIdFuel)
			{
				// objCost tiene un id negativo
				// correspondiente a un nuevo coste de uso
				if (cost.getCostId() < 0)
				{
					// Insertar nuevo coste de uso
					insertMode = true;
					objCost = new CencmbPptCfgCostes ();			
					objCost.newId (_connection);
					objCost.setIdCfgComb (idFuel);
				}
				else
				{
					// Modificar coste de uso
					insertMode = false;
					objCost = CencmbPptCfgCostes.read (
							_connection, cost.getCostId ());						
				}
				
				// Costs are set field by field; nullable values (value, formula, expiry date, risk
				// stage) clear their column when null.
				if (objCost != null)
				{
					objCost.setIdTipoElemCoste (cost.getElementType ());
					objCost.setIdElemCoste (cost.getElement ());
					objCost.setCodTipoPrecio (cost.getPriceType ());
					
					dValue = cost.getValue ();
					
					if (dValue == null)
					{
						objCost.setNullValor ();
					}
					else
					{
						objCost.setValor (dValue);
					}
										
					lValue = cost.getForm ();
					if (lValue == null)
					{
                        objCost.setNullIdFormula ();
					}
					else
					{
						objCost.setIdFormula (lValue);
					}
										
					objCost.setIdMoneda (cost.getCurrency ());
					objCost.setIdUnidad (cost.getUnit ());
										
					// The expiry date is passed as text, so any date parsing is left to the record
					// class.
					strValue = cost.getExpiryDate ();					
					if (strValue == null)
					{
						objCost.setNullFecVencimiento ();
					}
					else
					{
						objCost.setFecVencimiento (strValue);
					}
					
					lValue = cost.getRiskStage ();
					if (lValue == null)
					{
						objCost.setNullEscenario ();
					}
					else
					{
						objCost.setEscenario (lValue);
					}
					
					objCost.setNUsuario (_user);
					
					if (insertMode)
					{
						objCost.insert (_connection);
					}
					else
					{
						objCost.setOptimistLock (cost.getOptimistLock ());
						objCost.update (_connection);
					}
				}
			}
		}		
	}
			
	/**
	 * Actualizar CENCMB_PPT_CFG_REPARTO_US
	 * @param budgetUsList objeto XML con la lista de repartos por US
	 */
	private void updateUsDivide (
			BudgetaryUsList budgetUsList, long idBudgetaryConf)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		String strWhere = "";
		CencmbPptCfgRepartoUs objUs = null;
		List objUsList = null;
		BudgetaryUsList.BudgetaryUs budgetaryUs = null;
		long lNumUs = 0;
		Double ld_data = null;
		
		_log.trace("INIT CenCmbGpModifyDataBudget.updateUsDivide");
		
		_log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
		
		// Replace-all rule: when the flag is 1, every existing US distribution of the
		// configuration is deleted and the request list is inserted again. With any other value
		// the table is not touched.
		if (_budgetConf.getExistDataAspects ().intValue () == 1)
		{	
			
			_log.trace ("Eliminando repartos asociados a US");
			
			// The filter text is built from a long, so it always contains a plain number.
			strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;			
			objUsList = CencmbPptCfgRepartoUs.search (_connection, strWhere, "");
						
			lNumUs = objUsList.size ();
			// All deletions finish before any insert, so nothing from the old set survives even
			// when the request list is empty.
			for (int i = 0; i < lNumUs; i++)
			{
				objUs = (CencmbPptCfgRepartoUs)objUsList.get (i);
				
				// Eliminamos US existentes
				objUs.delete (_connection);
			}
			
			_log.trace ("Insertando repartos asociados a US");
			
			// Every row is inserted as new with a fresh id, so the client's row ids are not kept.
			lNumUs = budgetUsList.getBudgetaryUsCount ();
			for (int i = 0; i < lNumUs; i++)
			{
				budgetaryUs = budgetUsList.getBudgetaryUs (i);
			
				objUs = new CencmbPptCfgRepartoUs ();
				objUs.newId (_connection);
				
				objUs.setIdCfgPresup (idBudgetaryConf);
				objUs.setNUnidadSumin (budgetaryUs.getUsId ());
				objUs.setNomUdSumin (budgetaryUs.getUsName ());
				objUs.setCodAlmacenEntregas (budgetaryUs.getStoreId ());
				
				ld_data = budgetaryUs.getPercentage ();
				
				if (ld_data == null)
				{
					objUs.setNullPorcentaje ();
				}
				else
				{
					objUs.setPorcentaje (ld_data);
				}
				
				objUs.setNUsuario (_user);
				// Reinserted rows start again at lock value 1 because they are new records.
				objUs.setOptimistLock (1L);
				
				objUs.insert (_connection);
			}
		}
		
		_log.trace ("END CenCmbGpModifyDataBudget.updateUsDivide");
	}
	
	/**
	 * Actualizar CENCMB_PPT_CFG_MERMAS
	 * @param mermasList objeto XML con la lista de mermas
	 */
	private void updateMermas (
			MermasList mermasList, long idBudgetaryConf)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		String strWhere = "";
		CencmbPptCfgMermas objMerma = null;
		List objMermasList = null;
		MermasList.Merma merma = null;
		long lNumMermas = 0;
		long lunitId = 0;
		Long ll_data = null;
		Long unitRealId = null;
		Double ld_data = null;
		
		
		_log.trace ("INIT CenCmbGpModifyDataBudget.updateMermas");
		
		_log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
		
		// Same delete-then-insert rule as the US distributions, gated by the same flag.
		if (_budgetConf.getExistDataAspects ().intValue () == 1)
		{
			_log.trace ("Eliminando mermas");
			
			strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;			
			objMermasList = CencmbPptCfgMermas.search (_connection, strWhere, "");
			
			lNumMermas = objMermasList.size ();
			for (int i = 0; i < lNumMermas; i++)
			{
				objMerma = (CencmbPptCfgMermas)objMermasList.get (i);
				
				// Eliminamos mermas existentes
				objMerma.delete (_connection);
			}
			
			_log.trace ("Insertando mermas");
			
			lNumMermas = mermasList.getMermaCount ();
			for (int i = 0; i < lNumMermas; i++)
			{
				merma = mermasList.getMerma (i);
			
				objMerma = new CencmbPptCfgMermas ();
				objMerma.newId (_connection);
				
				objMerma.setIdCfgPresup (idBudgetaryConf);
				objMerma.setNTipo (merma.getTypeFuel ());
				objMerma.setNSubtipo (merma.getSubtype ());
				
				ll_data = merma.getFuel ();
				
				if (ll_data == null)
				{
					objMerma.setNullNCombustible();
				}
				else
				{
					objMerma.setNCombustible (ll_data);
				}
				
				objMerma.setDesCombustible (merma.getFuelDesc ());
				objMerma.setTipo (merma.getType ());
								
				ld_data = merma.getValue ();
				
				if (ld_data == null)
				{
					objMerma.setNullValor ();
				}
				else
				{
					objMerma.setValor (merma.getValue ());
				}
				
				ll_data = merma.getCentralId ();
				
				if (ll_data == null)
				{
					objMerma.setNullIdCentral ();
				}
				else
				{
					objMerma.setIdCentral (ll_data);
				}
				
				// This runs after updateBudgetUnit in modifyBudgetConf, so negative ids of units
				// created in this request can be resolved through _budgetUnitIdList.
				lunitId = merma.getBudgetUnitId ();
				
				// un id negativo corresponde a una unidad recien insertada
				if (lunitId < 0)
				{
					unitRealId = 
						(Long)_budgetUnitIdList.get (merma.getBudgetUnitId());
					
					// With no mapping, the unit id is left unset on the new shrinkage row and the
					// insert still goes ahead.
					if (unitRealId != null)
					{
						objMerma.setIdCfgUnidPresup (
								unitRealId.longValue ());
					}
				}
				else
				{
					objMerma.setIdCfgUnidPresup (lunitId);
				}
				
				ll_data = merma.getFormula ();
				if (ll_data == null)
				{
					objMerma.setNullIdFormula ();
				}
				else
				{
					objMerma.setIdFormula (merma.getFormula ());
				}
				
				objMerma.setNUsuario (_user);
				objMerma.setOptimistLock (1L);
				
				objMerma.insert (_connection);								
			}
		}
		
		_log.trace ("END CenCmbGpModifyDataBudget.updateMermas");
	} 

	/**
	 * Actualizar CENCMB_PPT_CFG_REPARTO_NO_US
	 * @param contractsList objeto XML con la lista de contratos no US
	 */
	private void updateContracts (
			BudgetaryNoUsList contractsList, long idBudgetaryConf)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		String strWhere = "";
		CencmbPptCfgRepartoNoUs objContract = null;
		List objContractsList = null;
		BudgetaryNoUsList.BudgetaryNoUs contract = null; 
		long lNumContracts = 0;
		Double ld_data = null;
		Long ll_data = null;
		
		_log.trace ("INIT CenCmbGpModifyDataBudget.updateContracts");
		
		_log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
		
		// Same replace-all rule: delete every non-US contract of the configuration, then insert
		// the request list.
		if (_budgetConf.getExistDataAspects ().intValue () == 1)
		{
			_log.trace ("Eliminando contratos no asociados a US");
			
			strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;
			objContractsList =
				CencmbPptCfgRepartoNoUs.search (_connection, strWhere, "");
			
			lNumContracts = objContractsList.size ();
			for (int i = 0; i < lNumContracts; i++)
			{
				objContract = (CencmbPptCfgRepartoNoUs)objContractsList.get (i);
				
				// Eliminamos contratos existentes
				objContract.delete (_connection);
			}
			
			_log.trace ("Insertando contratos no asociados a US");
			
			lNumContracts = contractsList.getBudgetaryNoUsCount ();
			for (int i = 0; i < lNumContracts; i++)
			{
				contract = contractsList.getBudgetaryNoUs (i);
			
				objContract = new CencmbPptCfgRepartoNoUs ();
				objContract.newId (_connection);
				
				objContract.setIdCfgPresup (idBudgetaryConf);
				objContract.setNContrato (contract.getContractId());
				objContract.setNContratoComb (contract.getContractFuelId());
				objContract.setDesContrato (contract.getContractDes());
				objContract.setSuministrador (contract.getSupplier());
				objContract.setNSuministrador (contract.getSupplierId());
				objContract.setTipo (contract.getType());
				objContract.setSubtipo (contract.getSubtype());
				
				ll_data = contract.getFuel();
				
				if (ll_data == null)
				{
					objContract.setNullCombustible ();
				}
				else
				{
					objContract.setCombustible (ll_data);
				}
				
				objContract.setDesCombustible (contract.getFuelDesc ());
				objContract.setCodAlmacen (contract.getStoreId ());
				
				ll_data = contract.getStoreSupplyId ();
				if (ll_data == null)
				{
					objContract.setNullCodAlmacenSumin ();
				}
				else
				{
					objContract.setCodAlmacenSumin (ll_data);
				}
				
				// Both dates are converted by their millisecond value into java.sql.Date, so from
				// and to dates must be present in every contract row.
				objContract.setFecVigenciaDesde (
						new Date (contract.getFromDate().getTime ()));
				
				objContract.setFecVigenciaHasta (
						new Date (contract.getToDate().getTime ()));
				
				ld_data = contract.getPercentage ();
				
				if (ld_data == null)
				{
					objContract.setNullPorcentaje ();
				}
				else
				{
					objContract.setPorcentaje (ld_data);
				}
				
				objContract.setNUsuario (_user);
				// Like the other replaced tables, new contract rows start at lock value 1.
				objContract.setOptimistLock (1L);
				
				objContract.insert (_connection);
			}
		}
		
		_log.trace ("END CenCmbGpModifyDataBudget.updateContracts");
	}
			
	
	/*
	 * ATRIBUTOS DE LA CLASE
	 */
	
	private ResourceBundle _errorBundle = null;

	/**
	 * Contiene todos los datos XML concernientes a la configuracion
	 */
	private BudgetaryConfig _budgetConf = null;
		
	/**
	 * Fuels of all units in one list; each fuel names its unit by request id.
	 */
	private FuelList _fuelList = null;
	
	/**
	 * Costs of all fuels in one list; each cost names its fuel by request id.
	 */
	private CostList _costList = null;
	
	/**
	 * Kept only to hand the same request to CenCmbGpDeleteData at the end of modifyBudgetConf.
	 */
	private CenCmbGpModifyBudgetaryConfInRequestDOMImpl _request = null;
	
	/**
	 * Conexion a la base de datos
	 */
	private Connection _connection = null;
	
	/**
	 * Set once in the constructor from the request's user.
	 */
	private long _user;
		
	/**
	 * Initial capacity for _budgetUnitIdList; the map still grows if more new units arrive.
	 */
	private static final int _HASHMAP_SIZE = 150;
	
	/**
	 * Log de la clase
	 */
	private Log _log = Log.getInstance ();
		
	/**
	 * HashMap de unidades presupuestarias, donde se guarda cada
	 * unidad insertada asignando el id de XML con el id real de 
	 * la base de datos
	 */	
	private HashMap _budgetUnitIdList =  new HashMap (_HASHMAP_SIZE);
}
