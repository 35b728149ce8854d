/*
 * Creates a revision with its levels in one database transaction and returns the new identifiers,
 * optionally copying the element tree of an existing revision into it. executeMaintenanceBusiness
 * loads the message bundle and calls saveDetailedRevision. That method fills the revision and
 * level beans from the request, inserts the revision, a history row and the levels, then runs
 * copyStructure if a source revision id was sent. copyStructure walks the old tree recursively,
 * maps each element to the new revision's level with the same level number and shifts its planned
 * dates. It can also move not-yet-started OTs under the copied elements. Per-request settings live
 * in instance fields that obtainParameterRequest sets and copyStructure reads.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpHistEstados;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPSaveDetailedRevisionRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPSaveDetailedRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveDetailedRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveDetailedRevisionResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * Saves a detailed revision, optionally duplicating the structure of an existing one.
 */
public class CenManRPSaveDetailedRevision extends CenManTraceService {

	/**
	 * Pool profile used both to borrow and to return the connection; the two calls must use the
	 * same value.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	private Log _log = null;
	/**
	 * Evaluated once when the instance is built and then used as the create, update and history
	 * date for every row this instance writes.
	 */
	private Date _datToday = new Date(new java.util.Date().getTime());
	/**
	 * Set by obtainParameterRequest when the request carries a source revision id;
	 * saveDetailedRevision reads it to decide whether copyStructure runs.
	 */
	private boolean _booDuplicate = false;
	private String _strClassName = "";
	private long _loUserId = 0;
	private long _loIdOldRevision = 0L;
	/**
	 * Day offset applied to every copied planned date; stays 0 when the request has no day
	 * advance, so dates are copied unchanged.
	 */
	private int _intDays = 0;
	/**
	 * Only the value 1 turns on moving OTs in copyStructure; any other value, including the
	 * default 0, leaves OTs where they are.
	 */
	private int _intCopyOts = 0;
	/**
	 * Makes copyStructure build _vPreElements only once, on the first call that finds elements,
	 * instead of once per tree level.
	 */
	private boolean _booFirstTime = true;
	/**
	 * Ids of elements in the source revision that are parents of OTs with no real start date; lets
	 * copyStructure skip the per-element OT query when an element has no candidates.
	 */
	private Vector _vPreElements;

	@Override
	public Result executeMaintenanceBusiness(Request request) throws Exception {
		Result rs = new ResultDOMImpl();
		rs.setUser(request.getUser());
		_log = Log.getInstance();
		_log.trace("INIT CenManRPSaveDetailedRevision");
		Method method = request.getMethod();
		_strClassName = this.getClass().getName();
		_loUserId = request.getUser().getId();
		// Reset per request so parent ids gathered by an earlier call are not reused.
		_vPreElements = new Vector();
		// Imported file with messages
		ResourceBundle resourceBundle = obtainBundle(request);
		rs = (saveDetailedRevision(request, resourceBundle));
		rs.setMethod(method);
		_log.trace("END CenManRPSaveDetailedRevision");
		return rs;
	}

