package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfPai;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Static lookups used by report calculation. Each reads through the connection of the given
 * ExecuteObject and reports a missing row as a CenBusinessRuleException with code -100 instead of
 * returning null.
 */
public class CenMamReportCalculationHelper {
	//Fields
	private static final int _INPUT 				= 0;
	//Keywords
	private static final String _ERROR_XML 			= "InvalidRequestXMLFormat";
	private static final int _INITIAL_SIZE			= 100;
	/**
	 * Results of hourPAI. 0 means not a PAI hour. 1 means a PAI hour with a value. 2 means power
	 * and minimum are present but the value is missing or zero.
	 */
	public static final int _NOT_HOUR_PAI           = 0;
	public static final int _HOUR_PAI_VALID         = 1;
	public static final int _HOUR_PAI_NOT_VALID     = 2;
	
	//Queries
	private static final String _OPERATION 				= "";
	
	//common keys
	private static final String _TABLE_NAME 				= "CenMamAlarmsConst";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	//Log message
	private static final String _ERROR_CHARACTERISTIC_ELEM  ="ErrorValueCharacteristic";
	//Bussiness code
	private static final int _ERROR_BUSSINES_CODE	= -100;
	//error to pass to querySystem
	private static final String _ERROR_QUERY_SYSTEM					= "ErrorQuerySystem";
	//keys
	private static final String _ERROR_DESCRIPTION_ELEM			= "IdMeasure in CENMAM_MEASURES not found";
	
	private static final String _ERROR_CONFIGURATION        = "ErrorElementConfigurePAI";
	
	/***********************************************************************
	 *                    DESCRIPTION   FUNCTIONS SECTION
	 ***********************************************************************/
	/**
	* Doubles single quotes so the value can be placed inside a SQL literal.
	*/
	private static String escapeSql(String value){
		// A null value is returned as null, and appending that to a StringBuffer writes the text
		// null inside the quotes. Example: O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	* Builds a comma separated list of SQL literals from a comma separated list of values,
	* which may be given plain or already enclosed in single quotes.
	*/
	private static String toSqlInList(String values){
		// A null list becomes the bare literal null, so "IN (null)" matches no row.
		if(values == null){
			return "null";
		}
		StringBuffer list = new StringBuffer(_INITIAL_SIZE);
		// split drops trailing empty items, so "A," gives one item. An empty middle item is kept:
		// "A,,B" yields 'A','','B'.
		String[] items = values.split(",");
		for(int i = 0; i < items.length; i++){
			String item = items[i].trim();
			// Quoted items are unwrapped and unescaped first, so they are not quoted twice.
			// Example: "A, 'B', 'O''K'" becomes 'A','B','O''K'. A lone quote is too short to
			// unwrap and becomes ''''.
			if(item.length() >= 2 && item.startsWith("'") && item.endsWith("'")){
				item = item.substring(1, item.length() - 1).replace("''", "'");
			}
			if(i > 0){
				list.append(",");
			}
			list.append("'").append(escapeSql(item)).append("'");
		}
		return list.toString();
	}
	
	/**
	* Obtiene el valor de una caracteristica tecnica por id_tipo_resto e id_sec_inventario.
	* @param id_tipo_resto long.
	* @param id_sec_inventario long.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return Valor de la característica técnica.
	*/
	public static String getValueCharacteristicInv(long id_tipo_resto, long id_sec_inventario,
		ExecuteObject object)throws SQLException, CenBusinessRuleException{
		// Both ids are numbers, so they go into the filter unquoted. The same filter is used on
		// both tables.
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		String MESSAGE = null;
		
		List vSearch = null;
		CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
		CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_INVENTARIO = ");
		str_sql.append(id_sec_inventario);
		str_sql.append(" AND ID_TIPO_RESTO = ");
		str_sql.append(id_tipo_resto);
		
		//Verifica si existe el valor en la tabla CENBDE_VALOR_CARAC_TIPO
		vSearch = CenbdeValorCaracTipo.search(conn, str_sql.toString(), _OPERATION);
		
		// CENBDE_VALOR_CARAC_TIPO is searched first, so when both tables hold a value the one from
		// the _TIPO table wins. Only the first row of either search is used.
		if(vSearch.size() > 0){
			pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)vSearch.get(_INPUT);
			return pCenbdeValorCaracTipo.getValorCaracteristica();
		}
		
		//Verifica si existe el valor en la tabla CENBDE_VALOR_CARAC_LARGA
		vSearch = CenbdeValorCaracLarga.search(conn, str_sql.toString(), _OPERATION);
		
		if(vSearch.size() > 0){
			pCenbdeValorCaracLarga = (CenbdeValorCaracLarga)vSearch.get(_INPUT);
			return pCenbdeValorCaracLarga.getValorCaracteristica();
		}
		
		//rise Exception,No such value configured
		MESSAGE = "NO HAY CONFIGURADO NINGUN VALOR CONFIGURADO PARA LA CARACTERISTICA TÉCNICA CON ID_TIPO_RESTO = " + id_tipo_resto + " Y ID_SECUENCIAL_INVENTARIO = " + id_sec_inventario;
		// Neither table has a row here; the message is traced before the exception is thrown.
		Log.getInstance().trace(MESSAGE);
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
	}//End of getValueCharacteristicInv()
	
