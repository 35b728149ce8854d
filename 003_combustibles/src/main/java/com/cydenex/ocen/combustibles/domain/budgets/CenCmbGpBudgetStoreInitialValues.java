/*
 * Persists the initial-values sections of a budget request as rows through the persistence
 * classes, all on the one JDBC connection given to the constructor. These sections are exchange
 * rates, consumptions, stocks, consumption mix, specific consumptions, thermal and produced
 * energy, and market values. The constructor fixes the user, the budget id and whether the budget
 * is new. Each protected store method then builds fresh rows or loads existing ones by the ids in
 * the request, copies the fields (using the setNull setters for most absent values), stamps user
 * and current date, and inserts or updates. Five sections also carry twelve monthly values, which
 * go one by one to private helpers that use getYear to place each month in its calendar year; each
 * parent row is written before its months, since the months use the parent's id.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEsp;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEspDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergia;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergiaDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergiaProd;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergiaProdDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptExistencias;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMercValoresHist;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumosDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptTipoCambio;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetDataRequest;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Holds the per-save state read by every store method. An instance serves one save of one budget,
 * since the new-budget flag, budget id and user id are set at construction and never changed
 * afterwards.
 */
public class CenCmbGpBudgetStoreInitialValues {

	/**
	 * Constructor.
	 * 
	 * @param booIsNewBudget   Indicates if we are saving a new budget, or a budget that is being modified.
	 * @param lIdPresupuesto   Id of the budget that is being saved.
	 * @param lUserId          Id of the user that is storing the budget.
	 * @param conn             Connection to be employed.
	 * @param errorBundle      Bundle to be used in the case of error messages.
	 */
	public CenCmbGpBudgetStoreInitialValues(boolean booIsNewBudget, long lIdPresupuesto, long lUserId, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
		_lUserId = lUserId;
		_booIsNewBudget = booIsNewBudget;
		_conn = conn;
		_lIdPresupuesto = lIdPresupuesto;
		_errorBundle = errorBundle;
		// Loaded once here so getYear can compare each budget type code against it without a
		// lookup per month. Any SQLException or BusinessRuleException from this lookup makes the
		// constructor fail, so no store method can run with it unset.
		_strBudgetTypeMovil = CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_type_movable_year", _errorBundle);
	} // CenCmbGpBudgetStoreInitialValues

	/**
	 * Unlike the other sections, the insert-or-update choice here is made per row from the
	 * request. A null IdTipoCambio means a new exchange-rate row; a non-null one means an existing
	 * row that is either deleted or overwritten. The constructor's new-budget flag is not
	 * consulted, and rows are tied to the budget through _lIdPresupuesto.
	 */
	protected void storeInitialChangeTypes(IBudgetDataRequest.InitialChangeTypes initialChangeTypes) throws InvalidRequest,
			SQLException, GcgcCorruptedRegisterException {

		CencmbPptTipoCambio pTiposCambio = null;
		IBudgetDataRequest.InitialChangeTypes.ChangeType changeType = null;
		int iTotalRows = 0;
		Double DData  = null;
		Long   LData  = null;
		Long LIdTipoCambio  = null;
		long lIdTipoCambio = 0;
		String strWhere = "";
		boolean booInsertion = false;
		iTotalRows = initialChangeTypes.getChangeTypeCount();
		for (int i=0; i < iTotalRows; i++) {
			changeType = initialChangeTypes.getChangeType(i);
			LIdTipoCambio = changeType.getIdTipoCambio();
			// Example: a request whose rows carry the ids null, 57 and 58 inserts the first row
			// and loads the other two for update or deletion.
			if (LIdTipoCambio == null) {
				booInsertion = true;
			} // if
			else {
				booInsertion = false;
			} // else
			if (booInsertion) {
				pTiposCambio = new CencmbPptTipoCambio();
			} // if
			else {
				lIdTipoCambio = LIdTipoCambio.longValue();
				strWhere = "ID_TIPO_CAMBIO = " + lIdTipoCambio;
				// The id must match a stored row, since the first element of the search result is
				// taken without checking the list size.
				pTiposCambio = (CencmbPptTipoCambio)(CencmbPptTipoCambio.search(_conn, strWhere, "")).get(0); 
				LData = changeType.getDeleted();
				// Only a Deleted value of exactly 1 removes the row; null or any other number
				// keeps it and goes on to the update. The continue skips the field copy and the
				// update, so a deleted row is never written back. The flag is read only for rows
				// with an id, so a new row is inserted whatever its Deleted value.
				if (LData != null && LData.longValue() == 1) {
					pTiposCambio.delete(_conn);
					continue;
				} // if
			} // else
			pTiposCambio.setIdPresupuesto(_lIdPresupuesto);
			pTiposCambio.setIdMoneda1(changeType.getIdMoneda1());
			pTiposCambio.setIdMoneda2(changeType.getIdMoneda2());
			pTiposCambio.setCodTipoCambio(changeType.getCodTipoCambio());
			DData = changeType.getValor();
			// A missing rate is written as an explicit null through setNullValor, so on update a
			// value cleared in the request clears the column too.
			if (DData == null) {
				pTiposCambio.setNullValor();
			} // if
			else {
				pTiposCambio.setValor(DData);
			} // else
			LData = changeType.getIdParametro();
			if (LData == null) {
				pTiposCambio.setNullIdParametro();
			} // if
			else {
				pTiposCambio.setIdParametro(LData);
			} // else
			
			// The modification date is the moment of the call, built from the current milliseconds
			// of java.util.Date.
			pTiposCambio.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			pTiposCambio.setNUsuario(_lUserId);		
			if (booInsertion) {
				// New rows start at optimistic-lock value 1, and newId is called before insert so
				// the row is given its id before it is written.
				pTiposCambio.setOptimistLock(1L);
				pTiposCambio.newId(_conn);
				pTiposCambio.insert(_conn);
			} // if
			else {
				// Updates carry the lock value sent back in the request rather than a fixed one.
				pTiposCambio.setOptimistLock(changeType.getOptimistLock());
				pTiposCambio.update(_conn);
			} // else
	
		}
		
	} // storeInitialChangeTypes


