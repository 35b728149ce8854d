/*
 * Builds a change history for a maintenance action and its generation settings. Each
 * guardarCambios* method compares an old and a new record field by field and calls addRegister for
 * every field that is set on only one side or has a different value. addRegister inserts one
 * CenmanEmAcMtoHistorico row holding a readable field label, the old and new text, the requesting
 * user's id and timestamps. Coded values are first turned into text by lookup helpers that read
 * catalog tables, inventory, elements, users and measures over the caller's connection. The
 * sub-record variants accept null on either side and compare it against an empty instance, so a
 * created or removed sub-record is logged field by field.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoHistorico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;

import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Holds only static methods and the label strings below, so it keeps no per-call state. Every
 * database read and insert uses the connection passed in by the caller.
 */
public class CenManEmAccionMantenimientoChangesHelper {

	/**
	 * Every check below follows the same pattern: a row is logged if exactly one side is null or
	 * the values differ. Primitive getters are compared with != and objects with equals. Rows are
	 * keyed by the old record's id. Neither argument is replaced when null, so both must be
	 * present.
	 */
	public static void guardarCambios(CenmanEmAccionMantenimiento pAmAnt, CenmanEmAccionMantenimiento pAmNew, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe and
		// these static methods can run at the same time. The pattern gives a two-digit day, a
		// two-digit month and a four-digit year, separated by slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		if (pAmAnt.isNullIdSecuencialInventario() && !pAmNew.isNullIdSecuencialInventario() || !pAmAnt.isNullIdSecuencialInventario() && pAmNew.isNullIdSecuencialInventario() || pAmAnt.getIdSecuencialInventario() != pAmNew.getIdSecuencialInventario()) {
			// Both ids are turned into inventory names before logging. An id with no matching row
			// yields an empty name, which addRegister stores as N/A.
			addRegister(getNomInventario(pAmAnt.getIdSecuencialInventario(), conn), getNomInventario(pAmNew.getIdSecuencialInventario(), conn), _FIELD_INV, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullIdSecuencialElementos() && !pAmNew.isNullIdSecuencialElementos() || !pAmAnt.isNullIdSecuencialElementos() && pAmNew.isNullIdSecuencialElementos() || pAmAnt.getIdSecuencialElementos() != pAmNew.getIdSecuencialElementos()) {
			addRegister(getNomFuncional(pAmAnt.getIdSecuencialElementos(), conn), getNomFuncional(pAmNew.getIdSecuencialElementos(), conn), _FIELD_FUN, pAmAnt.getIdAccionMto(), request, conn);
		}
		// An unset side is mapped to -1 so that getDesAgrupacion returns N/A without reading the
		// table. For example, old unset and new 12 is logged as N/A against the description of
		// grouping 12.
		if (pAmAnt.isNullIdAgrupacion() && !pAmNew.isNullIdAgrupacion() || !pAmAnt.isNullIdAgrupacion() && pAmNew.isNullIdAgrupacion() || pAmAnt.getIdAgrupacion() != pAmNew.getIdAgrupacion()) {
			long lIdAgrupAnt;
			if (pAmAnt.isNullIdAgrupacion()) {
				lIdAgrupAnt = -1L;
			} else {
				lIdAgrupAnt = pAmAnt.getIdAgrupacion();
			}
			long lIdAgrupNew;
			if (pAmNew.isNullIdAgrupacion()) {
				lIdAgrupNew = -1L;
			} else {
				lIdAgrupNew = pAmNew.getIdAgrupacion();
			}
			addRegister(getDesAgrupacion(lIdAgrupAnt, conn), getDesAgrupacion(lIdAgrupNew, conn), _FIELD_AGR, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullDesTrabajo() && !pAmNew.isNullDesTrabajo() || !pAmAnt.isNullDesTrabajo() && pAmNew.isNullDesTrabajo() || !pAmAnt.getDesTrabajo().equals(pAmNew.getDesTrabajo())) {
			addRegister(pAmAnt.getDesTrabajo(), pAmNew.getDesTrabajo(), _FIELD_DES, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullDesTrabajoX() && !pAmNew.isNullDesTrabajoX() || !pAmAnt.isNullDesTrabajoX() && pAmNew.isNullDesTrabajoX() || !pAmAnt.getDesTrabajoX().equals(pAmNew.getDesTrabajoX())) {
			// This field is logged under the same _FIELD_DES label as the one above, so the two
			// produce history rows with the same field name.
			addRegister(pAmAnt.getDesTrabajoX(), pAmNew.getDesTrabajoX(), _FIELD_DES, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullCodCondicOp() && !pAmNew.isNullCodCondicOp() || !pAmAnt.isNullCodCondicOp() && pAmNew.isNullCodCondicOp() || !pAmAnt.getCodCondicOp().equals(pAmNew.getCodCondicOp())) {
			// Condition codes are resolved through catalog table M0C. The fields below follow the
			// same pattern, each with its own table id. A code missing from its table comes back
			// empty and is recorded as N/A.
			addRegister(getDescTabla(pAmAnt.getCodCondicOp(), "M0C", conn), getDescTabla(pAmNew.getCodCondicOp(), "M0C", conn), _FIELD_COND_OPE, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullCodServEjec() && !pAmNew.isNullCodServEjec() || !pAmAnt.isNullCodServEjec() && pAmNew.isNullCodServEjec() || !pAmAnt.getCodServEjec().equals(pAmNew.getCodServEjec())) {
			addRegister(getDescTabla(pAmAnt.getCodServEjec(), "M04", conn), getDescTabla(pAmNew.getCodServEjec(), "M04", conn), _FIELD_SERV_EJEC, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullCodEquipoTbjo() && !pAmNew.isNullCodEquipoTbjo() || !pAmAnt.isNullCodEquipoTbjo() && pAmNew.isNullCodEquipoTbjo() || !pAmAnt.getCodEquipoTbjo().equals(pAmNew.getCodEquipoTbjo())) {
			addRegister(getDescTabla(pAmAnt.getCodEquipoTbjo(), "M09", conn), getDescTabla(pAmNew.getCodEquipoTbjo(), "M09", conn), _FIELD_EQUIP_TBJO, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullCodPrioridad() && !pAmNew.isNullCodPrioridad() || !pAmAnt.isNullCodPrioridad() && pAmNew.isNullCodPrioridad() || !pAmAnt.getCodPrioridad().equals(pAmNew.getCodPrioridad())) {
			addRegister(getDescTabla(pAmAnt.getCodPrioridad(), "M0D", conn), getDescTabla(pAmNew.getCodPrioridad(), "M0D", conn), _FIELD_PRIORIDAD, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullIdCondicGen() && !pAmNew.isNullIdCondicGen() || !pAmAnt.isNullIdCondicGen() && pAmNew.isNullIdCondicGen() || pAmAnt.getIdCondicGen() != pAmNew.getIdCondicGen()) {
			addRegister(getDesCondicGen(pAmAnt.getIdCondicGen(), conn), getDesCondicGen(pAmNew.getIdCondicGen(), conn), _FIELD_CONDIC_GEN, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullIdResponsable() && !pAmNew.isNullIdResponsable() || !pAmAnt.isNullIdResponsable() && pAmNew.isNullIdResponsable() || pAmAnt.getIdResponsable() != pAmNew.getIdResponsable()) {
			// The responsible person is recorded by user name, not by numeric id. The same applies
			// to the mobile user further down.
			addRegister(getDescUser(pAmAnt.getIdResponsable(), conn), getDescUser(pAmNew.getIdResponsable(), conn), _FIELD_RESP, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullCodGrupoTec() && !pAmNew.isNullCodGrupoTec() || !pAmAnt.isNullCodGrupoTec() && pAmNew.isNullCodGrupoTec() || !pAmAnt.getCodGrupoTec().equals(pAmNew.getCodGrupoTec())) {
			addRegister(getDescTabla(pAmAnt.getCodGrupoTec(), "M02", conn), getDescTabla(pAmNew.getCodGrupoTec(), "M02", conn), _FIELD_GRU_TEC, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullIdTipoTbjo() && !pAmNew.isNullIdTipoTbjo() || !pAmAnt.isNullIdTipoTbjo() && pAmNew.isNullIdTipoTbjo() || pAmAnt.getIdTipoTbjo() != pAmNew.getIdTipoTbjo()) {
			addRegister(getDesWorkType(pAmAnt.getIdTipoTbjo(), conn), getDesWorkType(pAmNew.getIdTipoTbjo(), conn), _FIELD_TIPO_TBJO, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgNotificacion() && !pAmNew.isNullFlgNotificacion() || !pAmAnt.isNullFlgNotificacion() && pAmNew.isNullFlgNotificacion() || pAmAnt.getFlgNotificacion() != pAmNew.getFlgNotificacion()) {
			// The flag is stored as text through String.valueOf, so the history shows the raw
			// value as Java prints it.
			addRegister(String.valueOf(pAmAnt.getFlgNotificacion()), String.valueOf(pAmNew.getFlgNotificacion()), _FIELD_NOTIFIC, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullHrsDuracion() && !pAmNew.isNullHrsDuracion() || !pAmAnt.isNullHrsDuracion() && pAmNew.isNullHrsDuracion() || pAmAnt.getHrsDuracion() != pAmNew.getHrsDuracion()) {
			addRegister(String.valueOf(pAmAnt.getHrsDuracion()), String.valueOf(pAmNew.getHrsDuracion()), _FIELD_DURAC, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgFisicoFunc() && !pAmNew.isNullFlgFisicoFunc() || !pAmAnt.isNullFlgFisicoFunc() && pAmNew.isNullFlgFisicoFunc() || pAmAnt.getFlgFisicoFunc() != pAmNew.getFlgFisicoFunc()) {
			// This flag is a boolean. getFisFunc maps true and false to two different codes in
			// table M0F, so the history shows catalog text instead of true or false.
			addRegister(getFisFunc(pAmAnt.getFlgFisicoFunc(), conn), getFisFunc(pAmNew.getFlgFisicoFunc(), conn), _FIELD_FIS_FUNC, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgDescargo() && !pAmNew.isNullFlgDescargo() || !pAmAnt.isNullFlgDescargo() && pAmNew.isNullFlgDescargo() || pAmAnt.getFlgDescargo() != pAmNew.getFlgDescargo()) {
			addRegister(String.valueOf(pAmAnt.getFlgDescargo()), String.valueOf(pAmNew.getFlgDescargo()), _FIELD_DESCARGO, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullIdUsuarioIngenMobile() && !pAmNew.isNullIdUsuarioIngenMobile() || !pAmAnt.isNullIdUsuarioIngenMobile() && pAmNew.isNullIdUsuarioIngenMobile() || pAmAnt.getIdUsuarioIngenMobile() != pAmNew.getIdUsuarioIngenMobile()) {
			addRegister(getDescUser(pAmAnt.getIdUsuarioIngenMobile(), conn), getDescUser(pAmNew.getIdUsuarioIngenMobile(), conn), _FIELD_USUARIO_MOV, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgGestionarMobile() && !pAmNew.isNullFlgGestionarMobile() || !pAmAnt.isNullFlgGestionarMobile() && pAmNew.isNullFlgGestionarMobile() || pAmAnt.getFlgGestionarMobile() != pAmNew.getFlgGestionarMobile()) {
			addRegister(String.valueOf(pAmAnt.getFlgGestionarMobile()), String.valueOf(pAmNew.getFlgGestionarMobile()), _FIELD_GEST_MOV, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullTipoActualiz() && !pAmNew.isNullTipoActualiz() || !pAmAnt.isNullTipoActualiz() && pAmNew.isNullTipoActualiz() || !pAmAnt.getTipoActualiz().equals(pAmNew.getTipoActualiz())) {
			addRegister(getDescTabla(pAmAnt.getTipoActualiz(), "M0G", conn), getDescTabla(pAmNew.getTipoActualiz(), "M0G", conn), _FIELD_TIPO_ACT, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgOtPlan() && !pAmNew.isNullFlgOtPlan() || !pAmAnt.isNullFlgOtPlan() && pAmNew.isNullFlgOtPlan() || pAmAnt.getFlgOtPlan() != pAmNew.getFlgOtPlan()) {
			addRegister(String.valueOf(pAmAnt.getFlgOtPlan()), String.valueOf(pAmNew.getFlgOtPlan()), _FIELD_FLG_GEN_OT_PLAN, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFlgInstruccSegur() && !pAmNew.isNullFlgInstruccSegur() || !pAmAnt.isNullFlgInstruccSegur() && pAmNew.isNullFlgInstruccSegur() || pAmAnt.getFlgInstruccSegur() != pAmNew.getFlgInstruccSegur()) {
			addRegister(String.valueOf(pAmAnt.getFlgInstruccSegur()), String.valueOf(pAmNew.getFlgInstruccSegur()), _FIELD_FLG_INST_SEG, pAmAnt.getIdAccionMto(), request, conn);
		}

		if (pAmAnt.isNullFecEntVigor() && !pAmNew.isNullFecEntVigor() || !pAmAnt.isNullFecEntVigor() && pAmNew.isNullFecEntVigor() || !pAmAnt.getFecEntVigor().equals(pAmNew.getFecEntVigor())) {
			// Both dates go through the shared formatter, so the history stores day-level text
			// even though the check above compares the full date objects.
			addRegister(sdf.format(pAmAnt.getFecEntVigor()), sdf.format(pAmNew.getFecEntVigor()), _FIELD_FEC_ENT_VIGOR, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullFecVencimiento() && !pAmNew.isNullFecVencimiento() || !pAmAnt.isNullFecVencimiento() && pAmNew.isNullFecVencimiento() || !pAmAnt.getFecVencimiento().equals(pAmNew.getFecVencimiento())) {
			addRegister(sdf.format(pAmAnt.getFecVencimiento()), sdf.format(pAmNew.getFecVencimiento()), _FIELD_FEC_VENCIM, pAmAnt.getIdAccionMto(), request, conn);
		}
		// This block is entered when at least one side is set. An unset side is shown as
		// the placeholder below.
		if (!pAmAnt.isNullFecLimiteGen() || !pAmNew.isNullFecLimiteGen()) {
			// These two strings hold either the formatted date or the 00/00/0000 placeholder. Both
			// sides are never unset here, because the enclosing condition requires at least one of
			// them to be set.
			String strFecLimAnt;
			String strFecLimNew;
			if (pAmAnt.isNullFecLimiteGen()) {
				strFecLimAnt = "00/00/0000";
			} else {
				strFecLimAnt = sdf.format(pAmAnt.getFecLimiteGen());
			}
			if (pAmNew.isNullFecLimiteGen()) {
				strFecLimNew = "00/00/0000";
			} else {
				strFecLimNew = sdf.format(pAmNew.getFecLimiteGen());
			}

			// This compares the formatted text, so two values on the same day are not logged. One
			// set side against the placeholder always differs and is logged.
			if (!strFecLimAnt.equals(strFecLimNew)) {
				addRegister(strFecLimAnt, strFecLimNew, _FIELD_FEC_LIM_GEN, pAmAnt.getIdAccionMto(), request, conn);
			}
		}
		if (pAmAnt.isNullFlgCalendar() && !pAmNew.isNullFlgCalendar() || !pAmAnt.isNullFlgCalendar() && pAmNew.isNullFlgCalendar() || pAmAnt.getFlgCalendar() != pAmNew.getFlgCalendar()) {
			addRegister(String.valueOf(pAmAnt.getFlgCalendar()), String.valueOf(pAmNew.getFlgCalendar()), _FIELD_FLG_CALENDAR, pAmAnt.getIdAccionMto(), request, conn);
		}
		if (pAmAnt.isNullDiasAdelanto() && !pAmNew.isNullDiasAdelanto() || !pAmAnt.isNullDiasAdelanto() && pAmNew.isNullDiasAdelanto() || pAmAnt.getDiasAdelanto() != pAmNew.getDiasAdelanto()) {
			addRegister(String.valueOf(pAmAnt.getDiasAdelanto()), String.valueOf(pAmNew.getDiasAdelanto()), _FIELD_DIAS_ADEL, pAmAnt.getIdAccionMto(), request, conn);
		}

		if (pAmAnt.isNullTipoAislam() && !pAmNew.isNullTipoAislam() || !pAmAnt.isNullTipoAislam() && pAmNew.isNullTipoAislam() || !pAmAnt.getTipoAislam().equals(pAmNew.getTipoAislam())) {
			// The isolation type is resolved through catalog table I0G like the other coded
			// fields.
			addRegister(getDescTabla(pAmAnt.getTipoAislam(), "I0G", conn), getDescTabla(pAmNew.getTipoAislam(), "I0G", conn), _FIELD_AISLAM, pAmAnt.getIdAccionMto(), request, conn);
		}
	}

	/**
	 * Either record may be null and is then replaced by an empty instance. The history id comes
	 * from the new record when one exists, otherwise from the old one. For example, a removed
	 * period setting is logged against the old record's id, with each set field going to the empty
	 * instance's value.
	 */
	public static void guardarCambiosPer(CenmanEmAcMtoGenPeriod pAmAnt, CenmanEmAcMtoGenPeriod pAmNew, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// This id is fixed before any comparison so that every row written by this call refers to
		// the same maintenance action.
		long lIdAccionMto;
		if (pAmAnt == null)
			pAmAnt = new CenmanEmAcMtoGenPeriod();
		if (pAmNew == null) {
			pAmNew = new CenmanEmAcMtoGenPeriod();
			lIdAccionMto = pAmAnt.getIdAccionMto();
		} else {
			lIdAccionMto = pAmNew.getIdAccionMto();
		}

		// The reference date is checked on the date objects, but an unset side is written as the
		// 00/00/0000 placeholder instead of being formatted.
		if (pAmAnt.isNullFecReferencia() && !pAmNew.isNullFecReferencia() || !pAmAnt.isNullFecReferencia() && pAmNew.isNullFecReferencia() || !pAmAnt.getFecReferencia().equals(pAmNew.getFecReferencia())) {
			String strFecRefAnt;
			String strFecRefNew;
			if (pAmAnt.isNullFecReferencia()) {
				strFecRefAnt = "00/00/0000";
			} else {
				strFecRefAnt = sdf.format(pAmAnt.getFecReferencia());
			}
			if (pAmNew.isNullFecReferencia()) {
				strFecRefNew = "00/00/0000";
			} else {
				strFecRefNew = sdf.format(pAmNew.getFecReferencia());
			}
			addRegister(strFecRefAnt, strFecRefNew, _FIELD_FEC_REF, lIdAccionMto, request, conn);
		}

		// Both strings are built before the test because the test below also compares them as
		// text. A change within the same day therefore produces no row.
		String strFecProxGenAnt;
		String strFecProxGenNew;
		if (pAmAnt.isNullFecProxGen()) {
			strFecProxGenAnt = "00/00/0000";
		} else {
			strFecProxGenAnt = sdf.format(pAmAnt.getFecProxGen());
		}
		if (pAmNew.isNullFecProxGen()) {
			strFecProxGenNew = "00/00/0000";
		} else {
			strFecProxGenNew = sdf.format(pAmNew.getFecProxGen());
		}
		if (pAmAnt.isNullFecProxGen() && !pAmNew.isNullFecProxGen() || !pAmAnt.isNullFecProxGen() && pAmNew.isNullFecProxGen() || !strFecProxGenAnt.equals(strFecProxGenNew)) {
			addRegister(strFecProxGenAnt, strFecProxGenNew, _FIELD_FEC_PROX_GEN, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullUndPeriodo() && !pAmNew.isNullUndPeriodo() || !pAmAnt.isNullUndPeriodo() && pAmNew.isNullUndPeriodo() || !pAmAnt.getUndPeriodo().equals(pAmNew.getUndPeriodo())) {
			// The period unit is a code resolved through table M1P. The period amount below is
			// logged as raw text.
			addRegister(getDescTabla(pAmAnt.getUndPeriodo(), "M1P", conn), getDescTabla(pAmNew.getUndPeriodo(), "M1P", conn), _FIELD_UND_PER, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullCanPeriodo() && !pAmNew.isNullCanPeriodo() || !pAmAnt.isNullCanPeriodo() && pAmNew.isNullCanPeriodo() || pAmAnt.getCanPeriodo() != pAmNew.getCanPeriodo()) {
			addRegister(String.valueOf(pAmAnt.getCanPeriodo()), String.valueOf(pAmNew.getCanPeriodo()), _FIELD_CAN_PER, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValIntInhi() && !pAmNew.isNullValIntInhi() || !pAmAnt.isNullValIntInhi() && pAmNew.isNullValIntInhi() || pAmAnt.getValIntInhi() != pAmNew.getValIntInhi()) {
			// This uses the "+/-" label, which the counter variant also uses for its own field.
			addRegister(String.valueOf(pAmAnt.getValIntInhi()), String.valueOf(pAmNew.getValIntInhi()), _FIELD_VAL_INH, lIdAccionMto, request, conn);
		}

	}

	/**
	 * Applies the same null substitution and id choice as guardarCambiosPer, but to the
	 * measurement trigger settings.
	 */
	public static void guardarCambiosMed(CenmanEmAcMtoGenMedida pAmAnt, CenmanEmAcMtoGenMedida pAmNew, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		long lIdAccionMto;
		if (pAmAnt == null)
			pAmAnt = new CenmanEmAcMtoGenMedida();
		if (pAmNew == null) {
			pAmNew = new CenmanEmAcMtoGenMedida();
			lIdAccionMto = pAmAnt.getIdAccionMto();
		} else {
			lIdAccionMto = pAmNew.getIdAccionMto();
		}

		// Entered when at least one side's measurement code is set. An unset side is mapped
		// to -1 and is shown as N/A.
		if (!pAmAnt.isNullCodMedida() || !pAmNew.isNullCodMedida()) {
			// An unset code becomes -1, and getDesMedida turns any value of zero or less into N/A.
			long lCodMedAnt;
			long lCodMedNew;
			if (pAmAnt.isNullCodMedida()) {
				lCodMedAnt = -1L;
			} else {
				lCodMedAnt = pAmAnt.getCodMedida();
			}
			if (pAmNew.isNullCodMedida()) {
				lCodMedNew = -1L;
			} else {
				lCodMedNew = pAmNew.getCodMedida();
			}

			// For example, old unset and new 7 gives -1 against 7. That difference is logged as
			// N/A against the description of measure 7. Both sides unset never reach this test.
			if (lCodMedAnt != lCodMedNew) {
				addRegister(getDesMedida(lCodMedAnt, conn), getDesMedida(lCodMedNew, conn), _FIELD_COD_MEDIDA, lIdAccionMto, request, conn);
			}
		}
		if (pAmAnt.isNullOperador() && !pAmNew.isNullOperador() || !pAmAnt.isNullOperador() && pAmNew.isNullOperador() || !pAmAnt.getOperador().equals(pAmNew.getOperador())) {
			// The operator is stored as written, with no catalog lookup. An empty or null operator
			// becomes N/A in addRegister.
			addRegister(pAmAnt.getOperador(), pAmNew.getOperador(), _FIELD_OPERADOR, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValMedida() && !pAmNew.isNullValMedida() || !pAmAnt.isNullValMedida() && pAmNew.isNullValMedida() || pAmAnt.getValMedida() != pAmNew.getValMedida()) {
			addRegister(String.valueOf(pAmAnt.getValMedida()), String.valueOf(pAmNew.getValMedida()), _FIELD_VAL_MEDIDA, lIdAccionMto, request, conn);
		}
		// Unlike the period variant, the next generation date here is compared as date objects, so
		// a change in time alone is logged. The logged text still only shows the day.
		if (pAmAnt.isNullFecProxGen() && !pAmNew.isNullFecProxGen() || !pAmAnt.isNullFecProxGen() && pAmNew.isNullFecProxGen() || !pAmAnt.getFecProxGen().equals(pAmNew.getFecProxGen())) {
			String strFecProxGenAnt;
			String strFecProxGenNew;
			if (pAmAnt.isNullFecProxGen()) {
				strFecProxGenAnt = "00/00/0000";
			} else {
				strFecProxGenAnt = sdf.format(pAmAnt.getFecProxGen());
			}
			if (pAmNew.isNullFecProxGen()) {
				strFecProxGenNew = "00/00/0000";
			} else {
				strFecProxGenNew = sdf.format(pAmNew.getFecProxGen());
			}
			addRegister(strFecProxGenAnt, strFecProxGenNew, _FIELD_FEC_PROX_GEN, lIdAccionMto, request, conn);
		}
	}

	/**
	 * Applies the same null substitution and id choice as the period and measure variants, but to
	 * the counter trigger values.
	 */
	public static void guardarCambiosCont(CenmanEmAcMtoGenContador pAmAnt, CenmanEmAcMtoGenContador pAmNew, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		long lIdAccionMto;
		if (pAmAnt == null) {
			pAmAnt = new CenmanEmAcMtoGenContador();
		}
		if (pAmNew == null) {
			pAmNew = new CenmanEmAcMtoGenContador();
			lIdAccionMto = pAmAnt.getIdAccionMto();
		} else {
			lIdAccionMto = pAmNew.getIdAccionMto();
		}
		// Entered when at least one side's counter code is set. An unset code becomes -1,
		// which is shown as N/A.
		if (!pAmAnt.isNullCodContador() || !pAmNew.isNullCodContador()) {
			// An unset counter code becomes -1, which getDesMedida turns into N/A.
			long lCodContAnt;
			long lCodContNew;
			if (pAmAnt.isNullCodContador()) {
				lCodContAnt = -1L;
			} else {
				lCodContAnt = pAmAnt.getCodContador();
			}
			if (pAmNew.isNullCodContador()) {
				lCodContNew = -1L;
			} else {
				lCodContNew = pAmNew.getCodContador();
			}

			if (lCodContAnt != lCodContNew) {
				// Counter codes are described through getDesMedida, so they are looked up in the
				// same measures table as measurement codes.
				addRegister(getDesMedida(lCodContAnt, conn), getDesMedida(lCodContNew, conn), _FIELD_COD_CONT, lIdAccionMto, request, conn);
			}
		}
		if (pAmAnt.isNullValIntervalo() && !pAmNew.isNullValIntervalo() || !pAmAnt.isNullValIntervalo() && pAmNew.isNullValIntervalo() || pAmAnt.getValIntervalo() != pAmNew.getValIntervalo()) {
			// Each numeric value below is logged as raw text through String.valueOf.
			addRegister(String.valueOf(pAmAnt.getValIntervalo()), String.valueOf(pAmNew.getValIntervalo()), _FIELD_VAL_INT, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValIntInhi() && !pAmNew.isNullValIntInhi() || !pAmAnt.isNullValIntInhi() && pAmNew.isNullValIntInhi() || pAmAnt.getValIntInhi() != pAmNew.getValIntInhi()) {
			addRegister(String.valueOf(pAmAnt.getValIntInhi()), String.valueOf(pAmNew.getValIntInhi()), _FIELD_VAL_INH, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValProxGen() && !pAmNew.isNullValProxGen() || !pAmAnt.isNullValProxGen() && pAmNew.isNullValProxGen() || pAmAnt.getValProxGen() != pAmNew.getValProxGen()) {
			addRegister(String.valueOf(pAmAnt.getValProxGen()), String.valueOf(pAmNew.getValProxGen()), _FIELD_VAL_PROX_GEN, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValReferencia() && !pAmNew.isNullValReferencia() || !pAmAnt.isNullValReferencia() && pAmNew.isNullValReferencia() || pAmAnt.getValReferencia() != pAmNew.getValReferencia()) {
			addRegister(String.valueOf(pAmAnt.getValReferencia()), String.valueOf(pAmNew.getValReferencia()), _FIELD_VAL_REF, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValUltGen() && !pAmNew.isNullValUltGen() || !pAmAnt.isNullValUltGen() && pAmNew.isNullValUltGen() || pAmAnt.getValUltGen() != pAmNew.getValUltGen()) {
			addRegister(String.valueOf(pAmAnt.getValUltGen()), String.valueOf(pAmNew.getValUltGen()), _FIELD_VAL_ULT_GEN, lIdAccionMto, request, conn);
		}
	}

	/**
	 * Applies the same null substitution and id choice as the other sub-record variants, but to
	 * the case trigger.
	 */
	public static void guardarCambiosCaso(CenmanEmAcMtoGenCaso pAmAnt, CenmanEmAcMtoGenCaso pAmNew, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		long lIdAccionMto;
		if (pAmAnt == null) {
			pAmAnt = new CenmanEmAcMtoGenCaso();
		}
		if (pAmNew == null) {
			pAmNew = new CenmanEmAcMtoGenCaso();
			lIdAccionMto = pAmAnt.getIdAccionMto();
		} else {
			lIdAccionMto = pAmNew.getIdAccionMto();
		}
		// Entered when at least one side's case code is set.
		if (!pAmAnt.isNullCodCaso() || !pAmNew.isNullCodCaso()) {
			String strCodCasoAnt;
			String strCodCasoNew;
			// An unset side becomes the N/A text itself, and that text is then looked up in table
			// M0A like any other code. If no row matches, the empty result is turned back into N/A
			// by addRegister.
			if (pAmAnt.isNullCodCaso()) {
				strCodCasoAnt = _FIELD_N_A;
			} else {
				strCodCasoAnt = pAmAnt.getCodCaso();
			}
			if (pAmNew.isNullCodCaso()) {
				strCodCasoNew = _FIELD_N_A;
			} else {
				strCodCasoNew = pAmNew.getCodCaso();
			}

			if (!strCodCasoAnt.equals(strCodCasoNew)) {
				// Only the catalog descriptions are logged, not the raw case codes.
				addRegister(getDescTabla(strCodCasoAnt, "M0A", conn), getDescTabla(strCodCasoNew, "M0A", conn), _FIELD_COD_CASO, lIdAccionMto, request, conn);
			}
		}
		if (pAmAnt.isNullValActual() && !pAmNew.isNullValActual() || !pAmAnt.isNullValActual() && pAmNew.isNullValActual() || pAmAnt.getValActual() != pAmNew.getValActual()) {
			addRegister(String.valueOf(pAmAnt.getValActual()), String.valueOf(pAmNew.getValActual()), _FIELD_VAL_ACT, lIdAccionMto, request, conn);
		}
		if (pAmAnt.isNullValGen() && !pAmNew.isNullValGen() || !pAmAnt.isNullValGen() && pAmNew.isNullValGen() || pAmAnt.getValGen() != pAmNew.getValGen()) {
			addRegister(String.valueOf(pAmAnt.getValGen()), String.valueOf(pAmNew.getValGen()), _FIELD_VAL_GEN, lIdAccionMto, request, conn);
		}
	}

	/**
	 * Writes a single marker row labelled Versionado for the action. Both values are empty, so
	 * addRegister stores N/A on both sides.
	 */
	public static void guardarCambiosVersionada(CenmanEmAccionMantenimiento pAm, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		addRegister("", "", _FIELD_VERSIONADO, pAm.getIdAccionMto(), request, conn);
	}

	/**
	 * Inserts one history row per call. Empty or null values are replaced by N/A. The requesting
	 * user's id is used as both the history user and the update user, and the update program is
	 * this class's fully qualified name. Exceptions from the id generation or the insert are not
	 * caught and reach the caller.
	 */
	private static void addRegister(String strValorAnt, String strValorNew, String strDescCampo, long lIdAcMto, Request request, java.sql.Connection conn) throws SQLException, InvalidRequest {
		CenmanEmAcMtoHistorico pAmHist = new CenmanEmAcMtoHistorico();
		// The row gets its key through newId on the same connection before any field is set, and
		// this must happen before insert.
		pAmHist.newId(conn);
		pAmHist.setIdAccionMto(lIdAcMto);
		pAmHist.setCampoHistorico(strDescCampo);
		if (strValorAnt == null || strValorAnt.equals(""))
			strValorAnt = _FIELD_N_A;
		if (strValorNew == null || strValorNew.equals(""))
			strValorNew = _FIELD_N_A;
		pAmHist.setValorHistorico(strValorAnt);
		pAmHist.setValorNuevo(strValorNew);
		// Each of the three timestamps comes from its own currentTimeMillis call. Stored as
		// java.sql.Date, they keep only the date part.
		pAmHist.setFechaHistoricoExtended(new java.sql.Date(System.currentTimeMillis()));
		pAmHist.setCodUser(String.valueOf(request.getUser().getId()));
		pAmHist.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pAmHist.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pAmHist.setUpdateProgram(CenManEmAccionMantenimientoChangesHelper.class.getName());
		pAmHist.setUpdateUser(String.valueOf(request.getUser().getId()));
		pAmHist.insert(conn);
	}

	/**
	 * Looks up a code in catalog table strIdTab and returns the first matching row's description,
	 * or an empty string if there is none. A null code is concatenated as the word null inside the
	 * quotes.
	 */
	private static String getDescTabla(String strCodigo, String strIdTab, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		// Single quotes are doubled so the code cannot break out of the SQL literal
		List vTabla = CenbdtTabla.search(conn, "COD = '" + (strCodigo == null ? null : strCodigo.replace("'", "''")) + "' AND IDTAB = '" + strIdTab + "'", null);
		if (!vTabla.isEmpty()) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
			strRetorno = pTabla.getDes();
		}
		return strRetorno;
	}

	/**
	 * Ids of zero or less, including the -1 used for unset codes, return N/A without a read. A
	 * positive id with no matching row returns an empty string instead.
	 */
	private static String getDesMedida(long lIdMedida, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		if (lIdMedida > 0) {
			CenbdmMedidas pMed = CenbdmMedidas.read(conn, lIdMedida);
			if (pMed != null) {
				strRetorno = pMed.getDesMedida();
			}
		} else {
			strRetorno = _FIELD_N_A;
		}
		return strRetorno;
	}

	/**
	 * Returns the generation condition's description, or an empty string when the read yields
	 * null. The other single-record lookups below follow the same pattern.
	 */
	private static String getDesCondicGen(long lIdCondic, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		CenmanEmCondicionGen pCondic = CenmanEmCondicionGen.read(conn, lIdCondic);
		if (pCondic != null) {
			strRetorno = pCondic.getDesCondicGen();
		}
		return strRetorno;
	}

	private static String getDesWorkType(long lIdTipoTbjo, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(conn, lIdTipoTbjo);
		if (pTipoTbjo != null) {
			strRetorno = pTipoTbjo.getDesTipoTbjo();
		}
		return strRetorno;
	}

	/**
	 * Returns the user's name for the given id, which is what the history shows instead of the
	 * number.
	 */
	private static String getDescUser(long lIdUser, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		GcssUser pUser = GcssUser.read(conn, lIdUser);
		if (pUser != null) {
			strRetorno = pUser.getName();
		}
		return strRetorno;
	}

	/**
	 * Maps the boolean to code P for true and E for false, then reads the description of that code
	 * from table M0F.
	 */
	private static String getFisFunc(boolean booFisFunc, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		if (booFisFunc) {
			strRetorno = getDescTabla("P", "M0F", conn);
		} else {
			strRetorno = getDescTabla("E", "M0F", conn);
		}
		return strRetorno;
	}

	private static String getNomFuncional(long lIdSecElementos, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		CenbdeElementos pElem = CenbdeElementos.read(conn, lIdSecElementos);
		if (pElem != null) {
			strRetorno = pElem.getNomFuncional();
		}
		return strRetorno;
	}

	private static String getNomInventario(long lIdSecInventario, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		CenbdeInventario pInv = CenbdeInventario.read(conn, lIdSecInventario);
		if (pInv != null) {
			strRetorno = pInv.getNomInventario();
		}
		return strRetorno;
	}

	/**
	 * Uses the same rule as getDesMedida. Ids of zero or less, such as the -1 sentinel from
	 * guardarCambios, return N/A without a read.
	 */
	private static String getDesAgrupacion(long lIdAgrupacion, java.sql.Connection conn) throws SQLException {
		String strRetorno = "";
		if (lIdAgrupacion > 0) {
			CenmanInvAgrupacion pAgr = CenmanInvAgrupacion.read(conn, lIdAgrupacion);
			if (pAgr != null) {
				strRetorno = pAgr.getDesAgrupacion();
			}
		} else {
			strRetorno = _FIELD_N_A;
		}
		return strRetorno;
	}

	/**
	 * These labels are stored as the field name of each history row. They are static fields, so
	 * they are set when the class loads, before any static method above can run.
	 */
	private static String _FIELD_INV = "Cód. inventario";
	private static String _FIELD_FUN = "Cód. funcional";
	private static String _FIELD_AGR = "Cód. agrupación";
	private static String _FIELD_DES = "Descripción";
	private static String _FIELD_COND_OPE = "Cond. operación";
	private static String _FIELD_SERV_EJEC = "Serv. ejecutor";
	private static String _FIELD_EQUIP_TBJO = "Equipo trabajo";
	private static String _FIELD_PRIORIDAD = "Prioridad";
	private static String _FIELD_CONDIC_GEN = "Cond. generación";
	private static String _FIELD_RESP = "Cód. responsable";
	private static String _FIELD_GRU_TEC = "Cód. grupo téc";
	private static String _FIELD_TIPO_TBJO = "Tipo trabajo";
	private static String _FIELD_NOTIFIC = "Notificación";
	private static String _FIELD_DURAC = "Horas duración";
	private static String _FIELD_FIS_FUNC = "Tipo de AM";
	private static String _FIELD_DESCARGO = "Descargo";
	private static String _FIELD_USUARIO_MOV = "Usuario InGEN Mobile";
	private static String _FIELD_GEST_MOV = "Gestionar en InGEN Mobile";
	private static String _FIELD_TIPO_ACT = "Tipo Actualiz.";
	private static String _FIELD_FLG_GEN_OT_PLAN = "Generar OT planificada";
	private static String _FIELD_FLG_INST_SEG = "Instrucciones Seguridad";
	private static String _FIELD_FEC_ENT_VIGOR = "Fec. vigor";
	private static String _FIELD_FEC_VENCIM = "Fec. vencimiento";
	private static String _FIELD_FEC_LIM_GEN = "F. límite gen.";
	private static String _FIELD_FLG_CALENDAR = "Calendario Funcionamiento";
	private static String _FIELD_DIAS_ADEL = "Adelanto";
	private static String _FIELD_FEC_REF = "F. Ref";
	private static String _FIELD_FEC_PROX_GEN = "F. pr. gen";
	private static String _FIELD_CAN_PER = "Periodo (Cant)";
	private static String _FIELD_UND_PER = "Periodo (Unid)";
	private static String _FIELD_COD_MEDIDA = "Medida";
	private static String _FIELD_OPERADOR = "Operador";
	private static String _FIELD_VAL_MEDIDA = "Val. Ref";
	private static String _FIELD_COD_CASO = "Código Caso";
	private static String _FIELD_VAL_ACT = "Valor Actual Caso";
	private static String _FIELD_VAL_GEN = "Valor Gen. Caso";
	private static String _FIELD_COD_CONT = "Código Contador";
	private static String _FIELD_VAL_INT = "Intervalo";
	/**
	 * This label is shared by the period and counter variants, so rows from both carry the same
	 * field name.
	 */
	private static String _FIELD_VAL_INH = "+/-";
	private static String _FIELD_VAL_PROX_GEN = "V. pr. gen";
	private static String _FIELD_VAL_REF = "Valor Ref. Cont.";
	private static String _FIELD_VAL_ULT_GEN = "Val Ult. Gen. Cont.";
	private static String _FIELD_VERSIONADO = "Versionado";
	private static String _FIELD_AISLAM = "Aislamiento";
	/**
	 * Used both for empty or null values in addRegister and for unset codes in the lookup helpers.
	 */
	private static String _FIELD_N_A = "N/A";
}
