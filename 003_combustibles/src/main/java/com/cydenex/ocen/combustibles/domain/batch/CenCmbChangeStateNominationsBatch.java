package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbChangeStateElement;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.common.CmbParamFuncCombRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>CenCmbChangeStateNominationsBatch</p>
 * <p>Description: Batch que cambia de estado 'ENV' a 'ACE' las nominaciones de gas natural.</p>
 */

public class CenCmbChangeStateNominationsBatch extends CenCmbBatchProcessInterface
{
  Log log = Log.getInstance();

  public void start(String[] args)
	{
		start();
	}

	public static void main(String args[])
	{
		CenCmbChangeStateNominationsBatch batch = new CenCmbChangeStateNominationsBatch();

		batch.start();

	}

	public void start()
	{
		try
		{
      // comienzo de la ejecuci¢n

		CenBdiLogMonitor.initExecution("OCENCBEN");

			// obtener las propiedades del proceso batch

		  	// construimos el nombre ( path ) del fichero con las propiedades del usuario
		  	// obtener el nombre de la clase para sacar el path ( el paquete no lo llevo )
		  	String sClass = this.getClass().getName();
		  	String sPathProperties = "ocen.combustible.batchProcessList"+sClass.substring(sClass.lastIndexOf('.'));
		  	sPathProperties += ".UsersBatch";

			// cargamos dicho fichero en memoria
			// obtener el manager de propiedades
		 	PropertiesManager propManager = PropertiesManager.getInstance();
    	// obtener el browser para la URL con las propiedades
    	IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
    	// obtener todas las propiedades  relacionadas con el fichero
    	Enumeration batchList	  = dirBrowser.getAll();
    	Properties batchProp	  = null;
    	IDirectoryBrowser dirBatch = null;
    	URL url					  = null;
  	  	String strLoginName       = null;
        String strLanguage        = null;
        String strCountry         = null;
        long lonIdCompany         = 0;
        String strIdProfile       = null;
    	// Each UsersBatch entry is processed with its own connection and commit. An exception in
    	// one entry skips the remaining entries, because it propagates out of this loop.
    	while(batchList.hasMoreElements())
    	{
    		dirBatch = (IDirectoryBrowser)batchList.nextElement();
    		// obtener la localizaci¢n de las propiedades
    		url = dirBatch.getURL();
    		// cargar las propiedades en memoria
    		batchProp = propManager.getProperties(url.getRef());
    		// obtener el nombre del usuario para el process batch
    		strLoginName = batchProp.getProperty("loginName");

    		// Obtener el idioma para buscar en el ResourceBundle

    		strLanguage = batchProp.getProperty("languageCode");

    		//Obtener el c¢digo del pais

    		strCountry = batchProp.getProperty("countryCode");

    		//Obtener el idcompany

    		lonIdCompany = Long.parseLong(batchProp.getProperty("companyCode"));

    		//Obtener el profile

    		strIdProfile = batchProp.getProperty("dbProfile");

			// Entries already committed stay committed if a later entry fails.
			changeStateNominations(lonIdCompany, strLoginName, strLanguage, strCountry, strIdProfile);
        }


            // finalizaci¢n de la ejecuci¢n - correcta

        	CenBdiLogMonitor.endExecutionOK();

        }
		catch (Exception e)
		{
      e.printStackTrace();
            // finalizaci¢n de la ejecuci¢n - con error
      CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e)) ;
    }
		catch (Throwable t)
		{
      // finalizaci¢n de la ejecuci¢n - error cr¡tico
      CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(t.toString(), t));
    }
	}

	/**
	 * Cambia a estado 'ACE' las nominaciones de gas natural en estado 'ENV'.
	 *
	 * @param lonIdCompany C¢digo de la empresa
	 * @param strUserName nombre del usuario
	 */

	private void changeStateNominations(long lonIdCompany, String strUserName, String strLanguage, String strCountry, String
	strIdprofile) throws Exception
	{
	  	//Variables con la conexi¢n a la BBDD
	  	Pool dbPool 	  						= null; 				// pool	de conexiones
		Connection conn     				= null; 				// conexi¢n

		//Variables del m¢todo
		Date datToday 							= new Date( (new java.util.Date()).getTime() );
		String strSelect						= "";
		long lonIdBatchUser					=	0;
		CencmbPeticionesComb cmbPeticionesComb 	= null;

		Method method											=	new Method();
		User user							   			= new User();
  	Session session 	= null;

  	DocumentFactoryDOMImpl documentFactoryDOMImpl 		= new DocumentFactoryDOMImpl();
  	CmbParamFuncCombRequestDOMImpl request	 			= null;
		log.trace("INIT changeStateNominations");
		try
		{
			Language language			= new Language();
			language.setLanguageCode(strLanguage);
			Country country				= new Country();
	  	country.setCountryCode(strCountry);
	  	Profile profile				= new Profile();
  		profile.setId(1);
	 		//Obtenemos el resourcebundle para errores
		  ResourceBundle errorBundle    = null;

				// obtener los errores el ressource bundle apropriado

		  	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
			  														new java.util.Locale(strLanguage, strCountry));

					// obtener el pool de conexiones a la base de datos
			  dbPool = Pool.getInstance();

					// obtener la conexi¢n a la base de datos
			  conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			  // Auto-commit is off, so all state changes for this company are committed together
			  // at the end or rolled back together.
			  conn.setAutoCommit(false);

				Vector vUser =  GcssUser.search(conn, "LOGIN_NAME = '" + strUserName + "'", "");

				if (vUser.size() > 0)
				{
					lonIdBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
				}
				else
				{
					// This is reported as a business error here, and again as a critical error by
					// the catch below.
					CenBdiLogMonitor.businessError("Batch User "+strUserName+" doesn't exist", true);

					throw new Exception("Batch User "+strUserName+" doesn't exist");
				}

	  	method.setMethodName("changeState");
  		user.setId(lonIdBatchUser);
  		user.setName(strUserName);

  		session = new Session(user, country, language, profile, method);

				Document document	= documentFactoryDOMImpl.createNewDocument(session);
		 		request = new CmbParamFuncCombRequestDOMImpl(document);

			// seleccionar las nominaciones en estado 'ENV' de unidades de suministro
			// (o agrupadas) de gas natural
			long tipoGN 	  	= CenCmbShared.getGlobalCteLong (conn, "CMB_Type_GN",errorBundle);
			long subtipoGN 		= CenCmbShared.getGlobalCteLong (conn, "CMB_Subtype_GN",errorBundle);
			long combusGN 		= CenCmbShared.getGlobalCteLong (conn, "CMB_Fuel_GN",errorBundle);

			// The outer parentheses make the request-type and 'ENV' state filters apply to both
			// branches. One branch covers supply units in ABI/CUR, the other grouped units in
			// VAL/CUR, both restricted to the gas type, subtype and fuel constants.
			strSelect = "(N_UNIDAD_SUMIN IN ( " +
							" SELECT N_UNIDAD_SUMIN " +
							" FROM CENCMB_UNIDAD_SUMIN " +
							" WHERE (COD_ESTADO = '"+ "ABI" +"' OR " +
							" 		 COD_ESTADO = '"+ "CUR" +"') AND " +
							" 		 COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND "+
							"		 COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN + " AND "+
							"		 N_COMBUSTIBLE = "+ combusGN + ")" +
							"OR N_UNIDAD_SUMIN_AGRUP IN (" +
								"SELECT N_UNIDAD_SUMIN_AGRUP " +
								"FROM CENCMB_UNIDAD_SUMIN_AGRUP " +
								"WHERE (COD_ESTADO = '"+ "VAL" +"' OR " +
								" 		 COD_ESTADO = '"+ "CUR" +"') AND " +
								" 		 COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND "+
								"		 COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN + " AND "+
								"		 N_COMBUSTIBLE = "+ combusGN + ")" +
							") AND " +
							"TIPO_SOLICITUD = '"+ "NOM" + "' AND "+
							"COD_ESTADO = '" + "ENV" + "'";

			Vector vNominaciones = CencmbPeticionesComb.search(conn, strSelect, "");

			long nominize = vNominaciones.size();

			for (int i = 0; i < nominize; i++)
			{
				cmbPeticionesComb = (CencmbPeticionesComb)vNominaciones.elementAt(i);

				// A null element stops the whole batch, and the rollback undoes changes already
				// made to earlier nominations.
				if (cmbPeticionesComb == null)
				{
					// registro no existe !!!
					CenBdiLogMonitor.businessError(errorBundle.getString("errRegisterNotFound"), true);
					throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
				}

				// Cambio de estado de ENV a ACE.
				CenCmbChangeStateElement objChangeState = new CenCmbChangeStateElement();
				// The optimistic-lock value read by the search is passed along with the nomination
				// number.
				objChangeState.changeStateReqFuel ( 	dbPool, conn,
				 								request,
			 									"ACE",
				 								cmbPeticionesComb.getNPeticionesComb(),
												lonIdBatchUser,
				 								errorBundle.getString("InfoHistoricNominationStateChange"),
												cmbPeticionesComb.getOptimistLock(),
												datToday,
												"NOM",
												errorBundle);

			} //for
			// This commit is reached only after every selected nomination has been changed.
			conn.commit();
			log.trace("Commit changeStateNominations");
		  }  //try.
		  catch (Exception e)
		  {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +"]");
			try
			{
				log.trace("Rollback changeStateNominations");
				conn.rollback();
			}
			catch (Exception e1)
			{
			  	e1.printStackTrace();
			   	CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e1.toString(), e1)+"]", true);

			}
			// The exception is rethrown so that start() records the execution as NOK and skips any
			// remaining entries.
			throw e;

	  }  // catch.
	  finally
	  {

			// The connection goes back to the pool whether the call committed, rolled back or
			// threw.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;

	  }
		log.trace("END changeStateNominations");

	}



}
