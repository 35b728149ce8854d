package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiInterfSadaData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class has the specific implementation for the interface with SADA.
 * You have two specific outputs: one with the information of the current SADA element
 * including the lines without value and other without null values.
 * <p>
 * The information is extracted by the query system procedure
 * "CENBDI_BDI_ELEMENT_DATA_BY_FUNCTION", which returns a cursor of technical data
 * (description, column position and value of each column).
 * </p>
 */
public class CenBdiInterfSADA {
  /**
   * Print the properties of the object in one String
   * @return Object information in one String
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
 /**
   * Return all information of the current SADA element in a String,
   * including the lines without value.
   * If an error occurs the information has the following format:  <ul>
  *                      <li>   segment        &nbsp; [one-cell String type "E"] </li>
  *                      <li>       error message &nbsp; &nbsp;&nbsp; [String of 125 characters]</li>
  *</ul>
  * <p>
  * Otherwise the String is a sequence of segments, one per technical data. Each segment
  * is a "T" cell followed by two Strings, the first one is its description [type String of
  * 25 characters] and the other its value [type String of
  * 100 characters].
  * </p>
  *
  * @param strIdSecElem Sequential element identifier to take the information
  * @return List with the only element: the information in a String.
 */
public static ArrayList interfaseSADA(String strIdSecElem)  {
  //*** Atributtes.
  ArrayList lReturn = new ArrayList(1);
  // Includes lines without value, delegating with booNullValues set to true.
  lReturn = interfaseSADAValues( strIdSecElem, true);
  return lReturn;
}

 /**
   * Return all information of the current SADA element in a String,
   * except the lines without value.
   * If an error occurs the information has the following format:  <ul>
  *                      <li>   segment        &nbsp; [one-cell String type "E"] </li>
  *                      <li>       error message &nbsp; &nbsp;&nbsp; [String of 125 characters]</li>
  *</ul>
  * <p>
  * Otherwise the String is a sequence of segments, one per technical data. Each segment
  * is a "T" cell followed by two Strings, the first one is its description [type String of
  * 25 characters] and the other its value [type String of
  * 100 characters].
  * </p>
  *
  * @param strIdSecElem Sequential element identifier to take the information
  * @return List with the only element: the information in a String.
  *         It is the same information that generated the method {@link #interfaseSADA}
  *         except the lines without value.
 */
public static ArrayList interfaseSADAValues(String strIdSecElem)  {
  //*** Atributtes.
  ArrayList lReturn = new ArrayList(1);
  // Excludes lines without value, delegating with booNullValues set to false.
  lReturn = interfaseSADAValues( strIdSecElem, false);
  return lReturn;
  
}

