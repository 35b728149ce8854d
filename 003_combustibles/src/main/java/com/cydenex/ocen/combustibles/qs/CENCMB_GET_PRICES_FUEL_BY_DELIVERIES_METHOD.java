/*
 * Fetches pricing data for a caller-supplied list of delivery ids: paid and existing quantities,
 * the price value, the formula code and a formatted date, taken from ordinary contracts and from
 * frame contracts and merged with UNION ALL. Each execute call runs a fixed sequence:
 * closeStatements drops the previous statement and returns any pooled connection, prepare checks
 * the argument shape, opens a connection and binds the ids, and executeQuerys runs the statement
 * and stores its ResultSet in vResultSet. These steps share ps0, conndbcencom, strError and
 * vResultSet. The connection comes from the pool unless a caller hands one in through
 * setConnection.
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

public class CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_METHOD implements IExecutorMethod
{
    /**
     * Error text built by the connection and close helpers; each helper resets it on entry, and it
     * becomes the message of the SQLException thrown by prepare or closeStatements.
     */
    private String       strError               = null;
    private String       strMethodName          = null;
    private Vector       vArguments             = null;
    private Vector       vResultSet             = null;
    /**
     * Set once a caller has supplied a connection; after that the open and close helpers leave the
     * pool alone, because the caller owns the connection. Nothing in this class sets it back to
     * false.
     */
    private boolean      bSetConnection         = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Only the method name and the argument vector are kept; user, profile, language and country
     * are ignored by this query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName  = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
      // A null connection is ignored, so the class keeps using the pool.
      if(conn != null)
      {
          // Returns any pooled connection before adopting the caller's one. This runs while
          // bSetConnection is still false, so the pool release actually happens.
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
      }
    }

    /**
     * One entry per query, and this class runs one query; zero is passed to the framework for that
     * query.
     */
    public Vector getMaxNumberOfRecords()
    {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }

    /**
     * Only this one query name is recognised. It reads element 1, the ResultSet, from the single
     * name/ResultSet pair, so execute must have succeeded first.
     */
    public  ResultSet      getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_QUERY"))
          return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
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
                // Closing first releases the previous statement, which also closes its ResultSet,
                // and returns a pooled connection so that prepare starts from a fresh one. Callers
                // must finish reading earlier results before executing again.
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
             // Wraps database errors with code -1 so callers only deal with
             // GcqsQuerySystemException.
             throw new GcqsQuerySystemException(-1, ex.toString());
         }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return  execute(strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and arguments before running, so later calls to execute()
     * without arguments reuse them.
     */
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

    /**
     * A Vector holding one two-element Vector: the query name at index 0 and its open ResultSet at
     * index 1.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
   		   strError       = new String();
         boolean bError = false;

         try
		     {
             // Statement close errors are collected rather than thrown at once, so the connection
             // is still released below.
             if(ps0 != null)
               ps0.close();
         }
		     catch(SQLException sqlex)
		     {
			       strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			       bError = true;
         }
         // Cleared even when close failed, so the old statement is never reused.
         ps0 = null;

         // Throws if either the statement close or the connection release failed.
         if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException
    {
         // Arguments come as one block per query. This class has one query, so exactly one block
         // is required, and that block must hold exactly one element.
         if(vArguments.size() != 1)
             throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
         if(!openConnections())
            throw new SQLException(strError);
      	 Vector vQueryArgument = null;

// Chooses error code 11 or 12 in the ClassCastException handler below. It is set to true just
// before the cast to String[], so a bad element type reports that an array was expected.
boolean bArrayExpected0 = false;

      	 vQueryArgument = (Vector) vArguments.get(0);
         if(vQueryArgument.size() != 1)
             throw new GcqsQuerySystemException(1, "Invalid number of arguments");
     try
     {
    bArrayExpected0 = true;
			  String[] astrDeliveries0 = (String[])vQueryArgument.get(0);
			  // Code 19 is raised for an empty array, because no marks would be generated and the
			  // text would read "IN ()".
			  if(astrDeliveries0.length == 0)
			    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			  // One "?" per id. For example, 3 ids give "?, ?, ?", and the same marks are used in
			  // both halves of the union.
			  String strMarks0 = getParameterMarks(astrDeliveries0.length);

              // The first branch covers contracts whose type is listed under the supply or
              // punctual constants in CENBDT_GLOBAL_CTE. The second covers frame-type contracts,
              // reached through the storage warehouse and the delivery frame. Both keep only price
              // rows whose FEC_DESDE..FEC_HASTA range contains the delivery's FECHA_RECALCULO, so
              // a delivery can return zero or several rows. DATE_FORMULA is FECHA_FACTURACION when
              // present, otherwise FEC_HOR_ENTREGA_TS, formatted YYYY-MM-DD.
              String strSQL0 = "SELECT"     +
                                              "   \tENTREGAS.N_ENTREGAS AS N_ENTREGAS,"     +
                                              "   \tENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENT_PAGO,"     +
                                              "   \tENTREGAS.CANTIDAD_EXIST AS CANTIDAD_EXIST,"     +
                                              "   \tCOMB_PRECIOS.VALOR AS VALOR,"     +
                                              "   \tCOMB_PRECIOS.COD_FORMULA AS COD_FORMULA,"     +
                                              "   \t(TO_CHAR(NVL(ENTREGAS.FECHA_FACTURACION, ENTREGAS.FEC_HOR_ENTREGA_TS), 'YYYY-MM-DD')) AS DATE_FORMULA"     +
                                              "   FROM"     +
                                              "   \tCENCMB_CONT_COMB_PRECIOS COMB_PRECIOS,"     +
                                              "   \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,"     +
                                              "   \tCENCMB_CONTRATOS CONTRATOS,"     +
                                              "   \tCENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,"     +
                                              "   \tCENCMB_ENTREGAS ENTREGAS"     +
                                              "   WHERE ENTREGAS.N_ENTREGAS IN (" + strMarks0 + ")"     +
                                              "   \t AND ENTREGAS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN"     +
                                              "   \t AND UNIDAD_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB"     +
                                              "   \t AND CONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS"     +
                                              "   \t AND CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR"     +
                                              "   \t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE"     +
                                              "   \t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply'"     +
                                              "   \t\t\t\t\t\t\t\t\t\t\t\t OR GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual')"     +
                                              "   \t AND COMB_PRECIOS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB"     +
                                              "   \t AND ENTREGAS.FECHA_RECALCULO BETWEEN COMB_PRECIOS.FEC_DESDE AND COMB_PRECIOS.FEC_HASTA"     +
                                              "   UNION ALL"     +
                                              "   SELECT"     +
                                              "   \tENTREGAS.N_ENTREGAS AS N_ENTREGAS,"     +
                                              "   \tENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENT_PAGO,"     +
                                              "   \tENTREGAS.CANTIDAD_EXIST AS CANTIDAD_EXIST,"     +
                                              "   \tCOMB_PRECIOS_MARCO.VALOR AS VALOR,"     +
                                              "   \tCOMB_PRECIOS_MARCO.COD_FORMULA AS COD_FORMULA,"     +
                                              "   \t(TO_CHAR(NVL(ENTREGAS.FECHA_FACTURACION, ENTREGAS.FEC_HOR_ENTREGA_TS), 'YYYY-MM-DD')) AS DATE_FORMULA"     +
                                              "   FROM"     +
                                              "   \tCENCMB_CONTMARCO_COMB CONT_MARCO_COMB,"     +
                                              "   \tCENCMB_CONT_COMB_PRECIOS_MARCO COMB_PRECIOS_MARCO,"     +
                                              "   \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,"     +
                                              "   \tCENCMB_CONTRATOS CONTRATOS,"     +
                                              "   \tCENCMB_CONT_COMB_ALMAC COMB_ALMAC,"     +
                                              "   \tCENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,"     +
                                              "   \tCENCMB_MARCOS_ENTREGA MARCOS_ENTREGA,"     +
                                              "   \tCENCMB_ENTREGAS ENTREGAS"     +
                                              "   WHERE ENTREGAS.N_ENTREGAS IN (" + strMarks0 + ")"     +
                                              "   \t AND ENTREGAS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN"     +
                                              "   \t AND UNIDAD_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB"     +
                                              "   \t AND CONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS"     +
                                              "   \t AND CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR"     +
                                              "   \t \t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE"     +
                                              "   \t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame')"     +
                                              "   \t AND CONTRATOS_COMB.N_CONTRATOS_COMB = CONT_MARCO_COMB.N_CONTRATOS_COMB"     +
                                              "   \t AND CONT_MARCO_COMB.N_CONT_COMB_ALMAC = COMB_ALMAC.N_CONT_COMB_ALMAC"     +
                                              "   \t AND COMB_ALMAC.COD_ALMACEN = MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS"     +
                                              "   \t AND MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA"     +
                                              "   \t AND CONT_MARCO_COMB.N_CONTMARCO_COMB = COMB_PRECIOS_MARCO.N_CONTMARCO_COMB"     +
                                              "   \t AND ENTREGAS.FECHA_RECALCULO BETWEEN COMB_PRECIOS_MARCO.FEC_DESDE AND COMB_PRECIOS_MARCO.FEC_HASTA"     +
                                              "";

	       // Prepared with the caller's scroll mode and read-only concurrency.
	       ps0 = conndbcencom.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         // Each id is bound twice, once per union branch: at position i+1 and at n+i+1. With 3
         // ids, id[0] goes to positions 1 and 4 and id[2] to positions 3 and 6.
         for(int i = 0; i < astrDeliveries0.length; i++)
         {
             ps0.setString(i + 1, astrDeliveries0[i]);
             ps0.setString(astrDeliveries0.length + i + 1, astrDeliveries0[i]);
         }
         // A JDBC max rows of 0 means no row limit.
         ps0.setMaxRows(0);
       }
       catch(ClassCastException ex)
       {
        throw new GcqsQuerySystemException((bArrayExpected0)?11:12, ((bArrayExpected0)?"An array value":"A primitive value") + " was expected");
       }
    }

    /**
     * Builds a comma-separated list of nCount question marks; a count of 0 gives an empty string.
     */
    private static String getParameterMarks(int nCount)
    {
        StringBuffer sbMarks = new StringBuffer();
        for(int i = 0; i < nCount; i++)
        {
            if(i > 0)
              sbMarks.append(", ");
            sbMarks.append('?');
        }
        return sbMarks.toString();
    }

    private boolean openConnections()
    {
	  		boolean bOk = true;
        strError = new String();

        // Gets a pooled connection only when none was supplied by a caller and none is held yet. A
        // pool failure returns false with the message in strError, which prepare turns into an
        // SQLException.
        if(!bSetConnection)
  	    {
		       try
           {
               if(conndbcencom == null)
               {
 	                     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_METHOD");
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

         // A caller-supplied connection is left open and kept. Only a pooled connection is freed,
         // and the reference is cleared even if freeing failed.
         if(!bSetConnection)
  	     {
          	try
          	{
               if(conndbcencom != null)
               	refPool.freeConnection("dbcencom", "CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_METHOD", conndbcencom);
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

    /**
     * Runs the prepared statement and wraps its ResultSet with the query name that getResultSet
     * looks up. vResultSet is replaced only after the query succeeds. SQL errors map to code -1
     * and any other exception to code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	      try
	          {
               Vector vResultSetAux = new Vector(1);
	             Vector vResultSetQuery = new Vector(2);
	             vResultSetQuery.add(0, "CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_QUERY");
	             vResultSetQuery.add(1, ps0.executeQuery());
	             vResultSetAux.add(0, vResultSetQuery);


               vResultSet = vResultSetAux;
               return true;
          }
 	        catch(SQLException sqlex)
          {
		        throw new GcqsQuerySystemException(-1, sqlex.toString());
          }
          catch(Exception ex)
          {
         	  throw new GcqsQuerySystemException(-2, ex.toString());
          }
    }// executeQuerys
}
