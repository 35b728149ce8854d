/*
 * Runs two related SQL queries over one "dbcencom" connection and keeps their result sets for the
 * caller. The first lists lab samples linked to mixture consumption rows ('MEZ'); the second lists
 * the quality results for samples matching the same filters. A caller supplies a Vector of two
 * argument blocks, through init or execute(method, arguments). prepare checks each block and
 * builds a statement from it, and executeQuerys runs both and stores them in vResultSet, which
 * getResultSet and getResults expose. The connection is either borrowed from the pool per run, or
 * supplied through setConnection, in which case this class never returns it to the pool.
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

public class CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_LIST implements IExecutorMethod
{
    //Atributs
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    /**
     * Holds two pairs after a successful run: index 0 is [sample query name, ResultSet] and index
     * 1 is [quality query name, ResultSet].
     */
    private Vector vResultSet=null;
    /**
     * Once true, openConnections and closeConnections skip the pool entirely, so an external
     * connection is neither fetched nor freed here.
     */
    private boolean bSetConnection=false;

    //Instance Atributs
    private PreparedStatement psQuery=null;
    private PreparedStatement psQualityQuery=null;

    //Connection Atributs
    private Pool refPool=Pool.getInstance();
    private Connection conndbcencom=null;

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale parameters
     * are not read by this method.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
          strMethodName=strMethod;
          vArguments=vArgumentValues;
    }

    /**
     * closeConnections runs before the swap so that a pooled connection still held is returned
     * first; once bSetConnection is true, later runs keep using conn. A null conn is ignored.
     */
    public void setConnection(Connection conn)
    {
          if (conn!=null)
          {
              closeConnections();
              conndbcencom=conn;
              bSetConnection=true;
          }
    }

    /**
     * Both entries are zero, the same value prepare passes to setMaxRows, which JDBC treats as no
     * row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
          Vector vMaxNumberOfRecords = new Vector(2);

          vMaxNumberOfRecords.add(0,new Integer(0));
          vMaxNumberOfRecords.add(1,new Integer(0));

          return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, because vResultSet is null until then; an unknown
     * name raises code 13.
     */
    public ResultSet getResultSet(String queryName) throws NameNotFoundException
    {
          if (queryName.equals("CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY"))
                return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
          if (queryName.equals("CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY"))
                return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
          throw new NameNotFoundException(13L,queryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
          return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, closing the previous statements and releasing a pooled
     * connection, so prepare then borrows a fresh one. SQLExceptions are rewrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {

        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException gSQLex)
        {
            throw gSQLex;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
    }
    public boolean execute(String method,Vector arguments) throws GcqsQuerySystemException
    {
        return execute(method,arguments,ResultSet.TYPE_FORWARD_ONLY);
    };

    /**
     * The method and arguments replace those given to init before preparing, so the same instance
     * can be reused with new filters.
     */
    public boolean execute(String method,Vector arguments,int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName=method;
            vArguments=arguments;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException gSQLex)
        {
            throw gSQLex;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try so that a failure on one still closes the other.
     * Both fields are nulled regardless, so a later call never closes them twice. Per JDBC,
     * closing a statement also closes its result set, so callers must finish reading before the
     * next run.
     */
    public void closeStatements() throws SQLException
    {

        strError=new String();
        boolean bError=false;

        try
        {
            if (psQuery!=null)
                psQuery.close();
        }
        catch (SQLException sqlex)
        {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psQuery=null;

        try
        {
            if (psQualityQuery!=null)
                psQualityQuery.close();
        }
        catch (SQLException sqlex)
        {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psQualityQuery=null;

        // The && short-circuits: a statement close error skips closeConnections and keeps its
        // messages in strError. If closing goes fine but releasing fails, closeConnections resets
        // strError, and the pool message becomes the exception text.
        if (!(!bError&&closeConnections()))
            throw new SQLException(strError);

    }

    /**
     * Each block holds six entries, used in order as placeholders 0 to 5: a String group code, a
     * String[] of sample states, start and end dates as 'YYYY-MM-DD' strings, a String quality
     * test number, and a String[] of storage element codes.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

        // Checked before openConnections, so malformed input never borrows a connection.
        if (vArguments.size()!=2)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        //Querys

        //query CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY
        Vector queryArguments=(Vector)vArguments.get(0);

        if (queryArguments.size()!=6)
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");

         // Records whether the cast about to run expects an array, so a ClassCastException can
         // report code 11 or 12. For example, a plain String at index 1 fails the String[] cast
         // while this is true, giving 11 "An array value was expected".
         boolean arrayExpected=false;
         try
         {
             // FECHA_CONSUMO keeps only the day of FEC_HOR_CONSUMO. HORA_CONSUMO carries the hour
             // only when COD_PER_CONSUMO is 'HOR' and is null otherwise. Rows are ordered by
             // consumption, sample and analysis.
             PatternTemplateSQL templateQuery=new PatternTemplateSQL("SELECT    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO ,    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO AS ESTADO_MUESTRA,    CENCMB_MUESTRAS_CONSUMOS.TIPO_REPETICION,    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD,    CENCMB_CONSUMOS.COD_UNIDAD AS UNIDAD_CONSUMO,    TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO ,    DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO   FROM CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO IN ( ? ) AND    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS.N_CONSUMOS IN (SELECT N_CONSUMOS FROM CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN (? ))   ORDER BY    COD_CONSUMO ,    COD_MUESTRA ,    COD_ANALISIS");

             arrayExpected=false;
             templateQuery.setArgument(0,(String)queryArguments.get(0),1);

             arrayExpected=true;
             // Empty arrays for the two IN lists are rejected with code 19 before they reach the
             // template.
             if (((String[])queryArguments.get(1)).length==0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
             templateQuery.setArgumentArray(1,(String[])queryArguments.get(1),0);

             arrayExpected=false;
             templateQuery.setArgument(2,(String)queryArguments.get(2),0);

             arrayExpected=false;
             templateQuery.setArgument(3,(String)queryArguments.get(3),0);

             arrayExpected=false;
             templateQuery.setArgument(4,(String)queryArguments.get(4),1);

             arrayExpected=true;
             if (((String[])queryArguments.get(5)).length==0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
             templateQuery.setArgumentArray(5,(String[])queryArguments.get(5),1);



             try
             {
                 // No parameters are bound on the statement afterwards, so the text from
                 // getCompleteForm must already hold every value. A NotEnoughArgumentsException is
                 // rewrapped as an SQLException, which execute then reports as code -1.
                 psQuery=conndbcencom.prepareStatement(templateQuery.getCompleteForm());
                 psQuery.setMaxRows(0);
             }
             catch (NotEnoughArgumentsException neaex)
             {
                 throw new SQLException(neaex.toString());
             }
         }
         catch (ClassCastException ex)
         {
            throw new GcqsQuerySystemException((arrayExpected?11L:12L),
                                               (arrayExpected?"An array value":"A primitive value")+" was expected");
         }
//end of query CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY

        //query CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY
        Vector qualityArguments=(Vector)vArguments.get(1);

        // The quality block is validated separately and needs its own six entries; it may differ
        // from the first block, though both queries take the same kinds of values.
        if (qualityArguments.size()!=6)
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");

         boolean qualityArrayExpected=false;
         try
         {
             // The filters and placeholder order are the same as the sample query, plus a join
             // from quality rows to their sample. Results come back with no ORDER BY.
             // N_CALIDAD_MUESTRAS uses the same alias as in the first query, so each result row
             // can be matched to its sample row.
             PatternTemplateSQL templateQualityQuery=new PatternTemplateSQL("SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_CALIDAD_CONSUMOS.COD_ESTADO AS ESTADO_RESULTADO   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO IN (? ) AND    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS.N_CONSUMOS IN (SELECT N_CONSUMOS FROM CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN (? ))");

             qualityArrayExpected=false;
             templateQualityQuery.setArgument(0,(String)qualityArguments.get(0),1);

             qualityArrayExpected=true;
             if (((String[])qualityArguments.get(1)).length==0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
             templateQualityQuery.setArgumentArray(1,(String[])qualityArguments.get(1),0);

             qualityArrayExpected=false;
             templateQualityQuery.setArgument(2,(String)qualityArguments.get(2),0);

             qualityArrayExpected=false;
             templateQualityQuery.setArgument(3,(String)qualityArguments.get(3),0);

             qualityArrayExpected=false;
             templateQualityQuery.setArgument(4,(String)qualityArguments.get(4),1);

             qualityArrayExpected=true;
             if (((String[])qualityArguments.get(5)).length==0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
             templateQualityQuery.setArgumentArray(5,(String[])qualityArguments.get(5),1);



             try
             {
                 psQualityQuery=conndbcencom.prepareStatement(templateQualityQuery.getCompleteForm());
                 psQualityQuery.setMaxRows(0);
             }
             catch (NotEnoughArgumentsException neaex)
             {
                 throw new SQLException(neaex.toString());
             }
         }
         catch (ClassCastException ex)
         {
            throw new GcqsQuerySystemException((qualityArrayExpected?11L:12L),
                                               (qualityArrayExpected?"An array value":"A primitive value")+" was expected");
         }
//end of query CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY
    }



    /**
     * A pool connection is requested only when none was supplied and none is held. On failure the
     * message goes to strError and false is returned, which prepare turns into an SQLException.
     */
    private boolean openConnections()
    {
           boolean bOk=true;

           strError=new String();

           if(!bSetConnection)
           {
              try
              {
                 if (conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_LIST");
              }
              catch (Exception excp)
              {
                 strError+="Msg="+excp.getMessage()+"\r\n";
                 bOk=false;
              }
           }
           return bOk;
    }

    /**
     * The field is nulled even when freeing fails, so the next openConnections asks the pool for a
     * new connection instead of reusing this one.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;

        strError=new String();

        if(!bSetConnection)
        {
            try
            {
                if (conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_LIST",conndbcencom);
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcencom=null;
        }
        return bOk;
    }


    /**
     * Both queries run on the same connection, and their result sets stay open after this method
     * returns. vResultSet is replaced only after both succeed. SQL failures map to code -1, and
     * any other exception, such as a missing statement, maps to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux=new Vector(2);

            //QUERY CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY");
            vResultSetQuery.add(1,psQuery.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            //END QUERY CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUERY

            //QUERY CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY
            Vector vResultSetQuery1=new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY");
            vResultSetQuery1.add(1,psQualityQuery.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            //END QUERY CENCMB_GET_LAB_SAMPLE_CONSUM_MIXTURE_QUALITY_QUERY

            vResultSet=vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
           throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch (Exception ex)
        {
           throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
