/*
 * Runs three read-only queries on one "dbcencom" connection and hands back their open result sets.
 * The first returns the quality results of a stock entry and the second those of a regularization;
 * both keep only parameters of 'PRI' tests set up for a company's element hierarchy and a fuel
 * type or subtype. The third lists the 'PRI' test parameters for a company, fuel type and subtype.
 * Arguments arrive through init or the two-argument execute overloads; execute prepares all
 * statements, binds each from its own argument block and stores the results in vResultSet, which
 * getResultSet reads by query name. Statements, connection and result sets are shared fields, so
 * closeStatements must run once the results have been read.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BUS_EXIS_DETAIL_REGUL_QUALITY implements IExecutorMethod
{
    /**
     * Collects error messages from failed closes or pool calls; the text becomes the message of
     * the SQLException that prepare or closeStatements throws.
     */
    private java.lang.String strError = null;
    private java.lang.String strMethodName = null;

    /**
     * One inner Vector of String values per query, in query order: index 0 for ps0, 1 for ps1, 2
     * for ps2.
     */
    private java.util.Vector vArguments = null;
    /**
     * Null until a run succeeds, then three entries, each a two-element Vector holding the query
     * name and its open ResultSet.
     */
    private java.util.Vector vResultSet = null;

    /**
     * Set once a caller supplies a connection and never cleared here; while it is true,
     * openConnections and closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;

    /**
     * Prepared again on every run by prepare and closed and nulled by closeStatements.
     */
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private java.sql.PreparedStatement ps2 = null;

    private Pool refPool=Pool.getInstance();
    /**
     * The single connection behind all three statements, either taken from the pool or supplied
     * through setConnection.
     */
    private java.sql.Connection conndbcencom = null;

/**
 * Only the method name and the argument blocks are stored; the user, profile and locale values are
 * ignored and nothing is opened until execute.
 */
public void init(String strMethod,Vector vArgumentValues,long _lUserId,String _strUserName,long _lProfileId,String _strLanguage,String _strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
}

/**
 * A null connection is ignored. Any pool connection already held is freed first, because
 * bSetConnection is still false at that point; after that the given connection is kept and never
 * returned to the pool.
 */
