package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p>Title: CenMamObtainDateNextThrow</p>
 */

//------------------------------------------------------------------------------
public interface ICenMamObtainDateNextThrowRequest extends Request,IValidable
{

// METHODS APPEARING IN THE RELATED HTML DOCUMENT ==============================
//---------------------------------------------------------------
/**
Gets the Global Structure, used to return a response
*/
  Global getGlobal(
) throws InvalidRequest;

//---------------------------------------------------------------
/**
Tells whether the Global Structure exists
*/
  boolean existsGlobal();

//------------------------------------------------------------------------------
//=========================================================================
  public static class __CenMamObtainDateNextThrow__ extends ExchangeStructure3
  {

    /**
     * Start index of the Global slot among the complex definitions.
     */
    private int nInitialComplexDefinition;

/** 
*	Transaction to exchange whith the session .
*/
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

/** 
*	Session written by the current thread.
*/
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

    private static Session currentSession()
    {
      Session session = THREAD_SESSION.get();
      return (session != null) ? session : SESSION;
    }

//-------------------------------------------------------------------------------
    protected __CenMamObtainDateNextThrow__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      // Here the repeatable flag comes before the mandatory one, in the order this constructor
      // receives them.
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new Global()};
      nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
    }

//-------------------------------------------------------------------------------
    public __CenMamObtainDateNextThrow__()
    {
      this("CenMamObtainDateNextThrow",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

//-------------------------------------------------------------------------------
/** 
Writes the information of session.
*/
    void writeSession(Session session)
    { 
      // The session is kept per thread, and it is the session that Detail.getActivationDate reads.
      // The static field is still written for existing readers.
      THREAD_SESSION.set(session);
      SESSION = session;
    }

/** 
Reads the information of session.
*/
    Session readSession()
    { 
      return currentSession();
    }

//-------------------------------------------------------------------------------
//---------------------------------------------------------------
/**
Gets the Global Structure, used to return a response
*/
    public Global getGlobal()
    throws InvalidRequest
    {
      // Only the first instance, index 0, is read. Any further instances are ignored here.
      return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

//---------------------------------------------------------------
/**
Tells whether the Global Structure exists
*/
    public boolean existsGlobal()
    {
      // Both a missing Global and a read that fails with InvalidRequest return false, so callers
      // cannot tell the two apart.
      try
      {
        return (null != getGlobal());
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }

//-------------------------------------------------------------------------------
  } // End of class __CenMamObtainDateNextThrow__

//------------------------------------------------------------------------------
/**
Structure used to return a response
*/
  public static class Global extends ExchangeStructure3
  {

    private int nInitialComplexDefinition;

//---------------------------------------------------------------
    protected Global( String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new Detail()};
      // Detail is the only complex definition, so it sits at offset 0.
      nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
    }


//---------------------------------------------------------------
// Structure and variable constructors. Allways nude.
//---------------------------------------------------------------
    public Global() 
    {
      this("Global",false,false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

//---------------------------------------------------------------
    public Detail getDetail()
    throws InvalidRequest
  {
    return (Detail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
  }

//---------------------------------------------------------------
    public boolean existsDetail()
  {
    try
    {
      return (null != getDetail());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

//-------------------------------------------------------------------------------

//---------------------------------------------------------------
    public static class Detail extends ExchangeStructure3
    {

      private int nInitialSimpleDefinition;

  //---------------------------------------------------------------
      protected Detail( String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName,bRepeatable, bMandatory);
          // The order of this array fixes the getter offsets: activation_date 0, num_periods 1,
          // periodicity_unit 2, then n_year 3, n_month 4, n_day 5, n_hour 6 and n_minute 7.
          // Reordering entries silently shifts every getter.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_DateTime("activation_date","Fecha de activación a partir de la cual se calculará la nueva"),
            new ExchangeVariable_Long("num_periods","Número de periodos"),
            new ExchangeVariable_String("periodicity_unit", "Unidad de periodicidad"),
            new ExchangeVariable_Long("n_year", "Número de años a desplazar"),
            new ExchangeVariable_Long("n_month", "Número de meses a desplazar"),
            new ExchangeVariable_Long("n_day", "Número de dias a desplazar"),
            new ExchangeVariable_Long("n_hour", "Número de horas a desplazar"),
            new ExchangeVariable_Long("n_minute", "Número de minutos a desplazar"),
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }


  //---------------------------------------------------------------
  // Structure and variable constructors. Allways nude.
  //---------------------------------------------------------------
      public Detail() 
      {
        this("Detail",false,false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

  //---------------------------------------------------------------
    /**
      * Devuelve la fecha de activación 
      * @return La fecha 
      * @throws InvalidRequest ocurrida en el Request
      */
    public Date getActivationDate() throws InvalidRequest
  {
		// The value is read as stored in the request, before any time zone conversion.
		Date dateAux = (Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
    // Converts from the user's client time to server time, using the user id from the session
    // written by this thread on the request class. A session with a user must be written before this is called.
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dateAux, __CenMamObtainDateNextThrow__.currentSession().getUser().getId());
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsActivationDate()
  {
    try
    {
      // This check goes through the time zone conversion, so it also needs the session to have a
      // user.
      return (null != getActivationDate());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    /**
      * Devuelve el numero de periodos 
      * @return El numero de periodos
      * @throws InvalidRequest ocurrida en el Request
      */
    public Long getNumPeriods() throws InvalidRequest
  {
    // The cast assumes offset 1 holds a Long definition. A different type at that position gives a
    // ClassCastException.
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNumPeriods()
  {
    try
    {
      // Like the other exists methods, a null value and an InvalidRequest both count as absent.
      return (null != getNumPeriods());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    /**
      * Devuelve la unidad de periodicidad 
      * @return La unidad de periodicidad
      * @throws InvalidRequest ocurrida en el Request
      */
    public String getPeriodicityUnit() throws InvalidRequest
  {
    return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsPeriodicityUnit()
  {
    try
    {
      return (null != getPeriodicityUnit());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    public Long getNYear() throws InvalidRequest
  {
    // Offsets 3 to 7 hold the shift amounts for year, month, day, hour and minute, in that order.
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNYear()
  {
    try
    {
      return (null != getNYear());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    public Long getNMonth() throws InvalidRequest
  {
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNMonth()
  {
    try
    {
      return (null != getNMonth());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    public Long getNDay() throws InvalidRequest
  {
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNDay()
  {
    try
    {
      return (null != getNDay());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    public Long getNHour() throws InvalidRequest
  {
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNHour()
  {
    try
    {
      return (null != getNHour());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

  //---------------------------------------------------------------
    public Long getNMinute() throws InvalidRequest
  {
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
  }

  /** 
  * Dice si la vble existe
  * @return Si la vble existe
  */
    public boolean existsNMinute()
  {
    try
    {
      return (null != getNMinute());
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }

//-------------------------------------------------------------------------------
} // End of class Detail

//-------------------------------------------------------------------------------
} // End of class Global

//-------------------------------------------------------------------------------

} // End of interface ICenMamObtainDateNextThrowRequest
