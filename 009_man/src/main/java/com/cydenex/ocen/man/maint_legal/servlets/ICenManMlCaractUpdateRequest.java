/*
 * Describes the input shape of a characteristic update and reads it back. The root,
 * CenMan_ml_caract_update, holds one caract with id_ml_caract, des_caract and optimist_lock, plus
 * a caract_vals list whose caract_val entries carry only des_valor. Each getter reads the child or
 * field at the base index saved by its constructor plus a fixed offset, then casts it to the
 * expected type. Reading goes downward: getCaract on the root, then getCaractVals, then
 * getCaractValCount and getCaractVal for each position.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

public interface ICenManMlCaractUpdateRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Accessors

  public Caract getCaract()
    throws isf.servlets.InvalidRequest;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlCaractUpdate__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers the single Caract child and saves its base index for getCaract.
     */
    protected __CenManMlCaractUpdate__(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new Caract() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManMlCaractUpdate__() {
      this("CenMan_ml_caract_update", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public Caract getCaract()
      throws isf.servlets.InvalidRequest {
      // readInstance(0) returns the first instance of the child at offset 0, and the cast assumes
      // it is a Caract, the only type registered there.
      return (Caract)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }
  }


  public static class Caract extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    /**
     * Unlike the result structure, all three simple definitions here take the trailing true
     * argument, des_caract included. Getter offsets 0, 1 and 2 follow this array order.
     */
    protected Caract(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions = {
        new isf.servlets.ExchangeVariable_Long("id_ml_caract", "id_ml_caract", true),
        new isf.servlets.ExchangeVariable_String("des_caract", "des_caract", true),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new CaractVals() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Caract() {
      this("caract", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public ICenManMlCaractUpdateRequest.Caract.CaractVals getCaractVals()
      throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the only complex child, so the request carries at most one CaractVals
      // per Caract through this getter.
      return (CaractVals)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

    public Long getIdMlCaract()
      throws isf.servlets.InvalidRequest {
      // The Long cast depends on offset 0 being the ExchangeVariable_Long entry; reordering the
      // constructor array would make the cast fail at run time for a non-null value.
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public String getDesCaract()
      throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public Long getOptimistLock()
      throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
// Definition of sub-structures within this one



    public static class CaractVals extends isf.servlets.ExchangeStructure {

      // Indices for formal parameters

      private int nInitialComplexDefinition;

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

      public int getCaractValCount()
        throws isf.servlets.InvalidRequest {
        // Reads from the same child at offset 0 as getCaractVal, so the count and the index passed
        // there refer to one set of CaractVal instances.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }

      public ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal getCaractVal(int nIndex)
        throws isf.servlets.InvalidRequest {
        // nIndex is passed straight to readInstance, so the handling of a negative or too large
        // index is left to that method.
        return (CaractVal)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
      }
    // Definition of sub-structures within this one



      public static class CaractVal extends isf.servlets.ExchangeStructure {

        // Indices for formal parameters

        private int nInitialSimpleDefinition;

        /**
         * The request CaractVal holds only des_valor, at offset 0; it has no id_ml_caract_val
         * field, unlike the CaractVal in the result interface.
         */
        protected CaractVal(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
          super(strStructureName, bIsMandatory, bIsRepeatable);
          isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_String("des_valor", "des_caract")
          };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CaractVal() {
          // Like the result side, it passes true for bIsMandatory and false for bIsRepeatable.
          this("caract_val", false, true);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }


      // Accessors

        public String getDesValor()
          throws isf.servlets.InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
      }
    }

  }

}
