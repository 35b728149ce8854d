package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaScada;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaVagones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbVagones;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

//******************************************************************************************/
//**  THIS SQUEMA MANAGEMENT LOADING WAGONS READ DATA FROM SCADA                                         **/
//*******************************************************************************************/

public class CenCmbManagementScada
{
  //*******************************************************************************************/
  //Variables                                                                                **/
  //*******************************************************************************************/

  private long lonUserId = 0;
  /**
   * lonUserId and lonCompanyId are filled on each call from the configured basculas user, before
   * any row is written.
   */
  private long lonCompanyId = 0;
  
  //*******************************************************************************************/
  //Constantes del delimitador de la trama para inicio de cada semicomposicion y             **/
  //del numero minimo de datos que debe contener una trama de los vagones                   **/
  //*******************************************************************************************/
  private static final int _INICIO_SEMICOMP = 33;
  /**
   * Made up of the nine fixed-width fields, 3+3+17+17+13+13+8+30+30 = 134 chars, plus their nine
   * semicolons, 143 in all.
   */
  private static final int _MIN_DATOS = 143;
  
  //*******************************************************************************************/
  //Constantes de longitud de los datos recibidos para cada vagon                           **/
  //*******************************************************************************************/
  private static final int _LENGTH_NUM_SEMICOMPOSICION = 3;
  /**
   * Each length must equal the exact width of the field's token, padding included.
   */
  private static final int _LENGTH_NUM_VAGON = 3;
  private static final int _LENGTH_INI_PESADA = 17;
  private static final int _LENGTH_FIN_PESADA = 17;
  private static final int _LENGTH_PESO_BRUTO = 13;
  private static final int _LENGTH_TARA = 13;
  private static final int _LENGTH_MATRICULA = 8;
  private static final int _LENGTH_BARCO = 30;
  private static final int _LENGTH_COD_UNIDAD_SUMIN = 30;
  
  //*******************************************************************************************/
  //Constantes de numeracion para cada dato de la trama                                      **/
  //*******************************************************************************************/
  private static final int _NUM_SEMICOMPOSICION = 1;
  /**
   * Token positions in a wagon data trama, starting at 1. insertDatos and datosVagon advance
   * through them in this order.
   */
  private static final int _NUM_VAGON = 2;
  private static final int _INI_PESADA = 3;
  private static final int _FIN_PESADA = 4;
  private static final int _PESO_BRUTO = 5;
  private static final int _TARA = 6;
  private static final int _MATRICULA = 7;
  private static final int _BARCO = 8;
  private static final int _COD_UNIDAD_SUMIN = 9;
  private static final int _N_UNIDAD_SUMIN = 10;

  //*******************************************************************************************/
  //Constantes de numeracion cuando se actualizan las TARAS                                  **/
  //*******************************************************************************************/
  private static final int _ORDEN_MATRICULA_TARA = 1;
  /**
   * Token positions in a tara trama: matricula, then tara.
   */
  private static final int _ORDEN_TARA = 2;

  //*******************************************************************************************/
  //Variables para detectar el error, e indicar que se ha mandado el mensaje                 **/
  //*******************************************************************************************/
  private boolean errorTamaTratado = false;

  //*******************************************************************************************/
  //Claves de los mensajes de error del bundle                                               **/
  //*******************************************************************************************/
  private static final String _ERRO_FECHA_HORA = "medusaErrFechaHora";
  /**
   * Keys into the error bundle. Each one names the text shown in the error mail for the failing
   * field.
   */
  private static final String _ERRO_FECHA = "medusaErrFecha";
  private static final String _ERRO_SEMI = "medusaErrSemi";
  private static final String _ERRO_HORA = "medusaErrHora";
  private static final String _ERRO_HORA_LLEGADA = "medusaErrHoraLlegada";
  private static final String _ERRO_SEMICOMPOSICION = "medusaErrSemicomposicion";
  private static final String _ERRO_VAGON = "medusaErrVagon";
  private static final String _ERRO_FECHA_INI_PESADA = "medusaFechaIniPesada";
  private static final String _ERRO_FECHA_FIN_PESADA = "medusaFechaFinPesada";
  private static final String _ERRO_PESO_BRUTO = "medusaErrPesoBruto";
  private static final String _ERRO_TARA = "medusaErrTara";
  private static final String _ERRO_MATRICULA = "medusaErrMatricula";
  private static final String _ERRO_BARCO = "medusaErrBarco";
  private static final String _ERRO_COD_US = "medusaErrCodUS";
  private static final String _ERRO_US = "medusaErrUS";
  
  /**
   * 
   * METHOD wagonLoading
   *
   * DESCRIPTION:
   * This method allows management of the trama. This data is inserted wagons in the database. 
   * The management can handle all data.
   * 
   * 
   * @param sData
   */
  public static void wagonLoading (String sData) {
  	// Entry point for one trama from SCADA. All exceptions are caught and only logged, so the
  	// caller never learns whether the trama was processed.
  	Log log = Log.getInstance();
    try
    {
      // A fresh instance per trama keeps the user ids and the mail-sent flag from carrying over
      // between tramas.
      CenCmbManagementScada cmbManagementScada = new CenCmbManagementScada();
      cmbManagementScada.insertTrama(sData);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      log.trace("ERROR wagonLoading: " + e);
    }
  }

  /**
   * 
   * METHOD updateTaraVagones
   *
   * DESCRIPTION:
   * This method allows management of the trama. 
   * Then it updates the information tars received from Scada. 
   * 
   * 
   * @param sData
   */
  public static void updateTaraVagones (String sData) {
  	// A null or blank trama is ignored. Exceptions are logged and swallowed, as in wagonLoading.
  	String strData = "";
    Log log = Log.getInstance();
    try
    {
      CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
      Country bdiCountry = new Country();
      Language bdiLanguage = new Language();
      bdiCountry.setCountryCode(bdiProperties.getCountry());
      bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
      
      ResourceBundle errorBundle = null;
  
      //get String ResourceBundle 
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));
  
      strData = sData;
      if (strData != null)
      {
      	strData = strData.trim();
      }
      else
      {
      	strData = "";
      }
      
