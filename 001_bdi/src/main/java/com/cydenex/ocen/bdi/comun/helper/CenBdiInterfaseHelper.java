/*
 * Maintains interface definitions in the database through a JDBC connection supplied by the
 * caller. It can delete an interface together with every dependent row, insert or modify one with
 * its module pair, its typed detail row and its ordered field lists, and bulk-update module
 * implantation flags and interface-module active flags. The class code (1 to 7) of an interface
 * selects one detail table keyed by the interface id: servlet, view, openlink, input file, HTTP,
 * output file or web service. The columns of that detail row point at groups of
 * CenbdtInterfListaDatos rows sharing one ID_DATO. deleteInterfase and updateInterface switch
 * auto-commit off and commit once at the end, and the helpers they call write on the same
 * connection without committing. Failures reach the caller as BusinessRuleException carrying a
 * message looked up by key in the caller's bundle.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidaDestino;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfOperacion;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;
import com.cydenex.ocen.bdi.persistence.CenbdtAccionesDet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadData;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadistica;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseVista;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import java.util.List;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import java.sql.Date;
import com.cydenex.ocen.bdi.persistence.CenbdtModulo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import java.util.ArrayList;

/**
 * Stateless holder of static methods and message-key constants; every method takes the connection
 * and error bundle as arguments, so one transaction can span several calls.
 */
public class CenBdiInterfaseHelper
{
	// CONSTANTES ******************************************************** 
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";	
	/**
	 * Key used when a row read by id is absent, which the methods treat as a concurrent change and
	 * report with code -100.
	 */
	private static final String CEN_ERR_REG_WAS_MODIFIED         = "RegisterWasModified";
	/**
	 * Key used to refuse deleting an interface that acquisition points or destination measures
	 * still reference.
	 */
	private static final String CEN_BDI_MSG_INTERFAZ_ASO = "InterfaceAssociated";
	private static final String CEN_ERR_CORRUPT_DATA          = "CorruptedData";
	/**
	 * Same text as the literal key used by updateInterface when an insert finds an existing
	 * interface with the requested code.
	 */
	private static final String CEN_ERR_CODE_EXIST = "InterfaceExistCode";
	
	/**
	* Permite eliminar un registro de interfase. Si ésta posee puntos de adquisición
	* o medidas asociadas no podrá ser eliminada.
	* 
	* @param data datos de la petición.
	* @param conn conexión enviada desde el servlet.	
	* @return Devuelve verdadero si se ha eliminado o falso si no se ha eliminado
	* @exception SQLException
	* @exception BusinessRuleException
	*/
	public static boolean deleteInterfase(CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		/* VARIABLES */
		CenbdtInterfase interfase = null;	
		// vFoundsAdq and vFoundsMed receive the two reference checks below; each search returns a
		// new Vector, so the initial empty vectors are simply replaced.
		Vector vFoundRows = null;
		Vector vFoundsAdq = new Vector();
		Vector vFoundsMed = new Vector();
		boolean isDeleted = false;
		long idinterfase = 0;
		Log logInstance = Log.getInstance();
	
		// Auto-commit is turned off so the child deletes and the final delete of the interface row
		// become one unit, committed together after the last delete succeeds.
		conn.setAutoCommit(false);
	
		// The same id drives the read, the two reference checks and every cascading delete below.
		idinterfase = data.get_IIdinterfase();	
		
		//Consulta en la base de datos, detectando si cambio
		interfase = CenbdtInterfase.read(conn, idinterfase );
		// A null read means no interface row has this id, so the request is refused with the
		// register-was-modified message before anything is deleted.
		if ( interfase == null )
		{
			throw new BusinessRuleException( errorBundle.getString(CEN_ERR_REG_WAS_MODIFIED), -100L );
		}
		
		/*Verificar que la interfase no posea puntos de adquisición*/
		CenbdmPuntoAdquisicion puntoAdq= new CenbdmPuntoAdquisicion();
		// Any acquisition point whose ID_INTERFASE equals this id blocks the delete. The filter
		// concatenates the numeric id unquoted, so id 42 yields ID_INTERFASE=42.
		vFoundsAdq = CenbdmPuntoAdquisicion.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(), "");
		if ( vFoundsAdq.size()>0)
		{
			throw new BusinessRuleException(errorBundle.getString(CEN_BDI_MSG_INTERFAZ_ASO),-100L);
		}
		
