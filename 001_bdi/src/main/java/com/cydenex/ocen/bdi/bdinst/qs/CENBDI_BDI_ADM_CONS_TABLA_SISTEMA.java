/*
 * Runs two read-only lookups for one table id on a single connection: the table's descriptor row
 * and, for one module, its maintenance fields joined with their column definitions, with
 * descriptions translated into the user's language. init stores the method name, the upper-cased
 * language and the argument blocks. Each execute closes the previous statements, prepares both
 * queries, binds one argument block per query and keeps the two ResultSets as name/ResultSet
 * pairs, which getResultSet and getResults hand out. The connection is borrowed from the pool
 * unless setConnection supplied one, in which case the caller owns it.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ADM_CONS_TABLA_SISTEMA implements IExecutorMethod
{
	
	/**
	 * Holds the error text of the last open, close or statement close; each of those steps resets
	 * it before appending.
	 */
	private String          strError   				= null;
    private String          strMethodName 			= null;
    private Vector          vArguments 				= null;
    private Vector          vResultSet 				= null;
    /**
     * Becomes true once a caller supplies the connection; after that, openConnections and
     * closeConnections leave the pool untouched.
     */
    private boolean         bSetConnection 			= false;
    /**
     * Upper-cased language from init, substituted into both SQL texts by prepare.
     */
    private String          strLanguageUser			= null;
    
	/**
	 * ps0 runs the descriptor query and ps1 runs the field query; both are recreated on every
	 * execute and set back to null by closeStatements.
	 */
	private PreparedStatement ps0						= null;
	private PreparedStatement ps1						= null;
    private Pool            refPool 					= Pool.getInstance();
    private Connection      conndbcenbdi 				= null;
  	
    public CENBDI_BDI_ADM_CONS_TABLA_SISTEMA(){
    }
    
    //Metodos de la interfaz
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
    	strMethodName = strMethod;
    	// Upper-cased so that, for example, "es" reaches the SQL as "ES".
    	strLanguageUser = strLanguage.toUpperCase();
    	vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, so pool mode stays on. closeConnections runs while
        // bSetConnection is still false, so a pooled connection left from an earlier execute is
        // returned before the caller's connection replaces it.
        if (conn != null)
        {
             //-- Close my connections
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        // One zero per query, in query order, matching the two statements built by prepare.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		// Each name maps to a fixed position in vResultSet, so this only works after a successful
		// execute has filled it.
		if(strQueryName.equals("CENBDI_BDI_ADM_INFO_TABLA_SISTEMA"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENBDI_BDI_ADM_CONS_TABLA_SISTEMA"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {          
        try
        {
            // Closing first also hands a pooled connection back; prepare then borrows one again.
            closeStatements();
            //-- Prepare querys
            prepare(nBrowseMode);

            //-- Execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures reach the caller as code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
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
            closeStatements();
            // These replace the method name and argument blocks stored by init.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            //-- Prepare querys
            prepare(nBrowseMode);

            //-- Execute querys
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
    	// bError tells us that we found an exception closing my DB resources
        strError = new String();

        // Each statement is closed in its own try, so a failure on ps0 does not stop ps1 from
        // being closed.
        boolean bError=false;


        //1 close statement for query CENBDI_BDI_ADM_INFO_TABLA_SISTEMA
		try
		{
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        
		// Set to null even when close failed, so the next prepare always creates a new statement.
		ps0 = null;

        //2 close statement for query CENBDI_BDI_ADM_CONS_TABLA_SISTEMA
		try
		{
            if(ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlex)
        {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        
		ps1 = null;

        //3 Final close try
        if(bError || !closeConnections())
        {
            // Because of short-circuit evaluation, closeConnections runs only when both statements
            // closed cleanly; the message then comes from closeConnections, otherwise it lists the
            // statement errors.
            throw new SQLException(strError);
        }
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    	//-- Check Arguments and nummber of querys are equals
        if(vArguments.size() != 2)
        {
            // There must be exactly two argument blocks, one per query, in query order; a mismatch
            // fails with code 6 before any connection is taken.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        //-- Get connection
        if(!openConnections())
        {
            throw new SQLException(strError);
        }

        //-- The language goes inside a quoted SQL literal, so quotes are escaped
        String sLanguage = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
        
	    // Takes one parameter, the table id; the LAN_i18N marker inside the quotes is replaced by
	    // the escaped language before preparing.
	    String sQueryToken0 = "SELECT    D.IDTAB ,    D.NOMBRE_TABLA ,    CENBDT_TRASLATE_TEXT (D.DESCRIPCION,'LAN_i18N') AS DESCRIPCION ,    D.NOMBRE_OBJETO AS VISTA ,    D.MODULO_PROPIETARIO ,    D.GESTION ,    D.METODO_DESC ,    D.OPTIMIST_LOCK,    D.MULTILANGUAGE   FROM CENBDT_TABLA_DESCRIPTOR D   WHERE D.IDTAB = ?";
	    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",sLanguage);
	
	    // The browse mode becomes the result set type, and the results are read-only;
	    // setMaxRows(0) means no row limit in JDBC.
	    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    ps0.setMaxRows(0);
    
        // Takes two parameters, table id then module. NUM_ENTEROS is the integer digit count, for
        // example LONGITUD 10 and NUM_DECIMALES 2 give 8.
        String sQueryToken1 = "SELECT     M.MODULO,    M.TIPO_OPERACION_MTO AS PERMISOS,    M.F_INFORME,    M.OPTIMIST_LOCK AS MTO_OPTIMIST_LOCK,    C.NOMBRE_CAMPO,    C.TIPO_DATO AS TIPO,     C.LONGITUD,     C.LONGITUD - C.NUM_DECIMALES AS NUM_ENTEROS,     C.NUM_DECIMALES,     CENBDT_TRASLATE_TEXT (C.DESCRIPCION_CAMPO,'LAN_i18N') AS DESCRIPCION_CAMPO,    C.ID_TABLA_CAMPO,    C.OPTIMIST_LOCK AS CAMPO_OPTIMIST_LOCK    FROM CENBDT_TABLA_MTO M, CENBDT_TABLA_CAMPOS C     WHERE     M.IDTAB = ?     AND M.MODULO = ?    AND M.ID_TABLA_CAMPO = C.ID_TABLA_CAMPO";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",sLanguage);

        ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

    }
    
    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlap; for
     * example "T(D,'LAN_i18N')" with "ES" gives "T(D,'ES')".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
	    // An empty pattern would match at startIdx forever without moving it forward, so the input
	    // is returned unchanged.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	
	    StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these 
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    // indexOf resumes just after the previous match, so text that aNewPattern inserts is never
	    // scanned again.
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
    
    private boolean  openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // If we haven't been given connections
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null)
                {
                    // A pooled connection is borrowed only when none is held, under the pool name
                    // and this class's name, the same pair closeConnections uses to return it.
                    conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_CONS_TABLA_SISTEMA");
                }
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError = new String();

        // If we haven't been given this connection
        if(!bSetConnection)
        {
             //-- Close my connection if is open
            try
            {
                if(conndbcenbdi != null)
                {
                    // Only a connection borrowed here is returned to the pool; one from
                    // setConnection stays open for its caller.
                    refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_CONS_TABLA_SISTEMA",conndbcenbdi);
                }
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }

            // Cleared even if freeing failed, so openConnections borrows a new one next time.
            conndbcenbdi = null;
        }

        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	try
        {
            //-- Set the Vector with the ResultSets
            Vector vResultSetAux = new Vector(2);


            //-- Argument block of each query
            Vector vQueryArgument = null;

			// Block 0 must hold exactly one String, the table id bound to ps0; a non-String value
			// ends in code -2.
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L ,  "Invalid number of arguments");
            }

            ps0.setString(1,(String)vQueryArgument.get( 0 ) );

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDI_ADM_INFO_TABLA_SISTEMA");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
    			// Block 1 must hold exactly two Strings, bound in order to the table id and the
    			// module of ps1.
    			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 2)
            {
                throw new GcqsQuerySystemException(1L ,  "Invalid number of arguments");
            }

            ps1.setString(1,(String)vQueryArgument.get( 0 ) );
            ps1.setString(2,(String)vQueryArgument.get( 1 ) );

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENBDI_BDI_ADM_CONS_TABLA_SISTEMA");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            
            
            // Assigned only after both queries succeed, so a failure part-way leaves the previous
            // results in vResultSet.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
             throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
             throw ex;
        }
        catch(Exception ex)
        {
             // Any other failure, such as a cast error on an argument, becomes code -2.
             throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }
}
