/*
 * Describes a request read as a generalCharact root holding a Datos block of four string fields:
 * company, id_char_general, identif and identif_type. A caller gets the block from the root with
 * getDatos. It then reads each value through a getter that looks up fields[nInitialField+k], where
 * k is fixed by the field array's order.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IGeneralCharactRequest extends Request, IValidable
{
  public Datos getDatos()
    throws InvalidRequest;

  static public class Datos extends ExchangeStructure
  {
    private int nInitialField;

    /**
     * As in the other structures, super receives mandatory before repeatable, the reverse of this
     * constructor's parameter order.
     */
    protected Datos(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Each getter hard-codes its offset into this array, so reordering entries makes the getters
      // return the wrong values; getIdentifType reads offset 3, the last entry.
      ExchangeVariable[] arrayFields =
      {
        new ExchangeVariable_String("company", ""),
        new ExchangeVariable_String("id_char_general", ""),
        new ExchangeVariable_String("identif", ""),
        new ExchangeVariable_String("identif_type", "")
      };

      this.nInitialField = appendFields(arrayFields);
    }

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

    public String getIdCharGeneral()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+1], false);
    }

    public String getIdentif()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+2], false);
    }

    public String getIdentifType()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+3], false);
    }
}

  static public class __GeneralCharact__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __GeneralCharact__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] arrayDefinitions =
      {
        new Datos()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(arrayDefinitions);
    }

    public __GeneralCharact__()
    {
      this("generalCharact", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Datos getDatos()
      throws InvalidRequest
    {
      // Reads instance 0 of the definition at offset 0 and casts it to Datos, the type registered
      // there by the constructor.
      return (Datos)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
  }
}
