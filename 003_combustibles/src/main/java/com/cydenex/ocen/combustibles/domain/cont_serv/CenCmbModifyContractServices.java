/*
 * Extends a fuel service contract's validity end date and carries the new date into its price and
 * delivery detail rows, all inside one transaction. executeBusiness opens a pooled connection with
 * auto-commit off and reads the contract. Only when the requested end date differs from the stored
 * one does it update the contract and then call modifyDatesPrices and modifyDatesCharacteristics,
 * in that order, with the same connection and date. Both helpers search child rows by parent key
 * and sort details by FEC_HASTA descending, then overwrite, extend or append details according to
 * a code on each parent. The result carries the contract key and its optimistic lock, and
 * getResult returns it once executeBusiness has stored it.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyContractServicesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyContractServicesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenCmbModifyContractServices extends CenCmbStandardService {

	/**
	 * Returns whatever executeBusiness left as the business object, so it yields the
	 * ModifyContractServicesResultDOMImpl only after a successful executeBusiness call.
	 */
	protected Result getResult(ExecuteObject exeObj)
			throws CenBusinessRuleException {
		return (Result) exeObj.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject exeObj)
			throws CenBusinessRuleException {
		Connection conn = null;
		Pool dbPool = null;
		Log log = Log.getInstance();
		log.trace("START method CenCmbModifyContractServices ");

		try {

			dbPool = Pool.getInstance();

			conn = dbPool.getConnection("dbcencom", getClass().getName());

			// With auto-commit off, the contract update and every price and delivery row change
			// are committed together at the single commit below, or not at all.
			conn.setAutoCommit(false);

			ModifyContractServicesRequestDOMImpl rq = (ModifyContractServicesRequestDOMImpl) exeObj.getRequest();

			rq.validateMandatoryFields();

			long idUser =  rq.getUser().getId();

			ModifyContractServicesResultDOMImpl rs = new ModifyContractServicesResultDOMImpl();

			long nContServicios = rq.getNContServicios();

			long optimistLock = rq.getOptimistLock();

			CencmbContServicios cmbContrato = CencmbContServicios.read(conn, nContServicios);

			CenCmbBdiElements.getInstance(cmbContrato.getCodEmpresa());

			// A null end date in the request leaves the contract untouched, and the response still
			// returns the key and the lock as read.
			if (rq.getFechaHasta() != null ) {
				Date dateHasta = new Date( rq.getFechaHasta().getTime() );
				// Nothing is written when compareDate reports the dates equal, so resending the
				// stored date does not regenerate any detail rows.
				if ( CenCmbDate.compareDate(dateHasta, cmbContrato.getFecVigenciaHasta()) != 0 ) {
					log.trace("Cambiada fecha de fin de Vigencia N_CONT_SERVICIOS = " + nContServicios );
					log.trace("Fecha anterior = " + cmbContrato.getFecVigenciaHasta());
					log.trace("Fecha nueva = " + dateHasta);
					// The lock value from the request is placed on the entity before update, so
					// the update works against the version the client saw.
					cmbContrato.setOptimistLock(optimistLock);
					cmbContrato.setFecVigenciaHasta(dateHasta);
					cmbContrato.setNUsuario(idUser);
					cmbContrato.update(conn);
					// Prices are processed before delivery characteristics. Both use the new date
					// and the same uncommitted connection, so they see the contract update.
					this.modifyDatesPrices(conn, nContServicios, dateHasta, idUser);
					this.modifyDatesCharacteristics(conn, nContServicios, dateHasta, idUser);
				}
			}
			rs.setNContServicios(nContServicios);
			// This is read after any update, so when the date changed it is the lock value update
			// left on the entity, which the client must send with its next change.
			rs.setOptimistLock(cmbContrato.getOptimistLock());
			conn.commit();

			exeObj.setBusinessObject(rs);

		}
		catch (SQLException e)
		{
			e.printStackTrace();
			// Database, request and result errors surface as code 1 with the underlying message,
			// while any other exception reaches the last handler and becomes code 100.
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		finally
		{
			try
			{
				if (conn != null)
				{
					// Rollback runs on every path. After a successful commit nothing is pending,
					// and after a thrown exception it discards the contract and detail changes
					// written so far before the connection goes back to the pool.
					conn.rollback();

					dbPool.freeConnection("dbcencom",
							getClass().getName(), conn);

					conn = null;
				}
			}
			catch (java.sql.SQLException sqle)
			{
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(),
						sqle.getMessage());
			}

		}
		log.trace("END method CenCmbModifyContractServices");


	}
	/**
	 * For every price header of the contract, adjusts its details by getCodCondTemporal: UN
	 * overwrites the latest detail's end, IC appends one detail up to the new end, and IG appends
	 * period-long details up to it. Headers with no details are skipped for all three codes. For
	 * IC and IG an earlier new end date shortens nothing, because rows are only added or extended
	 * up to datVigHasta.
	 */
	private static void modifyDatesPrices ( Connection conn, long nContServicios,
			Date datVigHasta, long nUser) throws SQLException,GcgcCorruptedRegisterException,BusinessRuleException

	{
		Log log = Log.getInstance();
		log.trace ("Inicio modifyDatesPrices");
		String strWhere = "N_CONT_SERVICIOS = " + nContServicios;
		List listContServPrec = CencmbContservPrecios.search(conn, strWhere, "");
		for ( int i = 0; i < listContServPrec.size(); i++ ) {
			CencmbContservPrecios cmbContservPre = (CencmbContservPrecios)listContServPrec.get(i);
// Si es unico cambiar fecha hasta del precio detalle
			strWhere = "N_CONTSERV_PRECIOS = " + cmbContservPre.getNContservPrecios();
			// Sorting by FEC_HASTA descending makes element 0 the detail with the latest end date,
			// which every branch below extends or copies.
			List listContservPreDet = CencmbContservPreciosDet.search(conn, strWhere,"FEC_HASTA DESC");
			if ( cmbContservPre.getCodCondTemporal().equals("UN") && ! listContservPreDet.isEmpty() )
			{
				CencmbContservPreciosDet cmbContPre = (CencmbContservPreciosDet)listContservPreDet.get(0);
				// A latest detail with a null end date keeps it, so only a bounded UN price gets
				// the new end date.
				if ( ! cmbContPre.isNullFecHasta() ) {
					cmbContPre.setFecHasta(datVigHasta);
					cmbContPre.setNUsuario(nUser);
					cmbContPre.update(conn);
					log.trace ("M CENCMB_CONTSERV_PRECIOS_DET " +  cmbContPre.getNContservPreciosDet());
				}
			}
// Si es IC generar un precio mas hasta la fecha de fin de vigencia
			if ( cmbContservPre.getCodCondTemporal().equals("IC") && ! listContservPreDet.isEmpty()
				&& CenCmbDate.compareDate(((CencmbContservPreciosDet)listContservPreDet.get(0)).getFecHasta(), datVigHasta) < 0 )
			{
				// Example: the latest detail ends on day 10 and the new end is day 25. The copy
				// gets a new key from newId, starts one DIA step after day 10 and ends on day 25,
				// and its other fields come from copy().
				CencmbContservPreciosDet cmbContPre = (CencmbContservPreciosDet)listContservPreDet.get(0);
				CencmbContservPreciosDet cmbContPreNew = cmbContPre.copy();
				cmbContPreNew.newId(conn);
				cmbContPreNew.setFecDesde(CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1));
				cmbContPreNew.setFecHasta(datVigHasta);
				cmbContPreNew.setNUsuario(nUser);
				cmbContPreNew.insert(conn);
				log.trace ("I CENCMB_CONTSERV_PRECIOS_DET " + cmbContPreNew.getNContservPreciosDet());
			}
// Si es IG generar las repeticiones del precio hasta la fecha de fin de vigencia
			if ( cmbContservPre.getCodCondTemporal().equals("IG") && ! listContservPreDet.isEmpty() ) {
				// A header without a period code generates nothing, since each new row's length is
				// one CodPeriodoPre step.
				if (! cmbContservPre.isNullCodPeriodoPre() ) {
					CencmbContservPreciosDet cmbContPre = (CencmbContservPreciosDet)listContservPreDet.get(0);
		// Actualizar el ultimo CENCMB_CONTSERV_PRECIOS_DET si no llega al final de su periodo
					Date dateHasta = CenCmbDate.calculaFecha(cmbContPre.getFecDesde(), cmbContservPre.getCodPeriodoPre(), 1);
					dateHasta = CenCmbDate.calculaFecha(dateHasta, "DIA", -1);
					if (CenCmbDate.compareDate(cmbContPre.getFecHasta(), dateHasta) < 0 &&
						CenCmbDate.compareDate(dateHasta, datVigHasta) <= 0 ) {
						cmbContPre.setFecHasta(dateHasta);
						cmbContPre.setNUsuario(nUser);
						cmbContPre.update(conn);
						log.trace ("I CENCMB_CONTSERV_PRECIOS_DET " + cmbContPre.getNContservPreciosDet());
					}
		// Generar nuevos precios hasta la fecha de fin de vigencia
					Date dateIni; // Fecha Inicio del nuevo precio
					Date dateFin; // Fecha Fin del nuevo precio
					boolean insertRow = true;
					CencmbContservPreciosDet cmbContPreNew;
					// Generation starts one DIA step after the latest detail's end, which the step
					// above may have just extended.
					dateIni = CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1);
					// Each pass inserts one copy covering one full period, and the first period
					// that would pass datVigHasta is clipped to it and clears insertRow. Example
					// with a seven-day period, a last end on day 10 and a new end on day 25: rows
					// cover days 11–17, 18–24 and 25–25. If a period ends exactly on datVigHasta,
					// insertRow stays true and the loop ends because the next start is past it.
					while  (CenCmbDate.compareDate(dateIni,datVigHasta) <= 0 && insertRow == true ) {
						cmbContPreNew = cmbContPre.copy();
						cmbContPreNew.newId(conn);
						cmbContPreNew.setFecDesde(dateIni);
						dateFin = CenCmbDate.calculaFecha(dateIni, cmbContservPre.getCodPeriodoPre(), 1);
						dateFin = CenCmbDate.calculaFecha(dateFin, "DIA", -1);
						if (CenCmbDate.compareDate(dateFin, datVigHasta) > 0 ) {// La Fecha hasta supera la fecha vigencia del contrato
							dateFin = datVigHasta;
							insertRow= false;
							cmbContPreNew.setFecHasta(dateFin);
						} else {
							cmbContPreNew.setFecHasta(dateFin);
						}
						cmbContPreNew.setNUsuario(nUser);
						cmbContPreNew.insert(conn);
						log.trace ("I CENCMB_CONTSERV_PRECIOS_DET " + cmbContPreNew.getNContservPreciosDet());
						// The next start comes from the stored end of the row just inserted, so
						// clipped and unclipped rows chain without gaps or overlaps.
						dateIni = CenCmbDate.calculaFecha(cmbContPreNew.getFecHasta(), "DIA", 1);
					}
				}
			}
		}

		log.trace ("Fin modifyDatesPrices");
	}
	/**
	 * For every delivery header of the contract, adjusts its details by CodDistribEnt. UN and CP
	 * get every detail's end date overwritten with the new end, whether earlier or later. DI gets
	 * one appended detail after the latest end, only when that end is earlier than the new one.
	 * Other codes are left unchanged.
	 */
	private static void modifyDatesCharacteristics(Connection conn,
			long nContServicios, Date datVigHasta, long nUser) throws SQLException,GcgcCorruptedRegisterException,BusinessRuleException {
		Log log = Log.getInstance();
		log.trace ("Inicio modifyDatesCharacteristics");
		CencmbContservEntDet cmbContservEntDet = null;
		String strDistribEnt= "";
		String strWhere = "N_CONT_SERVICIOS = " + nContServicios;
		CencmbContservEntregas cmbContServEnt;
		List listContServEnt = CencmbContservEntregas.search(conn, strWhere, "");
		List listContServEntDet;
		for ( int i = 0; i < listContServEnt.size(); i++ ) {
			cmbContServEnt = (CencmbContservEntregas)listContServEnt.get(i);
/* Leer la tabla cencmb_contserv_entregas y analizar el campo cod_distrib_ent si es = UN (unica)
 Cambiar la fecha de fin de las caracteristicas por la fecha fin de vigencia nueva */
			strDistribEnt = cmbContServEnt.getCodDistribEnt();

			strWhere = " N_CONTSERV_ENTREGAS = " + cmbContServEnt.getNContservEntregas();
			// Descending FEC_HASTA order puts the latest-ending detail first, and that is the row
			// the DI branch copies.
			listContServEntDet = CencmbContservEntDet.search(conn, strWhere,"FEC_HASTA DESC");
// Distribucion UN (UNica) o CP: Cambiar todas las fechas de CENCMB_CONTSERV_ENT_DET
//por la fecha de fin de vigencia
			if ( strDistribEnt.equals("UN") || strDistribEnt.equals("CP") )	{
				for ( int j = 0; j < listContServEntDet.size(); j++) {
					cmbContservEntDet = (CencmbContservEntDet)listContServEntDet.get(j);
					cmbContservEntDet.setFecHasta(datVigHasta);
					cmbContservEntDet.setNUsuario(nUser);
					cmbContservEntDet.update(conn);
					log.trace("M CENCMB_CONTSERV_ENT_DET " + cmbContservEntDet.getNContservEntDet());
				}
			}
// Distribucion DI (DIaria) dar de alta un nuevo registro en CENCMB_CONTSERV_ENT_DET hasta la fecha de fin de vigencia
			if ( strDistribEnt.equals("DI") && ! listContServEntDet.isEmpty()
				&& CenCmbDate.compareDate(((CencmbContservEntDet)listContServEntDet.get(0)).getFecHasta(), datVigHasta) < 0 ) {
				CencmbContservEntDet cmbContservEntDetNew ;
				// Same scheme as the IC price branch: a copy with a new key from newId, starting
				// one DIA step after the latest end and ending on datVigHasta.
				cmbContservEntDet = (CencmbContservEntDet)listContServEntDet.get(0);
				cmbContservEntDetNew = cmbContservEntDet.copy();
				cmbContservEntDetNew.newId(conn);
				cmbContservEntDetNew.setNUsuario(nUser);
				cmbContservEntDetNew.setFecDesde(CenCmbDate.calculaFecha(cmbContservEntDet.getFecHasta(), "DIA", 1));
				cmbContservEntDetNew.setFecHasta(datVigHasta);
				cmbContservEntDetNew.insert(conn);
				log.trace("I CENCMB_CONTSERV_ENT_DET " + cmbContservEntDetNew.getNContservEntDet());
			}
		}
		log.trace("End modifyDatesCharacteristics");

	}

}
