package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *Result
 */
public interface ICenBdmValidacionIndicadoresOpeResult extends Result , IValidable{

   /**
    * Set the value to validacion
    * @param myValidacion myValidacion
    */
   void setValidacion( Validacion myValidacion ) throws InvalidResult;
    

   /**
    * CLASS __CenBdmValidacionIndicadoresOpe__
    */
   class __CenBdmValidacionIndicadoresOpe__ extends ExchangeStructure3 {
      /**
       * This is static and separate from the request class's SESSION of the same name. Calling
       * writeSession here replaces it for every result instance.
       */
      static Session SESSION = new Session() { protected Session initialValue() { return new Session(); }};
        
      /** validacion structure position */
      private int nInitialComplexDefinition;
      

      /** 
       * Protected constructor of class __CenBdmValidacionIndicadoresOpe__
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
     protected __CenBdmValidacionIndicadoresOpe__(String strName, boolean bRepeatable, boolean bMandatory) {
        super( strName, bRepeatable, bMandatory );
        // Validacion sits at offset 0, and setValidacion looks it up by that position.
        ExchangeStructure complexDefinitions[] = { 
              new Validacion()
        };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
     }
        
      void writeSession(Session session) { SESSION = session; }
      Session readSession() { return SESSION; }

      /**
       * Public constructor of class __CenBdmValidacionIndicadoresOpe__
       */
      public __CenBdmValidacionIndicadoresOpe__() {
         this( "CenBdmValidacionIndicadoresOpe", false, false );
         writeArranger( new StructureArrangerNudeImpl2(this) );
      }
        
      /**
       * Set the value of validacion
       * @param validacion  validacion
       */ 
      public void setValidacion( Validacion validacion)
           throws InvalidResult {
            // Writes the only instance, then updates with the definition at the same offset. The
            // argument is this interface's Validacion, not the request's type of the same name.
            readFinalStructureForWrite( nInitialComplexDefinition+0 ).writeOnlyInstance(validacion);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }
   }
 
   /**
    * CLASS VALIDACION
    */
   class Validacion extends ExchangeStructure3 {

      /** id_indi_valida */
      private int nInitialSimpleDefinition;

      /**
       * Protected constructor of the class VALIDACION
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
      protected Validacion( String strName, boolean bRepeatable, boolean bMandatory ) { 
        super( strName, bRepeatable, bMandatory );

        // Offsets: 0 is id_indi_valida and 1 is Optimist_Lock. This name keeps its capitals,
        // unlike optimist_lock in the other structures, and is written as given. Neither entry
        // passes the trailing true argument.
        ExchangeVariable simpleDefinitions[] = { 
      		  new ExchangeVariable_Long("id_indi_valida", "Id de la validaci\u00f3n de los indicadores"), 
      		  new ExchangeVariable_Long("Optimist_Lock", "Optimist lock de la validaci\u00f3n de los indicadores")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
 
      /**
       * Public constructor of the class VALIDACION
       */ 
      public Validacion() { 
      	// This structure is not mandatory, whereas the request's validacion is.
      	this( "validacion", false, false );
      	writeArranger(new StructureArrangerNudeImpl2(this) );
      }

      public void setIdIndiValida( Long myIdIndiValida) throws InvalidResult { 
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdIndiValida);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      /**
       * The setter writes at offset 1, which must stay paired with Optimist_Lock in the list
       * above.
       */
      public void setOptimistLock( Long myOptimistLock) throws InvalidResult { 
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myOptimistLock);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
   }
       
}
