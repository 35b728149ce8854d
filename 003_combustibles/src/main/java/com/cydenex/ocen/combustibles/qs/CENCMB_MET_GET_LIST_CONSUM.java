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
 * Lists CENCMB_CONSUMOS_OPE rows for one date and a set of ids, each with NOM_FUNCIONAL from
 * CENBDE_ELEMENTOS. Unlike the other executors, all binding is done in prepare; executeQuerys only
 * runs ps0.
 */
public class CENCMB_MET_GET_LIST_CONSUM implements IExecutorMethod
{
    private String strError=null;

    private String strMethodName =null;
    private Vector vArguments =null;
    private Vector vResultSet =null;

    private boolean bSetConnection =false;

    private PreparedStatement ps0=null;

    private Pool refPool=Pool.getInstance();

    private Connection conndbcencom =null;

	/**Method to give reference to QS before first use
	 * 
	 * @param String strMethod method name
	 * @param Vector vArgumentValues argument values
	 * @param long lUserId user id
	 * @param String strUserName user name
	 * @param long lProfileId profile id
	 * @param String strLanguage language
	 * @param String strCountry country
	 *
	 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

	/**Method to set the connection for the Quesy System
     * @param conn connecion to work with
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

    //////////////////////////////////////
    /**Get maximum record number for each query
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords()
    {
     	Vector vMaxNumberOfRecords=new Vector(1);
	vMaxNumberOfRecords.add(0,new Integer(0));
	return vMaxNumberOfRecords;
    }

    /**Get result set for a specific query
     *
     * @param String strQueryName Query name
     * @return ResultSet
     * @exception NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute; until then vResultSet is null.
        if (strQueryName.equals("CENCMB_QRY_GET_LIST_CONSUM"))
	{
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
        throw new NameNotFoundException	(13,strQueryName);
    }

    /**Execution method
     *
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException
    {
	     // default cursor type, forward only, read only
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**Execution method
     *
     * @param int nBrowseMode cursor type
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
   	try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch (SQLException excp)
		{
			throw new GcqsQuerySystemException(-1,excp.toString());
		}
	}

    /**Method to execute querys redefining its arguments
     *
     * @param String strMethod query name
     * @param Vector vArgumentsParam query arguments
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
			// default cursor type, forward only, read only, no sensitive to changes on db
			return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**Method to execute querys redefining its arguments and cursor type
     *
     * @param String strMethod query name
     * @param Vector vArgumentsParam query arguments
     * @param int nBrowseMode cursor type
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
	{
            // closeStatements also hands a pooled connection back, so prepare below borrows a
            // fresh one.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
	}
        catch (GcqsQuerySystemException excp)
	{
            throw excp;
	}
        catch (SQLException excp)
	{
            throw new GcqsQuerySystemException(-1,excp.toString());
	}
    }

    /**Get results with all result sets
     *
     * @return Vector
     */
    public Vector getResults()
    {
       return (vResultSet);
    }

    /**Method to close the statements within this method
     * 
     * @exception SQLException
     */
    public void closeStatements() throws SQLException
    {
        strError= new String();
        boolean bError=false;

        try
	{
            if (ps0!=null)
		ps0.close();
	}
        catch (SQLException excp)
	{
            strError=strError+"Msg="+excp.getMessage()+", Error code="+ excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
            bError=true;
	}
        ps0=null;
        // The empty branch is deliberate. The connection is released only when the close
        // succeeded; otherwise this throws with the collected message.
        if (!bError&&closeConnections());
	else
            throw new SQLException (strError);
    }
	
