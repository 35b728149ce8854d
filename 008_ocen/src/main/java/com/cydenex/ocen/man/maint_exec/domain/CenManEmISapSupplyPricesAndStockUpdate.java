/*
 * Refreshes the stock figures and unit price of one supply in its warehouse rows by querying the
 * SAP stock interface once per company. Each public entry method reads the supply and finds the
 * companies of each given warehouse. It then builds a fixed-width request frame, launches the
 * interface through CenBdiInterfaceLaunchHelper, and cuts the fixed-width reply into records that
 * update CenmanRptoAlmacen rows. The multi time zone variant takes the queues and frame header
 * from each warehouse's queue configuration instead of the shared CenManShared values. SQL,
 * corrupted-register and interface failures are handed to treatSQLException for conversion into
 * CenBusinessRuleException with code -100.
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
 * Queries SAP for the stocks and prices of a supply and stores them in its warehouses.
 */
public class CenManEmISapSupplyPricesAndStockUpdate
{
	/**
	 * Delegates the text form to ObjectAnalyzer; every field of this class is static, so there is
	 * no instance state of its own.
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	//jms param index 
	/**
	 * @stereotype constant
	 */
	private static final int INPUT=0;
	/**
	 * @stereotype constant
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * @stereotype constant
     */
	private static final int STRING_BUFFER_SIZE = 2000;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_STORE				=8;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_AVAIL_QTY		=7;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_PEND_QTY			=7;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_MINIM_QTY		=7;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_REORDERING		=7;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_WAC				=15;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_CAB				=18;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_CAB_RES=28;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_CAB_ERROR=53;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_INT_NOTE			= 1024;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_BASIC_DATA		= 1024;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_PURCH_ORDER		= 1024;
	/**
	 * @stereotype constant
	 */
	private static final int _LEN_MONEDA			= 5;
	/**
	 * Get the log
	 */
	private static Log log = null;
	/**
	 * @stereotype constant
	 */
	private static final String SAVING_ERROR		= "ErrorSavingInDB";
	/**
	 * @stereotype constant
	 */
	private static final String SUPPLY			= "Supply";
		
	/**
	 * @stereotype constant
	 */
	private static final String _BAD_SIZE_INPUT_DATA		= "ErrorSizeInputData";

	/**
	 * @stereotype constant
	 */
	private static final long _ID_SECUENCIAL_EMPRESA	= 1;
	/**
	 * @stereotype constant
	 */
	private static final String _NOT_EXIST_PARAMETER	= "ErrorParametroNoEsta";

