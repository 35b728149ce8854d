/*
 * Builds the output shape for a characteristic record. The root structure, named CenMan_ml_caract,
 * holds one caract structure with an id, a description and an optimist_lock value, plus a nested
 * caract_vals structure of caract_val entries. Each constructor registers its simple field
 * definitions and child structures with the superclass and keeps the base index that registration
 * returns. Every setter then writes through that base plus a fixed offset and calls the matching
 * update method. Values are attached upward: a CaractVal is added to a CaractVals, that is set on
 * a Caract, and the Caract is set on the root.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

/**
 * setCaract is the only accessor this result exposes, and the nested classes define the structures
 * it carries.
 */
public interface ICenManMlCaractResult extends isf.servlets.Result, isf.servlets.IValidable {

  // Accessors

  public void setCaract(Caract caract)
    throws isf.servlets.InvalidResult;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlCaract__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers a single complex child, a new Caract, and keeps the index appendComplexDefinitions
     * returns, so setCaract can reach that child at offset 0 whatever the superclass already held.
     */
    protected __CenManMlCaract__(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new Caract() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Only this public constructor calls writeArranger, and it does so after the protected
     * constructor has registered the children; a subclass calling the protected constructor skips
     * this call.
     */
    public __CenManMlCaract__() {
      this("CenMan_ml_caract", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public void setCaract(ICenManMlCaractResult.Caract caract)
      throws isf.servlets.InvalidResult {
      // writeOnlyInstance targets the child at the saved base, and updateComplexStructure then
      // receives the same entry from the inherited complexDefinitions field, not from the
      // constructor's local array of that name.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(caract);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }


  public static class Caract extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    /**
     * The three simple definitions are appended in the order id_ml_caract, des_caract,
     * optimist_lock. The setters rely on that order through offsets 0, 1 and 2, so inserting or
     * reordering entries here changes which field each setter writes. des_caract is built without
     * the trailing true argument that the two Long entries get.
     */
    protected Caract(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions = {
        new isf.servlets.ExchangeVariable_Long("id_ml_caract", "id_ml_caract", true),
        new isf.servlets.ExchangeVariable_String("des_caract", "des_caract"),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true)
      };
      // Simple and complex definitions each keep their own base index, so setCaractVals still uses
      // offset 0 from nInitialComplexDefinition even though it is appended after three simple
      // fields.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new CaractVals() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Caract() {
      this("caract", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public void setCaractVals(ICenManMlCaractResult.Caract.CaractVals caract_vals)
      throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(caract_vals);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }

    public void setIdMlCaract(Long id_ml_caract)
      throws isf.servlets.InvalidResult {

      // With base b stored by the constructor, this writes simpleDefinitions[b], the id_ml_caract
      // entry; if b were 4, setDesCaract would use index 5 and setOptimistLock index 6.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_ml_caract);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }

    public void setDesCaract(String des_caract)
      throws isf.servlets.InvalidResult {

      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], des_caract);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }

    public void setOptimistLock(Long optimist_lock)
      throws isf.servlets.InvalidResult {

      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], optimist_lock);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
    }
// Definition of sub-structures within this one



    public static class CaractVals extends isf.servlets.ExchangeStructure {

      // Indices for formal parameters

      private int nInitialComplexDefinition;

      /**
       * CaractVals has no simple fields, only one complex child definition of type CaractVal.
       */
      protected CaractVals(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
        super(strStructureName, bIsMandatory, bIsRepeatable);
        isf.servlets.ExchangeStructure[] complexDefinitions = { new CaractVal() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public CaractVals() {
        this("caract_vals", false, false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }


    // Accessors

      public void addCaractVal(ICenManMlCaractResult.Caract.CaractVals.CaractVal caract_val)
        throws isf.servlets.InvalidResult {
        // This uses addInstance where the single-child setters use writeOnlyInstance;
        // removeCaractVal below takes a position index into the same child at offset 0.
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(caract_val);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
      }

      public void removeCaractVal(int nIndex)
        throws isf.servlets.InvalidResult {
        // nIndex picks which CaractVal instance of the child to remove, and removeInstance decides
        // how an index outside the held instances is handled.
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
      }
    // Definition of sub-structures within this one



      public static class CaractVal extends isf.servlets.ExchangeStructure {

        // Indices for formal parameters

        private int nInitialSimpleDefinition;

        /**
         * CaractVal has two simple fields, id_ml_caract_val at offset 0 and des_valor at offset 1,
         * which matches the offsets used by setIdMlCaractVal and setDesValor.
         */
        protected CaractVal(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
          super(strStructureName, bIsMandatory, bIsRepeatable);
          isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_Long("id_ml_caract_val", "id_ml_caract_val", true),
            new isf.servlets.ExchangeVariable_String("des_valor", "des_caract")
          };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CaractVal() {
          // Passes false for bIsRepeatable and true for bIsMandatory, while the other structures
          // in this interface pass false for both.
          this("caract_val", false, true);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }


      // Accessors

        public void setIdMlCaractVal(Long id_ml_caract_val)
          throws isf.servlets.InvalidResult {

          writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_ml_caract_val);
          updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }

        public void setDesValor(String des_valor)
          throws isf.servlets.InvalidResult {

          // Write and update must use the same offset; pairing them at different indexes would
          // update a field other than the one just written.
          writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], des_valor);
          updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
        }
      }
    }

  }

}
