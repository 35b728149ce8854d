/*
 * Reads the request for the CenMamGestParam call, which is nested four levels deep: root, Global,
 * CenMamParams, then any number of Params entries. Each level registers its child definitions in
 * its constructor and stores the returned base index. Its getters read instance 0 of a single
 * child, or instance n of the Params list. A Params entry exposes twelve typed fields, each read
 * by a fixed offset into its simple definitions. A caller walks getGlobal, then getCenMamParams,
 * then getParamsCount and getParams(n).
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamGestParamRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;

    static class __CenMamGestParam__
      extends ExchangeStructure
    {
      protected __CenMamGestParam__(String strName, boolean bRepeatable, boolean bMandatory)
      {
        // Passes mandatory before repeatable to the superclass, the reverse of the parameter list.
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] axComplexDefinitions = { new Global() };
        this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
      }

      public __CenMamGestParam__()
      {
        this("CenMamGestParam", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Global getGlobal()
        throws InvalidRequest
      {
        // Returns the first instance of the Global slot, cast to Global because this slot was
        // registered with a Global definition.
        return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      private int nInitialComplexDefinition;
    }

    static class Global extends ExchangeStructure
    {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] axComplexDefinitions = { new CenMamParams() };
          this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
        }

        public Global()
        {
          this("Global", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public CenMamParams getCenMamParams()
          throws InvalidRequest
        {
          // Reads instance 0 of the single CenMamParams child registered in this Global's
          // constructor.
          return (CenMamParams)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        private int nInitialComplexDefinition;

        static public class CenMamParams extends ExchangeStructure
        {
            protected CenMamParams(String strName, boolean bRepeatable, boolean bMandatory)
            {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] axComplexDefinitions = { new Params() };
              this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
            }

            public CenMamParams()
            {
              // The structure is named CenMam_Params, with an underscore, and not by its class
              // name.
              this("CenMam_Params", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
            }

            public int getParamsCount()
              throws InvalidRequest
            {
              // Gives the number of Params instances in the slot; getParams(n) indexes into that
              // same list.
              return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Params getParams(int n)
              throws InvalidRequest
            {
              // Unlike the other readers, this takes the instance index n from the caller instead
              // of always reading 0.
              return (Params)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
            }

            private int nInitialComplexDefinition;

		    static public class Params extends ExchangeStructure
		    {
		        protected Params(String strName, boolean bRepeatable, boolean bMandatory)
		        {
		        	super(strName, bMandatory, bRepeatable);
		            
		        	// Each getter below reads by position in this array, so the order is fixed:
		        	// inserting, removing or reordering an entry shifts every later offset and
		        	// makes getters return the wrong field or fail their cast.
		        	ExchangeVariable[] axSimpleDefinitions = {
		                    new ExchangeVariable_Long("id_param", "ID_PARAMETER"),
		                    new ExchangeVariable_String("description", "DESCRIPTION", true),
		                    new ExchangeVariable_String("id_unit", "ID_UNIT"),
		                    new ExchangeVariable_String("id_periodicity", "ID_PERIODICITY"),
		                    
		                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
		                    new ExchangeVariable_Int("delete_flag", "DELETE_FLAG", true),
		                    
		                    new ExchangeVariable_String("id_report", "" ),
		                    new ExchangeVariable_Long("mandatory", "" ),
		                    
		                    new ExchangeVariable_Long("flg_mult_action", "flg_mult_action" ),
		                    new ExchangeVariable_Long("flg_origen_formula", "flg_origen_formula" ),
		                    new ExchangeVariable_Long("flg_load_param", "flg_load_param" ),
		                    
		                    new ExchangeVariable_Long("periods_before", "",true )
		                    
		        	};
		            this.nInitialSimpleDefinition = appendSimpleDefinitions(axSimpleDefinitions);
		        }
		        
		        public Params()
		        {
		          	// Passes repeatable false and mandatory true; through the swapped super call,
		          	// mandatory reaches the superclass first.
		          	this("Params", false, true);
		            writeArranger(new StructureArrangerNudeImpl(this));
		        }

		        public Long getIdParam()
			    	throws InvalidRequest
				{
					// Offset 0 is the first entry, id_param, a Long variable, so the value is cast
					// to Long.
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
				}
			   
			    public String getDescription()
			        throws InvalidRequest
			    {
			        return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
			    }
			    public String getIdUnit()
			    	throws InvalidRequest
				{
					return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
				}
			    public String getIdPeriodicity()
			    	throws InvalidRequest
				{
					return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
				}
			    public Long getOptimistLock()
			    	throws InvalidRequest
				{
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
				}
			    public Integer getDeleteFlag()
			    	throws InvalidRequest
				{
					// Offset 5 is delete_flag, declared as an ExchangeVariable_Int, which is why
					// this getter casts to Integer where its neighbours cast to Long.
					return (Integer)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false);
				}
			   
			    public String getIdReport()
			    	throws InvalidRequest
				{
					// Offset 6 is id_report, a String variable; the casts must match the variable
					// types in the array.
					return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false);
				}
			    public Long getMandatory()
			    	throws InvalidRequest
				{
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false);
				}
			    public Long getFlgMultAction()
			    	throws InvalidRequest
				{
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false);
				}
			    public Long getFlgOrigenFormula()
			    	throws InvalidRequest
				{
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false);
				}
			    public Long getFlgLoadParam()
			    	throws InvalidRequest
				{
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 10)], false);
				}
			    public Long getPeriodsBefore()
			    	throws InvalidRequest
				{
					// Offset 11 is the twelfth and last entry, periods_before; adding a field
					// means appending it to the array after this one and reading offset 12.
					return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 11)], false);
				}
		        
		        private int nInitialSimpleDefinition;
		    }
        }
        
        
    }
}
