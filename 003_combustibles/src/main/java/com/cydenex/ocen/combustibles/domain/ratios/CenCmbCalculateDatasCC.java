/*
 * Launches the accounting-close calculations in the background. executeBusiness reads the user's
 * company from the CMB module data and validates the request. It builds a CenRqHeaderData around a
 * non-autocommit connection and writes a start entry on a second connection under a new execution
 * sequence. It then asks lockProceso, and on true schedules a CenCmbCalculateDatasCCThread on a
 * configured work manager; otherwise it writes a blocked entry. Both connections are rolled back
 * and freed in finally, and getResult returns the result object stored on the ExecuteObject.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.servlets.ratios.ICalculateDatasCCExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.sap.MovementsSapNotesReturnResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/**
 * Lanza en segundo plano los cálculos asociados al Cierre Contable.
 */
public class CenCmbCalculateDatasCC extends CenCmbStandardService {

	protected Result getResult(ExecuteObject executeObject)throws CenBusinessRuleException{

		// The business object is set only at the end of a successful executeBusiness, so this cast
		// relies on that method having completed without throwing.
		return (Result)executeObject.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject executeObject)throws CenBusinessRuleException
	{

		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Connection connProcess = null;
		Log log=Log.getInstance();
		// These stay 0 if a failure happens before they are assigned, so an error entry written
		// from a catch block then carries sequence, company and user 0.
		long lSequence=0;
		long lIdcompany=0;
		long lIdSecCompany=0;
		long userID=0;
		// Shared message for every failure entry written by the catch blocks below; the caller
		// gets the exception text instead.
		String strError="ERROR Cálculos asociados al Cierre Contable ";
	  	log.trace("START method CenCmbCalculateDatasCC");

		request = executeObject.getRequest();

		try
		{
				MovementsSapNotesReturnResultDOMImpl rs = new MovementsSapNotesReturnResultDOMImpl();
				User user = request.getUser();
				userID=user.getId();
				Language language = request.getLanguage();
				Country country = request.getCountry();
				Locale locale = new Locale(language.getLanguageCode(),country.getCountryCode());

				// Internacionalización
				ResourceBundle errorBundle = null;

				errorBundle= ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle",
														new Locale (language.getLanguageCode(),country.getCountryCode()));

				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				// Work done through conn, including the header passed to the thread, stays pending
				// until the explicit commit below; anything left uncommitted is discarded by the
				// rollback in finally.
				conn.setAutoCommit(false);
				//Lanzamos otra conexion(auxiliar) para insertar el inicio y fin del proceso en una tabla,
				// termine o no el proceso para poder ver el estado del proceso.
				connProcess =  dbPool.getConnection("dbcencom", this.getClass().getName());
				connProcess.setAutoCommit(false);

				//obtenemos idCompany
				CenBdiSearchUserInfoData objBdi=CenBdiSearchUserInfoHelper.getUserInfoByModule( user.getId(),  "CMB");
				// A company code that is not numeric throws NumberFormatException here, which
				// falls into the generic catch and is rethrown with code 100.
				lIdcompany=Long.parseLong(objBdi.getCodEmpresa());
				lIdSecCompany=objBdi.getIdSecuencialElementosEmpresa();

				// Convertimos a extended request
				ICalculateDatasCCExtendedRequest rq = (ICalculateDatasCCExtendedRequest)request;

				// Comprobar los campos obligatorios
				rq.validateMandatoryFields();
				// Construir el Object transporte
				CenRqHeaderData rqHeader =  new CenRqHeaderData();
				rqHeader.setConn( conn);
				rqHeader.setErrBundle( errorBundle);
				rqHeader.setUser(rq.getUser());
				rqHeader.setLanguage(rq.getLanguage());
				rqHeader.setCountry(rq.getCountry());
				rqHeader.setProfile(rq.getProfile());
				// One sequence value per run ties its start, blocked and error entries together
				// under the "CACC" process code.
				lSequence=dbPool.getSequence("CENCMB_SEQ_ID_EJEC");		
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,"INICIO Cálculos asociados al Cierre Contable. ", lIdSecCompany, "CACC",lSequence);
				
