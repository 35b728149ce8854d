package com.cydenex.ocen.combustibles.domain.bill.pay_prov;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbProvisiones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasPrev;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.GenerateProvRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.IGenerateProvRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Static helpers for provisions: pricing the deliveries in a provision request and checking
 * whether a provision already exists.
 */
public class CenCmbProvisionsUtil {	
	
	/**
	 * Calcula el precio de la entrega utilizando el servicio evaluateExcel y
	 * actualiza los precios de las entregas y entregas previstas indicadas en
	 * la peticion.
	 * 
	 * @param cenRqData
	 * @param rq
	 * @param nProvisiones
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	public static double calcPriceDelivery(CenRqHeaderData cenRqData, GenerateProvRequestDOMImpl rq, long nProvisiones) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException{
		
		Log log = Log.getInstance();
		log.trace("Inicio calcPriceDelivery");
		
		//Variables EvalExcel
		Date dateInit = new Date(rq.getFecDesde().getTime());
		Date dateEnd = new Date(rq.getFecHasta().getTime());	
		// The Excel template comes from the per-user functional parameter "idExcelProvisions" and
		// is evaluated over the request's date range.
		long idPlantilla =CenCmbParamFuncComb.getParamLongByUser(cenRqData.getConn(),  cenRqData.getUser().getId(), "idExcelProvisions", cenRqData.getErrBundle());
		double precio = 0;
	
		//Calculamos el precio referencia usando la plantilla de Excel
		//***********************************************************************		
		try{
			// Any failure here, including the cast of the second value, becomes a
			// CenBusinessRuleException with code 1 before any delivery is touched.
			List listValues = CenCmbCalculatePriceBill.evaluateExcel(cenRqData.getConn(), idPlantilla, dateInit, dateEnd, cenRqData);	
			
			// An empty result leaves precio at 0, and every listed delivery is still updated with
			// that price.
			if (!listValues.isEmpty())
				precio = ((Double)listValues.get(1)).doubleValue();
		}catch(Exception e){	
			throw new CenBusinessRuleException(1, e.getMessage(), "Error al evaluar Excel");
		}	
	
		// update the deliveries and forecast deliveries listed in the request
		CencmbEntregas cmbEntrega;
		CencmbEntregasPrev cmbEntregaPrev;
		IGenerateProvRequest.DeliveryList deliveryList = rq.getDeliveryList();
		IGenerateProvRequest.DeliveryList.Delivery delivery = null;
		cmbEntrega = null;
		
		for (int i = 0; i < deliveryList.getDeliveryCount(); i++) {
			delivery = deliveryList.getDelivery(i);
			// read CencmbEntregas's record just by its key
			cmbEntrega = CencmbEntregas.read(cenRqData.getConn(), delivery.getNEntregas(), delivery.getCodVersion());
			// update information
			if (cmbEntrega != null) {
				// A zero nProvisiones leaves the delivery's current provision link as it is; only
				// a nonzero value overwrites it.
				if (nProvisiones != 0){
					cmbEntrega.setNProvisiones(nProvisiones);
				}	
				// The lock value sent in the request is carried into the update rather than the
				// value just read.
				cmbEntrega.setOptimistLock(delivery.getOptimistLock());
				// The reference price and the payment price both get the same calculated value.
				cmbEntrega.setPrecioReferPro(precio);
				cmbEntrega.setPrecioEntPagoPro(precio);
				cmbEntrega.update(cenRqData.getConn());
			}
		}
	
		IGenerateProvRequest.DeliveryListPrev deliveryListPrev = rq.getDeliveryListPrev();
		IGenerateProvRequest.DeliveryListPrev.Delivery deliveryPrev = null;
		cmbEntregaPrev = null;
		
		// Forecast deliveries follow the same rules but are read by their number alone, without a
		// version.
		for (int i = 0; i < deliveryListPrev.getDeliveryCount(); i++) {
			deliveryPrev = deliveryListPrev.getDelivery(i);
			// read CencmbEntregasPrev's record just by its key
			cmbEntregaPrev = CencmbEntregasPrev.read(cenRqData.getConn(), deliveryPrev.getNEntregasPrev());
			// update information
			if (cmbEntregaPrev != null) {
				if (nProvisiones != 0){
					cmbEntregaPrev.setNProvisiones(nProvisiones);
				}	
				cmbEntregaPrev.setOptimistLock(deliveryPrev.getOptimistLock());
				cmbEntregaPrev.setPrecioReferPro(precio);
				cmbEntregaPrev.setPrecioEntPagoPro(precio);
				cmbEntregaPrev.update(cenRqData.getConn());
			}
		}
		log.trace("Fin calcPriceDelivery PRECIO="+precio);
		return precio;
	}
	
	/**
	 * Comprueba si existe la provision en la tabla de provisiones.
	 * 
	 * @param conn Connection con la base de datos.
	 * @return booleano indicando si existe o no la provision.
	 * @throws SQLException Excepcion de base de datos.
	 */
	public static boolean existProvision(Connection conn, long nUnidadSumin, long nConceptosMarco, Date fecDesde, Date fecHasta ) throws SQLException{
		
		Log log = Log.getInstance();
		log.trace("Inicio existProvision ");
		
		boolean existProv = false;
		
		//Para comprobar si existe utilizaremos la unidad de suministro, el concepto marco y las fechas
		StringBuffer strWhere = new StringBuffer(150);
		// A provision matches on supply unit, concept and both dates, each date written in
		// 'YYYY-MM-DD' form and compared through TO_DATE.
		strWhere.append("N_UNIDAD_SUMIN = ")
			   .append(nUnidadSumin).append(" AND ")
			   .append("N_CONCEPTOS_MARCO = ")
			   .append(nConceptosMarco).append(" AND ")
		       .append("FEC_DESDE = ")  
		       .append("TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD') AND ")  
		       .append("FEC_HASTA = ")  
		       .append("TO_DATE('").append(CenCmbDate.getDateString(fecHasta)).append("', 'YYYY-MM-DD')");
	       
		log.trace("[" + strWhere.toString() + "]");

		// Any count above zero counts as existing, so duplicate rows still give true.
		if( CencmbProvisiones.countByCriteria(conn, strWhere.toString())>0 ) 
			existProv = true;
		log.trace("Fin existProvision "+existProv);
		return existProv;
	}
}
