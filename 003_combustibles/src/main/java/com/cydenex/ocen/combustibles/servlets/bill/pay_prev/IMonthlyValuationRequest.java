/*
 * Defines the monthly valuation request as a two-level exchange structure: __MonthlyValuation__
 * holds one complex child, Global, which carries four simple fields. Each level appends its
 * definitions and keeps the start index returned, and every getter reads at that index plus a
 * fixed offset. The order of the definition arrays therefore decides which value each getter
 * returns. Both public constructors attach a StructureArrangerNudeImpl to the new structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IMonthlyValuationRequest extends Request,IValidable
{
    Global getGlobal() throws InvalidRequest;

    
    class __MonthlyValuation__
        extends ExchangeStructure 
    {
        /**
         * Holds the start index returned by appendComplexDefinitions; Global sits at this index
         * plus 0.
         */
        private int nInitialComplexDefinition; /**
     * Simple Constructor.
     */
    protected  __MonthlyValuation__(String strName, boolean bRepeatable, boolean bMandatory) {
    	// super receives bMandatory before bRepeatable, the reverse of this constructor's
    	// parameter order; the public constructor passes false for both.
    	super(strName,bMandatory,bRepeatable);
    	ExchangeStructure[] complexDefinitions={
    			new Global(),	
    	};
    	this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public   __MonthlyValuation__() {
        this("MonthlyValuation",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    public   Global getGlobal() throws InvalidRequest { 
        // readInstance(0) returns the first Global instance of that child structure.
        return (com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IMonthlyValuationRequest.Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); 
    } 


    }
    
    
     /**
      * As a member of an interface, Global is implicitly public and static, so the complex
      * definition list can create it without an enclosing instance.
      */
     class Global
        extends ExchangeStructure 
    {
        private int nInitialSimpleDefinition;
		protected  Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Long("n_unidad_sumin","n_unidad_sumin FIELD from CENCMB_PREVIS_PAGO table",true),
					new ExchangeVariable_String("type_cost","It indicates if the calculation will be of considered type, real or both"),
					new ExchangeVariable_Date("date_month","Date for which the calculation is made",true),
					new ExchangeVariable_Long("id_company","id of company",true)
			};
			// The offsets +0 to +3 in the getters follow the order of this array.
			this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public   Global() {
        this("Global",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    public   long getNUnidadSumin()
        throws InvalidRequest
    {
        // The Long is unboxed to a primitive long, so a null field value throws
        // NullPointerException here. Both long getters pass true to readFieldValue, while the
        // String and Date getters pass false.
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0],true);
    }
    public   String getTypeCost()
        throws InvalidRequest
    {
        return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    }
    public   Date getDateMonth()
        throws InvalidRequest
    {
        return (Date)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2],false);
    }
    
    public   long getIdCompany()
        throws InvalidRequest
    {
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3],true);
    }
    
    
    
   
     }
}
