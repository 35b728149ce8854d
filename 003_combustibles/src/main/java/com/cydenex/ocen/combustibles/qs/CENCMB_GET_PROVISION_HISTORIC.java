/*
 * Serves a provision-history screen with two queries per execute: a parameterless list of users
 * with code, login, name and a combined login-plus-name column, and the history rows of one
 * provision for one document type. Control runs execute, then closeStatements, which closes both
 * statements and returns any pooled connection, then prepare, which opens a connection and
 * prepares both statements, then executeQuerys, which checks each argument block, binds and runs
 * both statements. Results are stored in vResultSet at fixed positions, 0 for users and 1 for
 * history, and getResultSet reads them by query name. Unlike the argument count, the contents of
 * each block are checked only after both statements are prepared.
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

public class CENCMB_GET_PROVISION_HISTORIC implements IExecutorMethod
{
    private String       strError               = null;
    private String       strMethodName          = null;
    private Vector       vArguments             = null;
    private Vector       vResultSet             = null;
    private boolean      bSetConnection         = false;
    /**
     * Upper-cased copy of the language passed to init, used for the LAN_i18N substitution. init
     * must be given a non-null language, or toUpperCase throws.
     */
    private String       strLanguageUser        = null;

    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName  = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
      if(conn != null)
      {
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
      }
    }

    /**
     * One zero per query, matching the two queries run here.
     */
    public Vector getMaxNumberOfRecords()
    {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      return vMaxNumberOfRecords;
    }

    /**
     * Query names map to fixed positions in vResultSet: users at 0 and history at 1.
     */
    public  ResultSet      getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
          return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else if(strQueryName.equals("CENCMB_GET_PROVISION_HISTORIC_QUERY"))
          return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        else
          throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
         try
		     {
                closeStatements();
       	 	      prepare(nBrowseMode);
                return(executeQuerys());
         }
         catch(GcqsQuerySystemException ex)
         {
             throw ex;
         }
         catch(SQLException ex)
         {
             throw new GcqsQuerySystemException(-1, ex.toString());
         }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return  execute(strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
         try
		     {
        	   closeStatements();
             strMethodName  = strMethod;
             vArguments = vArgumentsParam;
             prepare(nBrowseMode);
             return(executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
             throw ex;
        }
        catch(SQLException ex)
        {
             throw new GcqsQuerySystemException(-1, ex.toString());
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

         // Each statement is closed in its own try block, so a failure on ps0 does not stop ps1
         // from being closed.
         try
		     {
             if(ps0 != null)
               ps0.close();
         }
		     catch(SQLException sqlex)
		     {
			       strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			       bError = true;
         }
         ps0 = null;

         try
		     {
             if(ps1 != null)
               ps1.close();
         }
		     catch(SQLException sqlex)
		     {
			       strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			       bError = true;
         }
         ps1 = null;

         if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException
    {
         // Exactly two argument blocks are needed, one per query; their contents are checked later
         // in executeQuerys.
         if(vArguments.size() != 2)
             throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
         if(!openConnections())
            throw new SQLException(strError);
      	 String sQueryToken0 = null;
   		   String sQueryToken1 = null;

         // Joins the user view with its CL counterpart on CODIGO, and concatenates login and name
         // with a space for the combined column.
         sQueryToken0 = "SELECT"     +
                        "   CENBDT_V_USUARIOS_CL.CODIGO ,"     +
                        "   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,"     +
                        "   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,"     +
                        "   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE"     +
                        "   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL"     +
                        "   WHERE"     +
                        "   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO";

         // Sustituye el marcador LAN_i18N por el idioma del usuario
         sQueryToken0  = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);

         ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps0.setMaxRows(0);

         // DECODE turns version 0 into NULL. The two placeholders take the provision number and
         // the document type, and rows are ordered by history number, version, change date and
         // update time.
         sQueryToken1 = "SELECT"     +
                        "   \tCENCMB_HISTORICOS.N_HISTORICO ,"     +
                        "   \tCENCMB_HISTORICOS.COD_ESTADO ,"     +
                        "   \tDECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,"     +
                        "   \tCENCMB_HISTORICOS.FEC_CAMBIO ,"     +
                        "   \tCENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,"     +
                        "   \tCENCMB_HISTORICOS.OBSERVACIONES ,"     +
                        "   \tCENCMB_HISTORICOS.MOTIVO_CAMBIO"     +
                        "   FROM"     +
                        "   \tCENCMB_HISTORICOS"     +
                        "   WHERE"     +
                        "   \tCENCMB_HISTORICOS.N_PROVISION =?"     +
                        "   \tAND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ?"     +
                        "   ORDER BY"     +
                        "   \tCENCMB_HISTORICOS.N_HISTORICO ,"     +
                        "   \tCENCMB_HISTORICOS.COD_VERSION ,"     +
                        "   \tCENCMB_HISTORICOS.FEC_CAMBIO ,"     +
                        "   \tCENCMB_HISTORICOS.FEC_HOR_ACT";

         // Sustituye el marcador LAN_i18N por el idioma del usuario
         sQueryToken1  = replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);

         ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps1.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right. For example,
     * replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES") returns "A_ES_B". An empty pattern returns
     * the input unchanged, because indexOf("") would match at startIdx forever and the loop would
     * never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        if (aOldPattern.equals("")) { //check for 'empty' pattern
           return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld  = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           result.append( aInput.substring(startIdx, idxOld) );
           result.append( aNewPattern );
           startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }// replaceLanguage

    private boolean openConnections()
    {
	  		boolean bOk = true;
        strError = new String();

        // Gets a pooled connection only when no caller-supplied connection exists and none is
        // already held; on failure it reports false with the message in strError.
        if(!bSetConnection)
  	    {
		       try
           {
               if(conndbcencom == null)
               {
 	                     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PROVISION_HISTORIC");
               }
 		       }
    		   catch(Exception excp)
           {
			         strError += "Msg=" + excp.getMessage() + "\r\n";
			         bOk = false;
 	         }
        }
        return bOk;
    }// openConnections

    private boolean closeConnections()
    {
    		  boolean bOk = true;
         strError = new String();

         // Frees only a pooled connection and always clears the reference, while a connection from
         // setConnection is left open.
         if(!bSetConnection)
  	     {
          	try
          	{
               if(conndbcencom != null)
               	refPool.freeConnection("dbcencom", "CENCMB_GET_PROVISION_HISTORIC", conndbcencom);
            }
		        catch(Exception excp)
		        {
		           	strError += "Msg=" + excp.getMessage() + "\r\n";
			        bOk = false;
		        }

		        conndbcencom = null;
         }
         return bOk;
    }// closeConnections

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	      try
	          {
                Vector vResultSetAux = new Vector(2);
	                 Vector vQueryArgument = null;
 Vector vResultSetQuery = null;

  	          // Block 0 must be empty, because the user query has no parameters. It is run before
  	          // block 1 is validated.
  	          vQueryArgument = (Vector) vArguments.get(0);
              if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	             vResultSetQuery = new Vector(2);
	             vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
	             vResultSetQuery.add(1, ps0.executeQuery());
	             vResultSetAux.add(0, vResultSetQuery);
 	          vQueryArgument = (Vector) vArguments.get(1);
              // Block 1 must hold two Strings: the provision number and the document type.
              if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

          	 // The provision number is parsed as a double and then truncated to a long, so "42"
          	 // and "42.9" both bind 42. A non-numeric string throws NumberFormatException, which
          	 // the generic handler reports as code -2.
          	 ps1.setLong(1, (new Double(((String)vQueryArgument.get(0)))).longValue()); 	 ps1.setString(2,(String)vQueryArgument.get(1));

	             vResultSetQuery = new Vector(2);
	             vResultSetQuery.add(0, "CENCMB_GET_PROVISION_HISTORIC_QUERY");
	             vResultSetQuery.add(1, ps1.executeQuery());
	             vResultSetAux.add(1, vResultSetQuery);


               // Results are published only after both queries succeed; otherwise the previous
               // vector stays in place.
               vResultSet = vResultSetAux;
               return true;
          }
 	        catch(SQLException sqlex)
          {
		        throw new GcqsQuerySystemException(-1, sqlex.toString());
          }
          catch(GcqsQuerySystemException ex)
          {
            throw ex;
          }
          catch(Exception ex)
          {
         	  throw new GcqsQuerySystemException(-2, ex.toString());
          }
    }// executeQuerys
}