				// The thread is scheduled only when lockProceso returns true, i.e. when the lock
				// response's indLocked is anything other than "false".
				if (lockProceso(userID,user.getName(),request.getMethod().getMethodName(),locale)==true){
					// Genera el Thread de ejecución del método de negocio
					CenCmbCalculateDatasCCThread ratioThread = new CenCmbCalculateDatasCCThread ( rqHeader,lIdcompany,dbPool, lIdSecCompany,lSequence);
			
					// Obtiene el WorkManager del servidor de aplicación
					IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();
					// The work manager name is a global constant looked up through conn and the
					// error bundle rather than fixed in code.
					IWorkManager workManager = wManagerFactory.getWorkManager( CenCmbShared.getGlobalCteString(
																		            conn,
																		            "CMB_WORKMANAGER_ACCOUNTING_RATIO",
																		            rqHeader.getErrBundle()));
					// schedule returns without waiting, so success here only means the work was
					// queued, not that the calculations finished.
					workManager.schedule( ratioThread);
			
					// Traza
					log.trace( "[" + ( new Timestamp( System.currentTimeMillis())).toString() + "]: Thread CenCmbCalculateDatasCCThread lanzado");
				}
				else{
					CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,"PROCESO Bloqueado - Cálculos asociados al Cierre Contable. ", lIdSecCompany, "CACC",lSequence);
				}
				//Construye object Result
				executeObject.setBusinessObject( rs );
				// Commit comes after the lock check and scheduling, so the rollback in finally has
				// no pending work on conn on this path.
				conn.commit();
				log.trace( "method CenCmbCalculateDatasCC COMMIT");
		}
		catch(SQLException e){
				e.printStackTrace();
				 try{
					// Logging the failure is wrapped in its own try so an error while recording it
					// cannot hide the original exception rethrown below.
					CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError, lIdSecCompany, "CACC",lSequence);
			
				 }catch(Exception e1){
					e1.printStackTrace();
				 }
			// Each specific exception type is rethrown with code 1 and its message; only the
			// generic branch further down uses code 100.
			throw new CenBusinessRuleException(
				1,
				e.getMessage(),
				e.getMessage());
		}
		catch(InvalidRequest e){
				log.trace(e.getMessage());
			 try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError, lIdSecCompany, "CACC",lSequence);
				
			 }catch(Exception e1){
				e1.printStackTrace();
			 }
			throw new CenBusinessRuleException(
				1,
				e.getMessage(),
				e.getMessage());
		}
		catch(InvalidResult e){
				log.trace(e.getMessage());
			 try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError, lIdSecCompany, "CACC",lSequence);
				
			 }catch(Exception e1){
				e1.printStackTrace();
			 }
			throw new CenBusinessRuleException(
				1,
				e.getMessage(),
				e.getMessage());
		}
		catch(BusinessRuleException e){
				e.printStackTrace();
			 try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError, lIdSecCompany, "CACC",lSequence);
				
			 }catch(Exception e1){
				e1.printStackTrace();
			 }
			throw new CenBusinessRuleException(
				1,
				e.getMessage(),
				e.getMessage());
		}
		catch(Exception e){
				e.printStackTrace();
			 try{
					CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError, lIdSecCompany, "CACC",lSequence);
			
			 }catch(Exception e1){
				e1.printStackTrace();
			 }
			// Catch-all for anything not matched above, for example a failed cast of the request
			// to ICalculateDatasCCExtendedRequest or a non-numeric company code.
			throw new CenBusinessRuleException(
				100,
				"1",
				e.getMessage());
		}
		finally{
				try
				{
					// Null checks cover failures that occur before a connection was obtained; a
					// rollback error is only printed so both connections are still freed.
					if(conn != null) conn.rollback();
					if(connProcess != null) connProcess.rollback();
				}
				 catch(Exception e)
				{
				 e.printStackTrace();
				}

			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);	
			conn =  null;
			dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);	
			connProcess =  null;
		}
		log.trace("END method CenCmbCalculateDatasCC");
	}
	
	/**
	 * Asks the register-lock service for the "CACC" process and turns its XML answer into a
	 * boolean.
	 */
	private boolean lockProceso(
			long nUserId,
			String sUserName,
			String sMethodName,
			Locale locale)	throws Exception
	{
		// Objeto GclsRegisterBlock para preguntar si existe proceso bloqueado
		GclsRegisterBlock gcls= new GclsRegisterBlock();
		
		//Recuperamos los parámetros del bloqueo
		ResultLockRegisterDOMImp rsLock= new ResultLockRegisterDOMImp();
		String sResultLock="";
		
		ResourceBundle bundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
		
		//Preguntamos si hay bloqueado
		rsLock = (ResultLockRegisterDOMImp)gcls.lockRegister("CENCMB_Regularizacion_Anulacion_Masiva","CACC","10800000",Long.toString(nUserId),sUserName, sMethodName, locale,bundleLock);
		
		Document docDocumentXml = rsLock.getDocument();
		// indLocked is read from the DOM document returned by lockRegister.
		sResultLock = DOMHelper.getValueFromNode(docDocumentXml,"indLocked");
		boolean bloquear=true;
		// Only the exact text "false" yields false; for example "true" or any other value keeps
		// bloquear true.
		if(sResultLock.equals("false")){
			bloquear=false;
		}
		return bloquear;
	}

}
