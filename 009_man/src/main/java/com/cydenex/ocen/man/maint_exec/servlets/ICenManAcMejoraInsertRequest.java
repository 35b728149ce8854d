/*
 * Declares the request that carries the data for inserting or modifying an improvement. The root
 * structure holds one Global block, and Global holds six scalar fields plus two nested groups:
 * ErroresMejora, a list of Errores entries, and EquiposMejora, a list of Equipos entries. Each
 * structure registers its field and child definitions in its constructor and keeps the start index
 * that the register call returns. Every getter reads by that start index plus a fixed offset, so
 * the order of the definition arrays and the order of the getters must stay in step.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAcMejoraInsertRequest extends Request, IValidable {


  /**
   * Entry point for handlers: returns the single Global block of the parsed request, or throws
   * InvalidRequest if reading fails.
   */
  public Global getGlobal() throws InvalidRequest;

  
  /**
   * Root structure of the request tree; its only child definition is Global.
   */
  static class __CenManAcMejoraInsert__ extends ExchangeStructure {

    /**
     * Start index returned by appendComplexDefinitions; getGlobal adds offset 0 to it to find
     * Global.
     */
    private int nInitialComplexDefinition;

    protected __CenManAcMejoraInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        ExchangeStructure[] complexDefinitions = {
          new Global()
        };
        
        // The returned index is where this batch starts among the registered child definitions, so
        // getters use it as a base and never a hard-coded position.
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenManAcMejoraInsert__() {
      this("CenManAcMejoraInsert", false, false);
      // The arranger is attached only after the delegated constructor has registered every child,
      // so it sees the whole definition list.
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    public Global getGlobal() throws InvalidRequest {
      // Global is a single block, so instance 0 is read.
      return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }


  /**
   * Main payload: the insert-or-modify flag, the improvement id, description, parque, current
   * situation, the lock value, and two nested lists.
   */
  static class Global extends ExchangeStructure {

    /**
     * Base indexes for the scalar fields and the child structures of this block.
     */
    private int nInitialSimpleDefinition, nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        // Array order fixes offsets 0 to 5 used by the getters below. sit_actual is the only entry
        // built without the third constructor argument.
        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Boolean("bo_inserta", "insertar o modificar", true),
          new ExchangeVariable_Long("id_mejora", "id de la mejora", true),
          new ExchangeVariable_String("des_ac_mejora", "Descripcion de la mejora", true),
          new ExchangeVariable_Long("parque", "Parque de la mejora", true),
          new ExchangeVariable_String("sit_actual", "Situacion actual"),
          new ExchangeVariable_Long("optimist_lock", "optimist_lock", true)
        };
        
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      {
        // Order gives ErroresMejora offset 0 and EquiposMejora offset 1 in the getters.
        ExchangeStructure[] complexDefinitions = {
          new ErroresMejora(),
          new EquiposMejora()
        };
        
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    public ErroresMejora getErroresMejora() throws InvalidRequest {
      return (ErroresMejora) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public EquiposMejora getEquiposMejora() throws InvalidRequest {
      return (EquiposMejora) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    public boolean getBoInserta() throws InvalidRequest {
      // Unlike the other field getters, this passes true to readFieldValue, and the Boolean read
      // is unboxed to a primitive boolean.
      return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).booleanValue();
    }

    public Long getIdMejora() throws InvalidRequest {
      // Offset 1 maps to id_mejora; each following getter uses the next offset in the definition
      // order above.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public String getDesAcMejora() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public Long getParque() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public String getSitActual() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    static public class ErroresMejora extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected ErroresMejora(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        {
          ExchangeStructure[] complexDefinitions = {
            new Errores()
          };
          
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
      }

      public ErroresMejora() {
        this("ErroresMejora", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }


      /**
       * Number of Errores entries present; loop from 0 up to this value with getErrores.
       */
      public int getErroresCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      /**
       * Reads entry n of the repeated Errores structure.
       */
      public Errores getErrores(int n) throws InvalidRequest {
        return (Errores) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
      }

      static public class Errores extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Errores(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          {
            // Each error entry holds an error code at offset 0 and its own lock value at offset 1.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_String("cod_error", "Codigo Error", true),
              new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
            };
            
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        }

        public Errores() {
          this("Errores", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }


        public String getCodError() throws InvalidRequest {
          return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getOptimistLock() throws InvalidRequest {
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

      }

    }
    static public class EquiposMejora extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected EquiposMejora(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        {
          ExchangeStructure[] complexDefinitions = {
            new Equipos()
          };
          
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
      }

      public EquiposMejora() {
        this("EquiposMejora", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }


      /**
       * Number of Equipos entries present; pair with getEquipos(n) to iterate.
       */
      public int getEquiposCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public Equipos getEquipos(int n) throws InvalidRequest {
        return (Equipos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
      }

      static public class Equipos extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Equipos(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          {
            // Each equipment entry holds id_secuencial_elementos at offset 0 and its lock value at
            // offset 1.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_secuencial_elementos", "Id secuencial elementos", true),
              new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
            };
            
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        }

        public Equipos() {
          this("Equipos", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }


        public Long getIdSecuencialElementos() throws InvalidRequest {
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getOptimistLock() throws InvalidRequest {
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

      }

    }
  }

}
