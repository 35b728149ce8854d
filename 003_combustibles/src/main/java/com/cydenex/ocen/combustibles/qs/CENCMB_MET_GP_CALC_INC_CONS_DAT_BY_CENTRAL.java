/*
 * Runs two read-only SQL queries for one budget year and company and returns their open result
 * sets to the caller. One sums firm fuel consumption, cost and weighted PCI per budget unit,
 * plant, fuel and ratio date within a date range; the other lists the validated budget fuel
 * configuration with descriptions and units. A two-block argument Vector comes in through init or
 * execute; prepare opens the connection and compiles both statements, then executeQuerys binds
 * each block and stores name/ResultSet pairs in vResultSet for getResultSet and getResults.
 * Results stay readable until closeStatements closes the statements and frees a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Instances hold statements and a connection between calls, so one instance serves one query run
 * at a time and must be closed through closeStatements when the caller has finished reading.
 */
public class CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL implements IExecutorMethod 
{
    /**
     * Collects error text for the SQLException thrown on open or close failures; openConnections
     * and closeConnections each reset it to an empty string before appending.
     */
    private java.lang.String strError = null;
    private java.lang.String strMethodName = null;
    /**
     * Expected to hold exactly two Vectors of String values, the first with four entries for the
     * consumption query and the second with two for the configuration query.
     */
    private java.util.Vector vArguments = null;
    /**
     * After a successful run it holds two Vectors, each a pair of query name at index 0 and
     * ResultSet at index 1, in the order consumption then configuration; it stays null until the
     * first run succeeds.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true once setConnection accepts a connection and is never reset, so from then on the
     * pool is never used and the caller owns the connection's lifetime.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement psGroupConsumption = null;
    private java.sql.PreparedStatement psConfiguration = null;
    /**
     * Shared pool used to borrow and return the connection when the caller has not supplied one.
     */
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    /**
     * Either borrowed from the pool by openConnections or supplied through setConnection;
     * closeConnections clears it only in the pooled case.
     */
    private java.sql.Connection conndbcencom = null;
    
    public CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL() {}

