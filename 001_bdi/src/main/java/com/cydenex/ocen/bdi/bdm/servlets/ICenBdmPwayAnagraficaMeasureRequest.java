/*
 * Defines the request that carries a repeatable list of measure entries, each holding one Long
 * field cod_medida. The root structure registers Measure as its only child and reads entries by
 * index, with getMeasureCount giving the bound. The root also keeps a static Session that its
 * instances share.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmPwayAnagraficaMeasureRequest extends Request, IValidable {
  int getMeasureCount() throws InvalidRequest;

  Measure getMeasure(int nIndex) throws InvalidRequest;

  boolean existsMeasure();

  public static class __CenBdmPwayAnagraficaMeasure__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
    /**
     * SESSION is static and not final, so it is one value for the whole class: writeSession
     * replaces it for every instance, and readSession returns whatever was written last. The
     * anonymous subclass overrides initialValue to return a new Session.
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
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Measure() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdmPwayAnagraficaMeasure__() {
      this("CenBdmPwayAnagraficaMeasure", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Reads the entry at nIndex from the only complex definition; valid indexes run from 0 to
     * getMeasureCount() minus 1.
     */
    public Measure getMeasure(int nIndex) throws InvalidRequest {
      return (Measure)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    public int getMeasureCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    /**
     * Returns true only when at least one measure is present; an InvalidRequest while counting
     * gives false.
     */
    public boolean existsMeasure() {
      try {
        return (getMeasureCount() > 0);
      } catch (InvalidRequest e) {
        return false;
      }
    }

  }




  public static class Measure extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("cod_medida", "", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Measure() {
      this("measure", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * cod_medida is the single field registered in the constructor, so it sits at offset plus 0.
     */
    public java.lang.Long getCodMedida() throws InvalidRequest {
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }





    public boolean existsCodMedida() {
      try {
        return (getCodMedida() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }

  }


}
