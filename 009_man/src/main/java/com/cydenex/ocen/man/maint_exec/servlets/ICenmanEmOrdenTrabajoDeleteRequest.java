/*
 * Defines a request interface whose input is nested three levels deep. The outer structure holds
 * one CenmanEmOrdenTrabajoDeleteGlobal, which holds one CenmanEmOrdenTrabajo with two Long fields,
 * id_ot and optimist_lock. A reader calls getCenmanEmOrdenTrabajoDeleteGlobal, then
 * getCenmanEmOrdenTrabajo, then the field getters. Each level reads instance 0 of the definition
 * recorded when it was constructed. Every lookup uses a stored base plus a fixed offset, so the
 * append order in each constructor must match its getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmOrdenTrabajoDeleteRequest extends Request, IValidable { 
  CenmanEmOrdenTrabajoDeleteGlobal getCenmanEmOrdenTrabajoDeleteGlobal() throws InvalidRequest;

  static class __CenmanEmOrdenTrabajoDelete__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOrdenTrabajoDelete__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajoDeleteGlobal();
      // Records where the single DeleteGlobal definition landed. The getter below reads base+0.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOrdenTrabajoDelete__() {
      this("cenman_EmOrdenTrabajoDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public CenmanEmOrdenTrabajoDeleteGlobal getCenmanEmOrdenTrabajoDeleteGlobal() throws InvalidRequest { 
      // First step of the lookup chain: returns instance 0 of the DeleteGlobal definition.
      return (CenmanEmOrdenTrabajoDeleteGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
  }

  static class CenmanEmOrdenTrabajoDeleteGlobal extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected CenmanEmOrdenTrabajoDeleteGlobal(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajo();
      // The middle level registers its own nested structure, so the innermost fields are reached
      // only through this class.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public CenmanEmOrdenTrabajoDeleteGlobal() {
      this("cenman_EmOrdenTrabajoDeleteGlobal", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public CenmanEmOrdenTrabajo getCenmanEmOrdenTrabajo() throws InvalidRequest { 
      // Second step of the lookup chain: returns instance 0 of the innermost CenmanEmOrdenTrabajo
      // definition.
      return (CenmanEmOrdenTrabajo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    /**
     * Declared public static inside a package-private class, so code outside the package can use
     * the type but cannot name the enclosing class.
     */
    static public class CenmanEmOrdenTrabajo extends ExchangeStructure { 
      private int nInitialSimpleDefinition;

      protected CenmanEmOrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) { 
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable exchangevariable[] = new ExchangeVariable[2];
        exchangevariable[0] = new ExchangeVariable_Long("id_ot", "Id de la OT a eliminar");
        exchangevariable[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la OT a eliminar");
        // The base index stored here is used with offset 0 for id_ot and offset 1 for
        // optimist_lock. Swapping the array entries would swap what the two getters return.
        nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

      }

      public CenmanEmOrdenTrabajo() {
        this("cenman_EmOrdenTrabajo", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdOt() throws InvalidRequest { 
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }

      public Long getOptimistLock() throws InvalidRequest { 
        // Reads the variable at offset 1, the second entry appended by the constructor.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }
    }
  }
}
