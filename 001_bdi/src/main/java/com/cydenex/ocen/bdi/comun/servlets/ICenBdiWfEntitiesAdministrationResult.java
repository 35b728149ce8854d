/*
 * Describes the result for CenBdiWfEntitiesAdministration, which carries one Long field, "return",
 * whose description says 1 means OK. The nested class registers that field in its constructor and
 * writes it through setReturn. It also shares a static Session across its instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;

/**
 * Estructura Result del micro CenBdiWfEntitiesAdministration.
 */
public interface ICenBdiWfEntitiesAdministrationResult extends isf.servlets.Result,isf.servlets.IValidable
{
  /**
   * Establece el valor la estructura del Result del return.
   *  1 si OK.
   * @param myReturn Argumento de la estructura por referencia.
   * @throws InvalidResult Si el argumento no es valido.
   */
  void setReturn(java.lang.Long myReturn) throws isf.servlets.InvalidResult;
  static class __CenBdiWfEntitiesAdministration__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialSimpleDefinition;
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfEntitiesAdministration__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Long("return","1 si OK.",true),
      };
      // setReturn adds 0 to this base index, since "return" is the only entry appended.
      nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiWfEntitiesAdministration__() 
    {
      this("CenBdiWfEntitiesAdministration",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    void writeSession(isf.servlets.Session session)
    {
      SESSION=session;
    }
    isf.servlets.Session readSession()
    {
      return SESSION;
    }
    public void setReturn(java.lang.Long myReturn) throws isf.servlets.InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myReturn);
      // After the value is written, the same definition is passed to updateSimpleStructure, so
      // both calls target slot base+0.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
}