	/**
	* Obtiene el valor de una caracteristica tecnica de un elemento por id_tipo_resto.
	* @param id_tipo_resto long.
	* @param id_secuencial_elementos String.
	* @param object ExecuteObject.
	* @exception CenBusinessRuleException. 
	* @return Valor de la característica técnica.
	*/
	public static String getValueCharacteristicEle(long id_tipo_resto, String id_secuencial_elementos,
			ExecuteObject object)throws CenBusinessRuleException{
		String KEY = null; //key properties
		String MESSAGE = null; //message properties
		Iterator iterator = null;
		Object[] record = null;

		try {
			// One parameter row. The column order must match the query: element id first, then the
			// resource type as a Long.
			Object obQueryValue[][] = new Object[1][2];
			//element id.
			obQueryValue[0][0] = id_secuencial_elementos;
			//type of resource.
			obQueryValue[0][1] = new Long(id_tipo_resto);

			//call QuerySystem
			List vec_QS = CenMamVerifications.callQuerySystem(obQueryValue, 
			"CENMAM_GET_VALUE_CHARACTERISTIC_METHOD", object.getSession().getUser().getName(),
			object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(),
			object.getSession().getUser().getId(), object.getSession().getProfile().getId(),
			object.getBundle(), object.getConnection());

			// A null answer and an empty first result end in the same -100 exception.
			if(vec_QS == null){
				//rise Exception,No such value configured
				MESSAGE = "NO HAY CONFIGURADO NINGUN VALOR CONFIGURADO PARA LA CARACTERISTICA TÉCNICA CON ID_TIPO_RESTO = " + id_tipo_resto + " Y ID_ELEM_ARBOL = " + id_secuencial_elementos;
				Log.getInstance().trace(MESSAGE);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
			}
			//read information.
			List qryValue = (List)vec_QS.get(_INPUT);
			// Only the first row of the first result list is read; any further rows are ignored.
			iterator = qryValue.iterator();
			if(iterator != null && iterator.hasNext()){
				record = (Object[])iterator.next();
			}else{
				//rise Exception,No such value configured
				MESSAGE = "NO HAY CONFIGURADO NINGUN VALOR CONFIGURADO PARA LA CARACTERISTICA TÉCNICA CON ID_TIPO_RESTO = " + id_tipo_resto + " Y ID_ELEM_ARBOL = " + id_secuencial_elementos;
				Log.getInstance().trace(MESSAGE);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
			}
		}
		catch (InvalidRequest e) {
			// Each checked failure is rethrown as a CenBusinessRuleException with code -100 and a
			// bundle message looked up by its key.
			KEY = _ERROR_XML;
			MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}catch (SQLException e) {
		KEY = _CANT_MAKE_ACTION_IN_TABLE;
		MESSAGE = String_helper.format(object.getBundleValue(KEY), _OPERATION, _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}catch(GcqsQuerySystemException e){
			KEY = _ERROR_QUERY_SYSTEM;
			MESSAGE = object.getBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		// The result is the first column of that row and must be a String, or the cast fails.
		return (String)record[_INPUT];
	}//End of getValueCharacteristicEle()
	
	/**
	* Obtiene el id_medida horario o bihorario de un parametro de un elemento.
	* @param id_sec_elementos String.
	* @param idParameter String.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return id de la medida.
	*/
	public static long getIdMeasureParam(String id_sec_elementos, String idParameter, ExecuteObject object)
	throws SQLException, CenBusinessRuleException{
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		String perHoraria = null;
		String perTwoHoraria = null;
		
		List vSearch = null;
		CenmamMeasures pCenmamMeasures = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_ELEMENTOS = '");
		str_sql.append(escapeSql(id_sec_elementos)); 
		str_sql.append("' AND ID_PARAMETER = '");
		str_sql.append(escapeSql(idParameter)); 
		str_sql.append("' AND PERIODICITY_UNITS IN (");
		// The periodicity values go into the list unquoted, so they must already be valid SQL list
		// items.
		perHoraria = CenMamShared.getPeriodicityHoraria();
		str_sql.append(perHoraria);
		str_sql.append(",");
		str_sql.append(CenMamShared.getTwoHoursPeriod());

		str_sql.append(")");
		//Verifica si existe la medida en la tabla CENMAM_MEASURES
		vSearch = CenmamMeasures.search(conn, str_sql.toString(), _OPERATION);
		
		// When both an hourly and a two-hourly measure match, which one comes first depends on the
		// search, not on this method.
		if(vSearch.size() > 0){
			pCenmamMeasures = (CenmamMeasures)vSearch.get(_INPUT);
			return pCenmamMeasures.getIdMeasure();
		}
		
		//rise Exception,No such value configured
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_DESCRIPTION_ELEM, _ERROR_DESCRIPTION_ELEM);
	}//End of getIdMeasureParam()
	
	/**
	* Obtiene el id_medida horario o bihorario de un parametro en el elemento o sus descendientes.
	* @param id_sec_elementos String.
	* @param idParameter String.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return id de la medida.
	*/
	public static long getIdMeasureParamDesc(String id_sec_elementos, String idParameter, ExecuteObject object)
	throws SQLException, CenBusinessRuleException{
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		
		List vSearch = null;
		CenmamMeasures pCenmamMeasures = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_ELEMENTOS IN (");
		// Hierarchical subquery. It starts at the given element and follows id_elem_arbol_padre
		// down to the children, so the element itself and all its descendants are searched.
		str_sql.append("select cenbdt_v_arbol_virtual_elem.id_elem_arbol ");
		str_sql.append("from cenbdt_v_arbol_virtual_elem ");
		str_sql.append("start with cenbdt_v_arbol_virtual_elem.id_elem_arbol = '");
		str_sql.append(escapeSql(id_sec_elementos)); 
		str_sql.append("' connect by prior id_elem_arbol = id_elem_arbol_padre)");
		str_sql.append(" AND ID_PARAMETER = '");
		str_sql.append(escapeSql(idParameter)); 
		str_sql.append("' AND PERIODICITY_UNITS IN (");
		str_sql.append(CenMamShared.getPeriodicityHoraria());
		str_sql.append(",");
		str_sql.append(CenMamShared.getTwoHoursPeriod());

		str_sql.append(")");
		//Verifica si existe la medida en la tabla CENMAM_MEASURES
		vSearch = CenmamMeasures.search(conn, str_sql.toString(), _OPERATION);
		
		// No order is imposed, so the first match may come from a descendant even when the element
		// itself has the measure.
		if(vSearch.size() > 0){
			pCenmamMeasures = (CenmamMeasures)vSearch.get(_INPUT);
			return pCenmamMeasures.getIdMeasure();
		}
		
		//rise Exception,No such value configured
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_DESCRIPTION_ELEM, _ERROR_DESCRIPTION_ELEM);
	}//End of getIdMeasureParamDesc()
	
	/**
	* Obtiene el id_medida de un parametro de un elemento para un tipo de parametro.
	* @param id_sec_elementos String.
	* @param idParameter String.
	* @param id_param_type String.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return id de la medida.
	*/
	public static long getIdMeasureParam(String id_sec_elementos, String idParameter, String id_param_type,
	ExecuteObject object)throws SQLException, CenBusinessRuleException{
		// Unlike the two-argument lookup, this applies no periodicity filter. It matches element,
		// parameter and one exact parameter type, and the first row wins.
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		List vSearch = null;
		CenmamMeasures pCenmamMeasures = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_ELEMENTOS = '");
		str_sql.append(escapeSql(id_sec_elementos)); 
		str_sql.append("' AND ID_PARAMETER = '");
		str_sql.append(escapeSql(idParameter)); 
		str_sql.append("' AND ID_PARAM_TYPE = '");
		str_sql.append(escapeSql(id_param_type));  
		str_sql.append("'");
		//Verifica si existe la medida en la tabla CENMAM_MEASURES
		vSearch = CenmamMeasures.search(conn, str_sql.toString(), null);
		
		if(vSearch.size() > 0){
			pCenmamMeasures = (CenmamMeasures)vSearch.get(_INPUT);
			return pCenmamMeasures.getIdMeasure();
		}
		
		//rise Exception,No such value configured
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_DESCRIPTION_ELEM, _ERROR_DESCRIPTION_ELEM);
	}//End of getIdMeasureParam()
	
