/*
 * Runs a two-query contract cost report against the dbcenman database through the IExecutorMethod
 * interface: callers supply a language and a Vector of two argument blocks, call execute, then
 * read each ResultSet by query name. prepare checks the block count, gets a connection and
 * compiles both SQL statements. executeQuerys binds each block to its statement, runs both and
 * stores name/ResultSet pairs in vResultSet, which getResultSet and getResults read. The
 * connection comes from the shared Pool unless setConnection supplied one, and bSetConnection
 * decides whether closeConnections hands it back. closeStatements closes both statements and, for
 * a pooled connection, returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_CONTRACT_OT_COST_METHOD_CAPADA implements IExecutorMethod 
{
    /**
     * Error text built by closeStatements, openConnections and closeConnections; each of them
     * resets it to empty on entry, so it holds messages from the most recent of those calls only.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly two Vectors of Strings: block 0 with ten values for the work-order
     * query and block 1 with six for the order query. prepare checks the block count and
     * executeQuerys checks each block's size.
     */
    private Vector vArguments = null;
    /**
     * Filled by executeQuerys with two entries, each a two-element Vector of query name and open
     * ResultSet; null until the first successful execution.
     */
    private Vector vResultSet = null;	
    /**
     * True once a caller has supplied a connection through setConnection. From then on
     * openConnections never borrows from the pool and closeConnections never frees, and nothing
     * here sets it back to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * Compiled in prepare and closed by closeStatements; ps0 runs the work-order query and ps1 the
     * order query.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;

		
    /**
     * Source of the connection, borrowed under the name "dbcenman" whenever no external connection
     * was given.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either the pooled connection or the one from setConnection; in pool mode it is null between
     * closeConnections and the next openConnections.
     */
    private Connection conndbcenman = null;

    /**
    *Method to initalize variables.
    * @param strMethod
    * @param vArgumentValues
    * @param lUserId
    * @param strUserName
    * @param lProfileId
    * @param strLanguage
    * @param strCountry
    */	
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	
    {
        this.strMethodName = strMethod;
        // Stored upper-cased because prepare substitutes this value verbatim for every LAN_i18N
        // token in the SQL.
        this.strLanguageUser = strLanguage.toUpperCase();
        // The Vector is kept by reference, so its blocks are read when execute runs, not now.
        this.vArguments = vArgumentValues;
    }
	
    /**
    *Method to set up a connection.
    * @param conn Connection
    * @return void
    */
    public void setConnection(Connection conn)
    {
        if(conn != null)
	{
            // Returns any pooled connection first. If an external connection was already set,
            // closeConnections does nothing and that earlier connection stays the caller's to
            // close.
            closeConnections();
            this.conndbcenman = conn;
            // From here on closeConnections will neither free nor null the connection.
            this.bSetConnection = true;
        }
    }
    /**
    *Method to get the maximum number of records of each query.
    * @return Vector vMaxNumberOfRecords
    */	    
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, in the same order as vResultSet. Zero matches the setMaxRows(0)
        // calls in prepare, which JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
	
    /**
    *Method to get the resultSet.
    * @return ResultSet
    * @throws NameNotFoundException
    */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Names map to the positions executeQuerys fixes: QUERY at index 0, QUERY2 at index 1, and
        // element 1 of each pair is the ResultSet. Only meaningful after a successful execute,
        // since vResultSet is null before that.
        if (strQueryName.equals("CENMAN_EM_CONTRACT_OT_COST_QUERY"))
        {									
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENMAN_EM_CONTRACT_OT_COST_QUERY2"))
        {									
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        else 
        {
            // Any other name, including one that differs only in case, raises error 13 carrying
            // the requested name.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Runs with the arguments from init or from the previous execute call, using a
        // forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {

        try
        {
            // Unlike the overload that takes a method and arguments, this one does not call
            // closeStatements before prepare compiles new statements.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Query-system errors such as the block-count error 6 pass through unchanged.
            throw ex;
        }
        catch (SQLException ex) 
        {
            // Driver failures in prepare, including a failed pool borrow, become error -1 carrying
            // the SQLException text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /**
    *Method to launch the prepare method and the executeQuery method.
    * @param strMethod
    * @param vArgumentsParam
    * @return boolean
    * @throws GcqsQuerySystemException
    */	
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor, so each result set can be read only once from start
        // to end.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            // Closing the statements also releases a pool-owned connection, which prepare then
            // takes again. Arguments are stored before prepare, so prepare counts the blocks in
            // the new vArguments.
            closeStatements(); // to close previous statements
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
	
    public Vector getResults()
    {
        return this.vResultSet;
    }
	
    /**
    *Method to close statements
    * @throws SQLException
    */
    public void closeStatements() throws SQLException	
    {
        // Failures are collected instead of thrown at once, so a failing first close does not stop
        // the second from being attempted.
        this.strError = new String();
        boolean bError = false;
		
        try
        {
            if (ps0 != null)
            {
            ps0.close();
            }
        }catch(SQLException sqlex) 
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Nulled whether or not close succeeded, so a later call does not try to close the same
        // statement again.
        ps0 = null;		
        try
        {
            if (ps1 != null)
            {
            ps1.close();
            }
        }catch(SQLException sqlex) 
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1 = null;		
        // closeConnections runs only after both statements are closed, so a pooled connection goes
        // back after its statements are done. A failed statement close or a failed pool release
        // both end in an SQLException built from strError.
        if(bError == true || closeConnections() == false) 
        {
            throw new SQLException(strError);
        }
    }

    /**
    *Method that contains the source SQL in String format.
    * @param nBrowseMode
    * @throws SQLException,GcqsQuerySystemException
    */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // One argument block per query; for example, a Vector holding a single block fails here
        // with code 6 before any connection is taken.
        if ( this.vArguments.size() != 2 )
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // With an external connection this always succeeds; in pool mode it borrows only when no
        // connection is currently held.
        if(openConnections() == false)
            throw new SQLException(this.strError);
		

        // Work-order query: one row per distinct work order in the bound revision that passes the
        // contractor, expense-type and element filters. PREV columns sum the CENMAN_EM_OT_PR_*
        // tables, and only when FLG_NUEVO is null or 0. REAL columns add up the work order's own
        // HORAS_ and COSTE_ fields. NVL turns each missing value into 0. AUX walks the element
        // tree down by COD_FUNCIONAL from the root bound at 3. Its WHERE keeps the whole subtree
        // when 2 is 0, otherwise only the element bound at 1.
        String sQueryToken0 = "SELECT DISTINCT" + " " +
                "  OT.ID_REVISION" + " " +
                ",   CENMAN_PEDIDO.TIPO_GASTO_INV AS GASTO_INVERSION" + " " +
                ",   CENMAN_PEDIDO.COD_PEDIDO AS COD_PEDIDO" + " " +
                ",   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA COD_CONTRATISTA" + " " +
                ",   OT.NUM_OT AS NUM_OT" + " " +
                ",   OT.DES_TRABAJO AS DES_OT" + " " +
                ",   OT.ID_SECUENCIAL_ELEMENTOS AS COD_FUNCIONAL1" + " " +
                ", " + " " +
                "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion" + " " +
                "FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )" + " " +
                "where codigo = OT.COD_SERV_EJEC ) AS SERV_EJECUTOR" + " " +
                ", " + " " +
                "  NVL ( (" + " " +
                "SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   " + " " +
                "FROM CENBDE_V_ELEMENTOS   " + " " +
                "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS ) ,   " + " " +
                "( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   " + " " +
                "FROM CENMAN_INV_AGRUPACION   " + " " +
                "WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = OT.ID_AGRUPACION ) )   " + " " +
                "AS COD_FUNCIONAL" + " " +
                ", " + " " +
                "  NVL ( NVL ( (" + " " +
                "SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS )   " + " " +
                "FROM CENMAN_EM_OT_PR_RRHH_ADMIN   " + " " +
                "WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT   " + " " +
                "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 )   " + " " +
                "+   " + " " +
                "NVL ( (" + " " +
                "SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS )   " + " " +
                "FROM CENMAN_EM_OT_PR_TOTAL_UUOO   " + " " +
                "WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   " + " " +
                "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 )   " + " " +
                "+   " + " " +
                "NVL ( (" + " " +
                "SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS )   " + " " +
                "FROM CENMAN_EM_OT_PR_TANTO_ALZADO   " + " " +
                "WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   " + " " +
                "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) , 0 )   " + " " +
                "AS HORAS_PREV" + " " +
                ", " + " " +
                "  NVL ( NVL ( OT.HORAS_TANTO_ALZADO , 0 )   " + " " +
                "+ NVL ( OT.HORAS_UNIDADES_OBRA , 0 )   " + " " +
                "+ NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) , 0 )   " + " " +
                "AS HORAS_REALES" + " " +
                ", " + " " +
                "  NVL ( NVL ( (" + " " +
                "SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL   " + " " +
                "FROM CENMAN_EM_OT_PR_TANTO_ALZADO   " + " " +
                "WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   " + " " +
                " AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +   " + " " +
                "NVL ( (" + " " +
                "SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL   " + " " +
                "FROM CENMAN_EM_OT_PR_ADMIN   " + " " +
                "WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   " + " " +
                " AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +   " + " " +
                "NVL ( (" + " " +
                "SELECT CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL   " + " " +
                "FROM CENMAN_EM_OT_PR_TOTAL_UUOO   " + " " +
                "WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   " + " " +
                " AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) , 0 )   " + " " +
                "AS IMPORTE_PERSONAL_PREV" + " " +
                ", " + " " +
                "  NVL ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 )   " + " " +
                "+ NVL ( OT.COSTE_UNIDADES_OBRA , 0 )   " + " " +
                "+ NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) , 0 )   " + " " +
                "AS IMPORTE_PERSONAL_REAL" + " " +
                ", " + " " +
                "   NVL ( (" + " " +
                "SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   " + " " +
                "FROM CENMAN_EM_OT_PR_MATERIAL   " + " " +
                "WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   " + " " +
                "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 )   " + " " +
                "AS IMPORTE_MATERIAL_PREV" + " " +
                ", " + " " +
                "  NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 )   " + " " +
                "AS IMPORTE_MATERIAL_REAL" + " " +
                ", " + " " +
                "  NVL ( (" + " " +
                "SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   " + " " +
                "FROM CENMAN_EM_OT_PR_OTROS   " + " " +
                "WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   " + " " +
                " AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 )   " + " " +
                "AS IMPORTE_OTROS_PREV" + " " +
                ", " + " " +
                "  NVL ( OT.COSTE_OTROS_EXTERNO , 0 )   " + " " +
                "AS IMPORTE_OTROS_REAL  " + " " +
                "FROM" + " " +
                " " + " " +
                " CENMAN_PEDIDO" + " " +
                ", " + " " +
                "  CENBDT_V_CONTRATA_EMPRESA" + " " +
                ", " + " " +
                "  CENMAN_EM_ORDEN_TRABAJO OT" + " " +
                ", " + " " +
                "  CENMAN_EM_OT_ELEMENTOS" + " " +
                ", " + " " +
                "  ( SELECT ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS   " + " " +
                "FROM CENBDE_V_ELEMENTOS   " + " " +
                "WHERE ID_SECUENCIAL_ELEMENTOS =? OR 0=?   " + " " +
                "START WITH ID_SECUENCIAL_ELEMENTOS = ?   " + " " +
                "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " + " " +
                ") AUX" + " " +
                " " + " " +
                "WHERE" + " " +
                " " + " " +
                " OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND   " + " " +
                "( 0 = ? OR OT.COD_CONTRATISTA = ? ) AND   " + " " +
                "( 0 =? OR CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) AND   " + " " +
                "OT.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT AND   " + " " +
                "( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =AUX.ID_SECUENCIAL_ELEMENTOS ) AND   " + " " +
                "( 0 =? OR OT.ID_PADRE_REV" + " " +
                "IN   " + " " +
                "( SELECT ELE.ID_ELEMENTO    " + " " +
                "FROM    " + " " +
                "CENMAN_RP_ELEMENTOS ELE    " + " " +
                "WHERE    " + " " +
                "ELE.ID_REVISION = OT.ID_REVISION   " + " " +
                "START WITH ELE.ID_ELEMENTO = ?    " + " " +
                "CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV    " + " " +
                ")   " + " " +
                ") AND   " + " " +
                "( OT.ID_REVISION = ? ) AND   " + " " +
                "OT.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO";
       
          // Puts the user language inside the CENBDT_TRASLATE_TEXT call; for example, a user
          // language of es turns 'LAN_i18N' into 'ES'.
          sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);

          // Placeholders bind in this order: 1 element id, 2 element switch, 3 tree root, 4 and 5
          // contractor switch and code, 6 and 7 expense-type switch and value, 8 parent-element
          // switch, 9 parent subtree root, 10 revision. Each 0 = ? switch turns its filter off
          // when bound to 0; for example, binding 4 to 0 returns every contractor whatever 5
          // holds.
          ps0 = this.conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
          ps0.setMaxRows(0);
          // Order query: orders of the revision bound at 1 that have no work order in the revision
          // bound at 2, filtered by expense type (3 switch, 4 value) and contractor (5 switch, 6
          // code). The work-order and cost columns are constant zeros or empty strings.
          String sQueryToken1 = "SELECT DISTINCT CENMAN_PEDIDO.COD_PEDIDO AS COD_PEDIDO ," + " " +
                  "  \t \t\t\tCENMAN_PEDIDO.ID_PEDIDO ," + " " +
                  "  \t \t\t\tCENMAN_PEDIDO.TIPO_GASTO_INV AS GASTO_INVERSION ," + " " +
                  "  \t\t\t\tCENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS COD_CONTRATISTA , \t\t\t\t" + " " +
                  "  \t\t\t\t0 AS NUM_OT ," + " " +
                  "  \t\t\t\t'' AS DES_OT ," + " " +
                  "  \t\t\t\t'' AS COD_FUNCIONAL1 ," + " " +
                  "  \t\t\t\t'' AS SERV_EJECUTOR ," + " " +
                  "  \t\t\t\t'' AS COD_FUNCIONAL ," + " " +
                  "  \t\t\t\t0 AS HORAS_PREV ," + " " +
                  "  \t\t\t\t0 AS HORAS_REALES ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_PERSONAL_PREV ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_PERSONAL_REAL ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_MATERIAL_PREV ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_MATERIAL_REAL ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_TOTAL_PREV ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_TOTAL_REAL ," + " " +
                  "  \t\t\t\t0 AS DESVIO ," + " " +
                  "  \t\t\t\t0 AS IMPORTE_OTROS_PREV ," + " " +
                  "  \t\t\t 0 AS IMPORTE_OTROS_REAL" + " " +
                  "  FROM" + " " +
                  "\t\t\tCENMAN_PEDIDO ," + " " +
                  "  \t\t\t\tCENBDT_V_CONTRATA_EMPRESA" + " " +
                  "  WHERE" + " " +
                  "\t\t\tCENMAN_PEDIDO.ID_REVISION = ?" + " " +
                  "  AND" + " " +
                  "\t\t\tCENMAN_PEDIDO.ID_PEDIDO NOT IN (" + " " +
                  "  \t\t\t\t\t\t\t\t\t\t\t SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO" + " " +
                  "  \t \t \t\t\t\t \t\t\t\t\t\tFROM CENMAN_EM_ORDEN_TRABAJO" + " " +
                  "  \t\t\t\t\t\t\t\t\t\t\t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ?" + " " +
                  "  \t\t\t\t\t\t \t\t\t\t\t\tAND \t\t\tCENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NOT NULL" + " " +
                  "  \t\t\t\t\t\t\t\t\t\t\t )" + " " +
                  "  AND ( 0 = ? OR CENMAN_PEDIDO.TIPO_GASTO_INV = ? )" + " " +
                  "  AND" +
                  "\t\t\t\t CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO" + " " +
                  "  AND ( 0 = ? OR CENMAN_PEDIDO.COD_CONTRATISTA = ? )";
       
          // This text contains no LAN_i18N token, so the call returns it unchanged.
          sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);

          // Compiled on the same connection and cursor mode as ps0, so both result sets depend on
          // that one connection.
          ps1 = this.conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
          ps1.setMaxRows(0);
    }
	
    /**
    *Method to replace the language parameter.
    * @param aInput
    * @param aOldPattern
    * @param aNewPattern
    * @return String
    */	
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would make indexOf match at startIdx every time without advancing, and
        // the loop would never end, so the input is returned as is.
        if (aOldPattern.equals("")) 
            return aInput;
	
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
	
        // Scans left to right for matches that do not overlap. For example, "x LAN_i18N y" with
        // "EN" copies "x ", appends "EN", resumes after the 8-character token, and finally appends
        // " y" to give "x EN y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
        {
            result.append(aInput.substring( startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }
	
        // Copies whatever follows the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
	return result.toString();
    }
	
    /**
    *Method to open connections
    * @return boolean
    */	    
    private boolean openConnections()
    {
        boolean bOk = true;

        this.strError = new String();
        // A caller-supplied connection is used as is; only in pool mode is a connection borrowed.
        if(this.bSetConnection == false)
        {
            try	
            {
                // Reuses a connection already held, so repeated prepare calls without
                // closeConnections keep the same pooled connection.
                if (this.conndbcenman == null)
                    {
                    // The second argument names this class to the pool and matches the one passed
                    // to freeConnection.
                    this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_CONTRACT_OT_COST_METHOD_CAPADA");
                    }
            }
            catch(Exception excp) 
            {
                // Any exception from the pool becomes a false result, with its message in
                // strError, which prepare then throws as an SQLException.
                this.strError += "Msg=" + excp.getMessage() + "\r\n";						 
                bOk = false;
            }
        }

        return bOk;
    }
	
    /**
    *Method to close the connections
    * @return boolean
    */		
    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        // With an external connection nothing is released; whoever passed it to setConnection
        // decides when it closes.
        if(this.bSetConnection == false)
        {
            try	
            {
                if (this.conndbcenman != null)
                {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_CONTRACT_OT_COST_METHOD_CAPADA", this.conndbcenman);
                }
            }
            catch(Exception excp) 
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";						 
                bOk = false;
            }

            // Nulled even when freeConnection failed, so the next openConnections borrows a fresh
            // connection instead of reusing this one.
            this.conndbcenman = null;
        }
        return bOk;
    }
	
    /**
    *Method to execute the queries
    * @return boolean
    * @throws GcqsQuerySystemException
    */			
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try 
        {
            // Built separately and assigned to vResultSet only after both queries have run, so any
            // failure leaves vResultSet as it was.
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // arguments number for query0
            if ( vQueryArgument.size() != 10 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // query0 parameters inserting
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            // Numeric arguments arrive as Strings and go through Double so decimal text is
            // accepted, then are truncated toward zero. For example, "12.9" binds as 12 and "-3.7"
            // as -3, and non-numeric text raises NumberFormatException, reported as error -2.
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
            ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
            // Parameter 7 is compared with TIPO_GASTO_INV, so it is bound as text without
            // conversion.
            ps0.setString(7, (String)vQueryArgument.get(6));
            ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
            ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());

            Vector vResultSetQuery = new Vector(2);
            // query0 execution
            vResultSetQuery.add(0, "CENMAN_EM_CONTRACT_OT_COST_QUERY");
            // The ResultSet stays usable until closeStatements closes ps0, because closing a JDBC
            // statement also closes its result set.
            vResultSetQuery.add(1, (java.sql.ResultSet)this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Block 1 is read and its size checked only after query 0 has already run.
            vQueryArgument = (Vector)this.vArguments.get(1);
            // arguments number for query1
            if ( vQueryArgument.size() != 6 )
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // query1 parameters inserting
            ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps1.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps1.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            // Parameter 4 is compared with TIPO_GASTO_INV in the order query and is bound as text.
            ps1.setString(4, (String)vQueryArgument.get(3));
            ps1.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
            ps1.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());

            Vector vResultSetQuery1 = new Vector(2);
            // query1 execution
            vResultSetQuery1.add(0, "CENMAN_EM_CONTRACT_OT_COST_QUERY2");
            vResultSetQuery1.add(1, (java.sql.ResultSet)this.ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            this.vResultSet = vResultSetAux;
            return true;

        }catch(SQLException sqlex) 
        {
            // Driver errors during binding or execution become -1, the same code the execute
            // overloads use.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }catch(Exception ex) 
        {
            // Any other failure, such as non-numeric text or a block element that is not a String,
            // becomes -2 carrying the exception text.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
