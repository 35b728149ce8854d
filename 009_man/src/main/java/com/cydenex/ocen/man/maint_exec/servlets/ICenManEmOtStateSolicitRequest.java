/*
 * Reads the CenMan_Em_Ot_State_Solicit request: a root with one Ot_Global block holding any number
 * of Ot_Data entries. Each entry has Long id_ot and optimist_lock values. getOtGlobal returns
 * instance 0 of the root's only child, and callers then walk Ot_Data with getOtDataCount and
 * getOtData(n). As in the other exchange classes, each getter indexes from the start offset kept
 * from the base's append call.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtStateSolicitRequest extends Request, IValidable {
  public OtGlobal getOtGlobal() throws InvalidRequest;

  public static class __CenManEmOtStateSolicit__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenManEmOtStateSolicit__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new OtGlobal()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManEmOtStateSolicit__() {
      this("CenMan_Em_Ot_State_Solicit", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Returns instance 0, the single Ot_Global block.
     */
    public OtGlobal getOtGlobal() throws InvalidRequest {
      return (OtGlobal)(OtGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  public static class OtGlobal extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected OtGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new OtData()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public OtGlobal() {
      this("Ot_Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Bounds the index for getOtData: valid n run from 0 to this count minus 1.
     */
    public int getOtDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public OtData getOtData(int n) throws InvalidRequest {
      return (OtData)(OtData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }

    public static class OtData extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected OtData(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        // Array order fixes the getter offsets: id_ot is 0 and optimist_lock is 1.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_ot", "Id de la OT", true),
          new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public OtData() {
        // Passes true as the third argument, which the protected constructor forwards to the base
        // as the second, as AccionMtoList does.
        this("Ot_Data", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdOt() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
    }
  }
}