	/**
	 * Refresh the time stocks and prices for the indicated supply
	 * @param listOfWarehouses
	 * @param lonIdRpto
	 * @param executeObject
	 * @exception CenBusinessRuleException
	 */
	public static void updateStocksAndPricesOfSupplies(List listOfWarehouses,long lonIdRpto,ExecuteObject executeObject) throws CenBusinessRuleException
	{
		long 		loNumberOfWarehouses 	= 0;
		List 		listOfCompanies 		= null;
		List		listCompaniesAdded		= null;
		ArrayList 	outputData 				= null;
		Iterator 	iterator 				= null;
		CenmanRptoAlmacen pCenmanRptoAlmacen=null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa=null;
		CenmanRepuesto pCenmanRepuesto = null;
		// Both lists are reused for every call and cleared just before each one; the label at
		// index i names the parameter at index i, so they must always be filled in step.
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		String codEmpresa="";
		String strCodSupply="";
		
		try
		{
			// The static log is assigned here and used by all the helpers below, so an entry
			// method must run before them.
			log = Log.getInstance();

			// Company codes already queried for this supply; a company that serves several
			// warehouses is queried only once, because each record in the reply names its own
			// warehouse.
			listCompaniesAdded = new ArrayList();
			// The supply is read once by id; its code is what goes into every request frame.
			pCenmanRepuesto = CenmanRepuesto.read(executeObject.getConnection(), lonIdRpto);
			
			loNumberOfWarehouses = listOfWarehouses.size();
			
			for (int i = 0; i < loNumberOfWarehouses ; i++)
			{
				pCenmanRptoAlmacen=(CenmanRptoAlmacen)listOfWarehouses.get(i);

				// Companies linked to this warehouse; a warehouse with no companies triggers no
				// call.
				listOfCompanies=retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(),executeObject);
				iterator=listOfCompanies.iterator();
				while(iterator.hasNext())
				{
					pCenmanAlmacenEmpresa=(CenmanAlmacenEmpresa)iterator.next();
					codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
					strCodSupply = pCenmanRepuesto.getCodRpto();
					

					if (!listCompaniesAdded.contains(codEmpresa))
					{
						// llamar y procesar
						listCompaniesAdded.add(codEmpresa);
						log.info("Enviándo parámetros, cod. Empresa = " + codEmpresa
						+ " Cod Rpto = " + strCodSupply);
						inputParams.clear();
						inputLabels.clear();
						// For company "01" and supply "AB12" the frame part is "01AB12    ": 2
						// plus 8 characters, padded with spaces.
						prepareInputParameters(inputParams,inputLabels,codEmpresa,strCodSupply);
						outputData = callSap(inputParams, inputLabels, executeObject);					
						// A null header makes processReturnData compare the reply against the
						// shared CenManShared header.
						processReturnData(outputData,lonIdRpto,executeObject,null);
					}
				}

			}//para cada almacen
		}//try
		catch (SQLException e)
		{
			// Database failures reach the caller only as a CenBusinessRuleException built by
			// treatSQLException.
			treatSQLException(e);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			treatSQLException(e);
		}
	}//updateStocksAndPricesOfSupplies
	
	/**
	 * Refresh the time stocks and prices for the indicated supply, using the queue
	 * configuration of each warehouse
	 * @param listOfWarehouses
	 * @param lonIdRpto
	 * @param executeObject
	 * @exception CenBusinessRuleException
	 */
	public static void updateStocksAndPricesOfSuppliesMultiTimeZone(List listOfWarehouses,long lonIdRpto,ExecuteObject executeObject) throws CenBusinessRuleException
	{
		long 		loNumberOfWarehouses 	= 0;
		List 		listOfCompanies 		= null;
		List		listCompaniesAdded		= null;
		ArrayList 	outputData 				= null;
		Iterator 	iterator 				= null;
		CenmanRptoAlmacen pCenmanRptoAlmacen=null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa=null;
		CenmanRepuesto pCenmanRepuesto = null;
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		String codEmpresa="";
		String strCodSupply="";
		
		try
		{
			log = Log.getInstance();

			listCompaniesAdded = new ArrayList();
			pCenmanRepuesto = CenmanRepuesto.read(executeObject.getConnection(), lonIdRpto);
			
			loNumberOfWarehouses = listOfWarehouses.size();
			
			for (int i = 0; i < loNumberOfWarehouses ; i++)
			{
				pCenmanRptoAlmacen=(CenmanRptoAlmacen)listOfWarehouses.get(i);

				listOfCompanies=retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(),executeObject);
				iterator=listOfCompanies.iterator();
				while(iterator.hasNext())
				{
					pCenmanAlmacenEmpresa=(CenmanAlmacenEmpresa)iterator.next();
					codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
					strCodSupply = pCenmanRepuesto.getCodRpto();


					// Queue configurations for this warehouse, looked up again for each company;
					// if there are none, none of its companies are queried.
					Vector vAlmacenMQ = CenmanCfgAlmacenMq.search(executeObject.getConnection(),"COD_ALMACEN = '" + escapeSql(pCenmanRptoAlmacen.getCodAlmacen()) + "'","");
                    CenmanCfgAlmacenMq almacenMQ=null;
					for (int j=0; j<vAlmacenMQ.size(); j++)
                    {
                        almacenMQ = (CenmanCfgAlmacenMq)vAlmacenMQ.get(j);
						// With more than one configuration, the list of queried companies is
						// emptied before each one, so the company is sent once per configuration;
						// with exactly one, a company already queried is skipped.
						if(vAlmacenMQ.size()>1)
							listCompaniesAdded.clear();

						if (!listCompaniesAdded.contains(codEmpresa))
						{
							// llamar y procesar
							listCompaniesAdded.add(codEmpresa);
							log.info("Enviándo parámetros, cod. Empresa = " + codEmpresa
							+ " Cod Rpto = " + strCodSupply);
							inputParams.clear();
							inputLabels.clear();
							prepareInputParametersMultiTimeZone(inputParams,inputLabels,codEmpresa,strCodSupply,almacenMQ);
							outputData = callSap(inputParams, inputLabels, executeObject);
							// The configuration's header is passed on, so the reply is checked
							// against the same header that was sent.
							processReturnData(outputData,lonIdRpto,executeObject,almacenMQ.getCabeceraTrama());
						}
                    }
				}

			}//para cada almacen
		}//try
		catch (SQLException e)
		{
			treatSQLException(e);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			treatSQLException(e);
		}
	}//updateStocksAndPricesOfSuppliesMultiTimeZone
	
	private static List retrieveCompanies(String strWarehouseCode,ExecuteObject executeObject) throws CenBusinessRuleException,SQLException
	{
		List listOfCompanies = null;

		// The warehouse code is quoted into the filter, so escapeSql must be applied to keep a
		// quote inside the code from ending the literal.
		listOfCompanies=CenmanAlmacenEmpresa.search(executeObject.getConnection(),"cod_almacen='" + escapeSql(strWarehouseCode) +"'",null);
		return listOfCompanies;
	}
	
	/**
	 * Doubles the single quotes of a value placed inside a quoted SQL literal
	 * @param strValue
	 * @return
	 */
	private static String escapeSql(String strValue)
	{
		if (strValue == null)
		{
			return null;
		}
		// Example: O'BRIEN becomes O''BRIEN, which the SQL literal reads back as O'BRIEN; null is
		// returned unchanged.
		return strValue.replace("'", "''");
	}
	
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode) throws CenBusinessRuleException
	{
		StringBuffer strTrame = new StringBuffer("");

//		primero el Cod. empresa 2 char
//		luego el item 8 char

		if ( strCompanyCode != null && strSupplyCode != null )
		{
			// Company code then supply code, cut or padded to exactly 2 and 8 characters, as the
			// receiving side reads them by position.
			strTrame.append(buildFieldTrame(strCompanyCode, 2));
			strTrame.append(buildFieldTrame(strSupplyCode, 8));


			// If either code is null, nothing is added and the lists stay as the caller left them.
			inputParams.add(CenManShared.getManCeIntConsStock());
			inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(CenManShared.getManCrIntConsStock());
			inputLabels.add("COLA_RECEPCION_JMS");

			inputParams.add(CenManShared.getManCabAdaptadorConsStock());
			inputLabels.add("TIPO");
			// The TRAMA value is the adapter header followed by the 10-character frame, so it is
			// the TIPO value plus 10 characters.
			inputParams.add(CenManShared.getManCabAdaptadorConsStock() + strTrame.toString());
			log.info("Trama enviada:" + CenManShared.getManCabAdaptadorConsStock() + strTrame.toString());
			inputLabels.add("TRAMA");
		}
	}

	private static void prepareInputParametersMultiTimeZone(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode,CenmanCfgAlmacenMq almacenMQ) throws CenBusinessRuleException,SQLException
	{
		StringBuffer strTrame = new StringBuffer("");

//		primero el Cod. empresa 2 char
//		luego el item 8 char

		if ( strCompanyCode != null && strSupplyCode != null )
		{
			strTrame.append(buildFieldTrame(strCompanyCode, 2));
			strTrame.append(buildFieldTrame(strSupplyCode, 8));


			// Same layout as prepareInputParameters, but the queues and header come from the
			// warehouse queue configuration.
			inputParams.add(almacenMQ.getColaEnvioJms());
			inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(almacenMQ.getColaRecepJms());
			inputLabels.add("COLA_RECEPCION_JMS");

			inputParams.add(almacenMQ.getCabeceraTrama());
			inputLabels.add("TIPO");
			inputParams.add(almacenMQ.getCabeceraTrama() + strTrame.toString());
			log.info("Trama enviada:" + almacenMQ.getCabeceraTrama() + strTrame.toString());
			inputLabels.add("TRAMA");
		}
	}
	

	
	private static void treatSQLException(Exception e) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		// Messages are localised with the language and country held by
		// CenManEmInterfacesDataHelper.
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
																	new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                                               CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		String strKEY = SAVING_ERROR;
		Object objARGS[] = { SUPPLY };
		// The message for ErrorSavingInDB is formatted with "Supply" as its argument.
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(0), objARGS);
		// The original exception is passed along together with code -100, the key and the
		// localised text.
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
															strKEY, strMESSAGE);
	}
	
	/**
	 * Build the trame for the input data
	 * @param strInput
	 * @param intSize
	 * @return
	 */
	private static String buildFieldTrame(String strInput, int intSize)
	{
		StringBuffer strBuff = new StringBuffer(STRING_BUFFER_SIZE);
		int intFaltan = 0;
		
		// A null input becomes an all-space field of the requested size.
		if ( strInput == null )
		{
      strInput = "";
		}

		// Longer input is cut: "ABCDEFGHIJ" with size 8 gives "ABCDEFGH".
		if ( strInput.length() > intSize ) 
		{
			strBuff = new StringBuffer(strInput.substring(0, intSize));
		}
		else
		{
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			// Shorter input is padded on the right: "AB" with size 8 gives "AB" plus 6 spaces.
			for ( int liCont = 0;liCont < intFaltan;liCont++ )
				strBuff.append(' ');					
		}
	
		return strBuff.toString();
	}
	
	/**
	 * Calls to SAP to retrieve the information for the GCGC
	 * @param inputArguments
	 * @param inputLabels
	 * @param executeObject
	 * @return
	 * @exception CenBusinessRuleException
	 */
	private static ArrayList callSap(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject executeObject) throws CenBusinessRuleException,SQLException
	{
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;

		try
		{
			// The request header is built from the current request and connection of the
			// executeObject.
			rqHeaderData = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());
			log.info("Llamando a interfaz: " + CenManShared.getManCodeIntQueryStockSap());
			// The interface code comes from CenManShared; the returned list is what
			// processReturnData unpacks.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
			                                                         CenManShared.getManCodeIntQueryStockSap(),
			                                                         inputArguments,inputLabels);
		}
		catch (CenActionNotAllowedException e)
		{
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

		// If an exception is handled above without leaving this method, null is returned, and
		// processReturnData treats that as no data.
		return outputData;
	}
	
	/**
	 * Initialize the quantitys for the supply
	 * @param outputData
	 * @param lonIdRpto
	 * @param executeObject
	 * @param strParamCab
	 * @exception CenBusinessRuleException
	 */
	private static void processReturnData(ArrayList outputData,long lonIdRpto,ExecuteObject executeObject,String strParamCab) throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
	{

		String strTrame = null;
		
		int 	iNumRegs 	= 0;
		int 	iLonTrame	= 0;
		int 	iIniTrame 	= 0;

		int iFixedFields=0;

		boolean booRespuesta = false;
		// configurable incluir 3 campos nota interna,
		// datos basicos y pedido de compras
		boolean booEnableBasicData = false;
		boolean booMoneda = false;
		
		// The parameter is read before the null check, so a missing or duplicated parameter raises
		// an error even when the reply is empty.
		booEnableBasicData= checkParametrizationInstalationBasicData(executeObject);
		booMoneda = CenManShared.getEnableMonedaStock();
		if (outputData != null && !outputData.isEmpty())
		{
			// The reply is a list whose first element is itself a list; its first string is the
			// whole response frame.
			ArrayList alTemp=(ArrayList)outputData.get(INPUT);

			strTrame=(String)alTemp.get(0);
			log.info("Trama entrada:" + strTrame + "--");

			String strCabecera;

			// Only the first 18 characters of the header are compared, so the header must be at
			// least 18 characters long.
			if (strParamCab!=null)
				strCabecera=strParamCab.substring(0, _LEN_CAB);
			else
				strCabecera=CenManShared.getManCabAdaptadorConsStock().substring(0, _LEN_CAB);

			log.info("Cab esperada :" + strCabecera + "--");
				
			if (strTrame.startsWith(strCabecera))
			{
				// A matching reply loses its first 28 characters, and booRespuesta records that
				// the header was found.
				strTrame = strTrame.substring(_LEN_CAB_RES, strTrame.length());
				log.info("Trama entrada procesada:" + strTrame + "--");
                booRespuesta = true;				
			}
        
			// Any first character other than '0' marks an error reply; this is checked on the
			// stripped frame when the header matched, otherwise on the raw frame.
			if (strTrame.charAt(0)!='0')
			{
					///0dddmmsscodigo de errordescripcion del error
					if(strTrame.length()<_LEN_CAB_ERROR)
					{
				        // An error reply shorter than 53 characters cannot hold the error fields,
				        // so it raises the size error instead.
				        launchException(_BAD_SIZE_INPUT_DATA);
					}

					// The error code and description are cut from fixed positions of the error
					// reply and raised as a business exception.
					String strCodError=strTrame.substring(1,2);
					String strDesError=strTrame.substring(3,50);

         		    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strCodError,strDesError);
			}					
			
			//desglose del campo
			iLonTrame = _LEN_CAB_ERROR+_LEN_STORE+_LEN_AVAIL_QTY+_LEN_PEND_QTY+_LEN_MINIM_QTY+_LEN_REORDERING+_LEN_WAC;
			// Each record is 53 + 8 + 7 + 7 + 7 + 7 + 15 = 104 characters; basic data adds 3 ×
			// 1024 to give 3176, and currency adds 5 more.
			if (booEnableBasicData)
				iLonTrame +=_LEN_INT_NOTE+_LEN_BASIC_DATA+_LEN_PURCH_ORDER;

			if (booMoneda)
				iLonTrame +=_LEN_MONEDA;
            //comprobar el tamaño de los campos fijos contra el tamaño total
            if ((strTrame.length()-iFixedFields)%iLonTrame !=0)
			{
		     	// The frame length is not a whole number of records; with iFixedFields at 0, the
		     	// check is length modulo record length.
		     	log.info("Tamaño entrada=" + strTrame.length() + " Esperado=" + iLonTrame);
	            
        		//comprobamos si el error es que trae un mensaje asociado o ...
                if (booRespuesta)
                {
					// When the header was found, the remaining frame text itself is passed as the
					// message key.
					launchException(strTrame);
                }
                else
                {
	           		//error de tamaño de los datos de entrada
    				launchException(_BAD_SIZE_INPUT_DATA);
                }
			}

            // Example: with both options off, a 312-character frame holds 312 / 104 = 3 records.
            iNumRegs = (strTrame.length()-iFixedFields) / iLonTrame;

			for (int i = 0; i < iNumRegs; i++)
			{
				// Record i starts at i × record length, so record 2 of 104-character records
				// covers positions 208 to 311.
				iIniTrame = i * iLonTrame;
				String strSubtrame =strTrame.substring(iIniTrame, iIniTrame + iLonTrame);
				log.info(">Trama entrada:" + strSubtrame + "--");
				// Each record updates its own warehouse row; the optional fields also update every
				// row of the supply.
				processTrame(strSubtrame,lonIdRpto,booEnableBasicData,booMoneda,executeObject);
			}
		}
	}
	
	/**
	 * Process the data of the trame 
	 * @param strTrameIn
	 * @param lonIdRpto
	 * @param booEnableBasicData
	 * @param booMoneda
	 * @param executeObject
	 * @exception CenBusinessRuleException
	 */
	private static void processTrame(String strTrameIn,long lonIdRpto,boolean booEnableBasicData,boolean booMoneda,ExecuteObject executeObject) throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
	{
		    // Parsing, the record data starts after its header
			    int    iPos				= _LEN_CAB_ERROR;
				// The first 53 characters of each record are skipped; then come warehouse 8,
				// available 7, pending 7, minimum 7, reorder point 7 and WAC 15, then the optional
				// blocks.
				String strWarehouseCode	="";
                String strWac        =  "";
				// quantitys and price
				double dAvailQty		= 0;
				double dPendingQty		= 0;
				double dMinimunQty		= 0;
				double dReordering		= 0;
                double dWac        =  0;

				//storecode
				strWarehouseCode = strTrameIn.substring(iPos, iPos + _LEN_STORE).trim(); 
				// The warehouse code is trimmed, so trailing padding does not stop it matching
				// cod_almacen.
				iPos += _LEN_STORE;
				log.info("Almacen = " + strWarehouseCode);

				// Long.parseLong accepts only an optional sign and digits, so a quantity field
				// holding spaces throws NumberFormatException.
				dAvailQty = Long.parseLong(strTrameIn.substring(iPos, iPos + _LEN_AVAIL_QTY));
				iPos += _LEN_AVAIL_QTY;
				log.info("Available = " + dAvailQty);

				dPendingQty = Long.parseLong(strTrameIn.substring(iPos,iPos + _LEN_PEND_QTY));
				iPos += _LEN_PEND_QTY;
				log.info("Pending = " + dPendingQty);

				dMinimunQty = Long.parseLong(strTrameIn.substring(iPos,iPos + _LEN_MINIM_QTY));
				iPos += _LEN_MINIM_QTY;
				log.info("Minimum = " + dMinimunQty);

				dReordering = Long.parseLong(strTrameIn.substring(iPos,iPos + _LEN_REORDERING));
				iPos += _LEN_REORDERING;
				log.info("Reordering= " + dReordering);

				strWac=strTrameIn.substring(iPos, iPos + _LEN_WAC);
				// The WAC field carries two implied decimals: "000000000012345" becomes 123.45.
				dWac=Double.parseDouble(strWac)/100;
				iPos +=_LEN_WAC;
				// WAC goes to updateWarehouse as the unit price and the reorder figure as the
				// order point, matching that method's parameter order.
				log.info("WAC = " + dWac);
			
				//update stock Record
				updateWarehouse(executeObject.getConnection(), lonIdRpto, strWarehouseCode,
				                new Double(dAvailQty),
				                new Double(dPendingQty), 
                                new Double(dMinimunQty),
				                new Double(dWac),
				                new Double(dReordering));


				//nota interna, datos basicos y pedido compras
                if (booEnableBasicData)
                {
    				// The three basic-data blocks follow WAC in this order and are stored without
    				// trimming; they must be read before the currency, which comes after them.
    				String strInternalNote = strTrameIn.substring(iPos,iPos + _LEN_INT_NOTE);
	    			iPos += _LEN_INT_NOTE;
		    		String strBasicData = strTrameIn.substring(iPos,iPos + _LEN_BASIC_DATA);
			    	iPos += _LEN_BASIC_DATA;
				    String strPurchOrder = strTrameIn.substring(iPos,iPos + _LEN_PURCH_ORDER);
    				iPos += _LEN_PURCH_ORDER;

	    			// updateSapData writes to every warehouse row of the supply, not just this
	    			// record's warehouse.
	    			updateSapData(strInternalNote,strBasicData,strPurchOrder,lonIdRpto,executeObject);
                }
                
                if (booMoneda)
                {
                    // The 5-character currency is read at the current position, which already
                    // includes the basic-data blocks when they are enabled.
                    String strMoneda = strTrameIn.substring(iPos,iPos + _LEN_MONEDA);
                    updateMoneda(strMoneda,lonIdRpto,executeObject);
                }

	}//processTrame
	
	/**
	 * Sets the internal note, basic data and purchase order on every CenmanRptoAlmacen row of the
	 * supply, so with several records the last one processed decides the stored values.
	 */
	private static void updateSapData(String strInternalNote,String strBasicData,String strPurchOrder,long lonIdRpto,ExecuteObject executeObject)
		throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
	{
		List list = null;
		String strWhere = "";
		
		// The filter is on the supply id only; it is numeric, so no quoting or escaping is needed.
		strWhere = "id_rpto =" + lonIdRpto;
		CenmanRptoAlmacen pCenmanRptoAlmacen= null;

		list = CenmanRptoAlmacen.search(executeObject.getConnection(), strWhere,null);
		for (int i = 0; i < list.size() ; i++)
		{

			pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(i);
				
			if (strInternalNote!=null)
				pCenmanRptoAlmacen.setNotaInterna(strInternalNote);
			else
				pCenmanRptoAlmacen.setNullNotaInterna();

			if (strBasicData!=null)
				pCenmanRptoAlmacen.setDatosBasicos(strBasicData);
			else
				pCenmanRptoAlmacen.setNullDatosBasicos();

			if (strPurchOrder!=null)
				pCenmanRptoAlmacen.setPedidoCompras(strPurchOrder);
			else
				pCenmanRptoAlmacen.setNullPedidoCompras();

			// Each row is stamped with today's date, the user from CenManEmInterfacesDataHelper
			// and the class name of CenManEmIlmsSupplyPricesAndStocksUpdate.
			pCenmanRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanRptoAlmacen.setUpdateProgram((new CenManEmIlmsSupplyPricesAndStocksUpdate()).getClass().getName());
			pCenmanRptoAlmacen.update(executeObject.getConnection());
		}//for
	}
	
	/**
	 * Sets the stock currency on every warehouse row of the supply; as with updateSapData, the
	 * last record processed decides the value.
	 */
	private static void updateMoneda(String strMoneda,long lonIdRpto,ExecuteObject executeObject)
		throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
	{
		List list = null;
		String strWhere = "";
		
		strWhere = "id_rpto =" + lonIdRpto;
		CenmanRptoAlmacen pCenmanRptoAlmacen= null;

		list = CenmanRptoAlmacen.search(executeObject.getConnection(), strWhere,null);
		int szList=list.size();
		for (int i = 0; i < szList ; i++)
		{

			pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(i);
				
			if (strMoneda!=null)
				pCenmanRptoAlmacen.setMonedaStock(strMoneda);
			else
				pCenmanRptoAlmacen.setNullMonedaStock();


			pCenmanRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanRptoAlmacen.setUpdateProgram((new CenManEmIlmsSupplyPricesAndStocksUpdate()).getClass().getName());
			pCenmanRptoAlmacen.update(executeObject.getConnection());
		}//for
	}

	/**
	 * Update the warehouse for the indicated warehouse code
	 * @param conn
	 * @param lonIdRpto
	 * @param strWarehouseCode
	 * @param douStock
	 * @param douCantidadPendiente
	 * @param doubStockSeguridad
	 * @param doubImpUnitario
	 * @param doubStoPedido
	 * @exception CenBusinessRuleException
	 */
	public static void updateWarehouse(Connection conn,long lonIdRpto, String strWarehouseCode,Double douStock,Double douCantidadPendiente,Double doubStockSeguridad,Double doubImpUnitario,Double doubStoPedido)
		throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
	{
		List list = null;
		String strWhere = "";
		
		// The filter pairs the supply id with the escaped warehouse code, e.g. id_rpto=42 AND
		// cod_almacen='A1'.
		strWhere = "id_rpto=" + lonIdRpto + " AND cod_almacen='"+escapeSql(strWarehouseCode)+"'";
		
		CenmanRptoAlmacen pCenmanRptoAlmacen= null;
		log.info("Update->" + strWhere);	
		list = CenmanRptoAlmacen.search(conn, strWhere,null);
		
		// When no row exists for this supply and warehouse, nothing is created and the record is
		// silently skipped.
		if (list != null && !list.isEmpty())
		{
			// Only the first matching row is updated, even if the search returns several.
			pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(0);
			log.info("Actualizado rpto almacen, id=" + pCenmanRptoAlmacen.getIdRptoAlm());

			
			// Stock is always set to the value given, while the other figures are set to null when
			// their argument is null.
			pCenmanRptoAlmacen.setStock(douStock);
			
			if (douCantidadPendiente!=null)
				pCenmanRptoAlmacen.setCantidadPte(douCantidadPendiente);
			else
				pCenmanRptoAlmacen.setNullCantidadPte();

			if (doubStockSeguridad!=null)
				pCenmanRptoAlmacen.setStockSeg(doubStockSeguridad);
			else
				pCenmanRptoAlmacen.setNullStockSeg();

			if (doubStoPedido!=null)
				pCenmanRptoAlmacen.setPtoPedido(doubStoPedido);
			else
				pCenmanRptoAlmacen.setNullPtoPedido();

			if (doubImpUnitario!=null)
				pCenmanRptoAlmacen.setImpUnitario(doubImpUnitario);
			else
				pCenmanRptoAlmacen.setNullImpUnitario();

			pCenmanRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanRptoAlmacen.setUpdateProgram((new CenManEmIlmsSupplyPricesAndStocksUpdate()).getClass().getName());
			pCenmanRptoAlmacen.update(conn);
		}
		
	}
	/**
	 * Looks up strKey in the resource bundle for the helper's locale, formats it, and always
	 * throws a CenBusinessRuleException with code -100 carrying that key.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

			bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			String strMESSAGE=String_helper.format(bundle.getString(strKey), new Integer(0));

			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey,strMESSAGE);
			throw e;

	}

	/**
	 * Checks whether the installation parameter enables the basic data of the supplies
	 * @param executeObject
	 * @exception CenBusinessRuleException
	 */
	public static boolean checkParametrizationInstalationBasicData(ExecuteObject executeObject) throws CenBusinessRuleException
	{

		boolean booResult=false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		try
		{
			// The parameter is searched by the code from CenManShared and the fixed company
			// sequence 1.
			vecParam = CenmanParametrizacionInstalc.search(executeObject.getConnection(),
					"cod_parametro='" + CenManShared.getManParamConDatBasRpto()+ "'" + " and id_secuencial_empresa="
			+ _ID_SECUENCIAL_EMPRESA,
					null);
		
			// Zero or several matching rows both count as a missing parameter and raise
			// ErrorParametroNoEsta.
			if (vecParam.size() != 1)
			{
				launchException(_NOT_EXIST_PARAMETER);
			}
			else
			{
    			pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);

				// True only when the stored value equals the enabled value from CenManShared; any
				// other value leaves the result false.
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
				{
					booResult=true;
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
