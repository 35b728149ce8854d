package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *Request
 */
public interface ICenBdmValidationCodesUpdateRequest extends Request , IValidable{
    
   /**
    * Get the value of global
    * @return global
    */
   Global getGlobal( ) throws InvalidRequest;
               

   /** Check if exists the field global */
   boolean existsGlobal(); 

      
   /**
    * CLASS __CenBdmValidationCodesUpdate__
    */
   class __CenBdmValidationCodesUpdate__ extends ExchangeStructure3 {
        
      /** global structure position */
      private int nInitialComplexDefinition;
      

      /** 
       * Protected constructor of class __CenBdmValidationCodesUpdate__
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
     protected __CenBdmValidationCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
        super( strName, bRepeatable, bMandatory );
        // Global at offset 0 is read back through that position by getGlobal.
        ExchangeStructure complexDefinitions[] = { 
              new Global()
        };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
     }

      /**
       * Public constructor of class __CenBdmValidationCodesUpdate__
       */
      public __CenBdmValidationCodesUpdate__() {
         this( "CenBdmValidationCodesUpdate", false, false );
         writeArranger( new StructureArrangerNudeImpl2(this) );
      }
        
      /**
       * Get the value of global
       * @return global
       */ 
      public Global getGlobal()
           throws InvalidRequest {
               // Only instance 0 is read, because Global is declared non-repeatable.
               return (Global)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance(0);
      }
        
   
      /**
       * Check if exists the field global
       */
      public boolean existsGlobal() {
         // InvalidRequest is swallowed, so false covers both an absent Global and one that cannot
         // be read.
         try {
            return 	getGlobal() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }

   }
    
  
   /**
    * CLASS GLOBAL
    */
   class Global extends ExchangeStructure3 {
        
      /** CenBdm_validation_codes structure position */
      private int nInitialComplexDefinition;
        

      /** 
       * Protected constructor of class GLOBAL
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
     protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
        super( strName, bRepeatable, bMandatory );
        // The nesting is Global, then CenBdm_validation_codes, then the repeated ValidationCode,
        // so a caller walks all three levels to reach a code.
        ExchangeStructure complexDefinitions[] = { 
              new CenBdmValidationCodes()
        };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
     }

      /**
       * Public constructor of class GLOBAL
       */
      public Global() {
         this( "Global", false, false );
         writeArranger( new StructureArrangerNudeImpl2(this) );
      }
        
