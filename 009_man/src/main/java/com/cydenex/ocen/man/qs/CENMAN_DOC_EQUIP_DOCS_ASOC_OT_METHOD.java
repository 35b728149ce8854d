/*
 * Runs one fixed, read-only SQL query that lists the documents linked to a single work order and
 * returns it as a named ResultSet through the IExecutorMethod contract. The caller calls init (or
 * the four-argument execute) to supply one argument block. Each execute call opens or reuses a
 * connection, builds and prepares the query in prepare, binds the block's values in executeQuerys,
 * and stores the open ResultSet in vResultSet for getResults and getResultSet. Connections come
 * from the shared pool under the name "dbcenman" unless setConnection supplied one, in which case
 * the pool is never used. closeStatements ends the cycle by closing the statement and returning
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one statement, one connection and one result at a time, so an instance serves a single
 * caller and a new execute replaces the previous result.
 */
public class CENMAN_DOC_EQUIP_DOCS_ASOC_OT_METHOD implements isf.domain.gcqs.IExecutorMethod
{

	/**
	 * Collects driver and pool messages for the SQLException thrown when opening or closing fails;
	 * each open or close resets it.
	 */
	private String strError = null; 		

	private String strMethodName = null;

	private java.util.Vector vArguments = null;

	private java.util.Vector vResultSet =null;

