/*
 * Runs five read-only SQL lookups on one database connection and keeps their open result sets for
 * the caller: fuel types, fuel subtypes, fuels joined to subtypes, quality-test parameters per
 * aggregation level, and quality-test groups. A caller passes a method name and a vector of five
 * argument vectors, either through init or the three-argument execute. execute then prepares all
 * five statements and runs them in a fixed order, storing each result as a [query name, ResultSet]
 * pair at its index. The connection comes from the shared pool under "dbcencom" unless one is
 * injected with setConnection. closeStatements closes the statements and hands a pooled connection
 * back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

	public class CENCMB_INIT_CONS_CONSUMPTION_LIST
		implements IExecutorMethod
	{

		/**
		 * Collects error text from connection and close steps; openConnections and
		 * closeConnections reset it at their start.
		 */
		private String			 strError			 = null;
    	private String		     strMethodName 	     = null;
    	/**
    	 * One argument vector per query, in the same order as the five result slots.
    	 */
    	private Vector			 vArguments			 = null;
    	/**
    	 * Null until executeQuerys finishes all five queries, then holds five [name, ResultSet]
    	 * pairs.
    	 */
    	private Vector			 vResultSet			 = null;
    	/**
    	 * Once true, openConnections and closeConnections leave the pool alone and never release
    	 * the injected connection.
    	 */
    	private boolean          bSetConnection      = false;

		private PreparedStatement     psTcb                   = null;
		private PreparedStatement     psScb                   = null;
		private PreparedStatement     psAvailableFuel                   = null;
      	private PreparedStatement     psParameterList                   = null;
      	private PreparedStatement     psGroups                          = null;

		private Pool			  	 refPool     		     = Pool.getInstance();
		private Connection		     conndbcencom	         = null;
	
	

		public CENCMB_INIT_CONS_CONSUMPTION_LIST()
		{
		}

    	/**
    	 * Only the method name and arguments are kept; the user, profile and locale values are
    	 * ignored, and nothing is prepared or run until execute.
    	 */
    	public void init(
    		String strMethod,
    		Vector vArgumentValues,
    		long   lUserId,
    		String strUserName,
    		long   lProfileId,
    		String strLanguage,
	  		String strCountry)
    	{
    		strMethodName=strMethod;
    		vArguments=vArgumentValues;
    	}

        /**
         * A null connection is ignored, and the current state is left as it is.
         */
        public void setConnection(Connection conn)
        {
            if(conn == null)
            {
                //Do nothing
            }
            else
            {
                // While bSetConnection is still false, this hands any pooled connection back
                // before the injected one replaces it.
                closeConnections();
                conndbcencom = conn;
                bSetConnection = true;
            }
        }

        public Vector getMaxNumberOfRecords()
        {
            // One zero per query, in the same order as the five result slots.
            Vector vMaxNumberOfRecords = new Vector(5);
            //----------------------------------------------------------------
            vMaxNumberOfRecords.add(0, new Integer(0));
            vMaxNumberOfRecords.add(1, new Integer(0));
            vMaxNumberOfRecords.add(2, new Integer(0));
            vMaxNumberOfRecords.add(3, new Integer(0));
            vMaxNumberOfRecords.add(4, new Integer(0));
            //----------------------------------------------------------------
            return vMaxNumberOfRecords;
        }

  		/**
  		 * Must follow a successful execute, because vResultSet is null before that; each known
  		 * name maps to a fixed slot, and element 1 of that slot is the ResultSet.
  		 */
  		public ResultSet getResultSet(String strQueryName)
  			throws NameNotFoundException
  		{
  			if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
  			{
  				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  			}
  			else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
  			{
  				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
  			}
  			else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
  			{
  				return (ResultSet)((Vector)vResultSet.get(2)).get(1);
  			}
  			else if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY"))
  			{
  				return (ResultSet)((Vector)vResultSet.get(3)).get(1);
  			}
  			else if(strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
  			{
  				return (ResultSet)((Vector)vResultSet.get(4)).get(1);
  			}
  			else
  				throw new NameNotFoundException(13,strQueryName);
  		}

    	public boolean execute() throws GcqsQuerySystemException
    	{
    		// Uses the arguments given to init and a forward-only cursor.
    		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

    	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    	{
    		try
    		{
	      		prepare(nBrowseMode);
	      		return executeQuerys();
    		}
    		catch(GcqsQuerySystemException ex)
    		{
    			// Query-system errors pass through unchanged; JDBC errors below are wrapped with
    			// code -1.
    			throw ex;
    		}
    		catch(SQLException ex)
    		{
    			throw new GcqsQuerySystemException(-1l,ex.toString());
    		}
		}

    	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    	{
    		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}

    	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    	{
    		try
    		{
	    		// Closes the statements from a previous run and releases a pooled connection
	    		// first; if any close fails, the SQLException is wrapped with code -1 and the new
	    		// queries never run.
	    		closeStatements();
	      		strMethodName = strMethod;
	      		vArguments = vArgumentsParam;
	      		prepare(nBrowseMode);
	      		return executeQuerys();
    		}
    		catch(GcqsQuerySystemException ex)
    		{
    			throw ex;
    		}
    		catch(SQLException ex)
    		{
    			throw new GcqsQuerySystemException(-1l,ex.toString());
    		}
		}

    	public Vector getResults()
    	{
    		// The live vector is returned; its result sets stay open until closeStatements closes
    		// their statements.
    		return vResultSet;
    	}

    	/**
    	 * Each statement is closed in its own try block, so a failure on one still lets the others
    	 * be closed.
    	 */
    	public void closeStatements() throws SQLException
    	{
    		strError=new String();
    		boolean bError=false;

    		try
    		{
				if(psTcb != null)
					psTcb.close();
    		}
    		catch(SQLException sqlex)
    		{
    			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    			bError=true;
    		}
    		// Nulled even when close failed, so a later call does not try to close it again.
    		psTcb=null;
    		try
    		{
				if(psScb != null)
					psScb.close();
    		}
    		catch(SQLException sqlex)
    		{
    			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    			bError=true;
    		}
    		psScb=null;
    		try
    		{
				if(psAvailableFuel != null)
					psAvailableFuel.close();
    		}
    		catch(SQLException sqlex)
    		{
    			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    			bError=true;
    		}
    		psAvailableFuel=null;
    		try
    		{
				if(psParameterList != null)
					psParameterList.close();
    		}
    		catch(SQLException sqlex)
    		{
    			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    			bError=true;
    		}
    		psParameterList=null;
    		try
    		{
				if(psGroups != null)
					psGroups.close();
    		}
    		catch(SQLException sqlex)
    		{
    			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    			bError=true;
    		}
    		psGroups=null;
    		// Throws with the collected messages; if only the connection release fails, strError
    		// holds just that message, because closeConnections resets it first.
    		if (bError || !closeConnections())
				throw new SQLException(strError);
    	}

    	/**
    	 * Each statement is prepared with the caller's result-set type and read-only concurrency.
    	 */
    	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    	{
    		// There must be exactly five argument blocks, one per query; four blocks, for example,
    		// fail with code 6 before any connection is opened.
    		if (vArguments.size()!=5)
				throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

	      	// openConnections reports failure by returning false, and this turns it into an
	      	// SQLException that carries its message.
	      	if (!openConnections())
			 	throw new SQLException(strError);



		    // Both placeholders get the same language, so a row with a null COD_IDIOMA matches any
		    // language: with 'ES', a null row gives NVL = 'ES' and matches, while an 'EN' row does
		    // not.
		    psTcb =  conndbcencom.prepareStatement(     "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA"+
															" FROM CENBDT_V_TIPO_COMBUSTIBLE"+
															"   WHERE"+
															"   NVL(COD_IDIOMA, ? ) = ?"
															,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// Zero means no limit on the number of rows, per JDBC.
			psTcb.setMaxRows(0);
		    psScb =  conndbcencom.prepareStatement(     "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"+
															"   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+
															"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
															"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM "+
															"CENBDT_V_SUBTIPO_COMBUSTIBLE"+
															"   WHERE"+
															"   NVL(COD_IDIOMA, ? ) = ?"
															,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psScb.setMaxRows(0);
			//psAvailableFuel
		    psAvailableFuel =  conndbcencom.prepareStatement(     "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+
															"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
															"   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,"+
															"   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE"+
															"   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
															"   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"+
															"   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"+
															"   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
															,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psAvailableFuel.setMaxRows(0);			
			
			//psParameterList
		    psParameterList =  conndbcencom.prepareStatement("SELECT "+
               "   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , "+
               "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR , "+
               "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , "+
               "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "+
               "   CENCMB_PARAM_TEST_CALIDAD.ORDEN , "+
               "   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, "+
               "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR"+
           "   FROM "+
               "   CENCMB_PARAM_TEST_CALIDAD , "+
               "   CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
               "   CENCMB_DATOS_NIVEL_AGR , "+
               "   ("+
                  "   SELECT "+
                     "   ID_SECUENCIAL_ELEMENTOS"+
                  "   FROM "+
                     "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                      "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
                  "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
                  "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
               "   ) ELEMENTOS"+
           "   WHERE "+
               "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
               +"   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "
               +"   OR (? =-1)) "+
               "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
               "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI' "+
               "   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD"
               ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psParameterList.setMaxRows(0);
			
			//psGroups
		    psGroups =  conndbcencom.prepareStatement( "SELECT "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK, "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO, "+
                       "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "+
                       "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "+
                       "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "+
                       "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, "+
                       "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON"+
                       "   FROM "+
                       "   CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR , "+
                       "   ("+
                         "   SELECT "+
                          "   ID_SECUENCIAL_ELEMENTOS"+
                         "   FROM"+
                         "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
                         "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
                         "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
                         "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
                       "   ) ELEMENTOS"+
                       "   WHERE"+
                       "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
                       "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"
                       ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psGroups.setMaxRows(0);
    	}

	 	/**
	 	 * A new pooled connection is fetched only when none is injected and none is already held;
	 	 * any failure is recorded in strError rather than thrown.
	 	 */
	 	private boolean openConnections()
	 	{
	 		boolean bOk=true;
			strError=new String();

	 		if(!bSetConnection)
	 		{
		 		try
		 		{
		 			if(conndbcencom == null)
		 				conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CONS_CONSUMPTION_LIST");
		 		}
		 		catch(Exception excp)
		 		{
		 			strError+="Msg="+excp.getMessage()+"\r\n";
		 			bOk=false;
		 		}
		 	}
	 		return bOk;
	 	}

	 	/**
	 	 * Only a pooled connection is handed back and cleared; an injected connection stays open
	 	 * for whoever owns it.
	 	 */
	 	private boolean closeConnections()
	 	{
	 		boolean bOk=true;
			strError=new String();
	 		if(!bSetConnection)
	 		{
		 		try
		 		{
		 			if(conndbcencom != null)
		 				refPool.freeConnection("dbcencom","CENCMB_INIT_CONS_CONSUMPTION_LIST",conndbcencom);
		 		}
		 		catch(Exception excp)
		 		{
		 			strError+="Msg="+excp.getMessage()+"\r\n";
		 			bOk=false;
		 		}
		 		// Cleared even if the pool call failed, so the same connection is not freed twice.
		 		conndbcencom=null;
		 	}
	 		return bOk;
	 	}

	    /**
	     * For each block it checks the argument count, binds the values, runs the query and stores
	     * the pair in a new vector. vResultSet is replaced only after all five run. JDBC errors
	     * map to code -1, while other failures, such as a non-String argument or an unparsable
	     * number, map to -2.
	     */
	    private boolean executeQuerys() throws GcqsQuerySystemException
	    {
    		try
    		{
//CENCMB_TABLE_TCB_QUERY -> Begin Block
				Vector vResultSetAux=new Vector(5);
				int nIndex=0;
				Vector vResultSetQuery=null;
				Vector vQueryArgument = (Vector) vArguments.get(nIndex);

				// The block must hold exactly one element, the language string; otherwise it fails
				// with code 1.
				if(vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");


				//LANGUAGE
				psTcb.setString(1,(String)vQueryArgument.get(0));
				// The same language fills both sides of the NVL comparison.
				psTcb.setString(2,(String)vQueryArgument.get(0));

				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
				vResultSetQuery.add(1,psTcb.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
//CENCMB_TABLE_TCB_QUERY -> End Block
//CENCMB_TABLE_SCB_QUERY -> Begin Block
				vQueryArgument = (Vector) vArguments.get(1);

				if(vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");


				//LANGUAGE
				psScb.setString(1,(String)vQueryArgument.get(0));
				psScb.setString(2,(String)vQueryArgument.get(0));

				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
				vResultSetQuery.add(1,psScb.executeQuery());
				vResultSetAux.add(1,vResultSetQuery);

//CENCMB_TABLE_SCB_QUERY -> End Block
// AVAILABLE FUEL QUERY->BEGIN BLOCK
				vQueryArgument = (Vector) vArguments.get(2);

				if(vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");


				//LANGUAGE
				psAvailableFuel.setString(1,(String)vQueryArgument.get(0));
				// All four placeholders take the single language value, two for each joined view.
				psAvailableFuel.setString(2,(String)vQueryArgument.get(0));
				psAvailableFuel.setString(3,(String)vQueryArgument.get(0));
				psAvailableFuel.setString(4,(String)vQueryArgument.get(0));

				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
				vResultSetQuery.add(1,psAvailableFuel.executeQuery());
				vResultSetAux.add(2,vResultSetQuery);
//AVAILABLE FUEL QUERY -> End Block
//PSPARAMETERLIST QUERY->BEGIN BLOCK
				vQueryArgument = (Vector) vArguments.get(3);

				// This block needs two elements: the company code, then the central code.
				if(vQueryArgument.size()!=2)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				// Numbers arrive as strings, are parsed as double and then truncated, so "12.7"
				// binds as 12; text that is not a number fails with code -2.
				psParameterList.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
				// The central code fills all three of its placeholders; "-1" makes the (? = -1)
				// branch true, so every central passes.
				psParameterList.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
				psParameterList.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
				psParameterList.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());

				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
				vResultSetQuery.add(1,psParameterList.executeQuery());
				vResultSetAux.add(3,vResultSetQuery);
//PSPARAMETERLIST QUERY -> End Block
//PSGROUPS QUERY->BEGIN BLOCK
				vQueryArgument = (Vector) vArguments.get(4);

				if(vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				// The company code starts the element walk, parsed in the same way as in the
				// parameter query.
				psGroups.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_GET_GROUPS_AGR_PARAM_TEST");
				vResultSetQuery.add(1,psGroups.executeQuery());
				vResultSetAux.add(4,vResultSetQuery);
//PSGROUPS QUERY -> End Block
				vResultSet=vResultSetAux;
    		}
    		catch(SQLException sqlex)
    		{
    			throw new GcqsQuerySystemException(-1,sqlex.toString());
    		}
    		catch(GcqsQuerySystemException ex)
    		{
    			throw ex;
    		}
    		catch(Exception ex)
    		{
    			throw new GcqsQuerySystemException(-2,ex.toString());
    		}
    		// Returns true on every successful run; failures always surface as exceptions.
    		return true;
	    }

	}
