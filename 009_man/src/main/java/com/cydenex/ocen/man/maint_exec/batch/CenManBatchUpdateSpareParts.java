package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase es la encargada de obtener los datos
 * necesarios para llamar al método de CenManBatchUpdateSparePartsHelper.
 * Obtiene la connection y hace el rollback o commit
 * si fuese necesario.
 */
class CenManBatchUpdateSpareParts {
  
// INDICA AL ATRIBUTO SE LE PASA POR PARAMETRO DE ENTRADA.
  private static final int _INPUT = 0;
  
  //CODE ERROR BUSSINESS EXCEPTION.
  private static final int _ERROR_BUSSINES_CODE = -100;
  
  //KEY ERROR WHEN SAVING THE DATA IN DB.
  private static final String _SAVING_ERROR = "ErrorSavingInDB";
  
  //KEY VARIABLE TO CONTAIN AN EXPECIFIC FILD THAT FAILS.
  private static final String _CHARACTERISTIC = "Characteristic";

  
  // User name.
  private static final String _USER_NAME = "userName"; 
  
  // Language code.
  private static final String _LANGUAGE_CODE = "languageCode";
  
  // Country code.
  private static final String _COUNTRY_CODE = "countryCode";
  
  // User id.
  private static final String _USER_ID = "userId";
  
  //KEY QUE CONTINE LA CADENA QUE INDICA EL PERFIL QUE UTILIZA LA CLASE.
  private static final String _PROFILE = "dbProfile";
  
  //KEY QUE CONTINE EL NOMBRE DE LA CLASE. SE UTILIZA PARA OBTENER EL USUARIO.
  private static final String _UPDATE_SPARE_PARTS_ELEMENT 
            = "ocen.mantenimiento.CenManBatchUpdateSpareParts";

  
  /**
   * Returns a string representing the object.
   * @return String representing the object.
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  } // --toString


  /**
   * Obtains the session object needed to access
   * another bussines methods.
   * @return CenManBatchSessionObject - session data.
   */
  private static CenManBatchSessionObject obtainObjectWithoutConn() {
    ResourceBundle errorBundle = null;
    Session session = null;     
    User user = new User();    
  
    //CONNECTION VENDRÁ LUEGO, CUANDO LLAME A LA PARTE DE NEGOCIO.
    Connection conn = null;        
    
    //PROFILE OCEN DEF.
    Profile profile = new Profile();      
    Method method = new Method();
    Country country = new Country();
    Language language = new Language();
    CenManBatchSessionObject batchSessionObject = null;
    
    String strUserName = getUserName();
    String strLanguage = getLanguage();
    String strCountry = getCountry();
    String userId = getUserId();
    // Both the user id and the profile id come from the userId property. A missing or non-numeric
    // value makes Long.parseLong throw NumberFormatException.
    String profileId = getUserId();    
      
    user.setId(Long.parseLong(userId));
    user.setName(strUserName);
      
    country.setCountryCode(strCountry);
      
    language.setLanguageCode(strLanguage);
      
    profile.setId(Long.parseLong(profileId));
      
    method.setMethodName(_UPDATE_SPARE_PARTS_ELEMENT);
      
    session = new Session(user, country, language, profile, method);
      
    //SE RECUPERAN LOS ERROR-TEXT.
    errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(language.getLanguageCode(), 
                                        country.getCountryCode()));
    
    //SE LLENAN LOS OBJETOS DE SESION DE USER, && LANGUAGE, && COUNTRY, 
    batchSessionObject = new CenManBatchSessionObject(conn, session, 
                                                                errorBundle);
    
