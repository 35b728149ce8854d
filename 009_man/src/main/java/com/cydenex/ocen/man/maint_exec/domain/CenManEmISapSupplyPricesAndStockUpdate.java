/*
 * Asks an external stock interface for the stock and price of one supply and writes the answers
 * into the matching warehouse rows. Each public entry point walks the given warehouse rows and
 * finds the companies for each warehouse. For each company it builds a fixed-width request frame,
 * sends it through callSap and hands the reply to processReturnData. processReturnData splits the
 * reply into fixed-size registers, processTrame parses each one, and updateWarehouse (plus
 * updateSapData, when basic data is enabled) saves the results. The static log is assigned only in
 * the two entry points, so every other method that logs depends on one of them having run first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCfgAlmacenMq;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every member except toString is static, so the class works as a set of functions that share only
 * the static log.
 */
public class CenManEmISapSupplyPricesAndStockUpdate
{
	//------------------
	//-- Static
	//------------------
	
	//--	Log file
	private static Log log = null;
	
	//-- Inputs/Output
	private static final int INPUT =0;
	
	//-- Others
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	//-- Buffer size
	private static final int STRING_BUFFER_SIZE = 2000;
	
	//-- Trame fields lengths
	//-- Store
	private static final int _LEN_STORE = 8;

	//-- Available Quantity
	private static final int _LEN_AVAIL_QTY = 7;
	
	//-- Pending Quantity
	private static final int _LEN_PEND_QTY = 7;

	//-- Inventory Minimum
	private static final int _LEN_MINIM_QTY = 7;

	//-- Reordering point
	private static final int _LEN_REORDERING = 7;

	//-- WAC
	private static final int _LEN_WAC = 15;
	
	//-- Trame header response length
	private static final int _LEN_CAB = 18;
	/**
	 * _LEN_CAB (18) is how many header characters are matched at the start of a reply, while
	 * _LEN_CAB_RES (28) is how many leading characters are cut off once that match succeeds.
	 */
	private static final int _LEN_CAB_RES = 28;
	
	//--Trame error length
	private static final int _LEN_CAB_ERROR = 53;
	
	//-- Note length
	private static final int _LEN_INT_NOTE = 1024;
	
	//-- Basic Data length
	private static final int _LEN_BASIC_DATA = 1024;

	//-- Purchase Order length
	private static final int _LEN_PURCH_ORDER = 1024;
	
	//-- Errors
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	
	//-- Company secuencial
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	
	//-- Errors
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	
	//--
	private static final String SAVING_ERROR = "ErrorSavingInDB";	
	//--
	private static final String SUPPLY = "Supply";

	/**
	 * Returns string representation of the object.
	 * @return a <code>String</code> that represents the content of the object.
	 */
	public String toString()
	{
		// Builds the text by reflection over the instance, which has no fields of its own.
		return ObjectAnalyzer.toString( this, false, true );
	}
	
	//--------------------------------
	//-- PUBLIC STATIC FUNCTIONS
	//--------------------------------
	
