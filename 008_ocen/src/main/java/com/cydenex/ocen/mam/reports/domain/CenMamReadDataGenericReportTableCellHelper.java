package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaReportHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiGroupData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValuesCell;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiReportGenericHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgCelda;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgColumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgFila;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgSubcolumna;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmFormulaHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamDataPropertyType;
import com.cydenex.ocen.mam.measures.domain.CenMamGroupMeasuresHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReportGroupHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helper that builds one CenBdiReportGenericRowData per output cell of a table report. The
 * validation code lists are cached in static fields shared by all callers.
 */
public class CenMamReadDataGenericReportTableCellHelper {
private static final int _INITIAL_SIZE = 100;
private static final int _ERROR_BUSSINES_CODE = -100;

private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";


/**
 * Calcula los valores de todas las celdas de la tabla del informe.
 * @param vecData java.util.List
 * @param object CenMamBatchSessionObject
 */
public static ArrayList readAllMeasurementsCell (List vecData, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest{
	
	long lRowNum = -1;
	long lSubColId = -1;
	long lNewColNum = 0;
	String sValue=null;
	CenbdtInformeCfgSubcolumna pCfgSubColumna = null;
	CenbdtInformeCfgColumna pCfgColumna = null;
	Hashtable hInfoValueCell= new Hashtable();
	// Almacenan las lecturas de mediciones de las subcolumnas
	Hashtable hashValueGroup = new Hashtable(100);
	Hashtable hValueTypeGroup = new Hashtable(100);
	
	Vector vColumns=new Vector(100); // Vector de columnas
	Vector vRowValues=new Vector(100); // Vector de filas
	Vector vSubColumnIdsAndColspans=new Vector(100); // Vector que contendra el id de cada subcolumna seguido por su contador de columnas
	ArrayList listRowValues=new ArrayList(100); // Lista que será devuelta
	// Datos del informe recibidos en el primer elemento
	CenBdiReportGenericValuesCell oCenBdiReportGenericValuesCell = null;

	// vecData must contain at least one element, and the first must be a
	// CenBdiReportGenericValuesCell. It supplies the report content id and the date range.
	oCenBdiReportGenericValuesCell = (CenBdiReportGenericValuesCell)vecData.get(0);
	long idInformeContenido = oCenBdiReportGenericValuesCell.getIdInformeContenido();
	Date tsDateBegin=oCenBdiReportGenericValuesCell.getTsDateBegin();
	Date tsDateEnd=oCenBdiReportGenericValuesCell.getTsDateEnd();
	
	
	vRowValues =  getAndFilterReportRows(object.getConnection(), idInformeContenido);
	vColumns =  getReportColumns(object.getConnection(), idInformeContenido);
	vSubColumnIdsAndColspans = getReportSubColumns(object.getConnection(), vColumns);
	
	Vector vAux=new Vector(100); 
	for(int i = 0 ; i < vRowValues.size() ; i++)
	{		
		lRowNum = ((CenbdtInformeCfgFila)vRowValues.get(i)).getNumFila();
		for (int j = 0 ; j < vSubColumnIdsAndColspans.size(); j++)
		{
			vAux = (Vector)vSubColumnIdsAndColspans.get(j);
			lSubColId = ((Long)vAux.get(0)).longValue();
			
			pCfgSubColumna = CenbdtInformeCfgSubcolumna.read(object.getConnection(), lSubColId);
			
			for(int iColumna = 0; iColumna < vColumns.size(); iColumna++)
			{
				pCfgColumna = (CenbdtInformeCfgColumna)vColumns.get(iColumna);
				if(pCfgColumna.getIdColumna() == pCfgSubColumna.getIdColumna())
					break;
			}
			
			CenbdtInformeCfgCelda oCenbdtInformeCfgCelda = getReportCell(object.getConnection(), lRowNum, lSubColId);
			sValue = null;
			
			if (oCenbdtInformeCfgCelda.getCodTipoDato().equals(CenBdiShared.getReportTipoDatoFunInt()))
			{
				CenMamReportDataCell oCenMamReporDataCell = new CenMamReportDataCell();

				oCenMamReporDataCell.setCell(oCenbdtInformeCfgCelda);
				oCenMamReporDataCell.setDtDateBegin(tsDateBegin);
				oCenMamReporDataCell.setDtDateEnd(tsDateEnd);
				// i is the position among the rows kept after the display filter, not NUM_FILA.
				// Hidden rows therefore leave no gap in the row numbers passed on.
				oCenMamReporDataCell.setRow(i);
				oCenMamReporDataCell.setSubCol(j);
				oCenMamReporDataCell.setConn(object.getConnection());
				oCenMamReporDataCell.setOBundle(object.getResourceBundle());
				oCenMamReporDataCell.setOSession(object.getSession());
				
				if(isFormulaAlarm(oCenbdtInformeCfgCelda.getDato())){
					sValue=evalAlarmCellData(oCenbdtInformeCfgCelda, oCenMamReporDataCell);
				}else{
					// hInfoValueCell, hashValueGroup and hValueTypeGroup live for the whole table.
					// Every function cell reads from and adds to the same maps, so the order in
					// which cells are evaluated matters.
					sValue=evalCellData(oCenMamReporDataCell, hInfoValueCell, hashValueGroup, hValueTypeGroup); /// se evalúa el contenido de las celdas calculadas
				}
			}
			else if (oCenbdtInformeCfgCelda.getCodTipoDato().equals(CenBdiShared.getReportTipoDatoTexto()))
			{
				sValue = evalCellText(object.getConnection(), object.getResourceBundle(), oCenbdtInformeCfgCelda, tsDateBegin, tsDateEnd);
			}
			else if (oCenbdtInformeCfgCelda.getCodTipoDato().equals(CenBdiShared.getReportTipoDatoFormula()))
			{
				Log.getInstance().trace("Opción no disponible.");
			}
						
			long lIdEstilo = oCenbdtInformeCfgCelda.getIdEstilo(); 
			String sCodBorde  = oCenbdtInformeCfgCelda.getCodBorde();
			
			// Output column numbers restart with every row and grow by each cell's colspan, not by
			// j. Example: colspans 1, 3, 1 give column numbers 0, 1 and 4.
			if(j == 0)
				lNewColNum = 0;
			
			int iColspan;
			if(oCenbdtInformeCfgCelda.getFlgColumnaRef() == true)
			{
				iColspan = ((Integer)vAux.get(1)).intValue();
				
				// When a cell spans its reference column, the remaining subcolumns of that column
				// get no cell of their own. The colspan is the column's subcolumn count, so j
				// jumps ahead by count - 1 and the loop's j++ then lands on the next column's
				// first subcolumn. Example: a column with 3 subcolumns at j = 4 sets j = 6, and
				// the next pass uses j = 7.
				j = j + iColspan - 1;
			}
			else
				iColspan = 1;	
					
			CenBdiReportGenericRowData oCenBdiReportGenericRowData = generateRowData(i, lNewColNum, sValue, lIdEstilo, sCodBorde, iColspan);
			lNewColNum = lNewColNum + iColspan; 
			listRowValues.add(oCenBdiReportGenericRowData);
	}
	}
	return listRowValues;
}
/**
 * Permite obtener las filas de un informe, se aplica la función interna correspondiente
 * @return java.util.Vector
 */
private static Vector getAndFilterReportRows(Connection conn, long idInfContent) throws SQLException, CenBusinessRuleException{
	
	Vector vRowReturnValues = new Vector();
	Vector vFilas = null;
	String strSQL = "ID_INFORME_CONTENIDO = " + idInfContent;
	// Rows come ordered by NUM_FILA, and output rows keep that order.
	vFilas = (Vector) CenbdtInformeCfgFila.search(conn, strSQL, "NUM_FILA");

	for (int i = 0; i < vFilas.size(); i++) {
		CenbdtInformeCfgFila oCenbdtInformeCfgFila = (CenbdtInformeCfgFila)vFilas.get(i);
		
		String sCodTipoFor = oCenbdtInformeCfgFila.getCodTipoFor();
		boolean bRepresentarFila = true;
		// Only rows whose formula type is an internal function are tested. All other rows are
		// always shown.
		if (sCodTipoFor.equals(CenBdiShared.getReportTipoDatoFunInt())) {
			String sForFila = oCenbdtInformeCfgFila.getForFila();
			bRepresentarFila = evalDisplayCondition(conn, sForFila);
		}
		if(bRepresentarFila)
			vRowReturnValues.add(oCenbdtInformeCfgFila);
	}
		
	return vRowReturnValues;
}

/**
* Evaluación de funciones internas; siempre devuelve una cadena vacía.
* @return java.lang.String
* @param fechaActual java.util.Date
* @param tsDateBegin java.util.Date
* @param tsDateEnd java.util.Date
* @param sDato java.lang.String
* @param sMascara java.lang.String
*/
private static String evalInternalFunction(Connection conn, Date fechaActual, Date tsDateBegin, Date tsDateEnd, String sDato, String sMascara) throws SQLException, CenBusinessRuleException{
	return "";
}

/**
 * return true if the display condition is true.
 * @return boolean
 * @param sCodigoFuncion java.lang.String
 */
private static boolean evalDisplayCondition(Connection conn, String sCodigoFuncion) throws CenBusinessRuleException, SQLException {
	
	boolean display = true; 
	
	// The prefixes are tried in this order and the first match wins. A function name that begins
	// with another name's text must be tested before that other name. A code that matches no
	// prefix leaves the row visible.
	if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueNull())){
		display = getIsNull(conn, CenBdiShared.getReportFunValueNull(), sCodigoFuncion);
	}
	else if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueNotNull())){
		display = getIsNotNull(conn, sCodigoFuncion);
	}
	else if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueBigger())){
		display = getIsOperatorThan(conn, CenBdiShared.getReportFunValueBigger(), sCodigoFuncion);
	}
	else if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueLess())){
		display = getIsOperatorThan(conn, CenBdiShared.getReportFunValueLess(), sCodigoFuncion);
	}
	else if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueEqual())){
		display = getIsOperatorThan(conn, CenBdiShared.getReportFunValueEqual(), sCodigoFuncion);
	}
	else if(sCodigoFuncion.startsWith(CenBdiShared.getReportFunValueNotEqual())){
		// Not-equal is the negation of the equal comparison. A missing, error or non-numeric
		// operand makes equal false, so not-equal is then true.
		display = !getIsOperatorThan(conn, CenBdiShared.getReportFunValueEqual(), sCodigoFuncion);
	}		
		
	return display; 	
}
/**
 * Devuelve true si el argumento de la función evalúa a error.
 * @return boolean
 * @param functionLookingFor java.lang.String
 * @param sDato java.lang.String
 */
