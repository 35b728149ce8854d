/*
 * Defines the result of a bill management exchange as a tree of structures: a root named
 * "billManagement" holds one BillList, and BillList holds Bill entries that are added one at a
 * time, each with eleven string fields. Each class builds its schema in its protected constructor.
 * It appends a local array of definitions and keeps the returned base index. The public
 * no-argument constructor then supplies the fixed name and flags and installs a
 * StructureArrangerNudeImpl over the finished object. Callers fill Bill objects through their
 * setters, add them to a BillList, and pass that list to the root's setBillList. Every setter and
 * list operation addresses its definition as base index plus a fixed position, so those positions
 * must stay in step with the order of the constructor arrays.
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
		IBillManagementResult
			extends
				Result,
				IValidable          {


    /**
     * Result implementations receive the finished BillList through this single setter; failures
     * surface as InvalidResult rather than as a return value.
     */
    public abstract
        void
            setBillList
                (
                    BillList    billList
                )
            throws
                InvalidResult
                    ;



	/**
	 * Root structure of the result. Its one complex child, a BillList template, sits at position
	 * base+0.
	 */
	public static
		class
			__BillManagement__
				extends
					ExchangeStructure          {


	    protected
	        __BillManagement__
	            (
	                String  strName,
	                boolean bRepeatable,
	                boolean bMandatory

	            )       {
	        // The two flags are handed to super in the reverse of this constructor's parameter
	        // order: a caller passing (name, x, y) binds bRepeatable=x and bMandatory=y, and super
	        // receives (name, y, x).
	        super(strName, bMandatory, bRepeatable);

	        /**
	         *  Complex Definitions
	         */
	        ExchangeStructure[] complexDefinitions =
	        {
	        	new BillList()
	        };

	        // appendComplexDefinitions returns the index where this class's complex definitions
	        // start. setBillList adds 0 to it, so the BillList template must stay the first
	        // element of the array above.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



		public
		    __BillManagement__
		        (
		        )       {
		    // Fixes the name to "billManagement" with both flags false, which reach super
		    // unchanged because swapping two equal values makes no difference.
		    this("billManagement",  false,  false);
		    // The arranger is attached only after the delegated constructor has appended the
		    // definitions, so it is built over the complete schema; code that calls the protected
		    // constructor directly gets no arranger from it.
		    writeArranger(new StructureArrangerNudeImpl(this));
		}



		public
		        void
		            setBillList
		                (
		                    BillList    billList
		                )
                    throws
                        InvalidResult
		    {
		    // Fetches the child structure at base+0 for writing and stores billList through
		    // writeOnlyInstance, not addInstance as BillList does. It then gives
		    // updateComplexStructure the template at that same base+0 position, and both calls
		    // must use the same offset.
		    this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .writeOnlyInstance(billList);
		    updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}



		/**
		 * Written only by the protected constructor; it is the base that setBillList adds its
		 * fixed position 0 to.
		 */
		private int nInitialComplexDefinition;

	}



	/**
	 * Container of bills whose single complex position, base+0, holds the Bill template. The root
	 * replaces its child through writeOnlyInstance, while this class appends with addInstance and
	 * deletes by index.
	 */
	public static
		class
			BillList
				extends
					ExchangeStructure          {


	    protected
	        BillList
	            (
	                String  strName,
	                boolean bRepeatable,
	                boolean bMandatory

	            )       {
	        super(strName, bMandatory, bRepeatable);

	        /**
	         *  Complex Definitions
	         */
	        ExchangeStructure[] complexDefinitions =
	        {
	        	new Bill()
	        };

	        // The returned base index is what addBill and removeBill add 0 to, so the Bill
	        // template must remain first in the array.
	        this.nInitialComplexDefinition =  this.appendComplexDefinitions(complexDefinitions);
	    }



	    public
	        BillList
	            (
	            )       {
	        // Both flags are false, so the swapped order passed to super has no effect here.
	        this("billList",  false,  false);
            writeArranger(new StructureArrangerNudeImpl(this));
	    }



	    public
	            void
	                addBill
	                    (
	                        Bill    bill
                        )
	            throws
                        InvalidResult
	        {
	        // Each call appends one more Bill instance at position base+0. It then calls
	        // updateComplexStructure with the template at the same position, just as removeBill
	        // does.
	        this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
                        .addInstance(bill);
	        this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
	    }



	    public
	            void
	                removeBill
	                    (
	                        int     index
	                    )
	            throws
	                InvalidResult
	        {
	        // index selects a previously added Bill to drop. What happens with an index out of
	        // range is decided by removeInstance, not by this method.
	        this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
	            .removeInstance(index);
	        this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
	    }



	    /**
	     * One bill record made of eleven string fields, declared as a nested class of BillList.
	     */
	    public static
                class
        			Bill
        				extends
        					ExchangeStructure          {


		    protected
		        Bill
		            (
		                String  strName,
		                boolean bRepeatable,
		                boolean bMandatory

		            )       {
		        // The flags reach super in the order mandatory before repeatable, the reverse of
		        // the parameters above.
		        super(strName, bMandatory, bRepeatable);

		        /**
		         *  Simple Definitions
		         */
		        ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("codFactura", 			"Código de Factura"),
					new ExchangeVariable_String("fechaFactura", 		"Fecha de Factura"),
					new ExchangeVariable_String("estadoFactura", 		"Estado de Factura"),
					new ExchangeVariable_String("flagRefactura", 		"Indica si existe Refactura"),
					new ExchangeVariable_String("flagNotaAbono",        "Indica si existe Nota de Abono"),
					new ExchangeVariable_String("flagPteRefacturar", 	"Indica si está pendiente de refacturar"),
					new ExchangeVariable_String("tipoFactura", 			"Tipo de factura"),
					new ExchangeVariable_String("valorTotalMon1", 		"Valor total en moneda 1"),
					new ExchangeVariable_String("moneda1", 				"Moneda 1"),
					new ExchangeVariable_String("valorTotalMon2", 		"Valor total en moneda 2"),
					new ExchangeVariable_String("moneda2", 				"Moneda 2")
				};

				// Each setter below uses base plus its field's position in this array: codFactura
				// is +0, fechaFactura +1, and so on up to moneda2 at +10. Inserting or reordering
				// an entry therefore shifts the field that every later setter writes.
				this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
		    }



		    public
		        Bill
		            (
		            )       {
		        // this("bill", false, true) binds bRepeatable=false and bMandatory=true, which
		        // reach super as ("bill", true, false).
		        this("bill",  false,  true);
				writeArranger(new StructureArrangerNudeImpl(this));
		    }



		    public
		            void
		                setCodFactura
		                    (
		                        String   codFactura
		                    )
                    throws
                        InvalidResult
		    {
		    // Stores the value on the definition at base+0, then calls updateSimpleStructure on
		    // that same definition. Every setter in this class repeats this pair with its own
		    // offset, and the two offsets must match.
		    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], codFactura);
		    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}



		    public
		            void
		                setFechaFactura
		                    (
		                        String   fechaFactura
		                    )
		            throws
	                    InvalidResult
		    {
		        // Offset +1 is the second array entry, "fechaFactura".
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], fechaFactura);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		    }



		    public
		            void
		                setEstadoFactura
		                    (
		                        String   estadoFactura
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +2 is "estadoFactura".
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], estadoFactura);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		    }



		    public
		            void
		                setFlagRefactura
		                    (
		                        String   flagRefactura
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +3 is "flagRefactura"; the value is a plain string, with no boolean
		        // conversion here.
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], flagRefactura);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		    }



		    public
		            void
		                setFlagNotaAbono
		                    (
		                        String   flagNotaAbono
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +4 is "flagNotaAbono".
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], flagNotaAbono);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
		    }



		    public
		            void
		                setFlagPteRefacturar
		                    (
		                        String   flagPteRefacturar
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +5 is "flagPteRefacturar".
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], flagPteRefacturar);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
		    }



		    public
		            void
		                setTipoFactura
		                    (
		                        String   tipoFactura
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +6 is "tipoFactura".
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], tipoFactura);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
		    }



		    public
		            void
		                setValorTotalMon1
		                    (
		                        String   valorTotalMon1
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +7 is "valorTotalMon1". Amounts are kept as strings, so no number parsing
		        // or rounding happens in this class.
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], valorTotalMon1);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
		    }



		    public
		            void
		                setMoneda1
		                    (
		                        String   moneda1
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +8 is "moneda1", which pairs with the amount at +7.
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], moneda1);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
		    }



		    public
		            void
		                setValorTotalMon2
		                    (
		                        String   valorTotalMon2
		                    )
		            throws
		                InvalidResult
		    {
		        // Offset +9 is "valorTotalMon2", which pairs with the currency at +10.
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], valorTotalMon2);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
		    }



		    public
		            void
		                setMoneda2
		                    (
		                        String   moneda2
		                    )
		            throws
		                InvalidResult
		    {
		        // The last offset, +10, equals the array length minus one (eleven entries), so a
		        // new field must be appended at +11.
		        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], moneda2);
		        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
		    }



		    /**
		     * Set once from appendSimpleDefinitions in the protected constructor and read by all
		     * eleven setters.
		     */
		    private int nInitialSimpleDefinition;
		}

		/**
		 * Belongs to BillList, not Bill. It is declared after the nested class but at BillList's
		 * level, and it holds the base index that addBill and removeBill use.
		 */
		private int nInitialComplexDefinition;
	}
}
