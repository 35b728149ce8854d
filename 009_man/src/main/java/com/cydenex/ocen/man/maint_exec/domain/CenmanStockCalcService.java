/*
 * Computes one figure, stock or CEP, for a single spare part in a single warehouse and returns it
 * as text in the result, without updating the warehouse row. executeBusinessImpl finds the
 * CenmanRptoAlmacen rows for the requested warehouse and part id and passes the first one to
 * calcularStock or calcularCep, depending on the cep-stock flag. If no row matches, resultado
 * stays null. The listed checked exceptions are only logged, which skips setting the result and
 * the commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCalculosAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManStockCalcRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManStockCalcResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManStockCalcResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenmanStockCalcService extends CenManStandardService{

    public String toString(){
        return ObjectAnalyzer.toString( this, false, true );
    }
    
    /**
     * Static, so it is shared by all instances and reassigned on every executeBusinessImpl call.
     */
    private static Log log=null;

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
    
	protected void executeBusiness ( ExecuteObject object ) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
    }
	
	public static void executeBusinessImpl(ExecuteObject object) {
		CenManStockCalcRequestDOMImpl  request;
		ICenManStockCalcResult result = null;
		String strAlmacen = null;
		String strResultado = null;
		Long loIdRpto = null;
		boolean boCEPStock = false;
		try {
			request = (CenManStockCalcRequestDOMImpl) object.getRequest();
			log = Log.getInstance();
			strAlmacen = request.getCodAlmacen();
			// escape quotes before placing the value in an SQL literal
			if (strAlmacen != null)
				strAlmacen = strAlmacen.replace("'", "''");
			boCEPStock = request.getCepStock();
			// The part id is a Long; if it is null, longValue throws before the query runs.
			loIdRpto = request.getIdRpto();
			result = new CenManStockCalcResultDOMImpl();
			Vector vRptoAlm = CenmanRptoAlmacen.search(object.getConnection(),"cod_almacen = '"+ strAlmacen +"' and id_rpto = "+ loIdRpto.longValue(), "");
			// Only the first matching row is used, even when the search returns several.
			if(!vRptoAlm.isEmpty()){
				if(boCEPStock)
					strResultado = calcularCep((CenmanRptoAlmacen)vRptoAlm.get(0),object.getConnection());
				else
					strResultado = calcularStock((CenmanRptoAlmacen)vRptoAlm.get(0),object.getConnection());
			}
			
			result.setResultado(strResultado);
			object.setBusinessObject(result);
			object.commit();
		} catch ( CenBusinessRuleException e ) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (SQLException e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidRequest e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidResult e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException e) {
			log.error(Exception_helper.getStackTrace(e));
		}
	}
	
	/**
	 * Adds three amounts: the row's own stock, the stock at locations in states whose orden is 2,
	 * and getCantidadDisp of the selected transaction lines. Example: stock 5, locations holding 3
	 * and 2, and lines with 4 give 14.0, returned as the text 14.0. The row itself is not
	 * modified.
	 */
	public static String calcularStock(CenmanRptoAlmacen pRptoAlmacen,Connection conn)throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		CenmanUbicacionRptoAlmacen pUbiRptoAlm= null;
		CenmanLineasTransaccion pLineasTrans = null;
		double dStockDisp = 0;
		String strWhere = null;
		double dSumStockPot = 0.0;
		double dCantPedido = 0.0;
		double dStockPotencial = 0.0;
		dStockDisp = pRptoAlmacen.getStock();
			// Unlike the batch recalculation in CenmanReqMaterialCalcService, only orden 2 states
			// are counted, and every match is added, with no sign lookup.
			strWhere = "COD_ESTADO IN" +
					"(SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN = 2) " +
					"AND COD_ALMACEN = '"+escapeLiteral(pRptoAlmacen.getCodAlmacen())+
					"' AND COD_RPTO IN " +
					" (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO =  "+pRptoAlmacen.getIdRpto()+")";
			Vector vStockPot = CenmanUbicacionRptoAlmacen.search(conn,strWhere,"");
			for(int j=0;j<vStockPot.size();j++){
				pUbiRptoAlm = (CenmanUbicacionRptoAlmacen)vStockPot.get(j);
				dSumStockPot = dSumStockPot + pUbiRptoAlm.getStock();
			}
			
			
			// Takes lines whose movement has cod_tipo_mov A and adds up their available quantity.
			strWhere = "ID_RPTO_MOVIMIENTOS IN( " +
					"SELECT ID_MOVIMIENTO FROM CENMAN_RPTO_MOVIMIENTOS  WHERE COD_TIPO_MOV = 'A')";
			Vector vCanPedido = CenmanLineasTransaccion.search(conn,strWhere,"");
			for(int k=0;k<vCanPedido.size();k++){
				pLineasTrans = (CenmanLineasTransaccion)vCanPedido.get(k);
				dCantPedido = dCantPedido + pLineasTrans.getCantidadDisp();
			}
			dStockPotencial=dStockDisp+dSumStockPot+dCantPedido;
			
		return String.valueOf(dStockPotencial);
	}

	/**
	 * Runs the warehouse row's stored SQL formula after substituting :P_REPUESTO with the part id
	 * and :P_ALMACEN with the quoted warehouse code, and returns the first column of the first
	 * row. The result starts at 0, so a missing calculation record or an empty result yields the
	 * text 0.0.
	 */
	private static String calcularCep(CenmanRptoAlmacen pRptoAlmacen,Connection conn)throws SQLException, GcgcCorruptedRegisterException {

		long loIdCalcAlmacen = 0;
		CenmanCalculosAlmacen pCalcAlmacen = null;
		String strFormula = null;
		Double doResultado=new Double(0);
		loIdCalcAlmacen = pRptoAlmacen.getIdCalculoAlmacen();
		pCalcAlmacen = CenmanCalculosAlmacen.read(conn, loIdCalcAlmacen);
		if (pCalcAlmacen != null) {
			strFormula = pCalcAlmacen.getCalculoSql();
			strFormula = strFormula.replaceAll(":P_REPUESTO", String
					.valueOf(pRptoAlmacen.getIdRpto()));
			strFormula = strFormula.replaceAll(":P_ALMACEN", "'"
					+ escapeLiteral(pRptoAlmacen.getCodAlmacen()) + "'");
			PreparedStatement ps = conn.prepareStatement(strFormula);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				doResultado = new Double(rs.getDouble(1));
			}
			rs.close();
			ps.close();

		}
	
		return doResultado.toString();
	}

	/**
	 * Returns the result stored by executeBusinessImpl, or the earlier business object when an
	 * error was caught.
	 */
	protected Result getResult ( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenManStockCalcResult result = (ICenManStockCalcResult)object.getBusinessObject();
        return result;
	}

}
