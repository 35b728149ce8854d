package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamCmbCloseConsume;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgMeasuresRecalcRequestDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.ExecuteObjectHelper;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupAdvises;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * 	<p> Clase auxiliar que contiene los métodos para actualizar la tabla de medidas 
 *  tras la insercción del cierre de los consumos de combustibles
 * </p>
 */
public class CenMamCloseConsumeCmb {

            
   /** 
    * Ruta del fichero de propiedades del bundle. 
    */ 
   private static final String SZFILEPROPERTIESBUNDLE = "ocen.medioambiente.bundle.properties";
   
   /** 
    * Ruta del fichero de propiedades generales. 
    */ 
   private static final String SZFILEPROPERTIESGENERAL = "ocen.medioambiente.CenMamInterfaceCmb.properties";
   
   /**
    * Constante que contiene la propiedad.
    */
   private static final String CTE_LANGUAGE_CODE = "languageCode";
   
   /**
    * Constante que contiene la propiedad
    */
   private static final String CTE_COUNTRY_CODE = "countryCode";
   
   
   /**
    * Key in the bundle properties file whose value, prefixed with SZBUNDLEPACKAGE, gives the
    * bundle class name.
    */
   private static final String CTE_BUNDLE_NAME = "baseNameBundle";
   
   
   private static final String SZBUNDLEPACKAGE = "com.cydenex.ocen.util.bundle";
    
   /** Constante que contiene la clase. */
   private static final String CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamCloseConsumeCmb";
   
   private static final String MAM_GENERAL = "ocen.medioambiente.general";
   
   private static final String PROFILE = "dbProfileName";
   
   private static final String USER_ID = "userId";
   
   private static final String USER_NAME = "userName";
   
	/** Tamaño por defecto de las listas */
	private static final int INITIAL_SIZE = 10;
   
   private static final String STRING = "";
   
   /**
    * Closes an XML attribute value and leaves a space before the next attribute name.
    */
   private static final String CL = "\" ";
   
	/**
	 * Actualiza las medidas afectadas tras la insercción del cierre de consumos de combustibles
	 * 
	 * @param closeConsume Los datos del cierre recibidos.
	 * @return Lista cuyo primer elemento indica el resultado del proceso.
	 * @throws BusinessRuleException si hay algun problema de negocio.
	 */
	public static ArrayList closeConsumeCbmFilter(CenBdiInterfaceMamCmbCloseConsume closeConsume) throws BusinessRuleException
	{	//Header de la petción.
		CenRqHeaderData stHeader = null;
		ResourceBundle bundle = null;
		ArrayList vecData = new ArrayList();
		
		try 
		{
			// Opens the connection; if this throws, stHeader stays null and finally frees nothing.
			stHeader = initializeHeader();
			bundle = stHeader.getErrBundle();
			vecData = closeComb(closeConsume,stHeader);
			Log.getInstance().trace("Fin del proceso de "+
					"actualización de Medidas por el cierre de combustibles...");
		}
		catch (SQLException e) 
		{
			// bundle is still null here when initializeHeader failed before setting it.
			CenMamTreatExceptions.getBusinessRuleException(e, bundle) ;
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			CenMamTreatExceptions.getBusinessRuleException(e, bundle) ;
		}	
		finally 
		{
         // Same node and key as initializeHeader, so the connection goes back to the profile it
         // came from.
         String profileDB = Properties_helper.getPropertyFromNode(MAM_GENERAL, PROFILE);
			if ( stHeader != null )
				Pool.getInstance().freeConnection(profileDB, CLASS_NAME, stHeader.getConn());
		}//Fin finally
		
		// If closeComb threw, this is still the empty list created above, with no status element.
		return vecData;
	}
	
