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
 * QS que recupera la lista de los pruebas de laboratorio de calidad Mezclas.
 */
public class CENCMB_GET_CONS_LAB_LIST_MIXTURE implements IExecutorMethod
{

    /**
     * Mensaje acumulado del ultimo error.
     */
    private String strError = null;


    /**
     * Nombre del metodo asociado al executor.
     */
    private String strMethodName = null;


    /**
     * Array con los bloques de valores necesarios para preparar las queries.
     */
    private Vector vArguments = null;


    /**
     * Vector asociativo con los resultados de las querys individuales.
     */
    private Vector vResultSet = null;


    /**
     * Indica que la conexion se ha proporcionado desde el exterior.
     */
    private boolean bSetConnection = false;


    /**
     * Sentencias preparadas asociadas al executor.
     */
    private PreparedStatement statementQuery = null;

    /**
     * Sentencias preparadas asociadas al executor.
     */
    private PreparedStatement statementResultsQuery = null;

    /**
     * Las conexiones que utiliza el executor proceden de un pool.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Las conexiones que utiliza el executor proceden de un pool.
     */
    private Connection conndbcencom = null;

    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Inicializar el metodo.
     *
     * @param strMethod       Nombre del metodo.
     * @param vArgumentValues Array de valores asociados generalmente a valores reales
     *                        de los parametros de entrada de las querys asociadas al
     *                        metodo.
     * @param lUserIdParam    Identificador de usuario.
     * @param strUserNameParam    Nombre dado al usuario.
     * @param lProfileIdParam Identificador de perfil.
     * @param strLanguageParam Idioma de conexion.
     * @param strCountryParam Pais de conexion.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserIdParam, String strUserNameParam, long lProfileIdParam, String strLanguageParam,
                     String strCountryParam)
    {
        // Only the method name and the argument blocks are stored. No connection is taken until
        // prepare runs.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Establecer la conexion para las querys del metodo generalmente desde la capa
     * de negocio.
     *
     * @param refConnection Conexion proporcionada desde el exterior del GCQS.
     */
    public void setConnection(Connection refConnection)
    {
        // A null connection is ignored. bSetConnection stays true afterwards, and nothing in this
        // class clears it. From then on the pool is not used, and the caller owns the connection
        // and must close it.
        if (refConnection != null)
        {
            // closeConnections frees a pooled connection only while bSetConnection is still false,
            // so it must run before the flag is set.
            closeConnections();
            conndbcencom = refConnection;
            bSetConnection = true;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Obtener el numero maximo de registros a partir del cual no se puede realizar
     * delete o update cuyo numero de afectados supere este valor. Este numero puede
     * ser distinto para la operacion delete o update.
     *
     * @return Array de dos enteros predefinidos como: la posicion 0 es el numero maximo
     *         de registros para la operacion delete, mientras que la posicion 1 es el
     *         numero maximo para la operacion update.
     */
    public Vector getMaxNumberOfRecords()
    {
        // Both limits are 0. This executor only runs SELECTs.
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return (vMaxNumberOfRecords);
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Obtener el objeto de resultados JDBC correspondiente a la query.
     *
     * @param strQueryName Nombre de la query.
     *
     * @return Resultado JDBC.
     *
     * @exception isf.domain.gcqs.NameNotFoundException No existe la query.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // strQueryName must be non-null. Any name other than the two shown throws
        // NameNotFoundException with code 13.
        if(strQueryName.equals("CENCMB_GET_CONS_LAB_LIST_MIXTURE_QUERY"))
        {
           // vResultSet is null until an execute succeeds, so call this only after one.
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        }
        else if(strQueryName.equals("CENCMB_GET_CONS_LAB_LIST_MIXTURE_RESULTS_QUERY"))
        {
           return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        }

        // La query no existe
        throw new NameNotFoundException (13L, strQueryName);
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Un simple SELECT (corresponde al metodo executeQuery de la API JDBC).
     *
     * @return Valor logico indicando exito.
     *
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return (execute(1003));
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Realiza una operacion SELECT enunciando el modo de trabajo de visualizacion del
     * usuario.
     *
     * @param nBrowseMode Modo de trabajo para la SELECT.
     *
     * @return Valor logico indicando exito.
     *
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException exp)
        {
            // Rethrown unchanged so the specific codes raised in prepare (1, 6, 11, 12, 19) are
            // not wrapped as -1.
            throw exp;
        }
        catch (SQLException exp)
        {
            int  nErrorCode = -1;
            String strFullErrorMessage;

            strFullErrorMessage = exp.toString();

            throw new GcqsQuerySystemException(nErrorCode, strFullErrorMessage);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Equivalente al anterior pero permite modificar el nombre del metodo asociado
     * y el array de valores enlazados a los parametros de las querys asociadas al
     * metodo, ofreciendo asi una misma sentencia (en el entorno de un metodo dado
     * dentro de una funcion) flexible para todos los posibles valores de sus parametros.
     * Es obvio que esto solo tiene sentido para los valores de los parametros que se
     * controlan desde el exterior del metodo.
     *
     * @param strMethod            Nombre del metodo.
     * @param vArgumentsParam      Nuevos valores para los parametros de las querys.
     *
     * @return Valor logico indicando exito.
     *
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Delegates with browse mode 1003, the same value the no-argument execute uses.
        return (execute (strMethod, vArgumentsParam, 1003));
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Equivalente al anterior pero permite modificar el nombre del metodo asociado
     * y el array de valores enlazados a los parametros de las querys asociadas al
     * metodo, ofreciendo asi una misma sentencia (en el entorno de un metodo dado
     * dentro de una funcion) flexible para todos los posibles valores de sus parametros.
     * Es obvio que esto solo tiene sentido para los valores de los parametros que se
     * controlan desde el exterior del metodo.
     *
     * @param strMethod            Nombre del metodo.
     * @param vArgumentsParam      Nuevos valores para los parametros de las querys.
     * @param nBrowseMode Modo de trabajo para la SELECT.
     *
     * @return Valor logico indicando exito.
     *
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing the statements also closes the ResultSets of the previous run and gives back
            // a pooled connection, so read earlier results before re-executing. If a close fails,
            // the run stops with an SQLException, which is reported as code -1.
            closeStatements();

            // Modificar parametros aqui ...
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException exp)
        {
            // Same handling as the single-argument execute: codes from prepare pass through, and
            // SQL errors become -1 with the full exception text.
            throw exp;
        }
        catch (SQLException exp)
        {
            int  nErrorCode = -1;
            String strFullErrorMessage;

            strFullErrorMessage = exp.toString();

            throw new GcqsQuerySystemException(nErrorCode, strFullErrorMessage);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Obtiene el conjunto de resultados devueltos por las querys del metodo a modo de
     * un unico all-in-one. Devolvera tanto el ResultSet como un vector con los nombres
     * de las querys asociadas.
     *
     * @return Vector multiple con los resultados devueltos por cada una de las querys
     *         del metodo.
     */
    public Vector getResults()
    {
        return vResultSet;
    }


    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Cerrar las sentencias preparadas y las conexiones asociadas al executor.
     *
     * @exception java.sql.SQLException
     */
    public void closeStatements() throws SQLException
    {
        java.sql.SQLException sqlex;

        boolean bError = false;
        strError = new String();

        // Each close has its own try, so a failure on the first statement does not stop the second
        // from closing.
        try
        {
            if (statementQuery != null) statementQuery.close();
        }
        catch (SQLException exp)
        {
            bError = true;
            sqlex = exp;
            strError += ("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n");
        }
        // The reference is dropped even when close failed, so the next prepare builds a fresh
        // statement.
        statementQuery = null;
        
        try
        {
                if (statementResultsQuery != null) statementResultsQuery.close();
        }
        catch (SQLException exp)
        {
               bError = true;
               sqlex = exp;
               strError += ("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n");
        }
        statementResultsQuery = null;
                    
               
        // Because || short-circuits, closeConnections runs only when both statements closed
        // without error.
        if (bError || !closeConnections())
           throw new SQLException (strError);
    }


    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Prepara las querys o sentencias SQL.
     *
     * @exception java.sql.SQLException
     * @exception isf.util.GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {                            
            // Exactly two blocks are expected: block 0 for the main query and block 1 for the
            // results query. The count is checked before a connection is taken, so a wrong shape
            // fails without touching the pool.
            if (vArguments.size() != 2)
                throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
            
            if ( !openConnections() )
            {               
            	throw new SQLException(strError);
            }
            
            /* Preparando querys */                                   
   	        Vector queryArguments = (Vector)vArguments.get(0);
             
	            // Each block holds 16 entries, one per placeholder. Entries 7 and 15 are String[]
	            // and the rest are String.
	            if (queryArguments.size() != 16)
	            {
	                throw new GcqsQuerySystemException(1L,
	                    "Invalid number of arguments");
	            }
	              
	            // The flag is set just before each cast, so a ClassCastException can report
	            // whether the failing position expected a String[] (code 11) or a String (code
	            // 12). When adding an argument, keep the flag assignment directly before its cast.
	            boolean _is_array_ =  false;
	             
	            try
	            {
	               // Each UNION branch has eight placeholders in this order: group, state,
	               // analysis date from, analysis date to, the test number three times, and the IN
	               // list. Positions 0 to 7 bind the first branch and 8 to 15 the second, so both
	               // branches are filtered alike only when position i and position i+8 carry the
	               // same value.
	               PatternTemplateSQL queryTemplate = new PatternTemplateSQL("SELECT " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO , " +
	                   "   CENCMB_CONSUMOS.N_CONSUMOS , " +
	                   "   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA , " +
	                   "   CENCMB_CONSUMOS.COD_CONSUMO , " +
	                   "   TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO , " +
	                   "   DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO " +
	                   "  FROM CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA " +
	                   "  WHERE CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " +
	                   "   CENCMB_CONSUMOS.COD_GRUPO = ? AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
	                   "   CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " +
	                   "   ( " +
	                   "   ( " +
	                   "   ? IS NOT NULL AND " +
	                   "   CENCMB_CONSUMOS.N_TEST_CALIDAD = ?   \t ) OR " +
	                   "  \t ( \t \t   \t\t ? IS NULL   \t ) " +
	                   "   ) AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
	                   "   CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 " +
	                   "  UNION " +
	                   "  SELECT " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS , " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO , " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS , " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA , " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO , " +
	                   "   TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO , " +
	                   "   DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO " +
	                   "   FROM CENCMB_MUESTRAS_CONSUMOS , " +
	                   "   CENCMB_CONSUMOS , " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA\t\t " +
	                   "  WHERE CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " +
	                   "   CENCMB_CONSUMOS.COD_GRUPO = ? AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
	                   "   CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " +
	                   "   ( " +
	                   "   (   \t \t ? IS NOT NULL AND " +
	                   "   \t CENCMB_CONSUMOS.N_TEST_CALIDAD = ? " +
	                   "   ) OR " +
	                   "   ( \t \t    ? IS NULL " +
	                   "   ) " +
	                   "   ) AND " +
	                   "   CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND " +
	                   "   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND " +
	                   "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 " +
	                   "  ORDER BY " +
	                   "   COD_CONSUMO , " +
	                   "   COD_MUESTRA , " +
	                   "   COD_ANALISIS");
	                   
	   	        // The third setArgument parameter is 0 only at positions 1 to 3 and 9 to 11, and 1
	   	        // elsewhere. It belongs to the placeholder position, so moving a placeholder in
	   	        // the SQL means moving its line with the same value.
	   	        _is_array_ = false;
	            queryTemplate.setArgument( 0 , (String)queryArguments.get(0) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 1 , (String)queryArguments.get(1) , 0 );
	            _is_array_ = false;
	            // Positions 2 and 3 (and 10, 11) are text dates read with 'YYYY-MM-DD', and both
	            // bounds are inclusive. TO_DATE without a time part gives midnight, so the upper
	            // bound compares against the start of that day.
	            queryTemplate.setArgument( 2 , (String)queryArguments.get(2) , 0 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 3 , (String)queryArguments.get(3) , 0 );
	            _is_array_ = false;
	            // Positions 4, 5 and 6 (and 12, 13, 14) feed "? IS NOT NULL AND N_TEST_CALIDAD =
	            // ?" OR "? IS NULL". The test filter is optional only when all three get the same
	            // value. A value keeps that test only, and an SQL NULL keeps every row that has a
	            // test number. With a null at 4 and 6 and a value at 5, every row still matches.
	            queryTemplate.setArgument( 4 , (String)queryArguments.get(4) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 5 , (String)queryArguments.get(5) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 6 , (String)queryArguments.get(6) , 1 );
	            _is_array_ = true;
	            // An empty String[] is refused with code 19 before binding, because it would leave
	            // "IN ( )" empty, which is not valid SQL.
	            if (((String[])queryArguments.get(7)).length==0)
	                throw new GcqsQuerySystemException(19L,
	                    "Empty arrays not allowed");
	            queryTemplate.setArgumentArray( 7 , (String[])queryArguments.get(7) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 8 , (String)queryArguments.get(8) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 9 , (String)queryArguments.get(9) , 0 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 10 , (String)queryArguments.get(10) , 0 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 11 , (String)queryArguments.get(11) , 0 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 12 , (String)queryArguments.get(12) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 13 , (String)queryArguments.get(13) , 1 );
	            _is_array_ = false;
	            queryTemplate.setArgument( 14 , (String)queryArguments.get(14) , 1 );
	            _is_array_ = true;
	            if (((String[])queryArguments.get(15)).length==0)
	                throw new GcqsQuerySystemException(19L,
	                    "Empty arrays not allowed");
	            queryTemplate.setArgumentArray( 15 , (String[])queryArguments.get(15) , 1 );

	            try
	            {
	                // A NotEnoughArgumentsException from getCompleteForm is rethrown as
	                // SQLException, which execute reports as code -1.
	                statementQuery = conndbcencom.prepareStatement(queryTemplate.getCompleteForm());
	                // Sin limite de registros
	                statementQuery.setMaxRows((0));
	            }
	            catch(NotEnoughArgumentsException exp)
	            {
	                 throw new SQLException(exp.toString());
	            }
	        }

	        catch(ClassCastException exp)
	        {
	            throw new GcqsQuerySystemException(_is_array_ ?
	            	11L :
	            	12L, (_is_array_ ? 
	            		"An array value" :
	            		"A primitive value" ) + " was expected");
	        }
	        	        
	        
	        /* Preparando querys */                                   
    	 	        
    	 	Vector resultsArguments = (Vector)vArguments.get(1);
    	 	
    	        if (resultsArguments.size() != 16)
    	        {
    	            throw new GcqsQuerySystemException(1L,
    	                    "Invalid number of arguments");
    	        }
    	         
    	        boolean resultsIsArray =  false;
    	        
    	        try
    	        {
    	           // The results query repeats the same eight filters per branch in the same
    	           // positions, so block 1 has the same layout as block 0. It has no ORDER BY, so
    	           // its rows come in no set order. Match them to the main query's rows through
    	           // N_CALIDAD_MUESTRAS, which both queries expose.
    	           PatternTemplateSQL resultsTemplate = new PatternTemplateSQL("SELECT " +
    	              "    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.RESULTADO , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS " +
    	              "   FROM " +
    	              "    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA " +
    	              "   WHERE " +
    	              "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " +
    	              "    CENCMB_CONSUMOS.COD_GRUPO = ? AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
    	              "    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " +
    	              "    ( " +
    	              "     (    \t \t? IS NOT NULL AND " +
    	              "    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ? " +
    	              "   \t ) OR " +
    	              "   \t ( \t \t    \t\t? IS NULL " +
    	              "   \t ) " +
    	              "    ) AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
    	              "    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND " +
    	              "    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND " +
    	              "    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
    	              "    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS " +
    	              "   UNION " +
    	              "   SELECT " +
    	              "    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.RESULTADO , " +
    	              "    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , " +
    	              "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS " +
    	              "  FROM " +
    	              "    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA\t\t " +
    	              "   WHERE " +
    	              "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " +
    	              "    CENCMB_CONSUMOS.COD_GRUPO = ? AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
    	              "    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " +
    	              "    ( " +
    	              "     (    \t \t? IS NOT NULL AND " +
    	              "    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ? " +
    	              "   \t ) OR " +
    	              "   \t ( \t \t    \t\t? IS NULL " +
    	              "   \t ) " +
    	              "    ) AND " +
    	              "    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND " +
    	              "    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND " +
    	              "    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 AND " +
    	              "    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND " +
    	              "    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS");
    	                    	   	  
    	            // Binding mirrors the main query position for position. A change to the
    	            // placeholders of one query needs the same change in the other.
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 0 , (String)resultsArguments.get(0) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 1 , (String)resultsArguments.get(1) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 2 , (String)resultsArguments.get(2) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 3 , (String)resultsArguments.get(3) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 4 , (String)resultsArguments.get(4) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 5 , (String)resultsArguments.get(5) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 6 , (String)resultsArguments.get(6) , 1 );
    	            resultsIsArray = true;
    	            if (((String[])resultsArguments.get(7)).length==0)
    	                throw new GcqsQuerySystemException(19L,
    	                        "Empty arrays not allowed");
    	            resultsTemplate.setArgumentArray( 7 , (String[])resultsArguments.get(7) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 8 , (String)resultsArguments.get(8) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 9 , (String)resultsArguments.get(9) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 10 , (String)resultsArguments.get(10) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 11 , (String)resultsArguments.get(11) , 0 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 12 , (String)resultsArguments.get(12) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 13 , (String)resultsArguments.get(13) , 1 );
    	            resultsIsArray = false;
    	            resultsTemplate.setArgument( 14 , (String)resultsArguments.get(14) , 1 );
    	            resultsIsArray = true;
    	            if (((String[])resultsArguments.get(15)).length==0)
    	                throw new GcqsQuerySystemException(19L,
    	                        "Empty arrays not allowed");
    	            resultsTemplate.setArgumentArray( 15 , (String[])resultsArguments.get(15) , 1 );

    	            try
    	            {
    	                statementResultsQuery = conndbcencom.prepareStatement(resultsTemplate.getCompleteForm());
    	                // Sin limite de registros
    	                statementResultsQuery.setMaxRows((0));
    	            }
    	            catch(NotEnoughArgumentsException exp)
    	            {
    	                 throw new SQLException(exp.toString());
    	            }

    	        }
    	        catch(ClassCastException exp)
    	        {
    	            throw new GcqsQuerySystemException(resultsIsArray ?
    	            		11L :
    	            		12L, (resultsIsArray ? 
    	            			"An array value" :
    	            			"A primitive value" ) + " was expected");
    	        }    	                                                       
	}


    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Obtener la conexion del pool si no se ha proporcionado desde el exterior.
     *
     * @return Valor logico indicando exito o error.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
               // A connection already held is reused. The pool is asked only when the field is
               // null, under "dbcencom" and this class name.
               if (conndbcencom == null){
                   conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LAB_LIST_MIXTURE");
               }
            }
            catch (Exception exp)
            {
               // Any exception from the pool becomes false here. prepare then throws an
               // SQLException carrying this message.
               strError += ("Msg="+exp.getMessage() + "\r\n");
               bOk = false;
            }                  
        }

        return (bOk);
    }


	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Devolver la conexion al pool si no se ha proporcionado desde el exterior.
	 *
	 * @return Valor logico indicando exito o error.
	 */
	private boolean closeConnections()
	{
	    boolean bOk = true;
	        strError = new String();
	
	    // An externally supplied connection is left untouched, because its owner closes it.
	    if (!bSetConnection)
	    {
	            try
	            {
	                if (conndbcencom != null)
	                {
	                    refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LAB_LIST_MIXTURE", conndbcencom);
	                }
	            }
	            catch (Exception exp)
	            {
	                strError += ("Msg="+exp.getMessage() + "\r\n");
	                bOk = false;
	            }
	
	            // The field is cleared even when freeConnection fails, so the next openConnections
	            // asks the pool for a new connection.
	            conndbcencom = null;
	    }
	                    
	    return (bOk);
	}


	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Ejecuta las querys o sentencias SQL y obtenemos sus resultados...
	 *
	 * @return Valor logico indicando exito en la ejecucion de las sentencias SQL.
	 *
	 * @exception isf.util.GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
	        // vResultSet is replaced only after both queries have run, so a failure in the second
	        // query does not publish a half-built result. Each entry is a two-element Vector
	        // holding the query name and the ResultSet. Index 0 is the main query and index 1 the
	        // results query, and getResultSet relies on that layout.
	        Vector vResultSetAux = new Vector(2);
	        Vector vResultSetQuery = new Vector(2);
	        
	        vResultSetQuery.add( 0 ,"CENCMB_GET_CONS_LAB_LIST_MIXTURE_QUERY");
	        vResultSetQuery.add( 1 , statementQuery.executeQuery());
	        vResultSetAux.add( 0 , vResultSetQuery);
	        
	        Vector vResultsQuery = new Vector(2);
	        vResultsQuery.add( 0 ,"CENCMB_GET_CONS_LAB_LIST_MIXTURE_RESULTS_QUERY");
	        vResultsQuery.add( 1 , statementResultsQuery.executeQuery());
	        vResultSetAux.add( 1 , vResultsQuery);
	        
	        vResultSet = vResultSetAux;
	        
	        return true;
	    }
	    catch (java.sql.SQLException sqlex)
	    {
	        // An SQLException from either query maps to -1 and any other exception to -2.
	        throw new GcqsQuerySystemException(-1L, sqlex.toString());
	    }
	    catch (Exception exp)
	    {
	        throw new GcqsQuerySystemException(-2L, exp.toString());
	    }
	}
}
