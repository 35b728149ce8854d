package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result-side message tree for a lab sample result. Each nested ExchangeStructure is one node. Its
 * constructor declares the child nodes and fields, and the setters below reach them by position.
 */
public interface ICenLabResultSampleResult
    extends Result,
            IValidable {
  /**
   * Root node, named "CenLabResultSample", with a single Global child in complex slot offset + 0.
   * As a member of an interface it is implicitly public and static.
   */
  class __CenLabResultSample__
      extends ExchangeStructure {
    // Begin initial storage definitions
    private int nInitialComplexDefinition;
    // End initial storage definitions

    // Begin code to write general information

    protected __CenLabResultSample__(String strName, boolean bRepeatable, boolean bMandatory) {
      // This constructor takes repeatable before mandatory, but super receives mandatory first.
      // Every class in this file does the same swap, so callers always pass (name, repeatable,
      // mandatory).
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] acmpdfnStructures;
      // Begin Essential part of constructor for storage definitions. Initializing calls.
      // Within __CenLabResultSample__ constructor
      // Append my complex storage definitions.
      acmpdfnStructures = new ExchangeStructure[] {
          new Global()};
      // The returned value is the slot of the first appended definition. Setters add each child's
      // position in the array to it, so the array order is part of the contract.
      nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
      // End Essential part of constructor for storage definitions. Initializing calls.
    }

    /**
     * Each root instance builds a fresh Global template. That in turn builds the whole subtree
     * down to ColProp, ColParam, Pro, Param and Resume, so construction cost grows with the tree.
     */
    public __CenLabResultSample__() {
      // Java requires this call first. The arranger below is installed only after the definitions
      // have been appended.
      this("CenLabResultSample", false, false);
      // Begin constructor code for the root object of this hierarchy. Initializations.
      this.writeArranger(new StructureArrangerNudeImpl(this));
      // End constructor code for the root object of this hierarchy.
    }
    // End code to write general information

    // Begin specific methods for components
    public void setGlobal(Global param) throws InvalidResult {
      // writeOnlyInstance sets the single Global child. The update call after it must name the
      // same slot, offset + 0, or the two lines act on different definitions.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(param);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    // End specific methods for components
  }
  void setGlobal(Global param) throws InvalidResult;

  /**
   * Three single children in fixed complex slots: ListProp at offset + 0, ListParam at + 1,
   * ListResult at + 2.
   */
  static class Global
      extends ExchangeStructure {
    // Begin initial storage definitions
    private int nInitialComplexDefinition;
    // End initial storage definitions

    // Begin code to write general information

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      // Same swap as the root: own parameters are (name, repeatable, mandatory), super gets (name,
      // mandatory, repeatable).
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] acmpdfnStructures;
      // Begin Essential part of constructor for storage definitions. Initializing calls.
      // Within Global constructor
      // Append my complex storage definitions.
      acmpdfnStructures = new ExchangeStructure[] {
          new ListProp(), new ListParam(), new ListResult()};
      // The + 0, + 1 and + 2 in the setters below depend on this array order. Inserting a child
      // before ListResult would shift the slot setListResult writes to.
      nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
      // End Essential part of constructor for storage definitions. Initializing calls.
    }

    public Global() {
      this("Global", false, false);
      // Begin constructor code for the root object of this hierarchy. Initializations.
      this.writeArranger(new StructureArrangerNudeImpl(this));
      // End constructor code for the root object of this hierarchy.
    }
    // End code to write general information

    // Begin specific methods for components
    public void setListProp(ListProp param) throws InvalidResult {
      // Slot + 0 is ListProp, the first entry appended in the constructor.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(param);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    public void setListParam(ListParam param) throws InvalidResult {
      // Slot + 1 is ListParam, the second appended entry.
      readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(param);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }
    public void setListResult(ListResult param) throws InvalidResult {
      // Slot + 2 is ListResult, the third appended entry.
      readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(param);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
    }
    // End specific methods for components

    static public class ListProp
        extends ExchangeStructure {
      // Begin initial storage definitions
      private int nInitialComplexDefinition;
      // End initial storage definitions

      // Begin code to write general information

      protected ListProp(String strName, boolean bRepeatable, boolean bMandatory) {
        // Same argument swap into super as every node here.
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] acmpdfnStructures;
        // Begin Essential part of constructor for storage definitions. Initializing calls.
        // Within ListProp constructor
        // Append my complex storage definitions.
        acmpdfnStructures = new ExchangeStructure[] {
            new ColProp()};
        // Only one complex definition, ColProp, so every accessor below uses offset + 0.
        nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
        // End Essential part of constructor for storage definitions. Initializing calls.
      }

      public ListProp() {
        this("listProp", false, false);
        // Begin constructor code for the root object of this hierarchy. Initializations.
        this.writeArranger(new StructureArrangerNudeImpl(this));
        // End constructor code for the root object of this hierarchy.
      }
      // End code to write general information

      // Begin specific methods for components
      public void addColProp(ColProp param) throws InvalidResult {
        // addInstance appends another ColProp to the one slot, unlike the writeOnlyInstance used
        // for single children. Each add is followed by the update on the same slot.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      public void removeColProp(int index) throws InvalidResult {
        // The index picks among the ColProp instances added through addColProp on this same slot.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * One property column with simple slots: id_pro at offset + 0, des_pro at + 1, visible at +
       * 2.
       */
      static public class ColProp
          extends ExchangeStructure {
        // Begin initial storage definitions
        private int nInitialSimpleDefinition;
        // End initial storage definitions

        // Begin code to write general information

        protected ColProp(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeVariable[] afmpdfnVariables;
          // Begin Essential part of constructor for storage definitions. Initializing calls.
          // Within ColProp constructor
          // Append my simple storage definitions.
          afmpdfnVariables = new ExchangeVariable[] {
              new ExchangeVariable_Long("id_pro", "Identificador de la propiedad", true),
              new ExchangeVariable_String("des_pro", "Nombre de la propiedad", true),
              new ExchangeVariable_Long("visible", "Indica si la propiedad es visible")};
          // Simple fields keep their own offset, separate from complex definitions, and the
          // setters index simpleDefinitions with it.
          nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
          // End Essential part of constructor for storage definitions. Initializing calls.
        }

        public ColProp() {
          // With the (name, repeatable, mandatory) order this builds colProp as not repeatable and
          // mandatory.
          this("colProp", false, true);
          // Begin constructor code for the root object of this hierarchy. Initializations.
          this.writeArranger(new StructureArrangerNudeImpl(this));
          // End constructor code for the root object of this hierarchy.
        }
        // End code to write general information

        // Begin specific methods for components
        public void setIdPro(java.lang.Long param) throws InvalidResult {
          // The parameter is a boxed Long, so null can reach writeFieldValueObj. Whether null is
          // accepted is decided there, not here.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setDesPro(java.lang.String param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        public void setVisible(java.lang.Long param) throws InvalidResult {
          // visible is carried as a Long, not a boolean.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        // End specific methods for components
      }
    }

    static public class ListParam
        extends ExchangeStructure {
      // Begin initial storage definitions
      private int nInitialComplexDefinition;
      // End initial storage definitions

      // Begin code to write general information

      protected ListParam(String strName, boolean bRepeatable, boolean bMandatory) {
        // Same argument swap into super as every node here.
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] acmpdfnStructures;
        // Begin Essential part of constructor for storage definitions. Initializing calls.
        // Within ListParam constructor
        // Append my complex storage definitions.
        acmpdfnStructures = new ExchangeStructure[] {
            new ColParam()};
        // Single complex definition, ColParam, addressed as offset + 0 by add and remove.
        nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
        // End Essential part of constructor for storage definitions. Initializing calls.
      }

      public ListParam() {
        this("listParam", false, false);
        // Begin constructor code for the root object of this hierarchy. Initializations.
        this.writeArranger(new StructureArrangerNudeImpl(this));
        // End constructor code for the root object of this hierarchy.
      }
      // End code to write general information

      // Begin specific methods for components
      public void addColParam(ColParam param) throws InvalidResult {
        // Appends one more ColParam; the update must follow on the same slot.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      public void removeColParam(int index) throws InvalidResult {
        // The index picks among ColParam instances already added to this slot.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * One parameter column: id_param at simple slot + 0, des_param at + 1.
       */
      static public class ColParam
          extends ExchangeStructure {
        // Begin initial storage definitions
        private int nInitialSimpleDefinition;
        // End initial storage definitions

        // Begin code to write general information

        protected ColParam(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeVariable[] afmpdfnVariables;
          // Begin Essential part of constructor for storage definitions. Initializing calls.
          // Within ColParam constructor
          // Append my simple storage definitions.
          afmpdfnVariables = new ExchangeVariable[] {
              new ExchangeVariable_Long("id_param", "Identificador del parámetro", true),
              new ExchangeVariable_String("des_param", "Nombre del parámetro", true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
          // End Essential part of constructor for storage definitions. Initializing calls.
        }

        public ColParam() {
          // Not repeatable and mandatory, read in this constructor's (name, repeatable, mandatory)
          // order.
          this("colParam", false, true);
          // Begin constructor code for the root object of this hierarchy. Initializations.
          this.writeArranger(new StructureArrangerNudeImpl(this));
          // End constructor code for the root object of this hierarchy.
        }
        // End code to write general information

        // Begin specific methods for components
        public void setIdParam(java.lang.Long param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setDesParam(java.lang.String param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        // End specific methods for components
      }
    }

    /**
     * Mixes both child kinds: DataResult entries are a list, added and removed on slot + 0, while
     * ListResume is a single child on slot + 1.
     */
    static public class ListResult
        extends ExchangeStructure {
      // Begin initial storage definitions
      private int nInitialComplexDefinition;
      // End initial storage definitions

      // Begin code to write general information

      protected ListResult(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] acmpdfnStructures;
        // Begin Essential part of constructor for storage definitions. Initializing calls.
        // Within ListResult constructor
        // Append my complex storage definitions.
        acmpdfnStructures = new ExchangeStructure[] {
            new DataResult(), new ListResume()};
        // Keep DataResult before ListResume. setListResume relies on ListResume being the second
        // appended definition.
        nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
        // End Essential part of constructor for storage definitions. Initializing calls.
      }

      public ListResult() {
        this("ListResult", false, false);
        // Begin constructor code for the root object of this hierarchy. Initializations.
        this.writeArranger(new StructureArrangerNudeImpl(this));
        // End constructor code for the root object of this hierarchy.
      }
      // End code to write general information

      // Begin specific methods for components
      public void addDataResult(DataResult param) throws InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      public void removeDataResult(int index) throws InvalidResult {
        // Removes by index among DataResult instances only. ListResume in slot + 1 is not
        // affected.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      public void setListResume(ListResume param) throws InvalidResult {
        // writeOnlyInstance, not addInstance: ListResume holds one instance, set whole.
        readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(param);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
      }
      // End specific methods for components

      static public class DataResult
          extends ExchangeStructure {
        // Begin initial storage definitions
        private int nInitialSimpleDefinition;
        /**
         * DataResult is the only node in this file with both simple fields and child structures,
         * so it keeps two offsets into two separate arrays.
         */
        private int nInitialComplexDefinition;
        // End initial storage definitions

        // Begin code to write general information

        protected DataResult(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] acmpdfnStructures;
          // Both arrays are declared up front. Simple fields are appended before complex children,
          // and each append returns its own offset.
          ExchangeVariable[] afmpdfnVariables;
          // Begin Essential part of constructor for storage definitions. Initializing calls.
          // Within DataResult constructor
          // Append my simple storage definitions.
          afmpdfnVariables = new ExchangeVariable[] {
              new ExchangeVariable_Long("id_sample", "Id de la muestra", true),
              new ExchangeVariable_Long("recalc", "indica si tiene analis en recalculo", true),
              new ExchangeVariable_String("cod_sample_end", "Código de análisis definitivo", true),
              new ExchangeVariable_String("date_sample", "Fecha de toma", true),
              new ExchangeVariable_Long("grouping",
                                        "Indica si el análisis es una agrupación de análisis de la misma muestra"),
              new ExchangeVariable_Long("id_analysis_group",
                                        "Referencia del análisis agrupado del que forma parte un análisis."),
              new ExchangeVariable_Long("id_analysis", "Id del análisis compuesto")};
          // Simple slots: id_sample 0, recalc 1, cod_sample_end 2, date_sample 3, grouping 4,
          // id_analysis_group 5, id_analysis 6.
          nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
          // Append my complex storage definitions.
          acmpdfnStructures = new ExchangeStructure[] {
              new ListPro(), new ListPar()};
          // Complex slots: ListPro 0, ListPar 1. Setters choose the array by kind, so the two
          // offsets are never added together.
          nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
          // End Essential part of constructor for storage definitions. Initializing calls.
        }

        public DataResult() {
          // Not repeatable and mandatory. ListResult still offers addDataResult and
          // removeDataResult for this slot.
          this("DataResult", false, true);
          // Begin constructor code for the root object of this hierarchy. Initializations.
          this.writeArranger(new StructureArrangerNudeImpl(this));
          // End constructor code for the root object of this hierarchy.
        }
        // End code to write general information

        // Begin specific methods for components
        public void setListPro(ListPro param) throws InvalidResult {
          // Complex slot + 0, ListPro, written as a single instance.
          readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(param);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void setListPar(ListPar param) throws InvalidResult {
          // Complex slot + 1, ListPar.
          readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(param);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }
        public void setIdSample(java.lang.Long param) throws InvalidResult {
          // Simple slot + 0. The simple and complex setters share small indexes but address
          // different arrays.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setRecalc(java.lang.Long param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        public void setCodSampleEnd(java.lang.String param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        public void setDateSample(java.lang.String param) throws InvalidResult {
          // The sample date is carried as a String. No format is checked in this class.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
        public void setGrouping(java.lang.Long param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }
        public void setIdAnalysisGroup(java.lang.Long param) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }
        public void setIdAnalysis(java.lang.Long param) throws InvalidResult {
          // Last simple slot, + 6. A field appended to the array would take + 7 without moving the
          // others.
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], param);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }
        // End specific methods for components

        static public class ListPro
            extends ExchangeStructure {
          // Begin initial storage definitions
          private int nInitialComplexDefinition;
          // End initial storage definitions

          // Begin code to write general information

          protected ListPro(String strName, boolean bRepeatable, boolean bMandatory) {
            // Same argument swap into super as every node here.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] acmpdfnStructures;
            // Begin Essential part of constructor for storage definitions. Initializing calls.
            // Within ListPro constructor
            // Append my complex storage definitions.
            acmpdfnStructures = new ExchangeStructure[] {
                new Pro()};
            // One complex definition, Pro, so add and remove both use offset + 0.
            nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
            // End Essential part of constructor for storage definitions. Initializing calls.
          }

          public ListPro() {
            this("list_pro", false, false);
            // Begin constructor code for the root object of this hierarchy. Initializations.
            this.writeArranger(new StructureArrangerNudeImpl(this));
            // End constructor code for the root object of this hierarchy.
          }
          // End code to write general information

          // Begin specific methods for components
          public void addPro(Pro param) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
          }
          public void removePro(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
          }

          /**
           * Reference-value entry: id_p at simple slot + 0, value at + 1, visible at + 2.
           */
          static public class Pro
              extends ExchangeStructure {
            // Begin initial storage definitions
            private int nInitialSimpleDefinition;
            // End initial storage definitions

            // Begin code to write general information

            protected Pro(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              ExchangeVariable[] afmpdfnVariables;
              // Begin Essential part of constructor for storage definitions. Initializing calls.
              // Within Pro constructor
              // Append my simple storage definitions.
              afmpdfnVariables = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_p", "", true),
                  new ExchangeVariable_String("value", "contenido del valor de referencia cuando referencia"),
                  new ExchangeVariable_Long("visible", "Indica si la propiedad es visible")};
              nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
              // End Essential part of constructor for storage definitions. Initializing calls.
            }

            public Pro() {
              // Unlike ColProp or DataResult, Pro is built both repeatable and mandatory (true,
              // true).
              this("pro", true, true);
              // Begin constructor code for the root object of this hierarchy. Initializations.
              this.writeArranger(new StructureArrangerNudeImpl(this));
              // End constructor code for the root object of this hierarchy.
            }
            // End code to write general information

            // Begin specific methods for components
            public void setIdP(java.lang.Long param) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setValue(java.lang.String param) throws InvalidResult {
              // value is always a String here, whatever the property's own type.
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setVisible(java.lang.Long param) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            // End specific methods for components
          }
        }

        static public class ListPar
            extends ExchangeStructure {
          // Begin initial storage definitions
          private int nInitialComplexDefinition;
          // End initial storage definitions

          // Begin code to write general information

          protected ListPar(String strName, boolean bRepeatable, boolean bMandatory) {
            // Same argument swap into super as every node here.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] acmpdfnStructures;
            // Begin Essential part of constructor for storage definitions. Initializing calls.
            // Within ListPar constructor
            // Append my complex storage definitions.
            acmpdfnStructures = new ExchangeStructure[] {
                new Param()};
            // One complex definition, Param, addressed at offset + 0.
            nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
            // End Essential part of constructor for storage definitions. Initializing calls.
          }

          public ListPar() {
            this("list_par", false, false);
            // Begin constructor code for the root object of this hierarchy. Initializations.
            this.writeArranger(new StructureArrangerNudeImpl(this));
            // End constructor code for the root object of this hierarchy.
          }
          // End code to write general information

          // Begin specific methods for components
          public void addParam(Param param) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
          }
          public void removeParam(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
          }

          /**
           * Parameter value entry: id_param at simple slot + 0, value at + 1, out_range at + 2.
           */
          static public class Param
              extends ExchangeStructure {
            // Begin initial storage definitions
            private int nInitialSimpleDefinition;
            // End initial storage definitions

            // Begin code to write general information

            protected Param(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              ExchangeVariable[] afmpdfnVariables;
              // Begin Essential part of constructor for storage definitions. Initializing calls.
              // Within Param constructor
              // Append my simple storage definitions.
              afmpdfnVariables = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_param", "", true),
                  new ExchangeVariable_String("value", ""),
                  new ExchangeVariable_Long("out_range",
                                            "indica si el parámetro resultado de la media de componentes está fuera del rango de desviación")};
              nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
              // End Essential part of constructor for storage definitions. Initializing calls.
            }

            public Param() {
              // Built repeatable and mandatory (true, true), like Pro.
              this("param", true, true);
              // Begin constructor code for the root object of this hierarchy. Initializations.
              this.writeArranger(new StructureArrangerNudeImpl(this));
              // End constructor code for the root object of this hierarchy.
            }
            // End code to write general information

            // Begin specific methods for components
            public void setIdParam(java.lang.Long param) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setValue(java.lang.String param) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setOutRange(java.lang.Long param) throws InvalidResult {
              // out_range is a Long flag, not a boolean.
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], param);
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            // End specific methods for components
          }
        }
      }

      static public class ListResume
          extends ExchangeStructure {
        // Begin initial storage definitions
        private int nInitialComplexDefinition;
        // End initial storage definitions

        // Begin code to write general information

        protected ListResume(String strName, boolean bRepeatable, boolean bMandatory) {
          // Same argument swap into super as every node here.
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] acmpdfnStructures;
          // Begin Essential part of constructor for storage definitions. Initializing calls.
          // Within ListResume constructor
          // Append my complex storage definitions.
          acmpdfnStructures = new ExchangeStructure[] {
              new Resume()};
          // One complex definition, Resume, so add and remove use offset + 0.
          nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
          // End Essential part of constructor for storage definitions. Initializing calls.
        }

        public ListResume() {
          this("list_resume", false, false);
          // Begin constructor code for the root object of this hierarchy. Initializations.
          this.writeArranger(new StructureArrangerNudeImpl(this));
          // End constructor code for the root object of this hierarchy.
        }
        // End code to write general information

        // Begin specific methods for components
        public void addResume(Resume param) throws InvalidResult {
          readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void removeResume(int index) throws InvalidResult {
          readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Summary line: description at simple slot + 0, total at + 1, minusNumRequest at + 2.
         */
        static public class Resume
            extends ExchangeStructure {
          // Begin initial storage definitions
          private int nInitialSimpleDefinition;
          // End initial storage definitions

          // Begin code to write general information

          protected Resume(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] afmpdfnVariables;
            // Begin Essential part of constructor for storage definitions. Initializing calls.
            // Within Resume constructor
            // Append my simple storage definitions.
            afmpdfnVariables = new ExchangeVariable[] {
                new ExchangeVariable_String("description", ""),
                new ExchangeVariable_Int("total", ""),
                new ExchangeVariable_Int("minusNumRequest", "")};
            nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
            // End Essential part of constructor for storage definitions. Initializing calls.
          }

          public Resume() {
            this("resume", false, true);
            // Begin constructor code for the root object of this hierarchy. Initializations.
            this.writeArranger(new StructureArrangerNudeImpl(this));
            // End constructor code for the root object of this hierarchy.
          }
          // End code to write general information

          // Begin specific methods for components
          public void setDescription(java.lang.String param) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], param);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
          }
          public void setTotal(int param) throws InvalidResult {
            // The primitive int is boxed before the write, so these setters can never pass null,
            // unlike the Long and String setters.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new java.lang.Integer(param));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
          }
          public void setMinusNumRequest(int param) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new java.lang.Integer(param));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
          }
          // End specific methods for components
        }
      }
    }
  }
}
