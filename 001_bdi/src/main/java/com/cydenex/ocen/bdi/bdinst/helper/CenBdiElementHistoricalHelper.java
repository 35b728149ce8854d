/*
 * Writes the element history table, but only while the shared historical flag from CenBdiShared is
 * on. An 'A' or 'B' action stores one row per call, while an 'M' action stores one row per changed
 * field. For 'M', old and new values are replaced by a description when a decode entry exists for
 * the field. Decode entries are loaded once per 'M' call from CENBDT_V_HIST_ELEM_CAMPO, and each
 * names a view, a code column and a description column to query. deleteHistorical removes all
 * history rows for an element, and all database work goes through the header's connection.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeHistElemMod;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * CenBdiElementHistoricalHelper.java
 * 
 *	 - Se programa el historico de campo por campo en Cen_Bdt_Hist_Elem_Mod
 *	 - Se programa que en los datos anteriores y nuevos se guarde la descripcion.
 *	 - Se programa CenBdiShared.getBdiElemHistoricalActive() para comprobar si realmente
 *	   se debe guardar el historico.
 */
public class CenBdiElementHistoricalHelper
{
	
	/**
	 * Bundle key and error code for SQL failures in insertHistorical and deleteHistorical.
	 */
	private final static String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	/**
	 * Bundle key for the corrupted-register failure in deleteHistorical.
	 */
	private final static String _CEN_ERR_CORRUPTED_REG = "CorruptedRegister";

	/**
	 * Action codes stored in the history row. insertHistorical recognises only these three, and
	 * any other code writes nothing.
	 */
	public final static String _ALTA   		= "A";
	public final static String _MODIFICACION= "M";
	public final static String _BAJA   		= "B";	
	
/**
 * Metodo que permite insertar en el historico de elementos los datos del alta, baja
 * o modificacion efectuada en la interfaz.
 */	
	public static void insertHistorical(CenRqHeaderData		header,
									    String				szAccion, 
									    long				lIdSecuencialElementos,
									    long				lUserId,
									    Timestamp			tsDate,
									    List				lstData) throws CenBusinessRuleException
	{

		CenbdeHistElemMod		pCenbdeHistElemMod		= null;
		CenBdiElementHistoricalData	elementHistoricalData	= null;
		
		// The flag is read before the try; when it is false the call does nothing, whatever the
		// action.
		boolean bCteBdiElemHistoricalActive = CenBdiShared.getBdiElemHistoricalActive();
		

		try
		{
			//Se consulta al objeto de comodines.
			if (bCteBdiElemHistoricalActive)
			{	
				// Creation and removal rows carry no field data, so lstData is ignored here and
				// may be null, as the duplicate helper passes it.
				if (_ALTA.equals(szAccion) ||
					_BAJA.equals(szAccion))
				{
					pCenbdeHistElemMod = new CenbdeHistElemMod(); 
					pCenbdeHistElemMod.newId(header.getConn());
					// FecHorAct is the current moment, kept apart from tsDate, which the caller
					// supplies as the event time.
					pCenbdeHistElemMod.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
					pCenbdeHistElemMod.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					pCenbdeHistElemMod.setAccion(szAccion);
					pCenbdeHistElemMod.setIdSecuencialElementos(lIdSecuencialElementos);
					pCenbdeHistElemMod.setUserId(lUserId);
					pCenbdeHistElemMod.setFechaTs(tsDate);
					pCenbdeHistElemMod.insert(header.getConn());
					Log.getInstance().detail("Historico Actualizado.");
				} else if (_MODIFICACION.equals(szAccion) && (!lstData.isEmpty()))
				{
					//se obtiene los datos que se va utilizar para la decodificacion de campos en caso de ser
					//necesario
					Map mapDecodes = getDecodeInfoForFields(header);
					
					// For 'M', lstData must be non-null, since isEmpty is called on it, and must
					// hold CenBdiElementHistoricalData entries. An empty list writes nothing and
					// skips the decode lookup.
					for (int i=0;i<lstData.size();i++)
					{
						pCenbdeHistElemMod = new CenbdeHistElemMod(); 
						pCenbdeHistElemMod.newId(header.getConn());
						pCenbdeHistElemMod.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
						pCenbdeHistElemMod.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						pCenbdeHistElemMod.setAccion(szAccion);
						pCenbdeHistElemMod.setIdSecuencialElementos(lIdSecuencialElementos);
						pCenbdeHistElemMod.setUserId(lUserId);
						pCenbdeHistElemMod.setFechaTs(tsDate);
						elementHistoricalData = (CenBdiElementHistoricalData)lstData.get(i);
						pCenbdeHistElemMod.setCampo(elementHistoricalData.getField());
						// Old and new values are decoded separately, so a field with a decode
						// entry costs up to two queries.
						pCenbdeHistElemMod.setValorAnterior(getDescriptionIfDecode(header,
								 												   mapDecodes,
								 												   elementHistoricalData.getField(),
								 												   elementHistoricalData.getOldValue()));
						pCenbdeHistElemMod.setValorNuevo(getDescriptionIfDecode(header,
																				mapDecodes,
																				elementHistoricalData.getField(),
																				elementHistoricalData.getNewValue()));
						pCenbdeHistElemMod.insert(header.getConn());				
					}
					
					Log.getInstance().detail("Historico Actualizado.");
				}
			}	
		}
		catch(SQLException e) 
		{
			Object[] errArg = {e.toString()};
				
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
			  		_CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_OPERATING_DB,
	 														                  errArg));
		} 
	}

