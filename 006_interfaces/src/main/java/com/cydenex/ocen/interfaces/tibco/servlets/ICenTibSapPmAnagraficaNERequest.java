/*
 * Declares a request whose payload is one SapPmAnagraficaNE record read from an exchange
 * structure. The wrapper __CenTibSapPmAnagraficaNE__ registers that record as its only complex
 * definition and returns its first instance. The record registers eight simple fields, and each
 * getter reads one of them at a fixed offset from a base index. The date getter also converts the
 * raw value with the user id from the wrapper's thread-local SESSION, so writeSession has to run
 * on the same thread before getFecHorAct is called.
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

public interface ICenTibSapPmAnagraficaNERequest extends Request, IValidable {
	public SapPmAnagraficaNE getSapPmAnagraficaNE() throws InvalidRequest;
	public boolean existsSapPmAnagraficaNE();



	//========================================================================
	// __CenTibSapPmAnagraficaNE__

	public class __CenTibSapPmAnagraficaNE__ extends ExchangeStructure3 {
		/**
		 * Index that appendComplexDefinitions returned for the record definition;
		 * getSapPmAnagraficaNE adds 0 to it to reach that definition again.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session, read directly by SapPmAnagraficaNE.getFecHorAct; writeSession sets it
		 * for the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			// A thread that reads SESSION before any writeSession gets a new Session of its own
			// rather than one set on another thread.
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenTibSapPmAnagraficaNE__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions={
				new SapPmAnagraficaNE()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibSapPmAnagraficaNE__() {
			this("CenTibSapPmAnagraficaNE",false,false);
			// Only this public constructor installs the arranger, after fixing the name and
			// passing false for both flags; the protected one leaves that to its caller.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * SESSION is static, so the value is shared by every instance on the calling thread and
		 * stays there until it is set again.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		Session readSession() { return SESSION.get(); }
		public SapPmAnagraficaNE getSapPmAnagraficaNE() throws InvalidRequest {
			// Always reads instance 0 of the registered definition, so only the first record is
			// returned.
			return (SapPmAnagraficaNE)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		public boolean existsSapPmAnagraficaNE() {
			// False both when the read throws InvalidRequest and when it yields null; any other
			// exception still propagates.
			try { return getSapPmAnagraficaNE()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
	}






	//========================================================================
	// SapPmAnagraficaNE
	public class SapPmAnagraficaNE extends ExchangeStructure3 {
		/**
		 * Base index for the eight fields; each getter adds its field's position, so getCodST
		 * reads simpleDefinitions[nInitialSimpleDefinition+3].
		 */
		private int nInitialSimpleDefinition;
		protected SapPmAnagraficaNE(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// Getters address these entries by position 0 to 7, so inserting or moving an entry
			// changes what every later getter reads; DestSystem alone has a non-empty second
			// argument.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_DateTime("FecHorAct","",true),
				new ExchangeVariable_String("IdocNumber","",true),
				new ExchangeVariable_String("DestSystem","Sap Sorgente",true),
				new ExchangeVariable_String("CodST","",true),
				new ExchangeVariable_String("SapSystem","",true),
				new ExchangeVariable_String("SapClient","",true),
				new ExchangeVariable_String("CodExito","",true),
				new ExchangeVariable_String("DesExito","",true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public SapPmAnagraficaNE() {
			this("SapPmAnagraficaNE",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * The raw value goes through CenBdiTimeZoneHelper using the user id of this thread's
		 * SESSION, so a session with a user must be written before this is called.
		 */
		public java.util.Date getFecHorAct() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)),__CenTibSapPmAnagraficaNE__.SESSION.get().getUser().getId()); }
		/**
		 * Goes through the converting getter, so its answer also depends on the session set for
		 * the thread.
		 */
		public boolean existsFecHorAct() {
			try { return getFecHorAct()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getIdocNumber() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false)); }
		public boolean existsIdocNumber() {
			try { return getIdocNumber()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getDestSystem() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false)); }
		public boolean existsDestSystem() {
			try { return getDestSystem()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getCodST() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false)); }
		public boolean existsCodST() {
			try { return getCodST()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getSapSystem() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false)); }
		public boolean existsSapSystem() {
			try { return getSapSystem()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getSapClient() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false)); }
		public boolean existsSapClient() {
			try { return getSapClient()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getCodExito() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false)); }
		public boolean existsCodExito() {
			try { return getCodExito()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getDesExito() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false)); }
		public boolean existsDesExito() {
			try { return getDesExito()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
	}
}
