/*
 * Decodes a request whose payload is one String, Num_Month, through two exchange structures: a
 * root CenBdiGetPAgrReal structure and its single child PAgr_Real. Each constructor appends its
 * definitions and keeps the returned base index. Each getter reads at that base plus offset 0 and
 * casts the result.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiGetPAgrRealRequest extends Request,IValidable
{  
  PAgrReal getPAgrReal()
    throws InvalidRequest;

  // ---  Eventos
  static public class __CenBdiGetPAgrReal__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;

    protected __CenBdiGetPAgrReal__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] ExchangeStructures = new ExchangeStructure[] 
      {
        new PAgrReal()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(ExchangeStructures);
    }

    public __CenBdiGetPAgrReal__() 
    {
      this("CenBdiGetPAgrReal",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Takes instance 0 of the child registered at offset 0 and casts it to PAgrReal; an
     * InvalidRequest from the lookup propagates to the caller.
     */
    public PAgrReal getPAgrReal()
      throws InvalidRequest
    {
      return (ICenBdiGetPAgrRealRequest.PAgrReal)
        this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
 }       

// ---  Nodos
  static public class PAgrReal extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;

    protected PAgrReal(String strName,boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Num_Month is declared as a String, so getNumMonth hands back the text as received, without
      // parsing it into a number.
      ExchangeVariable[] ExchangeVariables = new ExchangeVariable[] 
      {     
        new ExchangeVariable_String("Num_Month",
          "Mes del que se recuperán las agrupaciones",true)
      };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(ExchangeVariables);
    }

    public PAgrReal() 
    {
      this("PAgr_Real",true,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }           

    //---------------------- Metodos Get de las variables simples
    public String getNumMonth() 
        throws InvalidRequest 
    {
      // Reads position 0 with false as the second argument, whereas the Long getters of the
      // session-initialisation request pass true.
      return (String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
    }   
  }
}
