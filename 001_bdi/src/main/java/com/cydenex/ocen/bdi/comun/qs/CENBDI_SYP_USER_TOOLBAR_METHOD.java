/*
 * Runs two read-only queries for a user's toolbar. The first walks a tree of configured entries
 * down from one root entry, picked by object and config code, and keeps the entries the user's
 * profiles grant. The second lists the actions below that root that the user may use on a given
 * element or any of its ancestors. prepare checks the arguments, gets a connection and prepares
 * both statements; executeQuerys binds the values and stores name/ResultSet pairs that
 * getResultSet and getResults read. closeStatements closes the statements and returns a pooled
 * connection, and only the execute overload that takes a method name calls it first.
 */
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

public class CENBDI_SYP_USER_TOOLBAR_METHOD implements IExecutorMethod {

	public void init( String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName, 
			long lProfileId,
			String strLanguage,
			String strCountry) {
		// Only the method name and arguments are kept; the user id the queries need must arrive
		// inside the argument vectors.
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	private String		strError		= null;
	private String		strMethodName	= null;
	private Vector		vArguments		= null;
	private Vector		vResultSet		= null;
	/**
	 * True once a caller has supplied the connection, so openConnections and closeConnections
	 * leave the pool alone.
	 */
	private boolean		bSetConnection	= false;


	/**
	 * Releases any pooled connection before adopting the caller's, so it does not stay checked
	 * out; null changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			//first close default connection
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;		
		}
	}


	/**
	 * One entry per query, in the order getResultSet uses; both are 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0)); //CENBDI_SYP_INFO_USER_TOOLBAR
		vMaxNumberOfRecords.add(1, new Integer(0)); //CENBDI_SYP_SECURITY_USER_TOOLBAR
		return vMaxNumberOfRecords;	
	}
	
	/**
	 * Index 0 is the info query and 1 the security query, each a [name, ResultSet] pair;
	 * vResultSet is null until an execute succeeds.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Return the ResultSet based on the queryname
		if(strQueryName.equals("CENBDI_SYP_INFO_USER_TOOLBAR"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		if(strQueryName.equals("CENBDI_SYP_SECURITY_USER_TOOLBAR"))
			return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments from init and does not close earlier statements first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first frees the previous statements and pooled connection before the new arguments
	 * are prepared; a failed close becomes code -1 and no query runs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}
	
	/**Closes "PreparedStatement" and the "Connection". */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try	{
			// Each statement closes in its own try, so a failure on ps0 still lets ps1 close, and
			// both are nulled either way.
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0=null;
		try	{
			if (ps1 != null) ps1.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1=null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
		return;
	}
	
	/** Prepares all querys */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check passed parameters
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    //Open Connection
		if (!openConnections())
		 	throw new SQLException(strError)	;	
		// Root is the first row (ROWNUM < 2) of section '2', type 3, matching objet and a config
		// with cod_config; CONNECT BY then descends through children. Parameters: user id, objet,
		// cod_config.
		ps0 = conndbcenbdi.prepareStatement("SELECT LEVEL AS nivel, id_entrada, id_entrada_parent, id_entrada_order " +
					",type_entrada, des_entrada, image, "+	
					"   objet, pt_tip, pt_show_text," +
					"pt_active " +
					"   FROM cenbdt_syp_config_ent " +
					"   WHERE  " +
					" EXISTS( SELECT cenbdt_syp_perfil_ent.id_entrada   " +
					"FROM cenbdt_config_usu_syp, cenbdt_syp_perfil_node, cenbdt_syp_perfil_ent   " +
					"WHERE cenbdt_config_usu_syp.user_id = ?   " +
					"AND cenbdt_config_usu_syp.id_perfil_node = cenbdt_syp_perfil_node.id_perfil_node   " +
					"AND cenbdt_syp_perfil_ent.id_perfil = cenbdt_syp_perfil_node.id_perfil   " +
					"AND cenbdt_syp_perfil_ent.id_entrada = cenbdt_syp_config_ent.id_entrada) " +
					"  START WITH id_entrada = (SELECT id_entrada " +
											   "   FROM cenbdt_syp_config_ent   " +
											   "WHERE SECTION_ENTRADA = '2'   " +
											   "AND type_entrada = 3   " +
											   "AND objet = ?   " +
											   "AND id_item IN (SELECT id_item FROM cenbdt_syp_config_mod, cenbdt_syp_config   " +
				  											   					"WHERE cenbdt_syp_config_mod.id_config = cenbdt_syp_config.id_config   " +
				  											   					"AND cod_config = ? ) AND ROWNUM < 2) " +
					"  CONNECT BY PRIOR id_entrada= id_entrada_parent " +
					"  ORDER BY id_entrada_order",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		ps0.setMaxRows(0);		

			    
		// Starts at the root's children, so the root itself is excluded; an entry counts if it is
		// granted for one of the user's profile nodes on the start element or any element reached
		// through COD_FUNCIONAL_PADRE. Parameters: objet, cod_config, user id, element id.
		ps1 = conndbcenbdi.prepareStatement("SELECT " +
				"\t\t    OBJET AS ACCION, " +
				"\t\t    '1' AS ACCESO " +
				"\t\t\t    FROM ( " +
				"   SELECT OBJET,ID_ENTRADA " +
				"\t\t    FROM CENBDT_SYP_CONFIG_ENT " +
				"\t\t   START WITH ID_ENTRADA_PARENT = (SELECT id_entrada" +
				"\t\t   \t\t FROM cenbdt_syp_config_ent " +
				"  \t\tWHERE SECTION_ENTRADA = '2' " +
				"  \t\tAND type_entrada = 3 " +
				"  \t\tAND objet = ? " +
				"  \t\tAND id_item IN (SELECT id_item FROM cenbdt_syp_config_mod, cenbdt_syp_config " +
	   														"  WHERE cenbdt_syp_config_mod.id_config = cenbdt_syp_config.id_config " +
	   													   	"  AND cod_config = ? ) AND ROWNUM < 2) " +
				"   CONNECT BY PRIOR ID_ENTRADA = ID_ENTRADA_PARENT " +
				"\t\t   \t ) ENT " +
				"\t    WHERE " +
				"\t\t    EXISTS ( " +
				"\t\t    SELECT 1 " +
				"\t\t    FROM CENBDT_SYP_PERFIL_NODE_ENT " +
				"  WHERE ID_PERFIL_NODE IN (SELECT ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID = ? ) AND " +
		    	"\t\t    ID_ENTRADA = ENT.ID_ENTRADA AND " +
		    	"\t\t    ID_NODO IN ( " +
		    	"\t\t    SELECT ID_SECUENCIAL_ELEMENTOS " +
		    	"\t\t    FROM CENBDE_ELEMENTOS " +
		    	"\t\t    START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
		    	"\t    CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE " +
		    	"\t\t    ) " +
		    	"\t\t    )" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);				
	}	


	/**
	 * Takes a connection from the "dbcenbdi" pool only when none is held; a failure returns false,
	 * and strError carries the message that prepare throws.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_USER_TOOLBAR_METHOD");
				} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}	

	/**
	 * The field is nulled even when the release fails, so the next open asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try	{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_USER_TOOLBAR_METHOD", conndbcenbdi);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}	

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try	{
			//One entry per query: the query name and its result set
			Vector vResultSetAux = new Vector(2);
			//vQueryArgument is a Vector of Strings. This vQueryArgument contains the value to pass on
			//to the SQL instruction. Each String has to be converted to the correct value 
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The first block must hold exactly three strings: user id, objet and cod_config.
			if (vQueryArgument.size() != 3)
		    	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Numbers go through Double and are truncated, e.g. "42.7" binds 42; a non-numeric
		    // string ends as code -2.
		    ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue() );
		    ps0.setString (2, (String) vQueryArgument.get(1) );
		    ps0.setLong (3, new Double((String) vQueryArgument.get(2)).longValue() );
		    // Build the structure to store the name of the query and the reference result set
		    Vector vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENBDI_SYP_INFO_USER_TOOLBAR");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(1);
			// The second block needs four: objet, cod_config, user id and element id.
			if (vQueryArgument.size() != 4)
		    	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    ps1.setString(1, (String) vQueryArgument.get(0) );
		    ps1.setLong(2, new Double((String) vQueryArgument.get(1)).longValue() );
		    ps1.setLong(3, new Double((String) vQueryArgument.get(2)).longValue() );
		    ps1.setLong(4, new Double((String) vQueryArgument.get(3)).longValue() );
		    // Build the structure to store the name of the query and the reference result set
		    vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENBDI_SYP_SECURITY_USER_TOOLBAR");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Assigned only after both queries run, so a failure leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to -1, argument-count errors keep code 1 and anything else, such as a
			// bad number, maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}  	
	}


	//CENBDI
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
}
