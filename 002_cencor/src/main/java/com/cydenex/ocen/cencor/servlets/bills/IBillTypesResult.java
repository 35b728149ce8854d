/*
 * Builds the result of the bill type query. The root "billTypes" holds one BillTypesList, which
 * collects BillType entries with four string fields: Codigo, descripcion, periodicidad and
 * conversacion. Each class appends its definitions in its protected constructor and keeps the
 * returned base index. All setters, adds and removes then use that base plus a fixed position.
 * Callers fill BillType objects, add them to the list, and pass the list to the root's
 * setBillTypesList. The request in the same package uses the same structure name.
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
		IBillTypesResult
			extends
				Result,
				IValidable        {


	/**
	 * Result implementations take the assembled list through this setter and fail with
	 * InvalidResult.
	 */
	public abstract
	    void
	        setBillTypesList
	            (
	                BillTypesList	billTypesList
				)
	            throws
					InvalidResult
						;



	public static
		class
			__BillTypes__
			    extends
				    ExchangeStructure    {


	    protected
	        __BillTypes__
	            (
	                String	strName,
	                boolean	bRepeatable,
	                boolean	bMandatory

			    )      {
	        // The flags reach super as (name, mandatory, repeatable), the reverse of this
	        // constructor's parameters.
	        super(strName, bMandatory, bRepeatable);
	
	        /**
	         * Complex Definitions
			 *
	         * (NOTE: List of complex definitions)
            */
	        ExchangeStructure[]	complexDefinitions =
			{
                new BillTypesList()
			};
	
	        // Base index of the complex definitions. The BillTypesList template must remain at
	        // position 0 for setBillTypesList.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        __BillTypes__
	            (
	            )    {
	        // Both flags are false, and the arranger is attached over the finished schema.
	        this("billTypes",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                setBillTypesList
	                    (
	                        BillTypesList	billTypesList
				        )
	                throws
                        InvalidResult
		    {
		    // Places billTypesList as the only instance at base+0 through writeOnlyInstance, then
		    // refreshes with the template at the same offset.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .writeOnlyInstance(billTypesList);
		    updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		private	int	nInitialComplexDefinition;
	}



	/**
	 * List holder whose only complex position, base+0, collects BillType instances.
	 */
	public static
	    class
	        BillTypesList
		        extends
				    ExchangeStructure   {


	    protected
	        BillTypesList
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
                new BillType()
			};
	
	        // BillType is the sole template, so addBillType and removeBillType both work at
	        // base+0.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        BillTypesList
	            (
	            )   {
	        this("billTypesList",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                addBillType
	                    (
	                        BillType	billType
                        )
	                throws
                        InvalidResult
		    {
		    // Appends one BillType per call. The following update must use the same base+0 offset.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .addInstance(billType);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}



	    public
	            void
	                removeBillType
	                    (
	                        int	nIndex
				        )
	                throws
                        InvalidResult
		    {
		    // nIndex refers to a previously added entry. What an invalid index does depends on
		    // removeInstance.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .removeInstance(nIndex);
		    this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	
		/**
		 * Base index for BillTypesList, declared ahead of the nested BillType class.
		 */
		private	int	nInitialComplexDefinition;
	
	
	/**
	 * One bill type record with four string fields, nested inside BillTypesList.
	 */
	public static
        class
            BillType
                extends
                    ExchangeStructure {
            
            
        protected
            BillType
                (
                    String	strName,
                    boolean	bRepeatable,
                    boolean	bMandatory
    
                )		 {
            // The flags are passed to super with mandatory first, the reverse of this signature.
            super(strName, bMandatory, bRepeatable);
    
            /**
             * Simple Definitions
             */
            ExchangeVariable[] simpleDefinitions =
                    {
                            new ExchangeVariable_String("Codigo",        ""),
                            new ExchangeVariable_String("descripcion",   ""),
                            new ExchangeVariable_String("periodicidad",  ""),
                            new ExchangeVariable_String("conversacion",  "")
                    };
    
            // Offsets follow array order: Codigo +0, descripcion +1, periodicidad +2, conversacion
            // +3. The first name is spelled "Codigo" with a capital C, unlike the "codigo" in
            // BillState.
            this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
        }
            
            
        public
            BillType
                (
                )	{
            // this("billType", false, true) binds bRepeatable=false and bMandatory=true, so super
            // receives ("billType", true, false).
            this("billType",  false,  true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }



        public
                void
                    setCodigo
                        (
                            String	Codigo
                        )
                        throws
                            InvalidResult
            {
            // Writes the value to the definition at base+0, the "Codigo" entry. The update that
            // follows must name the same definition.
            this.writeFieldValueObj
                    (
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            Codigo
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
            // Offset +1 is descripcion. The write comes before the update, as in every setter
            // here.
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



        public
                void
                    setPeriodicidad
                        (
                            String	periodicidad
                        )
                        throws
                            InvalidResult
            {
            // Offset +2 is periodicidad, stored as a plain string with no link to the Periodicity
            // entries of the periodicity result.
            this.writeFieldValueObj
                    (
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            periodicidad
                    );
            this.updateSimpleStructure
                    (
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2]
                    );
        }



        public
                void
                    setConversacion
                        (
                            String	conversacion
                        )
                        throws
                            InvalidResult
            {
            // Offset +3 is the last of the four entries, conversacion. A new field would go at +4.
            this.writeFieldValueObj
                    (
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                            conversacion
                    );
            this.updateSimpleStructure
                    (
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3]
                    );
        }



        /**
         * Set once from appendSimpleDefinitions in the protected constructor and read by all four
         * setters.
         */
        private	int nInitialSimpleDefinition;
    }
	}
}