	/**
	 * Actualiza las medidas afectadas tras la insercción del cierre de consumos de combustibles
	 * 
	 * @param closeConsume Los datos del cierre recibidos.
	 * @param stHeader La cabecera de la petición.
	 * @return Lista cuyo primer elemento indica el resultado del proceso.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException si hay algun error controlado y que muestra informacion extra.
	 */
	private static  ArrayList closeComb ( CenBdiInterfaceMamCmbCloseConsume closeConsume, CenRqHeaderData stHeader ) 
	throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException {
	   ArrayList vData = new ArrayList(1);
	   // Status starts as 0.0; every early exit inserts 1.0 at index 0, so a skipped run returns
	   // [1.0, 0.0] and callers must read only the first element.
	   vData.add(0,new Double(0));
	   
	   List vMeasures = new Vector(INITIAL_SIZE);
      List lGroup = null;
      List lDataElem  = null;
      List lFoco = null;
      boolean boAmbas, boClose;
      boAmbas = boClose = false;
      
      if(closeConsume == null){
         Log.getInstance().trace("No se ha enviado información a la interfaz..");
         vData.add(0,new Double(1));
      }else{
         lGroup = closeConsume.getLGroup();
	      if ( lGroup == null || lGroup.isEmpty() ) {
	         Log.getInstance().trace("No se han recibido grupos de combustibles...");
	         vData.add(0,new Double(1));
		}else{
         //Se obtienen los focos del grupo dado
         lFoco = CenMamCloseConsumeCmbHelper.obtainFocus(closeConsume.getLGroup(),stHeader);
         if ( lFoco == null || lFoco.isEmpty() ) {
            Log.getInstance().trace("No se han localizado focos para los grupos..." + lGroup);
            vData.add(0,new Double(1));
         }else{
            //Se obtienen los nodos virtuales de los focos del grupo
            lDataElem = CenMamCloseConsumeCmbHelper.obtainVirtualNode(lFoco,stHeader);
            if ( lDataElem == null || lDataElem.isEmpty() ) {
               Log.getInstance().trace("No se han encontrado nodos virtuales para los focos: " + lDataElem);
               vData.add(0,new Double(1));
            }else{
               //Se genera traza en la BBDD del evento recibido
               generarTrazaBD(closeConsume,stHeader,lDataElem);
               
                 String strPeriodicity = null;
                 //Cuando la acción es el cierre SAP se lanza el recálculo de los focos sin actualizar las fechas de últimos consumos.
                 if (closeConsume.getAccion().equals(CenBdiShared.getBdmAccionCloseSap()))
                 {   
                    launchRecalcPai ( closeConsume.getDate_close(), lFoco, stHeader);
                 } 
                 else  
                 {   //Se aplican las fechas últimos consumos a la fecha de la acción recibida.
                    
                    //Tratamiento diferente según la acción recibida
                    //Si la acción es cierre el realizar el proceso para las medidas que utilicen dicho combustible y con periodicidad mensual
                    if (closeConsume.getAccion().equals(CenBdiShared.getBdmAccionCloseCmb()))
                    {   Log.getInstance().trace("Obteniendo la lista de medidas afectadas por el cierre...");
                    strPeriodicity = CenMamShared.getPeriodicityMensual();
                    boAmbas = true;
                    boClose = true;
                    }
                    else    //En otro caso es la entrada de un nuevo combustible diario
                    {   Log.getInstance().trace("Obteniendo la lista de medidas afectadas por la entrada de combustible diario o por la autorización ...");
                    // Any other action touches only daily measures.
                    strPeriodicity = CenMamShared.getPeriodicityDiaria();
                    boClose = false;
                    }
                    vMeasures = CenMamCloseConsumeCmbHelper.obtainMeasuresUpdate(lDataElem, strPeriodicity, false, stHeader, closeConsume.getHParamAdviseMAM(),boClose);
                    if ( vMeasures == null || vMeasures.isEmpty() ) {
                       Log.getInstance().trace("No se han encontrado medidas afectadas por el cierre de consumos de combustibles para el nodo virtual: " + lDataElem);
                    } else {
                       Log.getInstance().trace("Retrasando las fechas de las medidas afectadas....");
                       
                       CenMamCloseConsumeCmbHelper.updateLastDateMeasures(vMeasures, strPeriodicity, strPeriodicity, stHeader,closeConsume);
                    }//Fin if
                    //Si la acción es el cierre se actualizan también las medidas de periodicidad diaria
                    if (boAmbas)
                    {
                       strPeriodicity = CenMamShared.getPeriodicityDiaria();
                       // The third argument is true only in this second, daily pass of a close.
                       vMeasures = CenMamCloseConsumeCmbHelper.obtainMeasuresUpdate(lDataElem, strPeriodicity, true, stHeader, closeConsume.getHParamAdviseMAM(),boClose);
                       if ( vMeasures == null || vMeasures.isEmpty() ) {
                          Log.getInstance().trace("No se han encontrado medidas afectadas por el cierre de consumos de combustibles para el nodo virtual con periodicidad diaria: " + lDataElem);
                       } else {
                          Log.getInstance().trace("Retrasando las fechas de las medidas afectadas....");
                          // Unlike the first pass, the second periodicity passed is monthly while
                          // the measures are daily.
                          CenMamCloseConsumeCmbHelper.updateLastDateMeasures(vMeasures, strPeriodicity, CenMamShared.getPeriodicityMensual(), stHeader, closeConsume);
                       }//Fin if
                    }
                 }//Fin if else
                 
                 // One commit for the trace rows and all date updates; auto-commit is off, so an
                 // exception before this line commits nothing here.
                 stHeader.getConn().commit();
            }//Fin if
         }//Fin if
      }//Fin if
      }//Fin if
		
	return vData;
	}//Fin closeComb
	
   
   /**
    * Launches one recalculation thread per focus, each under its own session key and registered
    * before it starts.
    */
   private static void launchRecalcPai ( Timestamp dateClose, List<Long> lFoco, CenRqHeaderData stHeader ) throws CenBusinessRuleException{

      Long foco = null;
      ExecuteObject object = null;
      String strKeySession = null;
      CenMamRecalcMeasuresListThread recalcThread = null;
      //Se obtiene el tipo de lanzamiento del recálculo.
      String strTYPE = null;
      strTYPE = CenMamShared.getMamIgMeasuresRecalcType();
       
      //Se recorren los focos afectados para recalcularlos.
      for ( int i = 0; i < lFoco.size(); i++ ) {

         //Se obtiene el foco.
         foco = lFoco.get(i);
         
         //Instanciación del hilo.
         recalcThread = new CenMamRecalcMeasuresListThread ();
         //Set de los datos de ejecucion en el hilo.
         object = buildObjectBdiIgMeasuresRecalc ( dateClose, foco, strTYPE, stHeader );         
     
         //Se calcula la clave de la sesión.
         strKeySession = CenBdiDateFunctionsHelper.convertDateToString( new Date(new java.util.Date().getTime()), "yyyyMMdd_HHmmssSSS" ) + "_" + i + "_CenMamCloseConsumeCmb";
       
         //Se inicializa la entrada en la tabla de sesiones
         CenBdtThreadSessionHelper.insertThread( stHeader, strKeySession, strTYPE );

			recalcThread.generate( strKeySession, object, stHeader );
         }//Fin for

   }
   
   
  private static ExecuteObject buildObjectBdiIgMeasuresRecalc ( Timestamp dateClose, final Long foco,  
                                                                final String strTYPE, final CenRqHeaderData stHeader ) throws CenBusinessRuleException {
      String strXML = null;
      ExecuteObject object = null;
      Document document = null;
      ICenBdiIgMeasuresRecalcRequest request = null;
      
      strXML = buildXMLRequest ( dateClose, foco, strTYPE, stHeader );
      
			//Parse the XML buffer to create a DOM document.
        document = DOMHelper.stringToDOM( strXML );

      // The request XML is parsed into a DOM and wrapped as the execution object for the thread.
      object = ExecuteObjectHelper.getExecuteObjectMam( new CenBdiIgMeasuresRecalcRequestDOMImpl( document ) );

      return object;
   }//Fin buildObjectBdiIgMeasuresRecalc
  
   
   private static String buildXMLRequest ( final Timestamp dateClose, final Long foco, final String strTYPE, final CenRqHeaderData stHeader ) 
   throws CenBusinessRuleException {
      StringBuffer sbXML = new StringBuffer(100);
      
      Log.getInstance().trace("Se recalculan medidas de MAM por cierre de CMB y envío a SAP.");
      Log.getInstance().trace("FOCO: " + foco);
      Log.getInstance().trace("FECHA DE INICIO: " + CenMamDateHelper.convertTimestampToString (dateClose,"dd-MM-yyyy HH:mm:ss"));
      Log.getInstance().trace("FECHA DE FIN: " + CenMamDateHelper.convertDateUtilToString(
            CenMamDateHelper.addSubtractPeriod(CenMamShared.getMonthPeriod(), 1, dateClose, 1)));
      
      // Attributes are taken from the header; CL closes each one except the last, which ends the
      // opening tag.
      sbXML.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"CenBdiIgMeasuresRecalc\" sessionId=\"")
         .append(stHeader.getSessionId())
         .append(CL)
         .append("authorityId=\"")
         .append(stHeader.getAuthorityId())
         .append(CL)
         .append("user=\"")
         .append(stHeader.getUser().getId())
         .append(CL)
         .append("userName=\"")
         .append(stHeader.getUser().getName())
         .append(CL)
         .append("language=\"")
         .append(stHeader.getLanguage().getLanguageCode())
         .append(CL)
         .append("country=\"")
         .append(stHeader.getCountry().getCountryCode())
         .append("\">");
         