private static boolean getIsNull(Connection conn, String functionLookingFor, String sDato) throws CenBusinessRuleException, SQLException {
	
	boolean isNull = false;
	String strResult = CenBdiReportGenericHelper._STR_ERROR;

	int intFindPosition = sDato.indexOf(functionLookingFor);
		
	// se encontró la función buscada
	if (intFindPosition != -1)
	{
		int finFunctionToEvalue = -1;
		int iniFunctionToEvalue = -1;
		String functionToEvalue = "";
		
		// The argument runs from the first '(' after the function name to the last ')' in the
		// whole string. Example: "F( g(x) )" gives "g(x)". With no ')' the substring call throws.
		iniFunctionToEvalue = sDato.indexOf('(', intFindPosition);
		finFunctionToEvalue = sDato.lastIndexOf(')');
		functionToEvalue = sDato.substring(iniFunctionToEvalue + 1, finFunctionToEvalue).trim();
		
		strResult = evalInternalFunction(conn, null, null, null, functionToEvalue, null);
	}

		// determinamos el resultado de la función
		if (strResult.equals(CenBdiReportGenericHelper._STR_ERROR))
		{
			isNull = true;
		}

	 return isNull;
}
/**
 * Return the columns from a ReportConfigName
 * @return java.util.Vector
 * @param conn CONNECTION
 * @param idInfContent Record id report configuration.
 */
