package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class contains the logic of the interface between OCL and SGD.
 */
public class CenManInterfaceOclSgd02{

	/****************************** CONSTANTS ************************************/	

	private static HashMap _htErrores = null;                      //Messages to send
	
	/** Name of data base profile. */
	private static final String _DB_PROFILE = "dbcenman";
	/** Name of the Query System query used to find the Work Order. */
	private static final String _METHOD_NAME = "CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY";
	/** To display a message whenever the input data is not valid. */
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	/** To display a message whenever the size of the input data is wrong. */
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	/** Input identificator. */
	private static final int _INPUT = 0;
	
	/** Work Order Code length */
	private static final int _WORK_ORDER_NUMBER_SIZE = 17;
	/** Type of the document length */
	private static final int _TIP_DOCUMENTO_SIZE = 2;
	/**Company length */
	private static final int _COMPANY_CODE_SIZE = 2;
	/**User length */
	private static final int _USER_CODE_SIZE = 8;
	/**System code length */
	private static final int _SYSTEM_SIZE = 3;
	/**Document number length */
	private static final int _LOGIST_SIZE = 11;
	/**Supply Code length */
	private static final int _SUPPLY_CODE_SIZE = 6;
	/**Used amount length */
	private static final int _USED_AMOUNT_SIZE = 9;
	/**Initial message size */
	private static final int _INITIAL_SIZE = 50;
	/**Import size */
	private static final int _IMPORT_SIZE = 16;
	/** Finished code size. */
	private static final int _IND_FIN = 1;
	
	/** Maximum number of Supply received. */
	private static final int _MAX_NUM_RPTO = 50;
	/** Decimal quantity */
	private static final int _IMPORT_DECIMAL = 1000;
	
	/** To compare with the input data provided by OCL. */
	private static final String _DEVOLUTION = "DV";
	/** To compare with the input data provided by OCL. */
	private static final String _REVERSAL = "OE";
	/** To display a message whenever the amount input from OCL is greater than
	 * the real amount used by the Work Order. */
	private static final String _RETURN_AMOUNT_GREATER_REAL_AMOUNT =
			"AmountGreater";
	/** To display a message whenever user tries to reverse, which the Work
	 * Order was not consumed. */
	private static final String _RETURN_EXIT_WITHOUT_SUPPLIES =
			"ExitWithoutSupplies";
	/** To display a message whenever the Work Order from the input is
	 * not found. */
	private static final String _ERROR_OCL_CODE_WO = "ErrorOclCodeWo";
	/** To display a message whenever a document field from the input is
	 * missing or invalid. */
	private static final String _ERROR_OCL_CODE_MAT_NULL = 
			"ErrorOclCodeMatCantNul";
	/** To display a message whenever the Supply Code from the input does
	 * not exist. */
	private static final String _ERROR_OCL_CODE_SUP_NOT_EXISTS = 
			"ErrorRptoNotExists";
	/** To display a message whenever the interface with OCL is OK. */
	private static final String _OCL_INTERFACE_OK = "OclInterfaseOK";
	/** To display a message whenever no valid Work Order is found
	 * for the input from OCL. */
	private static final String _ERROR_OCL_INV_DOC = "ErrorOclInvDoc";
	/** Node which stores the OCL properties. */
	private static final String _INTERFASE_NODE =
			"ocen.mantenimiento.interfases";
	/** Property from the node which stores the user which is
	 * performing the process. */
	private static final String _USER_OCL = "user_OCL";
	/** To identify the message thrown whenever there is a system error. */
	private static final String ERROR_CODE_OCL = "90000001";
	
	
	/*******************************PUBLIC METHODS *******************************/

	/**
	 * Returns a string representation of this object.
	 *  
	 * @return this object as a String
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Main method of the interface.
	 * @param strDataIn input data
	 * @return the output data process.
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList interfaseSupplyWorkOrder(String strDataIn)
			throws CenBusinessRuleException{		
		ArrayList aDataOut = new ArrayList();
		// The error map is a static field shared by every method here and is replaced at each
		// call. Each step adds to it instead of throwing, and later steps test whether it is empty
		// to decide whether to go on. Entries with the same code overwrite one another, so only
		// the last message per code survives.
		_htErrores = new HashMap();
		Log.getInstance().trace("INIT interfase OCL-SGD02");
		Log.getInstance().trace("TRAZA DE ENTRADA: --" + strDataIn + "--");
		aDataOut = interfaseSupplyWorkOrderBusiness(strDataIn);
		Log.getInstance().trace("END interfase OCL-SGD02");
		return aDataOut;
	}

	/**
	 * Process of the input data.
	 * @param dataInput input data received from OCL.
	 * @return the output data in ArrayList format.
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList interfaseSupplyWorkOrderBusiness(
			String dataInput)
			throws CenBusinessRuleException{
		
		Connection 
			conn = null;
		ParamOcl 
			param = null;
		Documents 
			documents = null;
		List 
			listDocuments = null,
			listOfRealSupplies = null;
		long lonWorkOrderId = 0,
			lonNumberOfDocuments=0,
			longIdParteCabeceraGenerado=0;

			try {

				/*** Get the connection from the Pool ***/
				conn = Pool.getInstance().
						getConnection(_DB_PROFILE, new CenManInterfaceOclSgd02().
								getClass().getName());
				conn.setAutoCommit(false);

				/*** Sequentially checks the input data ***/
				checkInputData(dataInput);

