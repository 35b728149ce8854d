/*
 * Returns the validated incurred budgets of one central, for one budget date, to draft status and
 * then deletes them. deleteBudget finds the user's company for the CMB module and calls
 * getIdCfgConfig to map each central to its budget configuration for the year of the date. If the
 * given central is in that map, deleteBudget searches the matching budgets. Each budget is set to
 * draft and updated before it is passed to CenCmbGpBudgetDeleteService.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.DateConverse;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CencmbGpDeleteRealBudget class contains methods needed to return the validated
 * incurred budgets of a central to draft and delete them
 */

public class CencmbGpDeleteRealBudget{
	
	public static void deleteBudget (Connection _conn,String _language, String _country,
			long _userId,Date _dat_fecRatio,ResourceBundle _errorBundle,long codCentral) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException, InvalidRequest, InvalidValueFormatException {
				
		_log.trace("INIT buscar_ud_presupuestaria");
		
		Long idCfgPresup = null;
		Result rs = null;
		Hashtable hs_centrales = new Hashtable();
		List vBudgets = new Vector();
		String str_select = "";
		// The budget type and status codes come from global constants rather than literals. The
		// search filter and the draft update both depend on these values.
		String incurredBudget=CenCmbShared.getGlobalCteString(_conn,"CMB_GP_budget_type_incurrido", _errorBundle);
		String budgetValidated=CenCmbShared.getGlobalCteString(_conn,"CMB_GP_budget_status_validated", _errorBundle);
		String budgetDraft=CenCmbShared.getGlobalCteString(_conn,"CMB_GP_budget_status_draft", _errorBundle);
		
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData=CenBdiSearchUserInfoHelper.getUserInfoByModule( _userId, _CMB_MODULE);

		// The company code of the user's CMB module profile limits which configurations
		// getIdCfgConfig returns.
		long _lIdCompany= new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
		
		_log.trace("Iniciamos la busqueda de la configuracion presupuestaria y sus centrales");
		/** Buscamos que centrales tienen definidas las configuraciones presuptarias activas */
		hs_centrales = getIdCfgConfig(_conn,_dat_fecRatio,_lIdCompany,_userId,_language,_country,_errorBundle,_log);
		_log.trace("Buscamos si el codigo de la central que le pasamos está");
		// If the central has no active configuration for that year, the method ends without
		// searching or changing anything.
		if(hs_centrales.containsKey(new Long(codCentral))){
			idCfgPresup = (Long)hs_centrales.get(new Long(codCentral));
			// The filter matches the budget date exactly by day. It relies on
			// CenCmbDate.getDateString producing text in the YYYY-MM-DD layout that TO_DATE
			// expects here.
			str_select = " CENCMB_PPT_PRESUPUESTOS.ID_CFG_PRESUP = "+idCfgPresup
					+" AND CENCMB_PPT_PRESUPUESTOS.COD_TIPO_PRESUP = '"+incurredBudget+"'"
					+" AND CENCMB_PPT_PRESUPUESTOS.COD_ESTADO = '"+budgetValidated+"'"
					+" AND FECHA_PRESUP = TO_DATE('"+CenCmbDate.getDateString(_dat_fecRatio)+"','YYYY-MM-DD') ";
			
			 vBudgets = CencmbPptPresupuestos.search(_conn,str_select,"");
			 if(vBudgets.size()>0){ 
				
					// Budgets are handled one at a time. The first exception stops the loop, so
					// budgets earlier in the list have already been processed on the same
					// connection.
					for(int i=0;i<vBudgets.size();i++){
						CencmbPptPresupuestos budget = (CencmbPptPresupuestos) vBudgets.get(i);
						long lIdBudget = budget.getIdPresupuesto();

						try{
							// The status must be draft and saved before the delete service is
							// called. The optimistic lock is read only after update, so the delete
							// receives whatever lock value the budget holds after that save.
							budget.setCodEstado(budgetDraft);//Budget Borrador
							budget.update(_conn);
							long lOptimistLock = budget.getOptimistLock();
							rs = CenCmbGpBudgetDeleteService.deleteBudget(_conn, lIdBudget, lOptimistLock, _userId, _errorBundle);
						}catch(InvalidResult e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(MissingMandatoryFieldException e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(InvalidValueFormatException e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(InvalidRequest e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(SQLException e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(GcgcCorruptedRegisterException e){
					    	e.printStackTrace();
					    	throw e;
					    }catch(BusinessRuleException e){
					    	e.printStackTrace();
					    	throw e;
					    }
					}			 		
			 }
		}
		
		_log.trace("END buscar_ud_presupuestaria");
	}
	
	/**
	 * METODO QUE DEVUELVE LAS CENTRALES QUE TIENEN CONFIGURACION PRESUPUESTARIA 
	 * DEFINIDA Y ACTIVA
	 * 
	 * @throws BusinessRuleException
	 * @throws SQLException 
	 */
	
	public static Hashtable getIdCfgConfig (Connection _conn,Date _dat_fecRatio,long idCompany,long _userId,String _language,String _country,ResourceBundle _errorBundle,Log _log) throws BusinessRuleException, SQLException{
		
		long anio = 0;
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		List vArguments = new Vector();
		List vArgQuery1 = new Vector();
		Long cod_central = null;
		Long idCfg= null;
		Hashtable hs_cen = new Hashtable();
	
		String s_fecRatio = isf.util.DateConverse.dateToQSInputStream(_dat_fecRatio);
		
		// The year is taken from the first four characters of the query-system date string, which
		// must therefore begin with the year.
		anio =  Long.parseLong(s_fecRatio.substring(0,4));
		
		// The query takes a single argument set, the year and then the company, wrapped as one
		// element of vArguments.
		vArgQuery1.add(Long.toString(anio));
		vArgQuery1.add(Long.toString(idCompany));

		((Vector)vArguments).addElement(vArgQuery1);

		try {
			querySystem = new GcqsQuerySystem(QS_METHOD_CONFIG_PRESUP,(Vector)vArguments,_userId, null, 0, _language, _country);
			querySystem.setConnection(_conn);
			querySystem.execute();

			rs = querySystem.getResultSet(QS_QUERY_GET_CENTRALS_CONF_PRESUP_2);
			if (rs!=null)
			{
				while(rs.next()){
					
					cod_central = new Long(rs.getLong("COD_CENTRAL"));
					idCfg = new Long(rs.getLong("ID_CFG_PRESUP"));
					// When a central has several configuration rows, only the first one returned
					// is kept and later ones are ignored.
					if(!hs_cen.containsKey(cod_central))
						hs_cen.put(cod_central, idCfg);
				}
			}
		
		}catch (Exception e) {
			_log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle,"errReadingRegister"),1);
		}finally{
            rs = null;
            // Statements are closed in every outcome, including after an exception. The result set
            // is only dropped, not closed explicitly.
            if (querySystem!=null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
		
		return hs_cen;
	}
	
	/** Constant to identify CMB module calls */
	private static final String _CMB_MODULE="CMB";

	private static Log _log				= Log.getInstance();
	/**
	 * These names select the query-system method that is executed and the result set that is read
	 * from it.
	 */
	private static final String QS_METHOD_CONFIG_PRESUP = "CENCMB_MET_GET_CENTRAL_CFG_PRESUP";
	private static final String QS_QUERY_GET_CENTRALS_CONF_PRESUP_2 = "CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2";
	
}
