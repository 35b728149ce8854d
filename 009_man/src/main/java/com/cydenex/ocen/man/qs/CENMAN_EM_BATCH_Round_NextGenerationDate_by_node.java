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

/**
 * Runs two read-only queries over one dbcenman connection and keeps their result sets by name.
 * Index 0 holds the count query and index 1 the measure query.
 */
public class CENMAN_EM_BATCH_Round_NextGenerationDate_by_node implements IExecutorMethod
{
	/*Declaration of class variables*/
	private String	strError			= null;
	private String	strMethodName		= null;
	private Vector	vArguments			= null;
	private Vector	vResultSet			= null;
	private boolean	bSetConnection		= false;
	private String	strLanguageUser		= null;

	/*Declaration of Statements*/
	private PreparedStatement psCount = null;
	private PreparedStatement psMeasure = null;

	/*Declaration of References*/
	private Pool 		 refPool = Pool.getInstance();

	/*Declaration of Connections*/
	private Connection conndbcenman = null;

	/*Sets the parameters of the execution for the current user*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		// Throws NullPointerException when strLanguage is null. The uppercased value is what
		// replaceLanguage substitutes into both SQL texts.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}

	/* Uses an externally supplied connection instead of one taken from the pool */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Returns any pooled connection first. Once bSetConnection is true, openConnections
			// and closeConnections leave the connection alone, so the caller owns it.
			closeConnections();
			conndbcenman        = conn;
			bSetConnection  = true;
		}

	}

	/* Returns a Vector that contains the Max number of records for each SQL Statement */
	public Vector getMaxNumberOfRecords(){
		  // One entry per statement. 0 matches setMaxRows(0), which JDBC treats as no row limit.
		  Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* Returns a result set knowing its Id */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that. Each entry
		// is a Vector of [query name, ResultSet].
		if(strQueryName.equals("CENMAN_EM_BATCH_PLANT_COUNT_NEXT_GEN_DATE_BY_NODE"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENMAN_BATCH_PLANT_MEDITION_NEXT_GEN_DATE_BY_NODE"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/*Executes the querys for the method recently set*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*Executes the querys for the method recently set with the resultSet */
	/*type requested                                                     */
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/*Executes the prepares for the method recently set and executes*/
	/*the querys                                                    */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*Executes the prepares for the method recently set and executes*/
	/*the querys with the resultSet type requested                  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This also releases a pooled connection, and prepare then takes a new one from the
			// pool.
			closeStatements();

			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/*Closes all already opened statements*/
	public void closeStatements() throws SQLException{
		boolean bError = false;
		strError = new String();

		try
		{
			// Each close has its own try so a failure on one statement still lets the other close.
			// The field is nulled either way.
			if (psCount != null)
				psCount.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCount = null;

		try
		{
			if (psMeasure != null)
				psMeasure.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMeasure = null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	//Prepares the querys
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sqlCount;
		String sqlMeasure;
		// One argument block per statement, in query order; anything else fails with code 6.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		/*Open the querys*/
		sqlCount = "SELECT CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA AS ID_ACCION_MTO , " +
                    "CENBDM_V_MEDIDAS.VALOR , VAL_PROX_GEN   FROM CENMAN_EM_PLANT_GEN_CONTADOR , " +
					"CENMAN_EM_PLANTILLAS , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS,   " +
					"(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH " +
					"CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM " +
                    "  CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )  " +
					"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS " +
					"  WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +
					"  AND CENMAN_EM_PLANTILLAS.COD_ESTADO= UPPER ( ? ) " +
					"  AND CENMAN_EM_PLANTILLAS.ID_OT_CURSO IS NULL " +
					"  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
					"  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN " +
					"  AND CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA " +
                    "  AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
		// Both queries bind three strings in order: ID_ZONA_HORARIA, the NUM_NIVEL bound, and
		// COD_ESTADO, which is compared after UPPER. The CONNECT BY walks down from the time
		// zone's elements and follows children only while their NUM_NIVEL exceeds the bound. The
		// START WITH rows are kept regardless.
		sqlCount = replaceLanguage (sqlCount, "LAN_i18N", strLanguageUser);
		psCount = conndbcenman.prepareStatement(sqlCount, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCount.setMaxRows(0);
		// Unlike the count query, this one keeps only templates whose ID_OT_CURSO is set. Both
		// queries require FLG_GEN_AUTO = 1.
		sqlMeasure = "SELECT CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA AS ID_ACCION_MTO , " +                 "  CENBDM_V_MEDIDAS.VALOR , CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA , CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR " +												"  FROM CENMAN_EM_PLANT_GEN_MEDIDA , CENMAN_EM_PLANTILLAS , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS , " +												"  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH " +												"CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM " +												"  CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )   " +												" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS " +												"  WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +												"  AND CENMAN_EM_PLANTILLAS.COD_ESTADO=UPPER ( ? ) " +												"  AND CENMAN_EM_PLANTILLAS.ID_OT_CURSO IS NOT NULL " +												"  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +												"  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN " +												"  AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA " +												"  AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
		sqlMeasure = replaceLanguage(sqlMeasure,"LAN_i18N",strLanguageUser);
		psMeasure = conndbcenman.prepareStatement(sqlMeasure, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMeasure.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence left to right without rescanning inserted text: ("A_LAN_i18N_B",
	 * "LAN_i18N", "ES") gives "A_ES_B". An empty pattern returns the input, since indexOf would
	 * otherwise match at startIdx forever.
	 */
	public static String replaceLanguage( String aInput,
                                   String aOldPattern,
                                   String aNewPattern) {
      /* check if aOldPattern == "" -> then return original */
      if ( aOldPattern.equals( "" ) )   return aInput;

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while (( idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 )   {
         // Grab the part before the new part.
         result.append( aInput.substring( startIdx, idxOld ) );
         // Append the new part.
         result.append( aNewPattern );
         // Set the index after the old part.
         startIdx = idxOld + aOldPattern.length();
      }
      // Append any leftover characters.
      result.append( aInput.substring( startIdx ) ) ;
      return result.toString();
	}


	/* Opens Database connections */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_Round_NextGenerationDate_by_node");
			}
			catch(Exception excp)
			{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
			}

		}

		return bOk;
	}

	/*Closes database connection */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{

				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_Round_NextGenerationDate_by_node", conndbcenman);
			}
			catch(Exception excp)
			{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
			}

			// Nulled even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}

			return bOk;
	}

	/* This is utility method to execute the querys and to get results */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux = null;
		Vector vCountResultSet = null;
		Vector vCountArgument = null;
		Vector vMeasureResultSet = null;
		Vector vMeasureArgument = null;

		try
		{
			vResultSetAux = new Vector(2);

			// Each block must hold exactly three values. A non-String value fails the cast and
			// surfaces as code -2.
			vCountArgument = (Vector) vArguments.get(0);

			/*Do the lookup and check parameters number*/
			if(vCountArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*Add all the parameters to prepared statement*/

				psCount.setString(1,(String) vCountArgument.get(0));
				psCount.setString(2,(String) vCountArgument.get(1));
				psCount.setString(3,(String) vCountArgument.get(2));

			/*Store the result set and add it to the output vector*/
			vCountResultSet = new Vector(2);
			vCountResultSet.add(0, "CENMAN_EM_BATCH_PLANT_COUNT_NEXT_GEN_DATE_BY_NODE");
			// The ResultSet stays open for the caller. Closing its statement in closeStatements
			// also closes it.
			vCountResultSet.add(1, psCount.executeQuery());
			vResultSetAux.add(0, vCountResultSet);
			vMeasureArgument = (Vector) vArguments.get(1);

			/*Do the lookup and check parameters number*/
			if(vMeasureArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*Add all the parameters to prepared statement*/

				psMeasure.setString(1,(String) vMeasureArgument.get(0));
				psMeasure.setString(2,(String) vMeasureArgument.get(1));
				psMeasure.setString(3,(String) vMeasureArgument.get(2));

			/*Store the result set and add it to the output vector*/
			vMeasureResultSet = new Vector(2);
			vMeasureResultSet.add(0, "CENMAN_BATCH_PLANT_MEDITION_NEXT_GEN_DATE_BY_NODE");
			vMeasureResultSet.add(1, psMeasure.executeQuery());
			// vResultSet is replaced only after both queries have run, so a failure leaves the
			// previous results in place.
			vResultSetAux.add(1, vMeasureResultSet);
			/*If everthing was OK, we don't mind the old results : we store the new ones*/
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Caught before Exception so that code 1 reaches the caller unchanged instead of being
			// rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
