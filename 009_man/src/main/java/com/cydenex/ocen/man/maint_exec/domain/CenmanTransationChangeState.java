/*
 * Moves a stock movement transaction to a new state: completed, or cancelled with the stock
 * effects of its lines reversed. executeBusinessImpl validates the request, reads the
 * CenmanRptoMovimientos row by the transaction id and either sets the completed state or calls
 * insertaTransCanc. Both paths then store the result and commit. Cancellation uses
 * CenmanInsertTransation for the movement type's SAL and ENT parameters and for the stock updates.
 * executeBusiness logs the listed checked exceptions without rethrowing them, so a failure skips
 * the commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanTransChangeStateTransRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanTransChangeStateTransResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanTransChangeStateTransResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CenmanTransationChangeState extends CenManStandardService {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
		} catch (MissingMandatoryFieldException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (InvalidValueFormatException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (InvalidRequest e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (SQLException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (InvalidResult e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (BusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws MissingMandatoryFieldException,
			InvalidValueFormatException, InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, InvalidResult,
			BusinessRuleException {
		CenmanTransChangeStateTransRequestDOMImpl rq = (CenmanTransChangeStateTransRequestDOMImpl) object
				.getRequest();
		ICenmanTransChangeStateTransResult result = new CenmanTransChangeStateTransResultDOMImpl();
		// Validation runs before any read, so a request missing mandatory fields throws before the
		// movement is touched.
		rq.validateMandatoryFields();
		long loIdMovimiento = rq.getIdTransaccion();
		CenmanRptoMovimientos rRptoMov = CenmanRptoMovimientos.read(
				object.getConnection(), loIdMovimiento);
		// Only the completion path copies an estado into the result; after a cancellation the
		// result carries no state.
		if (!rq.getCancela()) {
			// The state is set before it is copied into the result, so the result reports the new
			// completed value.
			rRptoMov.setEstado(CenManShared.getTransEstCompletada());
			result.setEstado(rRptoMov.getEstado());
			rRptoMov.update(object.getConnection());

		} else {
			insertaTransCanc(object, rRptoMov, rq);
		}
		object.setBusinessObject(result);
		object.commit();
	}

	private void insertaTransCanc(ExecuteObject object,
			CenmanRptoMovimientos rptoMov,
			CenmanTransChangeStateTransRequestDOMImpl rq) throws SQLException,
			InvalidRequest, GcgcCorruptedRegisterException,
			BusinessRuleException {
		Hashtable hsParam = new Hashtable();
		// The parameters come from the movement's type; the SAL and ENT entries decide which side
		// of each line is reversed.
		hsParam = CenmanInsertTransation.getParamAlmacen(object.getConnection(), rptoMov
				.getCodTipoMov());
		// The header state and total amount are changed here, but the header is saved only after
		// all lines have been processed.
		rptoMov.setEstado(CenManShared.getTransEstCanc());
		rptoMov.setNullImporteTotal();
		Vector lstRptos = null;
		CenmanRepuesto pRpto = null;
		Vector vLineas = CenmanLineasTransaccion.search(object.getConnection(),
				"id_rpto_movimientos = " + rptoMov.getIdMovimiento(), "");
		CenmanLineasTransaccion pLineasTrans = null;
		for (int i = 0; i < vLineas.size(); i++) {
			pLineasTrans = (CenmanLineasTransaccion) vLineas.get(i);
			pLineasTrans.setNullImporteLinea();
			String strAlmacen = null;
			String strUbicacion = null;
			String strEstadoStock = null;
			String strKey = null;
			// Requires a SAL entry and, further down, an ENT entry in the parameters; if either is
			// missing, toString throws a NullPointerException, which executeBusiness does not
			// catch.
			strKey = hsParam.get("SAL").toString();
			lstRptos = CenmanRepuesto
					.search(object.getConnection(), "COD_RPTO = '"
							+ escapeLiteral(pLineasTrans.getCodRpto()) + "'", null);
			// When no part matches the line's code, pRpto stays null: updateStock still runs, but
			// the potential stock update is skipped.
			pRpto = null;
			if (lstRptos != null && !lstRptos.isEmpty())
				pRpto = (CenmanRepuesto) lstRptos.get(0);
            // With SAL set to Y, the origin side is reversed, using the origin warehouse, location
            // and stock state. Both calls receive the negated quantity; for a line of 5, that is
            // -5 and -5.
            if(strKey.equals("Y")){
            	strAlmacen = rptoMov.getCodAlmOrigen();
				strUbicacion = pLineasTrans.getCodUbicOrigen();
				strEstadoStock = pLineasTrans.getEstadoStockOrigen();
				CenmanInsertTransation.updateStock(object,pLineasTrans.getCodRpto(),strAlmacen,strUbicacion,strEstadoStock,-pLineasTrans.getCantidad(), true, false,hsParam, true);
				if(pRpto != null)
	                CenmanInsertTransation.actualizarStockPot(pRpto.getIdRpto(),strAlmacen,object.getConnection(),pLineasTrans,-pLineasTrans.getCantidad());
            }
			strKey = hsParam.get("ENT").toString();
			// With ENT set to Y or U, the destination side is reversed. updateStock receives the
			// negated quantity while actualizarStockPot receives it unchanged; for a line of 5,
			// that is -5 and +5.
			if(strKey.equals("Y") || strKey.equals("U")){
				strAlmacen = rptoMov.getCodAlmDestino();
				strUbicacion = pLineasTrans.getCodUbicDestino();
				strEstadoStock = pLineasTrans.getEstadoStockDestino();
				CenmanInsertTransation.updateStock(object,pLineasTrans.getCodRpto(),strAlmacen,strUbicacion,strEstadoStock,-pLineasTrans.getCantidad(), false, true,hsParam);
				if(pRpto != null)
					CenmanInsertTransation.actualizarStockPot(pRpto.getIdRpto(),strAlmacen,object.getConnection(),pLineasTrans,pLineasTrans.getCantidad());
			}
			// Each line is saved after both of its sides are handled, so its nulled amount is
			// stored along with the stock changes.
			pLineasTrans.update(object.getConnection());
		}
		rptoMov.update(object.getConnection());
	}

	/**
	 * @see com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenmanTransChangeStateTransResult result = (ICenmanTransChangeStateTransResult) object
				.getBusinessObject();
		return result;
	}
}
