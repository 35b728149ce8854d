/*
 * Applies an internal order approval, read from a fixed-width 44-character message, to a work
 * order and its auxiliary work orders in the dbcenman database. The public entry point parses the
 * message and moves the matching work order to the planned state. It then records that change as a
 * new status history row and stamps the internal order number on the order's account rows.
 * updateWO repeats this for each auxiliary order in the same hundred-number block, copying the
 * parent's accounts when the auxiliary has none. All writes share one pooled connection and are
 * committed together at the end, and the error helpers turn failures into CenBusinessRuleException
 * messages read from a locale-specific resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAccounts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmInternalOrderApproval {
	
	//Propiedades
	private static Log log = null;
	private static final String _DB_PROFILE  = "dbcenman";
	private static final String BAD_SIZE_INPUT_DATA    = "ErrorSizeInputData";
	private static final String _WO                    = "WorkOrderValidation";
	private static final String _SAVING_ERROR          = "ErrorSavingInDB";
	/**
	 * Business error code passed to every CenBusinessRuleException built or converted by the three
	 * error helpers.
	 */
	private static final int _ERROR_BUSSINES_CODE      = -100;
	private static final String _UPDATE_USER           = "InterfIntOrderApp";
	private static final String _UPDATE_PROGRAM        = "CenManEmInternalOrderApproval";
	private static final String _CP                    = "ManageOrders";
	private static final String _CORRUPTED_ERROR       = "CorruptedRegister";
	/**
	 * Passed as the first formatting argument of every bundle message built here.
	 */
	private static final int _INPUT = 0;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Processes one approval message and returns a list that nothing here adds to, so callers
	 * receive an empty list. Failures surface only through CenBusinessRuleException raised by the
	 * helper methods.
	 */
	public static ArrayList interfaseInternalOrderApproval(final String strInData) throws CenBusinessRuleException{
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOtAccounts pAcc = null;
		ArrayList arrLstRetorno = new ArrayList();

		// The static logger is set here and is also read by updateWO, so this assignment must
		// happen before any auxiliary order is processed.
		log = Log.getInstance();
		// The message must be exactly 4 + 20 + 20 = 44 characters; any other length throws through
		// launchException before a connection is taken.
		if(strInData.length() != 44){
			log.info("Tamaño entrada=" + strInData.length() + " Esperado=" +"44");
			launchException(BAD_SIZE_INPUT_DATA);	
		}//Not normal situation

		// Fixed positions: characters 0-3 are the company, 4-23 the work order number and 24-43
		// the internal order; each field is trimmed of padding.
		String strCompany       = strInData.substring(0, 4).trim();
		String strWorkOrder     = strInData.substring(4, 24).trim();
		String strInternalOrder = strInData.substring(24, 44).trim();

		log.info("Company = "+strCompany);
		log.info("Work order = "+strWorkOrder);
		log.info("Internal order = "+strInternalOrder);
		
		// The pool is keyed by profile and a caller class name, and the same pair is used in the
		// finally block to hand the connection back.
		Connection conn = Pool.getInstance().getConnection( _DB_PROFILE, 
				(new CenManEmISapValidateWorkOrder()).getClass().getName() );
		
		try{
			// A non-numeric work order field, such as all spaces trimmed to "", raises
			// NumberFormatException, which is reported as a saving error below.
			long lonWorkOrder = Long.parseLong(strWorkOrder);
			List vOt =CenmanEmOrdenTrabajo.search(conn,"NUM_OT = " + lonWorkOrder,null);

			// When no work order has this number, nothing is written and nothing is committed.
			if(!vOt.isEmpty()){
				pOt  = (CenmanEmOrdenTrabajo)vOt.get(0);
				// Only the first match is used; the status becomes planned and any reason code is
				// cleared.
				pOt.setCodEstado(CenManShared.getManOtEstadoPlanif());
				pOt.setNullCodMotivo();
				pOt.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
				pOt.setUpdateUser(_UPDATE_USER);
				pOt.setUpdateProgram(_UPDATE_PROGRAM);
				pOt.update(conn);

				CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
				pCenmanEmOtEstados.newId(conn);
				pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtEstados.setUpdateUser(_UPDATE_USER);
				pCenmanEmOtEstados.setUpdateProgram(_UPDATE_PROGRAM);
				// The responsible code takes the first 10 characters, so "InterfIntOrderApp" is
				// stored as "InterfIntO".
				pCenmanEmOtEstados.setCodResponsable(_UPDATE_USER.substring(0,10));
				pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
				pCenmanEmOtEstados.setIdOt(pOt.getIdOt());
				pCenmanEmOtEstados.setCodEstado(CenManShared.getManOtEstadoPlanif());
				pCenmanEmOtEstados.setNullCodMotivo();
				pCenmanEmOtEstados.insert(conn);

				List vAccounts = CenmanEmOtAccounts.search(conn,"ID_OT = " + pOt.getIdOt(),null);

				// With no account rows, one is created with cost center and code "0"; otherwise
				// every existing row gets the new internal order number.
				if(vAccounts.isEmpty()){
					pAcc = new CenmanEmOtAccounts();
					pAcc.newId(conn);
					pAcc.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pAcc.setIdOt(pOt.getIdOt());
					pAcc.setCostCenter("0");
					pAcc.setCode("0");
					pAcc.setInternalOrderNumber(strInternalOrder);
					pAcc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pAcc.setUpdateProgram(_UPDATE_PROGRAM);
					pAcc.setUpdateUser(_UPDATE_USER);
					pAcc.insert(conn);
				}
				else{
					for(int i=0;i<vAccounts.size();i++){
						pAcc = (CenmanEmOtAccounts)vAccounts.get(i);
						pAcc.setInternalOrderNumber(strInternalOrder);
						pAcc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
						pAcc.setUpdateProgram(_UPDATE_PROGRAM);
						pAcc.setUpdateUser(_UPDATE_USER);
						pAcc.update(conn);
					}	
				}

				//Actualizar estados de ots hijas
				
				long lonChildNumber = (pOt.getNumOt() / 100);			
				CenmanEmOrdenTrabajo pOtChild = null;
				// Dividing by 100 drops the last two digits, e.g. 123450 gives prefix 1234. The
				// search covers 123400 to 123499, including the parent itself.
				List vOtChild = CenmanEmOrdenTrabajo.search(conn,"num_ot between " + (lonChildNumber * 100) + " and " + (lonChildNumber * 100 + 99),null);
				log.info("Procesando ots hijas:"+vOtChild.size());				
				for(int i = 0; i < vOtChild.size() ; i++){
					pOtChild = (CenmanEmOrdenTrabajo)vOtChild.get(i);
					// Only orders whose number does not end in 0 are updated, so a parent such as
					// 123450 is filtered out of its own range.
					if(isAuxiliary(pOtChild.getNumOt())){ //Auxiliar
						log.info("Actualizando ot hija:"+pOtChild.getNumOt());
						updateWO(pOtChild,conn,strInternalOrder,pOt);
					}
				}
				// The commit comes only after the parent and all auxiliaries are written, so the
				// whole approval lands as one unit.
				conn.commit();
			}
		} catch(GcgcCorruptedRegisterException gcre){
			gcre.printStackTrace();
			treatCorruptedException(gcre);
		} catch(SQLException ex){
			ex.printStackTrace();
			treatSQLException(ex);
		} catch(NumberFormatException ex){
			ex.printStackTrace();
			treatSQLException(ex);
		}finally {
			try {
				// Runs on every path: after a commit there is nothing left to undo, while after a
				// failure it discards the partial updates and inserts.
				conn.rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// Returns the connection to the pool under the same profile and class name used when
			// it was taken.
			Pool.getInstance().freeConnection(_DB_PROFILE,
					(new CenManEmISapValidateWorkOrder()).getClass().getName(),
					conn);
			try{
				if(conn != null && !(conn.isClosed()))
					conn.close();
			}catch (SQLException ex) {
				treatSQLException(ex);
			}
		}
		return arrLstRetorno;
	}
	
	/**
	 * Applies the parent's approval to one auxiliary order: sets the planned status, clears the
	 * reason, writes a status history row, then sets its accounts from its own rows or from the
	 * parent's rows. It runs on the caller's connection and never commits, so the entry point's
	 * commit or rollback covers it.
	 */
	private static void updateWO(final CenmanEmOrdenTrabajo pOt, final Connection conn,final String strInternalOrder, final CenmanEmOrdenTrabajo pOtPrinc) throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException{
		CenmanEmOtAccounts pAcc = null;
		pOt.setCodEstado(CenManShared.getManOtEstadoPlanif());
		pOt.setNullCodMotivo();
		pOt.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
		pOt.setUpdateUser(_UPDATE_USER);
		pOt.setUpdateProgram(_UPDATE_PROGRAM);
		pOt.update(conn);
			
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		pCenmanEmOtEstados.newId( conn ); // initialize @id
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateUser(_UPDATE_USER);
		pCenmanEmOtEstados.setUpdateProgram(_UPDATE_PROGRAM);
		pCenmanEmOtEstados.setCodResponsable(_UPDATE_USER.substring(0,10));
		pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setIdOt(pOt.getIdOt());
		pCenmanEmOtEstados.setCodEstado(CenManShared.getManOtEstadoPlanif());
		pCenmanEmOtEstados.setNullCodMotivo();
		pCenmanEmOtEstados.insert(conn);

		List vAccounts = CenmanEmOtAccounts.search(conn,"ID_OT = " + pOt.getIdOt(),null);
		log.info("ID_OT = " + pOt.getIdOt());
		log.info("Acc size=" + vAccounts.size());
		//Buscar cuentas en padre
		List vAccountsPadre = CenmanEmOtAccounts.search(conn,"ID_OT = " + pOtPrinc.getIdOt(),null);
						
				
		// Three cases: the auxiliary has no rows and neither does the parent, so a default "0" row
		// is inserted; it has none but the parent does, so each parent row is copied; or it has
		// rows, which are updated in place.
		if(vAccounts.isEmpty()){
			if(vAccountsPadre.isEmpty()){		
				pAcc = new CenmanEmOtAccounts();
				pAcc.newId(conn);
				pAcc.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pAcc.setIdOt(pOt.getIdOt());
				pAcc.setCostCenter("0");
				pAcc.setCode("0");
				pAcc.setInternalOrderNumber(strInternalOrder);
				pAcc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pAcc.setUpdateProgram(_UPDATE_PROGRAM);
				pAcc.setUpdateUser(_UPDATE_USER);
				pAcc.insert(conn);
				
				log.info("Creando registro tabla cuentas nueva");					
			}
			else{//Copiar cuentas de la ot padre				
				// Each copy takes the parent's cost center, code and account fields but gets a
				// fresh id, the auxiliary's order id and the new internal order number.
				for(int i=0;i<vAccountsPadre.size();i++){
					CenmanEmOtAccounts pAccAnt = (CenmanEmOtAccounts)vAccountsPadre.get(i);					
					pAcc = new CenmanEmOtAccounts();
					pAcc.newId(conn);
					pAcc.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pAcc.setIdOt(pOt.getIdOt());
					pAcc.setCostCenter(pAccAnt.getCostCenter());
					pAcc.setCode(pAccAnt.getCode());
					pAcc.setOthAcc(pAccAnt.getOthAcc());
					pAcc.setOwnLabAcc(pAccAnt.getOwnLabAcc());
					pAcc.setOwnMatAcc(pAccAnt.getOwnMatAcc());
					pAcc.setOwnTraAcc(pAccAnt.getOwnTraAcc());
					log.info("Copiando registro tabla cuentas nueva");
					pAcc.setInternalOrderNumber(strInternalOrder);
					pAcc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pAcc.setUpdateProgram(_UPDATE_PROGRAM);
					pAcc.setUpdateUser(_UPDATE_USER);
					pAcc.insert(conn);
				}	
			}
		}
		else{//Actualizar			
				// Existing rows keep their cost center and account fields; only the internal order
				// number and audit fields change.
				for(int i=0;i<vAccounts.size();i++){
					pAcc = (CenmanEmOtAccounts)vAccounts.get(i);
					pAcc.setInternalOrderNumber(strInternalOrder);
					pAcc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pAcc.setUpdateProgram(_UPDATE_PROGRAM);
					pAcc.setUpdateUser(_UPDATE_USER);
					pAcc.update(conn);
					log.info("Actualizando registro tabla cuentas nueva");
				}	
				
		}			
	}
	
	// Las ots cuyo numero no termina en 0 son auxiliares
	private static boolean isAuxiliary(final long lonNumOt){
		boolean lbRetorno = false;
		
		// The last decimal digit decides: 123451 % 10 = 1 gives true, 123450 % 10 = 0 gives false.
		if(lonNumOt%10==0)
			lbRetorno = false;
		else
			lbRetorno = true;
		return lbRetorno;
	}
	/*Metodos privados de apoyo para metodos principales*/
	private static void launchException(String strKey) throws CenBusinessRuleException{
		ResourceBundle bundle = null;

		// The locale comes from the language and country codes supplied by
		// CenManEmInterfacesDataHelper, so message text follows that configuration.
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
						new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
								   CenManEmInterfacesDataHelper.getInstance().getCountryCode()) );

		// strKey selects the message text, and the same key is also stored in the thrown
		// exception.
		String strMESSAGE = String_helper.format( bundle.getString(strKey) , new Integer( _INPUT ) );

		CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE, strKey, strMESSAGE );

		throw e;
	}//launchException
	
	/**
	 * Also used for NumberFormatException. Builds the ErrorSavingInDB message with
	 * WorkOrderValidation as its argument and lets Exception_helper wrap the original exception.
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
						new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
								   CenManEmInterfacesDataHelper.getInstance().getCountryCode()) );

		String strKEY = _SAVING_ERROR;
		Object objARGS[] = { _WO };
		String strMESSAGE = String_helper.format( bundle.getString(strKEY) , new Integer( _INPUT ), objARGS);

		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE );
	}//treatSQLException
	
	/**
	 * Same pattern as treatSQLException but for corrupted records, using the CorruptedRegister key
	 * with ManageOrders as its argument.
	 */
	private static void treatCorruptedException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
						new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
								   CenManEmInterfacesDataHelper.getInstance().getCountryCode()) );

		String strKEY = _CORRUPTED_ERROR;
		Object objARGS[] = { _CP };
		String strMESSAGE = String_helper.format( bundle.getString(strKEY) , new Integer( _INPUT ), objARGS);

		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE );
	}//treatCorruptedException
	
}
