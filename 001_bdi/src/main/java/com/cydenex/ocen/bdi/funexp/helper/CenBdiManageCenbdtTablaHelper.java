/*
 * Reads and maintains rows of the CenbdtTabla code table, which are keyed by table id, code and an
 * optional language code. The lookup methods use a connection the caller supplies. They build
 * WHERE clauses with single quotes doubled and return data from the first match. Insert, update
 * and delete take a list of CenBdiCenbdtTablaData and fill a CenRqHeaderData with a user, language
 * and country from a properties file before writing each row. The variants without a connection
 * parameter take a pooled connection with autocommit off and commit once after all rows are
 * written. In finally they roll back and return the connection to the pool, so a failure part way
 * through discards every change in that call. SQL failures are rethrown as BusinessRuleException
 * with a message from the localized bundle.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiManageCenbdtTablaHelper 
{
	
    	/**
    	 * Keys read from the properties file named by _szFileProperties: the pool profile, the
    	 * login name whose user id stamps each write, and the language and country used to build
    	 * the header and to choose the bundle locale.
    	 */
    	private static final String CTE_DB 					  	= "dbProfile";
    	private static final String CTE_LOGIN_NAME 			  	= "loginName";
    	private static final String CTE_LANGUAGE_CODE	      	= "languageCode";
    	private static final String CTE_COUNTRY_CODE          	= "countryCode";
    	private static final String CEN_ERR_OPERATING_DB        = "ErrorWhileOperatingDatabase";
    	private static final String CEN_ERR_USER_NOT_FOUND  	= "UserNotFound";
    	/**
    	 * Base name passed to ResourceBundle.getBundle; the result is cast to CenBdiResourceBundle
    	 * wherever an error message is built.
    	 */
    	private static final String _szBundleClassName	    	= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Read again on every call by fillHeader, obtenerConexion and liberarConexion, so the pool
	 * profile used to get a connection is the same one used to free it.
	 */
	private static final String _szFileProperties     		= new String("ocen.bdi.comun.CenBdiManageCenbdtTablaHelper.properties");

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escaparComillas(String valor)
	{
	    // Only quotes are doubled, so O'Brien becomes O''Brien inside the literal. A null input
	    // stays null, and StringBuffer.append then writes the text "null", which gives a clause
	    // such as IDTAB = 'null'.
	    return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Devuelve la descripcion corta de un codigo de la tabla.
	 * @param conn
	 * @param strIdTab
	 * @param strCod
	 * @return string con descripcion corta
	 * @throws SQLException
	 */	
	public static String getDes(Connection conn, String strIdTab, String strCod) throws SQLException
	{
	    // Passing a null language leaves the language condition out, so rows in any language can
	    // match.
	    return getDes(conn, strIdTab, strCod, null);
	}
	/**
	 * The language is compared in upper case, and rows with no language also qualify. For example,
	 * idTab "PAIS", cod "ES", idioma "es" produce IDTAB = 'PAIS' AND COD = 'ES'  AND
	 * (UPPER(COD_IDIOMA)='ES' OR COD_IDIOMA IS NULL). Either a Spanish row or a language-neutral
	 * row can then be returned.
	 */
	public static String getDes(Connection conn, String strIdTab, String strCod, String strCodIdioma) throws SQLException
	{
	    String szDescripcion = "";
	    StringBuffer strquery = new StringBuffer(35);
	    
	    strquery.append("IDTAB = '");
	    strquery.append(escaparComillas(strIdTab));
	    strquery.append("' AND COD = '");
	    strquery.append(escaparComillas(strCod));
	    strquery.append("' ");
	    if (strCodIdioma != null)
	    {
	        strquery.append(" AND (UPPER(COD_IDIOMA)='");
	        strquery.append(escaparComillas(strCodIdioma.toUpperCase()));
	        strquery.append("' OR COD_IDIOMA IS NULL)");
	    }
	    
	    // The order argument is null, so when both a language row and a neutral row match, which
	    // one comes first is left to the search.
	    List list = CenbdtTabla.search(conn,strquery.toString(),null);
        
        // No match yields an empty string rather than null, so callers cannot tell a missing code
        // from a blank description.
        if( ! list.isEmpty() ) 
        	{
			szDescripcion = ((CenbdtTabla)list.get(0)).getDes();
		}

		return szDescripcion;
	}

	/**
	 * Devuelve el codigo correspondiente a una descripcion de la tabla.
	 * @param conn
	 * @param strIdTab
	 * @param strDes
	 * @return string con el codigo
	 * @throws SQLException
	 */	
	public static String getCod(Connection conn, String strIdTab, String strDes) throws SQLException
	{
	    // Same lookup as getDes but in reverse, finding a code from its description.
	    return getCod(conn, strIdTab, strDes, null);
	}
	/**
	 * The description is compared case-insensitively: it is uppercased in Java and DES is
	 * uppercased in SQL. strDes must not be null because toUpperCase is called on it.
	 */
	public static String getCod(Connection conn, String strIdTab, String strDes, String strCodIdioma) throws SQLException
	{
	    String szCode = "";
	    StringBuffer strquery = new StringBuffer(50);
	    
	    strquery.append("IDTAB = '");
	    strquery.append(escaparComillas(strIdTab));
	    strquery.append("' AND UPPER(DES) = '");
	    strquery.append(escaparComillas(strDes.toUpperCase()));
	    strquery.append("' ");
	    if (strCodIdioma != null)
	    {
	        strquery.append(" AND (UPPER(COD_IDIOMA)='");
	        strquery.append(escaparComillas(strCodIdioma.toUpperCase()));
	        strquery.append("' OR COD_IDIOMA IS NULL)");
	    }
	    List list = CenbdtTabla.search(conn,strquery.toString(),null);
        
        if( ! list.isEmpty() ) 
        {
			szCode = ((CenbdtTabla)list.get(0)).getCod();
		}

		return szCode;
	}

	/**
	 * Verifica si existe una determinada entrada.
	 *
	 * @param conn conexion a la base de datos.
	 * @param strIdTab identificador de tabla
	 * @param strCod codigo perteneciente a la tabla
	 * @param strCodIdioma codigo de idioma
	 * @return verdadero si existe la entrada
	 */
	public static boolean exitsCenbdtTabla(Connection conn, String strIdTab, String strCod, String strCodIdioma) throws SQLException
	{
		boolean booReturn = false;	
		StringBuffer strquery = new StringBuffer(0);
	    
	    strquery.append("IDTAB = '");
	    strquery.append(escaparComillas(strIdTab));
	    strquery.append("' AND COD = '");
	    strquery.append(escaparComillas(strCod));
	    strquery.append("'");
	    if (strCodIdioma != null)
	    {
	        strquery.append(" AND (UPPER(COD_IDIOMA)='");
	        strquery.append(escaparComillas(strCodIdioma.toUpperCase()));
	        strquery.append("' OR COD_IDIOMA IS NULL)");
	    }
	    
	    List list = CenbdtTabla.search(conn,strquery.toString(),null);
        
		if (list.size() > 0)
			booReturn = true;
							
		return booReturn;
	}

	/**
	 * Inserta en la base de datos todas las instancias de entidades
	 * CenbdtTabla contenidas en el arreglo cenbdtTablaDataList
	 * 
	 * @param conn conexion a la base de datos
	 * @param cenbdtTablaDataList arreglo con los datos a insertar
	 * @return cantidad de registros insertados
	 * @throws BusinessRuleException
	 */
	public static int insertCenbdtTabla(Connection conn, ArrayList cenbdtTablaDataList) throws BusinessRuleException
	{
		int num = 0;
		String sWhere = "";
		
		ResourceBundle errorBundle        = null;
		CenRqHeaderData header = null;
		Log logInstance                   = null;
	
		try
		{
			logInstance = Log.getInstance();
		
			// szLocales is read but has no effect on anything below.
			Properties ocen_pty = PropertiesLoader.getInstance().getProperties( "ocen.bundle.properties" );
			String szLocales = ocen_pty.getProperty( "locales" );

			
			header = new CenRqHeaderData();
		
			/*
			 * a) Obtenemos el header.
			 * */
			fillHeader( conn, header );

			
			/*
			 * b) Obtenemos el ResourceBundle con la configuracion regional correcta.
			 * */
			errorBundle    = ResourceBundle.getBundle( _szBundleClassName, new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );


			/*
			 * c) Procesamos la insercion en la base.
			 * */
			CenbdtTabla pCenbdtTabla = null;
			CenBdiCenbdtTablaData data = null;
			
			int TAMAÑO_LISTA = cenbdtTablaDataList.size();
				
			for( int i = 0; i < TAMAÑO_LISTA; i++ )
			{
				data = (CenBdiCenbdtTablaData)cenbdtTablaDataList.get( i );
				pCenbdtTabla = new CenbdtTabla();
				// Each row gets a fresh id from newId on the same connection, so ids in the input
				// data are never used.
				pCenbdtTabla.newId(header.getConn());
				
				pCenbdtTabla.setCodIdioma(data.getCodIdioma());
				pCenbdtTabla.setIdtab(data.getIdTab());
				pCenbdtTabla.setCod(data.getCod());
				pCenbdtTabla.setDes(data.getDes());
				pCenbdtTabla.setDesLarga(data.getDesLarga());
				// A null orden or codAlter is simply not set, which leaves those columns at
				// whatever value CenbdtTabla holds for an unset field.
				if( data.getOrden() != null )
					pCenbdtTabla.setOrden(data.getOrden());
				if( data.getCodAlter() != null )
					pCenbdtTabla.setCodAlter(data.getCodAlter());
				// Every inserted row is stamped with the id of the user found by LOGIN_NAME in
				// fillHeader, not with a user taken from the data.
				pCenbdtTabla.setCodUsuarioAct( new Long(header.getUser().getId()).toString() );
				pCenbdtTabla.setFecHorActExtended( new Date( ( new java.util.Date() ).getTime() ) );
				
				pCenbdtTabla.insert(header.getConn());		
				num++;
			}
		
		}//end try
		
		catch( BusinessRuleException bre )
		{
			// Errors already translated, such as user not found from fillHeader, are logged and
			// passed on unchanged.
			logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + bre.toString() + "]");
			throw bre;
		}//end catch
		catch( SQLException sqle )
		{
			logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
			Object[] errores = { sqle.toString() };
			// The SQL error text is passed as a message argument to the localized
			// ErrorWhileOperatingDatabase string, with code -100.
			throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
		}//end catch
		finally
		{
			// The log is dumped on every exit, whether the method returns normally or throws.
			logInstance.dump();
		}
			
		return num;
}//end insertCenbdtTabla
	
