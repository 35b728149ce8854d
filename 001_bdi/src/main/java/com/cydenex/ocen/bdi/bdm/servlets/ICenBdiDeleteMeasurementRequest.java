/*
 * Request description for deleting one measurement. DeleteMeasure carries two long fields, the
 * measurement code and an optimistic-lock value. __CenBdiDeleteMeasurement__ is the root
 * structure: its constructor nests one DeleteMeasure as its only complex definition, and its
 * getDeleteMeasure reads that nested structure back.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteMeasurementRequest extends Request, IValidable {

  class DeleteMeasure extends ExchangeStructure {

      // Simple definitions
      private int nInitialSimpleDefinition;

      protected DeleteMeasure (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          // This local array shadows the inherited simpleDefinitions. appendSimpleDefinitions
          // registers the entries and returns the offset that the getters add to their positions.
          ExchangeVariable[] simpleDefinitions= {

             new ExchangeVariable_Long("Cod_Measure","Código de la medida que hay que eliminar", true)
 ,new ExchangeVariable_Long("Optimist_Lock","", true)
 
          };
          // Getter positions follow the order of the literal. With an offset of 2, getCodMeasure
          // reads simpleDefinitions[2] and getOptimistLock reads [3], so reordering the entries
          // swaps the values.
          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
      } 

      public DeleteMeasure() {
          this("Delete_Measure", true, false);
          // The arranger is attached only after the protected constructor has appended the
          // definitions.
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Code Measure)

      public long getCodMeasure () throws InvalidRequest {
          // The value is cast to Long and unboxed, so it must be present; a null would raise
          // NullPointerException here.
          return ((Long)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],true)).longValue();
      }

      // (Optimist Lock)

      public long getOptimistLock () throws InvalidRequest {
          return ((Long)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],true)).longValue();
      }

  }

  DeleteMeasure getDeleteMeasure () throws InvalidRequest;

  class __CenBdiDeleteMeasurement__ extends ExchangeStructure {

      // Complex definitions
      private int nInitialComplexDefinition;

      protected __CenBdiDeleteMeasurement__ (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions= {

             new DeleteMeasure()
 
          };
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public __CenBdiDeleteMeasurement__() {
          this("CenBdiDeleteMeasurement", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Delete_Measure)

      public DeleteMeasure getDeleteMeasure () throws InvalidRequest {
          // Only occurrence 0 is read.
          return (DeleteMeasure)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(0);
      }

  }


}
