/*
 * Describes a request read as a jerarquia root holding a Datos block of six string fields. A
 * handler calls getDatos on the root. It then reads company, identif_type, show_message,
 * tipo_info_retornada, val_nodo1 and val_nodo2 through getters, each indexing
 * fields[nInitialField+k] by the field's position in the constructor array.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IJerarquiaRequest extends Request, IValidable
{
  public Datos getDatos()
    throws InvalidRequest;

  static public class Datos extends ExchangeStructure
  {
    private int nInitialField;

    protected Datos(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Each getter hard-codes its position: getValNodo1 reads offset 4 and getValNodo2 offset 5.
      // Swapping the two val_nodo entries here would swap what those getters return, with no error
      // raised.
      ExchangeVariable[] arrayFields =
      {
        new ExchangeVariable_String("company", ""),
        new ExchangeVariable_String("identif_type", ""),
        new ExchangeVariable_String("show_message", ""),
        new ExchangeVariable_String("tipo_info_retornada", ""),
        new ExchangeVariable_String("val_nodo1", ""),
        new ExchangeVariable_String("val_nodo2", "")
      };

      this.nInitialField = appendFields(arrayFields);
    }

    /**
     * Only this constructor installs the arranger, after the fields exist; the protected
     * constructor installs none.
     */
    public Datos()
    {
      this("Datos", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getCompany()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+0], false);
    }

    public String getIdentifType()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+1], false);
    }

    public String getShowMessage()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+2], false);
    }

    public String getTipoInfoRetornada()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+3], false);
    }

    public String getValNodo1()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+4], false);
    }

    public String getValNodo2()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+5], false);
    }
  }

  static public class __Jerarquia__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __Jerarquia__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] arrayDefinitions =
      {
        new Datos()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(arrayDefinitions);
    }

    public __Jerarquia__()
    {
      this("jerarquia", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Datos getDatos()
      throws InvalidRequest
    {
      // Reads instance 0 of the only child definition, at offset 0, and casts it to Datos.
      return (Datos)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
  }
}
