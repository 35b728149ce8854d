package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Load .XML files with the request values of the Delete_Param_Instalacion method, obtained from the input data stream.
 * 
 */
public interface ICenManDeleteParamInstalacionRequest extends Request, IValidable
{

  /**
   * (For use by Servlet only)
   * Loads the request CenMan_Delete_Param_Instalacion from the input data stream, as XML
   * 
   */
  public CenManDeleteParamInstalacion getCenManDeleteParamInstalacion() throws InvalidRequest ;

  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteParamInstalacion__ extends ExchangeStructure 
  {
    /**
     * Index of the first appended child. Offset +0 is the CenManDeleteParamInstalacion created in
     * the constructor.
     */
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteParamInstalacion__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteParamInstalacion()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteParamInstalacion__()
    {
      // Both flags are false, so their order toward super does not matter. The wrapper name
      // differs from the child's "CenMan_Delete_Param_Instalacion".
      this("CenManDeleteParamInstalacion",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field CenMan_Delete_Param_Instalacion
     * Request information of the Delete_Param_Instalacion method
     * ICenManDeleteParamInstalacionRequest$CenManDeleteParamInstalacion_request
     * 
     */
    public CenManDeleteParamInstalacion getCenManDeleteParamInstalacion() throws InvalidRequest
    {
      // Returns instance 0 of the child, cast to the request type. The child is built with
      // bRepeatable false.
      return (CenManDeleteParamInstalacion)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteParamInstalacion extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteParamInstalacion(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Array order fixes the getters' offsets: id_parametro at +0 and optimist_lock at +1. The
      // field names match the Delete_General_Param request, but this is a separate structure with
      // its own element name.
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
    public CenManDeleteParamInstalacion()
    {
      this("CenMan_Delete_Param_Instalacion",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field id_parametro
     * Id_parametro
     * ICenManDeleteParamInstalacionRequest$id_parametro
     * 
     */
    public Long getIdParametro() throws InvalidRequest
    {
      // The cast matches the ExchangeVariable_Long at this offset. Changing the variable type
      // breaks it at run time.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    /**
     * Access to field optimist_lock
     * Optimist Lock
     * ICenManDeleteParamInstalacionRequest$optimist_lock
     * 
     */
    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

  }


}
