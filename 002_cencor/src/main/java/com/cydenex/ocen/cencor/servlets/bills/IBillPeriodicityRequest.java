/*
 * Describes the "billPeriodicity" request, which carries one string field, functionName, read back
 * through getFunctionName. The protected constructor appends that field's definition and records
 * its base index. The public constructor supplies the name and both flags as false and attaches a
 * StructureArrangerNudeImpl.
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
		IBillPeriodicityRequest
			extends
				Request,
				IValidable        {


	/**
	 * Request implementations expose the received function name through this getter, which signals
	 * failure as InvalidRequest.
	 */
	public abstract
	    String
	        getFunctionName()
	        throws
	            InvalidRequest
	                ;



	public static
		class
			__BillPeriodicity__
				extends
					ExchangeStructure          {


		protected
			__BillPeriodicity__
			    (
			        java.lang.String	    strName,
					boolean					bRepeatable,
					boolean					bMandatory
                )		 {
			super(strName, bMandatory, bRepeatable);

			/**
			* Simple Definitions
			*/
			ExchangeVariable[] simpleDefinitions =
		    {
                new ExchangeVariable_String("functionName", "Nombre de la función OpenLink")
			};

			// The returned base index is the start of this class's simple definitions;
			// functionName is the only entry, at +0.
			this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
		}



		public
		    __BillPeriodicity__
		        (
		        )	 {
		    this("billPeriodicity",  false,  false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}



		public
		    String
		        getFunctionName
			        (
			        )
			        throws
					    InvalidRequest      {
		    // Reads the value stored for the definition at base+0 and casts it to String.
		    return	(	java.lang.String)
				            this.readFieldValue
				                (
				                    simpleDefinitions[nInitialSimpleDefinition + 0],
									false
							    );
		}


		private	int	nInitialSimpleDefinition;
	}
}
