/*
 * Builds the result of the periodicity query as a three-level tree. The root "billPeriodicity"
 * holds one BillPeriodicityList, which collects Periodicity entries of two string fields, tipo and
 * descripcion. Each class appends its definitions in the protected constructor and keeps the
 * returned base index. Every setter, add and remove then addresses a definition as that base plus
 * a fixed position. Callers fill Periodicity objects, add them to the list, and hand the list to
 * the root's setBillPeriodicityList. The request in the same package uses the same structure name.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;


public
	interface
		IBillPeriodicityResult
			extends
				Result,
				IValidable        {


	/**
	 * Result implementations receive the finished list through this setter and report failure as
	 * InvalidResult.
	 */
	public abstract
	    void
	        setBillPeriodicityList
	            (
	                BillPeriodicityList	billPeriodicityList
				)
	            throws
					InvalidResult
						;



	public static
		class
			__BillPeriodicity__
			    extends
				    ExchangeStructure    {


	    protected
	        __BillPeriodicity__
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )      {
	        // The flags reach super as (name, mandatory, repeatable), the reverse of this
	        // constructor's own parameter order.
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         * Complex Definitions
			 *
	         * (NOTE: List of complex definitions)
            */
	        ExchangeStructure[]	complexDefinitions =
			{
                new BillPeriodicityList()
			};
	
	        // Base index of the complex definitions. BillPeriodicityList must remain at position 0
	        // because setBillPeriodicityList adds 0.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        __BillPeriodicity__
	            (
	            )    {
	        // Both flags are false, so the swapped order is immaterial. The arranger is attached
	        // after the schema has been appended.
	        this("billPeriodicity",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                setBillPeriodicityList
	                    (
	                        BillPeriodicityList	billPeriodicityList
				        )
	                throws
                        InvalidResult
		    {
		    // Writes billPeriodicityList as the only instance at base+0, then passes the template
		    // at the same position to updateComplexStructure.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .writeOnlyInstance(billPeriodicityList);
		    updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		private	int	nInitialComplexDefinition;
	}



	/**
	 * List holder whose single complex position, base+0, takes Periodicity instances through
	 * addInstance and removeInstance.
	 */
	public static
	    class
	        BillPeriodicityList
		        extends
				    ExchangeStructure   {


	    protected
	        BillPeriodicityList
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )      {
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         *  Complex Definitions.
	         */
	        ExchangeStructure[]	complexDefinitions =
			{
                new Periodicity()
			};
	
	        // Periodicity is the sole template, so add and remove both work at base+0.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        BillPeriodicityList
	            (
	            )   {
	        this("billPeriodicityList",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                addPeriodicity
	                    (
	                        Periodicity	periodicity
                        )
	                throws
                        InvalidResult
		    {
		    // Each call appends another Periodicity instance, then refreshes through the template
		    // at the same offset.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .addInstance(periodicity);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}



	    public
	            void
	                removePeriodicity
	                    (
	                        int	nIndex
				        )
	                throws
                        InvalidResult
		    {
		    // nIndex picks an earlier added entry. Range handling is left to removeInstance.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .removeInstance(nIndex);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		/**
		 * Base index for BillPeriodicityList; it sits among the list's members ahead of the nested
		 * Periodicity class.
		 */
		private	int	nInitialComplexDefinition;
	
	
	
	// Definitions of periodicities
	public static
	    class
	        Periodicity
	            extends
		            ExchangeStructure {


	    protected
	        Periodicity
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )		 {
	        // The flags go to super with mandatory before repeatable.
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         * Simple Definitions
	         */
	        ExchangeVariable[] simpleDefinitions =
			{
                new ExchangeVariable_String("tipo",        ""),
                new ExchangeVariable_String("descripcion", "")
			};
	
	        // The setters depend on this order: tipo is +0 and descripcion is +1. Both definitions
	        // are given an empty description string.
	        this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
	    }
	
	
	
	    public
	        Periodicity
	            (
	            )	{
	        // this("periodicity", false, true) binds bRepeatable=false and bMandatory=true, so
	        // super receives ("periodicity", true, false).
	        this("periodicity",  false,  true);
			writeArranger(new StructureArrangerNudeImpl(this));
	    }



		public
		        void
              		setTipo
                        (
                            String	tipo
				        )
                    throws
	                    InvalidResult
			{
			// Stores tipo on the definition at base+0. The update call that follows must name the
			// same definition.
			this.writeFieldValueObj
                    (
                        this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                        tipo
				    );
			this.updateSimpleStructure
                    (
                        this.simpleDefinitions[this.nInitialSimpleDefinition + 0]
                    );
		}



		public
		        void
		            setDescripcion
		                (
		                    String	descripcion
                        )
                    throws
		                InvalidResult
		    {
		    // Offset +1 matches descripcion, the second array entry. Write comes before update, as
		    // in setTipo.
		    this.writeFieldValueObj
                      	(
				            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
				            descripcion
						);
		    this.updateSimpleStructure
                        (
						    this.simpleDefinitions[this.nInitialSimpleDefinition + 1]
						);
		}


		/**
		 * Set once in the protected constructor and used by both setters.
		 */
		private	int	nInitialSimpleDefinition;
	}
	}
}
