/*
 * Builds the outgoing PMData result with the same shape as the request: a single PMData root
 * holding repeatable "values" entries. Here each entry carries six string fields and is written
 * rather than read. Callers create Values, fill them through the setters, and attach them to the
 * root with addValues, or drop one by offset with removeValues. Every write, of a field or of a
 * whole entry, is followed by an update call on the same definition, and a new field or method
 * must keep that pairing.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IPMDataResult extends Result, IValidable 
{
	
	 public void addValues (Values myValues) throws InvalidResult;	 
	 public void removeValues (int iOffset) throws InvalidResult;		
	public class __PMData__ extends ExchangeStructure3
	{
	    /**
	     * Base index from appendComplexDefinitions; Values is the only entry appended, so the add
	     * and remove methods reach it at base + 0.
	     */
	    private int nInitialComplexDefinition;

	    /* Default Session */
	    static Session SESSION = new Session () 
	    {     
	        protected Session initialValue () 
	       	{
	            return new Session ();
	        }
	    };
	
	    //Constructor for __PMData__
	    protected __PMData__(String strName, boolean bRepeatable, boolean bMandatory)
	    {
	        super (strName, bRepeatable, bMandatory );

	        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
	        {
	                 new Values()            
	        };
	        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }
    
	   //Constructor for __PMData__
	    public __PMData__ () 
	    {
	        this ( "PMData", false, false );
	        // The arranger is attached after the delegated constructor has registered Values; the
	        // protected constructor alone installs none.
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
   
	    /**
	     * SESSION is static, so a write through any instance replaces the session for every
	     * __PMData__ of this class.
	     */
	    void writeSession (Session SESSION)
	    	{ this.SESSION = SESSION; }
	    Session readSession () 
	    	{ return SESSION; }
  		public void addValues (Values myValues) throws InvalidResult
		{
		    // The instance goes into the write-side structure at the Values slot. The next line
		    // updates that same complex definition, read from the inherited complexDefinitions
		    // field rather than the constructor's local array.
		    this.readFinalStructureForWrite (nInitialComplexDefinition+0).addInstance (myValues);
		    this.updateComplexStructure (this.complexDefinitions[this.nInitialComplexDefinition+0]);
		}
		
		public void removeValues (int iOffset) throws InvalidResult
		{
		    // Same write-then-update pairing as addValues, applied to removing the entry at
		    // iOffset.
		    this.readFinalStructureForWrite (nInitialComplexDefinition+0).removeInstance (iOffset);
		    this.updateComplexStructure (this.complexDefinitions[this.nInitialComplexDefinition+0]);
		}
    	}
    
	public class Values extends ExchangeStructure3
	{
	    private int nInitialSimpleDefinition;
	    
	    //Constructor for Values
	    protected Values(String strName, boolean bRepeatable, boolean bMandatory)
	    {
	        super (strName, bRepeatable, bMandatory );
	        
	        // Field order fixes the setters' offsets: awr 0, pm_code 1, wo_number 2, wo_status 3,
	        // stat_date 4, com_date 5. Inserting a field shifts every later offset.
	        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
	        {
	              new ExchangeVariable_String ("awr", "AWR Number"),
	              new ExchangeVariable_String ("pm_code", "Maintenance action code"),
	              new ExchangeVariable_String ("wo_number", "Number of the Main Work order"),
	              new ExchangeVariable_String ("wo_status", ""),
	              new ExchangeVariable_String ("stat_date", "Date when the status was changed, format: DD/MM/YYYY hh:mm:ss"),
	              new ExchangeVariable_String ("com_date", "Communication date and hour, format: DD/MM/YYYY hh:mm:ss")
	        };
	        // Base index that each setter adds its fixed offset to when indexing the inherited
	        // simpleDefinitions field.
	        this.nInitialSimpleDefinition = this.appendSimpleDefinitions (simpleDefinitions);
	    }

	    //Constructor for Values
	    public Values ()
	    {
	        this ( "values", true, false );
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }

	   
		
		/**
		 * Writes the value and then calls updateSimpleStructure on the same definition; all six
		 * setters repeat this pattern with their own offset.
		 */
		public void setAwr (String myAwr) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], myAwr);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+0]);
	    }
			
		public void setPmCode (String myPmCode) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+1], myPmCode);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+1]);
	    }
			
		public void setWoNumber (String myWoNumber) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+2], myWoNumber);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+2]);
	    }
			
		public void setWoStatus (String myWoStatus) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+3], myWoStatus);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+3]);
	    }
			
		public void setStatDate (String myStatDate) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+4], myStatDate);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+4]);
	    }
			
		/**
		 * Offset 5 is the last field. com_date sits at offset 2 in the request's Values, so
		 * offsets can't be shared between the two classes.
		 */
		public void setComDate (String myComDate) throws InvalidResult
	    {
	        this.writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+5], myComDate);
	        this.updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+5]);
	    }
		
	}
}
