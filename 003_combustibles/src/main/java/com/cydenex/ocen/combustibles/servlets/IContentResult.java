/*
 * Declares the response content: a content structure with two plain fields, errormessage and
 * iderror, and one simple value, IdFormato. Each setter writes the value and then asks the
 * structure's arranger to update it. An arranger must therefore be attached first, as
 * ContentResultDOMImpl does in its constructor.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Devuelve el identificador del formato que se ha creado en la BBDD'
 * 
 */
public interface IContentResult  extends Result, IValidable
{

  public void setErrormessage (String errormessage) throws InvalidResult;

  public void setIderror (String iderror) throws InvalidResult;

  public void setIdFormato (String IdFormato) throws InvalidResult;

  public static class __Content__ extends ExchangeStructure
  {

    public __Content__ ()
    {
      super("content", false, false);
      // These go into fields rather than simpleDefinitions, so their setters refresh them with
      // updateField instead of updateSimpleStructure.
      ExchangeVariable[] fields =

							{
                  new ExchangeVariable_String("errormessage", ""),
                  new ExchangeVariable_String("iderror", "0")
							};
      this.fields = fields;

      ExchangeVariable[] simpleDefinitions =

							{
                  new ExchangeVariable_String("IdFormato", "Identificador del formato que se ha creado en la BBDD'")
							};
      this.simpleDefinitions = simpleDefinitions;
    }

    public void setErrormessage (String errormessage) throws InvalidResult
    {
      // Index 0 is errormessage and index 1 is iderror, matching the fields array.
      writeFieldValueObj(fields[0], errormessage);
      readArranger().updateField(fields[0]);
    }


    public void setIderror (String iderror) throws InvalidResult
    {
      writeFieldValueObj(fields[1], iderror);
      readArranger().updateField(fields[1]);
    }

    public void setIdFormato (String IdFormato) throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[0], IdFormato);
      readArranger().updateSimpleStructure(simpleDefinitions[0]);
    }

  }

}
