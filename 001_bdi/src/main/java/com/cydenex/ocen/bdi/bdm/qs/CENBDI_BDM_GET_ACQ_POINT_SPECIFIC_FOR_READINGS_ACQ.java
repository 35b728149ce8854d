/*
 * Looks up acquisition-point settings for a batch of measurement codes, each with a requested date
 * range and period code, and counts how many periods fall in each range, all in one Oracle query
 * over fixed-width packed parameter strings. A single block of six strings arrives through init or
 * execute. prepare builds the statement, and executeQuerys binds the six strings, runs the query
 * and stores the open ResultSet under the class's simple name. Connections come from the shared
 * Pool alias dbcenbdi and are released in closeStatements, unless setConnection supplied one,
 * which is then left open. Only tags whose validity overlaps the requested range produce rows, and
 * the rows are ordered by code and clipped start date.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    //Other attributes
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool	refPool = Pool.getInstance();
    private Connection conndbcenbdi	= null;
    /**
	* CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ - initializes the executor with its parameters
	* @param strMethod method name
	* @param vArgumentValues vector of vectors
	* @param lUserId user identifier
	* @param strUserName user name
	* @param lProfileId profile identifier
	* @param strLanguage language
	* @param strCountry country
	*/
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues; 
    }
    
    /**
     * Frees any pooled connection while bSetConnection is still false, then switches to the given
     * connection, which the pool methods then leave alone; a null argument is ignored.
     */
    public void setConnection(Connection conn)
   	{
	    if (conn != null) {
		    closeConnections();           
    		conndbcenbdi = conn;
    		bSetConnection = true;	
	    }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
	    return vMaxNumberOfRecords;
	}
    
    /**
     * Only this class's own query name is accepted, and vResultSet stays null until the first
     * successful execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
   		if (strQueryName.equals("CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ"))
    		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
   		throw new NameNotFoundException(13, strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException {
		return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Prepares and runs without calling closeStatements first, so openConnections keeps any
     * connection still held from the previous call instead of fetching a new one.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    	try {
        	prepare(nBrowseMode);
            return executeQuerys();	
    	} catch (GcqsQuerySystemException ex) {throw ex;}
          catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());} 
    }
   
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return (this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
   
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    	try {
    		// Closing first releases the previous statement, and with it its ResultSet under JDBC,
    		// and returns a pooled connection before prepare takes one again.
    		this.closeStatements();
    		strMethodName = strMethod;
    		vArguments = vArgumentsParam;
    		prepare(nBrowseMode);
			return executeQuerys();	
    	} catch (GcqsQuerySystemException ex) {throw ex;}
          catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());} 
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException{
    	this.strError = new String();
    	boolean bError = false;
        
        try {if (this.preparedStatement!=null)
					this.preparedStatement.close();
        } catch(SQLException sqlex) {
           this.strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;	
        }
        this.preparedStatement = null;             
    
        // The connection is released only when the statement closed cleanly; closeConnections
        // resets strError, so a later throw carries only its message.
        if (!bError)
			if (closeConnections()) return;
    	
    	throw new SQLException(this.strError);
    }
    
    /**
     * The innermost select turns the packed arguments into rows. CENBDT_SYS_CF supplies NUM from 1
     * up to the sixth argument, and row NUM reads the NUM-th slice of each string: 10 characters
     * for codes and 19 for dates in 'YYYY-MM-DD HH24.MI.SS' form. For NUM 3, the code is therefore
     * SUBSTR(arg1, 21, 10). A start before the tag's FECHA_DESDE, compared by Julian day, becomes
     * FECHA_DESDE, or the first of the following month for monthly rows. An end past FECHA_HASTA
     * is pulled back by one period, and a null FECHA_HASTA keeps the requested end.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Requires exactly one argument block, one per query; any other count fails with code 6.
        if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(this.strError);
         
        //PreparedStatement for CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ query
        this.preparedStatement = this.conndbcenbdi.prepareStatement("SELECT COD_MEDIDA , " +
    																"   COD_TAG_MEDIDA , " +
    																"   FEC_INI , " +
    																"   FEC_FIN , " +
    																"   DECODE ( MENSUAL , 'S' , ( MONTHS_BETWEEN ( FEC_FIN , FEC_INI ) /PERIOD_DAYS ) , " +
    																"( ( ( TO_CHAR ( FEC_FIN , 'J' ) -TO_CHAR ( FEC_INI , 'J' ) ) *86400 + " +
    																"( TO_CHAR ( FEC_FIN , 'HH24' ) -TO_CHAR ( FEC_INI , 'HH24' ) + " +
    																"CENBDM_F_AJUSTE_HORAS(COD_MEDIDA,FEC_INI, FEC_FIN,CALENDAR_FLAG) ) *3600 + " +
    																"( TO_CHAR ( FEC_FIN , 'MI' ) -TO_CHAR ( FEC_INI , 'MI' ) ) *60 + " +
    																"( TO_CHAR ( FEC_FIN , 'SS' ) -TO_CHAR ( FEC_INI , 'SS' ) ) ) /PERIOD_DAYS ) ) + 1 AS num_per , " +
    																"   DATE_FORMAT, " +
    																"   DATE_FUNCTIONS, " +
    																"   OFFSET_ANIOS, " +
    																"   OFFSET_MESES, " +
    																"   OFFSET_DIAS, " +
    																"   OFFSET_HORAS, " +
    																"   OFFSET_MINS, " +
    																"   OFFSET_SEGS " +
    																"   FROM ( SELECT a.COD_MEDIDA , " +
    																"   b.COD_TAG_MEDIDA , " +
    																"   DECODE ( SIGN ( TO_CHAR ( c.FEC_INI , 'J' ) -TO_CHAR ( a.FECHA_DESDE , 'J' ) ) , -1 , " +
    																"DECODE ( MENSUAL , 'S' , ADD_MONTHS ( TRUNC ( a.FECHA_DESDE , 'MONTH' ) , 1 ) , a.FECHA_DESDE ) , " +
    																"c.FEC_INI ) FEC_INI , " +
    																"   DECODE ( SIGN ( TO_CHAR ( c.FEC_FIN , 'J' ) -TO_CHAR ( NVL ( DECODE ( MENSUAL , " +
    																"'S' , ADD_MONTHS ( TRUNC ( a.FECHA_HASTA , 'month' ) , ( -1 ) *c.PERIOD_DAYS +1 ) , " +
    																"a.FECHA_HASTA - c.PERIOD_DAYS/86400 ) , c.FEC_FIN ) , 'J' ) ) , 1 , DECODE ( MENSUAL , " +
    																"'S' , ADD_MONTHS ( TRUNC ( a.FECHA_HASTA , 'MONTH' ) , ( -1 ) *c.PERIOD_DAYS+1 ) , a.FECHA_HASTA " +
    																"- c.PERIOD_DAYS/86400 ) , c.FEC_FIN ) FEC_FIN , " +
    																"   c.NUM_PERIODS , " +
    																"   c.NUM , " +
    																"   (SELECT m.gestion_calendario " +
    																"FROM CENBDM_MEDIDAS m " +
    																"WHERE m.cod_medida = a.cod_medida )AS calendar_flag , " +
    																"   c.PERIOD_DAYS , " +
    																"   c.MENSUAL , " +
    																"   d.DATE_FORMAT, " +
    																"   d.DATE_FUNCTIONS, " +
    																"   d.OFFSET_ANIOS, " +
    																"   d.OFFSET_MESES, " +
    																"   d.OFFSET_DIAS, " +
    																"   d.OFFSET_HORAS, " +
    																"   d.OFFSET_MINS, " +
    																"   d.OFFSET_SEGS " +
    																"   FROM CENBDM_MEDIDA_TAG a , " +
    																"   CENBDM_TAG b , " +
    																"   ( SELECT COD_MEDIDA , " +
    																"   a.FEC_INI , " +
																	"\t    a.FEC_FIN , " +
    																"   a.NUM_PERIODS , " +
    																"   a.NUM , " +
    																"   DECODE ( FLOOR ( b.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( b.cod_periodo/600 ) , 0 , ( b.EQV_REF_SS_N ) , " +
    																"( b.EQV_REF_BD_N/30 ) ) , ( b.EQV_REF_BD_N/365 ) *12 ) AS PERIOD_DAYS , " +
    																"   DECODE ( FLOOR ( b.cod_periodo/600 ) , 0 , 'N' , 'S' ) AS mensual " +
    																"   FROM ( SELECT SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA , " +
    																"   TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_INI , " +
    																"   TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_FIN , " +
    																"   TO_NUMBER ( RTRIM ( SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) ) ) NUM_PERIODS , " +
    																"   TO_NUMBER ( RTRIM ( SUBSTR ( ? , 10* ( num - 1 ) + 1 , 10 ) ) ) cod_periodo , " +
    																"   CENBDT_SYS_CF.NUM " +
    																"   FROM CENBDT_SYS_CF " +
    																"   WHERE NUM <= ? " +
    																"   ) a , " +
    																"   CENBDT_PERIODO b " +
    																"   WHERE b.COD_PERIODO = a.COD_PERIODO " +
    																"   ) c , " +
    																"   CENBDM_PUNTO_ADQUISICION d " +
    																"   WHERE a.COD_MEDIDA = c.COD_MEDIDA " +
    																"   AND d.COD_MEDIDA = a.COD_MEDIDA " +
    																"   AND a.ID_TAG = b.ID_TAG " +
    																"   AND a.FECHA_DESDE <= c.FEC_FIN " +
    																"   AND NVL ( a.FECHA_HASTA , c.FEC_INI+1 ) > c.FEC_INI " +
    																"   ) " +
    																"   ORDER BY cod_medida , fec_ini",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        
        // A limit of 0 means JDBC returns every row.
        this.preparedStatement.setMaxRows(0);	
    }
            
    private boolean openConnections()	{
       boolean		bOk	= true;
       this.strError = new String();		
       // With an external connection set, nothing is fetched and the method reports success.
       if (!this.bSetConnection)
       {
       	  try	{
        			if (this.conndbcenbdi == null)
        				this.conndbcenbdi = this.refPool.getConnection("dbcenbdi","CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ");
           } catch(Exception excp) {
            			 	this.conndbcenbdi = null;
    					strError += "Msg=" + excp.getMessage() + "\r\n";
            			bOk	= false;
       		}
       }
       return bOk;
	}
	   
    private boolean closeConnections()	{
        boolean bOk	 = true;
        this.strError = new String();

        // Only pooled connections are freed and cleared; an external one stays for later calls.
        if (!this.bSetConnection)
        {
            try {if (this.conndbcenbdi != null)
           				refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ",this.conndbcenbdi);
            } catch(Exception excp) {
           		strError += "Msg=" + excp.getMessage() + "\r\n";
           		bOk	= false;
            } 
            //Forces recreation of connections objects in the following	invocation of the query
            this.conndbcenbdi = null;
        }
        return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux;
		Vector vResultSetQuery;
		Vector vQueryArgument;
		
		try {
				//New results container
				vResultSetAux = new Vector(1);
				
				//Query arguments
				vQueryArgument = (Vector) this.vArguments.get(0);
				// The block must hold six strings in placeholder order: packed codes, packed start
				// dates, packed end dates, packed period counts, packed period codes and the
				// number of packed entries. A wrong count fails with code 1 before anything is
				// bound.
				if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
				this.preparedStatement.setString(1, (String) vQueryArgument.get(0));
				this.preparedStatement.setString(2, (String) vQueryArgument.get(1));
				this.preparedStatement.setString(3, (String) vQueryArgument.get(2));
				this.preparedStatement.setString(4, (String) vQueryArgument.get(3));
				this.preparedStatement.setString(5, (String) vQueryArgument.get(4));
                // The entry count is parsed as a Double and truncated, so "3" and "3.0" both bind
                // 3. A non-numeric string, or any element that is not a String, fails with a
                // NumberFormatException or ClassCastException, which the last catch reports as
                // code -2.
                this.preparedStatement.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
				
				//Results
				vResultSetQuery = new Vector(2);
				// The simple class name is the key that getResultSet matches.
				vResultSetQuery.add(0,CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ.class.getSimpleName());
				vResultSetQuery.add(1,this.preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				this.vResultSet  = vResultSetAux;
				
			    return true;
		} catch( SQLException sqlex){ throw new GcqsQuerySystemException(-1, sqlex.toString());				    	
		} catch( GcqsQuerySystemException ex){ throw	ex;				    	
		} catch(Exception ex){ throw	new	GcqsQuerySystemException(-2, ex.toString());}
	}
	
}
