package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumosDat;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Metodos para calcular los consumos reales y los consumos de mix de los presupuestos del modulo de planificacion.
 */
public class CenCmbGpCalculateRealConsumptions {
	/** Tamano del mapa 
	 */
	private static final int _HASH_MAP_SIZE = 50;
	/** Tamano de los objetos String Buffer 
	 */
	private static final int _STRING_BUFFER_SIZE = 25;
	/** Fecha para la que se deben calcular los consumos 
	 */
	private Date _fecRatio = null;
	/** Id del presupuesto para el que se deben calcular los consumos 
	 */
	private long _budgetId = -1;
	/** Conexion de base de datos 
	 */
	private Connection _conn = null;
	/** Id del usuario que realiza la peticion 
	 */
	private long _userId = -1;
	/** Objeto ResourceBundle de errores de CENCMB 
	 */
	private ResourceBundle _errorBundle = null;
	/** Objeto de log para imprimir los mensajes 
	 */
	private static Log _log = Log.getInstance();
	/** Lenguaje para invocar metodos GCQS 
	 */
	private String _strLanguage = null;
	/** Pais para invocar metodos GCQS 
	 */
	private String _strCountry = null;
	/** Id de la empresa del usuario 
	 */
	private long _lIdCompany = -1;
	/** Unidades de energia de los combustibles 
	 */
	private Map _hmEnergyData = null;
	/** Tipo de desglose con el que se debe trabajar 
	 */
	private String _strBreakDown = null;
	/** Lista con los centrales de la configuracion del presupuesto 
	 */
	private List _lstBudgetConfigCentrals = null;
	/** Datos de conexion del parque del que se calculan/modifican los datos. 
	 */
	private CenRqHeaderData _rqHeader = null;

	/** Metodo que convierte el objeto CenCmbGpCalculateRealConsumptions en un String 
	 * @return String Valor
	 */
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/** Constructor que recibe la información necesaria para realizar el calculo de consumos reales.
	 * @param fecRatio Fecha para la que se deben calcular los consumos
	 * @param budgetId Id del presupuesto para el que se deben calcular los consumos
	 * @param conn Conexion de base de datos
	 * @param userId Id del usuario que realiza la peticion
	 * @param errorBundle Objeto ResourceBundle de errores de CENCMB
	 * @param strLanguage Lenguaje
	 * @param strCountry Pais
	 * @param lIdCompany Id de la empresa
	 * @param hmEnergyData Unidades de energia de los combustibles
	 * @param strBreakDown Tipo de desglose a trabajar
	 * @param lstBudgetConfigCentrals Lista con los centrales de la configuracion del presupuesto
	 * @param xRqHeader Datos de conexion del parque que se va a cargar. 
	 */
	public CenCmbGpCalculateRealConsumptions(Date fecRatio, long budgetId,
			Connection conn, long userId, ResourceBundle errorBundle,
			String strLanguage, String strCountry, long lIdCompany, Map hmEnergyData, 
			String strBreakDown, List lstBudgetConfigCentrals, CenRqHeaderData xRqHeader){
		// These fields belong to this instance, so a calculation uses the values given to its own
		// constructor.
		_rqHeader = xRqHeader; 		
		_fecRatio = fecRatio;
		_budgetId = budgetId;
		_conn = conn;
		_userId = userId;
		_errorBundle = errorBundle;
		_strLanguage = strLanguage;
		_strCountry = strCountry;
		_lIdCompany = lIdCompany;
		_hmEnergyData = hmEnergyData;
		_strBreakDown = strBreakDown;
		_lstBudgetConfigCentrals = lstBudgetConfigCentrals;
	}
	
	/** Metodo que realiza la carga de los consumos reales.
	 * @throws SQLException Error de sql
	 * @throws BusinessRuleException Error de base de datos
	 * @throws GcqsQuerySystemException Error en GCQS
	 * @throws NumberFormatException Error convirtiendo cadenas a long o double
	 * @throws InvalidRequest Error al armar la petición
	 */
	public void calculateRealConsumptions() throws SQLException, BusinessRuleException, GcqsQuerySystemException, NumberFormatException, InvalidRequest{
		_log.trace("INIT CenCmbGpCalculateRealConsumptions.calculateRealConsumptions");
		
		executeQueries();
		
		_log.trace("END CenCmbGpCalculateRealConsumptions.calculateRealConsumptions");
	}
	
