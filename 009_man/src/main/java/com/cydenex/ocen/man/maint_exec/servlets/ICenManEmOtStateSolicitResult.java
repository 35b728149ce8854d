/*
 * Builds the CenMan_Em_Ot_State_Solicit result: a root holding one Total, which collects two
 * lists, Ot_Data and no_generadas. Each entry in either list carries one Long id_ot. Callers fill
 * OtData and NoGeneradas instances, add them to a Total, and pass the Total to setTotal. Unlike
 * the other result files, writes here go through readFinalStructureForWrite, while the update call
 * that follows still receives the complexDefinitions entry at the same index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtStateSolicitResult extends Result, IValidable {
  public void setTotal(Total total) throws InvalidResult;

  public static class __CenManEmOtStateSolicit__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenManEmOtStateSolicit__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Total()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManEmOtStateSolicit__() {
      this("CenMan_Em_Ot_State_Solicit", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setTotal(Total total) throws InvalidResult {
      // Stores total as the single instance of the first complex definition before updating it.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(total);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class Total extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected Total(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // OtData is appended first and NoGeneradas second, which is why their add and remove methods
      // use offsets 0 and 1.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new OtData(),
        new NoGeneradas()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public Total() {
      this("total", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Each call adds one Ot_Data instance and then updates the definition at offset 0.
     */
    public void addOtData(OtData Ot_Data) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Ot_Data);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * n is a position in the Ot_Data list; removal is followed by the same update call as
     * addition.
     */
    public void removeOtData(int n) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Same pattern as addOtData, but on the second complex definition, offset 1.
     */
    public void addNoGeneradas(NoGeneradas no_generadas) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(no_generadas);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }

    public void removeNoGeneradas(int n) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(n);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }

    /**
     * OtData and NoGeneradas define the same single id_ot field and differ only in structure name.
     * Which list an id lands in depends only on which add method receives it.
     */
    public static class OtData extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected OtData(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_ot", "ID_Ot", true)
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public OtData() {
        // The third argument true is forwarded to the base as its second, as in NoGeneradas.
        this("Ot_Data", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * The boxed Long goes to writeFieldValueObj unchanged.
       */
      public void setIdOt(Long id_ot) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
    }

    public static class NoGeneradas extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected NoGeneradas(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_ot", "ID_Ot", true)
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public NoGeneradas() {
        // Same arguments as OtData apart from the structure name.
        this("no_generadas", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdOt(Long id_ot) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
    }
  }
}
