/*
 * Gives typed read access to a request message held as a tree of exchange structures. A root
 * structure holds one RupVariazioniPianoNE, which holds the timestamp FecHorAct and a repeatable
 * list of ListaValores entries, each with Fecha, CodElem and DesExito. Each constructor appends
 * its field or child definitions and keeps the index where that block starts, and each getter
 * reads at that index plus a fixed offset. Date getters convert the stored value to server time
 * for the user of the session held for the calling thread, so writeSession must run on that thread
 * before they are read.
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

public interface ICenTibRupVariazioniPianoNERequest  extends Request, IValidable {	
	RupVariazioniPianoNE getRupVariazioniPianoNE()  throws InvalidRequest;
	boolean existsRupVariazioniPianoNE();

	class __CenTibRupVariazioniPianoNE__ extends ExchangeStructure3 {
		/**
		 * Start index of the complex block appended by the constructor; getRupVariazioniPianoNE
		 * reads from it.
		 */
		private int nInitialComplexDefinition = 0;
		/**
		 * Per-thread Session read by the nested structures. Their date getters read the user id
		 * from it at call time, and until writeSession runs on their thread they use a new Session.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
	        // Runs on the first SESSION.get() of a thread that has had no set, so each thread gets
	        // its own Session rather than sharing one.
	        protected Session initialValue() {
	           return new Session();
	        }
	    };   
		/**
		 * Only registers the child definition; the public constructor also installs the
		 * StructureArrangerNudeImpl2, so a caller that uses this constructor alone gets no
		 * arranger from it.
		 */
		protected __CenTibRupVariazioniPianoNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[] = {new RupVariazioniPianoNE()};        
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		      
		}
		public __CenTibRupVariazioniPianoNE__() {
			this("CenTibRupVariazioniPianoNE",false,false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Sets the session of the calling thread, which the date conversions there use.
		 */
		void writeSession(Session aSession) {
			SESSION.set(aSession);
		}
	    Session readSession() {    
			return SESSION.get();
		} 
		public RupVariazioniPianoNE getRupVariazioniPianoNE()  throws InvalidRequest {
			// Only instance 0 is read, and the cast relies on that block having been built from
			// the RupVariazioniPianoNE definition.
			return(RupVariazioniPianoNE)readFinalStructureForRead(nInitialComplexDefinition).readInstance(0);		 
		}
		/**
		 * Returns false both when the structure is absent and when the read throws InvalidRequest,
		 * so callers cannot tell the two apart.
		 */
		public boolean existsRupVariazioniPianoNE() {
			try {
				return getRupVariazioniPianoNE() != null;
			}
			catch (InvalidRequest e){
				return false;
			}
		}
	}
	
	class RupVariazioniPianoNE extends ExchangeStructure3 {
		private int nInitialSimpleDefinition = 0;
		private int nInitialComplexDefinition = 0;
		protected RupVariazioniPianoNE(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// FecHorAct is the only simple field, so its getter reads at offset 0 from
			// nInitialSimpleDefinition.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("FecHorAct",new String(""),true)};         
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);   
			// ListaValores passes true for both repeatable and mandatory, so this block can hold
			// several entries, counted by getListaValoresCount.
			ExchangeStructure complexDefinitions[] = {new ListaValores()};        
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		      
		}
		public RupVariazioniPianoNE() {
			this("RupVariazioniPianoNE",false,false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public int getListaValoresCount()  throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();		 
		}
		/**
		 * Valid values of n run from 0 to getListaValoresCount() minus one.
		 */
		public ListaValores getListaValores(int n)  throws InvalidRequest {
			return(ListaValores)readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);		 
		}
		/**
		 * Only the count is checked: any count above zero gives true, and the entries themselves
		 * are not inspected.
		 */
		public boolean existsListaValores() {
			try {
				return getListaValoresCount() > 0;
			}
			catch (InvalidRequest e){
				return false;
			}
		}
		public Date getFecHorAct() throws InvalidRequest {
			// The stored value is converted using the thread's session user id, so the same field
			// can read differently when another session has been written.
			return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false),
	                __CenTibRupVariazioniPianoNE__.SESSION.get().getUser().getId()));
		}
		/**
		 * Goes through the full time zone conversion, so its result also depends on the session
		 * held for this thread.
		 */
		public boolean existsFecHorAct() {
			try {
				return getFecHorAct() != null;
			}
			catch (InvalidRequest e){
				return false;
			}
		}
		public static class ListaValores extends ExchangeStructure3 {
			private int nInitialSimpleDefinition = 0;
			protected ListaValores(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Array order fixes the getter offsets: Fecha 0, CodElem 1, DesExito 2; inserting
				// a variable ahead of one shifts every later offset.
				ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("Fecha",new String(""),true),new ExchangeVariable_String("CodElem",new String(""),true),new ExchangeVariable_String("DesExito",new String(""),true)};         
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);   
			}
			public ListaValores() {
				this("ListaValores",true,true);
		        writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public Date getFecha() throws InvalidRequest {
				return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false),
		                __CenTibRupVariazioniPianoNE__.SESSION.get().getUser().getId()));
			}
			public boolean existsFecha() {
				try {
					return getFecha() != null;
				}
				catch (InvalidRequest e){
					return false;
				}
			}
		    public String getCodElem() throws InvalidRequest {
		        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		    }
		    public boolean existsCodElem() {
		    	try {
		    		return getCodElem() != null;
		    	}
		    	catch (InvalidRequest e) {
		    		return false;
		    	}
		    }
		    public String getDesExito() throws InvalidRequest {
		        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		    }
		    public boolean existsDesExito() {
		    	try {
		    		return getDesExito() != null;
		    	}
		    	catch (InvalidRequest e) {
		    		return false;
		    	}
		    }
		}	
	}
}