private static Vector getReportColumns(Connection conn, long idInfContent) throws SQLException{
	Vector vColumnas = null;
	
	String strSQL = "ID_INFORME_CONTENIDO = " + idInfContent;
	// Column order here fixes the order of the flattened subcolumn list.
	vColumnas = (Vector) CenbdtInformeCfgColumna.search(conn, strSQL, "ORDEN ASC");
	
	return vColumnas;
}
/**
 * Return the subColumns from a ReportConfigName
 * @return java.util.Vector
 * @param conn CONNECTION
 * @param vColumnas Columns of the report.
 */
private static Vector getReportSubColumns(Connection conn, List vColumnas) throws SQLException{
	Vector vSubColumnasOrdenadas = new Vector();

    Vector vSubColumnas = null;
    int nColumnas = vColumnas.size();

	
    CenbdtInformeCfgColumna columnasTabla=null;
    String strOrderBy="", strSQL="";
    if (nColumnas > 0)
    {
	    strOrderBy="ORDEN ASC";
        for (int i=0; i<nColumnas; i++)
        {
        	columnasTabla = (CenbdtInformeCfgColumna)vColumnas.get(i);
          	strSQL = "ID_COLUMNA=" + columnasTabla.getIdColumna();
            vSubColumnas = (Vector)CenbdtInformeCfgSubcolumna.search(conn, strSQL, strOrderBy);
            int iCount = vSubColumnas.size();
            for ( int j = 0; j < iCount; j++)
            {
	            long idSubcolumna = ((CenbdtInformeCfgSubcolumna)vSubColumnas.get(j)).getIdSubcolumna();
	            
	            // Each entry is [Long subcolumn id, Integer subcolumn count of its column].
	            // Example: column A with subcolumns a1 and a2, then column B with b1, gives
	            // [[a1,2],[a2,2],[b1,1]]. The order follows column ORDEN and then subcolumn ORDEN.
	            Vector vIdsAndColspans = new Vector(2);
				vIdsAndColspans.add(new Long(idSubcolumna));

	            vIdsAndColspans.add(new Integer(iCount));
	            
	            vSubColumnasOrdenadas.add(vIdsAndColspans);    
            }
        }
    }
	return vSubColumnasOrdenadas ;
}

/**
 * Devuelve true si el argumento de la función no evalúa a error.
 * @return boolean
 * @param sDato java.lang.String
 */
private static boolean getIsNotNull(Connection conn, String sDato)throws CenBusinessRuleException, SQLException {
	boolean isNull = getIsNull(conn, CenBdiShared.getReportFunValueNotNull(), sDato);
	return (!isNull);
     
}
/**
 * Compara los dos elementos de la función según el operador indicado.
 * @return boolean
 * @param functionLookingFor java.lang.String
 * @param sDato java.lang.String
 */
private static boolean getIsOperatorThan(Connection conn, String functionLookingFor, String sDato) throws CenBusinessRuleException, SQLException {
	
	boolean isResult = false;
	Double dFirtsElement = null;
	Double dSecondElement = null;
	Vector vElements = new Vector();
	Vector vSeparator = new Vector(); 
	
	vElements = obtainElements(conn, functionLookingFor, sDato);
	
	if(vElements != null && !vElements.isEmpty()){
		String sFirtsElement  = (String)vElements.get(0);
		String sSecondElement = (String)vElements.get(1);
		
		if(!sFirtsElement.equals(CenBdiReportGenericHelper._STR_ERROR) && !sSecondElement.equals(CenBdiReportGenericHelper._STR_ERROR))
		{
			dFirtsElement = CenMamFormatHelper.convertStringToDouble(sFirtsElement, vSeparator);
			dSecondElement = CenMamFormatHelper.convertStringToDouble(sSecondElement, vSeparator);
			// Greater, less and equal all give false when either operand is an error marker or
			// does not convert to a number.
			if(dFirtsElement != null && dSecondElement != null){
				if(functionLookingFor.startsWith(CenBdiShared.getReportFunValueBigger())){
					if(dFirtsElement.doubleValue() > dSecondElement.doubleValue())
						isResult = true;
				}
				else if(functionLookingFor.startsWith(CenBdiShared.getReportFunValueLess())){
					if(dFirtsElement.doubleValue() < dSecondElement.doubleValue())
						isResult = true;
				}		
				else if(functionLookingFor.startsWith(CenBdiShared.getReportFunValueEqual())){
					// Double.equals is used, not ==. So NaN equals NaN, while 0.0 and -0.0 are
					// unequal.
					if(dFirtsElement.equals(dSecondElement))
						isResult = true;
				}
			}
		}
	}
	
	return isResult;
}
/**
 * Obtiene los dos elementos, separados por '|', de los argumentos de la función.
 * @return java.util.Vector
 * @param functionLookingFor java.lang.String
 * @param sDato java.lang.String
 */