  /**
   * Return all information of the current SADA element in a String.
   * If an error occurs the information has the following format:  <ul>
  *                      <li>   segment        &nbsp; [one-cell String type "E"] </li>
  *                      <li>       error message &nbsp; &nbsp;&nbsp; [String of 125 characters]</li>
  *</ul> 
   * <p>
  * Otherwise the String is a sequence of segments, one per technical data. Each segment
  * is a "T" cell followed by two Strings, the first one is its description [type String of
  * 25 characters] and the other its value [type String of
  * 100 characters].
  * </p>
   * 
   * @param strIdSecElem Sequential element identifier to take the information
   * @param booNullValues Indicate if includes the lines without value
   * @return List with the only element: the information in a String.
   */
  public static ArrayList interfaseSADAValues(String strIdSecElem, boolean booNullValues)  {
    //*** Atributtes.
    String strReturn = "";
    ArrayList lReturn = new ArrayList(1);
    Connection conn = null;
    ResourceBundle errorBundle = null;
    CenRqHeaderData header = null;
    
    //*** Start Method.
    _logInstance.trace("INIT interface SADA");
    _logInstance.trace("ID_SECUENCIAL_ELEMENTO: --" + strIdSecElem	 + "--");
    _logInstance.trace("NULL_VALUES: --" + booNullValues	 + "--");
    try {
      //*** Obtain the error bundle and the connection.
      errorBundle = getErrorBundleBDI();
      conn = getConnection(errorBundle);
      //*** Build the header data.
      header = new CenRqHeaderData();
      // The header must be filled before the null check, because the NoDataFound message is read
      // from the header's bundle.
      fillHeader(header, conn, errorBundle);      
      //*** Process the event.
      if (strIdSecElem == null) {
        final String KEY = "NoDataFound"; 
        final String MESSAGE = header.getErrBundle().getString(KEY);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
      } else {
        strReturn = getsElementInfo(header,  strIdSecElem, booNullValues);
        if (strReturn ==  null) {
          strReturn = getErrorTrame("");
        }
      }
    } catch (BusinessRuleException e) {
      e.printStackTrace();
      _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
                               + "]: Error [" + e.toString() + "]");
      // The message is padded or truncated to 125 characters, so the error string is always 1 +
      // 125 = 126 characters long.
      strReturn = getErrorTrame(e.getMessage());
    } finally {
      // Commits even after a business error, because the connection was taken with autocommit off.
      // The open transaction is ended before the connection goes back to the pool.
      try {
        if (conn != null) {
          conn.commit();
        }
      } catch (java.sql.SQLException ex) {
        _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
                                 + "]: Error [" + ex.toString() + "]");
      }
      if ( conn != null ) {
        // Returned under the same pool name as in getConnection. The class name built here equals
        // _CLASS_NAME.
        freeConnection(conn);
      }
    }
    // The result is always a one-element list, holding either the data segments or a single error
    // segment.
    lReturn.add(strReturn);
    _logInstance.trace("DATA: " + strReturn);
    _logInstance.trace("END interfase SADA");
    return lReturn;
  }

  /**
   * Return the information of the current SADA element in a String.
   * @param header  Header's information.
   * @param strIdSecElem Sequential element identifier to take the information
   * @param booNullValues Indicate if includes the lines without value
   * @return Information in a String with the format  [method convertOutputDataToOpenlinkFormat].
   * @throws BusinessRuleException Error while be excecuted the procedure
   */
  private static String getsElementInfo(CenRqHeaderData header, String strIdSecElem, 
      boolean booNullValues) throws BusinessRuleException {
    //*** Procedure atributtes.
    CenBdiInterfSadaData data = null;
    List listTechicalData = null;
    String strReturn = null;
    
    //*** Start Method.
    data = getsElementData(header, strIdSecElem, booNullValues);
    if (data == null) {
      return null;
    }
    listTechicalData = data.getTechicalData();
    // The TechnicalData instance is passed as the Comparator, so the segment order in the output
    // is whatever that comparator defines, not the cursor order.
    Collections.sort(listTechicalData, data.newTechicalData());
    strReturn = convertOutputDataToOpenlinkFormat(listTechicalData);
    
    return strReturn;
  }

  /**
   * Return the information of the current SADA element.<br>
   * The procedure receives the sequential element identifier three times.
   * @param header  Header's information.
   * @param strIdSecElem Sequential element identifier to take the information
   * @param booNullValues Indicate if includes the lines without value
   * @return Information of the current SADA element [set of
   *         {@link CenBdiInterfSadaData.TechnicalData}], or <code>null</code> when the
   *         procedure returns no results.
   * @throws BusinessRuleException Error while be excecuted the procedure
   */
  private static final CenBdiInterfSadaData  getsElementData(
      CenRqHeaderData header, String strIdSecElem,
      boolean booNullValues) 
  throws BusinessRuleException {
    //*** Procedure atributtes.
    ResultSet rset = null;
    GcqsQuerySystem querySystem = null;
    List vecArgs = new Vector(0);
    List vecArgsList = new Vector(0);
    CenBdiInterfSadaData data = null;
    CenBdiInterfSadaData.TechnicalData tData = null;
    
    //*** Start Method.
    //*** Set in the input List the extern parameter
    vecArgs.add(strIdSecElem);
    // The procedure takes the identifier as three arguments. All three point to the same vecArgs
    // instance, so changing vecArgs changes every one of them.
    vecArgsList.add(vecArgs);
    vecArgsList.add(vecArgs);
    vecArgsList.add(vecArgs);
    
    //*** Execute procedure
    try {
      final String sMethodName = "CENBDI_BDI_ELEMENT_DATA_BY_FUNCTION";
      //*** Execute the querySystem with the current connection.
      querySystem = new GcqsQuerySystem(sMethodName, 
          (Vector) vecArgsList, 
          header.getUser().getId(), 
          header.getUser().getName(),
          header.getProfile().getId(), 
          header.getLanguage().getLanguageCode(),  
          header.getCountry().getCountryCode());
      querySystem.setConnection(header.getConn());
      querySystem.execute();
      List vecResults = querySystem.getResults();
      if (vecResults.size() > 0) {
        data = new CenBdiInterfSadaData(header);
        // The cursor is taken from the second entry of the results, and within it from the second
        // element. Both indexes depend on the layout that the query system returns for this
        // procedure.
        List vecAux = (Vector) vecResults.get(1);
        rset = (ResultSet)vecAux.get(1);
        while (rset.next()) {
          //*** Obtain technical data.
          tData = data.newTechicalData();
          tData.loadResultSet(rset);
          
          //*** Add its in the object with property.
          if (booNullValues || !tData.isNullValue()) {
            data.addTechnicalData(tData);
          }
        }
      }
    } catch (java.sql.SQLException e) {
      final String KEY = "ErrorWhileOperatingDatabase"; 
      final String MESSAGE = String_helper.format(
          header.getErrBundle().getString(KEY), e.getMessage());
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch (GcqsQuerySystemException e) {
      final String KEY = "ErrorWhileOperatingQuerySystem"; 
      final String MESSAGE = String_helper.format(
          header.getErrBundle().getString(KEY), e.getMessage());
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } finally {
      // Statements and the cursor are closed whether or not reading succeeded. A failure while
      // closing is only logged, so it never replaces the original exception.
      if (querySystem != null) {
        try {
          querySystem.closeStatements();
        } catch (SQLException e) {
          Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
      }
      if (rset != null) {
        try {
          rset.close();
        } catch (SQLException e) {
          Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
      }
    }
    
    return data;
  }

  /**
   * <p> Convert the information of the current SADA element in a String.
   * The String is a sequence of segments, one per technical data. Each segment
   * is a "T" cell followed by two Strings, the first one is its description [type String of
   * 25 characters] and the other its value [type String of
   * 100 characters].
   * </p>
   * @param list List of {@link CenBdiInterfSadaData.TechnicalData}
   * @return  Information of the current SADA element in a String.
   */
  private static String convertOutputDataToOpenlinkFormat(List list) {
    //*** Procedure atributtes.
    CenBdiInterfSadaData.TechnicalData data = null;
    // Each segment is 1 + 25 + 100 = 126 characters, so this initial size holds exactly one
    // segment. Each further segment grows the buffer.
    StringBuffer strTrame = new StringBuffer(_INITIAL_SIZE_BUFFER);
    
    //*** Run tecnical data.
    int SIZE = list.size();
    // An empty list yields an empty string with no segments, not an error segment.
    for (int i = 0; i < SIZE; i++) {
      //*** Obtain the datat to line
      data = (CenBdiInterfSadaData.TechnicalData) list.get(i);
      //*** Add the character T.
      strTrame.append("T");
      //*** Add the description.
      strTrame.append(fixedString(data.getDesCharacter(), 
          _LONG_FIELD_DESCRIPTION));
      //*** Add the value.
      strTrame.append(fixedString(data.getValue(), 
          _LONG_FIELD_VALUE));
    }
    
    return strTrame.toString();
  }  

  /**
   * Return a String that indicate a error during the process.
   * The information has the following format:  <ul>
  *                      <li>   segment        &nbsp; [one-cell String type "E"] </li>
  *                      <li>       error message &nbsp; &nbsp;&nbsp; [String of 125 characters]</li>
  *</ul>
  * @param strMessage Error message of the process.
   * @return  A String that indicate a error during the process.
   */
  private static String getErrorTrame(String strMessage) {
    //*** Procedure atributtes.
    StringBuffer strTrame = new StringBuffer(_INITIAL_SIZE_BUFFER);
    
    //*** Start Method.
    //*** Add the character E.
    strTrame.append("E");
    //*** Add the message.
    strTrame.append(fixedString(strMessage, 
        _LONG_FIELDS));
            
    return strTrame.toString();
  }  
  
  /**
   * Return a String with <code>intNumCaracts</code> characters.
   * If strValue its <code style="color: red;">null</code>
   *  or its length is lesser then <code>intNumCaracts</code>,
   * then, strValue is put at left side of the new string
   * @param strValue String to put
   * @param intNumCaracts Quantity of the String to return.
   * @return This String with length intNumCaracts.
   */
  private static String fixedString(String strValue, int intNumCaracts) {
    //*** Method attributes.
    StringBuffer strFixedString = new StringBuffer();
    
    if (strValue == null) {
      strValue = "";
    }
    strFixedString.append(strValue) ;
    int SIZE = strValue.length() ;
    for (long i = SIZE; i < intNumCaracts; i++) {
      strFixedString.append(' ');
    }
    
    // Pads with spaces and then cuts to exactly intNumCaracts characters, so longer values are
    // truncated. For example, "ABC" with 5 gives "ABC  ", and a 30-character description with 25
    // keeps only its first 25 characters. Null is treated as an empty value, giving all spaces.
    return strFixedString.toString().substring(_TAM_INICIAL,  intNumCaracts) ;
  }
      
  /**
   * Obtain the {@link ResourceBundle}  to procedure
   * @return The errorBundle obtain of properties (ocen.bdi.bundle.properties
   *               and ocen.bdi.interfaces.InterfaceSADA.properties)
   * @throws CenBusinessRuleException Error when is obtaining the ResourceBundle
   */
  private static ResourceBundle getErrorBundleBDI() throws CenBusinessRuleException {
    ResourceBundle errorBundle = null;
    PropertiesLoader propertiesLoader = null;
    Properties prop = null;
    String bundleClass = null;
    String strLanguageCode = null; 
    String strCountryCode = null;

    propertiesLoader = PropertiesLoader.getInstance();
    prop = propertiesLoader.getProperties(_SZ_BDI_PROPERTIES_BUNDLE); 
    // The bundle base name is the package plus "." plus the baseNameBundle property. Its locale
    // comes from the same language and country codes that fillHeader puts in the header.
    bundleClass = _SZ_BUNDLE_PACKAGE + _CHAR_POINT + prop.getProperty(_CTE_BUNDLE_NAME);
    prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL); 
    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);
    
    errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(strLanguageCode, 
        strCountryCode));
    
    return errorBundle;
  }      
  
  /**
   * Fill the fields for the header with the information of
   * ocen.bdi.interfaces.InterfaceSADA.properties
   * and leave its in the parameter <code>header</code>
   * @param header Header to set information
   * @param conn Current connection
   * @param errorBundle Current error bundle
   */
  private static void fillHeader(
      CenRqHeaderData header, 
      Connection conn,
      ResourceBundle errorBundle) {
    PropertiesLoader propertiesLoader = null;
    Properties prop = null;
    String strLanguageCode = null; 
    String strCountryCode = null;
    final String strLoginName;
    final String strProfile;
    
    propertiesLoader = PropertiesLoader.getInstance();
    prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL); 
    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);
    // The userId property is stored as the user name. The user id sent to the query system comes
    // from whatever User holds by default.
    strLoginName = prop.getProperty(_CTE_USER_ID);
    strProfile = prop.getProperty(_CTE_PROFILE);
    
    User user = new User();
    user.setName(strLoginName);
    Language language = new Language();
    language.setLanguageCode(strLanguageCode);
    Country country = new Country();
    country.setCountryCode(strCountryCode);
    Profile profile = new Profile();
    // profile_id must be numeric. Otherwise Long.parseLong throws NumberFormatException, which
    // nothing in this class catches.
    profile.setId(Long.parseLong(strProfile));
    
    header.setConn(conn);
    header.setErrBundle(errorBundle);
    header.setUser(user);
    header.setLanguage(language);
    header.setProfile(profile);
    header.setCountry(country);
    header.setLog(_logInstance);    
  }
  
  /**
   * Obtain a connection without autocommit for this class
   * @param errorBundle Current error bundle
   * @throws CenBusinessRuleException Error when is taking the connection
   */
  private static Connection getConnection( ResourceBundle errorBundle) 
    throws CenBusinessRuleException {
    //*** Method atribues.
    Pool refPool = null;
    Connection refConnection = null;
    
    //*** Start Method.
    try {
      refPool = Pool.getInstance();
      refConnection = refPool.getConnection(_DBCONN_CENBDI_NAME, _CLASS_NAME);
      // Autocommit is turned off, so the caller must commit and then free this connection.
      // interfaseSADAValues does both in its finally block.
      refConnection.setAutoCommit(false);
      return refConnection;
    } catch(SQLException e) {
      final String KEY = "ErrorWhileOperatingDatabase"; 
      final String MESSAGE = String_helper.format(errorBundle.getString(KEY), 
          e.getMessage());
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }
  
  /**
   * Free a connection obtained for this class.
   * The connection was obtain with the method {@link #getConnection}
   * @param connection Connection to free.
   */
  private static void freeConnection(Connection connection) {
    Pool refPool = null;
    refPool = Pool.getInstance();
    refPool.freeConnection(_DBCONN_CENBDI_NAME,
            (new CenBdiInterfSADA()).getClass().getName(), connection);
  }

  
  // *********  Global variables definition.
  private static Log _logInstance = Log.getInstance();
  private static final String _DBCONN_CENBDI_NAME = "dbcenbdi";
  private static final String _SZ_BDI_PROPERTIES_BUNDLE = "ocen.bdi.bundle.properties";
  private static final String _SZ_BUNDLE_PACKAGE = "com.cydenex.ocen.util.bundle";
  private static final String _CTE_BUNDLE_NAME = "baseNameBundle";
  private static final String _SZ_FILE_PROPERTIES_GENERAL = "ocen.bdi.interfaces.InterfaceSADA.properties";
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _CTE_COUNTRY_CODE = "countryCode";
  private static final String _CTE_USER_ID = "userId";
  private static final String _CTE_PROFILE = "profile_id";
  private static final char _CHAR_POINT = '.';
  /**
   * Single business error code used for every CenBusinessRuleException thrown by this class.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final int _TAM_INICIAL = 0;
  private static final int _INITIAL_SIZE_BUFFER = 126;
  private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.bdinst.domain.CenBdiInterfSADA";
  // ** parameteres uses in the trame
  private static final int _LONG_FIELD_DESCRIPTION = 25;
  private static final int _LONG_FIELD_VALUE = 100;
  private static final int _LONG_FIELDS = 125;
}
