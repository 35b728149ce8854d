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

/**
 * Runs one fixed query that lists the recipients of a mail concept. Arguments must be one block
 * holding two Strings: the concept type, then the concept code.
 */
public class CENBDI_MET_GET_EMAIL_ADDRESSEE implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	/** JDBC prepared statements for each Querys on the GCQS */
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
    /**
     * Only stores the method name and arguments. No connection is taken until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			 String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;		
	}

    /**
     * Obtiene una conexion e indica que esta este se debe de utilizar.
     * @param conn
     */
    public void setConnection(Connection conn){
    	// A null connection is ignored. Any pooled connection already held goes back to the pool
    	// before the supplied one is adopted. From then on, open and close never touch the pool,
    	// and the caller owns the connection.
    	if(conn != null){
    		closeConnections();
    		conndbcenbdi = conn;
       		bSetConnection = true;
    	}
    }
    
	/**
	 * Metodo que no requieren de este tipo de transacciones, regresan un Vector con unicamente un cero.
	 * (Para cumplir con el GCQSSystem).
	 */
	public Vector getMaxNumberOfRecords(){		
		Vector vMaxNumberOfRecords = new Vector(1);	
		// A single zero entry, since this executor sets no record limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Si se conoce el nombre de un result se devuelve el objeto ResultSet
	 * Si no se conoce el nombre del result se debe de generar el error de 
	 * un nombre no encontrado (NameNotFoundException), y no se devuelve el 
	 * objeto ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Valid only after a successful execute; before that, vResultSet is null. The name match
		// is case-sensitive, and any other name gives code 13.
		if(strQueryName.equals("CENBDI_QRY_GET_EMAIL_ADDRESSEE")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	 * Se ejecuta con el Browsemode por default.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		 // Forward-only, so the caller can read the result set only once, from first row to last.
		 return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	 * <p> Ejecuta un query con un determinado modo de consulta, los
	 * argumetos se toman desde la invocacion al metodo constructor o se
	 * asignan desde la invocacion al metodo execute(metodo, param) </p>
	 * 
	 * @param    nBrowseMode     resultset browsing capabilities mode 
	 * @return   boolean if the query was executed, false in other case
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{				
			// preparar los querys
			prepare(nBrowseMode);
			
			// Ejecutar querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}		
		catch(SQLException ex){			
			// SQL failures surface as code -1 carrying the driver text.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/**
	 * Se ejecuta con el Browsemode por default.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		 return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	
	
	/**
	 * <p> Ejecuta un query con un determinado modo de consulta, los
	 * argumetos se toman desde la invocacion al metodo constructor o se
	 * asignan desde la invocacion al metodo execute(metodo, param) </p>
	 * 
	 * @param    strMethod           name of method for execution 
	 * @param    vArgumentsParam     values of arguments to replace in intern SQL
	 * @param    nBrowseMode     resultset browsing capabilities mode 
	 * @return   boolean if the query was executed, false in other case
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		// Closes the previous statement and releases a pooled connection first. prepare then takes
		// a fresh one.
		try{
			// Cerrar statements anteriores
			closeStatements();
			
			// Inicializar los argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// preparar los querys
			prepare(nBrowseMode);
						
			// Ejecutar querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}		
		catch(SQLException ex){			
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/**
	 * Obtiene los resultados recopilados de las querys ejecutadas
	 */
	public Vector getResults(){
		return vResultSet;
	}
	
	
	/**
	 * Libera los recursos de los prepares statements y las conexiones, 
	 * lanza una SQLException si se presentaron problemas al cerrar
	 * alguno de los dos.	  
	 */
	public void closeStatements() throws SQLException{
		// Limpiar variable de mensaje de error
		strError = new String();
		boolean bError = false;
		
		// Cerrar prepared statements
		try{
			// A failed close still clears ps0 and goes on to release the connection.
			if(ps0 != null) ps0.close();
		}			
		catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps0 = null;
		
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	 * Prepara los statements JDBC para cada query que forma parte
	 * del GCQS configurado
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Checar si la cantidad de argumentos no concuerda
		if(vArguments.size() != 1){
			// Exactly one argument block is required, matching the single query; otherwise code 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}		
		
		// Obtener las conexiones
		if(!openConnections()) throw new SQLException(strError);
		
		// Query token
		String sQueryToken0 = "SELECT ID_CORREO_DESTINATARIOS, NOMBRE, EMAIL, ENVIAR, CORDES.OPTIMIST_LOCK, CORDES.ID_CORREO_CONCEPTOS   " +
								"FROM CENBDT_CORREO_DESTINATARIOS CORDES, CENBDT_CORREO_CONCEPTOS CORCON   " +
								"WHERE CORDES.ID_CORREO_CONCEPTOS = CORCON.ID_CORREO_CONCEPTOS   " +
								"AND CORCON.TIPO_CONCEPTO = ?   " +
								"AND (CORCON.COD_CONCEPTO = ? OR ? = '0')";
		
		// Preparar query		
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Maximo numero de renglones
		ps0.setMaxRows(0);
	}
	

	
	/***********************************************************************************
	 * Open the connections to the databases used in the query system.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection){
			try{
					// Reuses a connection already held; the pool is asked only when none is.
					if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GET_EMAIL_ADDRESSEE");
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	
	/***********************************************************************************
	 * Close the connections to the databases used in the query system.
	 * @return boolean - true if all the connections were closed successfully, false if some connection has problems
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();		
		
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_EMAIL_ADDRESSEE", conndbcenbdi);				
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when the pool rejects the release, so the next open asks for a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	
	/**
	 * Ejecuta los todos los query que forma parte de DQS, a menos que
	 * alguno de ellos produzca una excepcion, en cuyo caso la ejecucion 
	 * se detiene inmediatamente despues de esa query.
	 * 
	 * @return boolean - true si se ejecuto el GCQS de manera correcta
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		// Results become a one-element Vector whose entry is [query name, open ResultSet].
		// vResultSet is replaced only after the query runs, so a failure keeps the earlier
		// results. ps0 must stay open while the ResultSet is read, because closing a statement
		// closes its result set.
		try{
			// Crear vector para vResultSet
			Vector vResultSetAux = new Vector(1);
			
			Vector vQueryArgument = null;
			
			// Ejecutar query numero 0///////////////////////////////
			
			// Cast de base al boque de argumetos del query especificado
			vQueryArgument = (Vector)vArguments.get(0);
			
			// Validar el numero de argumentos
			if(vQueryArgument.size()!=2){
				// The block must hold exactly the type and the code; any other size gives code 1.
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			
			// Establecer argumentos
			ps0.setString(1, (String)vQueryArgument.get(0));
			// The code is bound twice, to the equality test and to the = '0' test. Passing "0"
			// matches every code of the type, e.g. ("T", "0") returns all recipients of type T.
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(1));
			
			// Crear vector para vResultSetQuery
			Vector vResultSetQuery = new Vector(2);
			// Nombre del query
			vResultSetQuery.add(0,"CENBDI_QRY_GET_EMAIL_ADDRESSEE");
			// Result del query
			vResultSetQuery.add(1,ps0.executeQuery());

			// Agregar vResultSetQuery a vResultSetAux
			vResultSetAux.add(0,vResultSetQuery);
			
			// Fin de ejecucion de query ////////////////////////////
			// Asignar vResultSetAux a vResultSet 
			vResultSet = vResultSetAux;
			
			// Finalizo bien la ejecucion
			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}	
		// Atrapar las excepciones generadas, y generar la correspondiente
		catch(GcqsQuerySystemException ex){
			// Rethrown unchanged so codes raised above are not rewrapped as -2 below.
			throw ex;
		}
		// Atrapar cualquier otra excepcion, y generar la de error interno
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
