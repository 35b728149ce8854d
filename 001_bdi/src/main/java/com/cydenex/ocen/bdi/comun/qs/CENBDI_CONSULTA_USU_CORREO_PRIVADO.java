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
 * Runs one fixed query over a single connection and keeps its result as a vector holding one
 * entry, [query name, ResultSet]. The result is only readable until the statement is closed.
 */
public class CENBDI_CONSULTA_USU_CORREO_PRIVADO implements IExecutorMethod  {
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
		// Once a caller supplies a connection, bSetConnection stays true. From then on this object
		// neither takes connections from the pool nor frees them. Any pooled connection it already
		// holds is released first.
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
		// Always one entry, 0, which matches setMaxRows(0). In JDBC, 0 means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));             
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords()

	/**
	 * Define el método getResultSet.
	 * @param {String strQueryName} Variable que contiene el nombre de la consulta.
	 * @return {ResultSet} Retorna el ResultSet de la consulta <strQueryName>.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this class's own query name is accepted. Before a successful execute, vResultSet is
		// null and this lookup throws NullPointerException.
		if ( strQueryName.equals("CENBDI_CONSULTA_USU_CORREO_PRIVADO") )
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
			// Closing the statement also closes the ResultSet from the previous run, and a pooled
			// connection goes back to the pool. prepare then acquires a connection again.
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
		// Cleared even when close fails, so the next prepare always builds a fresh statement.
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
		// Exactly one argument block is required because this class runs exactly one query.
		if ( vArguments.size()!=1 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		else {
			if (!openConnections()) { 
				throw new SQLException(strError);
				}
			// Binds in order: 1 = PRIVADO value, 2 and 3 = the same type code. A type of -1 turns
			// the TIPO filter off. The global constant 'BDI_EmailManage_SMSOrigin' picks the
			// phone: '1' takes it from CENBDT_CONFIG_USU, '2' from the mail row, and any other
			// value gives NULL.
			sQueryToken0 = "SELECT C.ID_CORREO_ELECTRONICO ,    C.COD_USUARIO ,    C.NOMBRE_USUARIO ,    C.DIRECCION_CORREO ,    DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_EmailManage_SMSOrigin'),   '1', U.NUM_TELEFONO,    '2', C.NUM_TELEFONO,    NULL) AS NUM_TELEFONO,  C.PRIVADO ,    C.USER_ID ,    C.OPTIMIST_LOCK ,   C.TIPO  FROM CENBDT_CORREO_ELECTRONICO C, CENBDT_CONFIG_USU U   WHERE C.USER_ID = U.USER_ID AND    C.ID_CORREO_ELECTRONICO = C.ID_CORREO_ELECTRONICO AND    C.PRIVADO = ? AND    (? = -1 OR ? = TIPO)" ;
				// The query text has no LAN_i18N token, so it passes through unchanged.
				sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			if (ps0!=null)
				ps0.close();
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
    // An empty pattern is returned as is. indexOf("") would match at startIdx on every pass
    // without advancing, so the loop would never end.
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
      // Scanning resumes after the match, so replacements never overlap. For example, "a LAN_i18N
      // b" with "ES" becomes "a ES b".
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
				// A connection is taken from the pool only when none is held, so repeated
				// execute(int) calls reuse the same one.
				if (conndbcenbdi==null) { 
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CONSULTA_USU_CORREO_PRIVADO"); 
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
      		refPool.freeConnection("dbcenbdi","CENBDI_CONSULTA_USU_CORREO_PRIVADO", conndbcenbdi); 
      		}	
      } 
    	catch (Exception excp) { 
    		strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
    		bOk=false; 
    		}
      // Cleared even if freeing fails, so the same connection is never handed back twice. With a
      // caller-supplied connection, the reference is kept.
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
      // The block must hold exactly two strings: the PRIVADO value and the type code.
      if (vQueryArgument.size()!=2 ) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      else {
        ps0.setString( 1,(String)(vQueryArgument.get(0)) );
        // The type arrives as text and is parsed as a double, then truncated. For example, "-1"
        // gives -1 and "3.9" gives 3. Text that is not numeric throws NumberFormatException, which
        // is reported below with code -2.
        ps0.setLong( 2,(new Double ((String)(vQueryArgument.get(1)))).longValue()) ;
        // Parameter 3 must carry the same value as parameter 2 so that "? = -1 OR ? = TIPO" tests
        // a single type code.
        ps0.setLong( 3,(new Double ((String)(vQueryArgument.get(1)))).longValue()) ;
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENBDI_CONSULTA_USU_CORREO_PRIVADO");
        vResultSetQuery.add(1,ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);   
      }
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// earlier result in place.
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
