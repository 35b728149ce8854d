/*
 * Runs six fixed read-only lookup queries against a database connection and hands back their open
 * result sets, each paired with a query name. A caller supplies a method name and six argument
 * blocks through init or execute. Execute closes any earlier statements, prepares all six
 * statements, binds each block to its query and runs them in a fixed order. The results are kept
 * as a vector of [name, ResultSet] pairs; getResults returns the whole vector and getResultSet
 * looks one up by name. The connection comes from Pool unless setConnection supplies one, and in
 * that case the pool is used neither to get nor to free it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one statement per query and the connection between calls, so an instance serves one
 * execute-and-read cycle at a time. Index order 0 to 5 is fuel subtype, fuel type table, contract
 * currency, quality parameter, fuel and supplier. That order must agree across prepare,
 * executeQuerys, getResultSet and getMaxNumberOfRecords.
 */
public class CENCMB_INIT_SHITMENT  implements IExecutorMethod
{
    /**
     * Error text built by closeStatements, openConnections and closeConnections; each of them
     * resets it to empty first, and it becomes the message of the SQLException they lead to.
     */
    private java.lang.String strError = null;
    /**
     * Stored by init and execute but not read anywhere else in this class.
     */
    private java.lang.String strMethodName = null;
    /**
     * Six argument blocks, one Vector per query in result order; each block's first element is
     * bound to every placeholder of its query.
     */
    private java.util.Vector vArguments = null;
    /**
     * Null until the first execute that runs all six queries; after that a Vector of six [query
     * name, ResultSet] Vectors.
     */
    private java.util.Vector vResultSet = null;

    /**
     * Becomes true once setConnection receives a non-null connection. From then on openConnections
     * and closeConnections leave the pool alone and the supplied connection is kept.
     */
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement psFuelSubtype = null;
    private java.sql.PreparedStatement psTcb = null;
    private java.sql.PreparedStatement psContractCurrency = null;
    private java.sql.PreparedStatement psQualityParameter = null;
    private java.sql.PreparedStatement psFuel = null;
    private java.sql.PreparedStatement psSupplier = null;

    /**
     * Connections are taken from and returned to this pool under the name "dbcencom", with the
     * class name as the second argument.
     */
    private Pool refPool = Pool.getInstance ();
    /**
     * Either a pooled connection (while bSetConnection is false) or the one given through
     * setConnection.
     */
    private java.sql.Connection conndbcencom = null;


    public CENCMB_INIT_SHITMENT ()
    {
    }


