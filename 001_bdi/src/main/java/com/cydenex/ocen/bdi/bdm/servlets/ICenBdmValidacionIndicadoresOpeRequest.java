package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *Request
 */
public interface ICenBdmValidacionIndicadoresOpeRequest extends Request , IValidable{
    
   /**
    * Get the value of validacion
    * @return validacion
    */
   Validacion getValidacion( ) throws InvalidRequest;
               

   /** Check if exists the field validacion */
   boolean existsValidacion(); 

    
   /**
    * Get the value of indicadores
    * @return indicadores
    */
   Indicadores getIndicadores( ) throws InvalidRequest;
               

   /** Check if exists the field indicadores */
   boolean existsIndicadores(); 

      
   /**
    * CLASS __CenBdmValidacionIndicadoresOpe__
    */
   class __CenBdmValidacionIndicadoresOpe__ extends ExchangeStructure3 {
      /**
       * This field belongs to each instance of this class. Calling writeSession replaces it for
       * the calling instance only.
       */
      Session SESSION = new Session() { protected Session initialValue() { return new Session(); }};
        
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
        // This order fixes the getters' offsets: Validacion is at +0 and Indicadores is at +1.
        ExchangeStructure complexDefinitions[] = { 
            new Validacion(),
            new Indicadores()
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
       * Get the value of validacion
       * @return validacion
       */ 
      public Validacion getValidacion()
           throws InvalidRequest {
               // Only instance 0 is read. The structure is declared non-repeatable, so no other
               // instance is expected.
               return (Validacion)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance(0);
      }
        
   
      /**
       * Check if exists the field validacion
       */
      public boolean existsValidacion() {
         // Any InvalidRequest is swallowed, so false means either absent or unreadable. Call
         // getValidacion directly to see the exception.
         try {
            return 	getValidacion() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }
      
      /**
       * Get the value of indicadores
       * @return indicadores
       */ 
      public Indicadores getIndicadores()
           throws InvalidRequest {
               return (Indicadores)readFinalStructureForRead( nInitialComplexDefinition+1 ).readInstance(0);
      }
        
   
      /**
       * Check if exists the field indicadores
       */
      public boolean existsIndicadores() {
         try {
            return 	getIndicadores() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }

   }

   /**
    * CLASS VALIDACION
    */
   class Validacion extends ExchangeStructure3 {

      /** cod_tecnologia */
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

        // Offsets: 0 is cod_tecnologia (String) and 1 is fecha_periodo (DateTime). The getters
        // cast by position to String and Date, so reordering here without changing them gives a
        // ClassCastException.
        ExchangeVariable simpleDefinitions[] = { 
			  new ExchangeVariable_String("cod_tecnologia", "Codigo de la tecnologia", true), 			  new ExchangeVariable_DateTime("fecha_periodo", "Fecha del periodo de validacion", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
 
      /**
       * Public constructor of the class VALIDACION
       */ 
      public Validacion() { 
      	// Unlike the other structures in this request, validacion is built as mandatory (third
      	// argument true).
      	this( "validacion", false, true );
      	writeArranger(new StructureArrangerNudeImpl2(this) );
      }

      /**
       * Get the value of cod_tecnologia
       * @return The value of cod_tecnologia
       */
      public String getCodTecnologia() throws InvalidRequest {
             return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }
      
      /**
       * Check whether the field cod_tecnologia exists  or not in this Request
       * @return Whether the field exists or not
       */
      public boolean existsCodTecnologia()  {
         try {
            // Like every exists method here, this returns false both when the field is null and
            // when reading it throws InvalidRequest.
            return 	getCodTecnologia() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }
      
      /**
       * Get the value of fecha_periodo
       * @return The value of fecha_periodo
       */
      public Date getFechaPeriodo() throws InvalidRequest {
             return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }
      
      /**
       * Check whether the field fecha_periodo exists  or not in this Request
       * @return Whether the field exists or not
       */
      public boolean existsFechaPeriodo()  {
         try {
            return 	getFechaPeriodo() != null;
         } catch (InvalidRequest ec) {
         }
         return false;
      }
      
      
   }
    
  
   /**
    * CLASS INDICADORES
    */
   class Indicadores extends ExchangeStructure3 {
        
      /** indicador structure position */
      private int nInitialComplexDefinition;
        

      /** 
       * Protected constructor of class INDICADORES
       *        @param strName 	name of the structure
       *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
       *        		false if only one occurence will appear 
       *        @param bMandatory true if this field is mandatory
       */
     protected Indicadores(String strName, boolean bRepeatable, boolean bMandatory) {
        super( strName, bRepeatable, bMandatory );
        ExchangeStructure complexDefinitions[] = { 
              new Indicador()
        };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
     }

      /**
       * Public constructor of class INDICADORES
       */
      public Indicadores() {
         this( "indicadores", false, false );
         writeArranger( new StructureArrangerNudeImpl2(this) );
      }
        
      /**
       * Get the number of instances of class INDICADOR
       * @return The number of instances of class INDICADOR
       */
      public int getIndicadorCount() throws InvalidRequest {
         // This is the number of indicador occurrences. Valid indexes for getIndicador run from 0
         // to this count minus one.
         return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }
        
      /**
       * Get the value of indicador
       * @return indicador
       */ 
      public Indicador getIndicador(int n)
           throws InvalidRequest {
               // The index n is passed through without a range check.
               return (Indicador)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance(n);
      }
        
   
      /**
       * Check if exists the field indicador
       */
      public boolean existsIndicador() {
         // Presence is tested by count rather than by null because indicador is repeatable. Zero
         // occurrences and a read failure both give false.
         try {
            return 	getIndicadorCount() > 0;
         } catch (InvalidRequest ec) {
         }
         return false;
      }

      /**
       * CLASS INDICADOR
       */
      public static class Indicador extends ExchangeStructure3 {

         /** cod_medida */
        private int nInitialSimpleDefinition;

          

         /**
          * Protected constructor of the class INDICADOR
          *        @param strName 	name of the structure
          *        @param bRepeatable true if there can exist more than one occurrence of this structure in the container structure, 
          *        		false if only one occurence will appear 
          *        @param bMandatory true if this field is mandatory
          */
         protected Indicador( String strName, boolean bRepeatable, boolean bMandatory ) { 
           super( strName, bRepeatable, bMandatory );

           // Offsets run 0 to 6 in this order: cod_medida, cod_indicador, cod_instalacion,
           // tipo_ratio, unidad_medida, valor, fecha_inicio. Each getter casts by position (Long,
           // String, String, String, String, Double, Date), so this list and the getters must
           // change together. fecha_inicio is the only entry built without the trailing true
           // argument.
           ExchangeVariable simpleDefinitions[] = { 
 					  new ExchangeVariable_Long("cod_medida", "Codigo de la medida", true), 					  new ExchangeVariable_String("cod_indicador", "Codigo del indicador", true), 					  new ExchangeVariable_String("cod_instalacion", "Codigo de la instalacion", true), 					  new ExchangeVariable_String("tipo_ratio", "Tipo de ratio", true), 					  new ExchangeVariable_String("unidad_medida", "Unidad de la medida", true), 					  new ExchangeVariable_Double("valor", "Valor de la medicion", true), 					  new ExchangeVariable_DateTime("fecha_inicio", "Fecha inicio de la medida")
           };
           nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }
    
         /**
          * Public constructor of the class INDICADOR
          */ 
         public Indicador() { 
         	// This structure is repeatable, so one indicadores element can carry many indicador
         	// occurrences.
         	this( "indicador", true, false );
         	writeArranger(new StructureArrangerNudeImpl2(this) );
         }

         /**
          * Get the value of cod_medida
          * @return The value of cod_medida
          */
         public Long getCodMedida() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
         }
         
         /**
          * Check whether the field cod_medida exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsCodMedida()  {
            try {
               return 	getCodMedida() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of cod_indicador
          * @return The value of cod_indicador
          */
         public String getCodIndicador() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
         }
         
         /**
          * Check whether the field cod_indicador exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsCodIndicador()  {
            try {
               return 	getCodIndicador() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of cod_instalacion
          * @return The value of cod_instalacion
          */
         public String getCodInstalacion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
         }
         
         /**
          * Check whether the field cod_instalacion exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsCodInstalacion()  {
            try {
               return 	getCodInstalacion() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of tipo_ratio
          * @return The value of tipo_ratio
          */
         public String getTipoRatio() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
         }
         
         /**
          * Check whether the field tipo_ratio exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsTipoRatio()  {
            try {
               return 	getTipoRatio() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of unidad_medida
          * @return The value of unidad_medida
          */
         public String getUnidadMedida() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
         }
         
         /**
          * Check whether the field unidad_medida exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsUnidadMedida()  {
            try {
               return 	getUnidadMedida() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of valor
          * @return The value of valor
          */
         public Double getValor() throws InvalidRequest {
                // Returns a boxed Double, which is null when valor is absent. Unboxing it without
                // checking existsValor first can throw NullPointerException.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
         }
         
         /**
          * Check whether the field valor exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsValor()  {
            try {
               return 	getValor() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         /**
          * Get the value of fecha_inicio
          * @return The value of fecha_inicio
          */
         public Date getFechaInicio() throws InvalidRequest {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
         }
         
         /**
          * Check whether the field fecha_inicio exists  or not in this Request
          * @return Whether the field exists or not
          */
         public boolean existsFechaInicio()  {
            try {
               return 	getFechaInicio() != null;
            } catch (InvalidRequest ec) {
            }
            return false;
         }
         
         
      }
       
   }
}
