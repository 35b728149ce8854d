/*
 * Creates or updates a concession record together with its child rows for installations,
 * municipalities and document links, all written through the connection of the ExecuteObject.
 * executeBusinessImpl picks the operation by method name, validates the request, runs
 * insertConcession or modifyConcession, stores the result object and commits; getResult later
 * returns that stored object. Insert writes the parent first to get its id, then inserts each
 * child carrying that id. Modify updates the parent, then for each child kind deletes the stored
 * rows whose ids the request leaves out before updating or inserting the ones it sends. Both paths
 * collect document ids in a list and end by passing that list to
 * CenBdiDmtHelper.updateMetadataDMT.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsInsertRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsInsertResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsModifyRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsModifyResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsInsertRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsInsertResult;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsModifyRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsModifyResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConcDocumento;
import com.cydenex.ocen.bdi.persistence.CenbdtConcInstalacion;
import com.cydenex.ocen.bdi.persistence.CenbdtConcMunicipio;
import com.cydenex.ocen.bdi.persistence.CenbdtConcesion;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenBdiRegDocConcessionsManagement extends CenBdiStandardService {

	/**
	 * Error code given to every CenBusinessRuleException built by this class; _ERROR_BUSSINES_CODE
	 * below holds the same value, -100, and both are used interchangeably.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat"; //$NON-NLS-1$
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	/**
	 * Zero passed as the format argument to bundle messages; INPUT and VALUE_0 below are also zero
	 * and are used the same way.
	 */
	private static final int _INPUT = 0;

	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Initial capacity for the id Hashtables in modifyConcession and the Vectors in the delete
	 * helpers; it is not a limit, since both grow past 100 entries.
	 */
	private static final int ARRAY_SIZE = 100;
	/**
	 * Bundle key for the message raised when a child-table write fails; it is formatted with an
	 * action name (the bundle value of MODIFY or DELETE) and one of the table names below.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String DELETE = "Delete";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Table names that appear only inside error messages: TABLE_NAME for installations,
	 * TABLE_NAME2 for municipalities, TABLE_NAME3 for document links.
	 */
	private static final String TABLE_NAME = "Cenbdt_Conc_Instalacion";
	private static final String TABLE_NAME2 = "Cenbdt_Conc_Municipio";
	private static final String TABLE_NAME3 = "Cenbdt_Conc_Documento";
	private static final int VALUE_0 = 0;

	private static final String MODIFY = "Modify";
	private static final int INPUT = 0;

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {
		// Delegates to executeBusinessImpl, which does the dispatch and turns request and result
		// errors into CenBusinessRuleException.
		executeBusinessImpl(object);
	}

	/**
	 * Dispatches on the request method name; any name other than the two handled ones falls
	 * through without running business logic, storing a result or committing.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		Method method = null;
		String methodName = null;
		Request request = null;

		try {

			request = object.getRequest();

			// Check which operation is called
			method = request.getMethod();
			// Method names are compared with equals, so matching is exact and case-sensitive.
			methodName = method.getMethodName();
			if (methodName.equals("CENBDI.concessionInsert")) //$NON-NLS-1$
			{
				// The cast relies on the request object for this method name being the insert DOM
				// implementation.
				CenBdiRegDocConcessionsInsertRequestDOMImpl cRequest = (CenBdiRegDocConcessionsInsertRequestDOMImpl) object.getRequest();
				// Validation runs before any database write, so a failure here ends the call with
				// no rows written.
				cRequest.validateMandatoryFields();
				ICenBdiRegDocConcessionsInsertResult iResult = new CenBdiRegDocConcessionsInsertResultDOMImpl();
				this.insertConcession(object, cRequest, iResult);
				// The result is stored before commit so getResult can return it; commit is reached
				// only when the whole operation returned without throwing, so a failure in any
				// child write skips it.
				object.setBusinessObject(iResult);
				object.commit();
			}
			else if (methodName.equals("CENBDI.concessionModify")) {

				CenBdiRegDocConcessionsModifyRequestDOMImpl cRequest = (CenBdiRegDocConcessionsModifyRequestDOMImpl) object
						.getRequest();
				cRequest.validateMandatoryFields();
				ICenBdiRegDocConcessionsModifyResult iResult = new CenBdiRegDocConcessionsModifyResultDOMImpl();
				this.modifyConcession(object, cRequest, iResult);
				object.setBusinessObject(iResult);
				object.commit();
			}

		}
		catch (InvalidResult e) {
			// Result and request errors are both reported under the InvalidXMLFormat key, logged
			// with a timestamp at detail level.
			String key = INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			Log.getInstance().detail(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidRequest e) {
			String key = INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			Log.getInstance().detail(
				"[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}
		catch (MissingMandatoryFieldException e) {
			// Missing or badly formatted fields are reported under InvalidRequestXMLFormat,
			// formatted with the argument 0, after the stack trace is logged at error level.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidValueFormatException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * @throws CenBusinessRuleException 
	 * 
	 */
	private void insertConcession(
		ExecuteObject object,
		CenBdiRegDocConcessionsInsertRequestDOMImpl iData,
		ICenBdiRegDocConcessionsInsertResult iResult)
		throws CenBusinessRuleException {

		// Creates the concession row and then its installation, municipality and document-link
		// children. Request values are first copied into locals; optional ones are set on the new
		// entity only when non-null, so an absent value is simply never set.
		String sConcesion = null;
		String sLocalizacion = null;
		String sDocOficial = null;

		String sTitLegal = null;
		String sTitAdmin = null;

		String sConf = null;
		String sCuenca = null;
		String sRioPpal = null;
		String sRioSec = null;

		String sUsos = null;
		String sEstAdmin = null;
		String sEstLegal = null;
		String sCondicionado = null;
		String sObservaciones = null;

		Long lIdElemento = null;
		Long lPeriodo = null;

		Long lTomaUso1 = null;
		Long lRestUso1 = null;

		Long lTomaUso2 = null;
		Long lRestUso2 = null;

		Long lIdConcesion = null;

		Double dTomaX1 = null;
		Double dTomaY1 = null;
		Double dTomaZ1 = null;
		Double dRestX1 = null;
		Double dRestY1 = null;
		Double dRestZ1 = null;

		Double dTomaX2 = null;
		Double dTomaY2 = null;
		Double dTomaZ2 = null;
		Double dRestX2 = null;
		Double dRestY2 = null;
		Double dRestZ2 = null;

		Double dTurbina = null;
		Double dBomba = null;
		Double dEcologico = null;
		Double dSaltoBMax = null;
		Double dSaltoBMin = null;

		CenbdtConcesion pConcesion = null; //Para insertar concesion
		CenbdtConcInstalacion pConcInstalacion = null; //Para insertar instalaciones
		CenbdtConcMunicipio pConcMunicipio = null; //Para insertar municipios

		Date dtFecComputo = null;
		Date dtFecCad = null;
		Date dtFecOtorg = null;

		int iCont = 0;

		// Collects the idDocum of each document linked here so their DMT metadata can be refreshed
		// in one call at the end.
		List lstCodDocum = new ArrayList(); //Documentos cuyos metadatos DMT hay que actualizar

		CenRqHeaderData header = null;

		// The header carries connection, user and error bundle for insertDoc, which is static and
		// only reaches them through this object.
		try {
			//Se extraen los datos basicos de la peticion y de la sesion
			header = new CenRqHeaderData(object);

			//Se cargan los datos en los campos de trabajo
			//Los obligatorios desde la iData y los opcionales dependiendo si son nulos
			sConcesion = iData.getConcesion();
			sLocalizacion = iData.getLocalizacion();
			sDocOficial = iData.getDocOficial();

			lIdElemento = iData.getIdElemento();
			// Request dates are rebuilt as java.sql.Date from their millisecond value; a null
			// request date leaves the local null so the matching setter below is skipped.
			if (iData.getFecComputo() != null) {
				dtFecComputo = new Date(iData.getFecComputo().getTime());
			}
			lPeriodo = iData.getPeriodo();
			if (iData.getFecCaducidad() != null) {
				dtFecCad = new Date(iData.getFecCaducidad().getTime());
			}
			if (iData.getFecOtorgamiento() != null) {
				dtFecOtorg = new Date(iData.getFecOtorgamiento().getTime());
			}
			sTitLegal = iData.getTitLegal();
			sTitAdmin = iData.getTitAdministrativo();

			sConf = iData.getConfederacionHidro();
			sCuenca = iData.getCuenca();
			sRioPpal = iData.getRioPrincipal();
			sRioSec = iData.getRioSecundario();

			dTomaX1 = iData.getTomaX1();
			dTomaY1 = iData.getTomaY1();
			dTomaZ1 = iData.getTomaZ1();
			lTomaUso1 = iData.getTomaUso1();

			dRestX1 = iData.getRestX1();
			dRestY1 = iData.getRestY1();
			dRestZ1 = iData.getRestZ1();
			lRestUso1 = iData.getRestUso1();

			dTomaX2 = iData.getTomaX2();
			dTomaY2 = iData.getTomaY2();
			dTomaZ2 = iData.getTomaZ2();
			lTomaUso2 = iData.getTomaUso2();

			dRestX2 = iData.getRestX2();
			dRestY2 = iData.getRestY2();
			dRestZ2 = iData.getRestZ2();
			lRestUso2 = iData.getRestUso2();

			sUsos = iData.getUsos();
			sEstAdmin = iData.getEstAdministrativo();
			sEstLegal = iData.getEstLegal();

			dTurbina = iData.getCTurbina();
			dBomba = iData.getCBomba();
			dEcologico = iData.getCEcologico();

			dSaltoBMax = iData.getSaltoBMax();
			dSaltoBMin = iData.getSaltoBMin();
			sCondicionado = iData.getCondicionado();
			sObservaciones = iData.getObservaciones();

			//Dar de alta la concesion inicial
			//Primero se da de alta porque va a ser necesario proporcionar el idConcesion para las
			//entidades hijas de concesion que se tienen que crear
			pConcesion = new CenbdtConcesion();

			// Se genera el nuevo id de la concesion
			pConcesion.newId(object.getConnection());

			// Concesion, ConfederacionHidro and Usos are set with no null check, unlike the
			// optional fields around them.
			pConcesion.setConcesion(sConcesion);

			if (sLocalizacion != null) {
				pConcesion.setLocalizacion(sLocalizacion);
			}
			if (sDocOficial != null) {
				pConcesion.setDocOficial(sDocOficial);
			}
			if (lIdElemento != null) {
				pConcesion.setIdElemento(lIdElemento);
			}
			if (dtFecComputo != null) {
				pConcesion.setFecComputo(dtFecComputo);
			}
			if (lPeriodo != null) {
				pConcesion.setPeriodo(lPeriodo);
			}
			if (dtFecCad != null) {
				pConcesion.setFecCaducidad(dtFecCad);
			}
			if (dtFecOtorg != null) {
				pConcesion.setFecOtorgamiento(dtFecOtorg);
			}
			if (sTitLegal != null) {
				pConcesion.setTitLegal(sTitLegal);
			}
			if (sTitAdmin != null) {
				pConcesion.setTitAdministrativo(sTitAdmin);
			}

			pConcesion.setConfederacionHidro(sConf);
			if (sCuenca != null) {
				pConcesion.setCuenca(sCuenca);
			}
			if (sRioPpal != null) {
				pConcesion.setRioPrincipal(sRioPpal);
			}
			if (sRioSec != null) {
				pConcesion.setRioSecundario(sRioSec);
			}
			if (dTomaX1 != null) {
				pConcesion.setTomaX1(dTomaX1);
			}
			if (dTomaY1 != null) {
				pConcesion.setTomaY1(dTomaY1);
			}
			if (dTomaZ1 != null) {
				pConcesion.setTomaZ1(dTomaZ1);
			}
			if (lTomaUso1 != null) {
				pConcesion.setTomaUso1(lTomaUso1);
			}

			if (dRestX1 != null) {
				pConcesion.setRestX1(dRestX1);
			}
			if (dRestY1 != null) {
				pConcesion.setRestY1(dRestY1);
			}
			if (dRestZ1 != null) {
				pConcesion.setRestZ1(dRestZ1);
			}
			if (lRestUso1 != null) {
				pConcesion.setRestUso1(lRestUso1);
			}

			if (dTomaX2 != null) {
				pConcesion.setTomaX2(dTomaX2);
			}
			if (dTomaY2 != null) {
				pConcesion.setTomaY2(dTomaY2);
			}
			if (dTomaZ2 != null) {
				pConcesion.setTomaZ2(dTomaZ2);
			}
			if (lTomaUso2 != null) {
				pConcesion.setTomaUso2(lTomaUso2);
			}

			if (dRestX2 != null) {
				pConcesion.setRestX2(dRestX2);
			}
			if (dRestY2 != null) {
				pConcesion.setRestY2(dRestY2);
			}
			if (dRestZ2 != null) {
				pConcesion.setRestZ2(dRestZ2);
			}
			if (lRestUso2 != null) {
				pConcesion.setRestUso2(lRestUso2);
			}

			pConcesion.setUsos(sUsos);
			if (sEstAdmin != null) {
				pConcesion.setEstAdministrativo(sEstAdmin);
			}
			if (sEstLegal != null) {
				pConcesion.setEstLegal(sEstLegal);
			}

			if (dTurbina != null) {
				pConcesion.setCTurbina(dTurbina);
			}
			if (dBomba != null) {
				pConcesion.setCBomba(dBomba);
			}
			if (dEcologico != null) {
				pConcesion.setCEcologico(dEcologico);
			}

			if (dSaltoBMax != null) {
				pConcesion.setSaltoBMax(dSaltoBMax);
			}
			if (dSaltoBMin != null) {
				pConcesion.setSaltoBMin(dSaltoBMin);
			}

			if (sCondicionado != null) {
				pConcesion.setCondicionado(sCondicionado);
			}
			if (sObservaciones != null) {
				pConcesion.setObservaciones(sObservaciones);
			}

			//Datos comunes de la entidad
			pConcesion.setOptimistLock(1);
			// New rows start with optimistic lock 1, and the acting user id from the request is
			// stored as text; every child row below records the same user.
			pConcesion.setCodUsuarioAct(String.valueOf(iData.getUser().getId()));

			// One timestamp serves as both creation and last-update time of the new concession.
			Date datActual = new Date(new java.util.Date().getTime());
			pConcesion.setFecHorCreacionExtended(datActual);
			pConcesion.setFecHorActExtended(datActual);

			//Insercion de la concesion
			pConcesion.insert(object.getConnection());

			// The id generated by newId is read back after insert, returned in the result and
			// stamped on every child row below.
			lIdConcesion = new Long(pConcesion.getIdConcesion());
			iResult.setIdConcesion(lIdConcesion);

			/*   *********************************************************
			 *          CASO INSTALACION
			 *   *********************************************************/

			iCont = iData.getInstalacionCount();
			// One installation row per request entry, in request order; with a count of zero the
			// loop does nothing and the concession gets no installations.
			for (int i = 0; i < iCont; i++) {
				//Se obtiene de iData cada objeto interno de instalacion y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsInsertRequest.Instalacion reqInst =
					iData.getInstalacion(i);
				pConcInstalacion = new CenbdtConcInstalacion();

				// Se genera el nuevo id de la instalacion
				pConcInstalacion.newId(object.getConnection());

				if (reqInst.getIdCentral() != null) {
					pConcInstalacion.setIdCentral(reqInst.getIdCentral());
				}
				if (reqInst.getIdEmbalse() != null) {
					pConcInstalacion.setIdEmbalse(reqInst.getIdEmbalse());
				}
				if (reqInst.getIdPresa() != null) {
					pConcInstalacion.setIdPresa(reqInst.getIdPresa());
				}
				// Orden and the parent id are always set; the three facility ids above are each
				// optional and left unset when null.
				pConcInstalacion.setOrden(reqInst.getOrden());
				pConcInstalacion.setIdConcesion(lIdConcesion.longValue());

				//Datos comunes
				pConcInstalacion.setOptimistLock(1);
				pConcInstalacion.setCodUsuarioAct(String.valueOf(iData.getUser().getId()));
				// Each child row takes a fresh timestamp, so children can carry a slightly later
				// time than the parent.
				datActual = new Date(new java.util.Date().getTime());
				pConcInstalacion.setFecHorCreacionExtended(datActual);
				pConcInstalacion.setFecHorActExtended(datActual);

				pConcInstalacion.insert(object.getConnection());
			}

			/*    **********************************************************
			*    			CASO MUNICIPIO
			*    **********************************************************/

			iCont = iData.getMunicipioCount();
			// Same pattern as installations: new id, municipality fields, parent id, then insert.
			for (int i = 0; i < iCont; i++) {

				//Se obtiene de iData cada objeto interno de municipio y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsInsertRequest.Municipio reqMun =
					iData.getMunicipio(i);
				pConcMunicipio = new CenbdtConcMunicipio();

				//Se genera el nuevo id_conc_municipio
				pConcMunicipio.newId(object.getConnection());

				// The municipality id is always set; the province is optional.
				pConcMunicipio.setMunicipio(reqMun.getIdMunicipio());
				if (reqMun.getIdProvincia() != null) {
					pConcMunicipio.setProvincia(reqMun.getIdProvincia());
				}
				pConcMunicipio.setIdConcesion(lIdConcesion.longValue());

				//Datos comunes
				pConcMunicipio.setOptimistLock(1);
				pConcMunicipio.setCodUsuarioAct(String.valueOf(iData.getUser().getId()));
				datActual = new Date(new java.util.Date().getTime());
				pConcMunicipio.setFecHorCreacionExtended(datActual);
				pConcMunicipio.setFecHorActExtended(datActual);

				pConcMunicipio.insert(object.getConnection());
			}

			/*      **********************************************************
			 *           CASO DOCUMENTO
			 *      **********************************************************/

			iCont = iData.getDocumentoCount();
			// No document is created here; each entry names an existing document by idDocum and
			// insertDoc writes the link row for it.
			for (int i = 0; i < iCont; i++) {

				//Se obtiene de iData cada objeto interno de documento y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsInsertRequest.Documento reqDoc = iData.getDocumento(i);
				insertDoc(header, pConcesion, reqDoc.getIdDocum(), lstCodDocum);
			}

			// Runs once after all links exist, over every id gathered by insertDoc; with no
			// documents in the request the list passed is empty.
			CenBdiDmtHelper.updateMetadataDMT(
				object.getConnection(),
				lstCodDocum,
				(CenBdiResourceBundle) object.getBundle());
		}
		catch (InvalidResult e) {
			// Request and result errors inside the insert use InvalidRequestXMLFormat; only the
			// InvalidRequest branch formats the message with argument 0.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidRequest e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e) {
			// Database errors use ErrorWhileOperatingDatabase formatted with the SQL message and
			// 0; the throw leaves executeBusinessImpl before its commit.
			e.printStackTrace();
			String message =
				String_helper.format(
					object.getBundleValue(_KEY_DATABASE_ERROR),
					e.getMessage(),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				_ERROR_BUSSINES_CODE,
				_KEY_DATABASE_ERROR,
				message);
		}

	}

	/**
	 * Links one existing document to a concession that already has its id, and when running as
	 * master with a document stored as WDMT, first gives that document a code and title derived
	 * from the concession. Static and public so it needs only a header; lstCodDocum may be null
	 * when the caller does not collect ids. SQL errors reach the caller unchanged, while a
	 * corrupted-register error becomes a CenBusinessRuleException.
	 */
	public static void insertDoc(
			CenRqHeaderData header, CenbdtConcesion pConc, 
			long lIdDocum, List lstCodDocum) throws SQLException, CenBusinessRuleException {
			
				//Se crea la entidad para insertar
				CenbdtConcDocumento pConcDocumento = new CenbdtConcDocumento();
			
				try {
					// Se genera el nuevo id del documento de la concesion
					pConcDocumento.newId(header.getConn());
			
					pConcDocumento.setIdDocum(lIdDocum);
					
					pConcDocumento.setIdConcesion(pConc.getIdConcesion());
					pConcDocumento.setOptimistLock(1);
					pConcDocumento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			
					pConcDocumento.setFecHorCreacionExtended(
						new Date(System.currentTimeMillis()));
					pConcDocumento.setFecHorActExtended(new Date(System.currentTimeMillis()));
			
					CenbdtDocumentos pCenbdtDocumentos = null;
					// The document itself is read to get its storage type and current code; this
					// read happens even when the master check below is false.
					pCenbdtDocumentos = CenbdtDocumentos.read(header.getConn(), lIdDocum);
			
					// Both conditions must hold before the document is touched: the helper's
					// master check and a WDMT storage type on the document.
					if (CenBdiDocumentHelper.esOcenMaster()
						&& CenBdiDocumentHelper.esWDMT(pCenbdtDocumentos.getTipoAlmacenamiento())) {
						String sCodDocum = null;
						String sTituloDocum = null;
			
						// Candidate code is C- followed by the concession id; for concession 42
						// that is C-42.
						sCodDocum = "C-" + pConc.getIdConcesion();
						// When the document already has exactly the candidate code nothing
						// changes; otherwise it gets the code returned by getAvaliableCode for the
						// candidate and a title of id, hyphen, name, e.g. 42-Alpha for concession
						// 42 named Alpha.
						if (!pCenbdtDocumentos.getCodDocum().equals(sCodDocum)) {
						
							sCodDocum =
								CenBdiDocumentHelper.getAvaliableCode(header, sCodDocum, false);
							sTituloDocum =
							pConc.getIdConcesion() + "-" + pConc.getConcesion();
							pCenbdtDocumentos.setCodDocum(sCodDocum);
							pCenbdtDocumentos.setTituloDocum(sTituloDocum);
							pCenbdtDocumentos.update(header.getConn());
						}
					}
			
					// The link row is inserted after any document update, so a failure while
					// updating the document leaves no link from this call.
					pConcDocumento.insert(header.getConn());
			
					// The id is added only after a successful insert, so a failed link never
					// reaches the DMT update.
					if (lstCodDocum != null) {
						lstCodDocum.add(new Long(pConcDocumento.getIdDocum()));
					}
			
				}
				catch (GcgcCorruptedRegisterException e) {
					// The message comes from the header's error bundle because this static method
					// has no ExecuteObject.
					String key = CORRUPTED_REGISTER;
					String message = String_helper.format(header.getErrBundle().getString(key),new Integer(_INPUT));
					throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
				}
	}
	
	/**
	 * @throws CenBusinessRuleException 
	 * 
	 */
	private void modifyConcession(
		ExecuteObject object,
		CenBdiRegDocConcessionsModifyRequestDOMImpl iData,
		ICenBdiRegDocConcessionsModifyResult iResult)
		throws CenBusinessRuleException {

		// Reads the stored concession by the request id, overwrites it with request values and
		// updates it, then brings each child table in line with the request. Unlike the insert, a
		// null optional field leaves the stored value in place, except Localizacion and
		// DocOficial, which become empty strings.
		String sConcesion = null;
		String sLocalizacion = null;
		String sDocOficial = null;

		String sTitLegal = null;
		String sTitAdmin = null;

		String sConf = null;
		String sCuenca = null;
		String sRioPpal = null;
		String sRioSec = null;

		String sUsos = null;
		String sEstAdmin = null;
		String sEstLegal = null;
		String sCondicionado = null;
		String sObservaciones = null;

		Long lIdElemento = null;
		Long lPeriodo = null;

		Long lTomaUso1 = null;
		Long lRestUso1 = null;

		Long lTomaUso2 = null;
		Long lRestUso2 = null;

		Long lIdConcesion = null;
		Long lOptLock = null;

		Double dTomaX1 = null;
		Double dTomaY1 = null;
		Double dTomaZ1 = null;
		Double dRestX1 = null;
		Double dRestY1 = null;
		Double dRestZ1 = null;

		Double dTomaX2 = null;
		Double dTomaY2 = null;
		Double dTomaZ2 = null;
		Double dRestX2 = null;
		Double dRestY2 = null;
		Double dRestZ2 = null;

		Double dTurbina = null;
		Double dBomba = null;
		Double dEcologico = null;
		Double dSaltoBMax = null;
		Double dSaltoBMin = null;

		CenbdtConcesion pConcesion = null; //Para modificar concesion

		Date dtFecComputo = null;
		Date dtFecCad = null;
		Date dtFecOtorg = null;

		int iCont = 0;

		List lstCodDocum = new ArrayList();
		//Documentos cuyos metadatos DMT hay que actualizar

		CenRqHeaderData header = null;

		try {
			//Se extraen los datos basicos de la peticion y de la sesion
			header = new CenRqHeaderData(object);

			//Se cargan los datos en los campos de trabajo
			//Los obligatorios desde la iData y los opcionales dependiendo si son nulos
			lIdConcesion = iData.getIdConcesion();
			// The client's lock value is kept here and set on the entity just before update,
			// replacing the value read from the database.
			lOptLock = iData.getOptLock();
			sConcesion = iData.getConcesion();
			sLocalizacion = iData.getLocalizacion();
			sDocOficial = iData.getDocOficial();

			lIdElemento = iData.getIdElemento();
			if (iData.getFecComputo() != null) {
				dtFecComputo = new Date(iData.getFecComputo().getTime());
			}
			lPeriodo = iData.getPeriodo();
			if (iData.getFecCaducidad() != null) {
				dtFecCad = new Date(iData.getFecCaducidad().getTime());
			}
			if (iData.getFecOtorgamiento() != null) {
				dtFecOtorg = new Date(iData.getFecOtorgamiento().getTime());
			}
			sTitLegal = iData.getTitLegal();
			sTitAdmin = iData.getTitAdministrativo();

			sConf = iData.getConfederacionHidro();
			sCuenca = iData.getCuenca();
			sRioPpal = iData.getRioPrincipal();
			sRioSec = iData.getRioSecundario();

			dTomaX1 = iData.getTomaX1();
			dTomaY1 = iData.getTomaY1();
			dTomaZ1 = iData.getTomaZ1();
			lTomaUso1 = iData.getTomaUso1();

			dRestX1 = iData.getRestX1();
			dRestY1 = iData.getRestY1();
			dRestZ1 = iData.getRestZ1();
			lRestUso1 = iData.getRestUso1();

			dTomaX2 = iData.getTomaX2();
			dTomaY2 = iData.getTomaY2();
			dTomaZ2 = iData.getTomaZ2();
			lTomaUso2 = iData.getTomaUso2();

			dRestX2 = iData.getRestX2();
			dRestY2 = iData.getRestY2();
			dRestZ2 = iData.getRestZ2();
			lRestUso2 = iData.getRestUso2();

			sUsos = iData.getUsos();
			sEstAdmin = iData.getEstAdministrativo();
			sEstLegal = iData.getEstLegal();

			dTurbina = iData.getCTurbina();
			dBomba = iData.getCBomba();
			dEcologico = iData.getCEcologico();

			dSaltoBMax = iData.getSaltoBMax();
			dSaltoBMin = iData.getSaltoBMin();
			sCondicionado = iData.getCondicionado();
			sObservaciones = iData.getObservaciones();

			//Se extrae de BD la entidad concesion correspondiente al idConcesion
			pConcesion = CenbdtConcesion.read(object.getConnection(), lIdConcesion.longValue());
			//Se carga en memoria concesion en pConcesion
			//Se va modificando concesion con los datos recibidos
			pConcesion.setConcesion(sConcesion);
			// Null Localizacion and DocOficial are stored as empty strings, so sending neither
			// clears them on the concession read by id above.
			if (sLocalizacion != null) {
				pConcesion.setLocalizacion(sLocalizacion);
			} else {
				sLocalizacion = "";
				pConcesion.setLocalizacion(sLocalizacion);
			}
			if (sDocOficial != null) {
				pConcesion.setDocOficial(sDocOficial);
			} else {
				sDocOficial = "";
				pConcesion.setDocOficial(sDocOficial);
			}

			// From here on a null request value skips the setter, so the value read from the
			// database stays.
			if (lIdElemento != null) {
				pConcesion.setIdElemento(lIdElemento);
			}
			
			
			if (dtFecComputo != null) {
				pConcesion.setFecComputo(dtFecComputo);
			}
			if (lPeriodo != null) {
				pConcesion.setPeriodo(lPeriodo);
			}
			if (dtFecCad != null) {
				pConcesion.setFecCaducidad(dtFecCad);
			}
			if (dtFecOtorg != null) {
				pConcesion.setFecOtorgamiento(dtFecOtorg);
			}
			if (sTitLegal != null) {
				pConcesion.setTitLegal(sTitLegal);
			}
			if (sTitAdmin != null) {
				pConcesion.setTitAdministrativo(sTitAdmin);
			}

			pConcesion.setConfederacionHidro(sConf);
			if (sCuenca != null) {
				pConcesion.setCuenca(sCuenca);
			}
			if (sRioPpal != null) {
				pConcesion.setRioPrincipal(sRioPpal);
			}
			if (sRioSec != null) {
				pConcesion.setRioSecundario(sRioSec);
			}
			if (dTomaX1 != null) {
				pConcesion.setTomaX1(dTomaX1);
			}
			if (dTomaY1 != null) {
				pConcesion.setTomaY1(dTomaY1);
			}
			if (dTomaZ1 != null) {
				pConcesion.setTomaZ1(dTomaZ1);
			}
			if (lTomaUso1 != null) {
				pConcesion.setTomaUso1(lTomaUso1);
			}

			if (dRestX1 != null) {
				pConcesion.setRestX1(dRestX1);
			}
			if (dRestY1 != null) {
				pConcesion.setRestY1(dRestY1);
			}
			if (dRestZ1 != null) {
				pConcesion.setRestZ1(dRestZ1);
			}
			if (lRestUso1 != null) {
				pConcesion.setRestUso1(lRestUso1);
			}

			if (dTomaX2 != null) {
				pConcesion.setTomaX2(dTomaX2);
			}
			if (dTomaY2 != null) {
				pConcesion.setTomaY2(dTomaY2);
			}
			if (dTomaZ2 != null) {
				pConcesion.setTomaZ2(dTomaZ2);
			}
			if (lTomaUso2 != null) {
				pConcesion.setTomaUso2(lTomaUso2);
			}

			if (dRestX2 != null) {
				pConcesion.setRestX2(dRestX2);
			}
			if (dRestY2 != null) {
				pConcesion.setRestY2(dRestY2);
			}
			if (dRestZ2 != null) {
				pConcesion.setRestZ2(dRestZ2);
			}
			if (lRestUso2 != null) {
				pConcesion.setRestUso2(lRestUso2);
			}

			pConcesion.setUsos(sUsos);
			if (sEstAdmin != null) {
				pConcesion.setEstAdministrativo(sEstAdmin);
			}
			if (sEstLegal != null) {
				pConcesion.setEstLegal(sEstLegal);
			}

			if (dTurbina != null) {
				pConcesion.setCTurbina(dTurbina);
			}
			if (dBomba != null) {
				pConcesion.setCBomba(dBomba);
			}
			if (dEcologico != null) {
				pConcesion.setCEcologico(dEcologico);
			}

			if (dSaltoBMax != null) {
				pConcesion.setSaltoBMax(dSaltoBMax);
			}
			if (dSaltoBMin != null) {
				pConcesion.setSaltoBMin(dSaltoBMin);
			}

			if (sCondicionado != null) {
				pConcesion.setCondicionado(sCondicionado);
			}
			if (sObservaciones != null) {
				pConcesion.setObservaciones(sObservaciones);
			}

			//Datos comunes de la entidad
			pConcesion.setOptimistLock(lOptLock.longValue());
			// The lock set just above is the request value, not the one read from the row; the
			// user is the request user.
			pConcesion.setCodUsuarioAct(String.valueOf(iData.getUser().getId()));

			// Only the update timestamp is set; the creation time read from the database is kept.
			Date datActual = new Date(new java.util.Date().getTime());
			pConcesion.setFecHorActExtended(datActual);

			//Modificacion de la concesion
			pConcesion.update(object.getConnection());

			// The id is read back from the updated entity, returned in the result and used as the
			// parent id for every child step below.
			lIdConcesion = new Long(pConcesion.getIdConcesion());
			iResult.setIdConcesion(lIdConcesion);

			//Para cada registro de instalacion
			iCont = iData.getInstalacionCount();

			// Holds the ids of installations the request wants to keep, key and value both the id;
			// entries without an id are new and are left out.
			Hashtable htInsts = new Hashtable(ARRAY_SIZE);

			for (int i = 0; i < iCont; i++) {

				//Se obtiene de iData cada objeto interno de instalacion y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsModifyRequest.Instalacion reqInst =
					iData.getInstalacion(i);

				// An id of 0 is still put in the table, though modifyOrInsertInst treats such an
				// entry as new.
				if (reqInst.getIdConcInstalacion() != null) {
					htInsts.put(
						reqInst.getIdConcInstalacion(),
						reqInst.getIdConcInstalacion());
				}
			}
			//Se borran las instalaciones de la concesion que no vienen en la peticion
			deleteInstNotSended(htInsts, lIdConcesion.longValue(), object, object.getConnection());

			// Deletion must run before this loop: rows inserted here get new ids that are not in
			// htInsts, so a delete pass after it would remove them again.
			for (int i = 0; i < iCont; i++) {

				//Se obtiene de iData cada objeto interno de instalacion y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsModifyRequest.Instalacion reqInst =
					iData.getInstalacion(i);
				// Each entry is updated when it carries a non-zero id and inserted otherwise.
				modifyOrInsertInst(reqInst, lIdConcesion.longValue(), object, object.getConnection());
			}

			//Para cada registro de mun
			iCont = iData.getMunicipioCount();

			// Same keep-set, delete, then update-or-insert order as for installations, applied to
			// municipalities.
			Hashtable htMuns = new Hashtable(ARRAY_SIZE);
			for (int i = 0; i < iCont; i++) {
				//Se obtiene de iData cada objeto interno de municipio y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsModifyRequest.Municipio reqMun =
					iData.getMunicipio(i);
				if (reqMun.getIdConcMunicipio() != null) {
					htMuns.put(
						reqMun.getIdConcMunicipio(),
						reqMun.getIdConcMunicipio());
				}
			}
			//Se borran los municipios de la concesion que no vienen en la peticion
			deleteMunNotSended(htMuns, lIdConcesion.longValue(), object, object.getConnection());
			for (int i = 0; i < iCont; i++) {
				//Se obtiene de iData cada objeto interno de municipio y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsModifyRequest.Municipio reqMun =
					iData.getMunicipio(i);
				modifyOrInsertMun(reqMun, lIdConcesion.longValue(), object, object.getConnection());
			}

			//Para cada registro de doc
			iCont = iData.getDocumentoCount();

			// Same pattern for document links; links deleted by deleteDocNotSended also add their
			// idDocum to lstCodDocum.
			Hashtable htDocs = new Hashtable(ARRAY_SIZE);
			for (int i = 0; i < iCont; i++) {
				//Se obtiene de iData cada objeto interno de documento y se pasa a la variable para introducir
				ICenBdiRegDocConcessionsModifyRequest.Documento reqDoc = iData.getDocumento(i);
				if (reqDoc.getIdConcDocumento() != null) {
					htDocs.put(
						reqDoc.getIdConcDocumento(),
						reqDoc.getIdConcDocumento());
				}
			}
			//Se borran los documentos de la concesion que no vienen en la peticion
			deleteDocNotSended(htDocs, lIdConcesion.longValue(), object, object.getConnection(), lstCodDocum);
			for (int i = 0; i < iCont; i++) {
				ICenBdiRegDocConcessionsModifyRequest.Documento reqDoc =
					iData.getDocumento(i);
				// Document links work through the header for connection, user and messages, and on
				// insert may change the document as insertDoc does.
				modifyOrInsertDoc(header, reqDoc, pConcesion, lstCodDocum);
			}

			// Refreshes DMT metadata for documents whose links were deleted or newly inserted;
			// links that were only updated are not in the list.
			CenBdiDmtHelper.updateMetadataDMT(
				object.getConnection(),
				lstCodDocum,
				(CenBdiResourceBundle) object.getBundle());
		}
		catch (InvalidResult e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidRequest e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e) {
			e.printStackTrace();
			String message =
				String_helper.format(
					object.getBundleValue(_KEY_DATABASE_ERROR),
					e.getMessage(),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				_ERROR_BUSSINES_CODE,
				_KEY_DATABASE_ERROR,
				message);
		}
		catch (GcgcCorruptedRegisterException e) {
			// Corrupted-register errors that reach here are reported under CorruptedRegister with
			// argument 0.
			String key = CORRUPTED_REGISTER;
			String message = String_helper.format(object.getBundleValue(key),new Integer(VALUE_0));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}

	}

	/*	*********************************************************************************
		*                    METODOS PARA SALVAR TABLAS HIJAS
		********************************************************************************* */

	/**
	 * 
	 * Modifica una entidad municipio ya existente o, si no esta en BD, la crea
	 * segun proceda.
	 */
	private static CenbdtConcMunicipio modifyOrInsertMun(ICenBdiRegDocConcessionsModifyRequest.Municipio reqMun, 
		long loIdConcession, ExecuteObject object, Connection conn) throws CenBusinessRuleException {

		// Returns the saved municipality link. An id of null or 0 means a new row; any other id is
		// read from the database and updated. All fields are rewritten with the parent id passed
		// in, so an existing row always ends up attached to this concession.
		CenbdtConcMunicipio pConcMunicipio = null;
		Date datActual;
		boolean bInsert = true;

		try {
			//Preguntar si tiene id_conc_municipio
			//Si lo tiene y es distinto de 0 se lee de BD
			//En caso contrario se crea entidad para insercion
			if (reqMun.getIdConcMunicipio() != null && reqMun.getIdConcMunicipio().longValue() != 0) {
				// Reading an id that does not exist is left to CenbdtConcMunicipio.read and its
				// exceptions.
				pConcMunicipio = CenbdtConcMunicipio.read(conn, reqMun.getIdConcMunicipio());
				bInsert = false;
			} else {
				// A new row gets its id from newId before insert, as in insertConcession.
				pConcMunicipio = new CenbdtConcMunicipio();
				pConcMunicipio.newId(conn);
				bInsert = true;
			}
			
			// The municipality is always overwritten; the province only when sent, so an update
			// keeps the stored province when none comes in.
			pConcMunicipio.setMunicipio(reqMun.getIdMunicipio());
			
			if (reqMun.getIdProvincia() != null) {
				pConcMunicipio.setProvincia(reqMun.getIdProvincia());
			}

			pConcMunicipio.setIdConcesion(loIdConcession);

			//Datos comunes de la entidad
			if (reqMun.getOptLock() != null && reqMun.getOptLock().longValue() != 0) {
				// A null or 0 lock in the request becomes 1; any other value is kept, so lock 3
				// stays 3 and lock 0 becomes 1.
				pConcMunicipio.setOptimistLock(reqMun.getOptLock().longValue());
			} else {
				pConcMunicipio.setOptimistLock(1);
			}

			// The user comes from the ExecuteObject's request here, while modifyOrInsertDoc takes
			// it from the header.
			pConcMunicipio.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
			
			datActual = new Date(new java.util.Date().getTime());

			// Insert sets both timestamps; update sets only the update time and keeps the stored
			// creation time.
			if (bInsert) {
				pConcMunicipio.setFecHorCreacionExtended(datActual);
				pConcMunicipio.setFecHorActExtended(datActual);
				pConcMunicipio.insert(conn);

			} else {

				pConcMunicipio.setFecHorActExtended(datActual);
				//Actualizacion en la BD
				pConcMunicipio.update(conn);
			}
			return pConcMunicipio;
		}
		catch (SQLException e) {
			// Every SQL error here, from read, newId, insert or update, is reported with the
			// Modify action name and TABLE_NAME2.
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),object.getBundleValue(MODIFY),
					TABLE_NAME2);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			String message = String_helper.format(object.getBundleValue(key),new Integer(VALUE_0));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidRequest ex) {
			// The literal key has the same text as INVALID_XML_FORMAT; the message is formatted
			// with 0.
			String key = "InvalidXMLFormat";
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Updates or inserts one document link, with the same null-or-0 id rule as the other child
	 * helpers. Only the insert path reads the document, may change its code and title when running
	 * as master with WDMT storage, and adds its idDocum to lstCodDocum; updating an existing link
	 * changes neither the document nor the list.
	 */
	private static CenbdtConcDocumento modifyOrInsertDoc(CenRqHeaderData header,
			ICenBdiRegDocConcessionsModifyRequest.Documento reqDoc,
			CenbdtConcesion pConcesion, List lstCodDocum) throws CenBusinessRuleException {

			CenbdtConcDocumento pConcDocumento = null;
			Date datActual;
			boolean bInsert = true;
			String sCodDocum = null;
			String sTituloDocum = null;
			
			try {
				//Preguntar si tiene id_conc_documento
				//Si lo tiene y es distinto de 0 se lee de BD
				//En caso contrario se crea entidad para insercion
				if (reqDoc.getIdConcDocumento() != null && reqDoc.getIdConcDocumento().longValue() != 0) {
					// The link row is read by its own id, not by the document id.
					pConcDocumento =
						CenbdtConcDocumento.read(header.getConn(), reqDoc.getIdConcDocumento());
						
					bInsert = false;
				} else {
					pConcDocumento = new CenbdtConcDocumento();
					pConcDocumento.newId(header.getConn());
					bInsert = true;
				}
				
				// idDocum is always overwritten, so an existing link can be pointed at another
				// document; TipoDocum is kept when the request sends none.
				pConcDocumento.setIdDocum(reqDoc.getIdDocum());
				
				if (reqDoc.getTipoDocum() != null) {
					pConcDocumento.setTipoDocum(reqDoc.getTipoDocum());
				}
				pConcDocumento.setIdConcesion(pConcesion.getIdConcesion());
	
				//Datos comunes de la entidad
				if (reqDoc.getOptLock() != null && reqDoc.getOptLock().longValue() != 0) {
					// Same lock rule as the other child helpers: null or 0 becomes 1, any other
					// value is kept.
					pConcDocumento.setOptimistLock(reqDoc.getOptLock().longValue());
				}else{
					pConcDocumento.setOptimistLock(1);
				}
				pConcDocumento.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				
				datActual = new Date(new java.util.Date().getTime());
				
				// Creation and update times are set only for new links; the document check and
				// list entry below also happen only on this path.
				if (bInsert) {
					pConcDocumento.setFecHorCreacionExtended(datActual);
					pConcDocumento.setFecHorActExtended(datActual);
					
					CenbdtDocumentos pCenbdtDocumentos = null;
					pCenbdtDocumentos =
					CenbdtDocumentos.read(header.getConn(), reqDoc.getIdDocum());
			
					if (CenBdiDocumentHelper.esOcenMaster()
						&& CenBdiDocumentHelper.esWDMT(pCenbdtDocumentos.getTipoAlmacenamiento())) {
			
						sCodDocum = "C-" + pConcesion.getIdConcesion();
			
						// Same code rule as insertDoc: for concession 42 the candidate is C-42,
						// and the document changes only when its code differs from it.
						if (!pCenbdtDocumentos.getCodDocum().equals(sCodDocum)) {
							
						sCodDocum =
							CenBdiDocumentHelper.getAvaliableCode(header, sCodDocum, false);
							sTituloDocum =
							pConcesion.getIdConcesion() + "-" + pConcesion.getConcesion();
							pCenbdtDocumentos.setCodDocum(sCodDocum);
							pCenbdtDocumentos.setTituloDocum(sTituloDocum);
							pCenbdtDocumentos.update(header.getConn());
						}
					}
					// The link insert follows the document update, matching the order in
					// insertDoc.
					pConcDocumento.insert(header.getConn());
			
					// lstCodDocum may be null, in which case no id is collected.
					if (lstCodDocum != null) {
						lstCodDocum.add(new Long(pConcDocumento.getIdDocum()));
					}
				} else {
					// An updated link keeps its stored creation time and is not added to
					// lstCodDocum.
					pConcDocumento.setFecHorActExtended(datActual);
					//Actualizacion en la BD
					pConcDocumento.update(header.getConn());
				}
				return pConcDocumento;
			}
			catch (SQLException e) {
				// All messages here come from the header's error bundle, including the Modify
				// action name, and name TABLE_NAME3.
				String key = CANT_MAKE_ACTION_IN_TABLE;
				String message = String_helper.format(header.getErrBundle().getString(key),header.getErrBundle().getString(MODIFY), TABLE_NAME3);
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
			}
			catch (GcgcCorruptedRegisterException e) {
				String key = CORRUPTED_REGISTER;
				String message = String_helper.format(header.getErrBundle().getString(key),new Integer(VALUE_0));
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
			}
			catch (InvalidRequest ex) {
				String key = "InvalidXMLFormat";
				String message = String_helper.format(header.getErrBundle().getString(key), new Integer(_INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
			}
		}

			/**
			* Modifica una entidad instalacion ya existente o, si no esta en BD, la crea
			* segun proceda.
			*/

	private static CenbdtConcInstalacion modifyOrInsertInst(ICenBdiRegDocConcessionsModifyRequest.Instalacion reqInst,
			long loIdConcession, ExecuteObject object, Connection conn) throws CenBusinessRuleException {

		// Installation version of modifyOrInsertMun: a null or 0 id inserts a row with a new id,
		// any other id is read, rewritten with the given parent id and updated, and the saved
		// entity is returned.
		CenbdtConcInstalacion pConcInstalacion = null;
		Date datActual;
		boolean bInsert = true;

		try {

			// Same null-or-0 test as for municipalities and document links.
			if (reqInst.getIdConcInstalacion() != null && reqInst.getIdConcInstalacion().longValue() != 0) {
				pConcInstalacion = CenbdtConcInstalacion.read(conn, reqInst.getIdConcInstalacion());
				bInsert = false;
			} else {
				pConcInstalacion = new CenbdtConcInstalacion();
				pConcInstalacion.newId(conn);
				bInsert = true;
			}

			// The three facility ids are overwritten only when sent, so on update an omitted one
			// keeps its stored value.
			if (reqInst.getIdCentral() != null) {
				pConcInstalacion.setIdCentral(reqInst.getIdCentral());
			}

			if (reqInst.getIdEmbalse() != null) {
				pConcInstalacion.setIdEmbalse(reqInst.getIdEmbalse());
			}
			if (reqInst.getIdPresa() != null) {
				pConcInstalacion.setIdPresa(reqInst.getIdPresa());
			}
			// Orden is always overwritten, unlike the facility ids.
			pConcInstalacion.setOrden(reqInst.getOrden());

			pConcInstalacion.setIdConcesion(loIdConcession);

			//Datos comunes de la entidad
			if (reqInst.getOptLock() != null && reqInst.getOptLock().longValue() != 0) {
				// Lock rule: null or 0 in the request becomes 1, any other value is kept.
				pConcInstalacion.setOptimistLock(reqInst.getOptLock().longValue());
			}else{
				pConcInstalacion.setOptimistLock(1);
			}

			pConcInstalacion.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
			datActual = new Date(new java.util.Date().getTime());

			// Insert sets both timestamps; update sets only the update time.
			if (bInsert) {
				pConcInstalacion.setFecHorCreacionExtended(datActual);
				pConcInstalacion.setFecHorActExtended(datActual);
				pConcInstalacion.insert(conn);
			} else {

				pConcInstalacion.setFecHorActExtended(datActual);
				//Actualizacion en la BD
				pConcInstalacion.update(conn);
			}
			return pConcInstalacion;
		}
		catch (SQLException e) {
			// SQL errors are reported with the Modify action name and TABLE_NAME, whichever step
			// raised them.
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),object.getBundleValue(MODIFY), TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			String message = String_helper.format(object.getBundleValue(key),new Integer(VALUE_0));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidRequest ex) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Deletes every municipality row of the concession whose id is not among the values of
	 * listOfMunSended. Hashtable.contains checks values, which here equal the keys, using equals
	 * against a new Long, so the caller's ids must be Long for a row to be kept. With stored rows
	 * 5, 6 and 7 and a table holding 5 and 7, only row 6 is deleted.
	 */
	private static void deleteMunNotSended(
		Hashtable listOfMunSended,
		long loIdConcession,
		ExecuteObject object, Connection conn) throws CenBusinessRuleException {
		CenbdtConcMunicipio pConcMunicipio = null;
		List listOfMun = new Vector(ARRAY_SIZE);
		long lNumberOfMun = 0;
		try {
			// The filter text is built by appending the numeric concession id to id_concesion =,
			// e.g. id_concesion =42.
			listOfMun =
				CenbdtConcMunicipio.search(
					conn,
					"id_concesion =" + loIdConcession,
					null);
			// An empty search result means the loop runs zero times and nothing is deleted.
			lNumberOfMun = listOfMun.size();
			for (int i = 0; i < lNumberOfMun; i++) {

				pConcMunicipio = (CenbdtConcMunicipio) listOfMun.get(i);
				long lIdConcMunicipio = pConcMunicipio.getIdConcMunicipio();

				// An empty keep-table deletes every municipality of the concession.
				if (!listOfMunSended.contains(new Long(lIdConcMunicipio)))
					pConcMunicipio.delete(conn);
			}
		}
		catch (SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),object.getBundleValue(DELETE), TABLE_NAME2);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			// Unlike the update-or-insert helpers, the corrupted-register message here is used
			// without formatting.
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Same removal rule for document links of the concession; each deleted link's idDocum is
	 * appended to lstCodDocum when the list is non-null, so the caller's DMT update also covers
	 * documents that lost their link.
	 */
	private static void deleteDocNotSended(
		Hashtable listOfDocSended,
		long loIdConcession,
		ExecuteObject object, Connection conn, List lstCodDocum) throws CenBusinessRuleException {
		CenbdtConcDocumento pConcDocumento = null;
		List listOfDoc = new Vector(ARRAY_SIZE);
		long lNumberOfDoc = 0;
		try {
			listOfDoc =
				CenbdtConcDocumento.search(
					conn,
					"id_concesion =" + loIdConcession,
					null);
			lNumberOfDoc = listOfDoc.size();
			for (int i = 0; i < lNumberOfDoc; i++) {

				pConcDocumento = (CenbdtConcDocumento) listOfDoc.get(i);
				long lIdConcDoc = pConcDocumento.getIdConcDocumento();

				// Kept links are left untouched here; modifyOrInsertDoc updates them afterwards.
				if (!listOfDocSended.contains(new Long(lIdConcDoc))) {
					pConcDocumento.delete(conn);
					// The idDocum is taken from the entity already loaded by the search, after its
					// row is deleted.
					if (lstCodDocum != null) {
						lstCodDocum.add(new Long(pConcDocumento.getIdDocum()));
					}
					
				}
			}
		}
		catch (SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),object.getBundleValue(DELETE), TABLE_NAME3);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Same removal rule for installation rows of the concession, matched on idConcInstalacion; an
	 * empty keep-table deletes all of them.
	 */
	private static void deleteInstNotSended(
		Hashtable listOfInstSended,
		long loIdConcession,
		ExecuteObject object, Connection conn) throws CenBusinessRuleException {
		CenbdtConcInstalacion pConcInstalacion = null;
		List listOfInst = new Vector(ARRAY_SIZE);
		long lNumberOfInst = 0;
		try {
			listOfInst =
				CenbdtConcInstalacion.search(
					conn,
					"id_concesion =" + loIdConcession,
					null);
			lNumberOfInst = listOfInst.size();
			for (int i = 0; i < lNumberOfInst; i++) {

				pConcInstalacion = (CenbdtConcInstalacion) listOfInst.get(i);
				long lIdConcInst = pConcInstalacion.getIdConcInstalacion();

				// Rows are deleted one at a time in search order; an SQL error stops the loop and
				// the rows already deleted stay deleted within the open transaction.
				if (!listOfInstSended.contains(new Long(lIdConcInst)))
					pConcInstalacion.delete(conn);
			}
		}
		catch (SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),object.getBundleValue(DELETE), TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Returns the object stored by executeBusinessImpl through setBusinessObject; the cast assumes
	 * it is a Result.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}
}