	/** Metodo que inserta el registro necesario de CencmbPptCalcConsumos y los registros mensuales correspondientes
	 * 	de CencmbPptCalcConsumosDat.
	 * La informacion de los consumos reales de los presupuestos.
	 * @param rs Consumos reales del presupuesto
	 * @param hmComsumptions Consumos de los componentes de los presupuestos
	 * @throws SQLException Error de sql
	 * @throws BusinessRuleException Error de base de datos
	 * @throws GcqsQuerySystemException Error en GCQS
	 * @throws NumberFormatException Error convirtiendo cadenas a long o double
	 * @throws InvalidRequest Error al armar la petición
	 */
	private void calculateBudgetRealConsumptions(ResultSet rs, Map hmComsumptions) throws SQLException, BusinessRuleException, GcqsQuerySystemException, NumberFormatException, InvalidRequest{
		Map hmQuantitys = null;
		StringBuffer strKey = null;
		StringBuffer strKey2 = null;
		StringBuffer strKey3 = null;
		double dQuantity = 0;
		double dValue = 0;
		List lstConsum = null;
		String strType = null;
		String strSubtype = null;
		String strFuel = null;
		String strBudgetUnit = null;
		String strCentral = null;
		String strGroup = null;
		Calendar calDate = null;
		CencmbPptCalcConsumos objCon = null;
		CencmbPptCalcConsumosDat objConDat = null;
		double dConsumptionsPci=0;
		CenCmbGpCalculateRealMixConsumptions objMix = null;
		
		_log.trace("INIT CenCmbGpCalculateRealConsumptions.calculateBudgetRealConsumptions");
		
		calDate = Calendar.getInstance();
		calDate.setTime(_fecRatio);
		// Dia original de la fecha, para no desbordar al cambiar de mes
		int iDayOfMonth = calDate.get(Calendar.DAY_OF_MONTH);
		
		// Se recorren todos los consumos reales
		while(rs.next()){
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			
			// Se arma la clave para la busqueda en el Map de consumos de los componentes
			strType = rs.getString("ID_TIPO");
			// The key is the type, subtype, fuel and budget unit joined with no separator. A
			// central is added, or a central and a group, depending on the breakdown. It must
			// match the key built in fillConsumptions.
			strKey.append(strType);
			
			strSubtype = rs.getString("ID_SUBTIPO");
			if(strSubtype != null){
				strKey.append(strSubtype);
			}
			
			strFuel = rs.getString("ID_COMBUSTIBLE");
			if(strFuel != null){
				strKey.append(strFuel);
			}				
			strBudgetUnit = rs.getString("ID_CFG_UNID_PRESUP");
			strKey.append(strBudgetUnit);
			
			if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_central", _errorBundle))){
				//Si esta trabajando con los centrales se agrega el codigo de central a la clave
				strCentral = rs.getString("COD_CENTRAL");
				if(strCentral != null){
					strKey.append(strCentral);
				}		
			}else if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_grupo", _errorBundle))){
				//Si esta trabajando con los grupos se agrega el codigo de central y el codigo de grupo a la clave
				strCentral = rs.getString("COD_CENTRAL");
				if(strCentral != null){
					strKey.append(strCentral);
				}
				strGroup = rs.getString("COD_GRUPO");
				if(strGroup != null){
					strKey.append(strGroup);
				}			
			}			
			
			// Se inserta el registro de CencmbPptCalcConsumos
			objCon = new CencmbPptCalcConsumos();
			objCon.newId(_conn);
			objCon.setIdPresupuesto(_budgetId);
			objCon.setIdTipo(Long.parseLong(strType));
			if(strSubtype != null){
				objCon.setIdSubtipo(Long.parseLong(strSubtype));
			}else{
				objCon.setNullIdSubtipo();
			}
			if(strFuel != null){
				objCon.setIdCombustible(Long.parseLong(strFuel));
			}else{
				objCon.setNullIdCombustible();
			}
			objCon.setIdCfgUnidPresup(Long.parseLong(strBudgetUnit));
			if(strCentral != null){
				objCon.setIdCentral(Long.parseLong(strCentral));
			}else{
				objCon.setNullIdCentral();
			}
			if(strGroup != null){
				objCon.setIdGrupo(Long.parseLong(strGroup));
			}else{
				objCon.setNullIdGrupo();
			}
			
			objCon.setIdUnidad(rs.getLong("ID_UNIDAD_COMBUS"));
						
			strKey2.append(strType).append(strSubtype);
			// The energy map is keyed by Long values, so the type-and-subtype string is converted
			// before the lookup. When there is no entry, the energy unit is left unset. Element 0
			// of the entry is the energy unit id.
			if(strSubtype != null && _hmEnergyData.containsKey(new Long(strKey2.toString()))){
				List vData = (List)_hmEnergyData.get(new Long(strKey2.toString()));
				objCon.setIdUnidadUe((Long)vData.get(0));	
			}
			objCon.setNUsuario(_userId);
			objCon.setOptimistLock(1);
			objCon.insert(_conn);
			
