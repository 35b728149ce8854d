package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCompras;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcComprasDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumosDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostesDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExists;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExistsDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetDataRequest;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Writes the calculated values of one budget: stock, consumption, purchases and costs. Each store
 * method first deletes that budget's rows of its kind and then inserts them again from the
 * request, so calling it twice leaves one copy. All writes go through the one connection given
 * here, so any commit or rollback is the caller's.
 */
public class CenCmbGpBudgetStoreCalculatedValues {
	
	/**
	 * Constructor de la clase para el guardado de datos calculados asociados a presupuestos de GP
	 * @param booIsNewBudget
	 * @param lIdPresupuesto
	 * @param lUserId
	 * @param conn
	 */
	public CenCmbGpBudgetStoreCalculatedValues(boolean booIsNewBudget, long lIdPresupuesto, long lUserId, Connection conn) {
		// The budget id given here is the one used to delete old rows. New rows take their id from
		// the pDatGeneralPresup argument, so both must refer to the same budget, or rows would be
		// removed from one budget and added to another.
		_lUserId = lUserId;
		_booIsNewBudget = booIsNewBudget;
		_conn = conn;
		_lIdPresupuesto = lIdPresupuesto;
	}
	
	//_____________________________________________________________________________________________________________________________

    //  método:     storeCalcExistencias
    //  Parámetros: IBudgetDataRequest.CalcExistencias calcTodasExistencias, CencmbPptPresupuestos pDatGeneralPresup
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método guarda 
    // todas las existencias calculadas del presupuesto.
    //_____________________________________________________________________________________________________________________________

    protected void storeCalcExistencias(IBudgetDataRequest.CalcExistencias calcTodasExistencias, CencmbPptPresupuestos pDatGeneralPresup)
                                                throws InvalidRequest, SQLException,
                                                       GcgcCorruptedRegisterException
    {
    	CencmbPptCalcExists pExistences = null;
        IBudgetDataRequest.CalcExistencias.CalcExistencia calcExistencia = null;
        Long LData = null;
        long lTotalRows = 0;
        int iTotalExistences = 0;
        Date DatData = null;
        int iYear = 0;
        Date DFecha = null;
        Calendar CalDate = null;
        
        // Existing calculated stock of the budget is removed first, so an edited budget keeps only
        // the rows sent in this request. If the request holds no rows, the loop below never runs
        // and the budget ends up with no calculated stock.
        CenCmbGpBudgetDeleteHelper.deleteCalculatedExistences(_lIdPresupuesto, _conn);

        // The count is narrowed to int for the loop index.
        iTotalExistences=(int)calcTodasExistencias.getCalcExistenciaCount();
                
        for(int cont=0; cont<iTotalExistences; cont++){
            calcExistencia = calcTodasExistencias.getCalcExistencia(cont);

            pExistences = new CencmbPptCalcExists();
            
            // The budget id comes from the general budget record, not from the id given to the
            // constructor.
            pExistences.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
            pExistences.setIdTipo(calcExistencia.getIdTipo());
			pExistences.setIdSubtipo(calcExistencia.getIdSubtipo());
            // A missing fuel id is stored as a null column through setNullIdCombustible rather
            // than passed to the setter.
            LData = calcExistencia.getIdCombustible();
            if (LData != null)
                pExistences.setIdCombustible(LData);
            else
                pExistences.setNullIdCombustible();
            pExistences.setIdCfgUnidPresup(calcExistencia.getIdCfgUnidPresup());
			pExistences.setIdUnidad(calcExistencia.getIdUnidad());
			pExistences.setIdUnidadUe(calcExistencia.getIdUnidadUe());
            // Se rellenan los datos asociados al registro
			pExistences.setNUsuario(_lUserId);
			// Every header and detail row gets the connected user, the current timestamp and an
			// optimistic-lock value of 1 as a fresh record.
			pExistences.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			pExistences.setOptimistLock(1);
			// newId must come before insert, because the row needs its key before it is written.
			// getIdCalcExists is read after the insert and links the twelve monthly rows below to
			// this header.
			pExistences.newId(_conn);
	        pExistences.insert (_conn);

            // Ahora se obtienen los datos de existencias
            
            //obtenemos el año del presupuesto
            CalDate = Calendar.getInstance();
            // Every row gets the year of the budget date; only the month changes between the
            // twelve calls. The request fields are numbered 1 to 12, but Calendar months start at
            // 0, so getCantidadMes1 is stored under month 0 (January) and getCantidadMes12 under
            // month 11 (December).
            CalDate.setTime(pDatGeneralPresup.getFechaPresup());
            iYear = CalDate.get(Calendar.YEAR);
            
            // mes 0
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            0,
								            calcExistencia.getCantidadMes1(), 
								            calcExistencia.getValorMes1(),
								            calcExistencia.getCantidadUeMes1());

            // mes 1
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            1,
								            calcExistencia.getCantidadMes2(), 
								            calcExistencia.getValorMes2(),
								            calcExistencia.getCantidadUeMes2());
            
