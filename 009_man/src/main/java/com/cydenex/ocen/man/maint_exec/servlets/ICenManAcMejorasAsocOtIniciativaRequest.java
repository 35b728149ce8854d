/*
 * Declares the request for associating improvements with an OT and an initiative. The root holds
 * one Global block, Global holds a repeated Lista structure, and each Lista holds a single
 * Elemento with the OT id and the initiative id. As in the other request types, each structure
 * records the start index returned when it registers its definitions, and getters add fixed
 * offsets to that index. A handler reads getGlobal, then loops getLista(n) for n below
 * getListaCount, calling getElemento on each entry.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAcMejorasAsocOtIniciativaRequest extends Request, IValidable {


  /**
   * Returns the single Global block of the parsed request, or throws InvalidRequest.
   */
  public Global getGlobal() throws InvalidRequest;

  
  static class __CenManAcMejorasAsocOtIniciativa__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CenManAcMejorasAsocOtIniciativa__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        ExchangeStructure[] complexDefinitions = {
          new Global()
        };
        
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenManAcMejorasAsocOtIniciativa__() {
      this("CenManAcMejorasAsocOtIniciativa", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Global is a single block at offset 0, read as instance 0.
     */
    public Global getGlobal() throws InvalidRequest {
      return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }


  /**
   * Global has no scalar fields here; its only child is the Lista list.
   */
  static class Global extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        ExchangeStructure[] complexDefinitions = {
          new Lista()
        };
        
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Count of Lista entries present, which bounds the index passed to getLista.
     */
    public int getListaCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    public Lista getLista(int n) throws InvalidRequest {
      return (Lista) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }

    /**
     * One list entry, wrapping exactly one Elemento.
     */
    static public class Lista extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected Lista(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        {
          ExchangeStructure[] complexDefinitions = {
            new Elemento()
          };
          
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
      }

      public Lista() {
        // Lista is the only structure in this request built with both flags true, and its name is
        // lowercase "lista".
        this("lista", true, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }


      public Elemento getElemento() throws InvalidRequest {
        // Each Lista carries one Elemento, so instance 0 is read.
        return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

      static public class Elemento extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          {
            // id_ot sits at offset 0 and id_iniciativa at offset 1; getIdOt and getIdIniciativa
            // depend on this order.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_ot", "Id ot", true),
              new ExchangeVariable_Long("id_iniciativa", "Id iniciativa", true)
            };
            
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        }

        public Elemento() {
          this("elemento", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }


        public Long getIdOt() throws InvalidRequest {
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getIdIniciativa() throws InvalidRequest {
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

      }

    }
  }

}
