/*
 * Looks up a locale for an element. It starts at the given element in CENBDE_ELEMENTOS, walks up
 * through its parent chain, joins each level to CENBDT_IDIOMA_NODO and returns at most one row. A
 * caller runs init, or the execute overload that takes a method name and arguments, and then
 * execute; execute prepares the statement on a connection and runs it. The open ResultSet is then
 * read through getResultSet or getResults. The connection comes from the shared pool unless
 * setConnection supplied one, and closeStatements closes the statement and gives a pooled
 * connection back.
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

public class CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD implements IExecutorMethod
{
   private String strError            = null;
   private String strMethodName       = null;
   /**
    * Argument blocks, one Vector per query; this method expects exactly one block holding one
    * numeric string.
    */
   private Vector vArguments        = null;
   /**
    * Results of the last run: a Vector holding one pair of query name and open ResultSet; null
    * until execute succeeds.
    */
   private Vector vResultSet        = null;
   /**
    * True once a caller has supplied a connection; openConnections and closeConnections then skip
    * the pool, so that connection is never handed back to the pool here.
    */
   private boolean bSetConnection      = false;

   private String strLanguageUser = null;

   private PreparedStatement   elementStatement             = null;
   private Pool                refPool                = Pool.getInstance();
   private Connection          conndbcenbdi       = null;

   
   public CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD()
   {
   }

   public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
   {
      strMethodName     = strMethod;
      // Stored upper-cased and later passed to replaceLanguage as the replacement for LAN_i18N; a
      // null strLanguage throws NullPointerException here.
      strLanguageUser   = strLanguage.toUpperCase();
	  vArguments        = vArgumentValues;	  
   }

   public void setConnection(Connection conn)
   {
      if (conn!=null)
      {	  
         // Runs while bSetConnection is still false, so a pooled connection already held is really
         // freed before the caller's connection replaces it.
         this.closeConnections();
         this.conndbcenbdi = conn;
         this.bSetConnection=true;
      }	  
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENBDI_SEARCH_IDIOMA_BY_ELEMENT_QUERY"))
      {
         // Index 0 is the only pair executeQuerys builds, and element 1 of that pair is the
         // ResultSet; calling this before a successful execute fails because vResultSet is still
         // null.
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
		// An SQLException from preparing is wrapped with code -1, while a GcqsQuerySystemException
		// passes through with its own code (6 for a wrong block count, 1 for a wrong argument
		// count).
		prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the earlier statement and frees a pooled connection before the method name and
         // arguments are replaced, so prepare opens a fresh connection.
         this.closeStatements();	  
         this.strMethodName = strMethod;		 
	     this.vArguments    = vArgumentsParam;
		 prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      strError       = new String();
      boolean bError = false;
      

      if (elementStatement != null)
      {
         try
         {
            elementStatement.close();
         }
         catch (SQLException sqlex)
         {
            // Errors are collected rather than thrown at once, so the field below is still set to
            // null.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
         }
         elementStatement = null;
      }   	   	
      
      // Because of short-circuit evaluation, a pooled connection is freed only when the statement
      // closed without error; otherwise, or if freeing fails, the collected message is thrown as
      // an SQLException.
      if (!bError && closeConnections()) ;
      else throw new SQLException(strError);
   }

   //Crea los PreparedStatements para las operaciones
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one block is required because exactly one query is prepared.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if (!openConnections()) throw new SQLException(strError);
	  
      // Oracle hierarchical query: starting at the bound element, CONNECT BY PRIOR follows
      // COD_FUNCIONAL_PADRE to the parent's COD_FUNCIONAL, so the inline view holds the element
      // and its ancestors; the join keeps only levels found in CENBDT_IDIOMA_NODO, and ROWNUM = 1
      // returns at most one of them.
      String sQuery = "SELECT ELEMENT.NOM_FUNCIONAL,"+
                      "    ELEMENT.ID_SECUENCIAL_ELEMENTOS,"+
                      "    CENBDT_IDIOMA_NODO.LOCALE"+
                      "   FROM CENBDT_IDIOMA_NODO,"+
                      "    (SELECT *"+
                      "    FROM CENBDE_ELEMENTOS"+
                      "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
                      "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
                      "    ) ELEMENT"+
                      "   WHERE CENBDT_IDIOMA_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENT.ID_SECUENCIAL_ELEMENTOS"+ 
                      "   AND ROWNUM = 1";	
	
      sQuery = CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);	
      
      elementStatement = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	  // A limit of zero means JDBC imposes no row limit.
	  elementStatement.setMaxRows(0);
   }
   
    /**
     * Replaces every non-overlapping match left to right; for example, replacing "ab" with "X" in
     * "abcab" appends "" and X, then "c" and X, then the empty tail, giving "XcX".
     */
    public static String replaceLanguage(String aInput,String aOldPattern ,String aNewPattern)
    {
		if ( aOldPattern.equals("") )
		{
			return aInput; // avoid problems at indexOf
		}

		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; These chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


   private boolean openConnections()
   {
      boolean bOk   = true;
      strError        = new String();

      if (!bSetConnection)
      {
         try
         {
            // Reuses a connection already held and asks the pool only when none is held; a failure
            // is recorded in strError and reported through the false return.
            if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD");
         } 
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk    = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError      = new String();

      if (!bSetConnection)
      {
         try
         {
            if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD",conndbcenbdi);
         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk    = false;
         }
         // Cleared even when freeing fails, so the next openConnections asks the pool again.
         conndbcenbdi = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
		  
		 Vector vResultSetAux,vResultSetQuery,vQueryArgument;
		 vResultSetAux = new Vector(1);
		  
		 vQueryArgument  = (Vector) vArguments.get(0);
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // The value is a String parsed through Double, so decimal text is accepted: "42" and
         // "42.9" both bind 42 because longValue truncates; non-numeric text throws
         // NumberFormatException, which the last catch wraps with code -2.
         elementStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		 vResultSetQuery= new Vector(2);
		 vResultSetQuery.add(0,"CENBDI_SEARCH_IDIOMA_BY_ELEMENT_QUERY");
		 // The ResultSet stays open after return and is closed only when closeStatements closes
		 // its statement.
		 vResultSetQuery.add(1,elementStatement.executeQuery());
		 vResultSetAux.add(0,vResultSetQuery);
		
		 // Assigned only after the query succeeds, so a failed run leaves the previous results in
		 // place.
		 vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex) 
      {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
