/*
 * Annuls a consumption regularization for a central in the background. execute takes a register
 * lock on the central through GclsRegisterBlock, starts a thread that runs the protected
 * deleteConsRegul, and releases the lock when that thread ends. The protected deleteConsRegul
 * checks the request and writes start, error and final process records on their own connection,
 * committing each one at once. It runs the public deleteConsRegul on a second connection that is
 * committed only on success. The public method picks the rows to revert, then calls deleteRegul,
 * historicalDelete and the MAM notice for each row, and may cancel related delivery
 * regularizations. The execution id is kept in the instance field lSequence and is overwritten on
 * each run.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCancelDeliveryRegularization;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.servlets.consume.DeleteConsRegulRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.CancelDeliveryRegularizationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*** Class for deleting consume regularization. */
public class CenCmbDeleteConsRegul implements Service
{


	/** lSequence determines the current Group of process. */
	private long lSequence;
			  
	/** TIME_OUT_LOCK is a constant that it's the limit time to block a Register, 
	* after this time any user can unlicked this register actually in blocked, 
	* The value it's 10800000 - 3 horas.*/
	private static final String TIME_OUT_LOCK = "10800000";

	/*** Launches in a separate thread the deletion of the consume regularization,
	* keeping the central locked while it runs.
	* @param request Object with XML document for deleting a consumption regularization.
	* @throws InvalidRequest Exception that it is thrown when an invalid Request is detected.
	* @throws BusinessRuleException Exception thrown if the central is already locked.
	* @throws InvalidResult Exception thrown if the Result is not as expected.
	* @throws Exception Unexpected system exception
	* @return an empty Result.
	*/
	public Result execute( Request request ) throws BusinessRuleException, InvalidResult, InvalidRequest, Exception 
	{
		// This Result is returned empty as soon as the thread starts, so the outcome of the
		// deletion reaches no caller. It can be seen only through the process records written by
		// deleteConsRegul.
		Result rs = new ResultDOMImpl(); 
		Log log = Log.getInstance();
		log.trace("INIT deleteConsRegul");
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		// The localized error bundle is built here and captured by the thread below, which passes
		// it on to every validation and business error.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
		new Locale( request.getLanguage().getLanguageCode() ,request.getCountry().getCountryCode() ));

		// The request must be a DeleteConsRegulRequestDOMImpl. Any other Request type fails with
		// ClassCastException before the central is locked.
		DeleteConsRegulRequestDOMImpl rq = (DeleteConsRegulRequestDOMImpl) request;

		//Identificador y nombre del usuario que crea el bloqueo.
		long nUserId = request.getUser().getId();
		String sUserName = request.getUser().getName();

