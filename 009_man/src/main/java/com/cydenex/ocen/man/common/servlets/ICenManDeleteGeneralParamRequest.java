package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Load .XML files with the request values of the Delete_General_Param method, obtained from the input data stream.
 * 
 */
public interface ICenManDeleteGeneralParamRequest extends Request, IValidable
{

  /**
   * (For use by Servlet only)
   * Loads the request CenMan_Delete_General_Param from the input data stream, as XML
   * 
   */
  public CenManDeleteGeneralParam getCenManDeleteGeneralParam() throws InvalidRequest ;

  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteGeneralParam__ extends ExchangeStructure 
  {
    /**
     * Index of the first child structure this wrapper appended. Offset +0 is the
     * CenManDeleteGeneralParam created in the constructor.
     */
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteGeneralParam__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteGeneralParam()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteGeneralParam__()
    {
      // Both flags are false, so the order in which they reach super makes no difference here. The
      // wrapper's name differs from the child's "CenMan_Delete_General_Param".
      this("CenManDeleteGeneralParam",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field CenMan_Delete_General_Param
     * Request information of the Delete_General_Param method
     * ICenManDeleteGeneralParamRequest$CenManDeleteGeneralParam_request
     * 
     */
    public CenManDeleteGeneralParam getCenManDeleteGeneralParam() throws InvalidRequest
    {
      // Returns instance 0 of the child, cast to the request type. The child's public constructor
      // passes bRepeatable false.
      return (CenManDeleteGeneralParam)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteGeneralParam extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteGeneralParam(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Array order fixes the getters' offsets: id_parametro at +0 and optimist_lock at +1.
      // Reordering or inserting here shifts both getters.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_Long("id_parametro","Id_parametro",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManDeleteGeneralParam()
    {
      this("CenMan_Delete_General_Param",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field id_parametro
     * Id_parametro
     * ICenManDeleteGeneralParamRequest$id_parametro
     * 
     */
    public Long getIdParametro() throws InvalidRequest
    {
      // The cast matches the ExchangeVariable_Long declared at this offset. Changing that
      // variable's type breaks the cast at run time.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    /**
     * Access to field optimist_lock
     * Optimist Lock
     * ICenManDeleteGeneralParamRequest$optimist_lock
     * 
     */
    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

  }


}
