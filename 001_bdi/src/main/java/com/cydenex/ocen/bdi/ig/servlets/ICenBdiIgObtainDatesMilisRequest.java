/*
 * Describes the request side of an exchange as a tree of exchange structures: a root structure
 * holding one Global structure, which holds a single DateTime field named fecha. The root
 * registers a fresh Global as its only complex definition, and getGlobal reads the first instance
 * of it back. Global reads fecha from its own simple definitions the same way. Each lookup is a
 * base index saved at construction plus a fixed offset, so the order of the definition arrays
 * fixes what every getter returns.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgObtainDatesMilisRequest extends Request, IValidable {
    public Global getGlobal() throws InvalidRequest;
    public boolean existsGlobal();
    
	public static class __CenBdiIgObtainDatesMilis__ extends ExchangeStructure3 {
		/**
		 * Base index returned by appendComplexDefinitions when the Global definition was added;
		 * getGlobal adds offset 0 to it.
		 */
		private int nInitialComplexDefinition ;
		
	    /**
	     * Each instance holds its own SESSION, and writeSession replaces it for that instance only.
	     */
	    Session SESSION = new Session () {
            @Override
            protected Session initialValue() {
            	return new Session () ;
            }
        };
		
		protected __CenBdiIgObtainDatesMilis__(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeStructure [] complexDefinitions = {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions) ;
		}	
		
		public __CenBdiIgObtainDatesMilis__ () {
			this ("CenBdiIgObtainDatesMilis", false, false) ;
			// Only the public constructor installs the arranger; the protected constructor alone
			// leaves none set.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession (Session session) {
			SESSION = session ;
		}
		
		Session readSession () {
			return SESSION ;
		}  
		
		public  Global getGlobal ()
			throws InvalidRequest
		{
			// Reads instance 0 of the single Global definition registered in the constructor.
			return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public boolean existsGlobal () {
			try {
				// A null Global and an InvalidRequest from the lookup both give false, so callers
				// can test before calling getGlobal.
				return (getGlobal () != null) ;
			} 
			catch ( InvalidRequest e ) {
				return false ;
			}
		} 

	}

	/* STRUCTURE */
	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition ;
		
		
		protected Global(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeVariable [] simpleDefinitions = {
                 new ExchangeVariable_DateTime("fecha", "Date to calculate Milis")
			}; 
			// Saves where fecha landed among the simple definitions; getFecha reads at offset 0
			// from this base.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions) ;
		}
		
		public Global () {
			this ("Global", false, false) ;
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
 
		public Date getFecha()
			throws InvalidRequest
		{
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false) ;	
		}
		public boolean existsFecha () {
			try {
				// As with existsGlobal, a null value and an InvalidRequest both report the field
				// as absent.
				return (getFecha () != null) ;
			}
			catch ( InvalidRequest e ) {
				return false ;
			}
		}

	}	
}