	/**
	* Obtiene si la hora del informe es PAI o no.
	* @param potencia, minimun, value. Double.
	* @return 1 si es hora PAI valida, 2 si no hay valor, 0 si no es hora PAI.
	*/
	public static int hourPAI(Double potencia, Double minimun, Double value){
		// Worked values: power 150, minimum 100, value 5 gives 1. Value 0 gives 2. Power 80 gives
		// 0. Power or minimum 0 or null gives 0 whatever the value.
		int isPAI = 0;
				
		// Double.compare treats -0.0 as different from 0, so negative zero is not taken as
		// missing. NaN also passes this test, then fails the >= comparison and gives 0.
		if(potencia == null || minimun == null || 
			Double.compare(potencia.doubleValue(),0) == 0 ||
			Double.compare(minimun.doubleValue(),0) == 0){
				isPAI = 0;
		}
		else{
			// A missing or zero value returns 2 before power is compared with the minimum. So 2
			// does not mean that power reached the minimum.
			if(value == null || Double.compare(value.doubleValue(),0) == 0){
				isPAI = 2;
			}//end of if.
			else{
				if(potencia.doubleValue() >= minimun.doubleValue()){
						isPAI = 1;
				}//end of if.
				else{
					isPAI = 0;
				}
			}//end of if.
		}
		return isPAI;
	}/*Method:hourPAI()*/
	
