/*
 * Inserts (mode N) or modifies (mode M) a simple (SIM) or blend (MEZ) fuel consume inside one
 * transaction: execute opens the connection, modifyConsume does all the work on it, and execute
 * commits afterwards or rolls back and rethrows on any exception. modifyConsume validates the
 * request, applies the new quantity (or the difference from the stored one) to storage existences,
 * and rejects duplicate daily or hourly consumes through bEqualsConsumes and isConsumeAutomatic.
 * It then writes the consume, its blend component rows and a single modification record. After
 * that it recalculates qualities, triggers laboratory analyses, starts a background CGE report
 * download and sends the collected MAM data in hParamAdviseMAM. For automatic simple consumes,
 * updateAssociatedDeliveries and updateDelivery resize the linked deliveries by building a
 * delivery-detail request for the delivery modification service.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.cge.CenCmbCgeReportCheckings;
import com.cydenex.ocen.combustibles.domain.cge.CenCmbCgeReportDownload;
import com.cydenex.ocen.combustibles.domain.common.CenCmbAnalysisInLab;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateParamBasic;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbNewAnalysis;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeleteDelivery;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDistributionDelivery;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbModifyDeliveryDetail;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosModificados;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.consume.AltaModificacionConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AltamodificacionConsumeOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAltaModificacionConsumoRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyDeliveryDetailRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryDetailRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbConsumeGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * CenCmbModifyConsume.
 * 
 * This service allows to insert and modify a Consume in database. When a
 * Consume is added or modified, the storage existences are updated with that
 * quantity (for a modification, with the difference to the previous
 * quantity), and an ErrorCannotConsume is produced when the existences are
 * not enough.
 * 
 * For the daily and hourly period types, a new consume is rejected when
 * another consume exists for the same storage element, group and period,
 * unless the consume is automatic or the basic parameter
 * CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO allows more than one consume per
 * period (then simple consumes are rejected only for the same sub-element).
 * 
 * 
 * <br>
 * Modes:<br>
 * <ul>
 * <li>N: New consume (insert into database)</li>
 * <li>M: Modify consume (modify from database)</li>
 * </ul>
 * 
 * <STRONG>Table Access:</STRONG>
 * <table>
 * <tr>
 * <td><CENCMB_CONSUMOS> </td>
 * <td></td>
 * <td>insert</td>
 * <td>update</td>
 * </tr>
 * <tr>
 * <td><CENCMB_CONSUMOS_COMB_MEZCLA></td>
 * <td></td>
 * <td>insert</td>
 * <td>update</td>
 * </tr>
 * </table> <STRONG>Exceptions:</STRONG>
 * 
 * <ul>
 * <li>BusinessRuleException: Error in validation code or other business rule
 * exception thrown in the services or methods called.</li>
 * <li>Exception: Error in throwing exception code (lauched with the "throws
 * Exception" sentence).</li>
 * </ul>
 */
public class CenCmbModifyConsume implements Service {
    /**
     * Fixed observation text stored by historicalRegister with the historic record written for
     * every consume inserted in mode N.
     */
    private static final String OBSERVACIONES_HISTORICO = "Alta de consumo";

