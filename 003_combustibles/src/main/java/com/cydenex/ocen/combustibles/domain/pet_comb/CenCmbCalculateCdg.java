package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.NameNotFoundException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase se encarga de cálcular los CDG cuando son modificados los consumos
 * y son recalculados.
 *
 * El factor a mermar para la nominación se obtiene de una constante global de cálculo
 * mediante CenCmbShared.getGlobalCteDouble(Connection, String, ResourceBundle).
 */

public class CenCmbCalculateCdg {

	/*
	 * Nombres de las queries que obtienen información sobre el CMD y las entregas de la unidad de suministro del punto de suministro en una fecha dada.
	 */
	private static final String _CENCMB_QRY_GAS_GET_CMD = "CENCMB_QRY_GAS_GET_CMD";
	private static final String _CENCMB_MET_GAS_GET_CMD = "CENCMB_MET_GAS_GET_CMD";
	private static final String _CENCMB_MET_GAS_GET_CANT_ENT = "CENCMB_MET_GAS_GET_CANT_ENT";
	private static final String _CENCMB_QRY_GAS_GET_CANT_ENT = "CENCMB_QRY_GAS_GET_CANT_ENT";
	private static final String _CENCMB_MET_GAS_GET_CANT_NOM = "CENCMB_MET_GAS_GET_CANT_NOM";
	private static final String _CENCMB_QRY_GAS_GET_CANT_NOM = "CENCMB_QRY_GAS_GET_CANT_NOM";

	public CenCmbCalculateCdg() {
	}

	/**
	 * Identifica los casos en los que es necesario recalcular el CDG
	 * 
	 * @param conn Conexion
	 * @param obj_PeticionesComb Petición de combustible
	 */
	public boolean needRecalculateCDG(Connection conn, CencmbPeticionesComb obj_PeticionesComb) throws SQLException {

		boolean bReturn = false;
		String sCodEstado = null;

		sCodEstado = obj_PeticionesComb.getCodEstado();
		// Recalculation applies only to nominations ("NOM") in state REC or CER whose contract
		// request is sent daily ("DIA") with exactly one period included; every other combination
		// returns false.
		if ("NOM".equals(obj_PeticionesComb.getTipoSolicitud()) &&
			("REC".equals(sCodEstado) || "CER".equals(sCodEstado)) ) {
			// The contract request is read only when the first test passes, so other request types
			// cost no database access.
			CencmbContSolicitudes obj_ContSolicitudes = CencmbContSolicitudes.read(conn, obj_PeticionesComb.getNPeticContrato());
			if ("DIA".equals(obj_ContSolicitudes.getCodPeriodicidadEnvio())
				&& obj_ContSolicitudes.getNumPerIncluidos() == 1) {
				bReturn = true;
			}
		}

		return bReturn;
	}

