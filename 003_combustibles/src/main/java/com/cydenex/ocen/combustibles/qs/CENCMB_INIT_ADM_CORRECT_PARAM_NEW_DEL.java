/*
 * Runs five fixed read-only SQL queries on the "dbcencom" connection and returns their open result
 * sets, each paired with a query name. A caller calls init to set the language and the five
 * argument blocks, optionally calls setConnection to supply its own connection, then calls
 * execute, which prepares all five statements and runs them in order. getResultSet and getResults
 * then read the stored results. closeStatements releases the statements and, when the connection
 * came from the pool, returns it to the pool. Statements, connection and results are instance
 * state shared by these calls, so one instance serves one execution at a time.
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

public class CENCMB_INIT_ADM_CORRECT_PARAM_NEW_DEL implements IExecutorMethod
{

    /**
     * Error text gathered by the last open or close attempt; openConnections, closeConnections and
     * closeStatements each reset it to empty before appending.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold five Vectors, one argument block per query in query order; prepare checks
     * the count and executeQuerys checks each block's size.
     */
    private Vector vArguments = null;
    /**
     * Five entries, each a two-element Vector of query name and ResultSet at the same index as its
     * statement; null until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection, after which openConnections and
     * closeConnections neither take nor free pool connections; nothing in this class sets it back
     * to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * ps0 to ps4 match index for index the five queries, the argument blocks and the result slots.
     */
    private PreparedStatement ps0 = null;    private PreparedStatement ps1 = null;    private PreparedStatement ps2 = null;    private PreparedStatement ps3 = null;    private PreparedStatement ps4 = null;
    private Pool refPool=Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_INIT_ADM_CORRECT_PARAM_NEW_DEL()
    {
    }
    /**
     * Keeps only the method name, the argument blocks and the upper-cased language; the user,
     * profile and country values are not used here, and a null language throws
     * NullPointerException.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Before the first supplied connection, closeConnections returns
     * any connection already taken from the pool; later calls just replace the held connection.
     */
    public void setConnection(Connection conn)
    {
      if(conn != null)
      {
        closeConnections();
        conndbcencom = conn;
        bSetConnection = true;
      }
    }

    /**
     * Returns a new Vector of five Integer zeros, one per query, matching the setMaxRows(0) calls,
     * which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords =  new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer( 0 ) );
		vMaxNumberOfRecords.add(1, new Integer( 0 ) );
		vMaxNumberOfRecords.add(2, new Integer( 0 ) );
		vMaxNumberOfRecords.add(3, new Integer( 0 ) );
		vMaxNumberOfRecords.add(4, new Integer( 0 ) );
        	return vMaxNumberOfRecords;
    }


    /**
     * Maps each known query name to its slot and returns element 1 of that pair, the ResultSet.
     * Before a successful execute vResultSet is null, so this throws NullPointerException; an
     * unknown name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
           return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
           return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
           return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        else if (strQueryName.equals("CENCMB_GET_ADM_CORRECT_PARAM_SUPPLY_UNITS_QUERY"))
           return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses forward-only browsing with the method name and arguments given to init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Any SQLException from prepare or the queries becomes GcqsQuerySystemException with code -1,
     * while the class's own exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
      try
      {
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, closing the earlier statements and returning a pooled
     * connection, so prepare opens a fresh one; an error while closing aborts the run as code -1
     * before the new arguments are stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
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
      // Returns the same live Vector that getResultSet reads, not a copy.
      return vResultSet;
    }

    /**
     * Each statement is closed in its own try block and its field set to null either way, so one
     * failed close does not stop the rest. Each failure adds a line such as "Msg=..., Error
     * code=..., State=...".
     */
    public void closeStatements() throws SQLException
    {
      strError = new String();
      boolean bError = false;
      try
      {
        if (ps0 != null)
        ps0.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;
      try
      {
        if (ps1 != null)
        ps1.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps1 = null;
      try
      {
        if (ps2 != null)
        ps2.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps2 = null;
      try
      {
        if (ps3 != null)
        ps3.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps3 = null;
      try
      {
        if (ps4 != null)
        ps4.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps4 = null;
      // The || calls closeConnections only when every statement closed without error. The thrown
      // message therefore holds either the statement errors or the connection error, since
      // closeConnections resets strError.
      if (bError || !closeConnections())
        throw new SQLException(strError);
    }

    /**
     * Requires exactly five argument blocks (code 6), obtains the connection, then prepares the
     * five statements with the caller's browse mode and read-only concurrency. None of the five
     * query texts contains "LAN_i18N", so the replaceLanguage calls return them unchanged.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
      if (vArguments.size() != 5){
        throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries" +
          " do not match");
      }
      if (!openConnections())
        throw new SQLException(strError);
      // Both placeholders get the same language string, so NVL lets rows with a null COD_IDIOMA
      // through. With "ES", a null row gives 'ES' = 'ES' and is kept, while a row coded 'EN' is
      // dropped.
      String sQueryToken0 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+" WHERE "+" NVL(COD_IDIOMA, ? ) = ?";
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
      String sQueryToken1 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "+"FROM CENBDT_V_TIPO_COMBUSTIBLE "+" WHERE "+" NVL(COD_IDIOMA, ? ) = ?";
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps1.setMaxRows(0);
      // Joins fuels to their subtypes and applies the same NVL language filter to both views,
      // which needs four placeholders, all bound to one value.
      String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+" FROM CENBDT_V_COMBUSTIBLES,"+"CENBDT_V_SUBTIPO_COMBUSTIBLE "+" WHERE "+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = "+"CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "+" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
      sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
      ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps2.setMaxRows(0);
      // Supplier list. Its three placeholders all take the same element id, used to find the
      // company for the parameter lookups and for the hierarchy test. NOMBRE appends the external
      // code to the description when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'.
      // A supplier is kept only when the value looked up for the element appears among the
      // elements reached from the delegation's BDI element by the CONNECT BY walk over
      // COD_FUNCIONAL_PADRE.
      String sQueryToken3 = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
      sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
      ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps3.setMaxRows(0);
      // Takes no placeholders. It lists supply units in states ABI, CUR or CFI that have an 'EC'
      // delivery frame, matched to a contract either directly or through the frame's 'CC' concept.
      String sQueryToken4 = "SELECT DISTINCT 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+"  	CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS UD_SUMIN , "+"  	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+"  	CENCMB_CONTRATOS.N_SUMIN , "+"  	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE "+"  FROM "+"  	CENCMB_UNIDAD_SUMIN , "+"  	CENCMB_MARCOS_ENTREGA , "+"  	CENCMB_CONTRATOS_COMB , "+"  	CENCMB_CONTRATOS  "+" WHERE "+"  	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' , 'CFI' ) "+"  	AND "+" 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+"  	AND "+" 	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' "+"  	AND "+" 	(CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+" 	OR "+" 	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB  = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') "+" 	) "+" 	AND "+" 	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS";
      sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
      ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps4.setMaxRows(0);

    }

  /**
   * Replaces every non-overlapping occurrence of the pattern, scanning left to right and matching
   * literally rather than as a regular expression. For example, ("a_X_b_X", "X", "ES") gives
   * "a_ES_b_ES". An empty pattern returns the input at once, because indexOf("") would match at
   * startIdx every time without advancing it, so the loop would never end.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

	final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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
     * Takes a pool connection only when the caller has supplied none and none is held. A failure
     * is written to strError and reported as false, which prepare turns into an SQLException.
     */
    private boolean openConnections()
    {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_ADM_CORRECT_PARAM_NEW_DEL");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}
		return bOk;
    }

    /**
     * Returns a pooled connection and clears the field even if freeing it failed, so a later
     * openConnections takes a new one. A caller-supplied connection is left open and kept.
     */
    private boolean closeConnections()
    {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_ADM_CORRECT_PARAM_NEW_DEL",conndbcencom);
			}
			catch(Exception excp)
			{
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
    }

    /**
     * Each block is checked, bound and executed in order, and its name and ResultSet are stored at
     * the matching index of a new Vector. vResultSet is replaced only after all five succeed, so a
     * failure part way leaves the previous value in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
          {
            Vector vResultSetAux = new Vector(5);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Blocks 0 to 3 must each hold exactly one value and block 4 must be empty; any other
            // size throws code 1.
            if (vQueryArgument.size() != 1)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The single string fills both NVL placeholders; a non-String value throws
            // ClassCastException, reported below as code -2.
            ps0.setString(1, (String)vQueryArgument.get(0));
            ps0.setString(2, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 1)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps1.setString(1, (String)vQueryArgument1.get(0));
            ps1.setString(2, (String)vQueryArgument1.get(0));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if (vQueryArgument2.size() != 1)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps2.setString(1, (String)vQueryArgument2.get(0));
            ps2.setString(2, (String)vQueryArgument2.get(0));
            ps2.setString(3, (String)vQueryArgument2.get(0));
            ps2.setString(4, (String)vQueryArgument2.get(0));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            if (vQueryArgument3.size() != 1)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The element id string is parsed as a double and truncated, so "123.0" becomes 123
            // and "12.7" becomes 12. A non-numeric string throws NumberFormatException, which
            // becomes code -2.
            ps3.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue() );
            ps3.setLong(2,(new Double((String)vQueryArgument3.get(0))).longValue() );
            ps3.setLong(3,(new Double((String)vQueryArgument3.get(0))).longValue() );
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery3.add(1,ps3.executeQuery());
            vResultSetAux.add(3,vResultSetQuery3);
            Vector vQueryArgument4 = (Vector)vArguments.get(4);
            if (vQueryArgument4.size() != 0)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0,"CENCMB_GET_ADM_CORRECT_PARAM_SUPPLY_UNITS_QUERY");
            vResultSetQuery4.add(1,ps4.executeQuery());
            vResultSetAux.add(4,vResultSetQuery4);

            vResultSet = vResultSetAux;
            return true;
          }
          catch(SQLException sqlex)
          {
            // SQL errors map to code -1, the class's own exceptions are rethrown unchanged, and
            // any other exception maps to code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
          }
          catch(GcqsQuerySystemException ex)
          {
            throw ex;
          }
          catch(Exception ex)
          {
            throw new GcqsQuerySystemException(-2L, ex.toString());
          }

    }
}