    return batchSessionObject;
    
  } //-- obtainObjectWithoutConn()
  

  /**
   * Obtiene los datos del usuario interfase necesarios para actualizar
   * los datos
   *
   * @return CenRqHeaderData - Estructura con los datos del usuario de batch.
   * @throws BusinessRuleException - Si ocurre una excepcion no controlada.
   */
  private static CenRqHeaderData createHeader(String countryCode,
      String languageCode, Connection conn, String loginName) 
            throws BusinessRuleException {
    
    String batchUserName = null;
    long batchUserID = 0;
    CenRqHeaderData header = new CenRqHeaderData();
    
    Country country = new Country();
    country.setCountryCode(countryCode);
    header.setCountry(country);
    
    Language language = new Language();
    language.setLanguageCode(languageCode);
    header.setLanguage(language);
 
    Profile profile = new Profile();
    // The header profile id is always 1, independent of the profile in the session object.
    profile.setId(1);
    header.setProfile(profile);

    User usr = new User();
    List vUser = null;
    
    try{
      vUser = GcssUser.search(conn, 
                "LOGIN_NAME = '" + loginName + "'", "");
    } catch (SQLException sqle) {
      treatException(sqle);
    }

    // If several users share the login name, the first one returned is used.
    if (vUser.size() > 0) {
      GcssUser obj_GcssUser = (GcssUser)vUser.get(0);
      batchUserID = obj_GcssUser.getUserId();
      batchUserName = obj_GcssUser.getName();
    } else {
      // An unknown login aborts header creation with a CenBusinessRuleException.
      launchException("Batch User " + loginName + " doesn't exist");
    }

    usr.setId(batchUserID);
    usr.setName(batchUserName);
    header.setUser(usr);        
    header.setConn(conn);
  
    return header;
  } //-- createHeader()

  
  /**
   * Este método se utiliza para obtener el perfil de BD.
   * @return
   */
  private static String getProfileDB() {
      // All configuration values are read from the node named by _UPDATE_SPARE_PARTS_ELEMENT.
      String profileDB =  Properties_helper.
                      getPropertyFromNode(_UPDATE_SPARE_PARTS_ELEMENT, 
                                                            _PROFILE);
      return profileDB;
      
  }//--getProfile
  
  
  /**
   * Este método se utiliza para obtener el nombre del usuario.
   * @return
   */
  private static String getUserName() {
      String strUserName = Properties_helper.
                getPropertyFromNode(_UPDATE_SPARE_PARTS_ELEMENT, 
                                                    _USER_NAME);
      return strUserName;
  }//--getUserName
  
  
  /**
   * Este método se utiliza para obtener el lenguaje.
   * @return
   */
  private static String getLanguage() {
      String strLanguage =  Properties_helper.
                        getPropertyFromNode(
                        _UPDATE_SPARE_PARTS_ELEMENT,
                                                _LANGUAGE_CODE);
      return strLanguage;      
  }//--getLanguage()
  
  
  /**
   * Este método se utiliza para obtener del país.
   * @return
   */
  private static String getCountry() {
      String strCountry =  Properties_helper.
                    getPropertyFromNode(_UPDATE_SPARE_PARTS_ELEMENT, 
                                                    _COUNTRY_CODE); 
      return strCountry;      
  }//--getCountry
  
  
  /**
   * Este método se utiliza para obtener el código del usuario.
   * @return
   */
  private static String getUserId() {
      String userId =  Properties_helper.
                    getPropertyFromNode(_UPDATE_SPARE_PARTS_ELEMENT, 
                                                      _USER_ID);
      return userId;
  }//--getUserID
  
  
  /**
   * Capture an sql exception.
   * 
   * @param e - exception.
   */
  private static void treatException(SQLException e) {
    String STR_KEY = _SAVING_ERROR;
    Object[] ARGS = new Object[] {_CHARACTERISTIC};
    // The message is built from the ErrorSavingInDB key, with "Characteristic" as its argument.
    String STR_MESSAGE = String_helper.format(STR_KEY, new Integer(_INPUT),
                                              ARGS);

    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                       STR_KEY, STR_MESSAGE);

  } //-- treatException


  /**
   * Lanza una excepción.
   * 
   * @param strKey Clave del error.
   * @throws CenBusinessRuleException. Excepcion Generada.
   */
  private static void launchException(String strKey) throws 
                                                  CenBusinessRuleException {
           
      ResourceBundle bundle = null;
      // The locale comes from CenManEmInterfacesDataHelper, not from the batch session, so the two
      // can differ.
      bundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
                            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

      // strKey is used both as the bundle key and as the key of the exception. A key missing from
      // the bundle makes getString throw MissingResourceException.
      String MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
      CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);

      throw e;

  }//launchException()
  
  
  /**
   * Crea el objeto de sesion y la cabecera con los datos del usuario batch,
   * actualiza los stocks y precios de los suministros y hace commit.
   *
   * @param    args  Arguments.
   */  
  public static void main(String[] args) {
      CenManBatchSessionObject object = null;
      Connection conn = null;
      CenRqHeaderData rqHeader = null;
      String profileDB = null;
      // The database profile and the session data are read before the try. Failures here end main
      // without a connection being taken.
      profileDB = getProfileDB();
      object = obtainObjectWithoutConn();
       
      try {
        conn = Pool.getInstance().getConnection(profileDB, 
            new CenManBatchUpdateSpareParts().getClass().getName());
        // With autocommit off, the updates persist only through the commit below. The rollback in
        // finally discards whatever was not committed.
        conn.setAutoCommit(false);
        object.setConnection(conn);
        
        // The session user's name is used as the login name for the user lookup.
        rqHeader = 
            createHeader(object.getSession().getCountry().getCountryCode(), 
              object.getSession().getLanguage().getLanguageCode(), 
                        object.getConnection(), 
                            object.getSession().getUser().getName());
        
        CenManBatchUpdateSparePartsHelper.
                  updateStocksAndPricesOfSupplies(object, rqHeader);
        
        object.getConnection().commit();
        Log.getInstance().trace("Commit hecho. Terminó Ok");
        
      } catch (SQLException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } catch (BusinessRuleException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } finally {
        
        try {
          // After a successful commit this rollback discards nothing. After an error it undoes
          // every update made by the helper.
          object.getConnection().rollback();
        } catch (SQLException e) {
          treatException(e);
        }        
        
        Pool.getInstance().freeConnection(profileDB, 
            new CenManBatchRequestsMain().getClass().getName(),
                                        object.getConnection());
      }
      
  } //--main
 
  
  
} //CenManBatchUpdateSpareParts
