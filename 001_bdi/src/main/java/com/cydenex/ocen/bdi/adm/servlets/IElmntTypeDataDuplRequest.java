/*
 * Describes a request that carries two element-type codes and two descriptions, labelled parent
 * and child, as four flat string values with no nested structures. The nested
 * __ElmntTypeDataDupl__ class registers the four values in its protected constructor, and its
 * getters read them by offset with the same signatures the interface declares.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IElmntTypeDataDuplRequest extends Request, IValidable {
  public String getCodElmntTypeParent() throws InvalidRequest;

  public String getCodElmntTypeChild() throws InvalidRequest;

  public String getElmntTypeDescParent() throws InvalidRequest;

  public String getElmntTypeDescChild() throws InvalidRequest;

  public static class __ElmntTypeDataDupl__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __ElmntTypeDataDupl__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // All four values pass true as the third argument and an empty description.
      ExchangeVariable[] simpleDefinitions = { 
          new ExchangeVariable_String("Cod_Elmnt_Type_Parent", "", true),
          new ExchangeVariable_String("Cod_Elmnt_Type_Child", "", true),
          new ExchangeVariable_String("Elmnt_Type_Desc_Parent", "", true),
          new ExchangeVariable_String("Elmnt_Type_Desc_Child", "", true)
        };
      // The getter offsets follow this order: with a start of 0, Cod_Elmnt_Type_Parent is 0 and
      // Elmnt_Type_Desc_Child is 3.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __ElmntTypeDataDupl__() {
      this("ElmntTypeDataDupl", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getCodElmntTypeParent() throws InvalidRequest  {
      // Unlike the user and profile codes of the update request, these are read with
      // readFieldValue as single values rather than by count and index.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }

    public String getCodElmntTypeChild() throws InvalidRequest  {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }

    public String getElmntTypeDescParent() throws InvalidRequest  {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
    }

    public String getElmntTypeDescChild() throws InvalidRequest  {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
    }

  }

}