private static Vector obtainElements(Connection conn, String functionLookingFor, String sDato) throws CenBusinessRuleException, SQLException{
	Vector vElements = new Vector();
		
	int intFindPosition = sDato.indexOf(functionLookingFor);
	// se encontró la función buscada
	if (intFindPosition != -1)
	{
		int finFunctionToEvalue = -1;
		int iniFunctionToEvalue = -1;
		int iSeparatorElements = -1;
		String	sElementsToEvalue = "";
		String  sFirtsElement = ""; 
		String  sSecondElement = "";
			
		iniFunctionToEvalue = sDato.indexOf('(', intFindPosition);
		finFunctionToEvalue = sDato.lastIndexOf(')');
		sElementsToEvalue = sDato.substring(iniFunctionToEvalue + 1, finFunctionToEvalue).trim();
		
		// separamos el primer elemento del segundo.
		iSeparatorElements = sElementsToEvalue.indexOf('|');
		
		sFirtsElement = sElementsToEvalue.substring(0, iSeparatorElements).trim();
		sSecondElement = sElementsToEvalue.substring(iSeparatorElements + 1).trim();
		
		sFirtsElement = evalInternalFunction(conn, null, null, null, sFirtsElement, null);
		vElements.add(sFirtsElement);
		sSecondElement = evalInternalFunction(conn, null, null, null, sSecondElement, null);
		vElements.add(sSecondElement);
	}
	return vElements;
}
/**
 * Obtiene la celda configurada para la fila y subcolumna indicadas.
 * @return CenbdtInformeCfgCelda
 * @param conn java.sql.Connection
 * @param numFila long
 * @param idSubCol long
 */
private static CenbdtInformeCfgCelda getReportCell(Connection conn, long numFila, long idSubCol)throws SQLException{
	
	Vector vCeldas = null;
	CenbdtInformeCfgCelda oCelda = null;
	
	String strSQL = "NUM_FILA = " + numFila + " AND ID_SUBCOLUMNA = " + idSubCol;
	vCeldas = (Vector) CenbdtInformeCfgCelda.search(conn, strSQL, null);
	
	// Every displayed row must have a configured cell for every subcolumn id the loop reaches, or
	// get(0) throws. If several cells match, the first one returned is used.
	oCelda = (CenbdtInformeCfgCelda)vCeldas.get(0);
	
	return oCelda;
	
}
/**
* Genera los datos que serán agregados en un arrayList
* @return CenBdiReportGenericRowData
* @param numFila Número de la fila a la que pertenece celda
* @param numCol Número de columna
* @param valor Dato de la celda
* @param idEstilo Estilo de la celda
* @param codBorde Borde a utilizar en la celda
* @param colspan Número de columnas que ocupa la celda
*/
private static CenBdiReportGenericRowData generateRowData(long numFila, long numCol, String valor, long idEstilo, String codBorde, int colspan) throws SQLException{
	CenBdiReportGenericRowData oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();
	
	oCenBdiReportGenericRowData.setRowValue(valor);
	oCenBdiReportGenericRowData.setRowNum(numFila);
	oCenBdiReportGenericRowData.setColNum(numCol);
	oCenBdiReportGenericRowData.setIdEstilo(idEstilo);
	oCenBdiReportGenericRowData.setCodBorde(codBorde);
	oCenBdiReportGenericRowData.setColSpan(colspan);
	
	return oCenBdiReportGenericRowData;
}

/**
 * Calcula el valor de una celda con función sobre mediciones y cálculos.
 * @return java.lang.String
 * @param oCell CenMamReportDataCell.(Celda a calcular).
 * @param hInfoValueCell Hashtable.(Valores Celdas).
 * @param hashValueGroup Hashtable.(Valores de grupos).
 * @param hValueTypeGroup Hastable.(Tipos de agrupaciones).
 */
