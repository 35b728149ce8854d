/*
 * Defines a request interface and the exchange structures that describe its input. The outer
 * structure holds one nested Descargo, and Descargo holds three Long fields: id_descargo,
 * optimist_lock and etims. Callers reach the values by calling getDescargo and then the Descargo
 * getters. Each getter indexes a definitions array at a base stored by the constructor plus a
 * fixed offset.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmOperacionDescargoOrdenTrabajoRequest extends Request, IValidable { 
  Descargo getDescargo() throws InvalidRequest;

  static class __CenmanEmOperacionDescargoOrdenTrabajo__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOperacionDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new Descargo();
      // appendComplexDefinitions returns the index at which the nested Descargo definition was
      // placed. getDescargo adds 0 to it, so a second nested structure appended here would sit at
      // +1.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOperacionDescargoOrdenTrabajo__() {
      this("cenman_EmOperacionDescargoOrdenTrabajo", false, false);
      // Only the public constructor installs the arranger. The protected constructor registers the
      // definitions but does not call writeArranger.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Descargo getDescargo() throws InvalidRequest { 
      // Reads instance 0 of the nested definition, so the caller gets the first Descargo held
      // there.
      return (Descargo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
  }

  static class Descargo extends ExchangeStructure { 
    private int nInitialSimpleDefinition;

    protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable exchangevariable[] = new ExchangeVariable[3];
      exchangevariable[0] = new ExchangeVariable_Long("id_descargo", "Id del descargo");
      exchangevariable[1] = new ExchangeVariable_Long("optimist_lock", "optimist lock");
      exchangevariable[2] = new ExchangeVariable_Long("etims", "send etims");
      // Stores the index of the first appended variable. The getters add 0, 1 and 2, so
      // id_descargo, optimist_lock and etims must keep this array order, or each getter will read
      // a neighbouring field.
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public Descargo() {
      this("Descargo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getIdDescargo() throws InvalidRequest { 
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }

    public Long getOptimistLock() throws InvalidRequest { 
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }

    public Long getEtims() throws InvalidRequest { 
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
    }
  }
}
