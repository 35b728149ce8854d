/*
 * Reads the request for a measurements re-compute as a tree of exchange structures. The root holds
 * CenMam_measurements and Other_Data. CenMam_measurements has an action string and three lists
 * (formula, BDM, const); each list entry is a measurement id and a double value. Other_Data holds
 * one PaiData with rep_element, date and action. Every constructor registers its fields and
 * children and keeps the base index it gets back, and every getter reads at that base plus a fixed
 * position. PaiData dates are converted using the user of a per-thread session, so writeSession
 * must run on the reading thread before any date is read.
 */
package com.cydenex.ocen.mam.measures.servlets;

/**
 * Declares the getters and exists-checks for the two top-level parts; the nested root class
 * carries methods with the same signatures, reading them by position.
 */
public interface ICenMamMeasurementsReComputeRequest extends isf.servlets.Request, isf.servlets.IValidable {

  /**
   * <pre>
   *  CenMam_measurements
   *  </pre>
   */
  public CenMamMeasurements getCenMamMeasurements() throws isf.servlets.InvalidRequest;
  /** Verify if element exists */
  public boolean existsCenMamMeasurements();

  /**
   * <pre>
   *  Other_Data
   *  </pre>
   */
  public OtherData getOtherData() throws isf.servlets.InvalidRequest;
  /** Verify if element exists */
  public boolean existsOtherData();

  /**
   * Registers CenMamMeasurements at position 0 and OtherData at position 1, and owns the
   * per-thread session that PaiData.getDate reads directly.
   */
  static class __CenMamMeasurementsReCompute__ extends isf.servlets.ExchangeStructure3 {
    /**
     * Base index returned by appendComplexDefinitions; the getters add 0 for CenMamMeasurements
     * and 1 for OtherData.
     */
    private int nInitialComplexDefinition;

    /**
     * PaiData.getDate reads the user id from this per-thread session, so a session with a user
     * must be set on the same thread before dates are read.
     */
    private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() {
        // A thread that never called writeSession gets a fresh Session on its first get, so
        // getDate then sees that default session rather than null, unless null was written
        // explicitly.
        protected isf.servlets.Session initialValue() {
            return new isf.servlets.Session();
        } };