/**
 * Standalone form: gets its own pooled connection, delegates to the connection variant, and
 * commits only if every row was inserted.
 */
public static int insertCenbdtTabla(ArrayList cenbdtTablaDataList) throws BusinessRuleException
{
	Connection conn                   = null;
	ResourceBundle errorBundle        = null;
	CenRqHeaderData header = null;
	Log logInstance                   = null;
	int num = 0;
	
	try
	{
		logInstance = Log.getInstance();
		
		// obtenerConexion turns autocommit off, so nothing is written until the commit that
		// follows.
		conn = obtenerConexion( "conn" );
		num = insertCenbdtTabla( conn, cenbdtTablaDataList );
		conn.commit();
	}
	
	catch( BusinessRuleException e )
	{
	throw e;
	}
	catch( SQLException sqle )
	{
	logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
	
	// On an SQL failure a new header is built on the same connection only to pick the locale for
	// the message. If that rebuild fails, its own exception is thrown instead.
	Properties ocen_pty = PropertiesLoader.getInstance().getProperties( "ocen.bundle.properties" );
	String szLocales = ocen_pty.getProperty( "locales" );

	
	header = new CenRqHeaderData();
	
	try
	{
		fillHeader( conn, header );
	}
	catch( SQLException e )
	{
		throw new BusinessRuleException( e.toString(), -100L );
	}
	catch( BusinessRuleException e )
	{
		throw e;
	}
	
	
	errorBundle    = ResourceBundle.getBundle( _szBundleClassName, new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );
	
	Object[] errores = { sqle.toString() };
	throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
	}
	
	finally
	{
		// Release always rolls back first. After a successful commit this has no effect; after a
		// failure it discards the inserts already made.
		liberarConexion( "conn", conn );
		logInstance.dump();
	}
	return num;
}//end insertCenbdtTabla