	private CenManRPSaveDetailedRevisionResultDOMImpl saveDetailedRevision(Request request,
			ResourceBundle errorBundle) throws Exception {
		Connection conn = null;
		CenmanRpRevision tCenmanRpRevision = new CenmanRpRevision();
		CenmanRpRevisionNivel tCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
		// The cast requires the framework to hand this service the specific request type; another
		// type fails with ClassCastException before any database work.
		CenManRPSaveDetailedRevisionRequestDOMImpl rq = (CenManRPSaveDetailedRevisionRequestDOMImpl) request;
		CenManRPSaveDetailedRevisionResultDOMImpl rs = new CenManRPSaveDetailedRevisionResultDOMImpl();
		Vector vLevels = new Vector();
		conn = Pool.getInstance().getConnection(_DB_PROFILE, this.getClass().getName());
		try {
			// Turning off auto-commit makes the revision, history, levels, copied elements and
			// moved OTs commit or roll back together.
			conn.setAutoCommit(false);
			rq.validateMandatoryFields();
			// Assigns the revision id and builds the level beans in vLevels, but writes nothing;
			// every insert happens below in a fixed order.
			obtainParameterRequest(conn, rq, tCenmanRpRevision, vLevels);
			try {
				tCenmanRpRevision.insert(conn);
				// The history row records the initial state under the same user and date as the
				// revision insert.
				saveHistoric(tCenmanRpRevision.getIdRevision(), tCenmanRpRevision.getCodEstado(), _datToday, _loUserId,
						_strClassName, conn);
				// Levels go in before copyStructure because getNivel looks up the new revision's
				// levels in the database, and an element whose level is not found is not copied.
				int intLevels = vLevels.size();
				for (int i = 0; i < intLevels; i++) {
					tCenmanRpRevisionNivel = (CenmanRpRevisionNivel) vLevels.get(i);
					tCenmanRpRevisionNivel.insert(conn);
				}
				if (_booDuplicate == true) {
					copyStructure(tCenmanRpRevision, _loIdOldRevision, 0, 0, conn, errorBundle);
				}
				// The bean's lock is the 1 set in obtainParameterRequest, since insert does not go
				// through an update.
				rs = generateXMLout(vLevels, tCenmanRpRevision.getOptimistLock(), tCenmanRpRevision.getIdRevision());
			} catch (SQLException e) {
				_log.error(e.getMessage());
				throw e;
			}
			conn.commit();
		} catch (SQLException sqle) {
			_log.error(sqle.toString());
			try {
				conn.rollback();
			} catch (SQLException e) {
				_log.error(e.getMessage());
				throw e;
			}
			throw sqle;
		} finally {
			// After a successful commit this rollback has nothing to undo; when a non-SQL
			// exception escapes, such as one from validation or copyStructure, it discards the
			// pending writes before the connection goes back to the pool.
			try {
				conn.rollback();
			} catch (SQLException e) {
				_log.error(e.getMessage());
			}
			Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), conn);
		}
		return rs;
	}

	/**
	 * return the file with messages
	 * 
	 * @param request
	 * @throws DeviceException
	 * @throws InvalidRequest
	 */
	private ResourceBundle obtainBundle(Request request) throws DeviceException, InvalidRequest {
		// Language and country of the request pick the bundle locale; Java's lookup falls back to
		// less specific bundles when an exact match is missing.
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;
		// Load the bundle for the request's language and country
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(strLanguage, strCountry));
		return resourceBundle;
	}

	/**
	 * Obtains the parameters received from the request and save them into
	 * tCenmanRpRevision
	 * 
	 * @param rq
	 * @param tCenmanRpRevision
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private void obtainParameterRequest(Connection conn, CenManRPSaveDetailedRevisionRequestDOMImpl rq,
			CenmanRpRevision tCenmanRpRevision, Vector vLevels) throws InvalidRequest, SQLException {
		Long loIdRevision = null;
		long loOptimistLock = 1L;
		long loIdPerson = 0;
		long loNumLevel = 0;
		long loLevelBudget = 0;
		long loLevelOT = 0;
		long loIdSeqElem = 0L;
		double doHrsPrev = 0.0;
		double doCtePrev = 0.0;
		String strCodRevision = "";
		String strDesC = "";
		String strDesX = "";
		String strTipoRevision = "";
		String strCodEstado = "";
		String strCodBudgetExe = "";
		String strCodBudgetCI = "";
		Date ldtFecIniPrev = null;
		Date ldtFecFinPrev = null;
		Boolean boFlagActAuto = null;
		// Do we have data as of revision to duplicate?
		loIdRevision = rq.getIdRevision();
		// Any non-null id, even 0, marks the call as a duplication.
		_booDuplicate = (loIdRevision != null) ? true : false;
		if (_booDuplicate == true) {
			_loIdOldRevision = loIdRevision.longValue();
		}
		// Number of days
		if (rq.getDayAdvance() != null) {
			_intDays = rq.getDayAdvance().intValue();
		}
		// Whether OTs are copied
		if (rq.getCopyOts() != null) {
			_intCopyOts = rq.getCopyOts().intValue();
		}
		loNumLevel = rq.getNumLevels();
		loLevelBudget = rq.getLevelBudget();
		loLevelOT = rq.getLevelOt();
		loIdSeqElem = rq.getIdSecElem();
		loIdPerson = rq.getIdPersonCharge();
		doHrsPrev = rq.getHoursAnt();
		doCtePrev = rq.getCostAnt();
		strCodRevision = rq.getCodRevision();
		strDesC = rq.getDesC();
		strDesX = rq.getDesX();
		strTipoRevision = rq.getCodType();
		strCodEstado = rq.getCodState();
		strCodBudgetExe = rq.getCodServExe();
		strCodBudgetCI = rq.getTypeBudget();
		// Both planned dates are read without a null check, so the request must carry them or a
		// NullPointerException ends the call.
		ldtFecIniPrev = new Date(rq.getFecIniAnt().getTime());
		ldtFecFinPrev = new Date(rq.getFecEndAnt().getTime());
		boFlagActAuto = rq.getFlgActAuto();
		// The id is drawn before the levels are built so each level bean can carry it in
		// obtainLevelsRequest.
		tCenmanRpRevision.newId(conn);
		tCenmanRpRevision.setCreateDate(_datToday);
		tCenmanRpRevision.setUpdateDate(_datToday);
		tCenmanRpRevision.setUpdateUser(Long.toString(rq.getUser().getId()));
		tCenmanRpRevision.setUpdateProgram(_strClassName);
		tCenmanRpRevision.setOptimistLock(loOptimistLock);
		tCenmanRpRevision.setCodRevision(strCodRevision);
		tCenmanRpRevision.setDesRevision(strDesC);
		// A missing extended description is stored as a database null rather than an empty string.
		if (strDesX == null)
			tCenmanRpRevision.setNullDesRevisionX();
		else
			tCenmanRpRevision.setDesRevisionX(strDesX);
		tCenmanRpRevision.setTipoRevision(strTipoRevision);
		tCenmanRpRevision.setCodEstado(strCodEstado);
		// A person id of 0 is treated as "no responsible" and stored as null.
		if (loIdPerson == 0)
			tCenmanRpRevision.setNullIdResponsable();
		else
			tCenmanRpRevision.setIdResponsable(loIdPerson);
		tCenmanRpRevision.setFecPrevInicioExtended(ldtFecIniPrev);
		tCenmanRpRevision.setFecPrevFinalExtended(ldtFecFinPrev);
		tCenmanRpRevision.setNullFecProdInicio();
		tCenmanRpRevision.setNullFecProdFinal();
		tCenmanRpRevision.setHrsPrevistas(doHrsPrev);
		tCenmanRpRevision.setCtePrevisto(doCtePrev);
		tCenmanRpRevision.setNumNiveles(loNumLevel);
		tCenmanRpRevision.setNivelOt(loLevelOT);
		tCenmanRpRevision.setNivelPresup(loLevelBudget);
		tCenmanRpRevision.setNullFecRealInicio();
		tCenmanRpRevision.setNullFecRealFinal();
		tCenmanRpRevision.setNullAvance();
		tCenmanRpRevision.setNullObservaciones();
		tCenmanRpRevision.setCodPresupEjecutor(strCodBudgetExe);
		tCenmanRpRevision.setCodPresupGI(strCodBudgetCI);
		tCenmanRpRevision.setIdSecuencialElemento(loIdSeqElem);
		// Real start and end were set to null a few lines above; they are overwritten here only
		// when the request supplies them.
		if (rq.getFecIniReal() != null) {
			tCenmanRpRevision.setFecRealInicioExtended(new Date(rq.getFecIniReal().getTime()));
		} else {
			tCenmanRpRevision.setNullFecRealInicio();
		}
		if (rq.getFecEndReal() != null) {
			tCenmanRpRevision.setFecRealFinalExtended(new Date(rq.getFecEndReal().getTime()));
		} else {
			tCenmanRpRevision.setNullFecRealFinal();
		}
		tCenmanRpRevision.setFlgActAuto(boFlagActAuto);
		obtainLevelsRequest(conn, rq, vLevels, tCenmanRpRevision.getIdRevision());
	}

	/**
	 * Obtain the levels parameters received
	 * 
	 * @param conn
	 * @param rq
	 * @param vLevels
	 * @param loIdRevision
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private void obtainLevelsRequest(Connection conn, CenManRPSaveDetailedRevisionRequestDOMImpl rq, Vector vLevels,
			long loIdRevision) throws InvalidRequest, SQLException {
		CenmanRpRevisionNivel tCenmanRpRevisionNivel = null;
		ICenManRPSaveDetailedRevisionRequest.LevelList pLevels = null;
		ICenManRPSaveDetailedRevisionRequest.LevelList.LevelsName pLevelsName = null;
		int intCantElement = 0;
		// Obtain the levels parameters received
		pLevels = rq.getLevelList();
		// Each entry of the request's level list becomes one bean; an empty list produces a
		// revision with no levels, and then copyStructure copies nothing because no level can be
		// matched.
		intCantElement = pLevels.getLevelsNameCount();
		for (int i = 0; i < intCantElement; i++) {
			pLevelsName = pLevels.getLevelsName(i);
			tCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
			// Each level draws its own id here, before insert, so generateXMLout can report it
			// afterwards.
			tCenmanRpRevisionNivel.newId(conn);
			// The parameter values are added to bean
			tCenmanRpRevisionNivel.setCreateDate(_datToday);
			tCenmanRpRevisionNivel.setUpdateDate(_datToday);
			tCenmanRpRevisionNivel.setUpdateUser(Long.toString(rq.getUser().getId()));
			tCenmanRpRevisionNivel.setUpdateProgram(_strClassName);
			tCenmanRpRevisionNivel.setOptimistLock(1L);
			tCenmanRpRevisionNivel.setDesNivel(pLevelsName.getDesNivel());
			tCenmanRpRevisionNivel.setNumNivel(pLevelsName.getNumLevel());
			tCenmanRpRevisionNivel.setIdRevision(loIdRevision);
			vLevels.add(tCenmanRpRevisionNivel);
		}
	}

	/**
	 * Save the historic
	 * 
	 * @param loIdRevision
	 * @param strCodState
	 * @param datFechaChange
	 * @param loUserId
	 * @param strProgram
	 * @param conn
	 * @throws SQLException
	 */
	private void saveHistoric(long loIdRevision, String strCodState, Date datFechaChange, long loUserId,
			String strProgram, Connection conn) throws SQLException {
		CenmanRpHistEstados tHist = new CenmanRpHistEstados();
		// Draws a fresh id for the history row; the state is stamped with the given date as a
		// timestamp.
		tHist.newId(conn);
		tHist.setIdRevision(loIdRevision);
		tHist.setCodEstado(strCodState);
		tHist.setCodResponsable(Long.toString(loUserId));
		tHist.setFecEstadoTs(new Timestamp(datFechaChange.getTime()));
		tHist.setCreateDate(_datToday);
		tHist.setUpdateDate(_datToday);
		tHist.setUpdateUser(Long.toString(loUserId));
		tHist.setUpdateProgram(strProgram);
		try {
			tHist.insert(conn);
		} catch (SQLException e) {
			_log.trace(e.getMessage());
			throw e;
		}
	}

	/**
	 * Finds the level of the new revision whose level number equals that of the given source
	 * level; for example, a source level id 57 with number 2 maps to the new revision's level
	 * numbered 2. Returns null when none matches, and only the first row is used if several share
	 * a number.
	 */
	private CenmanRpRevisionNivel getNivel(long loIdRevision, long loIdLevel, Connection conn) throws SQLException {
		StringBuffer lsWhere = new StringBuffer();
		Vector vResult = null;
		CenmanRpRevisionNivel tNivel = null;
		lsWhere.append("ID_REVISION =").append(Long.toString(loIdRevision)).append(" AND NUM_NIVEL = ")
				.append("(SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL").append(" WHERE ID_NIVEL = ")
				.append(Long.toString(loIdLevel)).append(")");
		vResult = CenmanRpRevisionNivel.search(conn, lsWhere.toString(), "");
		if (vResult.isEmpty() == false) {
			tNivel = (CenmanRpRevisionNivel) vResult.get(0);
		}
		return tNivel;
	}

	/**
	 * Copies the children of loIdOldRevision's element loIdPadre as children of loNewIdPadre in
	 * the new revision, then recurses on each copy; a parent of 0 means the top of the tree, where
	 * the parent column is null. The first call passes 0 and 0. Elements whose level number has no
	 * match in the new revision are skipped with their whole subtree.
	 */
	private void copyStructure(CenmanRpRevision tnewRevision, long loIdOldRevision, long loIdPadre, long loNewIdPadre,
			Connection conn, ResourceBundle bundle) throws Exception {
		CenmanRpElementos tElement = null;
		CenmanRpElementos tnewElement = null;
		CenmanEmOrdenTrabajo tOrdenTrabajo = null;
		Vector vElements = null;
		Vector vOts = new Vector();
		int intSize = 0;
		CenmanRpRevisionNivel tNivel = null;
		StringBuffer lsbWhere = new StringBuffer();
		String strWhere = null;
		long loIdRevision = 0L;
		long lonIdPadre = 0L;
		long loSize = 0L;
		boolean booNoEstaEnOferta = true;
		Vector vOferelements = null;
		// Search previous tasks structure
		lsbWhere.append("ID_REVISION=" + Long.toString(loIdOldRevision));
		if (loIdPadre == 0) {
			lsbWhere.append(" AND ID_PADRE_REV IS NULL");
		} else {
			lsbWhere.append(" AND ID_PADRE_REV =" + Long.toString(loIdPadre));
		}
		vElements = CenmanRpElementos.search(conn, lsbWhere.toString(), "");
		intSize = vElements.size();
		if (intSize > 0) {
			// OTs of the old revision with no real start date are listed once, and their parent
			// element ids are kept so later levels can test membership without querying.
			if (_intCopyOts == 1 && _booFirstTime == true) {
				_booFirstTime = false;
				// Search Ots to copy
				strWhere = "ID_REVISION=" + Long.toString(loIdOldRevision) + " AND FEC_REAL_INICIO_TS IS NULL";
				vOts = CenmanEmOrdenTrabajo.search(conn, strWhere, "");
				loSize = vOts.size();
				for (int i = 0; i < loSize; i++) {
					tOrdenTrabajo = (CenmanEmOrdenTrabajo) vOts.get(i);
					// The parent of the OT is filed as a vector
					_vPreElements.addElement(new Long(tOrdenTrabajo.getIdPadreRev()));
				}
				vOts.removeAllElements();
			}
			for (int i = 0; i < intSize; i++) {
				tElement = (CenmanRpElementos) vElements.get(i);
				tNivel = getNivel(tnewRevision.getIdRevision(), tElement.getIdNivel(), conn);
				if (tNivel != null) {
					if (_intCopyOts == 1) {
						// Elements with a null element id, or an empty candidate list, get a size
						// of 0, so no OT is moved under their copy.
						if ((!tElement.isNullIdElemento() && !(_vPreElements.isEmpty()))) {
							if (_vPreElements.contains(new Long(tElement.getIdElemento()))) {
								// search OTs to copy
								strWhere = "ID_REVISION=" + Long.toString(loIdOldRevision)
										+ " AND FEC_REAL_INICIO_TS IS NULL AND ID_PADRE_REV="
										+ Long.toString(tElement.getIdElemento());
								vOts = CenmanEmOrdenTrabajo.search(conn, strWhere, "");
								loSize = vOts.size();
							} else {
								loSize = 0L;
							}
						} else {
							loSize = 0L;
						}
					}
					// Starts from a copy of the source element so all columns not reset below keep
					// their source values.
					tnewElement = (CenmanRpElementos) tElement.copy();
					tnewElement.newId(conn);
					tnewElement.setIdRevision(tnewRevision.getIdRevision());
					tnewElement.setOptimistLock(1L);
					tnewElement.setUpdateUser(Long.toString(_loUserId));
					tnewElement.setCreateDate(_datToday);
					tnewElement.setUpdateDate(_datToday);
					tnewElement.setUpdateProgram(_strClassName);
					// Points the copy at the matched level of the new revision, not at the source
					// level id.
					tnewElement.setIdNivel(tNivel.getIdNivel());
					tnewElement.setCodEstado("PREV");
					tnewElement.setFecAlta(_datToday);
					if (loNewIdPadre == 0) {
						tnewElement.setNullIdPadreRev();
					} else {
						tnewElement.setIdPadreRev(loNewIdPadre);
					}
					// Only non-null planned dates are shifted; for example, with an advance of 3
					// days, a planned start on the 30th of a 30-day month becomes the 3rd of the
					// next month.
					if (tnewElement.isNullFecPrevInicio() == false) {
						tnewElement.setFecPrevInicio(getNewDate(tnewElement.getFecPrevInicio(), _intDays));
					}
					if (tnewElement.isNullFecPrevFinal() == false) {
						tnewElement.setFecPrevFinal(getNewDate(tnewElement.getFecPrevFinal(), _intDays));
					}
					tnewElement.setNullFecRealInicio();
					tnewElement.setNullFecRealFinal();
					tnewElement.setNullAvance();
					tnewElement.setFlgNuevo(false);
					tnewElement.setFlgCritico(false);
					tnewElement.setFlgSinCoste(false);
					if (tnewElement.isNullIdSecuencialElementos() == false) {
						tnewElement.setIdSecuencialElementos(tElement.getIdSecuencialElementos());
					}
					// The element is inserted before its OTs are moved and before the recursion,
					// since both use its new id as parent.
					try {
						tnewElement.insert(conn); // insert new element
						// OTs are moved, not duplicated: the update changes the existing OT row so
						// it belongs to the new revision and new element.
						if (_intCopyOts == 1 && loSize > 0) {
							loIdRevision = tnewElement.getIdRevision();
							lonIdPadre = tnewElement.getIdElemento();
							for (int j = 0; j < loSize; j++) {
								tOrdenTrabajo = (CenmanEmOrdenTrabajo) vOts.get(j);
								// OTs already assigned to an offer are not moved
								vOferelements = CenmanRpOferElementos.search(conn,
										"ID_OT=" + tOrdenTrabajo.getIdOt(), "");
								booNoEstaEnOferta = vOferelements.isEmpty();
								// An OT moves only if it has no real start, no IdPedido and no row
								// in the offer elements table; the rest stay in the old revision.
								if (tOrdenTrabajo.isNullFecRealInicioTs() && tOrdenTrabajo.isNullIdPedido()
										&& booNoEstaEnOferta) {
									tOrdenTrabajo.setIdRevision(loIdRevision);
									tOrdenTrabajo.setIdPadreRev(lonIdPadre);
									tOrdenTrabajo.setFlgNuevo(false);
									tOrdenTrabajo.setUpdateDate(_datToday);
									tOrdenTrabajo.setUpdateUser(Long.toString(_loUserId));
									tOrdenTrabajo.setUpdateProgram(_strClassName);
									if (tOrdenTrabajo.isNullFecPrevInicioTs() == false) {
										Timestamp datTsDateInicio = getNewDateTS(tOrdenTrabajo.getFecPrevInicioTs(),
												_intDays);
										tOrdenTrabajo.setFecPrevInicioTs(datTsDateInicio);
									}
									if (tOrdenTrabajo.isNullFecPrevFinalTs() == false) {
										Timestamp datTsDateFin = getNewDateTS(tOrdenTrabajo.getFecPrevFinalTs(),
												_intDays);
										tOrdenTrabajo.setFecPrevFinalTs(datTsDateFin);
									}
									tOrdenTrabajo.setNullFecRealInicioTs();
									tOrdenTrabajo.setNullFecRealFinalTs();
									tOrdenTrabajo.update(conn);
								}
							}
						}
						// copy the children of this element recursively
						copyStructure(tnewRevision, loIdOldRevision, tElement.getIdElemento(),
								tnewElement.getIdElemento(), conn, bundle);
					} catch (SQLException e) {
						_log.trace("error al duplicar un elemento: " + e.getMessage());
						throw e;
					}
				}
			}
		}
	}

	/**
	 * Returns a new date intDays calendar days after datFecha, or before it when intDays is
	 * negative; the input is not changed. A null date throws NullPointerException.
	 */
	public Date getNewDate(Date datFecha, int intDays) throws Exception {
		Date ldtDate = datFecha;
		Calendar calendar = Calendar.getInstance();
		// Clearing first resets the calendar fields; setTime then sets the full instant, and add
		// on DATE rolls month and year over as needed.
		calendar.clear();
		calendar.setTime(new java.util.Date(datFecha.getTime()));
		calendar.add(Calendar.DATE, intDays);
		ldtDate = new Date(calendar.getTime().getTime());
		return ldtDate;
	}

	/**
	 * Same day shift as getNewDate but for timestamps; going through java.util.Date keeps only
	 * millisecond precision, so any finer nanoseconds are dropped.
	 */
	public Timestamp getNewDateTS(Timestamp datFecha, int intDays) throws Exception {
		Timestamp ldtDateTs = datFecha;
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTime(new java.util.Date(datFecha.getTime()));
		calendar.add(Calendar.DATE, intDays);
		ldtDateTs = new Timestamp(calendar.getTime().getTime());
		return ldtDateTs;
	}

	/**
	 * Generates the XML for the output
	 * 
	 * @param vecLevels
	 * @param loOptimistLock
	 * @param loIdRevision
	 * @throws Exception
	 */
	private CenManRPSaveDetailedRevisionResultDOMImpl generateXMLout(Vector vecLevels, long loOptimistLock,
			long loIdRevision) throws Exception {
		// Builds the response from the level beans still held in memory, so the reported ids and
		// locks are the ones assigned before insert.
		ICenManRPSaveDetailedRevisionResult.LevelList objectsList = new ICenManRPSaveDetailedRevisionResult.LevelList();
		ICenManRPSaveDetailedRevisionResult.LevelList.LevelsName object = null;
		CenmanRpRevisionNivel tNivel = null;
		CenManRPSaveDetailedRevisionResultDOMImpl result = new CenManRPSaveDetailedRevisionResultDOMImpl();
		int intAux = 0;
		_log.trace("INIT generateXMLout");
		// Revision ID.
		result.setIdRevision(new Long(loIdRevision));
		// Updated revision locking
		result.setRevOptimistLock(new Long(loOptimistLock));
		// wrap each level
		intAux = vecLevels.size();
		// One response entry per level, in the order the request listed them, each with its lock,
		// level number and new level id.
		for (int i = 0; i < intAux; i++) {
			tNivel = (CenmanRpRevisionNivel) vecLevels.get(i);
			object = new ICenManRPSaveDetailedRevisionResult.LevelList.LevelsName();
			// Optimistic lock
			object.setOptimistLock(new Long(tNivel.getOptimistLock()));
			// Level
			object.setNumLevel(new Long(tNivel.getNumNivel()));
			// Level ID
			object.setLevelId(new Long(tNivel.getIdNivel()));
			objectsList.addLevelsName(object);
		}
		result.setLevelList(objectsList);
		_log.trace("END generateXMLout");
		return result;
	}
}
