/*
 * Runs five parameterised SELECTs that join the CENBDT_SYP_CONFIG_ENT and CENBDT_SYP_CONFIG_MOD
 * tables and exposes their open result sets by query name. A caller supplies arguments through
 * init or an execute overload, then execute closes the previous statements, prepare opens a
 * connection and builds all five statements, and executeQuerys binds each argument block and runs
 * the queries in order. The connection comes from the shared pool under the key "dbcenbdi" unless
 * setConnection hands one in, and the bSetConnection flag decides which of the two is acquired and
 * released here. Results stay valid only until the next execute or closeStatements, which closes
 * the statements that own them.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

// *************************************************************************************
// * Clase Excutor del Método: CENBDI_SYP_GET_MENU_ENTRYS					 *
// *************************************************************************************

public class CENBDI_SYP_GET_MENU_ENTRYS_METHOD implements IExecutorMethod
{
      //Atributes
      private java.lang.String strError = null;
      /**
       * Set by init and by the execute overload that takes a method name.
       */
      private java.lang.String strMethodName = null;
      /**
       * Expected to hold exactly five Vectors, one per query, each holding a section string and a
       * numeric string; prepare and executeQuerys enforce these sizes.
       */
      private java.util.Vector vArguments = null;
      /**
       * After a successful run, holds five two-element Vectors, each pairing a query name at index
       * 0 with its ResultSet at index 1; it stays null until the first successful execute.
       */
      private java.util.Vector vResultSet = null;
      /**
       * Once true it is never reset, so from then on openConnections and closeConnections leave
       * the connection to the caller instead of using the pool.
       */
      private boolean bSetConnection = false;

      /**
       * One statement per query index, created by prepare and closed and nulled by
       * closeStatements; the same index is used in vArguments and vResultSet.
       */
      private java.sql.PreparedStatement ps0 = null; 
      private java.sql.PreparedStatement ps1 = null; 
      private java.sql.PreparedStatement ps2 = null; 
      private java.sql.PreparedStatement ps3 = null; 
      private java.sql.PreparedStatement ps4 = null; 
      private isf.db.Pool refPool = isf.db.Pool.getInstance();
      /**
       * Either borrowed from refPool by openConnections or handed in through setConnection,
       * depending on bSetConnection.
       */
      private java.sql.Connection conndbcenbdi = null;
      

      public CENBDI_SYP_GET_MENU_ENTRYS_METHOD()
      {
      }
      
      /**
       * Only the method name and argument blocks are kept; the user, profile and locale parameters
       * are ignored here.
       */
      public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
      {
      	strMethodName = strMethod;
      	vArguments = vArgumentValues;
		}
		      
      public void setConnection(java.sql.Connection conn)
      {
        // A null connection is ignored, leaving the current connection mode unchanged.
        if(conn!=null)
        {  
          //liberamos las conexiones que hubiera
          closeConnections();
          conndbcenbdi = conn;
          bSetConnection = true;  
        }  
      }
      
      /**
       * Returns one entry per query, all zero, matching the setMaxRows(0) calls in prepare, which
       * in JDBC means no row limit.
       */
      public java.util.Vector getMaxNumberOfRecords()
      {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(5);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(2, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(3, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(4, new java.lang.Integer(0));
        return vMaxNumberOfRecords;
      }

      /**
       * Looks the name up in the fixed order of the if chain: "CENBDI_SYP_GET_MENU_ENTRYS_QUERY"
       * returns the result set stored at index 0 and "CENBDI_SYP_GET_PANEL_TOOLBAR_ENTRYS_QUERY"
       * the one at index 1; the result set is open only until the statements are closed.
       */
      public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException 
      {   
      	if (strQueryName.equals("CENBDI_SYP_GET_MENU_ENTRYS_QUERY"))
      	{
      		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
      	}
      	else if (strQueryName.equals("CENBDI_SYP_GET_PANEL_TOOLBAR_ENTRYS_QUERY"))
      	{
      		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(1)).get(1);
      	}
      	else if (strQueryName.equals("CENBDI_SYP_GET_MENU_ENTRYS_QUERY"))
      	{
      		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(2)).get(1);
      	}
      	else if (strQueryName.equals("CENBDI_SYP_GET_PANEL_TOOLBAR_ENTRYS_QUERY"))
      	{
      		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(3)).get(1);
      	}
      	else if (strQueryName.equals("CENBDI_SYP_GET_MENU_ENTRYS_QUERY"))
      	{
      		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(4)).get(1);
      	}
      	else
      	{
      		// Any other name, including null-safe mismatches of case, ends here with code 13 and
      		// the name that was asked for.
      		throw new NameNotFoundException(13, strQueryName);
      	}
      }

      public boolean execute() throws GcqsQuerySystemException
      {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
      }

      /**
       * This overload keeps the current arguments and closes earlier statements before prepare
       * replaces them.
       */
      public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
      {
		// closeStatements runs before prepare because prepare overwrites the statement fields; it
		// also returns a pooled connection, so openConnections then borrows a fresh one.
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
      }
      
      public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
      {
      	return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
      }

      /**
       * Same sequence as execute(int), but first replaces the stored method name and argument
       * blocks, so a single object can be reused with new arguments.
       */
      public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
      {
      	try
		{
			closeStatements();
			// Assigned after closeStatements so that, if closing throws, the previously stored
			// arguments are kept.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
      }
      
      /**
       * Returns the live Vector itself, whose result sets close with the next execute or
       * closeStatements.
       */
      public Vector getResults()
      {
      	return vResultSet;
      }

      /**
       * Closes each statement in its own try block so that one failing close does not stop the
       * rest, and nulls every field whatever the outcome.
       */
      public void closeStatements() throws java.sql.SQLException 
      {
      	strError = new String();
            boolean bError = false;

            // The message format collects message, vendor code and SQL state, one line per failed
            // close.
            try
            {
                  if(ps0 != null)
                  {  					
                        ps0.close();
                  }
            }
            catch(java.sql.SQLException sqlex)
            {
                  strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
                  bError = true;
            }
            ps0 = null;
            try
            {
                  if(ps1 != null)
                  {  					
                        ps1.close();
                  }
            }
            catch(java.sql.SQLException sqlex)
            {
                  strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
                  bError = true;
            }
            ps1 = null;
            try
            {
                  if(ps2 != null)
                  {  					
                        ps2.close();
                  }
            }
            catch(java.sql.SQLException sqlex)
            {
                  strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
                  bError = true;
            }
            ps2 = null;
            try
            {
                  if(ps3 != null)
                  {  					
                        ps3.close();
                  }
            }
            catch(java.sql.SQLException sqlex)
            {
                  strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
                  bError = true;
            }
            ps3 = null;
            try
            {
                  if(ps4 != null)
                  {  					
                        ps4.close();
                  }
            }
            catch(java.sql.SQLException sqlex)
            {
                  strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
                  bError = true;
            }
            ps4 = null;
            
            // Throws if any statement failed to close or the pooled connection could not be
            // returned; when the caller owns the connection, closeConnections returns true and
            // only statement errors count.
            if(bError == true || closeConnections() == false)
                  throw new java.sql.SQLException(strError);
      }	

	/**
	 * Requires exactly five argument blocks, one per statement; it checks only the count here,
	 * while executeQuerys checks the size of each block.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{		
         //Comprobamos los parámetros de entrada.
         if(this.vArguments.size() != 5)
         {
         	// Code 6 signals a block-count mismatch, for example four blocks for five queries.
         	throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
         }
            
		//Abrimos las conexiones
		if(openConnections() == false)
		{
			// openConnections has already put the pool's failure message into strError.
			throw new java.sql.SQLException(strError);
		}
 		// Query 0: the first placeholder is the section string and the second the configuration
 		// id; rows are ordered by section, item order and entry order, and nBrowseMode sets the
 		// result set type as read-only.
 		ps0 = conndbcenbdi.prepareStatement("SELECT  " +
 		"\tENT.ID_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_PARENT,  " +
 		"\tENT.OPTIMIST_LOCK,  " +
 		"\tENT.ID_ITEM,  " +
 		"\tENT.SECTION_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_ORDER,  " +
 		"\tMOD.ID_ITEM_ORDER,  " +
 		"\tENT.TYPE_ENTRADA,  " +
 		"\tENT.COD_ENTRADA,  " +
 		"\tENT.DES_ENTRADA,  " +
 		"\tENT.IMAGE,  " +
 		"\tENT.OBJET,  " +
 		"\tENT.MT_ES_UNIC,  " +
 		"\tENT.MT_ES_INTERN_EXTERN,  " +
 		"\tENT.MT_TYPE_INT_EXT,  " +
 		"\tENT.PT_TIP,  " +
 		"\tENT.PT_SHOW_TEXT,  " +
 		"\tENT.PT_ACTIVE,  " +
 		"\tENT.U_METHOD,  " +
 		"\tENT.U_HOST,  " +
 		"\tENT.U_PORT,  " +
 		"\tENT.U_SERVLET  " +
 		"FROM  " +
 		"\t CENBDT_SYP_CONFIG_ENT ENT,  " +
 		"\t CENBDT_SYP_CONFIG_MOD MOD  " +
 		"WHERE " +
 		"\t ENT.SECTION_ENTRADA = ? AND  " +
 		"\t MOD.ID_CONFIG = ? AND  " +
 		"\t ENT.ID_ITEM = MOD.ID_ITEM  " +
 		"ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		// Zero removes any row cap, matching the values reported by getMaxNumberOfRecords.
 		ps0.setMaxRows(0);
 		// Query 1 binds the same two parameters but also sorts by COD_ENTRADA before entry order
 		// within each item.
 		ps1 = conndbcenbdi.prepareStatement("SELECT   " +
 		"\tENT.ID_ENTRADA,   " +
 		"\tENT.ID_ENTRADA_PARENT,   " +
 		"\tENT.OPTIMIST_LOCK,   " +
 		"\tENT.ID_ITEM,   " +
 		"\tENT.SECTION_ENTRADA,   " +
 		"\tENT.ID_ENTRADA_ORDER,   " +
 		"\tMOD.ID_ITEM_ORDER,   " +
 		"\tENT.TYPE_ENTRADA,   " +
 		"\tENT.COD_ENTRADA,   " +
 		"\tENT.DES_ENTRADA,   " +
 		"\tENT.IMAGE,   " +
 		"\tENT.OBJET,   " +
 		"\tENT.MT_ES_UNIC,   " +
 		"\tENT.MT_ES_INTERN_EXTERN,   " +
 		"\tENT.MT_TYPE_INT_EXT,   " +
 		"\tENT.PT_TIP,   " +
 		"\tENT.PT_SHOW_TEXT,   " +
 		"\tENT.PT_ACTIVE,   " +
 		"\tENT.U_METHOD,   " +
 		"\tENT.U_HOST,   " +
 		"\tENT.U_PORT,   " +
 		"\tENT.U_SERVLET   " +
 		"FROM   " +
 		"\t CENBDT_SYP_CONFIG_ENT ENT,   " +
 		"\t CENBDT_SYP_CONFIG_MOD MOD   " +
 		"WHERE   " +
 		"\t ENT.SECTION_ENTRADA = ? AND   " +
 		"\t MOD.ID_CONFIG = ? AND   " +
 		"\t ENT.ID_ITEM = MOD.ID_ITEM   " +
 		"ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.COD_ENTRADA, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		ps1.setMaxRows(0);
 		// Query 2 has the same SQL and ordering as query 0, with its own argument block.
 		ps2 = conndbcenbdi.prepareStatement("SELECT  " +
 		"\tENT.ID_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_PARENT,  " +
 		"\tENT.OPTIMIST_LOCK,  " +
 		"\tENT.ID_ITEM,  " +
 		"\tENT.SECTION_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_ORDER,  " +
 		"\tMOD.ID_ITEM_ORDER,  " +
 		"\tENT.TYPE_ENTRADA,  " +
 		"\tENT.COD_ENTRADA,  " +
 		"\tENT.DES_ENTRADA,  " +
 		"\tENT.IMAGE,  " +
 		"\tENT.OBJET,  " +
 		"\tENT.MT_ES_UNIC,  " +
 		"\tENT.MT_ES_INTERN_EXTERN,  " +
 		"\tENT.MT_TYPE_INT_EXT,  " +
 		"\tENT.PT_TIP,  " +
 		"\tENT.PT_SHOW_TEXT,  " +
 		"\tENT.PT_ACTIVE,  " +
 		"\tENT.U_METHOD,  " +
 		"\tENT.U_HOST,  " +
 		"\tENT.U_PORT,  " +
 		"\tENT.U_SERVLET  " +
 		"FROM  " +
 		"\t CENBDT_SYP_CONFIG_ENT ENT,  " +
 		"\t CENBDT_SYP_CONFIG_MOD MOD  " +
 		"WHERE " +
 		"\t ENT.SECTION_ENTRADA = ? AND  " +
 		"\t MOD.ID_CONFIG = ? AND  " +
 		"\t ENT.ID_ITEM = MOD.ID_ITEM  " +
 		"ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		ps2.setMaxRows(0);
 		// Query 3 has the same SQL and ordering as query 1, with its own argument block.
 		ps3 = conndbcenbdi.prepareStatement("SELECT   " +
 		"\tENT.ID_ENTRADA,   " +
 		"\tENT.ID_ENTRADA_PARENT,   " +
 		"\tENT.OPTIMIST_LOCK,   " +
 		"\tENT.ID_ITEM,   " +
 		"\tENT.SECTION_ENTRADA,   " +
 		"\tENT.ID_ENTRADA_ORDER,   " +
 		"\tMOD.ID_ITEM_ORDER,   " +
 		"\tENT.TYPE_ENTRADA,   " +
 		"\tENT.COD_ENTRADA,   " +
 		"\tENT.DES_ENTRADA,   " +
 		"\tENT.IMAGE,   " +
 		"\tENT.OBJET,   " +
 		"\tENT.MT_ES_UNIC,   " +
 		"\tENT.MT_ES_INTERN_EXTERN,   " +
 		"\tENT.MT_TYPE_INT_EXT,   " +
 		"\tENT.PT_TIP,   " +
 		"\tENT.PT_SHOW_TEXT,   " +
 		"\tENT.PT_ACTIVE,   " +
 		"\tENT.U_METHOD,   " +
 		"\tENT.U_HOST,   " +
 		"\tENT.U_PORT,   " +
 		"\tENT.U_SERVLET   " +
 		"FROM   " +
 		"\t CENBDT_SYP_CONFIG_ENT ENT,   " +
 		"\t CENBDT_SYP_CONFIG_MOD MOD   " +
 		"WHERE   " +
 		"\t ENT.SECTION_ENTRADA = ? AND   " +
 		"\t MOD.ID_CONFIG = ? AND   " +
 		"\t ENT.ID_ITEM = MOD.ID_ITEM   " +
 		"ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.COD_ENTRADA, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		ps3.setMaxRows(0);
 		// Query 4 has the same SQL and ordering as queries 0 and 2, with its own argument block.
 		ps4 = conndbcenbdi.prepareStatement("SELECT  " +
 		"\tENT.ID_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_PARENT,  " +
 		"\tENT.OPTIMIST_LOCK,  " +
 		"\tENT.ID_ITEM,  " +
 		"\tENT.SECTION_ENTRADA,  " +
 		"\tENT.ID_ENTRADA_ORDER,  " +
 		"\tMOD.ID_ITEM_ORDER,  " +
 		"\tENT.TYPE_ENTRADA,  " +
 		"\tENT.COD_ENTRADA,  " +
 		"\tENT.DES_ENTRADA,  " +
 		"\tENT.IMAGE,  " +
 		"\tENT.OBJET,  " +
 		"\tENT.MT_ES_UNIC,  " +
 		"\tENT.MT_ES_INTERN_EXTERN,  " +
 		"\tENT.MT_TYPE_INT_EXT,  " +
 		"\tENT.PT_TIP,  " +
 		"\tENT.PT_SHOW_TEXT,  " +
 		"\tENT.PT_ACTIVE,  " +
 		"\tENT.U_METHOD,  " +
 		"\tENT.U_HOST,  " +
 		"\tENT.U_PORT,  " +
 		"\tENT.U_SERVLET  " +
 		"FROM  " +
 		"\t CENBDT_SYP_CONFIG_ENT ENT,  " +
 		"\t CENBDT_SYP_CONFIG_MOD MOD  " +
 		"WHERE " +
 		"\t ENT.SECTION_ENTRADA = ? AND  " +
 		"\t MOD.ID_CONFIG = ? AND  " +
 		"\t ENT.ID_ITEM = MOD.ID_ITEM  " +
 		"ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		ps4.setMaxRows(0);
	}
	
	/**
	 * Returns false, with the reason in strError, only when borrowing from the pool throws; a
	 * caller connection or an already-held one counts as success.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false)
		{
			try
			{
      			if(conndbcenbdi == null)
      			{
					// The second argument names this executor to the pool, and closeConnections
					// passes the same key and name when returning the connection.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_MENU_ENTRYS_METHOD");
      			}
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
	 * Returns the pooled connection and clears the field so the next openConnections borrows
	 * again; a caller-supplied connection is neither returned nor closed here.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false)
		{
			try
			{
      			if(conndbcenbdi != null)
      			{
				refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_MENU_ENTRYS_METHOD" , conndbcenbdi);
      			}
			}
			catch(Exception excp)
			{
				strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so a failed release is not retried.
			conndbcenbdi = null;
		}
		
		return bOk;
	}
	
	/**
	 * Binds and runs the five statements in index order, returning true or throwing: bOk is never
	 * set to false.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
         boolean bOk = true;
         
         try
         {
         	// Results go into a fresh Vector and replace vResultSet only after all five queries
         	// succeed, so a failure part way leaves vResultSet with its earlier value.
         	Vector vResultSetAux = new Vector(5);
         	Vector vQueryArgument = null;
      //Inicializamos los parámetros de entrada.
      
      {
         //Asignamos los parámetros del Query.
         vQueryArgument = (Vector)vArguments.get(0); //QUERY-0: Recuperamos los argumentos del Query.
         // Each block must hold exactly two values; a wrong size throws with code 1 before that
         // statement runs, though earlier queries have already run.
         if(vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         ps0.setString(1, (String)vQueryArgument.get(0));
        // The id arrives as a string, is parsed as a double and truncated: "12.9" binds 12 and "3"
        // binds 3, while a non-numeric string throws NumberFormatException, reported below with
        // code -2.
        ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        
        //Ejecutamos la consulta
        Vector vResultSetQuery = new Vector(2);   
        // The name stored at index 0 is descriptive only, because getResultSet chooses by index,
        // not by this stored name.
        vResultSetQuery.add(0, "CENBDI_SYP_GET_MENU_ENTRYS_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
      }
      //Inicializamos los parámetros de entrada.
      
      {
         //Asignamos los parámetros del Query.
         vQueryArgument = (Vector)vArguments.get(1); //QUERY-1: Recuperamos los argumentos del Query.
         if(vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         ps1.setString(1, (String)vQueryArgument.get(0));
        ps1.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        
        //Ejecutamos la consulta
        Vector vResultSetQuery = new Vector(2);   
        // Index 1 is the slot getResultSet returns for the panel toolbar name.
        vResultSetQuery.add(0, "CENBDI_SYP_GET_PANEL_TOOLBAR_ENTRYS_QUERY");
        vResultSetQuery.add(1, ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery);
      }
      //Inicializamos los parámetros de entrada.
      
      {
         //Asignamos los parámetros del Query.
         vQueryArgument = (Vector)vArguments.get(2); //QUERY-2: Recuperamos los argumentos del Query.
         if(vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         ps2.setString(1, (String)vQueryArgument.get(0));
        ps2.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        
        //Ejecutamos la consulta
        Vector vResultSetQuery = new Vector(2);   
        vResultSetQuery.add(0, "CENBDI_SYP_GET_MENU_ENTRYS_QUERY");
        vResultSetQuery.add(1, ps2.executeQuery());
        vResultSetAux.add(2, vResultSetQuery);
      }
      //Inicializamos los parámetros de entrada.
      
      {
         //Asignamos los parámetros del Query.
         vQueryArgument = (Vector)vArguments.get(3); //QUERY-3: Recuperamos los argumentos del Query.
         if(vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         ps3.setString(1, (String)vQueryArgument.get(0));
        ps3.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        
        //Ejecutamos la consulta
        Vector vResultSetQuery = new Vector(2);   
        vResultSetQuery.add(0, "CENBDI_SYP_GET_PANEL_TOOLBAR_ENTRYS_QUERY");
        vResultSetQuery.add(1, ps3.executeQuery());
        vResultSetAux.add(3, vResultSetQuery);
      }
      //Inicializamos los parámetros de entrada.
      
      {
         //Asignamos los parámetros del Query.
         vQueryArgument = (Vector)vArguments.get(4); //QUERY-4: Recuperamos los argumentos del Query.
         if(vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         ps4.setString(1, (String)vQueryArgument.get(0));
        ps4.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        
        //Ejecutamos la consulta
        Vector vResultSetQuery = new Vector(2);   
        vResultSetQuery.add(0, "CENBDI_SYP_GET_MENU_ENTRYS_QUERY");
        vResultSetQuery.add(1, ps4.executeQuery());
        vResultSetAux.add(4, vResultSetQuery);
      }
              
         // Reached only after all five blocks have been bound and executed without error.
         vResultSet = vResultSetAux;
      }
      catch(java.sql.SQLException sqlex)
      {
         // SQL failures are wrapped with code -1 and the exception's text.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
         // Rethrown as is so the argument-size code 1 is not rewrapped by the generic handler
         // below.
         throw ex;
      }
      catch(Exception ex)
      {  
         // Code -2 covers other runtime errors, such as a block that is not a Vector, a value that
         // is not a String, or a malformed number.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
      
      return bOk;
	}
}
