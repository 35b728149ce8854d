/*
 * Runs two read-only lookups over the same set of regulation IDs and gives the caller both result
 * sets by query name. Each execute first closes the previous statements and releases the pooled
 * connection. prepare then checks the two argument blocks, takes a connection and builds one
 * statement per query. executeQuerys runs both statements and stores [name, ResultSet] pairs in
 * vResultSet, characteristic query first and action query second. getResultSet and getResults read
 * that vector, so they only work after a successful execute. A connection given through
 * setConnection is used as is; otherwise one is taken from the pool for each run.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance keeps its statements, connection and results in plain fields, so every execute
 * replaces what the previous run left behind.
 */
public class CENMAN_ML_REGULATION_DEFAULT_ACTUAC_CARACT implements IExecutorMethod
{
   /*Class attributes*/
	private String strError = null;
	private String strMethodName =  null;
	/**
	 * Expected to hold two Vectors: index 0 for the characteristic query and index 1 for the
	 * action query, each holding a single non-empty String array of regulation IDs.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute; after that it holds two Vectors of [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and substituted for LAN_i18N in the SQL, so init must run before prepare
	 * or replaceLanguage receives null.
	 */
	private String strLanguageUser = null;

	/*Queries attributes*/
   private PreparedStatement psCaract = null;
   /**
    * Both statements are closed and rebuilt on every execute, and closing a statement also closes
    * the ResultSet handed out from it, so earlier result sets become unusable.
    */
   private PreparedStatement psActuac = null;
	
	/*Single instance to connection pool*/
	private Pool refPool = Pool.getInstance ();
	
	/*Connections*/
	private Connection conndbcenman = null;
	
	/**
	 * Only records the method name, the argument blocks and the upper-cased language; no SQL or
	 * connection work happens until execute, and a null strLanguage throws NullPointerException
	 * here.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
	                  String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser=strLanguage.toUpperCase();
      
		/*Fill Arguments*/
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored and the instance keeps using the pool.
	 */
	public void setConnection (Connection conn)
	{
      if (conn != null)
      {
         /*Release any pooled connection before using the given one*/
         closeConnections ();

         // closeConnections ran while bSetConnection was still false, so any pooled connection
         // went back to the pool before this one replaced it.
         conndbcenman = conn;
         bSetConnection = true;
      }
   }
	
