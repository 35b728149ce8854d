package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * Runs the single query CENCMB_QRY_GP_CALC_INC_CONS_DAT. Callers pass exactly one argument block:
 * a Vector of two Strings, the numeric budget configuration id and the element type code used to
 * pick warehouses.
 */
public class CENCMB_MET_GP_CALC_INC_CONS_DAT  implements IExecutorMethod  {

	//##1. Variables
	
	//Error que sirve de control de cara a notificar errores
	private String strError = null;

	//Nombre del metodo 
	private String strMethodName = null;

	//Argumentos de cada QMR 
	private Vector  vArguments = null; 
	
	//Resultado de la ejecucion del metodo
	private Vector  vResultSet = null; 

	//Indica que se ha pasado una conexion
	private boolean bSetConnection = false;

	//Aqui se guardara la consulta lista para ser ejecutada 
	private PreparedStatement   ps = null;

	//Instancia del pool
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	//Conexiones particulares a las qs del metodo
	private java.sql.Connection conndbcencom = null;
	

	//##2. Metodos

	//##1.- Inicializa las variables de la clases con las que habitualmente se ira trabajando ya 
	//      que el nombre del metodo y los argumentos casi siempre se utilizan y asi se evitan 
	//      tener que pasarlos como parametros
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only stores the values. No connection is taken here, so creating and initialising the
		// object holds nothing from the pool.
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	//##2.- Para pasar una conexion Asume que la conexion permanece abierta    
	//     tanto durante la ejecucion del metodo como despues de esta.        
	//     Esta conexion sera utilizada por todas y cada una de las QMR.      
	public void setConnection(java.sql.Connection conn)
	{
		// A null connection is ignored. Otherwise a connection taken from the pool is returned
		// first. bSetConnection never resets afterwards, so closeConnections leaves the supplied
		// connection open and the caller owns it.
		if(conn != null)
		{
			closeConnections();
			conndbcencom   = conn;
			bSetConnection = true;
		}
	}

	//##3.- El metodo execute con argumentos elimina cualquier declaracion asignada a 
	//     cada una de las QMR. Cada vez que se llame al metodo execute, se deben     
	//     asignar los nuevos argumentos.
	//     Con objeto de eliminar las declaraciones, primero se llama al metodo       
	//     closeStatements() y despues se prepara de nuevo las QMR con el nuevo       
	//     conjunto de restricciones
	//
	//     NOTA 1: El metodo execute con argumentos se resume en la siguiente serie de pasos:
	//                  1) Cerrar las declaraciones abiertas
	//                  2) Preparar de nuevo cada una de las QMR con las nuevas restricciones
	//                  3) Asignar los nuevos argumentos y ejecutar las QMR
	//             Si se prevee que no se vaya a llamar mas entre igual, para conseguir un     
	//             optimo en la gestion de recursos, es responsabilidad del que lo llama, el   
	//             cerrar cada declaracion ya que del paso 3) no se libera la conexion         
	//             hasta que el metodo no lo indique
	
	//3.1 - Numero maximo de registros de cada QMR
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the one query. 0 matches setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//##4.- Obtencion del ResultSet poniendo en cada caso, el nombre de la QMR
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		//Mediante el nombre de la query obtener el resultset
		if(strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_DAT")){
			// Valid only after a successful execute, because vResultSet is null until then. Index
			// 1 of the first block is the ResultSet. It becomes unusable once closeStatements
			// closes ps.
			return(java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}else{
			// Code 13 means the name is not this method's query. The comparison is case-sensitive.
			throw new NameNotFoundException(13L,strQueryName);
		}
	}	

	//##5.- Ejecucion Del Metodo.