    protected __CenMamMeasurementsReCompute__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The array order fixes the offsets the getters use, so reordering it would make each cast
      // below hit the wrong structure type.
      isf.servlets.ExchangeStructure[] complexDefinitions = { new CenMamMeasurements(), new OtherData()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenMamMeasurementsReCompute__() {
  		// Uses the fixed name with both flags false, so the root is read as a single, optional
  		// structure.
  		this("CenMamMeasurementsReCompute", false, false);
  		// Runs after the delegating constructor, so the arranger is attached once every child
  		// definition is registered.
  		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    /**
     * Sets the session only for the calling thread; a session written on one thread is invisible
     * to reads on another.
     */
    void writeSession(isf.servlets.Session session) {
	    THREAD_SESSION.set(session);
    }
    isf.servlets.Session readSession() {
        return THREAD_SESSION.get();
    }

    public CenMamMeasurements getCenMamMeasurements() throws isf.servlets.InvalidRequest {
      // Index 0 of a non-repeatable structure, so there is at most one CenMamMeasurements per
      // request.
      return ((CenMamMeasurements)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    public boolean existsCenMamMeasurements() {
      try {
        // False covers both a null instance and an InvalidRequest thrown while reading, so callers
        // can't tell those two cases apart.
        return getCenMamMeasurements() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

    public OtherData getOtherData() throws isf.servlets.InvalidRequest {
      return ((OtherData)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }

    public boolean existsOtherData() {
      try {
        return getOtherData() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

  }

  /**
   * <pre>
   *  CenMam_measurements
   *  </pre>
   */
  static class CenMamMeasurements extends isf.servlets.ExchangeStructure3 {
    /**
     * Base offset of this structure's own fields; action sits at base + 0.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base offset of the child lists: FormulaList + 0, BDMList + 1, ConstList + 2.
     */
    private int nInitialComplexDefinition;

    protected CenMamMeasurements(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The only simple field here is action, so getAction reads it at offset 0.
      isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_String("action", "")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Order must stay FormulaList, BDMList, ConstList; for example getConstList reads base + 2,
      // which is the third entry of this array.
      isf.servlets.ExchangeStructure[] complexDefinitions = { new FormulaList(), new BDMList(), new ConstList()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public CenMamMeasurements() {
  		this("CenMam_measurements", false, false);
  		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    /**
     * <pre>
     *  FormulaList
     *  </pre>
     */
    public FormulaList getFormulaList() throws isf.servlets.InvalidRequest {
      return ((FormulaList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    /** Verify if element exists */
    public boolean existsFormulaList() {
      try {
        return getFormulaList() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

    /**
     * <pre>
     *  BDMList
     *  </pre>
     */
    public BDMList getBDMList() throws isf.servlets.InvalidRequest {
      return ((BDMList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }

    /** Verify if element exists */
    public boolean existsBDMList() {
      try {
        return getBDMList() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

    /**
     * <pre>
     *  ConstList
     *  </pre>
     */
    public ConstList getConstList() throws isf.servlets.InvalidRequest {
      // Like the other two list getters, this reads the single instance at index 0; the repeatable
      // entries live one level below.
      return ((ConstList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
    }

    /** Verify if element exists */
    public boolean existsConstList() {
      try {
        return getConstList() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

    public String getAction() throws isf.servlets.InvalidRequest {
        // Indexes the inherited simpleDefinitions array at base + 0, where the constructor
        // registered action.
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public boolean existsAction() {
        try {
            return getAction() !=  null;
        } catch (isf.servlets.InvalidRequest ex) {
            return false;
        }
    }

    /**
     * <pre>
     *  FormulaList
     *  </pre>
     */
    public static class FormulaList extends isf.servlets.ExchangeStructure3 {
      /**
       * Base offset of the one child definition, MeasurementsFormula, read at + 0.
       */
      private int nInitialComplexDefinition;

      protected FormulaList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions = { new MeasurementsFormula()};
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public FormulaList() {
    		this("FormulaList", false, false);
    		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * <pre>
       *  MeasurementsFormula
       *  </pre>
       */
      public int getMeasurementsFormulaCount() throws isf.servlets.InvalidRequest {
        // Number of MeasurementsFormula entries received; callers should pass
        // getMeasurementsFormula an index from 0 up to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public MeasurementsFormula getMeasurementsFormula(int n) throws isf.servlets.InvalidRequest {
        return ((MeasurementsFormula)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
      }

      /** Verify if element exists */
      public boolean existsMeasurementsFormula() {
        try {
          // An empty FormulaList gives false here even though the list itself exists.
          return getMeasurementsFormulaCount() > 0;
        } catch (isf.servlets.InvalidRequest ex) {
          return false;
        }
      }

      /**
       * <pre>
       *  MeasurementsFormula
       *  </pre>
       */
      public static class MeasurementsFormula extends isf.servlets.ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected MeasurementsFormula(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          // id_measurement is registered at offset 0 and value at offset 1; the getters below
          // depend on that order.
          isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_Long("id_measurement", "MEASUREMENT ID" , true), new isf.servlets.ExchangeVariable_Double("value", "VALUE" , true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public MeasurementsFormula() {
      		// Repeatable is true, which is what lets FormulaList hold several entries and report a
      		// count.
      		this("MeasurementsFormula", true, false);
      		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public java.lang.Long getIdMeasurement() throws isf.servlets.InvalidRequest {
            return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdMeasurement() {
            try {
                return getIdMeasurement() !=  null;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

        /**
         * The Double is unboxed, so callers get a primitive and cannot tell an absent value from a
         * number through the return value.
         */
        public double getValue() throws isf.servlets.InvalidRequest {
            return ((java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
        }

        public boolean existsValue() {
            try {
                // A primitive can't be compared with null, so the check only asks whether reading
                // the value completes without InvalidRequest.
                getValue();
                return true;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

      }

    }

    /**
     * <pre>
     *  BDMList
     *  </pre>
     */
    public static class BDMList extends isf.servlets.ExchangeStructure3 {
      /**
       * Same layout as FormulaList: one repeatable child, MeasurementsBDM, at base + 0.
       */
      private int nInitialComplexDefinition;

      protected BDMList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions = { new MeasurementsBDM()};
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public BDMList() {
    		this("BDMList", false, false);
    		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * <pre>
       *  MeasurementsBDM
       *  </pre>
       */
      public int getMeasurementsBDMCount() throws isf.servlets.InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public MeasurementsBDM getMeasurementsBDM(int n) throws isf.servlets.InvalidRequest {
        return ((MeasurementsBDM)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
      }

      /** Verify if element exists */
      public boolean existsMeasurementsBDM() {
        // True only when at least one MeasurementsBDM entry was received.
        try {
          return getMeasurementsBDMCount() > 0;
        } catch (isf.servlets.InvalidRequest ex) {
          return false;
        }
      }

      /**
       * <pre>
       *  MeasurementsBDM
       *  </pre>
       */
      public static class MeasurementsBDM extends isf.servlets.ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected MeasurementsBDM(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          // Same two fields as MeasurementsFormula, at the same offsets: id at 0, value at 1.
          isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_Long("id_measurement", "MEASUREMENT ID" , true), new isf.servlets.ExchangeVariable_Double("value", "VALUE" , true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public MeasurementsBDM() {
      		// Repeatable, so BDMList reads these entries by count and index.
      		this("MeasurementsBDM", true, false);
      		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public java.lang.Long getIdMeasurement() throws isf.servlets.InvalidRequest {
            return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdMeasurement() {
            try {
                return getIdMeasurement() !=  null;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

        public double getValue() throws isf.servlets.InvalidRequest {
            return ((java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
        }

        public boolean existsValue() {
            try {
                getValue();
                return true;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

      }

    }

    /**
     * <pre>
     *  ConstList
     *  </pre>
     */
    public static class ConstList extends isf.servlets.ExchangeStructure3 {
      /**
       * Same layout as the other lists: one repeatable child, MeasurementsConst, at base + 0.
       */
      private int nInitialComplexDefinition;

      protected ConstList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions = { new MeasurementsConst()};
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public ConstList() {
    		this("ConstList", false, false);
    		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * <pre>
       *  MeasurementsConst
       *  </pre>
       */
      public int getMeasurementsConstCount() throws isf.servlets.InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public MeasurementsConst getMeasurementsConst(int n) throws isf.servlets.InvalidRequest {
        return ((MeasurementsConst)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
      }

      /** Verify if element exists */
      public boolean existsMeasurementsConst() {
        try {
          // True only when at least one MeasurementsConst entry was received.
          return getMeasurementsConstCount() > 0;
        } catch (isf.servlets.InvalidRequest ex) {
          return false;
        }
      }

      /**
       * <pre>
       *  MeasurementsConst
       *  </pre>
       */
      public static class MeasurementsConst extends isf.servlets.ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected MeasurementsConst(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          // Same field order as the other entry types: id_measurement at 0, value at 1.
          isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_Long("id_measurement", "MEASUREMENT ID" , true), new isf.servlets.ExchangeVariable_Double("value", "VALUE" , true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public MeasurementsConst() {
      		// Repeatable, so ConstList reads these entries by count and index.
      		this("MeasurementsConst", true, false);
      		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public java.lang.Long getIdMeasurement() throws isf.servlets.InvalidRequest {
            return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdMeasurement() {
            try {
                return getIdMeasurement() !=  null;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

        public double getValue() throws isf.servlets.InvalidRequest {
            // Unboxes the Double read at base + 1 into a primitive double.
            return ((java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
        }

        public boolean existsValue() {
            try {
                getValue();
                return true;
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }

      }

    }

  }

  /**
   * <pre>
   *  Other_Data
   *  </pre>
   */
  static class OtherData extends isf.servlets.ExchangeStructure3 {
    /**
     * Base offset of the single child, PaiData, read at + 0.
     */
    private int nInitialComplexDefinition;

    protected OtherData(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Only one child is registered, so getPaiData reads offset 0.
      isf.servlets.ExchangeStructure[] complexDefinitions = { new PaiData()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public OtherData() {
  		this("Other_Data", false, false);
  		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    /**
     * <pre>
     *  PaiData
     *  </pre>
     */
    public PaiData getPaiData() throws isf.servlets.InvalidRequest {
      // Single, non-repeatable instance, so always index 0.
      return ((PaiData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    /** Verify if element exists */
    public boolean existsPaiData() {
      try {
        return getPaiData() != null;
      } catch (isf.servlets.InvalidRequest ex) {
        return false;
      }
    }

    /**
     * <pre>
     *  PaiData
     *  </pre>
     */
    public static class PaiData extends isf.servlets.ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected PaiData(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // The three fields sit at fixed offsets: rep_element 0, date 1, action 2; each getter
        // below reads its own offset.
        isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_Long("rep_element", ""), new isf.servlets.ExchangeVariable_DateTime("date", ""), new isf.servlets.ExchangeVariable_String("action", "")};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public PaiData() {
    		this("PaiData", false, false);
    		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public java.lang.Long getRepElement() throws isf.servlets.InvalidRequest {
          // Reads rep_element at offset 0 without any conversion, unlike getDate.
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsRepElement() {
          try {
              return getRepElement() !=  null;
          } catch (isf.servlets.InvalidRequest ex) {
              return false;
          }
      }

      public java.util.Date getDate() throws isf.servlets.InvalidRequest {
          // The raw field is converted with the current user's id, taken from the session written
          // on the current thread rather than from this instance. The result is the converted
          // date, not the value as sent.
          return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false),  __CenMamMeasurementsReCompute__.THREAD_SESSION.get().getUser().getId());
      }

      /**
       * Depends on getDate, so it also needs the current thread's session to have a user.
       */
      public boolean existsDate() {
          try {
              // Only InvalidRequest is caught; any other exception raised while looking up the
              // session user reaches the caller.
              return getDate() !=  null;
          } catch (isf.servlets.InvalidRequest ex) {
              return false;
          }
      }

      public java.lang.String getAction() throws isf.servlets.InvalidRequest {
          // Reads this structure's action at offset 2, a separate field from the action on
          // CenMam_measurements.
          return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public boolean existsAction() {
          try {
              return getAction() !=  null;
          } catch (isf.servlets.InvalidRequest ex) {
              return false;
          }
      }

    }

  }

}