	/**
	 * execute. TRANSACTION WRAPPER
	 *
	 * @param rq
	 *            Request Variable of IRequest type
	 * @return Result Variable de tipo Result
	 * @throws Exception
	 *             exception
	 */
	public Result execute(Request rq) throws Exception {
		// Replaced by the result of modifyConsume; this empty instance is returned only if
		// modifyConsume returns without replacing it.
		Result rs = new ResultDOMImpl();
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();

		log.trace("INIT modifyConsume");

		// Error messages are resolved in the caller's language and country, so every
		// BusinessRuleException text thrown below is already localised.
		ResourceBundle errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry()
						.getCountryCode()));

		try {
			// open connection
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is switched off so the consume, its components, the existences and the
			// delivery changes made by modifyConsume are committed or rolled back together.
			conn.setAutoCommit(false);

			// execute service
			rs = modifyConsume(dbPool, conn, rq, errorBundle, log);

			// commit transaction
			conn.commit();
			log.trace("commit");
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			try {
				log.trace("Rollback");
				conn.rollback();
			} catch (Exception er) {
				// the connection may be null
				er.printStackTrace();
			}
			// The original exception is rethrown after the rollback, so BusinessRuleException
			// messages reach the caller unchanged.
			throw e;
		} finally {
			// The connection is returned to the pool under the same pool name and class name used
			// to obtain it, whether the service succeeded or failed.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		log.trace("END modifyConsume");
		return rs;
	}
	
	/**
	 * bEqualsConsumes
	 *
	 * verifies if the existing consumes conflict with the requested one: when
	 * several consumes per period are allowed, only simple consumes with the
	 * same sub-element conflict
	 * @param rq
	 *            AltaModificacionConsumoRequestDOMImpl Variable
	 * @param vecConsumos
	 *            Vector Variable
	 * @param checkMoreOneConsume
	 *            boolean Variable
	 * @return bReturn true if the existing consumes conflict, otherwise false.
	 * @throws Exception
	 */
	private boolean bEqualsConsumes(AltaModificacionConsumoRequestDOMImpl rq, Vector vecConsumos, boolean checkMoreOneConsume) throws Exception {
       // Starts as true, so when checkMoreOneConsume is false any existing consume passed in
       // counts as a conflict. Callers only call this with a non-empty vector, because
       // elementAt(0) is read without a size check.
       boolean bReturn = true;
       CencmbConsumos objConsumo = null;
       long lCodSubElementoRq = 0;
       int i = 0;
	   // With several consumes per period allowed, blend requests never conflict. Rows that are
	   // not CencmbConsumos, such as the blend component rows found by the duplicate search, never
	   // conflict either.
	   if (checkMoreOneConsume) {
		   if (rq.getTipoConsumo().equals("SIM")) {
			// Only the type of the first element is checked; every element is then cast to
			// CencmbConsumos.
			if (vecConsumos.elementAt(0) instanceof CencmbConsumos) {
				bReturn = false;
				while ((i < vecConsumos.size()) && (!bReturn)) {
					objConsumo = (CencmbConsumos)vecConsumos.elementAt(i);
					// se obtiene el subelemento o bien null o un codigo de subelmento
					if (rq.getConsumoSimple().getCodSubElemento() == null)
						lCodSubElementoRq = 0;
					else
						lCodSubElementoRq = rq.getConsumoSimple().getCodSubElemento().longValue();
					// A request without a sub-element is compared as 0. For example, a simple
					// request with no sub-element conflicts with an existing consume whose
					// sub-element is 0, but not with one whose sub-element is 5. The loop stops at
					// the first match.
					bReturn = (objConsumo.getSubelemento() == lCodSubElementoRq);
					i++;
				}
			}
	    	else
	    		bReturn = false;
		   }else
		   bReturn = false;
	   }
       return bReturn;
	}

	/**
	 * Process of modifying or inserting a Consume.
	 * 
	 * <BR>
	 * <STRONG>Validations of the request:</STRONG> the mandatory fields are
	 * verified with <code>validateMandatoryFields</code>; in mode
	 * <STRONG>M</STRONG> the field <i>NConsumos</i> is also required.
	 * 
	 * <STRONG>Consume modification:</STRONG> the consume is read from
	 * database and its previous quantity is used to update the existences
	 * with the difference.
	 * 
	 * <STRONG>Repeated consumes:</STRONG> in mode <STRONG>N</STRONG> an error
	 * is generated when another consume exists for the same period.
	 * 
	 * <STRONG>Historical registration:</STRONG> in mode <STRONG>N</STRONG> a
	 * historical record of the new consume is saved.
	 * 
	 * <STRONG>CGE Report download:</STRONG> the CGE reports are downloaded in
	 * a separate thread when needed.
	 * 
	 * @param dbPool
	 *            Pool variable that references the pool of connections with the
	 *            database
	 * @param conn
	 *            Connection variable with an open connection with the database.
	 * @param request
	 *            Request Variable of IRequest type
	 * @param errorBundle
	 *            ResourceBundle Variable with a resource bundle
	 * @param log
	 *            Log variable
	 * @return ResultDOMImpl Variable de tipo ResultDOMImpl
	 * @throws Exception
	 *             Exception
	 */
	public ResultDOMImpl modifyConsume(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle, Log log)
	throws Exception {
		// Atributes
		Long lonNConsumos = null; // NConsumos de la acción
		Long lonVersion = null; // version
		Long lonGrupo = null; // grupo
		Long lonEmpresa = null; // codigo empresa
		Long lonCodElemAlmacSimple = null; // cod elem almacen
		Long lonUnidad = null; //  unidad
		Long lonAlmacen = null; // almacen
		Double douCantidad = null; //  cantidad
        Double douCantidadFacturable = null;
        // Result of updateSpendExistences for a simple consume; a negative value means the
        // existences are not enough and ends in ErrorCannotConsume below.
        double douRecogida = 0; // Guarda lo recogido en el metodo.
        // Holds the last blend component's existences result; each negative result already throws
        // inside the component loop.
        double douRecogidaCompUno = 0; // Guarda lo recogido en el metodo.
        double douRecogidaCompDos = 0; // Guarda lo recogido en el metodo.
		// Stays 0 in mode N, so the full new quantity is passed on as the change; in mode M it is
		// the stored quantity before this request.
		double douCantidadAnterior = 0; // cantidad anterior del consumo a modificar
		Vector vecConsumosMuestras = new Vector();
		CencmbConsumos conConsumos = null; // Objeto que se insertará en la tabla
		CencmbConsumos conConsumosMezcla = new CencmbConsumos(); // Objeto que se insertará en la tabla
		String strCodeConsume = null; // codigo consume
		Vector vecConsumos = new Vector(); // Vector donde se recogen los consumos que ya existen.
		Vector vecConsumosMezcla = new Vector(); // Vector donde se recogen los consumos de mezcla de fuel-gas.
		Vector vecConsumosMezclaCompUno = new Vector(); // Vector donde se recogen los consumos de mezcla de fuel-gas.
		// Set when the quality type derived from the criterion differs from the stored one; in
		// mode M it selects between the full quality recalculation and the blend fuel-gas estimate
		// near the end.
		boolean booCodTipoCalidadModified = false;
		long lonNConsumosToSend = 0; // consume number sent to the quality recalculation
		CencmbConsumosModificados cmbConsumModif = null; // Objeto de insercion en la tabla
		CencmbConsumosModificados cmbConsumModifExis = null; // Objeto de insercion en la tabla
		// Shared by the mode N and mode M blocks, which never both run in one call, so the where
		// clause is built only once.
		StringBuffer strWhere = new StringBuffer();
		List result = new Vector();

		// One timestamp taken at the start, reused for the creation time, the update time and the
		// observation prefix so they all match.
		Date datActualTime = new Date(new java.util.Date().getTime());

		// Cast request to local subclass
		AltamodificacionConsumeOutPutResultDOMImpl rs = new AltamodificacionConsumeOutPutResultDOMImpl();
		AltaModificacionConsumoRequestDOMImpl rq = (AltaModificacionConsumoRequestDOMImpl) request;

        // Collects the data to report to MAM. It is filled by the review calls before insert or
        // update and by the quality recalculation, sent by warnigMAM at the end, then cleared.
        Map hParamAdviseMAM = new HashMap(); // HashMap de consumo
		// Copy of the consume as read in mode M; reviewDataModifiedConsump compares it with the
		// changed consume to decide what MAM must be told.
		CencmbConsumos objConsumoOLD = null;

		// Validation of missing mandatory fields
		try {
			// Both format and missing-field errors are turned into BusinessRuleException with code
			// 1, so the caller sees only the localised message.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error("CAPTURADO: " + e.toString()
					+ errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			log.error("CAPTURADO: " + e.toString()
					+ errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"ErrorInvalidValueFormat"), 1);
		}

		// Se recogen los parametros de la request en variables locales
		String strMode = rq.getConsumoModo();
		String strTypeConsume = rq.getTipoConsumo();
		java.util.Date dteFecConsumo = rq.getFecHorConsumo();
		lonVersion = rq.getCodVersion();
		lonGrupo = rq.getCodGrupo();
		String strPeriodo = rq.getCodPerConsumo();
		String strCodFuncional = rq.getCodFuncional();
		lonEmpresa = rq.getCodEmpresa();
		String strCodConsume = rq.getCodConsumo();
		// The laboratory analyses and quality notices below run only when this user parameter is
		// "S".
		String strActive = CenCmbParamFuncComb.getParamStringByUser(conn,
				rq.getUser().getId(), "MEJ_RQ_V2008_21_LABORATORIOS", errorBundle);
		// When this user parameter is "S", billable quantities from the request are stored;
		// otherwise blend billable quantities are set to null.
		String strCantFact = CenCmbParamFuncComb.getParamStringByUser(conn,
				rq.getUser().getId(), "MEJ_CANTIDAD_FACTURABLE", errorBundle);

		// Header data for the analysis and laboratory services
		CenRqHeaderData objHeaderData = new CenRqHeaderData();
		// Bundles the connection, locale, user, profile and session so the analysis, laboratory
		// and quality helpers run on the same transaction.
		objHeaderData.setConn(conn);
		objHeaderData.setCountry(request.getCountry());
		objHeaderData.setErrBundle(errorBundle);
		objHeaderData.setLanguage(request.getLanguage());
		objHeaderData.setLog(log);
		objHeaderData.setProfile(request.getProfile());
		objHeaderData.setUser(request.getUser());
		objHeaderData.setSessionId(request.getSessionId());

		long lonNumComponentes = 0;
		// Number of blend components to read from the request; it stays 0 for simple consumes, so
		// every component loop is skipped for them.
		if (rq.getNumComponentes() != null) {
			lonNumComponentes = rq.getNumComponentes().longValue();
		}

		// false: no analyses is generated; true: an analysis is generated
		// recuperation of the value of indGenerarMuestra
		boolean booGenerateSample = false;
		// A sample is generated only when the request sends exactly 1; null or any other value
		// means no sample.
		if (rq.getGenerarMuestra() != null
				&& rq.getGenerarMuestra().longValue() == 1) {
			booGenerateSample = true;
		}

		// Parallel lists indexed by component position: entry i of each list belongs to the
		// component at index i of the request.
		List douCantidadCompList = new ArrayList();
		List lCodElemAlmacSimpleCompList = new ArrayList();
		List lonUnidadCompList = new ArrayList();
		List lonAlmacenCompList = new ArrayList();
		List douCantidadAnteriorMezclaList = new ArrayList();
		IAltaModificacionConsumoRequest.ConsumosMezclaList consumosMezclaList = rq.getConsumosMezclaList();
		List strCodeConsumeCompList = new ArrayList();
		List cmbConsumosCombMezclaList = new ArrayList();

		// When this parameter is "N", start quantities and sub-elements are always stored as null;
		// any other value, including null, copies them from the request.
		String strActiveCanArrSubElem = CenCmbParamFuncComb.getParamStringByUser(conn,
				rq.getUser().getId(), "MEJ_RQ_V2009_01_LAB_CANARR_SUBELE", errorBundle);

		log.trace("FEC_CONSUMO" + dteFecConsumo);

		// Recuperation of fixed params from the mode M and C
		if (strMode.equals("M") || strMode.equals("C")) {
			// Only modes M and C read the consume number from the request; mode N gets a new
			// number when the consume is created.
			lonNConsumos = rq.getNConsumos();
		}

        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(lonEmpresa);

		// For new consumes, if the company checks administrative withdrawal, a consume on or after
		// the group's withdrawal date is rejected with groupNotActive. compareDate returning zero
		// or more triggers the error.
		if(strMode.equals("N")){
			String checkBajaAdminis = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "CHECK_BAJA_ADMINISTRAIVA", errorBundle);
			if(checkBajaAdminis.equals("S")){
				Date dateConsume = new Date(dteFecConsumo.getTime());
				CenCmbGroups cmbGroup = bdiElements.getGroup(lonGrupo);
				if(cmbGroup.getFechaBajaAdminis() != null && CenCmbDate.compareDate(dateConsume, cmbGroup.getFechaBajaAdminis()) >= 0){
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "groupNotActive"), 1);
				}
			}
		}
		
        // Request values for the modes N and M
        if (strMode.equals("N") || strMode.equals("M")) {
			// Simple consume values are copied into locals because both the existences update and
			// the duplicate search use them.
			if (strTypeConsume.equals("SIM")) { // consume simple
				douCantidad = rq.getConsumoSimple().getCantidad();
				douCantidadFacturable = rq.getConsumoSimple().getCantidadFacturable();
				lonCodElemAlmacSimple = rq.getConsumoSimple().getCodElemAlmacSimple();
				lonUnidad = rq.getConsumoSimple().getCodUnidad();
				lonAlmacen = rq.getConsumoSimple().getCodAlmacen();

			}

			if (strTypeConsume.equals("MEZ")) { // consume mezcla
				// Blend components are read by index from 0 to lonNumComponentes - 1, so the
				// request must contain at least that many components.
				for (int i = 0; i < lonNumComponentes; i++) {
					IAltaModificacionConsumoRequest.ConsumosMezclaList.Componente componente = consumosMezclaList.getComponente(i);
					douCantidadCompList.add(componente.getCantidadMezcla());
					lCodElemAlmacSimpleCompList.add(componente.getCodElemAlmacMezcla());
					lonUnidadCompList.add(componente.getCodUnidadMezcla());
					lonAlmacenCompList.add(componente.getCodAlmacenMezcla());
				}
			}
		}

		// A new consume gets new ids for both the consume row and its modification record, which
		// are linked through the same consume number.
		if (strMode.equals("N")) {
			conConsumos = new CencmbConsumos();
			conConsumos.newId(conn);
			cmbConsumModif = new CencmbConsumosModificados();
			cmbConsumModif.newId(conn);
			cmbConsumModif.setNConsumos(conConsumos.getNConsumos());
			lonNConsumos = new Long(conConsumos.getNConsumos());
			// The consume code is built from the functional code, group and consume date; blend
			// components later append "-" and their index to it.
			strCodeConsume = CenCmbConsumeGenerals.getNewCodeConsume(
					strCodFuncional, lonGrupo, dteFecConsumo);
			conConsumos.setCodTipoConsumo(strTypeConsume);
			conConsumos.setCodVersion(lonVersion);
			conConsumos.setCodGrupo(lonGrupo);
			conConsumos.setCodPerConsumo(strPeriodo);
			conConsumos.setFecHorConsumoExtended(new Date(dteFecConsumo.getTime()));
			// The recalculation date starts equal to the consume date; updateConsSinDespl later
			// uses it as the date of the consume.
			conConsumos.setFecRecalculo((new Date(dteFecConsumo.getTime())));
			conConsumos.setFecAltaExtended(datActualTime);
			conConsumos.setFecHorActExtended(datActualTime); // Obtiene la hora del sistema
			conConsumos.setNUsuario(rq.getUser().getId());
			conConsumos.setCodEmpresa(lonEmpresa);

			cmbConsumModif.setCodConsumo(strCodeConsume);
            cmbConsumModif.setCodGrupo(lonGrupo);
            cmbConsumModif.setFecHorConsumoExtended(new Date(dteFecConsumo.getTime()));
            cmbConsumModif.setFecHorActExtended(datActualTime);
            cmbConsumModif.setNUsuario(rq.getUser().getId());

			conConsumos.setCodConsumo(strCodeConsume);
		}

        if (strMode.equals("M")) {
            // Mode M cannot continue without the consume number, because every later step reads
            // and updates by it.
            if (lonNConsumos == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
            }

            // The stored consume is copied before any change, so objConsumoOLD keeps the previous
            // values for the MAM comparison.
            conConsumos = CencmbConsumos.read(conn, lonNConsumos);
            objConsumoOLD = conConsumos.copy();

            // Stored quantity before the change; the existences and the deliveries are adjusted by
            // the difference between it and the requested quantity.
            douCantidadAnterior = conConsumos.getCantidad();

            log.trace("_cantidad_anterior" + douCantidadAnterior);

            cmbConsumModif = new CencmbConsumosModificados();
            cmbConsumModif.newId(conn);
            cmbConsumModif.setNConsumos(conConsumos.getNConsumos());
            
            // In mode M each blend component row is read by its own number, its previous quantity
            // is kept for the existences difference, and the row is updated at once with the
            // request values.
            if (strTypeConsume.equals("MEZ")) { // consume mix
                for (int i = 0; i < lonNumComponentes; i++) {
                    IAltaModificacionConsumoRequest.ConsumosMezclaList.Componente componente = consumosMezclaList.getComponente(i);
                    CencmbConsumosCombMezcla cmbConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn, componente.getNConsumosMezcla());
                    // Previous component quantities are kept in request order, so index i matches
                    // component i in the existences loop.
                    douCantidadAnteriorMezclaList.add(new Double(cmbConsumosCombMezcla.getCantidad()));
                    cmbConsumosCombMezcla.setCantidad(componente.getCantidadMezcla());

                    cmbConsumosCombMezcla.setNullCriterioCalidad();
                    if (rq.getConsumoMezcla().getMezcla().getCriterioCalidad() == null) {
                        cmbConsumosCombMezcla.setNullCriterioCalidad();
                        cmbConsumosCombMezcla.setNullCodTipoCalidad();
                        booCodTipoCalidadModified = false;
                    } else {
                        cmbConsumosCombMezcla.setCriterioCalidad(rq.getConsumoMezcla().getMezcla().getCriterioCalidad());
                        String strPreviousCodTipoCalidad = cmbConsumosCombMezcla.getCodTipoCalidad();
                        cmbConsumosCombMezcla.setCodTipoCalidad(getTypeQualityFromCriteria(rq.getConsumoMezcla().getMezcla().getCriterioCalidad()));
                        // A change of the component's quality type sets the flag here, but the
                        // value tested later is the one set again from the header consume in the
                        // mode M block further down.
                        if (!cmbConsumosCombMezcla.getCodTipoCalidad().equals(strPreviousCodTipoCalidad)) booCodTipoCalidadModified = true;
                    }

                    if (componente.getCalidadDefecto() == null) {
                        cmbConsumosCombMezcla.setNullCalidadDefecto();
                    } else {
                        cmbConsumosCombMezcla.setCalidadDefecto(componente.getCalidadDefecto());
                    }
                    if (componente.getElementoCalidad() == null) {
                        cmbConsumosCombMezcla.setNullElementoCalidad();
                    } else {
                        cmbConsumosCombMezcla.setElementoCalidad(componente.getElementoCalidad().toString());
                    }
                    
                    // Start quantities are taken from the request only when the sub-element
                    // parameter is not "N"; with "N" the component's value is cleared.
                    if (!"N".equals(strActiveCanArrSubElem)) {
                    	if(componente.getCantidadArranqueMezcla() != null){
                    		cmbConsumosCombMezcla.setCantidadArranque(componente.getCantidadArranqueMezcla());
                    	}else{
                    		cmbConsumosCombMezcla.setNullCantidadArranque();
                    	}
                    }else{
                    	cmbConsumosCombMezcla.setNullCantidadArranque();
                    }
                    
                    // Component billable quantity is kept only when the billable parameter is "S"
                    // and the request sends a value; otherwise it is cleared.
                    if(strCantFact.equals("S") && componente.getCantidadFacturableMezcla() != null){
                    	cmbConsumosCombMezcla.setCantidadFacturable(componente.getCantidadFacturableMezcla());
                    }else{
                    	cmbConsumosCombMezcla.setNullCantidadFacturable();
                    }
                    
                    // The component row is written here in mode M; the component list built
                    // further down is used for laboratory notices and quality recalculation, and
                    // only mode N inserts it.
                    cmbConsumosCombMezcla.update(conn);
                }
            }

            // conConsumos was read from the database just above; in mode M the consume code comes
            // from the request.
            if (conConsumos != null) {
            	strCodeConsume = strCodConsume;
            } else {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
            }

            // Append the new observations to the existing ones
            String strObservaciones = "";
            // Each new observation is prefixed with the date as dd-MM-yyyy and the user name, and
            // ends with " -> " and the requested quantity, blend or simple, as text.
            String strObservFijo = CenCmbDate.getDateString(datActualTime,
                "dd-MM-yyyy") + " " + rq.getUser().getName() + ": ";
            if (rq.getObservaciones() != null) {
                if (!conConsumos.isNullObservaciones()) {
                    strObservaciones = conConsumos.getObservaciones() + "\n";
                }
                // Existing observations are kept, and the new entry is added on a new line after
                // them.
                strObservaciones = strObservaciones + strObservFijo
                        + rq.getObservaciones() + " -> "
                        + String.valueOf(strTypeConsume.equals("MEZ")
                                ? rq.getConsumoMezcla().getMezcla().getCantidad()
                                : rq.getConsumoSimple().getCantidad());
                // Observations longer than 1000 characters are not stored, so the consume keeps
                // its previous text. For example, 980 existing characters plus a newline and a
                // 40-character entry give 1021, so nothing is saved.
                if (strObservaciones.length() <= 1000) {
                    conConsumos.setObservaciones(strObservaciones);
                }
            }

            cmbConsumModif.setCodConsumo(strCodeConsume);
            cmbConsumModif.setCodGrupo(lonGrupo);
            cmbConsumModif.setFecHorConsumoExtended(new Date(dteFecConsumo.getTime()));
            cmbConsumModif.setFecHorActExtended(datActualTime);
            cmbConsumModif.setNUsuario(rq.getUser().getId());

            conConsumos.setCodConsumo(strCodeConsume);
        }
        
        // Both modes change the existences before the duplicate checks, so a duplicate rejection
        // relies on the rollback in execute to undo these changes.
        if (strMode.equals("N") || strMode.equals("M")) {
            String strLanguage = "";
            String strCountry = "";

            Language language = rq.getLanguage();
            strLanguage = language.getLanguageCode().toString();
            Country country = rq.getCountry();
            strCountry = country.getCountryCode().toString();

            // The existences service is built with the request's language and country codes so its
            // messages match the caller's locale.
            CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(strLanguage, strCountry);
            ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences xmlIn = new ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences();
            Timestamp datFecConsumo = new Timestamp(dteFecConsumo.getTime());

            if (strTypeConsume.equals("SIM")) {
                xmlIn.setNCodAlmacen(lonAlmacen);

                log.trace("_cantidad" + douCantidad);
                if (strMode.equals("N")) {
                    xmlIn.setDValorSuma(douCantidad); // cantidad a sumar
                } else if (strMode.equals("M")) {
                    // Mode M passes only the change. For example, a stored 100 changed to 120 adds
                    // 20, and changed to 80 adds -20.
                    xmlIn.setDValorSuma(new Double(douCantidad.doubleValue() - douCantidadAnterior)); // diferencia con la cantidad anterior
                }

                // The simple consume passes the consume timestamp converted by CenCmbDate.getDate
                // as the start date from which existences change; the blend loop passes the
                // request date directly.
                xmlIn.setFFechaDesde(CenCmbDate.getDate(datFecConsumo));
                xmlIn.setNCodElemAlmacen(lonCodElemAlmacSimple);
                xmlIn.setNCodUnidad(lonUnidad);
                if (rq.getConsumoSimple().getCodTermEn() != null) {
                    xmlIn.setSCodTermEn(rq.getConsumoSimple().getCodTermEn());
                }

                // si es upload automático no recalculamos las existencias aquí
				if(conConsumos.getAutomatico()){
					// Automatic consumes ask the existences service not to recalculate existences
					// during this update.
					cenCmbUpdateExistences.setRecalculate(false);
				}
				
				// proceso changing the exists
				douRecogida = cenCmbUpdateExistences.updateSpendExistences(xmlIn, conn, log, rq.getUser().getId());
            } else if(strTypeConsume.equals("MEZ")) {

                // The same request object is filled again for each component and sent once per
                // component, in request order.
                for (int i = 0; i < lonNumComponentes; i++) {
                    IAltaModificacionConsumoRequest.ConsumosMezclaList.Componente componente = consumosMezclaList.getComponente(i);

                    xmlIn.setNCodAlmacen((Long)lonAlmacenCompList.get(i));

                    if (strMode.equals("N")) {
                        xmlIn.setDValorSuma(componente.getCantidadMezcla()); // cantidad a sumar
                    } else if (strMode.equals("M")) {
                        // Each component's change is its new quantity minus the quantity stored
                        // before this request, taken from the list filled while reading the
                        // component rows.
                        xmlIn.setDValorSuma(new Double(componente.getCantidadMezcla().doubleValue() - ((Double)douCantidadAnteriorMezclaList.get(i)).doubleValue())); // diferencia con la cantidad anterior
                    }

                    xmlIn.setFFechaDesde(dteFecConsumo);
                    xmlIn.setNCodElemAlmacen((Long)lCodElemAlmacSimpleCompList.get(i));
                    xmlIn.setNCodUnidad((Long)lonUnidadCompList.get(i));
                    if (rq.getConsumoMezcla().getMezcla().getCodTermEn() != null) {
                        xmlIn.setSCodTermEn(rq.getConsumoMezcla().getMezcla().getCodTermEn());
                    }

                    // proceso changing the exists
                    douRecogidaCompUno = cenCmbUpdateExistences.updateSpendExistences(xmlIn, conn, log, rq.getUser().getId());

                    // if the result is lower than 0 the existences are not enough
                    if (douRecogidaCompUno < 0) {
                        // A blend stops at the first component without enough existences; earlier
                        // components were already updated and are undone by the rollback in
                        // execute.
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorCannotConsume"), 1);
                    }
                }
            }

			if (strTypeConsume.equals("SIM") && conConsumos.getAutomatico()){
				// Automatic simple consumes also resize their linked deliveries. A delivery that
				// can no longer be changed (closed supply unit, pre-billed, paid or accounted)
				// makes the call return false, and the consume change is rejected.
				if (!updateAssociatedDeliveries(dbPool, conn, request, lonNConsumos.longValue(), douCantidadAnterior, douCantidad.doubleValue(), errorBundle, log, strMode.equals("M"), douCantidadFacturable))
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "consumeModifErrDel"), 1);
			}            

            // For a simple consume, a negative existences result is only reported here, after the
            // deliveries have been updated.
            if (douRecogida < 0 || douRecogidaCompUno < 0 || douRecogidaCompDos < 0) {
                /*
                 * Si el resultado es menor que cero quiere decir que hay
                 * existencias insuficientes
                 */
                if (douRecogida < 0) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorCannotConsume"), 1);
                } else if (douRecogidaCompUno < 0) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorCannotConsumeComp1"), 1);
                } else if (douRecogidaCompDos < 0) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorCannotConsumeComp2"), 1);
                }
            }
        }

		// get the consume automatic
		boolean isAutomaticConsume = false;

		// get environment variable value
		boolean checkMoreOneConsume = false;
		String strMoreOneConsume = "";

		// A consume is automatic when measurements exist for its group and fuel type. Automatic
		// consumes, or companies with CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO = "S", use the relaxed
		// duplicate rule in bEqualsConsumes.
		if (strMode.equals("N") || strMode.equals("M")) {
			isAutomaticConsume = isConsumeAutomatic(conn,
					lonCodElemAlmacSimple, lCodElemAlmacSimpleCompList,
					lonEmpresa.longValue(), lonGrupo.longValue());
			strMoreOneConsume = CenCmbParamFuncComb
					.getParamStringByCompany(conn, lonEmpresa,
							"CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO", errorBundle);
			// Automatic always relaxes the check; otherwise the company parameter must be exactly
			// "S".
			checkMoreOneConsume = isAutomaticConsume;
			if (!isAutomaticConsume) {
				checkMoreOneConsume = ("S".equals(strMoreOneConsume));
			}
		}

		// Duplicate checks run only for new consumes; a modification keeps its existing period
		// slot.
		if (strMode.equals("N")) {
			String strWhere2 = "";  	// cadena con la condicion WHERE
			String strSort = "";    	// campo por el que se ordena
			String strWhereMezcla = "";  	// cadena con la condicion WHERE
			String strWhereMezclaCompUno = "";  	// cadena con la condicion WHERE

			/*
			 * Se comprueba que si el periodo es igual a DIA, no
			 * haya otro consumo para el mismo elemento de almacenamiento,
			 * grupo y dia. En otro caso se produce error.
			 */
			if (strPeriodo.equals("DIA")) {
				// The consume date is cut to its day, and the query compares it with to_date of
				// that day, so only consumes stored at the start of that day match.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				String strFecDesde = formatter.format(dteFecConsumo);

				// Para comprobar si ya existe un SIMPLE consumos con misma
				// fecha, almac. simple y grupo
				if (lonCodElemAlmacSimple == null) {
					// For a blend (no simple element), the search tries each component's storage
					// element and keeps the first non-empty result.
					for (int i = 0; i < lCodElemAlmacSimpleCompList.size(); i++) {
						strWhere2 = "fec_hor_consumo = to_date('"
								+ strFecDesde
								+ "','YYYYMMDD') AND cod_elem_almac_simple = '"
								+ (Long) lCodElemAlmacSimpleCompList.get(i)
								+ "' AND cod_grupo = '"
								+ lonGrupo.longValue()
								+ "'";
						vecConsumos = CencmbConsumos.search(conn, strWhere2,
								strSort);
						// The break keeps the matches of the first component that has any; later
						// components are not searched.
						if (vecConsumos.size() > 0) {
							break;
						}
					}
				} else {
					strWhere2 = "fec_hor_consumo = to_date('"
						+ strFecDesde
						+ "','YYYYMMDD') AND cod_elem_almac_simple = '"
						+ lonCodElemAlmacSimple
						+ "' AND cod_grupo = '"
						+ lonGrupo.longValue()
						+ "'";
					vecConsumos = CencmbConsumos.search(conn, strWhere2,
							strSort);
				}
				// Only when no simple consume matches, the blend consumes of the same group and
				// period are read and their components are checked against the requested elements.
				if (vecConsumos.size() == 0) {

					strWhereMezcla = "fec_hor_consumo = to_date('"
						+ strFecDesde
						+ "','YYYYMMDD')  AND cod_grupo = '"
						+ lonGrupo.longValue() + "'";
					vecConsumosMezcla = CencmbConsumos.search(conn, strWhereMezcla,
							strSort);
					// Each blend consume of the period is checked through its component rows; an
					// element match that bEqualsConsumes accepts rejects the new consume at once.
					for (int i = 0; i < vecConsumosMezcla.size(); i++) {
						conConsumosMezcla = (CencmbConsumos) vecConsumosMezcla.elementAt(i);
						long lonNConsumosMezcla = conConsumosMezcla.getNConsumos();
						if (lonCodElemAlmacSimple == null) {
							for (int j = 0; j < lCodElemAlmacSimpleCompList.size(); j++) {
								strWhereMezclaCompUno = "n_consumos = '"
									+ lonNConsumosMezcla
									+ "' AND cod_elem_almac = '"
									+ (Long) lCodElemAlmacSimpleCompList.get(j)
									+ "'";
								vecConsumosMezclaCompUno = CencmbConsumosCombMezcla.search(conn, strWhereMezclaCompUno, strSort);
								// Component rows are not CencmbConsumos, so with
								// checkMoreOneConsume true bEqualsConsumes returns false for them
								// and blends never block a new consume.
								if (vecConsumosMezclaCompUno.size() > 0 && 
								    (bEqualsConsumes(rq, vecConsumosMezclaCompUno, checkMoreOneConsume))) {
									throw new BusinessRuleException(
											CenCmbError.getString(errorBundle,
											"ErrorExistConsumeDaily"), 1);
								}
							}
						} else {
							strWhereMezclaCompUno = "n_consumos = '"
								+ lonNConsumosMezcla
								+ "' AND cod_elem_almac = '"
								+ lonCodElemAlmacSimple
								+ "'";
							vecConsumosMezclaCompUno = CencmbConsumosCombMezcla.search(conn, strWhereMezclaCompUno, strSort);
							if (vecConsumosMezclaCompUno.size() > 0 && 
							    (bEqualsConsumes(rq, vecConsumosMezclaCompUno, checkMoreOneConsume))) {
								throw new BusinessRuleException(
										CenCmbError.getString(errorBundle,
										"ErrorExistConsumeDaily"), 1);
							}
						}
					}
				}
				// Simple consumes found earlier are checked last; with the relaxed rule only a
				// simple request with the same sub-element is rejected.
				if (vecConsumos.size() > 0 && 
					(bEqualsConsumes(rq, vecConsumos, checkMoreOneConsume))) {
					throw new BusinessRuleException(CenCmbError.getString(
							errorBundle, "ErrorExistConsumeDaily"), 1);
				}
			}

			/*
			 * Se comprueba que si el periodo es igual a HOR, no haya
			 * otro consumo para el mismo elemento de almacenamiento,
			 * grupo y hora. En otro caso se produce error.
			 */
			if (strPeriodo.equals("HOR")) {
				// The hourly check repeats the daily logic with the date cut to the hour, using
				// format yyyyMMdd HH matched by to_date with HH24.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH");
				String strFecDesde = formatter.format(dteFecConsumo);

				// Para comprobar si ya existe un SIMPLE consumos con misma
				// fecha, almac. simple y grupo
				if (lonCodElemAlmacSimple == null) {
					for (int i = 0; i < lCodElemAlmacSimpleCompList.size(); i++) {
						strWhere2 = "fec_hor_consumo = to_date('"
								+ strFecDesde
								+ "','YYYYMMDD HH24') AND cod_elem_almac_simple = '"
								+ (Long) lCodElemAlmacSimpleCompList.get(i)
								+ "' AND cod_grupo = '"
								+ lonGrupo.longValue()
								+ "'";
						vecConsumos = CencmbConsumos.search(conn, strWhere2,
								strSort);
						if (vecConsumos.size() > 0) {
							break;
						}
					}
				} else {
					strWhere2 = "fec_hor_consumo = to_date('"
						+ strFecDesde
						+ "','YYYYMMDD HH24') AND cod_elem_almac_simple = '"
						+ lonCodElemAlmacSimple
						+ "' AND cod_grupo = '"
						+ lonGrupo.longValue()
						+ "'";
					vecConsumos = CencmbConsumos.search(conn, strWhere2,
							strSort);
				}
				if (vecConsumos.size() == 0) {

					strWhereMezcla = "fec_hor_consumo = to_date('"
						+ strFecDesde
						+ "','YYYYMMDD HH24')  AND cod_grupo = '"
						+ lonGrupo.longValue() + "'";
					vecConsumosMezcla = CencmbConsumos.search(conn, strWhereMezcla,
							strSort);
					for (int i = 0; i < vecConsumosMezcla.size(); i++) {
						conConsumosMezcla = (CencmbConsumos) vecConsumosMezcla
						.elementAt(i);
						long lonNConsumosMezcla = conConsumosMezcla
						.getNConsumos();
						if (lonCodElemAlmacSimple == null) {
							for (int j = 0; j < lCodElemAlmacSimpleCompList.size(); j++) {
								strWhereMezclaCompUno = "n_consumos = '"
									+ lonNConsumosMezcla
									+ "' AND cod_elem_almac = '"
									+ (Long) lCodElemAlmacSimpleCompList.get(j)
									+ "'";
								vecConsumosMezclaCompUno = CencmbConsumosCombMezcla.search(
										conn, strWhereMezclaCompUno, strSort);
								if (vecConsumosMezclaCompUno.size() > 0 && 
								    (bEqualsConsumes(rq, vecConsumosMezclaCompUno, checkMoreOneConsume))) {
									throw new BusinessRuleException(
											CenCmbError.getString(errorBundle,
											"ErrorExistConsumeHourly"), 1);
								}
							}
						} else {
							strWhereMezclaCompUno = "n_consumos = '"
								+ lonNConsumosMezcla
								+ "' AND cod_elem_almac = '"
								+ lonCodElemAlmacSimple
								+ "'";
							vecConsumosMezclaCompUno = CencmbConsumosCombMezcla.search(
									conn, strWhereMezclaCompUno, strSort);
							if (vecConsumosMezclaCompUno.size() > 0 && 
								(bEqualsConsumes(rq, vecConsumosMezclaCompUno, checkMoreOneConsume))) {
								throw new BusinessRuleException(
										CenCmbError.getString(errorBundle,
										"ErrorExistConsumeHourly"), 1);
							}
						}
					}
				}
				// Same final check as the daily one, with the hourly error message.
				if (vecConsumos.size() > 0 && 
					(bEqualsConsumes(rq, vecConsumos, checkMoreOneConsume))) {
					throw new BusinessRuleException(CenCmbError.getString(
							errorBundle, "ErrorExistConsumeHourly"), 1);
				}
			}
		}

		// Fill the consume data depending on the consume type
		if (strTypeConsume.equals("SIM")) {

			// Both modes store the requested quantity on the consume and on its modification
			// record.
			if (strMode.equals("M") || strMode.equals("N")) {
				conConsumos.setCantidad(rq.getConsumoSimple().getCantidad());
                cmbConsumModif.setCantidad(rq.getConsumoSimple().getCantidad());
                
                if (!"N".equals(strActiveCanArrSubElem)) {
                	if (rq.getConsumoSimple().getCantidadArranque() != null) {
                		conConsumos.setCantidadArranque(rq.getConsumoSimple().getCantidadArranque());
                	} else {
                		conConsumos.setNullCantidadArranque();
                	}
                } else {
                	conConsumos.setNullCantidadArranque();
                }
                
                // Billable quantity is stored only when the parameter is "S", the request sends it
                // and the storage element is billable. In mode N the element comes from the
                // request, in mode M from the stored consume; otherwise the stored value is left
                // as it was.
                if (strCantFact.equals("S") && rq.getConsumoSimple().getCantidadFacturable() != null
                     && CenCmbCommonPreBill.billableQuantityElemAlmac(conn, conConsumos.getCodEmpresa(),
         					strMode.equals("N") ? lonCodElemAlmacSimple : Long.valueOf(conConsumos.getCodElemAlmacSimple()), errorBundle)) {
                	conConsumos.setCantidadFacturable(rq.getConsumoSimple().getCantidadFacturable());
                }
            }

			// Identifying and quality fields of a simple consume are set only at creation; mode M
			// changes only quantities and, further down, quality fields.
			if(strMode.equals("N")){
				Long lonNTestCalidad= rq.getConsumoSimple().getNTestCalidad();
				if (lonNTestCalidad == null) {
					conConsumos.setNullNTestCalidad();
				}
				else {
					conConsumos.setNTestCalidad(rq.getConsumoSimple()
							.getNTestCalidad());
				}
				conConsumos.setCodUnidad(rq.getConsumoSimple().getCodUnidad());
				// A simple consume without a storage element stores null in both the consume and
				// its modification record.
				if (rq.getConsumoSimple().getCodElemAlmacSimple() == null) {
					conConsumos.setNullCodElemAlmacSimple();
					cmbConsumModif.setNullCodElemAlmacSimple();
					
				} else {
					conConsumos.setCodElemAlmacSimple(rq.getConsumoSimple()
							.getCodElemAlmacSimple().toString());
					cmbConsumModif.setCodElemAlmacSimple(rq.getConsumoSimple()
							.getCodElemAlmacSimple().toString());
				}
				// Sub-element follows the same parameter rule as the start quantity.
				if (!"N".equals(strActiveCanArrSubElem)) {
					if (rq.getConsumoSimple().getCodSubElemento() != null){
						conConsumos.setSubelemento(rq.getConsumoSimple()
								.getCodSubElemento());
					}else{
						conConsumos.setNullSubelemento();
					}
				} else{
					conConsumos.setNullSubelemento();
				}
				// The quality type is derived from the criterion, for example GMU gives SGC;
				// without a criterion both are cleared.
				if (rq.getCriterioCalidadConsumoSimple() == null) {
					conConsumos.setNullCriterioCalidad();
					conConsumos.setNullCodTipoCalidad();
				} else {
					conConsumos.setCriterioCalidad(rq
							.getCriterioCalidadConsumoSimple());
					conConsumos
					.setCodTipoCalidad(getTypeQualityFromCriteria(rq
							.getCriterioCalidadConsumoSimple()));
				}
				if (rq.getConsumoSimple().getCalidadDefecto() == null) {
					conConsumos.setNullCalidadDefecto();
				} else {
					conConsumos.setCalidadDefecto(rq.getConsumoSimple()
							.getCalidadDefecto());
				}
				if (rq.getConsumoSimple().getElementoCalidad() == null) {
					conConsumos.setNullElementoCalidad();
				} else {
					conConsumos.setElementoCalidad(rq.getConsumoSimple()
							.getElementoCalidad().toString());
				}
				// Sample type, analysis type and sampling place are copied as sent, null included;
				// the SGC sample selection further down compares against them.
				conConsumos.setCodTipoMuestra(rq.getConsumoSimple()
						.getCodTipoMuestra());
				conConsumos.setCodTipoAnalisis(rq.getConsumoSimple()
						.getCodTipoAnalisis());
				conConsumos.setCodLugarMuestreo(rq.getConsumoSimple()
						.getCodLugarMuestreo());
				
				if (rq.getConsumoSimple().getCodTermEn() == null) {
					conConsumos.setNullCodTermEn(); 
				} else {
					conConsumos.setCodTermEn(rq.getConsumoSimple().getCodTermEn());
				}
			}
		}

		// Blend consumes fill the header row from the blend data and then build one component row
		// per requested component.
		if (strTypeConsume.equals("MEZ")) {

			if (strMode.equals("M") || strMode.equals("N")) {
				conConsumos.setCantidad(rq.getConsumoMezcla().getMezcla()
						.getCantidad());
                cmbConsumModif.setCantidad(rq.getConsumoMezcla().getMezcla()
                        .getCantidad());
				
				if (!"N".equals(strActiveCanArrSubElem)) {
					if (rq.getConsumoMezcla().getMezcla().getCantidadArranque() != null) {
						conConsumos.setCantidadArranque(rq.getConsumoMezcla().getMezcla().getCantidadArranque());
					} else {
						conConsumos.setNullCantidadArranque();
					}
				} else {
					conConsumos.setNullCantidadArranque();
				}
				
				// Unlike the simple case, the blend billable quantity is cleared whenever the
				// parameter is not "S" or no value is sent.
				if (strCantFact.equals("S") && rq.getConsumoMezcla().getMezcla()
						.getCantidadFacturable() != null) {
					conConsumos.setCantidadFacturable(rq.getConsumoMezcla().getMezcla()
							.getCantidadFacturable());
				} else {
					conConsumos.setNullCantidadFacturable();
				}
			}

			// A blend header has no simple storage element; its storage elements are kept only on
			// the component rows.
			if (strMode.equals("N")) {
				Long lonNTestCalidad = rq.getConsumoMezcla().getMezcla().getNTestCalidad();
				if (lonNTestCalidad == null) {
					conConsumos.setNullNTestCalidad();
				} else {
					conConsumos.setNTestCalidad(
						rq.getConsumoMezcla().getMezcla().getNTestCalidad());
				}

				conConsumos.setCodUnidad(rq.getConsumoMezcla().getMezcla()
						.getCodUnidad());
				//set the field COD_ELEM_ALMAC_SIMPLE to null
				conConsumos.setNullCodElemAlmacSimple();
				// The modification record of a blend also has no simple storage element.
				cmbConsumModif.setNullCodElemAlmacSimple();

				if (rq.getConsumoMezcla().getMezcla().getCriterioCalidad() == null) {
					conConsumos.setNullCriterioCalidad();
					conConsumos.setNullCodTipoCalidad();
				} else {
					conConsumos.setCriterioCalidad(rq.getConsumoMezcla().getMezcla()
							.getCriterioCalidad());
					conConsumos.setCodTipoCalidad(getTypeQualityFromCriteria(rq.getConsumoMezcla().getMezcla()
							.getCriterioCalidad()));
				}

				if (rq.getConsumoMezcla().getMezcla().getCalidadDefecto() == null) {
					conConsumos.setNullCalidadDefecto();
				} else {
					conConsumos.setCalidadDefecto(rq.getConsumoMezcla().getMezcla()
									.getCalidadDefecto());
				}

				if (rq.getConsumoMezcla().getMezcla().getElementoCalidad() == null) {
					conConsumos.setNullElementoCalidad();
				} else {
					conConsumos.setElementoCalidad(rq.getConsumoMezcla().getMezcla()
							.getElementoCalidad().toString());
				}
				conConsumos.setCodTipoMuestra(rq.getConsumoMezcla().getMezcla()
						.getCodTipoMuestra());
				conConsumos.setCodTipoAnalisis(rq.getConsumoMezcla().getMezcla()
						.getCodTipoAnalisis());
				conConsumos.setCodLugarMuestreo(rq.getConsumoMezcla().getMezcla()
						.getCodLugarMuestreo());					

				if (rq.getConsumoMezcla().getMezcla().getCodTermEn() == null) {
					conConsumos.setNullCodTermEn(); 
				} else {
					conConsumos.setCodTermEn(rq.getConsumoMezcla().getMezcla().getCodTermEn());
				}

			}

			// Marks a component sent as not main (0), which forces its quality type to CMC further
			// down.
			boolean booDes = false;

			for (int i = 0; i < lonNumComponentes; i++) {
				IAltaModificacionConsumoRequest.ConsumosMezclaList.
				Componente componente = consumosMezclaList.getComponente(i);

				CencmbConsumosCombMezcla cmbConsumosCombMezcla = 
					new CencmbConsumosCombMezcla();

				if (strMode.equals("N")) {
					cmbConsumosCombMezcla.newId(conn);
					cmbConsumosCombMezcla.setNConsumos(lonNConsumos);
					// Component codes are the consume code plus its index; for example, a consume
					// code X gives X-0 and X-1 for two components.
					strCodeConsumeCompList.add(strCodeConsume + "-" + i);
					cmbConsumosCombMezcla.setCodConsumo(strCodeConsume + "-" + i);
				}

				// In mode M the component is read again by its number, so the row updated earlier
				// is loaded into a new object for the list.
				if (strMode.equals("M")) {
					cmbConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn,
							componente.getNConsumosMezcla());
				}

				if (strMode.equals("N") || strMode.equals("M")) {
					cmbConsumosCombMezcla.setCantidad(
							componente.getCantidadMezcla());
					
					if (!"N".equals(strActiveCanArrSubElem)) {
						if(componente.getCantidadArranqueMezcla() != null) {
							cmbConsumosCombMezcla.setCantidadArranque(componente.getCantidadArranqueMezcla());
						} else {
							cmbConsumosCombMezcla.setNullCantidadArranque();
						}
					} else {
						cmbConsumosCombMezcla.setNullCantidadArranque();
					}
					
					if(strCantFact.equals("S") && componente.getCantidadFacturableMezcla() != null) {
						cmbConsumosCombMezcla.setCantidadFacturable(componente.getCantidadFacturableMezcla());
					}else{
						cmbConsumosCombMezcla.setNullCantidadFacturable();
					}
					
				}

				/*
				 * If the component was the main one and it is now marked as
				 * not main, it is unmarked, its quality type is set to CMC
				 * and all the qualities of this blend component are deleted.
				 */
				if (strMode.equals("M") && cmbConsumosCombMezcla.getIndPrincipal()
						&& componente.getIndPrincipalMezcla() != null
						&& componente.getIndPrincipalMezcla().longValue() == 0) {
					// A component that was main and is now sent as not main loses its criterion,
					// gets type CMC, and deleteQuality unselects its samples and deletes its
					// quality rows.
					cmbConsumosCombMezcla.setIndPrincipal(false);
					cmbConsumosCombMezcla.setNullCriterioCalidad();
					cmbConsumosCombMezcla.setCodTipoCalidad("CMC");
					// borrado de todas las calidades asociadas a ese comp de
					// mezcla
					deleteQuality(conn, cmbConsumosCombMezcla
							.getNConsumosCombMezcla());
				}

				if (strMode.equals("N") || strMode.equals("M")) {
					cmbConsumosCombMezcla.setCodElemAlmac(
							componente.getCodElemAlmacMezcla().toString());
					
					if (!"N".equals(strActiveCanArrSubElem)) {
						if (componente.getCodSubElementoMezcla() != null) {
							cmbConsumosCombMezcla.setSubelemento(componente.getCodSubElementoMezcla());
						} else {
							cmbConsumosCombMezcla.setNullSubelemento();
						}
					} else {
						cmbConsumosCombMezcla.setNullSubelemento();
					}
					
					// A null main indicator means main; only an explicit 0 makes a component not
					// main.
					booDes = false;
					if (componente.getIndPrincipalMezcla() == null) {
						cmbConsumosCombMezcla.setIndPrincipal(true);
					} else if (componente.getIndPrincipalMezcla().
							longValue() == 0) {
						cmbConsumosCombMezcla.setIndPrincipal(false);
						booDes = true;
					} else {
						cmbConsumosCombMezcla.setIndPrincipal(true);
					}
					cmbConsumosCombMezcla.setFecHorActExtended(datActualTime);
					cmbConsumosCombMezcla.setNUsuario(rq.getUser().getId());

					// Without a criterion the quality type is cleared; a non-main component gets
					// CMC even when a criterion is sent; otherwise the type comes from the
					// criterion.
					if (componente.getCriterioCalidad() == null) {
						cmbConsumosCombMezcla.setNullCriterioCalidad();
						cmbConsumosCombMezcla.setNullCodTipoCalidad();
					} else if (booDes) {
						cmbConsumosCombMezcla.setNullCriterioCalidad();
						cmbConsumosCombMezcla.setCodTipoCalidad("CMC");
					} else {
						cmbConsumosCombMezcla.setCriterioCalidad(
								componente.getCriterioCalidad());
						cmbConsumosCombMezcla.setCodTipoCalidad(
								getTypeQualityFromCriteria(
										componente.getCriterioCalidad()));
					}

					if (componente.getCalidadDefecto() == null) {
						cmbConsumosCombMezcla.setNullCalidadDefecto();
					} else {
						cmbConsumosCombMezcla.setCalidadDefecto(
								componente.getCalidadDefecto());
					}
					if (componente.getElementoCalidad() == null) {
						cmbConsumosCombMezcla.setNullElementoCalidad();
					} else {
						cmbConsumosCombMezcla
						.setElementoCalidad(componente.getElementoCalidad()
								.toString());
					}
					cmbConsumosCombMezcla.setCodTipoMuestra(componente
							.getCodTipoMuestraMezcla());
					cmbConsumosCombMezcla.setCodTipoAnalisis(componente
							.getCodTipoAnalisisMezcla());
					cmbConsumosCombMezcla.setCodLugarMuestreo(componente
							.getCodLugarMuestreoMezcla());
					
					// Each component is kept so it can be inserted in mode N and used for the
					// laboratory notices and the quality recalculation.
					cmbConsumosCombMezclaList.add(cmbConsumosCombMezcla);
				}
			}
		}

		// Insertion or modification into database
		if (strMode.equals("N")) {
			// Review the consume data to be notified to MAM
			CenCmbWarningMamData.reviewDataNewDeleteConsump(conConsumos, hParamAdviseMAM, conn, errorBundle, true);
				
			// The MAM review runs before the insert so it sees the new consume exactly as it will
			// be stored.
			conConsumos.insert(conn);

			strWhere.append("N_CONSUMOS = ");
			strWhere.append(conConsumos.getNConsumos());

			// Only one modification record per consume is kept: a previous record for this number
			// is deleted before the new one is inserted.
			result = CencmbConsumosModificados.search(conn, strWhere.toString(), "");

			// Only the first record found is deleted.
			if (!result.isEmpty()) {
				cmbConsumModifExis = (CencmbConsumosModificados) result.get(0);
				cmbConsumModifExis.delete(conn);
				conn.commit();
			}

			cmbConsumModif.insert(conn); // Se inserta el nuevo registro

			// Components are inserted after the header row, since each one refers to its consume
			// number.
			for (int i = 0; i < cmbConsumosCombMezclaList.size(); i++) {
				CencmbConsumosCombMezcla cmbComponente = (CencmbConsumosCombMezcla) cmbConsumosCombMezclaList.get(i);
				cmbComponente.insert(conn);
			}
			/* Salvar historico de la accion */
			historicalRegister(lonNConsumos.longValue(), rq.getUser().getId(),
					conn, dbPool, errorBundle);
		}
		
		// Para avisos a labs por componente de mezcla
		for (int i = 0; i < cmbConsumosCombMezclaList.size(); i++) {
			CencmbConsumosCombMezcla cmbComponente = (CencmbConsumosCombMezcla) cmbConsumosCombMezclaList.get(i);
			// For each component, the default quality CSU starts a supplier quality notice and CEA
			// a storage element quality notice, but only when the laboratory parameter is "S".
			if ("S".equals(strActive) && "CSU".equals(cmbComponente.getCalidadDefecto())) {
				CenCmbNewAnalysis.newCalidadConsumeSupplier(objHeaderData, conConsumos, cmbComponente);
			}
			if ("S".equals(strActive) && "CEA".equals(cmbComponente.getCalidadDefecto())) {
				CenCmbNewAnalysis.newQualityStorageElement(objHeaderData, conConsumos, cmbComponente, errorBundle);
			}
		}
		// In mode M the header quality fields are set from the request; the type is recalculated
		// only when the criterion text differs from the stored one.
		if (strMode.equals("M")) {
			// obtain the code type of the quality depending on the criteria received
			if (strTypeConsume.equals("MEZ")) {
				// A removed criterion clears the quality fields and counts as no type change, so
				// the quality recalculation is not run for it.
				if (rq.getConsumoMezcla().getMezcla().getCriterioCalidad() == null) {
					conConsumos.setNullCriterioCalidad();
					conConsumos.setNullCodTipoCalidad();
					booCodTipoCalidadModified = false;
				} else if (!rq.getConsumoMezcla().getMezcla().getCriterioCalidad()
					.equals(conConsumos.getCriterioCalidad())) {
					conConsumos.setCriterioCalidad(rq.getConsumoMezcla().getMezcla()
						.getCriterioCalidad());
					String strPreviousCodTipoCalidad = conConsumos.getCodTipoCalidad();
					conConsumos.setCodTipoCalidad(getTypeQualityFromCriteria(rq.getConsumoMezcla().getMezcla()
						.getCriterioCalidad()));
					// The flag is set only when the derived type really changes; for example,
					// criterion GMU changed to an unknown value still gives SGC, so the flag stays
					// false.
					if (!conConsumos.getCodTipoCalidad().equals(strPreviousCodTipoCalidad)) booCodTipoCalidadModified = true;
				} else {
					booCodTipoCalidadModified = false;
				}

				if (rq.getConsumoMezcla().getMezcla().getCalidadDefecto() == null) {
					conConsumos.setNullCalidadDefecto();
				} else {
					conConsumos.setCalidadDefecto(rq.getConsumoMezcla().getMezcla()
						.getCalidadDefecto());
				}
				if (rq.getConsumoMezcla().getMezcla().getElementoCalidad() == null) {
					conConsumos.setNullElementoCalidad();
				} else {
					conConsumos.setElementoCalidad(rq.getConsumoMezcla().getMezcla()
						.getElementoCalidad().toString());
				}
			} else {
				if (rq.getCriterioCalidadConsumoSimple() == null) {
					conConsumos.setNullCriterioCalidad();
					conConsumos.setNullCodTipoCalidad();
					booCodTipoCalidadModified = false;
				} else if (!rq.getCriterioCalidadConsumoSimple()
							.equals(conConsumos.getCriterioCalidad())) {
					conConsumos.setCriterioCalidad(rq.getCriterioCalidadConsumoSimple());
					String strPreviousCodTipoCalidad = conConsumos.getCodTipoCalidad();
					conConsumos.setCodTipoCalidad(getTypeQualityFromCriteria(rq.getCriterioCalidadConsumoSimple()
						));
					if (!conConsumos.getCodTipoCalidad().equals(strPreviousCodTipoCalidad)) booCodTipoCalidadModified = true;
				} else {
					booCodTipoCalidadModified = false;
				}

				if (rq.getConsumoSimple().getCalidadDefecto() == null) {
					conConsumos.setNullCalidadDefecto();
				} else {
					conConsumos.setCalidadDefecto(rq.getConsumoSimple().
								getCalidadDefecto());
				}
				if (rq.getConsumoSimple().getElementoCalidad() == null) {
					conConsumos.setNullElementoCalidad();
				} else {
					conConsumos.setElementoCalidad(rq.getConsumoSimple()
								.getElementoCalidad().toString());
				}
			}
			
			// The changed consume is compared with the copy taken when it was read, to fill the
			// MAM data before the update.
			CenCmbWarningMamData.reviewDataModifiedConsump(objConsumoOLD, conConsumos, hParamAdviseMAM, conn, errorBundle, false);
			
			objConsumoOLD = null;
			
			// Only the consume header is updated here; blend components were updated when the
			// consume was read.
			conConsumos.update(conn);

			strWhere.append("N_CONSUMOS = ");
			strWhere.append(conConsumos.getNConsumos());

			result = CencmbConsumosModificados.search(conn, strWhere.toString(),
					"");

			// As in mode N, the previous modification record is replaced so only the latest one
			// remains.
			if(!result.isEmpty()){
				cmbConsumModifExis = (CencmbConsumosModificados) result.get(0);
				cmbConsumModifExis.delete(conn);
			}

			cmbConsumModif.insert(conn); // Se inserta el nuevo registro
	
		}

        // Accion de calcular la calidad estimada del fuel gas mezcla
        if (strMode.equals("M") && strTypeConsume.equals("MEZ") && !booCodTipoCalidadModified) { // consume mezcla
			// A blend modified without a quality type change recalculates its estimated fuel-gas
			// quality from the quality rows not linked to any sample.
			String strWhereQualitys = "";  	// cadena con los WHERE de calidades
			String strSortQualitys = "";  	// cadena con los campos de calidad
			Vector vecConsumosQualitys = new Vector();   // vector con objetos CencmbCalidadConsumos
			// Only quality rows of this consume without a sample are used for the blend estimate.
			strWhereQualitys = "n_consumos = " + lonNConsumos.longValue() + " AND n_muestras_consumos is null";
			vecConsumosQualitys = CencmbCalidadConsumos.search(conn, strWhereQualitys, strSortQualitys);
			
			// Nothing is recalculated when the consume has no such quality rows.
			if(vecConsumosQualitys.size() > 0) { 
				CenCmbAuthorizeAnalysisConsume.
					calculateQualityFuel2BlendConsume(vecConsumosQualitys,
						lonNConsumos.longValue(), rq.getUser().getId(), rq.getUser().getName(),
						rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode(),
						rq.getProfile().getId(), rq.getMethod(), conn, errorBundle);
			}
		} // end calculate quality

		// when the field tipoCalidad is modified
		if (strMode.equals("M") && booCodTipoCalidadModified) {
			String strWhereQualitys = "";  	// cadena con los WHERE de calidades
			String strSortQualitys = "";  	// cadena con los campos de calidad
			Vector vecConsumosQualitys = new Vector();   // vector con objetos CencmbCalidadConsumos

			//the quality criteria must be recalculate to some analysis selected
			vecConsumosMuestras = CencmbMuestrasConsumos.search(conn, "N_CONSUMOS = " + lonNConsumos.longValue(), "");
			
			// The query collects the consume's own quality rows plus those of each of its samples,
			// joined with OR.
			strWhereQualitys = "n_consumos = " + lonNConsumos.longValue();
			for (int x = 0; x < vecConsumosMuestras.size (); x++) {
				CencmbMuestrasConsumos cmcMuestra = (CencmbMuestrasConsumos) vecConsumosMuestras.elementAt (x);  
				strWhereQualitys +=  " OR N_MUESTRAS_CONSUMOS = " + cmcMuestra.getNMuestrasConsumos();
			}
			vecConsumosQualitys = CencmbCalidadConsumos.search(conn, strWhereQualitys, strSortQualitys);

			if(vecConsumosQualitys.size() > 0) {

				if(strTypeConsume.equals("SIM")){
					// For a simple consume with type SGC, every non-pending sample is unselected,
					// except those whose sample type, sampling place and analysis type all match
					// the consume; the quality is then recalculated with component number 0.
					if(conConsumos.getCodTipoCalidad().equals("SGC")){
						String strTipoMuestra = conConsumos.getCodTipoMuestra();        // Muestra del simple
						String strCodLugarMuestreo = conConsumos.getCodLugarMuestreo(); // Lugar de Muestreo del simple
						String strTipoAnalisis = conConsumos.getCodTipoAnalisis();      // Análisis del simple
						String strWhere2 = "N_CONSUMOS= " + lonNConsumos.longValue() + " AND COD_ESTADO<>'" + "PEN" + "'";
						Vector vecMuestras = CencmbMuestrasConsumos.search(conn, strWhere2, "");
						for(int lonIndexMuestra = 0; lonIndexMuestra<vecMuestras.size(); lonIndexMuestra++){
							CencmbMuestrasConsumos cmcMuestraConsumo = (CencmbMuestrasConsumos)vecMuestras.elementAt(lonIndexMuestra);
							// A sample is selected only when all three fields match the consume's
							// current values.
							if(cmcMuestraConsumo.getTipoMuestra().equals(strTipoMuestra)
									&& cmcMuestraConsumo.getCodLugarMuestreo().equals(strCodLugarMuestreo)
									&& cmcMuestraConsumo.getTipoAnalisis().equals(strTipoAnalisis)){
								cmcMuestraConsumo.setSeleccionada("1");
							}else{
								cmcMuestraConsumo.setSeleccionada("0");
							}
							cmcMuestraConsumo.update(conn);
						}

						// The simple consume is recalculated as a whole, so its own type and
						// number are sent.
						String strTypeConsumeToSend = strTypeConsume;
						lonNConsumosToSend = lonNConsumos.longValue();
						CenCmbAuthorizeAnalysisConsume.
							recalculateQualityConsume(vecConsumosQualitys,
								rq.getUser().getName(),rq.getLanguage().getLanguageCode(),
								rq.getCountry().getCountryCode(),rq.getProfile().getId(), rq.getMethod(),
								strTypeConsumeToSend, lonNConsumosToSend, rq.getUser().getId(), conn, errorBundle,0,
								hParamAdviseMAM);
					}
				}

				if(strTypeConsume.equals("SIM")){
					// For any other type, all non-pending samples are unselected before the
					// quality is recalculated.
					if(!conConsumos.getCodTipoCalidad().equals("SGC")){
						String strWhere2 = "N_CONSUMOS= " + lonNConsumos.longValue() + " AND COD_ESTADO<>'" + "PEN" + "'";
						Vector vecMuestras = CencmbMuestrasConsumos.search(conn, strWhere2, "");
						for(int lonIndexMuestra = 0; lonIndexMuestra<vecMuestras.size(); lonIndexMuestra++){
							CencmbMuestrasConsumos cmcMuestraConsumo = (CencmbMuestrasConsumos)vecMuestras.elementAt(lonIndexMuestra);
							cmcMuestraConsumo.setSeleccionada("0");
							cmcMuestraConsumo.update(conn);
						}

						String strTypeConsumeToSend = strTypeConsume;
						lonNConsumosToSend = lonNConsumos.longValue();
						CenCmbAuthorizeAnalysisConsume.
							recalculateQualityConsume(vecConsumosQualitys,
								rq.getUser().getName(),rq.getLanguage().getLanguageCode(),
							rq.getCountry().getCountryCode(),rq.getProfile().getId(), rq.getMethod(),
							strTypeConsumeToSend, lonNConsumosToSend, rq.getUser().getId(), conn,  errorBundle,0,
							hParamAdviseMAM);
					}
				}

				if(strTypeConsume.equals("MEZ")){
					for (int i = 0; i < cmbConsumosCombMezclaList.size(); i++) {
						CencmbConsumosCombMezcla cmbConsumosCombMezcla = (CencmbConsumosCombMezcla) cmbConsumosCombMezclaList.get(i);
						// For a blend, only components with type SGC are recalculated; each one
						// selects its own matching samples and sends COM1 with its component
						// number.
						if(cmbConsumosCombMezcla.getCodTipoCalidad().equals("SGC")){
							String strTipoMuestra = cmbConsumosCombMezcla.getCodTipoMuestra();        // Muestra del componente
							String strCodLugarMuestreo = cmbConsumosCombMezcla.getCodLugarMuestreo(); // Lugar de Muestreo del componente
							String strTipoAnalisis = cmbConsumosCombMezcla.getCodTipoAnalisis();      // Análisis del componente
							String strWhere2 = "N_CONSUMOS_COMB_MEZCLA= " + cmbConsumosCombMezcla.getNConsumosCombMezcla() + " AND COD_ESTADO<>'" + "PEN" + "'";
							Vector vecMuestras = CencmbMuestrasConsumos.search(conn, strWhere2, "");
							for(int lonIndexMuestra = 0; lonIndexMuestra<vecMuestras.size(); lonIndexMuestra++){
								CencmbMuestrasConsumos cmcMuestraConsumo = (CencmbMuestrasConsumos)vecMuestras.elementAt(lonIndexMuestra); 
								if(cmcMuestraConsumo.getTipoMuestra().equals(strTipoMuestra)
										&& cmcMuestraConsumo.getCodLugarMuestreo().equals(strCodLugarMuestreo)
										&& cmcMuestraConsumo.getTipoAnalisis().equals(strTipoAnalisis)){
									cmcMuestraConsumo.setSeleccionada("1");
								}else{
									cmcMuestraConsumo.setSeleccionada("0");
								}
								cmcMuestraConsumo.update(conn);
							}

							String strTypeConsumeToSend = "COM1";
							lonNConsumosToSend = lonNConsumos.longValue();
							CenCmbAuthorizeAnalysisConsume.
								recalculateQualityConsume(vecConsumosQualitys,
									rq.getUser().getName(),rq.getLanguage().getLanguageCode(),
									rq.getCountry().getCountryCode(),rq.getProfile().getId(), rq.getMethod(), 
									strTypeConsumeToSend, lonNConsumosToSend, rq.getUser().getId(), conn, errorBundle,
									cmbConsumosCombMezcla.getNConsumosCombMezcla(), hParamAdviseMAM);
						}
					}
				}
			}
		}

        // An empty error text means success; the laboratory analysis below can replace it with a
        // message for this consume.
        rs.setDesError("");
        // lAnalisisLaboratorio = 1 with the laboratory parameter active: the analysis is done in the Laboratory module
        long lAnalisisLaboratorio=0;
        // A value of 1 means the analysis is done in the laboratory module; null is treated as 0.
        if (rq.getAnalisisLaboratorio() != null){
        	lAnalisisLaboratorio = rq.getAnalisisLaboratorio().longValue();
        }
        // A sample analysis is generated only for new consumes, when the request asks for a sample
        // and the laboratory parameter is "S".
        if (booGenerateSample && strMode.equals("N") && "S".equals(strActive)) {
		    CenCmbNewAnalysis.newAnalysisConsume(objHeaderData, conConsumos, false);
        }
        // The laboratory service returns messages keyed by consume number as text; a message for
        // this consume is returned in the result's error text.
        if (strMode.equals("N") && "S".equals(strActive) && lAnalisisLaboratorio == 1) {
            List lisConsumes = new ArrayList();
            lisConsumes.add(conConsumos);
            Map hmResultAnalysis = CenCmbAnalysisInLab.analysisInLABConsume(objHeaderData, lisConsumes);
            if (hmResultAnalysis.containsKey(String.valueOf(lonNConsumos.longValue()))) {
                rs.setDesError((String)hmResultAnalysis.get(String.valueOf(lonNConsumos.longValue())));
            }
        }
        /*
         * If there are analyses in Lab associated to the consume, the modified quantity is sent to the Lab module. */
        try {
			if (strMode.equals("M") && lAnalisisLaboratorio == 1){
				List listTaskCon = new ArrayList();
				List lstMuestrasCon = new ArrayList();
				List lstMuestras = new ArrayList();
				// Only samples whose laboratory code is -1 get the new quantity.
				String strWhereUpdate = "N_CONSUMOS= " + conConsumos.getNConsumos() + " AND COD_LABORATORIO = -1";
	            lstMuestrasCon = CencmbMuestrasConsumos.search(conn, strWhereUpdate, "");
				for(int k=0;k<lstMuestrasCon.size();k++){
					CencmbMuestrasConsumos objMuestra = (CencmbMuestrasConsumos)lstMuestrasCon.get(k);
					List lstValues = new ArrayList();
					lstValues.add(new Long(objMuestra.getNMuestrasConsumos()));
					lstValues.add(new Double(conConsumos.getCantidad()));
					lstMuestras.add(lstValues);
				}
				// Task 2 carries a list of [sample number, new quantity] pairs; the call is made
				// even when the list is empty.
				listTaskCon.add(String.valueOf(2));
				listTaskCon.add(lstMuestras);
				CenCmbGeneralCalc.callInterfaceModuleLab(listTaskCon,objHeaderData,"CMBLAB-04");
			}
		} catch (Exception e) {
            // Errors in the Lab interface are only logged
			Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con LAB al actualizar cantidad de consumo en dicho módulo.");
			Log.getInstance().error(e.toString());
		}
        
		// A new simple consume with default quality CSU gets a supplier quality notice when the
		// analysis is not sent to the laboratory.
		if (strMode.equals("N") && "S".equals(strActive) && "SIM".equals(conConsumos.getCodTipoConsumo()) 
			&& "CSU".equals(conConsumos.getCalidadDefecto()) && lAnalisisLaboratorio == 0) {
			CenCmbNewAnalysis.newCalidadConsumeSupplier(objHeaderData, conConsumos, null);
		}

		if (strMode.equals("N") && "S".equals(strActive) && "SIM".equals(conConsumos.getCodTipoConsumo())
			&& "CEA".equals(conConsumos.getCalidadDefecto()) && lAnalisisLaboratorio == 0) {
			CenCmbNewAnalysis.newQualityStorageElement(objHeaderData, conConsumos, null, errorBundle);
		}
		
		/*
		 * Recalculate the quality of the components of a blend consume when the LAB flag is active
		 */       
		String recalParam = CenCmbShared.getGlobalCteString(conn,"MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", errorBundle);
		// Blend component qualities are recalculated when the global LAB constant is "S", in both
		// modes.
		if ("S".equals(recalParam) && conConsumos.getCodTipoConsumo().equals("MEZ")) {
			CenCmbCalculateParamBasic.recalCalidadComponente(conn,conConsumos,conConsumos.getCodEmpresa(),objHeaderData,errorBundle);
		}
		
		// Return
		rs.setNConsumos(String.valueOf(lonNConsumos.longValue()));

		// CGE report download for the consume
		downloadCgeFiles(conn,conConsumos,lonEmpresa.longValue(),rq.getLanguage(), rq.getCountry(),rq.getUser(),rq.getProfile(), errorBundle, log);

		// Comunication to MAM to save the consume data
		try{
			// The MAM data collected during the service is sent and then cleared; failures are
			// only logged, so the consume still commits.
			CenCmbWarningMamData.warnigMAM(conConsumos, conn, errorBundle, CenBdiShared.getBdmAccionConsumCmb(), hParamAdviseMAM);
			CenCmbWarningMamData.clear(hParamAdviseMAM);
		} catch (Exception e) {
            // Errors in the MAM interface are only logged
			Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
			Log.getInstance().error(e.toString());
		}

		return rs;
	}

	/**
	 * deleteQuality. Removes all the quality associated a component of mixture. Marks 0 the field selected of the samples.
	 *
	 * @param conn
	 *            Connection Column
	 * @param nConCombMezcla
	 *            long Variable
	 * @throws SQLException
	 *             SQLException
	 * @throws GcgcCorruptedRegisterException
	 *             GcgcCorruptedRegisterException
	 */
	public void deleteQuality(Connection conn, long nConCombMezcla) throws SQLException, GcgcCorruptedRegisterException{
		List listCalidad = null;
		CencmbMuestrasConsumos cmbMuestra = null;
		CencmbCalidadConsumos cmbCalidad = null;

		// Only samples currently selected are unselected, then every quality row of the component
		// is deleted, whatever sample it belongs to.
		String strWhere = "N_CONSUMOS_COMB_MEZCLA = " + nConCombMezcla + " AND SELECCIONADA = '1'";
		List listMuestras = CencmbMuestrasConsumos.search(conn, strWhere, "");
		for(int i = 0; i < listMuestras.size(); i++){
			cmbMuestra = (CencmbMuestrasConsumos)listMuestras.get(i);
			cmbMuestra.setSeleccionada("0");
			cmbMuestra.update(conn);
		}

		// delete all quality associated to this consume
		strWhere = "N_CONSUMOS_COMB_MEZCLA = " + nConCombMezcla;
		// Quality rows are deleted one by one through the persistence object.
		listCalidad = CencmbCalidadConsumos.search(conn, strWhere, "");
		for(int j = 0; j < listCalidad.size(); j++){
			cmbCalidad = (CencmbCalidadConsumos)listCalidad.get(j);
			cmbCalidad.delete(conn);
		}
	}

	/**
	 * isConsumeAutomatic.
	 *
	 * checks if the consume is automatic
	 * 
	 * @param conn
	 *            Connection Column
	 * @param lonCodElemAlmacSimple
	 *            Variable de tipo Long
	 * @param lCodElemAlmacSimpleCompList
	 *            Variable de tipo List
	 * @param codEmpresa
	 *            Variable de tipo long
	 * @param codGrupo
	 *            Variable de tipo long
	 * @return boolean Variable de tipo boolean
	 * @throws SQLException
	 *             exception
	 */
	private boolean isConsumeAutomatic(Connection conn,
			Long lonCodElemAlmacSimple, List lCodElemAlmacSimpleCompList, long codEmpresa, long codGrupo)  throws SQLException{
		// A consume counts as automatic when measurements exist for the group and the fuel type of
		// its storage element, and also its fuel subtype when that subtype is not 0.
		long lonCount = 0;
		String strWhere = "COD_GRUPO = " + codGrupo + " AND COD_TIPO_COMBUSTIBLE = ";
        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);

		// A simple consume runs a single count for its storage element.
		if (lonCodElemAlmacSimple != null) {
			CenCmbStorageElements cmbSE = cmbBdiElements.getStorageElement(lonCodElemAlmacSimple);

			strWhere = strWhere + cmbSE.getNTipoCombustible();

			// A subtype of 0 means any subtype, so the subtype filter is left out.
			if (cmbSE.getNSubtipoCombustible() != 0) {
				strWhere = strWhere + " AND COD_SUBTIPO_COMBUSTIBLE = "
						+ cmbSE.getNSubtipoCombustible();
			}
			lonCount = CencmbConsumosMedidas.countByCriteria(conn, strWhere);
		} else {
			// For a blend, each component builds its own filter from the shared prefix, and the
			// first component with measurements makes the whole consume automatic. An empty
			// component list gives false.
			for (int i = 0; i < lCodElemAlmacSimpleCompList.size(); i++) {
				CenCmbStorageElements cmbSE = cmbBdiElements.getStorageElement((Long) lCodElemAlmacSimpleCompList.get(i));

				// each component is checked with its own fuel type
				String strWhereComp = strWhere + cmbSE.getNTipoCombustible();
				if (cmbSE.getNSubtipoCombustible() != 0) {
					strWhereComp = strWhereComp + " AND COD_SUBTIPO_COMBUSTIBLE = "
							+ cmbSE.getNSubtipoCombustible();
				}
				lonCount = CencmbConsumosMedidas.countByCriteria(conn, strWhereComp);
				if (lonCount > 0) { // automatic wins to manual
					return true;
				}
			}
		}

		// Reached only by the simple case or a blend with no automatic component, whose last count
		// was 0.
		if (lonCount > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * historicalRegister.
	 *
	 * Saves historical of the action
	 * 
	 * @param lonNConsumos
	 *            long
	 * @param lonNUser
	 *            long
	 * @param objConnection
	 *            Connection Variable
	 * @param dbPool
	 *            Pool Variable
	 * @param objRB
	 *            ResourceBundle Variable
	 * @throws Exception
	 *             Exception
	 */
	private void historicalRegister(long lonNConsumos, long lonNUser,
			Connection objConnection, Pool dbPool, ResourceBundle objRB)
	throws Exception {
		// type document
		String strCodTipoDocumento = "CON";

		// change date
		Date dteChangeDate = new Date(new java.util.Date().getTime());

		// saving historical of the consume assignment
		boolean booResult = CenCmbSaveHistoric.saveHistoric(dbPool,
				objConnection, strCodTipoDocumento, " ", dteChangeDate,
				OBSERVACIONES_HISTORICO, lonNConsumos, lonNUser);

		// A false result from the historic service aborts the service with
		// ErrorRegisteringHistorics, so the transaction is rolled back.
		if (!booResult) {
			throw new BusinessRuleException(CenCmbError.getString(objRB,
					"ErrorRegisteringHistorics"), 1);
		}
	}

	/**
	 * downloadCgeFiles(). parallel cge report download
	 *
	 * @param conn
	 *            Connection Variable
	 * @param objConsumos
	 *            CencmbConsumos Variable
	 * @param idCompany
	 *            long long
	 * @param language
	 *            Language Variable
	 * @param country
	 *            Country Variable
	 * @param user
	 *            User Variable
	 * @param profile
	 *            Profile Variable
	 * @param errorBundle
	 *            ResourceBundle Variable
	 * @param log
	 *            Log Variable
	 * @throws Exception
	 *             Exception
	 */
	private void downloadCgeFiles(Connection conn, CencmbConsumos objConsumos, long idCompany,
					Language language, Country country, User user, Profile profile, ResourceBundle errorBundle, Log log) throws Exception {

		// downloading of the source reports in parallel

		// Auxiliary constants and variables
		final Date fecConsumo = objConsumos.getFecHorConsumo();

		// The consume date is captured in a final local so the download thread can use it after
		// this method returns.
		log.trace("BEGIN downloadCgeFiles");

		// Auxiliary checkings to define if new reports could added in the source (consume modify)
		CenCmbCgeReportCheckings cgeChecks = new CenCmbCgeReportCheckings(idCompany, language, country, user, profile, errorBundle);
		// The download starts only when the CGE checks accept this consume; otherwise nothing is
		// started.
		if (cgeChecks.checkCgeDonwloadFromConsumptions(conn, objConsumos, errorBundle)) {

			// Auxiliary class to define the thread execution
			class donwloadThread extends Thread {
				/**
				 * Builds its own downloader from the captured company, locale, user and profile
				 * values and does not use the caller's connection.
				 */
				@Override
				public void run() {
					// Parallel processing of the CGE report dowloading
					CenCmbCgeReportDownload cgeReportDonwnload;
					String sDownloadReason;

					// Report download of the source querry...
					cgeReportDonwnload = new CenCmbCgeReportDownload(idCompany, language, country, user, profile, errorBundle);
					sDownloadReason = CenCmbError.getString(errorBundle, "reportCGESourceConsModif");
					// Downloads the reports for the consume date with the localised reason
					// reportCGESourceConsModif.
					cgeReportDonwnload.downloadReports(fecConsumo, true, sDownloadReason);
				}
			}

			// The thread is started and not waited for, so download errors never reach this
			// service or its transaction.
			new donwloadThread().start();

		}

		log.trace("END downloadCgeFiles");
	}

	/**
	 * getTypeQualityFromCriteria.
	 *
	 * Method that returns the type of quality according to the criterze of quality
	 * 
	 * @param strQualityCriteria
	 *            String
	 * @return String Variable de tipo String
	 */
	public static String getTypeQualityFromCriteria(String strQualityCriteria){
		String strQualityType;

		// Maps the criterion: GMU gives SGC, CEA and CCM map to themselves, and any other value
		// gives SGC. The argument must not be null; callers check it before calling.
		if (strQualityCriteria.equals("GMU"))
		{
       	// measurement in the group by sampling - SGC
     		strQualityType = "SGC";
		}
		else
		{
			if (strQualityCriteria.equals("CEA"))
			{
       		// specified in tipo de estado- CEA
       		strQualityType = "CEA";
			}
			else
			{
				if (strQualityCriteria.equals("CCM"))
				{
					// same that of consume in blend- CCM
	       		strQualityType = "CCM";
				}
				else
				{
	       		// any criteria- SGC
	     		strQualityType = "SGC";
				}
			}
		}
		return strQualityType;
	}

/**
 * updateAssociatedDeliveries.
 *
 * updatea the related deliveries
 *
 * @param dbPool
 *            Pool variable
 * @param conn
 *            Connection variable
 * @param request
 *            Request variable
 * @param lisEntregas
 *            List variable
 * @param douCurrentQuantity
 *            double variable
 * @param douNewQuantity
 *            double variable
 * @param errorBundle
 *            ReourceBundle variable
 * @param log
 *            Log variable
 * @param bUpdateExistences
 *            boolean variable flag to update existences or not
 * @return boolean true if consume has been modified
 * @throws Exception
 *             Exception
 */
	public boolean updateAssociatedDeliveries(Pool dbPool, Connection conn, Request request, 
					List lisEntregas, double douCurrentQuantity, double douNewQuantity, 
					ResourceBundle errorBundle, Log log, boolean bRecalculateCDG, boolean bUpdateExistences, Double douNewBillableQuantity) throws Exception {
		// Processes the deliveries in list order and stops at the first one that cannot be
		// modified; deliveries already updated remain changed until the caller's transaction is
		// rolled back.
		CencmbEntregas objEntregas = null;
		boolean booModify = true;
		double douDelQuantity = 0;
		double douDelQuantityAnt = 0;
		boolean bDelete = false;
		List vListUS= new ArrayList();
		
		// booModify is checked in the loop condition, so one blocked delivery ends the loop and is
		// returned as false.
		for (int i = 0; i < lisEntregas.size() && booModify; i++) {
			objEntregas = (CencmbEntregas) lisEntregas.get(i);
			bDelete = false;
			CencmbUnidadSumin objUnidadSumin = CencmbUnidadSumin.read(conn, objEntregas.getNUnidadSumin());
			// Closed supply units, state CER or CFI, cannot have their deliveries changed.
			if ("CER".equals(objUnidadSumin.getCodEstado()) ||
				"CFI".equals(objUnidadSumin.getCodEstado())) {
				booModify = false;  // the supply unit is closed
			}
			// A delivery already on a pre-bill or a payment voucher cannot be changed.
			if (!objEntregas.isNullNPrefacturas() || !objEntregas.isNullNComprPago()) {
				booModify = false;
			}
			if ("1".equals(objEntregas.getContabilizada())) {
				booModify = false;  // already accounted
			}
			if (booModify) {  // it is possible to modify
				// A distributed default delivery is reset to the new full quantity and marked as
				// not distributed; a distributed non-default delivery is deleted and its supply
				// unit is queued for redistribution.
				if (objEntregas.getEntregaRepartida()) {  // the delivery has been distributed
					douDelQuantityAnt = objEntregas.getCantidadEntPago();
					if (objEntregas.getFlagPorDefecto()) {  // and by defect -> it can be modified
						douDelQuantity = douNewQuantity;
						objEntregas.setEntregaRepartida(false);
					} else {  // and not by default -> it removes
						// Each supply unit is added once, even when several of its deliveries are
						// deleted.
						if (!vListUS.contains(new Long(objEntregas.getNUnidadSumin())))
							vListUS.add(new Long(objEntregas.getNUnidadSumin()));

						CenCmbDeleteDelivery.deleteDelivery(conn, request, objEntregas, errorBundle, false);
						bDelete = true;
					}
				} else {  // the delivery has NOT been distributed
					// A delivery carrying the whole consume quantity takes the new quantity;
					// otherwise it keeps its share of the consume.
					ComparatorDouble comp = new ComparatorDouble(6);
					if (comp.equal(objEntregas.getCantidadEntPago(), douCurrentQuantity)) {  // the delivery has the whole consume quantity
						douDelQuantity = douNewQuantity;
					} else {
						// Proportional share: a consume going from 100 to 150 with a delivery of
						// 40 gives 150 × 40 / 100 = 60.
						douDelQuantity = (douNewQuantity * objEntregas.getCantidadEntPago()) / douCurrentQuantity;
					}
					// For a non-distributed delivery the previous existence quantity is taken from
					// the delivery, while a distributed one uses its payment quantity.
					douDelQuantityAnt = objEntregas.getCantidadExist();
				}

				// the delivery has not been removed: it is updated
				if (!bDelete) {
					// The delivery row is saved first, for example with the distribution flag
					// reset, and then updateDelivery sends the new quantities through the delivery
					// detail service.
					objEntregas.update(conn);
					updateDelivery(dbPool, conn, request, objEntregas, douDelQuantity, douDelQuantityAnt, errorBundle, log, bRecalculateCDG, bUpdateExistences, douNewBillableQuantity);
				}
			}
		}
		
		// recalculate the distribution of the supply units of the removed deliveries
		if(objEntregas != null && bRecalculateCDG){
			// Redistribution uses the last delivery read and runs once after the loop, for every
			// supply unit whose deliveries were deleted.
			CenCmbDistributionDelivery.recalculateCDG(vListUS, conn, request, objEntregas, errorBundle);
		}
		
		// True only when every delivery could be processed; an empty list also returns true.
		return booModify;
	}

	/**
	 * updateAssociatedDeliveries.
	 *
	 * updatea the related deliveries
	 *
	 * @param dbPool
	 *            Pool variable
	 * @param conn
	 *            Connection variable
	 * @param request
	 *            Request variable
	 * @param lonNConsumos
	 *            long variable
	 * @param douCurrentQuantity
	 *            double variable
	 * @param douNewQuantity
	 *            double variable
	 * @param errorBundle
	 *            ReourceBundle variable
	 * @param log
	 *            Log variable
	 * @return boolean true if consume has been modified
	 * @throws Exception
	 *             Exception
	 */
	private boolean updateAssociatedDeliveries(Pool dbPool, Connection conn, Request request, 
							long lonNConsumos, double douCurrentQuantity, double douNewQuantity, 
							ResourceBundle errorBundle, Log log, boolean isModify, Double douNewBillableQuantity) throws Exception {
		
		// When the user parameter ACT_CONSUMOS_SIN_DESPL is "S", the consumes-without-dispatch
		// data is updated before the deliveries.
		String updateConsSinDespl = CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), "ACT_CONSUMOS_SIN_DESPL", errorBundle);
		if("S".equals(updateConsSinDespl)){
			updateConsSinDespl(conn, lonNConsumos, douNewQuantity, request.getUser().getId(), isModify, errorBundle);
		}
		//select the linked delivery to consume
		List vecEntregas = CencmbEntregas.search(conn, "n_consumos=" + lonNConsumos, null);
		// Loads every delivery linked to the consume and always asks for redistribution and
		// existences update.
		return updateAssociatedDeliveries(dbPool, conn, request, vecEntregas, 
				douCurrentQuantity, douNewQuantity , errorBundle, log, true, true, douNewBillableQuantity );
	}
	
	
	
	private void updateConsSinDespl(Connection conn, long lonNConsumos, double newConsume, long userId, boolean isModify, ResourceBundle bundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		
		// Reads the consume again from the connection so the central, group, storage element, date
		// and unit all come from the stored row.
		CencmbConsumos cmbConsumo = CencmbConsumos.read(conn, lonNConsumos);
		
		if(cmbConsumo != null){
			
			//obtaining the data for update cenCOmp_ConsumosSinDespl
			CenCmbBdiElements cmbBdiElem = CenCmbBdiElements.getInstance(cmbConsumo.getCodEmpresa());
			long codCentral = cmbBdiElem.getCodCentralByGroup(cmbConsumo.getCodGrupo());
			long codGrupo = cmbConsumo.getCodGrupo();
			// The simple storage element is stored as text and parsed to a number here, so this
			// applies to consumes that have one.
			long nElemAlmac = Long.parseLong(cmbConsumo.getCodElemAlmacSimple());
			
			// Passes the new quantity, whether this is a modification, and the recalculation date
			// as the consume date.
			CenCmbConsumeUtil.updateConsumosSinDespl(conn, codCentral, codGrupo, nElemAlmac, 
					cmbConsumo.getFecRecalculo(), cmbConsumo.getCodUnidad(), userId, cmbConsumo.getCodEmpresa(), newConsume, isModify, bundle, this.getClass().getName());
		}
	}	
	
	private void updateDelivery(Pool dbPool, Connection conn, Request rq, CencmbEntregas objEntregas, 
						double douQuantity, double douQuantityAnt, ResourceBundle errorBundle, Log log,
						boolean bRecalculateCDG, boolean bUpdateExistences, Double douBillableQuantity) throws Exception {
		// Builds a delivery-detail request document that carries the delivery's current data with
		// the new quantities, then runs the delivery modification service on the same connection.
		long lonNMedioEntrega = 0;
		long lonOptimistLockMedioEntrega = 0;
		String sWhere = null;
		log.trace("BEGIN updateDelivery");
		// Takes the first delivery medium with the same delivery number and version; without one,
		// its number and lock are sent as 0.
		sWhere = "n_entregas=" + objEntregas.getNEntregas() + " and cod_version = " + objEntregas.getCodVersion();
		List vecMedioEntrega = CencmbMedioEntrega.search(conn, sWhere, null);
		if (vecMedioEntrega.size() > 0) {
			CencmbMedioEntrega objMedioEntrega = (CencmbMedioEntrega)vecMedioEntrega.get(0);
			lonNMedioEntrega = objMedioEntrega.getNMedioEntrega();
			lonOptimistLockMedioEntrega = objMedioEntrega.getOptimistLock();
		} 
		CencmbMarcosEntrega objMarcosEntrega = CencmbMarcosEntrega.read(conn, objEntregas.getNMarcosEntrega());
		String strVinculante;
		// A frame at node 1 and level 2 is sent as binding (1); any other frame is sent as 0.
		if (objMarcosEntrega.getNumNodo() == 1 && objMarcosEntrega.getNumNivel() == 2) {
			strVinculante = "1"; // specific
		} else { 
			strVinculante = "0"; // generic
		} 

		// The session built from the request's user, locale, profile and method gives the new
		// document the same caller context.
		Session session = new Session(rq.getUser(), rq.getCountry(),
           rq.getLanguage(), rq.getProfile(), rq.getMethod());
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
    
		document.createElement("content");

		Node myNode = DOMHelper.getNodeByKey(document, "content");

		// Fields are added only when the document from the factory has a content node; otherwise
		// the request is built from the bare document.
		if(myNode != null){
			DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(rq.getUser().getId()));
			DOMHelper.insertNewAttribute((Element)myNode, "userName", rq.getUser().getName());
			DOMHelper.insertNewAttribute((Element)myNode, "language", rq.getLanguage().getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode, "country", rq.getCountry().getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode, "method", rq.getMethod().getMethodName());
			DOMHelper.insertNewAttribute((Element)myNode, "sessionId", rq.getSessionId());
			DOMHelper.insertNewAttribute((Element)myNode, "authorityId", rq.getSessionAuthorityId());
			DOMHelper.insertNewAttribute((Element)myNode, "profileId", Long.toString(rq.getProfile().getId()));    
      
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEmpresa", Long.toString(objEntregas.getCodEmpresa())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nEntregas", Long.toString(objEntregas.getNEntregas())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "optimistLockEntrega", Long.toString(objEntregas.getOptimistLock())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEstado", objEntregas.getCodEstado()); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codReferencia", objEntregas.getCodReferencia()); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codVersion", Long.toString(objEntregas.getCodVersion())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecHorEntrega", CenCmbDate.getTimestampString(objEntregas.getFecHorEntregaTs())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codTipoMovimiento", objEntregas.getCodTipoMovimiento()); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nUnidadSumin", Long.toString(objEntregas.getNUnidadSumin())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nMarcosEntrega", Long.toString(objEntregas.getNMarcosEntrega())); 
			if (objEntregas.isNullNPeticionesComb()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "nPeticionesComb", null); 
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "nPeticionesComb", Long.toString(objEntregas.getNPeticionesComb())); 
			}
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codMedioEnt", objEntregas.getCodMedioEnt()); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "puntoEntrega", objEntregas.getPuntoEntrega()); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codAlmacen", Long.toString(objEntregas.getCodAlmacen())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codElemAlmac", Long.toString(objEntregas.getCodElemAlmac())); 
			if (objEntregas.isNullNContServicios()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "nContServicios", null); 
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "nContServicios", Long.toString(objEntregas.getNContServicios())); 
			}
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nSumin", Long.toString(objEntregas.getNSumin())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codTipoCombustible", Long.toString(objEntregas.getCodTipoCombustible())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codSubtipoCombustible", Long.toString(objEntregas.getCodSubtipoCombustible())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nCombustible", Long.toString(objEntregas.getNCombustible()));
			if (objEntregas.isNullCodTermEnCon()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "codTermEnCon", null);
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "codTermEnCon", objEntregas.getCodTermEnCon());
			}

			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nMedioEntrega", Long.toString(lonNMedioEntrega)); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "optimistLockMedioEntrega", Long.toString(lonOptimistLockMedioEntrega)); 
			// The new quantity is written to the delivery, payment, existence and reference
			// quantities; the delivery-note and reference quantities stay null when they are null
			// on the delivery.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadEntrega", Double.toString(douQuantity)); 
			if (douBillableQuantity == null) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadFacturable", null);
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadFacturable", Double.toString(douBillableQuantity.doubleValue()));
			}
			
 // some deliveries have cantidadAlbaran null
		if (objEntregas.isNullCantidadAlbaran()) {
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadAlbaran", null); 
		} else { 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadAlbaran", Double.toString(douQuantity)); 
		}
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codUnidadEnt", Long.toString(objEntregas.getCodUnidadEnt())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "factorConvEnt", Double.toString(objEntregas.getFactorConvEnt())); 
			if (objEntregas.isNullCantidadRefer()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadRefer", null); 
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadRefer", Double.toString(douQuantity)); 
			}
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadEntPago", Double.toString(douQuantity)); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadExist", Double.toString(douQuantity)); 
			// The previous quantity lets the delivery service apply only the difference to the
			// existences.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadExistAnt", Double.toString(douQuantityAnt)); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "factorConvExist", Double.toString(objEntregas.getFactorConvExist())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codUnidadExist", Long.toString(objEntregas.getCodUnidadExist())); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "vinculante", strVinculante); 
			if (objEntregas.isNullFechaAlbaran()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "fechaAlbaran", null); 
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "fechaAlbaran", CenCmbDate.getDate(objEntregas.getFechaAlbaran()).toString()); 
			}
			// Measurement and delivery-note detail fields are sent empty, and a delivery note is
			// not required.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "numAlbaran", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codAlbaran", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codIdMedioEnt", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecHorEntrada", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecHorSalida", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codUnidadEqMed", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "cantidadNeta", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "medidaInicial", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "medidaFinal", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "taraAlm", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "pci_pcs_eq_med", null); 
			if (objEntregas.isNullCodTermEnEnt()) {
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "pci_pcs_ent", null); 
			} else { 
				DOMHelper.insertNewChildElementEscaped((Element)myNode, "pci_pcs_ent", objEntregas.getCodTermEnEnt()); 
			}
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "pci_pcs_exist", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "pci_pcs_peticion", null); 
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "albaranObligatorio", "0"); 
      
			// Empty insert, update and delete lists mean no quantity history changes, and the
			// empty parameter list sends no quality parameters.
			Node nodeQuantitiesHistorical = DOMHelper.insertNewChildElementEscaped((Element)myNode, "QuantitiesHistorical", null);
			DOMHelper.insertNewChildElementEscaped((Element)nodeQuantitiesHistorical, "InsertList", null); 
			DOMHelper.insertNewChildElementEscaped((Element)nodeQuantitiesHistorical, "UpdateList", null); 
			DOMHelper.insertNewChildElementEscaped((Element)nodeQuantitiesHistorical, "DeleteList", null);

			DOMHelper.insertNewChildElementEscaped((Element)myNode, "qualityParamList", null); 
		}

		// Request: new ModifyDeliveryDetailRequest
		// -- request creation
		IModifyDeliveryDetailRequest req = new ModifyDeliveryDetailRequestDOMImpl(document);
			
		// and process service
		CenCmbModifyDeliveryDetail.modifyDeliveryDetail(dbPool, conn, req, errorBundle, log, 
					rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
							bRecalculateCDG, bUpdateExistences);

		// Recalculation and existences flags come from the caller; the consume path always sends
		// true for both.
		log.trace("END updateDelivery");
	}
}
