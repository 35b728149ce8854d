/*
 * Defines the result tree CenBdiFormuladorAux > Global > formulas > formula as nested exchange
 * structures, where each formula holds a long code, a date-time and a double. Each level builds
 * its child definitions in its constructor and registers them with appendComplexDefinitions, or
 * with appendFields for the leaf. It keeps the returned index as a base, so accessors reach a
 * child at base plus a fixed offset. Only the public no-argument constructors install a
 * StructureArrangerNudeImpl over the finished instance. The classes offer only setters and
 * add/remove: each one writes through readFinalStructureForWrite and then updates the same
 * definition.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import java.util.Date;

public interface ICenBdiFormuladorAuxResult extends isf.servlets.Result, isf.servlets.IValidable {
  public void setGlobal(Global global) throws isf.servlets.InvalidResult;

  static class __CenBdiFormuladorAux__
      extends isf.servlets.ExchangeStructure {
    /**
     * Base index returned by appendComplexDefinitions. setGlobal adds offset 0 to it to reach the
     * Global definition, so it must be assigned before any accessor runs, which the constructor
     * ensures.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiFormuladorAux__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new Global()
      };

      // The child array holds one Global. Its position in that array (0) is the offset the setter
      // adds to the stored base.
      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiFormuladorAux__() {
      this("CenBdiFormuladorAux", false, false);

      // The arranger is installed only here, after the delegated constructor has registered the
      // children. A subclass that calls the protected constructor directly gets no arranger from
      // this class.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setGlobal(Global Global)
        throws isf.servlets.InvalidResult {
      // The parameter has the same name as the Global type, and in this expression the name means
      // the parameter. The write and the following updateComplexStructure must use the same index,
      // or a different definition would be refreshed.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class Global
      extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new Formulas()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public Global() {
      this("Global", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setFormulas(Formulas formulas)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(formulas);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Level holding the formula entries: addFormula appends one and removeFormula drops one by
     * position.
     */
    public static class Formulas
        extends isf.servlets.ExchangeStructure {
      private int nInitialComplexDefinition;

      protected Formulas(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
          new Formula()
        };

        nInitialComplexDefinition =
          appendComplexDefinitions(complexDefinitions);
      }

      public Formulas() {
        this("formulas", false, false);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public void addFormula(Formula formula)
          throws isf.servlets.InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(formula);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * nPos counts positions in the order addFormula built the list. An out-of-range value is
       * handled by removeInstance, not here.
       */
      public void removeFormula(int nPos)
          throws isf.servlets.InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPos);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * Leaf entry made of simple variables instead of child structures, so it uses appendFields
       * and updateField where its parents use the complex-definition calls.
       */
      public static class Formula
          extends isf.servlets.ExchangeStructure {
        private int nInitialField;

        protected Formula(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);

          // The order here fixes the setter offsets: cod_for 0, date_formula 1, value 2. The first
          // two are built with an extra true argument that value lacks.
          isf.servlets.ExchangeVariable[] fields = new isf.servlets.ExchangeVariable[] {
            new isf.servlets.ExchangeVariable_Long("cod_for", "", true),
            new isf.servlets.ExchangeVariable_DateTime("date_formula", "", true),
            new isf.servlets.ExchangeVariable_Double("value", "")
          };

          nInitialField =
            appendFields(fields);
        }

        public Formula() {
          this("formula", false, true);

          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Each setter writes its value into one field and then calls updateField on that same
         * field.
         */
        public void setCodFor(Long cod_for)
            throws isf.servlets.InvalidResult {
          writeFieldValueObj(fields[nInitialField + 0], cod_for);
          updateField(fields[nInitialField + 0]);
        }

        public void setDateFormula(Date date_formula)
            throws isf.servlets.InvalidResult {
          writeFieldValueObj(fields[nInitialField + 1], date_formula);
          updateField(fields[nInitialField + 1]);
        }

        public void setValue(Double value)
            throws isf.servlets.InvalidResult {
          writeFieldValueObj(fields[nInitialField + 2], value);
          updateField(fields[nInitialField + 2]);
        }

      }

    }

  }

};
