package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetDeleteRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetDeleteRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service that deletes one budget and all its dependent data in a single transaction on the
 * dbcencom pool.
 */
public class CenCmbGpBudgetDeleteService implements Service 
{
	/**
	 * @see isf.servlets.Service#execute(Request)
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception 
	{
		Result rs=null;
		Pool dbPool=null;
		Connection conn=null;
		
		_log.trace("INIT CenCmbGpBudgetDeleteService");
		
  		String language = request.getLanguage().getLanguageCode();
        String country=request.getCountry().getCountryCode();
        
        _errorBundle=ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
        
        dbPool = Pool.getInstance();
        conn= dbPool.getConnection("dbcencom", this.getClass().getName());
        
        try
        {
        	// With auto-commit off, the deletes on every table commit together or not at all. If
        	// the validated-status check throws after the child tables are emptied, the rollback
        	// below restores them.
        	conn.setAutoCommit(false);
    		rs = deleteBudget(request, conn);
    		conn.commit();
    	}
    	catch(SQLException e)
    	{
    		_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
    	}
		finally
		{
			if (conn != null) 
			{
				// Runs on every path. After a successful commit there is nothing left to undo; on
				// any failure it discards the uncommitted deletes. Rollback errors are only
				// logged, so the connection is still returned to the pool.
				rollback(conn);
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
		}
		
		_log.trace("END CenCmbGpBudgetDeleteService");
		return rs;
	}
	
	/**
	 * Borra un presupuesto de las siguientes tablas:
	 * <ul>
	 * 	<li>CENCMB_PPT_PRESUPUESTOS</li>
	 * 	<li>CENCMB_PPT_EXISTENCIAS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS_DATOS</li>
	 * 	<li>CENCMB_PPT_TIPO_CAMBIO</li>
	 * 	<li>CENCMB_PPT_ENERGIA</li>
	 * 	<li>CENCMB_PPT_ENERGIA_DATOS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS_ESP</li>	
	 * 	<li>CENCMB_PPT_CONSUMOS_ESP_DATOS</li>
	 * 	<li>CENCMB_PPT_MIX_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_MIX_CONSUMOS_DATOS</li>
	 * 	<li>CENCMB_PPT_MERC_VALORES_HIST</li>
	 * 	<li>CENCMB_PPT_CALC_EXISTS</li>
	 * 	<li>CENCMB_PPT_CALC_EXISTS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_CALC_CONSUMOS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_COMPRAS</li>
	 * 	<li>CENCMB_PPT_CALC_COMPRAS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_COSTES</li> 
	 * 	<li>CENCMB_PPT_CALC_COSTES_DAT</li>
	 * </ul>
	 * @param request Petición de borrado del presupuesto
	 * @param conn Conexión a Base de Datos
	 * @return Resultado vacío
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	private Result deleteBudget(Request request, Connection conn) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException
	{
		Result rs=null;
		long lIdPresupuesto=0;
		long lOptimistLock=0;
		
		_log.trace("INIT deleteBudget");
		
		// The request must be a BudgetDeleteRequestDOMImpl; any other Request type fails here with
		// ClassCastException.
		IBudgetDeleteRequest rq = (BudgetDeleteRequestDOMImpl)request;
		rq.validateMandatoryFields();
		lIdPresupuesto=rq.getIdPresupuesto();
		lOptimistLock=rq.getOptimistLock();

		CenCmbGpBudgetDeleteHelper.deleteInitialExistences(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteInitialConsumptions(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteInitialChangeTypes(lIdPresupuesto, conn);
		
		// Only the exact value "S" deletes the shared-aspects tables. Any other value, or null,
		// leaves energy, mix, market and specification data in place. The flag is read for the
		// requesting user.
		if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), "GP_ASPECTOS_COMUNES", _errorBundle)))
		{
			CenCmbGpBudgetDeleteHelper.deleteInitialEnergy(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteMixConsumptions(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteMarketValues(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteConsumptionsEsp(lIdPresupuesto, conn);
		}

		CenCmbGpBudgetDeleteHelper.deleteCalculatedExistences(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteCalculatedConsumptions(lIdPresupuesto, conn);
		// Los costes se eliminan por cada compra calculada
		CenCmbGpBudgetDeleteHelper.deleteCalculatedPurchases(lIdPresupuesto, conn);
		// Must stay last. The budget header is removed only after every table keyed by its id is
		// empty, and the validated-status check also happens here.
		CenCmbGpBudgetDeleteHelper.deleteGeneralBudgetData(lIdPresupuesto, lOptimistLock, _errorBundle, conn);
		rs=new ResultDOMImpl();
		return rs;
	}

	/**
	 * Borra un presupuesto de las siguientes tablas:
	 * <ul>
	 * 	<li>CENCMB_PPT_PRESUPUESTOS</li>
	 * 	<li>CENCMB_PPT_EXISTENCIAS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS_DATOS</li>
	 * 	<li>CENCMB_PPT_TIPO_CAMBIO</li>
	 * 	<li>CENCMB_PPT_ENERGIA</li>
	 * 	<li>CENCMB_PPT_ENERGIA_DATOS</li>
	 * 	<li>CENCMB_PPT_CONSUMOS_ESP</li>	
	 * 	<li>CENCMB_PPT_CONSUMOS_ESP_DATOS</li>
	 * 	<li>CENCMB_PPT_MIX_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_MIX_CONSUMOS_DATOS</li>
	 * 	<li>CENCMB_PPT_MERC_VALORES_HIST</li>
	 * 	<li>CENCMB_PPT_CALC_EXISTS</li>
	 * 	<li>CENCMB_PPT_CALC_EXISTS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_CONSUMOS</li>
	 * 	<li>CENCMB_PPT_CALC_CONSUMOS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_COMPRAS</li>
	 * 	<li>CENCMB_PPT_CALC_COMPRAS_DAT</li>
	 * 	<li>CENCMB_PPT_CALC_COSTES</li> 
	 * 	<li>CENCMB_PPT_CALC_COSTES_DAT</li>
	 * </ul>
	 * @param conn Conexión a Base de Datos
	 * @param lIdPresupuesto Identificador del presupuesto
	 * @param lOptimistLock Bloqueo optimista del presupuesto
	 * @param lUserId Identificador del usuario
	 * @param errorBundle Paquete de recursos
	 * @return Resultado vacío
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException 
	 */
	public static Result deleteBudget(Connection conn, long lIdPresupuesto, long lOptimistLock, long lUserId, ResourceBundle errorBundle) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException
	{
		// Same steps as the private deleteBudget, without request parsing, commit or rollback. The
		// caller supplies the connection and must end the transaction itself, including rolling
		// back when the validated check fails after the child rows are gone.
		Result rs=null;
		
		_log.trace("INIT deleteBudget");
		CenCmbGpBudgetDeleteHelper.deleteInitialExistences(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteInitialConsumptions(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteInitialChangeTypes(lIdPresupuesto, conn);
		
		if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, lUserId, "GP_ASPECTOS_COMUNES", errorBundle)))
		{
			CenCmbGpBudgetDeleteHelper.deleteInitialEnergy(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteMixConsumptions(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteMarketValues(lIdPresupuesto, conn);
			CenCmbGpBudgetDeleteHelper.deleteConsumptionsEsp(lIdPresupuesto, conn);
		}

		CenCmbGpBudgetDeleteHelper.deleteCalculatedExistences(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteCalculatedConsumptions(lIdPresupuesto, conn);
		// Los costes se eliminan por cada compra calculada
		CenCmbGpBudgetDeleteHelper.deleteCalculatedPurchases(lIdPresupuesto, conn);
		CenCmbGpBudgetDeleteHelper.deleteGeneralBudgetData(lIdPresupuesto, lOptimistLock, errorBundle, conn);
		rs=new ResultDOMImpl();
		return rs;
	}
	
	@Override
	public String toString() 
  	{
        return ObjectAnalyzer.toString( this, false, true );
    }

	/**
	 * Realiza un rollback sobre la base de datos
	 * @param conn Conexión a Base de Datos
	 */
	private void rollback(Connection conn)
	{
		_log.trace("Rollback");
		try 
		{
			conn.rollback();
		} 
		catch (SQLException e) 
		{
		    _log.error(e.getMessage());
		}
	}
	
	static private Log _log = Log.getInstance();
	ResourceBundle _errorBundle=null;
}
