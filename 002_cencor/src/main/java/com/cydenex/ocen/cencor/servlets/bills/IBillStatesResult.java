/*
 * Builds the result of the bill state query. The root "billStates" holds one BillStatesList, which
 * collects BillState entries, each with the string fields codigo and descripcion. Each class
 * appends its definitions in the protected constructor and stores the returned base index. Every
 * setter, add and remove works at that base plus a fixed position. Callers populate BillState
 * objects, add them to the list, and give the list to the root's setBillStatesList. The request in
 * the same package uses the same name, "billStates".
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
		IBillStatesResult
			extends
				Result,
				IValidable        {


	/**
	 * Result implementations accept the assembled list here and report failure as InvalidResult.
	 */
	public abstract
	    void
	        setBillStatesList
	            (
	                BillStatesList	billStatesList
				)
	            throws
					InvalidResult
						;



	public static
		class
			__BillStates__
			    extends
				    ExchangeStructure    {


	    protected
	        __BillStates__
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )      {
	        // The flags reach super with mandatory before repeatable, the reverse of this
	        // signature.
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         * Complex Definitions
			 *
	         * (NOTE: List of complex definitions)
            */
	        ExchangeStructure[]	complexDefinitions =
			{
                new BillStatesList()
			};
	
	        // Base index of the complex definitions; the BillStatesList template must stay at
	        // position 0.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        __BillStates__
	            (
	            )    {
	        // Both flags are false, and the arranger is created over the completed schema.
	        this("billStates",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                setBillStatesList
	                    (
	                        BillStatesList	billStatesList
				        )
	                throws
                        InvalidResult
		    {
		    // Stores billStatesList as the only instance at base+0, then refreshes through the
		    // template at the same position.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .writeOnlyInstance(billStatesList);
		    updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		private	int	nInitialComplexDefinition;
	}



	/**
	 * Holds BillState entries at its single complex position, base+0.
	 */
	public static
	    class
	        BillStatesList
		        extends
				    ExchangeStructure   {


	    protected
	        BillStatesList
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
                new BillState()
			};
	
	        // BillState is the sole template, so add and remove both address base+0.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        BillStatesList
	            (
	            )   {
	        this("billStatesList",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                addBillState
	                    (
	                        BillState	billState
                        )
	                throws
                        InvalidResult
		    {
		    // Appends one BillState per call. The update must use the same offset as the write.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .addInstance(billState);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}



	    public
	            void
	                removeBillState
	                    (
	                        int	nIndex
				        )
	                throws
                        InvalidResult
		    {
		    // nIndex selects an entry that was added earlier. Out-of-range behaviour belongs to
		    // removeInstance.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .removeInstance(nIndex);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		/**
		 * Base index for BillStatesList, declared before the nested BillState class.
		 */
		private	int	nInitialComplexDefinition;
	
	
	
	// Definitions of bill states
	public static
	    class
	        BillState
	            extends
		            ExchangeStructure {


	    protected
	        BillState
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )		 {
	        // The flags are passed to super reversed, with mandatory first.
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         * Simple Definitions
	         */
	        ExchangeVariable[] simpleDefinitions =
			{
                new ExchangeVariable_String("codigo",        ""),
                new ExchangeVariable_String("descripcion", "")
			};
	
	        // Offsets follow this order: codigo is +0 and descripcion is +1. Both are defined with
	        // empty description strings.
	        this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
	    }
	
	
	
	    public
	        BillState
	            (
	            )	{
	        // this("billState", false, true) binds bRepeatable=false and bMandatory=true, which
	        // reach super as ("billState", true, false).
	        this("billState",  false,  true);
			writeArranger(new StructureArrangerNudeImpl(this));
	    }



		public
		        void
              		setCodigo
                        (
                            String	codigo
				        )
                    throws
	                    InvalidResult
			{
			// Writes codigo to the definition at base+0, then updates that same definition.
			this.writeFieldValueObj
                    (
                        this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                        codigo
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
		    // Offset +1 is descripcion. The write happens before the update, as in setCodigo.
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