	/**
	 * Returns one zero per query in the same order as the result vector, matching the setMaxRows
	 * (0) calls, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		/*One maximum-records entry per query*/
		Vector vMaxNumberOfRecords = new Vector (2);

		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));

		return vMaxNumberOfRecords;
	}
	
	/**
	 * Takes the ResultSet from the [name, ResultSet] pair at the index executeQuerys used for that
	 * name; any other name raises NameNotFoundException with code 13, and a call before a
	 * successful execute fails because vResultSet is still null.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_CARACT"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		else if (strQueryName.equals ("CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_ACTUAC"))
			return (ResultSet) ((Vector) vResultSet.get (1)).get (1);
		else
			throw new NameNotFoundException (13, strQueryName);
	}
	
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing first means prepare starts without a connection unless one was set externally; SQL
	 * failures become GcqsQuerySystemException with code -1, while query-system errors pass
	 * through unchanged.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{		
		try
		{
			/*Close all rs and statements*/
			closeStatements ();

			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so this behaves like execute ().
		return execute (strMethod, vArgumentsParam, 1003);
	}
	
	/**
	 * Like execute (int), but it first replaces the method name and argument blocks, which must
	 * follow the two-block layout that prepare checks.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			/*Close all rs and statements*/
			closeStatements ();

			/*Cambia los datos de la instancia*/
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			/*Prepare with this browse mode*/
			prepare (nBrowseMode);

			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString()); 
		}
	}
	
	public Vector getResults ()
	{
		return vResultSet;
	}
	
	/**
	 * Both statements get a close attempt even if the first one fails, and both fields are nulled
	 * either way so a later call never closes them twice.
	 */
	public void closeStatements () throws java.sql.SQLException
	{
		strError = new String ();
		boolean bError = false;

		/*Try to close all db cursos and connections*/
		try
		{
			if (psCaract != null) psCaract.close ();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}

      psCaract = null;

		try
		{
			if (psActuac != null) psActuac.close ();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}

      psActuac = null;

		if (bError || !closeConnections ())
			throw new java.sql.SQLException (strError);
	}
	
	/**
	 * The block count is checked before a connection is taken, so a malformed call fails with code
	 * 6 without touching the pool. For each query the SQL is built, its language token is
	 * replaced, its single array argument is checked and given to PatternTemplateSQL, and the
	 * completed text is prepared.
	 */
	private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		/*Check the number of querys*/
		if (vArguments.size () != 2)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
      
		/*Obtain a connection*/
		if (!openConnections ()) throw new java.sql.SQLException (strError);

		/*QUERY: CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_CARACT*/
		String sQueryCaract = "SELECT DISTINCT " + 
                           "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ," + 
                           "   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ," + 
                           "   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ," + 
                           "   CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ," + 
                           "   CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ," + 
                           "   CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL ," + 
                           "   CENMAN_ML_FICHA_CARACT.TIPO ," + 
                           "   CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB ," + 
                           "   CENMAN_ML_FICHA_CARACT.VALOR_NUMERICO ," + 
                           "   CENMAN_ML_FICHA_CARACT.VALOR_ALFANUMERICO ," + 
                           "   CENMAN_ML_FICHA_CARACT.VALOR_FECHA ," + 
                           "    ( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT " + 
                           "FROM CENMAN_ML_CARACTERISTICA " +
                           "WHERE " +
                           "CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT " +
                           ") AS DES_CARACT ," +
                           "    ( SELECT CENMAN_ML_CARACT_VAL.DES_VALOR " +
                           "FROM CENMAN_ML_CARACT_VAL " +
                           "WHERE " +
                           "CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL " +
                           ") AS DES_VALOR " +
                           "   FROM " +
                           "  CENMAN_ML_REGL_TIPO_EQUIPO ," +
                           "   CENMAN_ML_FICHA_CARACT " +
                           "  WHERE " +
                           "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO IN ( ? ) )" +
                           "   AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO )" ;
               
		// Any LAN_i18N token becomes the user's language with each single quote doubled, so the
		// value stays inside a quoted SQL literal.
		sQueryCaract = replaceLanguage (sQueryCaract, "LAN_i18N", replaceLanguage (strLanguageUser, "'", "''"));

		/*Validate the number of arguments*/
		Vector vQueryArgumentCaract = (Vector) vArguments.get (0);

		// Exactly one argument is allowed per block: the array of regulation IDs for the IN ( ? )
		// clause.
		if (vQueryArgumentCaract.size () != 1)
			throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		
		// Set to true just before the array casts, so a ClassCastException from them is reported
		// with code 11.
		boolean bArrayExpectedCaract = false;
		try
		{
			PatternTemplateSQL ptSQLCaract = new PatternTemplateSQL (sQueryCaract);

			/*Array type*/
			bArrayExpectedCaract = true;
			// An empty array is rejected with code 19 before it reaches the template.
			if (((String []) vQueryArgumentCaract.get (0)).length == 0)
				throw new GcqsQuerySystemException (19, "Empty arrays not allowed");

			// Hands the ID array to the template for placeholder 0; the SQL prepared below is the
			// text returned by getCompleteForm.
			ptSQLCaract.setArgumentArray (0, (String []) vQueryArgumentCaract.get (0), 1);

			/*Generate the statement*/
			try
			{
				psCaract = conndbcenman.prepareStatement (ptSQLCaract.getCompleteForm ());

				/*No row limit*/
				psCaract.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new java.sql.SQLException (neaex.toString()); }
		}
		catch (ClassCastException ex) 
		{
			throw new GcqsQuerySystemException (bArrayExpectedCaract ? 11 : 12, (bArrayExpectedCaract ? "An array value" : "A primitive value") + " was expected");
		}
		
		/*QUERY: CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_ACTUAC*/
		String sQueryActuac = "SELECT DISTINCT " + 
                            "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO , " + 
                            "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO , " + 
                            "  CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , " + 
                            "  CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION , " + 
                            "  CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , " + 
                            "  CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DESCRIPCION , " + 
                            "  CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO , " + 
                            "  CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_CORR," +
                            "   CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_INHIB," +
                            "   (SELECT COD_ACTUACION " + 
                            "  FROM CENMAN_ML_CONFIG_PERIODO_ACT " +
                            "  WHERE CENMAN_ML_CONFIG_PERIODO_ACT.COD_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION " +
                            "  ) AS COD_ACTUACION_EXISTS " +
                            "  FROM " +
                            "  CENMAN_ML_REGL_TIPO_EQUIPO , " +
                            "  CENMAN_ML_FICHA_ACTUACIONES " +
                            "  WHERE " +
                            "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO IN ( ? ) )" +
                            "   AND ( CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )";
		// Here LAN_i18N sits inside the quoted last argument of CENBDT_TRASLATE_VIEWID, so for
		// language es the function receives 'ES'.
		sQueryActuac = replaceLanguage (sQueryActuac, "LAN_i18N", replaceLanguage (strLanguageUser, "'", "''"));

		/*Validate the number of arguments*/
		Vector vQueryArgumentActuac = (Vector) vArguments.get (1);

		// Block 1 follows the same single-array rule as block 0.
		if (vQueryArgumentActuac.size () != 1)
			throw new GcqsQuerySystemException (1, "Invalid number of arguments");

		boolean bArrayExpectedActuac = false;
		try
		{
			PatternTemplateSQL ptSQLActuac = new PatternTemplateSQL (sQueryActuac);

			/*Array type*/
			bArrayExpectedActuac = true;
			if (((String []) vQueryArgumentActuac.get (0)).length == 0)
				throw new GcqsQuerySystemException (19, "Empty arrays not allowed");

			ptSQLActuac.setArgumentArray (0, (String []) vQueryArgumentActuac.get (0), 1);

			/*Generate the statement*/
			try
			{
            psActuac = conndbcenman.prepareStatement (ptSQLActuac.getCompleteForm ());

				/*No row limit*/
				psActuac.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new java.sql.SQLException (neaex.toString()); }
		}
		catch (ClassCastException ex) 
		{
			throw new GcqsQuerySystemException (bArrayExpectedActuac ? 11 : 12, (bArrayExpectedActuac ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right from just after the last
	 * match; for example, replacing aa by b in aaa matches at 0 and resumes at 2, giving ba. An
	 * empty pattern returns the input unchanged, because indexOf would otherwise keep matching at
	 * the same index forever.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals (""))
			return aInput;

		/*Obtain the final string buffer*/
		StringBuffer result = new StringBuffer ();

		int startIdx = 0, idxOld = 0;
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			/*Gather bytes before the ocurrence*/
			result.append (aInput.substring (startIdx, idxOld));
			result.append (aNewPattern);

			/* Disposes of the part that has been treated */
			startIdx = idxOld + aOldPattern.length ();
		}

		/* Remaining characters */
		result.append (aInput.substring (startIdx));

		return result.toString ();
	}
	
	/**
	 * Takes a pool connection only when none was set externally and none is already held; a
	 * failure returns false with the message in strError, which prepare turns into an
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String ();

		/*Get the connections*/
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_ML_REGULATION_DEFAULT_ACTUAC_CARACT");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
	
	/**
	 * Returns the pooled connection and nulls the field even when freeConnection throws, so the
	 * next openConnections fetches a fresh one; an externally set connection is never touched.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		/*Release the connection*/
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection ("dbcenman", "CENMAN_ML_REGULATION_DEFAULT_ACTUAC_CARACT", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}
		return bOk;
	}
	
	/**
	 * Runs the characteristic query and then the action query, storing [name, ResultSet] pairs in
	 * the order getResultSet depends on. vResultSet is replaced only after both succeed. SQL
	 * errors become code -1 and any other exception becomes code -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
         /*Run each query and store its name with the result set*/
			Vector vResultSetAux = new Vector (2);
			Vector vResultSetQueryCaract = new Vector (2);
			vResultSetQueryCaract.add (0, "CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_CARACT");
			vResultSetQueryCaract.add (1, psCaract.executeQuery ());

			vResultSetAux.add (0, vResultSetQueryCaract);
			Vector vResultSetQueryActuac = new Vector (2);
			vResultSetQueryActuac.add (0, "CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_ACTUAC");
			vResultSetQueryActuac.add (1, psActuac.executeQuery ());
			    
			vResultSetAux.add (1, vResultSetQueryActuac);
			    
			/*Assigned to the general*/
			vResultSet = vResultSetAux;
         
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
   }
}
