package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class contains the methods to calculate average Pasquill for CenMamManagePasquillAverage.
 *
 */
public class CenMamMethodPasquillAverage
{
  /**
  * Costant initial size of hashtable. Default is 100.
  */
  protected static final int _INITIAL_SIZE = 100;

  /**
  * Costant average size: one element for each hour of the day.
  */
  private static final int _AVERAGE_SIZE = 24;

  /**
  * Calculate Pasquill Average.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The method to use (SS, SI, SU, ST or all methods together).
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  *           For example: the element at index 4 in the vector is the result
  *           of the calculation during the 4 (O'Clock) hour in the Calculation period.
  * @param oInfoPeriod the info period object.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters name in the selected period.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  public static List calculatePasquillAverage( CenMamInfoPeriod oInfoPeriod, String strMethod,
                                               List vIdParameters,
                                               CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                               ExecuteObject object )
                                               throws CenBusinessRuleException, SQLException
  {
    // This list stays empty, with size 0, when strMethod matches none of the five method names.
    List vReturn = new Vector( _AVERAGE_SIZE );
    List vListCV = new Vector( _INITIAL_SIZE );

    // First, load the CV and store for future use.
    vListCV = CenMamMethodPasquillBaseHelper.loadPasquillCVList( object );

    // strMethod must not be null because equals is called on it. The first matching name wins.
    if     ( strMethod.equals( CenMamShared.getPasquillMethodSS() ) )
    {
      vReturn = calculateSSMethod( oInfoPeriod, strMethod,
                                   vIdParameters, vListCV,
                                   oGiorni, oInfoWind, object );
    }
    else if( strMethod.equals( CenMamShared.getPasquillMethodSI() ) )
    {
      vReturn = calculateSIMethod( oInfoPeriod, strMethod,
                                   vIdParameters, vListCV,
                                   oGiorni, oInfoWind, object );
    }
    else if( strMethod.equals( CenMamShared.getPasquillMethodSU() ) )
    {
      vReturn = calculateSUMethod( oInfoPeriod, strMethod,
                                   vIdParameters, vListCV,
                                   oGiorni, oInfoWind, object );
    }
    else if( strMethod.equals( CenMamShared.getPasquillMethodST() ) )
    {
      vReturn = calculateSTMethod( oInfoPeriod, strMethod,
                                   vIdParameters, vListCV,
                                   oGiorni, oInfoWind, object );
    }
    else if ( strMethod.equals( CenMamShared.getPasquillMethodALL() ) )
    {
      // The ALL name runs every configured method in a single count; see calculateTTMethod for the
      // order of precedence.
      vReturn = calculateTTMethod( oInfoPeriod, strMethod,
                                   vIdParameters, vListCV,
                                   oGiorni, oInfoWind, object );
    }

    // This is either the empty default or the list from the chosen method, so callers must handle
    // size 0 as well as size 24.
    return vReturn;
  }// End calculatePasquillAverage

  /**
  * Build the Pasquill vector.
  * Receives the HashTable with Key the pasquillClass
  * and data is a List of 24 elements where each element
  * is the number of occurrences of the pasquillClass
  * in a particular Hour of Day.
  * It return a vector of 24 elements for each hour of the day.
  * Each hour (0-23) we have the Prev Pasquill method and Percentage
  * associated (between 0 and 100).
  *
  * @param hsPasquillValues HashTable with the Pasquill method values for each hour (24).
  * @return <code>List</code> object representing averages for each hour (24 elements) with value.
  * @see CenMamInfoPasquillAverage
  */
  private final static List calculatePasquillVector( Hashtable hsPasquillValues )
  {
    // The final vector
    List vPasquillList= new Vector( _AVERAGE_SIZE );

    List vPasquillValuesList= new Vector( _AVERAGE_SIZE );

    // Integer counter
    int i = 0;

    // Enumeration
    Enumeration e = null;

    // This is the PrevPasquillclass
    String strPasquillClass = null;

    // The max pasquillclass value
    String strMaxPasquillClass = null;

    // Number of times the actual PasquillClass occur
    // during a particular hour
    Double ldOcurrencesPasquillClass = null;

    // Max calculated
    double ldMaxValues = 0.0;

    // Total number of occurences
    int iNumTotal = 0;

    // Temporary Averages
    CenMamInfoPasquillAverage oPas = null;

    // Fills the desired vector with data
    for ( i = 0; i < _AVERAGE_SIZE; i++   )
    {
      // These are 24 distinct objects, one per hour, so setting the values of one hour never
      // changes another.
      oPas = new CenMamInfoPasquillAverage();
      vPasquillList.add( oPas );
    }

    for ( i = 0; i < _AVERAGE_SIZE; i++   )
    {
      // Initialize
      e = hsPasquillValues.keys();
      // The maximum and the total are reset for each hour because each hour is judged only on its
      // own counts.
      ldMaxValues = 0.0;
      iNumTotal = 0;
      strMaxPasquillClass = null;

      // Hashtable enumeration order is unspecified, and it decides the winning class when two
      // classes have the same count in an hour.
      while ( e.hasMoreElements() )
      {
        strPasquillClass = ( String ) e.nextElement();

        // Each value in the table must be a Vector holding at least 24 Double counts, as built by
        // initHourList, or get(i) below throws.
        vPasquillValuesList = ( Vector ) hsPasquillValues.get( strPasquillClass );
        ldOcurrencesPasquillClass = ( Double ) vPasquillValuesList.get( i );

        // Transform into int values
        iNumTotal = ( int ) ( iNumTotal + ldOcurrencesPasquillClass );

        // Strict greater-than means that on a tie the class enumerated first is kept, and a zero
        // count never becomes the maximum.
        if ( ldOcurrencesPasquillClass > ldMaxValues )
        {
          ldMaxValues = ldOcurrencesPasquillClass;
          strMaxPasquillClass = strPasquillClass;
        }
      }

      // Set now the values
      oPas = ( CenMamInfoPasquillAverage ) vPasquillList.get( i );
      // With an empty table no class is ever chosen, so this is null and the percentage below is
      // 0.0.
      oPas.setPrevPasquill( strMaxPasquillClass );

      // The total is zero when no sample fell in this hour. That case gives 0.0 instead of a
      // division by zero.
      if ( iNumTotal != 0 )
      {
        // This is the share of the winning class among all counted samples of the hour, from 0 to
        // 100. For example, A=3 and B=1 at hour 5 give a total of 4 and 3 / 4 * 100 = 75.0, with
        // class A.
        oPas.setPercentage( ( ( ldMaxValues / ( new Double( iNumTotal ) ) ) * 100.00 ) );
      }
      else
      {
        oPas.setPercentage( 0.0 );
      }

      // Add to the next position
      vPasquillList.set( i, oPas );
    }

    // Always 24 entries, indexed by hour of day from 0 to 23.
    return vPasquillList;
  }

