package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz del Resultado.
 */
public interface ICenBdiNewModifyGroupResult
                    extends Result, IValidable
{

  /** Cambia la informacion. */
  void     setIdGroup(long myIdGroup) throws InvalidResult;

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiNewModifyGroup__ extends ExchangeStructure3
{
  protected __CenBdiNewModifyGroup__(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // Id_Group is the only field, at offset 0, and both calls in setIdGroup use it.
    ExchangeVariable[] temp = {new ExchangeVariable_Long("Id_Group","Id del grupo creado/modificado.")};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public __CenBdiNewModifyGroup__()
  {
    this("CenBdiNewModifyGroup", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  // Session estatica compartida por todas las instancias

  static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

  /** Cambia la session compartida */
  void writeSession(Session s)
  {
    // This field is static and separate from the request class with the same simple name, so
    // replacing it here leaves the request's session unchanged.
    SESSION = s;
  }
  /** Lee la session compartida */
  Session readSession()
  {
    return SESSION;
  }
  /** Id_Group: Id del grupo creado/modificado. */
  public void setIdGroup(long myIdGroup)
      throws InvalidResult
  {
    // The value is written first and the structure is then updated for the same definition. Both
    // calls must keep the same offset.
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],
        new Long(myIdGroup));
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
  }


}


}
