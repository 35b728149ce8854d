package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDataMap;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para mapear datos.
 */
public class CenBdiDataMapHelper
{
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                          public methods
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//---                       getDataExternal
//------------------------------------------------------------------------------
	/**
	 *Obtiene los datos externos correspondiente a un dato interno
	 *@param pRqHeaderData datos para la conexión
	 *@param sCode código
	 *@param sDataIntern dato interno
	 *@return datos externos
	 *@throws SQLException en caso de error en la base de datos
	 */
	public static List<String> getDataExternal(CenRqHeaderData pRqHeaderData, String sCode, String sDataIntern) throws SQLException
	{
	//AUX
		StringBuffer sbWhere = null;
		// Builds the condition on CODE, plus DATA_INT when given, with single quotes doubled: code
		// A'B becomes CODE = 'A''B'. A null code becomes the text null through String.valueOf.
		List<CenbdtDataMap> lstMappings = null;
	//RESULT
		List<String> lstDataExternal = new ArrayList<String>();

		sbWhere = new StringBuffer();
		//Las comillas simples de los valores se escapan
		sbWhere.append("CODE").append(" = '").append(String.valueOf(sCode).replace("'", "''")).append("' ");
		// Without internal data the filter is dropped and every mapping for the code is returned.
		if (sDataIntern != null)
		{
			sbWhere.append(" AND ").append("DATA_INT").append(" = '").append(sDataIntern.replace("'", "''")).append("' ");
		}//if (sDataIntern != null)
		// No order is passed, so the list keeps whatever order the search returns.
		lstMappings = CenbdtDataMap.search(pRqHeaderData.getConn(), sbWhere.toString(), null);
		for (CenbdtDataMap pMapping: lstMappings)
		{
			lstDataExternal.add(pMapping.getDataExt());
		}//for (CenbdtDataMap pMapping: lstMappings)
		return lstDataExternal;
	}//public static List<String> getDataExternal(CenRqHeaderData pRqHeaderData, String sCode, String sDataIntern) throws SQLException

//------------------------------------------------------------------------------
//---                       getDataExternal1
//------------------------------------------------------------------------------
	/**
	 *Obtiene el dato externo correspondiente a un dato interno
	 *@param pRqHeaderData datos para la conexión
	 *@param sCode código
	 *@param sDataIntern dato interno
	 *@return el primer dato externo, o null si no hay ninguno
	 *@throws SQLException en caso de error en la base de datos
	 */
	public static String getDataExternal1(CenRqHeaderData pRqHeaderData, String sCode, String sDataIntern) throws SQLException
	{
	//RESULT
		String sDataExt = null;
	//AUX
		List<String> lstDataExternal = null;

		lstDataExternal = getDataExternal(pRqHeaderData, sCode, sDataIntern);
		// An empty result gives null. With several mappings only the first, in search order, is
		// returned.
		if ((lstDataExternal != null) && !lstDataExternal.isEmpty())
		{
			sDataExt = lstDataExternal.get(0);
		}//if ((lstDataExternal != null) && !lstDataExternal.isEmpty())
		return sDataExt;
	}//public static String getDataExternal1(CenRqHeaderData pRqHeaderData, String sCode, String sDataIntern) throws SQLException
}//public class CenBdiDataMapHelper
