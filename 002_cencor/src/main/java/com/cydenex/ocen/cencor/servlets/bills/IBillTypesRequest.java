/*
 * Describes the "billTypes" request, which carries a single string field, functionName, at offset
 * 0. The protected constructor appends the definition and saves the returned base index, and
 * getFunctionName reads from that base. The public constructor fixes the name, passes both flags
 * as false and attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;


public
	interface
		IBillTypesRequest
			extends
				Request,
				IValidable        {


	/**
	 * Request implementations provide the function name through this getter, which can throw
	 * InvalidRequest.
	 */
	public abstract
	    String
	        getFunctionName()
	        throws
	            InvalidRequest
	                ;



	public static
		class
			__BillTypes__
				extends
					ExchangeStructure          {


		protected
			__BillTypes__
			    (
			        java.lang.String	    strName,
					boolean					bRepeatable,
					boolean					bMandatory
                )		 {
			// The flags are handed to super with mandatory before repeatable, reversing the
			// parameter order.
			super(strName, bMandatory, bRepeatable);

			/**
			* Simple Definitions
			*/
			ExchangeVariable[] simpleDefinitions =
		    {
                new ExchangeVariable_String("functionName", "Nombre de la función OpenLink")
			};

			// The returned base is where functionName, the only entry, lives at +0.
			this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
		}



		public
		    __BillTypes__
		        (
		        )	 {
		    // Both flags are false, so their reversed order passed to super makes no difference.
		    this("billTypes",  false,  false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}



        public
            String
                getFunctionName
                    (
                    )
                    throws
                        InvalidRequest      {
            // Reads the value at base+0 and casts it to String.
            return  (   java.lang.String)
                                this.readFieldValue
                                    (
                                        simpleDefinitions[nInitialSimpleDefinition + 0],
                                        false
                                    );
        }


		/**
		 * Written only by the protected constructor; getFunctionName adds 0 to it.
		 */
		private	int	nInitialSimpleDefinition;
	}
}
