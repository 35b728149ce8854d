/*
 * Declares the shape of a request carrying one GeodeInvioAnagrafica message and gives typed read
 * access to it, with an exists check for each value. The tree runs from a root wrapper to
 * GeodeInvioAnagrafica, which has three string fields and a ListaCombustibles child whose
 * occurrences each hold two strings and two date-times. Each getter reads its definition by the
 * start index stored in the constructor plus the field's position. The exists methods turn a null
 * value, an empty list or an InvalidRequest into false. The two date getters convert the raw value
 * through CenBdiTimeZoneHelper, using the id of the user in a per-thread session kept on the root
 * wrapper, so that session must be set on the reading thread first.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibGeodeInvioAnagraficaRequest extends Request, IValidable {
	public GeodeInvioAnagrafica getGeodeInvioAnagrafica() throws InvalidRequest;
	public boolean existsGeodeInvioAnagrafica();
	

	public static class __CenTibGeodeInvioAnagrafica__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		
		protected  __CenTibGeodeInvioAnagrafica__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions0 = {
				new GeodeInvioAnagrafica()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public __CenTibGeodeInvioAnagrafica__() {
			this("CenTibGeodeInvioAnagrafica", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// Per-thread session read by the nested structures to convert dates to the user's server time
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			// Gives each thread a new Session until writeSession runs on it. A ThreadLocal keeps
			// its value for the thread's lifetime, so a reused thread still sees the session
			// written by an earlier request unless that session is written again.
			protected Session initialValue() {
				return new Session();
			};
		};
		
		/**
		 * Sets the session of the calling thread, which every structure in this file reads on
		 * that thread.
		 */
		void writeSession(Session session) {
			SESSION.set(session);
		}

		/**
		 * Returns the Session made by initialValue when nothing was written on this thread.
		 */
		Session readSession() {
			return SESSION.get();
		}
		
		public GeodeInvioAnagrafica getGeodeInvioAnagrafica() throws InvalidRequest {
			return (GeodeInvioAnagrafica)(GeodeInvioAnagrafica)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
		
		/**
		 * Any InvalidRequest from the read counts as absence, the same as a null first instance.
		 */
		public boolean existsGeodeInvioAnagrafica() {
			try {
				return getGeodeInvioAnagrafica() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
	}//static nested class

	public static class GeodeInvioAnagrafica extends ExchangeStructure3 {

		/**
		 * Start indices of the three string fields and of the ListaCombustibles child. Offsets are
		 * positions in each definitions array.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected  GeodeInvioAnagrafica(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable[] simpleDefinitions0 = {
				new ExchangeVariable_String("ClassComb", ""),
				new ExchangeVariable_String("DesClassComb", ""),
				new ExchangeVariable_String("IdMsg", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
			
			ExchangeStructure[] complexDefinitions0 = {
				new ListaCombustibles()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public GeodeInvioAnagrafica() {
			this("GeodeInvioAnagrafica", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getListaCombustiblesCount() throws InvalidRequest{
			return (int)(int)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
		}
		
		public ListaCombustibles getListaCombustibles(int nInstanceIndex) throws InvalidRequest{
			return (ListaCombustibles)(ListaCombustibles)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nInstanceIndex);
		}
		
		/**
		 * Absent when the child has no occurrences or when the count cannot be read.
		 */
		public boolean existsListaCombustibles() {
			try {
				return getListaCombustiblesCount() > 0;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getClassComb() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
		}
		
		/**
		 * Each exists method calls its getter, so it costs a full read and hides the
		 * InvalidRequest. Call the getter directly when the cause of a failure matters.
		 */
		public boolean existsClassComb() {
			try {
				return getClassComb() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getDesClassComb() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +1], false);
		}
		
		public boolean existsDesClassComb() {
			try {
				return getDesClassComb() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getIdMsg() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +2], false);
		}
		
		public boolean existsIdMsg() {
			try {
				return getIdMsg() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		

		public static class ListaCombustibles extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;
			
			protected  ListaCombustibles(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				ExchangeVariable[] simpleDefinitions0 = {
					new ExchangeVariable_String("CodComb", ""),
					new ExchangeVariable_String("DesCodComb", ""),
					new ExchangeVariable_DateTime("FecIniVal", ""),
					new ExchangeVariable_DateTime("FecFinVal", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
				
			}

			public ListaCombustibles() {
				// The flags make this child repeatable and not mandatory, matching the
				// count-and-index access in the parent. The element name uses an underscore,
				// unlike the class name.
				this("Lista_Combustibles", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodComb() throws InvalidRequest {
				return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
			}
			
			public boolean existsCodComb() {
				try {
					return getCodComb() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getDesCodComb() throws InvalidRequest {
				return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +1], false);
			}
			
			public boolean existsDesCodComb() {
				try {
					return getDesCodComb() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getFecIniVal() throws InvalidRequest {
				// Converts the raw value using the user id from the session of this thread. A
				// session holding a user must be written before any date getter runs.
				return (Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +2], false), __CenTibGeodeInvioAnagrafica__.SESSION.get().getUser().getId());
			}
			
			/**
			 * Only InvalidRequest maps to false here. Any runtime exception thrown by the session
			 * lookup or the time-zone conversion reaches the caller.
			 */
			public boolean existsFecIniVal() {
				try {
					return getFecIniVal() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getFecFinVal() throws InvalidRequest {
				// Same conversion as getFecIniVal, reading the FecFinVal definition at offset 3.
				return (Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +3], false), __CenTibGeodeInvioAnagrafica__.SESSION.get().getUser().getId());
			}
			
			public boolean existsFecFinVal() {
				try {
					return getFecFinVal() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			
		}//static nested class

		
	}//static nested class

}
