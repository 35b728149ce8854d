/*
 * Builds and runs one read-only query over CENCMB_FACTURAS for a caller-supplied list of invoice
 * identifiers and publishes it as CENCMB_BILL_MULTICONCEPT_VIS_MULTI_QUERY. Each row adds the
 * highest N_VISADO (0 if none), the supply-unit code and N_PREVIS_PAGO. Unlike a fixed statement,
 * prepare generates the IN list with one placeholder per identifier and also binds the values, so
 * executeQuerys only runs ps0 and stores the result. The connection is pooled unless setConnection
 * supplies one, which the class then leaves open.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * One block is expected, holding a single String[] of invoice identifiers.
     */
    private Vector vArguments = null;
    /**
     * Outer Vector of size one containing [query name, ResultSet]; null until a run succeeds.
     */
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // Null is ignored. The first non-null call returns any pooled connection, then switches to
        // the caller-owned connection for good.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Any other name fails with code 13; the ResultSet sits in slot 1 of the first stored
        // entry.
        if (strQueryName.equals("CENCMB_BILL_MULTICONCEPT_VIS_MULTI_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Releases the old statement and, in pooled mode, the connection before the new
            // arguments are read; prepare then opens a fresh one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null) ps0.close();
        }catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Either failure raises SQLException, which the execute overloads wrap as code -1.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    //prepare sentence in 'mode' mode !
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // Exactly one block is required for the single query; otherwise code 6, raised before a
        // connection is opened.
        if (vArguments.size() != 1)throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections())throw new SQLException(strError);

  		Vector vQueryArgument = (Vector)vArguments.get(0);
  		// The block must carry the whole array as one value; identifiers passed as separate
  		// elements fail here with code 1.
  		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        //QUERY <1>
          boolean bArrayExpected = false;
          try
          {
            String strQuery0 =
                  "SELECT " +
                  "  FACTURAS.N_FACT_HIJA_VERSION, " +
                  "  FACTURAS.N_FACTURAS, " +
                  "  NVL((SELECT MAX (N_VISADO) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = FACTURAS.N_FACT_VERSION),0) N_VISADOS, " +
                  "  FACTURAS.N_FACT_VERSION, " +
                  "  FACTURAS.COD_FACTURA, " +
                  "  FACTURAS.COD_ESTADO as ESTADO_FACTURA, " +
                  "  FACTURAS.OPTIMIST_LOCK, " +
                  "  FACTURAS.FEC_DESDE, " +
                  "  FACTURAS.FEC_HASTA, " +
                  "  FACTURAS.N_UNIDAD_SUMIN, " +
                  "  FACTURAS.N_CONCEPTOS_MARCO, " +
                  "  (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = FACTURAS.N_UNIDAD_SUMIN) as COD_UD_SUMIN, " +
                  "  (SELECT PREVIS_PAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVIS_PAGO " +
                  "  WHERE FACTURAS.N_UNIDAD_SUMIN = PREVIS_PAGO.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO " +
                  "  FROM " +
                  "  CENCMB_FACTURAS FACTURAS " +
                  "  WHERE " +
                  "  FACTURAS.N_FACTURAS IN (";
                  // Set right before the cast, so a value that is not a String[] produces code 11
                  // with "An array value was expected".
                  bArrayExpected = true;
                  String[] astrFacturas = (String[])vQueryArgument.get(0);
                  // An empty array would leave "IN ( )", which SQL rejects, so it fails early with
                  // code 19.
                  if(astrFacturas.length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
              StringBuffer sbMarkers = new StringBuffer();
              // Example: three identifiers give "?, ?, ?", and with the closing " )" the text ends
              // "IN (?, ?, ? )".
              for (int i = 0; i < astrFacturas.length; i++) sbMarkers.append(i == 0 ? "?" : ", ?");
              ps0 = conndbcencom.prepareStatement(strQuery0 + sbMarkers.toString() + " )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
              // JDBC parameters are 1-based, so element i binds to index i + 1; every identifier
              // is bound as a string.
              for (int i = 0; i < astrFacturas.length; i++) ps0.setString(i + 1, astrFacturas[i]);
            // Zero means no JDBC row limit, matching the single 0 from getMaxNumberOfRecords.
            ps0.setMaxRows(0);
           }catch(ClassCastException ex)
           { throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
           }
        //End of QUERY <1>

    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Reuses a held connection; any pool exception becomes a false return with its
                // message kept in strError.
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom" ,"CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI");
            } catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {

                if (conndbcencom != null) refPool.freeConnection("dbcencom" ,"CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI", conndbcencom);
            } catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing fails, so the next open requests a new pooled connection.
            conndbcencom = null;

        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_BILL_MULTICONCEPT_VIS_MULTI_QUERY");
            // No binding is needed here because prepare has already bound every identifier;
            // vResultSet changes only if this query succeeds.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet = vResultSetAux;
        }catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}