	/**
	 * Function updateStocksAndPricesOfSupplies : Consulta a SAP el stock y precio del repuesto dado
	 * una vez por cada empresa de los almacenes de la lista y actualiza los almacenes
	 * @param pListOfWarehouses
	 * @param lonIdRpto
	 * @param pExecuteObject
	 * @throws CenBusinessRuleException
	 */
	public static void updateStocksAndPricesOfSupplies( List pListOfWarehouses,
											            long lonIdRpto ,
											            ExecuteObject pExecuteObject )
		throws CenBusinessRuleException
	{
		
		//-- Variables declarations
		long loNumberOfWarehouses = 0;
		List listOfCompanies = null;
		List listCompaniesAdded = null;
		ArrayList outputData = null;
		Iterator iterator = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto = null;
		// The parameter and label lists are created once and cleared before each request, so index
		// i of inputLabels always names index i of inputParams.
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();		
		String codEmpresa = "";
		String strCodSupply = "";
	    try
	    {
	    	// Sets the shared static log before any helper that writes to it is called.
	    	log=Log.getInstance();
	        //-- Variables initialization
	    	listCompaniesAdded = new ArrayList();
		    //-- Read the supply
		    pCenmanRepuesto = CenmanRepuesto.read( pExecuteObject.getConnection() , lonIdRpto );
		    //--
		    loNumberOfWarehouses = pListOfWarehouses.size();
		    //-- Iterate through the list of warehouses
		    for ( int i = 0 ; i < loNumberOfWarehouses ; i++ )
		    {
		    	// The cast assumes the caller's list holds only CenmanRptoAlmacen rows; only the
		    	// warehouse code is used from each row.
		    	pCenmanRptoAlmacen = (CenmanRptoAlmacen)pListOfWarehouses.get(i);
		    	//--  Obtain the list of companies
		    	listOfCompanies = retrieveCompanies( pCenmanRptoAlmacen.getCodAlmacen() , pExecuteObject );
		    	iterator = listOfCompanies.iterator();		    	
		    	while( iterator.hasNext() )
		    	{
		    		pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next(); 
		    		codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();		    				    		
		    		strCodSupply = pCenmanRepuesto.getCodRpto();		    		
			    	// Prevents repeat calls for the same company: if warehouses W1 and W2 both
			    	// belong to company 01, only one request is sent. The reply can still update
			    	// every warehouse that it names.
			    	if ( !listCompaniesAdded.contains(codEmpresa) ) 
			    	{
			    		listCompaniesAdded.add(codEmpresa);
			    		log.info("Envíando parámetros, cod. Empresa = "+codEmpresa+" Cod Rpto = "+strCodSupply);
			    		// Clears the values left from the previous company, because
			    		// prepareInputParameters only appends.
			    		inputParams.clear();
			    		inputLabels.clear();
			    		//-- Prepare the stock requests
			    		prepareInputParameters( inputParams , inputLabels , codEmpresa , strCodSupply );
			    		//-- Ejecute
			    		outputData = callSap( inputParams , inputLabels , pExecuteObject );			    		
			    		//-- Process the outputData
			    		CenManEmISapSupplyPricesAndStockUpdate.processReturnData( outputData , 
			    			   							                          lonIdRpto ,
						                                                          pExecuteObject,
						                                                          null );
			    	}
		    	}
		    }		    			    			    			    			    	    				    				    	
	    }
	    catch( SQLException e )
	    {
	    	// Errors from reading the supply or from the database updates inside processReturnData
	    	// are turned into a CenBusinessRuleException carrying the generic saving-error
	    	// message.
	    	treatSQLException( e );	        
	    }  
	    catch ( GcgcCorruptedRegisterException e )
		{
	    	treatSQLException( e );
		}	    
	}
	/**
	 * Function updateStocksAndPricesOfSuppliesMultiTimeZone : Consulta a SAP el stock y precio del repuesto dado
	 * usando las colas configuradas para cada almacén de la lista y actualiza los almacenes
	 * @param pListOfWarehouses
	 * @param lonIdRpto
	 * @param pExecuteObject
	 * @throws CenBusinessRuleException
	 */
	public static void updateStocksAndPricesOfSuppliesMultiTimeZone( List pListOfWarehouses,
											                         		long lonIdRpto ,
											                         		ExecuteObject pExecuteObject )
		throws CenBusinessRuleException
	{
		
		//-- Variables declarations
		long loNumberOfWarehouses = 0;
		List listOfCompanies = null;
		List listCompaniesAdded = null;
		ArrayList outputData = null;
		Iterator iterator = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto = null;
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();		
		String codEmpresa = "";
		String strCodSupply = "";
	    try
	    {
	    	// Same walk as updateStocksAndPricesOfSupplies, except that queues and the frame
	    	// header come from the warehouse's rows in CenmanCfgAlmacenMq instead of shared
	    	// settings.
	    	log=Log.getInstance();
	        //-- Variables initialization
	    	listCompaniesAdded = new ArrayList();
		    //-- Read the supply
		    pCenmanRepuesto = CenmanRepuesto.read( pExecuteObject.getConnection() , lonIdRpto );
		    //--
		    loNumberOfWarehouses = pListOfWarehouses.size();
		    //-- Iterate through the list of warehouses
		    for ( int i = 0 ; i < loNumberOfWarehouses ; i++ )
		    {
		    	pCenmanRptoAlmacen = (CenmanRptoAlmacen)pListOfWarehouses.get(i);
		    	//--  Obtain the list of companies
		    	listOfCompanies = retrieveCompanies( pCenmanRptoAlmacen.getCodAlmacen() , pExecuteObject );
		    	iterator = listOfCompanies.iterator();		    	
		    	while( iterator.hasNext() )
		    	{
		    		pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next(); 		    		
		    		codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();		    				    		
		    		strCodSupply = pCenmanRepuesto.getCodRpto();
		    		// Obtener el almacén en la tabla CENMAN_CFG_ALMACEN_MQ
		    		Vector vAlmacenMQ = CenmanCfgAlmacenMq.search(
		    				pExecuteObject.getConnection(),
		    				"COD_ALMACEN = '"+escapeLiteral(pCenmanRptoAlmacen.getCodAlmacen())+"'",
		    				""
		    		);
		    		// A warehouse with no queue configuration rows sends nothing for any of its
		    		// companies.
		    		CenmanCfgAlmacenMq almacenMQ = null;
		    		for(int j=0;j<vAlmacenMQ.size();j++){
		    			//obtenemos la cola de Envio y Respuesta
		    			almacenMQ = (CenmanCfgAlmacenMq)vAlmacenMQ.get(j);
		    			// With several queue rows the dedupe list is emptied on every pass, so
		    			// each queue gets its own request. For example, queues Q1 and Q2 for
		    			// company 01 give two calls. With one row, the company is still
		    			// deduplicated across warehouses.
		    			if(vAlmacenMQ.size()>1){
		    				//si son varias colas limpiamos explicitamente para que vuelve a enviar los datos
		    				listCompaniesAdded.clear();
		    			}		    			
		    	    	if ( !listCompaniesAdded.contains(codEmpresa) ) 
		    	    	{
		    	    		listCompaniesAdded.add(codEmpresa);
		    	    		log.info("Envíando parámetros, cod. Empresa = "+codEmpresa+" Cod Rpto = "+strCodSupply);
		    	    		inputParams.clear();
		    	    		// The request uses this row's queues and header, and processReturnData
		    	    		// is given the same header, so the reply is matched against the header
		    	    		// that was sent.
		    	    		inputLabels.clear();
		    	    		//-- Prepare the stock requests
		    	    		prepareInputParametersMultiTimeZone( inputParams, inputLabels, codEmpresa, strCodSupply, almacenMQ );
		    	    		//-- Ejecute
		    	    		outputData = callSap( inputParams , inputLabels , pExecuteObject );			    		
		    	    		//-- Process the outputData
		    	    		CenManEmISapSupplyPricesAndStockUpdate.processReturnData( outputData , 
		    	    							                          lonIdRpto ,
		    				                                                          pExecuteObject,
		    				                                                          almacenMQ.getCabeceraTrama() );
		    	    	}
		    		}
		    			    			    			    			    	
		    	}
		    }		    			    			    			    			    	    				    				    	
	    }
	    catch( SQLException e )
	    {
	    	treatSQLException( e );	        
	    }  
	    catch ( GcgcCorruptedRegisterException e )
		{
	    	treatSQLException( e );
		}	    
	}