			// Every budget row always gets exactly 12 monthly rows, one for each month of the
			// ratio date's year. Months without component data are stored as 0.
			if(hmComsumptions.containsKey(strKey.toString())){
				hmQuantitys = (HashMap)hmComsumptions.get(strKey.toString());

				// Se insertan los registros mensuales de CencmbPptCalcConsumosDat
				for(int i=0;i < 12;i++){
					strKey3 = new StringBuffer(25);
					objConDat = new CencmbPptCalcConsumosDat();
					objConDat.newId(_conn);
					// This uses the id set by newId on the parent record, so it must come after
					// that call.
					objConDat.setIdCalcConsumos(objCon.getIdCalcConsumos());
					
					// The day is moved to 1 before the month changes so that a late day cannot
					// roll into the next month. Then it is limited to that month's length. For
					// example, with a ratio date of 31 March in a non-leap year, February gets day
					// 28 and April gets day 30.
					calDate.set(Calendar.DAY_OF_MONTH, 1);
					calDate.set(Calendar.MONTH, i);
					calDate.set(Calendar.DAY_OF_MONTH, Math.min(iDayOfMonth, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
					// The key is the unpadded month followed by the year, for example "32024" for
					// March 2024. It must be built the same way as the key in fillConsumptions, or
					// no month is ever found.
					strKey3.append((calDate.get(Calendar.MONTH)+1)).append(calDate.get(Calendar.YEAR));
					if(hmQuantitys.containsKey(strKey3.toString())){
						lstConsum = (List)hmQuantitys.get(strKey3.toString());						
						// The list positions are fixed by fillConsumptions: 0 is quantity, 1 is
						// cost and 2 is PCI.
						dQuantity = ((Double)lstConsum.get(0)).doubleValue();
						dValue = ((Double)lstConsum.get(1)).doubleValue();
						dConsumptionsPci = ((Double)lstConsum.get(2)).doubleValue();
					}else{
						// No existen consumos para este mes, se guarda "0"
						dQuantity = 0;
						dValue = 0;
						dConsumptionsPci = 0;
						
					}
					// The original quantity is stored before dQuantity is overwritten by its
					// energy-unit conversion.
					objConDat.setCantidad(dQuantity);
					// The quantity is converted to energy units using the month's PCI. A month
					// with no data converts a quantity of 0.
					dQuantity = CenCmbGpUnitsConverter.getEnergyQuantity(Integer.parseInt(strType), strSubtype == null ? 0 : Integer.parseInt(strSubtype), dConsumptionsPci, dQuantity, _conn, _rqHeader, _errorBundle);
					objConDat.setCantidadUe(dQuantity);
					objConDat.setValor(dValue);
					objConDat.setFecha(new Date(calDate.getTime().getTime()));
					objConDat.setNUsuario(_userId);
					objConDat.setOptimistLock(1);
					objConDat.insert(_conn);
				}
			}else{
				// No component consumptions match this row, so all 12 months are stored with
				// quantity, energy quantity and value set to 0.
				for(int i=0;i < 12;i++){
					objConDat = new CencmbPptCalcConsumosDat();
					objConDat.newId(_conn);
					objConDat.setIdCalcConsumos(objCon.getIdCalcConsumos());
					
					calDate.set(Calendar.DAY_OF_MONTH, 1);
					calDate.set(Calendar.MONTH, i);
					calDate.set(Calendar.DAY_OF_MONTH, Math.min(iDayOfMonth, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
					objConDat.setFecha(new Date(calDate.getTime().getTime()));
					objConDat.setCantidad(0);
					objConDat.setCantidadUe(0);
					objConDat.setValor(0);
					objConDat.setNUsuario(_userId);
					objConDat.setOptimistLock(1);
					objConDat.insert(_conn);
				}				
			}
		}
		
		// Se insertan los registros de consumos reales mix
		objMix = new CenCmbGpCalculateRealMixConsumptions(_fecRatio, _budgetId, _conn, _userId, _errorBundle, hmComsumptions, _strBreakDown, _rqHeader);
		objMix.calculateRealMixConsumptions();
		
		_log.trace("END CenCmbGpCalculateRealConsumptions.calculateBudgetRealConsumptions");
	}
	
	/** Metodo que invoca los metodos GCQS necesarios para consultar los datos de consumos reales de combustibles.
	 * @throws GcqsQuerySystemException Error en GCQS
	 * @throws SQLException Error de sql
	 * @throws BusinessRuleException Error de base de datos
	 * @throws NumberFormatException Error convirtiendo cadenas a long o double
	 * @throws InvalidRequest Error al armar la petición
	 */
	private void executeQueries() throws GcqsQuerySystemException, SQLException, BusinessRuleException, NumberFormatException, InvalidRequest{
		List vResult = null;
		GcqsQuerySystem querySystem = null;
		String strMethodName = "";
		List vArguments = new Vector(1);
		List vArgQuery1 = new Vector(4);
		List vArgQuery2 = new Vector(2);
		Calendar ratioDate = null;
		Date initDate = null;
		Date endDate = null;
		
		try{
			_log.trace("INIT CenCmbGpCalculateRealConsumptions.executeQueries");
			
			// If the breakdown matches none of the three constants, the method name stays empty.
			if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_unidad", _errorBundle))){
				//Metodo de consulta a nivel de unidades
				strMethodName = "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT";
			}else if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_central", _errorBundle))){
				//Metodo de consulta a nivel de centrales
				strMethodName = "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL";
			}else if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_grupo", _errorBundle))){
				//Metodo de consulta a nivel de grupos
				strMethodName = "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP";
			}		
			
			ratioDate = Calendar.getInstance();
			ratioDate.setTime(_fecRatio);
			endDate = new Date(ratioDate.getTime().getTime());

			// Se pone la fecha en Enero del ano correspondiente para calcular la fecha inicial 
			ratioDate.set(Calendar.MONTH, 0);
			initDate = new Date(ratioDate.getTime().getTime());
			
			// Se agregan los argumentos necesarios para consultar los datos de consumos del primer query
			vArgQuery1.add(String.valueOf(ratioDate.get(Calendar.YEAR)));
			vArgQuery1.add(Long.toString(_lIdCompany));
			vArgQuery1.add(CenCmbDate.getDateString(initDate));
			vArgQuery1.add(CenCmbDate.getDateString(endDate));

			// For the group breakdown, three arrays go ahead of the year and company in the second
			// argument list. For the other breakdowns, the list holds only the year and company.
			if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_grupo", _errorBundle))){
				//Si el tipo de desglose es por grupo, se pasan los arreglos de id de tipos de elemento y cod de centrales correspondientes
				String[] aElementTypes = new String[]{
						CenCmbShared.getGlobalCteString(_conn, "CMB_central_element_type_bdi", _errorBundle),
						CenCmbShared.getGlobalCteString(_conn, "CMB_group_element_type_bdi", _errorBundle), 
						CenCmbShared.getGlobalCteString(_conn, "CMB_park_st_element_type_bdi", _errorBundle),
						CenCmbShared.getGlobalCteString(_conn, "CMB_pila_st_element_type_bdi", _errorBundle),
						CenCmbShared.getGlobalCteString(_conn, "CMB_tank_st_element_type_bdi", _errorBundle)
					};
				vArgQuery2.add(aElementTypes);
				String[] aStoreElementTypes = new String[]{
						CenCmbShared.getGlobalCteString(_conn, "CMB_pila_st_element_type_bdi", _errorBundle),
						CenCmbShared.getGlobalCteString(_conn, "CMB_tank_st_element_type_bdi", _errorBundle)
					};
				vArgQuery2.add(aStoreElementTypes);
				// Every element of the configured central list must be a String, or the cast
				// fails.
				String[] aCentrals = new String[_lstBudgetConfigCentrals.size()];
				for(int i=0;i < _lstBudgetConfigCentrals.size();i++){
					aCentrals[i] = (String)_lstBudgetConfigCentrals.get(i);
				}
				vArgQuery2.add(aCentrals);
			}
			
