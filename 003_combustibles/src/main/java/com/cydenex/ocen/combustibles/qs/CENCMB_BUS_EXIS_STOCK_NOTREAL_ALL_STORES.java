/*
 * Runs two read-only SQL queries over one database connection and returns their result sets by
 * query name. A caller supplies the method name and a vector of two argument blocks through init
 * or execute. execute then checks those blocks, fills each SQL template through
 * PatternTemplateSQL, prepares both statements, and runs them in executeQuerys. The connection is
 * either supplied through setConnection, in which case this class never frees it, or borrowed from
 * the "dbcencom" pool in openConnections and returned in closeConnections. closeStatements
 * releases both statements and a pooled connection, so by JDBC rules it also closes any result
 * sets the caller still holds.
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

/**
 * Gcqs executor for the two named queries; all state lives in fields, so one instance serves one
 * caller at a time and each execute overwrites the previous statements and results.
 */
public class CENCMB_BUS_EXIS_STOCK_NOTREAL_ALL_STORES implements IExecutorMethod 
{
        /**
         * Accumulates error text from the close and open helpers; each helper resets it before
         * adding its own messages.
         */
        private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly two Vectors, one argument block per query, in the same order the
	 * queries are prepared.
	 */
	private Vector vArguments = null;
	/**
	 * Outer vector of two [name, ResultSet] pairs built by executeQuerys; it stays null until the
	 * first successful execution.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a connection has come from setConnection; from then on openConnections and
	 * closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;
        private String strLanguageUser = null;
     
        private PreparedStatement psStores = null;
    				private PreparedStatement psNivelAgr = null;
    				
    	private Pool refPool = Pool.getInstance();
    	
	private Connection conndbcencom = null;
    	
       	/**
       	 * Keeps the method name, the argument blocks and the language, upper-cased for
       	 * replaceLanguage; a null strLanguage throws NullPointerException here.
       	 */
       	public  void init(String strMethod,Vector vArgumentValues,long lUserId,
							String strUserName,long lProfileId,String strLanguage,
							String strCountry) 
	{
            strMethodName = strMethod;
            strLanguageUser = strLanguage.toUpperCase();
            vArguments = vArgumentValues;
	}

    	/**
    	 * A null argument is ignored. Otherwise closeConnections runs first, while the flag is
    	 * still false, so a connection already borrowed from the pool is returned before the
    	 * caller's connection replaces it.
    	 */
    	public void setConnection(Connection conn)
	{
            if (conn != null)
            {
            	closeConnections();

                conndbcencom = conn;

                bSetConnection = true;
            }
	}

    	/**
    	 * Returns a fresh two-element vector whose elements are both Integer 0.
    	 */
    	public Vector getMaxNumberOfRecords()
	{
            Vector vMaxNumberOfRecords = new Vector(2);
            vMaxNumberOfRecords.add(0,new Integer(0));
            vMaxNumberOfRecords.add(1,new Integer(0));
            return vMaxNumberOfRecords;
	}