      /**
       * Get the value of CenBdm_validation_codes
       * @return CenBdm_validation_codes
       */ 
      public CenBdmValidationCodes getCenBdmValidationCodes()
           throws InvalidRequest {
               // Only instance 0 is read, since CenBdm_validation_codes is non-repeatable.
               return (CenBdmValidationCodes)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance(0);
      }
        
   
      /**
       * Check if exists the field CenBdm_validation_codes
       */
      public boolean existsCenBdmValidationCodes() {
         try {
            return 	getCenBdmValidationCodes() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }

      /**
       * CLASS CENBDMVALIDATIONCODES
       */
      public static class CenBdmValidationCodes extends ExchangeStructure3 {
           
         /** ValidationCode structure position */
         private int nInitialComplexDefinition;
           

         /** 
          * Protected constructor of class CENBDMVALIDATIONCODES
          *        @param strName 	name of the structure
          *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
          *        		false if only one occurence will appear 
          *        @param bMandatory true if this field is mandatory
          */
        protected CenBdmValidationCodes(String strName, boolean bRepeatable, boolean bMandatory) {
           super( strName, bRepeatable, bMandatory );
           ExchangeStructure complexDefinitions[] = { 
                 new ValidationCode()
           };
           nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

         /**
          * Public constructor of class CENBDMVALIDATIONCODES
          */
         public CenBdmValidationCodes() {
            // The structure name passed to the base class uses underscores, unlike the class name.
            // Keep it exactly as written.
            this( "CenBdm_validation_codes", false, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
         }
           
         /**
          * Get the number of instances of class VALIDATIONCODE
          * @return The number of instances of class VALIDATIONCODE
          */
         public int getValidationCodeCount() throws InvalidRequest {
            // This is the count of ValidationCode occurrences. Valid indexes for getValidationCode
            // run from 0 to this count minus one.
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
         }
           
         /**
          * Get the value of ValidationCode
          * @return ValidationCode
          */ 
         public ValidationCode getValidationCode(int n)
              throws InvalidRequest {
                  // The index n is not range-checked here.
                  return (ValidationCode)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance(n);
         }
           
      
         /**
          * Check if exists the field ValidationCode
          */
         public boolean existsValidationCode() {
            try {
               // Presence is a count test because ValidationCode is repeatable. Zero occurrences
               // and a read failure both return false.
               return 	getValidationCodeCount() > 0;
            } catch (InvalidRequest ec) {
            }
            return false;
         }

         /**
          * CLASS VALIDATIONCODE
          */
         public static class ValidationCode extends ExchangeStructure3 {

            /** id_code */
           private int nInitialSimpleDefinition;

            /**
             * Protected constructor of the class VALIDATIONCODE
             *        @param strName 	name of the structure
             *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
             *        		false if only one occurence will appear 
             *        @param bMandatory true if this field is mandatory
             */
            protected ValidationCode( String strName, boolean bRepeatable, boolean bMandatory ) { 
              super( strName, bRepeatable, bMandatory );

              // Offsets run 0 to 6 in this order: id_code, code, description, observations,
              // priority, optimist_lock, delete_flag. The getters cast by position (Long, String,
              // String, String, Long, Long, Long), so reorder both together. Only code,
              // description and priority pass the trailing true argument.
              ExchangeVariable simpleDefinitions[] = { 
         			  new ExchangeVariable_Long("id_code", "VALIDATION CODE ID"), 
         					  new ExchangeVariable_String("code", "CODE", true), 
         					  new ExchangeVariable_String("description", "DESCRIPTION", true), 
         					  new ExchangeVariable_String("observations", "COMMENTS"), 
         					  new ExchangeVariable_Long("priority", "PRIORITY", true), 
         					  new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"), 
         					  new ExchangeVariable_Long("delete_flag", "delete flag")
              };
              nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
       
            /**
             * Public constructor of the class VALIDATIONCODE
             */ 
            public ValidationCode() { 
            	// This structure is repeatable, so one CenBdm_validation_codes element holds any
            	// number of these.
            	this( "ValidationCode", true, false );
            	writeArranger(new StructureArrangerNudeImpl2(this) );
            }

            /**
             * Get the value of id_code
             * @return The value of id_code
             */
            public Long getIdCode() throws InvalidRequest {
                   // Returns null when id_code is absent, and existsIdCode then returns false.
                   return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }
            
            /**
             * Check whether the field id_code exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsIdCode()  {
               try {
                  return 	getIdCode() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of code
             * @return The value of code
             */
            public String getCode() throws InvalidRequest {
                   return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }
            
            /**
             * Check whether the field code exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsCode()  {
               try {
                  return 	getCode() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of description
             * @return The value of description
             */
            public String getDescription() throws InvalidRequest {
                   return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }
            
            /**
             * Check whether the field description exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsDescription()  {
               try {
                  return 	getDescription() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of observations
             * @return The value of observations
             */
            public String getObservations() throws InvalidRequest {
                   return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }
            
            /**
             * Check whether the field observations exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsObservations()  {
               try {
                  return 	getObservations() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of priority
             * @return The value of priority
             */
            public Long getPriority() throws InvalidRequest {
                   return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
            }
            
            /**
             * Check whether the field priority exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsPriority()  {
               try {
                  return 	getPriority() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of optimist_lock
             * @return The value of optimist_lock
             */
            public Long getOptimistLock() throws InvalidRequest {
                   return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
            }
            
            /**
             * Check whether the field optimist_lock exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsOptimistLock()  {
               try {
                  return 	getOptimistLock() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            /**
             * Get the value of delete_flag
             * @return The value of delete_flag
             */
            public Long getDeleteFlag() throws InvalidRequest {
                   // delete_flag is read as a Long, not a boolean, and is null when absent. Unbox
                   // it only after existsDeleteFlag.
                   return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
            }
            
            /**
             * Check whether the field delete_flag exists  or not in this Request
             * @return Whether the field exists or not
             */
            public boolean existsDeleteFlag()  {
               try {
                  return 	getDeleteFlag() != null;
               } catch (InvalidRequest ec) {
               }
               return false;
            }
            
            
         }
          
      }
       
   }
}
