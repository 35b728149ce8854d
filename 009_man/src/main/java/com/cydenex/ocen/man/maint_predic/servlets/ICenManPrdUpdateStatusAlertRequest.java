/*
 * Describes the input of an alert status change. The wrapper registers one UpdateStatusAlert
 * structure holding five fields, three longs and two date-times, and each field is read back by
 * its offset from the registration base index. Both date getters convert the stored value with the
 * user id of the session held in the wrapper's thread-local, so the session must be written on the
 * calling thread first. Exists methods turn a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;


public interface ICenManPrdUpdateStatusAlertRequest extends Request,IValidable {

   public UpdateStatusAlert getUpdateStatusAlert()
   	throws InvalidRequest;
   public boolean existsUpdateStatusAlert();


 	/**
 	 * Request wrapper holding one UpdateStatusAlert structure and the per-thread session that its
 	 * date getters read.
 	 */
 	static class __CenManPrdUpdateStatusAlert__ extends ExchangeStructure3 {

   	/**
   	 * Base index from appendComplexDefinitions; offset 0 from it is the UpdateStatusAlert
   	 * definition.
   	 */
   	private int nInitialComplexDefinition;

	// Per-thread session, used to convert dates to the server time zone of the current user
	private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
		@Override
		protected Session initialValue() {
			// Threads that never called writeSession get a new Session here instead of null when a
			// date getter runs.
			return new Session();
		}
	};

   	
   	protected __CenManPrdUpdateStatusAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
   		super(strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
   
	   	// This is the only child structure, and its array position is the offset used in
	   	// getUpdateStatusAlert.
	   	complexDefinitions[0 ] = new UpdateStatusAlert();	
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
   
	public __CenManPrdUpdateStatusAlert__() {
		this("CenManPrdUpdateStatusAlert",false,false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}
   	
	/**
	 * This sets the session of the current thread, which both date getters of UpdateStatusAlert
	 * use.
	 */
	void writeSession(Session session) {
		// The session stays set for the thread until replaced, so a reused thread keeps the
		// previous caller's session unless this is called again.
		THREAD_SESSION.set(session);
	}
   
	Session readSession() {
		return THREAD_SESSION.get();
	}

		public UpdateStatusAlert getUpdateStatusAlert() throws InvalidRequest {
		// Reads instance 0; an InvalidRequest from the lookup passes to the caller.
		return (UpdateStatusAlert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}

		public boolean existsUpdateStatusAlert() {
		try {
			return getUpdateStatusAlert() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}
   }

	 static class UpdateStatusAlert extends ExchangeStructure3 {

   	private int nInitialSimpleDefinition;


   	
   	protected UpdateStatusAlert(String strName, boolean bRepeatable, boolean bMandatory) {
   		super(strName, bRepeatable, bMandatory);

	   	// Getter offsets follow this order: 0 is Cod_Alarm, 1 is Fec_Detection, 2 is Cod_Estado, 3
	   	// is Optimist_Lock and 4 is Fec_Change_Status, so the two dates sit at 1 and 4.
	   	ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
		// Unlike the alert update request, the alarm and state codes are longs here, so
		// getCodAlarm and getCodEstado cast to Long.
		simpleDefinitions[0] = new ExchangeVariable_Long("Cod_Alarm","C\u00f3digo de la alarma.",true);

		simpleDefinitions[1] = new ExchangeVariable_DateTime("Fec_Detection","Fecha de deteccion de la alarma",true);

		simpleDefinitions[2] = new ExchangeVariable_Long("Cod_Estado","Codigo de estado de la alarma",true);

		simpleDefinitions[3] = new ExchangeVariable_Long("Optimist_Lock","Optimist Lock del registro. Valdra 0 cuando sea nuevo",true);

		simpleDefinitions[4] = new ExchangeVariable_DateTime("Fec_Change_Status","Fecha de cambio de estado",true);
         	nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
   
	public UpdateStatusAlert() {
		// This child is mandatory and not repeatable, while the wrapper is neither.
		this("Update_Status_Alert",false,true);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

		public Long getCodAlarm() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 0], false);}

		public boolean existsCodAlarm() {
		try {
			return getCodAlarm() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public java.util.Date getFecDetection() throws InvalidRequest {
		java.util.Date usdDate = (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 1], false);
		// The session is looked up on every call; exceptions other than InvalidRequest from the
		// lookup or the conversion escape both this getter and existsFecDetection.
		return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(usdDate ,__CenManPrdUpdateStatusAlert__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsFecDetection() {
		try {
			return getFecDetection() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public Long getCodEstado() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 2], false);}

		public boolean existsCodEstado() {
		try {
			return getCodEstado() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest {
		// Offset 3 is Optimist_Lock because it is declared before the second date field.
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 3], false);}

		public boolean existsOptimistLock() {
		try {
			return getOptimistLock() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		/**
		 * Both date fields go through the same conversion using the user id of the current thread's session.
		 */
		public java.util.Date getFecChangeStatus() throws InvalidRequest {
		java.util.Date usdDate = (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 4], false);
		return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(usdDate ,__CenManPrdUpdateStatusAlert__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsFecChangeStatus() {
		try {
			// This check runs the conversion too, so it depends on the thread's session just as
			// the getter does.
			return getFecChangeStatus() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}
   }

}
