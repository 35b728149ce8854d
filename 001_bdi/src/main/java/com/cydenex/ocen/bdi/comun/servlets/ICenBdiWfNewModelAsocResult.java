/*
 * Describes the result for CenBdiWfNewModelAsoc: a single Long field, "return", described as 1
 * when OK, which setReturn writes. A static Session is shared across instances of the nested class
 * and swapped through writeSession.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;

/**
 * Estructura Result del micro CenBdiWfNewModelAsoc.
 */
public interface ICenBdiWfNewModelAsocResult extends isf.servlets.Result,isf.servlets.IValidable
{
  /**
   * Establece el valor la estructura del Result del return.
   *  1 si OK.
   * @param myReturn Argumento de la estructura por referencia.
   * @throws InvalidResult Si el argumento no es valido.
   */
  void setReturn(java.lang.Long myReturn) throws isf.servlets.InvalidResult;
  static class __CenBdiWfNewModelAsoc__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialSimpleDefinition;
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfNewModelAsoc__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Long("return","1 si OK.",true),
      };
      // Only one entry is appended, so setReturn's base+0 refers to the "return" field.
      nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiWfNewModelAsoc__() 
    {
      this("CenBdiWfNewModelAsoc",false,false);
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
      // This call follows the write and uses the same definition, so both calls must keep the same
      // offset.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
}
