/*
 * Request description for deleting planning batches. ScheduleDelete holds a batch id and an
 * optimistic-lock value as long fields. The root __CenBdiDeleteSchedule__ nests ScheduleDelete as
 * a repeatable complex definition. Unlike the single-delete requests, it exposes a count plus
 * indexed access, so a caller walks every occurrence from 0 to getScheduleDeleteCount()-1.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteScheduleRequest extends Request, IValidable {

  class ScheduleDelete extends ExchangeStructure {

      // Simple definitions
      private int nInitialSimpleDefinition;

      protected ScheduleDelete (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          ExchangeVariable[] simpleDefinitions= {

             new ExchangeVariable_Long("Id_Batch","Código de planificacion", true)
 ,new ExchangeVariable_Long("Optimist_Lock","Optimist Lock del registro", true)
 
          };
          // Id_Batch sits at offset+0 and Optimist_Lock at offset+1; the getters below rely on
          // that order.
          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
      } 

      public ScheduleDelete() {
          // Here both bRepeatable and bMandatory are true, so the structure may occur several
          // times in one request.
          this("Schedule_Delete", true, true);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Id Batch)

      public long getIdBatch () throws InvalidRequest {
          // The Long is unboxed, so a missing id raises NullPointerException.
          return ((Long)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],true)).longValue();
      }

      // (Optimist Lock)

      public long getOptimistLock () throws InvalidRequest {
          return ((Long)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],true)).longValue();
      }

  }

  // Multiple ocurrences


  int getScheduleDeleteCount () throws InvalidRequest;

  ScheduleDelete getScheduleDelete (int nIndex) throws InvalidRequest;

  class __CenBdiDeleteSchedule__ extends ExchangeStructure {

      // Complex definitions
      private int nInitialComplexDefinition;

      protected __CenBdiDeleteSchedule__ (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions= {

             new ScheduleDelete()
 
          };
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public __CenBdiDeleteSchedule__() {
          this("CenBdiDeleteSchedule", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Schedule_Delete)

      public int getScheduleDeleteCount () throws InvalidRequest {
          // This method and getScheduleDelete both resolve the same definition at offset+0, so the
          // count matches the instances that the index reaches.
          return readFinalStructureForRead(0+nInitialComplexDefinition).readInstanceCount();
      }

      public ScheduleDelete getScheduleDelete (int nIndex) throws InvalidRequest {
          // nIndex is handed to readInstance unchanged, so keep it below getScheduleDeleteCount().
          return (ScheduleDelete)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(nIndex);
      }

  }


}
