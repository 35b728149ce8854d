/*
 * Defines a request whose root CenBdiGetsDbDecimalSep holds a single Gets_Db_Decimal_Sep
 * structure, which carries one string field, Absolute_Nothing. The root constructor registers the
 * child and keeps its base index, and the only accessors shown read the child and its field.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

public interface ICenBdiGetsDbDecimalSepRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public GetsDbDecimalSep getGetsDbDecimalSep() throws isf.servlets.InvalidRequest;

  /**
   * Root structure whose getter mirrors the interface method. Its child sits at offset 0 from the
   * stored base index.
   */
  static class __CenBdiGetsDbDecimalSep__
      extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiGetsDbDecimalSep__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new GetsDbDecimalSep()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiGetsDbDecimalSep__() {
      this("CenBdiGetsDbDecimalSep", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public GetsDbDecimalSep getGetsDbDecimalSep()
        throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the child definition and casts it to GetsDbDecimalSep.
      return (GetsDbDecimalSep) (GetsDbDecimalSep) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  /**
   * Child structure holding a single simple variable. No setter is declared for it.
   */
  static class GetsDbDecimalSep
      extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected GetsDbDecimalSep(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // The single variable, with its description text as given, which fixes offset 0 for the
      // getter.
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_String("Absolute_Nothing", "No contiene nada.")
      };

      nInitialSimpleDefinition =
        appendSimpleDefinitions(simpleDefinitions);
    }

    public GetsDbDecimalSep() {
      this("Gets_Db_Decimal_Sep", true, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public String getAbsoluteNothing()
        throws isf.servlets.InvalidRequest {
      // Passes false to readFieldValue and casts the value to String.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

  }

};
