/*
 * Runs one parameterised query that lists supply units with their quality-test parameters, and
 * exposes the open ResultSet under the name CENCMB_SUPPLY_UNIT_PARAMETERS. A caller passes
 * arguments through init or the three-argument execute. execute closes any earlier statement,
 * prepare checks the single eight-entry argument block, expands the list placeholders and binds
 * every value as a string, and executeQuerys runs the statement and stores the result pair in
 * vResultSet. A connection either comes from setConnection, and is then never returned to the
 * pool, or is borrowed from the dbcencom pool and released by closeStatements. strError carries
 * error text from the connection helpers back to their callers.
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

public class CENCMB_SUPPLY_UNIT_PARAMETERS_METHOD implements IExecutorMethod
{
    /**
     * Reset at the start of every open, close and statement-close step; holds the error text that
     * callers turn into a SQLException.
     */
    private String              strError            = null;
    private String              strMethodName       = null;
    /**
     * Must hold exactly one block, itself a Vector of eight entries; prepare reads each entry by
     * position.
     */
    private Vector              vArguments          = null;
    /**
     * Null until a query succeeds; after that, a one-element Vector whose element is a [query
     * name, ResultSet] pair.
     */
    private Vector              vResultSet          = null;
    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections leave conndbcencom alone instead of borrowing or freeing a pool connection.
     */
    private boolean             bSetConnection      = false;
    private PreparedStatement   preparedStatement   = null;
    private Pool                refPool             = Pool.getInstance ();
    private Connection          conndbcencom        = null;

    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Any pool connection still held is released first, because once the flag is set
     * closeConnections no longer returns it. A null argument is ignored and leaves the current
     * mode unchanged.
     */
    public void setConnection (Connection conn)
    {
        if (conn != null)
        {
            closeConnections ();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Reports a single limit of 0 for the one query, matching setMaxRows(0) in prepare, which in
     * JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Usable only after a successful execute; the ResultSet sits at index 1 of the first pair in
     * vResultSet. Any other name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_SUPPLY_UNIT_PARAMETERS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first is what lets the same instance run again. Closing the previous statement also
     * closes the ResultSet handed out earlier, as JDBC specifies, and a pooled connection is
     * returned before prepare borrows one again. SQL failures are rewrapped with code -1, while
     * validation errors from prepare pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Same sequence as execute(int), except that the method name and arguments are replaced after
     * the old statement is closed and before prepare reads them.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the statement and then the connection, and reports both failures together in one
     * SQLException.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String ();

        boolean bError = false;

        try { if (preparedStatement!=null) preparedStatement.close (); } 
        catch (SQLException sqlex) { strError+="Msg="+sqlex.getMessage ()+", Error code="+sqlex.getErrorCode ()+", State="+sqlex.getSQLState ()+"\r\n"; bError = true; }

        preparedStatement = null;

        // Kept aside because closeConnections resets strError, which would otherwise discard the
        // text of a failed statement close.
        String strStatementError = strError;
        boolean bConnOk = closeConnections ();
        if (bError || !bConnOk)
        	throw new SQLException (strStatementError + strError); 
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // BLOQUE RESPONSABLE DE LA PREPARACION DE LAS CONSULTAS QUE SE VAN A EJECUTAR
        
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);
        
        Vector          vQueryArgument = null;
        String          strSql = null;
        Vector          vValues = new Vector ();
        boolean         bArrayExpected = false;

        // CONSULTA 1
        vQueryArgument = (Vector)vArguments.get(0);

        // Entry positions: 0 is a date string in YYYY-MM-DD form, 1 is compared with
        // US.COD_TIPO_COMBUSTIBLE, 2 with US.COD_SUBTIPO_COMBUSTIBLE, 3 with US.N_COMBUSTIBLE, 4
        // is the store-filter switch, 5 is a String[] of stores, 6 is compared with
        // ME.N_COD_TEST_ENT, and 7 is a String[] of excluded US.N_UNIDAD_SUMIN values.
        if (vQueryArgument.size() != 8)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        try
        {
	        // Yields one row per quality parameter of each matching supply unit. The (+) is Oracle
	        // outer-join syntax, so a delivery frame with no parameters still gives one row with
	        // null parameter columns. The NULL AS columns are constant empty slots in the row
	        // layout. The state filters compare against values read from CENBDT_GLOBAL_CTE. The
	        // text must contain exactly thirteen ? characters, none inside a literal, because
	        // expandPlaceholders counts every one.
	        strSql = (
	 	"SELECT " +
	 	"  US.COD_UD_SUMIN, " +
	 	"  US.NOM_UD_SUMIN, " +
	 	"  US.N_UNIDAD_SUMIN, " +
	 	"  US.COD_TIPO_UD_SUMIN, " +
	 	"  (SELECT DESCRIPCION FROM CENBDT_V_TUS TUS WHERE TUS.CODIGO = US.COD_TIPO_UD_SUMIN) DES_TIPO_UD_SUMIN, " +
	 	
	 	"  (SELECT EMP_DES_CONTRATA " +
	 	"   FROM CENBDT_V_SUMINISTRADORES " +
	 	"   WHERE COD_CONTRATA = (SELECT CO.N_SUMIN " +
	 	"                         FROM CENCMB_CONTRATOS_COMB CC, CENCMB_CONTRATOS CO " +
	 	"                         WHERE CC.N_CONTRATOS = CO.N_CONTRATOS AND CC.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB)) AS DES_SUMINISTRADOR, " +
	 	"  (SELECT CO.N_SUMIN FROM CENCMB_CONTRATOS_COMB CC, CENCMB_CONTRATOS CO " +
	 	"   WHERE CC.N_CONTRATOS = CO.N_CONTRATOS AND CC.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) N_SUMIN, " +
	 	
	 	"  US.COD_ESTADO, " +
	 	"  (SELECT DESCRIPCION FROM CENBDT_V_EUS EUS WHERE EUS.CODIGO = US.COD_ESTADO) DES_ESTADO, " +
	 	
	 	"  US.COD_TIPO_COMBUSTIBLE, " +
	 	"  (SELECT DESCRIPCION FROM CENBDT_V_TIPO_COMBUSTIBLE TIPO WHERE TIPO.N_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE) DES_TIPO, " +
	 	
	 	"  US.COD_SUBTIPO_COMBUSTIBLE, " +
	 	"  (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO WHERE SUBTIPO.N_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE) DES_SUBTIPO, " +
	 	
	 	"  US.N_COMBUSTIBLE, " +
	 	"  (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES COM WHERE COM.N_COMBUSTIBLE = US.N_COMBUSTIBLE) DES_COMBUSTIBLE, " +
	 	
	 	"  PA.COD_PARAMETRO, " +
	 	"  (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = PA.COD_PARAMETRO) DES_PARAMETRO, " +
	 	"  (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = PA.COD_PARAMETRO) COD_UNIDAD, " +
	 	"  (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = PA.COD_PARAMETRO) DES_UNIDAD, " +
	 	"  (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD UNI WHERE UNI.COD_UNIDAD = " +
 		"     (SELECT COD_UNIDAD_ENT FROM CENCMB_DATOS_NIVEL_AGR WHERE " +
		"        COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE " +
		"        AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE))) DES_UNIDAD_COMBUS, " +
 		"  (SELECT COD_UNIDAD_ENT FROM CENCMB_DATOS_NIVEL_AGR WHERE " +
		"     COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE " +
		"     AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE)) COD_UNIDAD_COMBUS, " +
		
	 	"  NULL AS RESULTADO, " +
	 	"  PA.ORDEN, " +
	 	"  NULL AS OPTIMIST_LOCK_P, " +
	 	"  NULL AS OPTIMIST_LOCK_C, " +
	 	"  NULL AS N_CC_PRECIOS_UNITARIOS, " +
	 	"  NULL AS N_CC_CALIDAD, " +
	 	"  ME.N_COD_TEST_ENT " +

	 	"FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENCMB_PARAM_TEST_CALIDAD PA " +
	 	"WHERE " +
	 	"  (US.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_abi','CMB_req_udsumin_state_cur')) " +
 		"   OR (US.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cfi') " +
	 	"       AND ( " +
	 	"      'S' = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_MOSTRAR_TODAS_US_CFI_CIERRE_CONTABLE') " +
	 	"       OR ('N' = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_MOSTRAR_TODAS_US_CFI_CIERRE_CONTABLE') AND TRUNC(US.FEC_CIERRE_FISICO, 'MONTH') = TRUNC(TO_DATE(? , 'YYYY-MM-DD') ,'MONTH')) " +
 		"       ) " +
	 	"     AND US.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SUBTYPE_COAL_IMPORT'))) " +
	 	"  AND US.COD_TIPO_COMBUSTIBLE = ? " +
	 	"  AND (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ? ) " +
	 	"  AND (? = 0 OR US.N_COMBUSTIBLE = ? ) " +
	 	"  AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " +
	 	"  AND ME.NUM_NODO = 1 " +
	 	"  AND ME.NUM_NIVEL = 2 " +
	 	"  AND ME.N_COD_TEST_ENT = PA.N_TEST_CALIDAD (+) " +
	 	"  AND (" +
	 	"       (? = 1) " +
	 	"       OR (? = 0 AND ME.COD_ALMACEN_ENTREGAS IN (? )) " +
	 	"       OR (US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') AND ME.COD_ALMACEN_ENTREGAS IN (? ))) " +
	 	"  AND ((ME.N_COD_TEST_ENT = ? ) OR ? = -1) " +
	 	"  AND US.N_UNIDAD_SUMIN NOT IN (? ) " +
	 	"ORDER BY US.N_UNIDAD_SUMIN, PA.ORDEN");
	
	        // bArrayExpected is set before each read so that the ClassCastException handler can
	        // say whether an array or a single string had the wrong type.
	        bArrayExpected = false;
	        // La fecha se pasa como parametro y se convierte con TO_DATE en la consulta
	        vValues.add (String.valueOf((String)vQueryArgument.get(0)));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(1));
	        bArrayExpected = false;
	        // Entries 2, 3 and 4 are each bound twice because the SQL tests the same value twice,
	        // as in (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ?), where 0 turns the filter off. For
	        // entry 4, 1 accepts any store and 0 keeps only stores listed in entry 5.
	        vValues.add ((String)vQueryArgument.get(2));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(2));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(3));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(3));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(4));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(4));
	        bArrayExpected = true;
	        // Both store lists get the same array: once for the general store filter, and once for
	        // units whose type equals the CMB_su_type_us_between constant. An empty array is
	        // refused because its count of 0 would leave an IN () clause.
	        if (((String [])vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
	        String [] astrStores = (String [])vQueryArgument.get(5);
	        for (int i = 0; i < astrStores.length; i++) vValues.add (astrStores[i]);
	        bArrayExpected = true;
	        if (((String [])vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
	        for (int i = 0; i < astrStores.length; i++) vValues.add (astrStores[i]);
	        bArrayExpected = false;
	        // Entry 6 is bound twice; passing -1 accepts any ME.N_COD_TEST_ENT.
	        vValues.add ((String)vQueryArgument.get(6));
	        bArrayExpected = false;
	        vValues.add ((String)vQueryArgument.get(6));
	        bArrayExpected = true;
	        // The exclusion list must also be non-empty, for the same IN () reason.
	        if (((String [])vQueryArgument.get(7)).length == 0) throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
	        String [] astrExcluded = (String [])vQueryArgument.get(7);
	        for (int i = 0; i < astrExcluded.length; i++) vValues.add (astrExcluded[i]);
	
	        // One count per ? in the SQL, in order; the array-backed markers grow to their array
	        // length. With 2 stores and 1 excluded unit, 8 + 2 + 2 + 1 + 1 + 1 gives 15 markers,
	        // matching the 15 strings in vValues.
	        int [] anCounts = {1, 1, 1, 1, 1, 1, 1, 1, astrStores.length, astrStores.length, 1, 1, astrExcluded.length};
	        // nBrowseMode gives the result set type; the concurrency is read only.
	        preparedStatement = conndbcencom.prepareStatement (expandPlaceholders (strSql, anCounts), nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
	        preparedStatement.setMaxRows(0);
	        // Every value, numeric ones included, is bound as a string in the order it was added,
	        // so the order of vValues must stay in step with the expanded SQL.
	        for (int i = 0; i < vValues.size (); i++)
	            preparedStatement.setString (i + 1, (String)vValues.get(i));
        
        }
        catch(ClassCastException ex)
        {
        	// Code 11 reports a wrong array entry and code 12 a wrong single entry.
        	throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
    }

    /**
     * Replaces the n-th ? with anCounts[n] comma-separated markers; for example, with anCounts[8]
     * = 3 the ninth ? becomes ?, ?, ?. The text must not contain more ? characters than anCounts
     * has entries.
     */
    private static String expandPlaceholders (String strSql, int [] anCounts)
    {
        StringBuffer sb = new StringBuffer ();
        int nIndex = 0;
        for (int i = 0; i < strSql.length (); i++)
        {
            char c = strSql.charAt (i);
            if (c == '?')
            {
                for (int j = 0; j < anCounts[nIndex]; j++)
                    sb.append (j == 0 ? "?" : ", ?");
                nIndex++;
            }
            else
                sb.append (c);
        }
        return sb.toString ();
    }


    /**
     * Borrows from the dbcencom pool only when no caller connection was set and none is held yet.
     * A failure is recorded in strError and reported as false, which prepare turns into a
     * SQLException.
     */
    private boolean openConnections()
    {
    	boolean bOk = true;

    	strError = new String ();

    	if (!bSetConnection)
    	{
			try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_SUPPLY_UNIT_PARAMETERS_METHOD"); } 
			catch (Exception excp) { strError+="Msg="+excp.getMessage ()+"\r\n"; bOk = false; }

			if (!bOk) return false;
    	}

    	return true;
    }


    /**
     * Returns a pooled connection and forgets it even if freeing failed, so the next
     * openConnections borrows a fresh one. A caller-supplied connection is left open and kept.
     */
    private boolean closeConnections()
    {
    	boolean bOk = true;

    	strError = new String ();

    	if (!bSetConnection)
    	{
			try { if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_SUPPLY_UNIT_PARAMETERS_METHOD", conndbcencom); } 
			catch (Exception excp) { strError+="Msg="+excp.getMessage ()+"\r\n"; bOk = false; }
			conndbcencom = null;

			if (!bOk) return false;
    	}

    	return true;
    }

    /**
     * Publishes the result only after executeQuery succeeds, so a failed run leaves vResultSet as
     * it was. SQL errors map to code -1 and anything else to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // BLOQUE RESPONSABLE DE LA EJECUCION DE LAS CONSULTAS
        try
        {
	        Vector          vResultSetAux = new Vector (1);
	
	        // CONSULTA 1
	        Vector vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0, "CENCMB_SUPPLY_UNIT_PARAMETERS");
	        vResultSetQuery.add(1, (preparedStatement.executeQuery()));
	        vResultSetAux.add(0, vResultSetQuery);
	
	        vResultSet = vResultSetAux;
	
	        return true;
        
        }
        catch (SQLException sqlex) { throw new GcqsQuerySystemException (-1L, sqlex.toString()); }
        catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