	  //////////////////////////////////////
    /**Method to prepare statement with query arguments for execution
     * Connection should be open in order to execute all querys
     * 
     * @param int nBrowseMode cursor type
     * @exception SQLException
     * @exception GcqsQuerySystemException
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
				throw (new SQLException(strError));
		/* Preparar todas las queries.
		dtParam0 -- Argumento número 0 para prepareStatement (*)
		lParam1 -- Argumento número 1 para prepareStatement (*)
		*/
		//Cadena de Sql y patrón
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// Block 0 must hold the date string first and a String[] of ids second.
		if (vQueryArgument.size()!=2)
		{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		}
		// Tracks which cast may fail next. A ClassCastException then reports code 11 when an array
		// was expected and code 12 when a single value was.
		boolean bArrayExpected=false;
		try
		{
			PatternTemplateSQL ptSQL=new PatternTemplateSQL("SELECT CONSUM.ID_CONSUMO,   \t CONSUM.N_COMBUSTIBLE,   \t CONSUM.CANTIDAD,   \t CONSUM.COD_UTILIZACION,   \t CONSUM.OPTIMIST_LOCK,   \t CONSUM.ID_CONSUMO_REGUL,   \t (SELECT FEC_REF FROM CENCMB_CONSUMOS_REG_OPE WHERE ID_CONSUMO_REGUL = CONSUM.ID_CONSUMO_REGUL) FEC_REF,   \t (SELECT FEC_INS FROM CENCMB_CONSUMOS_REG_OPE WHERE ID_CONSUMO_REGUL = CONSUM.ID_CONSUMO_REGUL)\tFEC_INS,   \t GRUPO.NOM_FUNCIONAL NOM    FROM CENCMB_CONSUMOS_OPE CONSUM,    \t (SELECT NOM_FUNCIONAL, ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (? ) ) GRUPO    WHERE CONSUM.FECHA = ?    AND CONSUM.ID_SECUENCIAL_ELEMENTOS IN (? )    AND CONSUM.ID_SECUENCIAL_ELEMENTOS = GRUPO.ID_SECUENCIAL_ELEMENTOS");
			bArrayExpected=true;
			String[] astrIds=(String[])(String[])vQueryArgument.get(1);
			// An empty array would leave both IN lists with no markers, so it is refused with code
			// 19.
			if (astrIds.length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			// One marker per id, reused for both IN lists. For example, 3 ids give 3 markers in
			// each list and 7 parameters in all.
			String[] astrMarks=new String[astrIds.length];
			java.util.Arrays.fill(astrMarks,"?");
			ptSQL.setArgumentArray(0,astrMarks,1);
			bArrayExpected=false;
			// the date is bound as a statement parameter
			String strDate=(String)vQueryArgument.get(0);
			// The date is converted in SQL, so the string must be in YYYY-MM-DD form. TO_DATE
			// yields midnight, so the equality matches only FECHA values with no time of day.
			ptSQL.setArgument(1,"TO_DATE(?, 'YYYY-MM-DD')",1);
			bArrayExpected=true;
			ptSQL.setArgumentArray(2,astrMarks,1);
			try
			{
				// Prepared without nBrowseMode, so the cursor is always the JDBC default:
				// forward-only and read-only.
				ps0=conndbcencom.prepareStatement(ptSQL.getCompleteForm());
				ps0.setMaxRows(0);
				// Bind order follows marker order: the subquery IN list, then the date, then the
				// outer IN list. With 3 ids, parameters 1 to 3 are the ids, 4 is the date, and 5
				// to 7 are the ids again.
				int nIndex=1;
				for (int i=0;i<astrIds.length;i++)
					ps0.setString(nIndex++,astrIds[i]);
				ps0.setString(nIndex++,strDate);
				for (int i=0;i<astrIds.length;i++)
					ps0.setString(nIndex++,astrIds[i]);
			}
			catch (NotEnoughArgumentsException excp)
			{
				// Rewrapped so that execute reports it as error -1.
				throw new SQLException(excp.toString());
			}
		}
		catch (java.lang.ClassCastException excp)
		{
			throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}

    /**Method to open connections
     *
     * @return boolean true if all went ok
     */
    private boolean openConnections()
    {
        boolean bOk=true;

        strError= new String();
        if (!bSetConnection)
	{
            try
	    {
                if (conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom" , "CENCMB_MET_GET_LIST_CONSUM");
	    }
            catch (Exception excp)
	    {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
	    }
	}
        return bOk;
    }

    /**Method to close connections
     * 
     * @return boolean true if all went ok
     */
    private boolean closeConnections()
    {
        boolean bOk=true;

        strError= new String();
        if (!bSetConnection)
	{
            try
	    {
                if (conndbcencom!=null)
                    refPool.freeConnection("dbcencom" , "CENCMB_MET_GET_LIST_CONSUM", conndbcencom);
	    }
            catch (Exception excp)
	    {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
	    }
		// Cleared even when freeConnection throws, so the same connection is not handed back
		// twice.
		conndbcencom=null;
	}
        return bOk;
    }

    /**Method to run querys
     *
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);

				Vector vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENCMB_QRY_GET_LIST_CONSUM");
				// ps0 was already fully bound in prepare; here it is only run.
				vResultSetQuery.add(1,ps0.executeQuery() );
				vResultSetAux.add(0,vResultSetQuery);
			// Results are published only after the query ran, so a failure keeps the previous
			// results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException excp)
		{
				throw new GcqsQuerySystemException(-1,excp.toString());
		}
		catch (Exception excp)
		{
				throw new GcqsQuerySystemException(-2,excp.toString());
		}
	}
}
