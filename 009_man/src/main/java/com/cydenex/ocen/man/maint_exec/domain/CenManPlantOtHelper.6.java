package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the records of a maintenance round from its template: planned start, document links and
 * the first status entry.
 */
public class CenManPlantOtHelper {

	/**
	 * 
	 * Calculates the next generation date
	 * 
	 */
	private Date calculoFechaProximaGeneracion(long idPlantilla, Connection conn) throws SQLException,
			CenBusinessRuleException {
		Date daFechaProxima = null;
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod;

		pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, idPlantilla);

		if (pCenmanEmPlantGenPeriod != null) {
			// The next date is the reference date plus the stored count of period units, e.g. a
			// count of 3 adds three units of undPeriodo. The count is narrowed from long to int.
			// The result is null when the template has no period criterion.
			daFechaProxima = CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), new Long(pCenmanEmPlantGenPeriod
					.getCanPeriodo()).intValue(), pCenmanEmPlantGenPeriod.getUndPeriodo());

		}

		return daFechaProxima;
	}

	/**
	 * 
	 * Sets planned date for the round according to planned date and template info.
	 * 
	 * @param pAm
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */

	private CenmanEmRondas setFechaPrevistaOt(Calendar calFecPrev, CenmanEmRondas pOt, CenmanEmPlantillas pAm, Connection conn, boolean ibBatch,
			String strHora, boolean booGenFuturo, long lUserId) throws BusinessRuleException, SQLException {
		Vector vecAms = null;
		CenmanEmPlantGenMedida pAmGenMedida = null;
		CenmanEmPlantGenPeriod pAmGenPeriod = null;
		Calendar calAux = null;
		Date datAux = null;

		Log.getInstance().trace("Gen Futuro:" + booGenFuturo);
		Log.getInstance().trace("FPI-OT - calFecPrev:" + calFecPrev.getTime());

		// The base day is the given planned date when generating into the future, otherwise today.
		// It is cut back to midnight so the check below compares whole days.
		calAux = Calendar.getInstance();
		if (booGenFuturo) {
			calAux.setTime(calFecPrev.getTime());
		} else {
			calAux.setTimeInMillis(System.currentTimeMillis());
		}

		calAux.set(Calendar.HOUR_OF_DAY, 0);
		calAux.set(Calendar.MINUTE, 0);
		calAux.set(Calendar.SECOND, 0);
		Log.getInstance().trace("FPI-OT - calAux:" + calAux.getTime());
		datAux = calAux.getTime();
		Log.getInstance().trace("FPI-OT - datAux:" + datAux);
		// search the generation criteria - MEASURE
		vecAms = CenmanEmPlantGenMedida.search(conn, "id_plantilla=" + pAm.getIdPlantilla(), "");
		Log.getInstance().trace("FPI-OT - GenMedidas Size:" + vecAms.size());
		if (vecAms.size() == 1) {
			pAmGenMedida = (CenmanEmPlantGenMedida) vecAms.elementAt(0);
			if (null != pAmGenMedida.getFecProxGen()) {
				Log.getInstance().trace("FPI-OT - GenMedidas Date:" + pAmGenMedida.getFecProxGen());
				Log.getInstance().trace("FPI-OT - GenMedidas Date:" + datAux);
			}
		}
		// search the generation criteria - PERIOD
		vecAms = CenmanEmPlantGenPeriod.search(conn, "id_plantilla=" + pAm.getIdPlantilla(), "");
		Log.getInstance().trace("FPI-OT - GenPeriod Size:" + vecAms.size());
		// Only exactly one period criterion is honoured; none or several leave the planned start
		// as it came in.
		if (vecAms.size() == 1) {
			pAmGenPeriod = (CenmanEmPlantGenPeriod) vecAms.elementAt(0);
			// Check if there is a planned date record
			if (null != pAmGenPeriod.getFecProxGen()) {
				Log.getInstance().trace("FPI-OT - GenPeriod Date:" + pAmGenPeriod.getFecProxGen());
				Log.getInstance().trace("FPI-OT - GenPeriod Date:" + datAux);
				// Compare dates for equality or if Date of generation is later
				if (datAux.compareTo(pAmGenPeriod.getFecProxGen()) <= 0) {
					Log.getInstance().trace("FPI-OT - GenPeriod Date:" + pAmGenPeriod.getFecProxGen());
					if (booGenFuturo) {
						pOt.setFecPrevInicioTs(new java.sql.Timestamp(pAmGenPeriod.getFecProxGen().getTime()));
						datAux = pAmGenPeriod.getFecProxGen();
					} else {
						pOt.setFecPrevInicioTs(new java.sql.Timestamp(System.currentTimeMillis()));
						datAux = new Date(System.currentTimeMillis());
					}
				}
			}
		}

		// The hour is laid onto datAux. That is either the date chosen above or, when no period
		// criterion applied, the midnight base day.
		if (pAm.getHorProximaGen() != null) {
			// Added hour from criteria, in 24 hrs format
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(datAux.getTime());
			Date dHorFecProxGen = null;
			Date datFecConvertida = null;
			Calendar calHour = Calendar.getInstance();
			try {
				// An interactive call with a supplied hour uses that hour; batch runs, or a null
				// strHora, use the template's hour.
				if (!ibBatch && strHora != null) {
					if (strHora != null && !strHora.equals("")) {
						dHorFecProxGen = formatter.parse(strHora);
					}
				} else {
					dHorFecProxGen = formatter.parse(pAm.getHorProximaGen());
				}
				calHour.setTime(dHorFecProxGen);
				cal.set(Calendar.HOUR_OF_DAY, calHour.get(Calendar.HOUR_OF_DAY));
				cal.set(Calendar.MINUTE, calHour.get(Calendar.MINUTE));
				// The combined day and hour are read as the user's local time and converted to
				// server time before storing. For example, hour "07:30" on the base day becomes
				// 07:30 local that day, then shifted to the server zone.
				datFecConvertida = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cal.getTime(), lUserId);
				pOt.setFecPrevInicioTs(new java.sql.Timestamp(datFecConvertida.getTime()));
			} catch (ParseException ex) {
				Log.getInstance().info("Error al procesar hora próxima generación");
			}

		}

		return pOt;

	}

	/**
	 * 
	 * Checks whether the template has at least one internal document of the 25k type.
	 * 
	 * @param lIdPlantilla
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private boolean checkPmHas25kDoc(long lIdPlantilla, Connection conn) throws SQLException, CenBusinessRuleException {

		boolean booRetorno = false;
		CenmanEmPlantDocInt pAmDocInt = null;
		CenmanEmDocumentoInt pDocInt = null;
		// Scanning stops at the first linked internal document of the 25k type. Links whose
		// document record cannot be read are skipped.
		List vRes = CenmanEmPlantDocInt.search(conn, "ID_PLANTILLA = " + lIdPlantilla, null);
		if (vRes != null) {

			for (int i = 0; i < vRes.size(); i++) {

				pAmDocInt = (CenmanEmPlantDocInt) vRes.get(i);
				pDocInt = CenmanEmDocumentoInt.read(conn, pAmDocInt.getIdDocumento());
				if (pDocInt != null) {
					if (pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {
						booRetorno = true;
						return booRetorno;
					}
				}

			}
		}

		return booRetorno;

	}

	/**
	 * 
	 * Obtains the ID SEC EMPRESA from the Inventory Item.
	 * 
	 * @param loIdSecuencialInventario
	 * @param conn
	 * @param request
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private long obtainEmpresa(long loIdSecuencialInventario, Connection conn, Request request, ResourceBundle resourceBundle)
			throws CenBusinessRuleException {

		// Enterprise 1 is the fallback when the query returns no rows or a null first column.
		Long loIdSecuencialEmpresa = new Long(1);

		try {

			Object[][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = new Long(loIdSecuencialInventario);
			// The query system returns a list of result sets; only the first column of the first
			// row of the first set is read.
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EmObtainEmpresa", request, resourceBundle, conn);
			if (!vecQS.isEmpty()) {
				List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
				if (!vecMeasure.isEmpty()) {
					Object[] objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
					if (objRow != null) {
						if (objRow[0] != null) {
							loIdSecuencialEmpresa = new Long(String.valueOf(objRow[0]));
						}
					}
				}

			}

		} catch (InvalidRequest e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (GcqsQuerySystemException e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (SQLException e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		}

		return loIdSecuencialEmpresa;

	}

	/**
	 * Checks whether the mandatory AM supervisor parameter is enabled for enterprise 1.
	 * 
	 * @param conn     DataBase connection
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private boolean checkParametrizationInstalationResponsableAM(Connection conn) throws CenBusinessRuleException, SQLException {
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		// The parameter is looked up for enterprise 1 only. It counts as enabled only when exactly
		// one row exists and its value equals the enabled flag.
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getMandatorySupervisorAm()
				+ "' and id_secuencial_empresa=" + 1L, null);

		if (vecParam.size() == 1) {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);

			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}
		}

		return booResult;
	}

	/**
	 *
	 * @param lonIdResponsable personal id
	 * @param conn
	 * @return user id solicitante
	 */
	private long getIdSolicitanteFromResposable(long lonIdResponsable, Connection conn) throws SQLException {
		// 0 is returned when no user description matches the person's personnel code; only the
		// first match is read.
		long resultado = 0;
		String consulta = null;

		consulta = " SELECT  CENBDT_V_USUARIOS_CL.CODIGO "
				+ "FROM  CENBDT_V_USUARIOS_CL, CENMAN_PERSONAL "
				+ "WHERE (CENBDT_V_USUARIOS_CL.DESCRIPCION = CENMAN_PERSONAL.COD_PERSONAL) "
				+ "AND  (CENMAN_PERSONAL.ID_PERSONAL = :P_ID_PERSONAL) ";
		PreparedStatement ps = conn.prepareStatement(consulta);

		ps.setLong(1, lonIdResponsable);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getLong(1);
			Log.getInstance().trace("SOLIC getIdSolicitanteFromResposable:" + resultado);
		}
		rs.close();
		ps.close();
		return resultado;
	}

	/**
	 * 
	 * Establece los datos DOCUMENTOS_INTERNOS 2.Schema file: CENMAN_EM_RONDA_DOC_INT
	 * 
	 */
	public CenmanEmRondaDocInt[] cargaDatosDocInt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn,
			Request request) throws SQLException, InvalidRequest {

		Vector vecCenmanEmAcMtoDocInt = new Vector();
		CenmanEmRondaDocInt pCenmanEmRondaDocInt = null;
		CenmanEmPlantDocInt pCenmanEmPlantDocInt = null;
		CenmanEmRondaDocInt[] pCenmanEmRondaDocIntRESULTADO = null;

		// When the template has no internal documents the method returns null rather than an empty
		// array, so callers must check for null.
		vecCenmanEmAcMtoDocInt = CenmanEmPlantDocInt.search(conn, "id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla(), "");
		if (!vecCenmanEmAcMtoDocInt.isEmpty()) {
			pCenmanEmRondaDocIntRESULTADO = new CenmanEmRondaDocInt[vecCenmanEmAcMtoDocInt.size()];

			for (int i = 0; i < vecCenmanEmAcMtoDocInt.size(); i++) {

				pCenmanEmPlantDocInt = (CenmanEmPlantDocInt) vecCenmanEmAcMtoDocInt.elementAt(i);
				pCenmanEmRondaDocInt = new CenmanEmRondaDocInt();
				pCenmanEmRondaDocInt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaDocInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmRondaDocInt.setUpdateProgram(this.getClass().getName());

				pCenmanEmRondaDocInt.setIdRonda(pCenmanEmRondas.getIdRonda());

				// A null document id on the template link is carried over as null instead of being
				// read as a number.
				if (pCenmanEmPlantDocInt.isNullIdDocumento()) {
					pCenmanEmRondaDocInt.setNullIdDocumento();
				} else {
					pCenmanEmRondaDocInt.setIdDocumento(pCenmanEmPlantDocInt.getIdDocumento());
				}

				pCenmanEmRondaDocIntRESULTADO[i] = pCenmanEmRondaDocInt;

			}
		}
		return pCenmanEmRondaDocIntRESULTADO;
	}

	/**
	 * 
	 * Establece los datos Estados OT 3.Schema file:CENMAN_EM_RONDA_ESTADOS
	 * 
	 */
	public CenmanEmRondaEstados cargaDatosEstadosOt(long loGenerationMode, CenmanEmRondas pCenmanEmRondas, Request request, Connection conn)
			throws BusinessRuleException, SQLException, InvalidRequest {
		CenmanEmRondaEstados pCenmanEmRondaEstados = new CenmanEmRondaEstados();
		GcssUser user = null;
		List lstUsuarios = null;

		// The status row takes a new id from the connection before its fields are filled.
		pCenmanEmRondaEstados.newId(conn);
		pCenmanEmRondaEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmRondaEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmRondaEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmRondaEstados.setUpdateProgram(this.getClass().getName());

		pCenmanEmRondaEstados.setIdRonda(pCenmanEmRondas.getIdRonda());
		// The status time is the moment of creation, while the create and update dates keep only
		// the day.
		pCenmanEmRondaEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
		// The status and reason are copied from the round, so the round must already carry them.
		pCenmanEmRondaEstados.setCodEstado(pCenmanEmRondas.getCodEstado());

		if (pCenmanEmRondas.isNullCodMotivo()) {
			pCenmanEmRondaEstados.setNullCodMotivo();
		} else {
			pCenmanEmRondaEstados.setCodMotivo(pCenmanEmRondas.getCodMotivo());
		}

		// A non-zero generation mode is treated as automatic generation. If a batch login is
		// configured, that user's id becomes the responsible; if no user has that login, the
		// responsible is left unset. Without a configured login, the round's own responsible is
		// used.
		if (loGenerationMode != 0L) {

			if (CenManShared.getManIdResponsableOtEstadosBatch() != null) {
				lstUsuarios = GcssUser.search(conn, "LOGIN_NAME = " + "'" + CenManShared.getManIdResponsableOtEstadosBatch() + "'", null);
				if (!lstUsuarios.isEmpty()) {
					user = (GcssUser) lstUsuarios.get(0);
					pCenmanEmRondaEstados.setCodResponsable(String.valueOf(user.getUserId()));
				}

			} else {
				pCenmanEmRondaEstados.setCodResponsable(String.valueOf(pCenmanEmRondas.getIdResponsable()));
			}

			// If the OT is created manually the PARAM is not used
		} else {
			pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId()));

		}

		return pCenmanEmRondaEstados;
	}

	public boolean esDocumento25k(long lIdDocumento, Connection conn) throws SQLException, BusinessRuleException {

		boolean booRetorno = false;
		CenmanEmDocumentoInt pDocInt = CenmanEmDocumentoInt.read(conn, lIdDocumento);
		if (pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {

			booRetorno = true;
		}
		return booRetorno;

	}

	/**
	 * 
	 * Establece los datos DOCUMENTOS_EXTERNOS 4.Schema file:CENMAN_EM_RONDA_DOC_EXT
	 * 
	 */
	public CenmanEmRondaDocExt[] cargaDatosDocExt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn,
			Request request) throws SQLException, InvalidRequest {

		Vector vecCenmanEmAcMtoDocExt = new Vector();
		CenmanEmRondaDocExt pCenmanEmRondaDocExt = null;
		CenmanEmPlantDocExt pCenmanEmPlantDocExt = null;
		CenmanEmRondaDocExt[] pCenmanEmRondaDocExtRESULTADO = null;

		// As with internal documents, a template without external documents yields null, not an
		// empty array.
		vecCenmanEmAcMtoDocExt = CenmanEmPlantDocExt.search(conn, "id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla(), "");
		if (!vecCenmanEmAcMtoDocExt.isEmpty()) {
			pCenmanEmRondaDocExtRESULTADO = new CenmanEmRondaDocExt[vecCenmanEmAcMtoDocExt.size()];

			for (int i = 0; i < vecCenmanEmAcMtoDocExt.size(); i++) {

				pCenmanEmPlantDocExt = (CenmanEmPlantDocExt) vecCenmanEmAcMtoDocExt.elementAt(i);
				pCenmanEmRondaDocExt = new CenmanEmRondaDocExt();
				pCenmanEmRondaDocExt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaDocExt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmRondaDocExt.setUpdateProgram(this.getClass().getName());

				pCenmanEmRondaDocExt.setIdRonda(pCenmanEmRondas.getIdRonda());

				// A null document id on the template link stays null on the round's copy.
				if (pCenmanEmPlantDocExt.isNullIdDocumento()) {
					pCenmanEmRondaDocExt.setNullIdDocumento();
				} else {
					pCenmanEmRondaDocExt.setIdDocumento(pCenmanEmPlantDocExt.getIdDocumento());
				}

				pCenmanEmRondaDocExtRESULTADO[i] = pCenmanEmRondaDocExt;

			}
		}
		return pCenmanEmRondaDocExtRESULTADO;
	}

}