			// Se agregan los argumentos necesarios para consultar los consumos de los componentes de los presupuestos
			vArgQuery2.add(String.valueOf(ratioDate.get(Calendar.YEAR)));
			vArgQuery2.add(Long.toString(_lIdCompany));
				
			vArguments.add(vArgQuery1);
			vArguments.add(vArgQuery2);
						
			querySystem = new GcqsQuerySystem(strMethodName, (Vector)vArguments, 0, null, 0, _strLanguage, _strCountry);
			querySystem.setConnection(_conn);
			querySystem.execute();
			vResult = querySystem.getResults();
			
			// Se inserta la informacion relacionada con los consumos de combustibles de los presupuestos
			List aux = (List)vResult.get(0);
	
			// Primero se generan los consumos de los componentes de los presupuestos
			Map hmConsumptions = fillConsumptions((ResultSet)aux.get(1));
			
			aux = (List)vResult.get(1);
			calculateBudgetRealConsumptions((ResultSet)aux.get(1),hmConsumptions);
			
		}catch(GcqsQuerySystemException e){
			//Error ejecutando GCQS
			_log.error(e.getMessage());
			throw e;
		}catch(SQLException e){
			//Error en la base de datos
			_log.error(e.getMessage());
			throw e;			
		}finally{
			try{
				//Se cierra el objeto GCQS que se usa para la consulta de datos
				if(querySystem != null){
					// Closing the statements also closes their ResultSets, so both result sets
					// must be fully read inside the try block.
					querySystem.closeStatements();
					querySystem = null;
				}
			}catch(SQLException e){
				//Error en la base de datos
				_log.error(e.getMessage());
				// An exception thrown here replaces any exception already leaving the try block.
				throw e;	
			}
		}
		
		_log.trace("END CenCmbGpCalculateRealConsumptions.executeQueries");
	}

	/** Metodo que genera los consumos correspondientes a los componentes de los planes
	 * @param rs Consumos de los componentes de los presupuestos para una fecha
	 * @return Map con los consumos reales de los presupuestos
	 * @throws SQLException Error de sql
	 * @throws BusinessRuleException Error de base de datos
	 */
	private Map fillConsumptions(ResultSet rs) throws SQLException, BusinessRuleException{
		Map hmResult = new HashMap(_HASH_MAP_SIZE);
		Map hmQuantitys = new HashMap(_HASH_MAP_SIZE);
		StringBuffer strKey = null;
		StringBuffer strKey2 = null;
		List lstValues = null;
		String strData = null;
		Calendar calDate = null;
				
		_log.trace("INIT CenCmbGpCalculateRealConsumptions.fillConsumptions");
		
		calDate = Calendar.getInstance();
		calDate.setTime(_fecRatio);
		
		while(rs.next()){
			// Se obtiene la estructura principal a la cual se deben agregar los consumos por mes
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);					
			strKey.append(rs.getString("ID_TIPO"));
			strData = rs.getString("ID_SUBTIPO");
			if(strData != null){
				strKey.append(strData);
			}
			strData = rs.getString("ID_COMBUSTIBLE");
			if(strData != null){
				strKey.append(strData);
			}	
			strKey.append(rs.getString("ID_CFG_UNID_PRESUP"));
			
			if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_central", _errorBundle))){
				strKey.append(rs.getString("COD_CENTRAL"));
			}else if(_strBreakDown.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_grupo", _errorBundle))){
				strKey.append(rs.getString("COD_CENTRAL"));
				strData = rs.getString("COD_GRUPO");
				if(strData != null){
					strKey.append(strData);
				}
			}			
			
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			// Each row is filed under its own month and year, using the same key format as the
			// monthly lookup.
			calDate.setTime(rs.getDate("FEC_RATIO"));
			strKey2.append(calDate.get(Calendar.MONTH)+1).append(calDate.get(Calendar.YEAR));
			
			// An existing key gets this month added to its inner map, while a new key gets a new
			// inner map. If two rows share both the key and the month, the later one replaces the
			// earlier one.
			if(hmResult.containsKey(strKey.toString())){
				hmQuantitys = (HashMap)hmResult.get(strKey.toString());
				lstValues = new Vector(3);
				// getDouble returns 0 for a SQL NULL, so missing amounts are counted as zero.
				lstValues.add(new Double(rs.getDouble("CANTIDAD_TOTAL_CONSUMO")));
				lstValues.add(new Double(rs.getDouble("COSTE_TOTAL_CONSUMO")));
				lstValues.add(new Double(rs.getDouble("PCI")));
				hmQuantitys.put(strKey2.toString(), lstValues);
			}else{
				hmQuantitys = new HashMap(_HASH_MAP_SIZE);
				lstValues = new Vector(3);
				lstValues.add(new Double(rs.getDouble("CANTIDAD_TOTAL_CONSUMO")));
				lstValues.add(new Double(rs.getDouble("COSTE_TOTAL_CONSUMO")));
				lstValues.add(new Double(rs.getDouble("PCI")));
				hmQuantitys.put(strKey2.toString(), lstValues);
			}
			
			// For an existing key this puts back the same inner map, so nothing already stored is
			// lost.
			hmResult.put(strKey.toString(), hmQuantitys);
		}
		
		_log.trace("END CenCmbGpCalculateRealConsumptions.fillConsumptions");
		
		return hmResult;		
	}
}
