/*
 * Marks expired fuel contracts as ended in one database transaction, and reports the run's start
 * and outcome to the batch monitor. start() reads the batch user and locale from the process
 * properties and passes them to endDeliveriesFuelContracts. That method selects the current
 * contracts whose supply units are all closed, then updates each one and writes a history row for
 * it. It commits once at the end; any failure rolls back every change and is rethrown, and start()
 * then records the run as NOK.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbEndDeliveriesFuelContractsBatch extends CenCmbBatchProcessInterface {

	Log log = Log.getInstance();
	
	/**
	 * Ignores its arguments and runs the same flow as start(), so command-line values have no
	 * effect on this batch.
	 */
	public void start(String[] args) {

		start();
		
	}

	/**
     * Run as a standalone execution.  Catch any exception  and manage it.
     *
     * @param args command line argument list.
     */
	public static void main(String args[])
	{
		CenCmbEndDeliveriesFuelContractsBatch batch = new CenCmbEndDeliveriesFuelContractsBatch();
		batch.start();
	}

	/**
	 * Generic Start to run the batch.
	 * Initializes the monitoring
	 * and calls the main entry in a try/catch block.
	 * After executing the business logic, manages any un caught error
	 */
	public void start()
	{
		// Both handlers report the failure to the monitor and do not rethrow, so an error in the
		// business step closes the monitored run as NOK instead of escaping start(); the finally
		// block flushes the log in every case.
		try{

				//Initializes the batch monitoring
				CenBdiLogMonitor.initExecution("OCENCBFE");
				
				// The properties path comes from the inherited getPathProperties; the three keys
				// give the batch user and the locale used to pick error-message texts.
				String sPathProperties 	= getPathProperties();
				
				CenCmbProperties cmbProperties = new CenCmbProperties();
				String strLoginName		= cmbProperties.getProperty(sPathProperties, "loginName");
				String strLanguage		= cmbProperties.getProperty(sPathProperties, "languageCode");
				String strCountry		= cmbProperties.getProperty(sPathProperties, "countryCode");
				
				this.endDeliveriesFuelContracts(strLoginName, strLanguage, strCountry);
				CenBdiLogMonitor.endExecutionOK();
				
		}
		catch(Exception e)
		{
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(e.toString(), e) );
		}
		catch(Throwable e)
		{
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(e.toString(), e) );
		}
		finally
		{
			log.dump();
		}

	}

	private void endDeliveriesFuelContracts(String loginName, String language, String country)
	throws Exception 
	{
		log.trace("INIT endDeliveriesFuelContracts");
		
		String strToday 		= null;
		long lonIdBatchUser		= 0l;
		
		Pool dbPool 			= null;
		Connection conn 		= null;
		
		SimpleDateFormat formatter 		= new SimpleDateFormat ("yyyy-MM-dd");
		// One timestamp is taken for the whole run: its yyyy-MM-dd form is used in the SQL date
		// filter, and the Date itself is stored on every updated contract and history row.
		Date datToday 					= new Date(new java.util.Date().getTime());
		
		strToday = formatter.format(datToday);
		
		try {
			ResourceBundle errorBundle = null;

			//Locale made from resource's language
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());

			// Auto-commit is off so that the contract updates and their history rows are committed
			// together at the end, or rolled back together on any error.
			conn.setAutoCommit(false);
			
			// Only the first user with this login is used; if there is none, the run stops before
			// anything is changed.
			List listUser = GcssUser.search(conn, "LOGIN_NAME = '"+loginName+ "'", "");
			
			//Validates if the batch user exist
			if (listUser.isEmpty())
				throw new Exception("Batch User " + loginName + " doesn't exist");
			
			lonIdBatchUser =  ((GcssUser) listUser.get(0)).getUserId();

			// Picks contracts in state CUR with RENOVACION=0 whose FEC_VIGENCIA_HASTA is before
			// today, and that have a fuel contract with at least one supply unit in CAN, CER or
			// CFI and none in any other state. For example, units in CAN and CFI qualify; adding
			// one unit in any other state excludes the contract.
			StringBuffer strWhere = new StringBuffer("COD_ESTADO='");
			strWhere.append("CUR");
			strWhere.append("' AND RENOVACION=0 AND FEC_VIGENCIA_HASTA<TO_DATE('");
			strWhere.append(strToday);
			strWhere.append("','YYYY-MM-DD') AND N_CONTRATOS IN ");
			strWhere.append(" (SELECT CON.N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CON, CENCMB_UNIDAD_SUMIN ");
			strWhere.append("US WHERE US.COD_ESTADO IN ('");
			strWhere.append("CAN");
			strWhere.append("','");
			strWhere.append("CER");
			strWhere.append("','");
			strWhere.append("CFI");
			strWhere.append("') AND CON.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB ");
			strWhere.append("AND NOT EXISTS (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN US2 ");
			strWhere.append("WHERE COD_ESTADO NOT IN ('");
			strWhere.append("CAN");
			strWhere.append("','");
			strWhere.append("CER");
			strWhere.append("','");
			strWhere.append("CFI");
			strWhere.append("') AND US2.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB)");

			// This global boolean flag decides whether a second matching route, through delivery
			// frames and frame concepts, is added to the subquery.
			boolean mejBocamina = 
				CenCmbShared.getGlobalCteBoolean (conn,
					"CMB_act_V2015_RQ18_Bocamina", errorBundle);

			if (mejBocamina)
			{
				// The UNION branch applies the same all-units-closed rule, but reaches the supply
				// units through CENCMB_MARCOS_ENTREGA and CENCMB_CONCEPTOS_MARCO instead of the
				// direct fuel-contract link.
				strWhere.append (" UNION ") 
					.append (" SELECT CON.N_CONTRATOS ")
					.append (" FROM CENCMB_CONTRATOS_COMB CON, CENCMB_UNIDAD_SUMIN US, ")
					.append ("      CENCMB_MARCOS_ENTREGA ME, CENCMB_CONCEPTOS_MARCO CM ")
					.append (" WHERE US.COD_ESTADO IN ('CAN','CER','CFI') ")
					.append ("       AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN ")
					.append ("       AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA ")
					.append ("       AND CON.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB ")
					.append ("       AND NOT EXISTS ( ")
					.append ("               SELECT US2.N_UNIDAD_SUMIN ")
					.append ("               FROM CENCMB_UNIDAD_SUMIN US2, ")
					.append ("                    CENCMB_MARCOS_ENTREGA ME2, CENCMB_CONCEPTOS_MARCO CM2 ")
					.append ("               WHERE US2.COD_ESTADO NOT IN ('CAN','CER','CFI') ")
					.append ("                     AND US2.N_UNIDAD_SUMIN = ME2.N_UNIDAD_SUMIN ")
					.append ("                     AND ME2.N_MARCOS_ENTREGA = CM2.N_MARCOS_ENTREGA ")
					.append ("                     AND CM2.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB )");
			}

			// This closes the parenthesis opened before the first SELECT, so the optional UNION
			// stays inside the IN list.
			strWhere.append(") ");
			
			List listContratos = CencmbContratos.search(conn, strWhere.toString(), null);
			
			for (int i=0; i < listContratos.size(); i++){
				
				CencmbContratos cmbContratos = (CencmbContratos) listContratos.get(i);
				
				// Each selected contract moves to FEN, stamped with the batch user and today's
				// date.
				cmbContratos.setCodEstado("FEN");
				cmbContratos.setNUsuario(lonIdBatchUser);
				cmbContratos.setFecHorActExtended(datToday);
				cmbContratos.update(conn);
				
				//Inserta en Trazabilidad de cambio de estado
				if (!CenCmbSaveHistoric.saveHistoric(
						conn,
						"CCO",
						"FEN",
						datToday,
						" ",
						cmbContratos.getNContratos(),
						lonIdBatchUser))
				{
					CenBdiLogMonitor.businessError(
							CenCmbError.getString(errorBundle, "errUpdating", "histErr"), true);
					throw(new BusinessRuleException (CenCmbError.getString(errorBundle, "errUpdating", "histErr"), 1L));
				}
			}
			conn.commit();
			log.trace("Commit");
		}catch(Exception e){
			// The error is logged as critical, then rolled back; a rollback failure is logged as
			// well, but the original exception is still rethrown.
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
				
			try
			{
				log.trace("Rollback");
				conn.rollback();
			}
			catch(Exception e2)
			{
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e2.toString(), e2) + "]",true);
			}
			throw e;
		}
		finally
		{
			// The connection goes back to the pool on success and on failure.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		
		log.trace("END endDeliveriesFuelContracts");
		
	}
}