	//-------------------------------------
	//-- PRIVATE STATIC FUNCTIONS
	//-------------------------------------
	//--
	private  static List retrieveCompanies ( String strWarehouseCode , 
			                                 ExecuteObject pExecuteObject )
	throws CenBusinessRuleException , SQLException
	{
		List listOfCompanies = null;
		//-- Format of the particular query to execute
		listOfCompanies = CenmanAlmacenEmpresa.search( pExecuteObject.getConnection(), "cod_almacen='"+escapeLiteral(strWarehouseCode)+"'", null );
		return listOfCompanies;
	}

	//-- Doubles single quotes so the value stays inside a SQL string literal
	private static String escapeLiteral ( String strValue )
	{
		// A null value is returned unchanged, so the caller's text gets the string "null" inside
		// the quotes.
		if ( strValue == null )
		{
			return null;
		}
		// Doubling each quote keeps the value inside its SQL literal; for example O'Neil becomes
		// O''Neil.
		return strValue.replaceAll( "'", "''" );
	}
	
	/**
	 * @param inputParams
	 * @param inputLabels
	 * @param strCompanyCode
	 * @param strSupplyCode
	 * @throws CenBusinessRuleException
	 */
	private static void prepareInputParameters ( ArrayList inputParams,
												 ArrayList inputLabels,
												 String strCompanyCode,
												 String strSupplyCode )
	throws CenBusinessRuleException
	{
		StringBuffer strTrame = new StringBuffer ( "" );
		
		// If either code is null, nothing is appended and both lists stay empty for the call that
		// follows.
		if ( ( strCompanyCode != null ) && ( strSupplyCode != null ) ) 
		{			
			// The frame body is always 10 characters: the company is padded or cut to 2 and the
			// supply to 8. For example, company 1 and supply R123 give "1 R123    ".
			strTrame.append(buildFieldTrame(strCompanyCode,2));
			strTrame.append(buildFieldTrame(strSupplyCode,8));
			inputParams.add(CenManShared.getManCeIntConsStock());
		    inputLabels.add("COLA_ENVIO_JMS");
		    inputParams.add(CenManShared.getManCrIntConsStock());
			inputLabels.add("COLA_RECEPCION_JMS");
			
			// TIPO carries the header alone, and TRAMA carries the same header followed by the
			// 10-character body.
			inputParams.add(CenManShared.getManCabAdaptadorConsStock());
			inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorConsStock() + strTrame.toString());
			log.info("Trama enviada:"+CenManShared.getManCabAdaptadorConsStock() + strTrame.toString());
			inputLabels.add("TRAMA");			
		}
	}

	/**
	 * Este metodo es el que se utiliza para realizar las llamadas por multiTimeZone
	 * @param inputParams
	 * @param inputLabels
	 * @param strCompanyCode
	 * @param strSupplyCode
	 * @param almacenMQ
	 * @throws CenBusinessRuleException
	 */
	private static void prepareInputParametersMultiTimeZone ( ArrayList inputParams,
			 ArrayList inputLabels,
			 String strCompanyCode,
			 String strSupplyCode,
			 CenmanCfgAlmacenMq almacenMQ )
	throws CenBusinessRuleException , SQLException
	{
		StringBuffer strTrame = new StringBuffer ( "" );
		
		// Same layout as prepareInputParameters. The send queue, receive queue and header are
		// taken from the given configuration row, which must not be null here.
		if ( ( strCompanyCode != null ) && ( strSupplyCode != null ) ) 
		{			
			strTrame.append(buildFieldTrame(strCompanyCode,2));
			strTrame.append(buildFieldTrame(strSupplyCode,8));
			inputParams.add(almacenMQ.getColaEnvioJms());
		    inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(almacenMQ.getColaRecepJms());
			inputLabels.add("COLA_RECEPCION_JMS");
			inputParams.add(almacenMQ.getCabeceraTrama());
			inputLabels.add("TIPO");
			inputParams.add(almacenMQ.getCabeceraTrama() + strTrame.toString());
			log.info("Trama enviada:"+almacenMQ.getCabeceraTrama() + strTrame.toString());
			inputLabels.add("TRAMA");			
		}
	}

	//------------------------
	//-- Exception handler
	//------------------------
	private static void treatSQLException ( Exception e )
		    throws CenBusinessRuleException
		{
			ResourceBundle bundle = null;		  
		    // The message language follows the locale held by CenManEmInterfacesDataHelper.
		    bundle = ResourceBundle.getBundle ( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode() ,
		    		CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );
		    
		    String strKEY = SAVING_ERROR;
	        Object[] objARGS = new Object[]{ SUPPLY };
	        // Every exception passed in gets the same key, ErrorSavingInDB, with "Supply" as its
	        // argument, regardless of its real cause; the original exception goes to the converter
	        // together with code -100.
	        String strMESSAGE = String_helper.format ( bundle.getString(strKEY), 
	        		                                   new Integer(INPUT), 
	        		                                   objARGS );
	        //-- Create the exception conversion
	        Exception_helper.convertToCenBusinessRuleException ( e,
	        		                                             _ERROR_BUSSINES_CODE,    
	        		                                             strKEY,
	        		                                             strMESSAGE );
		}
	
	//----------------------------------
	private static String buildFieldTrame(String strInput,int intSize)
	{
		// Pads or cuts a value to an exact width so that request fields land at fixed offsets.
		StringBuffer strBuff = new StringBuffer(STRING_BUFFER_SIZE);
	     int intFaltan = 0;
	     if (strInput == null)
	     {
	    	// A null value becomes all spaces; with width 8 the result is 8 blanks.
	    	strInput = "";
	     }
	     if (strInput.length() > intSize)
	     {
				// Longer values are cut from the right: ABCDEFGHIJ at width 8 gives ABCDEFGH.
				strBuff = new StringBuffer(strInput.substring(0,intSize));
		 }
	     else 
	     { 
	    	strBuff.append(strInput);
	    	//-- Fill possition
	        intFaltan = intSize - strInput.length();
	        for ( int liCont = 0 ; liCont < intFaltan ; liCont++ )
	        {
	        	strBuff.append( ' ' );
	        }
	     }
		 return strBuff.toString();
	}
	//----------------------------------
	private static ArrayList callSap( ArrayList inputArguments , 
							          ArrayList inputLabels ,
		  		                      ExecuteObject pExecuteObject )
	    throws CenBusinessRuleException , SQLException
	{
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;
		try
	    {
			//-- Create the necessary data
		    rqHeaderData = new CenRqHeaderData( pExecuteObject.getRequest(),
					                            pExecuteObject.getConnection() );
		    //-- Log the data
		    log.info( "Llamando a interfaz: " + CenManShared.getManCodeIntQueryStockSap() );
		    //-- Launch the interface
		    outputData = CenBdiInterfaceLaunchHelper.launchInterface( rqHeaderData , 
                    												  CenManShared.getManCodeIntQueryStockSap() , 
                    											      inputArguments , 
                    												  inputLabels );
	    }
        catch (CenActionNotAllowedException e)
        {
        	// If the conversion returns instead of throwing, outputData stays null, and
        	// processReturnData treats that as no data.
        	treatSQLException(e);	        
        }
        catch (BusinessRuleException e)
        {
        	treatSQLException(e);
        }
        catch (InvalidRequest e)
        {
        	treatSQLException(e);
        } 
        return outputData;
	}
	//----------------------------------
	//-- Process the data from sap
	private static void processReturnData( ArrayList outputData , 
				                           long lonIdRpto ,
				                           ExecuteObject pExecuteObject,
				                           String strParamCab)
		throws CenBusinessRuleException , SQLException, GcgcCorruptedRegisterException
	{
		String strTrame = null;
		int iNumRegs = 0;
		int iLonTrame = 0;
		int iIniTrame = 0;
		int iFixedFields = 0;
		boolean booRespuesta = false;
		
		//-- Check if the basic data is enabled
		boolean booEnableBasicData = checkParametrizationInstalationBasicData( pExecuteObject );
		
		if ( ( outputData != null ) && ( !outputData.isEmpty() ) )
		{
			// The reply is expected as a list whose first element is itself a list whose first
			// element is the frame string; INPUT (0) serves as the index.
			ArrayList alTemp = (ArrayList)outputData.get(INPUT);			
			strTrame = (String)alTemp.get(INPUT);

			log.info("Trama entrada:"+strTrame+"--");
			
			//-- Esperado      
			String strCabecera;
			
			// The header is only non-null on the multi-time-zone path. In both cases only its
			// first 18 characters are compared, so the header must be at least that long.
			if ( strParamCab != null )
			{
				strCabecera = strParamCab.substring(0,_LEN_CAB);
			}
			else
			{
				strCabecera = CenManShared.getManCabAdaptadorConsStock().substring(0,_LEN_CAB);
			}
			
			log.info("Cab esperada :"+strCabecera+"--");
			
			// A reply that starts with the expected header loses its first 28 characters.
			// Otherwise the frame is parsed as it is, and booRespuesta stays false.
			if ( strTrame.startsWith( strCabecera ) )
			{
				strTrame = strTrame.substring(_LEN_CAB_RES,strTrame.length());
				log.info("Trama entrada procesada:"+strTrame+"--");
				booRespuesta = true;
			}
			// A first character of '0' means success. Anything else is an error block, which must
			// be at least 53 characters long.
			if ( strTrame.charAt(INPUT) != '0' )
			{
				if (strTrame.length() < _LEN_CAB_ERROR)
				{
					launchException(_BAD_SIZE_INPUT_DATA);
				}
				// The error code is the single character at index 1, and the description is
				// indices 3 to 49 (47 characters).
				String strCodError = strTrame.substring(1,2);
				String strDesError = strTrame.substring(3,50);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strCodError,strDesError);					
			}			
			//-- Each register starts with the error header block
			iLonTrame = _LEN_CAB_ERROR +
			            _LEN_STORE + 
                        _LEN_AVAIL_QTY +
                        _LEN_PEND_QTY +
                        _LEN_MINIM_QTY +
                        _LEN_REORDERING +
                        _LEN_WAC;
			//-- Add optional data
			if ( booEnableBasicData )
				iLonTrame = iLonTrame + _LEN_INT_NOTE + _LEN_BASIC_DATA + _LEN_PURCH_ORDER;			
			
			// iFixedFields is never changed from 0, so the whole frame must be an exact multiple
			// of the register length. For example, 208 characters give 2 registers at offsets 0
			// and 104, while 210 characters are rejected.
			if ( ( strTrame.length() - iFixedFields ) % iLonTrame != 0 )
			{
				log.info("Tamaño entrada=" + strTrame.length() + " Esperado=" +iLonTrame);
				if (booRespuesta)
				{
					// The header-matched and unmatched cases raise different exceptions, but both
					// stop before any warehouse is updated.
					launchException(strTrame);
				}
				else 
				{
					launchException(_BAD_SIZE_INPUT_DATA);
				}
			}
			//-- Number of registers to be processed
			iNumRegs = ( strTrame.length() - iFixedFields ) / iLonTrame;
			//--
			for ( int i = 0 ; i < iNumRegs ; i++ )
			{
				//-- Calculate the trame initial position
				iIniTrame = i*iLonTrame;
				//-- Select the trame to process 
				String strSubtrame = strTrame.substring( iIniTrame , iIniTrame + iLonTrame );
				// Registers are saved one at a time, so an exception in a later register leaves
				// the earlier ones already updated.
				log.info(">Trama entrada:"+strSubtrame+"--");
				//-- Update the db
				processTrame(strSubtrame,lonIdRpto,booEnableBasicData,pExecuteObject);
			}
		}
	}	
	
	/**
	 * func processTrame : Actualiza Stock y Precio en los almacenes correspondientes
	 * @param strTrameIn
	 * @param lonIdRpto
	 * @param booEnableBasicData
	 * @param pExecuteObject
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void processTrame( String strTrameIn,
			                          long lonIdRpto,
			                          boolean booEnableBasicData,
			                          ExecuteObject pExecuteObject)
	    throws CenBusinessRuleException , SQLException , GcgcCorruptedRegisterException
	{
		//--
		int iPos = _LEN_CAB_ERROR;
		//--
		String strWarehouseCode = "";
		String strWac = "";
		
		double dAvailQty = 0;
		double dPendingQty = 0;
		double dMinimunQty = 0;
		double dReordering = 0;
		double dWac = 0;
		
		int iIniTrame = 0;
		
		//--
		strWarehouseCode = strTrameIn.substring( iPos , iPos + _LEN_STORE ).trim();
		// The warehouse code is at offsets 53–60 and is trimmed, so padding spaces never reach the
		// search condition in updateWarehouse.
		iPos = iPos + _LEN_STORE;
		log.info("Almacen = " + strWarehouseCode);
		//--
		dAvailQty = Long.parseLong(strTrameIn.substring( iPos , iPos + _LEN_AVAIL_QTY ));
		// The available quantity is at offsets 61–67. Long.parseLong accepts only digits with an
		// optional sign, and a NumberFormatException is not caught anywhere in this class.
		iPos = iPos + _LEN_AVAIL_QTY;
		log.info("Available = " + dAvailQty);
		//--
		dPendingQty = Long.parseLong(strTrameIn.substring( iPos , iPos + _LEN_PEND_QTY ));
		// The pending quantity is at offsets 68–74.
		iPos = iPos + _LEN_PEND_QTY;
		log.info("Pending = " + dPendingQty);
		//--
		dMinimunQty = Long.parseLong(strTrameIn.substring( iPos , iPos + _LEN_MINIM_QTY ));
		// The minimum is at offsets 75–81 and is stored as safety stock.
		iPos = iPos + _LEN_MINIM_QTY;
		log.info("Minimum = " + dMinimunQty);
		//--
		dReordering = Long.parseLong(strTrameIn.substring( iPos , iPos + _LEN_REORDERING ));
		// The reordering point is at offsets 82–88 and is stored as the order point.
		iPos = iPos + _LEN_REORDERING;
		log.info("Reordering= " + dReordering);
		//--
		strWac = strTrameIn.substring( iPos , iPos + _LEN_WAC );
		// The WAC is at offsets 89–103. Double.parseDouble ignores leading and trailing
		// whitespace.
		dWac = Double.parseDouble(strWac);
		// The field carries two implied decimals: 000000000012345 becomes 123.45.
		dWac =  dWac/100;
		iPos = iPos + _LEN_WAC;
		// iPos is now 104, the end of the base register. The values are passed in the order stock,
		// pending, minimum, WAC, reordering, which differs from their order in the frame.
		log.info("WAC = " + dWac);
		//-- Update the warehouse
		CenManEmISapSupplyPricesAndStockUpdate.updateWarehouse( pExecuteObject.getConnection() , 
					                                            lonIdRpto ,
						                                        strWarehouseCode , 
							                                    new Double( dAvailQty ) ,
							                                    new Double( dPendingQty ) ,
							                                    new Double( dMinimunQty ) ,
							                                    new Double( dWac ) ,
							                                    new Double( dReordering ) );
		//-- If data is available
		if ( booEnableBasicData )
		{ 
			//--
			String strInternalNote = strTrameIn.substring( iPos , iPos + _LEN_INT_NOTE );
			// The internal note is at offsets 104–1127 and is kept untrimmed.
			iPos = iPos + _LEN_INT_NOTE;
			//--
			String strBasicData = strTrameIn.substring( iPos , iPos + _LEN_BASIC_DATA );
			// The basic data is at offsets 1128–2151.
			iPos = iPos + _LEN_BASIC_DATA;
			//--
			String strPurchOrder = strTrameIn.substring( iPos , iPos + _LEN_PURCH_ORDER );
			// The purchase order is at offsets 2152–3175, which ends exactly at the 3176-character
			// register length.
			iPos = iPos + _LEN_PURCH_ORDER;
			//-- Update
			updateSapData( strInternalNote , 
					       strBasicData , 
					       strPurchOrder , 
					       lonIdRpto ,
					       pExecuteObject );
		}
	}
		
	/**
	 * func updateSapData : Actualiza nota interna, datos basicos y pedido de compras del repuesto en todos sus almacenes
	 * @param strInternalNote
	 * @param strBasicData
	 * @param strPurchOrder
	 * @param lonIdRpto
	 * @param pExecuteObject
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateSapData ( String strInternalNote, 
										String strBasicData,
										String strPurchOrder,
                            			long lonIdRpto ,
                            			ExecuteObject pExecuteObject )
	    throws CenBusinessRuleException , SQLException , GcgcCorruptedRegisterException
	{		
		//--
		List list = null;
		//--
	    String strWhere = "id_rpto =" + lonIdRpto;
	    //-- Obtain the warehouses list from the view
	    list = CenmanRptoAlmacen.search( pExecuteObject.getConnection() , strWhere, null); 
	    //-- Load the data
	    for( int i = 0 ; i < list.size() ; i++ )
	    {
	    	CenmanRptoAlmacen pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get( i );
	    	
	    	//-- Internal note
	    	if ( strInternalNote != null )
	    	{
	    		pCenmanRptoAlmacen.setNotaInterna(strInternalNote);
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullNotaInterna();
	    	}
	    	//-- Basic Data
	    	if ( strBasicData != null )
	    	{
	    		pCenmanRptoAlmacen.setDatosBasicos(strBasicData);
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullDatosBasicos();
	    	}
	    	//-- Purch Order
	    	if ( strPurchOrder != null )
	    	{
	    		pCenmanRptoAlmacen.setPedidoCompras(strPurchOrder);
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullPedidoCompras();
	    	}
	    	//-- Update
            pCenmanRptoAlmacen.setUpdateDateExtended( new Date( new java.util.Date().getTime() ) );
            pCenmanRptoAlmacen.setUpdateUser ( CenManEmInterfacesDataHelper.getInstance().getUserLms() );
            pCenmanRptoAlmacen.setUpdateProgram(new CenManEmIlmsSupplyPricesAndStocksUpdate().getClass().getName());
            pCenmanRptoAlmacen.update(pExecuteObject.getConnection());	    		    	  
	    }	    
	}

	//----------------------------------------------
	//--- Updates the supply price in a warehouse	
	public static void updateWarehouse( Connection conn, 
                                        long lonIdRpto,
                                        String strWarehouseCode, 
                                        Double douStock,
                                	    Double douCantidadPendiente,
                                	    Double doubStockSeguridad,
                                	    Double doubImpUnitario,
                                	    Double doubStoPedido)
	throws CenBusinessRuleException , SQLException , GcgcCorruptedRegisterException
	{
		//-- Declarations			  
		List list = null;
		String strWhere = "";
		//-- Where clause
		strWhere = "id_rpto="+ lonIdRpto+" AND cod_almacen='"+escapeLiteral(strWarehouseCode)+"'";
		//--
		log.info("Update->"+strWhere);  
		//-- Perform the search
		list = CenmanRptoAlmacen.search( conn , strWhere, null); 
		// -- If data is filled in the view, update it
		if ( ( list != null ) && ( !list.isEmpty() ) )
		{
	    	CenmanRptoAlmacen pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(0);
	    	log.info("Actualizado rpto almacen, id="+pCenmanRptoAlmacen.getIdRptoAlm());	    	
	    	//
	    	pCenmanRptoAlmacen.setStock(douStock);
	    	//
	    	if ( douCantidadPendiente != null )
	    	{
	    		pCenmanRptoAlmacen.setCantidadPte(douCantidadPendiente);
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullCantidadPte();
	    	}
	    	// -- Saves the security quantity
	    	if ( doubStockSeguridad != null)
	    	{
	    		pCenmanRptoAlmacen.setStockSeg(doubStockSeguridad);
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullStockSeg();
	    	}
	    	// -- Store the order point
	    	if ( doubStoPedido != null)
	    	{
	    		pCenmanRptoAlmacen.setPtoPedido(doubStoPedido);	    		
	    	}
	    	else
	    	{
	    		pCenmanRptoAlmacen.setNullPtoPedido();
	    	}
    		// -- Set the unitary WAC
    		if ( doubImpUnitario != null)
    		{
    			pCenmanRptoAlmacen.setImpUnitario(doubImpUnitario);
    		}
    		else
    		{
    			pCenmanRptoAlmacen.setNullImpUnitario();
    		}
	    	
	        // The audit fields are set the same way as in updateSapData, and update(conn) writes
	        // the row through the caller's connection.
	        pCenmanRptoAlmacen.setUpdateDateExtended( new Date( new java.util.Date().getTime() ) );
	        pCenmanRptoAlmacen.setUpdateUser ( CenManEmInterfacesDataHelper.getInstance().getUserLms() );
	        pCenmanRptoAlmacen.setUpdateProgram(new CenManEmIlmsSupplyPricesAndStocksUpdate().getClass().getName());
	        pCenmanRptoAlmacen.update(conn);
		}
	}
	
	//--------------------------
	//-- Exception generator
	//--------------------------
	private static void launchException( String strKey )
	    throws CenBusinessRuleException 
	{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle ( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode() ,
	    		            CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );
	    // The resource key is used both as the message lookup and as the exception key, and this
	    // method always ends by throwing.
	    String strMESSAGE = String_helper.format ( bundle.getString(strKey), new Integer(INPUT) );
        CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
        		                                                  strKey,                                                       
        		                                                  strMESSAGE);
        throw e;
	}
	
	//----------------------------------------
	//-- Check if is enable the send of 
	//-- Basic data
	//----------------------------------------
	public static boolean checkParametrizationInstalationBasicData( ExecuteObject pExecuteObject )
      throws CenBusinessRuleException
    {
	
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		
		try
		{
		    // The flag is read from the installation parameter row for company sequence 1.
		    vecParam = CenmanParametrizacionInstalc.search( pExecuteObject.getConnection() ,
		    										        "cod_parametro='" + CenManShared.getManParamConDatBasRpto() + 
		    										        "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA , 
		                                                    null );
	     	// Exactly one row must match; zero rows or duplicate rows both raise
	     	// ErrorParametroNoEsta.
	     	if ( vecParam.size() != 1 )
		    {
				launchException(_NOT_EXIST_PARAMETER);
		    }
		    else
		    {
		       pParametrizacionInstalc = ( CenmanParametrizacionInstalc )vecParam.elementAt(INPUT);
		       // Any value other than the configured enabled value leaves the result false, so the
		       // registers keep their 104-character layout.
		       if ( pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled() ) )
		       {
		    	   booResult = true;
		       }
			}
		}
		catch (SQLException e)
		{
			treatSQLException(e);
		}
		return booResult;
	}	
}