	//5.1 Ejecucion completa con cursor de desplazamiento unico (TYPE_FORWARD_ONLY).
	public boolean execute() throws GcqsQuerySystemException 
	{
		// 1003 is the value of java.sql.ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}
	
	//5.2 Ejecucion indicando el tipo de cursor. Prepara de nuevo las QMRs
	//    y las ejecuta con los argumentos actuales.
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			//Preparar de nuevo las QMRs
			prepare(nBrowseMode);
			
			//Ejecuta el metodo con los nuevos argumentos
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsQuerySystemException)
		{
			throw gcqsQuerySystemException;
		}
		catch(java.sql.SQLException sql)
		{
			throw new GcqsQuerySystemException(-1L,sql.toString()); 
		}
	}

	//5.3 Ejecucion Completa con argumentos.
	//    La novedad es que define el conjunto de argumentos que cada QMR debe utilizar
	//    al hacer sus llamadas a la BBDD
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod,vArgumentsParam, 1003);
	}

	//5.4 Ejecucion con argumentos indicando el tipo de cursor. Cierra las declaraciones,
	//    prepara de nuevo las QMRs y define el conjunto de argumentos que cada QMR debe
	//    utilizar al hacer sus llamadas a la BBDD
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		// closeStatements also returns a pool connection, and prepare takes a new one. A
		// connection passed through setConnection is kept across both steps.
		try
		{
			//Cerrar declaraciones para abrirlas de nuevo
			closeStatements();
			
			//Definimos el nombre del metodo y los argumentos
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;

			//Preparar de nuevo las QMRs
			prepare(nBrowseMode);

			//Ejecuta el metodo con los nuevos argumentos
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsQuerySystemException)
		{
			throw gcqsQuerySystemException;
		}
		catch(java.sql.SQLException sql)
		{
			throw new GcqsQuerySystemException(-1L,sql.toString()); 
		}
	}
	

	//##6.- Obtencion de los resultados
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	//##7. Cierre de las declaraciones
	public void closeStatements() throws java.sql.SQLException 
	{
		//Utilizado para controlar el que pueda existir algun error.
		strError = new String();
		// bError records only a failure of ps.close(). The connection release is still attempted
		// after such a failure.
		boolean bError = false;

		//Estado: Cada declaracion como sea que lo este, se cerrara - Para abrirla
		//        otra vez deberemos llamar en un nuevo metodo
		//
		//        Para cada QMR: 
		//            - Si la declaracio existe, se cierra.
		try
		{
			//Cerrar la declaracion
			if (ps!= null)ps.close(); 
		}
		catch (java.sql.SQLException sqlex)
		{		
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// ps is dropped even when close failed, so prepare always builds a fresh statement.
		ps = null;

		//Cerrar las conexiones abiertas
		if (bError || closeConnections() == false)throw new java.sql.SQLException(strError);

	}

	//##8.- Preparacion e inicializacion.
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException 
	{
		//Comprobar que todos los bloques de argumentos proporcionados, se corresponde  
		//con el numero de qmr de que componen la funcionalidad                         
		if(vArguments.size() != 1)
		{
			// Exactly one block is required because there is exactly one query. Code 6 marks the
			// mismatch.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}            

		//Abrir las conexiones o utilizar la conexion entregada
		if (openConnections() == false)throw new java.sql.SQLException(strError);

		//
		//CENCMB_QRY_GP_CALC_INC_CONS_DAT
		//
		String strSQL = 
			"SELECT DISTINCT COMBUS_ALMAC.ID_CFG_UNID_PRESUP,   \t COMBUS_ALMAC.COD_CENTRAL,   \t COMBUS_ALMAC.COD_GRUPO,   \t COMBUS_ALMAC.ID_ALMACEN,   \t COMBUS_ALMAC.ID_TIPO,   \t COMBUS_ALMAC.ID_SUBTIPO,   \t COMBUS_ALMAC.ID_COMBUSTIBLE,   \t CONSUMO_EXIST.CANT_CONSUMO,   \t CONSUMO_EXIST.VALOR_UNIT_CONSUMO,   \t RATIOS_CONSUMO.FEC_RATIO   "+
			"FROM\t\t\t\t\t   \t(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   \t\t CFG_UNID_PRES_ELEM.COD_GRUPO,   \t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t CFG_COMB.ID_TIPO,   \t\t CFG_COMB.ID_SUBTIPO,   \t\t CFG_COMB.ID_COMBUSTIBLE   \tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   \t\t CENCMB_PPT_CFG_COMB CFG_COMB,   \t\t CENBDE_V_ELEMENTOS ALMACEN,    \t \t CENBDE_V_ELEMENTOS CENTRAL   \tWHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t\t CFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   \t\t CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   \t\t ALMACEN.COD_TIPO_ELEMENTO = ? AND   \t\t ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL   \t) COMBUS_ALMAC,   \t CENCMB_VALOR_CONS_EXIST CONSUMO_EXIST,   \t CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO   "+
			"WHERE CONSUMO_EXIST.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND   \t COMBUS_ALMAC.ID_ALMACEN = CONSUMO_EXIST.COD_ALMACEN AND   \t (COMBUS_ALMAC.ID_SUBTIPO IS NULL OR   \t \t\t\t\t COMBUS_ALMAC.ID_SUBTIPO = CONSUMO_EXIST.COD_SUBTIPO_COMBUSTIBLE) AND   \t (COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR   \t \t\t\t\t COMBUS_ALMAC.ID_COMBUSTIBLE = CONSUMO_EXIST.N_COMBUSTIBLE) AND   \t RATIOS_CONSUMO.N_RATIOS_CONSUMO = CONSUMO_EXIST.N_RATIOS_CONSUMO AND   \t RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL    AND RATIOS_CONSUMO.COD_TIPO_RATIO =    "+
			"(SELECT VALOR    "+
			"FROM CENBDT_GLOBAL_CTE    "+
			"WHERE GLOBAL_CTE = 'CMB_type_ratio_firm')";
		//Crear el pre-compilador SQL
		ps = conndbcencom.prepareStatement(strSQL,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero removes any row limit.
		ps.setMaxRows(0);
	}

	//##9.- Apertura de conexiones para esta clase de metodo en concreto
	private boolean openConnections()
	{
		boolean bOk = true;

		//Utilizado para controlar el que pueda existir algun error.
		strError = new String();

		//Estado: Si el metodo no ha recibido conexion, se abre la conexion con la
		//        base de datos a traves del pool
		//
		//        Se abrira cada una de las conexiones requeridas por parte del metodo.
		//
		//        Para cada QMR: 
		//            - Si necesitamos conexiones adicionales a la principal     
		//            - Si no ha recibido conexion abrir en el pool.             
		//
		//     ---->  NOTA: Hacerlo de esta forma, evita que las conexiones del 
		//                  estan cogidas nada mas cargar la clase de metodo al
		//                  llamar al new del mismo.                            
		if (!bSetConnection) 
		{
			//##a.- Connection conn --> dbcencom
			try
			{
				// The connection is taken lazily and only once. A connection still held from an
				// earlier prepare is reused.
				if(conndbcencom == null){
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT");
				}
			}
			catch (Exception excp)
			{
				// prepare turns the false return into an SQLException carrying strError.
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk      = false;
			}
		} 

		return bOk;
	}

	//##10.- Cierre de conexiones para esta clase de metodo en concreto
	private boolean closeConnections()
	{
		boolean bOk = true;

		//Utilizado para controlar el que pueda existir algun error.
		strError = new String();

		//Estado: Si el metodo no ha recibido conexion, se cierra la conexion con   
		//        la base de datos a traves del pool
		//
		//        Se cerrara cada una de las conexiones requeridas por parte del     
		//        metodo.                                                            
		//
		//        Para cada QMR:                              
		//            - Si ha habido necesidad de abrir conexiones adicionales y     
		//            - Si no se ha recibido conexion la cerramos a traves del pool. 
		if (!bSetConnection) 
		{
			//##a.- Connection conn --> dbcencom
			try
			{
				// Only a pool connection is released. It is nulled even if the release fails, so
				// the pool is asked again on the next open.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT", conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk      = false;  
			}
			conndbcencom = null;
		}
		return bOk;
	}

	//##11.- Ejecucion de cada una de las QMRs que forman el metodo
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{
			//
			//Recorrer cada uno de los bloques de argumentos y ejecutarlos 
			//
			Vector vResultSetAux = new Vector(1);

			//
			//num-> CENCMB_QRY_GP_CALC_INC_CONS_DAT
			//
			Vector vQueryArgument = (Vector) (vArguments.get(0));

			//Comprobar que el numero de argumentos sea el correcto
			if (vQueryArgument.size() != 2) 
			{
				// Code 1. Exactly two values are required, one for each placeholder.
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

		//Establece los argumentos. Supone que vienen en su orden
					ps.setLong(1,(new Double((String) vQueryArgument.get(0)).longValue()));
					// Matched against ALMACEN.COD_TIPO_ELEMENTO. Only elements of this type whose
					// COD_FUNCIONAL_PADRE is a configured plant's COD_FUNCIONAL count as
					// warehouses.
					ps.setString(2,(String) vQueryArgument.get(1));
					
					//CENCMB_QRY_GP_CALC_INC_CONS_DAT --> Guardar el resultado
					Vector vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_DAT");
					// A null ID_SUBTIPO or ID_COMBUSTIBLE in the fuel configuration matches any
					// subtype or fuel. Only ratios whose type equals the CMB_type_ratio_firm
					// constant join. With no ORDER BY, the row order is left to the database.
					vResultSetQuery.add(1, ps.executeQuery());
					// vResultSet is replaced only after executeQuery succeeds. If the query fails,
					// the earlier vector stays.
					vResultSetAux.add(0,vResultSetQuery);

			//Se cogen los resultados para ponerlos accesibles desde el getResultSet()
			vResultSet = vResultSetAux;

			//Fin
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException gcqsQuerySystemException)
		{
			throw gcqsQuerySystemException;
		}
		catch(Exception ex)
		{
			// Any other failure, for example a ClassCastException from a non-String argument,
			// becomes code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
