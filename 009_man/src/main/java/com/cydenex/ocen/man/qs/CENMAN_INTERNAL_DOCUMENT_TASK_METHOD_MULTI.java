package com.cydenex.ocen.man.qs;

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
 * Método multi que ejecuta las dos consultas de tareas de los documentos internos indicados.
 */
public class CENMAN_INTERNAL_DOCUMENT_TASK_METHOD_MULTI implements IExecutorMethod {
	private String strError = null; // Para los posibles errores
	private String strMethodName = null; // Nombre del método que se está ejecutando
	private Vector vArguments = null;
	private Vector vResultSet = null; // Vector de consultas
	private boolean bSetConnection = false;
	private String strLanguageUser = null; // Nombre del Lenguaje con el que se estan sacando los datos
	private PreparedStatement psDocTasks = null;
	private PreparedStatement psNoTask = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

    /**
     * Prepara los objetos que se usarán en la ejecución.
     * @param strMethod nombre del método que se está ejecutando
     * @param vArgumentValues lista de operandos. No puede ser null.
     * Cada elemento de la lista es a su vez un vector que contiene operandos internos. Su longitud debe ser 2.
     * Cada uno de estos vectores se corresponde con las 2 consultas que han de realizarse en el método multi.
     * Cada vector interno debe contener un único elemento, un array de String no vacío con los
     * identificadores de documento.
     * @param lUserId identificador del usuario actual
     * @param strUserName nombre del usuario actual
     * @param lProfileId identificador del perfil activo actual
     * @param strLanguage código del lenguaje internacional actual (ISO639 formado por 2 caracteres)
     * @param strCountry código convencional del país actual (ISO3166 formado por 2 caracteres en mayúscula)
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws here. The upper-cased code is what later replaces the LAN_i18N
		// marker inside the SQL text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
    }

	/** Modifica la configuración de la conexión a base de datos.
	 * Si se establecen conexiones, estas no podrán ser libradas después en los métodos de la clase.
	 * Si la conexión es null se ignora silenciosamente.
	 * @param conn nueva conexión a utilizar, puede ser null
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// This runs while bSetConnection is still false, so any pooled connection held now is
			// returned to the pool before it is replaced. Once the flag is true it is never reset,
			// and openConnections and closeConnections leave the external connection alone from
			// then on.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

    /**
     * Devuelve el número máximo de registros de cada una de las 2 consultas.
     * @return vector con un entero por consulta, siempre 0.
     */
    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
	
