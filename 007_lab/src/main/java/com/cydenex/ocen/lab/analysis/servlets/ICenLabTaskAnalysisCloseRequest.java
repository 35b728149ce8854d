package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request-side tree for closing analysis tasks. Unlike the result tree, its accessors only read
 * values.
 */
public interface ICenLabTaskAnalysisCloseRequest
    extends Request,
            IValidable {
  /**
   * Root node "CenLabTaskAnalysisClose", with one ListTaskAnalysis child in complex slot offset +
   * 0.
   */
  class __CenLabTaskAnalysisClose__
      extends ExchangeStructure {
    // Begin initial storage definitions
    private int nInitialComplexDefinition;
    // End initial storage definitions

    // Begin code to write general information

    protected __CenLabTaskAnalysisClose__(String strName, boolean bRepeatable, boolean bMandatory) {
      // Constructor parameters are (name, repeatable, mandatory), but super receives mandatory
      // before repeatable.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] acmpdfnStructures;
      // Begin Essential part of constructor for storage definitions. Initializing calls.
      // Within __CenLabTaskAnalysisClose__ constructor
      // Append my complex storage definitions.
      acmpdfnStructures = new ExchangeStructure[] {
          new ListTaskAnalysis()};
      nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
      // End Essential part of constructor for storage definitions. Initializing calls.
    }

    public __CenLabTaskAnalysisClose__() {
      this("CenLabTaskAnalysisClose", false, false);
      // Begin constructor code for the root object of this hierarchy. Initializations.
      this.writeArranger(new StructureArrangerNudeImpl(this));
      // End constructor code for the root object of this hierarchy.
    }
    // End code to write general information

    // Begin specific methods for components
    public ListTaskAnalysis getListTaskAnalysis() throws InvalidRequest {
      // Reads instance 0, the first instance of the single child slot. The cast fails with
      // ClassCastException if that slot holds another type.
      return (ListTaskAnalysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    // End specific methods for components
  }
  ListTaskAnalysis getListTaskAnalysis() throws InvalidRequest;

  static class ListTaskAnalysis
      extends ExchangeStructure {
    // Begin initial storage definitions
    private int nInitialComplexDefinition;
    // End initial storage definitions

    // Begin code to write general information

    protected ListTaskAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
      // Same argument swap into super as the root.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] acmpdfnStructures;
      // Begin Essential part of constructor for storage definitions. Initializing calls.
      // Within ListTaskAnalysis constructor
      // Append my complex storage definitions.
      acmpdfnStructures = new ExchangeStructure[] {
          new CenLabTaskAnalysis()};
      // Single complex definition, CenLabTaskAnalysis, so both accessors below use offset + 0.
      nInitialComplexDefinition = appendComplexDefinitions(acmpdfnStructures);
      // End Essential part of constructor for storage definitions. Initializing calls.
    }

    public ListTaskAnalysis() {
      this("ListTaskAnalysis", false, false);
      // Begin constructor code for the root object of this hierarchy. Initializations.
      this.writeArranger(new StructureArrangerNudeImpl(this));
      // End constructor code for the root object of this hierarchy.
    }
    // End code to write general information

    // Begin specific methods for components
    public int getCenLabTaskAnalysisCount() throws InvalidRequest {
      // Bound for getCenLabTaskAnalysis. Instances are read from index 0, as the root reads its
      // only child with readInstance(0).
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public CenLabTaskAnalysis getCenLabTaskAnalysis(int nIndex) throws InvalidRequest {
      // Valid indexes run from 0 to the count minus one. The cast assumes every stored instance is
      // a CenLabTaskAnalysis.
      return (CenLabTaskAnalysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }
    // End specific methods for components

    static public class CenLabTaskAnalysis
        extends ExchangeStructure {
      // Begin initial storage definitions
      private int nInitialSimpleDefinition;
      // End initial storage definitions

      // Begin code to write general information

      protected CenLabTaskAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] afmpdfnVariables;
        // Begin Essential part of constructor for storage definitions. Initializing calls.
        // Within CenLabTaskAnalysis constructor
        // Append my simple storage definitions.
        afmpdfnVariables = new ExchangeVariable[] {
            new ExchangeVariable_Long("id_task_analysis", "Identificador de la solicitud de análisis", true),
            new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)};
        // Simple slots: id_task_analysis at offset + 0, optimist_lock at + 1. The getters depend
        // on this order.
        nInitialSimpleDefinition = appendSimpleDefinitions(afmpdfnVariables);
        // End Essential part of constructor for storage definitions. Initializing calls.
      }

      public CenLabTaskAnalysis() {
        // Not repeatable and mandatory, read in the (name, repeatable, mandatory) order.
        this("CenLabTaskAnalysis", false, true);
        // Begin constructor code for the root object of this hierarchy. Initializations.
        this.writeArranger(new StructureArrangerNudeImpl(this));
        // End constructor code for the root object of this hierarchy.
      }
      // End code to write general information

      // Begin specific methods for components
      public java.lang.Long getIdTaskAnalysis() throws InvalidRequest {
        // Slot + 0, id_task_analysis. The cast expects the stored value to be a Long, matching its
        // ExchangeVariable_Long definition.
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public java.lang.Long getOptimistLock() throws InvalidRequest {
        // Slot + 1, optimist_lock. The value is returned as read, with no comparison made in this
        // class.
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      // End specific methods for components
    }
  }
}
