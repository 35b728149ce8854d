package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the SAP annulment movements for a consumption ratio. It first deletes economic-system
 * detail rows that were never sent, then reads the sent data to be reversed and passes it to
 * CenCmbInsertDataSAP.
 */
public class CenCmbSAPAnnulRatio
{
	private static final String   _CMB_MODULE = "CMB";
	private static final long     _ONE = (long)1;
	
	public CenCmbSAPAnnulRatio()
	{
	}
	/**
	 * createMovementSAP
	 * Logica Principal de Creacion de Movimientos para Anulacion de Invocacion
	 * al SAP.
	 * 
	 * 
	 * 			
	 * @param   Long strNRatios N Anulacion Ratios de Consumo a Procesar  
	 * @param   Long sCodCentral Codigo de Central de la Anulacion
	 * @param   long sCodEnterprise Codigo de Empresa de la Anulacion
	 * @param   Date dMesRatio Fecha de la Anulacion
	 * @param   rqHead Cabecera de la Peticion
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 */
	
	public static void createMovementSAP(Long strNRatios, 
										 Long sCodCentral, 
										 long sCodEnterprise, 
										 Date dMesRatio, 
										 CenRqHeaderData rqHead) 
										 throws BusinessRuleException, SQLException
	{
		Log log = Log.getInstance();
		log.trace("BEGIN createMovementSAP in CenCmbSAPAnnulRatio");
		ResourceBundle errorBundle = rqHead.getErrBundle();
	    
		ArrayList   arrData = null;
		ArrayList   arrAux = null;
		
	    //Eliminacion de la Informacion que no fue enviada
		deleteNotSentInformation(strNRatios, sCodCentral, sCodEnterprise, dMesRatio, rqHead);
				
		// When the company parameter send_Anul_Rat_2_SAP is not 1, existDataToAnull returns an
		// 80-slot array of nulls. This test then skips the whole annulment read and arrData stays
		// null.
		String[] lstCodes = existDataToAnull(sCodCentral, dMesRatio, rqHead, errorBundle, strNRatios);
		if( lstCodes[0] != null )
		{
			arrData = getDataToAnull(lstCodes, dMesRatio, true, strNRatios, rqHead, errorBundle);
					
			// existDataForOtherStores answers true when no other central has a ratio for the
			// month. Only then are the sends associated with the month added, read without the
			// VAEXISN flag and with ratio number 0.
			if( existDataForOtherStores(sCodCentral, dMesRatio, rqHead, errorBundle) )
			{
				lstCodes = getNEnviosForOtherStores(dMesRatio, rqHead, errorBundle);
				if( lstCodes != null && lstCodes[0] != null )
				{
					arrAux = getDataToAnull(lstCodes, dMesRatio, false, new Long(0), rqHead, errorBundle);
					arrData.addAll(arrAux);
				}
			}
		}
				
		// arrData is null only when no send numbers were found for this central. An empty list
		// still reaches the insert step.
		if( arrData != null )
        {
        	// The ratio is read again here to decide, by its type, whether the insert runs.
        	CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHead.getConn(), strNRatios);
     		
        	//verificamos si se esta contabilizando el cierre por eon
    		String strCierreContableEon = CenCmbParamFuncComb.getParamStringByUser(rqHead.getConn(), rqHead.getUser().getId(), "MEJ_CIERRE_CONTABLE_EON", errorBundle);        		
    		// With the EON accounting close active, only FIR ratios generate annulment movements.
    		// Any other ratio type inserts nothing.
    		if("S".equals(strCierreContableEon))
    		{
    	  		if ((cmbRatio.getCodTipoRatio().equals("FIR")) )
    	  		{
    	  			CenCmbInsertDataSAP.insertDetailedEconomicInfo(arrData, rqHead.getConn(), errorBundle, rqHead.getUser());
    	  			  			
    	  		}
    		}
    		else
    		{    		
    			CenCmbInsertDataSAP.insertDetailedEconomicInfo(arrData, rqHead.getConn(), errorBundle, rqHead.getUser());
    		}
        }
		log.trace("END createMovementSAP in CenCmbSAPAnnulRatio");
	}
	/**
	 * existDataToAnull 
	 * Verifica si existen Datos para Anular
	 * 
	 * 
	 * @param    Long  sCodCentral Código de la central
	 * @param    Long strNRatios Número de Revisión Ratios Consumo
	 * @param    rqHead Cabecera de la Peticion
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   String[] lstNEnvios Lista de Numeros de envio 
	 */ 
	private static String[] existDataToAnull(Long sCodCentral, 
											 Date dMesRatio, 
											 CenRqHeaderData rqHead,
											 ResourceBundle errorBundle,
											 Long strNRatios)
											 throws BusinessRuleException, SQLException
	{
		List  params = new Vector(10);
    	
		String strCodDocum = "";
		CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHead.getConn(), strNRatios);
     		
		// The document type checked depends on the ratio type: FIR uses the existence scheme
		// value, and any other type uses the CO scheme.
		if( cmbRatio.getCodTipoRatio().equals("FIR") )
		{
	    	strCodDocum = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_vaexisn", errorBundle);
		}
		else
		{
	    	strCodDocum = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_CO", errorBundle);
		}
		params.add(strCodDocum.toString()); 
		params.add(sCodCentral.toString());
		params.add(CenCmbDate.getDateString(dMesRatio));
    	String strMethodName = "CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL";
    	
    	//Obtenemos la empresa del usuario para consultar el parametro de envio al SAP
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHead.getUser().getId(), _CMB_MODULE);
		
		// The company comes from the user's CMB module profile, not from the central, and it
		// decides whether annulments are searched.
		long lCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue(); 
    	
		// Only a value of exactly 1 enables the search for send numbers.
		Long lSend2SAP = new Long(CenCmbParamFuncComb.getParamLongByCompany(rqHead.getConn(), lCompany, "send_Anul_Rat_2_SAP", errorBundle));
    	// Preallocated with nulls so that a disabled send still returns an array whose element 0
    	// is null, which the caller reads as nothing to annul.
    	String[] lstNEnvios = new String[80];
    	if( lSend2SAP != null && lSend2SAP.longValue() == 1 )  
    		lstNEnvios = getListOfNEnvios( strMethodName, params, rqHead, errorBundle);
    	
    	return lstNEnvios;
	}

	/**
	 * getDataToAnull 
	 * Obtiene los datos para Anular
	 * 
	 * @param    String[]  lstCodes Lista de numeros de movimientos
	 * @param    Long strNRatios Número de Revisión Ratios Consumo
	 * @param    rqHead Cabecera de la Peticion 
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @param    boolean lbVAEXISN Valor si existen negocio
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   ArrayList arrResults Arreglo con datos para Anular
	 */
	 
	private static ArrayList getDataToAnull(String[] lstCodes, Date dMesRatio, boolean lbVAEXISN, Long strNRatios, CenRqHeaderData rqHead, ResourceBundle errorBundle) throws BusinessRuleException, SQLException
	{
		ArrayList   arrResults = new ArrayList(10);
		List  params = setArgsForQueryCentralData(lstCodes, lbVAEXISN, strNRatios, rqHead, errorBundle);
    	String strMethodName = "CENCMB_GET_SAP_DATA_TO_ANULL";
    	GcqsQuerySystem querySystem = null;
    	Vector  results = new Vector();
	   	Vector  arguments = new Vector();
	
		try
		{
			try
			{
				arguments.add(params);
	    		querySystem = new GcqsQuerySystem(strMethodName, arguments, rqHead.getUser().getId(),rqHead.getUser().getName(),rqHead.getProfile().getId(), rqHead.getLanguage().getLanguageCode(), rqHead.getCountry().getCountryCode() );
		    	querySystem.setConnection(rqHead.getConn());
		    	querySystem.execute(); 
				results = querySystem.getResults();
		    	Vector vReturn = new Vector();
				vReturn = (Vector)results.get(0);
				// Element 1 of the first result vector holds the ResultSet, the same layout the
				// other queries in this class read.
				arrResults = prepareResults(vReturn, dMesRatio, arrResults, errorBundle);
		    }
		    catch (GcqsQuerySystemException e)
		    {
		    	throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
		    }
	    }
	    finally
	    {
	    	// Statements are closed even when the query fails. A close failure is rethrown as a
	    	// BusinessRuleException.
	    	try
	    	{
		    	if (querySystem != null)
		    		querySystem.closeStatements();	                		
	                
	    	}
	    	catch (SQLException ex)
	    	{
	    		throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
	    	}
	    }
	    
		return arrResults;
	}
	
	/** setArgsForQueryCentralData 
	 * Obtiene los arreglos para Consultar la información de la central
	 * 
	 * @param    String[]  lstCodes Lista de numeros de movimientos 
	 * @param    Long strNRatios Número de Revisión Ratios Consumo
	 * @param    rqHead Cabecera de la Peticion
	 * @param    boolean lbIncludeVAEXISN Valor si existen negocio
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   List  params Arreglo de argumentos
	 */
		
	private static List setArgsForQueryCentralData(String[] lstCodes, boolean lbIncludeVAEXISN, Long strNRatios, CenRqHeaderData rqHead, ResourceBundle errorBundle) throws BusinessRuleException, SQLException
	{
		List  params = new Vector(10);
		String strAnuPref = "";
		String strPref = "";
		String strAnuComp = "";
		String strComp = "";
		String strExiNeg = "";
		CencmbRatiosConsumo cmbRatio =  CencmbRatiosConsumo.read(rqHead.getConn(), strNRatios);     		
     		
		// A missing ratio, or one with no type, is treated as FIR and uses the scheme_value
		// constants. Every other type uses the CMB_CC_ESQUEMA constants.
		if( cmbRatio == null || "FIR".equals(cmbRatio.getCodTipoRatio()) || 
			cmbRatio.isNullCodTipoRatio() )
		{
			strAnuPref 	= CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_anupref", errorBundle);
			strPref 	= CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_prefact", errorBundle);
			strAnuComp 	= CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_anucomp", errorBundle);
			strComp 	= CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_comppag", errorBundle);
			strExiNeg 	= CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_vaexisn", errorBundle);
		}
		else
		{
			strAnuPref = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_ANPF", errorBundle);
		 	strPref = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_PF", errorBundle);
		 	strAnuComp = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_ANCP", errorBundle);
		 	strComp = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_CP", errorBundle);
	    	strExiNeg = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_CO", errorBundle);
		}

		// Parameter order is positional for CENCMB_GET_SAP_DATA_TO_ANULL: four scheme codes, the
		// language, the "1"/"0" VAEXISN flag, the send-number array, the existence scheme and the
		// ratio number.
		params.add(strAnuPref);
		params.add(strPref);
		params.add(strAnuComp);		
		params.add(strComp);
		params.add(rqHead.getLanguage().getLanguageCode());	
	
		if(lbIncludeVAEXISN) 
			params.add(String.valueOf(1));
		else 
			params.add(String.valueOf(0));
			
		params.add(lstCodes);
		params.add(strExiNeg);
		params.add(strNRatios.toString());
		
		return params;
	}
	
	/**
	 * existDataForOtherStores 
	 * Determina si existe o no la información por otras facilidades
	 * 
	 * @param    Long  sCodCentral Código de la central
	 * @param    rqHead Cabecera de la Peticion 
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   boolean lbResult Si la Informacion Existe o no por las otras facilidades
	 */
		
	private static boolean existDataForOtherStores(Long sCodCentral, Date dMesRatio, CenRqHeaderData rqHead, ResourceBundle errorBundle) throws BusinessRuleException, SQLException
	{
		Long    lgResult = null;
		boolean lbResult = true;
		ResultSet rs = null;
    	
		List  params = new Vector(10);
			
		params.add(CenCmbDate.getDateString(dMesRatio));
		params.add(sCodCentral.toString());
			
    	String strMethodName = "CENCMB_TEST_CENTRALS_WITHOUT_RATIO";
    	GcqsQuerySystem querySystem = null;
    	Vector  results = new Vector();
	   	Vector  arguments = new Vector();		   	
    	try
    	{
	    	arguments.add(params);
	    	querySystem = new GcqsQuerySystem(strMethodName, arguments, rqHead.getUser().getId(),rqHead.getUser().getName(),rqHead.getProfile().getId(), rqHead.getLanguage().getLanguageCode(), rqHead.getCountry().getCountryCode() );
	 	    querySystem.setConnection(rqHead.getConn());
	 	    querySystem.execute(); 
	 	      
	 	   	results = querySystem.getResults();
	      	Vector vReturn = new Vector();
	 	   	vReturn = (Vector)results.get(0);
	 	   	
			rs = (ResultSet)vReturn.elementAt(1);			
	      	
	      	if ( rs!= null && rs.next() )
	      	{
	      		lgResult = new Long(rs.getLong("NUM_CENTRALES"));	   	    	
	      	}
	  	    	      	
	    }
	    catch (GcqsQuerySystemException e)
	    {
	         throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
	    }		    
    	finally
		{
    		try
    		{
    			if (querySystem != null)
    				querySystem.closeStatements();
    			if (rs != null)
    				rs.close();			
    			
    		}
    		catch (SQLException ex)
    		{	 
    			throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
    		}
		}
    	// A missing row or a zero count leaves the result true. Any positive NUM_CENTRALES turns
    	// it false.
    	if( lgResult != null && lgResult.longValue() > 0 )
    		lbResult = false;
    	
    	return lbResult;
	}
	
	/**
	 * getNEnviosForOtherStores 
	 * Obtiene los numeros de envios para las otras facilidades
	 * 
	 * @param    rqHead Cabecera de la Peticion
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo) 
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   String[] lstNEnvios Lista de los numeros de Envios
	 */
	
	private static String[] getNEnviosForOtherStores(Date dMesRatio, CenRqHeaderData rqHead, ResourceBundle errorBundle) throws BusinessRuleException, SQLException
	{
		List  params = new Vector(10);
		
		// Associated sends are looked up by the first day of the ratio month.
		params.add(CenCmbDate.getDateString(CenCmbDate.firstDay(dMesRatio)));
	
		String strMethodName = "CENCMB_GET_SAP_LIST_SEND_ASOCIATED";
		String[] lstNEnvios = getListOfNEnvios(strMethodName, params, rqHead, errorBundle);
		return lstNEnvios;
	}
	
	/** getListOfNEnvios
	 * Obtiene la lista de numeros de envio al sistema economico
	 * 
	 * @param    String  strMethodName Nombre del método que Obtiene los Datos
	 * @param    List params Lista de parametros
	 * @param    rqHead Cabecera de la Peticion   
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 * @return   String[] lstNEnvios Lista de los numeros de Envios 
	 */
	 
	private static String[] getListOfNEnvios(	String strMethodName, 
												List params, 
												CenRqHeaderData rqHead, 
												ResourceBundle errorBundle) 
												throws BusinessRuleException, SQLException
	{
		String[] lstAux = new String[80];
		int i=0;
		int j=0;
		long lAux = 0;
		
		GcqsQuerySystem querySystem = null;
    	Vector  results = new Vector();
	   	Vector  arguments = new Vector();
			 
		ResultSet rs = null;
    	try
    	{
	    	arguments.add(params);
	    	querySystem = new GcqsQuerySystem(strMethodName, arguments, rqHead.getUser().getId(),rqHead.getUser().getName(),rqHead.getProfile().getId(), rqHead.getLanguage().getLanguageCode(), rqHead.getCountry().getCountryCode() );
	 	    querySystem.setConnection(rqHead.getConn());
	 	    querySystem.execute(); 
	 	      
	 	   	results = querySystem.getResults();
	      	Vector vReturn = new Vector();
	 	   	vReturn = (Vector)results.get(0);
	 	  
	      	rs = (ResultSet)vReturn.elementAt(1);
	      	
	  	   	if ( rs != null )
	  	   	{
	  	   		while ( rs.next() )
	  	   		{	  	   			
	  	   			lAux = rs.getLong("N_ENVIO_SISTEMA_ECONOMICO");
	      	    	lstAux[i] = String.valueOf(lAux);
	      	    	
	      	    	i++;
	      	    	// The counter is checked after the value is stored, so reaching the 80th row
	      	    	// raises ServerInternalError and at most 79 send numbers are ever returned.
	      	    	if( i >= 80 )
	      	    		throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
	      	    	
	      	    	
	  	   		}
	  	   	}
	    }
	    catch (GcqsQuerySystemException e)
	    {
	         throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
	    }		    
	    finally
	    {
	    	try
	    	{
		    	if (querySystem != null)
		    		querySystem.closeStatements();
	                
	            if (rs != null)
					rs.close();
	    	}
	    	catch (SQLException ex)
	    	{	 
	    		throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
	    	}
	    }
	    
	    // An empty result still yields a one-element array whose only entry is null, so callers
	    // test element 0 against null rather than the length. Three rows give an array of length
	    // three.
	    if(i > 0)
	    	j = i;
	    else
	    	j = 1;
	    
	    String[] lstNEnvios = new String[j];
	    System.arraycopy(lstAux, 0, lstNEnvios, 0, i);
	    
	    return lstNEnvios;
	}
	
	/** prepareResults
	 * Obtiene los resultados en un Arreglo
	 *
	 * @param    Vector vData    Structura de datos.
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @param    Arreglo de resultados arrResults	 
	 * @param    ResourceBundle errorBundle Resorce bundle
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @return   ArrayList   arreglo de resultados
	 */
	private static ArrayList prepareResults(Vector vData, 
											Date dMesRatio, 
											ArrayList arrResults, 
											ResourceBundle errorBundle) throws BusinessRuleException
	{
		ResultSet rs = null;
		Date dtLastDayMonth = null;
		try
		{
			// The accounting date stamped on every row is the last day of the ratio month. A
			// failure computing it is reported with its own message.
			dtLastDayMonth = CenCmbDate.lastDay(dMesRatio);
		}
		catch (Exception e)
		{
			throw new BusinessRuleException(e.getMessage(), 1L);
		}
		try
		{
			rs = (ResultSet)vData.elementAt(1);		
			
			if( rs != null )
			{
				ResultSetMetaData rsmd = rs.getMetaData();
	      	  	int iNbColumns = rsmd.getColumnCount();
				int iTypeColumn = 0;
				int i = 0;
				HashMap hmRow = null;
				String strColumn = "";
				double dvalue;
				
				while(rs.next())
				{
					// Each row becomes a new map keyed by column label.
					hmRow = new HashMap(80);
					for(i = 1; i <= iNbColumns; i++)
					{
						strColumn = rsmd.getColumnLabel(i);
						iTypeColumn = rsmd.getColumnType(i);
						// Only text, numeric, double, date and timestamp columns are copied. A
						// column of any other JDBC type is absent from the row map, not stored as
						// null.
						switch(iTypeColumn)
						{
							case Types.VARCHAR:
							case Types.CHAR:
								hmRow.put(strColumn, rs.getString(strColumn));
				 				break;
				 			case Types.NUMERIC:
				 			case Types.DOUBLE:
								dvalue = rs.getDouble(strColumn);
								// getDouble returns 0 for SQL NULL, so wasNull is checked to keep
								// a null in the map instead of a zero.
								if ( rs.wasNull() )
									hmRow.put(strColumn, null);
								else
									hmRow.put(strColumn, new Double(dvalue));
				 				break;
				 			case Types.DATE:
				 			case Types.TIMESTAMP:
				 				// Timestamps are read through getDate, so they enter the map as
				 				// java.sql.Date values.
				 				hmRow.put(strColumn, rs.getDate(strColumn));
				 				break;
						}
					}
					// Set after the column loop, so this month-end date replaces any
					// FECHA_CONTAB_OCEN value the query itself returned.
					hmRow.put("FECHA_CONTAB_OCEN", dtLastDayMonth);
					arrResults.add(hmRow);
				}
			}
		}
		catch (SQLException ex)
		{
			throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
		}
		finally
		{
	    	try
	    	{
		    	if (rs != null)
		    		rs.close();
	                
	    	}
	    	catch (SQLException ex)
	    	{
	    		throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
	    	}
	    }
		return arrResults;
	}
	
	/**
	 * deleteNotSentInformation 
	 * Elimina la informacion que no fue enviada al SAP
	 * 
	 * @param    Long strNRatios Número de Revisión Ratios Consumo
	 * @param    long sCodCentral Código de la central
	 * @param    long sCodEnterprise Codigo de Empresa para TSC
	 * @param    rqHead Cabecera de la Peticion       
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 */
	 
	private static void deleteNotSentInformation(Long strNRatios, 
												 long sCodCentral, 
												 long sCodEnterprise, 
												 Date dMesRatio, 
												 CenRqHeaderData rqHead) 
												 throws BusinessRuleException, SQLException
	{
		// Transits are removed first, then this ratio's movements, then balances. Each step reads
		// the ratio again by its number.
		deleteTransitsMovementsNotSent(sCodCentral, dMesRatio, rqHead, strNRatios);
		deleteNotSentMovements(strNRatios, rqHead, dMesRatio);
		deleteNotSentBalance(sCodCentral, sCodEnterprise, dMesRatio, rqHead, strNRatios);
		
	}
	
	/**deleteNotSentMovements
	 * Elimina Movimientos que no fueron enviados , al momento de anular a SAP 
	 * 
	 * @param    Long strNRatios Número de Revisión Ratios Consumo
	 * @param    rqHeader Cabecera de la Peticion
	 * @param    Date dMesRatio Fecha de Inicio (El mes del ratios de consumo)
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 */
	
	private static void deleteNotSentMovements(Long strNRatios, CenRqHeaderData rqHeader, Date dMesRatio) throws BusinessRuleException, SQLException
	{
		ResourceBundle errorBundle = rqHeader.getErrBundle();
		List lData = null;
		String sWhere = null;
		CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
		
		String sAnuPref = ""; 
		String sAnuComp = "";
		String sVaExisN = "";
		String sTransfer = "";
		String strTypeCompTran = "";
		String sAnulPref = "";
		String sAnulComp = "";
		
		CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHeader.getConn(), strNRatios);     		
     		
		if( cmbRatio.getCodTipoRatio().equals("FIR") )
		{
			sAnuPref = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_prefact", errorBundle);
			sAnuComp = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_comppag", errorBundle);
			sVaExisN = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_vaexisn", errorBundle);
			sTransfer = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_transf", errorBundle);
			strTypeCompTran = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_COMP_TRANS", errorBundle);
		}
		else
		{
			sAnuPref = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_PF", errorBundle);
			sAnuComp = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CP", errorBundle);
			sVaExisN = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CO", errorBundle);			
			sAnulPref = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANPF", errorBundle);
			sAnulComp = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANCP", errorBundle);
		}
		
		// Candidates are rows of this ratio that belong to a monthly close, carry a ratio and have
		// no send timestamp, that is, rows never sent.
		sWhere =  "N_RATIOS_CONSUMO=" + strNRatios.toString() + 
				" AND " + "CIERRE_MENSUAL" + " IS NOT NULL AND " + 
				"RATIO_CONSUMO" + " IS NOT NULL AND " +
				"FECHA_HORA_ENVIO_TS" + " IS NULL AND " + 
				"( (" + "COD_TIPO_DOCUMENTO" + " IN ('" + sAnuPref + "','" + sAnuComp + "','" + sVaExisN + "','" + sTransfer +"')";
		sWhere = sWhere + ") OR (TIPO_MOVIMIENTO= '" + strTypeCompTran +  "') )";	
			
		lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(), sWhere, "");
        
		int i = 0;
		// The index advances only after a successful delete. A corrupted register aborts the
		// remaining deletions with ErrorDatabase, and a null element aborts with
		// ServerInternalError.
		while( i < lData.size() )
		{
		  	if((cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet)lData.get(i)) == null)
		  		throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
		  	
		  	try
			{
		  		cmbEnvStEcnDet.delete(rqHeader.getConn());
				i++;
			}
		  	catch(GcgcCorruptedRegisterException e )
		  	{
		  		throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1L);
		  	}
		}
		
		// For CON ratios, unsent rows whose accounting date is the first day of the next month are
		// removed as well. A ratio for month 3 targets the first day of month 4.
		if(cmbRatio.getCodTipoRatio().equals("CON"))
		{
			// Reassigning the parameter only changes the local reference, so the caller's date is
			// unaffected.
			dMesRatio = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dMesRatio, "MEN", 1));
									
			StringBuffer sbWhere = new StringBuffer(1000);
			
			sbWhere.append("N_RATIOS_CONSUMO").append(" = ").append(strNRatios.toString());
			sbWhere.append(" AND ").append("CIERRE_MENSUAL").append(" IS NOT NULL AND ");
			sbWhere.append("RATIO_CONSUMO").append(" IS NOT NULL AND  TO_CHAR(");
			sbWhere.append("FECHA_CONTAB_OCEN").append(", 'YYYY-MM-DD') = '");
			sbWhere.append(CenCmbDate.getDateString(dMesRatio, "yyyy-MM-dd")).append("' AND ");
			sbWhere.append("FECHA_HORA_ENVIO_TS").append(" IS NULL AND (");
			sbWhere.append("(").append("COD_TIPO_DOCUMENTO");
			sbWhere.append(" IN ('").append(sAnuPref).append("','").append(sVaExisN).append("','");
			sbWhere.append(sAnulPref).append("','").append(sAnulComp).append("','").append(sTransfer).append("','").append(sAnuComp).append("')) OR (");
			sbWhere.append("TIPO_MOVIMIENTO").append(" = '").append(strTypeCompTran).append("'))");
			
			List lEnvios =  CencmbEnviosSistemaEconDet.search(rqHeader.getConn(), sbWhere.toString(), "");
				
			int j = 0;
			while( j < lEnvios.size() )
			{
			  	cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet)lEnvios.get(j);
			  	try
				{
			  		cmbEnvStEcnDet.delete(rqHeader.getConn());
					j++;
				}
			  	catch(GcgcCorruptedRegisterException e )
			  	{
			  		throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1L);
			  	}
			}
		}
	}

	/**
	 * deleteNotSentBalance
	 * Elimina los envios de saldos que no fueron enviados al SAP
	 * 
	 * @param    long    lCdCentral
	 * @param    long    lCodEnterprise
	 * @param    Date    dtMesRatio
	 * @param    rqHeader Cabecera de la Peticion 
	 * @param    Long    strNRatios
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 */	
	private static void deleteNotSentBalance(long lCdCentral, 
											 long lCodEnterprise, 
											 Date dtMesRatio, 
											 CenRqHeaderData rqHeader, 
											 Long strNRatios)	throws BusinessRuleException, SQLException
	{
		
		ResourceBundle errorBundle = rqHeader.getErrBundle();
		
		List listTSC = null;
		String sSaldo = "";
		
		try
		{
			// Any failure loading the central's fuel combinations is rethrown as a
			// BusinessRuleException carrying the original message.
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lCodEnterprise);
			listTSC = cmbBdiElements.getFuelCombinationsByCentral(lCdCentral);
		}
		catch(Exception e)
		{
			throw new BusinessRuleException(e.getMessage(), 1L); 
		}
		List lData = null;
		String sWhere = null;
		
		CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
		
		CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHeader.getConn(), strNRatios);     		
     		
		if( cmbRatio.getCodTipoRatio().equals("FIR") )
		{
			sSaldo = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_saldo", errorBundle);
		}
		else
		{
			sSaldo = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_SA", errorBundle);
		}
		
		sWhere = "CIERRE_MENSUAL" + " IS NOT NULL AND " +
						"RATIO_CONSUMO" + " IS NOT NULL AND " +
						"FECHA_HORA_ENVIO_TS" + " IS NULL AND " + 
						"COD_TIPO_DOCUMENTO" + " ='" + sSaldo + "'" +
						" AND (TO_CHAR(" + "FECHA_CONTAB_OCEN" +
						", 'YYYY-MM-DD') = '" + CenCmbDate.getDateString(dtMesRatio, "yyyy-MM-dd") +"'";
		
		// The parenthesis opened before TO_CHAR is closed either by the OR branch for CON or by
		// the single ')' otherwise. Both branches must keep it balanced.
		if(cmbRatio.getCodTipoRatio().equals("CON"))
			sWhere += " OR TO_CHAR(" + "FECHA_CONTAB_OCEN" +
					", 'YYYY-MM-DD') = '" + CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate.calculaFecha(dtMesRatio, "MEN", 1)), "yyyy-MM-dd") +"')";
		else
			sWhere += ')';
		
		lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(), sWhere, "");
        
		
		for(int i=0; i<lData.size(); i++)
		{
		  	if((cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet)lData.get(i)) == null)
		  		throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
		  	
		  	try
			{
		  		// CON ratios delete every matching balance row. Other types delete a row only when
		  		// its fuel type, subtype and number match a combination of this central, because
		  		// the query is not filtered by central.
		  		if(cmbRatio.getCodTipoRatio().equals("CON"))
		  			cmbEnvStEcnDet.delete(rqHeader.getConn());
		  		else if(belongsToTSCOfCentral(cmbEnvStEcnDet, listTSC))
		  			cmbEnvStEcnDet.delete(rqHeader.getConn());
		  			
			}
		  	catch(GcgcCorruptedRegisterException e )
		  	{
		  		throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
		  	}
		}
	}
	
	/**
	 * belongsToTSCOfCentral
	 * Verifica si tiptc, subtc y c pertenecen a la misma central
	 * 
	 *  @param   CencmbEnviosSistemaEconDet cmbEnvio
	 *  @param   List listTSC
	 *  @exception BusinessRuleException Manejo de Exepciones
	 *  @exception SQLException Manejo de Exepciones
	 */
	 
	private static boolean belongsToTSCOfCentral(CencmbEnviosSistemaEconDet cmbEnvio, List listTSC) throws BusinessRuleException, SQLException
	{
		boolean lbFinded = false;
		CenCmbFuelCombination fuelComb = null;
		
		// The loop stops at the first combination whose type, subtype and number all match. An
		// empty list gives false.
		for(int i=0; i<listTSC.size() && !lbFinded; i++)
		{
			fuelComb = (CenCmbFuelCombination)listTSC.get(i);
			if(cmbEnvio.getCodTipoCombustible() == fuelComb.getNTipoCombustible())
				if(cmbEnvio.getCodSubtipoCombustible() == fuelComb.getNSubtipoCombustible())
					if(cmbEnvio.getNCombustible() == fuelComb.getNCombustible())
						lbFinded = true;
		}
		
		return lbFinded;
	}
	
	/** deleteTransitsMovementsNotSent
	 * Elimina los movimientos de transitos que no fueron enviados
	 * 
	 * @param    long lCodCentral	
	 * @param    Date dtMesRatio	   	    
	 * @param    rqHead Cabecera de la Peticion 
	 * @param    Long    strNRatios
	 * @exception BusinessRuleException Manejo de Exepciones
	 * @exception SQLException Manejo de Exepciones
	 */
	
	private static void deleteTransitsMovementsNotSent(long lCodCentral, 
													   Date dtMesRatio, 
													   CenRqHeaderData rqHead, 
													   Long strNRatios)	
													   throws BusinessRuleException, SQLException
	{
		ResourceBundle bundle = rqHead.getErrBundle();
		CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
		List lEnvios = null;
		String strLEnvios = null;
		int i=0;
		
		String sWhere = null;
		String sAnuPref = "";
		String sAnuComp = "";
		String sAnulPref = "";
		String sAnulComp = "";
		String esqSalida = "";
		String esqEntrada = "";
		
		CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHead.getConn(), strNRatios);     		
     		
		if( cmbRatio.getCodTipoRatio().equals("FIR") )
		{
			sAnuPref = CenCmbShared.getGlobalCteString(rqHead.getConn(),    "CMB_scheme_value_prefact", bundle);
			sAnuComp = CenCmbShared.getGlobalCteString(rqHead.getConn(),    "CMB_scheme_value_comppag", bundle);
			esqSalida = CenCmbShared.getGlobalCteString(rqHead.getConn(),   "CMB_scheme_value_salida_puerto", bundle);
			esqEntrada = CenCmbShared.getGlobalCteString(rqHead.getConn(),  "CMB_scheme_value_entrada_puerto", bundle);
		}
		else
		{
			sAnuPref = CenCmbShared.getGlobalCteString(rqHead.getConn(),    "CMB_CC_ESQUEMA_PF", bundle);
			sAnuComp = CenCmbShared.getGlobalCteString(rqHead.getConn(),    "CMB_CC_ESQUEMA_CP", bundle);		
			sAnulPref = CenCmbShared.getGlobalCteString(rqHead.getConn(),   "CMB_CC_ESQUEMA_ANPF", bundle);
			sAnulComp = CenCmbShared.getGlobalCteString(rqHead.getConn(),   "CMB_CC_ESQUEMA_ANCP", bundle);
		}
		
		boolean booContinue = false;

		// Se eliminan los transitos si hay datos de otras centrales (FIR) o si la central es termica (CON)
		if( cmbRatio.getCodTipoRatio().equals("FIR") && 
			existDataForOtherStores(new Long(lCodCentral), dtMesRatio, rqHead, bundle) )
		{			
			// existDataForOtherStores is true here when no other central has a ratio for the
			// month.
			booContinue = true;
		}
		
		if( cmbRatio.getCodTipoRatio().equals("CON") )
		{
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(cmbRatio.getCodEmpresa());
			if(CenCmbCommonProcessRatiosContables.isCentralsThermic(rqHead.getConn(), cmbBdiElements, lCodCentral))
				booContinue = true;	
		}
		
		if(booContinue)
		{
			String[] lstCodes = getNEnviosForOtherStores(dtMesRatio, rqHead, bundle);
			
			// Element 0 is null when no send numbers exist, and then nothing is deleted.
			if( lstCodes != null && lstCodes[0] != null )
			{
				// The send numbers are joined into an SQL list; for example {"101","102"} becomes
				// " (101,102) ".
				strLEnvios = " (";
				
				for(i=0; i<lstCodes.length - 1; i++ )
					strLEnvios = strLEnvios + lstCodes[i] + ",";
			  
				strLEnvios = strLEnvios + lstCodes[lstCodes.length - 1] + ")";
				strLEnvios = strLEnvios + " ";
				
				sWhere =  "CIERRE_MENSUAL" + " IS NOT NULL AND " +
								"RATIO_CONSUMO" + " IS NOT NULL AND " +
								"FECHA_HORA_ENVIO_TS" + " IS NULL AND " +					
								"COD_TIPO_DOCUMENTO" + " IN ('" + sAnuPref + "','" + sAnuComp + "','" + esqSalida + "','" + esqEntrada + "')"+
								" AND TO_CHAR(" + "FECHA_CONTAB_OCEN" +
								", 'YYYY-MM-DD') = '" + CenCmbDate.getDateString(dtMesRatio, "yyyy-MM-dd") + 
								"' AND "+ "N_ENVIO_SISTEMA_ECONOMICO" +
								" IN " + strLEnvios;
					
				// Only rows of the listed sends whose accounting date is the ratio month date are
				// deleted here.
				lEnvios =  CencmbEnviosSistemaEconDet.search(rqHead.getConn(), sWhere, "");
			      
				i =0;
				while( i < lEnvios.size() )
				{
				  	if((cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet)lEnvios.get(i)) == null)
				  		throw new BusinessRuleException(bundle.getString("ServerInternalError"), 1L);
				  	
				  	try
					{
				  		cmbEnvStEcnDet.delete(rqHead.getConn());
						i++;
					}
				  	catch(GcgcCorruptedRegisterException e )
				  	{
				  		throw new BusinessRuleException(bundle.getString("ErrorDatabase"), 1L);
				  	}
				}
				
				if(cmbRatio.getCodTipoRatio().equals("CON"))
				{
					// For CON, a second pass removes rows dated the first day of the following
					// month, with the annulment scheme codes added to the document types.
					dtMesRatio = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dtMesRatio, "MEN", 1));
					StringBuffer sbWhere = new StringBuffer(1000);
					
					sbWhere.append("CIERRE_MENSUAL").append(" IS NOT NULL");
					sbWhere.append(" AND ").append("RATIO_CONSUMO").append(" IS NOT NULL");
					sbWhere.append(" AND ").append("FECHA_HORA_ENVIO_TS").append(" IS NULL AND ");
					sbWhere.append("COD_TIPO_DOCUMENTO").append(" IN ('");
					sbWhere.append(sAnuPref).append("','").append(sAnulPref).append("','").append(sAnulComp).append("','").append(sAnuComp).append("')");
					sbWhere.append(" AND TO_CHAR(").append("FECHA_CONTAB_OCEN").append(", 'YYYY-MM-DD') = '");
					sbWhere.append(CenCmbDate.getDateString(dtMesRatio, "yyyy-MM-dd")).append("' AND ");
					sbWhere.append("N_ENVIO_SISTEMA_ECONOMICO").append(" IN ").append(strLEnvios);
					
					lEnvios = CencmbEnviosSistemaEconDet.search(rqHead.getConn(), sbWhere.toString(), "");
						
					int j =0;
					while( j < lEnvios.size() )
					{
					  	cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet)lEnvios.get(j);
					  	try
						{
					  		cmbEnvStEcnDet.delete(rqHead.getConn());
							j++;
						}
					  	catch(GcgcCorruptedRegisterException e )
					  	{
					  		throw new BusinessRuleException(bundle.getString("ErrorDatabase"), 1L);
					  	}
					}
				}
			}
		}
	}
}