				if (_htErrores.isEmpty()) {

					/*** Decompose the input data into parameters ***/
					param = decomposeInputData(conn, dataInput);
					
					// With the flag at 1, the work order is looked up directly and only the
					// cancelled state is excluded. Otherwise the Query System query is used, with
					// the five states passed in getIdOtFromQS.
					if (CenManShared.getEnableEnvioOCL() == 1) {

						lonWorkOrderId = getIdOt(
								new Long(param.getWorkOrder()), conn);
					} else {

						lonWorkOrderId = getIdOtFromQS(new Long(
								param.getWorkOrder()), conn);
					}
				}
	
				// When checkInputData records an error, param stays null and the id stays 0. This
				// test therefore also keeps param from being used after a format error or a failed
				// id lookup.
				if (lonWorkOrderId <= 0 || !_htErrores.isEmpty()) {
					/*** The Work order was not found, exit ***/
	
				}else{
					listDocuments = param.getListOfDocuments();
					lonNumberOfDocuments = listDocuments.size();
				
					for(int i = 0; i < lonNumberOfDocuments; i++){
						documents = (Documents)listDocuments.get(i);

						if(documents.getDocumentType().equals(_DEVOLUTION)){

							listOfRealSupplies = findRealSupplies(lonWorkOrderId,
									param.getSupply(), conn);

							/*** Check if the amount from OCL for devolution is greater
							 * than the real amount used by the Work Order ***/
							checkUsedAmountMinorThanRealUsedAmount(param.getSupply(),
									documents.getAmount(), listOfRealSupplies, conn);	
						}
					
					// Once any document records an error, no later document is inserted and the
					// commit below is skipped. The whole record is applied or none of it is.
					if (_htErrores.isEmpty()) {		

							/*** Generate new Work Order Part ***/
							longIdParteCabeceraGenerado = generateNewPart(
									longIdParteCabeceraGenerado, i, lonWorkOrderId,
									param.getSupply(),
								param.getWarehouse(), 
								documents.getDocumentType(), documents.getDocument(),
								param.getDate(), documents.getAmount(),
								documents.getImport(), conn);
					}
					}
		
				}

