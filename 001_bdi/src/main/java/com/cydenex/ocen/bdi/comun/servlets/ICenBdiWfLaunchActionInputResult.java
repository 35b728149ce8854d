package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;

/**
 * Estructura Result del micro CenBdiWfLaunchActionInput.
 */
public interface ICenBdiWfLaunchActionInputResult extends isf.servlets.Result,isf.servlets.IValidable
{
  /**
   * Establece el valor la estructura del Result del IntReturn.
   * @param myIntReturn Argumento de la estructura por referencia.
   * @throws InvalidResult Si el argumento no es valido.
   */
  void setIntReturn(int myIntReturn) throws isf.servlets.InvalidResult;
  /**
   * Establece el valor la estructura del Result del CodReturn.
   * @param myCodReturn Argumento de la estructura por referencia.
   * @throws InvalidResult Si el argumento no es valido.
   */
  void setCodReturn(java.lang.String myCodReturn) throws isf.servlets.InvalidResult;
  /**
   * Result for CenBdiWfLaunchActionInput, with an int code and a string code. Both descriptions
   * are empty.
   */
  static class __CenBdiWfLaunchActionInput__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialSimpleDefinition;
    /**
     * This is static, so writeSession replaces the value for all instances of this class.
     */
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfLaunchActionInput__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Int("IntReturn",""),
        new isf.servlets.ExchangeVariable_String("CodReturn",""),
      };
      // Offset plus 0 is IntReturn and offset plus 1 is CodReturn, matching the array order above.
      nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiWfLaunchActionInput__() 
    {
      this("CenBdiWfLaunchActionInput",false,false);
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
    public void setIntReturn(int myIntReturn) throws isf.servlets.InvalidResult
    {
      // writeFieldValueObj takes an object, so the primitive int is boxed first. Because of this,
      // IntReturn can never be set to null through this setter.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],new Integer(myIntReturn));
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
    public void setCodReturn(java.lang.String myCodReturn) throws isf.servlets.InvalidResult
    {
      // Unlike IntReturn, a null CodReturn is passed through as is.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myCodReturn);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }
  }
}
