package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <b>Description:</b> This class have the methods to obtain the
 *                     Classes of Pasquill
 */

public class CenMamMethodPasquill
{

  /**
  * This constant is used for creation of lists.
  */
  protected static final int _INITIAL_SIZE = 100;

  /**
  * Calculate the classes pasquill 
  *  from a Pasquill Method
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
 
  public static HashMap calculateClassesPasquill ( Calendar calBegin, Calendar calEnd, String strMethod, 
                                                   List  vIdParameters, ExecuteObject object ) 
                                                   throws CenBusinessRuleException, SQLException
        				
  {
     // hmReturn stays null when strMethod matches none of the five method codes, so callers can
     // get null rather than an empty map. strMethod must not be null, because equals is called on
     // it.
     HashMap hmReturn = null;
     List vListCV= new Vector(_INITIAL_SIZE);
		 
    //loads pasquill CVs
    vListCV = CenMamMethodPasquillBaseHelper.loadPasquillCVList(object);
		
    //verifying of Pasquill Method
    if (strMethod.equals(CenMamShared.getPasquillMethodSS()))
    {
      // Every method reads its ids by fixed position in vIdParameters: 0 sigma theta, 1 wind, 2
      // solar input, 3 delta temperature. Each element must be a Long or null.
      hmReturn = calculateSSMethod(calBegin, calEnd, strMethod, vIdParameters, vListCV, object);
    }
    else if (strMethod.equals(CenMamShared.getPasquillMethodSI()))
    {
      hmReturn = calculateSIMethod(calBegin, calEnd, strMethod, vIdParameters, vListCV, object);
    }
    else if (strMethod.equals(CenMamShared.getPasquillMethodSU()))
    {
      hmReturn = calculateSUMethod(calBegin, calEnd, strMethod, vIdParameters, vListCV, object);
    }
    else if (strMethod.equals(CenMamShared.getPasquillMethodST()))
    {
      hmReturn = calculateSTMethod(calBegin, calEnd, strMethod, vIdParameters, vListCV, object);
    }
    else if (strMethod.equals(CenMamShared.getPasquillMethodALL()))
    {
      // The ALL code runs the TT method, which tries every method in turn for each timestamp.
      hmReturn = calculateTTMethod(calBegin, calEnd, strMethod, vIdParameters, vListCV, object);
    }
    return hmReturn;
  } // end calculateClassesPasquill ( )

  /**
  * Calculate the classes pasquill 
  *  from SS Method
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param vListCV List of Pasquill Controlled Vocabulary
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
  private static HashMap calculateSSMethod(Calendar calBegin, Calendar calEnd, String strMethod, 
                                           List  vIdParameters, List vListCV, ExecuteObject object) 
                                           throws CenBusinessRuleException, SQLException
  {
    // The SS method uses only the sigma theta id at position 0. When that id is null or not
    // positive, nothing is read from the database and an empty map is returned.
    List   vIdParSS = new Vector(_INITIAL_SIZE);
    Long   llIdSigma = null;
    Hashtable hsData = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValues = new Hashtable(_INITIAL_SIZE);
    int       iPer      = 0;
    int       iPerUnits = 0;
    HashMap hmReturn = new HashMap (_INITIAL_SIZE);
    Double ldSigmaValue = null;
    

    String strPasquillClass = null;     
    Enumeration e = null;
    Timestamp key = null; 
    

    //gets id parameters
    llIdSigma = (Long) vIdParameters.get(0);

    //test if Sigma Theta property
    if (llIdSigma  != null && llIdSigma > 0)
    {
      vIdParSS.add(llIdSigma);
    }

    //loads pasquill measures
    if ( vIdParSS.size()  > 0 )
    {
      //creates parameters
      iPer   = 1;
      // Measures are read in steps of one period of the unit given by getHoursPeriod.
      iPerUnits   = new Integer(CenMamShared.getHoursPeriod());

      // loads all Measurement Values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, 
                                                                    vIdParSS, object.getConnection());
      // The loader must return a table for the requested id. If it does not, hsValues is null and
      // keys() below throws NullPointerException.
      hsValues = (Hashtable)hsData.get(llIdSigma);

      // Iterate through Measurement Values
      e = hsValues.keys() ;

      while( e.hasMoreElements() )
      {
        key = (java.sql.Timestamp)e.nextElement();

        // A new Calendar is created for every timestamp because it becomes a key in hmReturn.
        // Reusing one instance would change the keys already stored. It takes the default time
        // zone.
        java.util.Calendar calMeasure = java.util.Calendar.getInstance();
        calMeasure.setTime(key);
        

        ldSigmaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValues, vListCV);       

        strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSSMethodBase(ldSigmaValue);
        
        // A timestamp whose class is null is left out, so the result can have fewer entries than
        // there are measures.
        if (strPasquillClass!=null)
        { 
          hmReturn.put(calMeasure, strPasquillClass);
        }
      } //end while
    }
    return hmReturn;
  } // end calculateSSMethod 

  /**
  * Calculate the classes pasquill 
  *  from SI Method
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param vListCV List of Pasquill Controlled Vocabulary
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
   private static HashMap calculateSIMethod(Calendar calBegin, Calendar calEnd, String strMethod, 
                                           List  vIdParameters, List vListCV, ExecuteObject object) 
                                           throws CenBusinessRuleException, SQLException
  {
    // The SI method needs both wind (position 1) and solar input (position 2). If either is null
    // or not positive, the size check fails and an empty map is returned.
    List   vIdParSI = new Vector(_INITIAL_SIZE);
    Long  llIdWind = null;
    Long  llIdSun  = null;    

    Hashtable hsData       = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesWind = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesSun  = new Hashtable(_INITIAL_SIZE);
    int       iPer      = 0;
    int       iPerUnits = 0;
    HashMap hmReturn = new HashMap (_INITIAL_SIZE);
    Double ldWindValue = null;
    Double ldSunValue = null;
    

    String strPasquillClass = null;     
    Enumeration e = null;
    Timestamp key = null; 
    

    //gets id parameters
    llIdWind = (Long) vIdParameters.get(1);

    //test if Wind property
    if (llIdWind  != null && llIdWind > 0)
    {
      vIdParSI.add(llIdWind);
    }

    //gets id parameters
    llIdSun = (Long) vIdParameters.get(2);

    //test if Solar Input property
    if (llIdSun  != null && llIdSun > 0)
    {
      vIdParSI.add(llIdSun);
    }

    //loads pasquill measures
    if ( vIdParSI.size() == 2)
    {
      //creates parameters
      iPer   = 1;
      iPerUnits   = new Integer(CenMamShared.getHoursPeriod());

      // loads all Measurement Values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, 
                                                                    vIdParSI, object.getConnection());

      hsValuesWind = (Hashtable)hsData.get(llIdWind);
      hsValuesSun = (Hashtable)hsData.get(llIdSun);
      // Iterate through Measurement Values
      

      e = hsValuesWind.keys() ;

      // Only wind timestamps drive the loop, so solar input values at times with no wind value are
      // never used.
      while( e.hasMoreElements() )
      {
        key = (java.sql.Timestamp)e.nextElement();

        java.util.Calendar calMeasure = java.util.Calendar.getInstance();
        calMeasure.setTime(key);
        

        ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValuesWind, vListCV);       
        // The solar table may have no value at this wind timestamp. Whatever the lookup returns is
        // passed to calculateSIMethodBase as it is.
        ldSunValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValuesSun, vListCV);       

        strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSIMethodBase(ldWindValue, ldSunValue);
        
        if (strPasquillClass!=null)
        { 
          hmReturn.put(calMeasure, strPasquillClass);
        }
      } //end while
    }
    return hmReturn;
  } // end calculateSIMethod 

  /**
  * Calculate the classes pasquill 
  *  from SU Method
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param vListCV List of Pasquill Controlled Vocabulary
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
  private static HashMap calculateSUMethod(Calendar calBegin, Calendar calEnd, String strMethod, 
                                           List  vIdParameters, List vListCV, ExecuteObject object) 
                                           throws CenBusinessRuleException, SQLException
  {
    // The SU method needs both wind (position 1) and delta temperature (position 3). If either is
    // null or not positive, an empty map is returned.
    List   vIdParSU = new Vector(_INITIAL_SIZE);
    Long  llIdWind = null;
    Long  llIdDelta = null;    

    Hashtable hsData       = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesWind = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesDelta = new Hashtable(_INITIAL_SIZE);
    int       iPer      = 0;
    int       iPerUnits = 0;
    HashMap hmReturn = new HashMap (_INITIAL_SIZE);
    Double ldWindValue = null;
    Double ldDeltaValue = null;
    

    String strPasquillClass = null;     
    Enumeration e = null;
    Timestamp key = null; 
    

    //gets id parameters
    llIdWind = (Long) vIdParameters.get(1);

    //test if Wind property
    if (llIdWind  != null && llIdWind > 0)
    {
      vIdParSU.add(llIdWind);
    }

    //gets id parameters
    llIdDelta = (Long) vIdParameters.get(3);

    //test if Delta Temperature  property
    if (llIdDelta  != null && llIdDelta > 0)
    {
      vIdParSU.add(llIdDelta);
    }

    //loads pasquill measures
    if ( vIdParSU.size() == 2)
    {
      //creates parameters
      iPer   = 1;
      iPerUnits   = new Integer(CenMamShared.getHoursPeriod());

      // loads all Measurement Values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, 
                                                                    vIdParSU, object.getConnection());

      hsValuesWind = (Hashtable)hsData.get(llIdWind);
      hsValuesDelta = (Hashtable)hsData.get(llIdDelta);
      // Iterate through Measurement Values
      e = hsValuesWind.keys();

      // Only wind timestamps drive the loop. Delta temperature values at times with no wind value
      // are never used.
      while( e.hasMoreElements() )
      {
        key = (java.sql.Timestamp)e.nextElement();

        java.util.Calendar calMeasure = java.util.Calendar.getInstance();
        calMeasure.setTime(key);
        
        ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValuesWind, vListCV);       
        ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValuesDelta, vListCV);       

        strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSUMethodBase(ldWindValue, ldDeltaValue);
        
        if (strPasquillClass!=null)
        { 
          hmReturn.put(calMeasure, strPasquillClass);
        }
      } //end while
    }
    return hmReturn;
  } // end calculateSUMethod

  /**
  * Calculate the classes pasquill 
  *  from ST Method 
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param vListCV List of Pasquill Controlled Vocabulary
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
  private static HashMap calculateSTMethod(Calendar calBegin, Calendar calEnd, String strMethod, 
                                           List  vIdParameters, List vListCV, ExecuteObject object) 
                                           throws CenBusinessRuleException, SQLException
  {
    // The ST method uses only the delta temperature id at position 3. When that id is null or not
    // positive, an empty map is returned.
    List   vIdParST = new Vector(_INITIAL_SIZE);
    Long   llIdDelta = null;
    Hashtable hsData = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValues = new Hashtable(_INITIAL_SIZE);
    int       iPer      = 0;
    int       iPerUnits = 0;
    HashMap hmReturn = new HashMap (_INITIAL_SIZE);
    Double ldDeltaValue = null;
    

    String strPasquillClass = null;     
    Enumeration e = null;
    Timestamp key = null; 
    

    //gets id parameters
    llIdDelta = (Long) vIdParameters.get(3);

    //test if IdDelta property
    if (llIdDelta  != null && llIdDelta > 0)
    {
      vIdParST.add(llIdDelta);
    }

    //loads pasquill measures
    if ( vIdParST.size()  > 0 )
    {
      //creates parameters
      iPer   = 1;
      iPerUnits   = new Integer(CenMamShared.getHoursPeriod());

      // loads all Measurement Values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, 
                                                                    vIdParST, object.getConnection());

      hsValues = (Hashtable)hsData.get(llIdDelta);

      // Iterate through Measurement Values

      e = hsValues.keys() ;

      while( e.hasMoreElements() )
      {
        key = (java.sql.Timestamp)e.nextElement();

        java.util.Calendar calMeasure = java.util.Calendar.getInstance();
        calMeasure.setTime(key);
        

        ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, hsValues, vListCV);       

        strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSTMethodBase(ldDeltaValue);
        
        if (strPasquillClass!=null)
        { 
          hmReturn.put(calMeasure, strPasquillClass);
        }
      } //end while
    }
    return hmReturn;
  } // end calculateSTMethod 

  /**
  * Calculate the classes pasquill 
  *  from TT method
  * @param calBegin Caledar of begin 
  * @param calEnd Calendar of end
  * @param strMethod String Pasquill Method
  * @param vIdParameters List of Id measure parameters 
  * @param vListCV List of Pasquill Controlled Vocabulary
  * @param object ExecuteObject contains database connection 
  * @return HashMap with Calendar, String class of pasquill
  * @exception SQLException Database exception.
  * @exception CenBusinessRuleException When one or more business rules are not satisfied.
  */
  private static HashMap calculateTTMethod(Calendar calBegin, Calendar calEnd, String strMethod, 
                                           List  vIdParameters, List vListCV, ExecuteObject object) 
                                           throws CenBusinessRuleException, SQLException
  {
    // The TT method reads positions 0 to 3, so vIdParameters must hold at least four entries. Each
    // flag records whether that series was requested and loaded.
    List   vIdParTT = new Vector(_INITIAL_SIZE);
    int i = 0;
    Long   llIdSigma = null;
    Long  llIdDelta = null;    
    Long  llIdSun  = null;    
    Long  llIdWind = null;    
    boolean lbSigma = false;
    boolean lbDelta = false;
    boolean lbSun = false;
    boolean lbWind = false;

    Hashtable hsData       = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesWind = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesDelta = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesSigma  = new Hashtable(_INITIAL_SIZE);
    Hashtable hsValuesSun  = new Hashtable(_INITIAL_SIZE);
    Double ldSigmaValue = null;
    Double ldSunValue = null;
    Double ldWindValue = null;
    Double ldDeltaValue = null;
    

    int       iPer      = 0;
    int       iPerUnits = 0;
    boolean   lbLoadDate = false;
    Enumeration e = null;
    Timestamp key = null; 

    // Each timestamp gets at most one class, taken from the first method that yields one.
    HashMap hmReturn = new HashMap (_INITIAL_SIZE);

    String strPasquillClass = null;     
    

   //gets id parameters
    llIdSigma = (Long) vIdParameters.get(0);

    //test if Sigma Theta property
    if (llIdSigma  != null && llIdSigma > 0)
    {
      vIdParTT.add(llIdSigma);
      lbSigma = true;
    }

    //gets id parameters
    llIdWind = (Long) vIdParameters.get(1);

    //test if Wind property
    if (llIdWind  != null && llIdWind > 0)
    {
      vIdParTT.add(llIdWind);
      lbWind = true;
    }

    //gets id parameters
    llIdSun = (Long) vIdParameters.get(2);

    //test if Solar Input property
    if (llIdSun  != null && llIdSun > 0)
    {
      vIdParTT.add(llIdSun);
      lbSun = true;
    }

    //gets id parameters
    llIdDelta = (Long) vIdParameters.get(3);

    //test if Delta Temperature property
    if (llIdDelta  != null && llIdDelta > 0)
    {
      vIdParTT.add(llIdDelta);
      lbDelta = true;
    }


    //loads pasquill measures
    if ( vIdParTT.size() > 0 )
    {
      //creates measure parameters
      iPer   = 1;
      iPerUnits   = new Integer(CenMamShared.getHoursPeriod());

      // loads all Measurement Values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, 
                                                                    vIdParTT, object.getConnection());

      // Sigma theta timestamps drive the loop when sigma theta is present. At least one flag is
      // true inside this block, so e is always set before the loop.
      if (lbSigma) 
      {
        hsValuesSigma  = (Hashtable)hsData.get(llIdSigma);
        e = hsValuesSigma.keys();
        lbLoadDate = true;
      }
      if (lbWind) 
      {
        hsValuesWind = (Hashtable)hsData.get(llIdWind);
        if ( !lbLoadDate)
        {
          e = hsValuesWind.keys();
          lbLoadDate = true;
        }
      }
      if (lbSun) 
      {
        hsValuesSun = (Hashtable)hsData.get(llIdSun);
        if ( !lbLoadDate)
        {
          e = hsValuesSun.keys();
          lbLoadDate = true;
        }
      }
      if (lbDelta) 
      {
        hsValuesDelta = (Hashtable)hsData.get(llIdDelta);
        if ( !lbLoadDate)
        {
          e = hsValuesDelta.keys();
          lbLoadDate = false;
        }
      }

      // Iterate through Measurement Values; the first method giving a class is used
      while( e.hasMoreElements() )
      {
        key = (java.sql.Timestamp)e.nextElement();

        java.util.Calendar calMeasure = java.util.Calendar.getInstance();
        calMeasure.setTime(key);
        
        // sigma theta?
        if (lbSigma)
        {
          ldSigmaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                        hsValuesSigma, vListCV);       
          // The SS method needs only sigma theta, so it is tried first for every timestamp.
          strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSSMethodBase(ldSigmaValue);
          if (strPasquillClass!=null)
          { 
            hmReturn.put(calMeasure, strPasquillClass);
            // Continue keeps the SI, SU and ST results from overwriting a class already found.
            continue;
          } //end if
        } // end

        // wind and solar input?
        if (lbWind && lbSun)
        {
          // Reached only when sigma theta is absent or gave no class at this time. It needs both
          // wind and solar input.
          ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                       hsValuesWind, vListCV); 
          ldSunValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                       hsValuesSun, vListCV);       
          strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSIMethodBase(ldWindValue, ldSunValue);
          if (strPasquillClass!=null)
          { 
            hmReturn.put(calMeasure, strPasquillClass);
            continue;
          } //end if
        } // end

        // wind and delta temperature?
        if (lbWind && lbDelta)
        {
          // Reached only when SS and SI gave no class or their series were not requested.
          ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                       hsValuesWind, vListCV);       
          ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                       hsValuesDelta, vListCV);       
          strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSUMethodBase(ldWindValue, ldDeltaValue);
          if (strPasquillClass!=null)
          { 
            hmReturn.put(calMeasure, strPasquillClass);
            continue;
          } //end if
        } // end

        // delta temperature?
        if (lbDelta)
        {
          // ST is the last fallback. If it also yields null, the timestamp has no entry in the
          // result.
          ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasure, 
                                                       hsValuesDelta, vListCV);       
          strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSTMethodBase(ldDeltaValue);
          if (strPasquillClass!=null)
          { 
            hmReturn.put(calMeasure, strPasquillClass);
          } // end
        } // end
      } //end while
    }
    return hmReturn;
  } // end calculateTTMethod 


} //end CenMamMethodPasquill
