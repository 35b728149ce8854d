package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed partial-name user search and keeps its result as a vector holding one entry,
 * [query name, ResultSet].
 */
public class CENBDI_CONSULTA_USU_NOMBRE_APROX implements IExecutorMethod  {
	/** Atributo que contiene el mensaje de error */                                 
	private String                 strError                 = null;      
	/** Atributo que contiene el nombre del metodo a ejecutar */                     
	private String                 strMethodName            = null;      
	/** Atributo que contiene las lista de argumentos, consultas y filtros de búsqueda */
	private Vector                 vArguments               = null;      
	/** Atributo que contiene el resultado de la ejecución */                        
	private Vector                 vResultSet               = null;      
	/** Atributo que indica que se estableció la conexión */                         
	private boolean                bSetConnection           = false;     
	/** Atributo que contiene el lenguaje seteado por el usuario */                  
	private String                 strLanguageUser          = null;      
	/** Atributo que contiene la sentencia preparada de la consulta */               
	private PreparedStatement      ps0                      = null;      
	/** Atributo que contiene el pool de conexiones */                               
	private Pool                   refPool                  = Pool.getInstance();
	/** Atributo que contiene la conexión a la BD. Recurso dbcenbdi */               
	private Connection             conndbcenbdi             = null;      

	/**
	 * Define el método init.
	 * @param {String strMethod} Variable que contiene nombre del metodo a ejecutar.
	 * @param {Vector vArgumentValues} Variable que contiene los valores de los argumentos.
	 * @param {long lUserId} Variable que contiene el código del usuario en sesión.
	 * @param {String strUserName} Variable que contiene el nombre del usuario en sesión.
	 * @param {long lProfileId} Variable que contiene el código del perfil del usuario en sesión.
	 * @param {String strLanguage} Variable que contiene el código del lenguaje del usuario en sesión.
	 * @param {String strCountry} Variable que contiene el código del país.
	 * @return {void} Retorna nulo.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName  = strMethod;
		strLanguageUser= strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} // init()

	/**
	 * Define el método setConnection.
	 * @param {Connection conn} Variable que contiene conexión a la BD.
	 * @return {void} Retorna nulo.
	 */
	public void setConnection(Connection conn) {
		// A caller-supplied connection disables pool handling for good and is never freed here. A
		// pooled one held before is released first.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	} // setConnection()

	/**
	 * Define el método getMaxNumberOfRecords.
	 * @return {Vector vMaxNumberOfRecords} Retorna número máximo de registros de la consulta.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Always 0, which matches setMaxRows(0): no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));             
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords()

	/**
	 * Define el método getResultSet.
	 * @param {String strQueryName} Variable que contiene el nombre de la consulta.
	 * @return {ResultSet} Retorna el ResultSet de la consulta <strQueryName>.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. Before that, vResultSet is null and this throws
		// NullPointerException.
		if ( strQueryName.equals("CENBDI_CONSULTA_USU_NOMBRE_APROX") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
  } // getResultSet()

	/**
	 * Define el método execute.
	 * @return {boolean} Retorna un booleano. true=execute(TYPE_FORWARD_ONLY).
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	} // execute()

	/**
	 * Define el método execute.
	 * @param {int nBrowseMode} Variable que contiene el tipo de navegación.
	 * @return {boolean} Retorna un booleano.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
		  prepare(nBrowseMode);
		  return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute()

	/**
	 * Define el método execute.
	 * @param {String strMethod} Variable que contiene el nombre del método a ejecutar.
	 * @param {Vector vArgumentsParam} Variable que contiene los argumentos a pasar al QS.
	 * @return {boolean} Retorna un booleano.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // execute()

	/**
	 * Define el método execute.
	 * @param {String strMethod} Variable que contiene el nombre del método a ejecutar.
	 * @param {Vector vArgumentsParam} Variable que contiene los argumentos a pasar al QS.
	 * @param {int nBrowseMode} Variable que contiene el tipo de navegación.
	 * @return {boolean} Retorna un booleano.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and its ResultSet, and hands back a pooled connection
			// before prepare takes one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
  		throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute()

	/**
	 * Define el método getResults.
	 * @return {Vector} Retorna vector vResultSet.
	*/
	public Vector getResults() {
    return vResultSet;
	} // getResults()

	/**
	 * Define el método closeStatements.
	 * @return {void} Retorna nulo.
	*/
  public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex) { 
			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
			bError = true; 
			}
		// Cleared even if close fails, so a fresh statement is always prepared.
		ps0 = null; 
		if (bError || !closeConnections()) { 
			throw new SQLException( strError ); 
			}
  } // closeStatements()

	/**
	 * Define el método prepare.
	 * @param {int nBrowseMode} Variable que contiene el tipo de navegación.
	 * @return {void} Retorna nulo.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
		String sQueryToken0 = null;
		// One argument block is required for the single query.
		if ( vArguments.size()!=1 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		else {
			if (!openConnections()) { 
				throw new SQLException(strError);
				}
			// Binds in order: 1 = a switch where 0 returns every configured user; 2 = a fragment
			// searched anywhere in the name, ignoring case. For example, "ana" matches "JULIANA".
			// A % or _ inside the fragment acts as a LIKE wildcard. ID_CORREO falls back to -1
			// when the user has no non-private mail.
			sQueryToken0 = "SELECT   \tU.USER_ID,   \tU.LOGIN_NAME,   \tU.NAME,   \tNVL( (SELECT ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_ELECTRONICO WHERE USER_ID = U.USER_ID AND PRIVADO = 'N' AND ROWNUM = 1), -1) AS ID_CORREO   FROM   \tGCSS_USER U,   \tCENBDT_CONFIG_USU C   WHERE   \tU.USER_ID = C.USER_ID AND   \t( 0 = ? OR UPPER(U.NAME) LIKE UPPER('%' || ? || '%') )" ;
				// No LAN_i18N token appears in the query, so it is unchanged.
				sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows( 0 );
		}
	} // prepare()

	/**
	 * Define el método replaceLanguage.
  	 * @param {String aInput} Variable que contiene las expresiones SQL.
	 * @param {String aOldPattern} Variable que contiene el patrón del lenguaje a reemplazar.
	 * @param {String aNewPattern} Variable que contiene el patrón del lenguaje que reemplaza al anterior.
	 * @return {String} Retorna las expresiones SQL en el lenguaje seteado por el usuario.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    // An empty pattern is returned as is. Otherwise indexOf would keep matching at the same
    // position and the loop would not end.
    if ( aOldPattern.equals( "" ) )
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 )
    {
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );
      // Continues after each match, so replacements do not overlap.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring( startIdx ) );
    return result.toString();
  } // replaceLanguage()

	/**
	 * Define el método openConnections.
	 * @return {boolean} Retorna boleano. true = bOk.
	 */
	private boolean openConnections() {
		boolean bOk = true;            
		strError = new String();       
		if (!bSetConnection) {
			try {
				if (conndbcenbdi==null) { 
					// Taken from the pool only when no connection is held, so repeated runs reuse
					// it.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CONSULTA_USU_NOMBRE_APROX"); 
					}
			} 
			catch (Exception excp) { 
				strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
				bOk=false; 
				}
		}
		return bOk;
	} // openConnections()

	/**
	 * Define el método closeConnections.
	 * @return {boolean} Retorna boleano. true = bOk.
	 */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
      	if (conndbcenbdi!=null) {
      		refPool.freeConnection("dbcenbdi","CENBDI_CONSULTA_USU_NOMBRE_APROX", conndbcenbdi); 
      		}	
      } 
    	catch (Exception excp) { 
    		strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
    		bOk=false; 
    		}
      // Cleared even if freeing fails, so it is never freed twice.
      conndbcenbdi = null;
    }
    return bOk;
  } // closeConnections()

	/**
	 * Define el método executeQuerys.
	 * @return {boolean} Retorna true si la consulta se ejecutó.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			int i = 0;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;  
      vQueryArgument = (Vector)vArguments.get(i);
      // Exactly two strings are expected: the switch and the name fragment.
      if (vQueryArgument.size()!=2 ) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      else {
        // Parsed as a double and truncated. "0" disables the name filter, and non-numeric text
        // ends in code -2.
        ps0.setLong( 1,(new Double ((String)(vQueryArgument.get(0)))).longValue()) ;
        ps0.setString( 2,(String)(vQueryArgument.get(1)) );
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENBDI_CONSULTA_USU_NOMBRE_APROX");
        vResultSetQuery.add(1,ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);   
      }
			// Set only on success, so a failed run keeps the earlier result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	} // executeQuerys()

}