/**
 * Deletes every row that matches each entry's idTab and cod in any language, because codIdioma is
 * not part of this filter. Returns the total number of rows deleted.
 */
public static int deleteCenbdtTabla(ArrayList cenbdtTablaDataList) throws BusinessRuleException
{
	int num = 0;
	String sWhere = "";
	
	ResourceBundle errorBundle        = null;
	CenRqHeaderData header = null;
	Connection conn                   = null;
	Log logInstance                   = null;
	
	try
	{
		logInstance = Log.getInstance();
		
		Properties ocen_pty = PropertiesLoader.getInstance().getProperties( "ocen.bundle.properties" );
		String szLocales = ocen_pty.getProperty( "locales" );

		// errorBundle is still null here, because the bundle is only loaded after fillHeader
		// below.
		conn = obtenerConexion( "conn", errorBundle );
		header = new CenRqHeaderData();
		
		fillHeader( conn, header );
		

		errorBundle    = ResourceBundle.getBundle( _szBundleClassName, new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );


		CenbdtTabla pCenbdtTabla = null;
		CenBdiCenbdtTablaData data = null;
		
		int TAMAÑO_LISTA = cenbdtTablaDataList.size();
		for( int i = 0; i < TAMAÑO_LISTA; i++ )
		{
			data = (CenBdiCenbdtTablaData)cenbdtTablaDataList.get( i );
			StringBuffer strquery = new StringBuffer(0);
			strquery.append("IDTAB = '");
			strquery.append(escaparComillas(data.getIdTab()));
			strquery.append("' AND COD = '");
			strquery.append(escaparComillas(data.getCod()));
			strquery.append("'");
			// The search and the delete both use conn, because header.getConn() was set to conn by
			// fillHeader.
			List list = CenbdtTabla.search(conn,strquery.toString(),null);
	        
	        int LIST_SIZE = list.size();
			for (int j = 0; j < LIST_SIZE; j++)
				{
				pCenbdtTabla = (CenbdtTabla)list.get(j);
				pCenbdtTabla.delete(header.getConn());
				num++;
			}
		}
		// One commit covers all entries, so a failure on any entry rolls back every deletion in
		// the call.
		conn.commit();
	}
	
	
	catch( BusinessRuleException bre )
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + bre.toString() + "]");
		throw bre;
	}//end catch
	
	catch( SQLException sqle )
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
	
		Object[] errores = { sqle.toString() };
		throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
	}//end catch
	catch(GcgcCorruptedRegisterException gcre)
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + gcre.toString() + "]");
	
		Object[] errores = { gcre.toString() };
		throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
	}//end catch
	finally
	{
		liberarConexion( "conn", conn );
		logInstance.dump();
	}
	return num;
}//end deleteCenbdtTabla