	/**
	 * For each consumption entry, writes the parent row and then its twelve monthly values.
	 * Whether a row is inserted or loaded by IdConsumos depends only on the constructor's
	 * new-budget flag, so on an existing budget every entry must name a stored row. The budget id
	 * comes from pDatGeneralPresup here, and its budget date and type code decide the year of each
	 * month.
	 */
	protected void storeInicialConsumptions(IBudgetDataRequest.InitialConsumptions initialAllConsumptions, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest,
			SQLException, GcgcCorruptedRegisterException {

		CencmbPptConsumos pConsumptions = null;
		IBudgetDataRequest.InitialConsumptions.Consumption consumption = null;
		int iTotalConsumptions = 0;
		int iYear = 0; 
		int iMonth = 0; 
		Long   LData  = null;
		Calendar CalDate = null;
		String strWhere = "";
		long lIdConsumos = 0;
		String StrData = "";
		String strTipoPresup = "";
		
		iTotalConsumptions = initialAllConsumptions.getConsumptionCount();
		for (int cont = 0; cont < iTotalConsumptions; cont++) {
			consumption = initialAllConsumptions.getConsumption(cont);
			// On an existing budget the first search result is taken without a size check, so
			// IdConsumos must match a stored row.
			if (_booIsNewBudget) {
				pConsumptions = new CencmbPptConsumos();
			} // if
			else {
				lIdConsumos = consumption.getIdConsumos();
				strWhere = "ID_CONSUMOS = " + lIdConsumos;
				pConsumptions = (CencmbPptConsumos)(CencmbPptConsumos.search(_conn, strWhere, "")).get(0); 
			} // else
			pConsumptions.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
			pConsumptions.setIdTipo(consumption.getIdTipo());
			LData = consumption.getIdSubtipo();
			if (LData != null) {
				pConsumptions.setIdSubtipo(LData);
			} // if
			else {
				pConsumptions.setNullIdSubtipo();
			} // else
			LData = consumption.getIdCombustible();
			if (LData!= null) {
				pConsumptions.setIdCombustible(LData);
			} // if
			else {
				pConsumptions.setNullIdCombustible();
			} // else
			pConsumptions.setIdCfgUnidPresup(consumption.getIdCfgUnidPresup());
			LData = consumption.getCentral();
			if (LData != null) {
				pConsumptions.setCentral(LData);
			} // if
			else {
				pConsumptions.setNullCentral();
			} // else
			LData = consumption.getGrupo();
			if (LData != null) {
				pConsumptions.setGrupo(LData);
			} // if
			else {
				pConsumptions.setNullGrupo();
			} // else
			pConsumptions.setIdUnidad(consumption.getIdUnidad());
			// CodTermEn is written only when present, so a null leaves the loaded value in place
			// on update. storeInitialExists instead writes a null to the column.
			StrData = consumption.getCodTermEn();
			if (StrData != null) {
				pConsumptions.setCodTermEn(StrData);
			} // if
			pConsumptions.setNUsuario(_lUserId);		
			pConsumptions.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// New rows start at lock 1 and get their id from newId before insert; existing rows
			// take the lock value sent in the request.
			if (_booIsNewBudget) {
				pConsumptions.setOptimistLock(1L);
				pConsumptions.newId(_conn);
				pConsumptions.insert(_conn);
			} // if
			else {
				pConsumptions.setOptimistLock(consumption.getOptimistLock());
				pConsumptions.update(_conn);
			} // else
		
	// *********tabla Consumos Datos 
			CalDate = Calendar.getInstance();
			// The budget date is split into its year and a 1-based month; Calendar.MONTH counts
			// from 0, hence the + 1. Example: a budget dated 15 March 2020 gives iYear 2020 and
			// iMonth 3.
			CalDate.setTime(pDatGeneralPresup.getFechaPresup());
	          		
			iYear = CalDate.get(Calendar.YEAR);	            		
			iMonth = CalDate.get(Calendar.MONTH) + 1 ;
				
			// Read after the insert or update so that the months of a new row are linked to the id
			// just assigned by newId.
			lIdConsumos = pConsumptions.getIdConsumos();
			
			strTipoPresup = pDatGeneralPresup.getCodTipoPresup();
			// Each call passes the 1-based month to getYear and the 0-based month (0 to 11) to the
			// helper, which is what Calendar.set and the month filter expect. A null monthly value
			// makes the helper do nothing. With the March 2020 example on a movable-year type,
			// months 1 and 2 land in 2021 and months 3 to 12 in 2020.
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 1, strTipoPresup),  0, consumption.getValorMes1());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 2, strTipoPresup),  1, consumption.getValorMes2());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 3, strTipoPresup),  2, consumption.getValorMes3());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 4, strTipoPresup),  3, consumption.getValorMes4());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 5, strTipoPresup),  4, consumption.getValorMes5());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 6, strTipoPresup),  5, consumption.getValorMes6());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 7, strTipoPresup),  6, consumption.getValorMes7());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 8, strTipoPresup),  7, consumption.getValorMes8());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 9, strTipoPresup),  8, consumption.getValorMes9());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 10, strTipoPresup), 9, consumption.getValorMes10());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 11, strTipoPresup), 10, consumption.getValorMes11());
			storeConsumptionsMonthData(lIdConsumos, getYear(iYear, iMonth, 12, strTipoPresup), 11, consumption.getValorMes12());
			
		} // for
		
	} // storeInicialConsumptions


	/**
	 * Stores the value of one month of a consumption, inserting the row or updating the existing one.
	 */
	private void storeConsumptionsMonthData(long idConsumos, int anyo, int mes, Double valor) throws SQLException, GcgcCorruptedRegisterException  {
		// For a new budget a fresh row is always built. For an existing budget, the row for this
		// consumption and calendar month is looked up first, then updated if found or inserted if
		// not. The year passed in only sets the stored date and plays no part in the lookup.
		CencmbPptConsumosDatos pConsumptionsData = null;
		Calendar calDate = null;
		Date dFecha = null;
		String strWhere = "";
		List lListaMes = null;
		boolean booIsNewMonth = true;
	
		// A null value returns before any lookup, so an absent month neither creates a row nor
		// alters or removes an existing one.
		if (valor == null) {
			return;
		} // if
		
		if (_booIsNewBudget) {
			if (valor == null) {
				return; // No se graba nada
			} // if
			pConsumptionsData = new CencmbPptConsumosDatos();
			booIsNewMonth  = true;
		} // if
		else {
			// The filter matches FECHA by month number only (1 to 12), so the 0-based mes is
			// shifted up by one; for example, mes 0 looks for month 1. The id and month are
			// numbers concatenated into the SQL text.
			strWhere = "ID_CONSUMOS = " + idConsumos + " AND to_number(TO_CHAR(FECHA,'MM')) = " + (mes+1);
			lListaMes = CencmbPptConsumosDatos.search(_conn, strWhere, ""); 
			// When several rows match, only the first one returned by search is used.
			if (lListaMes.size() > 0) {
				pConsumptionsData = (CencmbPptConsumosDatos)lListaMes.get(0);
				booIsNewMonth = false;
				if (valor == null) {
					pConsumptionsData.delete(_conn);
					return; // No se guarda nada
				} // if
			} // if
			else {
				if (valor == null) {
					return;
				} // if
				pConsumptionsData = new CencmbPptConsumosDatos();
				booIsNewMonth = true;
			} // else
		} // else
		pConsumptionsData.setIdConsumos(idConsumos);
		calDate = Calendar.getInstance();
		// Calendar.set changes only year, month and day, so the hour, minute, second and
		// millisecond of the moment of the call stay in the value. Because mes is 0-based, anyo
		// 2021 with mes 1 gives the first of February 2021.
		calDate.set(anyo, mes, 1);
		dFecha = new Date((calDate.getTime()).getTime());
		pConsumptionsData.setFecha(dFecha);
		pConsumptionsData.setValor(valor);
		pConsumptionsData.setNUsuario(_lUserId);
		pConsumptionsData.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		// Inserted month rows start at lock 1. Updated rows are written with the fields set above,
		// and their lock value is not changed here.
		if (booIsNewMonth) {
			pConsumptionsData.setOptimistLock(1L);
			pConsumptionsData.newId(_conn);
			pConsumptionsData.insert(_conn);
		} // if
		else {
			pConsumptionsData.update(_conn);
		} // else
	 
	} // storeConsumptionsMonthData

	/**
	 * Writes one stock row per request entry, with no monthly data. As in most sections, the
	 * new-budget flag decides between a new row and a lookup by IdExistencias. The row is tied to
	 * the budget through _lIdPresupuesto.
	 */
	protected void storeInitialExists(IBudgetDataRequest.InitialExistences initialExists) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException  {

		CencmbPptExistencias pExistencias = null;
		IBudgetDataRequest.InitialExistences.Existence existence = null;
		int iTotalExistences = 0;
		Long LData  = null;
		Double DouData  = null;
		long lIdExistencias = 0;
		String StrData = "";
		String strWhere = "";
	
		iTotalExistences = initialExists.getExistenceCount();
		for (int i=0; i < iTotalExistences; i++) {
			existence = initialExists.getExistence(i);
			// On an existing budget, IdExistencias must match a stored row, since the first search
			// result is taken without a size check.
			if (_booIsNewBudget) {
				pExistencias = new CencmbPptExistencias();
			} // if
			else {
				lIdExistencias = existence.getIdExistencias();
				strWhere = " ID_EXISTENCIAS = " + lIdExistencias;
				pExistencias = (CencmbPptExistencias)(CencmbPptExistencias.search(_conn, strWhere, "")).get(0); 
			} // else
			pExistencias.setIdPresupuesto(_lIdPresupuesto);
			pExistencias.setIdTipo(existence.getIdTipo());
			// IdSubtipo is copied as given, without the null branch that the other optional ids
			// get.
			pExistencias.setIdSubtipo(existence.getIdSubtipo());
			LData = existence.getIdCombustible();
			if (LData != null) {
				pExistencias.setIdCombustible(LData);
			} // if
			else {
				pExistencias.setNullIdCombustible();
			} // else
			pExistencias.setIdCfgUnidPresup(existence.getIdCfgUnidPresup());
			DouData = existence.getInicialesCantidad();
			if (DouData != null) {
				pExistencias.setInicialesCantidad(DouData);
			} // if
			else {
				pExistencias.setNullInicialesCantidad();
			} // else
			DouData = existence.getInicialesPrecio();
			if (DouData != null) {
				pExistencias.setInicialesPrecio(DouData);
			} // if
			else {
				pExistencias.setNullInicialesPrecio();
			} // else
			// The request must supply InicialesReadonly, since longValue is read from it directly.
			// A value of 1 marks the initial stock read-only; any other number leaves it editable.
			LData = existence.getInicialesReadonly();
			if (LData.longValue() == 1)
				pExistencias.setInicialesReadonly(true);
			else
				pExistencias.setInicialesReadonly(false);
			DouData = existence.getMinimasCantidad();
			if (DouData != null) {
				pExistencias.setMinimasCantidad(DouData);
			} // if
			else {
				pExistencias.setNullMinimasCantidad();
			} // else
			pExistencias.setUnidad(existence.getUnidad());
			// Here a missing CodTermEn is written as null, so an update clears the column.
			StrData = existence.getCodTermEn();
			if (StrData != null) {
				pExistencias.setCodTermEn(StrData);
			} // if
			else {
				pExistencias.setNullCodTermEn();
			} // else
			
			// The purchase PCI, the consumption PCI and the conversion factor each fall back to an
			// explicit null when absent; their units are copied directly.
			DouData = existence.getPciCompras();
			if (DouData != null) {
				pExistencias.setPciCompras(DouData);
			} // if
			else {
				pExistencias.setNullPciCompras();
			} // else
			pExistencias.setUnidadCompras(existence.getUnidadCompras());
			DouData = existence.getPciConsumos();
			if (DouData != null) {
				pExistencias.setPciConsumos(DouData);
			} // if
			else {
				pExistencias.setNullPciConsumos();
			} // else
			pExistencias.setUnidadConsumos(existence.getUnidadConsumos());
			DouData = existence.getFactorConversion();
			if (DouData != null) {
				pExistencias.setFactorConversion(DouData);
			} // if
			else {
				pExistencias.setNullFactorConversion();
			} // else

			LData = existence.getUnidadFactor();
			if(LData != null) {
				pExistencias.setUnidadFactor(LData);
			} // if
			else {
				pExistencias.setNullUnidadFactor();
			} // else

			pExistencias.setNUsuario(_lUserId);		
			pExistencias.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// New stock rows start at lock 1; updates take the lock value from the request.
			if (_booIsNewBudget) {
				pExistencias.setOptimistLock(1L);
				pExistencias.newId(_conn);
				pExistencias.insert(_conn);
			}
			else {
				pExistencias.setOptimistLock(existence.getOptimistLock());
				pExistencias.update(_conn);
			}
		} // for

	} // storeInitialExists


	/**
	 * Follows the same flow as storeInicialConsumptions for consumption-mix rows. Each entry gives
	 * one parent row, inserted or loaded by IdMixConsumos according to the new-budget flag, and
	 * twelve monthly values go through storeMixConsuMonthData. The budget id, date and type come
	 * from pDatGeneralPresup.
	 */
	protected void storeInitialMixConsu(IBudgetDataRequest.InitialMixConsumptions initialMixConsu, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException  {

		CencmbPptMixConsumos pMixConsu = null;
		IBudgetDataRequest.InitialMixConsumptions.MixConsumption mix_consu = null;
		int iTotalMixConsu = 0;
		int iYear = 0; 
		int iMonth = 0; 
		Long   LData  = null;
		Calendar CalDate = null;
		String strWhere = "";
		long lIdMixConsumos = 0;
		String StrData = "";
		String strTipoPresup = "";
		
		iTotalMixConsu = initialMixConsu.getMixConsumptionCount();
		for (int cont = 0; cont < iTotalMixConsu; cont++) 	{
			mix_consu = initialMixConsu.getMixConsumption(cont);
			if (_booIsNewBudget) {
				pMixConsu = new CencmbPptMixConsumos();
			} // if
			else {
				lIdMixConsumos = mix_consu.getIdMixConsumos();
				strWhere = "ID_MIX_CONSUMOS = " + lIdMixConsumos;
				// On an existing budget, IdMixConsumos must match a stored row, since the first
				// search result is taken unchecked.
				pMixConsu = (CencmbPptMixConsumos)(CencmbPptMixConsumos.search(_conn, strWhere, "")).get(0); 
			} // else

			pMixConsu.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
			pMixConsu.setIdTipo(mix_consu.getIdTipo());
			LData = mix_consu.getIdSubtipo();
			if (LData != null) {
				pMixConsu.setIdSubtipo(LData);
			} // if
			else {
				pMixConsu.setNullIdSubtipo();
			} // else
			LData = mix_consu.getIdCombustible();
			if (LData != null) {
				pMixConsu.setIdCombustible(LData);
			} // if
			else {
				pMixConsu.setNullIdCombustible();
			} // else
			pMixConsu.setIdCfgUnidPresup(mix_consu.getIdCfgUnidPresup());
			LData = mix_consu.getCentral();
			if (LData != null) {
				pMixConsu.setCentral(mix_consu.getCentral());
			} // if
			else {
				pMixConsu.setNullCentral();
			} // else
			LData = mix_consu.getGrupo();
			if (LData != null) {
				pMixConsu.setGrupo(LData);
			} // if
			else {
				pMixConsu.setNullGrupo();
			} // else
			// As for consumptions, CodTermEn is written only when present.
			StrData = mix_consu.getCodTermEn();
			if (StrData != null) {
				pMixConsu.setCodTermEn(StrData);
			} // if
			pMixConsu.setNUsuario(_lUserId);		
			pMixConsu.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			if (_booIsNewBudget) {
				pMixConsu.setOptimistLock(1L);
				pMixConsu.newId(_conn);
				pMixConsu.insert(_conn);
			} // if
			else {
				pMixConsu.setOptimistLock(mix_consu.getOptimistLock());
				pMixConsu.update(_conn);
			} // else
		

	      		// *********tabla Mix Datos 
			CalDate = Calendar.getInstance();	         
			// Recomputed for every entry from the same budget date, so every entry gets the same
			// year and month.
			CalDate.setTime(pDatGeneralPresup.getFechaPresup());
	        		             			
			iYear = CalDate.get(Calendar.YEAR);	            		
			iMonth = CalDate.get(Calendar.MONTH) + 1;
			
			strTipoPresup = pDatGeneralPresup.getCodTipoPresup();
			// Read after the write so that the monthly rows point at this mix row, including one
			// just inserted.
			lIdMixConsumos = pMixConsu.getIdMixConsumos();
			// Uses the same month mapping as for consumptions: getYear gets the 1-based month and
			// the helper the 0-based one.
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 1, strTipoPresup),   0, mix_consu.getValorMes1());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 2, strTipoPresup),   1, mix_consu.getValorMes2());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 3, strTipoPresup),   2, mix_consu.getValorMes3());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 4, strTipoPresup),   3, mix_consu.getValorMes4());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 5, strTipoPresup),   4, mix_consu.getValorMes5());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 6, strTipoPresup),   5, mix_consu.getValorMes6());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 7, strTipoPresup),   6, mix_consu.getValorMes7());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 8, strTipoPresup),   7, mix_consu.getValorMes8());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 9, strTipoPresup),   8, mix_consu.getValorMes9());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 10,strTipoPresup),   9, mix_consu.getValorMes10());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 11,strTipoPresup),  10, mix_consu.getValorMes11());
			storeMixConsuMonthData(lIdMixConsumos,getYear(iYear, iMonth, 12,strTipoPresup),  11, mix_consu.getValorMes12());
		} // for
	 
	} // storeInitialMixConsu


	/**
	 * Counterpart of storeConsumptionsMonthData for the mix table. A null value returns at once,
	 * and a new budget always inserts. An existing budget updates the row of this mix id and
	 * calendar month, or inserts one when none matches.
	 */
	private void storeMixConsuMonthData(long idMixConsumos, int anyo, int mes, Double valor) throws SQLException, GcgcCorruptedRegisterException  {
		CencmbPptMixConsumosDatos pMixConsuData = null;
		Calendar calDate = null;
		Date dFecha = null;
		String strWhere = "";
		List lListaMes = null;
		boolean booIsNewMonth = true;
		
		if (valor == null) {
			return;
		} // if
		if (_booIsNewBudget) {
			if (valor == null) {
				return; // No se graba nada
			} // if
			pMixConsuData = new CencmbPptMixConsumosDatos();
			booIsNewMonth  = true;
		} // if
		else {
			// The lookup uses the mix id and the month number only; mes + 1 turns the 0-based
			// month into the 1 to 12 that TO_CHAR(FECHA,'MM') yields.
			strWhere = "ID_MIX_CONSUMOS = " + idMixConsumos + " AND to_number(TO_CHAR(FECHA,'MM')) = " + (mes+1);
			lListaMes = CencmbPptMixConsumosDatos.search(_conn, strWhere, "");
			if (lListaMes.size() > 0) {
				pMixConsuData = (CencmbPptMixConsumosDatos)lListaMes.get(0);
				booIsNewMonth = false;
				if (valor == null) {
					pMixConsuData.delete(_conn);
					return;
				} // if
			} // if
			else {
				if (valor == null) {
					return;
				} // if
				pMixConsuData = new CencmbPptMixConsumosDatos();
				booIsNewMonth = true;
			} // else
		} // else
		pMixConsuData.setIdMixConsumos(idMixConsumos);
		calDate = Calendar.getInstance();
		// The date is the first day of month mes (0-based) in year anyo, with the current time of
		// day left in place by Calendar.set.
		calDate.set(anyo, mes, 1);
		dFecha = new Date((calDate.getTime()).getTime());
		pMixConsuData.setFecha(dFecha);
		pMixConsuData.setValor(valor);
		pMixConsuData.setNUsuario(_lUserId);
		pMixConsuData.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		// New month rows start at lock 1; existing ones are updated in place.
		if (booIsNewMonth) {
			pMixConsuData.setOptimistLock(1L);
			pMixConsuData.newId(_conn);
			pMixConsuData.insert(_conn);
		} // if
		else {
			pMixConsuData.update(_conn);
		} // else
	 
	} // storeMixConsuMonthData

	/**
	 * Writes specific-consumption rows, copying only the unit configuration, central, group and
	 * unit. Each entry is inserted or loaded by IdConsumosEsp according to the new-budget flag,
	 * and its twelve monthly values then go to storeSpeConsumptionsMonthData.
	 */
	protected void storeInitialSpecifConsu(IBudgetDataRequest.InitialSpecificConsumption initialSpecifConsu, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest,
																SQLException, GcgcCorruptedRegisterException  {

		CencmbPptConsumosEsp pEspeConsu = null;
		IBudgetDataRequest.InitialSpecificConsumption.SpecificConsumption spe_consu = null;
		int iTotalSpeConsumptions = 0;
		int iYear = 0; 
		int iMonth = 0; 
		Long LData = null;
		Calendar CalDate = null;
		String strWhere = "";
		long lIdEspeConsumos = 0;
		String StrData = "";
		String strTipoPresup = "";
		
		iTotalSpeConsumptions = initialSpecifConsu.getSpecificConsumptionCount();
		for (int cont = 0; cont < iTotalSpeConsumptions; cont++) {
			spe_consu = initialSpecifConsu.getSpecificConsumption(cont);
			if (_booIsNewBudget) {
				pEspeConsu = new CencmbPptConsumosEsp();
			} // if
			else {
				lIdEspeConsumos = spe_consu.getIdConsumosEsp();
				strWhere = "ID_CONSUMOS_ESP = " + lIdEspeConsumos;
				// On an existing budget, IdConsumosEsp must match a stored row, since the first
				// search result is taken unchecked.
				pEspeConsu = (CencmbPptConsumosEsp)(CencmbPptConsumosEsp.search(_conn, strWhere, "")).get(0); 
			} // else

			pEspeConsu.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
			pEspeConsu.setIdCfgUnidPresup(spe_consu.getIdCfgUnidPresup());
			LData = spe_consu.getCentral();
			if (LData != null) {
				pEspeConsu.setCentral(LData);
			} // if
			else {
				pEspeConsu.setNullCentral();
			} // else
			LData = spe_consu.getGrupo();
			if (LData != null) {
				pEspeConsu.setGrupo(LData);
			} // if
			else {
				pEspeConsu.setNullGrupo();
			} // else
			pEspeConsu.setIdUnidad(spe_consu.getIdUnidad());

			pEspeConsu.setNUsuario(_lUserId);		
			pEspeConsu.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// New rows get their id from newId before insert; existing rows take the lock value
			// sent in the request.
			if (_booIsNewBudget) {
				pEspeConsu.newId(_conn);
				pEspeConsu.insert(_conn);
			} // if
			else {
				pEspeConsu.setOptimistLock(spe_consu.getOptimistLock());
				pEspeConsu.update(_conn);
			} // else
		

			// *********tabla Consumos Especificos Datos 
			CalDate = Calendar.getInstance();
			CalDate.setTime(pDatGeneralPresup.getFechaPresup());
	        		             			
			iYear = CalDate.get(Calendar.YEAR);	            		
			iMonth = CalDate.get(Calendar.MONTH) + 1 ;
				
			strTipoPresup = pDatGeneralPresup.getCodTipoPresup();
			
			// The id is read back after the write so that new rows link their months to the id
			// just assigned.
			lIdEspeConsumos = pEspeConsu.getIdConsumosEsp();

			// These twelve calls map request months 1 to 12 onto 0-based months 0 to 11. getYear
			// picks the year of each from the budget date and type.
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 1, strTipoPresup),  0, spe_consu.getValorMes1());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 2, strTipoPresup),  1, spe_consu.getValorMes2());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 3, strTipoPresup),  2, spe_consu.getValorMes3());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 4, strTipoPresup),  3, spe_consu.getValorMes4());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 5, strTipoPresup),  4, spe_consu.getValorMes5());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 6, strTipoPresup),  5, spe_consu.getValorMes6());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 7, strTipoPresup),  6, spe_consu.getValorMes7());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 8, strTipoPresup),  7, spe_consu.getValorMes8());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 9, strTipoPresup),  8, spe_consu.getValorMes9());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 10,strTipoPresup),   9, spe_consu.getValorMes10());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 11,strTipoPresup),  10, spe_consu.getValorMes11());
			storeSpeConsumptionsMonthData(lIdEspeConsumos, getYear(iYear, iMonth, 12,strTipoPresup),  11, spe_consu.getValorMes12());
		} // for

	} // storeInitialSpecifConsu


	/**
	 * Counterpart of the other month helpers for specific consumptions. It skips null values and
	 * inserts on a new budget. On an existing budget it updates the matching month row or inserts
	 * one when none exists.
	 */
	private void storeSpeConsumptionsMonthData(long idEspeConsumos, int anyo, int mes, Double valor) throws SQLException, GcgcCorruptedRegisterException  {
		CencmbPptConsumosEspDatos pConsumptionsEspData = null;
		Calendar calDate = null;
		Date dFecha = null;
		String strWhere = "";
		List lListaMes = null;
		boolean booIsNewMonth = true;
		
		if (valor == null) {
			return;
		} // if
		if (_booIsNewBudget) {
			if (valor == null) {
				return; // No se graba nada
			} // if
			pConsumptionsEspData = new CencmbPptConsumosEspDatos();
			booIsNewMonth  = true;
		} // if
		else {
			// Rows are matched by specific-consumption id and month number 1 to 12; the year is
			// not part of the filter.
			strWhere = "ID_CONSUMOS_ESP = " + idEspeConsumos + " AND to_number(TO_CHAR(FECHA,'MM')) = " + (mes+1);
			lListaMes = CencmbPptConsumosEspDatos.search(_conn,strWhere,""); 
			if (lListaMes.size() > 0) {
				pConsumptionsEspData = (CencmbPptConsumosEspDatos)lListaMes.get(0);
				booIsNewMonth = false;
				if (valor == null) {
					pConsumptionsEspData.delete(_conn);
					return; // No se guarda nada
				} // if
			} // if
			else {
				if (valor == null) {
					return;
				} // if
				pConsumptionsEspData = new CencmbPptConsumosEspDatos();
				booIsNewMonth = true;
			} // else
		} // else
		pConsumptionsEspData.setIdConsumosEsp(idEspeConsumos);
		calDate = Calendar.getInstance();
		// The date is the first day of month mes (0-based) in year anyo, with the time of day from
		// Calendar.getInstance kept.
		calDate.set(anyo, mes, 1);
		dFecha = new Date((calDate.getTime()).getTime());
		pConsumptionsEspData.setFecha(dFecha);
		pConsumptionsEspData.setValor(valor);
		pConsumptionsEspData.setNUsuario(_lUserId);
		pConsumptionsEspData.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		if (booIsNewMonth) {
			pConsumptionsEspData.setOptimistLock(1L);
			pConsumptionsEspData.newId(_conn);
			pConsumptionsEspData.insert(_conn);
		} // if
		else {
			pConsumptionsEspData.update(_conn);
		} // else
	 
	} // storeSpeConsumptionsMonthData


	/**
	 * Writes thermal-energy rows. Each entry is inserted or loaded by IdEnergia according to the
	 * new-budget flag, and its unit configuration, central, group and unit are copied. Its twelve
	 * monthly values go to storeEnergyMonthData, whose constant lookup is why
	 * BusinessRuleException can surface from here.
	 */
	protected void storeInitialEnergy(IBudgetDataRequest.InitialEnergy initialEnergy, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest,
			SQLException, GcgcCorruptedRegisterException, BusinessRuleException  {

		CencmbPptEnergia pEnergia = null;
		IBudgetDataRequest.InitialEnergy.Energy energia = null;
		int iTotalEnergia = 0;
		int iYear = 0; 
		int iMonth = 0; 
		String strTipoPresup = "";
		Long LData = null;
		Calendar CalDate = null;
		String strWhere = "";
		long lIdEnergia = 0;
		String StrData = "";		
		
		iTotalEnergia = initialEnergy.getEnergyCount();
		for (int cont = 0; cont < iTotalEnergia; cont++) {
			energia = initialEnergy.getEnergy(cont);
			if (_booIsNewBudget) {
				pEnergia = new CencmbPptEnergia();
			} // if
			else {
				lIdEnergia = energia.getIdEnergia();
				strWhere = "ID_ENERGIA = " + lIdEnergia;
				pEnergia = (CencmbPptEnergia)(CencmbPptEnergia.search(_conn, strWhere, "")).get(0); 
			} // else
			pEnergia.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
			pEnergia.setIdCfgUnidPresup(energia.getIdCfgUnidPresup());
			LData = energia.getCentral();
			if (LData != null) {
				pEnergia.setCentral(LData);
			} // if
			else {
				pEnergia.setNullCentral();
			} // else
			LData = energia.getGrupo();
			if (LData != null) {
				pEnergia.setGrupo(LData);
			} // if
			else {
				pEnergia.setNullGrupo();
			} // else
			pEnergia.setIdUnidad(energia.getIdUnidad());
			StrData = energia.getCodTermEn();
			if (StrData != null) {
				pEnergia.setCodTermEn(StrData);
			} // if
			pEnergia.setNUsuario(_lUserId);		
			pEnergia.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// New rows start at lock 1 and get an id from newId; updates take the request's lock
			// value.
			if (_booIsNewBudget) {
				pEnergia.setOptimistLock(1L);
				pEnergia.newId(_conn);
				pEnergia.insert(_conn);
			} // if
			else {
				pEnergia.setOptimistLock(energia.getOptimistLock());
				pEnergia.update(_conn);
			} // else

			// *********tabla Energia Datos 
			CalDate = Calendar.getInstance();
			CalDate.setTime(pDatGeneralPresup.getFechaPresup());
	        		             			
			iYear = CalDate.get(Calendar.YEAR);	            		
			iMonth = CalDate.get(Calendar.MONTH) + 1 ;
		

			strTipoPresup = pDatGeneralPresup.getCodTipoPresup();
			// Read after the write so that the monthly rows use the stored energy id.
			lIdEnergia = pEnergia.getIdEnergia();
			// As in the other sections, getYear receives the 1-based month and the helper the
			// 0-based one.
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 1, strTipoPresup),  0, energia.getValorMes1());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 2, strTipoPresup),  1, energia.getValorMes2());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 3, strTipoPresup),  2, energia.getValorMes3());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 4, strTipoPresup),  3, energia.getValorMes4());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 5, strTipoPresup),  4, energia.getValorMes5());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 6, strTipoPresup),  5, energia.getValorMes6());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 7, strTipoPresup),  6, energia.getValorMes7());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 8, strTipoPresup),  7, energia.getValorMes8());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 9, strTipoPresup),  8, energia.getValorMes9());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 10,strTipoPresup),   9, energia.getValorMes10());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 11,strTipoPresup),  10, energia.getValorMes11());
			storeEnergyMonthData(lIdEnergia, getYear(iYear, iMonth, 12,strTipoPresup),  11, energia.getValorMes12());
		} // for

	} // storeInitialEnergy

	/**
	 * Calcula el año a tratar segun si el presupuesto es movil o anual.
	 * 
	 * @param _iYearPresup    Año del presupuesto.
	 * @param _iMonthPresup   Mes del presupuesto.
	 * @param _iMonth         Mes correspondiente con el valor para el cual se precisa calcular el año.
	 * @param _strTipoPresup  Tipo de presupuesto (año móvil o anual).
	 * @return Año correcto para los valores del mes proporcionado.
	 */
	private int getYear ( int _iYearPresup, int _iMonthPresup, int _iMonth, String _strTipoPresup) {
		int iYear = 0;
		
		// Only a movable-year budget wraps: months earlier than the budget's own month belong to
		// the next year. Example: budget month 3 of 2020 with the movable type gives 2021 for
		// months 1 and 2 and 2020 for months 3 to 12, while any other type gives 2020 for all
		// twelve. _strTipoPresup must not be null, since equals is called on it.
		if ( _strTipoPresup.equals(_strBudgetTypeMovil) && _iMonth < _iMonthPresup ){
			iYear = _iYearPresup + 1;
		} // if
		else {
			iYear = _iYearPresup;
		} // else
		
		return iYear;
		
	} // getYear
	
	
	/**
	 * Thermal-energy counterpart of the other month helpers. It adds one step on insert, reading
	 * the energy type code, so an exception from that lookup stops the month before its row is
	 * inserted.
	 */
	private void storeEnergyMonthData(long idEnergia, int anyo, int mes, Double valor) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, SQLException  {
		CencmbPptEnergiaDatos pEnergiaData = null;
		Calendar calDate = null;
		Date dFecha = null;
		String strWhere = "";
		List lListaMes = null;
		boolean booIsNewMonth = true;
		
		if (valor == null) {
			return;
		} // if
		if (_booIsNewBudget) {
			if (valor == null) {
				return; // No se graba nada
			} // if
			pEnergiaData = new CencmbPptEnergiaDatos();
			booIsNewMonth  = true;
		} // if
		else {
			// The lookup uses the energy id and month number; mes + 1 matches the 1 to 12 of
			// TO_CHAR(FECHA,'MM').
			strWhere = "ID_ENERGIA = " + idEnergia + " AND to_number(TO_CHAR(FECHA,'MM')) = " + (mes+1);
			lListaMes = CencmbPptEnergiaDatos.search(_conn,strWhere,"");
			if (lListaMes.size() > 0) {
				pEnergiaData = (CencmbPptEnergiaDatos)lListaMes.get(0);
				booIsNewMonth = false;
				if (valor == null) {
					pEnergiaData.delete(_conn);
					return; // No se guarda nada
				} // if
			} // if
			else {
				if (valor == null) {
					return;
				} // if
				pEnergiaData = new CencmbPptEnergiaDatos();
				booIsNewMonth = true;
			} // else
		} // else
		pEnergiaData.setIdEnergia(idEnergia);
		calDate = Calendar.getInstance();
		// The date is the first day of month mes (0-based) in year anyo; for example, anyo 2020
		// with mes 11 gives the first of December 2020.
		calDate.set(anyo, mes, 1);
		dFecha = new Date((calDate.getTime()).getTime());
		pEnergiaData.setFecha(dFecha);
		pEnergiaData.setValor(valor);
		pEnergiaData.setNUsuario(_lUserId);
		pEnergiaData.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		if (booIsNewMonth) {
			pEnergiaData.setOptimistLock(1L);
			pEnergiaData.newId(_conn);
			// Only new month rows get the energy type code, read from the global constant
			// CMB_BUDGET_TYPE_ENERGY_TERMIC on every insert. Updated rows are written without
			// setting it.
			pEnergiaData.setCodTipoEnergia(CenCmbShared.getGlobalCteString(_conn, "CMB_BUDGET_TYPE_ENERGY_TERMIC", _errorBundle));
			pEnergiaData.insert(_conn);
		} // if
		else {
			pEnergiaData.update(_conn);
		} // else
	 
	} // storeEnergyMonthData

	
	/**
	 * Follows the same flow as storeInitialEnergy for energy-production rows, keyed by
	 * IdEnergiaProd, with monthly values written through storeEnergyProdMonthData.
	 */
	protected void storeInitialEnergyProd(IBudgetDataRequest.InitialEnergyProduction initialEnergyProd, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest,
					SQLException, GcgcCorruptedRegisterException, BusinessRuleException  {

		CencmbPptEnergiaProd pEnergiaProd = null;
		IBudgetDataRequest.InitialEnergyProduction.EnergyProduction energiaProd = null;
		int iTotalEnergiaProd = 0;
		int iYear = 0; 
		int iMonth = 0; 
		String strTipoPresup = "";
		Long LData = null;
		Calendar CalDate = null;
		String strWhere = "";
		long lIdEnergiaProd = 0;
		String StrData = "";		
		
		iTotalEnergiaProd = initialEnergyProd.getEnergyProductionCount();
		for (int cont = 0; cont < iTotalEnergiaProd; cont++) {
			energiaProd = initialEnergyProd.getEnergyProduction(cont);
			if (_booIsNewBudget) {
				pEnergiaProd = new CencmbPptEnergiaProd();
			} // if
			else {
				lIdEnergiaProd = energiaProd.getIdEnergiaProd();
				strWhere = "ID_ENERGIA_PROD = " + lIdEnergiaProd;
				// On an existing budget, IdEnergiaProd must match a stored row, since the first
				// search result is taken unchecked.
				pEnergiaProd = (CencmbPptEnergiaProd)(CencmbPptEnergiaProd.search(_conn, strWhere, "")).get(0); 
			} // else
			pEnergiaProd.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
			pEnergiaProd.setIdCfgUnidPresup(energiaProd.getIdCfgUnidPresup());
			LData = energiaProd.getCentral();
			if (LData != null) {
				pEnergiaProd.setCentral(LData);
			} // if
			else {
				pEnergiaProd.setNullCentral();
			} // else
			LData = energiaProd.getGrupo();
			if (LData != null) {
				pEnergiaProd.setGrupo(LData);
			} // if
			else {
				pEnergiaProd.setNullGrupo();
			} // else
			pEnergiaProd.setIdUnidad(energiaProd.getIdUnidad());
			StrData = energiaProd.getCodTermEn();
			if (StrData != null) {
				pEnergiaProd.setCodTermEn(StrData);
			} // if
			pEnergiaProd.setNUsuario(_lUserId);		
			pEnergiaProd.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			// New rows start at lock 1 with an id from newId; updates take the request's lock
			// value.
			if (_booIsNewBudget) {
				pEnergiaProd.setOptimistLock(1L);
				pEnergiaProd.newId(_conn);
				pEnergiaProd.insert(_conn);
			} // if
			else {
				pEnergiaProd.setOptimistLock(energiaProd.getOptimistLock());
				pEnergiaProd.update(_conn);
			} // else

			// *********tabla Energia Produccion Datos 
			CalDate = Calendar.getInstance();
			CalDate.setTime(pDatGeneralPresup.getFechaPresup());
	        		             			
			iYear = CalDate.get(Calendar.YEAR);	            		
			iMonth = CalDate.get(Calendar.MONTH) + 1 ;
		
			strTipoPresup = pDatGeneralPresup.getCodTipoPresup();
			// Read back after the write so that the months of a new row point at the id newId
			// assigned.
			lIdEnergiaProd = pEnergiaProd.getIdEnergiaProd();
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 1, strTipoPresup),  0, energiaProd.getValorMes1());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 2, strTipoPresup),  1, energiaProd.getValorMes2());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 3, strTipoPresup),  2, energiaProd.getValorMes3());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 4, strTipoPresup),  3, energiaProd.getValorMes4());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 5, strTipoPresup),  4, energiaProd.getValorMes5());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 6, strTipoPresup),  5, energiaProd.getValorMes6());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 7, strTipoPresup),  6, energiaProd.getValorMes7());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 8, strTipoPresup),  7, energiaProd.getValorMes8());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 9, strTipoPresup),  8, energiaProd.getValorMes9());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 10,strTipoPresup),   9, energiaProd.getValorMes10());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 11,strTipoPresup),  10, energiaProd.getValorMes11());
			storeEnergyProdMonthData(lIdEnergiaProd, getYear(iYear, iMonth, 12,strTipoPresup),  11, energiaProd.getValorMes12());
		} // for
	 
	} // storeInitialEnergyProd


	/**
	 * Counterpart of storeEnergyMonthData for produced energy. New month rows are tagged with the
	 * CMB_BUDGET_TYPE_ENERGY_ELECTRIC code instead of the thermal one.
	 */
	private void storeEnergyProdMonthData(long idEnergiaProd, int anyo, int mes, Double valor) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, SQLException  {
		CencmbPptEnergiaProdDatos pEnergiaProdData = null;
		Calendar calDate = null;
		Date dFecha = null;
		String strWhere = "";
		List lListaMes = null;
		boolean booIsNewMonth = true;
		
		if (valor == null) {
			return;
		} // if
		if (_booIsNewBudget) {
			if (valor == null) {
				return; // No se graba nada
			} // if
			pEnergiaProdData = new CencmbPptEnergiaProdDatos();
			booIsNewMonth  = true;
		} // if
		else {
			// The lookup uses the production id and month number only, not the year.
			strWhere = "ID_ENERGIA_PROD = " + idEnergiaProd + " AND to_number(TO_CHAR(FECHA,'MM')) = " + (mes+1);
			lListaMes = CencmbPptEnergiaProdDatos.search(_conn,strWhere,"");
			if (lListaMes.size() > 0) {
				pEnergiaProdData = (CencmbPptEnergiaProdDatos)lListaMes.get(0);
				booIsNewMonth = false;
				if (valor == null) {
					pEnergiaProdData.delete(_conn);
					return; // No se guarda nada
				} // if
			} // if
			else {
				if (valor == null) {
					return;
				} // if
				pEnergiaProdData = new CencmbPptEnergiaProdDatos();
				booIsNewMonth = true;
			} // else
		} // else
		pEnergiaProdData.setIdEnergiaProd(idEnergiaProd);
		calDate = Calendar.getInstance();
		calDate.set(anyo, mes, 1);
		dFecha = new Date((calDate.getTime()).getTime());
		pEnergiaProdData.setFecha(dFecha);
		pEnergiaProdData.setValor(valor);
		pEnergiaProdData.setNUsuario(_lUserId);
		pEnergiaProdData.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		if (booIsNewMonth) {
			pEnergiaProdData.setOptimistLock(1L);
			pEnergiaProdData.newId(_conn);
			// The global constant is read on each inserted month, so twelve new months mean twelve
			// lookups.
			pEnergiaProdData.setCodTipoEnergia(CenCmbShared.getGlobalCteString(_conn, "CMB_BUDGET_TYPE_ENERGY_ELECTRIC", _errorBundle));
			pEnergiaProdData.insert(_conn);
		} // if
		else {
			pEnergiaProdData.update(_conn);
		} // else
	 
	} // storeEnergyProdMonthData


	/**
	 * Stores market-value references as twelve rows per request entry, one per month, each holding
	 * the id from getIdMercValorHist1 to 12 or null. Every row is newly inserted whatever the
	 * new-budget flag, and each is tied to the budget through pDatGeneralPresup. No existing row
	 * is read or updated here.
	 */
	protected void storeInitialValMarket(IBudgetDataRequest.InitialValMarket initialValMarket, CencmbPptPresupuestos pDatGeneralPresup) throws InvalidRequest,
																SQLException, GcgcCorruptedRegisterException  {
		CencmbPptMercValoresHist pMercValHist = null;
		IBudgetDataRequest.InitialValMarket.ValMarket valMarket = null;
		int iTotalValMarket = 0;
		Long lmerc_val_his = null;
		
		iTotalValMarket = initialValMarket.getValMarketCount();
		for (int cont = 0; cont < iTotalValMarket; cont++) {
			valMarket = initialValMarket.getValMarket(cont);
			for (int cont_mes  = 1; cont_mes <= 12; cont_mes++) {
				// A new row is built for each month; for example, three entries produce 36
				// inserted rows.
				pMercValHist = new CencmbPptMercValoresHist();
				pMercValHist.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
				pMercValHist.setNUsuario(_lUserId);
				pMercValHist.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				// Besides the date of the common stamp, these rows also carry a full timestamp of
				// the moment of the call.
				pMercValHist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
				pMercValHist.setOptimistLock(1L);
				// The switch covers every value of cont_mes from 1 to 12, so lmerc_val_his is
				// reassigned on each pass and never carries the previous month's id.
				switch (cont_mes) {
					case 1 : {lmerc_val_his = valMarket.getIdMercValorHist1(); break;}
					case 2 : {lmerc_val_his = valMarket.getIdMercValorHist2(); break;}
					case 3 : {lmerc_val_his = valMarket.getIdMercValorHist3(); break;}
					case 4 : {lmerc_val_his = valMarket.getIdMercValorHist4(); break;}
					case 5 : {lmerc_val_his = valMarket.getIdMercValorHist5(); break;}
					case 6 : {lmerc_val_his = valMarket.getIdMercValorHist6(); break;}
					case 7 : {lmerc_val_his = valMarket.getIdMercValorHist7(); break;}
					case 8 : {lmerc_val_his = valMarket.getIdMercValorHist8(); break;}
					case 9 : {lmerc_val_his = valMarket.getIdMercValorHist9(); break;}
					case 10 : {lmerc_val_his = valMarket.getIdMercValorHist10(); break;}
					case 11 : {lmerc_val_his = valMarket.getIdMercValorHist11(); break;}
					case 12 : {lmerc_val_his = valMarket.getIdMercValorHist12(); break;}
				} // switch
				// Both branches call newId and insert and differ only in writing the id or an
				// explicit null, so a month without a value still gets its row.
				if (lmerc_val_his != null) {
					pMercValHist.newId(_conn);
					pMercValHist.setNMercValoresHist(lmerc_val_his);
					pMercValHist.insert(_conn);
				} // if
				else {
					pMercValHist.newId(_conn);
					pMercValHist.setNullNMercValoresHist();
					pMercValHist.insert(_conn);
				} // else
			} // for
		} // for
	} // storeInitialValMarket

	
	/**
	 * Id of the user stamped as NUsuario on every written row.
	 */
	private long _lUserId = 0;
	/**
	 * When true, the section methods other than storeInitialChangeTypes and storeInitialValMarket
	 * build new rows instead of loading them by id. The month helpers then insert without a
	 * lookup.
	 */
	private boolean _booIsNewBudget;
	/**
	 * Shared by every read and write; the class neither opens nor closes it.
	 */
	private Connection _conn;
	/**
	 * Budget id used by storeInitialChangeTypes and storeInitialExists; the other sections take it
	 * from pDatGeneralPresup.
	 */
	private long _lIdPresupuesto;
	/**
	 * Budget type code that getYear treats as a movable year, compared with equals.
	 */
	private String _strBudgetTypeMovil;
	/**
	 * Handed to each CenCmbShared.getGlobalCteString lookup in the constructor and in the energy
	 * month helpers.
	 */
	private ResourceBundle _errorBundle;

} // CenCmbGpBudgetStoreInitialValues