private static String evalCellData(CenMamReportDataCell oCell, Hashtable hInfoValueCell, Hashtable hashValueGroup, Hashtable hValueTypeGroup) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException  {
	
	String strValor = "";
	Hashtable hashReturn = null;
	Hashtable hInforMeasure= null;
	Hashtable hDespl = new Hashtable(100);
	Calendar cDateBegin=Calendar.getInstance();
	Calendar cDateEnd=Calendar.getInstance();
	   
	cDateBegin.setTime(new Date(oCell.getDtDateBegin().getTime()));    
	cDateEnd.setTime(new Date(oCell.getDtDateEnd().getTime()));
	
	Vector vecObjects = new Vector(100); 
	Vector vecObjectsGroup = new Vector(100);
	
	CenMamCalculateDataGenericReportHelper.readIdMeasuresForm(oCell.getCell().getDato(),vecObjects, null, vecObjectsGroup,hDespl, cDateBegin, cDateEnd, 0);

	
    if(vecObjects != null && !vecObjects.isEmpty()) { 
        Log.getInstance().trace("Cargando las mediciones de las medidas no desplazadas");
        //Lectura de las mediciones.
		hashReturn = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(cDateBegin, cDateEnd,-1, -1, vecObjects, oCell.getConn());
	}
    if(vecObjectsGroup != null && !vecObjectsGroup.isEmpty()){
    	Log.getInstance().trace("Cargando las mediciones y cálculos de Agrupaciones");
    	//Recuperación de información de agrupación.
		CenMamDataPropertyType oCenMamDataPropertyType = null;
    	//Instancia del pojo que tiene los datos de la agrupación.
		CenBdiGroupData pCenBdiGroupData = null;
		//Para recupera la agrupación
    	pCenBdiGroupData = (CenBdiGroupData)vecObjectsGroup.get(0);
		// Only the first group entry's first id is used to load the property type. The id string
		// must parse as a long.
		long idGroupMeasure =  new Long ((String)pCenBdiGroupData.getStrGroup().get(0)).longValue();
    	
		// Group property types are cached under the group id as a string. A null load is not
		// cached, so that lookup repeats for the next cell of the same group.
		if (hValueTypeGroup != null && (!hValueTypeGroup.containsKey(idGroupMeasure+""))) {
    		oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyTypeGroup(idGroupMeasure, oCell.getConn(), oCell.getOBundle() );
			if(oCenMamDataPropertyType == null)
				Log.getInstance().trace("No se ha encontrado información de tipo para la  agrupación: " + idGroupMeasure);
			else
				hValueTypeGroup.put(idGroupMeasure+"",oCenMamDataPropertyType);
		}
		else
			oCenMamDataPropertyType = (CenMamDataPropertyType)hValueTypeGroup.get(idGroupMeasure+"");

		CenMamReportGroupHelper.loadAllMeasurementsGroup(hashValueGroup,vecObjectsGroup,hInforMeasure, oCenMamDataPropertyType,oCell.getConn(), oCell.getOSession(), oCell.getOBundle(), true);
    }
    
    // readMeasurementValues reads the dates from these calendars, so they must be set before that
    // call.
    oCell.setCDateBegin(cDateBegin);
    oCell.setCDateEnd(cDateEnd);
    
	strValor = readMeasurementValues(vecObjects, vecObjectsGroup, hashReturn, oCell,hashValueGroup,hInfoValueCell); 
	// The mask is applied only to real values. An empty string and the text "null" are returned
	// unchanged.
	if(strValor != null && !strValor.equals(_STRING) && !strValor.equals(_NULL_STRING))
		strValor=CenMamFormatHelper.applyMaskToNumber(strValor, oCell.getCell().getMascara());
		
	return strValor;
	
}

/**
 * Evalua la función interna que se encuentra en el parametro celda.
 * @return java.lang.String
 * @param conn Connection de la base de datos.
 * @param oResourceBundle ResourceBundle para obtener mensajes de error en el idioma del usuario.
 * @param cell CenbdtInformeCfgCelda que tiene la función a evaluar.
 * @param tsDateBegin java.util.Date de inicio.
 * @param tsDateEnd java.util.Date de fin.
 */
private static String evalCellText(Connection conn, ResourceBundle oResourceBundle, CenbdtInformeCfgCelda cell, java.util.Date tsDateBegin, java.util.Date tsDateEnd)throws CenBusinessRuleException{
	
	String sDato = "";
	
	try {
		sDato = cell.getDato();
		// A null dato is returned as null.
		if(sDato != null){
			sDato = CenBdiReportGenericHelper.replaceValueInternalFunction(conn, cell.getDato(), cell.getMascara(), tsDateBegin, tsDateEnd, new Date(), null, null, null, null, null);
		}
	}catch (Exception e) { 
		String message;
		
		final String key=_ERROR_SQL;
		message = oResourceBundle.getString( key );
		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
	}
	
	return sDato;

}
/**
* Evalua la formula de alarma y se aplica la máscara a la salida si es necesario
* @return java.lang.String
* @param celda celda  con la fórmula a evaluar
* @param oCenMamReportDataCell  información necesaria para realizar los cálculos de los datos
*/
private static String evalAlarmCellData(CenbdtInformeCfgCelda celda, CenMamReportDataCell oCenMamReportDataCell) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest {

	String formula= celda.getDato();
	String strValor= null;
	Long result=null;
	Timestamp dBegin = new Timestamp(oCenMamReportDataCell.getDtDateBegin().getTime());
	Timestamp dEnd = new Timestamp(oCenMamReportDataCell.getDtDateEnd().getTime());
	
	if (formula.indexOf(CenBdiBdmEFShared.getAlaPercentYearPAI())>=0){
		// Parameters are parsed without trimming, so the first parameter must be a bare long.
		// "F(12,3)" works, but "F( 12,3)" throws NumberFormatException.
		long idAlarm=Long.parseLong(obtenerParametro(formula, 0));
		String idRange=obtenerParametro(formula, 1);
		result=CenMamAlarmFormulaHelper.getPercenYearHourPaiAlarm(idAlarm, dBegin, dEnd, idRange, oCenMamReportDataCell.getConn(),oCenMamReportDataCell.getOSession(), oCenMamReportDataCell.getOBundle());
	}
	// The four checks are independent. If a formula contains more than one alarm function name,
	// the last matching one sets the result.
	if (formula.indexOf(CenBdiBdmEFShared.getAlaCycles48PAI())>=0){
		long idAlarm=Long.parseLong(obtenerParametro(formula, 0));
		result=CenMamAlarmFormulaHelper.getNumCycle48PAI(idAlarm, dBegin, dEnd, oCenMamReportDataCell.getConn());
	}
	if (formula.indexOf(CenBdiBdmEFShared.getAlaRange48PAI())>=0){
		long idAlarm=Long.parseLong(obtenerParametro(formula, 0));
		String idRange=obtenerParametro(formula, 1);
		result=CenMamAlarmFormulaHelper.getNumRange48PaiAlarm(idAlarm, dBegin, dEnd, idRange, oCenMamReportDataCell.getConn());
	}
	if (formula.indexOf(CenBdiBdmEFShared.getAlaRangeDiaPAI())>=0){
		long idAlarm=Long.parseLong(obtenerParametro(formula, 0));
		String idRange=obtenerParametro(formula, 1);
		result=CenMamAlarmFormulaHelper.getNumRangeDayPaiAlarm(idAlarm, dBegin, dEnd, idRange, oCenMamReportDataCell.getConn(),oCenMamReportDataCell.getOSession(), oCenMamReportDataCell.getOBundle());
	}
	
	if (result!=null){
		strValor = result.toString();
	}
	
	// No result yields an empty string here, while evalCellData yields the text "null" for a
	// missing value.
	if(strValor != null && !strValor.equals(_STRING) && !strValor.equals(_NULL_STRING))
		strValor= CenMamFormatHelper.applyMaskToNumber(strValor, oCenMamReportDataCell.getCell().getMascara());
	else
		strValor="";
	
	return strValor;

}


