/*
 * For one bound ID_OT value, selects requests from CENMAN_EM_SOLICITUD_TRABAJO together with their
 * incidences and returns the open ResultSet inside a result vector. Callers either call init and
 * then execute, or pass the method and arguments straight to the three-argument execute. Both
 * paths run prepare, which checks the argument blocks, obtains a connection, writes the user's
 * language into the SQL and compiles it, and then executeQuerys, which binds the id to both
 * placeholders and runs the query. Connections come from the shared Pool unless setConnection
 * supplied one, which the class then never releases; getResultSet and getResults need a successful
 * execute first.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_ASSOC_REQUESTS_OTS implements IExecutorMethod {
	
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init; prepare writes it in place of every LAN_i18N marker in the
	 * SQL.
	 */
	private String strLanguageUser = null;
	
	
	private  PreparedStatement preparedStatement=null;
			
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman= null;

	
	public CENMAN_EM_GET_ASSOC_REQUESTS_OTS(){

	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased so that "es" is written into the SQL as 'ES'; the user, profile and country
		// values are not used.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the pool stays in use; otherwise any pooled connection
		// still held is returned first, so it is not dropped when the field is overwritten.
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return(vMaxNumberOfRecords);
	}

	/**
	 * Only this exact query name is accepted; any other raises code 13. The ResultSet is element 1
	 * of the first entry stored by executeQuerys.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENMAN_EM_GET_ASSOC_REQUESTS_OTS") )
		{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw(new NameNotFoundException(13, strQueryName));
		}
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Reuses the arguments and language given to init and, unlike the three-argument overload,
	 * does not call closeStatements first; SQL errors are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	//If argument arrayType Vector is null -> error.
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	//If argument arrayType Vector is null -> error.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode );
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

	public void closeStatements()throws SQLException
	{
		
		strError =  new String();
		boolean bError = false;
		
		
		
		try
		{
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		
		// Throws if either the statement close or the connection release failed; the statement
		// field is cleared in both cases.
		if(bError || !closeConnections())
			throw(new SQLException(strError));
	}

	//Prepare the query: check that the number of argument blocks fits the number
	// of queries, then compile it.
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because there is one query; none or two raise
		// code 6.
		if(vArguments.size() != 1)
		{
			throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
		}
		if(!openConnections())
		{
			throw(new SQLException(strError));
		}		
		 // The first branch takes relation rows whose ID_OT equals the first placeholder, joined
		 // to their incidence and request, with (+) marking the incidence table as the optional
		 // side of the Oracle outer join. The second branch adds requests whose ID_OT_ASOC equals
		 // the second placeholder and that have no incidence row. It pads the incidence columns
		 // with null or '' so both branches return the same twelve columns in the same order, and
		 // its ID_OT_ASOC fills the ID_OT position. UNION ALL keeps duplicate rows.
		 String query ="SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD,   "+ 		
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD,   "+
		                "\tCENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOLICITUD,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ASUNTO,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.CAUSA,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.BRIGADA,   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.COMENTARIOS,   "+
		                "\t CENMAN_EM_SOL_INC_REL_OTS.ID_OT ,   "+
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.FLG_PRINCIPAL  "+
		                " FROM CENMAN_EM_SOL_INCIDENCIA_DIS , CENMAN_EM_SOL_INC_REL_OTS, CENMAN_EM_SOLICITUD_TRABAJO  "+
		                " WHERE (CENMAN_EM_SOL_INC_REL_OTS.ID_OT = ? ) AND   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA AND   "+
		                "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOLICITUD (+) = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD  "+		   
		                " UNION ALL  "+
		                " SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD,   "+
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD,   "+
		                "\t CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,   "+
		                "\t null ID_SOL_INCIDENCIA,   "+
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD,   "+
		                "\t null NUM_INCIDENCIA,   "+
		                "\t '' ASUNTO,   "+
		                "\t '' CAUSA,   "+
		                "\t '' BRIGADA,   "+
		                "\t '' COMENTARIOS,   "+
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC,   "+
		                "\t CENMAN_EM_SOLICITUD_TRABAJO.FLG_PRINCIPAL  "+
		                " FROM CENMAN_EM_SOLICITUD_TRABAJO  "+
		                " WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = ?   "+
		                "\tAND ID_SOLICITUD NOT IN (SELECT ID_SOLICITUD FROM CENMAN_EM_SOL_INCIDENCIA_DIS WHERE ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD)";		          	
		 			
			// sustituir en campo Query dinamicamente los destinos por el idioma(s) soportado(s)
			// (comillas simples duplicadas para que el idioma no cierre el literal SQL)
			 String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
			 // Both CENBDT_TRASLATE_VIEWID calls carry the marker, so with language ES each
			 // 'LAN_i18N' literal becomes 'ES'.
			 query = replaceLanguage( query, "LAN_i18N", strLanguageSql );
			 
			 
			preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
           // In JDBC a maximum of zero rows means no limit.
           preparedStatement.setMaxRows(0);
	}
	
    /**
     * Replaces every non-overlapping occurrence, scanning left to right through aInput only, so
     * inserted text is never searched again. Replacing "AB" in "xABABy" with "-" appends "x", "-",
     * then an empty chunk and "-", then "y", giving "x--y". A null aNewPattern is appended by
     * StringBuffer as the text null.
     */
    public static String replaceLanguage(String aInput,
            String aOldPattern,
            String aNewPattern){
        // An empty pattern would match at startIdx on every pass and the loop would never advance,
        // so the input is returned unchanged.
        if ( aOldPattern.equals("") ){
            return aInput;        
        }      	
       	final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these 
        //chunks always end where aOldPattern begins
        		int startIdx = 0;
        			int idxOld = 0;
        			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			            //grab a part of aInput which does not include aOldPattern
			            result.append( aInput.substring(startIdx, idxOld) );      	
			            // add aNewPattern to take place of aOldPattern
			        	result.append( aNewPattern );
			
			
			          //reset the startIdx to just after the current match, to see 
			          //if there are any further matches
			            startIdx = idxOld + aOldPattern.length();
			        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring( startIdx ) );
        return result.toString();
    }

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		// A connection from setConnection is used as is; otherwise one is taken from the dbcenman
		// pool only when none is held yet.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ASSOC_REQUESTS_OTS");
			}
			catch (Exception excp)
			{
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{				
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ASSOC_REQUESTS_OTS", conndbcenman);
			}
			catch (Exception excp)
			{
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return(bOk);
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			//Execute query 1
						vQueryArgument =(Vector)vArguments.get(0);
											
						// The block must hold exactly one value, which serves both placeholders;
						// otherwise code 1.
						if(vQueryArgument.size() != 1)
						{
							throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
						}		 
						// The value must be a String, parsed as a double and truncated, so "7.9"
						// binds 7. A non-numeric or non-String value ends in the generic catch
						// with code -2.
						preparedStatement.setLong(1, ((Double)new Double((String) vQueryArgument.get(0))).longValue());
						// The same id feeds the second UNION ALL branch, so both branches select
						// for one ID_OT value.
						preparedStatement.setLong(2, ((Double)new Double((String) vQueryArgument.get(0))).longValue());

						// Each entry is [query name, ResultSet], the layout getResultSet reads.
						vResultSetQuery = new Vector(2);
						vResultSetQuery.add(0, "CENMAN_EM_GET_ASSOC_REQUESTS_OTS");
						vResultSetQuery.add(1, preparedStatement.executeQuery());
						vResultSetAux.add(0, vResultSetQuery);
											

																																			
			// Replaced only after the query ran, so a failed call leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;

			return(true);
		}
		catch(SQLException sqlex)
		{
			throw(new GcqsQuerySystemException(-1, sqlex.toString()));
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw(new GcqsQuerySystemException(-2, ex.toString()));
		}
	}
}