    /**
     * Only the method name and argument blocks are kept; user, profile and locale values are
     * accepted to satisfy the interface and not used by the queries.
     */
    public void init(java.lang.String strMethod, 
                     java.util.Vector vArgumentValues, 
                     long lUserId, 
                     java.lang.String strUserName, 
                     long lProfileId, 
                     java.lang.String strLanguage, 
                     java.lang.String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored, leaving any current pooled connection in place.
        if (conn != null)
        {
            // Returns any pooled connection first so it is not lost when the reference is
            // replaced; once the flag is already true this call does nothing and the old reference
            // is simply overwritten.
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Returns two zero entries, matching the setMaxRows(0) calls in prepare, which JDBC treats as
     * no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Precondition: a run must have succeeded, since this indexes vResultSet directly; the
     * returned ResultSet is shared, so reading it here and through getResults advances the same
     * cursor.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException 
    {
        // Index 0 holds the consumption query because executeQuerys adds it first; the two names
        // must stay in step with the names stored there.
        if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_CENTRAL"))
        {
            return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL"))
        {
            return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(1)).get(1);
        }
        // Any other name, including one differing only in case, is rejected because the comparison
        // uses equals.
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Forward-only is the default scroll mode, so rows can be read once in order.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments stored by init; an IllegalArgumentException or similar from prepare is
     * not caught here, only SQL and query-system failures are translated.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // prepare must run before executeQuerys because it creates the statements that
            // executeQuerys binds; without it the statement fields would still be null.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Query-system errors already carry their own code and pass through unchanged.
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures during prepare are reported with code -1, the same code executeQuerys
            // uses for SQL failures while binding or executing.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and arguments, so a later execute() without parameters
     * reruns with these values.
     */
    public boolean execute(java.lang.String strMethod, 
                           java.util.Vector vArgumentsParam, 
                           int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statements, and with them any result sets from an earlier run,
            // and frees a pooled connection before prepare borrows one again.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Exposes the internal Vector itself, so callers see the name/ResultSet pairs without a copy
     * and can read them only until closeStatements runs.
     */
    public java.util.Vector getResults()
    {
        return this.vResultSet;
    }

    /**
     * Closing each statement also closes its current ResultSet under JDBC, so callers must finish
     * reading results before calling this.
     */
    public void closeStatements() throws SQLException 
    {
        this.strError = new String();
        // Records whether either statement failed to close so that both closes are still attempted
        // before reporting.
        boolean bError = false;

        try 
        {
            // A statement is null before the first prepare or after an earlier close, and is
            // skipped then.
            if (this.psGroupConsumption != null)
            {
                this.psGroupConsumption.close();
            }
        }
        catch (SQLException sqlex) 
        {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                             sqlex.getErrorCode() + ", State=" + 
                             sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed so a later prepare never reuses a statement in an unknown
        // state.
        this.psGroupConsumption = null;

        try 
        {
            if (this.psConfiguration != null)
            {
                this.psConfiguration.close();
            }
        }
        catch (SQLException sqlex) 
        {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                             sqlex.getErrorCode() + ", State=" + 
                             sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.psConfiguration = null;

        // closeConnections runs only when both statements closed without error, because the OR
        // short-circuits once bError is true; a failure in either path is reported as one
        // SQLException.
        if ((bError == true) || (this.closeConnections() == false))
        {
            throw new SQLException(this.strError);
        }
    }
    
    /**
     * Checks the argument block count, gets a connection, then compiles both statements in the
     * requested scroll mode; the per-block value counts are checked later in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException, 
                                                 GcqsQuerySystemException 
    {
        // Two blocks are required, one per query, for example a Vector of [year, company,
        // fromDate, toDate] followed by [year, company].
        if (this.vArguments.size() != 2)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Fails before any statement is created if the pool cannot supply a connection, so the
        // statement fields stay null.
        if (this.openConnections() == false)
        {
            throw new SQLException(this.strError);
        }

        // Parameters in order are budget year, company, start date and end date, dates as
        // YYYY-MM-DD text. The innermost select finds units, plants and fuel settings of validated
        // budgets; the middle select joins firm consumption ratios of the same plant and fuel type
        // in the date range, where a null subtype or fuel in the budget matches any value, and
        // multiplies each quantity by its quality value, or zero when none exists. The outer
        // select groups per unit, plant, fuel and date.
        this.psGroupConsumption = this.conndbcencom.prepareStatement("SELECT CONSUMOS_GRUPO.ID_CFG_UNID_PRESUP, "  +
                                                                     "  	CONSUMOS_GRUPO.DES_UNID_PRESUP, "  +
                                                                     "  	CONSUMOS_GRUPO.COD_CENTRAL, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_TIPO, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_SUBTIPO, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_COMBUSTIBLE, "  +
                                                                     "  	CONSUMOS_GRUPO.DES_CENTRAL, " + 
                                                                     "   CONSUMOS_GRUPO.FEC_RATIO, " + 
                                                                     "   SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO) CANTIDAD_TOTAL_CONSUMO, "  +
                                                                     "  	SUM(CONSUMOS_GRUPO.COSTE_TOTAL_CONSUMO) COSTE_TOTAL_CONSUMO, "  +
                                                                     "  	DECODE(SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO),0,0,SUM(CONSUMOS_GRUPO.PCI_PONDERADO) / SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO)) PCI "  +
                                                                     "  FROM " +
                                                                     "   (SELECT CONFIG_PRESUP.ID_CFG_UNID_PRESUP, "  +
                                                                     "  	 CONFIG_PRESUP.DES_UNID_PRESUP, "  +
                                                                     "  	 CONFIG_PRESUP.COD_CENTRAL, "  +
                                                                     "  	 CONFIG_PRESUP.ID_TIPO, "  +
                                                                     "  	 CONFIG_PRESUP.ID_SUBTIPO, "  +
                                                                     "  	 CONFIG_PRESUP.ID_COMBUSTIBLE, "  +
                                                                     "  	 CONFIG_PRESUP.DES_CENTRAL, "  +
                                                                     "   	 RATIOS_CONSUMO_GRUPO.COD_GRUPO, "  +
                                                                     "  	 RATIOS_CONSUMO.FEC_RATIO, "  +
                                                                     "  	 DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO, "  +
                                                                     "  	 DET_RATIOS_CONSUMO.COSTE_TOTAL_CONSUMO, "  +
                                                                     "   "  +
                                                                     "  	 (DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO * " + 
                                                                     "     NVL((SELECT VALOR "  +
                                                                     "  			 FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS "  +
                                                                     "  			 WHERE "  +
                                                                     "   				DET_RATIOS_CONSUMO.N_DET_RATIOS_CONSUMO = CALIDAD_RATIOS.N_DET_RATIOS_CONSUMO (+) AND"  +
                                                                     "   				CALIDAD_RATIOS.COD_PARAMETRO = " + 
                                                                     "               (SELECT COD_PARAM_ENERG_PPTO "  +
                                                                     "  		 		FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR "  +
                                                                     "  				WHERE " + 
                                                                     "       DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "  +
                                                                     "               (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR "  +
                                                                     "   	               (DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND "  +
                                                                     "       						DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0)) PCI_PONDERADO "  +
                                                                     "   "  +
                                                                     "  	FROM "  +
                                                                     "  		(SELECT "  +
                                                                     "  			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  +
                                                                     "  			 CFG_UNID_PRES.DES_UNID_PRESUP, "  +
                                                                     "  			 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  +
                                                                     "  			 CFG_COMBUSTIBLES.ID_TIPO, "  +
                                                                     "  		 	 CFG_COMBUSTIBLES.ID_SUBTIPO, "  +
                                                                     "  			 CFG_COMBUSTIBLES.ID_COMBUSTIBLE, "  +
                                                                     "  			 (SELECT ELEM.NOM_FUNCIONAL "  +
                                                                     "  			 FROM CENBDE_ELEMENTOS ELEM  "  +
                                                                     "  			 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL "  +
                                                                     "  			FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  +
                                                                     "  			 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  +
                                                                     "  			 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  +
                                                                     "   		 CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES "  +
                                                                     "  			WHERE CFG_PRESUP.ANYO = ? AND "  +
                                                                     "  			 CFG_PRESUP.COD_ESTADO = (SELECT VALOR "  +
                                                                     "  			 FROM CENBDT_GLOBAL_CTE "  +
                                                                     "  			 WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND "  +
                                                                     "  			 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "  +
                                                                     "  			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "  +
                                                                     "  			 CFG_PRESUP.COD_EMPRESA = ? AND "  +
                                                                     "  		 CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP) CONFIG_PRESUP, "  +
                                                                     "  			 CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO, "  +
                                                                     "  			 CENCMB_RATIOS_CONSUMO_GRUPO RATIOS_CONSUMO_GRUPO, "  +
                                                                     "  			 CENCMB_DET_RATIOS_CONSUMO DET_RATIOS_CONSUMO "  +
                                                                     "  		WHERE "  +
                                                                     "  		 RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR "  +
                                                                     "  			 FROM CENBDT_GLOBAL_CTE "  +
                                                                     "  			 WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND "  +
                                                                     "  			RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') AND "  +
                                                                     "  			RATIOS_CONSUMO.N_RATIOS_CONSUMO = RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO AND "  +
                                                                     "  			RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO = DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO AND "  +
                                                                     "  		 DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = CONFIG_PRESUP.ID_TIPO AND "  +
                                                                     "  				(CONFIG_PRESUP.ID_SUBTIPO IS NULL OR "  +
                                                                     "  					CONFIG_PRESUP.ID_SUBTIPO = DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE) AND "  +
                                                                     "  				(CONFIG_PRESUP.ID_COMBUSTIBLE IS NULL OR "  +
                                                                     "  					CONFIG_PRESUP.ID_COMBUSTIBLE = DET_RATIOS_CONSUMO.N_COMBUSTIBLE) AND "  +
                                                                     "  		 RATIOS_CONSUMO.COD_CENTRAL = CONFIG_PRESUP.COD_CENTRAL) CONSUMOS_GRUPO "  +
                                                                     "  GROUP BY "  +
                                                                     "   CONSUMOS_GRUPO.ID_CFG_UNID_PRESUP, "  +
                                                                     "  	CONSUMOS_GRUPO.DES_UNID_PRESUP, "  +
                                                                     "  	CONSUMOS_GRUPO.COD_CENTRAL, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_TIPO, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_SUBTIPO, "  +
                                                                     "  	CONSUMOS_GRUPO.ID_COMBUSTIBLE, "  +
                                                                     "  	CONSUMOS_GRUPO.DES_CENTRAL, "  +
                                                                     "  	CONSUMOS_GRUPO.FEC_RATIO", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // Zero means the driver applies no row limit, so every grouped row is returned.
        this.psGroupConsumption.setMaxRows(0);
        // Parameters in order are company, year, company, company. The inline view reading the
        // function parameter table has no join condition, so its unit value is repeated on every
        // row and an empty view yields no rows at all. Subtype and fuel descriptions use outer
        // joins, so a budget row without them still appears with null descriptions; the
        // aggregation-level row matches on fuel type with a subtype and company that match or are
        // null.
        this.psConfiguration = this.conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP, "  +
                                                                  " 	 CFG_COMB.ID_TIPO, "  +
                                                                  " 	 TIPO_COMBUS.DESCRIPCION DES_TIPO, "  +
                                                                  " 	 CFG_COMB.ID_SUBTIPO, "  +
                                                                  " 	 SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "  +
                                                                  " 	 CFG_COMB.ID_COMBUSTIBLE, "  +
                                                                  " 	 COMBUS.DESCRIPCION DES_COMBUSTIBLE, "  +
                                                                  " 	 CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  +
                                                                  " 	 CFG_UNID_PRES.DES_UNID_PRESUP, "  +
                                                                  " 	 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  +
                                                                  " 	 (SELECT ELEM.NOM_FUNCIONAL "  +
                                                                  " 	 FROM CENBDE_ELEMENTOS ELEM  "  +
                                                                  " 	 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL, "  +
                                                                  "  "  +
                                                                  " 	 CFG_COMB.ID_UNIDAD_COMBUS, "  +
                                                                  " 	 (SELECT DESCRIPCION "  +
                                                                  " 	 FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  +
                                                                  " 	 WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS, "  +
                                                                  "  "  +
                                                                  " 	 UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS, "  +
                                                                  " 	 (SELECT DESCRIPCION "  +
                                                                  " 	 FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  +
                                                                  " 	 WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS, "  +
                                                                  "  "  +
                                                                  " 	 CFG_COMB.PCI_CONSUMO, "  +
                                                                  " 	 CFG_COMB.ID_UNIDAD_PCI_CONSUMO, "  +
                                                                  " 	 (SELECT DESCRIPCION "  +
                                                                  " 	 FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  +
                                                                  " 	 WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO, "  +
                                                                  " 	 DAT_NIVEL_AGR.COD_TERM_EN_CON, "  +
                                                                  "  " + 
                                                                  " 	 DAT_NIVEL_AGR.FLAG_MANUAL	 "  +
                                                                  " FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  +
                                                                  " 	 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  +
                                                                  " 	 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  +
                                                                  " 	 CENCMB_PPT_CFG_COMB CFG_COMB, "  +
                                                                  " 	 CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "  +
                                                                  " 	 CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, "  +
                                                                  " 	 CENBDT_COMBUSTIBLE COMBUS, "  +
                                                                  " 	 CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR, "  +
                                                                  " 	 (select cod_valor_param AS ID_UNIDAD_COMBUS_PREVISTOS from cencmb_param_func_comb "  +
                                                                  " 			where cod_param_func = 'CMB_unidad_energia_termica_presupuestada'" + 
                                                                  " 			and cod_empresa = ? ) UNIDAD_COMBUS "  +
                                                                  " WHERE CFG_PRESUP.ANYO = ?  "  +
                                                                  " 	 AND CFG_PRESUP.COD_ESTADO = (SELECT VALOR "  +
                                                                  " 	 FROM CENBDT_GLOBAL_CTE "  +
                                                                  " 	 WHERE GLOBAL_CTE = "  +
                                                                  " 	 'CMB_GP_budget_status_validated') AND "  +
                                                                  " 	 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "  +
                                                                  " 	 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND "  +
                                                                  " 	 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "  +
                                                                  " 	 CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND "  +
                                                                  " 	 CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND "  +
                                                                  " 	 CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND "  +
                                                                  " 	 CFG_PRESUP.COD_EMPRESA = ? AND "  +
                                                                  " 	 CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND "  + 
                                                                  " 	 (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND "  +
                                                                  " 	 (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // As with the first statement, zero leaves the row count unlimited.
        this.psConfiguration.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no caller connection was set and none is already held, so
     * repeated calls reuse the same connection.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        // Reset so the message reflects only this attempt.
        this.strError = new String();
        
        if (this.bSetConnection == false)
        {
            try 
            {
                // A connection kept from a previous prepare is reused instead of borrowing a
                // second one.
                if (this.conndbcencom == null)
                {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL");
                }
            }
            catch (Exception excp)
            {
                // Any exception from the pool is turned into a false result, which prepare
                // converts into a SQLException carrying this text.
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        
        return bOk;
    }
    
    /**
     * Releases only pooled connections; a connection from setConnection is left open for its
     * owner.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        // Reset here as well, so the text left after closeStatements describes only the connection
        // release.
        this.strError = new String();
        
        if (this.bSetConnection == false)
        {
            try 
            {
                if (this.conndbcencom != null)
                {
                    this.refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL", this.conndbcencom);
                }
            }
            catch (Exception excp)
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a fresh
            // connection rather than reusing this one.
            this.conndbcencom =  null;
        }
        
        return bOk;
    }

    /**
     * Binds the two argument blocks, runs both queries and publishes the pairs only after both
     * succeed, so a failure in the second query leaves vResultSet as it was after the previous
     * run.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try
        {
            // Built separately and assigned at the end so a partial result never replaces the
            // previous one.
            java.util.Vector vResultSetAux = new java.util.Vector(2);
            java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
            // The consumption query has exactly four placeholders, so any other count is rejected
            // before binding.
            if (vQueryArgument.size() != 4)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Numeric arguments arrive as text and are parsed through Double and truncated, so
            // "2024" binds 2024 and "12.7" binds 12; non-numeric text raises
            // NumberFormatException, reported below with code -2.
            this.psGroupConsumption.setLong(1, new Double((java.lang.String)vQueryArgument.get(0)).longValue());
            this.psGroupConsumption.setLong(2, new Double((java.lang.String)vQueryArgument.get(1)).longValue());
            // Dates are bound as text and converted by TO_DATE in the query, so they must be in
            // YYYY-MM-DD form, for example "2024-01-01" and "2024-12-31".
            this.psGroupConsumption.setString(3, (java.lang.String)vQueryArgument.get(2));
            this.psGroupConsumption.setString(4, (java.lang.String)vQueryArgument.get(3));
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_CENTRAL");
            // The ResultSet stays open after this method returns; its statement must not be closed
            // until the caller has read it.
            vResultSetQuery.add(1, this.psGroupConsumption.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            java.util.Vector vQueryArgument1 = (java.util.Vector)this.vArguments.get(1);
            // The configuration block carries year at index 0 and company at index 1.
            if (vQueryArgument1.size() != 2)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Index 1, the company, fills placeholders 1, 3 and 4, while the year at index 0 fills
            // placeholder 2, matching the order of the question marks in the configuration query;
            // with block ["2024", "7"] this binds 7, 2024, 7, 7.
            this.psConfiguration.setLong(1, new Double((java.lang.String)vQueryArgument1.get(1)).longValue());
            this.psConfiguration.setLong(2, new Double((java.lang.String)vQueryArgument1.get(0)).longValue());
            this.psConfiguration.setLong(3, new Double((java.lang.String)vQueryArgument1.get(1)).longValue());
            this.psConfiguration.setLong(4, new Double((java.lang.String)vQueryArgument1.get(1)).longValue());
            java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
            vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL");
            vResultSetQuery1.add(1, this.psConfiguration.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Both queries succeeded, so the new pairs replace any earlier result.
            this.vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Catches casting, parsing and null-value failures from the argument blocks and
            // reports them with code -2, separate from SQL failures at -1.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        
        // Failures always end in an exception, so the method never returns false.
        return true;
    }
}