/**
 * Actualiza la entidad en la base de datos.
 * 
 * @param cenbdtTablaDataList entidad con los datos.
 * @return cantidad de registros actualizados.
 * @throws BusinessRuleException
 */
public static int updateCenbdtTabla(ArrayList cenbdtTablaDataList) throws BusinessRuleException
{

	int num = 0;
	String sWhere = "";
	
	ResourceBundle errorBundle        = null;
	CenRqHeaderData header = null;
	Connection conn                   = null;
	Log logInstance                   = null;
	
	try
	{
		logInstance = Log.getInstance();
		
		Properties ocen_pty = PropertiesLoader.getInstance().getProperties( "ocen.bundle.properties" );
		String szLocales = ocen_pty.getProperty( "locales" );

		
		conn = obtenerConexion( "conn", errorBundle );
		header = new CenRqHeaderData();
		
		fillHeader( conn, header );
		

		errorBundle    = ResourceBundle.getBundle( _szBundleClassName, new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );

		
		CenbdtTabla pCenbdtTabla = null;
		CenBdiCenbdtTablaData data = null;
		
		int TAMAÑO_LISTA = cenbdtTablaDataList.size();
		for( int i = 0; i < TAMAÑO_LISTA; i++ )
		{
			data = (CenBdiCenbdtTablaData)cenbdtTablaDataList.get( i );
			StringBuffer strquery = new StringBuffer(0);
			strquery.append("IDTAB = '");
			strquery.append(escaparComillas(data.getIdTab()));
			strquery.append("' AND COD = '");
			strquery.append(escaparComillas(data.getCod()));
			strquery.append("'");
			if ( data.getCodIdioma()!=null )
			{
				strquery.append(" AND UPPER(COD_IDIOMA)='");
				strquery.append(escaparComillas(data.getCodIdioma().toUpperCase()));
				strquery.append("'");
			}
			else
				strquery.append(" AND COD_IDIOMA IS NULL");
			List list = CenbdtTabla.search(conn,strquery.toString(),null);
	        
	        int LIST_SIZE = list.size();
			for (int j = 0; j < LIST_SIZE; j++)
			{
	        	pCenbdtTabla = (CenbdtTabla)list.get(j);
				pCenbdtTabla.setDes(data.getDes());
				pCenbdtTabla.setDesLarga(data.getDesLarga());
				// Unlike insert, a null orden clears the column through setNullOrden instead of
				// leaving the old value.
				if( data.getOrden() != null )
					pCenbdtTabla.setOrden(data.getOrden());
				else
					pCenbdtTabla.setNullOrden();
				pCenbdtTabla.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				pCenbdtTabla.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				pCenbdtTabla.setCodIdioma(data.getCodIdioma());
				pCenbdtTabla.update(header.getConn());
				num++;
			}
		}
		// All matched rows across all entries are committed together; any failure leaves none of
		// them updated.
		conn.commit();
	}
	
	
	catch( BusinessRuleException bre )
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + bre.toString() + "]");
		throw bre;
	}//end catch
	
	catch( SQLException sqle )
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
	
		Object[] errores = { sqle.toString() };
		throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
	}//end catch
	catch(GcgcCorruptedRegisterException gcre)
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + gcre.toString() + "]");
	
		Object[] errores = { gcre.toString() };
		throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB,errores ), -100L );
	}//end catch
	finally
	{
		liberarConexion( "conn", conn );
		logInstance.dump();
	}
	return num;
	
}//end updateCenbdtTabla

