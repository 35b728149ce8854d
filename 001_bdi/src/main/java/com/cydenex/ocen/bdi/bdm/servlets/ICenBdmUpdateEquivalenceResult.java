package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *Result
 */
public interface ICenBdmUpdateEquivalenceResult extends Result , IValidable{

   /**
    * Set the value to equivalence
    * @param equivalence equivalence
    */
   void setEquivalence( Equivalence equivalence ) throws InvalidResult;
    

   /**
    * CLASS __CenBdmUpdateEquivalence__
    */
   class __CenBdmUpdateEquivalence__ extends ExchangeStructure3 {
        
      /** equivalence structure position */
      private int nInitialComplexDefinition;
      

      /** 
       * Protected constructor of class __CenBdmUpdateEquivalence__
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
     protected __CenBdmUpdateEquivalence__(String strName, boolean bRepeatable, boolean bMandatory) {
        super( strName, bRepeatable, bMandatory );
        // appendComplexDefinitions returns the base position for every lookup below, so
        // Equivalence must stay at offset 0 of this array.
        ExchangeStructure complexDefinitions[] = { 
              new Equivalence()
        };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
     }

      /**
       * Public constructor of class __CenBdmUpdateEquivalence__
       */
      public __CenBdmUpdateEquivalence__() {
         // The arranger is installed only after the delegated constructor has appended the
         // definitions.
         this( "CenBdmUpdateEquivalence", false, false );
         writeArranger( new StructureArrangerNudeImpl2(this) );
      }
        
      /**
       * Set the value of equivalence
       * @param equivalence  equivalence
       */ 
      public void setEquivalence( Equivalence equivalence)
           throws InvalidResult {
            // Writes the single instance, then passes the definition at the same offset to
            // updateComplexStructure. Both calls must use the same index.
            readFinalStructureForWrite( nInitialComplexDefinition+0 ).writeOnlyInstance(equivalence);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }
   }
 
   /**
    * CLASS EQUIVALENCE
    */
   class Equivalence extends ExchangeStructure3 {

      /** id_mea_equivalence_codes */
      private int nInitialSimpleDefinition;

      /**
       * Protected constructor of the class EQUIVALENCE
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
      protected Equivalence( String strName, boolean bRepeatable, boolean bMandatory ) { 
        super( strName, bRepeatable, bMandatory );

        // Offsets follow this order: 0 is id_mea_equivalence_codes and 1 is optimist_lock.
        // Inserting or reordering entries shifts the setters below.
        ExchangeVariable simpleDefinitions[] = { 
      		  new ExchangeVariable_Long("id_mea_equivalence_codes", "", true), 
      		  new ExchangeVariable_Long("optimist_lock", "", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
 
      /**
       * Public constructor of the class EQUIVALENCE
       */ 
      public Equivalence() { 
      	this( "Equivalence", false, false );
      	writeArranger(new StructureArrangerNudeImpl2(this) );
      }

      /**
       * The value goes straight to writeFieldValueObj, and this method does not reject null.
       */
      public void setIdMeaEquivalenceCodes( Long id_mea_equivalence_codes) throws InvalidResult { 
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_mea_equivalence_codes);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      public void setOptimistLock( Long optimist_lock) throws InvalidResult { 
          // The definition written and the definition updated must be the same one, at offset 1.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
   }
       
}