				if (_htErrores.isEmpty()) {
					conn.commit();
	
				} else {
					rollback(conn);			
				}
				
			} catch (SQLException e) {
				e.printStackTrace();
				_htErrores.put(ERROR_CODE_OCL,  e.getMessage());
			} catch (GcgcCorruptedRegisterException e) {
				e.printStackTrace();
				_htErrores.put(ERROR_CODE_OCL,  e.getMessage());
			}finally{
				// This also runs after a successful commit, where there is nothing left to undo.
				// On the exception paths it discards the partial inserts before the connection
				// goes back to the pool.
				rollback(conn);
				Pool.getInstance().freeConnection(_DB_PROFILE, 
					new CenManEmIlmsSupplyQuery().getClass().getName(),
					conn);
			}

		return outputData();
	
	}

	/**
	 * Generates a new part with the data provided 
	 * @param longIdParteCabeceraGenerado Id of the part generated before.
	 * @param intNumberSupply Position of the document being processed.
	 * @param lonWorkOrderId Work Order Id.
	 * @param lonIdRpto Product Id.
	 * @param strWarehouseCode Storage code.
	 * @param strParam Type of the document received from OCL.
	 * @param strDescription Document received from OCL.
	 * @param daDate Date received through the interface.
	 * @param lonAmount Amount received through the interface.
	 * @param dblImport Import received through the interface.
	 * @param conn Connection to the Database.
	 * @return the Id of the new generated part.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
		private static long generateNewPart(long longIdParteCabeceraGenerado,int intNumberSupply,
			long lonWorkOrderId, 
			long lonIdRpto,
			String strWarehouseCode, String strParam, String strDescription,
			java.sql.Date daDate,long lonAmount, double dblImport,
			Connection conn)
			throws  CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{							
	
		CenManEmWorkOrderPartInsertService insertPart = null;;
		ResourceBundle bundle = null;
		boolean  booRegularization = false;
		Element element = null;
		long lonIdParte = 0;

		String strAux = "",strOclUser = getUserFromOcl();		
		
		// Only DV marks the part as a regularization. OE and any other type, including the OE
		// default set for a blank type field, are handled as an exit.
		if(strParam.equals(_DEVOLUTION)){
			/*** If the type parameter is devolution, then the boolean
			 * regularization is true ***/
			booRegularization = true;
			/*** Get the description of the part depending on the boolean
			 * regularization ***/
			strAux = CenManShared.getDescParteDevInterfaseSgaDevolution();
		}else{
			strAux = CenManShared.getDescParteExitInterfaseSgaDevolution();
		}

		insertPart = new CenManEmWorkOrderPartInsertService();
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));
		element = calculateElement(lonWorkOrderId, conn);

		/**** Insert the Part with the new information ***/
				lonIdParte = insertPart.insertPartFromInterfaceOcl2( conn,
						bundle,longIdParteCabeceraGenerado,intNumberSupply,
						daDate,
						strAux,strDescription,strWarehouseCode,
						element.getInventoryId(),
						element.getFuntionalId(),
						lonIdRpto,booRegularization, lonWorkOrderId,strOclUser,
						lonAmount,dblImport);
		
		
		/*** Insert the movements ***/
		insertRptoMovimientos(strParam,strWarehouseCode,strDescription, 
				lonWorkOrderId, lonIdRpto,daDate,conn,strOclUser,lonAmount);

		return lonIdParte;
	}

	/**
	 * Stores the name of the User performing the process.
	 * @return a String containing the username from the properties.
	 */
	private static String getUserFromOcl() {
		
		String strOclUser = "";
		strOclUser = Properties_helper
				.getPropertyFromNode(_INTERFASE_NODE, _USER_OCL);
		return strOclUser;
	}
	
	/**
	 * Insert the movements that were made.
	 * @param strParam type of message received from OCL.
	 * @param strWarehouseCode Storage code. 
	 * @param strDescription Description of the part.
	 * @param lonWorkOrderId Work Order Id.
	 * @param lonIdRpto Product Id.
	 * @param daDate Date when the process is done.
	 * @param conn Database connection.
	 * @param strOclUser User name.
	 * @param lonAmount Input amount.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void insertRptoMovimientos(String strParam, 
			String strWarehouseCode, String strDescription, 
			long lonWorkOrderId,long lonIdRpto,java.sql.Date daDate, 
			Connection conn, String strOclUser,long lonAmount) 
			throws CenBusinessRuleException, SQLException {
		
		// The id is assigned before the fields are set and the insert comes last. The creation and
		// update dates take the current time, while the movement date comes from the record date.
		CenmanRptoMovimientos pCenmanRptoMovimientos = new CenmanRptoMovimientos();
		//Create Id for this object
		pCenmanRptoMovimientos.newId(conn);

		//Set Ari and Sri fields
		pCenmanRptoMovimientos.setCreateDateExtended(new java.sql.Date(
				new java.util.Date().getTime()));
		pCenmanRptoMovimientos.setUpdateDateExtended((new java.sql.Date(
				new java.util.Date().getTime())));

		pCenmanRptoMovimientos.setUpdateUser(strOclUser);
		pCenmanRptoMovimientos
				.setUpdateProgram(new CenManInterfaceOclSgd02().getClass()
						.getName());
		pCenmanRptoMovimientos.setFecMovimiento(daDate);
		// Returns are stored as a negative quantity with the return movement type. Every other
		// type is stored as a positive quantity with the imputation type, so a return of 4 units
		// is written as -4.
		if (strParam.equals(_DEVOLUTION)) {

			pCenmanRptoMovimientos.setCanMovida(-lonAmount);
			pCenmanRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoDev());

		} else {
			
			pCenmanRptoMovimientos.setCanMovida(lonAmount);
			pCenmanRptoMovimientos
					.setCodTipoMov(CenManShared.getTypeRptoImput());
		}

		pCenmanRptoMovimientos.setIdRpto(lonIdRpto);
		pCenmanRptoMovimientos.setIdOt(lonWorkOrderId);
		pCenmanRptoMovimientos.setValeSalida(strDescription);
		pCenmanRptoMovimientos.insert(conn);
	}

	/**
	 * Calculates the element from a inventory Id and a functional Id. If the
	 * elements are null, it calls the element from a group.
	 * @param lonWorkOrderId Work Order Id.
	 * @param conn Database connection.
	 * @return the inventory and functional Id from the Element.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static Element calculateElement(long lonWorkOrderId,
			Connection conn) throws CenBusinessRuleException, SQLException {
		
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		Element element = new Element();
		
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
		// If either identifier is missing on the work order, both are taken from its grouping
		// instead.
		if (pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()
				|| pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()) {
			
			element = calculateElementFromGrouping(pCenmanEmOrdenTrabajo
					.getIdAgrupacion(), conn);
		} else {

			element.setInventoryId(pCenmanEmOrdenTrabajo
					.getIdSecuencialInventario());
			element.setFuntionalId(pCenmanEmOrdenTrabajo
					.getIdSecuencialElementos());
		}
		return element;
	}
	
	/**
	 * Calculates the element from a Grouping, which returns a Inventory Id and
	 * a Functional Id.
	 * @param lonAgrupationId Grouping Id.
	 * @param conn Database connection.
	 * @return the inventory and functional Id from the Element.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static Element calculateElementFromGrouping(long lonAgrupationId,
			Connection conn) throws CenBusinessRuleException, SQLException {

		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		Element element = new Element();
		java.util.List listOfElements = null;

		listOfElements = CenmanInvAgrupacion.search(conn,
				"id_agrupacion="+ lonAgrupationId, null);

		if (listOfElements != null && listOfElements.size() > 0) {

			// Only the first grouping row is used, and a missing functional id becomes 0. If the
			// grouping has no rows, the element is returned as newly created.
			pCenmanInvAgrupacion = (CenmanInvAgrupacion) listOfElements.get(0);
			element.setInventoryId(pCenmanInvAgrupacion
					.getIdSecuencialInventario());

			if (!pCenmanInvAgrupacion.isNullIdSecuencialElementos()) {

				element.setFuntionalId(pCenmanInvAgrupacion
						.getIdSecuencialElementos());
			} else {
				/*** The Functional Identifier is null ***/
				element.setFuntionalId(0L);
			}
		}

		return element;
	}

	/**
	 * Checks if the amount received through the devolution is greater than the
	 * real amount stored by the CenmanEmPartRepuestos object at CENMAN. 
	 * @param lonIdRpto Product Id.
	 * @param lonAmount Amount received.
	 * @param listOfRealSupplies List with the real supplies used by the 
	 *  Work Order.
	 * @param conn Database connection.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void checkUsedAmountMinorThanRealUsedAmount(long lonIdRpto,
			long lonAmount, List listOfRealSupplies, Connection conn)
			throws CenBusinessRuleException, SQLException {
		

		long lonNumberOfRealSupplies = 0;
		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
		CenmanRepuesto pCenmanRepuesto = null;
		double douAccumulate = 0;
		String strMessage = null;

		// A null list counts as empty, so the total is 0 and any positive amount fails the check.
		if (listOfRealSupplies == null) {
			listOfRealSupplies = new ArrayList();
		}
		lonNumberOfRealSupplies = listOfRealSupplies.size();

		/*** From all of the Supplies received, calculate the amount
		 * which is the same as the reception from OCL ***/
		for (int i = 0; i < lonNumberOfRealSupplies; i++) {

			pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) listOfRealSupplies
					.get(i);
			pCenmanRepuesto = CenmanRepuesto.read(conn,
					pCenmanEmParteRepuestos.getIdRpto());
			// The rows come already filtered by supply in findRealSupplies. Only rows whose supply
			// record matches the requested id again are added to the total.
			if (pCenmanRepuesto.getIdRpto() == lonIdRpto) {

				douAccumulate += pCenmanEmParteRepuestos.getCanReal();
			}
		}

		// Each return document is compared with the full consumed total on its own. For example,
		// consumed rows of 3 and 2 give 5: returning 5 passes, and returning 6 records
		// AmountGreater.
		if (lonAmount > douAccumulate) {
			/*** The Amount is greater that the real amount ***/

			ResourceBundle bundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(CenManEmInterfacesDataHelper.getInstance()
							.getLanguageCode(), CenManEmInterfacesDataHelper
							.getInstance().getCountryCode()));

			strMessage = String_helper.format(bundle
					.getString(_RETURN_AMOUNT_GREATER_REAL_AMOUNT),
					new Integer(_INPUT));
			_htErrores.put(ERROR_CODE_OCL, strMessage);
		}
	}

	/**
	 * Decomposes the input data into parameters. 
	 * @param dataInput input data received from OCL.
	 * @param conn Database connection.
	 * @return the input data decomposed.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static ParamOcl decomposeInputData(Connection conn, String dataInput)
			throws CenBusinessRuleException, SQLException {
		
		int intOffset = 0;
		ParamOcl param = new ParamOcl();
		List listOfDocuments = new ArrayList(_MAX_NUM_RPTO);
		CenmanRepuesto pCenmanRepuesto = null;
		List lstRepuesto = null;
		String strAlmacen = null;
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		// Header fields are read in a fixed order from offset 0: company 0-1, user 2-9, supply
		// 10-15, work order 16-32 and finished flag 33. The user and the finished flag are only
		// logged.
		param.setCompany(dataInput.substring(intOffset,
				intOffset + _COMPANY_CODE_SIZE).trim());
		intOffset += _COMPANY_CODE_SIZE;
		Log.getInstance().info("EMPRESA = " + param.getCompany());

		String strUsuario = dataInput.substring(intOffset,
				intOffset + _USER_CODE_SIZE).trim();
		intOffset += _USER_CODE_SIZE;
		Log.getInstance().info("USUARIO = " + strUsuario);

		/*** Get the supply code ***/
		String strArticulo= dataInput.substring(intOffset,
				intOffset + _SUPPLY_CODE_SIZE).trim();
		intOffset += _SUPPLY_CODE_SIZE;
		Log.getInstance().info("REPUESTO = " + strArticulo);

		// Single quotes are doubled because the code goes directly into the where clause. A
		// missing supply records an error, but parsing continues so the later fields are still
		// read and logged.
		lstRepuesto = CenmanRepuesto.search(conn, "cod_rpto='"
				+ strArticulo.replace("'", "''") + "'", null);
		if (lstRepuesto != null && !lstRepuesto.isEmpty()) {
			pCenmanRepuesto = (CenmanRepuesto) lstRepuesto.get(0);
			param.setSupply(pCenmanRepuesto.getIdRpto());
		} else {
			
			String strMessage = String_helper.format(bundle
					.getString(_ERROR_OCL_CODE_SUP_NOT_EXISTS),
					new Integer(_INPUT));
			_htErrores.put(ERROR_CODE_OCL, strMessage);
		}
		
		/*** Get the Work Order parameter ***/
		String strCodDocExterno = dataInput.substring(intOffset,
				intOffset + _WORK_ORDER_NUMBER_SIZE).trim();
		// The work order field may carry an OT prefix, so OT12345 becomes 12345. The remaining
		// text must be numeric for new Long.
		if (strCodDocExterno.startsWith("OT")) {
			strCodDocExterno = strCodDocExterno.substring(2, strCodDocExterno
					.length());
		}
		param.setWorkOrder(new Long(strCodDocExterno));
		intOffset += _WORK_ORDER_NUMBER_SIZE;
		Log.getInstance().info("WO = " + param.getWorkOrder());
		
		/*** Get the Finished Code ***/
		Log.getInstance().info("IND_FIN = " + dataInput.substring(intOffset,
				intOffset + _IND_FIN).trim());
		intOffset += _IND_FIN;

		// This checks only that the number exists, in any state. The state filter is applied
		// later, when the id is looked up.
		List vOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = "
				+ param.getWorkOrder(), null);
		if (vOt.isEmpty()) {
			
			String strMessage = String_helper.format(bundle
					.getString(_ERROR_OCL_CODE_WO), new Integer(_INPUT));
			_htErrores.put("90000030", strMessage);
		}				

		/*** Decompose the Documents ***/
		intOffset = decomposeDocuments(dataInput, listOfDocuments);
		param.setListOfDocuments(listOfDocuments);		

		if(!(null==strAlmacen || strAlmacen.equals("")))
		{
		param.setWarehouse(strAlmacen);
		Log.getInstance().info("STORE = " + param.getWarehouse());		
		}
		// The part and movement date is the time of processing, not a value taken from the record.
		param.setDate(new java.sql.Date(System.currentTimeMillis()));
		Log.getInstance().info("DATE = " + param.getDate());
		return param;
	}

	/**
	 * Returns the warehouse code from Work Order.
	 * @param conn Database connection.
	 * @param lonNumOt Numero de la O.T
	 * @param strCodRpto Repuesto
	 * @return String with the warehouse code.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static String getWarehouse(Connection conn,long lonNumOt,String strCodRpto)throws SQLException,CenBusinessRuleException {
			CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
			object.setConnection(conn);
			String strWarehouse = "";
			long lonIdSecElementos = 0;
			CenmanEmOrdenTrabajo pOt = null;
			CenmanInvAgrupacion pAgrup = null;
			List vOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + lonNumOt,null);
			GcqsQuerySystem querySystem=null;
			ResultSet rs=null;
			
			if (vOt!=null & vOt.size()>0)
			{
				pOt = (CenmanEmOrdenTrabajo)vOt.get(0);
				if (!pOt.isNullIdAgrupacion())
				{
					pAgrup = CenmanInvAgrupacion.read(conn, pOt.getIdAgrupacion());
					lonIdSecElementos = pAgrup.getIdSecuencialElementos();
				} else {
					lonIdSecElementos = pOt.getIdSecuencialElementos();
				}
				
			      Vector vArgumentsValues = new Vector();
					Vector vArgumentsForQuery = new Vector();
					
					vArgumentsForQuery.addElement(strCodRpto);
					vArgumentsForQuery.addElement(""+lonIdSecElementos);
					vArgumentsValues.addElement(vArgumentsForQuery);
					
					String MESSAGE;
			      
			      try
			      {
			         querySystem = new GcqsQuerySystem("CENMAN_EM_GET_ALMACEN_PARA_RPTO", vArgumentsValues,object.getSession().getUser().getId(),object.getSession().getUser().getName(),
							object.getSession().getProfile().getId(),
							object.getSession().getLanguage().getLanguageCode(),
							object.getSession().getCountry().getCountryCode());
			         querySystem.setConnection(object.getConnection());
						querySystem.execute();
			         //*****************Recibo  resultados de la consulta        ****** /
			         
			        			   
			         Vector vec_Results = querySystem.getResults();
			         Vector vec_Aux = (Vector) vec_Results.elementAt(0);
			         rs = (ResultSet) vec_Aux.elementAt(1);		         
		         
			         while (rs.next())
			         {
			        	 strWarehouse = rs.getString(2); 
			         }
			         Log.getInstance().info("ALMACEN = " + strWarehouse + " REPUESTO = " + strCodRpto);
			         
			      }catch(GcqsQuerySystemException ex) {
		       		 ex.printStackTrace();
					//*****************Error emitido */
					
					ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
							new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
					MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_MAT_NULL),new Integer(_INPUT));
						
					_htErrores.put("90000090",MESSAGE); 
				    }finally
				    {
				    	if (querySystem!=null)
				    		querySystem.closeStatements();
				    	if (rs!=null)
				    		rs.close();
				    }
				}
			
			return strWarehouse;
				
		}
	
	/**
	 * Decomposes the documents received from OCL into a List
	 * @param dataInput input data received from OCL.
	 * @param listOfDocuments List of documents to insert the information. 
	 * @return the input data decomposed.
	 * @throws CenBusinessRuleException
	 */
	private static int decomposeDocuments(String dataInput,
			List listOfDocuments) throws CenBusinessRuleException {
		
		Documents document = null;
		int intOffset = 0;
		String strMessage = null;
		
		String[] arrStrCodDocs = new String[_MAX_NUM_RPTO];
		String[] arrStrTypDocs = new String[_MAX_NUM_RPTO];
		String[] arrStrUsed = new String[_MAX_NUM_RPTO];
		String[] arrStrImport = new String[_MAX_NUM_RPTO];

		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		// This starts after the 34-character header by its own sum and ignores the caller's
		// offset. The sum must stay in step with the field order in decomposeInputData and with
		// the length in checkInputData.
		intOffset = _COMPANY_CODE_SIZE + _USER_CODE_SIZE + _SUPPLY_CODE_SIZE
				+ _WORK_ORDER_NUMBER_SIZE + _IND_FIN;

		// The document slots are stored column by column, not one document after another. All 50
		// document codes come first (offsets 34 to 583), then all 50 types (584 to 683), then all
		// 50 amounts (684 to 1133), then all 50 imports (1134 to 1933). Slot j of each column
		// belongs to the same document.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < _MAX_NUM_RPTO; j++) {

				/*** Get all the documents separate by each kind of information ***/

				if (i == 0) {
					arrStrCodDocs[j] = dataInput.substring(intOffset,
							intOffset + _LOGIST_SIZE).trim();
					intOffset += _LOGIST_SIZE;
				}
				if (i == 1) {
					arrStrTypDocs[j] = dataInput.substring(intOffset,
							intOffset + _TIP_DOCUMENTO_SIZE).trim();
					intOffset += _TIP_DOCUMENTO_SIZE;
				}
				if (i == 2) {
					arrStrUsed[j] = dataInput.substring(intOffset,
							intOffset + _USED_AMOUNT_SIZE).trim();
					intOffset += _USED_AMOUNT_SIZE;
				}
				if (i == 3) {
					arrStrImport[j] = dataInput.substring(intOffset,
							intOffset + _IMPORT_SIZE).trim();
					intOffset += _IMPORT_SIZE;
				}
			}
		}

		for (int i = 0; i < _MAX_NUM_RPTO; i++) {
			
			// A slot with a blank document code is unused and is skipped whatever its other
			// columns hold. The list keeps slot order and may be shorter than 50, or empty.
			if ((arrStrCodDocs[i] != null) && !arrStrCodDocs[i].equals("")) {

				/*** Each document stored in the array "arrStrCodDocs[i]", has a specific
				 * information stored at every position each kind of information has the
				 * same amount of information than the document code. Each document stored
				 * is added to the list of documents ***/
				
				document = new Documents();

				document.setDocument(arrStrCodDocs[i]);
				Log.getInstance().info("COD_DOCS = " + document.getDocument());

				// A blank type falls back to OE so later steps still have a type to compare, but
				// the error it records stops all inserts.
				if (arrStrTypDocs[i] != null && !arrStrTypDocs[i].equals("")) {

					document.setDocumentType(arrStrTypDocs[i]);

				} else {
					document.setDocumentType(_REVERSAL);

					strMessage = String_helper.format(bundle
							.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(
							_INPUT));
					_htErrores.put("90000090",
							strMessage);
				}
				Log.getInstance().info(
						"TYPE DOCS = " + document.getDocumentType());

				// The amount column of each used slot must hold digits, because a blank field
				// makes Long.parseLong throw NumberFormatException. A zero or negative amount is
				// stored as 0 and recorded as error 90000090.
				if (arrStrUsed[i] != null && Long.parseLong(arrStrUsed[i]) > 0) {
					
					long lonAux = Long.parseLong(arrStrUsed[i]);
					document.setAmount(lonAux);
				} else {

					document.setAmount(0);

					strMessage = String_helper.format(bundle
							.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(
							_INPUT));
					_htErrores.put("90000090",
							strMessage);
				}
				Log.getInstance().info("QUANTITY = " + document.getAmount());

				// The import follows the same rule: it must parse as a number, and zero or less is
				// stored as 0 with error 90000090. A field of 0000000000012500 becomes 12.5 after
				// the division below.
				if (arrStrImport[i] != null
						&& Double.parseDouble(arrStrImport[i]) > 0) {
					
					/*** The Import by default has 3 decimals, so its necessary to divide
					 * the amount of the Import by 1000. ***/
					
					document.setImport(Double.parseDouble(arrStrImport[i])
							/ _IMPORT_DECIMAL);
				} 
				else {

					strMessage = String_helper.format(bundle
							.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(
							_INPUT));
					_htErrores.put("90000090", 
							strMessage);
					
					document.setImport(0);
				}
				Log.getInstance().info("COST = " + document.getImport());

				listOfDocuments.add(document);
			}
		}
		
		return intOffset;
	}
	
	/**
	 * Returns the output data process either okay or with an error.
	 * @return the output data as an ArrayList.
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList outputData() throws CenBusinessRuleException {
		ArrayList returnedValue = new ArrayList(_MAX_NUM_RPTO);
		
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		String strMessage = String_helper.format(bundle
				.getString(_OCL_INTERFACE_OK), new Integer(_INPUT));

		// On success this returns a one-element list whose text starts with the eight-zero code.
		// On failure it never returns a list and throws with code -100 instead.
		if (_htErrores.isEmpty()) {
			returnedValue.add("00000000" + strMessage);
		} else {

			// Only one error is reported. When several codes are present, which one comes first
			// follows HashMap iteration order, not the order in which the errors were found. The
			// exception text is the code followed directly by its message.
			Iterator itError = _htErrores.keySet().iterator();
			String strCodError = (String) itError.next();
			throw new CenBusinessRuleException(-100, strCodError
					+ _htErrores.get(strCodError), strCodError
					+ _htErrores.get(strCodError));
		}
		return returnedValue;
	}

	/**
	 * Find the real supplies that were used by the Work order.
	 * @param lonWorkOrderId Work Order Id.
	 * @param lonIdRpto Product Id.
	 * @param conn Database connection.
	 * @return a list of the real supplies used.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static List findRealSupplies(long lonWorkOrderId, long lonIdRpto,
			Connection conn) throws CenBusinessRuleException, SQLException {

		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
		List listOfParts = null;
		long lonNumberOfParts = 0;
		List listOfSupplies = null;
		String strWhere = "";
		String strMessage = null;
		
		listOfParts = CenmanEmOtParteTrabajo.search(conn, "id_ot="
				+ lonWorkOrderId, null);
		lonNumberOfParts = listOfParts.size();
		
		/*** Create the where clause for getting the real supplies ***/
		for (int j = 0; j < lonNumberOfParts; j++) {
			
			pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) listOfParts
					.get(j);
			if (strWhere.equals("")) {
				strWhere = "(id_parte="
						+ pCenmanEmOtParteTrabajo.getIdParte();
			} else {
				strWhere += " OR id_parte="
						+ pCenmanEmOtParteTrabajo.getIdParte();
			}
		}
		if (!strWhere.equals("")) {
			
			// This builds a clause such as (id_parte=11 OR id_parte=12) AND id_rpto = 5. When the
			// work order has no parts, no search runs and the list stays empty.
			strWhere += ") AND " + "id_rpto = " + lonIdRpto;
			listOfSupplies = CenmanEmParteRepuestos.search(conn, strWhere,
					null);
		}

		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		if (listOfSupplies == null) {
			listOfSupplies = new ArrayList();
		}

		// An empty result means nothing of this supply was consumed on the work order. A return is
		// then refused with ExitWithoutSupplies.
		if (listOfSupplies.isEmpty()) {
			
			strMessage = String_helper.format(bundle
					.getString(_RETURN_EXIT_WITHOUT_SUPPLIES),
					new Integer(_INPUT));
			_htErrores.put(ERROR_CODE_OCL, strMessage);
			
		} else if (listOfSupplies.isEmpty()) {

			strMessage = String_helper.format(bundle
					.getString(_RETURN_EXIT_WITHOUT_SUPPLIES),
					new Integer(_INPUT));
			_htErrores.put(ERROR_CODE_OCL, strMessage);
		}

		return listOfSupplies;
	}

	/**
	 * Description.Returns the IdOT from the Work Order Id given.
	 * @param loWorkOrderNumber Work Order Number.
	 * @param conn Database connection.
	 * @return the Work Order id.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static long getIdOt(Long loWorkOrderNumber, Connection conn)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;

		Log.getInstance().info("NUM OT=" + loWorkOrderNumber);

		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		try {
			
			List lOrdenTrabajoEstado = CenmanEmOrdenTrabajo.search(conn,
					"NUM_OT = " + loWorkOrderNumber + " AND COD_ESTADO <> '" +
					CenManShared.getManOtEstadoCanc() + "'",
					"");
			// A null result leaves the id at 0, and the caller then skips all document processing.
			if (lOrdenTrabajoEstado != null) {

				lonWorkOrderId = processResult(lOrdenTrabajoEstado, conn, loWorkOrderNumber); 
			}
			
		} catch (SQLException e) {
			
			e.printStackTrace();
			_htErrores.put(ERROR_CODE_OCL, e.getMessage());
		}
		return lonWorkOrderId;
	}
	
	/**
	 * Process the List result.
	 * @param lOrdenTrabajoEstado List of WO.
	 * @param conn Database connection.
	 * @param loWorkOrderNumber Work Order number.
	 * @return the id of the Work Order.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static long processResult(List lOrdenTrabajoEstado, 
			Connection conn, Long loWorkOrderNumber)
			throws CenBusinessRuleException, SQLException, 
			GcgcCorruptedRegisterException {
		
		long lonWorkOrderId = 0;			
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));
		
		String MESSAGE = String_helper.format(bundle
				.getString(_ERROR_OCL_CODE_WO), new Integer(_INPUT));
		
		// A work order number of 0 is flagged as not found before the rows are examined. The
		// empty-result check below can add 90000100 as well.
		if (loWorkOrderNumber.intValue() == 0) {

			_htErrores.put("90000030", MESSAGE);
		}
		
		int _SIZE = lOrdenTrabajoEstado.size();
		for (int k = 0; k < _SIZE; k++) {

			// If several non-cancelled orders share the number, the last row in the list decides
			// the id.
			lonWorkOrderId  = ((CenmanEmOrdenTrabajo)lOrdenTrabajoEstado.get(k)).getIdOt();	
		}
	
		if (lonWorkOrderId == 0) {

			Log.getInstance().info(
					"processQueryResult: No existe ot.");
			MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_INV_DOC),
					new Integer(_INPUT));
			
			_htErrores.put("90000100", MESSAGE);
		} else {
			
			Log.getInstance().info(
					"processQueryResult: Existe ot.");
		}
		
		return lonWorkOrderId;
	}
	
	/**
	 * Returns the IdOT from the Work Order Id given, using the QS.
	 * @param loWorkOrderNumber Work Order Number.
	 * @param conn Database connection.
	 * @return the Work Order id.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static long getIdOtFromQS(Long loWorkOrderNumber, Connection conn)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		
		Object [][] queryParams = (Object[][])null;
		List  queryResult = null;
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;
		
		// The first parameter row holds only the number. The second row holds the number followed
		// by the executing, realized, waiting, planned and requested states.
		queryParams = new Object[2][];
		queryParams[0] = new Object[1];
		queryParams[1] = new Object[6];

		queryParams[0][0] = loWorkOrderNumber + "";
		queryParams[1][0] = loWorkOrderNumber + "";
		queryParams[1][1] = CenManShared.getManOtEstadoEjec();
		queryParams[1][2] = CenManShared.getManOtEstadoReali();
		queryParams[1][3] = CenManShared.getManOtEstadoEspera();
		queryParams[1][4] = CenManShared.getManOtEstadoPlanif();
		queryParams[1][5] = CenManShared.getManOtEstadoSolic();
		
		Log.getInstance().info("NUM OT=" + loWorkOrderNumber);

		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		try {

			queryResult = CenManVerifications.callQuerySystem(queryParams,
					_METHOD_NAME, "",
					CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode(),
					0L, 0L, bundle, conn);			
		} catch (SQLException e) {
			e.printStackTrace();
			_htErrores.put(ERROR_CODE_OCL, e.getMessage());

		} catch (GcqsQuerySystemException e) {
			
			e.printStackTrace();
			_htErrores.put(ERROR_CODE_OCL, e.getMessage());
			
		} catch (InvalidRequest e) {
			
			e.printStackTrace();
			_htErrores.put(ERROR_CODE_OCL, e.getMessage());
		}		
		if (queryResult != null) {

			lonWorkOrderId = processQueryResult(queryResult, conn); 
		}
		return lonWorkOrderId;
	}

	/**
	 * Process the ListResult.
	 * @param queryResult List to process.
	 * @param conn Database connection.
	 * @return the id of the Work Order.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static long processQueryResult(List queryResult, Connection conn)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		List queryNumberOne = null, queryNumberTwo = null;
		long lonWorkOrderId = 0;			
		Object[] record = null;
		Iterator iterator = null;
		
		// The query returns two result lists. The first receives only the work order number; the
		// second receives the number and the five states. A miss in the first records 90000030 and
		// a miss in the second records 90000100, and both can be recorded for the same number.
		queryNumberOne = (List) queryResult.get(0);
		iterator = queryNumberOne.iterator();
		
		/*** Gets the data from the query ***/		
		while (iterator.hasNext()) {

			record = (Object[]) iterator.next();
			// When several rows come back, the last one decides the id. record[0] is converted
			// through its string form, so it must print as a whole number.
			lonWorkOrderId = new Long(record[0] + "").longValue();	
		}		
		
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));
		String MESSAGE = String_helper.format(bundle
				.getString(_ERROR_OCL_CODE_WO), new Integer(_INPUT));
		
		if (lonWorkOrderId == 0) {

			_htErrores.put("90000030", MESSAGE);
		}
		
		lonWorkOrderId = 0;			
		
		queryNumberTwo = (List) queryResult.get(1);
		iterator = queryNumberTwo.iterator();
		
		/*** Gets the data from the query ***/		
		while (iterator.hasNext()) {

			record = (Object[]) iterator.next();
			lonWorkOrderId = new Long(record[0] + "").longValue();	
		}		
		
		if (lonWorkOrderId == 0) {

			Log.getInstance().info(
					"processQueryResult: No existe ot.");
			MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_INV_DOC),
					new Integer(_INPUT));
			
			_htErrores.put("90000100", MESSAGE);
		} else {
			
			Log.getInstance().info(
					"processQueryResult: Existe ot.");
		}
		
		
		return lonWorkOrderId;
	}

	/**
	 * Rolls back the data from the database.
	 * @param conn Database connection to ckeck.
	 * @throws CenBusinessRuleException
	 */
	private static void rollback(Connection conn)
			throws CenBusinessRuleException {

		try {
			
			// A rollback failure is recorded under 90000001 instead of being thrown, so it
			// surfaces through the exception raised by outputData.
			conn.rollback();
		} catch (SQLException e) {
			
			e.printStackTrace();
			_htErrores.put(ERROR_CODE_OCL, e.getMessage());
		}
	}
	
	/**
	 * Checks if the input data follows the specifications of the OCL
	 * with the correct length.
	 * @param dataInput input data received from OCL.
	 * @throws CenBusinessRuleException
	 */
	private static void checkInputData(String dataInput)
			throws CenBusinessRuleException {
		
		int intFixedPart = 0;
		int intVariablePart = 0;
		int intLengthTrame = 0;
		
		// The record has a fixed length. It is a 34-character header (company 2, user 8, supply 6,
		// work order 17, finished flag 1) followed by 50 document slots of 38 characters each
		// (11+2+9+16 = 1900). That makes 1934 characters in total, and any other length is
		// rejected before parsing starts.
		intFixedPart = _COMPANY_CODE_SIZE + _USER_CODE_SIZE + _SUPPLY_CODE_SIZE
				+ _WORK_ORDER_NUMBER_SIZE + _IND_FIN;
		intVariablePart = (_LOGIST_SIZE + _TIP_DOCUMENTO_SIZE + _USED_AMOUNT_SIZE +
				_IMPORT_SIZE) * _MAX_NUM_RPTO;

		Log.getInstance().info("Parte fija:" + intFixedPart);
		Log.getInstance().info("Parte var :" + intVariablePart);
		Log.getInstance().info("Entrada   :"
				+ (dataInput == null ? 0 : dataInput.length()));
		
		intLengthTrame = intFixedPart + intVariablePart;

		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		// A null record is logged above as length 0 and rejected here. Once this records an error,
		// the record is never parsed.
		if (dataInput == null) {
			
			String strMessage = String_helper.format(bundle
					.getString(_BAD_INPUT_DATA), new Integer(_INPUT));
			
			_htErrores.put(ERROR_CODE_OCL, strMessage);
		} else if (dataInput.length() != intLengthTrame) {
			
			String strMessage = String_helper.format(bundle
					.getString(_BAD_SIZE_INPUT_DATA), new Integer(_INPUT));
			
			_htErrores.put(ERROR_CODE_OCL, strMessage);
		}
	}
}
