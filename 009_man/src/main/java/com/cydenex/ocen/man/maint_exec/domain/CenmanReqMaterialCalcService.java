/*
 * Recomputes, for each spare part listed in a request, either a stored potential stock figure or a
 * CEP value on that part's records for one warehouse. executeBusinessImpl reads the warehouse
 * code, the cep-stock flag and the part list from the request. For each part it looks up the
 * matching CenmanRptoAlmacen rows and hands them to updateCep or updateStock, which write back
 * with update on the request's connection. Stock states are classified through CenbdtTabla rows
 * under idtab M2P: orden gives the state type and des_larga gives the sign. Commit is called once,
 * after every part has been processed.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCalculosAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManReqMaterialCalcRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManReqMaterialCalcResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManReqMaterialCalcRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManReqMaterialCalcResult;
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
import java.util.List;
import java.util.Vector;

public class CenmanReqMaterialCalcService extends CenManStandardService{
	
	
    public String toString(){
        return ObjectAnalyzer.toString( this, false, true );
    }
    
    /**
     * Assigned from Log.getInstance on every executeBusinessImpl call and shared by all instances,
     * since it is static.
     */
    private static Log log=null;
    private static final String _SUMAR="S";
	private static final String _RESTAR="R";

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example A'B
	 * becomes A''B. Null comes back as null, and string concatenation then writes it as the text
	 * null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
		
	protected void executeBusiness ( ExecuteObject object ) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
    }

	/**
	 * The listed checked exceptions are only logged, so callers get no exception back; commit and
	 * setBusinessObject are skipped whenever one is thrown.
	 */
	public static void executeBusinessImpl(ExecuteObject object) {
		CenManReqMaterialCalcRequestDOMImpl  request;
		ICenManReqMaterialCalcResult result = null;
		String strAlmacen = null;
		boolean boCEPStock = false;
		try {
			request = (CenManReqMaterialCalcRequestDOMImpl) object.getRequest();
			ICenManReqMaterialCalcRequest.Repuestos repuestos =request.getRepuestos();
			ICenManReqMaterialCalcRequest.Repuestos.Repuesto rpto=null;
			log = Log.getInstance();
			strAlmacen = request.getCodAlmacen();
			// escape quotes before placing the value in an SQL literal
			if (strAlmacen != null)
				strAlmacen = strAlmacen.replace("'", "''");
			boCEPStock = request.getCepStock();
			result = new CenManReqMaterialCalcResultDOMImpl();
			long loNumRpto = repuestos.getRepuestoCount();
			for(int i=0;i<loNumRpto;i++){
				rpto = repuestos.getRepuesto(i);
				// A null part id makes longValue throw before the query runs.
				Vector vRptoAlm = CenmanRptoAlmacen.search(object.getConnection(),"cod_almacen = '"+ strAlmacen +"' and id_rpto = "+ rpto.getIdRpto().longValue(), "");
				// The flag is read once per request, so every part in the list gets the same kind
				// of recalculation.
				if(boCEPStock)
					updateCep(vRptoAlm,object.getConnection());
				else
					updateStock(vRptoAlm,object.getConnection());
			}
			// Resultado is always set to an empty string here; the computed figures live only in
			// the updated rows.
			result.setResultado("");
			object.setBusinessObject(result);
			// Because commit comes after the loop, an exception thrown for any part means the
			// loop's updates are never committed here.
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
	 * Sums location stock for the part by state type and stores the sum as both stock potencial
	 * and stock. Type 1 states always add. Type 2 states add when des_larga equals _SUMAR and
	 * subtract when it equals _RESTAR. Other types are ignored. Example: a type 1 location holding
	 * 10, a type 2 _SUMAR location holding 4 and a type 2 _RESTAR location holding 3 give 10 + 4 -
	 * 3 = 11.
	 */
	public static void updateStock(Vector vRptoAlm,Connection conn)throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		CenmanRptoAlmacen pRptoAlmacen= null;
		CenmanUbicacionRptoAlmacen pUbiRptoAlm= null;
		String strWhere = null;
		double dSumStockPotDisp = 0.0;
		double dStockPotencial = 0.0;
		for(int i=0; i< vRptoAlm.size();i++){
			pRptoAlmacen= (CenmanRptoAlmacen)vRptoAlm.get(0);
			// Selects locations in the same warehouse whose state has orden 1 or 2 in
			// CENBDT_V_MAN_ESTADOS_STOCK and whose cod_rpto belongs to the row's id_rpto.
			strWhere = "COD_ESTADO IN" +
					"(SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN IN(1,2)) " +
					"AND COD_ALMACEN = '"+escapeLiteral(pRptoAlmacen.getCodAlmacen())+
					"' AND COD_RPTO IN " +
					" (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO =  "+pRptoAlmacen.getIdRpto()+")";
			Vector vStockPot = CenmanUbicacionRptoAlmacen.search(conn,strWhere,"");
			for(int j=0;j<vStockPot.size();j++){
				pUbiRptoAlm = (CenmanUbicacionRptoAlmacen)vStockPot.get(j);
				// Each getTipoStock or getOperacionStock call runs its own CenbdtTabla query, so
				// one location can cost up to four lookups.
				if(getTipoStock(pUbiRptoAlm.getCodEstado(),conn) == 1){
					dSumStockPotDisp = dSumStockPotDisp + pUbiRptoAlm.getStock();
				}
				if(getTipoStock(pUbiRptoAlm.getCodEstado(),conn) == 2){
					if(getOperacionStock(pUbiRptoAlm.getCodEstado(),conn).equals(CenmanReqMaterialCalcService._SUMAR)){
						dSumStockPotDisp = dSumStockPotDisp + pUbiRptoAlm.getStock();
					}
					if(getOperacionStock(pUbiRptoAlm.getCodEstado(),conn).equals(CenmanReqMaterialCalcService._RESTAR)){
						dSumStockPotDisp = dSumStockPotDisp - pUbiRptoAlm.getStock();
					}
				}
			}
			dStockPotencial = dSumStockPotDisp;
			pRptoAlmacen.setStockPotencial(dStockPotencial);
			pRptoAlmacen.setStock(dStockPotencial);
			 pRptoAlmacen.update(conn);
		}
	}
	
	/**
	 * Returns the orden of the first M2P row whose cod is the state code, or 0 when there is none;
	 * a state with no row therefore adds nothing in updateStock.
	 */
	private static long getTipoStock(String strCodEstado,Connection conn)throws SQLException{
		long lTipo = 0 ;
		List vTabla = CenbdtTabla.search(conn,"idtab = 'M2P' AND COD = '" + escapeLiteral(strCodEstado) + "'",null);
		if(vTabla != null && !vTabla.isEmpty()){
			lTipo = ((CenbdtTabla) vTabla.get(0)).getOrden();	
		}				
		
		return lTipo;
	}
	
	/**
	 * Returns des_larga of the first matching M2P row, or null when none matches. updateStock
	 * calls this only after getTipoStock returned 2, so it sees null there only if that row's
	 * des_larga is null.
	 */
	private static String getOperacionStock(String strCodEstado,Connection conn)throws SQLException{
		String strOper = null;
		List vTabla = CenbdtTabla.search(conn,"idtab = 'M2P' AND COD = '" + escapeLiteral(strCodEstado) + "'",null);
		if(vTabla != null && !vTabla.isEmpty()){
			strOper = ((CenbdtTabla) vTabla.get(0)).getDesLarga();	
		}				
		return strOper;
	}
	
	
	/**
	 * For each warehouse row, reads its CenmanCalculosAlmacen by id and takes the stored SQL. It
	 * replaces :P_REPUESTO with the part id and :P_ALMACEN with the quoted warehouse code. For
	 * example, id 42 and warehouse A1 turn id = :P_REPUESTO AND alm = :P_ALMACEN into id = 42 AND
	 * alm = 'A1'. The first column of the first result row becomes cep.
	 */
	private static void updateCep(Vector vRptoAlm,Connection conn)throws SQLException, GcgcCorruptedRegisterException {
		CenmanRptoAlmacen pRptoAlmacen = null;
		long loIdCalcAlmacen = 0;
		CenmanCalculosAlmacen pCalcAlmacen = null;
		String strFormula = null;
		
		for(int i=0; i< vRptoAlm.size();i++){
			pRptoAlmacen= (CenmanRptoAlmacen)vRptoAlm.get(i);
			loIdCalcAlmacen = pRptoAlmacen.getIdCalculoAlmacen();
			pCalcAlmacen = CenmanCalculosAlmacen.read(conn,loIdCalcAlmacen);
			// Rows with no calculation record are skipped and keep their current cep.
			if(pCalcAlmacen != null){
				strFormula = pCalcAlmacen.getCalculoSql();
				strFormula = strFormula.replaceAll(":P_REPUESTO", String.valueOf(pRptoAlmacen.getIdRpto()));
				strFormula = strFormula.replaceAll(":P_ALMACEN", "'"+escapeLiteral(pRptoAlmacen.getCodAlmacen())+"'");
				PreparedStatement ps = conn.prepareStatement(strFormula);
				ResultSet rs = ps.executeQuery();
				Double doResultado = null;
				// When the query returns no row, cep is left unchanged and the row is not updated.
				// JDBC getDouble yields 0 for SQL NULL.
				if (rs.next()) {
					doResultado = new Double(rs.getDouble(1));
					pRptoAlmacen.setCep(doResultado);
					pRptoAlmacen.update(conn);
				}
				rs.close();
				ps.close();
				
			}
		}
		
	}

	/**
	 * When executeBusinessImpl caught an error it never set a business object, so this returns
	 * whatever the ExecuteObject held before.
	 */
	protected Result getResult ( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenManReqMaterialCalcResult result = (ICenManReqMaterialCalcResult)object.getBusinessObject();
        return result;
	}

}
