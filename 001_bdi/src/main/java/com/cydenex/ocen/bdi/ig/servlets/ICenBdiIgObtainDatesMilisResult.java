/*
 * Describes the result side of the same exchange: a root structure holding one Global, whose two
 * simple fields are a DateTime fecha and a Double value. Unlike the request, these structures are
 * written rather than read: setGlobal stores the given Global as the root's single instance, and
 * Global's setters store each field. Every write is followed by an update call on the same
 * definition. Each definition is found by a base index from construction plus an offset that
 * matches its place in the definition array.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgObtainDatesMilisResult extends Result, IValidable {
    public void setGlobal(Global x) throws InvalidResult;
    
	public static class __CenBdiIgObtainDatesMilis__ extends ExchangeStructure3 {
		/**
		 * Base index from appendComplexDefinitions; setGlobal writes at offset 0 from it, the
		 * Global added in the constructor.
		 */
		private int nInitialComplexDefinition ;
		
	    /**
	     * This SESSION is separate from the request class's, and each instance of this result
	     * class holds its own.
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
			// The arranger is set only here, after the protected constructor has registered the
			// definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession (Session session) {
			SESSION = session ;
		}
		
		Session readSession () {
			return SESSION ;
		} 

		public  void setGlobal(Global myGlobal)
			throws InvalidResult
		{
			// Stores myGlobal as the definition's only instance; the update call on the same
			// definition comes after the write, the order every setter in this file keeps.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myGlobal);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition+0]) ;
		}  
	}
	/* STRUCTURE */
	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition ;

		protected Global(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeVariable [] simpleDefinitions = {
                 new ExchangeVariable_DateTime("fecha", "Date to calculate Milis"),
                 new ExchangeVariable_Double("value", "Date value in miliseconds since 01/01/1970")
			}; 
			// Offset 0 from this base is fecha and offset 1 is value, in array order; reordering
			// the array would swap which field each setter writes.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions) ; 
		}
		
		public Global () {
			this ("Global", false, false) ;
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public  void setFecha (Date myFecha)
			throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], myFecha) ;
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+0]) ;
		} 
		/**
		 * Takes a boxed Double, so a null can reach writeFieldValueObj as well as a number.
		 */
		public  void setValue (Double myValue)
			throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+1], myValue) ;
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+1]) ;
		} 
	}	
}