		// Objetos para la construccion del Locale.
		Locale locale = new Locale(language.getLanguageCode(), country.getCountryCode());
		// The lock bundle is captured by the local thread class, which needs it again in finally
		// to release the lock. This is why it is declared final.
		final ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);

		//Identificador de la central.
		final String sCentralId =  rq.getIdCentral();

		// The lock key is the fixed lock name plus this central id. A second request for the same
		// central is refused while the first still holds the lock.
		if(lockCentral(sCentralId, nUserId, sUserName, "DeleteConsRegul", locale, resourcebundleLock) == true)
		{
			// This local Thread subclass lets execute return at once. Validation, database work
			// and unlocking all happen after the caller already has its Result.
			class batchThread extends Thread
			{
				public void run()
				{
					Pool dbPoolLock = null;
					Connection connLock = null;
					try
					{
						dbPoolLock = Pool.getInstance();
						// This connection is separate from the two that deleteConsRegul opens, so
						// the commit and rollback here apply only to connLock and not to the
						// deletion data.
						connLock = (Connection)dbPoolLock.getConnection("dbcencom", this.getClass().getName());
						connLock.setAutoCommit(false);

						// Any exception from deleteConsRegul, including a failed validation or a
						// logic error rethrown as BusinessRuleException, ends in the catch below.
						// There it is printed and connLock is rolled back.
						deleteConsRegul(rq, errorBundle, log);
						connLock.commit();
					} 
					catch(Exception e)
					{ 
						e.printStackTrace(); 
						try
						{
							log.trace("Rollback");
							// If getConnection itself failed, connLock is still null here. The
							// exception that rollback then raises is caught and logged by the
							// inner catch.
							connLock.rollback();			    	
						}
						catch (Exception e2)
						{ 
		    				log.error(e2.getMessage());
						}
					}
					finally
					{
						try
						{
							if(connLock!=null) connLock.close();
						    // Unlocking sits in finally so that the central is released after both
						    // a successful and a failed deletion.
						    unlockCentral(sCentralId, nUserId, resourcebundleLock);
						}
						catch(SQLException e3){ e3.printStackTrace(); }
						catch(Exception e){ e.printStackTrace(); }
					}
				}
			}
			(new batchThread()).start();
		}
		else
		{
			// This is the only error the caller of execute receives directly. It is thrown before
			// any thread is started, when lockCentral reports that the lock was not obtained.
			throw new BusinessRuleException("Error en la anulaci\u00f3n de la regularizaci\u00f3n masiva de consumos: " +
					"El proceso esta bloqueado porque est\u00e1 en ejecuci\u00f3n. "+
					"Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado."
					,1);
		}
		
	    log.trace("END deleteConsRegul");
		return rs;
	}

	/**
	 * Wraps the logic in process logging and a single transaction. It validates the request,
	 * writes a start record, runs the public deleteConsRegul on conn, writes an error record if
	 * one occurred, writes the final record, and then commits conn or rolls it back. The returned
	 * result is empty.
	 */
	protected ResultDOMImpl deleteConsRegul(DeleteConsRegulRequestDOMImpl rq, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		// Objetos para el Pool.
		Pool dbPool = null;
		Connection conn = null;
		Connection connProcess = null;

		ResultDOMImpl rs = new ResultDOMImpl(); // Variable de devolucion.

		//Se comprueba si faltan campos obligatorios.
		try
		{
			// Validation runs before any connection is taken, so a failed check writes no process
			// record and changes no data.
			rq.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e)
		{
			log.error( "CAPTURADO: " + e.toString() + errorBundle.getString("ErrorMissingMandatoryField") );
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
		}
		catch(InvalidValueFormatException e)
		{
			log.error( "CAPTURADO: " + e.toString() + errorBundle.getString("ErrorInvalidValueFormat") );
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1);
		}
		

		//LOG de PROCESOS
		CencmbProcesos cmbProcesos = null;
		long userId = rq.getUser().getId();
		
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData=null;
		
			// The user's information for module "CMB" supplies the company element sequential id
			// that is stored on every process record of this run.
			objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId,"CMB");
		
		
		long lIdSecuencialElementos= new Long (objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa());
		
		try
		{
			dbPool = Pool.getInstance();
			// A new execution id is taken from CENCMB_SEQ_ID_EJEC for each run. The start, error
			// and final records all carry it, which lets them be grouped together.
			lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
			
			// Obtencion de la conexion y comienzo de la transaccion.
			conn = (Connection)dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			// Process records go through connProcess and are committed at once, independent of
			// conn. For example, after a failure the Error and FINAL records stay stored while
			// conn is rolled back.
			connProcess = (Connection)dbPool.getConnection("dbcencom", this.getClass().getName());
			connProcess.setAutoCommit(false);

			cmbProcesos = new CencmbProcesos ();
			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(userId);
			cmbProcesos.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
			cmbProcesos.setTipoProceso("CON");
			cmbProcesos.setFechaTs(new  java.sql.Timestamp(new java.util.Date().getTime()));
			cmbProcesos.setDescripcion("INICIO Proceso de anulaci\u00f3n de regularizaci\u00f3n de consumos");
			cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
			cmbProcesos.setIdEjec(lSequence);
			cmbProcesos.insert(connProcess);
			connProcess.commit();

			// Llamada que ejecuta la logica.
			String error = deleteConsRegul(conn, rq, errorBundle, log, dbPool);
			// The error record keeps the message with an "Error: " prefix. It is written before
			// the final record so the two are stored in that order.
			if (error != null){
				cmbProcesos = new CencmbProcesos ();
				cmbProcesos.newId(connProcess);
				cmbProcesos.setNUsuario(userId);
				cmbProcesos.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
				cmbProcesos.setTipoProceso("CON");
				cmbProcesos.setFechaTs(new  java.sql.Timestamp(new java.util.Date().getTime()));
				cmbProcesos.setDescripcion("Error: "+ error);
				cmbProcesos.setIdEjec(lSequence);
				cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
				cmbProcesos.insert(connProcess);
				connProcess.commit();
			}
			
			// The FINAL record is written whatever the outcome, before the method decides between
			// commit and exception.
			cmbProcesos = new CencmbProcesos ();
			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(userId);
			cmbProcesos.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
			cmbProcesos.setTipoProceso("CON");
			cmbProcesos.setFechaTs(new  java.sql.Timestamp(new java.util.Date().getTime()));
			cmbProcesos.setDescripcion("FINAL Proceso de anulaci\u00f3n de regularizaci\u00f3n de consumos");
			cmbProcesos.setIdEjec(lSequence);
			cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
			cmbProcesos.insert(connProcess);		
			connProcess.commit();	
			
			// Throwing here sends control to the catch below, which rolls back conn. A failed run
			// therefore leaves its process records but none of its data changes.
			if (error != null)
			{
				throw new BusinessRuleException(error,1);
			}
			
			// Si todo a ido correctamente se hace un commit.
			conn.commit();
			log.trace("Commit");
		}
		catch(Exception e)
		{
			log.error(e.getMessage());
			try
			{
				log.trace("Rollback");
				conn.rollback();
			}
			catch (Exception e2)
			{ 
				e2.printStackTrace(); 
			}
			// The original exception is rethrown after the rollback. When called from execute, the
			// background thread catches it.
			throw e;
		}
		finally
		{
			// Both pooled connections are returned in finally whether the run committed, rolled
			// back or failed.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
			if (connProcess != null)
			{
				dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
				connProcess = null;
			}
		}
		return rs;
	}

	/***  deleteConsRegul deleting a regularization consumption.*/
	public String deleteConsRegul(Connection conn, DeleteConsRegulRequestDOMImpl rq, ResourceBundle errorBundle, Log log, Pool dbPool)
	{
		String error = null;
		Map hParamAdviseMAM = null;
		boolean regulMasiva = false;
		try
		{
			// N_CONSUMOS from the request names the row whose regularization is annulled. That row
			// must be the current version of its consumption.
			long nConsumosSelec = rq.getNConsumos();
			long lonCodAlmacen = rq.getCodAlmacen();
	
			// The vector holds either just that row or every row that shares the previous
			// version's regularization code. The second case covers a mass regularization across
			// several consumptions.
			Vector vecConsumos = getConsToAnnulRegul(conn, nConsumosSelec, errorBundle);
			CencmbConsumos cmbConsumos = (CencmbConsumos) vecConsumos.get(0);
			
			String strWhere = "COD_CONSUMO = '" + cmbConsumos.getCodConsumo() + "' AND FEC_REGUL IS NULL";
			Vector vecConsumosAux = CencmbConsumos.search(conn,strWhere,null);
			// The current version of the first consumption is read before the loop deletes it. Its
			// N_CONSUMOS is still needed afterwards to find the deliveries to cancel.
			CencmbConsumos cmbNewVersion =(CencmbConsumos) vecConsumosAux.elementAt(0);
			
			// 0. Gestión del caso de borrado de una entrega automática sobre un consumo para eliminar regularización
			// [INTERFAZ: CONSUMO <--> ENTREGA]
			if (vecConsumos.size()>0){
				// A mass regularization is assumed when the first selected row carries a
				// regularization code. Only then is the delivery cancellation after the loop
				// attempted.
				regulMasiva = !cmbConsumos.isNullCodRegul();
			}
			for(int i=0; i<vecConsumos.size();i++)
			{
				// A fresh map for each consumption keeps MAM notice parameters from one row from
				// leaking into the next.
				hParamAdviseMAM = new HashMap();
	
				cmbConsumos = (CencmbConsumos) vecConsumos.get(i);
				strWhere = "COD_CONSUMO = '"+cmbConsumos.getCodConsumo ()+"' AND FEC_REGUL IS NULL";
				vecConsumosAux = CencmbConsumos.search(conn,strWhere,null);
				// The current version is read before deleteRegul deletes it, so its N_CONSUMOS is
				// still at hand to delete that version's historic records.
				CencmbConsumos cmbConsumoAux = (CencmbConsumos) vecConsumosAux.elementAt(0);
				deleteRegul(conn, cmbConsumos, lonCodAlmacen , rq, errorBundle, log, hParamAdviseMAM);
				historicalDelete(cmbConsumoAux.getNConsumos(), conn, errorBundle, log);
	
				// Errors in the MAM notice are only logged, so a failed notice never aborts or
				// rolls back the deletion.
				try{
					CenCmbWarningMamData.warnigMAM(cmbConsumos, conn, errorBundle, 
							CenBdiShared.getBdmAccionDelRegulCmb(),hParamAdviseMAM);		
					CenCmbWarningMamData.clear(hParamAdviseMAM);
				}
				catch(Exception e){
					Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
					Log.getInstance().error(e.toString());
				}
			
			}
			// After the loop, cmbConsumos is the last processed row. Its automatic flag and
			// regularization code decide the single delivery cancellation for the whole group.
			if(cmbConsumos.getAutomatico())
			{
				if (regulMasiva)
					deleteRegularizeDelivery(conn, cmbNewVersion, new Long(cmbConsumos.getCodRegul()), rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), rq.getMethod(), errorBundle, log, rq);
			}
		}
		catch(InvalidRequest e)
		{
			error = e.getMessage();
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			error = e.getMessage();
			e.printStackTrace();
		}
		catch(BusinessRuleException e)
		{
			error = e.getMessage();
			e.printStackTrace();
		}
		catch(Exception e)
		{
			error = e.getMessage();
			e.printStackTrace();
		}
		// Returns null on success or the message of the first exception. Changes made so far on
		// conn stay uncommitted, so the caller can roll them back.
		return error;
	}
	
	/*** getConsToAnnulRegul retrieves a vector of consumption to annul regularization.*/
	private Vector getConsToAnnulRegul(Connection conn, long lonNConsumos, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		
		// The row is read by its primary key. A missing row stops the run with
		// ErrorRegisterNotFoundInDatabase.
		CencmbConsumos cmbConsumo = CencmbConsumos.read(conn, lonNConsumos );
		
		if (cmbConsumo == null) //No existe el consumo en BD.
		{
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
		}
		
		Vector vecConsumos = new Vector();
		
			// Only the current version, the one with no FEC_REGUL, can have its regularization
			// annulled. A row that a later version has replaced is refused.
			if(!cmbConsumo.isNullFecRegul())
			{
				throw new BusinessRuleException(CenCmbError.getString(
					errorBundle,"ErrorNotLastVersion"),1);
			}

			// Earlier versions of the same consumption code come back newest first. At least one
			// must exist, because annulling restores the previous version.
			String strWhere = "COD_CONSUMO = '" + cmbConsumo.getCodConsumo() + "' AND COD_VERSION < " + cmbConsumo.getCodVersion();
			vecConsumos = CencmbConsumos.search(conn, strWhere,"COD_VERSION DESC");

			if(vecConsumos.size() == 0)
			{
				throw new BusinessRuleException(CenCmbError.getString(
					errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
			}

			// For example, if the current version is 3, element 0 is version 2. If version 2 has
			// no regularization code, only the given row is returned. Otherwise every row carrying
			// version 2's code is returned, from any consumption code.
			if (((CencmbConsumos) vecConsumos.get(0)).isNullCodRegul())
			{
				vecConsumos = new Vector(); 
				vecConsumos.add(cmbConsumo);
			}
			else
			{
				strWhere = "COD_REGUL = " + ((CencmbConsumos) vecConsumos.get(0)).getCodRegul();
				vecConsumos = CencmbConsumos.search(conn, strWhere,null);
			}

		return vecConsumos;
	}
	/*** deleteRegul deletes the regularization of consumption.*/
	protected void deleteRegul(Connection conn, CencmbConsumos previousVersionConsume, long lonCodAlmacen , Request rq, ResourceBundle errorBundle, Log log, Map hParamAdviseMAM) throws BusinessRuleException, Exception
	{
		// previousVersionConsume is the version that the regularization replaced. This method
		// deletes the current version of the same code, restores the previous one, checks and
		// updates existences, and collects MAM parameters into hParamAdviseMAM.
		User user = rq.getUser();
		Country country = rq.getCountry();
		Language language = rq.getLanguage();
		Profile profile = rq.getProfile();
		Method method = rq.getMethod();

		CencmbExistencias cmbExistences = null;
		Vector vecExistences = new Vector();
		CencmbConsumos lastVersionConsume = null;
		Vector vecConsumosCombMezcla = new Vector();
		Vector vecConsumos = new Vector();		
		double cantExisSimple = 0;
		double cantidadSimple = 0;
		String strWhere = "";
		String strSort = "";
		CencmbConsumosCombMezcla register = null;
		HashMap lstCantMez = new HashMap(10);
		HashMap lstConMez = new HashMap(10);
		Double value = null;
		
		strWhere = "COD_CONSUMO = '" + previousVersionConsume.getCodConsumo() + "' AND FEC_REGUL IS NULL";
		vecConsumos = CencmbConsumos.search(conn,strWhere,null);
		lastVersionConsume = (CencmbConsumos) vecConsumos.elementAt(0);

		if(lastVersionConsume == null)
		{
			throw new BusinessRuleException(CenCmbError.getString(
				errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
		}

		Long codRegul=new Long(previousVersionConsume.getCodRegul());
		// The optimistic lock value is saved now and set back on the current version just before
		// it is deleted. The intermediate reads and calls therefore cannot change the value used
		// for the delete.
		long lonOptimistLock = lastVersionConsume.getOptimistLock();
		
		// The difference is the previous quantity minus the current one. For example, previous 100
		// and current 80 give 20. That amount must be covered by existences and is then passed to
		// updateExistences as the value to add.
		cantidadSimple = previousVersionConsume.getCantidad() - lastVersionConsume.getCantidad();
		
		String strCodTipoConsumo = lastVersionConsume.getCodTipoConsumo();

		boolean lboAutomaticDel = lastVersionConsume.getAutomatico();
		
		// For an automatic consumption whose previous version has no regularization code, linked
		// deliveries are cancelled. The returned flag then decides whether the existence check and
		// update below are skipped.
		if(lastVersionConsume.getAutomatico() && previousVersionConsume.isNullCodRegul())
		{
			lboAutomaticDel = deleteRegularizeDelivery(conn, lastVersionConsume, codRegul, user, country, language, profile, method, errorBundle, log, rq);
		}	
		
		// Builds one quantity difference per component code. If the current mix is A=30 and B=20
		// and the previous mix is A=40 and B=25, the result is A=10 and B=5. lstConMez keeps one
		// component row per code for the later element lookups.
		if (strCodTipoConsumo.equals("MEZ"))
		{
			strWhere = "N_CONSUMOS = " + lastVersionConsume.getNConsumos();
			vecConsumosCombMezcla = CencmbConsumosCombMezcla.search(conn,strWhere,strSort);

			//Se construye el mapa de datos a actualizar.
			for (Iterator iterator = vecConsumosCombMezcla.iterator(); iterator.hasNext(); ) 
			{
				register = (CencmbConsumosCombMezcla) iterator.next();
				lstCantMez.put(register.getCodConsumo(), new Double(register.getCantidad()));
				lstConMez.put(register.getCodConsumo(), register);
			}

			strWhere = "N_CONSUMOS = " + previousVersionConsume.getNConsumos();
			vecConsumosCombMezcla = CencmbConsumosCombMezcla.search(conn,strWhere,strSort);

			for (Iterator iterator = vecConsumosCombMezcla.iterator(); iterator.hasNext(); ) 
			{
				register = (CencmbConsumosCombMezcla) iterator.next();
				value = (Double) lstCantMez.get(register.getCodConsumo());
				if (value == null)
				{
					// Esto no puede pasar. El consumo inicial y el final valen lo mismo, por tanto, 
					// todos los simples del inicial existen en el final.
					// Si aun así pasa, se añade el componente con su cantidad.
					lstCantMez.put(register.getCodConsumo(), new Double(register.getCantidad()));
					lstConMez.put(register.getCodConsumo(), register);
				}
				else
				{
					lstCantMez.put(register.getCodConsumo(), new Double(register.getCantidad() - value.doubleValue()));
				}
			}
		}
		
		// When deliveries were cancelled for an automatic consumption, no existence check or
		// existence update is made for this row.
		if (lboAutomaticDel)
		{
				log.trace("Consumo automático");
		}
		else
		{
			if (strCodTipoConsumo.equals("SIM"))
			{
				// A java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask. Exactly
				// one existence row must exist for the recalculation date and the simple element;
				// zero rows or several rows are reported as ErrorNoEnoughExistences.
				strWhere = "FEC_REGISTRO = TO_DATE('"+ lastVersionConsume.getFecRecalculo()+"','YYYY-MM-DD') AND COD_ELEM_ALMAC = " +
					lastVersionConsume.getCodElemAlmacSimple();
				vecExistences = CencmbExistencias.search(conn, strWhere, strSort);

				if(vecExistences.size() != 1)
				{
					throw new BusinessRuleException(CenCmbError.getString(
						errorBundle,"ErrorNoEnoughExistences"),1);
				}
				cmbExistences = (CencmbExistencias) vecExistences.elementAt(0);

				cantExisSimple = cmbExistences.getCantExistFinPer();
				if(cantExisSimple < cantidadSimple)
				{
					throw new BusinessRuleException(CenCmbError.getString(
						errorBundle,"ErrorNoEnoughExistences"),1);
				}
			}
			else
			{
				StringBuffer sbWhere = null;
	
				// Each component needs exactly one existence row on the recalculation date, with
				// final-period stock at least as large as its difference. The first component that
				// fails this aborts the whole row.
				for (Iterator iterator = lstConMez.values().iterator(); iterator.hasNext(); ) 
				{
					register = (CencmbConsumosCombMezcla) iterator.next();
					sbWhere = new StringBuffer(100);
					sbWhere.append("FEC_REGISTRO = TO_DATE('").append(CenCmbDate.getDateString(lastVersionConsume.getFecRecalculo())).append("','YYYY-MM-DD') AND COD_ELEM_ALMAC = ").append(register.getCodElemAlmac());
					vecExistences = CencmbExistencias.search(conn, sbWhere.toString(), strSort);
	
					if(vecExistences.size() != 1)
					{
						throw new BusinessRuleException(CenCmbError.getString(
							errorBundle,"ErrorNoEnoughExistences"),1);
					}
					cmbExistences = (CencmbExistencias) vecExistences.elementAt(0);
	
					value = (Double) lstCantMez.get(register.getCodConsumo());
	
					if(value != null && cmbExistences.getCantExistFinPer() < value.doubleValue())
					{
						throw new BusinessRuleException(CenCmbError.getString(
							errorBundle,"ErrorNoEnoughExistences"),1);
					}
				}
			}
		}
		
		if(!lastVersionConsume.isNullFecRegul())
		{
			throw new BusinessRuleException(
				CenCmbError.getString(errorBundle,"ErrorNotLastVersion"),1);
		}

		String strElemAlmacSimple = null;

		if (strCodTipoConsumo.equals("SIM"))
		{
			strElemAlmacSimple = lastVersionConsume.getCodElemAlmacSimple();
		}

		long lonCodUnidad = lastVersionConsume.getCodUnidad();
		Date dteFecha = lastVersionConsume.getFecRecalculo();
		String strCodTermCon = lastVersionConsume.getCodTermEn();
		
		// Economic data for the quantity difference is sent before any row is changed. An
		// exception here stops this consumption and, through the caller, the whole run.
		CenCmbCreateConsRegul.sendEconomicDataToSAP(conn, rq, lastVersionConsume.getNConsumos(), previousVersionConsume.getCantidad() - lastVersionConsume.getCantidad(), lastVersionConsume.getFecRecalculo(), errorBundle);

		/*****************************************************/
		/*TRATAMIENTO PROPIO DE LA INTEGRACION CON MAM - INI */
		/*****************************************************/
		
		// a) Se comprueban los parametros modificados en el consumo
		CenCmbWarningMamData.reviewDataModifiedConsump(lastVersionConsume, 
				previousVersionConsume, hParamAdviseMAM, conn, errorBundle, false);
		
		// b) Gestion de las lecturas de calidad.
		CenCmbWarningMamData.reviewParamQuality(lastVersionConsume.getNConsumos(), 
				previousVersionConsume.getNConsumos(), hParamAdviseMAM,conn, false);

		// c) Gestion de la mezcla
		if (lastVersionConsume.getCodTipoConsumo().equals("MEZ"))
		{
			// The entries gathered here and in the two calls above are sent later by warnigMAM in
			// the public deleteConsRegul, once this method has returned.
			CenCmbWarningMamData.reviewParamComponentsMixture(
					lastVersionConsume.getNConsumos(), 
					previousVersionConsume.getNConsumos(), 
					hParamAdviseMAM, conn, errorBundle);
		}

		/*****************************************************/
		/*TRATAMIENTO PROPIO DE LA INTEGRACION CON MAM - FIN */
		/*****************************************************/

		lastVersionConsume.setOptimistLock(lonOptimistLock);
		// The current version is deleted. The previous version then has its regularization date,
		// code and user cleared, so queries for rows with no FEC_REGUL find it again as the
		// current version.
		lastVersionConsume.delete(conn);
		previousVersionConsume.setNullFecRegul();
		previousVersionConsume.setNullCodRegul();
		previousVersionConsume.setNullNUsuarioRegul();
		previousVersionConsume.update(conn);

		if (!lboAutomaticDel)
		{
			// The existence update uses the difference and the mix maps computed before the
			// delete. It is skipped when deliveries were cancelled.
			updateExistences(lonCodAlmacen, strCodTipoConsumo, new Double(cantidadSimple),
				strElemAlmacSimple, lstCantMez, lstConMez, lonCodUnidad, strCodTermCon, dteFecha,
				conn, errorBundle,rq);
		}
	}

	/*** updateExistences updates the general data with the data labout material.*/
	private void updateExistences(long lonCodAlmacen, String strCodTipoConsumo, Double douCantidad, 
		String strElemAlmac, HashMap lstCantMez, HashMap lstConMez, long lonCodUnidad, String strCodTermCon, Date dteFecha, Connection conn,
		ResourceBundle errorBundle,Request rq) throws Exception
	{
		double douRecogida=0;
		double douResult= 0;
	
		Long codUnidad=new Long(lonCodUnidad);
		Long codAlmacen=new Long(lonCodAlmacen);
		boolean permitirExistNega = false;
		
		CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
		ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences xmlIn = new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
		// One request object is reused for every call. Its fields are overwritten for each
		// component, and the terminal code, which is the same for all components, is set only when
		// present.
		xmlIn.setLTipoRegul(new Long(1));

		if (strCodTipoConsumo.equals("SIM"))
		{
			xmlIn.setNCodAlmacen(codAlmacen);
			xmlIn.setDValorSuma(douCantidad);
			xmlIn.setFFechaDesde(dteFecha);
			xmlIn.setNCodElemAlmacen(new Long(strElemAlmac));
			xmlIn.setNCodUnidad(codUnidad);
			if(strCodTermCon!=null){
				xmlIn.setSCodTermEn(strCodTermCon);
			}

			// The last argument is always false here, so this update is never told to allow
			// negative existences.
			douRecogida = cenCmbUpdateExistences.updateRegulExistences(xmlIn,conn,Log.getInstance(), rq.getUser().getId(), permitirExistNega);
		}
		else if (strCodTipoConsumo.equals("MEZ"))
		{
			CencmbConsumosCombMezcla register = null;
			Double value = null;
	
			for (Iterator iterator = lstConMez.values().iterator(); iterator.hasNext(); ) 
			{
				register = (CencmbConsumosCombMezcla) iterator.next();
				value = (Double) lstCantMez.get(register.getCodConsumo());

				// Once a component update returns a negative value, the remaining components are
				// skipped. For example, if A returns -1, B is not updated and the check below
				// throws. The order of components follows HashMap iteration.
				if(value != null && douResult >= 0)
				{
					xmlIn.setNCodAlmacen(codAlmacen);
					xmlIn.setDValorSuma(value);
					xmlIn.setFFechaDesde(dteFecha);
					xmlIn.setNCodElemAlmacen(new Long(register.getCodElemAlmac()));
					xmlIn.setNCodUnidad(codUnidad);
					if(strCodTermCon!=null){
						xmlIn.setSCodTermEn(strCodTermCon);
					}

					douResult = cenCmbUpdateExistences.updateRegulExistences(xmlIn,conn,Log.getInstance(), rq.getUser().getId(), permitirExistNega);
				}
			}
		}

		// A negative result from either branch becomes ErrorUpdatingExistences. It propagates up
		// to the rollback of the whole run.
		if ((douRecogida < 0) || (douResult < 0))
		{
			throw new BusinessRuleException(CenCmbError.getString(
				errorBundle,"ErrorUpdatingExistences"),1);
		}
	}

	/*** historicalDelete deletes the historical data for consume.*/
	private void historicalDelete(long lonNConsumos, Connection conn, ResourceBundle errorBundle, Log log) throws Exception
	{
		// Historic records are keyed by document type "CON" and the number of the version being
		// deleted. Any failure is rewrapped as ErrorDeletingHistorics.
		String codTipoDocumento = "CON";

		try
		{
			CenCmbSaveHistoric.deleteHistoric(conn, codTipoDocumento, lonNConsumos);
		}
		catch(Exception e)
		{
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorDeletingHistorics"));
			throw new BusinessRuleException(CenCmbError.getString(
				errorBundle,"ErrorDeletingHistorics"),1);
		}
	}
	
	// Devuelve la última fecha de ratio de tipo FIR del grupo, o la fecha
	// actual si el grupo no tiene un único registro de ratios.
	public static Date getCloseMonth(long codGroup,Connection conn) throws Exception{

		CencmbRatiosConsumoGrupo cmbRatiosgroup;
		
		String strWhereGroup = "COD_GRUPO="+codGroup; 
		List listRatiosgroup = CencmbRatiosConsumoGrupo.search(conn,strWhereGroup,null);
		
		if (listRatiosgroup.size()==1){
			cmbRatiosgroup = (CencmbRatiosConsumoGrupo) listRatiosgroup.get(0);
		} else {
			return new Date(new java.util.Date().getTime());
		}	
		if (cmbRatiosgroup == null){
			return new Date(new java.util.Date().getTime());
		}	

		// The single group row supplies N_RATIOS_CONSUMO. The latest FEC_RATIO among that set's
		// FIR-type ratios is returned as it comes back from maxByCriteria.
		String strWhere = "N_RATIOS_CONSUMO=" + cmbRatiosgroup.getNRatiosConsumo() + " AND COD_TIPO_RATIO='"+"FIR" +"'";

		Date sqldtClose = (Date)CencmbRatiosConsumo.maxByCriteria(
								conn,strWhere, "FEC_RATIO");
		
		return sqldtClose;
	}
	
	private boolean deleteRegularizeDelivery(Connection conn, CencmbConsumos cmbConsumos, Long codRegul,
			User user, Country country, Language language, 
			Profile profile, Method method, ResourceBundle errorBundle, Log log, Request rq) 
	throws Exception{
		
		// Deliveries are found through the N_CONSUMOS of the given consumption version.
		Vector vDeliveries=CencmbEntregas.search(conn, "N_CONSUMOS = " + cmbConsumos.getNConsumos(), "");
		Session session;
		CencmbEntregas cmbEntregas;
		long lCodRegul;
		
		int vDeliveriesSize = vDeliveries.size();
		
		// A null code processes every delivery found. A non-null code limits the loop to the first
		// delivery only.
		if (codRegul == null)
			lCodRegul = 0;
		else
		{
			vDeliveriesSize = 1;
			lCodRegul = codRegul.longValue();
		}
		
		for(int j=0;j<vDeliveriesSize;j++)
		{
			cmbEntregas = (CencmbEntregas)vDeliveries.elementAt(j);
		
			// For each delivery, a cancelDeliveryRegularization request document is built. It
			// holds the user, language, country and method attributes, the delivery id, version
			// and optimistic lock, and a list of stores.
			session = new Session(user, country, language, profile, method);
			DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
			Document document = documentFactoryDOMImpl.createNewDocument(session);
			DOMHelper domHelper= new DOMHelper ();
			Element delEl= document.createElement("content");
			Node myNode = DOMHelper.getNodeByKey(document,"content");
							
			if (myNode != null)
			{
				DOMHelper.insertNewAttribute((Element)myNode,"user",Long.toString(user.getId()));
				DOMHelper.insertNewAttribute((Element)myNode,"userName",user.getName());
				DOMHelper.insertNewAttribute((Element)myNode,"language",language.getLanguageCode());
				DOMHelper.insertNewAttribute((Element)myNode,"country",country.getCountryCode());
				DOMHelper.insertNewAttribute((Element)myNode,"method","cancelDeliveryRegularization");
			
				DOMHelper.insertNewChildElementEscaped((Element)myNode,"idEntregas",new Long(cmbEntregas.getNEntregas()).toString());
				DOMHelper.insertNewChildElementEscaped((Element)myNode,"codVersion",new Long(cmbEntregas.getCodVersion()).toString());
				DOMHelper.insertNewChildElementEscaped((Element)myNode,"olEntregas",new Long(cmbEntregas.getOptimistLock()).toString());
				DOMHelper.insertNewChildElementEscaped((Element)myNode,"storesList","");

				myNode = DOMHelper.getNodeByKey(document,"storesList");
				
				Vector vHashStores =CenCmbGeneralCalc.getCentralsAndGroupsofUS(conn,rq,cmbEntregas.getNUnidadSumin());
				
				// Store entries for the delivery's supply unit pass through clean_repeat_string on
				// COD_ALMACEN_ENTREGAS before they are written as store elements.
				CenCmbGeneralCalc.clean_repeat_string(vHashStores,"COD_ALMACEN_ENTREGAS");
				
				int vCountStores = vHashStores.size();
				//recorrer vector
				for (int k=0; k<vCountStores; k++)
      			{
					DOMHelper.insertNewChildElementEscaped ((Element)myNode, "store", "");
					// Each newly inserted store element is the last child of storesList, so its
					// cod_almacen child is written inside the matching store.
					Node storeNode = myNode.getLastChild();
					Map hasStore = (Hashtable)vHashStores.get(k);
					DOMHelper.insertNewChildElementEscaped ((Element)storeNode, "cod_almacen",(String)hasStore.get("COD_ALMACEN_ENTREGAS"));
      			}
      			myNode = DOMHelper.getNodeByKey (document, "content");
			}	
			CancelDeliveryRegularizationRequestDOMImpl req = new CancelDeliveryRegularizationRequestDOMImpl(document);
			CenCmbCancelDeliveryRegularization car = new CenCmbCancelDeliveryRegularization();
			// The cancellation runs on the caller's connection, so it is committed or rolled back
			// together with the consumption deletion.
			ResultDOMImpl re = (ResultDOMImpl)car.cancelRegularization(conn, req, errorBundle);
			myNode = DOMHelper.getNodeByKey(re.getDocument(),"content");
		}
		
		// Returns true when at least one delivery was handled. The caller uses this to skip its
		// own existence changes.
		return vDeliveriesSize > 0;
	}
	
	/*** lockCentral bloquea una central; devuelve false si ya estaba bloqueada.*/
	public static boolean lockCentral(String sCentral, long nUserId, String sUserName, String sMethodName, Locale locale, ResourceBundle resourcebundleLock) throws Exception
	{
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();

		String sResultLock = "";		
		// The lock is requested on the fixed lock name and the central id with the TIME_OUT_LOCK
		// timeout. The answer is read from the indLocked node of the returned document.
		rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister( "CENCMB_Regularizacion_Anulacion_Masiva", sCentral, TIME_OUT_LOCK, Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);
		Document docDocumentXml  = rsLock.getDocument();
		sResultLock = DOMHelper.getValueFromNode(docDocumentXml, "indLocked");
		boolean boDev ;
		// Only the exact string "false" means the lock was not obtained. Any other value is
		// treated as success.
		if(sResultLock.equals("false"))
			boDev = false;
		else
			boDev = true;
		return boDev;
	}//lockCentral
	
	/*** unlockCentral desbloquea una central. */
	public static void unlockCentral(String sCentral, long nUserId, ResourceBundle resourcebundleLock) throws Exception
	{
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		// Releases the lock with the same fixed name and central id that lockCentral used,
		// together with the id of the user who took it.
		gcls.unlockRegister("CENCMB_Regularizacion_Anulacion_Masiva", sCentral, Long.toString(nUserId), resourcebundleLock);
	}	
}
