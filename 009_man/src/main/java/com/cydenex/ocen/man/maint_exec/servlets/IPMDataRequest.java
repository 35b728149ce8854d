/*
 * Describes the incoming PMData request as a tree of exchange structures: a non-repeatable PMData
 * root holding any number of repeatable "values" entries, each with three string fields (awr,
 * pm_code, com_date). The root's constructor registers one Values prototype as its only complex
 * definition and keeps the base index it gets back. The count and offset readers use that index to
 * reach the Values instances. Each Values getter reads its field by position, and each exists
 * method turns a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IPMDataRequest extends Request, IValidable 
{
	
	 public int getValuesCount () throws InvalidRequest;		
	 public Values getValues (int iOffset) throws InvalidRequest;
	 public boolean existsValues ();
	 		
	public class __PMData__ extends ExchangeStructure3
	{
	    /**
	     * Base index returned by appendComplexDefinitions; Values is the only entry appended, so
	     * it always sits at base + 0.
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
	    protected __PMData__ (String strName, boolean bRepeatable, boolean bMandatory)
	    {
	        super (strName, bRepeatable, bMandatory );
	        
	        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
	        { 
	                 new Values() 
	        };
	        
	        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
	    }
	    
		//Constructor for __PMData__
	    public __PMData__() 
	    {
	        this ( "PMData", false, false);
	        // Runs after the delegated constructor, so the arranger is attached only once the
	        // Values definition is registered; the protected constructor alone installs none.
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
	    
	    /**
	     * SESSION is static, so a write through any instance replaces the session seen by every
	     * __PMData__.
	     */
	    void writeSession (Session SESSION)
	    	{ this.SESSION = SESSION; }
	    Session readSession () 
	    	{ return SESSION; }
		   		public int getValuesCount () throws InvalidRequest
		{
		    return this.readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount ();
		}
		
		public Values getValues (int iOffset) throws InvalidRequest
		{
		    // iOffset picks one of the Values instances read from the request; getValuesCount
		    // gives how many there are to walk.
		    Values myValues = (Values) this.readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (iOffset);
		    return (Values) myValues;
		}
		
	    public boolean existsValues () {
			try { 
				// Zero instances and an InvalidRequest from the count both give false.
				return (this.getValuesCount () > 0); 
			} catch (InvalidRequest e) { 
				return false; 
			}
	    }
    	}
    
	public class Values extends ExchangeStructure3
	{
	    private int nInitialSimpleDefinition;
	    
	    //Constructor for Values
	    protected Values(String strName, boolean bRepeatable, boolean bMandatory)
	    {
	        super (strName, bRepeatable, bMandatory );

	        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
	        {
	        		new ExchangeVariable_String ("awr", "AWR Number"),
	        		new ExchangeVariable_String ("pm_code", "Maintenance action code"),
	        		new ExchangeVariable_String ("com_date", "Communication date and hour, format: DD/MM/YYYY hh:mm:ss")
	        };
	        
	        // The returned base index is what the getters add 0, 1 and 2 to, following the order
	        // of the array above; inserting a field shifts every later offset.
	        this.nInitialSimpleDefinition = this.appendSimpleDefinitions (simpleDefinitions);
	    }

	   //Constructor for Values
	    public Values() 
	    {
	        this ( "values", true, false );
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }

	   		    
	    public String getAwr () throws InvalidRequest
	    {
	        // simpleDefinitions here is the inherited field, not the constructor's local array of
	        // the same name.
	        String myAwr = (String) this.readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
	        return (String) myAwr;
	    }
	    
	    /**
	     * True only when the getter neither throws nor returns null; existsPmCode and
	     * existsComDate follow the same rule.
	     */
	    public boolean existsAwr ()
	    {
	    	try
	    	{
	    		return this.getAwr() != null;
	    	}
	    	catch (InvalidRequest e)
	    	{
	    		return false;
	    	}
	    }
		    
	    public String getPmCode () throws InvalidRequest
	    {
	        String myPmCode = (String) this.readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
	        return (String) myPmCode;
	    }
	    
	    public boolean existsPmCode ()
	    {
	    	try
	    	{
	    		return this.getPmCode() != null;
	    	}
	    	catch (InvalidRequest e)
	    	{
	    		return false;
	    	}
	    }
		    
	    public String getComDate () throws InvalidRequest
	    {
	        String myComDate = (String) this.readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
	        return (String) myComDate;
	    }
	    
	    public boolean existsComDate ()
	    {
	    	try
	    	{
	    		return this.getComDate() != null;
	    	}
	    	catch (InvalidRequest e)
	    	{
	    		return false;
	    	}
	    }
		 	}
}