  /**
  * Calculate Pasquill Average for Sigma Method.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The condition.
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - vListCV: CV List for Pasquill method.
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  * @param oInfoPeriod the <code>CenMamInfoPeriod</code> info object for the calculation period.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters identifier.
  * @param vListCV the CV list for Pasquill method.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  private static List calculateSSMethod( CenMamInfoPeriod oInfoPeriod, String strMethod, List vIdParameters,
                                         List vListCV,
                                         CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                         ExecuteObject object )
                                         throws CenBusinessRuleException, SQLException
  {
    // List of occurrences per hour for a PasquillClass
    List vAverageSigma = new Vector( _AVERAGE_SIZE );

    // Id parameters to be passed in CenMamReadAllMeasurementHelper.loadAllMeasuresValues
    // for sigma elaboration will have only one element
    List vIdParSS = new Vector( _INITIAL_SIZE );

    // Temp Id
    Long llIdSigma = null;

    // Hashtable to store all temp values
    Hashtable hsData = new Hashtable( _INITIAL_SIZE );

    // Hashtable to stroe values of the selected Sigma
    Hashtable hsValues = new Hashtable( _INITIAL_SIZE );

    // Params des the CalculateSSMethod New Params for CenMamReadAllMeasurementHelper.loadAllMeasuresValues Method
    int iPer        = 0;
    int iPerUnits   = 0;

    // Calculated List
    List vReturn = new Vector( _AVERAGE_SIZE );

    // Double values contains temp values
    Double ldSigmaValue = null;

    // Temp ClassPasquill
    String strPasquillClass = null;

    // Used to calculate the hour of the current measured value
    Calendar calMeasure = Calendar.getInstance();

    // Enumeration to loop values extracted from Wind informations
    Enumeration e = null;

    // Used to loop each Hour (24) Starting from 0
    int i = 0;

    // Key used to calculate hour of the day, obtained by timestamp
    Timestamp key = null;

    // The hour of the day of the current value being evaluated
    int iDayHour = 0;

    // The Value for wind direction
    Double ldWindDirection = null;

    // The Value for wind speed
    Double ldWindSpeed = null;

    // This is the object thaT will contain temp values
    CenMamInfoPasquillAverage oPasquill = new CenMamInfoPasquillAverage();

    // Hashtable containing occurrences for each PasquillClass
    // The key is the <strPasquillClass> value, the element
    // is the vector (List) which contains 24 elements, one
    // for each hour of the day.
    // Each hour of the list contains the number of occurrences
    // of the particular PasquillClass
    // for the hour in which we are storing values.
    Hashtable hsPercentage = new Hashtable( _INITIAL_SIZE );

    // Object containing Wind Prevalent
    CenMamInfoPrevalenteDirection oPrev = null;

    // Prevalent Direction
    int iDirPrevalente = 0;

    // Double Number of sigma occurrences
    Double ldNumOcurrences = null;

    // Retrive the identifier of the parameters
    llIdSigma = ( Long ) vIdParameters.get( 0 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdSigma != null ) && ( llIdSigma.longValue() > 0 ) )
    {
      // Index 0 of vIdParameters holds the sigma id, and only a non-null positive id is used. The
      // list must have that index or get throws.
      vIdParSS.add( llIdSigma );
    }

    // Now create the vector containing all measures values for selected parameters
    if ( vIdParSS.size() > 0 )
    {
      // All methods pass the same iPer and iPerUnits to the loader, so their values are read the
      // same way.
      iPer = 1;
      iPerUnits = ( new Integer ( CenMamShared.getHoursPeriod() ) ).intValue();

      // The result maps each requested id to its own Hashtable of values. Long keys match by
      // value, so the same id finds its entry.
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( oInfoPeriod.getBegin(), oInfoPeriod.getEnd(),
                                                                     iPer, iPerUnits, vIdParSS, object.getConnection() );

      // Set now the Right Hashtable values to work with
      hsValues = ( Hashtable ) hsData.get( llIdSigma );

      // Preinitialize vector vReturn with CenMamInfoPasquillAverage values
      for ( i = 0; i < _AVERAGE_SIZE; i++ )
      {
        vReturn.add( oPasquill );
      }

      // Now loop the initial wind values to see if
      // values match the special values and store
      // relative Sigma Value and Pasquill Class
      e = oInfoWind.getWindDirection().keys();

      // Samples are driven by the wind direction keys. A timestamp that has a sigma value but no
      // direction is never counted.
      while ( e.hasMoreElements() )
      {
        key = ( Timestamp ) e.nextElement();
        // calMeasure is reused for every sample. setTime replaces its whole time, and the hour
        // comes from the default time zone of Calendar.getInstance().
        calMeasure.setTime( key );
        // Calculate starting hour
        iDayHour = calMeasure.get( Calendar.HOUR_OF_DAY );

        // Load the Wind Direction
        ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindDirection(),
                                                                                    vListCV );

        // Load the Wind Speed
        ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindSpeed(),
                                                                                vListCV );

        // A sample counts only when both wind direction and wind speed have a value for that time.
        if ( ( ldWindDirection != null ) && ( ldWindSpeed != null ) )
        {
          // Load the current Prevalent data
          oPrev = ( ( CenMamInfoPrevalenteDirection ) oGiorni.getPrevalenteWindList().get( iDayHour ) );
          // getPrevalenteWindList must hold one CenMamInfoPrevalenteDirection per hour, from 0 to
          // 23, indexed by iDayHour.
          iDirPrevalente = oPrev.getPrevSector();

          // Now calculate if the current element match with the
          // desired Sector given by the direction and the
          // prevalent sector
          if ( CenMamWindSectorsHelper.matchSector( oGiorni.getNumSectors(), ldWindSpeed, ldWindDirection,
                                                    iDirPrevalente ) )
          {
            // Ok store the right info
            ldSigmaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValues,
                                                                                      vListCV );

            // Set now PasquillClass
            strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSSMethodBase( ldSigmaValue );

            // A null class from calculateSSMethodBase skips the sample without counting it. This
            // also keeps null out of the Hashtable.
            if ( ( strPasquillClass != null ) && hsPercentage.containsKey( strPasquillClass ) )
            {
              // Ok, it's present, we only need to increment the value
              // of the sigma occurrences in the right hour position

              // First get the right list
              vAverageSigma = ( Vector ) hsPercentage.get( strPasquillClass );

              // Now get the current value
              ldNumOcurrences = ( Double ) vAverageSigma.get( iDayHour );

              // Increment
              ldNumOcurrences = new Double( ldNumOcurrences.doubleValue() + 1 );

              // Set now to the right position
              vAverageSigma.set( iDayHour, ldNumOcurrences );

              // Remove element in the Hashtable with same <key>
              hsPercentage.remove( strPasquillClass );

              // Reinsert
              hsPercentage.put( strPasquillClass, vAverageSigma );
            }
            else if ( strPasquillClass != null )
            {
              // In this case we need to put the PrevPasquill and create
              // another list with 24 elements all with the value=0 except for the
              // element in position hourofday
              vAverageSigma = initHourList( iDayHour );

              // Now add
              hsPercentage.put( strPasquillClass, vAverageSigma );
            }
          }
        }
      }

      // Now create the Real calculation
      vReturn = calculatePasquillVector( hsPercentage );
    }

    // Returns an empty list when there is no valid sigma id. Otherwise it returns 24 entries, with
    // a null class and 0.0 in every hour if no sample matched.
    return vReturn;
  } // End calculateSSMethod

  /**
  * Calculate Pasquill Average for Sun/Wind Method.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The condition.
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - vListCV: CV List for Pasquill method.
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  * @param oInfoPeriod the <code>CenMamInfoPeriod</code> info object for the calculation period.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters identifier.
  * @param vListCV the CV list for Pasquill method.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  private static List calculateSIMethod( CenMamInfoPeriod oInfoPeriod, String strMethod, List vIdParameters,
                                         List vListCV,
                                         CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                         ExecuteObject object )
                                         throws CenBusinessRuleException, SQLException
  {
    // List of occurrences per hour for a PasquillClass
    List vAverageSI = new Vector( _AVERAGE_SIZE );

    // Id parameters to be passed in CenMamReadAllMeasurementHelper.loadAllMeasuresValues
    // for this elaboration will have the wind and the sun elements
    List vIdParSI = new Vector( _INITIAL_SIZE );

    // Temp Id's
    Long llIdWind = null;
    Long llIdSun = null;

    // Hashtable to store all temp values
    // From loadAllMeasuresValues
    Hashtable hsData = new Hashtable( _INITIAL_SIZE );

    // Hashtable to store Wind values
    Hashtable hsWind = new Hashtable( _INITIAL_SIZE );

    // Hashtable to store Sun values
    Hashtable hsSun = new Hashtable( _INITIAL_SIZE );

    // Params des the CalculateSIMethod New Params for CenMamReadAllMeasurementHelper.loadAllMeasuresValues Method
    int iPer        = 0;
    int iPerUnits   = 0;

    // Calculated List
    List vReturn = new Vector( _AVERAGE_SIZE );

    // Double values contains temp values
    Double ldWindValue = null;
    Double ldSunValue = null;

    // Temp ClassPasquill
    String strPasquillClass = null;

    // Used to calculate the hour of the current measured value
    Calendar calMeasure = Calendar.getInstance();

    // Enumeration to loop values extracted from Wind informations
    Enumeration e = null;

    // Used to loop each Hour (24) Starting from 0
    int i = 0;

    // Key used to calculate hour of the day, obtained by timestamp
    Timestamp key = null;

    // The hour of the day of the current value being evaluated
    int iDayHour = 0;

    // The Value for wind direction
    Double ldWindDirection = null;

    // The Value for wind speed
    Double ldWindSpeed = null;

    // This is the object thaT will contain temp values
    CenMamInfoPasquillAverage oPasquill = new CenMamInfoPasquillAverage();

    // Hashtable containing occurrences for each PasquillClass
    // The key is the <strPasquillClass> value, the element
    // is the vector (List) which contains 24 elements, one
    // for each hour of the day.
    // Each hour of the list contains the number of occurrences
    // of the particular PasquillClass
    // for the hour in which we are storing values.
    Hashtable hsPercentage = new Hashtable( _INITIAL_SIZE );

    // Object containing Wind Prevalent
    CenMamInfoPrevalenteDirection oPrev = null;

    // Prevalent Direction
    int iDirPrevalente = 0;

    // Double Number of occurrences
    Double ldNumOcurrences = null;

    // Retrive the identifier of the parameters
    // Get the wind Id
    llIdWind = ( Long ) vIdParameters.get( 1 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdWind != null ) && ( llIdWind.longValue() > 0 ) )
    {
      // Index 1 holds the wind id and index 2 the sun id, so vIdParameters needs at least three
      // elements here.
      vIdParSI.add( llIdWind );
    }

    // Get the SunId
    llIdSun = ( Long ) vIdParameters.get( 2 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdSun != null ) && ( llIdSun.longValue() > 0 ) )
    {
      vIdParSI.add( llIdSun );
    }

    // Now create the vector containing all measures values for selected parameters
    if ( vIdParSI.size() == 2 )
    {
      // Both wind and sun ids are required. With only one of them valid, the method returns an
      // empty list.
      iPer = 1;
      iPerUnits = ( new Integer ( CenMamShared.getHoursPeriod() ) ).intValue();

      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( oInfoPeriod.getBegin(), oInfoPeriod.getEnd(),
                                                                     iPer, iPerUnits, vIdParSI, object.getConnection() );

      // Set now the Right Hashtable values to work with
      hsSun = ( Hashtable ) hsData.get( llIdSun );
      hsWind = ( Hashtable ) hsData.get( llIdWind );

      // Preinitialize vector vReturn with CenMamInfoPasquillAverage values
      for ( i = 0; i < _AVERAGE_SIZE; i++ )
      {
        vReturn.add( oPasquill );
      }

      // Now loop the initial wind values to see if
      // values match the special values and store
      // relative Wind/Sun Values and Pasquill Class
      e = oInfoWind.getWindDirection().keys();

      // As in the sigma method, only timestamps present among the wind direction keys are
      // considered.
      while ( e.hasMoreElements() )
      {
        key = ( Timestamp ) e.nextElement();
        calMeasure.setTime( key );
        // Calculate starting hour
        iDayHour = calMeasure.get( Calendar.HOUR_OF_DAY );

        // Load the Wind Direction
        ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindDirection(),
                                                                                    vListCV );

        // Load the Wind Speed
        ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindSpeed(),
                                                                                vListCV );

        if ( ( ldWindDirection != null ) && ( ldWindSpeed != null ) )
        {
          // Load the current Prevalent data
          oPrev = ( ( CenMamInfoPrevalenteDirection ) oGiorni.getPrevalenteWindList().get( iDayHour ) );
          iDirPrevalente = oPrev.getPrevSector();

          // Now calculate if the current element match with the
          // desired Sector given by the direction and the
          // prevalent sector
          if ( CenMamWindSectorsHelper.matchSector( oGiorni.getNumSectors(), ldWindSpeed, ldWindDirection,
                                                    iDirPrevalente ) )
          {
            // Ok store the right info
            ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsWind,
                                                                                     vListCV );
            // Wind and sun values are both read at the time of the same wind direction sample.
            ldSunValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsSun,
                                                                                    vListCV );

            // Set now PasquillClass
            strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSIMethodBase( ldWindValue,
                                                                                     ldSunValue );

            // Test to verify inconsistency
            if ( strPasquillClass != null )
            {
              // A null class from calculateSIMethodBase skips the sample without counting it. This
              // also keeps null out of the Hashtable.
              if ( hsPercentage.containsKey( strPasquillClass ) )
              {
                // Ok, it's present, we only need to increment the value
                // of the occurrences in the right hour position

                // First get the right list
                vAverageSI = ( Vector ) hsPercentage.get( strPasquillClass );

                // Now get the current value
                ldNumOcurrences = ( Double ) vAverageSI.get( iDayHour );

                // Increment
                ldNumOcurrences = new Double( ldNumOcurrences.doubleValue() + 1 );

                // Set now to the right position
                vAverageSI.set( iDayHour, ldNumOcurrences );

                // Remove element in the Hashtable with same <key>
                hsPercentage.remove( strPasquillClass );

                // Reinsert
                hsPercentage.put( strPasquillClass, vAverageSI );
              }
              else
              {
                // In this case we need to put the PrevPasquill and create
                // another list with 24 elements all with the value=0 except for the
                // element in position hourofday
                vAverageSI = initHourList( iDayHour );

                // Now add
                hsPercentage.put( strPasquillClass, vAverageSI );
              }
            }
          }
        }
      }

      // Now create the Real calculation
      vReturn = calculatePasquillVector( hsPercentage );
    }

    // Returns an empty list unless both ids are valid, and otherwise always 24 entries.
    return vReturn;
  } // End calculateSIMethod

  /**
  * Calculate Pasquill Average for U Method.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The condition.
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - vListCV: CV List for Pasquill method.
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  * @param oInfoPeriod the <code>CenMamInfoPeriod</code> info object for the calculation period.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters identifier.
  * @param vListCV the CV list for Pasquill method.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  private static List calculateSUMethod( CenMamInfoPeriod oInfoPeriod, String strMethod, List vIdParameters,
                                         List vListCV,
                                         CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                          ExecuteObject object )
                                          throws CenBusinessRuleException, SQLException
  {
    // List of occurrences per hour for a PasquillClass
    List vAverageSU = new Vector( _AVERAGE_SIZE );

    // Id parameters to be passed in CenMamReadAllMeasurementHelper.loadAllMeasuresValues
    // for this elaboration will have the wind and the delta elements
    List vIdParSU = new Vector( _INITIAL_SIZE );

    // Temp Id
    Long llIdWind = null;
    Long llIdDelta = null;

    // Hashtable to store all temp values
    // From loadAllMeasuresValues
    Hashtable hsData = new Hashtable( _INITIAL_SIZE );

    // Hashtable to store Wind values
    Hashtable hsWind = new Hashtable( _INITIAL_SIZE );

    // Hashtable to store DeltaTemp values
    Hashtable hsDelta = new Hashtable( _INITIAL_SIZE );

    // Params des the CalculateSUMethod New Params for CenMamReadAllMeasurementHelper.loadAllMeasuresValues Method
    int iPer        = 0;
    int iPerUnits   = 0;

    // Calculated List
    List vReturn = new Vector( _AVERAGE_SIZE );

    // Double values contains temp values
    Double ldWindValue = null;
    Double ldDeltaValue = null;

    // Temp ClassPasquill
    String strPasquillClass = null;

    // Used to calculate the hour of the current measured value
    Calendar calMeasure = Calendar.getInstance();

    // Enumeration to loop values extracted from Wind informations
    Enumeration e = null;

    // Used to loop each Hour (24) Starting from 0
    int i = 0;

    // Key used to calculate hour of the day, obtained by timestamp
    Timestamp key = null;

    // The hour of the day of the current value being evaluated
    int iDayHour = 0;

    // The Value for wind direction
    Double ldWindDirection = null;

    // The Value for wind speed
    Double ldWindSpeed = null;

    // This is the object thaT will contain temp values
    CenMamInfoPasquillAverage oPasquill = new CenMamInfoPasquillAverage();

    // Hashtable containing occurrences for each PasquillClass
    // The key is the <strPasquillClass> value, the element
    // is the vector (List) which contains 24 elements, one
    // for each hour of the day.
    // Each hour of the list contains the number of occurrences
    // of the particular PasquillClass
    // for the hour in which we are storing values.
    Hashtable hsPercentage = new Hashtable( _INITIAL_SIZE );

    // Object containing Wind Prevalent
    CenMamInfoPrevalenteDirection oPrev = null;

    // Prevalent Direction
    int iDirPrevalente = 0;

    // Double Number of occurrences
    Double ldNumOcurrences = null;

    // Retrive the identifier of the parameters
    // Get the wind Id
    llIdWind = ( Long ) vIdParameters.get( 1 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdWind != null ) && ( llIdWind.longValue() > 0 ) )
    {
      // Index 1 holds the wind id and index 3 the delta id, so vIdParameters needs at least four
      // elements here.
      vIdParSU.add( llIdWind );
    }

    // Get the Delta Id
    llIdDelta = ( Long ) vIdParameters.get( 3 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdDelta != null ) && ( llIdDelta.longValue() > 0 ) )
    {
      vIdParSU.add( llIdDelta );
    }

    // Now create the vector containing all measures values for selected parameters
    if ( vIdParSU.size() == 2 )
    {
      // Both wind and delta ids are required, or else an empty list is returned.
      iPer = 1;
      iPerUnits = ( new Integer ( CenMamShared.getHoursPeriod() ) ).intValue();

      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( oInfoPeriod.getBegin(), oInfoPeriod.getEnd(),
                                                                     iPer, iPerUnits, vIdParSU, object.getConnection() );

      // Set now the Right Hashtable values to work with
      hsDelta = ( Hashtable ) hsData.get( llIdDelta );

      // Set now the Right Hashtable values to work with
      hsWind = ( Hashtable ) hsData.get( llIdWind );

      // Preinitialize vector vReturn with CenMamInfoPasquillAverage values
      for ( i = 0; i < _AVERAGE_SIZE; i++ )
      {
        vReturn.add( oPasquill );
      }

      // Now loop the initial wind values to see if
      // values match the special values and store
      // relative Wind/Delta Values and Pasquill Class
      e = oInfoWind.getWindDirection().keys();

      while ( e.hasMoreElements() )
      {
        key = ( Timestamp ) e.nextElement();
        // The hour of day is taken in the default time zone, as in the other methods.
        calMeasure.setTime( key );
        // Calculate starting hour
        iDayHour = calMeasure.get( Calendar.HOUR_OF_DAY );

        // Load the Wind Direction
        ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindDirection(),
                                                                                    vListCV );

        // Load the Wind Speed
        ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindSpeed(),
                                                                                vListCV );

        // Samples without a wind direction or speed value are skipped before the sector test.
        if ( ( ldWindDirection != null ) && ( ldWindSpeed != null ) )
        {
          // Load the current Prevalent data
          oPrev = ( ( CenMamInfoPrevalenteDirection ) oGiorni.getPrevalenteWindList().get( iDayHour ) );
          iDirPrevalente = oPrev.getPrevSector();

          // Now calculate if the current element match with the
          // desired Sector given by the direction and the
          // prevalent sector
          if ( CenMamWindSectorsHelper.matchSector( oGiorni.getNumSectors(), ldWindSpeed, ldWindDirection,
                                                    iDirPrevalente ) )
          {
            // Ok store the right info
            ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsWind,
                                                                                     vListCV );
            // Wind and delta values are both read at the time of the same wind direction sample.
            ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsDelta,
                                                                                      vListCV );

            // Set now PasquillClass
            strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSUMethodBase( ldWindValue, ldDeltaValue );

            // As in the sigma method, a null class skips the sample. The increment below uses
            // intValue, which gives the same result as doubleValue because counts only ever start
            // at 0 or 1 and grow by 1.
            if ( ( strPasquillClass != null ) && hsPercentage.containsKey( strPasquillClass ) )
            {
              // Ok, it's present, we only need to increment the value
              // of the occurrences in the right hour position

              // First get the right list
              vAverageSU = ( Vector ) hsPercentage.get( strPasquillClass );

              // Now get the current value
              ldNumOcurrences = ( Double ) vAverageSU.get( iDayHour );

              // Increment
              ldNumOcurrences = new Double( ldNumOcurrences.intValue() + 1 );

              // Set now to the right position
              vAverageSU.set( iDayHour, ldNumOcurrences );

              // Remove element in the Hashtable with same <key>
              hsPercentage.remove( strPasquillClass );

              // Reinsert
              hsPercentage.put( strPasquillClass, vAverageSU );
            }
            else if ( strPasquillClass != null )
            {
              // In this case we need to put the PrevPasquill and create
              // another list with 24 elements all with the value=0 except for the
              // element in position hourofday
              vAverageSU = initHourList( iDayHour );

              // Now add
              hsPercentage.put( strPasquillClass, vAverageSU );
            }
          }
        }
      }

      // Now create the Real calculation
      vReturn = calculatePasquillVector( hsPercentage );
    }// End vIdParSU.size() verification

    // Returns an empty list unless both wind and delta ids are valid, and otherwise always 24
    // entries.
    return vReturn;
  }// End calculateSUMethod

  /**
  * Calculate Pasquill Average for ST Method.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The condition.
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - vListCV: CV List for Pasquill method.
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  * @param oInfoPeriod the <code>CenMamInfoPeriod</code> info object for the calculation period.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters identifier.
  * @param vListCV the CV list for Pasquill method.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  private static List calculateSTMethod( CenMamInfoPeriod oInfoPeriod, String strMethod, List vIdParameters,
                                         List vListCV,
                                         CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                         ExecuteObject object )
                                         throws CenBusinessRuleException, SQLException
  {
    // List of occurrences per hour for a PasquillClass
    List vAverageDelta = new Vector( _AVERAGE_SIZE );

    // Id parameters to be passed in CenMamReadAllMeasurementHelper.loadAllMeasuresValues
    // for delta elaboration will have only one element
    List vIdParST = new Vector( _INITIAL_SIZE );

    // Temp Id
    Long llIdDelta = null;

    // Hashtable to store all temp values
    // From loadAllMeasuresValues
    Hashtable hsData = new Hashtable( _INITIAL_SIZE );

    // Hashtable to store values of the selected Delta
    Hashtable hsValues = new Hashtable( _INITIAL_SIZE );

    // Params des the CalculateSTMethod New Params for CenMamReadAllMeasurementHelper.loadAllMeasuresValues Method
    int iPer        = 0;
    int iPerUnits   = 0;

    // Calculated List
    List vReturn = new Vector( _AVERAGE_SIZE );

    // Double values contains temp values
    Double ldDeltaValue = null;

    // Temp ClassPasquill
    String strPasquillClass = null;

    // Used to calculate the hour of the current measured value
    Calendar calMeasure = Calendar.getInstance();

    // Enumeration to loop values extracted from Wind informations
    Enumeration e = null;

    // Used to loop each Hour (24) Starting from 0
    int i = 0;

    // Key used to calculate hour of the day, obtained by timestamp
    Timestamp key = null;

    // The hour of the day of the current value being evaluated
    int iDayHour = 0;

    // The Value for wind direction
    Double ldWindDirection = null;

    // The Value for wind speed
    Double ldWindSpeed = null;

    // This is the object thaT will contain temp values
    CenMamInfoPasquillAverage oPasquill = new CenMamInfoPasquillAverage();

    // Hashtable containing occurrences for each PasquillClass
    // The key is the <strPasquillClass> value, the element
    // is the vector (List) which contains 24 elements, one
    // for each hour of the day.
    // Each hour of the list contains the number of occurrences
    // of the particular PasquillClass
    // for the hours in which we are storing values.
    Hashtable hsPercentage = new Hashtable( _INITIAL_SIZE );

    // Object containing Wind Prevalent
    CenMamInfoPrevalenteDirection oPrev = null;

    // Prevalent Direction
    int iDirPrevalente = 0;

    // Double Number of occurrences
    Double ldNumOcurrences = null;

    // Retrive the identifier of the parameters
    llIdDelta = ( Long ) vIdParameters.get( 3 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdDelta != null ) && ( llIdDelta.longValue() > 0 ) )
    {
      // Index 3 holds the delta id, and this method runs on that single parameter.
      vIdParST.add( llIdDelta );
    }

    // Now create the vector containing all measures values for selected parameters
    if ( vIdParST.size() > 0 )
    {
      iPer = 1;
      iPerUnits = ( new Integer ( CenMamShared.getHoursPeriod() ) ).intValue();

      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( oInfoPeriod.getBegin(), oInfoPeriod.getEnd(),
                                                                     iPer, iPerUnits, vIdParST, object.getConnection() );

      // Set now the Right Hashtable values to work with
      hsValues = ( Hashtable ) hsData.get( llIdDelta );

      // Preinitialize vector vReturn with CenMamInfoPasquillAverage values
      for ( i = 0; i < _AVERAGE_SIZE; i++ )
      {
        vReturn.add( oPasquill );
      }

      // Now loop the initial wind values to see if
      // values match the special values and store
      // relative Delta Value and Pasquill Class
      e = oInfoWind.getWindDirection().keys();

      // Only timestamps present among the wind direction keys are considered, even though the
      // class comes from delta alone.
      while ( e.hasMoreElements() )
      {
        key = ( Timestamp ) e.nextElement();
        calMeasure.setTime( key );
        // Calculate starting hour
        iDayHour = calMeasure.get( Calendar.HOUR_OF_DAY );

        // Load the Wind Direction
        ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindDirection(),
                                                                                    vListCV );

        // Load the Wind Speed
        ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindSpeed(),
                                                                                vListCV );

        if ( ( ldWindDirection != null ) && ( ldWindSpeed != null ) )
        {
          // Load the current Prevalent data
          oPrev = ( ( CenMamInfoPrevalenteDirection ) oGiorni.getPrevalenteWindList().get( iDayHour ) );
          iDirPrevalente = oPrev.getPrevSector();

          // Now calculate if the current element match with the
          // desired Sector given by the direction and the
          // prevalent sector
          if ( CenMamWindSectorsHelper.matchSector( oGiorni.getNumSectors(), ldWindSpeed, ldWindDirection,
                                                    iDirPrevalente ) )
          {
            // Ok store the right info
            ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValues,
                                                                                      vListCV );

            // Set now PasquillClass
            strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSTMethodBase( ldDeltaValue );

            // A null class from calculateSTMethodBase skips the sample. The intValue increment
            // below is exact for the same whole-number reason as in the SU method.
            if ( ( strPasquillClass != null ) && hsPercentage.containsKey( strPasquillClass ) )
            {
              // Ok, it's present, we only need to increment the value
              // of the occurrences in the right hour position

              // First get the right list
              vAverageDelta = ( Vector ) hsPercentage.get( strPasquillClass );

              // Now get the current value
              ldNumOcurrences = ( Double ) vAverageDelta.get( iDayHour );

              // Increment
              ldNumOcurrences = new Double( ldNumOcurrences.intValue() + 1 );

              // Set now to the right position
              vAverageDelta.set( iDayHour, ldNumOcurrences );

              // Remove element in the Hashtable with same <key>
              hsPercentage.remove( strPasquillClass );

              // Reinsert
              hsPercentage.put( strPasquillClass, vAverageDelta );
            }
            else if ( strPasquillClass != null )
            {
              // In this case we need to put the PrevPasquill and create
              // another list with 24 elements all with the value=0 except for the
              // element in position hourofday
              vAverageDelta = initHourList( iDayHour );

              // Now add
              hsPercentage.put( strPasquillClass, vAverageDelta );
            }
          }
        }
      }

      // Now create the Real calculation
      vReturn = calculatePasquillVector( hsPercentage );
    }// End vIdParST.size() verification

    // Returns an empty list without a valid delta id, and otherwise always 24 entries.
    return vReturn;
  }// End calculateSTMethod

  /**
  * Calculate Pasquill Average for TT Method.
  * Receives: - List of informations of CenMamManagePasquillAverage.
  *           - The condition.
  *           - vIdParameters: identifies the identification of parameters (ordinated as in CenMamManagePasquillAverage)
  *           - vListCV: CV List for Pasquill method.
  *           - oGiorni: Info object (CenMamInfoGiorni).
  *           - oInfoWind: Wind Values in the period (CenMamInfoWind)
  *           - object: DB Executing object
  *
  * Returns:  Calculated List(Vector) of CenMamInfoPasquillAverage, where the position inside
  *           the list (vector) it at same time a position inside the 24 hours.
  * @param oInfoPeriod the <code>CenMamInfoPeriod</code> info object for the calculation period.
  * @param strMethod the condition to calculate.
  * @param vIdParameters the parameters identifier.
  * @param vListCV the CV list for Pasquill method.
  * @param oGiorni the <code>CenMamInfoGiorni</code> object.
  * @param oInfoWind the <code>CenMamInfoWind</code> object.
  * @param object the <code>ExecuteObject</code> object.
  * @return Vector object representing the measurements.
  * @throws CenBusinessRuleException whenever a business rule exception occurs.
  * @throws SQLException whenever is impossible connecting to the database.
  */
  private static List calculateTTMethod( CenMamInfoPeriod oInfoPeriod, String strMethod, List vIdParameters,
                                         List vListCV,
                                         CenMamInfoGiorni oGiorni, CenMamInfoWind oInfoWind,
                                         ExecuteObject object )
                                         throws CenBusinessRuleException, SQLException
  {
    // Unlike the single methods,
    // here we need to consider all elements and not only one
    List vIdParTT = new Vector( _INITIAL_SIZE );

    // Index
    int i = 0;

    // Lists of occurrences per hour for a PasquillClass
    // We have here different lists, one for each different situation
    List vAverageSI = new Vector( _AVERAGE_SIZE );
    List vAverageSU = new Vector( _AVERAGE_SIZE );
    List vAverageDelta = new Vector( _AVERAGE_SIZE );
    List vAverageSigma = new Vector( _AVERAGE_SIZE );

    // Temp Id's
    Long llIdSigma = null;
    Long llIdDelta = null;
    Long llIdSun = null;
    Long llIdWind = null;

    // Boolean to check if the particular
    // parameters id is set
    boolean lbSigma = false;
    // Each flag is true exactly when its id was added to vIdParTT. Every later read of that id's
    // values is guarded by the flag.
    boolean lbDelta = false;
    boolean lbSun = false;
    boolean lbWind = false;

    // Hashtable to store all temp values
    // From loadAllMeasuresValues
    // We need now 4 Hashtables, one for each different value
    Hashtable hsData = new Hashtable( _INITIAL_SIZE );
    // Tables for parameters that are not set stay empty and are never read, because each read is
    // guarded by its flag.
    Hashtable hsValuesWind = new Hashtable( _INITIAL_SIZE );
    Hashtable hsValuesDelta = new Hashtable( _INITIAL_SIZE );
    Hashtable hsValuesSigma = new Hashtable( _INITIAL_SIZE );
    Hashtable hsValuesSun = new Hashtable( _INITIAL_SIZE );

    // This Hashtable contains all different occurrences
    // for all possible category and methods
    Hashtable hsPercentage= new Hashtable( _INITIAL_SIZE );

    // used to contain the values for the current
    // object being evaluated
    // Depending on the avaiability of the
    // particular parameters.
    Double ldSigmaValue = null;
    Double ldSunValue = null;
    Double ldWindValue = null;
    Double ldDeltaValue = null;

    // The Value for wind direction
    Double ldWindDirection = null;

    // The Value for wind speed
    Double ldWindSpeed = null;

    // Object containing Wind Prevalent
    CenMamInfoPrevalenteDirection oPrev = null;

    // Prevalent Direction
    int iDirPrevalente = 0;

    // Double Number of occurrences
    Double ldNumOcurrences = null;

    // This is the object that will contain temp values
    CenMamInfoPasquillAverage oPasquill = new CenMamInfoPasquillAverage();

    // Enumeration to loop values extracted from Wind informations
    Enumeration e = null;

    // Key used to calculate hour of the day, obtained by timestamp
    Timestamp key = null;

    // The hour of the day of the current value being evaluated
    int iDayHour = 0;

    // Params des the CalculateTTMethod New Params for CenMamReadAllMeasurementHelper.loadAllMeasuresValues Method
    int iPer        = 0;
    int iPerUnits   = 0;

    // Used to calculate the hour of the current measured value
    Calendar calMeasure = Calendar.getInstance();

    // Calculated List
    List vReturn = new Vector( _AVERAGE_SIZE );

    // Temp ClassPasquill
    String strPasquillClass = null;

    // Retrive the identifier of the parameters
    // First the sigma
    llIdSigma = ( Long ) vIdParameters.get( 0 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdSigma != null ) && ( llIdSigma.longValue() > 0 ) )
    {
      // Set now parameter in vector containing all
      // parameters
      vIdParTT.add( llIdSigma );

      // Now set boolean information to true
      lbSigma = true;
    }