            // mes 2
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            2,
								            calcExistencia.getCantidadMes3(), 
								            calcExistencia.getValorMes3(),
								            calcExistencia.getCantidadUeMes3());
            
            // mes 3
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            3,
								            calcExistencia.getCantidadMes4(), 
								            calcExistencia.getValorMes4(),
								            calcExistencia.getCantidadUeMes4());
            
            // mes 4
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            4,
								            calcExistencia.getCantidadMes5(), 
								            calcExistencia.getValorMes5(),
								            calcExistencia.getCantidadUeMes5());
            
            // mes 5
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            5,
								            calcExistencia.getCantidadMes6(), 
								            calcExistencia.getValorMes6(),
								            calcExistencia.getCantidadUeMes6());
            
            // mes 6
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            6,
								            calcExistencia.getCantidadMes7(), 
								            calcExistencia.getValorMes7(),
								            calcExistencia.getCantidadUeMes7());
            
            // mes 7
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            7,
								            calcExistencia.getCantidadMes8(), 
								            calcExistencia.getValorMes8(),
								            calcExistencia.getCantidadUeMes8());
            
            // mes 8
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            8,
								            calcExistencia.getCantidadMes9(), 
								            calcExistencia.getValorMes9(),
								            calcExistencia.getCantidadUeMes9());
            
            // mes 9
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            9,
								            calcExistencia.getCantidadMes10(), 
								            calcExistencia.getValorMes10(),
								            calcExistencia.getCantidadUeMes10());
            
            // mes 10
            storeCalcExistenciasData(
						            pExistences.getIdCalcExists(),
						            iYear,
						            10,
						            calcExistencia.getCantidadMes11(), 
						            calcExistencia.getValorMes11(),
						            calcExistencia.getCantidadUeMes11());
            
            // mes 11
            storeCalcExistenciasData(
								            pExistences.getIdCalcExists(),
								            iYear,
								            11,
								            calcExistencia.getCantidadMes12(), 
								            calcExistencia.getValorMes12(),
								            calcExistencia.getCantidadUeMes12());
            
        }
    }
    
    //_____________________________________________________________________________________________________________________________

    //  método:     storeCalcExistenciasData
    //  Parámetros: long idCalcExists, int anyo, int mes, Double douAmount, Double douValue, Double douAmountEnergyUnits
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método inserta un registro con los datos de existencias de un mes determinado.
    //_____________________________________________________________________________________________________________________________

    private void storeCalcExistenciasData(long idCalcExists, int anyo, int mes, Double douAmount, Double douValue, Double douAmountEnergyUnits) throws SQLException{
    	CencmbPptCalcExistsDat pCalcExistsDat = null;
        Calendar calDate = null;
        Date dFecha = null;
        
    	// No row is written for a month whose amount or value is null. The energy-unit amount may
    	// still be null and is stored as given.
    	pCalcExistsDat = new CencmbPptCalcExistsDat();
    	
    	//Solo si hay datos se procesan
    	if (douValue == null || douAmount == null)
    		return;
    	
    	pCalcExistsDat.setIdCalcExists(idCalcExists);
    	
    	// calculamos la fecha a partir del año y el mes
		calDate = Calendar.getInstance();
		// The date is always the first day of the month, with the month 0-based. For example, anyo
		// Y with mes 0 gives 1 January of Y, and mes 11 gives 1 December of Y.
		calDate.set(anyo, mes, 1);
		dFecha = new Date(calDate.getTime().getTime());
    	pCalcExistsDat.setFecha(dFecha);
    	
    	pCalcExistsDat.setCantidad(douAmount);
    	pCalcExistsDat.setValor(douValue);
    	pCalcExistsDat.setCantidadUe(douAmountEnergyUnits);
		
		pCalcExistsDat.setNUsuario(_lUserId);
		pCalcExistsDat.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCalcExistsDat.setOptimistLock(1);
		pCalcExistsDat.newId(_conn);
		pCalcExistsDat.insert (_conn);
    }
		    
    //_____________________________________________________________________________________________________________________________

    //  método:     storeCalcConsumos
    //  Parámetros: IBudgetDataRequest.CalcConsumos calcTodosConsumos, CencmbPptPresupuestos pDatGeneralPresup
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método guarda 
    // todos los consumos calculados del presupuesto.
    //_____________________________________________________________________________________________________________________________

    protected void storeCalcConsumos(IBudgetDataRequest.CalcConsumos calcTodosConsumos, CencmbPptPresupuestos pDatGeneralPresup)
                                                throws InvalidRequest, SQLException,
                                                       GcgcCorruptedRegisterException
    {
    	CencmbPptCalcConsumos pConsumptions = null;
    	CencmbPptCalcConsumosDat pConsumptionsData = null;
    	IBudgetDataRequest.CalcConsumos.CalcConsumo calcConsumo = null;
        Long LData = null;
        long lTotalRows = 0;
        int iTotalConsumos = 0;
        Date DatData = null;
        int iYear = 0;
        Date DFecha = null;
        Calendar CalDate = null;
        
        // Existing calculated consumption is removed first, so an edited budget keeps only the
        // consumption sent now. The same rules as for stock apply: an empty request leaves none.
        CenCmbGpBudgetDeleteHelper.deleteCalculatedConsumptions(_lIdPresupuesto, _conn);

        iTotalConsumos=(int)calcTodosConsumos.getCalcConsumoCount();
                
        for(int cont=0; cont<iTotalConsumos; cont++){
        	
        	calcConsumo = calcTodosConsumos.getCalcConsumo(cont);

        	pConsumptions = new CencmbPptCalcConsumos();
            
            pConsumptions.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
            pConsumptions.setIdTipo(calcConsumo.getIdTipo());
			pConsumptions.setIdSubtipo(calcConsumo.getIdSubtipo());
            LData = calcConsumo.getIdCombustible();
            if (LData != null)
            	pConsumptions.setIdCombustible(LData);
            else
            	pConsumptions.setNullIdCombustible();
            pConsumptions.setIdCfgUnidPresup(calcConsumo.getIdCfgUnidPresup());
            
            // Plant, group and unit are optional. Each absent one is stored as a null column
            // through its setNull method.
            LData = calcConsumo.getIdCentral();
            if (LData != null)
            	pConsumptions.setIdCentral(LData);
            else
            	pConsumptions.setNullIdCentral();
            
            LData = calcConsumo.getIdGrupo();
            if (LData != null)
            	pConsumptions.setIdGrupo(LData);
            else
            	pConsumptions.setNullIdGrupo();
            
            LData = calcConsumo.getIdUnidad();
            if (LData != null)
            	pConsumptions.setIdUnidad(LData);
            else
            	pConsumptions.setNullIdUnidad();
            
			pConsumptions.setIdUnidadUe(calcConsumo.getIdUnidadUe());

			//En caso de modificación, todos los registros de consumos se borraron al principio del proceso
       		
			// Se rellenan los datos asociados al registro
			pConsumptions.setNUsuario(_lUserId);
			pConsumptions.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			pConsumptions.setOptimistLock(1);
			pConsumptions.newId(_conn);
	        pConsumptions.insert (_conn);

            // Ahora se obtienen los datos de consumos
            
            //obtenemos el año del presupuesto
            CalDate = Calendar.getInstance();
            // As with stock, getCantidadMes1 to getCantidadMes12 map to Calendar months 0 to 11 of
            // the budget year.
            CalDate.setTime(pDatGeneralPresup.getFechaPresup());
            iYear = CalDate.get(Calendar.YEAR);
            
            // mes 0
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            0,
								            calcConsumo.getCantidadMes1(), 
								            calcConsumo.getValorMes1(),
								            calcConsumo.getCantidadUeMes1());

            // mes 1
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            1,
								            calcConsumo.getCantidadMes2(), 
								            calcConsumo.getValorMes2(),
								            calcConsumo.getCantidadUeMes2());
            // mes 2
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            2,
								            calcConsumo.getCantidadMes3(), 
								            calcConsumo.getValorMes3(),
								            calcConsumo.getCantidadUeMes3());
            
            // mes 3
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            3,
								            calcConsumo.getCantidadMes4(), 
								            calcConsumo.getValorMes4(),
								            calcConsumo.getCantidadUeMes4());
            
            // mes 4
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            4,
								            calcConsumo.getCantidadMes5(), 
								            calcConsumo.getValorMes5(),
								            calcConsumo.getCantidadUeMes5());
            
            // mes 5
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            5,
								            calcConsumo.getCantidadMes6(), 
								            calcConsumo.getValorMes6(),
								            calcConsumo.getCantidadUeMes6());
            
            // mes 6
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            6,
								            calcConsumo.getCantidadMes7(), 
								            calcConsumo.getValorMes7(),
								            calcConsumo.getCantidadUeMes7());
            
            // mes 7
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            7,
								            calcConsumo.getCantidadMes8(), 
								            calcConsumo.getValorMes8(),
								            calcConsumo.getCantidadUeMes8());
            
            // mes 8
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            8,
								            calcConsumo.getCantidadMes9(), 
								            calcConsumo.getValorMes9(),
								            calcConsumo.getCantidadUeMes9());
            
            // mes 9
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            9,
								            calcConsumo.getCantidadMes10(), 
								            calcConsumo.getValorMes10(),
								            calcConsumo.getCantidadUeMes10());
            
            // mes 10
            storeCalcConsumosData(
						            pConsumptions.getIdCalcConsumos(),
						            iYear,
						            10,
						            calcConsumo.getCantidadMes11(), 
						            calcConsumo.getValorMes11(),
						            calcConsumo.getCantidadUeMes11());
            
            // mes 11
            storeCalcConsumosData(
								            pConsumptions.getIdCalcConsumos(),
								            iYear,
								            11,
								            calcConsumo.getCantidadMes12(), 
								            calcConsumo.getValorMes12(),
								            calcConsumo.getCantidadUeMes12());
            
        }    
    }
    
    //_____________________________________________________________________________________________________________________________

    //  método:     storeCalcConsumosData
    //  Parámetros: long idCalcConsumos, int anyo, int mes, Double douAmount, Double douValue, Double douAmountEnergyUnits
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método inserta un registro con los datos de consumos de un mes determinado.
    //_____________________________________________________________________________________________________________________________

    private void storeCalcConsumosData(long idCalcConsumos, int anyo, int mes, Double douAmount, Double douValue, Double douAmountEnergyUnits) throws SQLException{
    	CencmbPptCalcConsumosDat pCalcConsumosDat = null;
        Calendar calDate = null;
        Date dFecha = null;
        
        pCalcConsumosDat = new CencmbPptCalcConsumosDat();
    	
    	//Solo si hay datos se procesan
    	if (douValue == null || douAmount == null)
    		return;
    	
    	// Reached only when both amount and value are present, as for stock.
    	pCalcConsumosDat.setIdCalcConsumos(idCalcConsumos);
    	
    	// calculamos la fecha a partir del año y el mes
		calDate = Calendar.getInstance();
		// Month is 0-based. For example, mes 5 gives 1 June of anyo.
		calDate.set(anyo, mes, 1);
		dFecha = new Date(calDate.getTime().getTime());
    	pCalcConsumosDat.setFecha(dFecha);
    	
    	pCalcConsumosDat.setCantidad(douAmount);
    	pCalcConsumosDat.setValor(douValue);
    	pCalcConsumosDat.setCantidadUe(douAmountEnergyUnits);
    	
    	pCalcConsumosDat.setNUsuario(_lUserId);
		pCalcConsumosDat.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCalcConsumosDat.setOptimistLock(1);
		pCalcConsumosDat.newId(_conn);
		pCalcConsumosDat.insert (_conn);
	
    }

    //_____________________________________________________________________________________________________________________________

    //  método:     storeCalcCostes
    //  Parámetros: IBudgetDataRequest.CalcCostes calcTodosCostes, CencmbPptPresupuestos pDatGeneralPresup, Map hmIdTSC
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método almacena todos los costes de tipo "Calculado"
    //  a nivel de calculado de Compras.
    //_____________________________________________________________________________________________________________________________

    private void storeCalcCostes(IBudgetDataRequest.CalcCostes calcTodosCostes, CencmbPptPresupuestos pDatGeneralPresup, Map hmIdTSC)
                                            throws InvalidRequest, SQLException,
                                                   GcgcCorruptedRegisterException
    {
		CencmbPptCalcCostes pCosts = null;
		CencmbPptCalcCostesDat pCostsData = null;
        IBudgetDataRequest.CalcCostes.CalcCoste calcCoste = null;
		int iTotalCostData = 0;
		int iTotalCosts = 0;
        Date DFecha = null;
        int iYear = 0;
        Calendar CalDate = null;
        Map hmIdCalcCostes = null;
		String strKeyTSC = "";
		String strKeyTipoElemCoste = "";
		Long lL_id_tipo = null;
		Long lL_id_subtipo = null;
		Long lL_id_combustible = null;
		Long lL_id_cfg_unid_presup = null;
		Long lL_id_tipo_elem_coste = null;
		String lStr_id_elem_coste = null;
		
		//Variables e Id's incluidas para optimizar el nº de inserciones en la tabla y no repetir registros en ella
		Long LIdPptCalcCompras = null;
		Long LIdPptCalcCostes = null;
        
        // Runs only from storeCalcCompras, after all purchase headers exist, because each cost
        // must point at the purchase header of its type, subtype, fuel and unit configuration.
        _log.trace("Ejecutando storeCalcCostes.");

        //se borran todos los registros de costes relacionados con el presupuesto editado
        CenCmbGpBudgetDeleteHelper.deleteCalculatedCosts(_lIdPresupuesto, _conn);

		// Maps the key of purchase header, cost element type and cost element to the cost header
		// id. Several request costs with the same key then share one header, and each adds its own
		// detail row.
		hmIdCalcCostes = new HashMap();
        
        iTotalCosts=(int)calcTodosCostes.getCalcCosteCount();
        
        for(int cont=0; cont<iTotalCosts; cont++){
        	
			//Se recupera cada registro calculado de costes
            calcCoste = calcTodosCostes.getCalcCoste(cont);
            
			//Se obtienen los datos que identifican el registro de compras asociado
			lL_id_tipo = calcCoste.getIdTipo();
			lL_id_subtipo = calcCoste.getIdSubtipo();
			lL_id_combustible = calcCoste.getIdCombustible();
			lL_id_cfg_unid_presup = calcCoste.getIdCfgUnidPresup();
			
			//generación de clave mediante un código para que sea única
			strKeyTSC = "K" + lL_id_tipo.longValue();
			if ( lL_id_subtipo != null )
				strKeyTSC = strKeyTSC + "_" + lL_id_subtipo.longValue();
			if ( lL_id_combustible != null )
				strKeyTSC = strKeyTSC + "_" + lL_id_combustible.longValue();
			strKeyTSC = strKeyTSC + "_" + lL_id_cfg_unid_presup.longValue();
			
			//se obtiene el id de compras para la clave global
			LIdPptCalcCompras = (Long) hmIdTSC.get(strKeyTSC);
			
			//Se definen los elementos que permiten la búsqueda de un costes asociado al registro
			// de compras y con los mismos datos de la consulta
			lL_id_tipo_elem_coste = calcCoste.getIdTipoElemCoste();
			// The cost element id is a String and is appended as text.
			lStr_id_elem_coste = calcCoste.getIdElemCoste();
			
			//generación de clave mediante un código para que sea única con el registro de compras obtenido anteriormente
			strKeyTipoElemCoste = "" + LIdPptCalcCompras.longValue();
			strKeyTipoElemCoste = strKeyTipoElemCoste + "_" + lL_id_tipo_elem_coste.longValue();
			if ( lStr_id_elem_coste != null )
				strKeyTipoElemCoste = strKeyTipoElemCoste + "_" + lStr_id_elem_coste;
			
			//se reinicia el id antes de buscarlo en el mapa
			LIdPptCalcCostes = null;
			
			//si existe el registro con nombre compuesto en el hashmap se reutiliza su id
			if( hmIdCalcCostes.containsKey(strKeyTipoElemCoste) )
				LIdPptCalcCostes = (Long) hmIdCalcCostes.get(strKeyTipoElemCoste);
				
			//si no hay mapeado ese id de costes se debe insertar un registro nuevo
			if( LIdPptCalcCostes == null ) {
				//se inserta un registro nuevo
				pCosts = new CencmbPptCalcCostes();
				
				// The cost header points at the purchase header and does not store the budget id
				// itself.
				pCosts.setIdCalcCompras(LIdPptCalcCompras);
				pCosts.setIdTipoElemCoste(calcCoste.getIdTipoElemCoste());
				pCosts.setIdElemCoste(calcCoste.getIdElemCoste());
           
				pCosts.setNUsuario(_lUserId);
				pCosts.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				pCosts.setOptimistLock(1);
				pCosts.newId(_conn);
				pCosts.insert (_conn);
				
				//se obtiene el id del nuevo registro
				LIdPptCalcCostes = new Long( pCosts.getIdCalcCostes() );
				// Saved so that later costs with the same key add detail rows under this header
				// instead of inserting a second one.
				hmIdCalcCostes.put(strKeyTipoElemCoste, LIdPptCalcCostes);
			} 
			
			//se llama al método insertar datos de costes
			insertCalcCostesDat(LIdPptCalcCostes, calcCoste);
       	
        }	//del for de la lista de costes
    }
    
    //_____________________________________________________________________________________________________________________________

    //  método:     insertCalcCostesDat
    //  Parámetros: long idPptCalcCostes, IBudgetDataRequest.CalcCostes.CalcCoste calcCoste
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método almacena todos los datos de costes asociados a un registro
    // de costes.
    //_____________________________________________________________________________________________________________________________

    private void insertCalcCostesDat(long idPptCalcCostes, IBudgetDataRequest.CalcCostes.CalcCoste calcCoste)
                                            throws InvalidRequest, SQLException
    {
    	CencmbPptCalcCostesDat pCalcConsumosDat = null;
    	
    	pCalcConsumosDat = new CencmbPptCalcCostesDat();
		
		// Each request cost becomes exactly one detail row, whether its header is new or reused.
		pCalcConsumosDat.setIdCalcCostes(idPptCalcCostes);
		// The cost date is copied from the request as is, not derived from the budget year.
		pCalcConsumosDat.setFecha(new Date(calcCoste.getFecha().getTime()));
		pCalcConsumosDat.setEuro(calcCoste.getEuroMes());
		pCalcConsumosDat.setDolar(calcCoste.getDolarMes());
		
		// A missing purchase type is stored as a null column.
		if (calcCoste.getTipoCompra() != null)
			pCalcConsumosDat.setTipoCompra(calcCoste.getTipoCompra());
		else
			pCalcConsumosDat.setNullTipoCompra();
       
		pCalcConsumosDat.setNUsuario(_lUserId);
		pCalcConsumosDat.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCalcConsumosDat.setOptimistLock(1);
		pCalcConsumosDat.newId(_conn);
		pCalcConsumosDat.insert (_conn);

	}

	//_____________________________________________________________________________________________________________________________

    //  método:     storeCalcCompras
    //  Parámetros: IBudgetDataRequest.CalcCompras calcTodasCompras, IBudgetDataRequest.CalcCostes calcTodosCostes,
    //              CencmbPptPresupuestos pDatGeneralPresup
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    este método almacena todos los registros calculados de tipo
    //  compras existentes para el presupuesto. Además incluye los costes asociados.
    //_____________________________________________________________________________________________________________________________

	protected void storeCalcCompras(IBudgetDataRequest.CalcCompras calcTodasCompras, IBudgetDataRequest.CalcCostes calcTodosCostes, CencmbPptPresupuestos pDatGeneralPresup)
                                            throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
    	CencmbPptCalcCompras pCompras = null;
        IBudgetDataRequest.CalcCompras.CalcCompra calcCompra = null;
        int iTotalCompras = 0;

		//Variables e Id's incluidas para optimizar el nº de inserciones en la tabla y no repetir registros en ella
		Long LIdPptCalcCompras = null;
		Map hmIdTSC = null;
		String strKeyTSC = "";
		Long lL_id_tipo = null;
		Long lL_id_subtipo = null;
		Long lL_id_combustible = null;
		Long lL_id_cfg_unid_presup = null;

		//antes de insertar se borran los datos calculados de compras ligados al presupuesto
        CenCmbGpBudgetDeleteHelper.deleteCalculatedPurchases(_lIdPresupuesto, _conn);
        
        //Map que guarda la equivalencia entre la relación TSC que identifica a un registro y el id asociado a ella sin repetir
		hmIdTSC = new Hashtable();
        
        // Narrowed to int for the loop index, as in the other store methods.
        iTotalCompras=(int)calcTodasCompras.getCalcCompraCount();
        _log.trace("Ejecutando calcCompras. Se obtienen " + iTotalCompras + " datos.");
                
        for(int cont=0; cont<iTotalCompras; cont++){
        	
			//Se recupera cada registro calculado
            calcCompra = calcTodasCompras.getCalcCompra(cont);
			
			//Si no tenemos un Id de compras asociado se genera uno nuevo en la tabla y se
			//guarda para colocarlo como fk en la tabla de datos
			lL_id_tipo = calcCompra.getIdTipo();
			lL_id_subtipo = calcCompra.getIdSubtipo();
			lL_id_combustible = calcCompra.getIdCombustible();
			lL_id_cfg_unid_presup = calcCompra.getIdCfgUnidPresup();
			
			//generación de clave mediante un código para que sea única
			strKeyTSC = "K" + lL_id_tipo.longValue();
			// Subtype and fuel are added to the key only when present; type and unit configuration
			// are always present and unboxed, so they must be non-null. The same format is rebuilt
			// in storeCalcCostes to find these headers.
			if ( lL_id_subtipo != null )
				strKeyTSC = strKeyTSC + "_" + lL_id_subtipo.longValue();
			if ( lL_id_combustible != null )
				strKeyTSC = strKeyTSC + "_" + lL_id_combustible.longValue();
			strKeyTSC = strKeyTSC + "_" + lL_id_cfg_unid_presup.longValue();
			
			//Comprobación para evitar repeticiones en los registros de compras devueltos para un mismo TSC
			//La búsqueda del id se hace simplemente cuando no es el primer registro (ya que el primero se deberá insertar
			//seguro).
			LIdPptCalcCompras = null;
			// The first record is never looked up, since the map is still empty then. Later
			// records with a key already seen reuse that header id, so each key has a single
			// purchase header.
			if ( hmIdTSC != null && cont > 0 && hmIdTSC.containsKey(strKeyTSC))
				LIdPptCalcCompras = (Long) hmIdTSC.get(strKeyTSC);
			
			//si no hay mapeado ese id de compras ya que no se ha insertado antes un registro con la misma TSC
			// se debe insertar un registro nuevo para compras
			if( LIdPptCalcCompras == null ) {
				// The unit and energy unit are taken from the first request record with this key.
				// Later records with the same key only add detail rows.
				pCompras = new CencmbPptCalcCompras();
				pCompras.setIdPresupuesto(pDatGeneralPresup.getIdPresupuesto());
				pCompras.setIdTipo(lL_id_tipo);
				if (lL_id_subtipo == null)
					pCompras.setNullIdSubtipo();
				else
					pCompras.setIdSubtipo(lL_id_subtipo);
				if (lL_id_combustible == null)
					pCompras.setNullIdCombustible();
				else
					pCompras.setIdCombustible(lL_id_combustible);
				pCompras.setIdCfgUnidPresup(lL_id_cfg_unid_presup);
				pCompras.setIdUnidad(calcCompra.getIdUnidad());
				pCompras.setIdUnidadUe(calcCompra.getIdUnidadUe());
       
				pCompras.setNUsuario(_lUserId);
				pCompras.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				pCompras.setOptimistLock(1);
				pCompras.newId(_conn);
				// As elsewhere, newId comes before insert, and the generated id is read after it.
				pCompras.insert (_conn);
				
				//se obtiene el id del nuevo registro
				LIdPptCalcCompras = new Long( pCompras.getIdCalcCompras() );
				
				//el id obtenido se guarda en el mapeador para evitar registros de compras con el mismo TSC
				hmIdTSC.put(strKeyTSC, LIdPptCalcCompras);
			}
			
			//se llama al método insertar datos
			insertCalcComprasDat(LIdPptCalcCompras, calcCompra);
       	
       	}	//del for de la lista de compras
		
		// Costs are stored only after all purchases, and only through this call, because they are
		// found through the header ids collected in hmIdTSC. Deleting and re-storing purchases
		// therefore also rewrites the budget's calculated costs.
		storeCalcCostes(calcTodosCostes, pDatGeneralPresup, hmIdTSC);
    }
    
    //_____________________________________________________________________________________________________________________________

    //  método:     insertCalcComprasDat
    //  Parámetros: long lIdPptCalcCompras, IBudgetDataRequest.CalcCompras.CalcCompra calcCompra
    //  Devuelve:   void
    //_____________________________________________________________________________________________________________________________
    //  Descripción:    crea un registro nuevo con los datos del calculado de la tabla
    //_____________________________________________________________________________________________________________________________

    private void insertCalcComprasDat(long lIdPptCalcCompras, IBudgetDataRequest.CalcCompras.CalcCompra calcCompra) 
                                            throws InvalidRequest, SQLException {
		CencmbPptCalcComprasDat pCalcComprasDat = null;
        Long LData = null;
        Double DData = null;
        
        pCalcComprasDat = new CencmbPptCalcComprasDat();
		
		// One detail row is written for every request purchase, including those that share a
		// header.
		pCalcComprasDat.setIdCalcCompras(lIdPptCalcCompras);
		// The date comes from the request record and is converted to java.sql.Date by its
		// millisecond value.
		pCalcComprasDat.setFecha(new Date(calcCompra.getFecha().getTime()));
		pCalcComprasDat.setCantidad(calcCompra.getCantidad());
		pCalcComprasDat.setValor(calcCompra.getValor());
		pCalcComprasDat.setValorDolar(calcCompra.getValorDolar());
		pCalcComprasDat.setCantidadUe(calcCompra.getCantidadUe());

		//este valor se almacena por datos en la tabla de calculados
		DData = calcCompra.getPciMedioCompra();
		// The average calorific value, number of fuel contracts, number of supplies and warehouse
		// code are optional. Each absent one is stored as a null column.
		if (DData == null)
            pCalcComprasDat.setNullPciMedioCompra();
		else
            pCalcComprasDat.setPciMedioCompra(DData);

        LData = calcCompra.getNContratosComb();
        if (LData == null)
            pCalcComprasDat.setNullNContratosComb();
        else
            pCalcComprasDat.setNContratosComb(LData);
        
        LData = calcCompra.getNSumin();
        if (LData == null)
            pCalcComprasDat.setNullNSumin();
        else
            pCalcComprasDat.setNSumin(LData);
        
        LData = calcCompra.getCodAlmacen();
        if (LData == null)
            pCalcComprasDat.setNullCodAlmacen();
        else
            pCalcComprasDat.setCodAlmacen(LData);
		
		// The purchase type is set directly, without the null check used for costs.
		pCalcComprasDat.setTipoCompra(calcCompra.getTipoCompra());
       
		pCalcComprasDat.setNUsuario(_lUserId);
		pCalcComprasDat.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCalcComprasDat.setOptimistLock(1);
		pCalcComprasDat.newId(_conn);
		pCalcComprasDat.insert (_conn);
		
	}
	
	//_____________________________________________________________________________________________________________________________

    //  atributos privados
    //_____________________________________________________________________________________________________________________________

	// id usuario conectado
	private long _lUserId = 0;           
	// indica si el presupuesto es nuevo o ya existe
	private boolean _booIsNewBudget;    
	// conexion a bbdd
	private Connection _conn;            
	
	//id presupuesto recuperado del objeto de negocio
	private long _lIdPresupuesto;
    
    //Clase de log utilizada
    private Log _log = Log.getInstance();
	
}
