/*
 * Declares a request carrying one SapPmCatAdmNE record with eight simple fields.
 * __CenTibSapPmCatAdmNE__ registers a record definition, remembers where it landed and returns the
 * first instance. The record keeps its own base index, and every getter reads the field at a fixed
 * offset from it. The FecHorAct getter passes the raw date through CenBdiTimeZoneHelper with the
 * user id from the wrapper's static thread-local SESSION, so writeSession must be called on the
 * reading thread first. Each exists method turns an InvalidRequest or a null value into false.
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

public interface ICenTibSapPmCatAdmNERequest extends Request, IValidable {
	public SapPmCatAdmNE getSapPmCatAdmNE() throws InvalidRequest;
	public boolean existsSapPmCatAdmNE();



	//========================================================================
	// __CenTibSapPmCatAdmNE__

	public class __CenTibSapPmCatAdmNE__ extends ExchangeStructure3 {
		/**
		 * Set once in the constructor from appendComplexDefinitions; the record getter reads the
		 * definition at this index plus 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread; writeSession sets it for the calling thread, and SapPmCatAdmNE.getFecHorAct
		 * reads it directly.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			// Gives each thread that has not called writeSession a fresh Session of its own.
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenTibSapPmCatAdmNE__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions={
				new SapPmCatAdmNE()
			};
			// The returned index is kept because the getter later finds the definition by
			// position.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibSapPmCatAdmNE__() {
			this("CenTibSapPmCatAdmNE",false,false);
			// The protected constructor installs no arranger, so only instances built through this
			// one get StructureArrangerNudeImpl2.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Package-private; because SESSION is a static ThreadLocal, a value set here stays on the
		 * thread until it is replaced.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		Session readSession() { return SESSION.get(); }
		public SapPmCatAdmNE getSapPmCatAdmNE() throws InvalidRequest {
			// Reads instance 0 only, so at most the first record comes back.
			return (SapPmCatAdmNE)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		public boolean existsSapPmCatAdmNE() {
			try { return getSapPmCatAdmNE()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
	}






	//========================================================================
	// SapPmCatAdmNE
	public class SapPmCatAdmNE extends ExchangeStructure3 {
		/**
		 * Base index of the eight fields; with TipoCatalogo at position 2, getTipoCatalogo reads
		 * simpleDefinitions[nInitialSimpleDefinition+2].
		 */
		private int nInitialSimpleDefinition;
		protected SapPmCatAdmNE(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// Each getter relies on its entry's position in this array, so the order of entries
			// must stay in step with the offsets 0 to 7.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_DateTime("FecHorAct","",true),
				new ExchangeVariable_String("IdocNumber","",true),
				new ExchangeVariable_String("TipoCatalogo","",true),
				new ExchangeVariable_String("SapSystem","",true),
				new ExchangeVariable_String("SapClient","",true),
				new ExchangeVariable_String("DesSystem","",true),
				new ExchangeVariable_String("CodExito","",true),
				new ExchangeVariable_String("DesExito","",true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public SapPmCatAdmNE() {
			this("SapPmCatAdmNE",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * The conversion needs the user from the session of __CenTibSapPmCatAdmNE__, which must be
		 * set beforehand on the same thread.
		 */
		public java.util.Date getFecHorAct() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)),__CenTibSapPmCatAdmNE__.SESSION.get().getUser().getId()); }
		/**
		 * Evaluates the converted date, so it needs the same session setup as getFecHorAct.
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
		public String getTipoCatalogo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false)); }
		public boolean existsTipoCatalogo() {
			try { return getTipoCatalogo()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getSapSystem() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false)); }
		public boolean existsSapSystem() {
			try { return getSapSystem()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getSapClient() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false)); }
		public boolean existsSapClient() {
			try { return getSapClient()!=null; }
			catch(InvalidRequest ex) { return false; }
		}
		public String getDesSystem() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false)); }
		public boolean existsDesSystem() {
			try { return getDesSystem()!=null; }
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