/*
 * Devuelve el parámetro indicado (separados por ',') de la primera lista entre paréntesis de la fórmula.
 */
private static String obtenerParametro(String formula, int numparam){
	
	// The first '(' and the first ')' delimit the list, which is split on ',' with no trimming.
	// Example: "F(12,A)" gives "12" for 0 and "A" for 1. A missing index throws
	// ArrayIndexOutOfBoundsException.
	String paramsString=formula.substring(formula.indexOf("(")+1,formula.indexOf(")") );
	String[] params=paramsString.split(",");
	
	return params[numparam]; 
}
/**
 * Para poder calcular las funciones sobre mediciones y cálculos, retorna el valor de la celda
 * Para poder calcular las funciones sobre mediciones y cálculos, recibe los hash de las mediciones leídas
 * @param ldoMeasuresList java.util.List(Object).
 * @param hashGroups java.util.List(Object).
 * @param hashObjects java.util.Hashtable(Object,Object).
 * @param oCell com.cydenex.ocen.mam.reports.domain.CenMamReportDataCell.
 * @param hashValueGroup Hashtable.
 * @param hInfoValueCell Hashtable.
 */
private static String readMeasurementValues(List ldoMeasuresList, List hashGroups, Hashtable hashObjects, CenMamReportDataCell oCell, Hashtable hashValueGroup, Hashtable hInfoValueCell) throws CenBusinessRuleException{ 
	
	int nSize = -1;
	Hashtable hashListMea= null; //los valores de las medidas de todos los elementos del rango
	CenBdiBdmEFFormData pData = null; //datos de medidas de toda la formula
	CenmamMeasures pMeasure = null;  //datos de la medida
	Hashtable hashData = null;
	Hashtable hashDataGroup = null;
	long loIdMeasure = -1;
	String strValue=_NULL_STRING;
	java.sql.Date ldtDate =new java.sql.Date(oCell.getCDateBegin().getTime().getTime()); /* <-- fecha de inicio de la formula */
	List vecPaiHour = null;
	try{
		vecPaiHour=CenMamCalculateDataGenericReportHelper.readPaiHour(ldoMeasuresList, oCell.getCell().getDato(), new java.sql.Date(oCell.getCDateBegin().getTime().getTime()), new java.sql.Date(oCell.getCDateEnd().getTime().getTime()),"0",oCell.getConn());
	
		//Cargamos los códigos de validación
		if(vecValCodes == null){
			vecValCodes = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvIsValid()), oCell.getConn());
			vecValCodesForm = new Vector(100);
			nSize = vecValCodes.size();
			for(int i=0; i<nSize; i++)
				vecValCodesForm.add(new Double(((Long) vecValCodes.get(i)).longValue()));
		}
	
		//Calcula y construye el hash con las mediciones de las medidas indicadas
		hashListMea=CenMamCalculateDataGenericReportHelper.buildHashListMea(oCell.getCDateBegin(), ldoMeasuresList, hashObjects);
		
		pData = new CenBdiBdmEFFormData();  //definiendo estructura de datos de medidas para la formula
			
		//lee las medidas de las celdas a calcular
		if(ldoMeasuresList != null && !ldoMeasuresList.isEmpty()){
			nSize = ldoMeasuresList.size();
			
			for(int i=0; i<nSize; i++){
				loIdMeasure = (Long) ldoMeasuresList.get(i);
				 	pMeasure = CenmamMeasures.read(oCell.getConn(), loIdMeasure);
				 	if(pMeasure != null){
						readDataForm(ldtDate, pMeasure, pData, oCell.getCell().getDato(), vecPaiHour, hashListMea, oCell.getConn());
						
					}
			}/* <-- fin del for que lee las medidas de las celdas */
			
		}
		
		//Para cargar los datos de las agrupaciones si existen
		if(hashGroups != null && !hashGroups.isEmpty()){
			hashData = new Hashtable(100);
			hashDataGroup = new Hashtable(100);
			readMeasurementValuesGroup(hashGroups, hashValueGroup, hashData, hashDataGroup);
		}
		
		// hashData and hashDataGroup stay null when the formula has no groups, and are set on
		// pData anyway.
		pData.setMeasureData(hashData);
		pData.setHGroupData(hashDataGroup);
		pData.setMeaDepList(ldoMeasuresList);
		pData.setValCodesList(vecValCodesForm);
	
		CenMamCalculateDataGenericReportHelper.updateDataColumns(pData,oCell.getCell().getDato(), oCell.getSubCol(), oCell.getRow(), hInfoValueCell);
	
		pData.set_isTableCell(true);
		CenMamCalculateDataGenericReportHelper.updateDataQuality(pData, oCell.getCell().getDato(), oCell.getConn());
		
		//la fórmula solo se evalúa si no contiene la función del evaluador Des
		if(!(oCell.getCell().getDato().indexOf(CenBdiBdmEFShared.getEvaluatorDes())>-1)){
		  CenBdiBdmEFFormulaReportHelper.evaluateFormula(oCell.getCell().getDato(), pData, false, ldtDate);  
		}
		
		Log.getInstance().trace("El valor obtenido es: " + pData.getValMeasurement());
			
		if(pData.getValMeasurement() == null)
			strValue=_NULL_STRING;
		else
			strValue = pData.getValMeasurement() + ""; 
		// Each computed value is stored under "row subcolumn", both counted from 1. Row is the
		// position among the displayed rows and subcolumn is the position in the flattened
		// subcolumn list. Example: row 0 and subcolumn 2 give the key "1 3". Only cells evaluated
		// earlier in the row-by-row, left-to-right loop are present when a later cell is computed.
		hInfoValueCell.put(oCell.getRow() + 1 + _STRING_SPACE + (oCell.getSubCol()+1), strValue);
			
	}catch (SQLException e) { 
		String message;
		
		final String key=_ERROR_SQL;
		message = oCell.getOBundle().getString( key );
		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
	}
		
	return strValue;
}

