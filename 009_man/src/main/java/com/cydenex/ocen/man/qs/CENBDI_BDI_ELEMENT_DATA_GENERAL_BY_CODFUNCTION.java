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

/**
 * Method implementation
 */
public class CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION
  implements IExecutorMethod {

    /** Errors detail for exceptions */
	private String strError = null;

  /** Method Name */
	private String strMethodName = null;

   /** Arguments for queries.<BR> This argument is obtained in init() and used in the execute */
	private Vector vArguments = null;

  /** Query results */
	private Vector vResultSet = null;

  /** Flag that indicates if the connection was received through setConnection()  */
	private boolean bSetConnection = false;

   /** Prepared statement */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

  /** Method that be prepared to start all the methods  */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

     /** Method to initialize. */
	   strMethodName = strMethod;
	   vArguments = vArgumentValues;
  }

  /** Method that make assign the connection. */
	public void setConnection(Connection conn){
	   if(conn != null){
		  // A pooled connection held before this call is returned first. From then on
		  // bSetConnection stays true, so the supplied connection is never freed or cleared here
		  // and stays the caller's to close. A null argument changes nothing.
		  this.closeConnections();
	    this.conndbcenbdi = conn;
	      this.bSetConnection = true;
		}
  }

  /**
   * Method that obtain the max. number of records differents of 0 after consultations please.
   * @return Vector of integers
   */
	public Vector getMaxNumberOfRecords(){
     /** max. number of records */
		Vector vMaxNumberOfRecords  = new Vector(1);
		/** all queries, query no.1 */
		vMaxNumberOfRecords.add(0, new Integer(0));
	    // Single entry for the single query, set to 0.
	    return vMaxNumberOfRecords;
	}

  /** Method that make recover the result for the name of query. */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException   {
	   if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION")){
		// Results hold one pair at index 0: the query name, then its ResultSet. Any other name
		// gives NameNotFoundException code 13.
		return (ResultSet)(((Vector)vResultSet.get(0))).get(1);
	   } else {
		/** No existe la query indicada */
		throw new NameNotFoundException(13,strQueryName);
	  }
 }

  /** Done the queries defined inside this method.  */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
	   return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Done the queries defined inside this method.  */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {


	   try{
		 if (ps0 != null)
		   ps0.close();
		 ps0 = null;
		 prepare(nBrowseMode);
		 return executeQuerys();
	   } catch(GcqsQuerySystemException ex){
		 throw ex;
	   } catch(SQLException ex){
          throw new GcqsQuerySystemException(-1, ex.toString());
	   }
 }

  /** Done the queries defined inside this method.  */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
	   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Done the queries defined inside this method.  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{

	   try{
		this.closeStatements();
	     strMethodName = strMethod;
	     vArguments = vArgumentsParam;
		 prepare(nBrowseMode);
		 return executeQuerys();
	   } catch(GcqsQuerySystemException ex){
		 throw ex;
	   } catch(SQLException ex){
          throw new GcqsQuerySystemException(-1, ex.toString());
	   }
 }

  /** Method that make recover the result of the last transaction. */
	public Vector getResults(){
	   return vResultSet;
  }

   /** Method that make close the statements prepares. */
	public void closeStatements() throws java.sql.SQLException {
	   strError = new String();
	 boolean bError = false;


	   try{
		if (ps0 != null)
		  ps0.close();
	   }catch(SQLException sqlex){
		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
	   }
	   // Set to null even after a failed close, so the next call skips it rather than failing
	   // again on the same statement.
	   ps0 = null;
	   if (!bError){
		// Only a connection borrowed from the pool is released. A close error on the statement
		// skips the release and is thrown together with the collected messages.
		if (this.closeConnections()){
		   return;
		}
	   }

	   throw new java.sql.SQLException(strError);
    }

    /** Method that make prepare the statements.   */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{

	   // verification of error
	   if (vArguments.size() != 1){
		 // One argument block per query; this class runs one query.
		 throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	   }

	   if (!this.openConnections())
		 throw new SQLException(strError);



	   // The (+) outer join keeps elements that have no inventory row, with every inventario
	   // column null. The join to cenbde_tipo_elemento is an inner join, so an element whose
	   // cod_tipo_elemento has no row there is not returned. The single parameter is matched
	   // against elem.cod_funcional.
	   ps0 = conndbcenbdi.prepareStatement("SELECT elem.id_secuencial_empresa as cod_company " +
		  "  \t , elem.cod_funcional " +
		  "  \t , elem.nom_funcional as name_funcional " +
		  "  \t , inventario.cod_inventario as cod_inventory " +
		  "  \t , inventario.nom_inventario as name_inventory " +
		  "  \t , elem.id_secuencial_inventario as id_inventory " +
		  "  \t , elem.id_secuencial_elementos as id_functional " +
		  "  \t , elem.cod_funcional_padre as functional_parent " +
		  "  \t , inventario.item " +
		  "  \t , elem.item_f " +
		  "  \t , elem.num_nivel as num_level " +
		  "  \t , elem.cod_tipo_elemento as type_element " +
		  "  \t , elem.es_empresa as is_company " +
		  "  \t , inventario.cod_clase_elemento as class_element " +
		  "  \t , elem.cod_estado_activo as state_active_funtional " +
		  "  \t , elem.cod_estado_disponible as state_available_funtional " +
		  "  \t , elem.cod_estado_borrado as state_delete_funtional " +
		  " " +
		  "  \t , inventario.cod_estado_activo as state_active_inventory " +
		  "  \t , inventario.cod_estado_levantado as state_raised_inventory " +
		  "  \t , inventario.cod_estado_borrado as state_delete_inventory " +
		  "  \t , inventario.fabricante as cod_manufacturer " +
		  "  \t , inventario.cod_ubicacion_especial as especial_pos " +
		  "  \t , inventario.marca as mark " +
		  "  \t , inventario.num_serie " +
		  "  \t , inventario.fec_puesta_servicio as date_service " +
		  "  \t , inventario.fec_fabricacion as date_manufacturer " +
		  "  \t , inventario.modelo as model " +
		  "  \t , inventario.cod_barras as cod_bars " +
		  "  \t , inventario.situacion as position " +
		  "  \t , inventario.observaciones as observations " +
		  "  \t , inventario.optimist_lock as optimist_lock_inventory " +
		  "  \t , elem.optimist_lock as optimist_lock_funtional " +
		  " " +
		  "  , tipo_elem.g_externo as g_externo" +
		  ",  " +
		  "  inventario.id_sap " +
		  "  FROM cenbde_elementos elem " +
		  "  \t , cenbde_inventario inventario " +
		  " " +
		  "  , cenbde_tipo_elemento tipo_elem " +
		  "  WHERE elem.cod_funcional = ? " +
		  "  \t AND inventario.id_secuencial_inventario(+) = elem.id_secuencial_inventario " +
		  "  AND elem.cod_tipo_elemento =tipo_elem.cod_tipo_elemento",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
							 // A maximum of 0 rows means no limit.
							 ps0.setMaxRows(0);// default
}


   /**
    * Open the fleas necessaries connections.
    */
	private boolean openConnections(){
	   boolean bOk = true;
	   strError = new String();

	   if ((!this.bSetConnection)) {
		 try {
		   // An existing connection is kept, so repeated prepares on one instance reuse the same
		   // pooled connection.
		   if ((this.conndbcenbdi == null)) {
			   this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION");
		   }
		 }catch(Exception excp){
		   strError += "Msg=" + excp.getMessage() + "\r\n";
		   bOk = false;
		 }
	   }
	   return bOk;
    }

	private boolean closeConnections(){
	   boolean bOk = true;
	   strError = new String();

	   if (!this.bSetConnection) {
		 try{
		   if (this.conndbcenbdi != null) {
			refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION",conndbcenbdi);

		   }
		 }catch(Exception excp){
		   strError += "Msg=" + excp.getMessage() + "\r\n";
		   bOk = false;
		 }
		 this.conndbcenbdi = null;
	   }
	   return bOk;
	}


	 private boolean executeQuerys() throws GcqsQuerySystemException{

	   try{
		 Vector vResultSetAux =new Vector(1);


		 String strResultSetQueryName = null;
		 Vector vQueryArgument = null;
	//////////////////Consulta: CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION
		  strResultSetQueryName = "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION";
		  vQueryArgument = (Vector)vArguments.get(0);


		  // Exactly one value is required, the functional code. It is bound as a string without
		  // parsing. A value that is not a String ends in code -2 from the catch-all below.
		  if (vQueryArgument.size() != 1){throw new GcqsQuerySystemException(1, "Invalid number of arguments"); };
						  // codigo funcional
	   ps0.setString(1,(String)vQueryArgument.get(0));

	   // con el nombre del ResultSet
	   Vector vResultSetQuery =new Vector(2);

	   vResultSetQuery.add(0, strResultSetQueryName);
	   // This ResultSet belongs to ps0, and closeStatements() closes it along with the statement.
	   // Consume it before another execute or an explicit close.
	   vResultSetQuery.add(1, ps0.executeQuery());

	   // añadirlo al array
	   vResultSetAux.add(0, vResultSetQuery);
	 //////////////////FIN Consulta: CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION


	   // añadirlo al atributo
	   vResultSet = vResultSetAux;

	   return true;
	 }catch(SQLException sqlex){
	   throw new GcqsQuerySystemException(-1, sqlex.toString());
	 }catch(GcqsQuerySystemException ex){
	   // Rethrown as is so codes 1 and 6 reach the caller instead of being wrapped as -2 by the
	   // catch-all.
	   throw ex;
	 }catch(Exception ex){
	   throw new GcqsQuerySystemException(-2, ex.toString());
	 }
   }
  }//end class