/**
	 * Metodo para recializar las operaciones de decodificacion en caso de ser
	 * necesario.
	 * 
	 * @param header
	 * @param mapDecodes
	 * @param szField
	 * @param szValue
	 * @return
	 */
	
	private static String getDescriptionIfDecode(CenRqHeaderData	header,
												 Map				mapDecodes,
											 	 String				szField,
											 	 String				szValue)
	{
		String szValueDescription = null;
		String szDecodeData       = null;
		String szView 			  = null;
		String szCode			  = null;
		String szDescription	  = null;
		
		StringTokenizer st 	 	= null;
		StringBuffer    sbQuery = null;
		
		List 	lstQueryResult 	= null;
		RegOutBD reg 			= null;
		
		try
		{
			// A null or empty map, or a field without an entry, skips the lookup, so the raw value
			// is returned.
			if (mapDecodes != null && 
				!mapDecodes.isEmpty() &&
				 mapDecodes.containsKey(szField))
			{
				szDecodeData = (String)mapDecodes.get(szField);
				// The entry must read view, code column, description column, separated by commas.
				// Fewer tokens throw NoSuchElementException, which the catch below logs before
				// falling back to the raw value.
				st = new StringTokenizer(szDecodeData, ",");
				szView = st.nextToken();
				szCode = st.nextToken();
				szDescription = st.nextToken();
				
				sbQuery = new StringBuffer();
				sbQuery.append("SELECT ");
				sbQuery.append(szDescription);
				sbQuery.append(" FROM ");
				sbQuery.append(szView);
				sbQuery.append(" WHERE ");
				sbQuery.append(szCode);
				sbQuery.append(" = '");
				// Se escapan las comillas del valor para no romper la sentencia
				sbQuery.append(String.valueOf(szValue).replace("'", "''"));
				sbQuery.append('\'');
				
				
				lstQueryResult =  DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(), false);
				
				if (!lstQueryResult.isEmpty())
				{
					reg = (RegOutBD)lstQueryResult.get(0);
					szValueDescription = reg.getString();
					// A matching row with a null description yields an empty string rather than
					// the raw value. No matching row leaves null, which is replaced by the raw
					// value below.
					if (szValueDescription == null)
					{
						szValueDescription = "";
					}
				}
			}
		} catch (Exception e)
		{
			Log.getInstance().error("Error en la informacion de decodificacion para el campo "+szField);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		if (szValueDescription == null)
		{
			szValueDescription = szValue;
		}
		
		
		return szValueDescription;
		
	}

	/**
	 * Metodo para o obtener la informacion de decodificacion.
	 * 
	 * @param header
	 * @return
	 */
	private static Map getDecodeInfoForFields(CenRqHeaderData header)
	{
		Map  	mapDecodes 		= null;
		List 	lstQueryResult 	= null;
		RegOutBD reg 			= null;
		
		String szQuery			= "SELECT CODIGO, DES_LARGA" +
								" FROM CENBDT_V_HIST_ELEM_CAMPO" +
								" WHERE DES_LARGA IS NOT NULL";
		String szCodigo 	= null;
		String szDesLarga	= null;
		
		try
		{
			// Builds a CODIGO to DES_LARGA map. The returned map is null when there are no rows or
			// the query fails, and getDescriptionIfDecode treats that as nothing to decode.
			lstQueryResult	=  DynamicQueryObject.executeTempSentence(header.getConn(), szQuery, false);
			if (!lstQueryResult.isEmpty())
			{
				mapDecodes =  new Hashtable(lstQueryResult.size());
				for (int i=0; i<lstQueryResult.size();i++)
				{
					reg = (RegOutBD)lstQueryResult.get(i);
					szCodigo = reg.getString();
					// The first getString result is used as the key and the second as the value,
					// following the SELECT column order.
					szDesLarga = reg.getString();
					
					// Hashtable rejects null keys and values. Such a row throws, the catch logs
					// it, and the map holding the rows put so far is still returned.
					mapDecodes.put(szCodigo, szDesLarga);
				}
			}
		} catch (Exception e)
		{
			Log.getInstance().error("Error la recuperar la informacion de decodificacion.");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return mapDecodes;
	}

	/**
	 * Metodo que elimina el historico para el idSecuencial del elemento indicado.
	 * 
	 * @param header
	 * @param lIdSecuencialElementos
	 * @throws CenBusinessRuleException
	 */
	public static void deleteHistorical(CenRqHeaderData header, long lIdSecuencialElementos)
	throws CenBusinessRuleException
	{							      
		
		CenbdeHistElemMod		pCenbdeHistElemMod	= null;		
		List              		lstCenbdeHistElemMod = null;
		StringBuffer      		sbWhere		  		 = null;
		
		boolean bCteBdiElemHistoricalActive = CenBdiShared.getBdiElemHistoricalActive();

		try
		{
			//Se consulta al objeto de comodines.
			if (bCteBdiElemHistoricalActive)
			{	
				sbWhere = new StringBuffer();
				sbWhere.append("ID_SECUENCIAL_ELEMENTOS = ");
				sbWhere.append(lIdSecuencialElementos);
								
				// Every history row for the element is fetched and deleted one at a time; with the
				// flag off nothing is removed.
				lstCenbdeHistElemMod = CenbdeHistElemMod.search(header.getConn(), sbWhere.toString(), null);
	
				for (int i = 0; i < lstCenbdeHistElemMod.size(); i++)
				{
					pCenbdeHistElemMod = (CenbdeHistElemMod)lstCenbdeHistElemMod.get(i);
					pCenbdeHistElemMod.delete(header.getConn());
				}
				
				Log.getInstance().detail("Historico Actualizado.");
			}
			
		}
		catch(SQLException e) 
		{
			Object[] errArg = {e.toString()};
				
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
			  		_CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_OPERATING_DB,
	 														                  errArg));
		
		} catch (GcgcCorruptedRegisterException e)
		{
			// A corrupted-register failure is reported with its own bundle key and no message
			// arguments.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					_CEN_ERR_CORRUPTED_REG,
					((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_CORRUPTED_REG));
		}
	}
}   // fin de clase