private static void readDataForm(java.sql.Date adtDate, CenmamMeasures pMeasure, CenBdiBdmEFFormData pData, String strForm, List vecPaiHour, Hashtable hashMeasurements, Connection conn)  throws CenBusinessRuleException, SQLException{ 
	
	List vecListBadMea= null;  //lista de las mediciones que vienen del hash (todos los elementos ) con validación de average y malas
	Hashtable hashAux= null; //hash que almacena la lista de las mediciones*las evaluaciones por cada medida
	Hashtable hashAuxPeriods= null; //hash que almacena la lista de número de periodos * el id medidas de algunas funciones
	List vecListGoodMea= null; //lista de las mediciones que vienen del hash (todos los elementos ) con validación de acumWeigh y buenas
	long loNumPeriods=0; //par que devuelve el numero del periodo
	String strExpr=null;
	List vecListMeasures=null; //mediciones de la medida
	boolean booPai=false; //boolean que indica si existe la función PAI
	//Retorna las mediciones de la Medida
	strExpr = strForm;
	booPai=CenMamCalculateDataGenericReportHelper.isPaiFunction(strExpr); //me lo indica
	// hashMeasurements must hold an entry for this measure id, or the cast chain throws
	// NullPointerException. The inner lookup uses java.sql.Date equality, which compares
	// milliseconds, so the key must match the start date exactly.
	vecListMeasures=(Vector)((Hashtable) hashMeasurements.get(new Long(pMeasure.getIdMeasure() ))).get(adtDate); //mediciones de la medida en la fecha indicada
	
	if(vecListMeasures == null){
		pData.setNumPeriods(new Long(1));
	}
	else {
		if(vecValAverage == null)
			vecValAverage = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropAverage()),conn);
		
		//Recuperación de mediciones para la medida
		if (CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAccumW(), pMeasure.getIdMeasure())){
			if(vecValAccumWeigh == null)
				vecValAccumWeigh = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropAccumW()),conn);
			
			//Recuperación de mediciones malas, para la medida
			if(vecValAccWBad == null)
				vecValAccWBad = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropAccumWBad()),conn);
				
			//Agregar medicion por medida
			vecListGoodMea = CenMamCalculateDataGenericReportHelper.readMeasurementListValue(vecListMeasures, vecValAccumWeigh, vecPaiHour, booPai);
			vecListBadMea = CenMamCalculateDataGenericReportHelper.readMeasurementListValue(vecListMeasures, vecValAccWBad, vecPaiHour, booPai);
			
			hashAux = pData.getListData();
			if(hashAux == null)
				hashAux = new Hashtable(100);
			
			hashAux.put(new Long(pMeasure.getIdMeasure() ), vecListGoodMea);
			pData.setMeasureList(hashAux);
		
			
			
			//Número de periodos a partir de las mediciones buenas y malas
			if(pData.getNumPeriods()!=null)
				loNumPeriods=0;
				
			if(vecListGoodMea != null && !vecListGoodMea.isEmpty())
				loNumPeriods+=vecListGoodMea.size();
			if(vecListBadMea != null && !vecListBadMea.isEmpty())
				loNumPeriods+=vecListBadMea.size();
			
			hashAuxPeriods = pData.getListPeriods();
				
			if(hashAuxPeriods == null)
				hashAuxPeriods = new Hashtable(100);
				
			if(loNumPeriods > 0){
				hashAuxPeriods.put(new Long(pMeasure.getIdMeasure() ), new Long(loNumPeriods) ); 
				pData.setListPeriods(hashAuxPeriods);
				pData.setNumPeriods(new Long(-1));
			}
			else{
				hashAuxPeriods.put(new Long(pMeasure.getIdMeasure() ), new Long(1) ); 
				pData.setListPeriods(hashAuxPeriods);
				pData.setNumPeriods(new Long(-1));
			}
				
		}
		else {
			//si la formula contiene la función de calidad no se filtra por los códigos de validación average
			if(strExpr.indexOf(CenBdiBdmEFShared.getReportQualityFunction()) > -1)
				vecListGoodMea = CenMamCalculateDataGenericReportHelper.readMeasurementListValue(vecListMeasures, null, vecPaiHour, booPai);
			else
				vecListGoodMea = CenMamCalculateDataGenericReportHelper.readMeasurementListValue(vecListMeasures, vecValAverage, vecPaiHour, booPai);
			
			hashAux = pData.getListData();
			
			if(hashAux == null)
				hashAux = new Hashtable(100);
			
			hashAux.put(new Long(pMeasure.getIdMeasure() ), vecListGoodMea);
			pData.setMeasureList(hashAux);
			
			// Only the first measure read sets the period count, because it is set only while
			// still null.
			if(pData.getNumPeriods() == null && vecListMeasures != null)
				pData.setNumPeriods(new Long(vecListMeasures.size()));
			
		}
		
		
	}
}

