/*
 * Builds the outgoing cenMan_Em_OtNoAutUpdate result. Callers fill a GenGlobal with an id_peticion
 * and an AcMtos of id_accion_mto values, then hand it to the root through setGenGlobal. Each
 * constructor registers definitions with the ExchangeStructure base and keeps the returned start
 * index. Every setter writes at that index plus an offset and then calls the matching update
 * method on the same definition. All setters may throw InvalidResult.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtNoAutUpdateResult extends Result, IValidable {
  public void setGenGlobal(GenGlobal gen_global) throws InvalidResult;

  public static class __CenManEmOtNoAutUpdate__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenManEmOtNoAutUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new GenGlobal()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManEmOtNoAutUpdate__() {
      this("cenMan_Em_OtNoAutUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setGenGlobal(GenGlobal gen_global) throws InvalidResult {
      // Writes gen_global as the single instance of the first complex definition, then updates
      // that same definition.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(gen_global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class GenGlobal extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    private int nInitialComplexDefinition;

    protected GenGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_peticion", "ID_PETICION", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new AcMtos()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public GenGlobal() {
      this("gen_global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * AcMtos is the only complex child, so it sits at offset 0.
     */
    public void setAcMtos(AcMtos acMtos) throws InvalidResult {
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(acMtos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void setIdPeticion(long id_peticion) throws InvalidResult {
      // The primitive parameter is boxed here, so no null can reach writeFieldValueObj through
      // this setter.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_peticion));
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Here AcMtos holds id_accion_mto directly as a simple field, unlike the request side, where
     * each id sits in its own AccionMtoList entry.
     */
    public static class AcMtos extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected AcMtos(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO", true)
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public AcMtos() {
        this("acMtos", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Called once per id; it goes through appendFieldValueObj, where setIdPeticion uses
       * writeFieldValueObj.
       */
      public void addIdAccionMto(long id_accion_mto) throws InvalidResult {
        appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_accion_mto));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
    }
  }
}