      sbXML.append("<codType>" + strTYPE + "</codType>");
      //La fecha de inicio será la de cierre
      sbXML.append("<initDate>" + CenMamDateHelper.convertTimestampToString(dateClose,"yyyy-MM-dd") + "</initDate>");
      //La fecha final la de cierre más un mes
      sbXML.append("<endDate>" + CenMamDateHelper.convertDateUtilToString(CenMamDateHelper.addSubtractPeriod(CenMamShared.getMonthPeriod(), 1, dateClose, 1), "yyyy-MM-dd") + "</endDate>");
      sbXML.append("<idSecElem>"+ foco + "</idSecElem>");
      sbXML.append("</content>");
      
      return sbXML.toString();
   }
   
   
   /**
    * Builds the header from the general MAM node (pool profile) and the CMB interface properties
    * (user, language, country); auto-commit is off, so callers must commit.
    */
   private static CenRqHeaderData initializeHeader()throws SQLException{
      CenRqHeaderData stHeader = new CenRqHeaderData();
      Pool dbPool = null;
      Connection conn = null;
      String strUserName = null;
      String strLanguage = null;
      String userId = null;
      String strCountry = null;   
      Profile profile = null;
      Properties propiedades = null;
      PropertiesLoader propertiesLoader = null;
      User user = null;
      String profileDB = Properties_helper.getPropertyFromNode(MAM_GENERAL, PROFILE);
       
      //Se obtiene la conexión a partir del Pool de conexiones.
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection(profileDB , CLASS_NAME);
      conn.setAutoCommit(false);
      
     //Se obtiene la instancia de PropertiesLoader
      propertiesLoader = PropertiesLoader.getInstance();
      //Se obtienen las propiedades para poder obtener el bundle
      propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESBUNDLE);
      // The bundle class name is SZBUNDLEPACKAGE, a dot, then the configured base name.
      String bundleClass = SZBUNDLEPACKAGE + "." + propiedades.getProperty(CTE_BUNDLE_NAME);
      
      propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESGENERAL);
      
      //Se instancia el ResourceBundle para poder usarse a lo largo del proceso para los mensajes de log.
       ResourceBundle bundle = ResourceBundle.getBundle(bundleClass, new Locale(propiedades.getProperty(CTE_LANGUAGE_CODE), propiedades.getProperty(CTE_COUNTRY_CODE)));
      
      
      stHeader.setConn(conn);
      
      strUserName = propiedades.getProperty(USER_NAME);
      strLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
      strCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
      userId = propiedades.getProperty(USER_ID);

      Country country = new Country();
      country.setCountryCode(strCountry);
      stHeader.setCountry(country);
      Language lan = new Language ();
      lan.setLanguageCode(strLanguage);
      stHeader.setLanguage(lan);
      
      // User 
      user = new User ();
      // Throws NumberFormatException when the userId property is missing or not numeric.
      user.setId (new Long(userId));
      user.setName (strUserName);
      
      // Profile
      profile = new Profile ();
      profile.setId (Long.parseLong (userId));
      stHeader.setProfile(profile);
      
      stHeader.setUser(user);
      stHeader.setErrBundle(bundle);
      
      return stHeader;
   }//Fin initializeHeader


   /**
    * Writes one trace row per virtual-node entry; each entry is a list holding the node id String
    * at index 0 and the element Long at index 1.
    */
   private static void generarTrazaBD(CenBdiInterfaceMamCmbCloseConsume closeConsume, CenRqHeaderData stHeader, List lDataElem) 
   throws SQLException 
   {   String virtualNode = STRING;
   Long elem = null;
   List lAux = null;
   StringBuffer sb = null;
   for (int i = 0 ; i < lDataElem.size() ; i++)
   {
      // A new buffer for each row; the parameter keys are joined with a trailing ';', for example
      // keys A and B give "A;B;", and it stays empty when there are no parameters.
      sb = new StringBuffer(10);
      //Almacenar la traza
         lAux = (List) lDataElem.get(i);
         virtualNode = (String) lAux.get(0);
         elem = (Long) lAux.get(1);
         CenmamGroupAdvises advises = new CenmamGroupAdvises();
         // The row id is taken through the connection before the insert.
         advises.newId(stHeader.getConn());
         advises.setDateAviseTs(closeConsume.getDate_close());
         advises.setIdElemArbol(virtualNode);
         advises.setIdSecuencialElementos(elem);
         advises.setStrAction(closeConsume.getAccion());
         // The optimistic lock counter starts at 1 for a new row.
         advises.setOptimistLock(1L);
         advises.setCreateDateExtended(new Date(new java.util.Date().getTime()));
         advises.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
         advises.setUpdateProgram(CLASS_NAME);
         advises.setUpdateUser( stHeader.getUser().getId()+"");
         if (closeConsume.getHParamAdviseMAM() != null)
         {   Iterator iValue = closeConsume.getHParamAdviseMAM().keySet().iterator();
         while (iValue.hasNext())
         {   sb.append((String) iValue.next());
         sb.append(';');
         }
         }
         advises.setListParam(sb.toString());
         advises.insert(stHeader.getConn());
   }
   }
   
}//Fin CenMamCloseConsumeCmb
