/*
 * Handles one fixed-width text request that charges supplies to, or returns them from, a
 * maintenance work order, and answers with a success list or throws CenBusinessRuleException.
 * interfaseSupplyWorkOrder resets the shared static error table and calls
 * interfaseSupplyWorkOrderBusiness. That method checks the request length and slices the request
 * into a Param holding a list of supply helpers. It then resolves the work order ID through one of
 * two lookups and, for each supply, inserts a work order part and a supply movement on one
 * non-autocommit connection. The checks record a code and message in _htErrores instead of
 * throwing; decomposition, the supply loop, each part insertion and the commit run only while that
 * table is empty. outputData turns the table into the result, so the entry point is synchronized
 * to keep concurrent requests from sharing it.
 */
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManInterfaceOclSgd03 {

	/**
	 * Error table read and written by every step: it maps a code such as 90000001 to a localized
	 * message. A second put under the same code replaces the earlier message. It is recreated on
	 * each call to interfaseSupplyWorkOrder.
	 */
	private static Hashtable _htErrores = null;
	/**
	 * Set by interfaseSupplyWorkOrder; the helper methods log through Log.getInstance() directly.
	 */
	private static Log _log = null;

	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Query name passed to CenManVerifications.callQuerySystem by getIdOtFromQS.
	 */
	private static final String _METHOD_NAME = "CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY";
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	private static final int _INPUT     				= 0;
	/**
	 * Field widths of the request, in the order decomposeInputData reads them: company 2, user 8,
	 * system 3, logist 11, document type 2, work order 17, giving a 43-character fixed part at
	 * offsets 0 to 42. After it come ten 6-character supply codes, then ten 9-digit amounts, then
	 * ten 16-digit imports, so a request is 43 + 10 × 31 = 353 characters long.
	 */
	private static final int _WORK_ORDER_NUMBER_SIZE  	= 17;
	private static final int _TIP_DOCUMENTO_SIZE		= 2;
	private static final int _COMPANY_CODE_SIZE			= 2;
	private static final int _USER_CODE_SIZE			= 8;
	private static final int _SYSTEM_SIZE				= 3;
	private static final int _LOGIST_SIZE				= 11;
	private static final int _SUPPLY_CODE_SIZE        	= 6;
	private static final int _USED_AMOUNT_SIZE   		= 9;
	private static final int _INITIAL_SIZE			 	= 5;
	private static final int _IMPORT_SIZE				= 16;
	/**
	 * Number of supply slots in the request; slots with a blank code are skipped, so a request
	 * carries at most ten supplies.
	 */
	private static final int _MAX_NUM_RPTO		 		= 10;

	/**
	 * Divisor for the import field: the digits 0000000000012500 parse to 12500 and become 12.5.
	 */
	private static final int _IMPORT_DECIMAL			= 1000;

	/**
	 * Document type that marks a return; any other value takes the imputation path in
	 * generateNewPart and insertRptoMovimientos.
	 */
	private static final String _DEVOLUTION = "DV";
	private static final String _REVERSAL = "OE";
	/**
	 * Keys looked up in CenManResourceBundle for the recorded messages, each formatted with
	 * String_helper.format and the argument 0.
	 */
	private static final String _RETURN_AMOUNT_GREATER_REAL_AMOUNT = "AmountGreater";
	private static final String _RETURN_EXIT_WITHOUT_SUPPLIES = "ExitWithoutSupplies";
	private static final String _ERROR_OCL_CODE_WO             = "ErrorOclCodeWo";
	private static final String _ERROR_OCL_CODE_MAT_NULL       = "ErrorOclCodeMatCantNul";
	private static final String _ERROR_OCL_CODE_SUP_NOT_EXISTS = "ErrorRptoNotExists";
	private static final String _OCL_INTERFACE_OK              = "OclInterfaseOK";
	private static final String _ERROR_OCL_INV_DOC             = "ErrorOclInvDoc";

	/**
	 * Properties node and key read by getUserFromOcl for the user passed to part insertion and
	 * written on each movement.
	 */
	private static final String _INTERFASE_NODE = "ocen.mantenimiento.interfases";
	private static final String _USER_OCL 			= "user_OCL";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @param   strDataIn <bloque1><bloque2>
	 * @return ArrayList
	 * @throws    CenBusinessRuleException
	 */
	public static synchronized ArrayList interfaseSupplyWorkOrder (String strDataIn)
						throws CenBusinessRuleException
	{
		ArrayList aDataOut = new ArrayList();
		// Reset before every request so errors from an earlier call do not carry over; this
		// depends on the method being synchronized, because all other methods share the same
		// static table.
		_htErrores = new Hashtable();
		_log = Log.getInstance();

		//1.-Comienza el metodo
		_log.trace("INIT interfase OCL-SGD03");

		//2.-En el log aparece la cadena de oracle de entrada.
		_log.trace("TRAZA DE ENTRADA: --" + strDataIn + "--");


		//4.-Se invoca al metodo inicial.
		aDataOut = interfaseSupplyWorkOrderBusiness(strDataIn);

		//5.-Fin del metodo.
		_log.trace("END interfase OCL-SGD03");
		return aDataOut;
	}

	/**
	 * @param dataInput &lt;bloque1&gt;&lt;bloque2&gt;
	 * @return ArrayList
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList interfaseSupplyWorkOrderBusiness (String dataInput) throws CenBusinessRuleException
	{
		Connection conn               	= null;
		Param param = null;
		long lonWorkOrderId = 0;
		List listOfRealSupplies = null;
		long lonNumberOfSupplies = 0;

		// Part ID returned by each generateNewPart call and passed into the next one, starting at
		// 0 for the first supply.
		long longIdParteCabeceraGenerado = 0;

		try
		{
			//1. Obtain a connection.
			conn = Pool.getInstance().getConnection(_DB_PROFILE,
								(new CenManInterfaceOclSgd03()).getClass().getName());
			// Auto-commit is off so the part rows and movement rows of all supplies are committed
			// together or rolled back together.
			conn.setAutoCommit(false);

			//2. Verificar datos de entrada de metodo.
			checkInputData(conn, dataInput);

			//3. Descomponer la entrada
			if(_htErrores.isEmpty())
			{
				// Runs only after the length check passed, because decomposition slices at fixed
				// offsets that assume 353 characters. It can still record errors, and the work
				// order lookup below runs even then.
				param = decomposeInputData(conn, dataInput);

				//4. Obtener ID de Workorder.
				if(CenManShared.getEnableEnvioOCL() == 1) {
					// When getEnableEnvioOCL() is 1, the ID comes from a table search that
					// excludes cancelled orders; otherwise it comes from the named query. Both
					// return 0 when nothing usable is found.
					lonWorkOrderId = getIdOt(new Long(param.getWorkOrder()), conn);
				} else {
					lonWorkOrderId = getIdOtFromQS(new Long(param.getWorkOrder()), conn);
				}
			}

			//5. Bucle para cada repuesto imputado/devuelto.
			if( lonWorkOrderId > 0 && _htErrores.isEmpty())
			{
				// The guard above needs a positive ID, so a failed lookup, which has already
				// recorded an error, generates no parts.
				lonNumberOfSupplies = param.getListOfSupplies().size();

				for(int index = 0 ; index < lonNumberOfSupplies ; index++)
				{
					//6. En este punto tenemos la lista de repuestos. Buscar partes de repuesto correspondientes.
					if(param.getMode().equals(_DEVOLUTION))
					{
						// Only returns are checked against what was used. The part supplies of the
						// work order are reloaded for each supply, and the returned amount must
						// not exceed the amount used under that code; imputations skip this check.
						listOfRealSupplies = findRealSupplies(lonWorkOrderId, param.getWarehouse(), conn);

						//7. Comprobar que la cantidad imputada/devuelta no sea mayor que la usada.
						checkUsedAmountMinorThanRealUsedAmount((CenManEmIlmsSupplyWorkOrderHelper)param.getListOfSupplies().get(index), listOfRealSupplies, conn);
					}

					//8. Generar partes de repuesto.
					if (_htErrores.isEmpty())
						longIdParteCabeceraGenerado = generateNewPart (longIdParteCabeceraGenerado, index, lonWorkOrderId,
															(CenManEmIlmsSupplyWorkOrderHelper)param.getListOfSupplies().get(index),
															param.getWarehouse(), param.getMode(), param.getLogist(),
															param.getDate(), conn);
				}
			}

			//10. Commit / rollback.
			if(_htErrores.isEmpty())
				conn.commit();
			else
				rollback(conn);
		}
		catch(SQLException e)
		{
			// A database failure is recorded under 90000001 instead of being thrown, so it reaches
			// the caller through outputData; the finally block still rolls back.
			e.printStackTrace();
			_htErrores.put("90000001",e.getMessage());
		}
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			_htErrores.put("90000001",e.getMessage());
		}
		finally
		{
			// Also runs after a commit, where nothing is left pending; it discards uncommitted
			// work when an exception such as CenBusinessRuleException leaves the try. A failure
			// here is recorded, so outputData then throws even after a commit.
			rollback(conn);
			Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmIlmsSupplyQuery()).getClass().getName(), conn);
		}

		// Throws when any error was recorded, so the caller never receives a success list for a
		// partly processed request.
		return outputData();
	}

	/**
	 * Generates a new part for the actual parameters.
	 */
	private static long generateNewPart(long longIdParteCabeceraGenerado, int intNumberSupply, long lonWorkOrderId,
					CenManEmIlmsSupplyWorkOrderHelper supply, String strWarehouseCode,String strParam,
					String strDescription, Date daDate, Connection conn) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		// Inserts one part through CenManEmWorkOrderPartInsertService and then one movement row
		// for one supply. strParam carries the document type and strDescription the logist field.
		// The returned part ID comes back as longIdParteCabeceraGenerado on the next supply,
		// together with that supply's index.
		CenManEmWorkOrderPartInsertService insertPart = null;
		ResourceBundle bundle = null;
		boolean booRegularization = false;
		Element element = null;
		long lonIdParte = 0;
		String strAux = "";
		String strOclUser = getUserFromOcl();

		if(strParam.equals(_DEVOLUTION))
		{
			// A return is flagged as a regularization and uses the return description from
			// CenManShared; every other document type uses the exit description.
			booRegularization = true;
			strAux = CenManShared.getDescParteDevInterfaseSgaDevolution();
		}
		else
			strAux = CenManShared.getDescParteExitInterfaseSgaDevolution();

		insertPart = new CenManEmWorkOrderPartInsertService();

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		//Se envia el Id del elemento funcional.
		element = calculateElement(lonWorkOrderId, conn);

		//9. Generar parte.
		lonIdParte = insertPart.insertPartFromInterfaceOcl(conn, bundle, longIdParteCabeceraGenerado, intNumberSupply, daDate,
						strAux, strDescription, strWarehouseCode, element.getInventoryId(),
						element.getFuntionalId(), supply, booRegularization, lonWorkOrderId, strOclUser);

		//10. Insertar repuesto en Rptomovimientos.
		insertRptoMovimientos(strParam, strWarehouseCode, strDescription, lonWorkOrderId, supply, daDate, conn, strOclUser);

		return lonIdParte;
	}

	private static String getUserFromOcl()
	{
		String strOclUser = "";

		// Read again on every generateNewPart call instead of being cached.
		strOclUser = Properties_helper.getPropertyFromNode(_INTERFASE_NODE, _USER_OCL);
		return strOclUser;
	}

	/**
	 * Insert a new record inside CENMAN_RPTO_MOVIMIENTOS with the current input data.
	 */
	private static void insertRptoMovimientos(String strParam, String strWarehouseCode, String strDescription,
				long lonWorkOrderId, CenManEmIlmsSupplyWorkOrderHelper supply, Date daDate, Connection conn,
				String strOclUser) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// One CENMAN_RPTO_MOVIMIENTOS row per supply; it gets its key from newId on the same
		// connection before it is filled and inserted.
		CenmanRptoMovimientos pCenmanRptoMovimientos = new CenmanRptoMovimientos();

		pCenmanRptoMovimientos.newId(conn);
		// Creation and update dates come from the current time, while the movement date is the
		// request date set in decomposeInputData.
		pCenmanRptoMovimientos.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
		pCenmanRptoMovimientos.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		pCenmanRptoMovimientos.setUpdateUser(strOclUser);
		pCenmanRptoMovimientos.setUpdateProgram( (new CenManInterfaceOclSgd03()).getClass().getName());

		pCenmanRptoMovimientos.setFecMovimiento(daDate);

		if(strParam.equals(_DEVOLUTION))
		{
			// A return is stored with a negative quantity and the return movement type, so
			// returning 5 units writes -5; imputations keep the amount positive.
			pCenmanRptoMovimientos.setCanMovida(-supply.getAmount());
			pCenmanRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoDev());
		}
		else
		{
			pCenmanRptoMovimientos.setCanMovida(supply.getAmount());
			pCenmanRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoImput());
		}

		pCenmanRptoMovimientos.setIdRpto(supply.getSupplyId());
		pCenmanRptoMovimientos.setIdOt(lonWorkOrderId);
		// The logist field of the request is stored through setValeSalida.
		pCenmanRptoMovimientos.setValeSalida(strDescription);

		pCenmanRptoMovimientos.insert(conn);
	}

	private static Element calculateElement(long lonWorkOrderId, Connection conn) throws CenBusinessRuleException, SQLException
	{
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		Element element = new Element();

		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);

		// Uses the work order's own inventory and element IDs only when both are present; if
		// either is null, both come from the work order's grouping instead.
		if (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario() && !pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos())
		{
			element.setInventoryId(pCenmanEmOrdenTrabajo.getIdSecuencialInventario());
			element.setFuntionalId(pCenmanEmOrdenTrabajo.getIdSecuencialElementos());
		}
		else
			element = calculateElementFromGrouping(pCenmanEmOrdenTrabajo.getIdAgrupacion(), conn);

		return element;
	}

	private static Element calculateElementFromGrouping(long lonAgrupationId, Connection conn) throws CenBusinessRuleException, SQLException
	{
		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		Element element = new Element();
		List listOfElements = null;

		listOfElements = CenmanInvAgrupacion.search(conn, "id_agrupacion=" + lonAgrupationId, null);

		// Only the first grouping row is used, and a null element ID becomes 0. When no row
		// matches, the new Element is returned with nothing set.
		if(listOfElements != null && listOfElements.size() > 0)
		{
			pCenmanInvAgrupacion = (CenmanInvAgrupacion)listOfElements.get(0);

			element.setInventoryId(pCenmanInvAgrupacion.getIdSecuencialInventario());

			if(!pCenmanInvAgrupacion.isNullIdSecuencialElementos())
				element.setFuntionalId(pCenmanInvAgrupacion.getIdSecuencialElementos());
			else
				element.setFuntionalId(0);
		}

		return element;
	}

	/**
	 * Reads the used supplies of the workorder and accumulates the real amount of the given supply.
	 * If the amount of the parameter "supply" is greater than that accumulated amount, an error is recorded.
	 */
	private static void checkUsedAmountMinorThanRealUsedAmount(CenManEmIlmsSupplyWorkOrderHelper supply, List listOfRealSupplies,
				Connection conn) throws CenBusinessRuleException, SQLException,
				GcgcCorruptedRegisterException
	{
		long lonNumberOfRealSupplies = 0;
		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
		CenmanRepuesto pCenmanRepuesto = null;
		double douAccumulate = 0;
		String MESSAGE = "";

		// A null list, which findRealSupplies returns when the work order has no parts, counts as
		// nothing used, so any positive return amount then fails.
		if (listOfRealSupplies == null)
			listOfRealSupplies = new ArrayList();

		lonNumberOfRealSupplies = listOfRealSupplies.size();

		// Accumulate all part amounts which rpto code are the same to the actual supply code.
		for (int index = 0 ; index < lonNumberOfRealSupplies ; index++)
		{
			pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) listOfRealSupplies.get(index);
			// Each part supply row is matched by reading its supply record and comparing codes,
			// which costs one read per row.
			pCenmanRepuesto = CenmanRepuesto.read(conn, pCenmanEmParteRepuestos.getIdRpto());

			if(pCenmanRepuesto.getCodRpto().equals(supply.getSupplyCode()))
				douAccumulate += pCenmanEmParteRepuestos.getCanReal();
		}

		// If the real amount is minor, then record an error.
		if (supply.getAmount() > douAccumulate)
		{
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			MESSAGE = String_helper.format(bundle.getString(_RETURN_AMOUNT_GREATER_REAL_AMOUNT), new Integer(0));
			_htErrores.put("90000001", MESSAGE);
		}
	}

	/**
	 * Decomposes the input data.
	 * @return Param containing all the parameters there are in dataInput parameter.
	 */
	private static Param decomposeInputData(Connection conn, String dataInput) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		List vOt=null;
		int intOffset = 0;
		Param param = new Param();
		// The initial capacity is 5, and the Vector grows past it when more slots are filled.
		List listOfSupplies = new Vector(_INITIAL_SIZE);

		//Carga los parametros con los valores de la entrada sin tener en cuenta posibles espacios.

		//1. EMPRESA
		param.setCompany(dataInput.substring(intOffset, intOffset += _COMPANY_CODE_SIZE).trim());
		Log.getInstance().info("EMPRESA = " + param.getCompany());

		//2. USUARIO
		String strUsuario = dataInput.substring(intOffset, intOffset += _USER_CODE_SIZE).trim();
		// User and system are only logged, not stored in Param.
		Log.getInstance().info("USUARIO = " + strUsuario);

		//3. SISTEMA
		String strSistema = dataInput.substring(intOffset, intOffset += _SYSTEM_SIZE).trim();
		Log.getInstance().info("SISTEMA = " + strSistema);

		//4. NUMERO DE VALE DE SALIDA.
		param.setLogist(dataInput.substring(intOffset, intOffset += _LOGIST_SIZE).trim());
		// Material request is the same 11 characters as logist, read again by stepping back one
		// field width.
		param.setMaterialRequest(dataInput.substring(intOffset - _LOGIST_SIZE, intOffset).trim());
		Log.getInstance().info("COD_DOCUMENTO = " + param.getMaterialRequest());

		//5. TIPO DE DOCUMENTO.
		param.setMode(dataInput.substring(intOffset, intOffset += _TIP_DOCUMENTO_SIZE).trim());
		Log.getInstance().info("TIP_DOCUMENTO = " + param.getMode());

		//6. NUMERO DE ORDEN DE TRABAJO.
		String strCodDocExterno = dataInput.substring(intOffset, intOffset += _WORK_ORDER_NUMBER_SIZE).trim();
		// The first two characters of the trimmed 17-character field are dropped and the rest is
		// parsed, so a trimmed value XY12345 gives 12345. A non-numeric remainder makes new Long
		// throw NumberFormatException.
		param.setWorkOrder(new Long(strCodDocExterno.substring(2,strCodDocExterno.length())));
		Log.getInstance().info("WO = " + param.getWorkOrder());

		//Se verifica que exista la WO.
		vOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + param.getWorkOrder(), null);
		// An unknown work order number records 90000030, but decomposition continues, so supply
		// errors can be recorded as well.
		if (vOt.size()==0) {
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			String MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_WO), new Integer(0));
			_htErrores.put("90000030", MESSAGE);
		}

		//7. REPUESTOS Y SUS CANTIDADES Y PRECIOS
		intOffset = decomposeSupplies (conn, dataInput, listOfSupplies);
		param.setListOfSupplies(listOfSupplies);

		//8. ALMACEN.
		if (listOfSupplies.isEmpty()) {
			// When none of the ten slots has a non-blank code, ExitWithoutSupplies is recorded.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			_htErrores.put("90000001", String_helper.format(bundle.getString(_RETURN_EXIT_WITHOUT_SUPPLIES), new Integer(0)));
		}
		String strAlmacen = null;

		if(strAlmacen != null && !strAlmacen.equals(""))
		{
			param.setWarehouse(strAlmacen);
			Log.getInstance().info("STORE = " + param.getWarehouse());
		}

		// The request date is the server time at decomposition; it becomes both the part date and
		// the movement date.
		param.setDate(new Date(System.currentTimeMillis()));
		Log.getInstance().info("DATE = " + param.getDate());

		return param;
	}

	/**
	 * Obtains the warehouse.
	 */
	private static String getWarehouse(Connection conn,long lonNumOt,String strCodRpto) throws SQLException, CenBusinessRuleException
	{
		// Supplies the user, profile, language and country that the named query needs, and points
		// it at the request's connection.
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		object.setConnection(conn);
		String strWarehouse="";
		long lonIdSecElementos=0;
		CenmanEmOrdenTrabajo pOt=null;
		CenmanInvAgrupacion pAgrup=null;

		List vOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + lonNumOt, null);

		if((vOt!=null & vOt.size()>0))
		{
			pOt=(CenmanEmOrdenTrabajo)vOt.get(0);
			// The element ID comes from the work order's grouping when it has one, otherwise from
			// the work order itself.
			if (!pOt.isNullIdAgrupacion()) {
				pAgrup=CenmanInvAgrupacion.read(conn, pOt.getIdAgrupacion());
				lonIdSecElementos=pAgrup.getIdSecuencialElementos();
			} else
				lonIdSecElementos=pOt.getIdSecuencialElementos();
			GcqsQuerySystem querySystem = null;
			ResultSet rs = null;
			Vector vArgumentsValues = new Vector();
			Vector vArgumentsForQuery = new Vector();
			// Query arguments in order, supply code then element ID as text, wrapped in a vector
			// of argument sets.
			vArgumentsForQuery.addElement(strCodRpto);
			vArgumentsForQuery.addElement(""+lonIdSecElementos);
			vArgumentsValues.addElement(vArgumentsForQuery);
			try {
				querySystem = new GcqsQuerySystem("CENMAN_EM_GET_ALMACEN_PARA_RPTO",
					 vArgumentsValues,
					 object.getSession().getUser().getId(),
					 object.getSession().getUser().getName(),
					 object.getSession().getProfile().getId(),
					 object.getSession().getLanguage().getLanguageCode(),
					 object.getSession().getCountry().getCountryCode());
				querySystem.setConnection(object.getConnection());
				querySystem.execute();
				Vector vec_Results = querySystem.getResults();
				Vector vec_Aux = (Vector) vec_Results.elementAt(0);
				// The first result holds its ResultSet at index 1.
				rs = (ResultSet) vec_Aux.elementAt(1);

				while (rs.next())
					strWarehouse = rs.getString(2);
				Log.getInstance().info("ALMACEN = " + strWarehouse + " REPUESTO = " + strCodRpto);
			}
			catch(GcqsQuerySystemException ex) {
				ex.printStackTrace();
			// A query failure is recorded under 90000090, and the empty string is returned.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			String MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(0));
			_htErrores.put("90000090", MESSAGE);
			}

			finally {
			 // Statements and the result set are closed whether or not the query failed.
			 if (querySystem != null)
				querySystem.closeStatements();
			 if (rs != null)
				 rs.close();
			}
		}
		return strWarehouse;

	}

	/**
	 * Decomposes and places them inside the struct.
	 * @param listOfSupplies contains a list of repuestos with title "CenManEmIlmsSupplyWorkOrderHelper".
	 */
	private static int decomposeSupplies (Connection conn, String dataInput, List listOfSupplies) throws CenBusinessRuleException,
						SQLException, GcgcCorruptedRegisterException
	{
		CenManEmIlmsSupplyWorkOrderHelper supply = null;
		int intOffset = 0;
		// One array per column, indexed by slot, so slot j of each array belongs to the same
		// supply.
		String[] arrStrRpto = new String[_MAX_NUM_RPTO];
		String[] arrStrUsed = new String[_MAX_NUM_RPTO];
		String[] arrStrImport = new String[_MAX_NUM_RPTO];
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String MESSAGE = "";

		//Cargar lista de repuestos.
		intOffset = _COMPANY_CODE_SIZE + _USER_CODE_SIZE + _SYSTEM_SIZE + _LOGIST_SIZE +	_TIP_DOCUMENTO_SIZE + _WORK_ORDER_NUMBER_SIZE;

		//Cargar listas desordenadas.
		for (int i = 0; i < 3; i++)
		{
			for(int j = 0; j < _MAX_NUM_RPTO; j++)
			{
				//Repuesto.
				if (i == 0)
					arrStrRpto[j] = dataInput.substring(intOffset, intOffset += _SUPPLY_CODE_SIZE).trim();
				//Usado (real)
				if (i == 1)
					arrStrUsed[j] = dataInput.substring(intOffset, intOffset += _USED_AMOUNT_SIZE).trim();
				if (i == 2)
					arrStrImport[j] = dataInput.substring(intOffset, intOffset += _IMPORT_SIZE).trim();
			}
		}

		//Ordenar listas en una sola de repuestos.
		for (int index = 0 ; index < _MAX_NUM_RPTO ; index++)
		{
			// Blank slots are skipped, so codes in slots 0 and 3 give a two-element list in slot
			// order.
			if (arrStrRpto[index] != null && !arrStrRpto[index].equals(""))
			{
				supply = new CenManEmIlmsSupplyWorkOrderHelper();
				//5.1.-Codigo de repuesto
				supply.setSupplyCode(arrStrRpto[index]);
				Log.getInstance().info("COD_RPTO = " + supply.getSupplyCode());

				//Usado
				if(arrStrUsed[index]!=null && Long.parseLong(arrStrUsed[index]) > 0)
				{
					long lonAux = Long.parseLong(arrStrUsed[index]);
					supply.setAmount(lonAux);
				}
				else
				{
					supply.setAmount(0);
					MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(0));
					_htErrores.put("90000090", MESSAGE);
				}
				Log.getInstance().info("QUANTITY = " + supply.getAmount());

				//COSTE
				if(arrStrImport[index]!=null && Double.parseDouble(arrStrImport[index])>0)
					supply.setImport(Double.parseDouble(arrStrImport[index])/_IMPORT_DECIMAL);
				else
				{
					MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_MAT_NULL), new Integer(0));
					_htErrores.put("90000090", MESSAGE);
					supply.setImport(0);
				}
				Log.getInstance().info("COST = " + supply.getImport());

				//Leer el repuesto.
				Vector vecRepuesto = CenmanRepuesto.search(conn, "cod_rpto='" + supply.getSupplyCode().replace("'", "''") + "'", null);
				// An unknown code records 90000001, but the supply is still added to the list,
				// without a supply ID.
				if (vecRepuesto == null || vecRepuesto.size() == 0)
				{
					MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_SUP_NOT_EXISTS), new Integer(0));
					_htErrores.put("90000001", MESSAGE);
				}
				else
				{
					CenmanRepuesto pCenmanRepuesto = (CenmanRepuesto)vecRepuesto.elementAt(0);
					supply.setSupplyId(pCenmanRepuesto.getIdRpto());
				}

				listOfSupplies.add(supply);
			}
		}
		return intOffset;
	}

	/**
	 * Builds the response of a successful request, or throws the first recorded error.
	 */
	private static ArrayList outputData() throws CenBusinessRuleException
	{
		String strCodError = "";

		ArrayList returnedValue = new ArrayList(_INITIAL_SIZE);

		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String MESSAGE = String_helper.format(bundle.getString(_OCL_INTERFACE_OK), new Integer(0));

 		if(_htErrores.isEmpty())
		{
			// Success is a single element: eight zeros followed by the localized OK message.
			returnedValue.add("00000000" + MESSAGE);
			return returnedValue;
		}
		else
		{
 			// Only one error is reported. When several codes are recorded, the choice follows
 			// Hashtable enumeration order, not the order of recording. Code and message are
 			// concatenated for both message arguments of the exception.
 			Enumeration enumError = _htErrores.keys();
 			strCodError = (String)enumError.nextElement();
			throw new CenBusinessRuleException(-100, strCodError + (String)_htErrores.get(strCodError), strCodError + (String)_htErrores.get(strCodError));
		}
	}

	/**
	 * Obtain real supplies for a workorder.
	 */
	private static List findRealSupplies (long lonWorkOrderId, String strWarehouse, Connection conn)
								throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
		List listOfParts = null;
		long lonNumberOfParts = 0;
		//Donde se guardan todos los repuestos reales de una WO.
		List listOfSupplies = null;
		//String donde guardaremos todas las condiciones.
		String strWhere = "";

		// All parts of the work order are read, then their supplies are fetched in one search
		// whose condition ORs the part IDs; parts 7 and 9 give id_parte=7 OR id_parte=9.
		listOfParts = CenmanEmOtParteTrabajo.search(conn, "id_ot=" + lonWorkOrderId, null);

		lonNumberOfParts = listOfParts.size();

		for(int partIndex = 0 ; partIndex < lonNumberOfParts ; partIndex++)
		{
			pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)listOfParts.get(partIndex);

			//Si la condicion esta vacia la inicia, si no la concatena.
			if(strWhere.equals(""))
				strWhere = "id_parte=" + pCenmanEmOtParteTrabajo.getIdParte();
			else
				strWhere = strWhere + " OR id_parte=" + pCenmanEmOtParteTrabajo.getIdParte();
		}

		//Si la condicion no esta vacia realiza la busqueda.
		if(!strWhere.equals(""))
			listOfSupplies = CenmanEmParteRepuestos.search(conn, strWhere, null);

		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		//Si la lista de repuestos es nula (no se encontro nada) o esta vacia registra un error.
		if(listOfSupplies == null || listOfSupplies.size() == 0)
		{
			// No parts, or parts without supplies, records ExitWithoutSupplies, and null or the
			// empty list is returned, which the amount check treats as nothing used.
			String MESSAGE = String_helper.format(bundle.getString(_RETURN_EXIT_WITHOUT_SUPPLIES), new Integer(0));
			_htErrores.put("90000001", MESSAGE);
		}
		return listOfSupplies;
	}

	/**
	 * Returns the ID of the workOrder.
	 */
	private static long getIdOt (Long loWorkOrderNumber, Connection conn) throws CenBusinessRuleException, SQLException,
							GcgcCorruptedRegisterException
	{
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;
		List lOrdenTrabajoEstado = null;

		Log.getInstance().info("NUM OT=" + loWorkOrderNumber);

		//Recuperar el ID de la WO.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		try
		{
			// Cancelled work orders are excluded. When no row matches, 90000100 is recorded and 0
			// is returned, so the caller skips the supply loop.
			lOrdenTrabajoEstado = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + loWorkOrderNumber + " AND COD_ESTADO <> '" + CenManShared.getManOtEstadoCanc() + "'", "");

			if(lOrdenTrabajoEstado != null && lOrdenTrabajoEstado.size() > 0)
				lonWorkOrderId = processResult(lOrdenTrabajoEstado, conn, loWorkOrderNumber);
			else
				_htErrores.put("90000100", String_helper.format(bundle.getString(_ERROR_OCL_INV_DOC), new Integer(0)));
		}
		catch(SQLException e)
		{
			// The error is recorded under 90000001, and 0 is returned, so the caller skips the
			// supply loop.
			e.printStackTrace();
			_htErrores.put("90000001", e.getMessage());
		}

		return lonWorkOrderId;
	}

	/**
	 * Returns the ID of the last workorder in the list, recording an error when a workorder has no ID.
	 */
	private static long processResult(List lOrdenTrabajoEstado, Connection conn, Long loWorkOrderNumber) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;
		int size = 0;
		String MESSAGE;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_WO), new Integer(0));
		// A work order number of 0 records 90000030 even when rows were found.
		if (loWorkOrderNumber.intValue()==0) {
			_htErrores.put("90000030", MESSAGE);
		}

		size=lOrdenTrabajoEstado.size();
		// Each row overwrites the ID, so rows with IDs 15 and 22 give 22; a zero ID in any row
		// records 90000100.
		for (int resultIndex=0;resultIndex<size;resultIndex++)
		{
			lonWorkOrderId = ((CenmanEmOrdenTrabajo)lOrdenTrabajoEstado.get(resultIndex)).getIdOt();
			//Solo cuando el ID de la ot es cero es invalido.
			if (lonWorkOrderId==0)
			{
				Log.getInstance().info("processQueryResult: No existe ot.");
				MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_INV_DOC), new Integer(0));
				_htErrores.put("90000100", MESSAGE);
			} else {
				Log.getInstance().info("processQueryResult: Existe ot.");
			}
		}

		return lonWorkOrderId;
	}

	/**
	 * Gets the ID of the workorder from the querySystem.
	 */
	private static long getIdOtFromQS (Long loWorkOrderNumber, Connection conn) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		Object[][] queryParams = (Object[][])null;
		List queryResult = null;
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;

		// Two argument sets for the two queries behind _METHOD_NAME: the first takes only the work
		// order number, the second takes the number plus five status codes from CenManShared.
		queryParams = new Object[2][];
		queryParams[0] = new Object[1];
		queryParams[1] = new Object[6];

		//Recuperar el ID de la WO.
		queryParams[0][0] = loWorkOrderNumber + "";
		queryParams[1][0] = loWorkOrderNumber + "";
		queryParams[1][1] = CenManShared.getManOtEstadoEjec();
		queryParams[1][2] = CenManShared.getManOtEstadoReali();
		queryParams[1][3] = CenManShared.getManOtEstadoEspera();
		queryParams[1][4] = CenManShared.getManOtEstadoPlanif();
		queryParams[1][5] = CenManShared.getManOtEstadoSolic();

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		try
		{
			// A failed call is recorded under 90000001 and leaves queryResult null, so 0 is
			// returned.
			queryResult = CenManVerifications.callQuerySystem(queryParams, _METHOD_NAME, "",
							CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode(),
							0,0,bundle,conn);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			_htErrores.put("90000001", e.getMessage());
		}
		catch(GcqsQuerySystemException e)
		{
			e.printStackTrace();
			_htErrores.put("90000001", e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			_htErrores.put("90000001", e.getMessage());
		}

		if(queryResult != null)
			lonWorkOrderId = processQueryResult(queryResult, conn);

		return lonWorkOrderId;
	}

	private static long processQueryResult(List queryResult, Connection conn) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		List queryNumberOne = null;
		List queryNumberTwo = null;
		long lonWorkOrderId = 0;
		Object[] record = null;
		Iterator iterator = null;
		String MESSAGE = "";

		// The first result list serves only as a presence test: the first column of its last row
		// must be nonzero, or 90000030 is recorded.
		queryNumberOne = (List)queryResult.get(0);

		iterator = queryNumberOne.iterator();

		while(iterator.hasNext())
		{
			record = (Object[])(Object[])iterator.next();
			lonWorkOrderId = new Long(record[0] + "" ).longValue();
		}

		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_CODE_WO), new Integer(0));
		if (lonWorkOrderId == 0)
			_htErrores.put("90000030", MESSAGE);

		// Reset so a value from the first list is never returned; the ID comes from the second
		// list alone, and 0 there records 90000100.
		lonWorkOrderId = 0;

		queryNumberTwo = (List)queryResult.get(1);

		iterator = queryNumberTwo.iterator();

		while(iterator.hasNext())
		{
			record = (Object[])(Object[])iterator.next();
			lonWorkOrderId = new Long(record[0] + "" ).longValue();
		}

		if (lonWorkOrderId == 0)
		{
			MESSAGE = String_helper.format(bundle.getString(_ERROR_OCL_INV_DOC), new Integer(0));
			_htErrores.put("90000100", MESSAGE);
		}

		return lonWorkOrderId;
	}
	/**
	 * Makes a rollback to the database.
	 * @param conn must have a valid and opened connection to the database.
	 * @throws CenBusinessRuleException
	 */
	private static void rollback (Connection conn) throws CenBusinessRuleException
	{
		try
		{
			// Errors are recorded instead of thrown, so the finally block in
			// interfaseSupplyWorkOrderBusiness still goes on to free the connection.
			conn.rollback();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			_htErrores.put("90000001", e.getMessage());
		}
	}

	/**
	 * Check the data recieved in dataInput.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void checkInputData (Connection conn, String dataInput) throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException
	{
		int intFixedPart = 0;
		int intVariablePart = 0;
		int intLengthTrame = 0;

		//Calcula el tamano del parametro de entrada.
		intFixedPart = _COMPANY_CODE_SIZE + _USER_CODE_SIZE +
						_SYSTEM_SIZE + _LOGIST_SIZE + _TIP_DOCUMENTO_SIZE +
						_WORK_ORDER_NUMBER_SIZE;
		intVariablePart = ((_SUPPLY_CODE_SIZE + _USED_AMOUNT_SIZE + _IMPORT_SIZE) * _MAX_NUM_RPTO);

		Log.getInstance().info("Parte fija:" + intFixedPart);
		Log.getInstance().info("Parte var :" + intVariablePart);
		// A null request is logged with length 0, because the null check only comes below.
		Log.getInstance().info("Entrada   :" + (dataInput != null ? dataInput.length() : 0));

		intLengthTrame = intFixedPart + intVariablePart;

		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		//Si el parametro de entrada es nulo registra un error.
		if(dataInput == null)
		{
			String MESSAGE = String_helper.format(bundle.getString(_BAD_INPUT_DATA), new Integer(0));
			_htErrores.put("90000001", MESSAGE);
		}

		//Si el tamano del parametro de entrada es distinto del esperado registra un error.
		else if(dataInput.length() != intLengthTrame)
		{
			String MESSAGE = String_helper.format(bundle.getString(_BAD_SIZE_INPUT_DATA), new Integer(0));
			_htErrores.put("90000001", MESSAGE);
		}
	}
}
