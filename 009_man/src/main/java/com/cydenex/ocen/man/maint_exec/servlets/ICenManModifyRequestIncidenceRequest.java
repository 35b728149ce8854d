/*
 * Reads the request to modify an incidence of a request as one flat structure of seven fields,
 * which the getters address by position from the offset saved at construction. String getters pass
 * false to readFieldValue and return the value as read. The long getters pass true and unbox the
 * Long with longValue. The order of the definitions array fixes the index each getter uses.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManModifyRequestIncidenceRequest extends Request, IValidable {

  public String getModo () throws InvalidRequest;
  public long getIdPedido () throws InvalidRequest;
  public long getIdIncidencia () throws InvalidRequest;
  public long getOptimistLock () throws InvalidRequest;
  public String getDesIncidencia () throws InvalidRequest;
  public long getFlgInforme () throws InvalidRequest;
  public String getTipoIncidencia () throws InvalidRequest;

  /**
   * Implicitly public and static because it is declared in an interface; its getters match the
   * interface methods one for one.
   */
  class __CenManModifyRequestIncidence__ extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    public String getModo () throws InvalidRequest {
      return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
    }

    public long getIdPedido () throws InvalidRequest {
      // Casts to Long before unboxing; if readFieldValue returned null here, longValue would throw
      // NullPointerException.
      return ((Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], true)).longValue ();
    }

    public long getIdIncidencia () throws InvalidRequest {
      return ((Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], true)).longValue ();
    }

    public long getOptimistLock () throws InvalidRequest {
      return ((Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], true)).longValue ();
    }

    public String getDesIncidencia () throws InvalidRequest {
      return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
    }

    public long getFlgInforme () throws InvalidRequest {
      return ((Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], true)).longValue ();
    }

    public String getTipoIncidencia () throws InvalidRequest {
      return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 6], false);
    }

    protected __CenManModifyRequestIncidence__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      // Positions are modo 0, id_pedido 1, id_incidencia 2, optimist_lock 3, des_incidencia 4,
      // flg_informe 5 and tipo_incidencia 6. id_incidencia, optimist_lock and des_incidencia use
      // the two-argument constructor without the trailing boolean.
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_String ("modo", "Way in which the panel opens itself", true),new ExchangeVariable_Long ("id_pedido", "You go of the request that is going away to save", true),new ExchangeVariable_Long ("id_incidencia", "You go of the incidence that is going away to save"),new ExchangeVariable_Long ("optimist_lock", "You go of the optimist_lock of the incidence"),new ExchangeVariable_String ("des_incidencia", "description of incidence"),new ExchangeVariable_Long ("flg_informe", "flag informe rev", true),new ExchangeVariable_String ("tipo_incidencia", "incidence type", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    public __CenManModifyRequestIncidence__ () {
      // Built with bRepeatable and bMandatory both false under the name
      // CenManModifyRequestIncidence, the same name the matching result structure uses.
      this ("CenManModifyRequestIncidence", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
