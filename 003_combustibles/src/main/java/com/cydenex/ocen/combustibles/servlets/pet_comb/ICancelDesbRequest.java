/*
 * Reads a request carrying a list of nominations, each with an n_nominacion and an n_contratos
 * identifier. __CancelDesb__ appends one CancelDesbList complex definition, which in turn holds
 * one Nominacion definition. Callers get the list through getCancelDesbList, then loop with
 * getNominacionCount and getNominacion(n). Both Nominacion getters unbox a Long, so neither
 * returns null, and a null read raises NullPointerException.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICancelDesbRequest extends Request, IValidable {
  
  static class CancelDesbList extends ExchangeStructure {

    /**
     * Base index from appendComplexDefinitions. Offset 0 is the Nominacion definition.
     */
    private int nInitialComplexDefinition;

    protected CancelDesbList(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
          new CancelDesbList.Nominacion() };
      nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
    }

    public CancelDesbList() {
      this("cancelDesbList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Returns how many Nominacion instances were read. Use it as the loop bound for
     * getNominacion(n).
     */
    public int getNominacionCount() throws InvalidRequest {
      return this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstanceCount();
    }

    public CancelDesbList.Nominacion getNominacion(int n)
        throws InvalidRequest {
      // The cast is to Nominacion, the only complex definition appended in this list.
      return (CancelDesbList.Nominacion) this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstance(n);
    }

    public static class Nominacion extends ExchangeStructure {

      private int nInitialSimpleDefinition;

      protected Nominacion(String strName, boolean bRepeatable,
          boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Offset 0 is n_nominacion, given the third argument true. Offset 1 is n_contratos, which
        // is defined without it.
        ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[] {
            new ExchangeVariable_Long("n_nominacion", "Id de la nominacion",
                true),
            new ExchangeVariable_Long("n_contratos", "Id del contrato asociado") };
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Nominacion() {
        this("nominacion", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public long getNNominacion() throws InvalidRequest {
        return ((Long) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                true)).longValue();
      }

      public long getNContratos() throws InvalidRequest {
        // Unboxed like getNNominacion, so a null n_contratos raises NullPointerException even
        // though its definition lacks the true argument the first field has.
        return ((Long) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                true)).longValue();
      }

    }

  }

  static class __CancelDesb__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CancelDesb__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] { new CancelDesbList() };
      nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
    }

    public __CancelDesb__() {
      this("cancelDesb", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public CancelDesbList getCancelDesbList()
        throws InvalidRequest {
      // Reads instance 0 only, so just the first occurrence of the list structure is returned.
      return (CancelDesbList) this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstance(0);
    }

  }

  /**
   * Declared after the nested classes, which Java allows. Its signature matches
   * __CancelDesb__.getCancelDesbList.
   */
  CancelDesbList getCancelDesbList()
      throws InvalidRequest;

}