	/**
	 * Recalcula el CDG de los días restantes tras modificar los consumos de un día
	 * 
	 * @param conn Conexion
	 * @param errorBundle Recursos de mensajes de error
	 * @param obj_PeticionesComb Petición de combustible
	 */
	public void recalculateCDG(Connection conn, ResourceBundle errorBundle, Log log, Request rq, CencmbPeticionesComb obj_PeticionesComb, long userId)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			NameNotFoundException, GcqsQuerySystemException,BusinessRuleException {
		//Unidad de Suministro del punto de suministro
		long lon_NUnidadSumin = 0;
		//Unidad de factura del punto de suministro relacionado con la petición de nominación
		long lon_CodUnidad = 0;
		//Cantidad nominada para la Unidad de Suministro el día de hoy
		double dou_CantNominada = 0;
		//Suma de las entregas en el día de hoy
		double dou_sumCantidadEntPago = 0;
		//Cálculo del CDG de la fecha anterior, que se utilizará para acumular el CDG
		double dou_CdgAcumuladoPrev = 0;
		// CMD del día
		double dou_CantMaxDiaria = 0;
		String Str_Where = "";
		CencmbUnidadSumin obj_UnidadSumin = null;
		CencmbUnidadSuminAgrup obj_UnidadSuminAgrup = null;
		CencmbContEntregas obj_ContEntregas = null;
		CencmbCdg obj_Cdg = null;
		Vector Vec_Cdg = null;
		// One timestamp serves as the loop's upper bound and as the update stamp of every row, so
		// all rows written in one run carry the same value.
		Date Dat_FecHorAct = new Date((new java.util.Date()).getTime());

		log.trace("BEGIN recalculateCDG_new");

		// A null unit is turned into 0, and 0 means "no unit": it disables the unit filter in
		// every CDG search below and selects the grouping path for the imbalance.
		if (obj_PeticionesComb.isNullNUnidadSumin())
			lon_NUnidadSumin = 0L;
		else
			lon_NUnidadSumin = obj_PeticionesComb.getNUnidadSumin();

		// Día de inicio de la solicitud
		Date Dat_FechaCdg = obj_PeticionesComb.getFecInicio();

		// The invoicing unit is copied onto every CDG row written or created by the loop.
		lon_CodUnidad = obj_PeticionesComb.getCodUnidad();

		//Obtengo la cantidad de combustible que se está nominando.
		dou_CantNominada = obj_PeticionesComb.getCantidadTotal();

		//Unidad de suministro por agrupación de la petición.
		long lon_NUnidadSuminAgrup = 0;
	    if (obj_PeticionesComb.isNullNUnidadSuminAgrup()) {
			lon_NUnidadSuminAgrup = 0;
	    } else {
			lon_NUnidadSuminAgrup = obj_PeticionesComb.getNUnidadSuminAgrup();
		}

		//Buscamos la fórmula de cálculo de CDG.
		long long_cod_formula = 0;
		String StrNivelEntidad = "";
		String StrCodEntidad = "";
		String StrWhere = "";

		//La fórmula está en la unidad de suministro
		if (lon_NUnidadSumin > 0){
			StrNivelEntidad = "'unidadsumin'";
			StrCodEntidad = new Long(lon_NUnidadSumin).toString();
			obj_UnidadSumin = CencmbUnidadSumin.read(conn, lon_NUnidadSumin);
			CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();
			StrWhere = "N_UNIDAD_SUMIN = " + StrCodEntidad;
			Vector listCencmbUnidadSumin =  CencmbUnidadSumin.search(conn, StrWhere, "");
			// The formula is taken only when exactly one unit matches; no match or several matches
			// leave long_cod_formula unchanged.
			if (listCencmbUnidadSumin.size() == 1){
				cencmbUnidadSumin = (CencmbUnidadSumin)listCencmbUnidadSumin.get(0);
				if (cencmbUnidadSumin.isNullCodFormula()){
					long_cod_formula = 0;
				}
				else{
					long_cod_formula = cencmbUnidadSumin.getCodFormula();
				}
			}
		}
		//La fórmula está en la agrupación
		if (lon_NUnidadSuminAgrup > 0){
			StrNivelEntidad = "'agrupacion'";
			StrCodEntidad = new Long(lon_NUnidadSuminAgrup).toString();
			CencmbUnidadSuminAgrup cencmbUnidadSuminAgrup = new CencmbUnidadSuminAgrup();
			StrWhere = "N_UNIDAD_SUMIN_AGRUP = " + StrCodEntidad;
			Vector listCencmbUnidadSuminAgrup =  CencmbUnidadSuminAgrup.search(conn, StrWhere, "");
			if (listCencmbUnidadSuminAgrup.size() == 1){
				cencmbUnidadSuminAgrup = (CencmbUnidadSuminAgrup)listCencmbUnidadSuminAgrup.get(0);
				if (cencmbUnidadSuminAgrup.isNullCodFormula()){
					long_cod_formula = 0;
				}
				else{
					long_cod_formula = cencmbUnidadSuminAgrup.getCodFormula();
				}
			}
		}

			Vector vecQueriesArguments = new Vector();
			Vector vecArgument = new Vector();
			GcqsQuerySystem querySystem = null;
			ResultSet rsResult = null;
			double dou_factor_mermar_transporte = 0.0043;

			// Recupero el valor del factor de merma de una constante en la configuración de cálculo.
			dou_factor_mermar_transporte = CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma", errorBundle);
			
			//Sin fórmula: el CDG se calcula a partir de nominaciones y entregas
			if (long_cod_formula == 0){
				// Obtengo la cantidad de combustible del día a partir de las entregas hechas
				String sWhere = "n_peticiones_comb = " + obj_PeticionesComb.getNPeticionesComb();
				dou_sumCantidadEntPago = CencmbEntregas.sumCantidadEntPago(conn, sWhere);

				// Busco el CDG del día anterior para obtener el acumulado hasta la fecha.
				Date Dat_Fecha = CenCmbDate.calculaFecha(Dat_FechaCdg, "DIA", -1);

				// "x = N or 0 = N" makes a key with value 0 match anything. For example, unit 0
				// and grouping 7 select the grouping-7 rows of that date, whatever their unit.
				Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin + ") " +
						"and (n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup	+ " or 0 = " + lon_NUnidadSuminAgrup + ") " +
						"and fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

				Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);
				// Only the first row of the previous day is used. With no row, the running CDG
				// restarts from 0 on the start date.
				if (Vec_Cdg.size() == 0)
					dou_CdgAcumuladoPrev = 0;
				else {
					obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);
					dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
				}

				//Recuperamos último desbalance
				double dou_acum_desb = (obj_Cdg == null) ? 0 : obj_Cdg.getDesbAcumulado();
				double dou_desb = 0;
				Vector Vec_UnidadSumin = new Vector();

				//Calculamos el desbalance; si no hay unidad, se suman las unidades de la agrupación
				if (lon_NUnidadSumin == 0) {
					Str_Where = "(n_unidad_sumin_agrup = "
							+ lon_NUnidadSuminAgrup + ")";

					Vec_UnidadSumin = CencmbUnidadSumin.search(conn, Str_Where,
							null);
					if (Vec_UnidadSumin.size() > 0) {
						for (int ll_i = 0; ll_i < Vec_UnidadSumin.size(); ll_i++) {
							obj_UnidadSumin = (CencmbUnidadSumin) Vec_UnidadSumin
									.get(ll_i);
							// Without a unit, the imbalance is the sum over all units of the
							// grouping. It is computed once for the start date and reused as the
							// relative imbalance of every day in the loop.
							dou_desb += getDesbalanceValue(conn, errorBundle, obj_PeticionesComb, obj_UnidadSumin, Dat_FechaCdg);

						}
					}
				} else {
					// This relies on obj_UnidadSumin having been read above for the unit of the
					// request.
					dou_desb = getDesbalanceValue(conn, errorBundle, obj_PeticionesComb, obj_UnidadSumin, Dat_FechaCdg);
				}
				Dat_Fecha = Dat_FechaCdg;
				boolean boo_first = true;
				// The loop walks day by day from the request start date up to the current moment,
				// rewriting each day, because each accumulated value depends on the one before.
				while (Dat_Fecha.compareTo(Dat_FecHorAct) <= 0) {
					vecQueriesArguments = new Vector();
					vecArgument = new Vector();
					querySystem = null;
					rsResult = null;

					vecArgument.add(Long.toString(lon_NUnidadSuminAgrup));
					vecArgument.add(Long.toString(lon_NUnidadSumin));
					vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));
					vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));

					vecQueriesArguments.add(vecArgument);
					// The query arguments go in the order grouping, unit, date, date.
					querySystem = new GcqsQuerySystem(_CENCMB_MET_GAS_GET_CMD, vecQueriesArguments, rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
					querySystem.setConnection(conn);
					log.trace("Ejecutamos el metodo del Query System "
							+ _CENCMB_MET_GAS_GET_CMD);
					querySystem.execute();
					rsResult = querySystem.getResultSet(_CENCMB_QRY_GAS_GET_CMD);

					if (rsResult != null) {
						// The CMD is read from the first row. When no result set is returned, the
						// CMD is 0, and the percentage fields below become null.
						rsResult.next();
						dou_CantMaxDiaria = rsResult.getDouble("CANTIDAD_CMD");
					} else
						dou_CantMaxDiaria = 0;

					if (querySystem != null) {
						// Statements are closed every iteration before the next query system is
						// built.
						querySystem.closeStatements();
						querySystem = null;
					}
					// Búsqueda del CDG del día
					Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin + ") and "
							+ "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup	+ " or 0 = " + lon_NUnidadSuminAgrup + ") and "
							+ "fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

					Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);

					boolean boo_new;
					if (Vec_Cdg.size() > 0) {
						obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);

						// For an existing row, the day's nominations and deliveries come from the
						// stored row. The request totals read before the loop are replaced on the
						// first day.
						dou_CantNominada = obj_Cdg.getCantNominaciones();

						dou_sumCantidadEntPago = obj_Cdg.getCantEntregas();

						boo_new = false;
					} else {
						obj_Cdg = new CencmbCdg();
						obj_Cdg.newId(conn);

						dou_CantNominada = 0;
						dou_sumCantidadEntPago = 0;

						boo_new = true;
					}

					obj_Cdg.setNUsuario(userId);
					obj_Cdg.setFecHorActExtended(Dat_FecHorAct);
					obj_Cdg.setFechaCdg(Dat_Fecha);
					obj_Cdg.setNUnidadSumin(lon_NUnidadSumin);
					obj_Cdg.setNUnidadSuminAgrup(lon_NUnidadSuminAgrup);

					// Cálculo del cdg relativo al día
					double dou_cdg = 0;

					//Formula: CDG Diario = Nominación del día × (1 - factor de merma) - Entregas
					dou_cdg = (1 - dou_factor_mermar_transporte)	* dou_CantNominada - dou_sumCantidadEntPago;

					obj_Cdg.setCdgRelativo(dou_cdg);
					// The percentage is relative CDG divided by CMD, for example 95.7 / 500 =
					// 0.1914. A CMD of 0 stores null instead of dividing.
					if (dou_CantMaxDiaria != 0)
						obj_Cdg.setCdgPorRelativo(obj_Cdg.getCdgRelativo()/ dou_CantMaxDiaria);
					else
						obj_Cdg.setNullCdgPorRelativo();

					obj_Cdg.setDesbRelativo(dou_desb);

					//Un registro nuevo parte con los valores relativos a cero.
					if (boo_new) {
						obj_Cdg.setCdgRelativo(0.0);
						obj_Cdg.setDesbRelativo(0.0);
						if (dou_CantMaxDiaria != 0)
							obj_Cdg.setCdgPorRelativo(0);
						else
							obj_Cdg.setNullCdgPorRelativo();
					}

					// El CDG acumulado es el del día anterior más lo acumulado
					// hoy
					obj_Cdg.setCdgAcumulado(obj_Cdg.getCdgRelativo()+ dou_CdgAcumuladoPrev);
					obj_Cdg.setDesbAcumulado(obj_Cdg.getDesbRelativo()+ dou_acum_desb);

					if (dou_CantMaxDiaria != 0)
						obj_Cdg.setCdgPorAcumulado(obj_Cdg.getCdgAcumulado()
								/ dou_CantMaxDiaria);
					else
						obj_Cdg.setNullCdgPorAcumulado();

					obj_Cdg.setCodUnidad(lon_CodUnidad);

					if (boo_new)
						obj_Cdg.insert(conn);
					else
						obj_Cdg.update(conn);

					// Pasamos al siguiente dia
					boo_first = false;
					// The carried totals must be read after the row has been finalised, because
					// the next day builds on them.
					dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
					dou_acum_desb = obj_Cdg.getDesbAcumulado();
					Dat_Fecha = CenCmbDate.calculaFecha(Dat_Fecha, "DIA", 1);
				}
			}
			// Tiene formula de calculo del cdg
			else{
				// Buscamos la fecha anterior.
				Date Dat_Fecha = CenCmbDate.calculaFecha(Dat_FechaCdg, "DIA", -1);

				Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin + ") and "
						+ "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup + " or 0 = " + lon_NUnidadSuminAgrup + ") and "
						+ "fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

				Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);
				if (Vec_Cdg.size() == 0)
					dou_CdgAcumuladoPrev = 0;
				else {
					obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);
					dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
				}

				//Recuperamos último desbalance
				double dou_acum_desb = (obj_Cdg == null) ? 0 : obj_Cdg.getDesbAcumulado();
				double dou_desb = 0;
				Vector Vec_UnidadSumin = new Vector();

				//Calculamos el desbalance; si no hay unidad, se suman las unidades de la agrupación
				if (lon_NUnidadSumin == 0) {
					Str_Where = "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup + ")";
					Vec_UnidadSumin = CencmbUnidadSumin.search(conn, Str_Where,	null);
					if (Vec_UnidadSumin.size() > 0) {
						for (int ll_i = 0; ll_i < Vec_UnidadSumin.size(); ll_i++) {
							obj_UnidadSumin = (CencmbUnidadSumin) Vec_UnidadSumin.get(ll_i);
							dou_desb += getDesbalanceValue(conn, errorBundle, obj_PeticionesComb, obj_UnidadSumin, Dat_FechaCdg);
						}
					}
				} else {
					dou_desb = getDesbalanceValue(conn, errorBundle, obj_PeticionesComb, obj_UnidadSumin, Dat_FechaCdg);
				}

				Dat_Fecha = Dat_FechaCdg;
				boolean boo_first = true;
				while (Dat_Fecha.compareTo(Dat_FecHorAct) <= 0) {
					vecQueriesArguments = new Vector();
					vecArgument = new Vector();
					querySystem = null;
					rsResult = null;

					vecArgument.add(Long.toString(lon_NUnidadSuminAgrup));
					vecArgument.add(Long.toString(lon_NUnidadSumin));
					vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));
					vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));

					vecQueriesArguments.add(vecArgument);
					querySystem = new GcqsQuerySystem(_CENCMB_MET_GAS_GET_CMD, vecQueriesArguments, rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
					querySystem.setConnection(conn);
					log.trace("Ejecutamos el metodo del Query System "+ _CENCMB_MET_GAS_GET_CMD);
					querySystem.execute();
					rsResult = querySystem.getResultSet(_CENCMB_QRY_GAS_GET_CMD);

					if (rsResult != null) {
						rsResult.next();
						dou_CantMaxDiaria = rsResult.getDouble("CANTIDAD_CMD");
					} else
						dou_CantMaxDiaria = 0;

					if (querySystem != null) {
						querySystem.closeStatements();
						querySystem = null;
					}

					// Búsqueda del CDG del día
					Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin + ") and "
							+ "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup + " or 0 = " + lon_NUnidadSuminAgrup + ") and "
							+ "fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

					Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);

					boolean boo_new;
					if (Vec_Cdg.size() > 0) {
						obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);
						boo_new = false;
					} else {
						obj_Cdg = new CencmbCdg();
						obj_Cdg.newId(conn);
						boo_new = true;
					}

					obj_Cdg.setNUsuario(userId);
					obj_Cdg.setFecHorActExtended(Dat_FecHorAct);
					obj_Cdg.setFechaCdg(Dat_Fecha);
					obj_Cdg.setNUnidadSumin(lon_NUnidadSumin);
					obj_Cdg.setNUnidadSuminAgrup(lon_NUnidadSuminAgrup);

					// Cálculo del cdg relativo al día
					double dou_resultado_cdg = 0;

					//Si el cdg es nuevo, lo guardamos primero, y la fórmula la ejecutamos luego con el dato generado
					if (boo_new){
						obj_Cdg.setCdgRelativo(0.0);
						obj_Cdg.setCdgAcumulado(0.0);
						obj_Cdg.setCodUnidad(lon_CodUnidad);
						obj_Cdg.insert(conn);
						boo_new=false;
					}

					if (boo_new == false){
						//Ejecutamos fórmula que establezca el cálculo del CDG
						double dou_cdg = 0;
						// java.sql.Date.toString yields yyyy-mm-dd, which is the date text the
						// formula receives.
						dou_resultado_cdg = ExecuteFormula(conn, errorBundle, StrNivelEntidad, StrCodEntidad, Dat_Fecha.toString(), long_cod_formula);

						if (querySystem != null) {
							querySystem.closeStatements();
							querySystem = null;
						}

						// The formula result is treated as the accumulated CDG, and the day's
						// relative CDG is its difference from the previous day. For example, 300 −
						// 200 = 100.
						obj_Cdg.setCdgRelativo(dou_resultado_cdg - dou_CdgAcumuladoPrev);
						if (dou_CantMaxDiaria!=0)
							obj_Cdg.setCdgPorRelativo(obj_Cdg.getCdgRelativo()/dou_CantMaxDiaria);
						else
							obj_Cdg.setNullCdgPorRelativo();
						obj_Cdg.setDesbRelativo(dou_desb);
					}
					else{
						obj_Cdg.setCdgRelativo(0.0);
						obj_Cdg.setDesbRelativo(0.0);
						if (dou_CantMaxDiaria!=0)
							obj_Cdg.setCdgPorRelativo(0);
						else
							obj_Cdg.setNullCdgPorRelativo();
					}
					// With a formula, the accumulated value is taken directly from the formula,
					// not summed. Only the imbalance is accumulated by addition.
					obj_Cdg.setCdgAcumulado(dou_resultado_cdg);
					obj_Cdg.setDesbAcumulado(obj_Cdg.getDesbRelativo() + dou_acum_desb);

					if (dou_CantMaxDiaria != 0)
						obj_Cdg.setCdgPorAcumulado(obj_Cdg.getCdgAcumulado()	/ dou_CantMaxDiaria);
					else
						obj_Cdg.setNullCdgPorAcumulado();

					obj_Cdg.setCodUnidad(lon_CodUnidad);

					if (boo_new)
						obj_Cdg.insert(conn);
					else
						obj_Cdg.update(conn);

					// Pasamos al siguiente dia
					boo_first = false;
					// Carrying the formula result forward makes the next day's relative CDG a
					// difference between consecutive formula results.
					dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
					dou_acum_desb = obj_Cdg.getDesbAcumulado();
					Dat_Fecha = CenCmbDate.calculaFecha(Dat_Fecha, "DIA", 1);
				}
			}

		log.trace("END recalculateCDG");

	}

	/**
	 * Resuelve la formula registrada al nivel 
	 * agrupacion/unidadsumin pasado como parametro
	 * @param conn - Conexion
	 * @param errorBundle - Recursos de mensajes de error
	 * @param Str_entity_level - Nivel de la entidad
	 * @param Str_entity_code - Código de la entidad
	 * @param Str_FechaCdg - Fecha del CDG
	 * @param long_Cod_Formula - Código de la fórmula
	 */
	private double ExecuteFormula(Connection conn, ResourceBundle errorBundle, String Str_entity_level, String Str_entity_code, String Str_FechaCdg, long long_Cod_Formula)
		throws SQLException, BusinessRuleException{
		// The formula is evaluated in REAL mode, with the forecast inputs fixed at 0. An empty
		// result yields 0.
		Vector Vec_result = new Vector(2);
		Log miLog = Log.getInstance();
		double dou_resultado = 0;
		String StrWhere = "";
		
		CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		Hashtable hsArg =  new Hashtable(3);
		// At grouping level, the entity code is replaced by the unit code of the first unit found
		// in that grouping, while the level stays 'agrupacion'. With no unit found, the grouping
		// code is kept.
		if (Str_entity_level.equals("'agrupacion'")){
			CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();
			StrWhere = "N_UNIDAD_SUMIN_AGRUP = " + Str_entity_code;
			Vector listCencmbUnidadSumin = CencmbUnidadSumin.search(conn, StrWhere, "");
			if (listCencmbUnidadSumin.size() > 0){
				cencmbUnidadSumin = (CencmbUnidadSumin)listCencmbUnidadSumin.get(0);
				Str_entity_code = new Long(cencmbUnidadSumin.getNUnidadSumin()).toString();
			}
		}
		// The level is passed with its single quotes included. All arguments are passed as text.
		hsArg.put("nivel_entidad",Str_entity_level);
		hsArg.put("cod_entidad",Str_entity_code);
		hsArg.put("Fecha",Str_FechaCdg);
		hsArg.put("consumo_previsto",Double.toString(0));
		hsArg.put("nominacion_prevista",Double.toString(0));
		hsArg.put("cdg_previsto",Double.toString(0));
		hsArg.put("previsto_o_real","'REAL'");

		try{
			//Ejecutamos la fórmula y obtenemos el resultado
			miLog.trace("INICIO de evaluate formula");
			Vec_result = cmbFormulate.evalue(long_Cod_Formula,hsArg,conn,errorBundle);
			miLog.trace("FIN de evaluate formula");
 			
			if (Vec_result.size()>0)
				dou_resultado = ((Double)Vec_result.get(0)).doubleValue(); 
			
			return dou_resultado;
		}catch (BusinessRuleException ex){
			throw ex;
		}catch (Exception ex){
			// Any other failure is rethrown as a BusinessRuleException with code 1, keeping only
			// the message.
			throw new BusinessRuleException(ex.getMessage(),1); 
		}
	}
	
	/**
	 * Resuelve el cdg previsto
	 * @param conn - Conexion
	 * @param errorBundle - Recursos de mensajes de error
	 */
	public double ExecuteFormulaForSimulation(Connection conn, ResourceBundle errorBundle, long lon_supply_unit, long lon_supply_unit_agrup, Date Dat_FechaCdg, long long_Cod_Formula, Double Dou_consumo_previsto, Double Dou_nominacion_prevista, Double Dou_cdg_previsto)
		throws SQLException, BusinessRuleException{
		// This is the PREVISTO variant: the forecast consumption, nomination and CDG are passed to
		// the formula, and the three Double arguments must not be null.
		Vector Vec_result = new Vector(2);
		Log miLog = Log.getInstance();
		double dou_resultado = 0;
		String StrNivelEntidad = "";
		String StrCodEntidad = "";
		String StrWhere = "";
		if (lon_supply_unit > 0){
			StrNivelEntidad = "'unidadsumin'";
			StrCodEntidad = new Long(lon_supply_unit).toString();
		}
		// The grouping overrides the unit, and at grouping level the code becomes the first unit
		// of the grouping, as in ExecuteFormula. With both ids at 0, the level and code stay
		// empty.
		if (lon_supply_unit_agrup > 0){
			StrNivelEntidad = "'agrupacion'";
			StrCodEntidad = new Long(lon_supply_unit_agrup).toString();
			CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();
			StrWhere = "N_UNIDAD_SUMIN_AGRUP = " + StrCodEntidad;
			Vector listCencmbUnidadSumin = CencmbUnidadSumin.search(conn, StrWhere, "");
			if (listCencmbUnidadSumin.size() > 0){
				cencmbUnidadSumin = (CencmbUnidadSumin)listCencmbUnidadSumin.get(0);
				StrCodEntidad = new Long(cencmbUnidadSumin.getNUnidadSumin()).toString();
			}
		}

		CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		Hashtable hsArg =  new Hashtable(3);
		hsArg.put("nivel_entidad",StrNivelEntidad);
		hsArg.put("cod_entidad",StrCodEntidad);
		// Here the date goes through CenCmbDate.getDateString, whereas the REAL variant uses
		// Date.toString.
		hsArg.put("Fecha",CenCmbDate.getDateString(Dat_FechaCdg));
		hsArg.put("consumo_previsto",Double.toString(Dou_consumo_previsto.doubleValue()));
		hsArg.put("nominacion_prevista",Double.toString(Dou_nominacion_prevista.doubleValue()));
		hsArg.put("cdg_previsto",Double.toString(Dou_cdg_previsto.doubleValue()));
		hsArg.put("previsto_o_real","'PREVISTO'");

		try{
			miLog.trace("INICIO de evaluate formula");
			Vec_result = cmbFormulate.evalue(long_Cod_Formula,hsArg,conn,errorBundle);
			miLog.trace("FIN de evaluate formula");
 			
			if (Vec_result.size()>0)
				dou_resultado = ((Double)Vec_result.get(0)).doubleValue(); 
			
			return dou_resultado;
		}catch (BusinessRuleException ex){
			throw ex;
		}catch (Exception ex){
			throw new BusinessRuleException(ex.getMessage(),1); 
		}
	}

	private double getDesbalanceValue(Connection conn, ResourceBundle errorBundle, CencmbPeticionesComb obj_PeticionesComb, CencmbUnidadSumin obj_UnidadSumin,Date Dat_FechaCdg)
		throws SQLException, BusinessRuleException{
		// The imbalance is 0 when the unit's contract has no imbalance row or the first row has no
		// formula.
		double dou_desb = 0;

		//Formula
		List lstDesb = CencmbContDesbalances.search(conn, "n_contratos_comb="+ obj_UnidadSumin.getNContratosComb(), null);
		if (lstDesb.size() > 0) {
			CencmbContDesbalances cmbDesb = (CencmbContDesbalances) lstDesb.get(0);
			if (!cmbDesb.isNullCodFormulaDesbalance()) {
				CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
				Hashtable hsArg = new Hashtable(3);
				// The start date is passed as both the period start and the invoicing start, and
				// the request end date as both ends. getFecFin must therefore be non-null.
				hsArg.put("n_unidad_sumin", Long.toString(obj_UnidadSumin.getNUnidadSumin()));
				hsArg.put("fec_ini", Dat_FechaCdg.toString());
				hsArg.put("fec_fin", obj_PeticionesComb.getFecFin().toString());
				hsArg.put("fec_ini_fac", Dat_FechaCdg.toString());
				hsArg.put("fec_fin_fac", obj_PeticionesComb.getFecFin().toString());
				hsArg.put("nom_state", obj_PeticionesComb.getCodEstado().toString());

				try {
					lstDesb = cmbFormulate.evalue(cmbDesb.getCodFormulaDesbalance(), hsArg, conn, errorBundle);
					if (lstDesb.size() > 0)
						dou_desb = (Double) lstDesb.get(0);
				} catch (BusinessRuleException ex) {
					throw ex;
				} catch (Exception ex) {
					throw new BusinessRuleException(ex.getMessage(), 1);
				}
			}
		}
		return dou_desb;
	}

	/**
	* Recalcula el CDG de los días restantes tras modificar los consumos de un día
	* @param conn Conexion
	* @param rq Request
	*/
	public void recalculateCDG(Connection conn, ResourceBundle errorBundle, Log log, long lon_NUnidadSumin, long lon_NUnidadSuminAgrup
			, long lon_CodUnidad , Date Dat_Fecha, Request rq)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,NameNotFoundException, GcqsQuerySystemException,BusinessRuleException {

		//Cantidad nominada para la Unidad de Suministro el día de hoy
		double dou_CantNominada = 0;
		//Suma de las entregas en el día de hoy
		double dou_sumCantidadEntPago = 0;
		//Cálculo del CDG de la fecha anterior, que se utilizará para acumular el CDG
		double dou_CdgAcumuladoPrev = 0;
		// CMD del día
		double dou_CantMaxDiaria = 0;
		// This overload works from explicit ids and a start date, takes the user from the request,
		// and otherwise repeats the loop of the request-based variant.
		String Str_Where = "";
		CencmbUnidadSumin obj_UnidadSumin = null;
		CencmbContEntregas obj_ContEntregas = null;
		CencmbCdg obj_Cdg = null;
		Vector Vec_Cdg = null;
		Vector Vec_ContEntregas =null;
		Date Dat_FecHorAct = new Date((new java.util.Date()).getTime());

		log.trace("BEGIN recalculateCDG");

		// Día de inicio de la solicitud
		Date Dat_FechaCdg = Dat_Fecha;

		//Buscamos la fórmula de cálculo de CDG.
		long long_cod_formula = 0;
		String StrNivelEntidad = "";
		String StrCodEntidad = "";
		String StrWhere = "";
		//La fórmula está en la unidad de suministro
		if (lon_NUnidadSumin > 0){
			StrNivelEntidad = "'unidadsumin'";
			StrCodEntidad = new Long(lon_NUnidadSumin).toString();
			CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();
			StrWhere = "N_UNIDAD_SUMIN = " + StrCodEntidad;
			Vector listCencmbUnidadSumin =  CencmbUnidadSumin.search(conn, StrWhere, "");
			if (listCencmbUnidadSumin.size() == 1){
				cencmbUnidadSumin = (CencmbUnidadSumin)listCencmbUnidadSumin.get(0);
				if (cencmbUnidadSumin.isNullCodFormula()){
					long_cod_formula = 0;
				}
				else{
					long_cod_formula = cencmbUnidadSumin.getCodFormula();
				}
			}
		}
		//La fórmula está en la agrupación
		if (lon_NUnidadSuminAgrup > 0){
			StrNivelEntidad = "'agrupacion'";
			StrCodEntidad = new Long(lon_NUnidadSuminAgrup).toString();
			CencmbUnidadSuminAgrup cencmbUnidadSuminAgrup = new CencmbUnidadSuminAgrup();
			StrWhere = "N_UNIDAD_SUMIN_AGRUP = " + StrCodEntidad;
			Vector listCencmbUnidadSuminAgrup =  CencmbUnidadSuminAgrup.search(conn, StrWhere, "");
			if (listCencmbUnidadSuminAgrup.size() == 1){
				cencmbUnidadSuminAgrup = (CencmbUnidadSuminAgrup)listCencmbUnidadSuminAgrup.get(0);
				if (cencmbUnidadSuminAgrup.isNullCodFormula()){
					long_cod_formula = 0;
				}
				else{
					long_cod_formula = cencmbUnidadSuminAgrup.getCodFormula();
				}
			}
		}

		obj_UnidadSumin = CencmbUnidadSumin.read(conn,lon_NUnidadSumin);

		Vector vecQueriesArguments = new Vector();
		Vector vecArgument = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rsResult = null;

		double dou_factor_mermar_transporte = 0.0043;

		//Recupero el valor del factor de merma de una constante en la configuración de cálculo.
		dou_factor_mermar_transporte = CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma", errorBundle);
		
		// In this variant the relative imbalance stays 0, so each day only carries the previous
		// accumulated imbalance forward.
		if (long_cod_formula == 0){
			// Busco el CDG del día anterior para obtener el acumulado hasta la fecha.
			Dat_Fecha = CenCmbDate.calculaFecha(Dat_FechaCdg, "DIA", -1);

			Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin
					+ ") and " + "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup
					+ " or 0 = " + lon_NUnidadSuminAgrup + ") and "
					+ "fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha)
					+ "','YYYY-MM-DD')";

			Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);
			if (Vec_Cdg.size() == 0)
				dou_CdgAcumuladoPrev = 0;
			else {
				obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);
				dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
			}

			//Recuperamos último desbalance
			double dou_acum_desb = (obj_Cdg == null) ? 0 : obj_Cdg.getDesbAcumulado();
			double dou_desb = 0;

			// The walk starts again from the given date and runs up to the current moment.
			Dat_Fecha = Dat_FechaCdg;
			boolean boo_first = true;
			while (Dat_Fecha.compareTo(Dat_FecHorAct) <= 0) {
				vecQueriesArguments = new Vector();
				vecArgument = new Vector();
				querySystem = null;
				rsResult = null;

				vecArgument.add(Long.toString(lon_NUnidadSuminAgrup));
				vecArgument.add(Long.toString(lon_NUnidadSumin));
				vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));
				vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));

				vecQueriesArguments.add(vecArgument);
				querySystem = new GcqsQuerySystem(_CENCMB_MET_GAS_GET_CMD,
						vecQueriesArguments, rq.getUser().getId(), rq.getUser()
								.getName(), rq.getProfile().getId(), rq.getLanguage()
								.getLanguageCode(), rq.getCountry()
								.getCountryCode());
				querySystem.setConnection(conn);
				log.trace("Ejecutamos el metodo del Query System "
						+ _CENCMB_MET_GAS_GET_CMD);
				querySystem.execute();
				rsResult = querySystem.getResultSet(_CENCMB_QRY_GAS_GET_CMD);

				if (rsResult != null) {
					rsResult.next();
					dou_CantMaxDiaria = rsResult.getDouble("CANTIDAD_CMD");
				} else
					dou_CantMaxDiaria = 0;

				if (querySystem != null) {
					querySystem.closeStatements();
					querySystem = null;
				}
				// Búsqueda del CDG del día
				Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin
						+ " or 0 = " + lon_NUnidadSumin
						+ ") and "
						+ "(n_unidad_sumin_agrup = "
						+ lon_NUnidadSuminAgrup
						+ " or 0 = "
						+ lon_NUnidadSuminAgrup
						+ ") and "
						+ "fecha_cdg = to_date('"
						+ CenCmbDate.getDateString(Dat_Fecha)
						+ "','YYYY-MM-DD')";

				Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);

				boolean boo_new;
				if (Vec_Cdg.size() > 0) {
					obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);

					// Existing rows supply the day's nominations and deliveries. Missing days are
					// created with zeros.
					dou_CantNominada = obj_Cdg.getCantNominaciones();

					dou_sumCantidadEntPago = obj_Cdg.getCantEntregas();

					boo_new = false;
				} else {
					obj_Cdg = new CencmbCdg();
					obj_Cdg.newId(conn);

					dou_CantNominada = 0;
					dou_sumCantidadEntPago = 0;

					boo_new = true;
				}

				// The user stamped on each row comes from the request.
				obj_Cdg.setNUsuario(rq.getUser().getId());
				obj_Cdg.setFecHorActExtended(Dat_FecHorAct);
				obj_Cdg.setFechaCdg(Dat_Fecha);
				obj_Cdg.setNUnidadSumin(lon_NUnidadSumin);
				obj_Cdg.setNUnidadSuminAgrup(lon_NUnidadSuminAgrup);

				// Cálculo del cdg relativo al día
				double dou_cdg = 0;

				//Formula: CDG Diario = Nominación del día × (1 - factor de merma) - Entregas
				dou_cdg = (1 - dou_factor_mermar_transporte) * dou_CantNominada - dou_sumCantidadEntPago;

				obj_Cdg.setCdgRelativo(dou_cdg);
				if (dou_CantMaxDiaria != 0)
					obj_Cdg.setCdgPorRelativo(obj_Cdg.getCdgRelativo()/ dou_CantMaxDiaria);
				else
					obj_Cdg.setNullCdgPorRelativo();

				obj_Cdg.setDesbRelativo(dou_desb);

				//Un registro nuevo parte con los valores relativos a cero.
				if (boo_new) {
					obj_Cdg.setCdgRelativo(0.0);
					obj_Cdg.setDesbRelativo(0.0);
					if (dou_CantMaxDiaria != 0)
						obj_Cdg.setCdgPorRelativo(0);
					else
						obj_Cdg.setNullCdgPorRelativo();
				}

				// El CDG acumulado es el del día anterior más lo acumulado hoy
				obj_Cdg.setCdgAcumulado(obj_Cdg.getCdgRelativo()+ dou_CdgAcumuladoPrev);
				obj_Cdg.setDesbAcumulado(obj_Cdg.getDesbRelativo()+ dou_acum_desb);

				if (dou_CantMaxDiaria != 0)
					obj_Cdg.setCdgPorAcumulado(obj_Cdg.getCdgAcumulado()/ dou_CantMaxDiaria);
				else
					obj_Cdg.setNullCdgPorAcumulado();

				obj_Cdg.setCodUnidad(lon_CodUnidad);

				if (boo_new)
					obj_Cdg.insert(conn);
				else
					obj_Cdg.update(conn);

				// Pasamos al siguiente dia
				boo_first = false;
				dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
				dou_acum_desb = obj_Cdg.getDesbAcumulado();
				Dat_Fecha = CenCmbDate.calculaFecha(Dat_Fecha,
						"DIA", 1);
			}
		} else {
			// Busco el CDG del día anterior para obtener el acumulado
			// hasta la fecha.
			Dat_Fecha = CenCmbDate.calculaFecha(Dat_FechaCdg, "DIA", -1);

			Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin
					+ ") and " + "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup
					+ " or 0 = " + lon_NUnidadSuminAgrup + ") and " + "fecha_cdg = to_date('"
					+ CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

			Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);
			if (Vec_Cdg.size() == 0)
				dou_CdgAcumuladoPrev = 0;
			else {
				obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);
				dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
			}

			//Recuperamos último desbalance
			double dou_acum_desb = (obj_Cdg == null) ? 0 : obj_Cdg.getDesbAcumulado();
			double dou_desb = 0;

			Dat_Fecha = Dat_FechaCdg;
			boolean boo_first = true;
			while (Dat_Fecha.compareTo(Dat_FecHorAct) <= 0) {
				vecQueriesArguments = new Vector();
				vecArgument = new Vector();
				querySystem = null;
				rsResult = null;

				vecArgument.add(Long.toString(lon_NUnidadSuminAgrup));
				vecArgument.add(Long.toString(lon_NUnidadSumin));
				vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));
				vecArgument.add(CenCmbDate.getDateString(Dat_Fecha));

				vecQueriesArguments.add(vecArgument);
				querySystem = new GcqsQuerySystem(_CENCMB_MET_GAS_GET_CMD, vecQueriesArguments, rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
				querySystem.setConnection(conn);
				log.trace("Ejecutamos el metodo del Query System "+ _CENCMB_MET_GAS_GET_CMD);
				querySystem.execute();
				rsResult = querySystem.getResultSet(_CENCMB_QRY_GAS_GET_CMD);

				if (rsResult != null) {
					rsResult.next();
					dou_CantMaxDiaria = rsResult.getDouble("CANTIDAD_CMD");
				} else
					dou_CantMaxDiaria = 0;

				if (querySystem != null) {
					querySystem.closeStatements();
					querySystem = null;
				}
				// Búsqueda del CDG del día
				Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin	+ " or 0 = " + lon_NUnidadSumin
				+ ") and " + "(n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup
				+ " or 0 = " + lon_NUnidadSuminAgrup + ") and "
				+ "fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_Fecha) + "','YYYY-MM-DD')";

				Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);

				boolean boo_new;
				if (Vec_Cdg.size() > 0) {
					obj_Cdg = (CencmbCdg) Vec_Cdg.get(0);

					boo_new = false;
				} else {
					obj_Cdg = new CencmbCdg();
					obj_Cdg.newId(conn);
					boo_new = true;
				}

				obj_Cdg.setNUsuario(rq.getUser().getId());
				obj_Cdg.setFecHorActExtended(Dat_FecHorAct);
				obj_Cdg.setFechaCdg(Dat_Fecha);
				obj_Cdg.setNUnidadSumin(lon_NUnidadSumin);
				obj_Cdg.setNUnidadSuminAgrup(lon_NUnidadSuminAgrup);

				// Cálculo del cdg relativo al día
				double dou_resultado_cdg = 0;

				// The row is inserted first with zeroes and then updated with the formula result,
				// as in the request-based variant.
				if (boo_new){
					obj_Cdg.setCdgRelativo(0.0);
					obj_Cdg.setCdgAcumulado(0.0);
					obj_Cdg.setCodUnidad(lon_CodUnidad);
					obj_Cdg.insert(conn);
					boo_new=false;
				}

				if (boo_new == false){
					// Cálculo del cdg relativo al día
					double dou_cdg = 0;
					dou_resultado_cdg = ExecuteFormula(conn, errorBundle, StrNivelEntidad, StrCodEntidad, Dat_Fecha.toString(), long_cod_formula);

					// For example, a formula result of 450 with a previous accumulated value of
					// 300 gives a relative CDG of 150.
					obj_Cdg.setCdgRelativo(dou_resultado_cdg - dou_CdgAcumuladoPrev);
					if (dou_CantMaxDiaria!=0)
						obj_Cdg.setCdgPorRelativo(obj_Cdg.getCdgRelativo()/dou_CantMaxDiaria);
					else
						obj_Cdg.setNullCdgPorRelativo();
					obj_Cdg.setDesbRelativo(dou_desb);
				}

				// The accumulated CDG is the formula result itself.
				obj_Cdg.setCdgAcumulado(dou_resultado_cdg);
				obj_Cdg.setDesbAcumulado(obj_Cdg.getDesbRelativo() + dou_acum_desb);

				if (dou_CantMaxDiaria != 0)
					obj_Cdg.setCdgPorAcumulado(obj_Cdg.getCdgAcumulado()	/ dou_CantMaxDiaria);
				else
					obj_Cdg.setNullCdgPorAcumulado();

				obj_Cdg.setCodUnidad(lon_CodUnidad);

				if (boo_new)
					obj_Cdg.insert(conn);
				else
					obj_Cdg.update(conn);

				// Pasamos al siguiente dia
				boo_first = false;
				// This carries the day's results forward as the base for the next day.
				dou_CdgAcumuladoPrev = obj_Cdg.getCdgAcumulado();
				dou_acum_desb =  obj_Cdg.getDesbAcumulado();
				Dat_Fecha = CenCmbDate.calculaFecha(Dat_Fecha,
						"DIA", 1);
			}
		}

		log.trace("END recalculateCDG");
	}
}