/**
 * Para poblar los datos de las agrupaciones.
 * @param vecObjectsGroup java.util.List(Object).
 * @param hashValueGroup java.util.Hashtable.
 * @param hashData java.util.Hashtable.
 * @param hashDataGroup java.util.Hashtable.
 */
private static void readMeasurementValuesGroup(List vecObjectsGroup, Hashtable hashValueGroup, Hashtable hashData, Hashtable hashDataGroup) throws CenBusinessRuleException{ 
	
	int nSize = 0;
	List vDataGroup = null;
	String strKey = "";
	CenBdiGroupData oCenBdiGroupData = null;
	CenBdiBdmEFFormDataMeasurements pDataMea = null;
	//Obtiene los datos de cada agrupación
	nSize = vecObjectsGroup.size();
	
	for(int i = 0; i<nSize; i++){
		oCenBdiGroupData =(CenBdiGroupData) vecObjectsGroup.get(i);
		if(oCenBdiGroupData != null){
			
			// This formula type is only logged. Processing goes on and builds a key as for the
			// other types.
			if(oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >= 0){
				Log.getInstance().error("Este tipo de formula no puede ser tratada  para el tipo de tabla indicado en el informe... " + oCenBdiGroupData.getStrForm());
			}
			
			if(oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >= 0)	
			{
				// The key encodes property, subtype and group. Example: property 5, subtype 2 and
				// group "7" give "p5s2_7". The later checks overwrite it, so total-property wins
				// over total, and total wins over this one.
				strKey="p"+oCenBdiGroupData.getStrProperty()+"s"+oCenBdiGroupData.getStrSubtype()+"_"+((String)oCenBdiGroupData.getStrGroup().get(0));
			}
			
			if(oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal().toLowerCase()) >= 0)
			{
				// Example: property 5 gives "TOTp5_7" with the single group "7", and "TOTFp5" with
				// several groups or none.
				if(oCenBdiGroupData.getStrGroup() != null && oCenBdiGroupData.getStrGroup().size() == 1)
					strKey="TOTp"+oCenBdiGroupData.getStrProperty()+"_"+((String)oCenBdiGroupData.getStrGroup().get(0));
				else
					strKey="TOTFp"+oCenBdiGroupData.getStrProperty();
			}
			
			if(oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >= 0){
				strKey = "p"+oCenBdiGroupData.getStrProperty()+"s"+oCenBdiGroupData.getStrSubtype()+"_0";
			}
			pDataMea = CenMamCalculateDataGenericReportHelper.buildDataValueGroup(hashValueGroup, strKey);
			hashData.put(strKey, pDataMea);
			
				vDataGroup = new Vector(3);
				vDataGroup.add(oCenBdiGroupData.getStrGroup());
				vDataGroup.add(oCenBdiGroupData.getStrProperty());
				vDataGroup.add(oCenBdiGroupData.getStrSubtype());
				
				// Every group is stored under the key "0", so the last group in the list is the
				// one kept.
				hashDataGroup.put("0", vDataGroup);	
		}
	}
}

/*
 * Indica si la fórmula es de alarma.
 */
private static boolean isFormulaAlarm(String formula) throws CenBusinessRuleException{
	
	// True when any of the four alarm function names appears anywhere in the formula.
	if (formula.indexOf(CenBdiBdmEFShared.getAlaCycles48PAI())<0
			&& formula.indexOf(CenBdiBdmEFShared.getAlaPercentYearPAI())<0
			&& formula.indexOf(CenBdiBdmEFShared.getAlaRange48PAI())<0
			&& formula.indexOf(CenBdiBdmEFShared.getAlaRangeDiaPAI())<0){
		return false;
	}
	return true;
}

	/**
	 * Lazily filled caches, loaded on first use and never refreshed.
	 */
	private static List vecValCodes = null; 
	private static List vecValAverage = null;
	private static List vecValCodesForm = null;
	private static List vecValAccumWeigh = null;
	private static List vecValAccWBad = null;
	/**
	 * The text "null" marks a cell with no value, and no mask is applied to it.
	 */
	private static final String _NULL_STRING = "null";
	private static final String _STRING = "";
	private static final String _STRING_SPACE = " ";
}
