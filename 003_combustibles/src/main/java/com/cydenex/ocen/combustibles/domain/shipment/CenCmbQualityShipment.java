package com.cydenex.ocen.combustibles.domain.shipment;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipmentQuality;
import com.cydenex.ocen.combustibles.servlets.shipment.IQualityShipmentInRequest;
import com.cydenex.ocen.combustibles.servlets.shipment.IQualityShipmentOutResult;
import com.cydenex.ocen.combustibles.servlets.shipment.QualityShipmentOutResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Service that returns the quality values of a shipment and a flag telling whether any mandatory
 * contract parameter is out of range.
 */
public class CenCmbQualityShipment extends CenCmbStandardService {

	/**
	 * Obtiene el objeto resultado
	 * @param eJ ExecuteObject
	 * @return Result objeto resultado
	 * @throws CenBusinessRuleException exception del servicio
	 */
	protected Result getResult(ExecuteObject eJ) throws CenBusinessRuleException {
		return (Result)eJ.getBusinessObject();
	}

	/**
	 * Lógica de negocio del servicio
	 * @param eJ ExecuteObject
	 * @throws CenBusinessRuleException exception del servicio
	 */
	protected void executeBusiness(ExecuteObject eJ) throws CenBusinessRuleException {
		Pool dbPool = null;
		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();

		log.trace("START method CenCmbQualityShipment");

		request = eJ.getRequest();

		try {

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			IQualityShipmentInRequest rq = (IQualityShipmentInRequest)request;
			rq.validateMandatoryFields();

			QualityShipmentOutResultDOMImpl rs = new QualityShipmentOutResultDOMImpl();
			long nShipment = rq.getNShipment();
			// The same list is returned in full in the result and is also used for the range
			// check.
			List listQualityShipment = CencmbShipmentQuality.search(conn, "N_SHIPMENT = " + nShipment, "");

			boolean outRange = qualityOutRange(conn, nShipment, listQualityShipment);

			rs = generateResult(rs, listQualityShipment, outRange);

			// informacion obtenida
			eJ.setBusinessObject(rs);
		} catch (SQLException e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (InvalidRequest e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(Exception e)  {
			e.printStackTrace();
			log.trace(e.getMessage());
			// Unexpected errors use code 100; SQL, request and result errors use code 1.
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			try{
				if(conn != null) {
					// This service never commits, so the rollback only ends the read transaction
					// before the connection goes back to the pool.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}
			catch(SQLException sqle){
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(),sqle.getMessage());
			}
		}

		log.trace("END method CenCmbQualityShipment");
	}

	/**
	 * Compara en valor de un conjunto de calidades con su correspondiente calidad contractual. Indica si está fuera de rango o no.
	 *
	 * @param conn Conexion
	 * @param nShipment Código del embarque
	 * @param listQualityShipment Lista de calidades del embarque
	 * @return boolean Indicando si está fuera del rango contractual
	 * @throws SQLException En caso de error SQL
	 */
	private boolean qualityOutRange(Connection conn, long nShipment, List listQualityShipment) throws SQLException {

		boolean outRange = false;
		CencmbShipment cmbShipment = CencmbShipment.read(conn, nShipment);
		CencmbContratosComb cmbContratosComb = CencmbContratosComb.read(conn, cmbShipment.getNContratosComb());
		// Only parameters marked PARAM_OBLIG = 1 can set the flag.
		String strWhere = "N_CONTRATOS_COMB = " + cmbContratosComb.getNContratosComb() + " AND PARAM_OBLIG = 1";
		List listQualityCont = CencmbContCalidad.search(conn, strWhere, "");

		CencmbShipmentQuality cmbShipQuality = null;
		CencmbContCalidad cmbContCalidad = null;
		for(int i = 0; i < listQualityCont.size(); i++) {
			cmbContCalidad = (CencmbContCalidad) listQualityCont.get(i);

			for(int j = 0; j < listQualityShipment.size(); j++) {
				cmbShipQuality = (CencmbShipmentQuality) listQualityShipment.get(j);
				// Each mandatory contract parameter is checked only against the first shipment
				// quality with the same code, because the break below skips later duplicates. A
				// mandatory parameter with no matching shipment quality does not set the flag.
				if(cmbShipQuality.getCodParameter() == cmbContCalidad.getCodParametro()) {

					// A matched quality with no value counts as out of range.
					if(cmbShipQuality.isNullValueParam()) {
						outRange = true;
					}
					else {
						// Each bound only fails when the value goes past it. With a minimum of 2.0
						// and a maximum of 5.0, the values 2.0 and 5.0 pass, while 1.9 and 5.1
						// fail. A null bound is never checked.
						if(!cmbContCalidad.isNullValMin() && cmbContCalidad.getValMin() > cmbShipQuality.getValueParam()) {
							outRange = true;
						}

						if(!cmbContCalidad.isNullValMax() && cmbContCalidad.getValMax() < cmbShipQuality.getValueParam()) {
							outRange = true;
						}
					}
					break;
				}
			}

			// The result is a single yes/no flag, so the search stops at the first failing
			// parameter.
			if(outRange) {
				break;
			}
		}

		return outRange;
	}

	/**
	 * Genera el objeto resultado del servicio
	 *
	 * @param rs Objeto que contendrá la repuesta del servicio
	 * @param listQualityShipment Lista de calidades del embarque
	 * @param outRange Indica si la calidad está fuera de rango o no
	 * @return QualityShipmentOutResultDOMImpl repuesta generada
	 * @throws Exception En caso de excepción
	 */
	private QualityShipmentOutResultDOMImpl generateResult(QualityShipmentOutResultDOMImpl rs, List listQualityShipment, boolean outRange) throws Exception {

		IQualityShipmentOutResult.ListShipmentQuality.Quality quality = null;
		IQualityShipmentOutResult.ListShipmentQuality qualityList = new IQualityShipmentOutResult.ListShipmentQuality();

		CencmbShipmentQuality cmbShipQuality = null;

		for(int i = 0; i < listQualityShipment.size(); i++) {
			cmbShipQuality = (CencmbShipmentQuality) listQualityShipment.get(i);

			quality = new IQualityShipmentOutResult.ListShipmentQuality.Quality();
			quality.setCodParameter(cmbShipQuality.getCodParameter());
			quality.setCodUnit(cmbShipQuality.getCodUnit());
			quality.setNShipmentQuality(cmbShipQuality.getNShipmentQuality());
			quality.setOptimistLock(cmbShipQuality.getOptimistLock());
			quality.setValParameter(cmbShipQuality.getValueParam());

			qualityList.addQuality(quality);
		}

		if (outRange) {
			// Out of range is sent as 1, otherwise 0.
			rs.setOutRange(new Long(1));
		} else {
			rs.setOutRange(new Long(0));
		}

		rs.setListShipmentQuality(qualityList);

		return rs;
	}

}
