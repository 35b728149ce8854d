package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Load .XML files with the request values of the Delete_Param_Campos method, obtained from the input data stream.
 * 
 */
public interface ICenManDeleteParamCamposRequest extends Request, IValidable
{

  /**
   * (For use by Servlet only)
   * Loads the request CenMan_Delete_Param_Campos from the input data stream, as XML
   * 
   */
  public CenManDeleteParamCampos getCenManDeleteParamCampos() throws InvalidRequest ;

  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteParamCampos__ extends ExchangeStructure 
  {
    /**
     * Index of the first appended child. Offset +0 is the CenManDeleteParamCampos created in the
     * constructor.
     */
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteParamCampos__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteParamCampos()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteParamCampos__()
    {
      // Both flags are false, so their order toward super does not matter. The wrapper name
      // differs from the child's "CenMan_Delete_Param_Campos".
      this("CenManDeleteParamCampos",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field CenMan_Delete_Param_Campos
     * Request information of the Delete_Param_Campos method
     * ICenManDeleteParamCamposRequest$CenManDeleteParamCampos_request
     * 
     */
    public CenManDeleteParamCampos getCenManDeleteParamCampos() throws InvalidRequest
    {
      // Returns instance 0 of the child, cast to the request type. The child is built with
      // bRepeatable false.
      return (CenManDeleteParamCampos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteParamCampos extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteParamCampos(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Array order fixes the getters' offsets: id_campo at +0 and optimist_lock at +1. Reordering
      // or inserting here shifts both getters.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_Long("id_campo","Id_campo",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManDeleteParamCampos()
    {
      this("CenMan_Delete_Param_Campos",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Access to field id_campo
     * Id_campo
     * ICenManDeleteParamCamposRequest$id_campo
     * 
     */
    public Long getIdCampo() throws InvalidRequest
    {
      // The cast matches the ExchangeVariable_Long at this offset. A different variable type would
      // fail here at run time.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    /**
     * Access to field optimist_lock
     * Optimist Lock
     * ICenManDeleteParamCamposRequest$optimist_lock
     * 
     */
    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

  }


}