		// There is one entry per query, in the same order as the results vector.
		vMaxNumberOfRecords.add(0,new Integer(0));	
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
    }

    /**
     * Procedimiento que devuelve la ResultSet especificada por el strQueryName
     * @param strQueryName nombre de la consulta que se está solicitando
     * @throws NameNotFoundException Cuando el nombre del resultset no se encuentra.
     * @return ResultSet Resultset con el nombre especificado.
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	    // Index 0 and 1 follow the order and names used in executeQuerys. Before a successful
	    // execute, vResultSet is null and this throws.
	    if(strQueryName.equals("CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_MULTI_1")) return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
	    else if(strQueryName.equals("CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_MULTI_2")) return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
    }

    /** Ejecuta el método en modo TYPE_FORWARD_ONLY.
     * @throws GcqsQuerySystemException cuando ha habido algún error
     * @return true
     */
    public boolean execute() throws GcqsQuerySystemException
    {
    	// This runs with the method name and arguments given to init or to the previous execute
    	// call.
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** Ejecuta el método.
     * @param nBrowseMode modo de exploración del resultset
     * @throws GcqsQuerySystemException cuando ha habido algún error
     * @return true
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		try {
		    closeStatements(); // Cierra todas las sentencias
		    prepare(nBrowseMode);
		    return executeQuerys(); // Ejecución de las consultas
		} 
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
		    // SQL errors become code -1 with the exception text. GcqsQuerySystemException passes
		    // through above so its own code (1, 6, 11, 12, 13 or 19) reaches the caller.
		    throw new GcqsQuerySystemException(-1,ex.toString());
		}
    }


    /** Prepara y ejecuta el método que se le pasa en modo TYPE_FORWARD_ONLY.
     * @param strMethod nombre del método que se va a ejecutar
     * @param vArgumentsParam lista de operandos. No puede ser null.
     * Cada elemento de la lista es a su vez un vector que contiene operandos internos. Su longitud debe ser 2.
     * Cada uno de estos vectores se corresponde con las 2 consultas que han de realizarse en el método multi.
     * Cada vector interno debe contener un único elemento, un array de String no vacío con los
     * identificadores de documento.
     * @throws GcqsQuerySystemException cuando ha habido algún error
     * @return true
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /** Prepara y ejecuta el método que se le pasa.
     * @param strMethod nombre del método que se va a ejecutar
     * @param vArgumentsParam lista de operandos. No puede ser null.
     * Cada elemento de la lista es a su vez un vector que contiene operandos internos. Su longitud debe ser 2.
     * Cada uno de estos vectores se corresponde con las 2 consultas que han de realizarse en el método multi.
     * Cada vector interno debe contener un único elemento, un array de String no vacío con los
     * identificadores de documento.
     * @param nBrowseMode modo de exploración del resultset
     * @throws GcqsQuerySystemException cuando ha habido algún error
     * @return true 
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
		try {
		    // This also releases a pooled connection, and prepare takes one again. A failure here
		    // is reported as code -1 before the new arguments are stored.
		    closeStatements(); // Cierra todas las sentencias
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
		    prepare(nBrowseMode); // Prepara las sentencias
		    return executeQuerys(); // Ejecuta las consultas
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
		    throw new GcqsQuerySystemException(-1,ex.toString());
		}
    }


    /**
     * Devuelve los conjuntos de registros obtenidos en este método.
     * @return vector de vectores de 2 elementos cada uno. El primero de cada vector interno es un objeto String con el 
     * nombre de la consulta, el segundo la ResultSet asociada.
     */
    public Vector getResults() {
		return vResultSet;
    }

    /** Cierra las sentencias SQL de este método y libera la conexión.
     * @throws SQLException Cuando hay algún error en base de datos
     */
    public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
    	
		try {
		    if (psDocTasks!=null) psDocTasks.close();
		}
		catch(SQLException sqlex) {
		    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		    bError=true;
		}
		// The reference is cleared even when close failed, so a later call does not try to close
		// the same statement again.
		psDocTasks=null;
		try {
		    if (psNoTask!=null) psNoTask.close();
		}
		catch(SQLException sqlex) {
		    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		    bError=true;
		}
		psNoTask=null;

		// Because || short-circuits, closeConnections runs only when both statements closed
		// without error.
		if(bError || closeConnections()==false) throw new SQLException(strError);
    }

    /**
     * Genera las sentencias SQL de las 2 consultas a partir de los argumentos.
     * @param nBrowseMode Modo de exploración del resultset.
     * @throws GcqsQuerySystemException Cuando los argumentos no son válidos
     * @throws SQLException Cuando hay algún error
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    		String queryDocTasks = null;// query de tareas de documento
		String queryNoTask = null;  // query de tareas de documento sin tarea asociada
		Vector argsDocTasks = null;
		Vector argsNoTask = null;
		String[] argsDocTasksValues = null;
		String[] argsNoTaskValues = null;
		boolean bArrayExpected = false;
        
		// Exactly one argument block per query is required. The check runs before a connection is
		// opened, so a wrong count does not take one from the pool.
		if(vArguments.size()!=2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(openConnections() == false) throw new SQLException(strError);

		queryDocTasks = "SELECT    CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA ,    CENMAN_EM_DOC_TAREAS.NUM_TAREA ,    CENMAN_EM_DOC_TAREAS.ID_TAREA ,    CENMAN_EM_TAREAS.COD_TAREA ,    CENMAN_EM_DOC_TAREAS.DES_TAREA ,    CENMAN_EM_DOC_TAREAS.ID_AVERIA ,    CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO ,    CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO ,    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ,    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ,    CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK ,    CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA ,    CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ,    CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS ,    CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA ,    NVL ( (CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' )    || NVL ( (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' ) AS DESC_CATEGORIA ,    CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA ,    CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA,    CENMAN_EM_DOC_TAREAS.COD_MEDIDA,    (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA,    CENMAN_EM_DOC_TAREAS.flg_obligatorio,    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   FROM   \t CENMAN_EM_DOC_TAREAS ,    CENMAN_EM_TAREAS ,    CENMAN_EM_DOCUMENTO_INT ,   \t CENBDE_V_INVENTARIO ,    CENMAN_EM_TIPO_DOC_INT_TAREAS ,   \t CENBDM_V_MED_TIPO_PARAM ,   \t CENBDM_V_MEDIDAS_PARAM ,   \t CENBDE_V_ELEMENTOS   WHERE\t    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO IN (? )    AND    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO    AND    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO    AND    CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA    AND    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO    AND    CENMAN_EM_DOC_TAREAS.ID_TAREA ( + ) = CENMAN_EM_TAREAS.ID_TAREA    AND    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM    AND    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM    AND    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS   ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA";
		// Single quotes in the language code are doubled before substitution, so the value stays
		// inside the quoted 'LAN_i18N' literal. For example, E'S becomes E''S. The replacement
		// must happen before PatternTemplateSQL is built from the text.
		queryDocTasks = replaceLanguage(queryDocTasks,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''"));
		// A block that is not a Vector throws ClassCastException outside the try below. That
		// exception is not converted and reaches the caller of execute as is.
		argsDocTasks = (Vector)vArguments.get(0); // Tareas del documento
		if(argsDocTasks.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		try {
			PatternTemplateSQL templateDocTasks = new PatternTemplateSQL(queryDocTasks);
			// The flag is set just before the cast, so a value that is not a String[] is reported
			// with code 11.
			bArrayExpected=true;
			argsDocTasksValues = (String[])(String[])argsDocTasks.get(0);
			// An empty id list is rejected with code 19 before it is bound into the IN (?) clause.
			if(argsDocTasksValues.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			templateDocTasks.setArgumentArray(0,argsDocTasksValues,1); 
			try {
				psDocTasks = conndbcenman.prepareStatement(templateDocTasks.getCompleteForm());
				// JDBC treats 0 as no row limit. This matches the 0 values from
				// getMaxNumberOfRecords.
				psDocTasks.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) { // Error haciendo casting
		    throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}

		// This query takes only document tasks whose ID_TAREA is null. Its LAN_i18N marker gets
		// the same treatment as the first query.
		queryNoTask = "SELECT   \t CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA ,    CENMAN_EM_DOC_TAREAS.NUM_TAREA ,    CENMAN_EM_DOC_TAREAS.DES_TAREA ,    CENMAN_EM_DOC_TAREAS.ID_AVERIA ,    CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO ,    CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO ,    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ,    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ,    CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK ,    CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS ,    CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA ,   NVL ( CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) || NVL ( CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) AS DESC_CATEGORIA,    CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA ,    CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA,    CENMAN_EM_DOC_TAREAS.COD_MEDIDA,    (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA,    CENMAN_EM_DOC_TAREAS.FLG_OBLIGATORIO,    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   FROM   \t CENMAN_EM_DOC_TAREAS ,   \t CENBDE_V_INVENTARIO ,    \t CENBDM_V_MED_TIPO_PARAM ,   \t CENBDM_V_MEDIDAS_PARAM ,   \t CENBDT_V_CATEG_INT ,   \t CENBDT_V_CATEG_EXT,   \t CENMAN_EM_DOCUMENTO_INT   WHERE    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO IN (? )    AND    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO    AND    ( CENMAN_EM_DOC_TAREAS.ID_TAREA IS NULL )    AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO )    AND    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM    AND    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM    AND    CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_INT.CODIGO ( + )    AND    CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_EXT.CODIGO ( + )   ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA";

		queryNoTask = replaceLanguage(queryNoTask,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''"));
		argsNoTask = (Vector)vArguments.get(1); // Sin tarea asociada
		if(argsNoTask.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// The flag is reset so that the second block is judged on its own.
		bArrayExpected = false;
		try {
			PatternTemplateSQL templateNoTask = new PatternTemplateSQL(queryNoTask);
			bArrayExpected = true;
			argsNoTaskValues = (String[])(String[])argsNoTask.get(0);
			if(argsNoTaskValues.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			templateNoTask.setArgumentArray(0,argsNoTaskValues,1); 
			try {
				psNoTask = conndbcenman.prepareStatement(templateNoTask.getCompleteForm());
				psNoTask.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) { // Error haciendo casting
		    throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
    }

    
    /**
     * Reemplaza todas las apariciones de un patrón por otro en la cadena de entrada.
     * @param aInput cadena de entrada
     * @param aOldPattern patrón que reemplazar
     * @param aNewPattern nuevo patrón
     * @return cadena con las modificaciones pertinentes
     */	
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // With an empty pattern, indexOf would always return startIdx and the loop would never end,
      // so the input is returned unchanged.
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        // The scan resumes after the replaced text, so a replacement that contains the pattern is
        // not rescanned. For example, replacing ' with '' in a'b gives a''b.
        startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

	/** Abre las conexiones.
	 * Obtiene la conexión del pool si no se estableció una externamente.
	 * @return true cuando todo fue OK y false si hubo algún problema.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		// The error text is reset on every call, so strError holds only the message from this
		// attempt.
		strError = new String();
		if(bSetConnection == false)
		{
			try
			{
				// A connection is taken from the pool only when none is held. The pool name and
				// owner key must match those passed to freeConnection.
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_INTERNAL_DOCUMENT_TASK_METHOD_MULTI"); // Conexión a base de datos
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/** Cierra las conexiones.
	 * Libera las conexiones y las desenlaza.
	 * @return true cuando todo fue OK y false si hubo algún problema.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		// The error text is reset here, so after this call strError holds only this method's
		// message.
		strError = new String();
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_INTERNAL_DOCUMENT_TASK_METHOD_MULTI",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next openConnections asks
			// the pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/** Ejecuta las consultas
     * Realiza la ejecución de todas las sentencias SQL de este método
     * @throws GcqsQuerySystemException Cuando hay algún error
     * @return Siempre true
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
    	// The results are gathered in a local vector and published only after both queries
    	// succeed. If the second query fails, getResults keeps returning the previous results.
    	Vector vResultSetAux = new Vector(2);

		try {
		    // Ejecución de la consulta nº 1
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_MULTI_1");
			// The ResultSet stays open and belongs to psDocTasks. Under JDBC, closing the
			// statement in closeStatements also closes this ResultSet, so results must be read
			// before the next execute or close.
			vResultSetQuery.add(1,psDocTasks.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
		    // Ejecución de la consulta nº 2
			Vector vResultSetQueryNoTask = new Vector(2);
			vResultSetQueryNoTask.add(0,"CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_MULTI_2");
			vResultSetQueryNoTask.add(1,psNoTask.executeQuery());
			vResultSetAux.add(1,vResultSetQueryNoTask);
			

			// vector de ResultSets de todas las consultas
			vResultSet = vResultSetAux; 
			
			return true;
		} 
		catch(SQLException sqlex) {
		    throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(Exception ex)
		{
		    // Any other failure, such as running before the statements were prepared, is reported
		    // as code -2.
		    throw new GcqsQuerySystemException(-2,ex.toString());
		}
    }
}
