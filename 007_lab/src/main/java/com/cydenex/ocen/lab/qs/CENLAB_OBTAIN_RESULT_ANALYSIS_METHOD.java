/*
 * Runs three related SQL queries against the pooled "dbcenlab" database and hands back their
 * result sets by query name: lab analyses, the properties of their samples, and their analysis
 * parameters with alarm flags. A caller sets the method name and three argument blocks through
 * init or execute, then execute prepares all three statements and binds each block to its query.
 * Results go into vResultSet as [name, ResultSet] pairs that getResultSet looks up by name. The
 * connection is either borrowed from Pool or injected through setConnection, and closeStatements
 * releases the statements and any borrowed connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from openConnections, closeConnections and closeStatements, and becomes
	 * the message of the SQLException thrown when opening or closing fails.
	 */
	private String strError      		= null;
	private String   strMethodName     	= null;
	private Vector  vArguments         	= null;
	private Vector  vResultSet	  		= null;
	/**
	 * True once setConnection has injected a connection. From then on openConnections and
	 * closeConnections leave the pool alone and never clear conndbcenlab.
	 */
	private boolean bSetConnection		= false;
	/**
	 * ps0, ps1 and ps2 are created by prepare. Each ResultSet in vResultSet belongs to one of
	 * them, so under JDBC rules it closes when closeStatements closes its statement.
	 */
	private PreparedStatement ps0 		= null;
	private PreparedStatement ps1 		= null;
	private PreparedStatement ps2 		= null;
	private Pool             refPool    = Pool.getInstance();
	/**
	 * Borrowed from refPool under the "dbcenlab" name when no connection was injected, and
	 * returned by closeConnections.
	 */
	private Connection       conndbcenlab = null;

   // init ---------------------------------------------------------------
   public void init(String strMethod,Vector vArgumentValues, 
                    long lUserId, String strUserName, 
                    long lProfileId, String strLanguage, 
                    String strCountry)
   {
   	// Only the method name and the argument blocks are kept; the user, profile and locale
   	// parameters are not stored.
   	strMethodName = strMethod;
   	vArguments    = vArgumentValues;
   }
   
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the current connection, whether pooled or injected,
		// stays in use.
		if(conn!=null)
		{
			// While bSetConnection is still false, this returns any pooled connection to refPool
			// before the injected one replaces it. Once a connection has been injected, this call
			// does nothing and the reference is simply overwritten.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Returns one zero per query, in the same order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		
		return (vMaxNumberOfRecords);
	}

   // getResultSet -----------------------------------------------------------------
   public ResultSet getResultSet(String strQueryName)
                                 throws NameNotFoundException
   {	
		// Each vResultSet entry is a two-element Vector whose element 1 is the ResultSet. This
		// only works after a successful execute, because vResultSet stays null until executeQuerys
		// finishes all three queries. Any other name throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENLAB_OBTAIN_RESULT_ANALYSIS_DETAIL_QUERY"))
			return ((ResultSet)((Vector)(vResultSet.get(0))).get(1));

		else if(strQueryName.equals("CENLAB_OBTAIN_RESULT_PROPERTY_ALL_QUERY"))
			return ((ResultSet)((Vector)(vResultSet.get(1))).get(1));

		else if(strQueryName.equals("CENLAB_OBTAIN_RESULT_PARAM_ALL_QUERY"))
			return ((ResultSet)((Vector)(vResultSet.get(2))).get(1));

		else throw new NameNotFoundException(13,strQueryName);
   }


   // execute -----------------------------------------------------------------
   public boolean execute() throws GcqsQuerySystemException
   {
      // Uses a forward-only cursor for all three statements.
      return(execute(ResultSet.TYPE_FORWARD_ONLY));
   }

   // execute -----------------------------------------------------------------
   public boolean execute(int nBrowseMode) 
                          throws GcqsQuerySystemException
   {
      try
      {
         // Unlike the overload that takes arguments, this path does not call closeStatements
         // first. It relies on init, or an earlier execute, having set vArguments.
         prepare(nBrowseMode);
         return(executeQuerys());

      }
      catch(GcqsQuerySystemException ex)
      {
         throw(ex); // Already formatted exception
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   // execute -----------------------------------------------------------------
   public boolean execute(String strMethod,Vector vArgumentsParam)
                          throws GcqsQuerySystemException
   {
      // Runs with a forward-only cursor.
      return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
   }

   // execute -----------------------------------------------------------------
   public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
                          throws GcqsQuerySystemException
   {
      try
      {
         // Closes the previous statements, and their result sets, before prepare creates new ones.
         // Any SQLException from closing is wrapped like a query error, with code -1.
         closeStatements();
         strMethodName = strMethod;
         vArguments    = vArgumentsParam;

         prepare(nBrowseMode);

         return(executeQuerys());

      }
      catch(GcqsQuerySystemException ex)
      {
         throw(ex); // Already formatted exception
      }
      catch(SQLException ex)
      {
        throw(new GcqsQuerySystemException(-1,ex.toString()));
      }
   }

   // getResults -----------------------------------------------------------------
   public Vector getResults()
   {
      // Returns null until an execute has completed all three queries.
      return(vResultSet);
   }

	// closeStatements -----------------------------------------------------------------
	public void closeStatements() throws SQLException
  	{
  		// Each statement is closed in its own try block and then set to null. That way one failing
  		// close does not stop the others, and every failure is appended to strError.
  		strError  = new String();
  		boolean bError  = false;

  		// Statements
 		try
 		{
  			if(ps0!=null)
  				ps0.close();
  		} catch(SQLException sqlex)
	  	{
  			strError += "Msg="         + sqlex.getMessage()  + ", " +
  				 		"Error code=" + sqlex.getErrorCode()+ ", " +
		   				"State="      + sqlex.getSQLState() + "\r\n" ;
  			bError = true;
  		}
  		ps0 = null;
  		
  		try
		{
		  	if(ps1!=null)
		  		ps1.close();

  		} catch(SQLException sqlex)
  		{
  			strError += "Msg="         + sqlex.getMessage()  + ", " +
  				 		"Error code=" + sqlex.getErrorCode()+ ", " +
		   				"State="      + sqlex.getSQLState() + "\r\n" ;
  			bError = true;
  		}
  		ps1 = null;
  		try
  		{
  			if(ps2!=null)
  				ps2.close();
		} catch(SQLException sqlex)
  		{
  			strError += "Msg="         + sqlex.getMessage()  + ", " +
  				 		"Error code=" + sqlex.getErrorCode()+ ", " +
		   				"State="      + sqlex.getSQLState() + "\r\n" ;
  			bError = true;
  		}
  		ps2 = null;

  		// closeConnections runs even when a statement close failed. Either failure leads to an
  		// SQLException.
  		if(bError || !closeConnections())
  			throw new SQLException(strError);
  	}

   // prepare ---------------------------------------------------------------------
   private void prepare(int nBrowseMode) throws SQLException,
                                                GcqsQuerySystemException
   {
      // One argument block is needed per query: index 0 for ps0, 1 for ps1 and 2 for ps2. Any
      // other count fails with code 6 before a connection is opened.
      if(vArguments.size()!=3)
         throw(new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match")); 

	   // A failure to get a pooled connection surfaces as an SQLException carrying the pool's
	   // message. execute turns it into a GcqsQuerySystemException with code -1.
	   if(!openConnections())
	   	throw(new SQLException(strError));

	
	   // Detail query with 14 placeholders: the start element of the tree walk, a LIKE pattern on
	   // COD_ANALYSIS_END, and then analyzer id, the two dates, state, sample type and analyzer
	   // class. In each pair of a value and "-1 = ?", binding -1 turns that filter off. For state,
	   // passing the configured incomplete_temp or validated_consolidated value matches both
	   // states in that group. The ARBOL subquery keeps the start element and all of its
	   // descendants in the virtual tree configured in cenbdt_global_cte. Dates are 'YYYY-MM-DD',
	   // and both ends are included after trunc drops the time. The concurrency argument 1007 is
	   // JDBC's CONCUR_READ_ONLY.
	   ps0 = conndbcenlab.prepareStatement("SELECT " +
			
			"   CENLAB_ANALYSIS.ID_ANALYSIS, " +
	"   CENLAB_ANALYSIS.COD_ANALYSIS_END, " +
	"   CENLAB_SAMPLES.ID_TYPE_SAMPLE, " +
	"   CENLAB_SAMPLES.DATE_SAMPLE_TS as DATE_SAMPLE, " +
	"   CENLAB_ANALYSIS.COD_STATE_ANALYSIS, " +
	"   (SELECT COUNT (*) FROM CENLAB_ANALYSIS_RECALC_DEPEN WHERE CENLAB_ANALYSIS_RECALC_DEPEN.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS ) AS recalc, " +
	"   CENLAB_ANALYSIS.OPTIMIST_LOCK, " +
	"   CENLAB_ANALYSIS.COD_TYPE_ACCION, " +
	"   CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS, " +
	"   CENLAB_ANALYSIS.ID_ANALYZER, " +
	"   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, " +
	"   CENLAB_ANALYZER.DESCRIPTION, " +
	"   CENLAB_ANALYSIS.OBSERVACIONES, " +
	"   (SELECT CENLAB_TASKS_ANALYSIS.VALIDA_CMB FROM CENLAB_SAMPLE_TASK, CENLAB_TASKS_ANALYSIS WHERE CENLAB_SAMPLE_TASK.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE AND CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS = CENLAB_TASKS_ANALYSIS.ID_TASK_ANALYSIS) AS VALIDA_CMB, " +
	"   CENLAB_ANALYSIS.GROUPING, " +
	"   CENLAB_ANALYSIS.ID_ANALYSIS_GROUP " +

			"  FROM CENLAB_ANALYSIS, " +
			"   CENLAB_SAMPLES , " +
			"   CENLAB_ANALYZER, " +
			"   (SELECT ID_ELEMENTO " +
			"   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
			"   START WITH ID_ELEMENTO = ? " +
			"   	AND ID_ARBOL = (select valor " +
			"   			from cenbdt_global_cte " +
			"   			where global_cte = 'LAB_id_arbol_virtual') " +
			"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL, " +
			"   CENBDE_V_ELEMENTOS " +

			"   WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ? " +
			"   	AND ((CENLAB_ANALYSIS.ID_ANALYZER = ? ) OR (-1 = ? )) " +
			"   	AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NOT NULL " +
			"   	AND CENLAB_ANALYSIS.COD_STATE_ANALYZER = (select valor " +
			"   							from cenbdt_global_cte " + 
			"   							where global_cte = 'LAB_State_Analizer_process') " +
			"   	AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
			"    	AND ((-1 = ? ) " +
			"    		 OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? ) " +
			"    		 OR ((select valor from cenbdt_global_cte " +
			"    				where global_cte = 'LAB_state_analysis_incomplete_temp') = ? " +
			"    			AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " +
			"    					 							where global_cte in ('LAB_state_analysis_incomplete','LAB_state_analysis_temp'))) " +	
			"    		 OR ((select valor from cenbdt_global_cte " +
			"    				where global_cte = 'LAB_state_analysis_validated_consolidated') = ? " +
			"    			AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " + 
			"    					 							where global_cte in ('LAB_state_analysis_validated','LAB_state_analysis_consolidated')))) " +			
			"    	AND ((CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? ) OR (-1 = ? )) " +
			"   	AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE " +
			"   	AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO " +
			"   	AND CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER " +
			"   	AND ((CENLAB_ANALYZER.COD_CLASS_ANALYZER = ? ) OR (-1 = ? )) " +
			"   	AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ARBOL.ID_ELEMENTO", nBrowseMode, 1007);

	// Under JDBC, zero means no limit on rows; ps1 and ps2 do the same.
	ps0.setMaxRows(0);

	
	   // Uses the same 14 filter placeholders, in the same order, as ps0, and returns one row per
	   // sample property, sorted by analysis. VALOR_P and TYPE_PRO depend on the property's
	   // REFERENCE and SECUENCIAL flags, where NULL counts as 0. When both are 0, the value is the
	   // property value id as text and TYPE_PRO is 1. When only SECUENCIAL is set, it is the
	   // sample's SECUENCIAL and TYPE_PRO is 3. When REFERENCE is set, it is the sample's
	   // REFERENCE and TYPE_PRO is 2.
	   ps1 = conndbcenlab.prepareStatement("SELECT CENLAB_ANALYSIS.ID_ANALYSIS, " +
  		"  		CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY, " + 
  		"  		DECODE(NVL(CENLAB_PROPERTIES.REFERENCE,0), " +
  		"  				0, DECODE(NVL(CENLAB_PROPERTIES.SECUENCIAL,0), " +
  		"  				0, " +
  		"  				 (SELECT TO_CHAR(CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY)" +
  		"  				  FROM CENLAB_VALUES_PROPERTIES " +
  		"  				  WHERE CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_VALUE_PROPERTY " +
  		"  				  AND CENLAB_VALUES_PROPERTIES.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY), " +
  		"  				 CENLAB_SAMPLES.SECUENCIAL), " +
  		"  		 CENLAB_SAMPLES.REFERENCE) AS VALOR_P, " + 
  		"  		DECODE(NVL(CENLAB_PROPERTIES.REFERENCE,0),0,DECODE(NVL(CENLAB_PROPERTIES.SECUENCIAL,0),0,1, 3), 2) AS TYPE_PRO, " +
  		"  		CENLAB_TYPE_SAMPLE_PROP.PROPERTY_EDIT, " +
  		"  		CENLAB_PROPERTIES.VISIBLE, " +
  		"  CENLAB_PROPERTIES.SECUENCIAL, " +
  		"  CENLAB_PROPERTIES.REFERENCE " +
  		"  FROM CENLAB_ANALYSIS, " +
  		"  	 CENLAB_SAMPLES, " +
  		"  	 CENLAB_SAMPLE_PROPERTIES, " + 
  		"   	 CENLAB_TYPE_SAMPLE_PROP, " +
  		"  	 CENLAB_ANALYZER, " +
  		"  	 (SELECT ID_ELEMENTO " +	
  		"   	 FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
  		"  	 START WITH ID_ELEMENTO = ? " +
  		"  	  	AND ID_ARBOL = (select valor " +
  		"  				from cenbdt_global_cte " +
  		"  				where global_cte = 'LAB_id_arbol_virtual') " +
  		"  	 CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL, " +
  		"  	CENLAB_PROPERTIES " +
  		"  WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ? " +
  		"  	 	AND ((CENLAB_ANALYSIS.ID_ANALYZER = ? ) OR (-1 = ? )) " + 
  		"  	 	AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NOT NULL " +	   
  		"  	 	AND CENLAB_ANALYSIS.COD_STATE_ANALYZER = (select valor " +
  		"  												from cenbdt_global_cte " + 
  		"  												where global_cte = 'LAB_State_Analizer_process') " +
  		"  	 	AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
  		"  	 	AND ((-1 = ? ) " +
  		"  			 OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? ) " +
  		"  			 OR ((select valor from cenbdt_global_cte " +
  		"  					where global_cte = 'LAB_state_analysis_incomplete_temp') = ? " +
  		"  				AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " +
  		"   				 							where global_cte in ('LAB_state_analysis_incomplete','LAB_state_analysis_temp'))) " +	
  		"  			 OR ((select valor from cenbdt_global_cte " +
  		"  					where global_cte = 'LAB_state_analysis_validated_consolidated') = ? " +
  		"  				AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " + 
  		"   				 							where global_cte in ('LAB_state_analysis_validated','LAB_state_analysis_consolidated')))) " +			
  		"  	 	AND ((CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? ) OR (-1 = ? )) " +
  		"   AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO " +
  		"  	 	AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE " +
  		"  		AND CENLAB_SAMPLE_PROPERTIES.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE " + 
  		"   	AND CENLAB_TYPE_SAMPLE_PROP.ID_TYPE_SAMPLE = CENLAB_SAMPLES.ID_TYPE_SAMPLE " +
  		"  		AND CENLAB_TYPE_SAMPLE_PROP.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY " +
  		"  		AND CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER " +
  		"  		AND ((CENLAB_ANALYZER.COD_CLASS_ANALYZER = ? ) OR (-1 = ? )) " + 
  		"  		AND CENLAB_PROPERTIES.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY " +
		  "  ORDER BY CENLAB_ANALYSIS.ID_ANALYSIS", nBrowseMode, 1007);

	   ps1.setMaxRows(0);

	   
	   // Adds a PARAM_ANALYZER filter pair to the shared filters, giving 16 placeholders: 13 and
	   // 14 are the PARAM_ANALYZER pair, and 15 and 16 are analyzer class. The sample-type IN list
	   // has a single placeholder, so it matches one type. A1 to A4 are 1 when the parameter has
	   // an alarm of the configured type; when it has none, the scalar subquery returns no row and
	   // the column is NULL. ORDEN is the analyzer's order for the parameter, with NULL mapped to
	   // 0, or NULL when the analyzer has no such row.
	   ps2 = conndbcenlab.prepareStatement("SELECT DISTINCT " +   
  		"  		CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS, " +
  		"  		CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER, " +
  		"		CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER, " +
  		"  		CENLAB_ANALYSIS_PARAMETER.VALUE, " +
  		"  		CENLAB_PARAMETER.DESCRIPTION, " +
  		"		(SELECT DISTINCT DECODE(CENLAB_ALARMS.ID_TYPE_ALARM, null, 0, 1 ) FROM CENLAB_ALARMS WHERE " +
  		"				 CENLAB_ALARMS.ID_ANALYSIS_PARAM = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS_PARAM AND " +
  		"				 CENLAB_ALARMS.ID_TYPE_ALARM = (select valor from cenbdt_global_cte where global_cte = 'LAB_type_alarm_tolerance')) AS A1, " +
  		"		(SELECT DISTINCT DECODE(CENLAB_ALARMS.ID_TYPE_ALARM, null, 0, 1 ) FROM CENLAB_ALARMS WHERE " +
  		"				 CENLAB_ALARMS.ID_ANALYSIS_PARAM = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS_PARAM AND " +
  		"				 CENLAB_ALARMS.ID_TYPE_ALARM = (select valor from cenbdt_global_cte where global_cte = 'LAB_type_alarm_tranch')) AS A2, " +
  		"	 (SELECT DISTINCT DECODE(CENLAB_ALARMS.ID_TYPE_ALARM, null, 0, 1 ) FROM CENLAB_ALARMS WHERE " +
  		"				 CENLAB_ALARMS.ID_ANALYSIS_PARAM = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS_PARAM AND " +
  		"				 CENLAB_ALARMS.ID_TYPE_ALARM = (select valor from cenbdt_global_cte where global_cte = 'LAB_type_alarm_lim_cmb')) AS A3, " +
  		"		(SELECT DISTINCT DECODE(CENLAB_ALARMS.ID_TYPE_ALARM, null, 0, 1 ) FROM CENLAB_ALARMS WHERE " +
  		"				 CENLAB_ALARMS.ID_ANALYSIS_PARAM = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS_PARAM AND " +
  		"				 CENLAB_ALARMS.ID_TYPE_ALARM = (select valor from cenbdt_global_cte where global_cte = 'LAB_type_alarm_patterns')) AS A4," + 
  		"		 (SELECT NVL(ORDEN,0) FROM CENLAB_ANALYZER_PARAM " +
  		"			WHERE ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER " +
  		"			AND ID_PARAMETER = CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER " +
  		"			AND CENLAB_ANALYZER_PARAM.PARAM_ANALYZER = 0) AS ORDEN, " +
  		"		CENLAB_PARAMETER.DECIMAL_NUMBER, " +
  		"CENLAB_SAMPLES.ID_SAMPLE, " +
  		"CENLAB_SAMPLES.ID_TYPE_SAMPLE, " +
  		"CENLAB_ANALYSIS_PARAMETER.OUT_RANGE " +
		"		 " +
  		"  FROM CENLAB_ANALYSIS, " +
  		"  	 CENLAB_ANALYSIS_PARAMETER, " +
  		"  	 CENLAB_PARAMETER, " +
  		"  	 CENLAB_SAMPLES, " +
  		"  	 (SELECT ID_ELEMENTO " +	
  		"   	 FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
  		"  	 START WITH ID_ELEMENTO = ? " +
  		"  	  	AND ID_ARBOL = (select valor " +
  		"  				from cenbdt_global_cte " +
  		"  				where global_cte = 'LAB_id_arbol_virtual') " +
  		"  	 CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL, " +  
  		"  	 CENLAB_ANALYZER " +
  		"  WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ? " +
  		"  	 	AND ((CENLAB_ANALYSIS.ID_ANALYZER = ? ) OR (-1 = ? )) " + 
  		"  	 	AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NOT NULL " +	   
  		"  	 	AND CENLAB_ANALYSIS.COD_STATE_ANALYZER = (select valor " +
  		"  												from cenbdt_global_cte " + 
  		"  												where global_cte = 'LAB_State_Analizer_process') " +
  		"  	 	AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
  		"  	 	AND ((-1 = ? ) " +
  		"  			 OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? ) " +
  		"  			 OR ((select valor from cenbdt_global_cte " +
  		"  					where global_cte = 'LAB_state_analysis_incomplete_temp') = ? " +
  		"  				AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " +
  		"   				 							where global_cte in ('LAB_state_analysis_incomplete','LAB_state_analysis_temp'))) " +	
  		"  			 OR ((select valor from cenbdt_global_cte " +
  		"  					where global_cte = 'LAB_state_analysis_validated_consolidated') = ? " +
  		"  				AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (select valor from cenbdt_global_cte " + 
  		"   				 							where global_cte in ('LAB_state_analysis_validated','LAB_state_analysis_consolidated')))) " +			
  		"  	 	AND ((CENLAB_SAMPLES.ID_TYPE_SAMPLE IN (? )) OR (-1 = ? )) " +
  		"   AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO " +
  		"  	 	AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE " +
  		"  	 	AND CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS " +
  		"  	 	AND ((CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER = ? ) OR (-1 = ? )) " +
  		"		AND CENLAB_PARAMETER.ID_PARAMETER = CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER " +
  		"  		AND CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER " +
  		"  		AND ((CENLAB_ANALYZER.COD_CLASS_ANALYZER = ? ) OR (-1 = ? )) " +
  		"  ORDER BY CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS, " +
  		"  		CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER, " +
  		"  		ORDEN", nBrowseMode, 1007); 

	   // No row limit, so every parameter row is returned.
	   ps2.setMaxRows(0);

	   
   }
   
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An injected connection is used as it is; only the pooled path can fail here.
		if(!bSetConnection)
		{
			// conndbcenlab
			try
			{
				// A pooled connection that is already held is reused and not borrowed again.
				if(conndbcenlab==null)
					conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD");
			}catch(Exception excp)
			{
			       	strError += "Msg="       + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
			
		return bOk;
	}
	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An injected connection is never released here. Closing it is left to whoever passed it
		// to setConnection.
		if(!bSetConnection)
		{
			//conndbcenlab
			try
			{
				if(conndbcenlab!=null)
					refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD",conndbcenlab);
			}catch(Exception excp)
			{
			       	strError += "Msg="       + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeConnection threw, so the next openConnections borrows a fresh
			// connection.
			conndbcenlab = null;
		}			

		return bOk;
	}

   // executeQuerys --------------------------------------------------------------------
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Argument
         Vector vResultSetAux = new Vector(3);
         // Each block is a Vector of Strings. Numeric entries are parsed with Double and truncated
         // to long, so "12.0" and "12.7" both bind as 12.
         Vector vQueryArgument = (Vector)vArguments.get(0);

         // Blocks 0 and 1 need exactly 8 entries and block 2 needs 9. A wrong count fails with
         // code 1.
         if(vQueryArgument.size()!=8)
            throw(new GcqsQuerySystemException(1,"Invalid number of arguments")); 
				

		// Entry 0 is the start element of the tree walk and entry 1 is the LIKE pattern. Entry 2
		// is bound twice, for the value and for the "-1 = ?" switch, so "-1" turns the analyzer
		// filter off.
		ps0.setLong(1,(long)(new Double((String)vQueryArgument.get(0))).doubleValue());
		ps0.setString(2,(String)vQueryArgument.get(1));
		ps0.setLong(3,(long)(new Double((String)vQueryArgument.get(2))).doubleValue());
		ps0.setLong(4,(long)(new Double((String)vQueryArgument.get(2))).doubleValue());
		// Entries 3 and 4 are the from and to dates, passed as text in 'YYYY-MM-DD' form.
		ps0.setString(5,(String)vQueryArgument.get(3));
		ps0.setString(6,(String)vQueryArgument.get(4));
		// Entry 5 fills all four state placeholders. With "-1" every state passes; otherwise the
		// value must equal the analysis state or one of the two configured group values.
		ps0.setLong(7,(long)(new Double((String)vQueryArgument.get(5))).doubleValue());
		ps0.setLong(8,(long)(new Double((String)vQueryArgument.get(5))).doubleValue());
		ps0.setLong(9,(long)(new Double((String)vQueryArgument.get(5))).doubleValue());
		ps0.setLong(10,(long)(new Double((String)vQueryArgument.get(5))).doubleValue());
		// Entry 6 is the sample type pair and entry 7 is the analyzer class pair, each with -1
		// meaning any.
		ps0.setLong(11,(long)(new Double((String)vQueryArgument.get(6))).doubleValue());
		ps0.setLong(12,(long)(new Double((String)vQueryArgument.get(6))).doubleValue());
		ps0.setLong(13,(long)(new Double((String)vQueryArgument.get(7))).doubleValue());
		ps0.setLong(14,(long)(new Double((String)vQueryArgument.get(7))).doubleValue());

        
		// The name stored at index 0 is the key getResultSet compares against.
		Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_OBTAIN_RESULT_ANALYSIS_DETAIL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery()); 
		vResultSetAux.add(0,vResultSetQuery);

		
        // Argument
        Vector vQueryArgument1 = (Vector)vArguments.get(1);
        
         // Block 1 uses the same layout as block 0, so the two queries can be given matching
         // filters.
         if(vQueryArgument1.size()!=8)
            throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));

		ps1.setLong(1,(long)(new Double((String)vQueryArgument1.get(0))).doubleValue());
		ps1.setString(2,(String)vQueryArgument1.get(1));
		ps1.setLong(3,(long)(new Double((String)vQueryArgument1.get(2))).doubleValue());
		ps1.setLong(4,(long)(new Double((String)vQueryArgument1.get(2))).doubleValue());
		ps1.setString(5,(String)vQueryArgument1.get(3));
		ps1.setString(6,(String)vQueryArgument1.get(4));
		ps1.setLong(7,(long)(new Double((String)vQueryArgument1.get(5))).doubleValue());
		ps1.setLong(8,(long)(new Double((String)vQueryArgument1.get(5))).doubleValue());
		ps1.setLong(9,(long)(new Double((String)vQueryArgument1.get(5))).doubleValue());
		ps1.setLong(10,(long)(new Double((String)vQueryArgument1.get(5))).doubleValue());
		ps1.setLong(11,(long)(new Double((String)vQueryArgument1.get(6))).doubleValue());
		ps1.setLong(12,(long)(new Double((String)vQueryArgument1.get(6))).doubleValue());
		ps1.setLong(13,(long)(new Double((String)vQueryArgument1.get(7))).doubleValue());
		ps1.setLong(14,(long)(new Double((String)vQueryArgument1.get(7))).doubleValue());

		Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENLAB_OBTAIN_RESULT_PROPERTY_ALL_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery()); 
		vResultSetAux.add(1,vResultSetQuery1);

		
        // Argument
        Vector vQueryArgument2 = (Vector)vArguments.get(2);
    
         // Block 2 has one entry more than the other blocks, for the extra PARAM_ANALYZER filter.
         if(vQueryArgument2.size()!=9)
            throw(new GcqsQuerySystemException(1,"Invalid number of arguments")); 
        
		// Entries 0 to 6 bind exactly as in block 0.
		ps2.setLong(1,(long)(new Double((String)vQueryArgument2.get(0))).doubleValue());
		ps2.setString(2,(String)vQueryArgument2.get(1));
		ps2.setLong(3,(long)(new Double((String)vQueryArgument2.get(2))).doubleValue());
		ps2.setLong(4,(long)(new Double((String)vQueryArgument2.get(2))).doubleValue());
		ps2.setString(5,(String)vQueryArgument2.get(3));
		ps2.setString(6,(String)vQueryArgument2.get(4));
		ps2.setLong(7,(long)(new Double((String)vQueryArgument2.get(5))).doubleValue());
		ps2.setLong(8,(long)(new Double((String)vQueryArgument2.get(5))).doubleValue());
		ps2.setLong(9,(long)(new Double((String)vQueryArgument2.get(5))).doubleValue());
		ps2.setLong(10,(long)(new Double((String)vQueryArgument2.get(5))).doubleValue());
		ps2.setLong(11,(long)(new Double((String)vQueryArgument2.get(6))).doubleValue());
		ps2.setLong(12,(long)(new Double((String)vQueryArgument2.get(6))).doubleValue());
		ps2.setLong(13,(long)(new Double((String)vQueryArgument2.get(7))).doubleValue());
		ps2.setLong(14,(long)(new Double((String)vQueryArgument2.get(7))).doubleValue());
		// Entry 7, bound just above, is the PARAM_ANALYZER pair, and entry 8 is the analyzer class
		// pair.
		ps2.setLong(15,(long)(new Double((String)vQueryArgument2.get(8))).doubleValue());
		ps2.setLong(16,(long)(new Double((String)vQueryArgument2.get(8))).doubleValue()); 
		
		Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENLAB_OBTAIN_RESULT_PARAM_ALL_QUERY");
			vResultSetQuery2.add(1,ps2.executeQuery()); 
		vResultSetAux.add(2,vResultSetQuery2);

		// vResultSet is replaced only after all three queries have run. A failure partway leaves
		// the previous results in place.
		vResultSet = vResultSetAux;
		
				
		return true;
		
      }
      catch(SQLException sqlex)
      {
         // JDBC errors are reported with code -1.
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
         throw(ex); // Already formatted exception
      }
      catch(Exception ex)
      {
         // Other failures, such as a non-numeric or null string in Double, or an entry that is not
         // a String, are reported with code -2.
         throw(new GcqsQuerySystemException(-2,ex.toString()));
      }
   } // executeQuerys
} // CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD
