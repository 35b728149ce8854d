/*
 * Runs two fixed, parameterless read-only queries on the dbcenman connection and returns their
 * open result sets by query name. One lists work types ordered by ORDEN; the other lists category
 * rates with hour types; both translate descriptions into the user's language. init stores the
 * language and argument blocks. execute calls prepare, which checks for two blocks, gets a
 * connection and builds both statements, then executeQuerys, which checks each block is empty and
 * runs both. Results stay in vResultSet as [name, ResultSet] pairs until closeStatements closes
 * the statements and returns a pool connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is in charge of executing custom methods associated to the Query System <br>
 *
 * <br><b>OUTPUT VARIABLES</b>
 * <br><b>Number of blocks</b>: 2
 *
 *	<br><b>Query0 name</b>: CENMAN_EM_TYPE_WORK
 *
 *	<br><b>Query1 name</b>: CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY
 *
 *<br><b>INPUT VARIABLES</b> ::: Value or column name
 *<br><b>Block 0</b>
 *
 *<br><b>Block 1</b>
 *
 */
public class CENMAN_Em_Load_Massive_Change_Ot implements IExecutorMethod
{
	/**
	 * Error text that closeStatements, openConnections and closeConnections each restart from
	 * empty; it becomes the message of the SQLException they lead to.
	 */
	private java.lang.String strError=null;
	private java.lang.String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * True once a caller supplied a connection; from then on openConnections and closeConnections
	 * leave conndbcenman alone, and only setConnection ever sets it.
	 */
	private boolean bSetConnection=false;
	/**
	 * Upper-cased language from init, later spliced into both queries, so init must run before
	 * prepare.
	 */
	private String strLanguageUser=null;

	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public CENMAN_Em_Load_Massive_Change_Ot()
	{
		super();
	}

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		strMethodName=strMethod;
		// strLanguage must not be null here; a value of "es" ends up as 'ES' in the SQL.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		// A null connection is ignored and the current connection stays in place.
		if (conn==null)
			return;

		// Returns a held pool connection before the supplied one replaces it; does nothing if a
		// connection was supplied earlier.
		this.closeConnections();
		this.conndbcenman=conn;
		this.bSetConnection=true;
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(2);
		// One entry per query block, both zero.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// vResultSet holds [name, ResultSet] pairs at indexes 0 and 1, so this works only after a
		// successful execute; before that vResultSet is null.
		if (strQueryName.equals("CENMAN_EM_TYPE_WORK"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// Any other name, including one that differs only in case, is rejected with code 13.
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Unlike the two-argument form, nothing is closed first; prepare assigns new ps0 and
			// ps1.
			this.prepare(nBrowseMode);
		 	return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
		 	/* cerramos y preparamos todo */
			this.closeStatements();
		 	/* indicamos los parametros */
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			// closeStatements has already returned a pool connection, so prepare fetches a fresh
			// one; a supplied connection is reused.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();

		/*-------------Cerramos statements----------------*/
		boolean bError=false;
		try
		{
			// Under JDBC, closing a statement also closes its ResultSet, so results from
			// getResults cannot be read after this call.
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;

		try
		{
			if (ps1!=null)
				ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps1=null;

		// If either statement failed to close, the exception is thrown below without calling
		// closeConnections; otherwise the connection is released here.
		if (bError==false)
		{
			if (this.closeConnections())
				return;
		}
		else
		{
			throw new SQLException(strError);
		}

		// Reached only when closeConnections reported a failure; strError then holds just that
		// message, because closeConnections restarts the text.
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,isf.util.GcqsQuerySystemException
	{
		/* Comprobamos el número de parametros de entrada */
		if (vArguments.size()!=2)
		{
			// Exactly two argument blocks are required, one per query, even though neither query
			// takes parameters.
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (this.openConnections()==false)
		{
			// Carries the pool failure recorded by openConnections; execute wraps it as code -1.
			throw new SQLException(strError);
		}

		/* el idioma va dentro de un literal SQL: se doblan las comillas */
		String strLanguageSql=strLanguageUser.replace("'", "''");

		/* parseamos la query */
		String sQueryToken0="SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO , "+
		"   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+
		"   CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO, "+
		"   CENMAN_EM_TIPO_TBJO.ORDEN , "+
		"  CENMAN_EM_TIPO_TBJO.FLG_INSPECCION, "+
		"  CENMAN_EM_TIPO_TBJO.TIPO_PRESUP "+
		" FROM CENMAN_EM_TIPO_TBJO "+
		"  ORDER BY ORDEN";
		// Doubled quotes keep the value inside the 'LAN_i18N' literal: O'X becomes 'O''X'; with
		// "ES" the call reads CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'ES').
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageSql);
		// The browse mode from execute sets scrollability, concurrency is fixed to read-only, and
		// setMaxRows(0) means no row limit.
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		String sQueryToken1="SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , "+
		"   CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, "+
		"   CENMAN_TARIFA_CATEGORIA.TIPO_HORA , "+
		"   CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, "+
		"  CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, "+
		"   ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA "+
		"  FROM CENMAN_TARIFA_CATEGORIA "+
		"  ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
		// All three placeholders in this query are replaced in one pass.
		sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageSql);
		ps1=conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

	}

    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {
        // An empty pattern matches at every index and the loop would never advance, so the input
        // is returned unchanged.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Finds non-overlapping matches left to right and copies the text between them; "a
        // LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES".
        while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the text after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		// A supplied connection is used as is; otherwise a held pool connection is reused and only
		// a missing one is fetched.
		if (bSetConnection==false)
		{
			try
			{
				if (this.conndbcenman==null)
					this.conndbcenman=this.refPool.getConnection("dbcenman", "CENMAN_Em_Load_Massive_Change_Ot");
			}
			catch(java.lang.Exception excp)
			{
				// A pool exception becomes a false result instead of a throw, so prepare can raise
				// strError itself.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if (this.bSetConnection==false)
		{
			try
			{
				if (this.conndbcenman!=null)
					this.refPool.freeConnection("dbcenman", "CENMAN_Em_Load_Massive_Change_Ot", conndbcenman);
			}
			catch (java.lang.Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing failed, so the next openConnections fetches a new
			// connection.
			this.conndbcenman=null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
	 	{
		 	// Vector que almacena todos lo vectores resultSet para
		 	// cada query
		 	Vector vResultSetAux=new Vector(2);

			/* Tratamiento de CENMAN_EM_TYPE_WORK */
			/* Parametros de entrada */
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Both queries are parameterless, so each block must be empty; otherwise code 1.
			if (vQueryArgument.size()!=0)
			{
			  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			/* ResultSet devuelto por la Query */
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_TYPE_WORK");
			// The ResultSet stays open and tied to ps0 until closeStatements or the next prepare.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/* Tratamiento de CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY */
			/* Parametros de entrada */
			Vector vQueryArgument1=(Vector)vArguments.get(1);
			if (vQueryArgument1.size()!=0)
			{
			  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			/* ResultSet devuelto por la Query */
			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			/* Copiamos el ResultSet auxiliar en el vResultSet general */
			this.vResultSet=vResultSetAux;

			// vResultSet changes only after both queries ran, so an earlier failure leaves the
			// previous results in place.
			return true;
		}// Fin bloque TRY
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
	   	catch (GcqsQuerySystemException ex) //ya es una excepcion de GcqsQuerySystemException
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as an argument block that is not a Vector, map to code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