    /**
     * Only the method name and argument blocks are kept. The user, profile, language and country
     * parameters are not stored, so a query language must come in through the argument blocks.
     */
    public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId,
                      String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }



    /**
     * A null connection is ignored. On the first non-null call, closeConnections runs while
     * bSetConnection is still false, so any pooled connection held so far goes back to the pool
     * before it is replaced.
     */
    public void setConnection (java.sql.Connection conn)
    {
        if (conn != null)
        {
            closeConnections ();
            conndbcencom = conn;

            bSetConnection = true;
        }
    }



    /**
     * Returns six zeros, one per query in result order, matching setMaxRows(0) on every statement,
     * which JDBC treats as no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (6);

        vMaxNumberOfRecords.add (0, new Integer (0));
        vMaxNumberOfRecords.add (1, new Integer (0));
        vMaxNumberOfRecords.add (2, new Integer (0));
        vMaxNumberOfRecords.add (3, new Integer (0));
        vMaxNumberOfRecords.add (4, new Integer (0));
        vMaxNumberOfRecords.add (5, new Integer (0));

        return vMaxNumberOfRecords;
    }



    /**
     * Must follow a successful execute, because vResultSet is null before that. Each known name
     * maps to a fixed index, and the method returns the ResultSet at position 1 of that pair.
     * Names are compared case-sensitively, and any other name raises NameNotFoundException with
     * code 13.
     */
    public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals ("CENCMB_GET_FUEL_SUBTYPE_LIST"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (0))).get (1));
        else if (strQueryName.equals ("CENCMB_TABLE_TCB_QUERY"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (1))).get (1));
        else if (strQueryName.equals ("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (2))).get (1));
        else if (strQueryName.equals ("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (3))).get (1));
        else if (strQueryName.equals ("CENCMB_GET_FUEL_LIST"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (4))).get (1));
        else if (strQueryName.equals ("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (java.sql.ResultSet) (((Vector) (vResultSet.get (5))).get (1));

        else throw new NameNotFoundException (13L, strQueryName);
    }



    public boolean execute () throws GcqsQuerySystemException
    {
        // Reruns the queries with the stored arguments, using forward-only result sets.
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Like the overload taking a method name, this closes earlier statements first. It then
     * prepares again and runs the queries with the current arguments.
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        // Only an SQLException from closing or preparing is wrapped, with code -1. A
        // GcqsQuerySystemException from prepare or executeQuerys passes through unchanged.
        try
        {
            // Closing the statements also closes the result sets from the previous run, so callers
            // must finish reading those before executing again.
            closeStatements ();
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex) {throw ex;}
        catch (java.sql.SQLException ex) {throw new GcqsQuerySystemException (-1L, ex.toString ());}
    }


    public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Default overload, which uses forward-only result sets.
        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * The old statements and pooled connection are released before preparing again, so prepare
     * starts from a fresh pool connection. The argument-count check in prepare runs after
     * strMethodName and vArguments are replaced here.
     */
    public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
                                throws GcqsQuerySystemException
    {
        try
        {
            closeStatements ();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare (nBrowseMode);

            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex) {throw ex;}
        catch (java.sql.SQLException ex) {throw new GcqsQuerySystemException (-1L, ex.toString ());}
    }



    /**
     * Returns the live vector, not a copy. It is null until the first complete run, and its result
     * sets close with the next execute or closeStatements.
     */
    public Vector getResults ()
    {
        return vResultSet;
    }



    /**
     * Each statement is closed in its own try, so one failure does not stop the rest. Every field
     * is set to null even after a failed close, and each failure sets bError. The connection is
     * released only when all closes succeeded.
     */
    public void closeStatements () throws SQLException
    {
        strError = new String ();
        boolean bError = false;

        try {if (psFuelSubtype != null) psFuelSubtype.close ();}
        catch (SQLException sqlex)
        {
            // Appends the message, vendor error code and SQL state of each failure as one line.
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psFuelSubtype = null;


        try {if (psTcb != null) psTcb.close ();}
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psTcb = null;


        try {if (psContractCurrency != null) psContractCurrency.close ();}
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psContractCurrency = null;


        try {if (psQualityParameter != null) psQualityParameter.close ();}
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psQualityParameter = null;


        try {if (psFuel != null) psFuel.close ();}
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psFuel = null;


        try {if (psSupplier != null) psSupplier.close ();}
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n");
            bError = true;
        }
        psSupplier = null;


        // When a close already failed, the || short-circuits and closeConnections is not called,
        // so the connection stays held. Otherwise closeConnections runs, and a false result from
        // it also raises the SQLException.
        if (bError || (! closeConnections ())) throw new SQLException (strError);
    }



    /**
     * Precondition: vArguments has been set by init or execute. Checks for one argument block per
     * query and gets a connection. It then prepares the six statements with the caller's result
     * set type and read-only concurrency; nothing is executed here.
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // With any count other than six, nothing is opened or prepared and code 6 is thrown.
        if (vArguments.size () != 6)
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

        // openConnections fails only when the pool cannot supply a connection; the pool's message
        // is then in strError.
        if (! openConnections ()) throw new SQLException (strError);

/*
 SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,
   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,
   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO
   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE
   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND
   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND
   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?
*/

        psFuelSubtype = conndbcencom.prepareStatement ("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The statement above joins fuel subtypes to their fuel types and applies NVL(COD_IDIOMA,
        // ?) = ? to both views. Binding the same language to both placeholders of a pair keeps
        // rows in that language and rows with no language. With "ES", a null COD_IDIOMA gives
        // NVL(null, 'ES') = 'ES', which is true, while 'EN' gives 'EN' = 'ES', which is false.
        psFuelSubtype.setMaxRows (0);


/*
SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE
   WHERE
   NVL(COD_IDIOMA, ? ) = ?
*/

        psTcb = conndbcencom.prepareStatement ("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Uses the same language filter on a single view, so this statement has two placeholders.
        psTcb.setMaxRows (0);


/*
SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS
*/

        psContractCurrency = conndbcencom.prepareStatement ("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The currency lookup has no placeholders, which is why its argument block must be empty.
        psContractCurrency.setMaxRows (0);


/*
SELECT
   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,
   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,
   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,
   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,
   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,
   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,
  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD
  FROM
   CENBDM_V_MEDIDAS
   WHERE
   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10
   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9
   ORDER BY
   CENBDM_V_MEDIDAS.COD_MEDIDA
*/

        psQualityParameter = conndbcencom.prepareStatement ("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // This statement has no placeholders either, because its measure type codes and ordering
        // are fixed in the SQL, so its argument block must be empty too.
        psQualityParameter.setMaxRows (0);


/*
SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,
   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,
   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE
   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE
   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND
   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND
   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?
*/

        psFuel = conndbcencom.prepareStatement ("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Joins fuels to their subtypes using the same four-placeholder language filter as the
        // subtype query.
        psFuel.setMaxRows (0);


/*
SELECT TEMP_TABLE.CODIGO,
   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',
		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,
		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,
   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,
		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES
   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,
   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,
		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,
			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,
			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,
				 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)
				 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB
				 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA
   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM
   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'
			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA
									 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP
									 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?
			 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)
   ) AS COD_CONTRATA_INFORMES
		FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB
		WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA
			AND CD.COD_DELEGACION = CEB.COD_DELEGACION
			AND CEB.COD_MODULO = 'CMB'
		 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS
		 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP
		 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?
			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)
	  IN (SELECT ID_SECUENCIAL_ELEMENTOS
		 FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,
   COD_FUNCIONAL_PADRE
		 FROM CENBDE_ELEMENTOS ELEM_DOWN
				) ELEMENTOS_VIRTU
		 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI
			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL
			)
		) TEMP_TABLE,
   CENCMB_PARAM_FUNC_COMB
   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'
   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA
								 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP
								 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?
		 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)
  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)
*/

        psSupplier = conndbcencom.prepareStatement ("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The supplier query has three placeholders, all bound to the same element id. Two of them
        // select the company whose TIPO_EXT_INF_COMB and SUPPLIER_LIST_INVEST_DESCRIPTION
        // parameters are read. The third feeds the value tested against the element hierarchy that
        // CONNECT BY walks from each delegation's element. When the second parameter's value is
        // 'S', NOMBRE is the description, '-' and the external code; otherwise it is the
        // description alone.
        psSupplier.setMaxRows (0);


    }



    /**
     * Gets a pool connection only when none was supplied through setConnection and none is held
     * yet, so repeated calls reuse the held connection. Any exception from the pool becomes a
     * false return, with its message in strError.
     */
    private boolean openConnections ()
    {
        boolean bOk = true;

        strError = new String ();

        if (! bSetConnection)
        {
            try
            {
                // The pool name and requester here must match those in closeConnections, so the
                // connection goes back where it came from.
                if (conndbcencom == null) conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_SHITMENT");
            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage () + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }



    /**
     * A supplied connection is neither freed nor cleared here. A pooled one is returned, and the
     * field is nulled even if freeing failed, so the next openConnections asks the pool for a new
     * one.
     */
    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String ();


        if (! bSetConnection)
        {
	        try
	        {
        		if (conndbcencom != null) refPool.freeConnection ("dbcencom", "CENCMB_INIT_SHITMENT", conndbcencom);
        	}
        	catch (Exception excp)
        	{
        		strError += ("Msg=" + excp.getMessage () + "\r\n");
        		bOk = false;
        	}

        	conndbcencom = null;
        }

        return bOk;
    }



    /**
     * Binds and runs the six queries in index order, collecting [name, ResultSet] pairs in a local
     * vector. The block sizes must be 1, 1, 0, 0, 1 and 1; any other size throws code 1. If one
     * query fails, the queries before it have already run and vResultSet keeps its earlier value.
     */
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector (6);

            // Blocks and their elements are cast to Vector and String. A wrong type raises
            // ClassCastException, which the last catch reports with code -2.
            Vector vFuelSubtypeArgument = (Vector) vArguments.get (0);
            if ((vFuelSubtypeArgument.size () != 1))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
 	    // The one language value fills all four placeholders, keeping each NVL pair consistent.
 	    psFuelSubtype.setString (1, (String) vFuelSubtypeArgument.get (0));
            psFuelSubtype.setString (2, (String) vFuelSubtypeArgument.get (0));
            psFuelSubtype.setString (3, (String) vFuelSubtypeArgument.get (0));
            psFuelSubtype.setString (4, (String) vFuelSubtypeArgument.get (0));
            Vector vFuelSubtypeResult = new Vector (2);
            vFuelSubtypeResult.add (0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
            // The ResultSet stays open with its statement and is stored at position 1, after the
            // query name that getResultSet matches.
            vFuelSubtypeResult.add (1, psFuelSubtype.executeQuery ());
            vResultSetAux.add (0, vFuelSubtypeResult);

            Vector vTcbArgument = (Vector) vArguments.get (1);
            if ((vTcbArgument.size () != 1))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
 	    psTcb.setString (1, (String) vTcbArgument.get (0));
            psTcb.setString (2, (String) vTcbArgument.get (0));
            Vector vTcbResult = new Vector (2);
            vTcbResult.add (0, "CENCMB_TABLE_TCB_QUERY");
            vTcbResult.add (1, psTcb.executeQuery ());
            vResultSetAux.add (1, vTcbResult);

            Vector vCurrencyArgument = (Vector) vArguments.get (2);
            if ((vCurrencyArgument.size () != 0))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            Vector vCurrencyResult = new Vector (2);
            vCurrencyResult.add (0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vCurrencyResult.add (1, psContractCurrency.executeQuery ());
            vResultSetAux.add (2, vCurrencyResult);

            Vector vQualityArgument = (Vector) vArguments.get (3);
            if ((vQualityArgument.size () != 0))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            Vector vQualityResult = new Vector (2);
            vQualityResult.add (0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
            vQualityResult.add (1, psQualityParameter.executeQuery ());
            vResultSetAux.add (3, vQualityResult);

            Vector vFuelArgument = (Vector) vArguments.get (4);
            if ((vFuelArgument.size () != 1))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
 	    psFuel.setString (1, (String) vFuelArgument.get (0));
            psFuel.setString (2, (String) vFuelArgument.get (0));
            psFuel.setString (3, (String) vFuelArgument.get (0));
            psFuel.setString (4, (String) vFuelArgument.get (0));
            Vector vFuelResult = new Vector (2);
            vFuelResult.add (0, "CENCMB_GET_FUEL_LIST");
            vFuelResult.add (1, psFuel.executeQuery ());
            vResultSetAux.add (4, vFuelResult);

            Vector vSupplierArgument = (Vector) vArguments.get (5);
            if ((vSupplierArgument.size () != 1))
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            // The element id arrives as a String, is parsed as a double and then truncated toward
            // zero, so "12" and "12.9" both bind 12. Text that is not a number, or a null, throws
            // an exception that is reported with code -2.
            psSupplier.setLong (1, new Double ((String) vSupplierArgument.get (0)).longValue ());
            psSupplier.setLong (2, new Double ((String) vSupplierArgument.get (0)).longValue ());
            psSupplier.setLong (3, new Double ((String) vSupplierArgument.get (0)).longValue ());
            Vector vSupplierResult = new Vector (2);
            vSupplierResult.add (0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vSupplierResult.add (1, psSupplier.executeQuery ());
            vResultSetAux.add (5, vSupplierResult);

            // The results are published only after all six queries ran, so vResultSet never holds
            // a partly filled vector.
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {throw new GcqsQuerySystemException (-1L, sqlex.toString ());}
        catch (GcqsQuerySystemException ex) {throw ex;}
        catch (Exception ex) {throw new GcqsQuerySystemException (-2L, ex.toString ());}

        // Returns true on every path that does not throw, so failure is signalled only through
        // exceptions.
        return true;
    }
}
