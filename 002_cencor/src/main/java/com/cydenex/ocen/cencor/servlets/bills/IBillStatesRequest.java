/*
 * Describes the "billStates" request, which carries two string fields: functionName at offset 0
 * and conversacion at offset 1. The protected constructor appends both definitions and keeps the
 * returned base index. The two getters read their values as base plus a fixed position. The public
 * constructor sets the name, passes both flags as false and attaches a StructureArrangerNudeImpl.
 * The interface declares the same two getters that the nested class provides.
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
		IBillStatesRequest
			extends
				Request,
				IValidable        {


	public abstract 
	    String 
		    getFunctionName()
		    throws 
		        InvalidRequest      
		            ;


	/**
	 * Second request value, read as a String like the function name, and declared to throw
	 * InvalidRequest.
	 */
	public abstract 
        String
            getConversacion()
            throws
                InvalidRequest
                    ;



	public static
		class
			__BillStates__
				extends
					ExchangeStructure          {


		protected	
			__BillStates__
			    (
			        java.lang.String	    strName,
					boolean					bRepeatable,
					boolean					bMandatory
                )		 {
			// The flags are passed to super in the order mandatory before repeatable, the reverse
			// of the parameter list.
			super(strName, bMandatory, bRepeatable);

			/**
			* Simple Definitions
			*/
			ExchangeVariable[] simpleDefinitions =
		    {
                new ExchangeVariable_String("functionName", "Nombre de la función OpenLink"),
                new ExchangeVariable_String("conversacion", "")
			};

			// Array order fixes the offsets: functionName is +0 and conversacion is +1. Adding a
			// field before conversacion would make getConversacion read the wrong value.
			this.nInitialSimpleDefinition =  this.appendSimpleDefinitions(simpleDefinitions);
		}



		public	
		    __BillStates__
		        (
		        )	 {
		    // Both flags are false, so the reversed order passed to super changes nothing.
		    this("billStates",  false,  false);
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
		    return	(	java.lang.String)
				            this.readFieldValue
				                (
				                    simpleDefinitions[nInitialSimpleDefinition + 0],
									false
							    );
		}
		
		
		public
		    String
              getConversacion
                (
                )
                throws
                    InvalidRequest  {
            // Reads the value at base+1, the conversacion entry, and casts it to String.
            return  (   java.lang.String)
                                this.readFieldValue
                                    (
                                        simpleDefinitions[nInitialSimpleDefinition + 1],
                                        false
                                    );
        }



		/**
		 * Written only in the protected constructor; both getters add their fixed offset to it.
		 */
		private	int	nInitialSimpleDefinition;
	}

}