		/*Verificar que la interfase no posea medidas asociadas*/
		CenbdmMedidaDestino medidaDestino= new CenbdmMedidaDestino();
		// Destination measures are checked the same way and raise the same InterfaceAssociated
		// message, so the caller cannot tell from the message which kind of reference blocked the
		// delete.
		vFoundsMed  = CenbdmMedidaDestino.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(),"");
		if ( vFoundsMed.size() > 0 )
		{
			throw new BusinessRuleException(errorBundle.getString(CEN_BDI_MSG_INTERFAZ_ASO),-100L);
		}
	
		//Eliminar operaciones de interfase
		deleteOperationTable(idinterfase,data,conn, errorBundle);
		
		//LLamar método de consulta de tabla que contiene la interfase
		String tablename = getInterfaseTable(interfase,data,errorBundle,conn);
		
		//Eliminar datos de la tabla de la interfase
		deleteClasesInterfase(tablename,idinterfase,conn, errorBundle);
		
		//Eliminar logs de interfase
		deleteLogsInterfase(idinterfase,conn, errorBundle);
		
		//Eliminar acciones detalle
		deleteAccionesDet(idinterfase,conn, errorBundle);
		
		// By this point the dependents are gone in this order: operations with their data lists,
		// the type-specific detail row with its lists, statistics rows with their data, then
		// action details. The interface row is deleted last, once nothing still refers to its id.
		try
		{		
			// The commit runs whatever boolean delete() returns, so a false result is still
			// committed together with all the child deletes above.
			isDeleted = interfase.delete(conn);
		
			conn.commit();
		
			return isDeleted;
		}
		catch (GcgcCorruptedRegisterException e)
		{
			// Rolling back undoes every delete made on this connection since auto-commit was
			// turned off, including the cascades done by the helpers, before the corruption error
			// is raised with code -100.
			conn.rollback();
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString() );
		}
	}
	
	/**
	* Consulta el nombre de la tabla que contiene los datos de la interfase.
	* Devuelve una cadena vacía si no se encuentra o si falla la consulta.
	*/
	public static String getInterfaseTable(CenbdtInterfase interfase, CenBdiInterfaseData data, ResourceBundle errorBundle, Connection conn) throws SQLException  
	{
		// Runs the named query CENBDM_CONSULTA_TABLA_INTERFASE through the query-system library
		// and reads the column TABLA, which names the detail table for the interface.
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Log logInstance = Log.getInstance();
		// The query name is used twice: to run the query, and to pick out the matching result set
		// from the results, which are tagged by query name.
		String sMethodName = "CENBDM_CONSULTA_TABLA_INTERFASE";
		String name = null;
		String tablename = "";
		Vector vecResult = new Vector();
		Vector vecArgsList = new Vector();
		Vector vecArgs = new Vector();
		Vector vecAux = new Vector();
		
		// Positional arguments for the named query: the interface id as text, then the upper-cased
		// language code. For id 42 and language es the argument vector is ["42", "ES"].
		vecArgs.addElement(new String(""+interfase.getIdInterfase()));
		vecArgs.addElement(data.getLanguage().getLanguageCode().toUpperCase());
			
		// The query system takes a list of argument vectors; this call supplies exactly one.
		vecArgsList.addElement(vecArgs);
		
		try{
			// The query runs under the request's user, profile, language and country.
			// setConnection makes it use the caller's connection, so it sees rows this transaction
			// has not yet committed.
			querySystem = new GcqsQuerySystem(sMethodName, vecArgsList, data.getUser().getId(), data.getUser().getName(),data.getProfile().getId(), data.getLanguage().getLanguageCode(),data.getCountry().getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();

			vecResult = querySystem.getResults();
			
			// Each result entry is a Vector holding the query name at index 0 and its ResultSet at
			// index 1.
			for (int i = 0, itam = vecResult.size(); i < itam; i++ )
			{
				vecAux = (Vector)vecResult.elementAt(i);
				name = (String)vecAux.elementAt(0);
			
				if (name.compareTo("CENBDM_CONSULTA_TABLA_INTERFASE") == 0 )
				{
					rset = (ResultSet)vecAux.elementAt(1);
					// If the query returns several rows, the last TABLA read wins. If it returns
					// none, tablename stays the empty string set at its declaration.
					while (rset.next() )
					{
						tablename = (new String(rset.getString("TABLA")));
					}
				}
			}
		}
		catch(SQLException e)
		{
			// SQL and query-system errors are only logged, not rethrown. The caller then receives
			// the empty name, which matches no branch in deleteClasesInterfase, so no detail row
			// is removed.
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al ejecutar el QuerySystem [" + e.toString() + "]");
		}
		catch(GcqsQuerySystemException e)
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al ejecutar el QuerySystem [" + e.toString() + "]");				
		}
		finally
		{
			try
			{
				// Closing runs in finally so the result set and statements are released on both
				// success and failure. A failure while closing is logged and does not change the
				// returned name.
				if (rset != null )
				{
					rset.close();
				}
				if ( querySystem != null )
				{
					querySystem.closeStatements();
				}
			}
			catch(SQLException e)
			{
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al cerrar el query system [" + e.toString() + "]");
			}
		}
		
		return tablename;
	}
	
    /**
     * Deletes every operation row of the interface. For each one it first runs two searches over
     * other operation rows, and depending on what they find, it deletes the rows of the
     * failure-data and success-data lists that the operation references.
     */
    public static void deleteOperationTable(long idinterfase, CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		boolean find_datofallo = false;
		boolean find_datoexito = false;
		Vector vFoundRows = null;
		Vector vFoundsOpe = new Vector();
		CenbdtInterfOperacion  ope = new CenbdtInterfOperacion();
		CenbdtInterfListaDatos lista = new CenbdtInterfListaDatos();
		CenbdtInterfOperacion operacion = ope;
		
		// The filter uses the id taken from the request data rather than the idinterfase
		// parameter; deleteInterfase passes the same value for both.
		vFoundsOpe = CenbdtInterfOperacion.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(),"");
		Log logInstance = Log.getInstance();
		
		if (vFoundsOpe.size() > 0 )
		{
			int iNumRows = vFoundsOpe.size();
				
			for (int i = 0; i < iNumRows; i++)
			{
				ope = (CenbdtInterfOperacion)vFoundsOpe.elementAt(i);
				String operacion1 = ope.getOperacion();
				// Comillas simples escapadas para el literal SQL
				String operacionSql = operacion1 == null ? null : operacion1.replace("'", "''");
				long datosfallo = ope.getDatosFallo();
				long datosexito = ope.getDatosExito();
				
				// Matches operation rows other than this one, meaning another interface or another
				// operation name, that use this operation's failure list id as either their
				// failure or success data. For id 7, operation ALTA and failure id 15, the filter
				// is (ID_INTERFASE <> 7 OR OPERACION <> 'ALTA') AND (DATOS_FALLO = 15 OR
				// DATOS_EXITO = 15).
				String argSearch = "(ID_INTERFASE <> " + idinterfase + " OR OPERACION <> '" + operacionSql + "')";
				argSearch = argSearch + " AND (DATOS_FALLO = " + datosfallo + " OR DATOS_EXITO = " + datosfallo + ")";
				String argOrderBy = "ID_INTERFASE";
				vFoundRows = CenbdtInterfOperacion.search(conn, argSearch, argOrderBy); 
				
				if ( vFoundRows.size() > 0 )
				{
					// The flag is declared outside the loop and is not reset here, so once set it
					// stays true for the later operations of the same interface.
					find_datofallo = true;
				}
				
				argSearch = "";
				vFoundRows.clear();
				// Same shape as the first search, but keyed on the success list id of this
				// operation.
				argSearch = "(ID_INTERFASE <> " + idinterfase + " OR OPERACION <> '" + operacionSql + "')";
				argSearch = argSearch + " AND (DATOS_FALLO = " + datosexito + " OR DATOS_EXITO = " + datosexito + ")";
				argOrderBy = "ID_INTERFASE";
				vFoundRows = CenbdtInterfOperacion.search(conn, argSearch, argOrderBy); 
			
				if ( vFoundRows.size() > 0 )
				{
					find_datoexito = true;
				}
			
				try
				{
					argSearch = "";
					// The failure list rows with ID_DATO equal to the failure id are deleted only
					// when a flag has been set, either by this operation's search or by an earlier
					// iteration.
					if ( find_datofallo == true )
					{
						Vector fallo = new Vector();
						argSearch = argSearch + "ID_DATO =" + datosfallo;
						fallo = CenbdtInterfListaDatos.search(conn, argSearch,"");
						
						for ( int h = 0; h < fallo.size(); h++ )
						{
							lista = (CenbdtInterfListaDatos)fallo.elementAt(h);
							lista.delete(conn);
						}
					}
					
					argSearch = "";
					// The success list is handled the same way through its own flag and ID_DATO.
					if ( find_datoexito == true )
					{
						Vector exito = new Vector();
						argSearch = argSearch + "ID_DATO =" + datosexito;
						exito = CenbdtInterfListaDatos.search(conn, argSearch,"");
					
						for ( int h = 0; h < exito.size(); h++)
						{
							lista = (CenbdtInterfListaDatos)exito.elementAt(h);
							lista.delete(conn);
						}
					}
				}
				catch(GcgcCorruptedRegisterException e)
				{
					// Rolls back everything done on this connection in the current transaction,
					// including earlier iterations and the caller's own work, before the error is
					// raised.
					conn.rollback();
					logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
					throw new BusinessRuleException(-100L,errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString());
				}
				
				try
				{
					// The operation row is deleted after its list rows, so a failure while
					// deleting the lists leaves the operation in place until the rollback.
					ope.delete(conn);
				}
				catch(GcgcCorruptedRegisterException e)
				{
					conn.rollback();
					logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
					throw new BusinessRuleException(-100L, errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString());	
				}	
			}
		}
	}

	/**
	 * M&eacute;todo que borra las clases cuando se borra una interfase
	 * */
	public static void deleteClasesInterfase (String tablename, long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Variables de uso
		Vector vFoundRows = null;
		String zSearch = null;
		String zOrder = null;
		// Dispatches on the table name returned by getInterfaseTable. A name matching none of the
		// seven literals, including an empty one, deletes nothing and returns normally.
		CenbdtInterfListaDatos lista_datos = new CenbdtInterfListaDatos ();

		// comprobar la tabla que contiene la interfase
		if(tablename.compareTo("CENBDT_INTERFASE_FICHERO")==0)
		{
			// Borrar una interfase tipo fichero
			CenbdtInterfaseFichero bdi_interfase_fich = new CenbdtInterfaseFichero ();
			// Input-file detail row, keyed by the interface id. A null read means the master row
			// points at a detail that no longer exists, and this is reported as a concurrent
			// modification.
			bdi_interfase_fich = CenbdtInterfaseFichero.read (conn, idinterfase);

			// The same null check guards every branch below; it runs before any list is touched,
			// so nothing is deleted in that case.
			if (bdi_interfase_fich == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			// Each list column holds the ID_DATO of a group of list rows. Columns that are null
			// are skipped, and deleteListInformation removes every row of a non-null group.
			try {
				// Borrado de las listas
				if (!bdi_interfase_fich.isNullCamposVuelta()) deleteListInformation (bdi_interfase_fich.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_fich.isNullSepCamposVuelta()) deleteListInformation (bdi_interfase_fich.getSepCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_fich.isNullLongCamposVuelta()) deleteListInformation (bdi_interfase_fich.getLongCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_fich.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				// The rollback discards all pending deletes on the connection, including the
				// operation deletes made earlier by deleteInterfase.
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_FICH_SAL")==0)
		{
			// Borrar una interfase tipo fichero de salida
			CenbdtInterfaseFichSal bdi_interfase_fichsal = new CenbdtInterfaseFichSal ();
			// The output-file detail mirrors the input file but keeps only outgoing-direction
			// lists.
			bdi_interfase_fichsal = CenbdtInterfaseFichSal.read (conn, idinterfase);

			if (bdi_interfase_fichsal == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_fichsal.isNullCamposIda()) deleteListInformation (bdi_interfase_fichsal.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_fichsal.isNullSepCamposIda()) deleteListInformation (bdi_interfase_fichsal.getSepCamposIda(), conn, errorBundle);
				if (!bdi_interfase_fichsal.isNullLongCamposIda()) deleteListInformation (bdi_interfase_fichsal.getLongCamposIda(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_fichsal.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_OPENLINK")==0)
		{
			// Borrar una interfase tipo openlink
			CenbdtInterfaseOplink bdi_interfase_openlink = new CenbdtInterfaseOplink ();
			// An openlink detail keeps both directions with fields, separators and lengths, six
			// list columns in all, each deleted only when set.
			bdi_interfase_openlink = CenbdtInterfaseOplink.read (conn, idinterfase);

			if (bdi_interfase_openlink == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_openlink.isNullCamposIda()) deleteListInformation (bdi_interfase_openlink.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullSepCamposIda()) deleteListInformation (bdi_interfase_openlink.getSepCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullLongCamposIda()) deleteListInformation (bdi_interfase_openlink.getLongCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullSepCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getSepCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullLongCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getLongCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_openlink.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_VISTA")==0)
		{
			// Borrar una interfase tipo vista
			CenbdtInterfaseVista bdi_interfase_vista = new CenbdtInterfaseVista ();
			// A view detail keeps only the outgoing and return field lists.
			bdi_interfase_vista = CenbdtInterfaseVista.read (conn, idinterfase);

			if (bdi_interfase_vista == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_vista.isNullCamposIda()) deleteListInformation (bdi_interfase_vista.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_vista.isNullCamposVuelta()) deleteListInformation (bdi_interfase_vista.getCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_vista.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_SERVLET")==0)
		{
			// Borrar una interfase tipo servlet
			CenbdtInterfaseServlet bdi_interfase_servlet = new CenbdtInterfaseServlet ();
			// A servlet detail keeps the data-class and field lists for both directions.
			bdi_interfase_servlet = CenbdtInterfaseServlet.read (conn, idinterfase);

			if (bdi_interfase_servlet == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_servlet.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_servlet.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_servlet.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullCamposIda()) deleteListInformation (bdi_interfase_servlet.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullCamposVuelta()) deleteListInformation (bdi_interfase_servlet.getCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_servlet.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_HTTP")==0)
		{
			// Borrar una interfase tipo http
			CenbdtInterfaseHttp bdi_interfase_http = new CenbdtInterfaseHttp ();
			// An HTTP detail adds the request attribute-name and attribute-value lists to the
			// servlet-like class and field lists.
			bdi_interfase_http = CenbdtInterfaseHttp.read (conn, idinterfase);

			if (bdi_interfase_http == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_http.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_http.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_http.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_http.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_http.isNullCamposIda()) deleteListInformation (bdi_interfase_http.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_http.isNullCamposVuelta()) deleteListInformation (bdi_interfase_http.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_http.isNullAtributosRequest()) deleteListInformation(bdi_interfase_http.getAtributosRequest(), conn, errorBundle);
				if (!bdi_interfase_http.isNullValoresAtributos()) deleteListInformation(bdi_interfase_http.getValoresAtributos(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_http.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_WEBSERVICE")==0)
		{
			// Borrar una interfase tipo webservice
			CenbdtInterfaseWebservice bdi_interfase_webservice = new CenbdtInterfaseWebservice ();
			// A web-service detail adds the three composite-type lists, class name, namespace URI
			// and local part, to the class and field lists.
			bdi_interfase_webservice = CenbdtInterfaseWebservice.read (conn, idinterfase);

			if (bdi_interfase_webservice == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_webservice.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_webservice.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_webservice.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullCamposIda()) deleteListInformation (bdi_interfase_webservice.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullCamposVuelta()) deleteListInformation (bdi_interfase_webservice.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullClaseTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getClaseTipoCompuesto(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullNmsUriTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getNmsUriTipoCompuesto(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullLocalPartTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getLocalPartTipoCompuesto(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_webservice.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				// Every branch ends the same way: the corruption exception is turned into
				// CorruptedData with code -100 after the rollback.
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
	} //deleteClasesInterfase ()


	/**
	 * Borrado de los registros de las estad&iacute;sticas
	 * */
	public static void deleteLogsInterfase (long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Listas
		Vector vFoundLogs = null;
		// For every statistics row of the interface, deletes the data rows of its outgoing and
		// return ID_DATO groups, then the statistics row itself.
		Vector vFoundDets = null;

		// Objetos
		CenbdtInterfEstadistica logs = new CenbdtInterfEstadistica();
		CenbdtInterfEstadData detlogs = new CenbdtInterfEstadData ();

		// buscar los registros de la interfase
		vFoundLogs = CenbdtInterfEstadistica.search (conn, "ID_INTERFASE=" + idinterfase, "");
		// The size is taken once; nothing inside the loop changes the vector, so the count stays
		// valid.
		int itam = vFoundLogs.size();
		// The -1 values are only placeholders. Each id is overwritten before use, and its search
		// runs only when the matching column is not null.
		long idDatosIda = -1;
		long idDatosVuelta = -1;

		try{
			for (int i=0; i< itam; i++){

				logs = (CenbdtInterfEstadistica) vFoundLogs.elementAt(i);

				// buscar los datos de ida
				if(!logs.isNullIdDatosIda()){
					idDatosIda = logs.getIdDatosIda();

					// Removes every data row of the outgoing group; a statistics row with a null
					// outgoing id skips this block entirely.
					vFoundDets = CenbdtInterfEstadData.search(conn, "ID_DATO="+idDatosIda, "");
					int ndet = vFoundDets.size();
					for(int t=0; t<ndet; t++){
						detlogs = (CenbdtInterfEstadData) vFoundDets.elementAt(t);
						detlogs.delete(conn);
					}
				}

				//buscar los datos de vuelta
				if(!logs.isNullIdDatosVuelta()){
					idDatosVuelta = logs.getIdDatosVuelta();
					// Return-direction data is removed the same way before the statistics row
					// itself is deleted.
					vFoundDets = CenbdtInterfEstadData.search(conn, "ID_DATO="+idDatosVuelta, "");
					int ndet = vFoundDets.size();
					for(int t=0; t<ndet; t++){
						detlogs = (CenbdtInterfEstadData) vFoundDets.elementAt(t);
						detlogs.delete(conn);
					}
				}

				// Borrado del log
				logs.delete(conn);
			}
		}
		catch (GcgcCorruptedRegisterException e) {
			// As in the other cascades, a corrupted register rolls back the whole transaction on
			// this connection before the error is raised.
			conn.rollback();
			throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
		}
	} //deleteLogsInterfase



	/**
	 * Borrado de los registros de las tablas de acciones
	 * */
	public static void deleteAccionesDet (long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Variables
		CenbdtAccionesDet det = null;

		// buscar los registros de la interfase
        try{
    		// This search returns a List, not the Vector returned by the other persistence
    		// searches, so elements are read with get().
    		List vFound = CenbdtAccionesDet.search (conn, "ID_INTERFASE=" + idinterfase, "");
    		// Every action-detail row whose ID_INTERFASE matches is deleted; with no matches the
    		// loop does not run and the method returns without touching the connection.
    		int itam = vFound.size();

			for (int i=0; i< itam; i++){

				det = (CenbdtAccionesDet) vFound.get(i);

				// Borrado del detalle de la accion
				det.delete(conn);
			}
		}
		catch (GcgcCorruptedRegisterException e) {
			// The rollback and the CorruptedData mapping match the other cascade helpers.
			conn.rollback();
			throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
		}
	} //deleteAccionesDet ()

  /*
   * Static helpers that write a whole interface definition, including its module pair, field lists
   * and type-specific detail row, through the caller's connection.
   */
  // -------------------------------------------------------------------------
  // ---------------------------- updateInterface ----------------------------
  // -------------------------------------------------------------------------
  /**
   * Inserts or modifies a complete Interfase from the input data.
   * @param data the data to insert or modify
   * @param conn the connection used
   */
  public static boolean updateInterface(CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
  {
    // Turns auto-commit off so that the interface row, the module pair, the detail row and every
    // list row are committed together at one of the two commits below.
    conn.setAutoCommit(false);

    // modinterfase is filled in by the insert branch or passed to updateModInterfase in the modify
    // branch; interfase is replaced by the stored row when modifying.
    CenbdtInterfase interfase= new CenbdtInterfase();
    CenbdtModInterfase modinterfase= new CenbdtModInterfase();
    CenbdtInterfListaDatos listadatos = null;
    String type=null;
    Vector vInterfases=null;
    String zSearch=null;

    // An id of 0 in the request selects the insert path, and any other value selects the modify
    // path further down.
    if (data.get_IIdinterfase().intValue()==0)//Insert
    {
      // quotes are doubled so the value stays inside the SQL literal
      vInterfases=CenbdtInterfase.search(conn, "COD_INTERFASE='"+String.valueOf(data.get_ICodinterfase()).replace("'", "''")+"'", "");
      // Any existing interface with the same code blocks the insert. A code containing a quote,
      // such as AB'1, is searched as 'AB''1'.
      if (vInterfases.size() > 0)
        throw new BusinessRuleException(errorBundle.getString("InterfaceExistCode"), -100L);

      // newId fills the new interface id from the database. That id is then copied into the detail
      // row, so it must be assigned before the detail object is built.
      interfase.newId(conn);
      // Audit columns: the current time and the acting user's id as text. Every row written by
      // this class is stamped this way.
      interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
      interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
      // Each nullable column is either set from the request or explicitly marked null, so the
      // inserted row never keeps a default the request did not ask for.
      if (data.get_ICodinterfase()==null) interfase.setNullCodInterfase(); else interfase.setCodInterfase(data.get_ICodinterfase());
      if (data.get_IDesinterfase()==null)
        interfase.setNullDesInterfase();
      else
        interfase.setDesInterfase(data.get_IDesinterfase());
      if (data.get_IIdclaseinterfase()==null)
        interfase.setNullIdClaseInterfase();
      else
        interfase.setIdClaseInterfase(data.get_IIdclaseinterfase());
      if (data.get_IFechaini()==null) interfase.setNullFechaIni(); else interfase.setFechaIni(new Date(data.get_IFechaini().getTime()));
      if (data.get_IFechafin()==null) interfase.setNullFechaFin(); else interfase.setFechaFin(new Date(data.get_IFechafin().getTime()));
      // The two truncation flags are copied without a null check.
      interfase.setTruncIni(data.get_ITruncIni());
      interfase.setTruncFin(data.get_ITruncFin());
      // Start offsets in months, days, hours, minutes and seconds; each is stored or nulled on its
      // own.
      if (data.get_IOffsetIniMeses()==null) interfase.setNullOffsetIniMeses(); else interfase.setOffsetIniMeses(data.get_IOffsetIniMeses());
      if (data.get_IOffsetIniDias()==null) interfase.setNullOffsetIniDias(); else interfase.setOffsetIniDias(data.get_IOffsetIniDias());
      if (data.get_IOffsetIniHoras()==null) interfase.setNullOffsetIniHoras(); else interfase.setOffsetIniHoras(data.get_IOffsetIniHoras());
      if (data.get_IOffsetIniMins()==null) interfase.setNullOffsetIniMins(); else interfase.setOffsetIniMins(data.get_IOffsetIniMins());
      if (data.get_IOffsetIniSegs()==null) interfase.setNullOffsetIniSegs(); else interfase.setOffsetIniSegs(data.get_IOffsetIniSegs());
      // End offsets, handled the same way as the start offsets.
      if (data.get_IOffsetFinMeses()==null) interfase.setNullOffsetFinMeses(); else interfase.setOffsetFinMeses(data.get_IOffsetFinMeses());
      if (data.get_IOffsetFinDias()==null) interfase.setNullOffsetFinDias(); else interfase.setOffsetFinDias(data.get_IOffsetFinDias());
      if (data.get_IOffsetFinHoras()==null) interfase.setNullOffsetFinHoras(); else interfase.setOffsetFinHoras(data.get_IOffsetFinHoras());
      if (data.get_IOffsetFinMins()==null) interfase.setNullOffsetFinMins(); else interfase.setOffsetFinMins(data.get_IOffsetFinMins());
      if (data.get_IOffsetFinSegs()==null) interfase.setNullOffsetFinSegs(); else interfase.setOffsetFinSegs(data.get_IOffsetFinSegs());
      // Number of periods and the two recovery periods, each nullable.
      if (data.get_INumperiodos()==null) interfase.setNullNumPeriodos(); else interfase.setNumPeriodos(data.get_INumperiodos());
      if (data.get_IPeriodrecup()==null) interfase.setNullPeriodRecup(); else interfase.setPeriodRecup(data.get_IPeriodrecup());
      if (data.get_IPeriodrecupHora()==null) interfase.setNullPeriodRecupHora(); else interfase.setPeriodRecupHora(data.get_IPeriodrecupHora());
      if (data.get_IActivoflag()==null) interfase.setNullActivoFlag(); else interfase.setActivoFlag(data.get_IActivoflag());
      if (data.get_ILogflag()==null) interfase.setNullLogFlag(); else interfase.setLogFlag(data.get_ILogflag());
      if (data.get_IBatchflag()==null) interfase.setNullBatchFlag(); else interfase.setBatchFlag(data.get_IBatchflag());
      if (data.get_IOnlineflag()==null)
      {
        interfase.setNullOnLineFlag();
      }
      else
      {
        interfase.setOnLineFlag(data.get_IOnlineflag());
        // Only the exact value "S" triggers updateActivationPoint. Any other non-null online flag
        // is stored without touching acquisition points.
        if ("S".equals(data.get_IOnlineflag()))
        {
          //Actualizamos la tabla de puntos de activacion
          updateActivationPoint(conn, data.get_IIdinterfase().toString(), errorBundle);
        }
      }
      // These three columns are set only when present and are never explicitly nulled on insert,
      // unlike the columns above.
      if (data.get_IDirectoFlag()!=null) interfase.setDirectoFlag(data.get_IDirectoFlag());
      if (data.get_IFormatoFecha()!=null) interfase.setFormatoFecha(data.get_IFormatoFecha());
      if (data.get_ISeparadorDecimales()!=null) interfase.setSeparadorDecimales(data.get_ISeparadorDecimales());
      // The time-zone id is logged at info level on every insert, before it is stored or nulled.
      Log.getInstance().info("ID_ZONA_HORARIA:" + data.getIIdZonaHoraria());
      if(data.getIIdZonaHoraria() != null)
      {
        interfase.setIdZonaHoraria(data.getIIdZonaHoraria());
      }
      else
      {
        interfase.setNullIdZonaHoraria();
      }
      // The date-conversion flag is copied as is, with no null check.
      interfase.setFlgConvFecRet(data.getFlgConvFecRet());

      Vector vFoundModInterfase=new Vector();
      // The module pair is looked up by its source and destination names, with quotes doubled. For
      // source O'X and destination Y the filter reads MODULO_ORIGEN='O''X' AND MODULO_DESTINO='Y'.
      zSearch="MODULO_ORIGEN='"+String.valueOf(data.get_MSource()).replace("'", "''")+"' AND MODULO_DESTINO='"+String.valueOf(data.get_MDestine()).replace("'", "''")+"'";
      vFoundModInterfase=CenbdtModInterfase.search(conn, zSearch, "");
      // If the pair already exists, the first row returned is reused and only its id is copied to
      // the interface.
      if (vFoundModInterfase.size()!=0)
      {
        modinterfase=(CenbdtModInterfase)vFoundModInterfase.elementAt(0);
        interfase.setIdModInterfase(modinterfase.getIdModInterfase());
      }
      else
      {
        // A missing pair is created with a new id and with the interface's active flag. It is
        // inserted before the interface row that refers to it.
        modinterfase.newId(conn);
        modinterfase.setModuloOrigen(data.get_MSource());
        modinterfase.setModuloDestino(data.get_MDestine());
        modinterfase.setActivoFlag(data.get_IActivoflag());
        modinterfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
        modinterfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
        interfase.setIdModInterfase(modinterfase.getIdModInterfase());
        modinterfase.insert(conn);
      }

      // The class type code chooses the detail table. A code outside 1 to 7 matches no case, so no
      // interface or detail row is written, yet the method still commits, including any new module
      // pair, and returns true.
      int typeinterface = new Long(data.get_clasetype()).intValue();
      switch (typeinterface)
      {
        case 1:
          // Servlet detail: method, class, server and function names, each stored or nulled.
          CenbdtInterfaseServlet servlet= new CenbdtInterfaseServlet();
          servlet.setIdInterfase(interfase.getIdInterfase());
          servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
          servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_SNommethod()==null) servlet.setNullNomMetodo(); else servlet.setNomMetodo(data.get_SNommethod());
          if (data.get_SNomclass()==null) servlet.setNullNomClase(); else servlet.setNomClase(data.get_SNomclass());
          if (data.get_SNomServer()==null) servlet.setNullServidor(); else servlet.setServidor(data.get_SNomServer());
          if (data.get_SNomfuncion()==null) servlet.setNullFuncion(); else servlet.setFuncion(data.get_SNomfuncion());

          // Ids of the four list groups sent in the request. A non-zero id is reused for every
          // field of that type. A zero id makes the first such field take a new id, which the
          // variable keeps for the rest of the loop.
          long CMPIDAcodeServlet=data.get_SFieldin();
          long CLSIDAcodeServlet=data.get_SClassin();
          long CMPVTAcodeServlet=data.get_SFieldout();
          long CLSVTAcodeServlet=data.get_SClassout();
          // One list row is written per field in the request, in the request's order, and each
          // carries its own order value.
          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            // Example: two CMP_IDA fields with a zero incoming id. The first calls newId and gets,
            // say, 501; the second reuses 501. Both rows are inserted under ID_DATO 501, and the
            // servlet's outgoing field list is set to 501.
            if (type.equals("CMP_IDA"))
            {
              if (CMPIDAcodeServlet!=0)
              {
                listadatos.setIdDato(CMPIDAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setCamposIda(CMPIDAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMPIDAcodeServlet      =listadatos.getIdDato();
                servlet.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CMP_VTA"))
            {
              if (CMPVTAcodeServlet!=0)
              {
                listadatos.setIdDato(CMPVTAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setCamposVuelta(CMPVTAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMPVTAcodeServlet      =listadatos.getIdDato();
                servlet.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("CLS_IDA"))
            {
              if (CLSIDAcodeServlet!=0)
              {
                listadatos.setIdDato(CLSIDAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setClaseDatosIda(CLSIDAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CLSIDAcodeServlet      =listadatos.getIdDato();
                servlet.setClaseDatosIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CLS_VTA"))
            {
              if (CLSVTAcodeServlet!=0)
              {
                listadatos.setIdDato(CLSVTAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CLSVTAcodeServlet      =listadatos.getIdDato();
                servlet.setClaseDatosVuelta(listadatos.getIdDato());
              }
            }

            // Columns no field has set are explicitly marked null. The check repeats every
            // iteration, but only the state at the detail insert matters.
            if (servlet.isNullCamposIda()) servlet.setNullCamposIda();
            if (servlet.isNullClaseDatosIda()) servlet.setNullClaseDatosIda();
            if (servlet.isNullCamposVuelta()) servlet.setNullCamposVuelta();
            if (servlet.isNullClaseDatosVuelta()) servlet.setNullClaseDatosVuelta();
            // List rows are inserted inside the loop, before the interface and detail rows that
            // point at their group ids.
            listadatos.insert(conn);
          }

          // The interface row is inserted first, then the detail row that carries the same
          // interface id.
          interfase.insert(conn);
          servlet.insert(conn);
          break;
        case 2:
          // View detail: view name and remote database, plus outgoing and return field lists.
          CenbdtInterfaseVista view= new CenbdtInterfaseVista();
          view.setIdInterfase(interfase.getIdInterfase());
          view.setFecHorActExtended(new Date(System.currentTimeMillis()));
          view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_VViewname()==null) view.setNullNombreVista(); else view.setNombreVista(data.get_VViewname());
          if (data.get_VBdremote()==null) view.setNullBdatosRemota(); else view.setBdatosRemota(data.get_VBdremote());
          // Group ids for the two view lists follow the same zero-means-new rule as the servlet
          // case.
          long IDAcodeView=data.get_VFieldin();
          long VTAcodeView=data.get_VFieldout();
          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_IDA"))
            {
              if (IDAcodeView!=0)
              {
                listadatos.setIdDato(IDAcodeView);
                listadatos.setOrden(data.getFields(i).getOrder());
                view.setCamposIda(IDAcodeView);
              }
              else
              {
	        listadatos.newId(conn);
	        listadatos.setOrden(data.getFields(i).getOrder());
	        IDAcodeView            =listadatos.getIdDato();
	        view.setCamposIda(listadatos.getIdDato());
              }
            }
            // This is a separate if rather than else-if, which behaves the same here because a
            // type string equals at most one of the two literals.
            if (type.equals("CMP_VTA"))
            {
              if (VTAcodeView!=0)
              {
                listadatos.setIdDato(VTAcodeView);
                listadatos.setOrden(data.getFields(i).getOrder());
                view.setCamposVuelta(VTAcodeView);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                VTAcodeView            =listadatos.getIdDato();
                view.setCamposVuelta(listadatos.getIdDato());
              }
            }
            if (view.isNullCamposIda()) view.setNullCamposIda();
            if (view.isNullCamposVuelta()) view.setNullCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          view.insert(conn);
          break;

        case 3:
          // Openlink detail: business function, server id and name, credentials and frame options,
          // plus six lists.
          CenbdtInterfaseOplink oplink= new CenbdtInterfaseOplink();
          oplink.setIdInterfase(interfase.getIdInterfase());
          oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
          oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_OBusinessfunction()==null) oplink.setNullFuncionNegocio(); else oplink.setFuncionNegocio(data.get_OBusinessfunction());
          if (data.get_OServerid()==null) oplink.setNullIdServidor(); else oplink.setIdServidor(data.get_OServerid());
          if (data.get_OServername()==null) oplink.setNullNombreServidor(); else oplink.setNombreServidor(data.get_OServername());
          if (data.get_OUser()==null) oplink.setNullUsuarioOplink(); else oplink.setUsuarioOplink(data.get_OUser());
          if (data.get_OPassword()==null) oplink.setNullPasswordOplink(); else oplink.setPasswordOplink(data.get_OPassword());
          // The five frame-related options are set only when present. On insert they are never
          // explicitly nulled, unlike in changeClaseInterfase.
          if (data.get_OVariasTramasFlag()!=null) oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());
          if (data.get_OEnviarRecibirTramas()!=null) oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());
          if (data.get_OTamanoTrama()!=null) oplink.setTamanoTrama(data.get_OTamanoTrama());
          if (data.get_OCompletarTrama()!=null) oplink.setCompletarTramaFlag(data.get_OCompletarTrama());
          if (data.get_OPartirRegistro()!=null) oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());

          // Six group ids: fields, lengths and separators for the outgoing and return directions,
          // each following the zero-means-new rule.
          long CMDIDA=data.get_OFieldin();
          long LENIDA=data.get_OFieldlenghtin();
          long SEPIDA=data.get_OFieldseparatorin();
          long CMDVTA=data.get_OFieldout();
          long LENVTA=data.get_OFieldlengthout();
          long SEPVTA=data.get_OFieldseparatorout();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_IDA"))
            {
              if (CMDIDA!=0)
              {
                listadatos.setIdDato(CMDIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setCamposIda(CMDIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMDIDA=listadatos.getIdDato();
                oplink.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CMP_VTA"))
            {
              if (CMDVTA!=0)
              {
                listadatos.setIdDato(CMDVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setCamposVuelta(CMDVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMDVTA=listadatos.getIdDato();
                oplink.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("LEN_IDA"))
            {
              if (LENIDA!=0)
              {
                listadatos.setIdDato(LENIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setLongCamposIda(LENIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENIDA=listadatos.getIdDato();
                oplink.setLongCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("LEN_VTA"))
            {
              if (LENVTA!=0)
              {
                listadatos.setIdDato(LENVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setLongCamposVuelta(LENVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENVTA=listadatos.getIdDato();
                oplink.setLongCamposVuelta(listadatos.getIdDato());
              }

            }
            else if (type.equals("SEP_IDA"))
            {
              if (SEPIDA!=0)
              {
                listadatos.setIdDato(SEPIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setSepCamposIda(SEPIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPIDA=listadatos.getIdDato();
                oplink.setSepCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("SEP_VTA"))
            {
              if (SEPVTA!=0)
              {
                listadatos.setIdDato(SEPVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setSepCamposVuelta(SEPVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPVTA=listadatos.getIdDato();
                oplink.setSepCamposVuelta(listadatos.getIdDato());
              }

            }
            // Each of the six list columns that no field has set is explicitly marked null before
            // the list row is inserted.
            if (oplink.isNullCamposIda()) oplink.setNullCamposIda();
            if (oplink.isNullCamposVuelta()) oplink.setNullCamposVuelta();
            if (oplink.isNullSepCamposIda()) oplink.setNullSepCamposIda();
            if (oplink.isNullSepCamposVuelta()) oplink.setNullSepCamposVuelta();
            if (oplink.isNullLongCamposIda()) oplink.setNullLongCamposIda();
            if (oplink.isNullLongCamposVuelta()) oplink.setNullLongCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          oplink.insert(conn);
          break;

        case 4:
        {
          // The braces around this case give its locals their own scope, so case 6 can declare
          // LENcode and SEPcode again without a clash.
          CenbdtInterfaseFichero file= new CenbdtInterfaseFichero();
          file.setIdInterfase(interfase.getIdInterfase());
          file.setFecHorActExtended(new Date(System.currentTimeMillis()));
          file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_FAccesstype()==null) file.setNullTipoAcceso(); else file.setTipoAcceso(data.get_FAccesstype());
          if (data.get_FPath()==null) file.setNullRutaAcceso(); else file.setRutaAcceso(data.get_FPath());
          if (data.get_FHost()==null) file.setNullNombreMaquina(); else file.setNombreMaquina(data.get_FHost());
          if (data.get_FFilename()==null) file.setNullNombreFichero(); else file.setNombreFichero(data.get_FFilename());
          if (data.get_FFileuser()==null) file.setNullUsuarioAcceso(); else file.setUsuarioAcceso(data.get_FFileuser());
          if (data.get_FFilepassword()==null) file.setNullPasswordAcceso(); else file.setPasswordAcceso(data.get_FFilepassword());
          if (data.get_FPort()==null) file.setNullPuertoFtp(); else file.setPuertoFtp(data.get_FPort());
          // The numeric flags become booleans: 0 maps to false and any other value to true, so 2
          // is stored as true.
          if (data.get_FDeletefile()==null) file.setNullBorrarFicheroOrigen(); else file.setBorrarFicheroOrigen(!(data.get_FDeletefile().longValue()==0));
          if (data.get_FRenamefile()==null) file.setNullRenombrarFichero(); else file.setRenombrarFichero(!(data.get_FRenamefile().longValue()==0));
          if (data.get_FPrefixrename()==null) file.setNullPrefijoRenombrar(); else file.setPrefijoRenombrar(data.get_FPrefixrename());
          if (data.get_FUltimaVersion()==null) file.setNullFUltimaVersion(); else file.setFUltimaVersion(data.get_FUltimaVersion());
          if (data.get_FLineFeed()==null) file.setNullSaltoLinea(); else file.setSaltoLinea(data.get_FLineFeed());
          // An input file only keeps return-direction lists, so only CMP_VTA, SEP_VTA and LEN_VTA
          // fields are mapped here.
          long VTAcode=data.get_FFieldout();
          long LENcode=data.get_FFieldlengthout();
          long SEPcode=data.get_FFieldseparatorout();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_VTA"))
            {
              if (VTAcode!=0)
              {
                listadatos.setIdDato(VTAcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setCamposVuelta(VTAcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                VTAcode          =listadatos.getIdDato();
                file.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("SEP_VTA"))
            {
              if (SEPcode!=0)
              {
                listadatos.setIdDato(SEPcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setSepCamposVuelta(SEPcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPcode         =listadatos.getIdDato();
                file.setSepCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("LEN_VTA"))
            {
              if (LENcode!=0)
              {
                listadatos.setIdDato(LENcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setLongCamposVuelta(LENcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENcode         =listadatos.getIdDato();
                file.setLongCamposVuelta(listadatos.getIdDato());
              }
            }
            // Return-direction list columns left unset by the fields are explicitly marked null.
            if (file.isNullCamposVuelta()) file.setNullCamposVuelta();
            if (file.isNullSepCamposVuelta()) file.setNullSepCamposVuelta();
            if (file.isNullLongCamposVuelta()) file.setNullLongCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          file.insert(conn);
          break;
        }

        case 5:
          CenbdtInterfaseHttp http= new CenbdtInterfaseHttp();

          // The id is set before the call because fillHttpInterfase copies everything else but not
          // the id. That helper also inserts the list rows, leaving only the detail insert to this
          // case.
          http.setIdInterfase(interfase.getIdInterfase());
          fillHttpInterfase(data, http, conn);

          interfase.insert(conn);
          http.insert(conn);
          break;

        case 6:
        {
          // The output-file detail shares the input file's access fields but adds the
          // confirmation-file options. It keeps outgoing-direction lists only.
          CenbdtInterfaseFichSal outputFile = new CenbdtInterfaseFichSal();
          outputFile.setIdInterfase(interfase.getIdInterfase());
          outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
          outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_FAccesstype()==null) outputFile.setNullTipoAcceso(); else outputFile.setTipoAcceso(data.get_FAccesstype());
          if (data.get_FPath()==null) outputFile.setNullRutaAcceso(); else outputFile.setRutaAcceso(data.get_FPath());
          if (data.get_FHost()==null) outputFile.setNullNombreMaquina(); else outputFile.setNombreMaquina(data.get_FHost());
          if (data.get_FFilename()==null) outputFile.setNullNombreFichero(); else outputFile.setNombreFichero(data.get_FFilename());
          if (data.get_FFileuser()==null) outputFile.setNullUsuarioAcceso(); else outputFile.setUsuarioAcceso(data.get_FFileuser());
          if (data.get_FFilepassword()==null) outputFile.setNullPasswordAcceso(); else outputFile.setPasswordAcceso(data.get_FFilepassword());
          if (data.get_FPort()==null) outputFile.setNullPuertoFtp(); else outputFile.setPuertoFtp(data.get_FPort());
          // Confirmation flag: 0 maps to false and any other value to true; null stores a null
          // column.
          if (data.get_FSendconfirmfile()==null) outputFile.setNullMandarFicheroConfirm(); else outputFile.setMandarFicheroConfirm(!(data.get_FSendconfirmfile().longValue()==0));
          if (data.get_FConfirmfileextension()==null) outputFile.setNullExtensionConfirm(); else outputFile.setExtensionConfirm(data.get_FConfirmfileextension());
          if (data.get_FLineFeed()==null) outputFile.setNullSaltoLinea(); else outputFile.setSaltoLinea(data.get_FLineFeed());
          // Outgoing field, length and separator group ids follow the same zero-means-new rule.
          long IDAcode=data.get_FFieldin();
          long LENcode=data.get_FFieldlengthin();
          long SEPcode=data.get_FFieldseparatorin();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();
            if (type.equals("CMP_IDA"))
            {
              if (IDAcode!=0)
              {
                listadatos.setIdDato(IDAcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setCamposIda(IDAcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                IDAcode          =listadatos.getIdDato();
                outputFile.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("SEP_IDA"))
            {

              if (SEPcode!=0)
              {
                listadatos.setIdDato(SEPcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setSepCamposIda(SEPcode);
              }
              else
              {

                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPcode         =listadatos.getIdDato();
                outputFile.setSepCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("LEN_IDA"))
            {

              if (LENcode!=0)
              {
                listadatos.setIdDato(LENcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setLongCamposIda(LENcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENcode         =listadatos.getIdDato();
                outputFile.setLongCamposIda(listadatos.getIdDato());
              }


            }
            // Outgoing list columns left unset are marked null before each list insert.
            if (outputFile.isNullCamposIda()) outputFile.setNullCamposIda();
            if (outputFile.isNullSepCamposIda()) outputFile.setNullSepCamposIda();
            if (outputFile.isNullLongCamposIda()) outputFile.setNullLongCamposIda();
            listadatos.insert(conn);

          }
          interfase.insert(conn);
          outputFile.insert(conn);

          break;
        }
        case 7:
          CenbdtInterfaseWebservice webservice = new CenbdtInterfaseWebservice();

          // Like the HTTP case, the id is set here and the remaining columns and the list rows
          // come from fillWebserviceInterfase.
          webservice.setIdInterfase(interfase.getIdInterfase());
          fillWebserviceInterfase(data, webservice, conn);

          interfase.insert(conn);
          webservice.insert(conn);
          break;
      }
      // Commits the whole insert: the module pair when new, the list rows, the interface row and
      // the detail row.
      conn.commit();
      return true;
    }

    if (data.get_IIdinterfase().intValue()!=0)//modificar
    {
      // The modify path works on the stored row. A null read is reported as a concurrent change
      // before anything is written.
      interfase= CenbdtInterfase.read(conn, data.get_IIdinterfase()) ;
      if (interfase == null)
        throw new BusinessRuleException(errorBundle.getString("RegisterWasModified"), -100L);//DATOS MODIFICADOS - INTENTELO DE NUEVO

      // For most columns below, the request value is compared with the stored one and set only
      // when it differs or when nullability changes.
      String codinterfase=data.get_ICodinterfase();
      if (!codinterfase.equals(interfase.getCodInterfase()))
        interfase.setCodInterfase(codinterfase);
      String desinterfase=data.get_IDesinterfase();
      if (!desinterfase.equals(interfase.getDesInterfase()))
        interfase.setDesInterfase(desinterfase);
      java.util.Date initialdate=data.get_IFechaini();
      if (initialdate==null)
      {
        if (!interfase.isNullFechaIni()) interfase.setNullFechaIni();
      }
      else
      {
        // The != compares object references rather than dates, so whenever the request carries a
        // start date it is written again.
        if (initialdate!=interfase.getFechaIni())
          interfase.setFechaIni(new Date(initialdate.getTime()));
      }
      java.util.Date enddate=data.get_IFechafin();
      if (enddate==null)
      {
        if (!interfase.isNullFechaFin()) interfase.setNullFechaFin();
      }
      else
      {
        if (enddate!=interfase.getFechaFin())
          interfase.setFechaFin(new Date(enddate.getTime()));
      }

      // Truncation flags are always overwritten, as on insert.
      interfase.setTruncIni(data.get_ITruncIni());
      interfase.setTruncFin(data.get_ITruncFin());
      Long offsetIniMeses=data.get_IOffsetIniMeses();
      if (offsetIniMeses==null)
      {
        if (!interfase.isNullOffsetIniMeses()) interfase.setNullOffsetIniMeses();
      }
      else
      {
        // A value is set when the stored column is null or holds a different number. For example,
        // stored 3 with request 3 leaves the column alone, while a stored null with request 0 sets
        // it to 0.
        if ((!interfase.isNullOffsetIniMeses() && offsetIniMeses.longValue()!=interfase.getOffsetIniMeses()) || interfase.isNullOffsetIniMeses())
          interfase.setOffsetIniMeses(offsetIniMeses);
      }
      Long offsetIniDias=data.get_IOffsetIniDias();
      if (offsetIniDias==null)
      {
        if (!interfase.isNullOffsetIniDias()) interfase.setNullOffsetIniDias();
      }
      else
      {
        if ((!interfase.isNullOffsetIniDias() && offsetIniDias.longValue()!=interfase.getOffsetIniDias()) || interfase.isNullOffsetIniDias())
          interfase.setOffsetIniDias(offsetIniDias);
      }
      Long offsetIniHoras=data.get_IOffsetIniHoras();
      if (offsetIniHoras==null)
      {
        if (!interfase.isNullOffsetIniHoras()) interfase.setNullOffsetIniHoras();
      }
      else
      {
        if ((!interfase.isNullOffsetIniHoras() && offsetIniHoras.longValue()!=interfase.getOffsetIniHoras()) || interfase.isNullOffsetIniHoras())
          interfase.setOffsetIniHoras(offsetIniHoras);
      }
      Long offsetIniMins=data.get_IOffsetIniMins();
      if (offsetIniMins==null)
      {
        if (!interfase.isNullOffsetIniMins()) interfase.setNullOffsetIniMins();
      }
      else
      {
        if ((!interfase.isNullOffsetIniMins() && offsetIniMins.longValue()!=interfase.getOffsetIniMins()) || interfase.isNullOffsetIniMins())
          interfase.setOffsetIniMins(offsetIniMins);
      }
      Long offsetIniSegs=data.get_IOffsetIniSegs();
      if (offsetIniSegs==null)
      {
        if (!interfase.isNullOffsetIniSegs()) interfase.setNullOffsetIniSegs();
      }
      else
      {
        if ((!interfase.isNullOffsetIniSegs() && offsetIniSegs.longValue()!=interfase.getOffsetIniSegs()) || interfase.isNullOffsetIniSegs())
          interfase.setOffsetIniSegs(offsetIniSegs);
      }

      // End offsets follow the same compare-then-set rule as the start offsets.
      Long offsetFinMeses=data.get_IOffsetFinMeses();
      if (offsetFinMeses==null)
      {
        if (!interfase.isNullOffsetFinMeses()) interfase.setNullOffsetFinMeses();
      }
      else
      {
        if ((!interfase.isNullOffsetFinMeses() && offsetFinMeses.longValue()!=interfase.getOffsetFinMeses()) || interfase.isNullOffsetFinMeses())
          interfase.setOffsetFinMeses(offsetFinMeses);
      }
      Long offsetFinDias=data.get_IOffsetFinDias();
      if (offsetFinDias==null)
      {
        if (!interfase.isNullOffsetFinDias()) interfase.setNullOffsetFinDias();
      }
      else
      {
        if ((!interfase.isNullOffsetFinDias() && offsetFinDias.longValue()!=interfase.getOffsetFinDias()) || interfase.isNullOffsetFinDias())
          interfase.setOffsetFinDias(offsetFinDias);
      }
      Long offsetFinHoras=data.get_IOffsetFinHoras();
      if (offsetFinHoras==null)
      {
        if (!interfase.isNullOffsetFinHoras()) interfase.setNullOffsetFinHoras();
      }
      else
      {
        if ((!interfase.isNullOffsetFinHoras() && offsetFinHoras.longValue()!=interfase.getOffsetFinHoras()) || interfase.isNullOffsetFinHoras())
          interfase.setOffsetFinHoras(offsetFinHoras);
      }
      Long offsetFinMins=data.get_IOffsetFinMins();
      if (offsetFinMins==null)
      {
        if (!interfase.isNullOffsetFinMins()) interfase.setNullOffsetFinMins();
      }
      else
      {
        if ((!interfase.isNullOffsetFinMins() && offsetFinMins.longValue()!=interfase.getOffsetFinMins()) || interfase.isNullOffsetFinMins())
          interfase.setOffsetFinMins(offsetFinMins);
      }
      Long offsetFinSegs=data.get_IOffsetFinSegs();
      if (offsetFinSegs==null)
      {
        if (!interfase.isNullOffsetFinSegs()) interfase.setNullOffsetFinSegs();
      }
      else
      {
        if ((!interfase.isNullOffsetFinSegs() && offsetFinSegs.longValue()!=interfase.getOffsetFinSegs()) || interfase.isNullOffsetFinSegs())
          interfase.setOffsetFinSegs(offsetFinSegs);
      }

      Long numperiodos=data.get_INumperiodos();
      if (numperiodos==null)
      {
        if (!interfase.isNullNumPeriodos()) interfase.setNullNumPeriodos();
      }
      else
      {
        if (numperiodos.longValue()!=interfase.getNumPeriodos())
          interfase.setNumPeriodos(numperiodos);
      }
      Long periodrecup=data.get_IPeriodrecup();
      if (periodrecup==null)
      {
        if (!interfase.isNullPeriodRecup()) interfase.setNullPeriodRecup();
      }
      else
      {
        if (periodrecup.longValue()!=interfase.getPeriodRecup())
          interfase.setPeriodRecup(periodrecup);
      }
      Long periodrecuphora=data.get_IPeriodrecupHora();
      if (periodrecuphora==null)
      {
        if (!interfase.isNullPeriodRecupHora()) interfase.setNullPeriodRecupHora();
      }
      else
      {
        // The recovery hour uses the same null-aware comparison as the offsets.
        if ((interfase.isNullPeriodRecupHora()) ||
            (!interfase.isNullPeriodRecupHora() && periodrecuphora.longValue()!=interfase.getPeriodRecupHora()))
          interfase.setPeriodRecupHora(periodrecuphora);
      }
      // The string flags are compared with equals and set only when the text differs; a null
      // request value clears a non-null column.
      String activeflag=data.get_IActivoflag();
      if (activeflag==null)
      {
        if (!interfase.isNullActivoFlag()) interfase.setNullActivoFlag();
      }
      else
      {
        if (!activeflag.equals(interfase.getActivoFlag()))
          interfase.setActivoFlag(activeflag);
      }
      String logflag=data.get_ILogflag();
      if (logflag==null)
      {
        if (!interfase.isNullLogFlag()) interfase.setNullLogFlag();
      }
      else
      {
        if (!logflag.equals(interfase.getLogFlag()))
          interfase.setLogFlag(logflag);
      }
      String batchflag=data.get_IBatchflag();
      if (batchflag==null)
      {
        if (!interfase.isNullBatchFlag()) interfase.setNullBatchFlag();
      }
      else
      {
        if (!batchflag.equals(interfase.getBatchFlag()))
          interfase.setBatchFlag(batchflag);
      }

      String onlineflag=data.get_IOnlineflag();
      if (onlineflag==null)
      {
        if (!interfase.isNullOnLineFlag()) interfase.setNullOnLineFlag();
      }
      else
      {
        if (!onlineflag.equals(interfase.getOnLineFlag()))
        {
          interfase.setOnLineFlag(onlineflag);
        }
        // With online flag "S", the acquisition points of this interface are activated on every
        // modify, even when the flag did not change. Here the stored interface id is used.
        if ("S".equals(onlineflag))
        {
          //Actualizamos la tabla de puntos de activacion
          updateActivationPoint(conn, new Long(interfase.getIdInterfase()).toString(), errorBundle);
        }
      }

      String directoFlag=data.get_IDirectoFlag();
      if (directoFlag==null)
      {
        if (!interfase.isNullDirectoFlag()) interfase.setNullDirectoFlag();
      }
      else
      {
        if (!directoFlag.equals(interfase.getDirectoFlag()))
          interfase.setDirectoFlag(directoFlag);
      }

      String formatoFecha=data.get_IFormatoFecha();
      if (formatoFecha==null)
      {
        if (!interfase.isNullFormatoFecha()) interfase.setNullFormatoFecha();
      }
      else
      {
        if (!formatoFecha.equals(interfase.getFormatoFecha()))
          interfase.setFormatoFecha(formatoFecha);
      }

      String separadorDecimales=data.get_ISeparadorDecimales();
      if (separadorDecimales==null)
      {
        if (!interfase.isNullSeparadorDecimales()) interfase.setNullSeparadorDecimales();
      }
      else
      {
        if (!separadorDecimales.equals(interfase.getSeparadorDecimales()))
          interfase.setSeparadorDecimales(separadorDecimales);
      }

      // The time zone is always overwritten or nulled, without comparing it to the stored value.
      if(data.getIIdZonaHoraria() != null)
      {
        interfase.setIdZonaHoraria(data.getIIdZonaHoraria());
      }
      else
      {
        interfase.setNullIdZonaHoraria();
      }

      interfase.setFlgConvFecRet(data.getFlgConvFecRet());
      // Resolves the module pair by source and destination, reusing an existing one or inserting a
      // new one, and sets its id on the in-memory interface.
      updateModInterfase(data, interfase, modinterfase, conn, errorBundle);

      // None of the changes above have been written yet. The interface row is updated inside
      // changeClaseInterfase or idemClaseInterfase, and both of them pick the detail type from
      // get_clasetype() rather than from this value.
      Long idclaseinterfase=data.get_IIdclaseinterfase();

      // A changed class drops the old detail row and its lists and creates the new type. An
      // unchanged class rewrites the existing detail in place.
      if (idclaseinterfase.longValue()!=interfase.getIdClaseInterfase())
      {
          changeClaseInterfase(data, interfase, conn, errorBundle);
     }

     else if (idclaseinterfase.longValue()==interfase.getIdClaseInterfase())
     {
         idemClaseInterfase(data, interfase, conn, errorBundle);
     }
   }
   // Reached only by the modify path, because the insert path returns after its own commit.
   conn.commit();
   return true;
 }
    

    // -------------------------------------------------- deleteListInformation
    public static void deleteListInformation(long    iddato, 
                                             Connection conn, 
                                             ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
        // Deletes every list row of one ID_DATO group. An id with no rows leaves the connection
        // untouched.
        String            zSearch = null;
        
        Log             logInstance = Log.getInstance();
        
        try {
        
            CenbdtInterfListaDatos item      = new CenbdtInterfListaDatos();
            Vector                vFoundList = new Vector();

            //Busco para borrar los elementos que pertenecen a la lista
            zSearch = "ID_DATO="+iddato;
            // The filter concatenates the numeric id unquoted, so group 501 gives ID_DATO=501.
            vFoundList = CenbdtInterfListaDatos.search(conn, zSearch, "");

            for (int g=0; g<vFoundList.size(); g++)
            {
                item=(CenbdtInterfListaDatos)vFoundList.elementAt(g);
                item.delete(conn);
            }

        }catch (SQLException e){
            // Database errors become BusinessRuleException without a rollback here; the caller
            // that owns the transaction decides whether to undo it.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException( -100, errorBundle.getString("ErrorWhileOperatingDatabase"), e.toString());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw new BusinessRuleException( -100, errorBundle.getString("CorruptedData"), e.toString());
        }
        
    }
    
    
    // -------------------------------------------------- fillHttpInterfase
    public static void fillHttpInterfase(CenBdiInterfaseData     data,
                                         CenbdtInterfaseHttp     http, 
                                         Connection              conn) throws SQLException {

        // Copies the HTTP request data into the detail object and inserts one list row per field.
        // The caller still has to insert or update the HTTP row itself.
        CenbdtInterfListaDatos  listadatos    = null;
        String              type           = null;
        
        // Audit columns are stamped on the detail object here, because neither HTTP caller sets
        // them.
        http.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        http.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
        
        if (data.get_HUrl()==null)
            http.setNullHttpUrl();
        else
            http.setHttpUrl(data.get_HUrl());
                          
        if (data.get_HRequestmethod()==null)
        {
            http.setNullMetodoRequest();
        }
        else
            http.setMetodoRequest(data.get_HRequestmethod());
        
        // The URL attribute is copied without a null check, unlike the URL and request method
        // above.
        http.setAtributoUrl(data.get_HAtributourl());
        // Six group ids: fields and data classes for both directions, plus request attribute names
        // and values. A zero id means the first field of that type creates the group.
        long CMPIDAcodeHttp    = data.get_HFieldin();
        long CLSIDAcodeHttp    = data.get_HClassin();
        long CMPVTAcodeHttp    = data.get_HFieldout();
        long CLSVTAcodeHttp    = data.get_HClassout();
        long ATRNOMcodeHttp    = data.get_HAtrnom();
        long ATRVALcodeHttp    = data.get_HAtrval();
        
        for (int i=0; i<data.getFormatCount(); i++){
                        
            listadatos = new CenbdtInterfListaDatos();
        
            listadatos.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            
            type = data.getFields(i).getType();
                        
            if (type.equals("CMP_IDA")){
            
                
                // A non-zero incoming id is reused for every CMP_IDA field; otherwise the first
                // one takes a new id and the later ones reuse it.
                if (CMPIDAcodeHttp!=0)
                {
                    listadatos.setIdDato(CMPIDAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setCamposIda(CMPIDAcodeHttp);
                }
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPIDAcodeHttp = listadatos.getIdDato();
                    http.setCamposIda(listadatos.getIdDato());
                }
                
            }
            
            else if (type.equals("CMP_VTA")){
            
                
                if (CMPVTAcodeHttp!=0)
                {
                    listadatos.setIdDato(CMPVTAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setCamposVuelta(CMPVTAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPVTAcodeHttp = listadatos.getIdDato();
                    http.setCamposVuelta(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_IDA")){
            
                
                if (CLSIDAcodeHttp!=0)
                {
                    listadatos.setIdDato(CLSIDAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setClaseDatosIda(CLSIDAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSIDAcodeHttp = listadatos.getIdDato();
                    http.setClaseDatosIda(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_VTA")){
            
                
                if (CLSVTAcodeHttp!=0)
                {
                    listadatos.setIdDato(CLSVTAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setClaseDatosVuelta(CLSVTAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSVTAcodeHttp = listadatos.getIdDato();
                    http.setClaseDatosVuelta(listadatos.getIdDato());
                }

            }
            
            else if (type.equals("ATR_NOM")){
            
                
                // Attribute names and values form two separate groups, so each field carries its
                // position through its own order value.
                if (ATRNOMcodeHttp!=0)
                {
                    listadatos.setIdDato(ATRNOMcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setAtributosRequest(ATRNOMcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    ATRNOMcodeHttp = listadatos.getIdDato();
                    http.setAtributosRequest(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("ATR_VAL")){
            
                
                if (ATRVALcodeHttp!=0)
                {
                    listadatos.setIdDato(ATRVALcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setValoresAtributos(ATRVALcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    ATRVALcodeHttp = listadatos.getIdDato();
                    http.setValoresAtributos(listadatos.getIdDato());
                }
            }
            // After each field, the list columns still unset are explicitly marked null, so the
            // detail row written later has no stray values.
            if (http.isNullCamposIda())
            {
                http.setNullCamposIda();
            }
            if (http.isNullClaseDatosIda())
            {
                http.setNullClaseDatosIda();
            }
            if (http.isNullCamposVuelta())
            {
                http.setNullCamposVuelta();
            }
            if (http.isNullClaseDatosVuelta())
            {
                http.setNullClaseDatosVuelta();
            }
            if (http.isNullAtributosRequest())
            {
                http.setNullAtributosRequest();
            }
            if (http.isNullValoresAtributos())
            {
                http.setNullValoresAtributos();
            }

        
            // Each list row is inserted as soon as it is built. An SQLException propagates to the
            // caller, which maps it to its own error.
            listadatos.insert(conn);
            
        } // for

    } // fillHttpInterfase

    
    // -------------------------------------------------- fillWebserviceInterfase
    public static void fillWebserviceInterfase(CenBdiInterfaseData data,
                                         CenbdtInterfaseWebservice webservice, 
                                         Connection              conn) throws SQLException {

        // Copies the web-service data into the detail object and inserts one list row per field.
        // The caller inserts or updates the web-service row itself.
        CenbdtInterfListaDatos    listadatos    = null;
        String                type           = null;
        // The attachment flag defaults to false, so a null request value and 0 both store false,
        // and any other number stores true.
        boolean               bFlgGetAttachment = false;
        
        webservice.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        webservice.setCodUsuarioAct(new Long(data.getUser().getId()).toString());        
        
        if (data.get_WUrl()==null)
            webservice.setNullWebserviceUrl();
        else
            webservice.setWebserviceUrl(data.get_WUrl());
            
        // Service name and operation are copied as is, without the null handling used for the URL.
        webservice.setServiceName(data.get_WName());       
        
        webservice.setOperacion(data.get_WOperation());       
        
        if (data.get_WGetAttch()!=null)
            bFlgGetAttachment = data.get_WGetAttch().longValue()==0?false:true;
        webservice.setFlgGetAttachment(bFlgGetAttachment);       
            

        // Seven group ids: fields and data classes for both directions, plus the composite type's
        // class name, namespace URI and local part.
        long CMPIDAcodeWebservice    = data.get_WFieldin();
        long CLSIDAcodeWebservice    = data.get_WClassin();
        long CMPVTAcodeWebservice    = data.get_WFieldout();
        long CLSVTAcodeWebservice    = data.get_WClassout();
        long CLASSNAMEcodeWebservice = data.get_WTipeclassname();
        long NAMESPACEcodeWebservice = data.get_WNamespaceuri();
        long LOCALPARTcodeWebservice = data.get_WLocalpartqname();
        
        for (int i=0; i<data.getFormatCount(); i++){
                        
            listadatos = new CenbdtInterfListaDatos();
        
            listadatos.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            
            type = data.getFields(i).getType();
                        
            if (type.equals("CMP_IDA")){
            
                if (CMPIDAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CMPIDAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setCamposIda(CMPIDAcodeWebservice);
                }
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPIDAcodeWebservice = listadatos.getIdDato();
                    webservice.setCamposIda(listadatos.getIdDato());
                }
                
            }
            
            else if (type.equals("CMP_VTA")){
            
                
                if (CMPVTAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CMPVTAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setCamposVuelta(CMPVTAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPVTAcodeWebservice = listadatos.getIdDato();
                    webservice.setCamposVuelta(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_IDA")){
            
                
                if (CLSIDAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLSIDAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseDatosIda(CLSIDAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSIDAcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseDatosIda(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_VTA")){
            
                
                if (CLSVTAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLSVTAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseDatosVuelta(CLSVTAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSVTAcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseDatosVuelta(listadatos.getIdDato());
                }

            }
            
            else if (type.equals("CLASS_NAME")){
            
                
                // The three composite-type lists are matched by their own type literals and are
                // otherwise handled like the field lists.
                if (CLASSNAMEcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLASSNAMEcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseTipoCompuesto(CLASSNAMEcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLASSNAMEcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseTipoCompuesto(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("NAMESPACE_URI")){
            
                
                if (NAMESPACEcodeWebservice!=0)
                {
                    listadatos.setIdDato(NAMESPACEcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setNmsUriTipoCompuesto(NAMESPACEcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    NAMESPACEcodeWebservice = listadatos.getIdDato();
                    webservice.setNmsUriTipoCompuesto(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("LOCALPART_QNAME")){
            
                
                if (LOCALPARTcodeWebservice!=0)
                {
                    listadatos.setIdDato(LOCALPARTcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setLocalPartTipoCompuesto(LOCALPARTcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    LOCALPARTcodeWebservice = listadatos.getIdDato();
                    webservice.setLocalPartTipoCompuesto(listadatos.getIdDato());
                }
            }

            // Columns no field has set are explicitly marked null before each list insert.
            if (webservice.isNullCamposIda())
            {
                webservice.setNullCamposIda();
            }
            if (webservice.isNullClaseDatosIda())
            {
                webservice.setNullClaseDatosIda();
            }
            if (webservice.isNullCamposVuelta())
            {
                webservice.setNullCamposVuelta();
            }
            if (webservice.isNullClaseDatosVuelta())
            {
                webservice.setNullClaseDatosVuelta();
            }
            if (webservice.isNullClaseTipoCompuesto())
            {
                webservice.setNullClaseTipoCompuesto();
            }
            if (webservice.isNullNmsUriTipoCompuesto())
            {
                webservice.setNullNmsUriTipoCompuesto();
            }
            if (webservice.isNullLocalPartTipoCompuesto())
            {
                webservice.setNullLocalPartTipoCompuesto();
            }
            // One row per field is inserted, under the group id chosen above.
            listadatos.insert(conn);
            
        } // for
    
    } // fillWebserviceInterfase


    
    // -------------------------------------------------- updateModInterfase
    public static void updateModInterfase(CenBdiInterfaseData data,
                                          CenbdtInterfase     interfase,
                                          CenbdtModInterfase  modinterfase, 
                                          Connection      conn, 
                                          ResourceBundle  errorBundle) throws SQLException, BusinessRuleException{

        
        // Finds or creates the module pair named by the request's source and destination and sets
        // its id on the in-memory interface. The interface row is written later, by the class
        // helpers.
        Log             logInstance       = Log.getInstance();
        // The getter's return value is not kept.
        data.get_IIdmodinterfase();
        Vector                vFoundModInterfase = new Vector();
        String zSearch = null;
        
        try
        {
            // Las comillas simples se duplican para no romper el literal SQL
            zSearch = "MODULO_ORIGEN='"+String.valueOf(data.get_MSource()).replace("'", "''")
                    +"' AND MODULO_DESTINO='"+String.valueOf(data.get_MDestine()).replace("'", "''")+"'";
            
            // Same lookup as in the insert path of updateInterface, with single quotes doubled
            // inside both literals.
            vFoundModInterfase = CenbdtModInterfase.search(conn,
                                                           zSearch,
                                                           "");

            /*
             * El modinterfase ya existe.
             * Se reutiliza su id.
             */
            if (vFoundModInterfase.size()!=0)
            {
                // Reassigning the parameter only changes the local reference; the caller's
                // modinterfase variable still holds the object it passed in.
                modinterfase = (CenbdtModInterfase)vFoundModInterfase.elementAt(0);
               
                interfase.setIdModInterfase(modinterfase.getIdModInterfase());
            
            }// end-if modinterfase existe
            
            /*
             * El modinterfase no existe.
             * Lo creo
             */
            else
            {
                // A new pair takes its active flag from the interface's flag in the request and is
                // inserted immediately on the caller's connection.
                modinterfase.newId(conn);
                modinterfase.setModuloOrigen(data.get_MSource());
                modinterfase.setModuloDestino(data.get_MDestine());
                modinterfase.setActivoFlag(data.get_IActivoflag());
                modinterfase.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                modinterfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
                interfase.setIdModInterfase(modinterfase.getIdModInterfase());
                modinterfase.insert(conn);    
            
            } // end-if (modinterfase no existe)
            
        }catch (SQLException e){
            // Database errors are logged and mapped to ErrorWhileOperatingDatabase with code -100;
            // no rollback happens here.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException( -100, errorBundle.getString("ErrorWhileOperatingDatabase"), e.toString());
        }
  
    } // updateModInterfase    

 /**
  * This method removes the older Type of class and creates the selected one
  * @throws java.sql.SQLException 
  * @throws isf.servlets.BusinessRuleException
  */
public static void changeClaseInterfase(CenBdiInterfaseData data,
                                       CenbdtInterfase interfase,
                                       Connection conn,
                                       ResourceBundle errorBundle) throws SQLException,
                                                                          BusinessRuleException {
 // Switches an interface to another class: deletes the old detail row with its lists, inserts the
 // new detail row and its lists, and writes the new class id on the interface row.
 Log logInstance = Log.getInstance();
 CenbdtInterfListaDatos listadatos = null;
 CenbdtInterfaseServlet servlet;
 CenbdtInterfaseVista view;
 CenbdtInterfaseOplink oplink;
 CenbdtInterfaseFichero file;
 CenbdtInterfaseHttp http;
 CenbdtInterfaseFichSal outputFile;
 CenbdtInterfaseWebservice webservice;
 String type = null;
   try {
    String deletetablename = null;

    // The table is resolved while the interface still has its old class, so it names the detail
    // table that has to be removed.
    deletetablename = getInterfaseTable(interfase, data, errorBundle, conn);

    // If the lookup failed and returned an empty name, no old detail is deleted, but the new one
    // is still created below.
    deleteClasesInterfase(deletetablename,
                          data.get_IIdinterfase(),
                          conn,
                          errorBundle);

    // The new type comes from the request's class type code; a code outside 1 to 7 leaves the old
    // detail deleted and creates nothing.
    int typeinterface = (new Long(data.get_clasetype()).intValue());

     switch (typeinterface) {
      case 1:
        servlet = new CenbdtInterfaseServlet();
        servlet.setIdInterfase(interfase.getIdInterfase());
        servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
        servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_SNommethod() == null) {
          servlet.setNullNomMetodo();
        } else {
          servlet.setNomMetodo(data.get_SNommethod());
        }

        if (data.get_SNomclass() == null) {
          servlet.setNullNomClase();
        } else {
          servlet.setNomClase(data.get_SNomclass());
        }

        if (data.get_SNomServer() == null) {
          servlet.setNullServidor();
        } else {
          servlet.setServidor(data.get_SNomServer());
        }

        if (data.get_SNomfuncion() == null) {
          servlet.setNullFuncion();
        } else {
          servlet.setFuncion(data.get_SNomfuncion());
        }

        // Group ids for the new servlet lists follow the zero-means-new rule used in the insert
        // path.
        long CMPIDAcodeServlet = data.get_SFieldin();
        long CLSIDAcodeServlet = data.get_SClassin();
        long CMPVTAcodeServlet = data.get_SFieldout();
        long CLSVTAcodeServlet = data.get_SClassout();

        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (CMPIDAcodeServlet!=0) {
               listadatos.setIdDato(CMPIDAcodeServlet);
               listadatos.setOrden(data.getFields(i).getOrder());
               servlet.setCamposIda(CMPIDAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMPIDAcodeServlet=listadatos.getIdDato();
              servlet.setCamposIda(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_VTA")) {
            if (CMPVTAcodeServlet!=0){
             listadatos.setIdDato(CMPVTAcodeServlet);
             listadatos.setOrden(data.getFields(i).getOrder());
             servlet.setCamposVuelta(CMPVTAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMPVTAcodeServlet=listadatos.getIdDato();
              servlet.setCamposVuelta(listadatos.getIdDato());
          }
          }

          else if (type.equals("CLS_IDA")) {
            if (CLSIDAcodeServlet!=0) {
              listadatos.setIdDato(CLSIDAcodeServlet);
              listadatos.setOrden(data.getFields(i).getOrder());
              servlet.setClaseDatosIda(CLSIDAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CLSIDAcodeServlet=listadatos.getIdDato();
              servlet.setClaseDatosIda(listadatos.getIdDato());
          }
          }

          else if (type.equals("CLS_VTA")) {
            if (CLSVTAcodeServlet!=0) {
             listadatos.setIdDato(CLSVTAcodeServlet);
             listadatos.setOrden(data.getFields(i).getOrder());
             servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CLSVTAcodeServlet=listadatos.getIdDato();
              servlet.setClaseDatosVuelta(listadatos.getIdDato());
          }
          }

          if (servlet.isNullCamposIda()) {
            servlet.setNullCamposIda();
          }
          if (servlet.isNullClaseDatosIda()) {
            servlet.setNullClaseDatosIda();
          }
          if (servlet.isNullClaseDatosVuelta()) {
            servlet.setNullClaseDatosVuelta();
          }
          if (servlet.isNullCamposVuelta()) {
            servlet.setNullCamposVuelta();
          }
          listadatos.insert(conn);


        }
        // Writing the class id and updating the interface also persists every field change
        // updateInterface made in memory. The new detail is inserted after that.
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        servlet.insert(conn);

        break;
      case 2:
        view = new CenbdtInterfaseVista();
        view.setIdInterfase(interfase.getIdInterfase());
        view.setFecHorActExtended(new Date(System.currentTimeMillis()));
        view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_VViewname() == null) {
          view.setNullNombreVista();
        } else {
          view.setNombreVista(data.get_VViewname());
        }

        if (data.get_VBdremote() == null) {
          view.setNullBdatosRemota();
        } else {
          view.setBdatosRemota(data.get_VBdremote());
        }

        //campos ida y vuelta, obtenemos valores
        long IDAcodeView = data.get_VFieldin();

        long VTAcodeView = data.get_VFieldout();


        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista

          if (type.equals("CMP_VTA")){
            if (VTAcodeView!=0) {
              listadatos.setIdDato(VTAcodeView);
              listadatos.setOrden(data.getFields(i).getOrder());
              view.setCamposVuelta(VTAcodeView);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              VTAcodeView=listadatos.getIdDato();
              view.setCamposVuelta(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_IDA")) {
            if (IDAcodeView!=0){
            listadatos.setIdDato(IDAcodeView);
            listadatos.setOrden(data.getFields(i).getOrder());
            view.setCamposIda(IDAcodeView);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              IDAcodeView=listadatos.getIdDato();
              view.setCamposIda(listadatos.getIdDato());
          }
          }

          if (view.isNullCamposIda()) {
            view.setNullCamposIda();
          }

          if (view.isNullCamposVuelta()) {
            view.setNullCamposVuelta();
          }

          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        view.insert(conn);

        break;
      case 3:
        oplink = new CenbdtInterfaseOplink();
        oplink.setIdInterfase(interfase.getIdInterfase());
        oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
        oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_OBusinessfunction() == null) {
          oplink.setNullFuncionNegocio();
        } else {
          oplink.setFuncionNegocio(data.get_OBusinessfunction());
        }

        if (data.get_OServerid() == null) {
          oplink.setNullIdServidor();
        } else {
          oplink.setIdServidor(data.get_OServerid());
        }

        if (data.get_OServername() == null) {
          oplink.setNullNombreServidor();
        } else {
          oplink.setNombreServidor(data.get_OServername());
        }

        if (data.get_OUser() == null) {
          oplink.setNullUsuarioOplink();
        } else {
          oplink.setUsuarioOplink(data.get_OUser());
        }

        if (data.get_OPassword() == null) {
          oplink.setNullPasswordOplink();
        } else {
          oplink.setPasswordOplink(data.get_OPassword());
        }

        // On this path the frame options are explicitly nulled when absent, whereas the insert
        // path leaves them unset.
        if (data.get_OVariasTramasFlag() == null) {
          oplink.setNullVariasTramasFlag();
        } else {
          oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());
        }

        if (data.get_OEnviarRecibirTramas() == null) {
          oplink.setNullEnviarRecibirFlag();
        } else {
          oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());
        }

        if (data.get_OTamanoTrama() == null) {
          oplink.setNullTamanoTrama();
        } else {
          oplink.setTamanoTrama(data.get_OTamanoTrama());
        }

        if (data.get_OCompletarTrama() == null) {
          oplink.setNullCompletarTramaFlag();
        } else {
          oplink.setCompletarTramaFlag(data.get_OCompletarTrama());
        }

        if (data.get_OPartirRegistro() == null) {
          oplink.setNullPartirRegistrosFlag();
        } else {
          oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());
        }

        //camposida y vuelta

        long CMDIDA = data.get_OFieldin();
        long LENIDA = data.get_OFieldlenghtin();
        long SEPIDA = data.get_OFieldseparatorin();
        long CMDVTA = data.get_OFieldout();
        long LENVTA = data.get_OFieldlengthout();
        long SEPVTA = data.get_OFieldseparatorout();

        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (CMDIDA!=0){
            listadatos.setIdDato(CMDIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setCamposIda(CMDIDA);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMDIDA=listadatos.getIdDato();
              oplink.setCamposIda(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_VTA")) {
            if (CMDVTA!=0){
            listadatos.setIdDato(CMDVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setCamposVuelta(CMDVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMDVTA=listadatos.getIdDato();
              oplink.setCamposVuelta(listadatos.getIdDato());
          }
          }

          else if (type.equals("LEN_IDA")) {
            if (LENIDA!=0){
            listadatos.setIdDato(LENIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setLongCamposIda(LENIDA);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENIDA=listadatos.getIdDato();
              oplink.setLongCamposIda(listadatos.getIdDato());
          }
          }

          else if (type.equals("LEN_VTA")) {
            if (LENVTA!=0){
            listadatos.setIdDato(LENVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setLongCamposVuelta(LENVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENVTA=listadatos.getIdDato();
              oplink.setLongCamposVuelta(listadatos.getIdDato());
            }
          }

          else if (type.equals("SEP_IDA")) {
            if (SEPIDA!=0){
            listadatos.setIdDato(SEPIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setSepCamposIda(SEPIDA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPIDA=listadatos.getIdDato();
              oplink.setSepCamposIda(listadatos.getIdDato());
            }
          }

          else if (type.equals("SEP_VTA")) {
            if (SEPVTA!=0){
            listadatos.setIdDato(SEPVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setSepCamposVuelta(SEPVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPVTA=listadatos.getIdDato();
              oplink.setSepCamposVuelta(listadatos.getIdDato());
            }
          }
          if (oplink.isNullCamposIda()) {
            oplink.setNullCamposIda();
          }

          if (oplink.isNullCamposVuelta()) {
            oplink.setNullCamposVuelta();
          }

          if (oplink.isNullLongCamposIda()) {
            oplink.setNullLongCamposIda();
          }

          if (oplink.isNullLongCamposVuelta()) {
            oplink.setNullLongCamposVuelta();
          }

          if (oplink.isNullSepCamposIda()) {
            oplink.setNullSepCamposIda();
          }

          if (oplink.isNullSepCamposVuelta()) {
            oplink.setNullSepCamposVuelta();
          }

          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        oplink.insert(conn);

        break;
      case 4:
        file = new CenbdtInterfaseFichero();
        file.setIdInterfase(interfase.getIdInterfase());
        file.setFecHorActExtended(new Date(System.currentTimeMillis()));
        file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_FAccesstype() == null) {
          file.setNullTipoAcceso();
        } else {
          file.setTipoAcceso(data.get_FAccesstype());
        }

        if (data.get_FPath() == null) {
          file.setNullRutaAcceso();
        } else {
          file.setRutaAcceso(data.get_FPath());
        }

        if (data.get_FHost() == null) {
          file.setNullNombreMaquina();
        } else {
          file.setNombreMaquina(data.get_FHost());
        }

        if (data.get_FFilename() == null) {
          file.setNullNombreFichero();
        } else {
          file.setNombreFichero(data.get_FFilename());
        }

        if (data.get_FFileuser() == null) {
          file.setNullUsuarioAcceso();
        } else {
          file.setUsuarioAcceso(data.get_FFileuser());
        }

        if (data.get_FFilepassword() == null) {
          file.setNullPasswordAcceso();
        } else {
          file.setPasswordAcceso(data.get_FFilepassword());
        }

        if (data.get_FPort() == null) {
          file.setNullPuertoFtp();
        } else {
          file.setPuertoFtp(data.get_FPort());
        }

        if (data.get_FDeletefile() == null) {
          file.setNullBorrarFicheroOrigen();
        } else {
          // Numeric flags become booleans by testing for non-zero, the same rule as on insert.
          file.setBorrarFicheroOrigen(data.get_FDeletefile().longValue() !=
                                      0);
        }

        if (data.get_FRenamefile() == null) {
          file.setNullRenombrarFichero();
        } else {
          file.setRenombrarFichero(data.get_FRenamefile().longValue() != 0);
        }

        if (data.get_FPrefixrename() == null) {
          file.setNullPrefijoRenombrar();
        } else {
          file.setPrefijoRenombrar(data.get_FPrefixrename());
        }

        if (data.get_FUltimaVersion() == null) {
          file.setNullFUltimaVersion();
        } else {
          file.setFUltimaVersion(data.get_FUltimaVersion());
        }

        if (data.get_FLineFeed() == null) {
          file.setNullSaltoLinea();
        } else {
          file.setSaltoLinea(data.get_FLineFeed());
        }

        long VTAcode = data.get_FFieldout();
        long LENcode = data.get_FFieldlengthout();
        long SEPcode = data.get_FFieldseparatorout();

        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_VTA")) {
            if (VTAcode!=0){
            listadatos.setIdDato(VTAcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setCamposVuelta(VTAcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              VTAcode=listadatos.getIdDato();
              file.setCamposVuelta(listadatos.getIdDato());
            }
          }
          else if (type.equals("SEP_VTA")) {
            if (SEPcode!=0){
            listadatos.setIdDato(SEPcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setSepCamposVuelta(SEPcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPcode=listadatos.getIdDato();
              file.setSepCamposVuelta(listadatos.getIdDato());
            }
          }
          else if (type.equals("LEN_VTA")) {
            if (LENcode!=0){
            listadatos.setIdDato(LENcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setLongCamposVuelta(LENcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENcode=listadatos.getIdDato();
              file.setLongCamposVuelta(listadatos.getIdDato());
            }
          }

          if (file.isNullCamposVuelta()) {
            file.setNullCamposVuelta();
          }
          if(file.isNullSepCamposVuelta()){
            file.setNullSepCamposVuelta();
          }
          if(file.isNullLongCamposVuelta()){
            file.setNullLongCamposVuelta();
          }
          listadatos.insert(conn);
        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        file.insert(conn);


      break;
      case 5:
        http = new CenbdtInterfaseHttp();
        http.setIdInterfase(interfase.getIdInterfase());
        // fillHttpInterfase stamps the audit columns and inserts the lists; this case then updates
        // the interface before inserting the HTTP row.
        fillHttpInterfase(data,http, conn);

        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        http.insert(conn);

      break;
      case 6:
        outputFile = new CenbdtInterfaseFichSal();
        outputFile.setIdInterfase(interfase.getIdInterfase());
        outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
        outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

         if (data.get_FAccesstype() == null) {
          outputFile.setNullTipoAcceso();
        } else {
          outputFile.setTipoAcceso(data.get_FAccesstype());
        }

        if (data.get_FPath() == null) {
          outputFile.setNullRutaAcceso();
        } else {
          outputFile.setRutaAcceso(data.get_FPath());
        }

        if (data.get_FHost() == null) {
          outputFile.setNullNombreMaquina();
        } else {
          outputFile.setNombreMaquina(data.get_FHost());
        }

        if (data.get_FFilename() == null) {
          outputFile.setNullNombreFichero();
        } else {
          outputFile.setNombreFichero(data.get_FFilename());
        }

        if (data.get_FFileuser() == null) {
          outputFile.setNullUsuarioAcceso();
        } else {
          outputFile.setUsuarioAcceso(data.get_FFileuser());
        }

        if (data.get_FFilepassword() == null) {
          outputFile.setNullPasswordAcceso();
        } else {
          outputFile.setPasswordAcceso(data.get_FFilepassword());
        }

        if (data.get_FPort() == null) {
          outputFile.setNullPuertoFtp();
        } else {
          outputFile.setPuertoFtp(data.get_FPort());
        }

        if (data.get_FSendconfirmfile() == null) {
          outputFile.setNullMandarFicheroConfirm();
        } else {
          outputFile.setMandarFicheroConfirm(data.get_FSendconfirmfile().
              longValue() != 0);
        }

        if (data.get_FConfirmfileextension() == null) {
          outputFile.setNullExtensionConfirm();
        } else {
          outputFile.setExtensionConfirm(data.get_FConfirmfileextension());
        }



        if (data.get_FLineFeed() == null) {
          outputFile.setNullSaltoLinea();
        } else {
          outputFile.setSaltoLinea(data.get_FLineFeed());
        }

        // The length and separator variables are spelled LENcod and SEPcod here, because this
        // switch has no block braces and case 4 already declared LENcode and SEPcode in the same
        // scope.
        long IDAcode = data.get_FFieldin();
        long LENcod = data.get_FFieldlengthin();
        long SEPcod = data.get_FFieldseparatorin();
        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (IDAcode!=0){
            listadatos.setIdDato(IDAcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setCamposIda(IDAcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              IDAcode=listadatos.getIdDato();
              outputFile.setCamposIda(listadatos.getIdDato());
            }
          } else if (type.equals("SEP_IDA")) {
            if (SEPcod!=0){
            listadatos.setIdDato(SEPcod);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setSepCamposIda(SEPcod);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPcod=listadatos.getIdDato();
              outputFile.setSepCamposIda(listadatos.getIdDato());
            }
          }

          else if(type.equals("LEN_IDA")){
            if (LENcod!=0){
            listadatos.setIdDato(LENcod);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setLongCamposIda(LENcod);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENcod=listadatos.getIdDato();
              outputFile.setLongCamposIda(listadatos.getIdDato());
            }
          }
          if (outputFile.isNullCamposIda()) {
            outputFile.setNullCamposIda();
          }

          if (outputFile.isNullSepCamposIda()) {
            outputFile.setNullSepCamposIda();
          }
          if(outputFile.isNullLongCamposIda()){
            outputFile.setNullLongCamposIda();
          }
          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        outputFile.insert(conn);

      break;
       case 7:
       webservice= new CenbdtInterfaseWebservice();
       webservice.setIdInterfase(interfase.getIdInterfase());
       // Same order as HTTP: fill and insert lists, update the interface with the new class id,
       // then insert the detail row.
       fillWebserviceInterfase(data,webservice, conn);
       interfase.setIdClaseInterfase(typeinterface);
       interfase.update(conn);
       webservice.insert(conn);
      break;

    }
  } catch (SQLException e) {
    // SQL errors are logged and mapped to ErrorWhileOperatingDatabase, and corrupted registers to
    // CorruptedData, both with code -100 and no rollback.
    logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + e.toString() +"]");
          throw new BusinessRuleException(-100,
                         errorBundle.getString("ErrorWhileOperatingDatabase"),e.toString());
  } catch (GcgcCorruptedRegisterException e) {
    throw new BusinessRuleException(-100,
                         errorBundle.getString("CorruptedData"),e.toString()
                         );
  }
}

	/**
	 * Updates an interface's specific configuration according to its type,
	 * replacing its lists of data with the fields held in the data object.
	 */
	public static void idemClaseInterfase(CenBdiInterfaseData data, CenbdtInterfase interfase, Connection conn, ResourceBundle errorBundle) throws java.sql.SQLException, BusinessRuleException 
	{
		// Rewrites the detail of an interface whose class has not changed. It reads the current
		// detail row, refreshes its columns, deletes its old list groups, inserts the new list
		// rows, then updates both rows.
		Log logInstance = Log.getInstance();
		CenbdtInterfListaDatos listadatos = null;
		String type = null;		
		try {
			// The type again comes from get_clasetype(); the detail row is read from the table
			// that matches it.
			int typeinterface= new Long(data.get_clasetype()).intValue();
			switch (typeinterface) {
			case 1:
				//get the servlet record and update it
				CenbdtInterfaseServlet servlet = new CenbdtInterfaseServlet();
				servlet = CenbdtInterfaseServlet.read(conn, data.get_IIdinterfase());
				servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
				servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				// The optimistic-lock value from the request is set on both the detail and the
				// interface before their updates.
				servlet.setOptimistLock(data.get_IOptimistlock());
				if (data.get_SNommethod() == null)
					servlet.setNullNomMetodo();
				else
					servlet.setNomMetodo(data.get_SNommethod());	
				
				if (data.get_SNomclass() == null)
					servlet.setNullNomClase();
				else
					servlet.setNomClase(data.get_SNomclass());					
				
				if (data.get_SNomServer() == null)
					servlet.setNullServidor();
				else
					servlet.setServidor(data.get_SNomServer());
				
				if (data.get_SNomfuncion() == null)
					servlet.setNullFuncion();
				else
					servlet.setFuncion(data.get_SNomfuncion());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				
				// Old list groups are deleted before the new rows are inserted. The request may
				// send back the same group ids, for example 501, and the new rows then land under
				// 501 again without duplicating the old ones.
				if (!servlet.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getCamposIda(), conn, errorBundle);
				if (!servlet.isNullClaseDatosIda())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getClaseDatosIda(), conn, errorBundle);
				if (!servlet.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getCamposVuelta(), conn, errorBundle);
				if (!servlet.isNullClaseDatosVuelta())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getClaseDatosVuelta(), conn, errorBundle);				
				
				long CMPIDAcodeServlet = data.get_SFieldin();			
				long CLSIDAcodeServlet = data.get_SClassin();							
				long CMPVTAcodeServlet = data.get_SFieldout();						
				long CLSVTAcodeServlet = data.get_SClassout();
				
				//add the different tupels of the reference tabla
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());                    
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) { // A case is treated as a bundle, and each time it is treated, the variable needs to be updated in order to now it is not the first time that is treated 
						if (CMPIDAcodeServlet != 0) { // it is not the first time this case was treated, so the listadatos takes the iddato previously used to update it
							listadatos.setIdDato(CMPIDAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setCamposIda(CMPIDAcodeServlet);
						} else {  //first time this case is treated
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMPIDAcodeServlet = listadatos.getIdDato();
							servlet.setCamposIda(listadatos.getIdDato());
						}
					} else if (type.equals("CMP_VTA")) {
						if (CMPVTAcodeServlet != 0) {
							listadatos.setIdDato(CMPVTAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setCamposVuelta(CMPVTAcodeServlet);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMPVTAcodeServlet = listadatos.getIdDato();
							servlet.setCamposVuelta(listadatos.getIdDato());
						}			    				
					} else if (type.equals("CLS_IDA")) {
						if (CLSIDAcodeServlet != 0){
							listadatos.setIdDato(CLSIDAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setClaseDatosIda(CLSIDAcodeServlet);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CLSIDAcodeServlet = listadatos.getIdDato();
							servlet.setClaseDatosIda(listadatos.getIdDato());
						}						
					} else if (type.equals("CLS_VTA")) {
						if (CLSVTAcodeServlet != 0) {
							listadatos.setIdDato(CLSVTAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CLSVTAcodeServlet = listadatos.getIdDato();
							servlet.setClaseDatosVuelta(listadatos.getIdDato());
						}						
					}
					if (servlet.isNullCamposIda()) servlet.setNullCamposIda();
					if (servlet.isNullClaseDatosIda()) servlet.setNullClaseDatosIda();
					if (servlet.isNullClaseDatosVuelta()) servlet.setNullClaseDatosVuelta();
					if (servlet.isNullCamposVuelta()) servlet.setNullCamposVuelta();
					listadatos.insert(conn);
				}	//end of for	
				//update the servlet and interfase register	
				interfase.update(conn);
				servlet.update(conn);
				break;
			case 2:
				//get the view record and update it
				CenbdtInterfaseVista view = new CenbdtInterfaseVista();
				// View detail: name and remote database are refreshed, and its two field lists are
				// deleted and rebuilt.
				view = CenbdtInterfaseVista.read(conn, data.get_IIdinterfase());
				view.setFecHorActExtended(new Date(System.currentTimeMillis()));
				view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				view.setOptimistLock(data.get_IOptimistlock());
				if (data.get_VViewname() == null)
					view.setNullNombreVista();
				else
					view.setNombreVista(data.get_VViewname());	
				if (data.get_VBdremote() == null)
					view.setNullBdatosRemota();
				else
					view.setBdatosRemota(data.get_VBdremote());
								
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				
				if (!view.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(view.getCamposIda(), conn, errorBundle);
				if (!view.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(view.getCamposVuelta(), conn, errorBundle);								

				long IDAcodeView = data.get_VFieldin();
								
				long VTAcodeView = data.get_VFieldout();
						
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_VTA")) {
						if (VTAcodeView != 0) {
							listadatos.setIdDato(VTAcodeView);
							listadatos.setOrden(data.getFields(i).getOrder());
							view.setCamposIda(VTAcodeView);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							VTAcodeView = listadatos.getIdDato();
							view.setCamposIda(listadatos.getIdDato());
						}			    				
					}else if (type.equals("CMP_IDA")) {
						if (IDAcodeView != 0){
							listadatos.setIdDato(IDAcodeView);
							listadatos.setOrden(data.getFields(i).getOrder());
							view.setCamposVuelta(IDAcodeView);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							IDAcodeView = listadatos.getIdDato();
							view.setCamposVuelta(listadatos.getIdDato());
						}						
					}
					if (view.isNullCamposIda()) view.setNullCamposIda();
					if (view.isNullCamposVuelta()) view.setNullCamposVuelta();
					listadatos.insert(conn);
				}
				//update the view and interfase registers	
				interfase.update(conn);
				view.update(conn);
				break;
			case 3:
				//get the openlink register and update it
				CenbdtInterfaseOplink oplink = new CenbdtInterfaseOplink();
				// Openlink detail: every option is set or explicitly nulled, then its six list
				// groups are deleted and rebuilt.
				oplink = CenbdtInterfaseOplink.read(conn, data.get_IIdinterfase());
				oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
				oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				oplink.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_OBusinessfunction() == null)
					oplink.setNullFuncionNegocio();
				else
					oplink.setFuncionNegocio(data.get_OBusinessfunction());					
				
				if (data.get_OServerid() == null)
					oplink.setNullIdServidor();
				else
					oplink.setIdServidor(data.get_OServerid());
				
				if (data.get_OServername() == null)
					oplink.setNullNombreServidor();
				else
					oplink.setNombreServidor(data.get_OServername());
				
				if (data.get_OUser() == null)
					oplink.setNullUsuarioOplink();
				else
					oplink.setUsuarioOplink(data.get_OUser());					
				
				if (data.get_OPassword() == null)
					oplink.setNullPasswordOplink();
				else
					oplink.setPasswordOplink(data.get_OPassword());					
				
				if (data.get_OVariasTramasFlag() == null)
					oplink.setNullVariasTramasFlag();
				else
					oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());					
				
				if (data.get_OEnviarRecibirTramas() == null)
					oplink.setNullEnviarRecibirFlag();
				else
					oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());					
				
				if (data.get_OTamanoTrama() == null)
					oplink.setNullTamanoTrama();
				else
					oplink.setTamanoTrama(data.get_OTamanoTrama());					
				
				if (data.get_OCompletarTrama() == null)
					oplink.setNullCompletarTramaFlag();
				else
					oplink.setCompletarTramaFlag(data.get_OCompletarTrama());					
				
				if (data.get_OPartirRegistro() == null)
					oplink.setNullPartirRegistrosFlag();
				else
					oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());

				if (!oplink.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getCamposIda(), conn, errorBundle);
				if (!oplink.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getCamposVuelta(), conn, errorBundle);
				if (!oplink.isNullSepCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getSepCamposIda(), conn, errorBundle);
				if (!oplink.isNullSepCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getSepCamposVuelta(), conn, errorBundle);
				if (!oplink.isNullLongCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getLongCamposIda(), conn, errorBundle);
				if (!oplink.isNullLongCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getLongCamposVuelta(), conn, errorBundle);				

				// Incoming group ids follow the zero-means-new rule, and each field type fills its
				// own list column.
				long CMDIDA = data.get_OFieldin();
				long LENIDA = data.get_OFieldlenghtin();
				long SEPIDA = data.get_OFieldseparatorin();
				long CMDVTA = data.get_OFieldout();
				long LENVTA = data.get_OFieldlengthout();
				long SEPVTA = data.get_OFieldseparatorout();
				
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) {
						if (CMDIDA != 0) {
							listadatos.setIdDato(CMDIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setCamposIda(CMDIDA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMDIDA = listadatos.getIdDato();
							oplink.setCamposIda(listadatos.getIdDato());
						}			    				
					} else if (type.equals("CMP_VTA")) {
						if (CMDVTA != 0){
							listadatos.setIdDato(CMDVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setCamposVuelta(CMDVTA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMDVTA = listadatos.getIdDato();
							oplink.setCamposVuelta(listadatos.getIdDato());
						}						
					} else if (type.equals("LEN_IDA")) {
						if (LENIDA != 0) {
							listadatos.setIdDato(LENIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setLongCamposIda(LENIDA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENIDA = listadatos.getIdDato();
							oplink.setLongCamposIda(listadatos.getIdDato());
						}
						// In one direction, a layout uses either a length list or a separator
						// list. Choosing lengths writes 0 to the separator column, and the reverse
						// holds below. If both types appear, the later field's branch zeroes the
						// other column.
						oplink.setSepCamposIda(0);			    				
					} else if (type.equals("LEN_VTA")) {
						if (LENVTA != 0) {
							listadatos.setIdDato(LENVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setLongCamposVuelta(LENVTA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENVTA = listadatos.getIdDato();
							oplink.setLongCamposVuelta(listadatos.getIdDato());
						}			    				
						oplink.setSepCamposVuelta(0);
					} else if (type.equals("SEP_IDA")) {
						if (SEPIDA != 0){
							listadatos.setIdDato(SEPIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setSepCamposIda(SEPIDA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPIDA = listadatos.getIdDato();
							oplink.setSepCamposIda(listadatos.getIdDato());
						}						
						oplink.setLongCamposIda(0);
					} else if (type.equals("SEP_VTA")) {
						if (SEPVTA != 0){
							listadatos.setIdDato(SEPVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setSepCamposVuelta(SEPVTA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPVTA = listadatos.getIdDato();
							oplink.setSepCamposVuelta(listadatos.getIdDato());
						}						
						oplink.setLongCamposVuelta(0);
					}
					// Because the branches above write 0 rather than null, the zeroed column is
					// not null here and keeps the 0.
					if (oplink.isNullCamposIda()) oplink.setNullCamposIda();
					if (oplink.isNullCamposVuelta()) oplink.setNullCamposVuelta();
					if (oplink.isNullLongCamposIda()) oplink.setNullLongCamposIda();
					if (oplink.isNullLongCamposVuelta()) oplink.setNullLongCamposVuelta();
					if (oplink.isNullSepCamposIda()) oplink.setNullSepCamposIda();
					if (oplink.isNullSepCamposVuelta()) oplink.setNullSepCamposVuelta();
					listadatos.insert(conn);					
				}
				//update the oplink and interfase registers	
				interfase.update(conn);
				oplink.update(conn);
				break;
			case 4:					
			{
				//get the file register and update it
				CenbdtInterfaseFichero file = new CenbdtInterfaseFichero();
				// Input-file detail: access and rename options are refreshed, and the three
				// return-direction lists are deleted and rebuilt.
				file = CenbdtInterfaseFichero.read(conn, data.get_IIdinterfase());
				file.setFecHorActExtended(new Date(System.currentTimeMillis()));
				file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				file.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_FAccesstype() == null)
					file.setNullTipoAcceso();
				else
					file.setTipoAcceso(data.get_FAccesstype());
						
				if (data.get_FPath() == null)
					file.setNullRutaAcceso();
				else
					file.setRutaAcceso(data.get_FPath());
						
				if (data.get_FHost() == null)
					file.setNullNombreMaquina();
				else
					file.setNombreMaquina(data.get_FHost());					
				
				if (data.get_FFilename() == null)
					file.setNullNombreFichero();
				else
					file.setNombreFichero(data.get_FFilename());
				
				if (data.get_FFileuser() == null)
					file.setNullUsuarioAcceso();
				else
					file.setUsuarioAcceso(data.get_FFileuser());					
				
				if (data.get_FFilepassword() == null)
					file.setNullPasswordAcceso();
				else
					file.setPasswordAcceso(data.get_FFilepassword());					
				
				if (data.get_FPort() == null)
					file.setNullPuertoFtp();
				else
					file.setPuertoFtp(data.get_FPort());					
				
				if (data.get_FDeletefile() == null)
					file.setNullBorrarFicheroOrigen();
				else
					file.setBorrarFicheroOrigen(data.get_FDeletefile().longValue() != 0);					
				
				if (data.get_FRenamefile() == null)
					file.setNullRenombrarFichero();
				else
					file.setRenombrarFichero(data.get_FRenamefile().longValue() != 0);					
				
				if (data.get_FPrefixrename() == null)
					file.setNullPrefijoRenombrar();
				else
					file.setPrefijoRenombrar(data.get_FPrefixrename());					
				
				if (data.get_FUltimaVersion() == null)
					file.setNullFUltimaVersion();
				else
					file.setFUltimaVersion(data.get_FUltimaVersion());					
				
				if (data.get_FLineFeed() == null)
					file.setNullSaltoLinea();
				else
					file.setSaltoLinea(data.get_FLineFeed());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());				
				
				if (!file.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getCamposVuelta(), conn, errorBundle);
				if (!file.isNullSepCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getSepCamposVuelta(), conn, errorBundle);
				if (!file.isNullLongCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getLongCamposVuelta(), conn, errorBundle);

				long VTAcode = data.get_FFieldout();				
				long SEPcode = data.get_FFieldseparatorout();				
				long LENcode = data.get_FFieldlengthout();									
										
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_VTA")) {
						if (VTAcode != 0) {
							listadatos.setIdDato(VTAcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setCamposVuelta(VTAcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							VTAcode = listadatos.getIdDato();
							file.setCamposVuelta(listadatos.getIdDato());
						}			    				
					} else if (type.equals("SEP_VTA")) {
						if (SEPcode != 0){
							listadatos.setIdDato(SEPcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setSepCamposVuelta(SEPcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPcode = listadatos.getIdDato();
							file.setSepCamposVuelta(listadatos.getIdDato());
						}						
						// As for openlink, separators and lengths exclude each other: a SEP_VTA
						// field writes 0 to the length column, and a LEN_VTA field writes 0 to the
						// separator column.
						file.setLongCamposVuelta(0);
					} else if (type.equals("LEN_VTA")) {
						if (LENcode != 0) {
							listadatos.setIdDato(LENcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setLongCamposVuelta(LENcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENcode = listadatos.getIdDato();
							file.setLongCamposVuelta(listadatos.getIdDato());
						}									
						file.setSepCamposVuelta(0);
					} 
					if (file.isNullCamposVuelta ()) file.setNullCamposVuelta();
					if (file.isNullSepCamposVuelta ()) file.setNullSepCamposVuelta();
					if (file.isNullLongCamposVuelta ()) file.setNullLongCamposVuelta();
					listadatos.insert(conn);
				}//End of for
				//update the file and interfase register
				interfase.update(conn);
				file.update(conn);
				break;
			}
							
			case 5:
				//get the http register and update it
				CenbdtInterfaseHttp http = new CenbdtInterfaseHttp();
				// HTTP detail: all six list groups are deleted first, then fillHttpInterfase
				// re-stamps the row and inserts the new lists.
				http = CenbdtInterfaseHttp.read(conn, data.get_IIdinterfase());

				if (!http.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(http.getCamposIda(), conn, errorBundle);
				if (!http.isNullClaseDatosIda())
					CenBdiInterfaseHelper.deleteListInformation(http.getClaseDatosIda(), conn, errorBundle);
				if (!http.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(http.getCamposVuelta(), conn, errorBundle);
				if (!http.isNullClaseDatosVuelta())
					CenBdiInterfaseHelper.deleteListInformation(http.getClaseDatosVuelta(), conn, errorBundle);
				if (!http.isNullAtributosRequest())
					CenBdiInterfaseHelper.deleteListInformation(http.getAtributosRequest(), conn, errorBundle);
				if (!http.isNullValoresAtributos())
					CenBdiInterfaseHelper.deleteListInformation(http.getValoresAtributos(), conn, errorBundle);												
				
				CenBdiInterfaseHelper.fillHttpInterfase (data,http, conn);
				// Unlike the other cases, the detail row is updated before the interface row.
				http.update(conn);
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				interfase.update(conn);
				break;
			case 6:
			{
				//get the file_sal register and update it
				CenbdtInterfaseFichSal outputFile = new CenbdtInterfaseFichSal();
				// Output-file detail: access and confirmation options are refreshed, and the three
				// outgoing lists are deleted and rebuilt.
				outputFile = CenbdtInterfaseFichSal.read(conn, data.get_IIdinterfase());
				outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
				outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				outputFile.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_FAccesstype() == null)
					outputFile.setNullTipoAcceso();
				else
					outputFile.setTipoAcceso(data.get_FAccesstype());
						
				if (data.get_FPath() == null)
					outputFile.setNullRutaAcceso();
				else
					outputFile.setRutaAcceso(data.get_FPath());
						
				if (data.get_FHost() == null)
					outputFile.setNullNombreMaquina();
				else
					outputFile.setNombreMaquina(data.get_FHost());					
						
				if (data.get_FFilename() == null)
					outputFile.setNullNombreFichero();
				else
					outputFile.setNombreFichero(data.get_FFilename());	
						
				if (data.get_FFileuser() == null)
					outputFile.setNullUsuarioAcceso();
				else
					outputFile.setUsuarioAcceso(data.get_FFileuser());					
						
				if (data.get_FFilepassword() == null)
					outputFile.setNullPasswordAcceso();
				else
					outputFile.setPasswordAcceso(data.get_FFilepassword());					
						
				if (data.get_FPort() == null)
					outputFile.setNullPuertoFtp();
				else
					outputFile.setPuertoFtp(data.get_FPort());	
						
				if (data.get_FSendconfirmfile() == null)
					outputFile.setNullMandarFicheroConfirm();
				else
					outputFile.setMandarFicheroConfirm(data.get_FSendconfirmfile().longValue() != 0);					
						
				if (data.get_FConfirmfileextension() == null)
					outputFile.setNullExtensionConfirm();
				else
					outputFile.setExtensionConfirm(data.get_FConfirmfileextension());					
						
				if (data.get_FLineFeed() == null)
					outputFile.setNullSaltoLinea();
				else
					outputFile.setSaltoLinea(data.get_FLineFeed());					
						
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
						
				if (!outputFile.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getCamposIda(), conn, errorBundle);
				if (!outputFile.isNullSepCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getSepCamposIda(), conn, errorBundle);
				if (!outputFile.isNullLongCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getLongCamposIda(), conn, errorBundle);	
						
				long IDAcode = data.get_FFieldin();				
				long LENcode = data.get_FFieldlengthin();				
				long SEPcode = data.get_FFieldseparatorin();
					
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) {
						if (IDAcode != 0) {
							listadatos.setIdDato(IDAcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setCamposIda(IDAcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							IDAcode = listadatos.getIdDato();
							outputFile.setCamposIda(listadatos.getIdDato());
						}			    				
					} else if (type.equals("SEP_IDA")) {
						if (SEPcode != 0){
							listadatos.setIdDato(SEPcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setSepCamposIda(SEPcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPcode = listadatos.getIdDato();
							outputFile.setSepCamposIda(listadatos.getIdDato());
						}						
						// Outgoing separators and lengths exclude each other in the same way,
						// using 0 for the unused column.
						outputFile.setLongCamposIda(0);
					} else if (type.equals("LEN_IDA")) {
						if (LENcode != 0) {
							listadatos.setIdDato(LENcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setLongCamposIda(LENcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENcode = listadatos.getIdDato();
							outputFile.setLongCamposIda(listadatos.getIdDato());
						}			    				
						outputFile.setSepCamposIda(0);
					}
					if (outputFile.isNullCamposIda()) outputFile.setNullCamposIda();
					if (outputFile.isNullSepCamposIda()) outputFile.setNullSepCamposIda();
					if (outputFile.isNullLongCamposIda()) outputFile.setNullLongCamposIda();
					listadatos.insert(conn);
				}//End of for
				//update the outputfile and interfase register
				interfase.update(conn);
				outputFile.update(conn);
				break;
			}
			case 7:
				//get the webservice register and update it
				CenbdtInterfaseWebservice webservice = new CenbdtInterfaseWebservice();
				// Web-service detail: all seven list groups are deleted, then refilled by
				// fillWebserviceInterfase before the row is updated.
				webservice = CenbdtInterfaseWebservice.read(conn, data.get_IIdinterfase());

				if (!webservice.isNullCamposIda()) CenBdiInterfaseHelper.deleteListInformation(webservice.getCamposIda(), conn, errorBundle);
				if (!webservice.isNullClaseDatosIda()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseDatosIda(), conn, errorBundle);
				if (!webservice.isNullCamposVuelta()) CenBdiInterfaseHelper.deleteListInformation(webservice.getCamposVuelta(), conn, errorBundle);
				if (!webservice.isNullClaseDatosVuelta()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseDatosVuelta(), conn, errorBundle);
				if (!webservice.isNullClaseTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseTipoCompuesto(), conn, errorBundle);
				if (!webservice.isNullNmsUriTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getNmsUriTipoCompuesto(), conn, errorBundle);
				if (!webservice.isNullLocalPartTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getLocalPartTipoCompuesto(), conn, errorBundle);												

				CenBdiInterfaseHelper.fillWebserviceInterfase(data,webservice, conn);
				webservice.update(conn);
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				interfase.update(conn);
				break;
			
			}//end of switch		
		}//end of try
		
		catch (java.sql.SQLException q) {			
			// Errors are mapped as in changeClaseInterfase; nothing is rolled back here, so
			// updateInterface's transaction is left open for its caller.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + q.toString() + "]");
			throw new BusinessRuleException(-100,errorBundle.getString("ErrorWhileOperatingDatabase"),q.toString());
			
		} catch (GcgcCorruptedRegisterException g) {
			throw new BusinessRuleException(-100,errorBundle.getString("CorruptedData"),g.toString());
		}
	}

	/**
	 * Method updateImplModule.	
	 * @param stHeader
	 * @param lstUpdateImplModuleData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	public static void updateImplModule ( CenRqHeaderData stHeader, ArrayList lstUpdateImplModuleData, ResourceBundle errorBundle ) throws BusinessRuleException {
		// Sets the implantation flag on each module listed in the request, using the header's
		// connection. It neither commits nor rolls back, so those choices stay with the caller.
		CenBdiUpdateImplModuleData lcdUpdateImplModuleData = null;
		CenbdtModulo modUpdate = null;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo updateImplModule" );

		try {
			// Entries are processed in list order. A failure on one entry leaves the updates of
			// earlier entries pending on the connection.
			iTotal = lstUpdateImplModuleData.size();

			for ( iCounter=0; iCounter< iTotal; iCounter++ ) {
				lcdUpdateImplModuleData = (CenBdiUpdateImplModuleData)lstUpdateImplModuleData.get( iCounter );

				// Validation runs before the read, so a null or empty module code never reaches
				// the database.
				checkUpdateImplModule( lcdUpdateImplModuleData, errorBundle );

				modUpdate = CenbdtModulo.read ( stHeader.getConn(), lcdUpdateImplModuleData.getCodModule() );

				if ( modUpdate != null ) {
					// The request's lock must equal the stored one and be positive. For example,
					// request 4 against stored 5 is rejected, and so is 0 against stored 0. The
					// code here is 100, not the -100 used elsewhere.
					if ( lcdUpdateImplModuleData.getOptimistLock() != modUpdate.getOptimistLock() || lcdUpdateImplModuleData.getOptimistLock() <= 0 ) {
						// The bundle is cast to CenBdiResourceBundle, so a bundle of any other
						// class fails with ClassCastException instead of a business error.
						logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ) + "]" );
						throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ), 100 );
					}	  		

					// The module is stamped with the current time and the acting user before its
					// implantation flag is replaced and the row updated.
					modUpdate.setFecHorActExtended( new java.sql.Date( new java.util.Date().getTime() ) ); 
					modUpdate.setCodUsuarioAct( new Long( stHeader.getUser().getId() ).toString() );
					modUpdate.setImplantadoFlag( lcdUpdateImplModuleData.getImplantFlag() );

					modUpdate.update( stHeader.getConn() );
				} else {
					// A module code with no row is reported as CorruptedData, not as a concurrent
					// change.
					logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [El m\u00f3dulo no existe]" );
					throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "CorruptedData" ), 100 );
				}
			}
		} catch ( SQLException e ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
		} catch ( GcgcCorruptedRegisterException gcre ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), gcre.toString() );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo updateImplModule" );
	}

	/**
	 * Method checkUpdateImplModule.
	 * @param lcdUpdateImplModuleData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	private static void checkUpdateImplModule ( CenBdiUpdateImplModuleData lcdUpdateImplModuleData, ResourceBundle errorBundle ) throws BusinessRuleException {
		// Rejects, with CorruptedData and code 100, an entry that lacks a module code, lock or
		// implantation flag, or whose code or flag is empty, or whose flag is not S or N.
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo checkUpdateImplModule" );

		// Each null check runs before the matching length check, so length() is never called on a
		// null value.
		if ( lcdUpdateImplModuleData.getCodModuleIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The module code is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getCodModule().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The module code is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getOptimistLockIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The OptimisLock is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getImplantFlagIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getImplantFlag().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		// The flag is compared case-insensitively, so "s" passes and is stored exactly as sent.
		if ( !( lcdUpdateImplModuleData.getImplantFlag().equalsIgnoreCase("S") ) && !( lcdUpdateImplModuleData.getImplantFlag().equalsIgnoreCase("N") ) ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag value is not (S/N)]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo checkUpdateImplModule" );
	}



	/**
	 * Method updateActiveInterface.	
	 * @param stHeader
	 * @param lstUpdateActiveInterfaceData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	public static void updateActiveInterface ( CenRqHeaderData stHeader, ArrayList lstUpdateActiveInterfaceData, ResourceBundle errorBundle ) throws BusinessRuleException {
		// Sets the active flag on each interface-module pair listed in the request, using the
		// header's connection. Like updateImplModule, it leaves commit and rollback to the caller.
		CenBdiUpdateActiveInterfaceData lcdUpdateActiveInterfaceData = null;
		CenbdtModInterfase modInterfaceUpdate = null;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo updateActiveInterface" );

		try {
			iTotal = lstUpdateActiveInterfaceData.size();

			for ( iCounter=0; iCounter< iTotal; iCounter++ ) {
				lcdUpdateActiveInterfaceData = (CenBdiUpdateActiveInterfaceData)lstUpdateActiveInterfaceData.get( iCounter );

				// Validation first, then the read by the pair's id.
				checkUpdateActiveInterface( lcdUpdateActiveInterfaceData, errorBundle );

				modInterfaceUpdate = CenbdtModInterfase.read( stHeader.getConn(), lcdUpdateActiveInterfaceData.getIdModInterface() );
				if ( modInterfaceUpdate != null ) {
					// Same lock rule as for modules: the lock must be positive and equal to the
					// stored one, otherwise RegisterWasModified with code 100.
					if ( lcdUpdateActiveInterfaceData.getOptimistLock() != modInterfaceUpdate.getOptimistLock() || lcdUpdateActiveInterfaceData.getOptimistLock() <= 0 ) {
						logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ) + "]" );
						throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ), 100 );
					}	  		

					modInterfaceUpdate.setFecHorActExtended( new java.sql.Date( new java.util.Date().getTime() ) ); 
					modInterfaceUpdate.setCodUsuarioAct( new Long( stHeader.getUser().getId() ).toString() );
					// Only the active flag and the audit columns change; the source and
					// destination of the pair are left as stored.
					modInterfaceUpdate.setActivoFlag( lcdUpdateActiveInterfaceData.getActiveFlag() );

					modInterfaceUpdate.update( stHeader.getConn() );
				} else {
					// An id with no pair row is reported as CorruptedData.
					logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [El ID de la interfase no existe]" );
					throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "CorruptedData" ), 100 );
				}
			}
		} catch ( SQLException e ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
		} catch ( GcgcCorruptedRegisterException gcre ) {
			// As in updateImplModule, a corrupted register maps to the database-error message.
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), gcre.toString() );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo updateActiveInterface" );
	}

	/**
	 * Method checkUpdateActiveInterface.
	 * @param lcdUpdateActiveInterfaceData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	private static void checkUpdateActiveInterface ( CenBdiUpdateActiveInterfaceData lcdUpdateActiveInterfaceData, ResourceBundle errorBundle ) throws BusinessRuleException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo checkUpdateActiveInterface" );

		// Same checks as checkUpdateImplModule, applied to the pair id, lock and active flag; the
		// flag must be S or N in either case.
		if ( lcdUpdateActiveInterfaceData.getIdModInterfaceIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Id of the interface module is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateActiveInterfaceData.getOptimistLockIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The OptimisLock is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateActiveInterfaceData.getActiveFlagIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Active Flag is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		// The empty check is reached only after the null check above has passed.
		if ( lcdUpdateActiveInterfaceData.getActiveFlag().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Active Flag is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( !( lcdUpdateActiveInterfaceData.getActiveFlag().equalsIgnoreCase("S") ) && !( lcdUpdateActiveInterfaceData.getActiveFlag().equalsIgnoreCase("N") ) ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The ActiveFlag value is not (S/N)]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo checkUpdateActiveInterface" );
	}


	/**
	 * Method updateActivationPoint.
	 * Activa los puntos de adquisicion que tengan asociado el ID de la interfase
	 */
	private static void updateActivationPoint(Connection conn, String strIdInterfase, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {

		// Sets the active flag to S on every acquisition point whose ID_INTERFASE matches the
		// given text, and updates each one on the caller's connection.
		String zSearch=null;
		CenbdmPuntoAdquisicion puntoAdquisicion = null;
		Vector vFoundPuntoAdquisicion = new Vector();
		int i, iNumRows;
		Log logInstance = Log.getInstance();	 
		
		
		try {
			// single quotes are doubled so the ID cannot break out of the literal
			zSearch = "ID_INTERFASE='"+(strIdInterfase == null ? null : strIdInterfase.replace("'", "''"))+"'";

			vFoundPuntoAdquisicion = CenbdmPuntoAdquisicion.search(conn, zSearch, "");

			// Points already active are rewritten as well; no matching row means nothing is
			// written.
			if (vFoundPuntoAdquisicion.size()!=0) {
				iNumRows = vFoundPuntoAdquisicion.size();
				for ( i=0; i<iNumRows; i++) {
					puntoAdquisicion = (CenbdmPuntoAdquisicion)vFoundPuntoAdquisicion.elementAt(i);
					puntoAdquisicion.setActivoFlag("S");
					puntoAdquisicion.update(conn);
				}
			}

		} catch (SQLException e) {
			// Database errors become ErrorWhileOperatingDatabase and corrupted registers become
			// CorruptedData, both with code -100, and no rollback is done here.
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			throw new BusinessRuleException(
				-100,
				errorBundle.getString("ErrorWhileOperatingDatabase"),
				e.toString());
		} catch (GcgcCorruptedRegisterException e) {
			throw new BusinessRuleException(
				-100,
				errorBundle.getString("CorruptedData"),
				e.toString());
		}

		return;
	}
				
}