    // Wind
    llIdWind = ( Long ) vIdParameters.get( 1 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdWind != null ) && ( llIdWind.longValue() > 0 ) )
    {
      // Set now parameter in vector containing all
      // parameters
      vIdParTT.add( llIdWind );

      // Now set boolean info to true
      lbWind = true;
    }

    // Get now the Sunparameter
    llIdSun = ( Long ) vIdParameters.get( 2 );

    // Load valid parameters for CenMamReadAllMeasurementHelper
    if ( ( llIdSun != null ) && ( llIdSun.longValue() > 0 ) )
    {
      // Set now parameter in vector containing all
      // parameters
      vIdParTT.add( llIdSun );

      // Now set boolean information to true
      lbSun = true;
    }

    // Get now the Delta
    llIdDelta = ( Long ) vIdParameters.get( 3 );

    // Load valid parameter for CenMamReadAllMeasurementHelper
    if ( ( llIdDelta != null ) && ( llIdDelta.longValue() > 0 ) )
    {
      // Set now parameter in vector containing all
      // parameters
      vIdParTT.add( llIdDelta );

      // Now set boolean
      lbDelta = true;
    }

    // Now create the vector containing all measures values for selected parameters
    if ( vIdParTT.size() > 0 )
    {
      // Any one valid id starts the calculation. With only wind, or only sun, no branch can
      // produce a class, so the result is 24 entries with a null class and 0.0 each.
      iPer = 1;

      // The number of units is given by CenMamShared.getHoursPeriod()
      iPerUnits = ( new Integer ( CenMamShared.getHoursPeriod() ) ).intValue();

      // Load now values
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( oInfoPeriod.getBegin(), oInfoPeriod.getEnd(), iPer,
                                                                     iPerUnits, vIdParTT, object.getConnection() );

      // Load only the Hashtables of the parameters that are set

      // First, verify Sigma
      if ( lbSigma )
      {
        // Ok, we have here Sigma method values
        hsValuesSigma = ( Hashtable ) hsData.get( llIdSigma );
      }

      // Second, verify Wind
      if  ( lbWind )
      {
        hsValuesWind = ( Hashtable ) hsData.get( llIdWind );
      }

      // Now Sun value
      if ( lbSun )
      {
        hsValuesSun = ( Hashtable ) hsData.get( llIdSun );
      }

      // Finally delta value
      if ( lbDelta )
      {
        hsValuesDelta = ( Hashtable ) hsData.get( llIdDelta );
      }

      // Preinitialize vector vReturn with object values
      for ( i = 0; i < _AVERAGE_SIZE; i++ )
      {
        vReturn.add( oPasquill );
      }

      // Start now the calculation...
      e = oInfoWind.getWindDirection().keys();

      // Now loop each value using the first available method.
      // For each class a Double value contains the number of times
      // that class occurs in each hour. Elements are stored in hsPercentage:
      // Hashtable->(key) Pasquill Class [(element) Vector-> Array of 24 elements
      // which elements contains double values with the number of occurrences for each hour].
      while ( e.hasMoreElements() )
      {
        // Retrive the hour fo the day
        key = ( Timestamp ) e.nextElement();
        // The hour of day is taken in the default time zone, and it indexes both the prevalent
        // list and the hourly counts.
        calMeasure.setTime( key );

        // Calculate starting hour
        iDayHour = calMeasure.get( Calendar.HOUR_OF_DAY );

        // Now load right Wind Direction and Speed.
        ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindDirection(),
                                                                                    vListCV );

        // Load the Wind Speed
        ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, oInfoWind.getWindSpeed(),
                                                                                vListCV );

        // A sample reaches the method branches only when both wind direction and wind speed have a
        // value.
        if ( ( ldWindDirection != null ) && ( ldWindSpeed != null ) )
        {
          // Load the current Prevalent data
          oPrev = ( ( CenMamInfoPrevalenteDirection ) oGiorni.getPrevalenteWindList().get( iDayHour ) );
          // The prevalent wind list must hold an entry for each hour from 0 to 23.
          iDirPrevalente = oPrev.getPrevSector();

          // Now calculate if the current element match with the
          // desired Sector given by the direction and the
          // prevalent sector
          if ( CenMamWindSectorsHelper.matchSector( oGiorni.getNumSectors(), ldWindSpeed, ldWindDirection,
                                                    iDirPrevalente ) )
          {
            // Ok, let's start now by checking results
            // depending on the object.
            if ( lbSigma )
            {
              // Ok, we have one value, load the current value
              ldSigmaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesSigma,
                                                                                        vListCV );

              // Set now PasquillClass
              strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSSMethodBase( ldSigmaValue );

              // Test to verify inconsistency
              if ( strPasquillClass != null )
              {
                // When a sigma id is set, every matching sample goes through this branch only. The
                // continue below runs even when no class results, so SI, SU and ST are never tried
                // for that sample.
                if ( hsPercentage.containsKey( strPasquillClass ) )
                {
                  // Ok, it's present, we only need to increment the value
                  // of the sigma occurrences in the right hour position

                  // First get the right list
                  vAverageSigma = ( Vector ) hsPercentage.get( strPasquillClass );

                  // Now get the current value
                  ldNumOcurrences = ( Double ) vAverageSigma.get( iDayHour );

                  // Increment
                  ldNumOcurrences = new Double( ldNumOcurrences.doubleValue() + 1 );

                  // Set now to the right position
                  vAverageSigma.set( iDayHour, ldNumOcurrences );

                  // Remove element in the Hashtable with same <key>
                  hsPercentage.remove( strPasquillClass );

                  // Reinsert
                  hsPercentage.put( strPasquillClass, vAverageSigma );
                }

                // If not present we need to create
                // and set
                else
                {
                  // In this case we need to put the PrevPasquill and create
                  // another list with 24 elements all with the value=0 except for the
                  // element in position hourofday... so call initHourList to get
                  // the desired result.
                  vAverageSigma = initHourList( iDayHour );

                  // Now add
                  hsPercentage.put( strPasquillClass, vAverageSigma );
                }
              }

              // The sigma method excludes the others
              continue;
            }// End lbSigma verify

            // Verify now the sun/wind SI method, only if both values
            // are set; when no class results, the next method is tried
            if ( ( lbWind ) && ( lbSun ) )
            {
              // Ok, load values...
              ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesWind,
                                                                                       vListCV );

              // Now load the sun value
              ldSunValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesSun,
                                                                                      vListCV );

              // Set now PasquillClass
              strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSIMethodBase( ldWindValue,
                                                                                       ldSunValue );

              // Test to verify inconsistency
              if ( strPasquillClass != null )
              {
                // All branches share hsPercentage, so a class name produced by two different
                // methods adds to one hourly count.
                if ( hsPercentage.containsKey( strPasquillClass ) )
                {
                  // Ok, it's present, we only need to increment the value
                  // of the occurrences in the right hour position

                  // First get the right list
                  vAverageSI = ( Vector ) hsPercentage.get( strPasquillClass );

                  // Now get the current value
                  ldNumOcurrences = ( Double ) vAverageSI.get( iDayHour );

                  // Increment
                  ldNumOcurrences = new Double( ldNumOcurrences.doubleValue() + 1 );

                  // Set now to the right position
                  vAverageSI.set( iDayHour, ldNumOcurrences );

                  // Remove element in the Hashtable with same <key>
                  hsPercentage.remove( strPasquillClass );

                  // Reinsert
                  hsPercentage.put( strPasquillClass, vAverageSI );
                }

                // If not present we need to create
                // and set
                else
                {
                  // In this case we need to put the PrevPasquill and create
                  // another list with 24 elements all with the value=0 except for the
                  // element in position hourofday.. call initHourList
                  vAverageSI = initHourList( iDayHour );

                  // Now add
                  hsPercentage.put( strPasquillClass, vAverageSI );
                }

                // Only a non-null SI class ends the sample here. A null class falls through to the
                // SU branch and then to the ST branch, so each sample still adds at most one
                // count.
                continue;
              }
            }// End SI Method

            // Verify now the U Wind/Delta method, only if both values
            // are set; when no class results, the next method is tried
            if ( ( lbWind ) && ( lbDelta ) )
            {
              // Ok, load values...
              ldWindValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesWind,
                                                                                       vListCV );

              // Now load the Delta value
              ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesDelta,
                                                                                        vListCV );

              // Set now PasquillClass
              strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSUMethodBase( ldWindValue,
                                                                                       ldDeltaValue );

              // Test to verify inconsistency
              if ( strPasquillClass != null )
              {
                // intValue in the increment below is exact because every count is a whole number.
                if ( hsPercentage.containsKey( strPasquillClass ) )
                {
                  // Ok, it's present, we only need to increment the value
                  // of the occurrences in the right hour position

                  // First get the right list
                  vAverageSU = ( Vector ) hsPercentage.get( strPasquillClass );

                  // Now get the current value
                  ldNumOcurrences = ( Double ) vAverageSU.get( iDayHour );

                  // Increment
                  ldNumOcurrences = new Double( ldNumOcurrences.intValue() + 1 );

                  // Set now to the right position
                  vAverageSU.set( iDayHour, ldNumOcurrences );

                  // Remove element in the Hashtable with same <key>
                  hsPercentage.remove( strPasquillClass );

                  // Reinsert
                  hsPercentage.put( strPasquillClass, vAverageSU );
                }

                // If not present we need to create
                // and set
                else
                {
                  // In this case we need to put the PrevPasquill and create
                  // another list with 24 elements all with the value=0 except for the
                  // element in position hourofday... So call initHourList.
                  vAverageSU = initHourList( iDayHour );

                  // Now add
                  hsPercentage.put( strPasquillClass, vAverageSU );
                }

                // Only a non-null SU class ends the sample. A null class falls through to the ST
                // branch when a delta id is set.
                continue;
              }
            }// End SU Method

            // Verify now the delta
            if ( lbDelta )
            {
              // Now load the Delta value
              ldDeltaValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calMeasure, hsValuesDelta,
                                                                                        vListCV );

              // Set now PasquillClass
              strPasquillClass = CenMamMethodPasquillBaseHelper.calculateSTMethodBase( ldDeltaValue );

              // This is the last branch. A null class here leaves the sample uncounted and keeps
              // null out of the Hashtable.
              if ( strPasquillClass != null )
              {
                if ( hsPercentage.containsKey( strPasquillClass ) )
                {
                  // Ok, it's present, we only need to increment the value
                  // of the occurrences in the right hour position

                  // First get the right list
                  vAverageDelta = ( Vector ) hsPercentage.get( strPasquillClass );

                  // Now get the current value
                  ldNumOcurrences = ( Double ) vAverageDelta.get( iDayHour );

                  // Increment
                  ldNumOcurrences = new Double( ldNumOcurrences.intValue() + 1 );

                  // Set now to the right position
                  vAverageDelta.set( iDayHour, ldNumOcurrences );

                  // Remove element in the Hashtable with same <key>
                  hsPercentage.remove( strPasquillClass );

                  // Reinsert
                  hsPercentage.put( strPasquillClass, vAverageDelta );
                }

                // If not present we need to create
                // and set
                else
                {
                // In this case we need to put the PrevPasquill and create
                // another list with 24 elements all with the value=0 except for the
                // element in position hourofday
                  vAverageDelta = initHourList( iDayHour );

                  // Now add
                  hsPercentage.put( strPasquillClass, vAverageDelta );
                }
              }
            }// End ST Method
          }

        }
      } // End while

      // Ok, now call calculatePasquillVector to obtain the
      // final vector
      vReturn = calculatePasquillVector( hsPercentage );
    }

    // Returns an empty list when no id is valid, and otherwise always 24 entries.
    return vReturn;
  }// End calculateTTMethod

  /**
  * Initialize the hourList wherein only the element with
  * Index hourofday is set to one, all the others to zero.
  *
  * @param id_position the hour of the day to be intilaized.
  * @return the <code>List</code> object inizialized with double value.
  */
  private final static List initHourList( int id_position )
  {
    // Initialize vector
    List vHourList = new Vector( _AVERAGE_SIZE );

    // Loop through vector
    int i = 0;

    // Double temp zero and one values
    Double ldZero = new Double( ( double ) 0 );
    // For example, id_position 4 gives 1.0 at index 4 and 0.0 at the other 23. A value outside 0
    // to 23 gives all zeros. Double is immutable, so one instance can fill every slot.
    Double ldOne  = new Double( (double ) 1 );

    // Loop...
    for ( i = 0; i < _AVERAGE_SIZE; i++ )
    {
      // First set values to hour position id_position,
      // it must be equal to one
      if ( i == id_position )
        vHourList.add( i, ldOne );
      else
      {
        // Otherwise all set with zero
        vHourList.add( i, ldZero );
      }
    }

    // Always 24 elements, which calculatePasquillVector relies on when it reads indexes 0 to 23.
    return vHourList;
  }// End initHourList
}
