package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmILmsSupplyPricesAndStocksUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmILmsSupplyPricesAndStocksUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmILmsSupplyPricesAndStocksUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Reads installation parameters to choose the interface that updates stocks and prices of the
 * warehouses of a supply, runs it, and commits.
 */
public class CenManEmILmsSupplyPricesAndStocksUpdateService extends CenManStandardService {


	// Objeto de registro de eventos.
	private static Log log = null;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final String _SUPPLY = "Supply";
	// Constantes para la consulta de parametrizacion de instalacion.
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	// Código de compañía NGS por defecto.
	private static final String _NGS_COMPANY = "NG";

	/**
	 * Consulta la parametrización de interfaces y actualiza los stocks y precios del suministro.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		boolean booInterfazPems = true;
		boolean booInterfazEbs = false;
		// Interfaz con SAP.
		boolean booInterfazSap = false;

		// Interface SAP - SEGAS.
		boolean booInterfazSapSeg = false;

		// Interfaz KPLC.
		boolean booInterfazKplc = false;

		log = Log.getInstance();

		// Interfaz SAP - EPSA.
		boolean booInterfazSapEpsa = false;

		// Interfaz CEC.
		boolean booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC(
				object.getConnection());
		// Consultas de parametros a BD
		booInterfazPems = checkParametrizationInstalationInterfazPems(object);

		// The PEMS, EPSA and SAP checks each require exactly one parameter row. If a row is
		// missing or duplicated, launchException aborts the service before any update.
		booInterfazEbs = CenManEmILmsListSupplyPricesAndStocksUpdateService.checkParametrizationInstalationInterfazEbs(
				object);

		// Verificación del parametro de interfaz con SAP MM.
		booInterfazSap = checkParametrizationInstalationInterfazSap(object);

		// Consulta la parametrización de la instalación para la interfase con SAP-SEGAS
		booInterfazSapSeg = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazSap(
				object.getConnection());
		log.info("Interface SAP/SEGAS:" + booInterfazSapSeg);

		// Se verifica si se está usando la interfaz de SAP EPSA.
		booInterfazSapEpsa = checkParametrizationInstalationInterfazEpsa(object.getConnection());

		// Interfaz KPLC.
		booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(
				object.getConnection());
		log.info("Interface KPLC:" + booInterfazKplc);
        
        // Si está habilitada la interfaz SAP-SAGGAS se usa la interfaz SAP/SEGAS.
        boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());
        // With SAP-SAGGAS enabled, the SAP/SEGAS flag is forced on, so executeBusinessImpl takes
        // that branch whenever SAP-MM is off.
        if(booInterfazSapSag){
            booInterfazSapSeg=true;
        }

		// Si no se tiene acceso a la interface de SAP-MM, entonces se llama a SGA/SPOOL
		if (booInterfazSap == false) {
			// With SAP-MM off, the update runs when PEMS or EBS is enabled. Otherwise (OPENLINK)
			// it runs only when getManCallInterfaseSga() returns 1; for any other value nothing is
			// updated and no result is stored in this step.
			if (booInterfazPems) {
				log.trace("INIT interfase SGA 5 HTTP");
				executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg,
						booInterfazSapEpsa, booInterfazKplc, booInterfazCec, object);
				log.trace("END interfase SGA 5 HTTP");
			} else {
				if (booInterfazEbs) {
					log.trace("INIT interfase SGA 5 EBS");
					executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg,
							booInterfazSapEpsa, booInterfazKplc, booInterfazCec, object);
					log.trace("END interfase SGA 5 EBS");
				} else {
					log.trace("INIT interfase SGA 5 OPENLINK");
					if (CenManShared.getManCallInterfaseSga() == 1) {
						executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg,
								booInterfazSapEpsa, booInterfazKplc, booInterfazCec, object);
					}
					log.trace("END interfase SGA 5 OPENLINK");
				}
			}
		} else {
			log.trace("INIT interfase SAP-MM Consulta stocks");
			executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg, booInterfazSapEpsa,
					booInterfazKplc, booInterfazCec, object);
			log.trace("END interfase SAP-MM Consulta stocks");
		}
		/*
		 Si el parámetro de la interfaz con SAP - EPSA esta habilitado, se llamará
		 a la interfaz de consulta de precios y stocks independientemente de las
		 demás interfaces habilitadas.
		 */

		if (booInterfazSapEpsa) {
			// This call is independent of the one above, so executeBusinessImpl can run twice in
			// one request.
			log.trace("INIT interfase SAP-EPSA Consulta stocks");
			executeBusinessImpl(booInterfazPems, booInterfazEbs, false, false, booInterfazSapEpsa,
					booInterfazKplc, booInterfazCec, object);
			log.trace("END interfase SAP-EPSA Consulta stocks");
		}

