/*
 * Applies a caller-supplied unbalance amount to one daily CDG record, then rebuilds the running
 * accumulated unbalance of its supply unit, all in one database transaction. execute picks the
 * error bundle and hands off to recalculateCDG. recalculateCDG validates the request, updates the
 * record, finds the earliest date whose accumulation may be stale, and has
 * recalculateAccumulatedUnbalance walk forward day by day to the present. After the commit it
 * rereads the record and returns its amounts and lock value.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IRecalculateCdgRequest;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IRecalculateCdgResult;
import com.cydenex.ocen.combustibles.servlets.pet_comb.RecalculateCdgResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbRecalculateCdg implements Service
{

	public Result execute(Request request) throws Exception {
		Result                      rs = new ResultDOMImpl();
		Log                         log = Log.getInstance();
		Language                    language = request.getLanguage();
		Country                     country = request.getCountry();
		ResourceBundle              errorBundle = null;

		log.trace("INIT modifying unbalance amounts");

		// The bundle is chosen from the request's language and country codes, so validation and
		// SQL errors come back in the caller's locale.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode() ,country.getCountryCode() )); 

		rs = recalculateCDG(request, errorBundle, log);

		log.trace("END modifying unbalance amounts");

		return rs;
	}

	/**
	 * Any SQLException is logged, rolled back and rethrown as a localized business rule exception.
	 * On success the result holds exactly one CDG entry.
	 */
	private Result recalculateCDG(Request request, ResourceBundle errorBundle, Log log) throws BusinessRuleException, InvalidResult, GcgcCorruptedRegisterException, SQLException, InvalidRequest {

		Pool                                         dbPool = null;
		Connection                                   conn = null;
		RecalculateCdgResultDOMImpl                  rs = new RecalculateCdgResultDOMImpl();
		IRecalculateCdgResult.CdgList                rsCdgList = new IRecalculateCdgResult.CdgList();
		IRecalculateCdgResult.CdgList.Cdgs           rsCdgs = new IRecalculateCdgResult.CdgList.Cdgs();
		IRecalculateCdgRequest                 	              rq = (IRecalculateCdgRequest)request;
		Date                                         fechaMinima = new Date((new java.util.Date()).getTime());
		CencmbCdg                                    cdgBBDD = null;
		CencmbCdg                                    cdgBBDDAfter = null;
		boolean                                      committed = false;

		try{
			rq.validateMandatoryFields();
		}catch (MissingMandatoryFieldException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
		}
		catch (InvalidValueFormatException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
		}

		try {

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());

			// Auto-commit is off so the record update and every accumulation row written later
			// commit or roll back together.
			conn.setAutoCommit(false);

			IRecalculateCdgRequest.CdgList        cdgList = null;
			int                                   cdgCount = 0;
			IRecalculateCdgRequest.CdgList.Cdgs   cdg = null;
			long                                  nCDG;
			double                                unbalanceAmount;
			boolean                               supplierUnbalance;
			long                                  loOptimistLock;

			cdgList = rq.getCdgList();
			cdgCount = cdgList.getCdgsCount();
			// Only the first list entry is applied here. The entry count is used only to decide
			// whether the accumulation is rebuilt.
			cdg = cdgList.getCdgs(0);
			
			nCDG = cdg.getNCdg();
			unbalanceAmount = cdg.getDesbalanceRelativo();
			supplierUnbalance = cdg.getDesbalanceSumin();
			loOptimistLock = cdg.getOptimistLock();

			cdgBBDD = CencmbCdg.read(conn, nCDG);

			// The amount goes into exactly one of the two unbalance columns and the other is
			// zeroed. For example, amount 50 with the supplier flag set stores relative 0 and
			// supplier 50.
			if (supplierUnbalance) {
				cdgBBDD.setDesbRelativo(0);
				cdgBBDD.setDesbSuministrador(unbalanceAmount);
			}
			else {
				cdgBBDD.setDesbRelativo(unbalanceAmount);
				cdgBBDD.setDesbSuministrador(0);
			}

			if (cdgBBDD.getFechaCdg().before(fechaMinima)) {
				fechaMinima = cdgBBDD.getFechaCdg();
			}

			// The lock value sent by the caller replaces the stored one before the update is
			// written.
			cdgBBDD.setOptimistLock(loOptimistLock);
			cdgBBDD.update(conn);

			// Finds the unit's rows on the latest date that already has an accumulated value, that
			// is, the last day the running total was computed.
			Vector cdgsCalculados = CencmbCdg.search(
					conn, 
					"N_UNIDAD_SUMIN="+cdgBBDD.getNUnidadSumin()+
					" AND DESB_ACUMULADO IS NOT NULL AND FECHA_CDG="+
					"(SELECT MAX(cdg2.FECHA_CDG) FROM CENCMB_CDG cdg2 where N_UNIDAD_SUMIN="+cdgBBDD.getNUnidadSumin()+
					" AND DESB_ACUMULADO IS NOT NULL)",
					"");

			if (!cdgsCalculados.isEmpty()) {
				CencmbCdg maximoCDGCalculado = (CencmbCdg)cdgsCalculados.get(0);
				// If that last computed day is earlier than the restart date, accumulation
				// restarts there, because the days in between were never accumulated. For example,
				// an edited day on the 10th and a last computed day on the 5th give a restart on
				// the 5th.
				if (fechaMinima.after(maximoCDGCalculado.getFechaCdg())) {
					fechaMinima = maximoCDGCalculado.getFechaCdg();
				}
			}
			if (cdgCount > 0) {
				recalculateAccumulatedUnbalance(conn, fechaMinima, cdgBBDD.getNUnidadSumin());
			}

			// committed is set only after the commit succeeds, so the finally block rolls back on
			// any other exit, including unchecked exceptions.
			conn.commit();
			committed = true;

			cdgBBDDAfter = CencmbCdg.read(conn, nCDG);

			rsCdgs.setNCdg(cdgBBDDAfter.getNCdg());
			rsCdgs.setDesbalanceRelativo(cdgBBDDAfter.getDesbRelativo());
			rsCdgs.setDesbalanceAcumulado(cdgBBDDAfter.getDesbAcumulado());
			rsCdgs.setDesbalanceSuministrador(cdgBBDDAfter.getDesbSuministrador());
			rsCdgs.setOptimistLock(cdgBBDDAfter.getOptimistLock());

			rsCdgList.addCdgs(rsCdgs);

			rs.setCdgList(rsCdgList);
		}
		catch (SQLException e) {

			log.error(e.getMessage());

			// A failing rollback is ignored so that the original SQL error is what reaches the
			// caller.
			try {
				log.trace("Rollback");
				conn.rollback();
			}
			catch (SQLException e1) {
			}

			throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
		}
		finally {
			if (!committed && conn != null) {
				try {
					conn.rollback();
				}
				catch (SQLException e1) {
				}
			}
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}
		return rs;
	}

	/**
	 * Rebuilds DESB_ACUMULADO from fechaMinima up to now. The previous day's accumulated value is
	 * the seed, each existing day adds its relative unbalance, and each missing day gets a new row
	 * that carries the total forward unchanged. Example: seed 100, then relative 20 gives 120, a
	 * missing day gives 120, then relative -5 gives 115.
	 */
	private void recalculateAccumulatedUnbalance(Connection conn, Date fechaMinima, long nUnidadSumin) throws SQLException, GcgcCorruptedRegisterException {

		boolean                        nuevoCDG = false;
		double                         acumulado;
		CencmbCdg                      cdg = null;
		CencmbCdg                      ultimoCdgValido = null;
		Calendar                       fecha = new GregorianCalendar();
		Calendar                       hoy = new GregorianCalendar();
		Vector                         cdgList;
		DateFormat                     sdf = new SimpleDateFormat("dd/MM/yyyy");
		double                         maxDailyAmount = getMaximunDailyAmount(conn, nUnidadSumin);


		fecha.setTime(fechaMinima);
		// Steps back one day to read the seed from the day before the restart date. If no row
		// exists there, the running total starts at 0.
		fecha.add(Calendar.DAY_OF_MONTH, -1);

		cdgList = CencmbCdg.search(conn, 
				"FECHA_CDG=To_Date('"+sdf.format(fecha.getTime())+"','dd/MM/yyyy') AND "+
				"N_UNIDAD_SUMIN="+nUnidadSumin,	"");

		if (cdgList.isEmpty()) {
			acumulado = 0;
		}
		
		else {
			cdg = (CencmbCdg)cdgList.get(0);
			acumulado = cdg.getDesbAcumulado();
		}
		
		// Returns to the restart date. The loop then advances one day per pass while the date is
		// before the instant hoy was taken.
		fecha.add(Calendar.DAY_OF_MONTH, 1);
		
		while (fecha.before(hoy)) {
			
			cdgList = CencmbCdg.search(conn, 
					"FECHA_CDG=To_Date('"+sdf.format(fecha.getTime())+"','dd/MM/yyyy') AND "+
					"N_UNIDAD_SUMIN="+nUnidadSumin,	"");

			// A day with no row gets a new one that copies user, lock, unit, unit code and
			// accumulated CDG from the last existing row seen, with zero relative amounts.
			if (cdgList.isEmpty()) {
				nuevoCDG = true;
				cdg = new CencmbCdg();
				cdg.newId(conn);
				cdg.setNUsuario(ultimoCdgValido.getNUsuario());
				cdg.setOptimistLock(ultimoCdgValido.getOptimistLock());
				cdg.setFechaCdg(new Date(fecha.getTime().getTime()));
				cdg.setNUnidadSumin(ultimoCdgValido.getNUnidadSumin());
				cdg.setCdgRelativo(0);
				cdg.setCdgAcumulado(ultimoCdgValido.getCdgAcumulado());
				cdg.setCodUnidad(ultimoCdgValido.getCodUnidad());
				cdg.setDesbRelativo(0);
				// When a daily maximum is configured the relative percentage is stored as 0;
				// otherwise it is left null.
				if (maxDailyAmount != 0) {
					cdg.setCdgPorRelativo(0);
				}
				else {
					cdg.setNullCdgPorRelativo();
				}
				cdg.setDesbSuministrador(0);
			}
			else {
				nuevoCDG = false;
				cdg = (CencmbCdg)cdgList.get(0);
				ultimoCdgValido = cdg;
				if (cdg.isNullDesbRelativo()) {
					cdg.setDesbRelativo(0);
				}
				if (cdg.isNullDesbSuministrador()) {
					cdg.setDesbSuministrador(0);
				}
				acumulado = acumulado+cdg.getDesbRelativo();
			}

			cdg.setDesbAcumulado(acumulado);
			cdg.setDesbSuministrador(cdg.getDesbSuministrador());
			cdg.setFecHorActExtended(new Date(hoy.getTime().getTime()));
			if (nuevoCDG) {
				cdg.insert(conn);
			}
			else {
				cdg.update(conn);
			}
			fecha.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * Returns the daily maximum quantity of the first delivery contract row linked to the unit's
	 * fuel contract. It returns 0 when no row exists or the value is null.
	 */
	private double getMaximunDailyAmount(Connection conn, long nUnidadSumin) throws SQLException {

		double					         result;
		CencmbUnidadSumin        unidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		Vector                   contEntregas = CencmbContEntregas.search(conn, "N_CONTRATOS_COMB="+unidadSumin.getNContratosComb(), null);
		CencmbContEntregas       contEntrega;

		if (contEntregas.size() > 0) {
			contEntrega = (CencmbContEntregas) contEntregas.get(0);
			if (contEntrega.isNullCantMaxDiaria()) {
				result = 0;
			}
			else {
				result = contEntrega.getCantMaxDiaria();
			}
		}
		else {
			result = 0;
		}

		return result;
	}
}
