package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private	Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	/**Inicializa los datos del método.
	*
	* @param strMethod Identificador del método.
	* @param vArgumentValues Lista de argumentos del método(Formada por Vectores con todos los argumentos).
	* @param lUserId Identificador del susuario de Objetos.
	* @param strUserName Nombre del usuario de Objetos.
	* @param lProfileId Identificador el perfil.
	* @param strLanguage Idioma por el que se solicitan los datos.
	* @param strCountry País por el que se solicitan los datos.
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**Asigna una conexión preestablecida
	*  Si ya existía una conexión anterior asignada, se procederá a cerrarla
	*
	* @param conn Conexión a la base de datos por JDBC
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Before switching, closeConnections returns a pooled
		// connection to the pool only while bSetConnection is still false. After that,
		// openConnections and closeConnections no longer touch the pool, and the caller keeps
		// ownership of the connection it passed.
		if(conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/**Devuelve el número máximo de registros que se van a recuperar en cada query
	*
	* @return Vector con el número máximo de registros que se van a recuperar en cada query
	*/
	public Vector getMaxNumberOfRecords()
	{
		// A value of 0 per query matches setMaxRows(0), which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		//Número máximo de registros que se van a recuperar en la query 0
		vMaxNumberOfRecords.add(0,new Integer(0));
		//Número máximo de registros que se van a recuperar en la query 1
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**Devuelve el objeto ResultSet de la query con el nombre dado
	*
	* @param strQueryName Nombre de la query.
	* @return ResultSet devuelto por la query
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Indexes 0 and 1 follow the order in which executeQuerys stores the queries. Until an
		// execute succeeds, vResultSet is null and this lookup fails.
		if(strQueryName.equals("CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY"))
			return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
		//Si es otra query
		else if(strQueryName.equals("CENBDT_IG_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY")){
			return(ResultSet)(((Vector)vResultSet.get(1)).get(1));
		}else
			//El fallo ha sido encontrar el nombre de la query
			throw new NameNotFoundException(13,strQueryName);
	}

	/**Ejecuta todas las querys con los argumentos pasados.
	*
	* @return boolean si todo se ejecuta correctamente
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**Ejecuta todas las querys con los argumentos pasados.
	*
	* @param nBrowseMode Permite definir el modo de acceso de los ResultSet generados por el método(@see java.sql.ResultSet).
	* @return boolean si todo se ejecuta correctamente
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex1){
			throw (GcqsQuerySystemException)ex1;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**Establece el método a ejecutar y sus argumentos y a continuación lo ejecuta automáticamente
	*
	* Debe llamarse en vez a los métodos init y execute
	*
	* @param strMethod Identificador del método
	* @param vArgumentsParam Lista de argumentos del método.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**Establece el método a ejecutar y sus argumentos y a continuación lo ejecuta automáticamente
	*
	* Debe llamarse en vez a los métodos init y execute
	*
	* @param strMethod Identificador del método
	* @param vArgumentsParam Lista de argumentos del método.
	* @param nBrowseMode Permite definir el modo de acceso de los ResultSet generados por el método(@see java.sql.ResultSet).
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			//Cerramos los preparedStatement anteriores
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex1){
			throw (GcqsQuerySystemException)ex1;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**Devuelve los datos
	* El resultado se devuelve como un Vector con la siguiente estructura
	*
	*	[[<id_query,ResultSet>],[<id_query,ResultSet>]]
	*
	* - id_query(String): Identificador de la query.
	* - ResultSet: ResultSet que contiene el resultado de la query.
	*
	* @return Vector con los ResultSet devueltos.
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**Cierra todos los recursos del método.
	*
	* @exception SQLException Excepción de base de datos
	*/
	public void closeStatements() throws SQLException
	{
		// Both statements are closed and set to null even if the first close fails, so a later
		// call never closes them again. Any error is reported only after the pooled connection has
		// also been released.
		strError = new String();
		boolean bError = false;
		try{
			if(ps0 != null)
				ps0.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try{
			if(ps1 != null)
				ps1.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**Realiza todo lo necesario para poder realizar las querys del método.
	*
	* @param nBrowseMode Valor del modo de acceso.
	*
	* @exception SQLException Excepción de base de datos
	* @exception GcqsQuerySystemException Excepción de GCQS.
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// There must be exactly one argument block per query, and each block is checked later for
		// exactly 7 values.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		//Apertura de las conexiones con bases de datos.
		if(!openConnections())
			throw new SQLException(strError);

		/*
		 * Query:CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY
		 */
		String sQueryToken0 = "SELECT   CENBDT_GROUP_INFORMATION.ID_GROUP_INFO,   " +
		  "CENBDT_GROUP_INFORMATION.DESCRIPTION,   (SELECT DESCRIPCION FROM CENBDT_V_PER_ENVIO_INFORME WHERE CODIGO = " +
		  "CENBDT_GROUP_INFORMATION.COD_PERIODICITY) AS COD_PERIODICITY,   (SELECT DESCRIPCION FROM CENBDT_V_EMI_INFO_TYPE" +
		  " WHERE CODIGO = CENBDT_GROUP_INFORMATION.COD_INFO_TYPE) AS TIPO_INFO,   CENBDT_GROUP_INFORMATION.BATCH,   0 AS " +
		  "TIPO_CAMPO,   CENBDT_GROUP_INFORMATION.DESCRIPTION AS ORDENACION,   0 AS ID_FILTER_PERIOD,   0 AS " +
		  "ID_INFO_MANAGEMENT   FROM CENBDT_GROUP_INFORMATION, CENBDT_GROUP_INFO_PANEL, CENBDT_PANEL_CONFIGURATION, " +
		  "CENBDT_TYPE_INFO_MANAGE, CENBDT_INFO_MANAGEMENT,CENBDT_SORT_CRITERIA   WHERE   (CENBDT_SORT_CRITERIA." +
		  "ID_SORT_CRITERIA = ? OR 0 = ? )   AND (CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE." +
		  "ID_SORT_TYPE)   AND (CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA)   " +
		  "AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO)   AND " +
		  "CENBDT_PANEL_CONFIGURATION.NAME_PANEL = NVL(? ,CENBDT_PANEL_CONFIGURATION.NAME_PANEL)   AND " +
		  "CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION   AND " +
		  "(CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = ? OR 0=? )   AND CENBDT_GROUP_INFORMATION.ACTIVE = 1   AND " +
		  "CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE   UNION   SELECT   " +
		  "CENBDT_GROUP_INFORMATION.ID_GROUP_INFO,   CONCAT(' ',CENBDT_INFO_MANAGEMENT.DESCRIPTION),   " +
		  "(SELECT DESCRIPTION FROM CENBDT_FILTER_PERIOD WHERE CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD = " +
		  "CENBDT_GROUP_INFO_MANAGE.ID_FILTER_PERIOD) AS COD_PERIODICITY,   (SELECT DESCRIPCION FROM CENBDT_V_EMI_INFO_TYPE" +
		  " WHERE CODIGO =CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE) AS TIPO_INFO,   0 AS BATCH,   1 AS TIPO_CAMPO,   " +
		  "CONCAT(CENBDT_GROUP_INFORMATION.DESCRIPTION,CENBDT_INFO_MANAGEMENT.DESCRIPTION) AS ORDENACION,   " +
		  "CENBDT_GROUP_INFO_MANAGE.ID_FILTER_PERIOD,   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   FROM " +
		  "CENBDT_GROUP_INFORMATION, CENBDT_GROUP_INFO_PANEL, CENBDT_GROUP_INFO_MANAGE, CENBDT_INFO_MANAGEMENT, " +
		  "CENBDT_PANEL_CONFIGURATION, CENBDT_FILTER_PERIOD_MANAGE, CENBDT_TYPE_INFO_MANAGE,    " +
		  "CENBDT_SORT_CRITERIA   WHERE   (CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ? OR 0 = ? )   " +
		  "AND (CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE)   AND " +
		  "(CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA)   " +
		  "AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO)   " +
		  "AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = NVL(? ,CENBDT_PANEL_CONFIGURATION.NAME_PANEL)   " +
		  "AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL." +
		  "ID_PANEL_CONFIGURATION   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = ? OR 0=? )   " +
		  "AND CENBDT_GROUP_INFORMATION.ACTIVE = 1   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO = " +
		  "CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT =" +
		  " CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   AND (CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE " +
		  "= ? OR 0=? )   AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = " +
		  "CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE   ORDER BY ORDENACION";

		// Neither query here contains "LAN_i18N", so this replacement leaves the text unchanged.
		sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		//Creación del PreparedStatement con static SQL mediante la conexión establecida.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		//Sin límite de registros en el ResultSet
		ps0.setMaxRows(0);

		/*
		 * Query:CENBDT_IG_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY
		 */
		String sQueryToken1 = "SELECT DISTINCT CENBDT_GROUP_INFORMATION.ID_GROUP_INFO,    0 AS TIPO_CAMPO ,    " +
		  "CENBDT_INFO_MANAGE_PROP.ID_PROPERTY,    DECODE(IS_VALUE_BOOLEAN, 1, 0, DECODE (IS_VALUE_STRING, " +
		  "1, 1, DECODE (IS_VALUE_NUMBER, 1, 2, DECODE(IS_VALUE_DATE, 1, 3, 0)))) AS TIPO_VALOR,    " +
		  "CENBDT_PROPERTIES.DESCRIPTION,    CENBDT_PROPERTIES.EDITABLE_HISTORIC_GEN AS EDITABLE,    " +
		  "CENBDT_PROPERTIES.VISIBLE_HISTORIC_QUERY AS VISIBLE,    " +
		  "CENBDT_INFO_MANAGE_PROP.DEFAULT_VALUE AS DEFAULT_VALUE   " +
		  "FROM CENBDT_GROUP_INFORMATION,    CENBDT_GROUP_INFO_PANEL,    CENBDT_GROUP_INFO_MANAGE,   " +
		  " CENBDT_INFO_MANAGE_PROP,    CENBDT_PROPERTIES,    CENBDT_PANEL_CONFIGURATION,    " +
		  "CENBDT_TYPE_INFO_MANAGE,    CENBDT_INFO_MANAGEMENT,    CENBDT_SORT_CRITERIA   " +
		  "WHERE (CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ?   OR 0   = ? )   AND (CENBDT_SORT_CRITERIA." +
		  "ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA)   " +
		  "AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE   " +
		  "AND (CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE)   " +
		  "AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO  = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO)   " +
		  "AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = NVL(? ,CENBDT_PANEL_CONFIGURATION.NAME_PANEL)  " +
		  " AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL." +
		  "ID_PANEL_CONFIGURATION   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO  = ?   " +
		  "OR 0   =? )   AND CENBDT_GROUP_INFORMATION.ACTIVE  = 1   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO " +
		  "= CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT = " +
		  "CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT   AND CENBDT_PROPERTIES.ID_PROPERTY = CENBDT_INFO_MANAGE_PROP.ID_PROPERTY " +
		  "  AND (CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = ?   OR 0   =? )   " +
		  "AND CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   " +
		  "AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE";

		sQueryToken1 = this.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		//Creación del PreparedStatement con static SQL mediante la conexión establecida.
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		//Sin límite de registros en el ResultSet
		ps1.setMaxRows(0);

	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
   		// An empty pattern would match at the same index forever because startIdx would never
   		// advance, so the input is returned unchanged.
   		if ( aOldPattern.equals("") ) {
     			return aInput;
   		}

   		StringBuffer result = new StringBuffer();
   		int startIdx = 0;
   		int idxOld = 0;
   		// Matches are replaced left to right without overlap, and inserted text is never
   		// rescanned. For example, ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B".
   		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
     			result.append( aInput.substring(startIdx, idxOld) );
     			result.append( aNewPattern );
     			startIdx = idxOld + aOldPattern.length();
   		}

   		result.append( aInput.substring(startIdx) );
			return result.toString();
  	}

	/**Apertura de las conexiones
	*
	* @return boolean
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		//Se inicia la variable que almacenará los errores
		strError = new String();

		if(!bSetConnection){
			try{
				// A pooled connection that is still held is reused rather than requested again.
				if(conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD");
			}catch(Exception excp){
				strError = strError + "Msg="+excp.getMessage() + "\r\n";
				//Las conexiones no se pudieron abrir correctamente
				bOk = false;
			}
		}
		return bOk;
	}

	/**Cierre de las conexiones
	*
	* @return boolean
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		//Se inicia la variable que almacenará los errores
		strError = new String();

		if(!bSetConnection){
			//Liberación de la conexión
			try{
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD",conndbcenbdi);
			}catch(Exception excp){
				strError = strError + "Msg="+excp.getMessage() + "\r\n";
				//Las conexiones no se pudieron liberar correctamente
				bOk = false;
			}
			conndbcenbdi = null;

		}
		return bOk;
	}




	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			//Se declara el vector de resultSet con un tamaño igual al número de querys existentes
			Vector vResultSetAux = new Vector(2);

			//Query:CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY
			//Se obtienen los argumentos de la query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			//Se comprueba que el número de los argumentos es el correcto
			if(vQueryArgument.size() != 7)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//ID_SORT_CRITERIA
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			//0
			ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			//NAME_PANEL
			ps0.setString(3,(String)vQueryArgument.get(2));
			//ID_GROUP_INFO
			ps0.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
			//0
			ps0.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
			//ID_SORT_CRITERIA
			ps0.setLong(6,(new Double((String)vQueryArgument.get(0))).longValue());
			//0
			ps0.setLong(7,(new Double((String)vQueryArgument.get(1))).longValue());
			//NAME_PANEL
			ps0.setString(8,(String)vQueryArgument.get(2));
			//ID_GROUP_INFO
			ps0.setLong(9,(new Double((String)vQueryArgument.get(3))).longValue());
			//0
			ps0.setLong(10,(new Double((String)vQueryArgument.get(4))).longValue());
			//ID_TYPE_INFO_MANAGE
			ps0.setLong(11,(new Double((String)vQueryArgument.get(5))).longValue());
			//0
			ps0.setLong(12,(new Double((String)vQueryArgument.get(6))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//Query:CENBDT_IG_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY
			//Se obtienen los argumentos de la query
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			//Se comprueba que el número de los argumentos es el correcto
			if(vQueryArgument1.size() != 7)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//ID_SORT_CRITERIA
			ps1.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());
			//0
			ps1.setLong(2,(new Double((String)vQueryArgument1.get(1))).longValue());
			//NAME_PANEL
			ps1.setString(3,(String)vQueryArgument1.get(2));
			//ID_GROUP_INFO
			ps1.setLong(4,(new Double((String)vQueryArgument1.get(3))).longValue());
			//0
			ps1.setLong(5,(new Double((String)vQueryArgument1.get(4))).longValue());
			//ID_TYPE_INFO_MANAGE
			ps1.setLong(6,(new Double((String)vQueryArgument1.get(5))).longValue());
			//0
			ps1.setLong(7,(new Double((String)vQueryArgument1.get(6))).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENBDT_IG_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			// Results are published only after both queries have run, so a failure leaves the
			// previous vResultSet in place.
			vResultSet = vResultSetAux;

			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