/**
 * Llena la entidad CenRqHeaderData de la aplicacion.
 *
 * @param conn conexion a la base
 * @param header objeto a llenar
 */
private static void fillHeader( Connection conn, CenRqHeaderData header ) throws SQLException, BusinessRuleException
{
	Log logInstance                   = Log.getInstance();
	String sWhere                     = null;
	Vector vUser                      = null;
	Properties propiedades              = PropertiesLoader.getInstance().getProperties( _szFileProperties );
	
	String loginName                  = propiedades.getProperty(CTE_LOGIN_NAME);
	String sLanguage                  = propiedades.getProperty(CTE_LANGUAGE_CODE);
	String sCountry                   = propiedades.getProperty(CTE_COUNTRY_CODE);

	// The login name comes from the properties file and is placed into the literal without
	// escaparComillas.
	sWhere = "LOGIN_NAME = '" + loginName + "'";
	vUser = GcssUser.search(conn, sWhere, "");
	if( vUser != null && vUser.size() > 0 )
	{
		User user = new User();
		user.setId( ((GcssUser)vUser.elementAt(0)).getUserId() );
		user.setName( loginName );
		Language language = new Language();
		language.setLanguageCode(sLanguage);
		Country  country  = new Country();
		country.setCountryCode(sCountry);
		header.setConn( conn );
		header.setUser( user );
		header.setLanguage( language );
		header.setCountry( country );
	}
	else
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error: User not found.");
		// The constant key itself is the message here, not a localized text, and the code is -1
		// rather than -100.
		throw new BusinessRuleException( CEN_ERR_USER_NOT_FOUND , -1L );
	}
}//end fillHeader

/**
 * Autocommit is turned off on every connection handed out, so the callers' explicit commit and the
 * rollback in liberarConexion decide what is kept.
 */
private static Connection obtenerConexion(String assignedTo) throws SQLException
{
	Pool refPool                      = null;
	Connection refConnection          = null;
	Properties propiedades              = PropertiesLoader.getInstance().getProperties( _szFileProperties );
	String profileDb                  = propiedades.getProperty(CTE_DB);
	refPool                = Pool.getInstance();
	refConnection          = refPool.getConnection(profileDb, assignedTo);
	refConnection.setAutoCommit(false);
	
	return refConnection;
}
/**
 * Wraps the SQLException in a BusinessRuleException whose message comes from the given bundle.
 */
private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException
{
	Log logInstance                   = Log.getInstance();
	Connection refConnection          = null;
	
	try
	{
		refConnection = obtenerConexion(assignedTo);
		return refConnection;
		
	}//end try
	catch(SQLException sqle)
	{
		logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
		throw new BusinessRuleException( -100L, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ), sqle.toString());
	}
	
}
/**
 * Rolls back before handing the connection back, so pending changes are not returned to the pool.
 * A rollback failure is only logged. freeConnection is called even when connection is null, and
 * the method always returns null.
 */
private static Connection liberarConexion( String assignedTo, Connection connection)
{
	Properties propiedades    = PropertiesLoader.getInstance().getProperties( _szFileProperties );
	String profileDb          = propiedades.getProperty(CTE_DB);
	Pool refPool              = null;
	refPool                   = Pool.getInstance();
	if (connection != null)
	{
		try
		{
			connection.rollback();
		}
		catch (SQLException sqle)
		{
			Log.getInstance().error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + sqle.toString() + "]");
		}
	}
	refPool.freeConnection( profileDb, assignedTo, connection );
	
	return null;
	
}

}//end CenBdiManageCenbdtTablaHelper
