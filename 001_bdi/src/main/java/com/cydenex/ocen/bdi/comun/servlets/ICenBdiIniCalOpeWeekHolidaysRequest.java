/*
 * Reads a request that carries two optional numeric values, id_secuencial_elementos and anio, from
 * one non-repeatable root structure. Both fields are registered as Long simple definitions. Each
 * getter reads its field at the stored base index plus its position in the definition array. The
 * exists methods report false both when the value is null and when reading it throws
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIniCalOpeWeekHolidaysRequest extends Request, IValidable
{
  public Long getIdSecuencialElementos() throws InvalidRequest;
  public boolean existsIdSecuencialElementos();
  
  public Long getAnio() throws InvalidRequest;
  public boolean existsAnio();

  static class __CenBdiIniCalOpeWeekHolidays__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;

    /**
     * This is a shared static field, so writeSession replaces the value that readSession returns
     * for every instance.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

    protected __CenBdiIniCalOpeWeekHolidays__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable simpleDefinitions[] =
      {
        new ExchangeVariable_Long("id_secuencial_elementos","ID_SECUENCIAL_ELEMENTOS"),  
        new ExchangeVariable_Long("anio","AÃ±o consultado"), 
      };
      // This is the base index for the getters: id_secuencial_elementos is base + 0 and anio is
      // base + 1.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiIniCalOpeWeekHolidays__()
    {
      // The default root name passed here differs in casing and underscores from the class name,
      // and it is the name given to the superclass.
      this("cenBdi_Ini_Cal_Ope_Week_Holidays", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session)
    {
      SESSION = session;
    }

    Session readSession()
    {
      return SESSION;
    }

    public Long getIdSecuencialElementos() throws InvalidRequest
    {
      return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public boolean existsIdSecuencialElementos()
    {
      try
      {
        return this.getIdSecuencialElementos() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
    
    public Long getAnio() throws InvalidRequest
    {
      return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
     /**
      * As with existsIdSecuencialElementos, a read failure is reported as absence rather than as
      * an error.
      */
     public boolean existsAnio()
    {
      try
      {
        return this.getAnio() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }

  }

// end of class definition
}