	/**
	 * True once a caller-supplied connection is set; openConnections and closeConnections then
	 * leave the pool alone and never close that connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement preparedStatement = null;

  	private isf.db.Pool refPool = isf.db.Pool.getInstance();

 
	private Connection conndbcenman = null;



	/**
	 * Keeps only the method name, the upper-cased language and the argument blocks; the user,
	 * profile and country values are ignored, and a null language throws NullPointerException.
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}



	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
	 * so it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();

			conndbcenman = conn;

			bSetConnection = true;
		}
	}



	/**
	 * Returns a one-element vector holding 0 for the single query this class runs.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}



	/**
	 * Valid only after a successful execute, because vResultSet stays null until then. The stored
	 * result is element 1 of the single [name, ResultSet] pair built in executeQuerys, and any
	 * other query name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_DOC_EQUIP_DOCS_ASOC_OT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}



	/**
	 * Uses the arguments given to init and a forward-only cursor.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Unlike the four-argument form, this does not close the previous statement before preparing a
	 * new one. SQL errors are wrapped with code -1, and query-system errors pass through
	 * unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}	
	}
		

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
		

	/**
	 * Closes the previous statement, and any pooled connection, before replacing the method name
	 * and arguments. prepare then opens a fresh connection.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try 
		{
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{			
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}
		

	public java.util.Vector getResults()
	{
		return vResultSet;
	}



	/**
	 * The statement reference is cleared even when close fails, so a second call does not retry
	 * it. An SQLException is thrown if either the statement close or the connection release
	 * failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

  		try 
		{  		
			if(preparedStatement != null)
				preparedStatement.close();	 		
		}
		catch (SQLException sqlex)
		{			
			strError +="Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() +"\r\n";
			bError = true;
		}

		preparedStatement = null;

		if(bError || !closeConnections())
			throw new SQLException(strError); 
	}
	


	/**
	 * Exactly one argument block is required because only one query is built; any other count
	 * raises code 6 before a connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Four SELECT branches with identical columns are joined by UNION, which also drops rows
		// that appear in more than one branch. They find documents whose entity is the order's
		// element, the order's inventory item, an element of the order's grouping, or an inventory
		// item of that grouping. Each branch has four placeholders in the same order: language
		// twice, entity type code, order id.
		String sQuery = "" ;
		
		sQuery += "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    " ;
		sQuery += "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    " ;
		sQuery += "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    " ;
		sQuery += "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    "	;
		sQuery += "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    " ;
		sQuery += "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    ";
		sQuery += "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    ";
		sQuery += "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    ";
		sQuery += "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES,    ";
		sQuery += "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE,    ";
		sQuery += "DOC.NOMBRE_FICHERO, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO    "  ;
		sQuery += "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ORDEN_TRABAJO OT,    " ;
		// NVL makes a document type row with a null language compare the bound language with
		// itself, so it passes alongside rows in the user's language.
		sQuery += "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    " ;
		sQuery += "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    " ;
		sQuery += "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT    " ; 
		sQuery += "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    " ; 
		sQuery += "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    "   ;
		sQuery += "AND (DOCENT.ID_ENTIDAD = OT.ID_SECUENCIAL_ELEMENTOS)    " ;
		sQuery += "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    "   ;
		sQuery += "AND TIPENT.COD_TIPO_ENTIDAD = ?    "   ;
		sQuery += "AND OT.ID_OT = ?  "  ;
		
		sQuery += " UNION    ";
		
	    sQuery += "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    ";
    	sQuery += "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    ";
 		sQuery += "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    ";
 		sQuery += "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    ";
 		sQuery += "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    ";
 		sQuery += "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    ";
 		sQuery += "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    ";
 		sQuery += "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    ";
 		sQuery += "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES,    ";
 		sQuery += "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE,    ";
 		sQuery += "DOC.NOMBRE_FICHERO, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO    ";
	    sQuery += "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ORDEN_TRABAJO OT,    ";
  		sQuery += "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    "; 
  		sQuery += "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    "; 
  		sQuery += "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT    "; 
  		sQuery += "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    ";
  		sQuery += "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    ";
  		sQuery += "AND (DOCENT.ID_ENTIDAD = OT.ID_SECUENCIAL_INVENTARIO)    "; 
  		sQuery += "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    ";
  		sQuery += "AND TIPENT.COD_TIPO_ENTIDAD = ?    ";
  		sQuery += "AND OT.ID_OT = ?   ";
  		
  		sQuery += " UNION    ";
  		
  	    sQuery += "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    ";
		sQuery += "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    ";
		sQuery += "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    ";
		sQuery += "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    ";
		sQuery += "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    ";
		sQuery += "Doc.Cod_Estado_Docum Cod_Estado_Docum,    ";
		sQuery += "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    ";
		sQuery += "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    ";
		sQuery += "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES,    ";
		sQuery += "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE,    ";
		sQuery += "DOC.NOMBRE_FICHERO, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO    "; 
		// These branches reach the grouping table through OT.ID_AGRUPACION instead of linking the
		// order's own ids.
		sQuery += "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_INV_AGRUP_INVENTARIO,    ";
		sQuery += "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    ";
		sQuery += "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    ";
		sQuery += "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT    ";
		sQuery += "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    ";
		sQuery += "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    ";
		sQuery += "AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS)    ";
		sQuery += "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    ";
		sQuery += "AND TIPENT.COD_TIPO_ENTIDAD = ?    ";
		sQuery += "AND OT.ID_OT = ?    ";
		sQuery += "AND OT.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION  ";
  		
		sQuery += " UNION    ";
  		
  		sQuery += "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    ";
		sQuery += "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    ";
		sQuery += "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    ";
		sQuery += "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    ";
		sQuery += "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    ";
		sQuery += "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    ";
		sQuery += "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    ";
		sQuery += "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    ";
		sQuery += "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES,    ";
		sQuery += "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE,    ";
		sQuery += "DOC.NOMBRE_FICHERO, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO    ";   
 		sQuery += "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_INV_AGRUP_INVENTARIO,    "; 
		sQuery += "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    "; 
		sQuery += "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    " ;
		sQuery += "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT    ";
		sQuery += "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    "; 
		sQuery += "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    "; 
		sQuery += "AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO)    ";
		sQuery += "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    ";
		sQuery += "AND TIPENT.COD_TIPO_ENTIDAD = ?    " ;
		sQuery += "AND OT.ID_OT = ?    ";
		sQuery += "AND OT.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION";
		
		// Runs after the query text is complete, replacing every "LAN_i18N" token in it with the
		// upper-cased user language.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// The cursor type comes from the caller, for example ResultSet.TYPE_FORWARD_ONLY; the
		// result is always read-only. By JDBC rule, a max-rows value of 0 means no row limit.
		preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		preparedStatement.setMaxRows(0); 
	}
  
	/**
	 * Replaces each non-overlapping match from left to right, for example ("a X b X", "X", "ES")
	 * gives "a ES b ES". An empty pattern returns the input, because indexOf would match it again
	 * at the same index and the loop would not advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if(aOldPattern.equals(""))
			return aInput;
		
		final StringBuffer result = new StringBuffer();
		
		int startIdx = 0;
		int idxOld = 0;
		
		while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)	
		{		 
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			
			startIdx = idxOld + aOldPattern.length();
		}		
		
		result.append(aInput.substring(startIdx));
		
		return result.toString();
	}
  


	/**
	 * Takes a pooled connection only when none is held and none was supplied; a pool failure is
	 * reported by returning false with its message in strError.
	 */
	private boolean openConnections()
	{		
  		boolean bOk = true;
  		strError = new String();

		if(!bSetConnection)
  		{
			try
			{

  				if(conndbcenman == null)
	  				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_EQUIP_DOCS_ASOC_OT_METHOD");

			}
			catch(Exception excp)
			{
				strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;
			}
		}

		return bOk;
  	}
 
 
	/**
	 * Always clears the field after a pool release, even a failed one, so a later open asks the
	 * pool again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try 
			{
    
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_EQUIP_DOCS_ASOC_OT_METHOD", conndbcenman);
	
			}
			catch(Exception excp)
			{
				strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}


/**
 * Binds the single argument block and runs the query; its catch blocks turn every failure into a
 * GcqsQuerySystemException.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
	{
  		try
  		{
  			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
  			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold four strings: 0 is the order's entity type code, 1 the inventory
			// entity type code, 2 the language, and 3 the order id.
			if(vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Parameters follow the four branches in groups of four. Branches one and three use
			// index 0, and branches two and four use index 1.
			preparedStatement.setString(1, (String)vQueryArgument.get(2));
			preparedStatement.setString(2, (String)vQueryArgument.get(2));
			preparedStatement.setString(3, (String)vQueryArgument.get(0));  // COD_TIPO_ENTIDAD del OT 
			// The id is parsed as a Double and truncated, so "1234.0" binds 1234 and "12.9" binds
			// 12. Text that is not numeric, or a value that is not a String, reaches the generic
			// catch and becomes code -2.
			preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue()); //id_ot
			preparedStatement.setString(5, (String)vQueryArgument.get(2));
			preparedStatement.setString(6, (String)vQueryArgument.get(2));
			preparedStatement.setString(7, (String)vQueryArgument.get(1)); // COD_TIPO_ENTIDAD de los inventario
			preparedStatement.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue()); //id_ot
			
			preparedStatement.setString(9, (String)vQueryArgument.get(2)); 
			preparedStatement.setString(10, (String)vQueryArgument.get(2));
			preparedStatement.setString(11, (String)vQueryArgument.get(0));  // COD_TIPO_ENTIDAD del OT 
			preparedStatement.setLong(12, (new Double((String)vQueryArgument.get(3))).longValue()); //id_ot
			preparedStatement.setString(13, (String)vQueryArgument.get(2)); // INVENTARIO
			preparedStatement.setString(14, (String)vQueryArgument.get(2)); // INVENTARIO
			preparedStatement.setString(15, (String)vQueryArgument.get(1)); // COD_TIPO_ENTIDAD de los inventario
			preparedStatement.setLong(16, (new Double((String)vQueryArgument.get(3))).longValue()); //id_ot

			
  			
			// The result is a vector holding one [query name, ResultSet] pair, and the ResultSet
			// stays open for the caller to read.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_EQUIP_DOCS_ASOC_OT_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());			
  			vResultSetAux.add(0, vResultSetQuery);
  					
			// Assigned only after the query succeeds, so a failed execute keeps the previous
			// vResultSet reference.
			vResultSet = vResultSetAux;
			return true;
  		}
  		catch(SQLException sqlex)
  		{
  			throw new GcqsQuerySystemException(-1L, sqlex.toString());
  		}
  		catch(GcqsQuerySystemException ex)
  		{
  			throw ex;
  		}
  		catch(Exception ex)
  		{
  			throw new GcqsQuerySystemException(-2L, ex.toString());
  		}
  	}  
  
}