		// executeBusinessImpl already commits on each successful run. This commit also covers the
		// paths where it was not called.
		object.commit();
	}

	/**
	 * Branch precedence is SAP-MM, SAP/SEGAS, SAP/EPSA, KPLC, CEC, and then SGA/SPOOL using the
	 * PEMS and EBS flags. Only the first enabled interface runs. The supply id is unboxed into
	 * retrieveWarehouses, so a null id throws NullPointerException before any interface is called.
	 */
	private void executeBusinessImpl(boolean booInterfazPems, boolean booInterfazEbs, boolean booInterfazSap,
									 boolean booInterfazSapSeg, boolean booInterfazSapEpsa, boolean booInterfazKplc,
									 boolean booInterfazCec, ExecuteObject object) throws CenBusinessRuleException {

		//Paso de variables del request.
		ICenManEmILmsSupplyPricesAndStocksUpdateRequest rq = (ICenManEmILmsSupplyPricesAndStocksUpdateRequest) object.getRequest();

		//Declaracion de uso de variables.
		Long loSupplyId = null; //id de suministro.
		List listOfWarehouses = null; // lista de almacenes.

		log = Log.getInstance();

		try {

			ICenManEmILmsSupplyPricesAndStocksUpdateResult result = new CenManEmILmsSupplyPricesAndStocksUpdateResultDOMImpl();

			// Id del suministro.
			loSupplyId = rq.getSupplyId();

			// Consulta de los almacenes del suministro para actualizar sus stocks y precios.
			listOfWarehouses = retrieveWarehouses(loSupplyId, object);

			// Consulta stock interface SAP_MM
			Log.getInstance().info("Interfaz SAP-MM:" + booInterfazSap);
			if (booInterfazSap) {

				// Si la solicitud de abastecimiento corresponde a la plataforma NGS se
				// usará la interfaz SGA/Spool

				if (checkCompanyNgs(listOfWarehouses, object)) {
					Log.getInstance().info("Interface SAP Habilitado. Empresa NGS. Llama a SGA.");
					// Actualizacion de los precios usando la interface SGA/SPOOL.
					CenManEmIlmsSupplyPricesAndStocksUpdate.
							updateStocksAndPricesOfSupplies(listOfWarehouses, loSupplyId,
															booInterfazPems, booInterfazEbs, object);
				} else {

					Log.getInstance().info("Interface SAP Habilitado. Llama a SAP.");

					// Verificar si está multi time zone
					String strValorParametro = CenManMethodShared.readInstallationParameter(CenManShared.getEnableMultiTimeZone(), object.getConnection());

					// The parameter value is upper-cased before comparison, so any casing of the
					// enabled value selects the multi time zone update.
					if (!strValorParametro.toUpperCase().equals(CenManShared.getManEnabled()))
						CenManEmISapSupplyPricesAndStockUpdate.updateStocksAndPricesOfSupplies(listOfWarehouses, loSupplyId, object);
					else
						CenManEmISapSupplyPricesAndStockUpdate.updateStocksAndPricesOfSuppliesMultiTimeZone(listOfWarehouses, loSupplyId, object);
				}

			} else if (booInterfazSapSeg) {
				Log.getInstance().info("Interface SAP/SEGAS Habilitado. Llama a SAP/SEGAS.");
				// Actualizacion de los precios usando la interface SAP/SEGAS.
				CenManEmIlmsSupplyPricesAndStocksUpdate.updateStocksAndPricesOfSuppliesSap(listOfWarehouses,
																						   loSupplyId, object);

			} else if (booInterfazSapEpsa) {
				Log.getInstance().info("Interface SAP/EPSA Habilitado. Llama a SAP/EPSA.");
				// Actualizacion de los precios usando la interface SAP/EPSA.
				CenManEmIlmsSupplyPricesAndStocksUpdate.updateStocksAndPricesOfSuppliesSapEpsa(
						listOfWarehouses, loSupplyId, object);

			} else if (booInterfazKplc) {
				Log.getInstance().info("Interface KPLC Habilitado. Llama a KPLC por HTTP.");
				/* Actualizacion de los precios usando la interface log-kplc */
				CenManEmIlmsSupplyPricesAndStocksUpdate.updateStocksAndPricesOfSuppliesKplc(listOfWarehouses,
																							 loSupplyId, object);
				Log.getInstance().info("FIN KPLC.");
			} else if (booInterfazCec) {
				Log.getInstance().info("Interface CEC Habilitado. Llama a CEC.");
				//Actualizacion de los precios usando la interface CEC.
				CenManEmIlmsSupplyPricesAndStocksUpdate.updateStocksAndPricesOfSuppliesCec(listOfWarehouses,
																							loSupplyId, object);
			} else {
				Log.getInstance().info("Interface otros Habilitado. Llama a otros.");
				// Actualizacion de los precios usando la interface SGA/SPOOL
				CenManEmIlmsSupplyPricesAndStocksUpdate.updateStocksAndPricesOfSupplies(listOfWarehouses,
																						loSupplyId, booInterfazPems,
																						booInterfazEbs, object);
			}

			// The commit happens before validation. A later validation failure rolls back in
			// treatXmlFormatException, but that rollback follows the commit.
			object.commit();
			result.validateMandatoryFields();

			object.setBusinessObject(result);

		} catch (InvalidRequest IRQ) {
			treatXmlFormatException(IRQ, object);
		} catch (InvalidValueFormatException IVFE) {
			treatXmlFormatException(IVFE, object);
		} catch (MissingMandatoryFieldException MMFE) {
			treatXmlFormatException(MMFE, object);
		} catch (InvalidResult IRS) {
			treatXmlFormatException(IRS, object);
		} catch (SQLException SQLe) {
			treatSQLException(SQLe);
		} catch (BusinessRuleException BRE) {
			treatSQLException(BRE);
		}
	}

	/************************************************************************************************//**
	 * Verifica si se está usando la interfaz de consulta de stocks y precios por HTTP.<br>
	 * Se obtiene el parametro de instalación correspondiente, el cual debe estar activado.<br>
	 *
	 * @param object.
	 * @return Si se cumplen todas las condiciones devuelve TRUE;
	 *     de lo contrario devuelve FALSE.
	 * @throws CenBusinessRuleException
	 *****************************************************************************************************/
	private static boolean checkParametrizationInstalationInterfazPems(ExecuteObject object) throws
			CenBusinessRuleException {
		// Enabled only if the single row for the PEMS parameter code and company sequence 1 has a
		// value exactly equal to the enabled value, compared case-sensitively. Zero or several
		// rows throw ErrorParametroNoEsta.
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try {
			vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
														   "cod_parametro='" + CenManShared.getParameterCallIpems() +
														   "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
														   null);
			// Verifica si se recibio el parametro.
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
					booResult = true;
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}

	/************************************************************************************************//**
	 * Verifica si la compañia de uno de los almacenes de la solicitud de abastecimiento es NGS.<br>
	 * Se obtiene el código de la compañia NGS, para luego buscar la compañia de cada uno de los
	 * almacenes relacionados al suministro.<br>
	 * Si el almacén corresponde a la compañia NGS se debe usar la interfaz SGA/Spool.<br>
	 *
	 * @param listOfWarehouses (Lista que contiene los almacenes del suministro).
	 * @param object.
	 * @return Si se cumplen las condiciones para la compañia NGS devuelve TRUE;
	 *     de lo contrario devuelve FALSE.
	 * @throws CenBusinessRuleException
	 *****************************************************************************************************/
	private static boolean checkCompanyNgs(List listOfWarehouses, ExecuteObject object) throws
			CenBusinessRuleException {
		// Returns true if any company linked to any warehouse equals the NGS code; the search does
		// not stop at the first match. An empty warehouse list returns false. When no code is
		// configured, the default "NG" is compared.
		boolean booReturn = false;

		CenmanRptoAlmacen pRptoAlm = null;
		CenmanAlmacenEmpresa pAlmEmpr = null;
		List lstAlmEmpr = null;

		String strNgsCompany = null;

		try {
			strNgsCompany = CenManShared.getManNgsCompany();

			// Si no se tiene configurado el código de la compañia NGS se usa el valor por defecto.
			if (strNgsCompany == null)
				strNgsCompany = _NGS_COMPANY;

			// Recorre la lista de almacenes y verifica si corresponde a una compañia NGS.
			for (int i = 0; i < listOfWarehouses.size(); i++) {
				pRptoAlm = (CenmanRptoAlmacen) listOfWarehouses.get(i);

				lstAlmEmpr = CenmanAlmacenEmpresa.search(object.getConnection(),
						"COD_ALMACEN = '" + pRptoAlm.getCodAlmacen() + "'", null);

				// Verifica la compañia del almacén.
				for (int j = 0; j < lstAlmEmpr.size(); j++) {
					pAlmEmpr = (CenmanAlmacenEmpresa) lstAlmEmpr.get(j);
					if (pAlmEmpr.getCodEmpresa().equals(strNgsCompany))
						booReturn = true;
				}
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}

		return booReturn;
	}

	/************************************************************************************************//**
	 * Verifica si se está usando la interfaz de consulta de stocks y precios por medio de SAP EPSA.<br>
	 * Se obtiene el parametro de instalación de la interfaz SAP EPSA, el cual debe estar activado.<br>
	 *
	 * @param conn.
	 * @return Si se cumplen todas las condiciones devuelve TRUE;
	 *     de lo contrario devuelve FALSE.
	 * @throws CenBusinessRuleException
	 *****************************************************************************************************/
	private boolean checkParametrizationInstalationInterfazEpsa(Connection conn) throws
			CenBusinessRuleException {
		// Same rule as the PEMS check, applied to the SAP EPSA parameter and using the given
		// connection.
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try {
			vecParam = CenmanParametrizacionInstalc.search(conn,
														   "cod_parametro='" +
														   CenManShared.getEnableSapEpsaInterface() +
														   "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
														   null);
			// Verifica si se recibio el parametro.
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
					booResult = true;
				}
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}

	/************************************************************************************************//**
	 * Recuperación de los almacenes del suministro.<br>
	 *
	 * @param lonSupplyId (Id del suministro).
	 * @param object.
	 * @return List.
	 * @throws CenBusinessRuleException, SQLException.
	 *****************************************************************************************************/
	public static List retrieveWarehouses(long lonSupplyId, ExecuteObject object) throws
			CenBusinessRuleException, SQLException {

		// Se recuperar los almacenes relacionados con el suministro mediante el id
		List listOfWarehouses = null;

		// Returns every rpto_almacen row whose id_rpto matches the supply; each element is used as
		// a CenmanRptoAlmacen.
		listOfWarehouses = CenmanRptoAlmacen.search(object.getConnection(), "id_rpto=" + lonSupplyId, null);

		return listOfWarehouses;

	}

	/************************************************************************************************//**
	 * Manejo de excepciones de XML. <br>
	 *
	 * @param e.
	 * @param object.
	 * @throws CenBusinessRuleException
	 *****************************************************************************************************/
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws
			CenBusinessRuleException {

		// Rolls back before conversion, so updates not yet committed in this request are
		// discarded.
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(KEY_ERR);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

	/************************************************************************************************//**
	 * Disparar una excepcion al encontrar algun error.<br>
	 * Se reutiliza para la consulta de parametrizacion de instalacion.
	 *
	 * @param strKey.
	 * @throws CenBusinessRuleException.
	 *****************************************************************************************************/
	private static void launchException(String strKey) throws CenBusinessRuleException {
		// Se obtiene la traducción del bundle.
		ResourceBundle bundle = null;
		// Always throws a CenBusinessRuleException with code -100. The message comes from the
		// bundle entry for strKey, formatted with _INPUT (0).
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
										  new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
													 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);
		throw e;
	}

	/************************************************************************************************//**
	 * Manejador de excepciones de base de datos.<br>
	 *
	 * @param e.
	 * @throws CenBusinessRuleException.
	 *****************************************************************************************************/
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {

		// Se obtiene la traducción del bundle.
		ResourceBundle bundle = null;
		// Uses the same bundle and locale as launchException. No rollback is done here.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
										  new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
													 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String KEY_ERR = _SAVING_ERROR;
		Object ARGS[] = {_SUPPLY};
		String MESSAGE = String_helper.format(bundle.getString(KEY_ERR), new Integer(_INPUT), ARGS);

		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

	/************************************************************************************************//**
	 * Retorno del resultado guardado en el objeto de ejecución.<br>
	 *
	 * @param object.
	 * @return Result.
	 *****************************************************************************************************/
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

		// Returns whatever executeBusinessImpl stored. On the OPENLINK path with the SGA call flag
		// not equal to 1, this service stores nothing.
		ICenManEmILmsSupplyPricesAndStocksUpdateResult result =
				(ICenManEmILmsSupplyPricesAndStocksUpdateResult) object.getBusinessObject();
		return result;

	}

	/************************************************************************************************//**
	 * Verifica si se está usando la interfaz de consulta de stocks y precios por SAP.<br>
	 * Se obtiene el parametro de instalación de la interfaz SAP, el cual debe estar activado.<br>
	 *
	 * @param object.
	 * @return Si se cumplen todas las condiciones devuelve TRUE;
	 *     de lo contrario devuelve FALSE.
	 * @throws CenBusinessRuleException
	 *****************************************************************************************************/
	public static boolean checkParametrizationInstalationInterfazSap(ExecuteObject object) throws
			CenBusinessRuleException {

		// Public, and follows the same exactly-one-row rule as the PEMS check, applied to the SAP
		// MM interface parameter.
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try {
			// Se inicia el objeto y se obtiene la información de los parametros guardados.
			vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
														   "cod_parametro='" +
														   CenManShared.getManCodeInterfaceSap() +
														   "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
														   null);
			// Verifica si se recibio el parametro.			
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				// Verifica si el parametro esta activo.
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
					booResult = true;
			}

		} catch (SQLException e) {
			treatSQLException(e);
		}

		return booResult;
	}
}
