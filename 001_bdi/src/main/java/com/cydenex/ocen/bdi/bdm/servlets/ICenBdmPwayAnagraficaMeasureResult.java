/*
 * Defines the reply to the measure request, which is a single Long field named RESULTADO on the
 * root with no nested structures. Like the request root, it holds a static Session that all
 * instances share and that writeSession replaces.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmPwayAnagraficaMeasureResult extends Result, IValidable {
  void setRESULTADO(java.lang.Long RESULTADO) throws InvalidResult;

  public static class __CenBdmPwayAnagraficaMeasure__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    /**
     * A static, non-final field, so writeSession on any instance changes the session seen by all
     * instances of this class.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    void writeSession(Session session)
    {
      SESSION = session;
    }
    Session readSession()
    {
      return SESSION;
    }
    protected __CenBdmPwayAnagraficaMeasure__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("RESULTADO", "1 si OK.", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdmPwayAnagraficaMeasure__() {
      this("CenBdmPwayAnagraficaMeasure", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * RESULTADO is the only simple definition, at offset plus 0; the value is written first and
     * the definition is then passed to updateSimpleStructure.
     */
    public void setRESULTADO(java.lang.Long RESULTADO) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], RESULTADO);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }







  }


}