	/**
	* Obtiene The condition to know if its Hour PAI or not..
	* @param minimun, potencia. Double.
	* @return <b>true</b> : Its the hour PAI hour, <b>false</b> :Its not the PAI hour.
	*/
	public static boolean isPAI(Double minimun, Double potencia){
		// This is the same test as hourPAI without the value, but the minimum comes first in the
		// arguments. It is true only when both are non-null and non-zero and power >= minimum.
		boolean booReturn = true;
		if(potencia == null || minimun == null || 
			Double.compare(potencia.doubleValue(),0) == 0 || Double.compare(minimun.doubleValue(),0) == 0){
				booReturn = false;
		}else{
			if(potencia.doubleValue() >= minimun.doubleValue()){
				booReturn = true;
			}else{
				booReturn = false;
			}
		}
		return booReturn;
	}/*Method:IsPAI()*/
	
	/**
	* Obtiene los id de medida de potencia, minimo tecnico y combustible configurados para un grupo.
	* @param id_group String.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return Lista con los id de potencia, minimo tecnico y combustible.
	*/
	public static List getIdMeasuresGroup(String id_group, ExecuteObject object)
	throws SQLException, CenBusinessRuleException{
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		// The list order is fixed (power, technical minimum, fuel), and callers read the ids by
		// position.
		List vList = new Vector(_INITIAL_SIZE);
		
		String KEY = null;
		String MESSAGE = null;
		
		Long id_power = null;
		Long id_minimun = null;
		Long id_fuel = null;
		
		List vSearch = null;
		CenmamReportConfPai pCenmamReportConfPai = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_ELEMENTOS = '");
		str_sql.append(escapeSql(id_group)); 
		str_sql.append("'");
		
		//Verifica si existe la configuracion PAI del grupo
		vSearch = CenmamReportConfPai.search(conn, str_sql.toString(), _OPERATION);
		
		// Only the first configuration row of the group is used.
		if(vSearch.size() > 0){
			pCenmamReportConfPai = (CenmamReportConfPai)vSearch.get(_INPUT);
			id_power = new Long(pCenmamReportConfPai.getIdPower());
			id_minimun = new Long(pCenmamReportConfPai.getIdTechnicalMin());
			id_fuel = new Long(pCenmamReportConfPai.getIdFuel());
			
			//It will add this object into the list.
			vList.add(id_power);
			vList.add(id_minimun);
			vList.add(id_fuel);
			return vList;
		}//end of if.
		
		//The element has not been configurate 
		KEY = _ERROR_CONFIGURATION;
		// The bundle message for a missing configuration is formatted with itself as its argument.
		MESSAGE = String_helper.format(object.getBundleValue(_ERROR_CONFIGURATION), object.getBundleValue(_ERROR_CONFIGURATION));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
	}//End of getIdMeasuresGroup()
	
