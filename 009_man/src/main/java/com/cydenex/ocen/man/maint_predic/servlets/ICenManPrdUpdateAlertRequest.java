/*
 * Describes the input of an alert update as an exchange structure. The outer wrapper registers one
 * UpdateAlert structure, and UpdateAlert registers nine simple fields: seven strings, one
 * date-time and one long. Every getter finds its field as the base index returned at registration
 * plus a fixed offset, so the order of the definition arrays must match the getters. The detection
 * date is converted with the user id of the session held in a thread-local, so writeSession must
 * run on the same thread before that getter is called. Each exists method turns an absent value or
 * an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;


public interface ICenManPrdUpdateAlertRequest extends Request,IValidable {

   public UpdateAlert getUpdateAlert()
   	throws InvalidRequest;
   public boolean existsUpdateAlert();


 	/**
 	 * Request wrapper holding one UpdateAlert structure and the per-thread session that the date
 	 * getters of UpdateAlert read.
 	 */
 	static class __CenManPrdUpdateAlert__ extends ExchangeStructure3 {

   	/**
   	 * Base index returned by appendComplexDefinitions; getUpdateAlert adds offset 0 to it to reach
   	 * the UpdateAlert definition.
   	 */
   	private int nInitialComplexDefinition;

	// Session of the current thread, used to convert dates to the server time zone of the current user
	private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
		// A thread that never called writeSession gets a fresh Session from here rather than null,
		// so date conversion on such a thread uses that default session.
		@Override
		protected Session initialValue() {
			return new Session();
		}
	};

   	
   	protected __CenManPrdUpdateAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
   		super(strName, bRepeatable, bMandatory);

		// The single child structure is registered here; its position in this array becomes the
		// offset used by getUpdateAlert.
		ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
   
	   	complexDefinitions[0 ] = new UpdateAlert();	
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
   
	public __CenManPrdUpdateAlert__() {
		this("CenManPrdUpdateAlert",false,false);
		// The public constructor fixes the name and clears both flags, then installs the arranger,
		// which the protected constructor does not do.
		writeArranger(new StructureArrangerNudeImpl2(this));
	}
   	
	/**
	 * This stores the session for the current thread, and the UpdateAlert date getters use the
	 * session written by the same thread.
	 */
	void writeSession(Session session) {
		// The value stays attached to this thread until replaced, so a reused thread keeps the
		// last session set here unless this is called again.
		THREAD_SESSION.set(session);
	}
   
	Session readSession() {
		return THREAD_SESSION.get();
	}

		public UpdateAlert getUpdateAlert() throws InvalidRequest {
		// Reads instance 0 of the definition at base plus 0; an InvalidRequest from the lookup
		// propagates to the caller.
		return (UpdateAlert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}

		public boolean existsUpdateAlert() {
		// Returns false both when the value is null and when reading it raises InvalidRequest, so
		// callers cannot tell a missing structure from an invalid one.
		try {
			return getUpdateAlert() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}
   }

	 static class UpdateAlert extends ExchangeStructure3 {

   	private int nInitialSimpleDefinition;


   	
   	protected UpdateAlert(String strName, boolean bRepeatable, boolean bMandatory) {
   		super(strName, bRepeatable, bMandatory);

	   	// Array order fixes the getter offsets, from index 0 for Cod_Alarm to index 8 for
	   	// Optimist_Lock; inserting or moving an entry shifts every later getter onto the wrong
	   	// field.
	   	ExchangeVariable[] simpleDefinitions = new ExchangeVariable[9];
		simpleDefinitions[0] = new ExchangeVariable_String("Cod_Alarm","C\u00f3digo de la alarma. Valdra 0 cuando se nueva");

		simpleDefinitions[1] = new ExchangeVariable_DateTime("Fec_Detection","Fecha de deteccion de la alarma");

		simpleDefinitions[2] = new ExchangeVariable_String("Cod_Estado","Codigo de estado de la alarma");

		simpleDefinitions[3] = new ExchangeVariable_String("Criticidad","Criticidad de la alarma");

		simpleDefinitions[4] = new ExchangeVariable_String("Observations","Observaciones de la alarma");

		simpleDefinitions[5] = new ExchangeVariable_String("Diagnostic","Diagnostico de la alarma");

		simpleDefinitions[6] = new ExchangeVariable_String("F_Sol_Generate","Flag de solicitud de OT");

		simpleDefinitions[7] = new ExchangeVariable_String("Cod_Solicitud","Codigo de la solicitud de OT");

		simpleDefinitions[8] = new ExchangeVariable_Long("Optimist_Lock","Optimist Lock del registro. Valdra 0 cuando sea nuevo");
         	// With base b returned here, getCodSolicitud reads entry b + 7 and getOptimistLock
         	// reads entry b + 8 of the inherited simpleDefinitions array.
         	nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
   
	public UpdateAlert() {
		this("Update_Alert",false,true);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

		public String getCodAlarm() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 0], false);}

		public boolean existsCodAlarm() {
		try {
			return getCodAlarm() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		/**
		 * The raw value is converted with the user id from the session written by the current
		 * thread.
		 */
		public java.util.Date getFecDetection() throws InvalidRequest {
		java.util.Date usdDate = (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 1], false);
		// Both the value and the session are looked up on every call; any exception other than
		// InvalidRequest from the session or the conversion escapes this getter and
		// existsFecDetection.
		return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(usdDate ,__CenManPrdUpdateAlert__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsFecDetection() {
		try {
			// This check also runs the conversion, so its result reflects the converted date
			// rather than the raw field.
			return getFecDetection() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getCodEstado() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 2], false);}

		public boolean existsCodEstado() {
		try {
			return getCodEstado() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getCriticidad() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 3], false);}

		public boolean existsCriticidad() {
		try {
			return getCriticidad() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getObservations() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 4], false);}

		public boolean existsObservations() {
		try {
			return getObservations() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getDiagnostic() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 5], false);}

		public boolean existsDiagnostic() {
		try {
			return getDiagnostic() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getFSolGenerate() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 6], false);}

		public boolean existsFSolGenerate() {
		try {
			return getFSolGenerate() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public String getCodSolicitud() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 7], false);}

		public boolean existsCodSolicitud() {
		try {
			return getCodSolicitud() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest {
		// Cast to Long to match the ExchangeVariable_Long at index 8; apart from the date, the
		// other fields here are read as String.
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 8], false);}

		public boolean existsOptimistLock() {
		try {
			return getOptimistLock() != null;
		} catch(InvalidRequest e) {
			return false;
			}
		}
   }

}