public void setConnection(java.sql.Connection conn) {
        if (conn!=null) {
          closeConnections();
          conndbcencom = conn;
          bSetConnection=true;
        }
}

    /**
     * Three zeros, one per query, matching the setMaxRows(0) calls, which in JDBC mean no row
     * limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(3);

        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
        vMaxNumberOfRecords.add(2, new java.lang.Integer(0));

        return vMaxNumberOfRecords;
    }

    
    /**
     * Each query name maps to a fixed position in vResultSet rather than being matched against the
     * stored names. An unknown name throws code 13, and calling this before a successful execute
     * fails because vResultSet is still null.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
      if (strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_QUERY"))
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_REGUL_QUERY"))
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
      else if (strQueryName.equals("CENCMB_GET_PARAMETERS_BY_TSC"))
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException 
    {
        // Uses forward-only result sets by default.
        return execute(ResultSet.TYPE_FORWARD_ONLY);    
    }
    
    /**
     * Runs with the arguments stored by init. A GcqsQuerySystemException passes through unchanged,
     * and a SQLException is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
        try { 
            prepare(nBrowseMode);    
            return executeQuerys(); 
        } catch(GcqsQuerySystemException ex) { 
            throw ex; 
        } catch(java.sql.SQLException ex) { 
            throw new GcqsQuerySystemException(-1L, ex.toString()); 
        } 
    }    
    
    public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);    
    }   
    
   
    
    /**
     * The previous statements are closed and a pool connection is released before the new
     * arguments are stored; prepare then gets a fresh connection. A failure during that close is
     * reported as code -1 and the run does not start.
     */
    public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
    {
        try { 
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);    
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) { 
            throw ex; 
        } catch(java.sql.SQLException ex) { 
            throw new GcqsQuerySystemException(-1L, ex.toString()); 
        } 
    } 

    public java.util.Vector getResults()
    {
      return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so one failure does not stop the others from
     * closing. Each field is nulled either way, so a later prepare always starts from empty
     * fields.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;
        
        try
        {   
            if (ps0 != null)
            ps0.close();
        }
        catch (java.sql.SQLException sqlex)
        {
           strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
        }

        ps0 = null;
        
        try
        {   
            if (ps1 != null)
            ps1.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
        }

        ps1 = null;
        
        try
        {   
            if (ps2 != null)
            ps2.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
        }

        ps2 = null;
        
        // Throws with the collected text if any statement failed to close or the connection could
        // not be given back to the pool.
        if (bError || !closeConnections())
           throw new java.sql.SQLException(strError);
    }

    /**
     * Requires exactly three argument blocks, one per statement; for example, a vArguments of size
     * 2 throws code 6 before any connection is opened.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new java.sql.SQLException(strError);

      // Placeholders are, in order, stock entry id, company code, fuel type and subtype. CONNECT
      // BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the company's element up through
      // its ancestors. Aggregation level 1 matches on fuel type and level 2 on subtype.
      ps0 = conndbcencom.prepareStatement(" SELECT " +
" CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.RESULTADO " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD " +
" ,    CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " + 
" FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS " +
" WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? " +
" AND CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
" AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN " +
" ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
" FROM CENCMB_DATOS_NIVEL_AGR , CENCMB_PARAM_TEST_CALIDAD " +
" , CENCMB_TEST_CALIDAD_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE ,  " +
" (   SELECT   " +
" ID_SECUENCIAL_ELEMENTOS " +
" FROM " +
"	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
" ) ELEMENTOS " +
" WHERE  " +
" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
" AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? )  " +
" OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) ) " +
" AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )" ,
       nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on returned rows.
        ps0.setMaxRows(0);

      // Same filter as ps0, but it selects results by regularization id instead of stock entry id,
      // with the same placeholder order.
      ps1 = conndbcencom.prepareStatement(  " SELECT " +
" CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL N_EXIST_REGULARIZACIONES " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD " +
" ,   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
" FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXIST_REGULARIZACIONES " +
" WHERE CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL = ? " +
" AND CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL " +
" AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
" FROM CENCMB_DATOS_NIVEL_AGR , CENCMB_PARAM_TEST_CALIDAD , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
" , CENBDT_V_TIPO_COMBUSTIBLE ,  " +
" (   SELECT   " +
" ID_SECUENCIAL_ELEMENTOS " +
" FROM " +
"	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
" ) ELEMENTOS " +   
" WHERE  " +
" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
" AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? )  " +
" OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) ) " +
" AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )" ,
       nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

      // Placeholders are company code, fuel type and subtype. Rows with a null subtype also match,
      // UNIQUE drops the duplicates that several ancestor elements would produce, and COD_UNIDAD
      // is looked up in CENBDM_MEDIDAS with the parameter code as the measure code.
      ps2 = conndbcencom.prepareStatement(  " SELECT UNIQUE " +
" CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
" ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN " +
" ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON" +
" ,   (SELECT COD_UNIDAD FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_UNIDAD " +
" FROM " +
" CENCMB_PARAM_TEST_CALIDAD , " +
" CENCMB_TEST_CALIDAD_NIVEL_AGR , " +
" CENCMB_DATOS_NIVEL_AGR , " +
" (   SELECT   " +
" ID_SECUENCIAL_ELEMENTOS " +
" FROM " +
"	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
" ) ELEMENTOS " + 
" WHERE " +  
" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
" CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD "+
" AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "+
" AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
" AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? "+
" AND    ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? "+
" OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
" ORDER BY CENCMB_PARAM_TEST_CALIDAD.ORDEN" ,
       nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

    }

    /**
     * A pool connection is requested only when none was supplied and none is held, so an existing
     * one is reused. A pool failure returns false and leaves its message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk=true;

        strError = new String();      
        if (!bSetConnection) {
           try
           {
               if (conndbcencom == null) 
                  conndbcencom = refPool.getConnection("dbcencom",
               "CENCMB_BUS_EXIS_DETAIL_REGUL_QUALITY");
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
     * Only a pool-owned connection is returned and nulled; one supplied through setConnection
     * stays untouched.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;

        strError = new String();
        if (!bSetConnection) {        
           try
           {
              if (conndbcencom != null)
                 refPool.freeConnection("dbcencom",
               "CENCMB_BUS_EXIS_DETAIL_REGUL_QUALITY",conndbcencom);
           }
           catch (Exception excp)
           {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }
           conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Binds and runs the queries in order. ps0 and ps1 each need four values and ps2 needs three;
     * any other count throws code 1. An error that is not SQL, such as a non-numeric string, is
     * wrapped with code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try 
        {
            java.util.Vector vResultSetAux = new java.util.Vector(3);

            java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

                        // Numeric strings are parsed as Double and then truncated, so "12.9" binds
                        // as 12 and "abc" ends in code -2.
                        ps0.setLong (1, (new java.lang.Double((String)vQueryArgument.get(0))).longValue());
                        ps0.setLong (2, (new java.lang.Double((String)vQueryArgument.get(1))).longValue());
                        ps0.setLong (3, (new java.lang.Double((String)vQueryArgument.get(2))).longValue());
                        ps0.setLong (4, (new java.lang.Double((String)vQueryArgument.get(3))).longValue());

            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            java.util.Vector vQueryArgument1 = (java.util.Vector)vArguments.get(1);

            if (vQueryArgument1.size() != 4)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

                        ps1.setLong (1, (new java.lang.Double((String)vQueryArgument1.get(0))).longValue());
                        ps1.setLong (2, (new java.lang.Double((String)vQueryArgument1.get(1))).longValue());
                        ps1.setLong (3, (new java.lang.Double((String)vQueryArgument1.get(2))).longValue());
                        ps1.setLong (4, (new java.lang.Double((String)vQueryArgument1.get(3))).longValue());

            java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_REGUL_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            java.util.Vector vQueryArgument2 = (java.util.Vector)vArguments.get(2);

            if (vQueryArgument2.size() != 3)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

                        ps2.setLong (1, (new java.lang.Double((String)vQueryArgument2.get(0))).longValue());
                        // Type and subtype are bound here as strings, while ps0 and ps1 bind them
                        // as longs.
                        ps2.setString (2, (String)vQueryArgument2.get(1));
                        ps2.setString (3, (String)vQueryArgument2.get(2));

            java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_PARAMETERS_BY_TSC");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            // Assigned only after all three queries succeed, so a failure part way leaves
            // vResultSet as it was, while any result sets already opened stay open until
            // closeStatements.
            vResultSet = vResultSetAux;
       } 
       catch (java.sql.SQLException sqlex) 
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

       // Always true once the method gets this far; every failure is reported as an exception
       // instead.
       return true;
    }
    
}