      int sizeData = strData.length();
      if (sizeData > 0)
      {
        CenCmbManagementScada cmbManagementScada = new CenCmbManagementScada();
        cmbManagementScada.updateTara(strData, errorBundle);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      log.trace("ERROR updateTaraVagones: " + e);
    }
  }

  /**
   * 
   * METHOD updateTara
   *
   * DESCRIPTION:
   * 
   * @param String strTrama: tara the wagon
   * @param ResourceBundle errorBundle
   */
  private void updateTara (String strTrama, ResourceBundle errorBundle)
  {
  	// Loads the tara of one wagon from a trama of the form matricula;tara, e.g. 005-7
  	// ;00027400.0000 (8 and 13 chars). The wagon is keyed by matricula and load date: an existing
  	// row is updated, otherwise a new one is inserted. Nothing is written if a field has the wrong
  	// length or the trama has more than two tokens.
  	Pool dbPool = null;
    Connection conn = null;
    Log log = Log.getInstance();
    CencmbVagones cmbVagones = null;

    int index = _ORDEN_MATRICULA_TARA;
    String sTemp = "";
    String sWhere = "";
    
    Date dFechaCarga = null;

    boolean bError = false;
    boolean bInsert = true;
    
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    
    log.trace("Begin updateTara SCADA");
    try
    {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      conn.setAutoCommit(false);
      
    	//Se recupera el usuario de la propiedad
      CenCmbProperties objProperties = new CenCmbProperties();
   
      String strUserName = objProperties.getProperty("ocen.combustible.basculas", "user");
      
      List vUser = GcssUser.search (conn,"LOGIN_NAME = '" + strUserName + "'","");
      
      if (vUser.isEmpty())
      {
        throw new Exception("User " + strUserName + " doesn't exist");
      }
      
    	lonUserId = ((GcssUser)vUser.get(0)).getUserId();
    	lonCompanyId = ((GcssUser)vUser.get(0)).getCompanyId();
      
	    //Se obtiene la fecha de carga de la tara
      String strFechaCarga = CenCmbShared.getGlobalCteString(conn, "MEJ_V2013_RQ15_FECHA_CARGA_TARAS", errorBundle);
      // The load date comes from the global constant MEJ_V2013_RQ15_FECHA_CARGA_TARAS in
      // dd/MM/yyyy. A missing or empty value falls back to today.
      if (strFechaCarga != null && 
      		!strFechaCarga.equals(""))
      {
      	dFechaCarga = new Date(dateFormat.parse(strFechaCarga).getTime());
      }
      else
      {
      	dFechaCarga = new Date(System.currentTimeMillis());
      }

      StringTokenizer sbufTrama = new StringTokenizer(strTrama, ";");
      while (sbufTrama.hasMoreTokens())
      {
        sTemp = sbufTrama.nextToken();
        switch (index)
        {
	        case _ORDEN_MATRICULA_TARA:
	          if (sTemp.length() == _LENGTH_MATRICULA)
	          {
	          	//Cargamos la matricula y la fecha para ver si existe el vagon
	          	sWhere = "FECHA = TO_DATE('" + CenCmbDate.getDateString(dFechaCarga) + "', 'yyyy-MM-dd')";
	            // Quotes in the matricula are doubled to keep it inside the SQL literal.
	            sWhere += " AND MATRICULA = '" + sTemp.replace("'", "''") + "'";
	            CencmbVagones.search(conn, sWhere, "");
	            Vector vCmbVagones = CencmbVagones.search(conn, sWhere, "");
	            if (vCmbVagones.isEmpty())
	            {
	              cmbVagones = new CencmbVagones();
	              cmbVagones.newId(conn);
	              
	              //Cargamos la matricula
	              cmbVagones.setMatricula(sTemp.trim());
	              
	              //Cargamos la fecha
	              cmbVagones.setFecha(dFechaCarga);
	              
	              //Cargamos el Orden
	              cmbVagones.setNumeracion(getOrdenByDiaVagon(conn, dFechaCarga));
	              
	              //Indicamos que ha sido actualizada con la ultima tara informada por scada
	              cmbVagones.setActualizada(true);
	              				      
	              //Obtenemos el codigo de las unidades de carga
				        long codUnidad = CenCmbParamFuncComb.getParamLongByCompany(conn, lonCompanyId, "UNIT_CODE_LOAD_WAGON", errorBundle);
				        cmbVagones.setCodUnidad(codUnidad);

	              bInsert = true;
	              
	            }
	            else
	            {
	              cmbVagones = (CencmbVagones)vCmbVagones.get(0);
	              bInsert = false;
	            }
	            
	            index++;
	          }
	          else
	          {
	            //Si el formato de la matricula no es correcto se sale y se guarda un log del error.
	            log.error("Error en el formato de la matrícula  " + sTemp
	              + " en la trama " + strTrama);

	            // Replacing the tokenizer with an empty one ends the while loop after this token.
	            // The same idiom stops parsing in every strict branch below.
	            sbufTrama = new StringTokenizer("");
	            bError = true;
	          }

	          break;
	        case _ORDEN_TARA:
	          if (sTemp.length() == _LENGTH_TARA)
	          {
	            // A 13-char value that is not numeric throws NumberFormatException. It is not
	            // caught here, so the outer catch rolls back.
	            cmbVagones.setTara(new BigDecimal(sTemp).doubleValue());
	            index++;
	          }
	          else
	          {
	            //Si el formato de la tara no es correcto se sale y se guarda un log del error.
	            log.error("Error en el formato de la matrícula  " + sTemp
	              + " en la trama " + strTrama);

	            sbufTrama = new StringTokenizer("");
	            bError = true;
	          }

	          break;
	        // A third or later token lands here and discards the whole trama.
	        default:
	          //Se ha recibido una trama principal no identificable
	          log.error("Trama recibida no identificable: " + strTrama);
	          sbufTrama = new StringTokenizer("");
	          bError = true;
        }
      }

      // Insert or update runs only when every token passed its length check; otherwise the
      // transaction is rolled back.
      if (!bError)
      {
        //Se incluye el Usuario y la fecha a la entidad.
      	cmbVagones.setNUsuario(lonUserId);
        cmbVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
        
        if (bInsert)
        {
        	cmbVagones.insert(conn);
        }
        else
        {
          cmbVagones.update(conn);
        }

        conn.commit();
        conn.setAutoCommit(false);
      }
      else
      {
      	conn.rollback();
      }
    }
    catch (Exception e)
    {
      try
      {
      	conn.rollback();
        e.printStackTrace();
        log.error("ROLLBACK updateTara SCADA");
      }
      catch (Exception e2)
      {
        e2.printStackTrace();
      }
    }
    finally
    {
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn = null;
    }
    log.trace("End updateTara SCADA");
  }

  /**
   * Operation getOrdenByDiaVagon
   * 
   * @param conn
   * @param pFechaCarga
   * @return
   * @throws SQLException
   */
  private long getOrdenByDiaVagon (Connection conn, Date pFechaCarga) throws SQLException
  {
    // The order is the count of wagons already stored for the date plus one, so with 3 wagons on
    // that date the new one gets 4. The count is read before this wagon is inserted, so the wagon
    // does not count itself.
    Log log = Log.getInstance();
    
		long orden = 0;
    String sWhere = "";

    //Cargamos el where
    sWhere = "FECHA = TO_DATE('" + CenCmbDate.getDateString(pFechaCarga) + "', 'yyyy-MM-dd')";
    
    //Obtenemos el orden
    orden = CencmbVagones.countByCriteria(conn, sWhere) + 1;
    
    log.trace("getOrdenByDiaVagon: Orden del vagon " + orden);
    return orden;
  }

  /**
   * 
   * METHOD insertTrama
   *
   * DESCRIPTION:
   * 
   * @param String strTrama: trama recibida de SCADA
   */
  private void insertTrama (String strTrama)
  {
    // Stores the raw trama, then processes it on the same connection. The configured basculas user
    // is required; if it does not exist an exception is thrown before anything is stored.
    Log log = Log.getInstance();
    CencmbCargaScada cmbCargaScada = null;
    ResourceBundle errorBundle = null;
    Connection conn = null;
    Pool dbPool = null;
    CenRqHeaderData rqHeaderData = null;
    
    log.trace("Begin insertTrama SCADA");
    try
    {
      CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
      Country bdiCountry = new Country();
      Language bdiLanguage = new Language();
      bdiCountry.setCountryCode(bdiProperties.getCountry());
      bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
      
      //get String ResourceBundle 
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));
  
    	dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", CenCmbManagementScada.class.getName());
      conn.setAutoCommit(false);
  
      //Se recupera el usuario de la propiedad
      CenCmbProperties objProperties = new CenCmbProperties();
    
      String strUserName = objProperties.getProperty("ocen.combustible.basculas", "user");
      
      List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + strUserName + "'","");
      
      if (vUser.isEmpty())
      {
        throw new Exception("User " + strUserName + " doesn't exist");
      }
      
      lonUserId = ((GcssUser)vUser.get(0)).getUserId();
      lonCompanyId = ((GcssUser)vUser.get(0)).getCompanyId();
          
	    // User and profile both take the basculas user id. They are used to build the request
	    // header that carries the connection and the error bundle to the processing methods.
	    User user = new User();
	    user.setId(lonUserId);
	    user.setName(strUserName);
	    Profile profile = new Profile();
	    profile.setId(lonUserId);
	    
	    rqHeaderData = new CenRqHeaderData(conn, user, profile, bdiLanguage, bdiCountry);
	  
	    rqHeaderData.setErrBundle(errorBundle);
	    rqHeaderData.setConn(conn);
	    // Reset for each trama, so that errorTrama sends at most one mail for this trama. Later
	    // errors in the same trama are only logged.
	    errorTamaTratado = false;
      
      cmbCargaScada = new CencmbCargaScada();
      cmbCargaScada.newId(conn);
            
      //Se guarda la trama recibida
      cmbCargaScada.setNUsuario(lonUserId);
      cmbCargaScada.setFecHorActExtended(new Date(System.currentTimeMillis()));
      cmbCargaScada.setFechaInsercionExtended(new Date(System.currentTimeMillis()));
      cmbCargaScada.setTrama(strTrama);
      cmbCargaScada.insert(conn);

      // The raw trama is committed on its own before processing, so it stays stored even when
      // managementTrama fails and the processing below is rolled back.
      conn.commit();
      conn.setAutoCommit(false);
      
      //Se realiza el management de la trama
      if (managementTrama(strTrama, rqHeaderData))
      {
      	conn.commit();
        conn.setAutoCommit(false);
      }
      else
      {
      	conn.rollback();
      }
    }
    catch (Exception e)
    {
      try
      {
        rqHeaderData.getConn().rollback();
        e.printStackTrace();
        log.error("ROLLBACK insertTrama SCADA");
      }
      catch (Exception e2)
      {
        e2.printStackTrace();
      }
    }
    finally
    {
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn = null;
    }
    log.trace("End insertTrama SCADA");
  }

  /**
   * 
   * METHOD managementTrama
   *
   * DESCRIPTION:
   * This method allows management of the trama. This data is inserted wagons in the database.
   * The management can handle all data.
   * 
   * @param String sTrama: trama recibida
   * @param CenRqHeaderData rqHeaderData
   * 
   * @return
   */
  private boolean managementTrama (String sTrama, CenRqHeaderData rqHeaderData)
  {
  	// Dispatches a trama by its trimmed length. Null is treated as empty, which matches neither
  	// length and returns false. Any exception rolls back and returns false.
  	Log log = Log.getInstance();
  	boolean bReturn = false;
    String strTrama = "";
  	
    log.trace("Begin managementTrama SCADA");

    strTrama = sTrama;
    if (strTrama != null)
    {
    	strTrama = strTrama.trim();
    }
    else
    {
    	strTrama = "";
    }
    
	  try
    {
	  	// A trama whose trimmed length is exactly _INICIO_SEMICOMP starts a new semicomposition.
	  	// The delete must run first: it drops every pending row left from the previous
	  	// semicomposition, so that insertFechaHora later finds exactly one pending row, the one it
	  	// creates itself. The result of the delete is overwritten by insertFechaHora.
	  	if (strTrama.length() == _INICIO_SEMICOMP)
      {
        //Se eliminan las pesadas de la semicomposicion que no han sido actualizadas
        bReturn = deleteCargaVagones(rqHeaderData.getConn(), rqHeaderData.getErrBundle());
        
        //Se inserta la fecha y hora de llegada de la semicomposicion
        bReturn = insertFechaHora(strTrama, rqHeaderData);
      }
      
      // Wagon data tramas are recognised by length alone. _MIN_DATOS is larger than
      // _INICIO_SEMICOMP, so at most one of the two branches runs.
      if (strTrama.length() >= _MIN_DATOS)
      {
	      //Se insertan los datos de la pesada registrados
      	bReturn = insertDatos(strTrama, rqHeaderData);
      }
      
      // When neither length matches, bReturn stays false and insertTrama rolls back everything
      // after the stored raw trama.
      if (!bReturn)
      {
      	//Se ha recibido una trama principal no identificable
        log.error("Trama recibida no identificable: " + strTrama);
      }
    }
    catch (Exception e)
    {
      try
      {
      	bReturn = false;
      	
        rqHeaderData.getConn().rollback();
        e.printStackTrace();
        log.error("ROLLBACK managementTrama SCADA");
      }
      catch (Exception e2)
      {
        e2.printStackTrace();
      }
      
    	log.trace("End managementTrama SCADA");
    }

    return bReturn;
  }

  /**
   * 
   * METHOD insertFechaHora
   *
   * DESCRIPTION:
   * 
   * @param String strTrama
   * @param CenRqHeaderData rqHeaderData
   * 
   * @return
   * @throws SQLException
   * @throws ParseException
   * @throws GcgcCorruptedRegisterException
   * @throws BusinessRuleException
   * @throws UnsupportedEncodingException
   */
  private boolean insertFechaHora(String strTrama, CenRqHeaderData rqHeaderData) throws SQLException, 
                                                                                ParseException, 
                                                                                GcgcCorruptedRegisterException, 
                                                                                BusinessRuleException, 
                                                                                UnsupportedEncodingException
  {
    // Handles the three-token arrival trama: identifier, date (ddMMyyyy, 8 chars) and time
    // (HH:mm:ss, 8 chars). The date step inserts a new pending row with the date at midnight, and
    // the time step then finds that row and adds the time to it. Returns false on any format error
    // or when there is not exactly one pending row.
    Log log = Log.getInstance();
    boolean bReturn = true;
    String sDato = null;
    List lstTrama = new ArrayList();
    CencmbCargaVagones cmbCargaVagones = null;
    
    SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
    SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    log.trace("Begin insertFechaHora SCADA");
    StringTokenizer sbufTrama = new StringTokenizer(strTrama, ";");
  
    while (sbufTrama.hasMoreTokens())
    {
      sDato = sbufTrama.nextToken();
      lstTrama.add(sDato);
    }
    
    //Tiene que contener solo tres elementos: identificador de semi, fecha y hora
    if ((!lstTrama.isEmpty()) && (lstTrama.size() == 3))
    {
	    //Estamos buscando: Fecha
    	String strFechaVagon = (String)lstTrama.get(1);
	    // Only the length is checked here. An 8-char value that is not a date makes parse throw
	    // ParseException, which propagates to managementTrama and rolls back the trama.
	    if (strFechaVagon.length() == 8)
	    {
	    	log.info("insetFerchaHora SCADA -  Fecha: " + strTrama);
	      cmbCargaVagones = new CencmbCargaVagones();
	      cmbCargaVagones.newId(rqHeaderData.getConn());
        
        //Indicamos que esta ha sido la manera de insertar el pesaje
	      cmbCargaVagones.setNUsuario(lonUserId);
	      cmbCargaVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
	      
	      cmbCargaVagones.setFechaHoraSemiTs(new Timestamp(dateFormat.parse(strFechaVagon).getTime()));
	      cmbCargaVagones.insert(rqHeaderData.getConn());
	    }
	    else
	    {
	      //Si el formato de la fecha no es correcto se guarda un log del error.
	      log.error("insertFechaHora SCADA: Error de formato en la trama de fecha: " + strTrama);
	      
	      //Se envia el mensaje de error por correo
	      errorTrama(rqHeaderData, _ERRO_FECHA, strTrama, false, false);
	      bReturn = false;
	    }
	    
	    //Estamos buscando: Hora
	    String strHora = (String)lstTrama.get(2);
	    // The time step runs even when the date step failed. It then depends on a single pending
	    // row already existing.
	    if (strHora.length() == 8)
	    {
	    	log.info("insetFerchaHora SCADA -  Hora: " + strTrama);
	      String strWhere = "FECHA_HORA_SEMI_TS IS NOT NULL AND NUMERACION IS NULL";
	      Vector vCmbCargaVagones = CencmbCargaVagones.search(rqHeaderData.getConn(), strWhere, "");
	      // Taken together, these two conditions mean exactly one pending row.
	      if ((!vCmbCargaVagones.isEmpty()) && (vCmbCargaVagones.size() <= 1))
	      {
		  		cmbCargaVagones = (CencmbCargaVagones)vCmbCargaVagones.get(0);
	        
	        //Indicamos que esta ha sido la manera de insertar el pesaje
		  		cmbCargaVagones.setNUsuario(lonUserId);
		  		cmbCargaVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
		  		
	        String strFecha = CenCmbDate.getDateString(cmbCargaVagones.getFechaHoraSemiTs());
	        // The rebuilt string must match hourFormat (yyyy-MM-dd HH:mm:ss), so this relies on
	        // getDateString returning the date part as yyyy-MM-dd.
	        strFecha = strFecha.concat(" ").concat(strHora);
	        
	        cmbCargaVagones.setFechaHoraSemiTs(new Timestamp(hourFormat.parse(strFecha).getTime()));
	        cmbCargaVagones.update(rqHeaderData.getConn());
	      }
	      else
	      {
	        //Si no esta cargada la fecha previamente se guarda un log del error.
	        log.error("insetFerchaHora SCADA -  No esta cargada la fecha de llegada de la semicomposicion o hay mas de una.");
	        
	        //Se envia el mensaje de error por correo
	        errorTrama(rqHeaderData, _ERRO_SEMI, strTrama, false, false);
	        bReturn = false;
	      }
	    }
	    else
	    {
	      //Si el formato de la hora no es correcto se guarda un log del error.
	      log.error("insertFechaHora SCADA: Error de formato en la trama de hora: " + strTrama);
	      
	      //Se envia el mensaje de error por correo
	      errorTrama(rqHeaderData, _ERRO_HORA, strTrama, false, false);
	      bReturn = false;
	    }
    }
    else
    {
      //Si el formato de la trama no es correcto se guarda un log del error.
      log.error("insertFechaHora SCADA: Error de formato en la trama de fecha u hora: " + strTrama);
      
      //Se envia el mensaje de error por correo
      errorTrama(rqHeaderData, _ERRO_FECHA_HORA, strTrama, false, false);
      bReturn = false;
    }

    log.trace("End insertFechaHora SCADA");
    return bReturn;
  }

  /**
   * 
   * METHOD deleteCargaVagones
   *
   * DESCRIPTION:
   * 
   * @param Connection conn
   * @param ResourceBundle errorBundle
   * 
   * @return
   * @throws SQLException
   * @throws ParseException
   * @throws GcgcCorruptedRegisterException
   */
  private boolean deleteCargaVagones(Connection conn, ResourceBundle errorBundle) throws SQLException, 
                                                                                   ParseException, 
                                                                                   GcgcCorruptedRegisterException
  {
    // Deletes every pending row (arrival timestamp set, NUMERACION null). It always returns true;
    // a failing delete throws instead.
    Log log = Log.getInstance();
    boolean bReturn = true;
    CencmbCargaVagones cmbCargaVagones = null;

    log.info("Begin deleteCargaVagones SCADA");

    String strWhere = "FECHA_HORA_SEMI_TS IS NOT NULL AND NUMERACION IS NULL";
    Vector vCmbCargaVagones = CencmbCargaVagones.search(conn, strWhere, "");
    for (int i = 0; i < vCmbCargaVagones.size(); i++)
    {
      cmbCargaVagones = (CencmbCargaVagones)vCmbCargaVagones.get(i);
      cmbCargaVagones.delete(conn);
    }

    log.info("End deleteCargaVagones SCADA");
    return bReturn;
  }

  /**
   * 
   * METHOD insertDatos
   *
   * DESCRIPTION:
   * 
   * @param String strTrama
   * @param CenRqHeaderData rqHeaderData
   * 
   * @return
   * @throws BusinessRuleException
   * @throws GcgcCorruptedRegisterException
   * @throws ParseException
   * @throws SQLException
   * @throws UnsupportedEncodingException
   */
  private boolean insertDatos (String strTrama, CenRqHeaderData rqHeaderData) throws BusinessRuleException, 
                                                                                    GcgcCorruptedRegisterException, 
                                                                                    ParseException, 
                                                                                    SQLException, 
                                                                                    UnsupportedEncodingException
  {
    Log log = Log.getInstance();
    int index = _NUM_SEMICOMPOSICION;

    boolean bReturn = true;
    CencmbCargaVagones cmbCargaVagones = new CencmbCargaVagones();
    SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy HH:mm:ss");
    
    log.trace("Begin insertDatos SCADA");
    // StringTokenizer skips empty tokens, so an empty field between two semicolons shifts every
    // later field one position earlier, where it is checked against the wrong length.
    StringTokenizer sbufTrama = new StringTokenizer(strTrama, ";");
    
    //Se recoge el valor booleano para seguir insertando la trama cuando sea incorrecto algun dato de la trama
    Boolean insertTrama = CenCmbShared.getGlobalCteBoolean(rqHeaderData.getConn(), "CMB_V2016_RQ09_INSERT_TRAMA", rqHeaderData.getErrBundle());
    
    //Se busca la carga de la semicomposicion pendiente de datos
    String strWhere = "FECHA_HORA_SEMI_TS IS NOT NULL AND NUMERACION IS NULL";
    
    // Wagon data is accepted only when exactly one pending row exists, and that row is filled in
    // place rather than a new one being inserted. The CMB_V2016_RQ09_INSERT_TRAMA flag read above
    // decides whether a bad tolerant field still lets the trama load.
    Vector vCmbCargaVagones = CencmbCargaVagones.search(rqHeaderData.getConn(), strWhere, "");
    if ((!vCmbCargaVagones.isEmpty()) && (vCmbCargaVagones.size() <= 1))
    {
      cmbCargaVagones = (CencmbCargaVagones)vCmbCargaVagones.get(0);
      
      while (sbufTrama.hasMoreTokens())
      {
        String sTemp = sbufTrama.nextToken();
        
        switch (index)
        {
        	// Fields 1 to 4 and 8 to 10 are strict: a wrong length or an unparsable value stops
        	// parsing and the trama fails.
        	case _NUM_SEMICOMPOSICION:
        		
            //Validacion del numero de Semicomposicion, maximo 999
            if (sTemp.length() == _LENGTH_NUM_SEMICOMPOSICION)
            {
              try
              {
                //Se guarda el número de semicomposición,
                cmbCargaVagones.setSemicomposicion(new Long(sTemp));
            		
                index++;
              }
              catch (NumberFormatException e)
              {
                e.printStackTrace();
                
                log.error("Error en el formato del numero de semicomposicion:  " + sTemp + " en la trama " + strTrama);
                              
                //Error en el numero de caracteres de la trama
                sbufTrama = new StringTokenizer("");
                bReturn = false;
                
                errorTrama (rqHeaderData, _ERRO_SEMICOMPOSICION, strTrama, false, true);
              }
            }
            else
            {
              //Si el formato del numero de caracteres del orden de inicio de carga 
              //no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato del numero de semicomposicion:  " + sTemp + " en la trama " + strTrama);

              sbufTrama = new StringTokenizer("");
              bReturn = false;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_SEMICOMPOSICION, strTrama, false, true);
            }
            
            break;
          case _NUM_VAGON:
          	
          	//Validacion del numero de vagon, maximo 999
            if (sTemp.length() == _LENGTH_NUM_VAGON)
            {
              try
              {
                //Se guarda el número del vagon
                cmbCargaVagones.setNumeracion(new Long(sTemp));
            
                index++;
              }
              catch (NumberFormatException e)
              {
                e.printStackTrace();
                
                log.error("Error en el formato del numero de vagon:  " + sTemp + " en la trama " + strTrama);

                //Error en el numero de caracteres de la trama
                sbufTrama = new StringTokenizer("");
                bReturn = false;

                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_VAGON, strTrama, false, true);
              }
            }
            else
            {
              //Si el formato del numero de caracteres del orden de inicio de carga 
              //no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato del numero de vagon:  " + sTemp + " en la trama " + strTrama);
                          
              sbufTrama = new StringTokenizer("");
              bReturn = false;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_VAGON, strTrama, false, true);
            }
            
            break;
          // Length 17 matches the pattern ddMMyyyy HH:mm:ss (8 + 1 + 8). SimpleDateFormat is
          // lenient by default, so out-of-range parts such as day 32 roll over into the next month
          // instead of failing.
          case _INI_PESADA:
          	
            //Validacion de la fecha y hora de inicio de pesada
            if (sTemp.length() == _LENGTH_INI_PESADA)
            {
              try
              {
                //Se guarda la fecha y hora de inicio de pesada
                cmbCargaVagones.setHoraInicioPesadaTs(new Timestamp(dateFormat.parse(sTemp).getTime()));
            
                index++;
              }
              catch (ParseException e)
              {
                e.printStackTrace();
              
                log.error("Error en el formato de la fecha/hora de Inicio de Pesada es incorrecto:  " + sTemp + " en la trama " + strTrama);
                            
                //Formato de la fecha incorrecto
                sbufTrama = new StringTokenizer("");
                bReturn = false;

                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_FECHA_INI_PESADA, strTrama, false, true);
              }
            }
            else
            {
              //Si el formato de la hora no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato de la hora de Inicio de Pesada es incorrecto:  " + sTemp + " en la trama " + strTrama);
                          
              sbufTrama = new StringTokenizer("");
              bReturn = false;

              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_FECHA_INI_PESADA, strTrama, false, true);
            }
            
            break;
          case _FIN_PESADA:
          	
            //Validacion de la fecha y hora de fin de pesada
            if (sTemp.length() == _LENGTH_FIN_PESADA)
            {
              try
              {
                //Se guarda la fecha y hora de fin de pesada
                cmbCargaVagones.setHoraFinPesadaTs(new Timestamp(dateFormat.parse(sTemp).getTime()));
          
                index++;
              }
              catch (ParseException e)
              {
                e.printStackTrace();
              
                log.error("Error en el formato de la fecha/hora de Fin de Pesada es incorrecto:  " + sTemp);
                            
                //Formato de la fecha incorrecto
                sbufTrama = new StringTokenizer("");
                bReturn = false;

                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_FECHA_FIN_PESADA, strTrama, false, true);
              }
            }
            else
            {
              //Si el formato de la hora no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato de la hora de Fin de Pesada es incorrecto:  " + sTemp + " en la trama " + strTrama);
                          
              sbufTrama = new StringTokenizer("");
              bReturn = false;

              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_FECHA_FIN_PESADA, strTrama, false, true);
            }
            
            break;
          // Peso bruto, tara and matricula are the tolerant fields. On a bad value the field is
          // left unset, index still advances so the rest is parsed, and bReturn takes the
          // CMB_V2016_RQ09_INSERT_TRAMA flag. Once false it stays false, because a good field
          // never sets it back to true.
          case _PESO_BRUTO:
            if (sTemp.length() == _LENGTH_PESO_BRUTO)
            {
              try
              {
                // BigDecimal parses the 13-char zero-padded value, so 00027450.0000 becomes
                // 27450.0. A non-numeric value throws NumberFormatException.
                cmbCargaVagones.setPesada(new BigDecimal(sTemp).doubleValue());
                index++;
              }
              catch (NumberFormatException e)
              {
                e.printStackTrace();
                
                log.error("Error en el formato del peso bruto del vagon:  " + sTemp + " en la trama " + strTrama);
                
                //Si CMB_V2016_RQ09_INSERT_TRAMA esta activo se sigue cargando la trama aunque el dato sea incorrecto
                bReturn = insertTrama;
                
                index++;
                
                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_PESO_BRUTO, strTrama, insertTrama, true);
              }
            }
            else
            {
              //Si el formato del peso bruto no es el correcto no se guarda
              //y se guarda un log del error.
              log.error("Error en el formato del peso bruto del vagon:  " + sTemp + " en la trama " + strTrama);
              
              index++;
              
              //Si CMB_V2016_RQ09_INSERT_TRAMA esta activo se sigue cargando la trama aunque el dato sea incorrecto
              bReturn = insertTrama;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_PESO_BRUTO, strTrama, insertTrama, true);
            }
            
            break;
          case _TARA:
            if (sTemp.length() == _LENGTH_TARA)
            {
            	try 
            	{
	            	cmbCargaVagones.setTara(new BigDecimal(sTemp).doubleValue());
	            	
	            	index++;
            	}
            	catch (NumberFormatException e)
              {
                e.printStackTrace();
                
                log.error("Error en el formato de la Tara del vagon  " + sTemp + " en la trama " + strTrama);
                
                //Si CMB_V2016_RQ09_INSERT_TRAMA esta activo se sigue cargando la trama aunque el dato sea incorrecto
                bReturn = insertTrama;
                
                index++;
                
                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_TARA, strTrama, insertTrama, true);
              }
            }
            else
            {
              //Si el formato de la tara no es el correcto no se guarda
              //y se guarda un log del error.
              log.error("Error en el formato de la Tara del vagon  " + sTemp + " en la trama " + strTrama);
              
              //Si CMB_V2016_RQ09_INSERT_TRAMA esta activo se sigue cargando la trama aunque el dato sea incorrecto
              bReturn = insertTrama;
              
              index++;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_TARA, strTrama, insertTrama, true);
            }
  
            break;
          case _MATRICULA:
            // Matricula, barco and codigo de unidad are fixed-width and padded. The length check
            // counts the padding and the stored value is trimmed, so "005-7   " (8 chars) is
            // stored as 005-7.
            if (sTemp.length() == _LENGTH_MATRICULA)
            {
              cmbCargaVagones.setMatricula(sTemp.trim());
              index++;
            }
            else
            {
              //Si el formato de la matricula no es correcto se guarda un log del error.
              log.error("Error en el formato de la Matricula del vagon  " + sTemp + " en la trama " + strTrama);
              
              //Si CMB_V2016_RQ09_INSERT_TRAMA esta activo se sigue cargando la trama aunque el dato sea incorrecto
              bReturn = insertTrama;
              
              index++;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_MATRICULA, strTrama, insertTrama, true);
            }
            
            break;
          case _BARCO:
            if (sTemp.length() == _LENGTH_BARCO)
            {
              cmbCargaVagones.setCodBarco(sTemp.trim());
              index++;
            }
            else
            {
              //Si el formato del barco no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato del Barco  " + sTemp + " en la trama " + strTrama);
              
              sbufTrama = new StringTokenizer("");
              bReturn = false;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_BARCO, strTrama, false, true);
            }
            
            break;
          case _COD_UNIDAD_SUMIN:
            if (sTemp.length() == _LENGTH_COD_UNIDAD_SUMIN)
            {
              cmbCargaVagones.setCodUnidadSumin(sTemp.trim());
              index++;
            }
            else
            {
              //Si el formato del codigo de la unidad de suministro no es correcto se sale y se guarda un log del error.
              log.error("Error en el formato del Codigo de la Unidad de Suministro " + sTemp + " en la trama " + strTrama);
              
              sbufTrama = new StringTokenizer("");
              bReturn = false;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_COD_US, strTrama, false, true);
            }
            
            
            break;
          case _N_UNIDAD_SUMIN:
            if (sTemp.length() > 0)
            {
              try
              {
                cmbCargaVagones.setNUnidadSumin(new Long(sTemp));
                index++;
              }
              catch (NumberFormatException e)
              {
                e.printStackTrace();
                
                log.error("Error en el formato del identificador de la Unidad de Suministro" + sTemp + " en la trama " + strTrama);
                
                sbufTrama = new StringTokenizer("");
                bReturn = false;
                
                //Se envia el mensaje de error por correo
                errorTrama (rqHeaderData, _ERRO_US, strTrama, false, true);
              }
            }
            else
            {
              //Si el formato del identificador de la Unidad de Suministro no es correcto
              //se sale y se guarda un log del error.
              log.error("Error en el formato del identificador de la Unidad de Suministro" + sTemp + " en la trama " + strTrama);
  
              sbufTrama = new StringTokenizer("");
              bReturn = false;
              
              //Se envia el mensaje de error por correo
              errorTrama (rqHeaderData, _ERRO_US, strTrama, false, true);
            }
            
            break;
          // Any token after the tenth field makes the whole trama fail.
          default:
            //Se ha recibido una trama con mas datos de los especificados
            log.error("Trama recibida con mas datos de los especificados:  " + strTrama);
  
            sbufTrama = new StringTokenizer("");
            bReturn = false;
            break;
        }
      }

      //Solo se actualiza la fila si no se han encontrado errores en la trama de datos
      if (bReturn)
      {
	      // Neto is set only when both weights parsed. With the peso bruto 00089950.0201 and the
	      // tara 00027400.1010 from the sample tramas, neto is 89950.0201 - 27400.1010 =
	      // 62549.9191, computed as a double.
	      if ( (!cmbCargaVagones.isNullTara()) 
	        && (!cmbCargaVagones.isNullPesada()) )
	      {
	        //Resta del peso bruto menos la tara del vagon, peso neto
	        cmbCargaVagones.setNeto(cmbCargaVagones.getPesada() - cmbCargaVagones.getTara());
	      }
	    						      
	      //Obtenemos el codigo de las unidades de carga
        long codUnidad = CenCmbParamFuncComb.getParamLongByCompany(rqHeaderData.getConn(), lonCompanyId, "UNIT_CODE_LOAD_WAGON", rqHeaderData.getErrBundle());
        // UNIT_CODE_LOAD_WAGON is read for the company of the basculas user.
        cmbCargaVagones.setCodUnidad(codUnidad);
        
        //Obtenemos el numero de vagones de la ultima tara de la matricula
        Long nVagones = getNVagones(rqHeaderData.getConn(), cmbCargaVagones.getMatricula());
        
        // A matricula with no tara loaded leaves N_VAGONES null. The row is still updated, and a
        // mail is attempted, but it is only sent if no earlier error of this trama already sent
        // one.
        if (nVagones == null)
        {
        	cmbCargaVagones.setNullNVagones();
        	
        	//No existe la tara para esta matricula
          //Se envia el mensaje de error por correo
          errorTrama (rqHeaderData, _ERRO_MATRICULA, strTrama, insertTrama, true);
        }
        else
        {
        	cmbCargaVagones.setNVagones(nVagones);
        }
              
        //Indicamos que esta ha sido la manera de insertar el pesaje
      	cmbCargaVagones.setNUsuario(lonUserId);
        cmbCargaVagones.setFecHorActExtended(new Date(System.currentTimeMillis()));
        
	      // Setting NUMERACION on this row takes it out of the pending set (arrival timestamp set,
	      // NUMERACION null) before the replacement pending row is inserted below, so that set
	      // keeps a single row.
	      cmbCargaVagones.update(rqHeaderData.getConn());
	      
	      //Se crea una nueva carga del vagon con los datos de semi vagon y fechas
	      CencmbCargaVagones cmbCargaVagonesNuevo = new CencmbCargaVagones();
	      cmbCargaVagonesNuevo.newId(rqHeaderData.getConn());
	      
	      //Se incluye el Usuario y la fecha a la entidad.
	      cmbCargaVagonesNuevo.setNUsuario(lonUserId);
	      cmbCargaVagonesNuevo.setFecHorActExtended(new Date(System.currentTimeMillis()));
	      
	      // The new row copies the arrival timestamp and the semicomposition number but has no
	      // NUMERACION. That makes it the single pending row that the next wagon trama of the same
	      // semicomposition fills. Without it, that trama would find no pending row and fail with
	      // _ERRO_HORA_LLEGADA.
	      cmbCargaVagonesNuevo.setFechaHoraSemiTs(cmbCargaVagones.getFechaHoraSemiTs());
	      cmbCargaVagonesNuevo.setSemicomposicion(cmbCargaVagones.getSemicomposicion());
	      cmbCargaVagonesNuevo.insert(rqHeaderData.getConn());
      }
    }
    else
    {
      //No hay una unica semicomposicion pendiente con fecha/hora de llegada
      log.error("insertDatos SCADA -  No esta cargada la fecha/hora de llegada de la semicomposicion o hay mas de una.");
      
      //Se envia el mensaje de error por correo
      errorTrama (rqHeaderData, _ERRO_HORA_LLEGADA, strTrama, false, false);
      
      // Without exactly one pending row the wagon fields are not parsed at all, and the mail
      // carries no wagon data.
      bReturn = false;
    }

    log.trace("End insertDatos SCADA");

    return bReturn;
  }
  
  /**
   * 
   * METHOD getNVagones
   *
   * DESCRIPTION: Dada una matricula obtenemos el numero de vagones de la ultima tara cargada a partir de SCADA
   * 
   * @param Connection conn
   * @param String matricula
   * @return Long nVagones = numero de vagones del train
   * 
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public static Long getNVagones(Connection conn, String matricula) throws SQLException, GcgcCorruptedRegisterException
  {
    Long nVagones = null;
    CencmbVagones cmbVagones = null;

    Log log = Log.getInstance();
    
  	// A null, empty or blank matricula returns null without querying.
  	if ( (matricula != null)
      && !matricula.equals("")
      && !matricula.trim().equals("")
      )
  	{
  	  //Buscar las taras de la matricula, la mas reciente primero
	    String strWhere = "MATRICULA = '" + matricula.replace("'", "''") + "'";
	    // FECHA DESC puts the most recent tara first, so element 0 is the latest load for this
	    // matricula.
	    String strOrder = "FECHA DESC";
	    
	    Vector vCmbVagones = CencmbVagones.search(conn, strWhere, strOrder);
	    
	    if (vCmbVagones.isEmpty())
      {
	      log.error("getNVagones - No se ha cargado la TARA para la Matrícula " + matricula);
      }
	    else
	    {
	    	//Obtenemos la primera matricula con fecha mas reciente
	      cmbVagones = (CencmbVagones)vCmbVagones.get(0);
	      nVagones = cmbVagones.getNVagones();
	      
	  		log.info("getNVagones - Matrícula: " + matricula + " - nVagones: " + nVagones);
	    }
  	}
    
    return nVagones;
  }
  
  /**
   * 
   * METHOD errorTrama
   *
   * DESCRIPTION:
   * 
   * @param rqHeaderData
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws ParseException
   * @throws UnsupportedEncodingException
   */
  private void errorTrama(CenRqHeaderData rqHeaderData, String errorCampo, String strTrama, Boolean insertManual, Boolean errorDatosVagon) throws BusinessRuleException,
                                                             SQLException, 
                                                             ParseException, 
                                                             UnsupportedEncodingException
  {
    // Sends the error mail to the group named in CMB_V2016_RQ09_GROUP_MAIL. insertManual chooses
    // between the text saying the trama was loaded and needs manual insertion and the text quoting
    // the trama as not inserted. errorDatosVagon adds the trama fields, one per line.
    Log log = Log.getInstance();
    
    log.trace("Begin errorTrama SCADA");
    
  	String sMensaje = "";
    
    Object[] arguments = new Object[1];
    StringBuffer sSubject = new StringBuffer();

    List<String> listDestinatarios = null;
    List listAttachFile = new ArrayList();
    
    // Only the first error of a trama sends mail. errorTamaTratado is reset in insertTrama before
    // each trama, so later calls for the same trama do nothing here.
    if (!errorTamaTratado)
    {
    	//Indicamos que se ha tratao el error
    	errorTamaTratado = true;
    	
      String strMailGroup = CenCmbShared.getGlobalCteString(rqHeaderData.getConn(), "CMB_V2016_RQ09_GROUP_MAIL", rqHeaderData.getErrBundle());
      
    	//El mensaje a enviar indicando el fallo
    	sMensaje = getMessageMail(rqHeaderData, errorCampo, strTrama, insertManual, errorDatosVagon);
      
      arguments[0] = CenCmbDate.getDateString(new java.util.Date(), "dd/MM/yyyy");
      // The subject is the bundle text medusaAsuntoMail, with today's date in dd/MM/yyyy as
      // argument {0}.
      sSubject.append(MessageFormat.format(rqHeaderData.getErrBundle().getString("medusaAsuntoMail"), arguments));
      
      listDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeaderData, rqHeaderData.getErrBundle(), strMailGroup);
      
      CenCmbGeneralCalc.sendMessageMailWithAttachment(sMensaje,
                                                      rqHeaderData.getConn(), 
                                                      rqHeaderData.getErrBundle(), 
                                                      listDestinatarios, 
                                                      sSubject.toString(), 
                                                      listAttachFile);
    }
    
    log.trace("End errorTrama SCADA");
  }

  
  /**
   * 
   * METHOD getMessageMail
   *
   * DESCRIPTION:
   * 
   * @param rqHeaderData
   * @return
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws ParseException
   * @throws UnsupportedEncodingException
   */
  private String getMessageMail(CenRqHeaderData rqHeaderData, String errorCampo, String strTrama, Boolean insertManual, Boolean errorDatosVagon) throws BusinessRuleException,
                                                             SQLException, 
                                                             ParseException, 
                                                             UnsupportedEncodingException
  {
    // Builds the mail body in this order: date line, the text for errorCampo, the optional wagon
    // fields, the insert outcome, then the closing text postdataMedusa. errorCampo must be a key
    // present in the error bundle, or getString throws MissingResourceException.
    Log log = Log.getInstance();

  	log.trace("Begin getMessageMail SCADA");
    
  	char newLine = '\n';
  	
    Object[] arguments = new Object[1];
    StringBuffer sSubject = new StringBuffer();
    
    arguments[0] = CenCmbDate.getDateString(new java.util.Date(), "dd/MM/yyyy");
    sSubject.append(MessageFormat.format(rqHeaderData.getErrBundle().getString("fechaMedusa"), arguments));
    sSubject.append(newLine);
    
    //Error principal en el vagon que no se puede cargar correctamente
    sSubject.append(rqHeaderData.getErrBundle().getString(errorCampo));
    sSubject.append(newLine);

    if (errorDatosVagon)
    {
    	//Datos del identificacion del vagon
    	sSubject.append(datosVagon(rqHeaderData, strTrama));
    	sSubject.append(newLine);
    }
    
    // Tolerant field errors pass the CMB_V2016_RQ09_INSERT_TRAMA flag here, so the mail says the
    // trama was loaded exactly when processing continued.
    if (insertManual)
    {
    	//Se ha conseguido insertar la trama, realizar insercion manual
    	sSubject.append(newLine);
    	sSubject.append(CenCmbError.getString(rqHeaderData.getErrBundle(), "insertManualMedusa"));
    	sSubject.append(newLine);
    }
    else 
    {
    	//No se ha conseguido insertar la trama
    	sSubject.append(newLine);
    	
    	arguments[0] = strTrama;
      sSubject.append(MessageFormat.format(rqHeaderData.getErrBundle().getString("medusaErrInsert"), arguments));
    	
    	sSubject.append(newLine);
    }
      
    sSubject.append(newLine);
    sSubject.append(rqHeaderData.getErrBundle().getString("postdataMedusa"));
    
    log.trace("End getMessageMail SCADA");
    
    return sSubject.toString();
  }
  
  /**
   * 
   * METHOD datosVagon
   *
   * DESCRIPTION: Compone el texto con los datos del vagon de la trama para el mensaje de error
   * 
   * @param CenRqHeaderData rqHeaderData
   * @param String strTrama
   * @return texto con los datos del vagon
   */
  private String datosVagon(CenRqHeaderData rqHeaderData, String strTrama)
  {
    // Labels each token by its position, using the same numbering as insertDatos, so the mail
    // shows which value sat in which field.
    Log log = Log.getInstance();
    int index = _NUM_SEMICOMPOSICION;

    String newLine = "\n";
    
    StringBuffer datosVagon = new StringBuffer();
    
    log.trace("Begin datosVagon SCADA");
    
    StringTokenizer sbufTrama = new StringTokenizer(strTrama, ";");
    
    datosVagon.append(newLine);
    
    while (sbufTrama.hasMoreTokens())
    {
      String sTemp = sbufTrama.nextToken();
      
      switch (index)
      {
        case _NUM_SEMICOMPOSICION:
        	datosVagon.append(rqHeaderData.getErrBundle().getString("medusaSemi")).append(sTemp).append(newLine);
      		
          index++;
          
          break;
        case _NUM_VAGON:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaVagon")).append(sTemp).append(newLine);
          
          index++;

          break;
        case _INI_PESADA:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaHoraIni")).append(sTemp).append(newLine);
          
          index++;
          
          break;
        case _FIN_PESADA:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaHoraFin")).append(sTemp).append(newLine);
          
          index++;
          
          break;
        case _PESO_BRUTO:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaPesada")).append(sTemp).append(newLine);
              
          index++;
          
          break;
        case _TARA:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaTara")).append(sTemp).append(newLine);
          
          index++;
          
          break;
        case _MATRICULA:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaMatricula")).append(sTemp).append(newLine);

          index++;
          
          break;
        case _BARCO:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaBarco")).append(sTemp).append(newLine);

          index++;
          
          break;
        case _COD_UNIDAD_SUMIN:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaCodUS")).append(sTemp).append(newLine);

          index++;
          
          break;
        case _N_UNIDAD_SUMIN:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaUS")).append(sTemp).append(newLine);
          
          index++;
          
          break;
        // index is not advanced here, so every token past the tenth is labelled medusaMasDatos.
        default:
          datosVagon.append(rqHeaderData.getErrBundle().getString("medusaMasDatos")).append(sTemp).append(newLine);
      }
    }
    
    log.trace("End datosVagon SCADA");
    
    return datosVagon.toString();
  }

  /**
   * Runs the sample tara tramas through updateTaraVagones against the configured database pool.
   */
  public static void main(String[] args)
  {
    //Carga de taras de prueba
    probarCargaTaraVagones();
  }
  
  private static void probarCargaVagones()
  {
  	String strTrama = "INICIO SEMICOMP;"; //Inicio de Fecha del paquete de datos
  	wagonLoading(strTrama);
    
    String strTrama2 = "20130620;"; //Fecha del paquete de datos
		wagonLoading(strTrama2);
		
		String strTrama3 = "15:52:47;"; //Hora de llegada de la semicomposicion
		wagonLoading(strTrama3);
		
		String strTrama4 =  "01;20130620 15:53:37;20130620 16:03:15;00089950.0201;00027400.1010;005-7   ;BARCOBARCOBARCOBARCOBARCOBARCO;SUMINISTROSUMINISTROSUMINISTRO;0123456789";
    wagonLoading(strTrama4);
    
    String strTrama5 = "02;20130620 15:53:37;20130620 16:03:15;00089950.0000;00027450.0000;037-0   ;BARCOBARCOBARCOBARCOBARCOBARCO;SUMINISTROSUMINISTROSUMINISTRO;9876543210";
    wagonLoading(strTrama5);
    
    
    strTrama = "INICIO SEMICOMP;"; //Inicio de Fecha del paquete de datos
  	wagonLoading(strTrama);
    
    strTrama2 = "20130620;"; //Fecha del paquete de datos
		wagonLoading(strTrama2);
		
		strTrama3 = "17:08:20;"; //Hora de llegada de la semicomposicion
		wagonLoading(strTrama3);
		
		strTrama4 =  "01;20130620 17:08:47;20130620 17:15:56;00090000.0000;00027600.0000;014-9   ;BARCOBARCOBARCOBARCOBARCOBARCO;SUMINISTROSUMINISTROSUMINISTRO;1111111111";
    wagonLoading(strTrama4);
    
    strTrama5 = "02;20130620 17:08:47;20130620 17:15:56;00090000.0000;00027400.0000;041-2   ;BARCOBARCOBARCOBARCOBARCOBARCO;SUMINISTROSUMINISTROSUMINISTRO;2222222222";
    wagonLoading(strTrama5);
  }
  
  /**
   * Each sample is an 8-char padded matricula and a 13-char tara, the shape updateTara expects.
   */
  private static void probarCargaTaraVagones()
  {
  	String sTrama = "";
  	
  	//CARGAR TARA
    sTrama = "001-6   ;00027450.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "002-4   ;00027250.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "003-2   ;00026700.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "004-0   ;00027350.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "005-7   ;00027400.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "006-5   ;00027450.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "007-3   ;00027550.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "008-1   ;00027450.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "009-9   ;00027450.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "010-7   ;00027550.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "011-5   ;00027650.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "012-3   ;00027650.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "013-1 G ;00027450.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "013-1 P ;00026800.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "013-2   ;00026800.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "014-9   ;00027600.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "015-6   ;00027400.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "016-4   ;00027500.0000";
    updateTaraVagones(sTrama);
    
    sTrama = "017-2   ;00027500.0099";
    updateTaraVagones(sTrama);
    
    sTrama = "018-0 P ;00025600.8888";
    updateTaraVagones(sTrama);
  }


}
