/*
 * Lists the active field definitions of a load template, joined with their field-type details and
 * ordered by field type, through the generic executor interface. init records the method name, the
 * argument blocks and the upper-cased user language. Each execute calls prepare, which validates
 * the block count, obtains a connection, builds the SQL text, passes it through replaceLanguage
 * and prepares it, and then executeQuerys, which binds the template id and stores the result set
 * under the name CENBDT_GET_PLANTILLA_CAMPOS_GENERATE. The connection is either borrowed from the
 * pool and freed by closeStatements, or supplied through setConnection and left to the caller.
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

public class CENBDT_GET_PLANTILLA_CAMPOS_GENERATE_MTD implements IExecutorMethod
{
    /**
     * Each connection helper starts it empty, and it becomes the message of a thrown SQLException.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Exactly one block is expected, holding a single numeric string: the template id.
     */
    private Vector vArguments=null;
    private Vector vResultSet=null;
	private boolean bSetConnection=false;
	/**
	 * Set only by init and substituted for the language token in prepare. A null language makes
	 * init throw NullPointerException.
	 */
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;
	



    public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        // The language is upper-cased once here, so every query built later uses the same form.
        strLanguageUser=strLanguage.toUpperCase();
        vArguments=vArgumentValues;

    }




    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
           // Release any pooled connection before adopting the given one
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }



    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords= new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }



    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The expected name lacks the class's _MTD suffix and must match the name stored in
        // executeQuerys exactly.
        if(strQueryName.equals("CENBDT_GET_PLANTILLA_CAMPOS_GENERATE"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L,strQueryName);
        }

    }




    public boolean execute()  throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute( int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Runs with the arguments already set by init or by the last execute call.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }

    } // end public boolean execute




    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    } //end public boolean execute(String strMethod, Vector vArgumentsParam)



    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
    {

        try
        {
            // Releasing the statement and any pooled connection first means prepare borrows a new
            // one.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }

    } // end public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)




    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     * If closing ps0 fails, the short-circuit skips closeConnections and throws that error;
     * otherwise the outcome of freeing the connection decides whether to throw.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
                        if (ps0 != null)  ps0.close();
                } catch (SQLException sqlex) {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps0=null;

            //     We try to close mandatory connections ( connections that method needs to execute).

                if (bError || !closeConnections() )
                        throw new SQLException (strError);

    } // end public void closeStatements() throws SQLException




    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

    	// With one query, the block count must be exactly one; otherwise code 6 is thrown.
    	if(vArguments.size()!=1) 
    		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if (!openConnections()) 
			throw new SQLException (strError);

		 // The SQL is built in pieces. The selected columns come from both the template field
		 // table PC and the field-type table TPC.
		 String sQueryToken0="SELECT   \tPC.ID_PLANTILLA_CAMPO,   \tPC.ID_TIPO_CAMPO,   \tTPC.CODIGO,   \tTPC.CAMPO,   \tTPC.DESCRIPCION,   \tPC.COD_ENTIDAD,   \tPC.DES_ENTIDAD,   \tPC.HOJA,   \tPC.COLUMNA,    PC.CABECERA,   \tTPC.TIPO_DATO,   \tTPC.DETALLE_DATO,   \tTPC.CAMPO_COMPARAR,   \tTPC.CAMPO_DEVOLVER,   \tTPC.OBLIGATORIO   ";
 
sQueryToken0+="FROM   \tCENBDT_PLANTILLA_CAMPOS PC,   \tCENBDT_TIPO_PLANTILLA_CAMPOS TPC   ";
 
// The only placeholder is the template id.
sQueryToken0+="WHERE   \tPC.ID_PLANTILLA_CARGA = ?   ";
// Only active fields are returned, joined with their type and ordered by ID_TIPO_CAMPO.
sQueryToken0+="\tAND PC.ID_TIPO_CAMPO = TPC.ID_TIPO_CAMPO   \tAND PC.ACTIVO = 1   ORDER BY   \tPC.ID_TIPO_CAMPO";
// Every occurrence of the token is replaced by the user language before the statement is prepared.
sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);
	     // nBrowseMode becomes the result set type, with read-only concurrency.
	     ps0=conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	     // Zero means JDBC applies no row limit.
	     ps0.setMaxRows(0);

	 } // end private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	 
// Replaces every occurrence of aOldPattern in aInput with aNewPattern
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned unchanged instead.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// indexOf searches from startIdx, so replaced text is never scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)	{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// For example, replacing "LAN_i18N" in "A_LAN_i18N" with "ES": the match is at index
			// 2, so "A_" and "ES" are appended and startIdx becomes 10.
			startIdx = idxOld + aOldPattern.length(); }
		// The tail after the last match is appended. In the example that tail is empty, giving
		// "A_ES".
		result.append(aInput.substring(startIdx));
		return result.toString();
}





    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String ();

        // A caller-supplied connection is used as given.
        if(bSetConnection) 
		{
			return true;
		}

		try{
			// A connection is borrowed only when none is held, so one pooled connection serves
			// repeated prepare calls.
			if ( conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GET_PLANTILLA_CAMPOS_GENERATE_MTD");
		}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }

        return bOk;

    }  // end private boolean openConnections()




    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String ();
		
        // A connection supplied by the caller remains the caller's to close.
        if(bSetConnection) return true;
		try{
			if ( conndbcenbdi!=null)
				refPool.freeConnection("dbcenbdi","CENBDT_GET_PLANTILLA_CAMPOS_GENERATE_MTD",conndbcenbdi);
		}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }
		// The field is cleared even when freeing fails, so the next prepare borrows again.
		conndbcenbdi = null;
        return bOk;

    }  // end private boolean closeConnections()



    private boolean executeQuerys() throws  GcqsQuerySystemException
    {
         boolean bOK=false;
        try
        {
            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=(Vector)vArguments.get(0);


            // The single placeholder needs exactly one value; any other count fails with code 1.
            if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Double doubleNumericValueGlobal = null;
			// The value is parsed as a double and truncated, so "7.8" binds 7. A non-numeric
			// string surfaces as code -2.
			doubleNumericValueGlobal = new Double((String)vQueryArgument.get(0));
			ps0.setLong(1,doubleNumericValueGlobal.longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_GET_PLANTILLA_CAMPOS_GENERATE");
            // The result set stays open for the caller until ps0 is closed.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);



            vResultSet=vResultSetAux;

            bOK=true;

        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Parse and cast failures are reported here with code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }


        return bOK;
    } // end private boolean executeQuerys() throws GcqsQuerySystemException

} // end  class
