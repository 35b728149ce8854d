package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVendorQuery;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVendorQueryResponse;
import com.cydenex.ocen.man.maint_exec.servlets.Z_OCEN_QUERY_BDStub;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Stateless helper with only static methods; suppliers are queried either through the generic SGA
 * interface launcher or by calling the SAP vendor web service directly.
 */
public class CenManEmISgaSuppliersQuery {

	private static final int _INPUT = 0;

	private static final int _ERROR_BUSSINES_CODE = -100; // Codigo de Error de negocio de la excepcion

	private static final String _SAVING_ERROR = "ErrorSavingInDB";

	// Parametros enviados en la invocada al metodo getString del ResourceBundle para obtener la descripcion del mnsaje
	// de error y sus parametros incrustados
	private static final String _SUPPLY = "Supply";

	private static final String _COMPANY_CODE = "COMPANY_CODE";
	private static final String _SUPPLY_CODE = "SUPPLY_CODE";

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, // prop
				true); // raw
	}

	/**
	 * Busca los proveedores que suministran este repuesto dentro de las empresas asociadas a los almacenes indicados.
	 * 
	 * @param listOfWarehouses
	 *            lista de almacenes (CenmanRptoAlmacen) a consultar
	 * @param lonIdRpto
	 *            id del repuesto
	 * @param object
	 *            con la request y la conexion respectiva
	 * 
	 * @exception CenBusinessRuleException
	 * 
	 * @return ArrayList agregando un ArrayList con los valores obtenidos durante la ejecucion de la interfaz.
	 */
	public static ArrayList getSuppliersByWarehousesAndSupply(List listOfWarehouses, long lonIdRpto,
			ExecuteObject object) throws CenBusinessRuleException {
		// Preparamos datos y objetos para ejecutar
		long loNumberOfWarehouses = 0;
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
		List listOfCompanies = null;
		Iterator iterator = null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto = null;
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = new ArrayList();
		Connection conn = null;
		long numCompanies = 0;

		String codEmpresa = "";

		try {
			// The connection belongs to object and is never closed in this class.
			conn = object.getConnection();

			// The supply code sent to the interface is this record's alternative code, not
			// lonIdRpto.
			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);

			loNumberOfWarehouses = listOfWarehouses.size();
			for (int i = 0; i < loNumberOfWarehouses; i++) {

				pCenmanRptoAlmacen = (CenmanRptoAlmacen) listOfWarehouses.get(i);

				// Si hay empresas asociadas Consulto el pr requerido por las empresas asociadas al almacen
				listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);

				iterator = listOfCompanies.iterator();
				while (iterator.hasNext()) {
					pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa) iterator.next();
					codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
					// inputParams holds company and supply codes as pairs, so this check sends
					// each company once even when several warehouses share it.
					if (inputParams.contains(codEmpresa) == false) {
						numCompanies++;
						prepareInputParameters(inputParams, inputLabels, codEmpresa, pCenmanRepuesto.getCodRptoAlt());
					} // if (inputParams.contains

				} // while hasNext

			} // for

			// para evitar correr la interfase si no hay companies registradas
			if (numCompanies > 0) {
				outputData = callSga(inputParams, inputLabels, object);
			}
		} catch (SQLException e) {
			// Leer de un manejador y convertir de una vez a una excepcion de regla de negocio
			treatSQLException(e);
		}

		// Stays an empty list when there are no warehouses or none of them has companies.
		return outputData;
	}

	public static ArrayList getSuppliersByWarehousesAndSupplySap(List listOfWarehouses, long lonIdRpto,
			ExecuteObject object) throws CenBusinessRuleException {
		// Preparamos datos y objetos para ejecutar
		long loNumberOfWarehouses = 0;
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
		List listOfCompanies = null;
		Iterator iterator = null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto = null;
		ArrayList outputData = new ArrayList();
		Connection conn = null;

		String codEmpresa = "";

		try {
			conn = object.getConnection();
			ArrayList listOfCodEmpresas = new ArrayList();

			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);

			loNumberOfWarehouses = listOfWarehouses.size();
			for (int i = 0; i < loNumberOfWarehouses; i++) {

				pCenmanRptoAlmacen = (CenmanRptoAlmacen) listOfWarehouses.get(i);

				// Si hay empresas asociadas Consulto el pr requerido por las empresas asociadas al almacen
				listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);

				iterator = listOfCompanies.iterator();
				while (iterator.hasNext()) {
					pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa) iterator.next();
					codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
					if (listOfCodEmpresas.contains(codEmpresa) == false) {
						listOfCodEmpresas.add(codEmpresa);
					} // if (listOfCodEmpresas.contains

				} // while hasNext

			} // for

			// para evitar correr la interfase si no hay companies registradas
			if (!listOfCodEmpresas.isEmpty()) {
				// One query is sent for each distinct company read from the warehouses.
				// siempre meter dentro de un array adicional la informacion
				ArrayList alTemp = new ArrayList();
				for (int j = 0; j < listOfCodEmpresas.size(); j++) {
					ZTrfcWsVendorQuery pVendorQuery = new ZTrfcWsVendorQuery();
					pVendorQuery.setCompany((String) listOfCodEmpresas.get(j));
					pVendorQuery.setSparePart(pCenmanRepuesto.getCodRptoAlt());
					// The supplier limit travels as text, e.g. a maximum of 5 is sent as "5".
					pVendorQuery.setNum(new String(String.valueOf(CenManShared.getNumMaxProveed())));

					ZTrfcWsVendorQueryResponse ret = callSapDirect(pVendorQuery, object);
					// ret may be null here, and the inner list then holds that null.
					alTemp.add(ret);
				}
				outputData.add(alTemp);

			}
		} catch (SQLException e) {
			// Leer de un manejador y convertir de una vez a una excepcion de regla de negocio
			treatSQLException(e);
		}

		return outputData;
	}

	/**
	 * Prepares the input parameters.
	 * 
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String strCompany,
			String strSupplyCode) {
		// The two lists stay index-aligned in pairs. For companies A and B with supply X, params
		// become [A, X, B, X] and labels [COMPANY_CODE, SUPPLY_CODE, COMPANY_CODE, SUPPLY_CODE].
		inputParams.add(strCompany);
		inputParams.add(strSupplyCode);
		inputLabels.add(_COMPANY_CODE);
		inputLabels.add(_SUPPLY_CODE);
	}

	/**
	 * Retrieve companies.
	 * 
	 */
	private static List retrieveCompanies(String strWarehouseCode, ExecuteObject object)
			throws CenBusinessRuleException, SQLException {
		List listOfCompanies = null;
		Connection conn = null;

		conn = object.getConnection();

		// escape quotes so the code cannot break out of the SQL literal
		String safeWarehouseCode = strWarehouseCode == null ? null : strWarehouseCode.replace("'", "''");
		// A null warehouse code is concatenated as the text null, giving cod_almacen='null'.
		listOfCompanies = CenmanAlmacenEmpresa.search(conn, //
				"cod_almacen='" + safeWarehouseCode + "'", //
				null); // orderBy
		return listOfCompanies;
	}

	/**
	 * Calls Sga Input.
	 * 
	 */

	private static ArrayList callSga(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object)
			throws CenBusinessRuleException, SQLException {
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;

		try {
			rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
					CenManShared.getCodInterfaseSgaSuppliersQuery(), inputArguments, inputLabels);
		} catch (CenActionNotAllowedException e) {
			// All three failure types go through the same conversion, so callers only see
			// CenBusinessRuleException with the ErrorSavingInDB message.
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}

		return outputData;
	}

	/**
	 * Calls the SAP vendor query web service directly.
	 * 
	 */

	private static ZTrfcWsVendorQueryResponse callSapDirect(ZTrfcWsVendorQuery parameters, ExecuteObject object)
			throws CenBusinessRuleException, SQLException {

		CenbdtInterfase pInterfase = null;
		CenbdtInterfaseWebservice pIntWeb = null;
		ZTrfcWsVendorQueryResponse ret = null;

		List pListaInt = CenbdtInterfase.search(object.getConnection(), "COD_INTERFASE = '"
				+ CenManShared.getCodInterfaseSapConsProv() + "'", null);
		if (pListaInt != null && !pListaInt.isEmpty()) {
			// Only the first match is used; any further rows with the same code are ignored.
			pInterfase = (CenbdtInterfase) pListaInt.get(0);

			List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(), "ID_INTERFASE = "
					+ pInterfase.getIdInterfase(), null);
			if (pListaIntWeb != null && !pListaIntWeb.isEmpty()) {

				pIntWeb = (CenbdtInterfaseWebservice) pListaIntWeb.get(0);

				if (!pIntWeb.isNullWebserviceUrl()) {

					// Llamado a Web Service
					try {
						Z_OCEN_QUERY_BDStub impl = new Z_OCEN_QUERY_BDStub();
						// The stored URL is passed through the translate helper before use, not
						// sent as read.
						ret = impl.ZTrfcWsVendorQuery(parameters, CenBdiTranslateFilesHelper.getInstance().translate(
								pIntWeb.getWebserviceUrl()));

					} catch (RemoteException re) {
						re.printStackTrace();
						CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, re.getMessage(),
								re.getMessage());
						throw e;
					} catch (Exception ex) {
						ex.printStackTrace();
						CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(),
								ex.getMessage());
						throw e;
					}
				}

			}

		}

		// Null when the interface code has no row, the interface has no web service row, or its
		// URL is null; no call is made and no exception is thrown in those cases.
		return ret;

	}

	/**
	 * Treat the exception by converting it into a business rule exception carrying a localized User Interface
	 * message.
	 * 
	 * @param e
	 *            the platform Exception
	 * 
	 * @exception CenBusinessRuleException
	 *                in any case (this is the purpose)
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {

		ResourceBundle bundle = null;
		// The bundle is looked up on each call with the language and country from the data helper;
		// a missing key makes getString throw MissingResourceException.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
				CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance()
						.getCountryCode()));

		String strKEYERR = _SAVING_ERROR;
		Object[] objARGS = { _SUPPLY }; // nombre de la entidad
		// Placeholder index 0 takes the entity name "Supply".
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT), objARGS);

		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
	}

}