	/**
	 * Looks up results by query name: the stores query is pair 0 and the aggregation-level query
	 * is pair 1, and element 1 of each pair is the ResultSet. Before any execution vResultSet is
	 * null, so this throws NullPointerException. An unknown name throws NameNotFoundException with
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
 		if (strQueryName.equals("CENCMB_GET_EXIS_STOCK_NOTREAL_ALL_STORES_QUERY"))
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		else if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
			return ((ResultSet)(((Vector)(vResultSet.get(1))).get(1)));
		else
			throw new NameNotFoundException(13,strQueryName);
	}
        
        public boolean execute() throws GcqsQuerySystemException
        {
            // Defaults to a forward-only cursor.
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }
        
        /**
         * Reuses the arguments given to init and does not close earlier statements first. SQL
         * failures are wrapped as code -1, while validation errors from prepare pass through
         * unchanged.
         */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
            try
            {
                prepare(nBrowseMode);
            
                return executeQuerys();
            }
            catch (GcqsQuerySystemException ex)
            {
                throw ex;
            }
            catch (SQLException ex)
            {
                throw new GcqsQuerySystemException(-1,ex.toString());
            }
        }

	/**
	 * Same as the three-argument form with a forward-only cursor.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
            return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
        }
        
        public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
            try
            {
                // Releases the previous statements, and a pooled connection, before the new
                // arguments are prepared. prepare then opens a connection again if needed.
                closeStatements();

                strMethodName = strMethod;
                vArguments = vArgumentsParam;

                prepare(nBrowseMode);

                return executeQuerys();
            }
            catch (GcqsQuerySystemException ex)
            {
                throw ex;
            }
            catch (SQLException ex)
            {
                throw new GcqsQuerySystemException(-1,ex.toString());
            }
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes each statement in its own try block, so a failure on the first still lets the second
	 * close. Both references are nulled whether or not close succeeded.
	 */
	public void closeStatements() throws SQLException
	{
            strError = new String();
            boolean bError = false;

            try
            {
                if (psStores != null)
                	psStores.close();
            }
            catch (SQLException sqlex)
            {
                    // Each failure adds one line with the message, vendor error code and SQL
                    // state, so several failures are all reported together.
                    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
            }
            psStores = null;
            try
            {
                if (psNivelAgr != null)
                	psNivelAgr.close();
            }
            catch (SQLException sqlex)
            {
                    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
            }
            psNivelAgr = null;

            // closeConnections is evaluated only when both statements closed cleanly, because it
            // resets strError. A statement failure therefore throws with the statement messages,
            // and a clean close throws only if freeing the connection failed.
            if (bError || !closeConnections()) 
                throw new SQLException(strError);
	}

        /**
         * Builds and prepares both statements but does not execute them. Any validation failure
         * throws before the first statement is prepared, or before the second one if that is where
         * the check fails.
         */
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
        {
            // Records whether the argument being read should be a String[]. The ClassCastException
            // handlers use it to report code 11 (array expected) or 12 (primitive expected).
            boolean arrayExpected = false;

            // Exactly two argument blocks are required, one per query.
            if (vArguments.size() != 2)
            	throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
 
            if (!openConnections())
                throw new SQLException(strError);

            // The inner query finds, for each supply unit and delivery frame of type 'EO', the
            // latest FEC_REGISTRO within the date range for each period bucket. The bucket is a
            // year, month or day depending on the code 'ANU', 'MEN' or 'DIA'. The outer query
            // keeps only the rows at those latest dates for the given company. For example, with
            // 'MEN', records on 03-05 and 03-20 for one unit and frame yield only the 03-20 row,
            // labelled 03/YYYY. With any other code, DECODE gives NULL, so each unit and frame
            // keeps one row for the whole range and FECHA is null.
            String sqlStores = "SELECT"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS ,"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.REGUL_EXIST,"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ,"+   
"   	DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,"+   
"   	'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ,"+   
"   	'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ,"+   
"   	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,"+   
"   	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"+   
"   	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE"+   
"   FROM"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN"+   
"   WHERE"+   
"   	( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN"+   
"   	( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )"+   
"   	FROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN"+   
"   	WHERE CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"+   
"   	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+   
"   	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+   
"   	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+   
"   	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EO'"+   
"   	AND ( CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE IN (? )"+   
"   	OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? )"+   
"   	OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE IN (? ) )"+   
"   GROUP BY"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,"+   
"   	CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA ,"+   
"   	DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,"+   
"   	'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ,"+   
"   	'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) )"+   
"   	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+   
"   	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+   
"   	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+   
"   	AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?";

            // Replaces every occurrence of the LAN_i18N token with the user's language code.
            sqlStores = replaceLanguage(sqlStores,"LAN_i18N",strLanguageUser); 

            //Get the actual arguments for this query
            Vector argsStores = (Vector)vArguments.get(0);

            // The stores query has eight ? markers: the period code, the start and end dates as
            // YYYY-MM-DD, three IN lists for fuel type, subtype and fuel number, the period code
            // again for GROUP BY, and the company code.
            if (argsStores.size() != 8)
            	throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            try
            {
                    PatternTemplateSQL templateStores = new PatternTemplateSQL(sqlStores);

                    arrayExpected = false;
                    templateStores.setArgument(0,(String)(argsStores.get(0)),0);
                    arrayExpected = false;
                    templateStores.setArgument(1,(String)(argsStores.get(1)),0);
                    arrayExpected = false;
                    templateStores.setArgument(2,(String)(argsStores.get(2)),0);
                    // Arguments 3 to 5 must be String[] values. An empty array is rejected with
                    // code 19 before binding, because an empty IN ( ) list is not valid SQL.
                    arrayExpected = true;
                    if (((String[])(argsStores.get(3))).length == 0)
                    	throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    templateStores.setArgumentArray(3,(String[])(argsStores.get(3)),1);
                    arrayExpected = true;
                    if (((String[])(argsStores.get(4))).length == 0)
                    	throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    templateStores.setArgumentArray(4,(String[])(argsStores.get(4)),1);
                    arrayExpected = true;
                    if (((String[])(argsStores.get(5))).length == 0)
                    	throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    templateStores.setArgumentArray(5,(String[])(argsStores.get(5)),1);
                    arrayExpected = false;
                    templateStores.setArgument(6,(String)(argsStores.get(6)),0);
                    arrayExpected = false;
                    templateStores.setArgument(7,(String)(argsStores.get(7)),1);

                    try
                    {
                            // A missing template argument surfaces as NotEnoughArgumentsException.
                            // It is rethrown as SQLException, which execute wraps with code -1.
                            psStores = conndbcencom.prepareStatement(templateStores.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                            psStores.setMaxRows(0);// This property forces to get all the records
                    }
                    catch (NotEnoughArgumentsException notEnoughEx)
                    {
                    	throw new SQLException(notEnoughEx.toString());
                    }
            }
            catch(ClassCastException ex)
            {
            	throw new GcqsQuerySystemException((arrayExpected ? 11 :
            					             12),
    	            					            (arrayExpected ? "An array value" : "A primitive value") + " was expected");
            }
            // Starts from the elements linked to the company code and climbs the element tree
            // through CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step moves to
            // a parent. It returns the distinct aggregation-level rows of those elements. Fuel
            // types at level 1 must be in the type list. At level 2 they pass when the flag
            // argument equals 1 or when the subtype is in the subtype list.
            String sqlNivelAgr = 
"SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,"+
"   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,"+
"   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,"+
"   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR"+
"   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,"+
"   ("+
"   SELECT "+ 
"   ID_SECUENCIAL_ELEMENTOS"+ 
"   FROM"+ 
"   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+ 
"   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+ 
"   	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )"+ 
"   	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+ 
"   ) ELEMENTOS"+ 
"   WHERE"+ 
"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+ 
"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE"+ 
"   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )"+ 
"    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))"
;

            sqlNivelAgr = replaceLanguage(sqlNivelAgr,"LAN_i18N",strLanguageUser); 

            //Get the actual arguments for this query
            Vector argsNivelAgr = (Vector)vArguments.get(1);

            // The four ? markers are the company code, the fuel type list, the flag compared with
            // 1, and the subtype list.
            if (argsNivelAgr.size() != 4)
            	throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            try
            {
                    PatternTemplateSQL templateNivelAgr = new PatternTemplateSQL(sqlNivelAgr);

                    arrayExpected = false;
                    templateNivelAgr.setArgument(0,(String)(argsNivelAgr.get(0)),1);
                    // Arguments 1 and 3 are arrays, and each is rejected with code 19 when empty,
                    // as in the first query.
                    arrayExpected = true;
                    if (((String[])(argsNivelAgr.get(1))).length == 0)
                    	throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    templateNivelAgr.setArgumentArray(1,(String[])(argsNivelAgr.get(1)),1);
                    arrayExpected = false;
                    templateNivelAgr.setArgument(2,(String)(argsNivelAgr.get(2)),1);
                    arrayExpected = true;
                    if (((String[])(argsNivelAgr.get(3))).length == 0)
                    	throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    templateNivelAgr.setArgumentArray(3,(String[])(argsNivelAgr.get(3)),1);

                    try
                    {
                            psNivelAgr = conndbcencom.prepareStatement(templateNivelAgr.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                            psNivelAgr.setMaxRows(0);// This property forces to get all the records
                    }
                    catch (NotEnoughArgumentsException notEnoughEx)
                    {
                    	throw new SQLException(notEnoughEx.toString());
                    }
            }
            catch(ClassCastException ex)
            {
            	throw new GcqsQuerySystemException((arrayExpected ? 11 :
            					             12),
    	            					            (arrayExpected ? "An array value" : "A primitive value") + " was expected");
            }
        }

    	/**
    	 * Replaces non-overlapping matches from left to right. For example, replacing "LAN_i18N"
    	 * with "ES" in "a_LAN_i18N_b_LAN_i18N" gives "a_ES_b_ES". An empty pattern returns the
    	 * input unchanged, because indexOf("") would match at startIdx every time without moving
    	 * forward, and the loop would never end.
    	 */
    	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    		if (aOldPattern.equals("")) {
    		  return aInput;
    		}
    		StringBuffer result = new StringBuffer();
    		//startIdx and idxOld delimit various chunks of aInput; these
    		//chunks always end where aOldPattern begins
  		int startIdx = 0;
  		int idxOld = 0;
  		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
  		  //grab a part of aInput which does not include aOldPattern
  		  result.append( aInput.substring(startIdx, idxOld) );
  		  //add aNewPattern to take place of aOldPattern
  		  result.append( aNewPattern );

  		  //reset the startIdx to just after the current match, to see
  		  //if there are any further matches
  		  startIdx = idxOld + aOldPattern.length();
  		}
  		//the final chunk will go to the end of aInput
  		result.append( aInput.substring(startIdx) );
  		return result.toString();
  	}
        /**
         * Borrows a pool connection only when none was supplied and none is held yet, so repeated
         * execute calls reuse the same connection. A failure is recorded in strError and reported
         * as false, which makes prepare throw SQLException.
         */
        private boolean openConnections()
	{
            boolean bOk = true;
            strError = new String();

            if (!bSetConnection)
            {
                try
                {
                    if (conndbcencom == null)
                    	conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_EXIS_STOCK_NOTREAL_ALL_STORES");
                }
                catch(Exception excp)
                {
                        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                        bOk = false;
                }
            }

            return bOk;
	}

	/**
	 * Frees a pooled connection and always clears the reference when the connection is pooled,
	 * even if freeing fails. A connection supplied through setConnection is never freed here.
	 */
	private boolean closeConnections()
	{
            boolean bOk = true;
            strError = new String();

            if (!bSetConnection)
            {
                try
                {
                    if (conndbcencom != null)
                    	refPool.freeConnection("dbcencom","CENCMB_BUS_EXIS_STOCK_NOTREAL_ALL_STORES",conndbcencom);
                }
                catch(Exception excp)
                {
                        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                        bOk = false;
                }
                conndbcencom = null;
            }

            return bOk;
	}
        
	/**
	 * Runs the stores query first and then the aggregation-level query. The results are assigned
	 * to vResultSet only after both succeed, so a failure leaves the previous results in place.
	 * SQL errors map to code -1 and any other exception maps to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
            try
            {
                    Vector vResultSetAux = new Vector(2);

                    Vector vResultSetQuery = new Vector(2);
                 	vResultSetQuery.add(0,"CENCMB_GET_EXIS_STOCK_NOTREAL_ALL_STORES_QUERY");
                 	vResultSetQuery.add(1,psStores.executeQuery());//Execute the prepared query
                    vResultSetAux.add(0,vResultSetQuery);

                    Vector vResultSetQueryNivelAgr = new Vector(2);
                 	vResultSetQueryNivelAgr.add(0,"CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
                 	vResultSetQueryNivelAgr.add(1,psNivelAgr.executeQuery());//Execute the prepared query
                    vResultSetAux.add(1,vResultSetQueryNivelAgr);

                    // A single assignment keeps getResultSet from seeing a half-filled vector.
                    vResultSet = vResultSetAux;

                    return true;
            }
            catch (SQLException sqlex)
            {
    	            throw new GcqsQuerySystemException(-1,sqlex.toString());
            }
            catch (Exception ex)
            {
    	            throw new GcqsQuerySystemException(-2,ex.toString());
            }
        }
}
