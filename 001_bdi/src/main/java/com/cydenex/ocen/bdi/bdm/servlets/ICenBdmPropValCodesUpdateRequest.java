/*
 * Defines the request layout for updating property value codes, nested four levels deep: a root
 * structure holds one Global, which holds one CenBdm_prop_val_codes, which holds a repeatable list
 * of Prop_val_code records of five Long fields. Each level registers its children in its protected
 * constructor and records the offset it got back, and every getter reads its child by adding a
 * fixed position to that offset. A caller walks down with getGlobal, then getCenBdmPropValCodes,
 * then getPropValCodeCount and getPropValCode(i), and reads the fields of each record. The exists
 * methods report presence without throwing.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The root structure class below exposes getGlobal and existsGlobal with the same signatures, but
 * it is not declared to implement this interface.
 */
public interface ICenBdmPropValCodesUpdateRequest extends Request, IValidable {
  Global getGlobal() throws InvalidRequest;

  boolean existsGlobal();

  public static class __CenBdmPropValCodesUpdate__ extends ExchangeStructure3 {
    /**
     * Offset where this structure's complex definitions begin, as returned by
     * appendComplexDefinitions; each getter adds its child's position in the constructor's array
     * to this value.
     */
    private int nInitialComplexDefinition;

    protected __CenBdmPropValCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // This local array has the same name as the inherited array that getters index into later,
      // so it is only passed to appendComplexDefinitions and is not read again.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdmPropValCodesUpdate__() {
      this("CenBdmPropValCodesUpdate", false, false);
      // Only the public constructor installs the arranger; code that calls the protected
      // constructor directly gets the structure without one unless it writes its own.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Global getGlobal() throws InvalidRequest {
      // Global is the only complex definition here, so it sits at offset plus 0, and
      // readInstance(0) takes the first, non-repeatable instance, which is cast to Global.
      return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsGlobal() {
      // Any InvalidRequest becomes false, so a caller cannot tell an absent Global from one that
      // failed to read; call getGlobal directly to see the exception.
      try {
        return (getGlobal() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }

  }




  public static class Global extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new CenBdmPropValCodes() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public CenBdmPropValCodes getCenBdmPropValCodes() throws InvalidRequest {
      return (CenBdmPropValCodes)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsCenBdmPropValCodes() {
      try {
        return (getCenBdmPropValCodes() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }




    public static class CenBdmPropValCodes extends ExchangeStructure3 {
      private int nInitialComplexDefinition;

      protected CenBdmPropValCodes(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new PropValCode() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public CenBdmPropValCodes() {
        this("CenBdm_prop_val_codes", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Prop_val_code is the only repeatable level in this request, so the number of records comes
       * from its instance count, not from a null check.
       */
      public int getPropValCodeCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public PropValCode getPropValCode(int nIndex) throws InvalidRequest {
        return (PropValCode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
      }

      /**
       * Counts zero records and an InvalidRequest alike as false.
       */
      public boolean existsPropValCode() {
        try {
          return (getPropValCodeCount() > 0);
        } catch (InvalidRequest e) {
          return false;
        }
      }




      public static class PropValCode extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected PropValCode(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          // The getters index this array by position, so its order is part of the contract: with
          // offset n, getIdProperty reads entry n+1 and getIdCode reads entry n+2; inserting or
          // moving an entry here shifts every getter after it.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_property_code", "PROPERTIES_VAL_CODES ID"), new ExchangeVariable_Long("id_property", "CODE"), new ExchangeVariable_Long("id_code", "CODE"), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"), new ExchangeVariable_Long("active", "deleted flag") };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public PropValCode() {
          // True as the second argument makes this the repeatable record; every structure above it
          // is built with false.
          this("Prop_val_code", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public java.lang.Long getIdPropertyCode() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }







        public boolean existsIdPropertyCode() {
          try {
            return (getIdPropertyCode() != null);
          } catch (InvalidRequest e) {
            return false;
          }
        }
        public java.lang.Long getIdProperty() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }







        public boolean existsIdProperty() {
          try {
            return (getIdProperty() != null);
          } catch (InvalidRequest e) {
            return false;
          }
        }
        public java.lang.Long getIdCode() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }







        public boolean existsIdCode() {
          try {
            return (getIdCode() != null);
          } catch (InvalidRequest e) {
            return false;
          }
        }
        public java.lang.Long getOptimistLock() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }







        public boolean existsOptimistLock() {
          try {
            return (getOptimistLock() != null);
          } catch (InvalidRequest e) {
            return false;
          }
        }
        public java.lang.Long getActive() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }







        public boolean existsActive() {
          try {
            return (getActive() != null);
          } catch (InvalidRequest e) {
            return false;
          }
        }
      }
    }

  }


}
