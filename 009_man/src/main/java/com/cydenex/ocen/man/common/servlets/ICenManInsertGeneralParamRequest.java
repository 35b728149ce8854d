package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Load .XML files with the request values of the Insert_General_Param method, obtained from the input data stream.
 * 
 */
public interface ICenManInsertGeneralParamRequest extends Request, IValidable
{

  /**
   * (For use by Servlet only)
   * Loads the request CenMan_Insert_General_Param from the input data stream, as XML
   * 
   */
  public CenManInsertGeneralParam getCenManInsertGeneralParam() throws InvalidRequest ;

  /**
   * Definition of request structures
   * 
   */
  public static class __CenManInsertGeneralParam__ extends ExchangeStructure 
  {
    /**
     * Index of the first appended child. Offset +0 is the CenManInsertGeneralParam created in the
     * constructor.
     */
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManInsertGeneralParam__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManInsertGeneralParam()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManInsertGeneralParam__()
    {
      // Both flags are false, so their order toward super does not matter. The wrapper name
      // differs from the child's "CenMan_Insert_General_Param".
      this("CenManInsertGeneralParam",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field CenMan_Insert_General_Param
     * Request information of the Insert_General_Param method
     * ICenManInsertGeneralParamRequest$CenManInsertGeneralParam_request
     * 
     */
    public CenManInsertGeneralParam getCenManInsertGeneralParam() throws InvalidRequest
    {
      // Returns instance 0 of the child, cast to the request type. The child is built with
      // bRepeatable false.
      return (CenManInsertGeneralParam)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class CenManInsertGeneralParam extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManInsertGeneralParam(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Array order fixes the getters' offsets: cod_parametro at +0, descripcion at +1 and valor
      // at +2. Inserting or reordering an entry shifts every getter after it.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_String("cod_parametro","Cod_parametro",true),
          new ExchangeVariable_String("descripcion","descripcion",true),
          new ExchangeVariable_String("valor","valor",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManInsertGeneralParam()
    {
      this("CenMan_Insert_General_Param",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field cod_parametro
     * Cod_parametro
     * ICenManInsertGeneralParamRequest$cod_parametro
     * 
     */
    public String getCodParametro() throws InvalidRequest
    {
      // The cast matches the ExchangeVariable_String declared at this offset. A change of variable
      // type would fail here at run time.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    /**
     * Access to field descripcion
     * descripcion
     * ICenManInsertGeneralParamRequest$descripcion
     * 
     */
    public String getDescripcion() throws InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

    /**
     * Access to field valor
     * valor
     * ICenManInsertGeneralParamRequest$valor
     * 
     */
    public String getValor() throws InvalidRequest
    {
      // The last of the three fields, at offset +2. This holds only while the array keeps exactly
      // this order.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
    }

  }


}