	/**
	* Obtiene el id_medida y el id_unit de un parametro .
	* @param id_sec_elementos String.
	* @param idParameter String.
	* @param id_param_type String, lista de tipos de parametro.
	* @param object ExecuteObject.
	* @exception SQLException. 
	* @exception CenBusinessRuleException. 
	* @return Lista con el id de medida y el id de unidad.
	*/
	
	public static List getIdMeasureUnitParam(String id_sec_elementos, String idParameter, String id_param_type,
	ExecuteObject object)throws SQLException, CenBusinessRuleException{
		// The result always holds two Longs: the measure id, then the unit id. The first matching
		// row wins.
		List listReturn = new Vector(2);
		StringBuffer str_sql = new StringBuffer(_INITIAL_SIZE);
		Connection conn = object.getConnection();
		List vSearch = null;
		CenmamMeasures pCenmamMeasures = null;
		
		//Se almacena la consulta sql en el StringBuffer
		str_sql.append("ID_SECUENCIAL_ELEMENTOS = '");
		str_sql.append(escapeSql(id_sec_elementos)); 
		str_sql.append("' AND ID_PARAMETER = '");
		str_sql.append(escapeSql(idParameter)); 
		str_sql.append("' AND ID_PARAM_TYPE IN (");
		// id_param_type may be a comma separated list; for example "A,'B'" gives IN ('A','B').
		str_sql.append(toSqlInList(id_param_type));  
		str_sql.append(")");
		str_sql.append(" AND PERIODICITY_UNITS IN (");
		str_sql.append(CenMamShared.getPeriodicityHoraria());
		str_sql.append(",");
		str_sql.append(CenMamShared.getTwoHoursPeriod());
		str_sql.append(")");
		//Verifica si existe la medida en la tabla CENMAM_MEASURES
		vSearch = CenmamMeasures.search(conn, str_sql.toString(), null);
		
		if(vSearch.size() > 0){
			pCenmamMeasures = (CenmamMeasures)vSearch.get(_INPUT);
			listReturn.add(new Long(pCenmamMeasures.getIdMeasure()));
			
			//unit 0 when the measure has no unit.
		    if( pCenmamMeasures.isNullIdUnit() ){
		    	// A stored unit id 0 therefore cannot be told apart from a missing unit.
		    	listReturn.add(new Long(0));
		    }else{
		    	listReturn.add(new Long(pCenmamMeasures.getIdUnit()));
		    }
			return listReturn;
		}
		
		//rise Exception,No such value configured
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_DESCRIPTION_ELEM, _ERROR_DESCRIPTION_ELEM);
	}//End of getIdMeasureUnitParam()
	
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}
	
}
